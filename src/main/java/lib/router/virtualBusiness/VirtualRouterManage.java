/*
 * Simulates router management from the virtual router data instead of a real device. The
 * constructor loads the "routerUser", "timeReboot" and "ledStatus" objects into static JSON
 * fields, then conventJsonToData copies them into the inherited password, the reboot schedule and
 * the LED flag. Each setter writes into its JSON object and re-runs that copy, so later getters
 * see the change. Getters answer their listeners synchronously, and getInstance keeps one cached
 * instance until clear drops it.
 */
package lib.router.virtualBusiness;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.RouterManage;
import lib.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualRouterManage extends RouterManage 
{
	/**
	 * Static, so a construction overwrites only the objects whose keys exist; while one is null,
	 * its setter stores nothing but still calls the listener with true.
	 */
	private static JSONObject userJson,timeRebootJson,ledJson;
	private static VirtualRouterManage virtualRouterManage;
	/**
	 * Mirrors "EnableLEDCfg" and stays true when no "ledStatus" object was loaded.
	 */
	private boolean enableLEDCfg = true;
	
	private String currentVersion = "1.0.3T1";
	private		String MAC = "00:11::22::33::44";
	private		String ModelName ="E8820";
	
	/**
	 * The device argument matters only when no instance is cached, which is on the first call or
	 * after clear().
	 */
	public static VirtualRouterManage getInstance(CPEDevice device) 
	{
		if(virtualRouterManage == null) {
			virtualRouterManage = new VirtualRouterManage(device);
		}
		return virtualRouterManage;
	}
	
	public static void clear() {
		virtualRouterManage = null;
	}

	public VirtualRouterManage(CPEDevice cpeDevice)
	{
		super(cpeDevice);
		if(RouterSDK.getVertualRouterData().has("routerUser")) {
			try {
				userJson = RouterSDK.getVertualRouterData().getJSONObject("routerUser");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(RouterSDK.getVertualRouterData().has("timeReboot")) {
			try {
				timeRebootJson = RouterSDK.getVertualRouterData().getJSONObject("timeReboot");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(RouterSDK.getVertualRouterData().has("ledStatus")) {
			try {
				ledJson = RouterSDK.getVertualRouterData().getJSONObject("ledStatus");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs last so the inherited fields match the JSON objects just loaded.
		conventJsonToData();
	}

	@Override
	public void getDeviceInfo(GetDevInfoListener listener) 
	{
		if(listener != null){
			// A separate RouterManage with no device carries the fixed version, model and MAC to
			// the listener.
			RouterManage devInfo = new RouterManage(null);
			devInfo.currentVersion = currentVersion;
			devInfo.ModelName = ModelName;
			devInfo.MAC = MAC;
			listener.onGetDevInfo(devInfo);
		}
	}
	
	/**
	 * 获取路由器管理员密码
	 * @param listener：获取路由器管理员密码返回接口
	 */
	public void getAdministrator(GetAdministratorListener listener)
	{
		if(listener != null){
			// Passes this instance, whose pd was filled by conventJsonToData.
			listener.onGetAdministrator(this, RouterToolStatus.SUPPORT);
		}
	}
	
	/**
	 * 修改路由器管理员密码
	 * 
	 */
	public void setAdministrator(String pd, SetAdministratorListener listener)
	{
		if(userJson != null){
			try {
				userJson.put("password", pd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Re-copying updates the inherited pd, which VirtualRouterSecurityManage reads for
			// UserNamePassword.
			conventJsonToData();
		}
		if(listener != null){
			listener.onSetAdministrator(true);
		}
	}
	
	/**
	 * 获取路由器重启时间
	 * @param listener：获取路由器重启时间返回接口
	 */
	public void getTimeReboot(GetTimeRebootListener listener)
	{
		// Refreshes m_timeRebootCfg from the JSON before handing this object over.
		conventJsonToData();
		if(listener != null){
			listener.onGetTimeReboot(this, RouterToolStatus.SUPPORT);
		}
	}
	
	/**
	 * 设置路由器重启时间
	 * 
	 */
	public void setTimeReboot(String day, String realTime1,SetTimeRebootListener listener)
	{
		if(timeRebootJson != null){
			try {
				// For example, day "3" and realTime1 "120" store 3 and 120. Non-numeric text
				// throws NumberFormatException, which the JSONException handler does not catch.
				timeRebootJson.put("Day", Integer.valueOf(day));
				timeRebootJson.put("RealTime1", Integer.valueOf(realTime1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			conventJsonToData();
		}
		if(listener != null){
			listener.onSetTimeReboot(true);
		}
	}
	
	/**
	 * 获取路由器系统最新版本
	 * @param listener：获取路由器系统最新版本返回接口
	 */
	public void getLatestVersion(GetLatestVersionListener listener)
	{
		if(listener != null){
			// Reports no newer version and an empty string on every call.
			listener.onGetLatestVersion(false, "");
		}
	}
	
	/**
	 * 获取路由器指示灯开关状态
	 * @param listener：获取路由器指示灯状态返回接口
	 */
	public void getLampState(GetLampStateListener listener)
	{
		conventJsonToData();
		if(listener != null){
			listener.onGetLampState(0, enableLEDCfg);
		}
	}
	
	/**
	 * 设置路由器指示灯开关状态
	 * @param isEnable：true/false
	 */
	public void setLampState(boolean isEnable, SetLampStateListener listener)
	{
		if(ledJson != null){
			try {
				ledJson.put("EnableLEDCfg", Boolean.valueOf(isEnable));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			conventJsonToData();
		}
		if(listener != null){
			listener.onSetLampState(true);
		}
	}
	
	/**
	 * A missing or mistyped key prints a stack trace and leaves that field as it was. If
	 * "RealTime1" fails, Day has already been updated.
	 */
	private void conventJsonToData() {
		if(userJson != null) {
			try {
				pd = userJson.getString("password");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(timeRebootJson != null) {
			if(m_timeRebootCfg == null) {
				m_timeRebootCfg = new T_TimeRebootCfg();
			}
			try {
				m_timeRebootCfg.Day = timeRebootJson.getInt("Day");
				m_timeRebootCfg.RealTime1 = timeRebootJson.getInt("RealTime1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if(ledJson != null) {
			try {
				String s = ledJson.getString("EnableLEDCfg");
				// Boolean.valueOf gives true only for "true" in any case, so any other text turns
				// the flag off.
				enableLEDCfg = Boolean.valueOf(s);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
