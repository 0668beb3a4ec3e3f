/*
 * Keeps one shared record of the router devices the app works with: the list of devices bound to
 * the user, fetched over MQTT, and the device found on the local network by a UDP search. Requests
 * go out through SmartAPI or DeviceSearchTask. Results come back to two handlers on the
 * RouterWorkThread, which parse them into m_BindDevMap or m_LANDevice and then call a listener. An
 * AtomicBoolean lets only one LAN search run at a time. SearchRunnable keeps posting itself with a
 * growing delay until the device is seen in the LAN. Wi-Fi status callbacks clear LAN state when
 * Wi-Fi drops and start a fresh search when it connects.
 */
package lib.router.business;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.router.RouterSDK;
import lib.router.entity.MobileDevInfo;
import lib.router.entity.UserInfo;
import lib.router.logic.RouterWorkThread;
import lib.router.logic.SmartAPI;
import lib.router.net.irouter_Message;
import lib.router.net.udp.DeviceSearchTask;
import lib.router.util.LogUtils;
import lib.router.util.WiFiStatusChangeCallback;
import lib.router.util.ZBindDevInfo;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZNetResult;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPEManage {
	/**
	 * Created lazily by getInstance; clearInstance drops it so the next getInstance builds a new
	 * manager with new handlers.
	 */
	private static CPEManage m_MyCPEManage = null;
	
	/**
	 * One-shot listener: set by tryGetBindCPEDevice, then called once and cleared by the bind
	 * result handler.
	 */
	private GetBindCPEDeviceListener m_GetBindCPEDeviceListener = null;
	/**
	 * Replaced only when a search actually starts; the search handler calls it with
	 * getLANCPEDevice() after every result.
	 */
	private FoundLANCPEDeviceListener m_FoundLANCPEDeviceListener = null;
	
	/**
	 * Command name sent to fetch bound devices; also the key used to look up the error id of a
	 * failed reply.
	 */
	private String m_GetBindDevCMD = "AppGetBindDevs";
	
	/**
	 * Bound devices keyed by their Oid, filled from the "Devs" array of a successful reply.
	 */
	private Map<String,ZBindDevInfo> m_BindDevMap = null;
	
	private CPEDevice m_CurrentDevice = null; //有WAN信息，与外网有交互  
	private CPEDevice m_LANDevice = null; //只有LAN信息，只用于局域网与本地交互
	private CPEDevice m_LastDevice = null;
	
	private Handler m_GetBindDevCbHandler = null;
	private Handler m_SearchDevCbHandler = null;
	private Handler m_WiFiStatusCbHandler = null; // WiFi Status Changed CB Handler
	private Handler m_WiFiLanStatusCbHandler = null;//局域网的监听要单独处理
	/**
	 * Counts searches refused while a search is flagged running; see trySearchLANCPEDevice for the
	 * reset.
	 */
	private int searchTimeCount = 0;

	/**
	 * Cleared by tryGetBindCPEDevice whenever a current device exists; only set from outside
	 * through the setter.
	 */
	private Boolean ifhasGetDevList =false;//是否已获取MQTT的设备列表
	/**
	 * Last retry delay in seconds; retryCount counts the random-delay attempts made so far.
	 */
	private int reconnectTime = 0;
	private volatile int retryCount = 0;
	public interface GetBindCPEDeviceListener {
		/**
		 * 回调登录结果
		 * @param obj=CPEManage
		 * @param status  =true 获取成功
		 */
		void onGetBindCPEDevice(CPEManage obj, Boolean status);
	}
	
	public interface FoundLANCPEDeviceListener {
		void onFoundLANCPEDeviceListener(CPEDevice obj);
	}
	
	public interface LanLoginListener {
		void onLanLoginListener(int status);
	}

	public Boolean getM_hasGetDevList() {
		return ifhasGetDevList;
	}

	public void setM_hasGetDevList(Boolean m_hasGetDevList) {
		this.ifhasGetDevList = m_hasGetDevList;
	}

	/**
	 * Resets the backoff and removes any pending SearchRunnable, so a newly posted search does not
	 * run alongside an old one.
	 */
	public void clearConnRetry()
	{
		this.reconnectTime = 0;
		this.retryCount=0 ;
		try{
			RouterWorkThread.getInstance().getMyHandler().removeCallbacks(SearchRunnable);
		}catch (Exception e){
			LogUtils.logd("CPEDevice","removecallback error");
		}
	}

	/**
	 * Five attempts use a random delay of 1 to RECONNECT_TIME seconds, then the delay doubles,
	 * capped at MAX_RECONNECT_TIME seconds.
	 */
	public int MAX_CONNECT_TIME = 5;
	public int RECONNECT_TIME =10;
	public int MAX_RECONNECT_TIME = 300;

	/**
	 * Example: the first five calls return random values such as 7 while retryCount climbs to 5.
	 * The sixth call doubles to 14, then 28, 56, 112, 224, and 448 is capped to 300.
	 */
	private int getConnRetryTime()
	{
		if(reconnectTime==0||retryCount<MAX_CONNECT_TIME){
			reconnectTime = new Random().nextInt(RECONNECT_TIME)+1;
			retryCount ++;
		}else{
			reconnectTime = reconnectTime*2;
		}
		if(reconnectTime > MAX_RECONNECT_TIME){
			reconnectTime = MAX_RECONNECT_TIME;
		}else if(reconnectTime == 0){
			reconnectTime = new Random().nextInt(RECONNECT_TIME)+1;
		}
		return reconnectTime;
	}
	
	/**
	 * True while a UDP search is in flight. It is released by the search handler, by Wi-Fi loss,
	 * or after repeated refused calls.
	 */
	private volatile AtomicBoolean searchAtomic=new AtomicBoolean(false);

	/**
	 * Starts a search and merges the result into the current device. If the device is in the LAN
	 * it stops retrying; otherwise it re-posts itself after the backoff delay. A refused search
	 * answers with null at once, so it also schedules a retry.
	 */
	Runnable SearchRunnable = new Runnable() {
		@Override
		public void run() {
			CPEManage.getInstance().trySearchLANCPEDevice(new FoundLANCPEDeviceListener() {
				@Override
				public void onFoundLANCPEDeviceListener(CPEDevice obj) {
					if (m_CurrentDevice != null) {
						m_CurrentDevice.copyInLANInfo(obj);
					}
					// 局域网中未找到设备时按退避时间重新搜索
					if (obj != null && obj.IsInLAN()) {
						clearConnRetry();
					} else {
						RouterWorkThread.getInstance().getMyHandler()
								.postDelayed(CPEManage.this.SearchRunnable, getConnRetryTime() * 1000);
					}
				}
			});
		}
	};

	/**
	 * Runs only while Wi-Fi is connected; resets the backoff first, then searches after one
	 * second.
	 */
	public void timeToSearchDev(){
		WiFiManage myWiFiManage = WiFiManage.getInstance();
		if(myWiFiManage!= null && myWiFiManage.isWifiConnected()){
			this.clearConnRetry();
			RouterWorkThread.getInstance().getMyHandler().postDelayed(SearchRunnable, 1000);
		}
		return;
	}
	/**
	 * Same as above, but the caller decides whether a network is available.
	 */
	public void timeToSearchDev(boolean IfHasNetWork){
		if(IfHasNetWork){
			this.clearConnRetry();
			RouterWorkThread.getInstance().getMyHandler().postDelayed(SearchRunnable, 1000);
		}
		return;
	}

	private FoundLANCPEDeviceListener m_SearchLANCEPListener = new FoundLANCPEDeviceListener(){
		@Override
		public void onFoundLANCPEDeviceListener(CPEDevice obj) {
			if (m_CurrentDevice != null) {
				m_CurrentDevice.copyInLANInfo(obj);
			}
		}
	};

	/**
	 * Returns the first entry in HashMap iteration order, so with several bound devices which one
	 * comes back is not fixed; returns null when the map is empty.
	 */
	public ZBindDevInfo getBindDevInfo(){
		ZBindDevInfo zBindDevInfo =null;
		if(m_BindDevMap != null&&m_BindDevMap.size()>0){
			for(Map.Entry<String, ZBindDevInfo> entry: m_BindDevMap.entrySet()){
				zBindDevInfo = entry.getValue();
				break;
			}
		}

		return zBindDevInfo;
	}

	/**
	 * Looks up a bound device by Oid; returns null when absent or when the map is empty.
	 */
	public ZBindDevInfo getBindDevInfo(String key){
		ZBindDevInfo zBindDevInfo =null;
		if(m_BindDevMap != null&&m_BindDevMap.size()>0){
			zBindDevInfo = m_BindDevMap.get(key);
		}

		return zBindDevInfo;
	}

	/**
	 * Watch Lan Wi-Fi Status Changed i.e. Connected
	 */
	public void startWatchLanWiFiStatus() {
		// The handler is built once and reused, so repeated start calls register the same handler.
		// On disconnect it marks the LAN device as out of the LAN and logged out.
		if (m_WiFiLanStatusCbHandler == null) {
			m_WiFiLanStatusCbHandler =  RouterWorkThread.getInstance().getMyHandler(new WiFiStatusChangeCallback(){

				@Override
				public boolean OnWiFiStatusChange(int oper, boolean status) {

					if (status == false){
						if (m_LANDevice != null){
							m_LANDevice.setInLAN(false);
							m_LANDevice.setLogin(false);
						}
					}
					return true;
				}});
		}
		WiFiManage.getInstance().regWiFiStatusChangeCallback(m_WiFiLanStatusCbHandler, false);
	}

	/**
	 * Only unregisters; the handler is kept for a later start call.
	 */
	public void stopWatchLanWiFiStatus() {
		if (m_WiFiLanStatusCbHandler != null) {
			WiFiManage.getInstance().unregWiFiStatusChangeCallback(
					m_WiFiLanStatusCbHandler);
		}
	}	
	
	/**
	 * Watch Wi-Fi Status Changed i.e. Connected
	 */
	public void startWatchWiFiStatus() {
		// On disconnect it marks the current device out of the LAN, clears the LAN device and
		// releases the search flag so the next search can start. On connect it restarts the search
		// with a fresh backoff.
		if (m_WiFiStatusCbHandler == null) {
			m_WiFiStatusCbHandler =  RouterWorkThread.getInstance().getMyHandler(new WiFiStatusChangeCallback(){

				@Override
				public boolean OnWiFiStatusChange(int oper, boolean status) {

					LogUtils.logd("Sam wifi","startWatchWiFiStatus begin:"+status);
					if(status == false){
						if(m_CurrentDevice!= null) m_CurrentDevice.setInLAN(false);
						if(m_LANDevice!= null) m_LANDevice.clearState();
						searchAtomic.set(false);
					}else{
						timeToSearchDev(true);
					}
					return true;
				}});
		}
		WiFiManage.getInstance().regWiFiStatusChangeCallback(m_WiFiStatusCbHandler, false);
	}

	public void stopWatchWiFiStatus() {
		if (m_WiFiStatusCbHandler != null) {
			WiFiManage.getInstance().unregWiFiStatusChangeCallback(
					m_WiFiStatusCbHandler);
		}
	}

	/**
	 * Moves the net-error registration from the old device to the new one, then copies in the LAN
	 * info already found. Exceptions are printed and swallowed, so the assignment always happens.
	 */
	public void setCurrentCPEDevice(CPEDevice obj) {
		try{
			if(m_CurrentDevice!=null){
				m_CurrentDevice.unregOnNetError();
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		m_CurrentDevice = obj;
		try{
			if(m_CurrentDevice!=null){
				m_CurrentDevice.regOnNetError();
			}
			if(m_CurrentDevice!=null&&m_LANDevice!=null){
				m_CurrentDevice.copyInLANInfo(m_LANDevice);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	public CPEDevice getCurrentCPEDeivce() {
		return m_CurrentDevice;
	}
	public CPEDevice getLANCPEDevice() {
		return m_LANDevice;
	}

	public void setLANCPEDevice(CPEDevice m_LANDevice) {
		this.m_LANDevice = m_LANDevice;
	}

	public static CPEManage getInstance() {
		if (m_MyCPEManage == null) {
			m_MyCPEManage = new CPEManage();
		}
		return m_MyCPEManage;
	}
	public static void clearInstance(){
		m_MyCPEManage = null;
	}
	
	/**
	 * The work thread is started before any handler is fetched from it.
	 */
	private CPEManage() {
		m_BindDevMap = new HashMap<String,ZBindDevInfo>();
		// The app first asks for the manager before any screen has started the work thread; its
		// handlers would stay null.
		RouterWorkThread.getInstance().start();
		
		// The result is true only for RESULT_OK with no error code. For code -32009 the listener
		// receives null instead of this manager.
		m_GetBindDevCbHandler = RouterWorkThread.getInstance().getMyHandler(new ZCallback(){
			

			@Override
			public void handleMessage(ZNetResult res) {
		        if (res != null) {
		        	Boolean result = false;
		            if (res != null && res.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
		            	result = true;
		            }
		            onGetBindCPEDeviceResult(res);

					if(res.getCode()!=null){
						result = false;
					}

		        	if(res.getCode()!=null&&res.getCode().equals("-32009")) {
						if(m_GetBindCPEDeviceListener != null){
							m_GetBindCPEDeviceListener.onGetBindCPEDevice(null, result);
							m_GetBindCPEDeviceListener = null;
						}

		        	}else if(m_GetBindCPEDeviceListener != null){
		        		m_GetBindCPEDeviceListener.onGetBindCPEDevice(CPEManage.this, result);
		        		m_GetBindCPEDeviceListener = null;
		        	}
		        }
			}
			
		});
		
		// After parsing and notifying, it always releases the search flag and resets the refusal
		// count, even when res is null or parsing throws.
		m_SearchDevCbHandler = RouterWorkThread.getInstance().getMyHandler(new ZCallback(){

			@Override
			public void handleMessage(ZNetResult res) {
		        if (res != null) {
		        	try{

						onSearchCPEDeviceResult(res);
						if(m_FoundLANCPEDeviceListener != null){
							m_FoundLANCPEDeviceListener.onFoundLANCPEDeviceListener(getLANCPEDevice());
						}
					}catch(Exception ex){

					}

		      	}
				searchAtomic.set(false);
		      	searchTimeCount = 0;
				LogUtils.logd("wlan test","wifi compareAndSet end:"+searchAtomic.get());
			}
			
		});
	}

	/**
	 * Returns false for null input, timeout, connect error, a missing response, or a JSON or
	 * null-pointer failure. On success each "Devs" entry is stored by Oid, and a later duplicate
	 * Oid replaces the earlier one. On an error reply it notifies and clears the map.
	 */
	public boolean onGetBindCPEDeviceResult(ZNetResult res) {
		boolean bRet = true;
		if (res == null) {
			bRet = false;
			return bRet;
		}
		if (res.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT || res.resultTpe == ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR) {
			Log.w(this.getClass().getName(), "GetBindCPEDevice Fail " + res.resultTpe.name());
			return false;
		}
		
		if (res.response == null) {
			bRet = false;
			return bRet;
		}
		
		ZResponse zResponse = null;
		try {
			zResponse = res.getZResponse();
			if (zResponse.getResult()) {
				if (m_BindDevMap != null){
					m_BindDevMap.remove(m_BindDevMap);
				}
				// result {Devs:[…]}}
				JSONObject jres_result = res.response.getJSONObject("result");
				JSONArray jDevs = jres_result.getJSONArray("Devs");
				for (int i = 0; i < jDevs.length(); i++) {
					JSONObject jBindDevInfo = jDevs.getJSONObject(i);
					if (jBindDevInfo != null) {
						ZBindDevInfo zBindDevInfo = ZBindDevInfo.parseDevInfo(jBindDevInfo);
						m_BindDevMap.put(zBindDevInfo.getOid(),zBindDevInfo);

					}
				}
				
			} else {
		        ZError zerror = zResponse.getError();
		        if (zerror != null) {
			        // The message is the error id for this command, or an empty string when there
			        // is none.
			        String strErrMsg = "";
			        if (!TextUtils.isEmpty(zerror.getErrorId(m_GetBindDevCMD))) {
			        	strErrMsg += zerror.getErrorId(m_GetBindDevCMD);
			        }
			        
					ZNotify.Notify(strErrMsg);
		        }
		        m_BindDevMap.clear();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			bRet = false;
		} catch (NullPointerException e) {
			e.printStackTrace();
			bRet = false;
		}
		
		return bRet;
	}
	
	/**
	 * A timeout or connect error marks the LAN device out of the LAN. A reply missing "ipAddress",
	 * "Hostname" or "ModelName" throws JSONException, so the method returns false and m_LANDevice
	 * is not updated.
	 */
	public boolean onSearchCPEDeviceResult(ZNetResult res) {
		boolean bRet = true;

		if (res.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT || res.resultTpe == ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR) {
			if(m_LANDevice != null) {
				m_LANDevice.setInLAN(false);
			}
			Log.w(this.getClass().getName(), "SearchCPEDevice Fail: " + res.resultTpe.name());
			return false;
		}
		
		if (res.response == null) {
			bRet = false;
			return bRet;
		}
		
		ZResponse zResponse = ZResponse.parseResponse(res.response);
		if (zResponse.getResult()) {
			try {
				String ipAddress = res.response.getString("ipAddress");
				JSONObject jsonResponseMessage = res.response.getJSONObject("result");
				String hostname = jsonResponseMessage.getString("Hostname");
				String modelname = jsonResponseMessage.getString("ModelName");
				String encryption;
				try{
					encryption = jsonResponseMessage.getString("Encryption");
				}catch (JSONException ex){
					encryption = "";
				}
				String softwareVersion = "";
				if (jsonResponseMessage.has("SoftwareVersion")) {
					softwareVersion = jsonResponseMessage.getString("SoftwareVersion");
				}
				String cookiestr = "";
				if (jsonResponseMessage.has("Cookie")) {
					cookiestr = jsonResponseMessage.getString("Cookie");
				}
				String oid = "";
				if (jsonResponseMessage.has("Oid")) {
					oid = jsonResponseMessage.getString("Oid");
				}
				String status = "";
				if (jsonResponseMessage.has("Status")){
					status = jsonResponseMessage.getString("Status");
				}

				// A non-numeric BindStatus falls back to 0; for example "2" gives 2 and "x" gives
				// 0.
				int BindStatus = 0;
				if (jsonResponseMessage.has("BindStatus")) {
					String VComment = jsonResponseMessage.getString("BindStatus");
					try {
						BindStatus = Integer.valueOf(VComment);
					} catch (NumberFormatException e) {
						BindStatus = 0;
					}
				}
				
				// The first found device creates the object. Later results update it in place,
				// reset bind and login, and keep the old cookie when the new one is empty.
				if (m_LANDevice == null) {
					m_LANDevice = new CPEDevice(oid,hostname, modelname, ipAddress, cookiestr, softwareVersion,encryption,status);

				}else{
					m_LANDevice.setOid(oid);
					m_LANDevice.setHostName(hostname);
					if(!TextUtils.isEmpty(cookiestr)){
						m_LANDevice.setLanCookie(cookiestr);
					}
					m_LANDevice.setCPEAddress(ipAddress);
					m_LANDevice.setModelName(modelname);
					m_LANDevice.setSoftwareVersion(softwareVersion);
					m_LANDevice.setBind(false);
					m_LANDevice.setLogin(false);
					m_LANDevice.setEncryption(encryption);
					m_LANDevice.setStatus(status);
				}

			// After the fields are filled, the device is marked in the LAN and inLogin is called
			// with a null listener.
			m_LANDevice.setBindStatusFromSearch(BindStatus);
			m_LANDevice.setInLAN(true);
			m_LANDevice.inLogin(null);
			} catch (JSONException e) {
				e.printStackTrace();
				bRet = false;
			} 
		} else {
			Log.w(this.getClass().getName(), "ZE Device has not been found!");
		}
		
		return bRet;
	}
	
	/**
	 * 发送GetBindDev获取当前用户名下的绑定设备
	 * @param obj 该类的接口，请查看GetBindCPEDeviceListener
	 * @return true发送成功，否则false
	 */
	public boolean tryGetBindCPEDevice(GetBindCPEDeviceListener obj) {
		m_GetBindCPEDeviceListener = obj;
		if(m_CurrentDevice != null) {
			setM_hasGetDevList(false);	//如果是线上登录则在刷新一次设备列表的时候必须去更新这个状态
		}
		m_BindDevMap.clear();
		JSONObject jParams = new JSONObject();
		
		UserInfo myUserInfo = RouterSDK.getM_gUserInfo();
		MobileDevInfo myMobinleDevInfo = RouterSDK.getM_MobileDevInfo();
		if (myUserInfo == null || myMobinleDevInfo == null) {
			return false;
		}
		
		try {
			jParams.put("UserName", myUserInfo.getName());
			jParams.put("UUID", myMobinleDevInfo.getUUID());
			jParams.put("SessionId", myUserInfo.getSessionId());
			
			// MQTT sends take no password, so the list needs no current device.
			return SmartAPI.SendMessage(SmartAPI.SEND_TYPE.SEND_MQTT, m_CurrentDevice != null ? m_CurrentDevice.getEncryption() : null,
					SmartAPI.buildMessage(m_GetBindDevCMD, RouterSDK.getMqttClientId(), 5,
							jParams, m_GetBindDevCbHandler));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Targets the current device's Oid, or null when there is none. The serial executor queues
	 * concurrent searches one after another.
	 */
	public void tryConnectDevice() {// 局域网发现设备协议是UDP
		DeviceSearchTask task = new DeviceSearchTask();
		irouter_Message message = new irouter_Message(m_SearchDevCbHandler, m_CurrentDevice!=null?m_CurrentDevice.getOid():null, 0, 5, null);
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new irouter_Message[] {message});
	}
	
	public boolean trySearchLANCPEDevice(FoundLANCPEDeviceListener obj) {
		
		WiFiManage m_mWifiManage = WiFiManage.getInstance();
		LogUtils.logd("wlan test","wifi compareAndSet begin:"+searchAtomic.get());
		// Requires connected Wi-Fi; compareAndSet admits only one caller until the flag is
		// released.
		if(m_mWifiManage.isWifiConnected() && searchAtomic.compareAndSet(false,true)) {
			m_FoundLANCPEDeviceListener = obj;
			tryConnectDevice();
			return true;
		}else{
			//多次未正常回调则重置搜索状态
			if(searchAtomic.get() && searchTimeCount++ >= 5){
				searchTimeCount = 0;
				searchAtomic.set(false);
			}
			//false提前返回
			if(obj != null){
				obj.onFoundLANCPEDeviceListener(null);
			}
			return false;
		}
	}

	/**
	 * Returns the live map, which tryGetBindCPEDevice and the bind handler clear and refill.
	 */
	public Map<String, ZBindDevInfo> getM_BindDevMap() {
		return m_BindDevMap;
	}

	public void setM_LastDevice(CPEDevice m_LastDevice) {
		this.m_LastDevice = m_LastDevice;
	}

	public CPEDevice getM_LastDevice(){
		return this.m_LastDevice;
	}
}
