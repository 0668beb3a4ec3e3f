/*
 * Sends router requests through a CPEDevice and reports each reply to a listener supplied by the
 * caller. The requests cover reboot, firmware version check and upgrade, the administrator
 * password, the timed reboot schedule, device info and the LED state. Each public request method
 * stores its listener in a field, builds a parameter map under a dotted path such as
 * "Device.Management", and passes it to m_CPEDevice with a Handler. RouterWorkThread creates that
 * Handler once for a ZCallback, and the callback forwards the ZNetResult to a private handler that
 * parses it, updates shared fields (currentVersion, serverVersion, pd, m_timeRebootCfg) and then
 * calls the stored listener. Only one listener per operation is kept, so a second request of the
 * same kind made before the reply arrives redirects the first reply to the newer listener.
 */
package lib.router.business;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.router.RouterSDK;
import lib.router.logic.RouterWorkThread;
import lib.router.util.LogUtils;
import lib.router.util.RouterToolStatus;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZException;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterManage
{
	/**
	 * Filled by onGetTimeRebootResult from the Day and RealTime1 values of
	 * Device.Management.SmartReboot, both parsed as ints.
	 */
	public static class T_TimeRebootCfg
	{
		public int Day;
		public int RealTime1;
	}
	
	/**
	 * Null until a getTimeReboot reply carries a SmartReboot node whose two values both parse; a
	 * later failed or incomplete reply leaves the previous value in place.
	 */
	public T_TimeRebootCfg m_timeRebootCfg;
	
	/**
	 * Every request method calls through this device, while IsInLAN is the only member that checks
	 * it for null.
	 */
	private CPEDevice m_CPEDevice = null;

	/**
	 * One Handler per operation, created on first use by the matching on...Handler getter and
	 * reused for every later request of that kind.
	 */
	private Handler m_OnSetRebootCbHandler = null;
	private Handler m_OnGetLatestVersionCbHandler = null;
	private Handler m_OnUpgradeVersionCbHandler = null;
	private Handler m_OnGetDeviceInfoCbHandler = null;
	private Handler m_onGetDeviceAdministratorHandler = null;
	private Handler m_onSetDeviceAdministratorHandler = null;
	private Handler m_onGetTimeRebootHandler = null;
	private Handler m_onSetTimeRebootHandler = null;

	/**
	 * Each request method overwrites its listener field and the reply handler reads it, so
	 * overlapping requests of one kind all report to the latest listener.
	 */
	private SetRebootListener m_SetRebootListener = null;
	private GetLatestVersionListener m_GetLatestVersionListener = null;
	private UpgradeVersionListener m_UpgradeVersionListener = null;
	private GetAdministratorListener m_GetAdministratorListener = null;
	private SetAdministratorListener m_SetAdministratorListener = null;
	private GetTimeRebootListener m_GetTimeRebootListener = null;
	private SetTimeRebootListener m_SetTimeRebootListener = null;
	private GetDevInfoListener m_GetDevInfoListener = null;

	/**
	 * Set by onGetLatestVersion and reset by getLatestVersion before each request.
	 */
	private boolean isNewVersion = false;
	private String serverVersion = "";
	/**
	 * SoftwareVersion from device info replies; reboot and upgradeVersion clear it, so
	 * isUpgradeSuccess stays false until a fresh device info reply arrives. It can also hold the
	 * marker "reboot success".
	 */
	public String currentVersion = "";
	/**
	 * MAC and ModelName are overwritten only when a reply contains them, so otherwise they keep
	 * their earlier values.
	 */
	public String MAC;
	public String ModelName;
	/**
	 * Password read from Device.Auth.1 by getAdministrator; empty until such a reply arrives.
	 */
	public String pd;
	private String description = "";
	
	/**
	 * upgradeVersion resets this to 1, and it becomes 0 only when the reply's OpResult is exactly
	 * "0". A timeout, a business failure or an unparsable reply therefore all report 1.
	 */
	private int opResult = 1; // 0:success, 1:fail;
	
	/**
	 * Message texts are looked up once per instance, when it is created, and reused for every
	 * notice.
	 */
	private String serverTimeout = RouterSDK.getString("zsdk_router_server_timeout");
	private String businessError = RouterSDK.getString("zsdk_router_business_error");

	/**
	 * Set by getDeviceInfoForReboot and cleared on every path through onGetDeviceInfo, so only the
	 * next device info reply can turn a -32009 code into the reboot marker.
	 */
	private boolean isGetInfoForReboot = false;
	
	public RouterManage(CPEDevice dev)
	{
		pd = "";
		if (m_CPEDevice == null)
			m_CPEDevice = dev;
	}

	/**
	 * Shows businessError followed by the reply's Business error id when that id is non-empty.
	 * When getError() returns null, no notice is shown at all.
	 */
	private void promptResultError(final ZResponse zRes) {
		ZError zError = zRes.getError();
		if (zError != null) {
			String errorStr = businessError;
			if (!TextUtils.isEmpty(zError.getErrorId("Business")))
				errorStr += zError.getErrorId("Business");
			ZNotify.Notify(errorStr);
		}
	}
	
	private ZCallback m_OnSetRebootCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg)
		{
			onSetReboot(Msg);
		}
	};

	/**
	 * The listener is called only on success; after a null reply or a business failure the caller
	 * gets only the notice.
	 */
	private void onSetReboot(ZNetResult Msg)
	{
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			return;
		}
		
		if ((Msg != null) && (Msg.response != null))
		{
			LogUtils.logd("SetReboot", Msg.response.toString());
			ZResponse tmpResp = ZResponse.parseResponse(Msg.response);
			if (tmpResp.getResult() == true)
			{
				LogUtils.logd("SetReboot", "success");
				if (m_SetRebootListener != null)
				{
					m_SetRebootListener.onSetReboot();
				}
			}
			else
			{
				LogUtils.logd("SetReboot", "fail");
				promptResultError(tmpResp);
			}
		}
	}

	private ZCallback m_OnGetLatestVersionCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg)
		{
			onGetLatestVersion(Msg);
		}
		
	};

	/**
	 * On every path the listener is called once, provided one is set. On success, JSON fields are
	 * read in order and an exception stops the reading early. For example, a reply that has
	 * IsNewVersion but no Version sets isNewVersion and leaves serverVersion as the "" that
	 * getLatestVersion set, and the listener receives that "".
	 */
	private void onGetLatestVersion(ZNetResult Msg)
	{
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_GetLatestVersionListener != null) {
				m_GetLatestVersionListener.onGetLatestVersion(isNewVersion, null);
			}
			return;
		}
		
		if ((Msg != null) && (Msg.response != null))
		{
			LogUtils.logd("GetLatestVersion", Msg.response.toString());
			ZResponse tmpResp = ZResponse.parseResponse(Msg.response);
			if (tmpResp.getResult() == true)
			{
				LogUtils.logd("GetLatestVersion", "success");
				try {
					JSONObject result = Msg.response.getJSONObject("result");
					String tmpString = result.getString("IsNewVersion");
					// "1" or "true" in any letter case gives true; any other text, for example "0"
					// or "yes", gives false.
					isNewVersion = (tmpString.equals("1") || tmpString.equalsIgnoreCase("true")) ? true : false;
					serverVersion = result.getString("Version");
					description = result.getString("Description");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (m_GetLatestVersionListener != null)
				{
					m_GetLatestVersionListener.onGetLatestVersion(isNewVersion, serverVersion);
				}
			}
			else
			{
				// A business failure shows a notice, and the listener gets isNewVersion false and a
				// null version.
				LogUtils.logd("GetLatestVersion", "fail");
				promptResultError(tmpResp);
				if (m_GetLatestVersionListener != null) {
					m_GetLatestVersionListener.onGetLatestVersion(isNewVersion, null);
				}
			}
		}
	}

	private ZCallback m_OnUpgradeVersionCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg)
		{
			onUpgradeVersion(Msg);
		}
	};

	/**
	 * On every path the listener receives opResult, which stays 1 unless a successful reply parsed
	 * OpResult "0".
	 */
	private void onUpgradeVersion(ZNetResult Msg)
	{
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_UpgradeVersionListener != null) {
				m_UpgradeVersionListener.onUpgradeVersion(opResult);
			}
			return;
		}
		
		if ((Msg != null) && (Msg.response != null))
		{
			LogUtils.logd("UpgradeVersion", Msg.response.toString());
			ZResponse tmpResp = ZResponse.parseResponse(Msg.response);
			if (tmpResp.getResult() == true)
			{
				LogUtils.logd("UpgradeVersion", "success");
				try {
					JSONObject result = Msg.response.getJSONObject("result");
					String opResultString = result.getString("OpResult");
					// "0" maps to 0 and any other string maps to 1.
					opResult = opResultString.equals("0") ? 0 : 1;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (m_UpgradeVersionListener != null)
				{
					m_UpgradeVersionListener.onUpgradeVersion(opResult);
				}
			}
			else
			{
				// A business failure shows a notice, and the listener gets the failure result.
				LogUtils.logd("UpgradeVersion", "fail");
				promptResultError(tmpResp);
				if (m_UpgradeVersionListener != null) {
					m_UpgradeVersionListener.onUpgradeVersion(opResult);
				}
			}
		}
	}

	private ZCallback m_OnGetDeviceInfoCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg) throws ZException
		{
			onGetDeviceInfo(Msg);
		}
		
	};

	/**
	 * Unlike the other handlers, this one shows no timeout notice. On every path it calls the
	 * listener with this object, so the caller reads currentVersion, MAC and ModelName from it.
	 * getDeviceInfo() and getDeviceInfoForReboot register no listener, so their replies go to
	 * whichever listener getDeviceInfo(listener) stored last.
	 */
	private void onGetDeviceInfo(ZNetResult Msg)
	{
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManage", "response null!");
			if (m_GetDevInfoListener != null) {
				
				m_GetDevInfoListener.onGetDevInfo(this);
			}
			isGetInfoForReboot = false;
			return;
		}
		
		if ((Msg != null) && (Msg.response != null))
		{
			LogUtils.logd("GetDeviceInfo", Msg.response.toString());
			
			ZGetParmResponse tmpResp = ZGetParmResponse.parseResponse(Msg.response);
			if (tmpResp != null && tmpResp.getResult() == true)
			{
				Map<String, String> deviceInfoMap = tmpResp.getInstParmList().get("Device.DeviceInfo");
				this.currentVersion = deviceInfoMap.get("SoftwareVersion");
				if (deviceInfoMap.get("MAC") != null)
					this.MAC = deviceInfoMap.get("MAC");
				if (deviceInfoMap.get("ModelName") != null)
					this.ModelName = deviceInfoMap.get("ModelName");
			}
			else if (Msg.getCode() != null && Msg.getCode().equals("-32009") && isGetInfoForReboot) {
				currentVersion = "reboot success";
			}
		}
		isGetInfoForReboot = false;
		if (m_GetDevInfoListener != null) {
			
			m_GetDevInfoListener.onGetDevInfo(this);
		}
	}

	private ZCallback m_OnGetDeviceAdministratorCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg) throws ZException
		{
			onGetDeviceAdministrator(Msg);
		}
		
	};

	/**
	 * Three outcomes: a null reply gives ERROR with a timeout notice; a failed or unparsable reply
	 * gives ERROR without a notice; a successful reply gives SUPPORT or NOSUPPORT.
	 */
	private void onGetDeviceAdministrator(ZNetResult Msg)
	{
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_GetAdministratorListener != null) {
				m_GetAdministratorListener.onGetAdministrator(this, RouterToolStatus.ERROR);
			}
			return;
		}
		
		if ((Msg != null) && (Msg.response != null))
		{
			// A failed or unparsable reply reports ERROR. Only a successful reply that lacks
			// EnableGetPassword gives NOSUPPORT.
			boolean result = true;
			
			Map<String, String> deviceAdministratorMap;
			ZGetParmResponse tmpResp = ZGetParmResponse.parseResponse(Msg.response);
			if (tmpResp != null && tmpResp.getResult() == true)
			{
				Map<String, Map<String, String>> deviceAuthMap = tmpResp.getInstParmList();
				deviceAdministratorMap = deviceAuthMap.get("Device.Auth.1");
				// pd is updated before the EnableGetPassword check, so it changes even when the
				// outcome is NOSUPPORT.
				pd = deviceAdministratorMap.get("Password");
				
				if ( deviceAdministratorMap.get("EnableGetPassword") == null ) {
					result = false;
				}
			}
			else
			{
				if (m_GetAdministratorListener != null) {
					m_GetAdministratorListener.onGetAdministrator(this, RouterToolStatus.ERROR);
				}
				return;
			}

			if (m_GetAdministratorListener != null) {
				int r = result ? RouterToolStatus.SUPPORT : RouterToolStatus.NOSUPPORT;
				m_GetAdministratorListener.onGetAdministrator(this, r);
			}
		}
	}

	private ZCallback m_OnSetDeviceAdministratorCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg) throws ZException
		{
			onSetDeviceAdministrator(Msg);
		}
	};

	/**
	 * The listener gets false on a null reply (before the timeout notice) or on a business
	 * failure, and gets true only when the reply's result is true.
	 */
	private void onSetDeviceAdministrator(ZNetResult Msg)
	{
		boolean result = false;
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManger", "response null!");
			if (m_SetAdministratorListener != null)
			{
				m_SetAdministratorListener.onSetAdministrator(result);
			}
			
			ZNotify.Notify(serverTimeout);
			return;
		}
		
		if ((Msg != null) && (Msg.response != null))
		{
			ZResponse tmpResp = ZResponse.parseResponse(Msg.response);
			if (tmpResp.getResult() == true)
			{
				result = true;
			}
			else
			{
				LogUtils.logd("SetInstRename", "fail");
				promptResultError(tmpResp);
			}
		}
		if (m_SetAdministratorListener != null)
		{
			m_SetAdministratorListener.onSetAdministrator(result);
		}
	}

	private ZCallback m_OnGetTimeRebootCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg) throws ZException
		{
			onGetTimeReboot(Msg);
		}
		
	};

	/**
	 * A null reply gives ERROR. Any other reply gives SUPPORT or NOSUPPORT as decided by
	 * onGetTimeRebootResult, so a non-OK result type or a failed reply still reports SUPPORT with
	 * m_timeRebootCfg unchanged.
	 */
	private void onGetTimeReboot(ZNetResult Msg)
	{
		boolean rs = false;
		
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_GetTimeRebootListener != null) {
				m_GetTimeRebootListener.onGetTimeReboot(this, RouterToolStatus.ERROR);
			}
			return;
		}
	
		if ((Msg != null) && (Msg.response != null))
		{
			rs = onGetTimeRebootResult(Msg);
			
			if (m_GetTimeRebootListener != null)
			{
				int r = rs ? RouterToolStatus.SUPPORT : RouterToolStatus.NOSUPPORT;
				m_GetTimeRebootListener.onGetTimeReboot(this, r);
			}
		}
	}
	
	private ZCallback m_OnSetTimeRebootCb = new ZCallback()
	{
		public void handleMessage(ZNetResult Msg) throws ZException
		{
			onSetTimeReboot(Msg);
		}
	};

	/**
	 * Follows the same pattern as onSetDeviceAdministrator: false on a null reply or a business
	 * failure, true only on success.
	 */
	private void onSetTimeReboot(ZNetResult Msg)
	{
		boolean result = false;
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManger", "response null!");
			if (m_SetTimeRebootListener != null)
			{
				m_SetTimeRebootListener.onSetTimeReboot(result);
			}
			
			ZNotify.Notify(serverTimeout);
			return;
		}
		
		if ((Msg != null) && (Msg.response != null))
		{
			ZResponse tmpResp = ZResponse.parseResponse(Msg.response);
			if (tmpResp.getResult() == true)
			{
				result = true;
			}
			else
			{
				LogUtils.logd("SetInstRename", "fail");
				promptResultError(tmpResp);
			}
		}
		if (m_SetTimeRebootListener != null)
		{
			m_SetTimeRebootListener.onSetTimeReboot(result);
		}
	}
	
	
	/**
	 * Each getter builds its Handler from the matching ZCallback on the first call and returns
	 * that same Handler on every later call.
	 */
	protected Handler onSetRebootCbHandler()
	{
		if (m_OnSetRebootCbHandler == null)
		{
			m_OnSetRebootCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetRebootCb);
		}
		return m_OnSetRebootCbHandler;
	}

	protected Handler onGetLatestVersionCbHandler()
	{
		if (m_OnGetLatestVersionCbHandler == null)
		{
			m_OnGetLatestVersionCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetLatestVersionCb);
		}
		return m_OnGetLatestVersionCbHandler;
	}

	protected Handler onUpgradeVersionCbHandler()
	{
		if (m_OnUpgradeVersionCbHandler == null)
		{
			m_OnUpgradeVersionCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnUpgradeVersionCb);
		}
		return m_OnUpgradeVersionCbHandler;
	}

	protected Handler onGetDeviceInfoCbHandler()
	{
		if (m_OnGetDeviceInfoCbHandler == null)
		{
			m_OnGetDeviceInfoCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetDeviceInfoCb);
		}
		return m_OnGetDeviceInfoCbHandler;
	}

	protected Handler onGetDeviceAdministratorHandler()
	{
		if (m_onGetDeviceAdministratorHandler == null)
		{
			m_onGetDeviceAdministratorHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetDeviceAdministratorCb);
		}
		return m_onGetDeviceAdministratorHandler;
	}

	protected Handler onSetDeviceAdministratorHandler()
	{
		if (m_onSetDeviceAdministratorHandler == null)
		{
			m_onSetDeviceAdministratorHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetDeviceAdministratorCb);
		}
		return m_onSetDeviceAdministratorHandler;
	}
	
	
	protected Handler onGetTimeRebootHandler()
	{
		if (m_onGetTimeRebootHandler == null)
		{
			m_onGetTimeRebootHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetTimeRebootCb);
		}
		return m_onGetTimeRebootHandler;
	}
	
	protected Handler onSetTimeRebootHandler()
	{
		if (m_onSetTimeRebootHandler == null)
		{
			m_onSetTimeRebootHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetTimeRebootCb);
		}
		return m_onSetTimeRebootHandler;
	}
	
	/**
	 * For example, Day "3" and RealTime1 "120" produce a config with Day 3 and RealTime1 120. A
	 * missing or non-numeric value makes Integer.parseInt throw NumberFormatException, which is
	 * caught below; the old config is kept and true is returned.
	 */
	private boolean onGetTimeRebootResult(ZNetResult Msg)
	{
		// only a missing SmartReboot node counts as unsupported
		boolean rs = true;
		if (Msg.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK)
		{
			Map<String, Map<String, String>> parmList;
			ZGetParmResponse tmpResp = ZGetParmResponse.parseResponse(Msg.response);
			if (tmpResp != null && tmpResp.getResult() == true)
			{
				parmList = tmpResp.getInstParmList();
				if (parmList != null)
				{
					try
					{
						Map<String, String> paramMap = parmList.get("Device.Management.SmartReboot");
						if (paramMap != null)
						{
							// Filling a local object and assigning it only after both values parse
							// keeps m_timeRebootCfg from holding a half-filled config.
							T_TimeRebootCfg t_TimeRebootCfg = new T_TimeRebootCfg();
							t_TimeRebootCfg.Day = Integer.parseInt(paramMap.get("Day"));
							t_TimeRebootCfg.RealTime1 = Integer.parseInt(paramMap.get("RealTime1"));
							m_timeRebootCfg = t_TimeRebootCfg;
						}
						else
						{
							rs = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
			Log.w("onGetWLANScheduleResult", "Result " + Msg.resultTpe.name());
		}
		return rs;
	}

	/**
	 * Writes Reboot "1" under Device.Management. The true return only means the request was
	 * issued, since the outcome arrives later through onSetReboot.
	 */
	public boolean reboot(SetRebootListener listener)
	{
		m_SetRebootListener = listener;
		currentVersion = "";	// refresh software version

		Map<String, Map<String, String>> paramInst = new HashMap<String, Map<String, String>>();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("Reboot", "1");
		paramInst.put("Device.Management", paramMap);

		m_CPEDevice.callSetParmMethod(paramInst, onSetRebootCbHandler());
		return true;
	}

	/**
	 * Resetting before the call means a failed reply reports isNewVersion false instead of a value
	 * left over from an earlier check.
	 */
	public void getLatestVersion(GetLatestVersionListener listener)
	{
		m_GetLatestVersionListener = listener;
		serverVersion = "";
		isNewVersion = false;
		
		JSONObject tmpJson = new JSONObject();
		
		m_CPEDevice.callMethod("GetLatestVersion", tmpJson, onGetLatestVersionCbHandler());
	}
	
	/**
	 * Reads both Password and EnableGetPassword from Device.Auth.1; onGetDeviceAdministrator uses
	 * the presence of the second to decide SUPPORT or NOSUPPORT.
	 */
	public void getAdministrator(GetAdministratorListener listener) {
		m_GetAdministratorListener = listener;
		
		Map<String, List<String>> paramSet = new HashMap<String, List<String>>();
		List<String> paramList = new ArrayList<String>();
		paramList.add("Password");
		paramList.add("EnableGetPassword");
		paramSet.put("Device.Auth.1", paramList);
		
		m_CPEDevice.callGetParmMethod(paramSet, onGetDeviceAdministratorHandler());
	}
	
	/**
	 * pwd is written under Device.Auth.1 exactly as given, with no checks here.
	 */
	public void setAdministrator(String pwd, SetAdministratorListener listener) {
		m_SetAdministratorListener = listener;
		
		Map<String, Map<String, String>> paramInst = new HashMap<String, Map<String, String>>();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("Password", pwd);
		paramInst.put("Device.Auth.1", paramMap);
		
		m_CPEDevice.callSetParmMethod(paramInst, onSetDeviceAdministratorHandler());
	}
	
	/**
	 * Requests Day and RealTime1 under Device.Management.SmartReboot; the reply fills
	 * m_timeRebootCfg.
	 */
	public void getTimeReboot(GetTimeRebootListener listener)
	{
		m_GetTimeRebootListener = listener;
		
		Map<String, List<String>> paramSet = new HashMap<String, List<String>>();
		List<String> paramList = new ArrayList<String>();
		paramList.add("Day");
		paramList.add("RealTime1");
		paramSet.put("Device.Management.SmartReboot", paramList);
		
		m_CPEDevice.callGetParmMethod(paramSet, onGetTimeRebootHandler());
	}
	
	/**
	 * day and realTime1 are sent as strings without validation; on success the stored
	 * m_timeRebootCfg is not refreshed until the next getTimeReboot.
	 */
	public void setTimeReboot(String day, String realTime1, SetTimeRebootListener listener)
	{
		m_SetTimeRebootListener = listener;
		
		Map<String, Map<String, String>> paramInst = new HashMap<String, Map<String, String>>();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("Day", day);
		paramMap.put("RealTime1", realTime1);
		paramInst.put("Device.Management.SmartReboot", paramMap);
		
		m_CPEDevice.callSetParmMethod(paramInst, onSetTimeRebootHandler());
	}

	/**
	 * Clears currentVersion and sets opResult to 1 before the request, so only a later successful
	 * reply can report 0 or a matching version.
	 */
	public void upgradeVersion(UpgradeVersionListener listener)
	{
		m_UpgradeVersionListener = listener;
		currentVersion = "";
		opResult = 1;
		
		JSONObject tmpJson = new JSONObject();
		
		m_CPEDevice.callMethod("UpgradeVersion", tmpJson, onUpgradeVersionCbHandler());
	}

	/**
	 * Requests only SoftwareVersion, with the same extra arguments as the other device info
	 * requests.
	 */
	public void getDeviceInfo()
	{
		Map<String, List<String>> tmpPrms = new HashMap<String, List<String>>();
		List<String> tmpPrmList = new ArrayList<String>();

		tmpPrmList.add("SoftwareVersion");
		tmpPrms.put("Device.DeviceInfo", tmpPrmList);
		
		m_CPEDevice.callGetParmMethod(tmpPrms, onGetDeviceInfoCbHandler(), 10, true, true);
	}
	
	/**
	 * The flag is set before the request is sent, so the reply handler sees it.
	 */
	public void getDeviceInfoForReboot() {
		Map<String, List<String>> tmpPrms = new HashMap<String, List<String>>();
		List<String> tmpPrmList = new ArrayList<String>();

		isGetInfoForReboot = true;
		tmpPrmList.add("SoftwareVersion");
		tmpPrms.put("Device.DeviceInfo", tmpPrmList);
		
		m_CPEDevice.callGetParmMethod(tmpPrms, onGetDeviceInfoCbHandler(), 10, true, true);
	}
	
	/**
	 * Adds MAC and ModelName to the SoftwareVersion request and registers the listener that every
	 * later device info reply will use.
	 */
	public void getDeviceInfo(RouterManage.GetDevInfoListener listener) {
		m_GetDevInfoListener = listener;
		
		Map<String, List<String>> tmpPrms = new HashMap<String, List<String>>();
		List<String> tmpPrmList = new ArrayList<String>();

		tmpPrmList.add("SoftwareVersion");
		tmpPrmList.add("MAC");
		tmpPrmList.add("ModelName");
		tmpPrms.put("Device.DeviceInfo", tmpPrmList);
		
		m_CPEDevice.callGetParmMethod(tmpPrms, onGetDeviceInfoCbHandler(), 10, true, true);
	}

	/**
	 * Returns false when no device is set; otherwise it returns the device's own answer.
	 */
	public boolean IsInLAN()
	{
		boolean result = false;
		if (m_CPEDevice != null)
		{
			result = m_CPEDevice.IsInLAN();
		}
		return result;
	}

	/**
	 * True only when both versions are non-empty and equal; for example, serverVersion "2.1" and
	 * currentVersion "2.1" give true, while an empty currentVersion after upgradeVersion gives
	 * false.
	 */
	public boolean isUpgradeSuccess()
	{
		boolean result = false;
		if (serverVersion.length() > 0 && currentVersion.length() > 0)
		{
			result = currentVersion.equals(serverVersion);
		}
		return result;
	}
	
	/**
	 * These getters return the field when it is non-empty and a new empty string otherwise.
	 */
	public String getServerVersion()
	{
		String result = "";
		if (serverVersion.length() > 0)
		{
			result = serverVersion;
		}
		return result;
	}
	
	public String getCurrentVersion()
	{
		String result = "";
		if (currentVersion.length() > 0)
		{
			result = currentVersion;
		}
		return result;
	}
	
	public String getDescription()
	{
		String result = "";
		if (description.length() > 0)
		{
			result = description;
		}
		return result;
	}

	public interface SetRebootListener
	{
		void onSetReboot();
	}

	public interface GetLatestVersionListener
	{
		void onGetLatestVersion(boolean isNewVersion, String version);
	}

	public interface UpgradeVersionListener
	{
		void onUpgradeVersion(int opResult); // 0:success, 1:fail;
	}

	/**
	 * ret is RouterToolStatus.SUPPORT, NOSUPPORT or ERROR as chosen in onGetDeviceAdministrator,
	 * and router is this object, so pd can be read from it.
	 */
	public interface GetAdministratorListener
	{
		void onGetAdministrator(RouterManage router, int ret);
	}
	
	public interface SetAdministratorListener
	{
		void onSetAdministrator(boolean result);
	}
	
	/**
	 * ret follows the same three values, chosen in onGetTimeReboot; a config that was read is in
	 * router.m_timeRebootCfg.
	 */
	public interface GetTimeRebootListener
	{
		void onGetTimeReboot(RouterManage router, int ret);
	}
	
	public interface SetTimeRebootListener
	{
		void onSetTimeReboot(boolean ret);
	}

	public interface GetDevInfoListener {
		void onGetDevInfo(RouterManage router);
	}
	
	/**
	 * Result codes passed to GetLampStateListener.
	 */
	private final int LAMP_VISIBLE = 0;
	public static final int LAMP_CONNECT_ERROR = 2;
	public static final int LAMP_CONNECT_TIMEOUT = 3;
	private final int LAMP_INVISIBLE = 1;

	public interface GetLampStateListener {
		/**
		 * 
		 * @param ret
		 * 		LAMP_VISIBLE 0; LAMP_INVISIBLE 1; LAMP_CONNECT_ERROR 2; LAMP_CONNECT_TIMEOUT 3
		 * @param isOpen
		 * 		whether the LED is enabled
		 */
		void onGetLampState(int ret, boolean isOpen);
	}
	
	private GetLampStateListener m_getLampStateListener;
	private Handler m_OnGetLampStateCbHandler = null;
	private ZCallback m_OnGetLampStateCb = new ZCallback() {
		
		@Override
		public void handleMessage(ZNetResult Msg) throws ZException {
			onGetLampState(Msg);
		}
	};

	/**
	 * Reads EnableLEDCfg under Device.Led; onGetLampState receives the reply.
	 */
	public void getLampState(GetLampStateListener listener) {
		m_getLampStateListener = listener;
		Map<String, List<String>> tmpPrms = new HashMap<String, List<String>>();
		List<String> tmpPrmList = new ArrayList<String>();

		tmpPrmList.add("EnableLEDCfg");
		tmpPrms.put("Device.Led", tmpPrmList);

		m_CPEDevice.callGetParmMethod(tmpPrms, onGetLampStateCbHandler());		
	}
	
	protected Handler onGetLampStateCbHandler() {
		if (m_OnGetLampStateCbHandler == null) {
			m_OnGetLampStateCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetLampStateCb);
		}

		return m_OnGetLampStateCbHandler;
	}
	
	/**
	 * Trace of outcomes: a null reply gives CONNECT_ERROR with isOpen false. A timeout or connect
	 * error result type gives that code with isOpen true. A successful reply whose Value parses
	 * gives VISIBLE, while one that fails to parse gives INVISIBLE with isOpen true. A business
	 * failure gives INVISIBLE plus a notice with the error message.
	 */
	private void onGetLampState(ZNetResult Msg) {
		int ret = LAMP_CONNECT_ERROR;
		boolean isOpen = true;
		
		if (Msg == null || Msg.response == null) {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_getLampStateListener != null) {
				m_getLampStateListener.onGetLampState(ret, false);
			}
			return;
		}
		
		if (Msg.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
			ret = LAMP_CONNECT_TIMEOUT;
		} else if (Msg.resultTpe == ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR) {
			ret = LAMP_CONNECT_ERROR;
		} else {
			if (Msg.getZResponse() != null && Msg.getZResponse().getResult() == true) {
				ret = LAMP_INVISIBLE;
				try {
					// Reads result[0].ParamList[0].Value. Boolean.valueOf is true only for "true"
					// in any letter case, so "1" reads as false.
					boolean tmpIsOpen = Boolean.valueOf(Msg.response.getJSONArray("result").getJSONObject(0).getJSONArray("ParamList").getJSONObject(0).getString("Value"));
					isOpen = tmpIsOpen;
					ret = LAMP_VISIBLE;
				} catch (JSONException e1) {
					// value unreadable: report LAMP_INVISIBLE
				}
			} else {
				ret = LAMP_INVISIBLE;
				if (Msg.getZError() != null) {
					ZNotify.Notify(Msg.getZError().getMessage());
				}
			}
		}
		
		if (m_getLampStateListener != null) {
			m_getLampStateListener.onGetLampState(ret, isOpen);
		}
		
	}
	
	public interface SetLampStateListener {
		void onSetLampState(boolean ret);
	}
	
	private SetLampStateListener m_setLampStateListener = null;
	private Handler m_OnSetLampStateCbHandler = null;
	/**
	 * Handles the reply inline, unlike the other callbacks: the listener gets false on a null
	 * reply or a business failure and true only on success.
	 */
	private ZCallback m_OnSetLampStateCb = new ZCallback() {
		
		@Override
		public void handleMessage(ZNetResult Msg) throws ZException {
			boolean ret = false;
			
			if (Msg == null || Msg.response == null) {
				LogUtils.logd("RouterManger", "response null!");
				if (m_setLampStateListener != null) {
					m_setLampStateListener.onSetLampState(ret);
				}
				ZNotify.Notify(serverTimeout);
				return;
			}
			if ((Msg != null) && (Msg.response != null)) {
				ZResponse tmpResp = ZResponse.parseResponse(Msg.response);
				if (tmpResp.getResult() == true) {
					ret = true;
				} else {
					promptResultError(tmpResp);
				}

			}

			if (m_setLampStateListener != null) {
				m_setLampStateListener.onSetLampState(ret);
			}
		}
	};
	
	/**
	 * Boolean.toString sends the value as the string "true" or "false".
	 */
	public void setLampState(boolean isOpen, SetLampStateListener listener) {
		m_setLampStateListener = listener;
		
		Map<String, Map<String, String>> paramInst = new HashMap<String, Map<String, String>>();
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("EnableLEDCfg", Boolean.toString(isOpen));
		paramInst.put("Device.Led", paramMap);

		m_CPEDevice.callSetParmMethod(paramInst, onSetLampStateCbHandler());		
		
	}
	
	protected Handler onSetLampStateCbHandler() {

		if (m_OnSetLampStateCbHandler == null) {
			m_OnSetLampStateCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetLampStateCb);
		}

		return m_OnSetLampStateCbHandler;
	}
}
