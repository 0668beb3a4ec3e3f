/*
 * Models one router that the app talks to, either over the local network by TCP or remotely by
 * MQTT, and picks the channel for each call from its LAN and bind flags. Each request method
 * builds a JSON argument object holding the cookie and the phone UUID, may call keepLive, and
 * passes a message built by SmartAPI to SmartAPI.SendMessage with the caller's Handler, which
 * later receives the reply. Bind and LAN-login replies arrive through ZCallback handlers made on
 * RouterWorkThread, and these update the bind flag, login flag, oid, host name and cookies.
 * Network errors delivered after regOnNetError change the online or LAN state and tell the app
 * listener. Identity values such as oid, host name, MQTT session and cookie come from the attached
 * ZBindDevInfo when there is one, and otherwise from fields filled by a LAN search.
 */
package lib.router.business;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.router.RouterSDK;
import lib.router.entity.RouterAbility;
import lib.router.logic.RouterWorkThread;
import lib.router.logic.SmartAPI;
import lib.router.net.NetUtils;
import lib.router.util.ZAddInstRequest;
import lib.router.util.ZBindDevInfo;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZGetParmRequest;
import lib.router.util.ZNetResult;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;
import lib.router.util.ZSetParmRequest;
import lib.router.util.ZUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPEDevice {

	/**
	 * Cloud binding record. When it is non-null it takes precedence for oid, host name, MQTT
	 * server, session and cookie. It stays null for devices built by the LAN-search constructor
	 * until setM_BindDevInfo is called.
	 */
	private ZBindDevInfo m_BindDevInfo = null;

	/**
	 * When the device is not in the LAN, this flag makes getCommunChannel choose MQTT. The binding
	 * constructor sets it, and so does a successful Bind reply.
	 */
	private boolean m_IsBind = false;

	private boolean m_IsInLAN = false;
	private String m_Oid = null;
	private String m_HostName = null;
	private String m_ModelName = null;
	private String m_CPEAddress = null;
	/**
	 * The login callback writes this and request building reads it. volatile makes the new value
	 * visible to other threads without locking.
	 */
	private volatile String m_lanCookie = "";
	private String m_SoftwareVersion = "";
	private boolean m_IsLogin = false;
	private CPEWANManage m_WANManage = null;
	private CPEWLANManage m_WLANManage = null;
	/**
	 * Passed to every SendMessage call. The LAN-search constructor overwrites it with its
	 * argument.
	 */
	private String encryption = "AES";
	private String m_status = "";
	private int m_bindStatusFromSearch = 0;
	private int devRole = -1;
	private RouterAbility routerAbility;
	private String mac;

	private Handler m_BindResultCBHandler = null;
	private Handler m_OnNetErrorHandler = null;

	/**
	 * Held for one login reply only. m_InLoginCallBack clears it after notifying.
	 */
	private CPEManage.LanLoginListener m_lanLoginListener = null;

	/**
	 * Parameter writes waiting to be sent, gathered by addSetParm and sent and then dropped by
	 * callSetParmMethodRunning. Because putAll is used, a later entry with the same outer key
	 * replaces the earlier inner map rather than merging with it.
	 */
	private Map<String, Map<String, String>> m_SetParmMap = null;

	/**
	 * Port used for every TCP send. Only setPort changes it.
	 */
	private int tcpPort = 7777;

	/**
	 * Maps a string to the time in milliseconds when it was added. Adding the same key again
	 * overwrites the time. getBlackList returns the map itself, not a copy.
	 */
	private Map<String, Long> blackList = new HashMap<>();

	/**
	 * Used for a device found by LAN search. It starts unbound, not logged in and without a
	 * binding record, so the getters fall back to the values stored here.
	 */
	public CPEDevice(String oid, String hostName, String modelName, String cPEAddress, String lanCookie,
					 String softwareVersion, String encryption, String status) {
		this.m_Oid = oid;
		this.m_HostName = hostName;
		this.m_ModelName = modelName;
		this.m_CPEAddress = cPEAddress;
		this.m_IsBind = false;
		this.m_lanCookie = lanCookie;
		this.m_SoftwareVersion = softwareVersion;
		this.m_IsLogin = false;
		this.encryption = encryption;
		this.m_status = status;
	}

	/**
	 * Used for a bound device. getOid and getHostName later read from devInfo rather than from the
	 * fields. The LAN flag stays false, so requests use MQTT until LAN info is copied in.
	 */
	public CPEDevice(ZBindDevInfo devInfo) {
		this.m_Oid = devInfo.getOid();

		setM_BindDevInfo(devInfo);
		this.m_IsBind = true;
	}

	/**
	 * Updates this device's state before notifying the listener, so the listener already sees the
	 * new bind flag and oid. The field is copied into a local variable so the null check and the
	 * call act on the same listener.
	 */
	protected ZCallback m_OnBindResultCB = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult result) {
			onBindResult(result);

			BindResultListener tmpListener = m_BindResultListener;
			if (tmpListener != null) {
				tmpListener.onBindResult(CPEDevice.this, result);
			}
		}

	};

	/**
	 * Only a RESULT_OK result whose response is true marks the device bound and reads Hostname and
	 * Oid from the "result" object. If Oid is missing, the host name has already been updated and
	 * the bind flag stays true. On a false response, the "Bind" error id is passed to
	 * ZNotify.Notify, or an empty string when there is none.
	 */
	private void onBindResult(ZNetResult result) {
		if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
			ZResponse response = result.getZResponse();
			if (response != null) {
				if (response.getResult()) {
					this.m_IsBind = true;
					try {

						JSONObject resultObj = result.response.getJSONObject("result");
						this.m_HostName = resultObj.getString("Hostname");

						String oid = resultObj.getString("Oid");
						this.m_Oid = oid;

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ZError err = response.getError();
					if (err != null) {
						String errStr = "";
						String tmpStr = err.getErrorId("Bind");
						if (!TextUtils.isEmpty(tmpStr)) {
							errStr += err.getErrorId("Bind");
						}

						ZNotify.Notify(errStr);
					}
				}
			}
		}

	}

	/**
	 * Ignores messages that carry no ZNetResult. It always returns true, so the Handler treats
	 * every message as handled.
	 */
	protected Handler.Callback m_OnNetErrorCB = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			ZNetResult result = ZUtil.getZNetResultFromMsg(msg);
			if (result != null) {
				onNetError(result);
			}
			return true;
		}

	};

	/**
	 * Acts on a failed request according to the channel it used. For MQTT, any non-OK result marks
	 * the binding offline and a timeout also asks the app to refresh. An OK result that carries an
	 * error marks it offline, and error code -32009 also triggers a refresh. For TCP, a non-OK
	 * result or code -32009 takes the device out of LAN mode, which may start MQTT, and reports it
	 * through onLocalDevice.
	 */
	private void onNetError(ZNetResult result){

		if (result.getSendType() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
			if (getM_BindDevInfo() == null) {
				return;
			}
			String sessionId = result.getMqttSessionId();
			// Drops errors from other sessions. Example: the result carries session "s1" while
			// getMqttSession returns "s2", so the method returns and the online flag is left as it
			// was.
			if(sessionId==null || !sessionId.equals(getMqttSession())){
				return;
			}
			if (result.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK) {
				getM_BindDevInfo().setIsOnline(Boolean.valueOf(false));
				if(result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT){
					if (RouterSDK.getAppRouterListener() != null) {
						RouterSDK.getAppRouterListener().onRefreshDevice(m_Oid);
					}
				}
			}else{
				ZError error = result.getZError();
				if(error != null){
					if(Integer.parseInt(error.getCode()) == -32009){
						if (RouterSDK.getAppRouterListener() != null) {
							RouterSDK.getAppRouterListener().onRefreshDevice(m_Oid);
						}
					}
					getM_BindDevInfo().setIsOnline(Boolean.valueOf(false));
				}
			}
		}else 
		if (result.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输

			// Lets both TCP failure cases share a single onLocalDevice call below.
			Boolean isSetInLan = false;
			if (result.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK) {
				setInLAN(false);
				isSetInLan = true;
			}else{
				ZError error = result.getZError();
				if(error != null){
					int code = Integer.parseInt(error.getCode());
					if(code == -32009){
						isSetInLan = true;
						setInLAN(false);
					}
				}
			}
			if(isSetInLan){
				if(RouterSDK.getAppRouterListener() != null){
					RouterSDK.getAppRouterListener().onLocalDevice(this.m_Oid);
				}
			}
		}

	}

	/**
	 * Created on first use, bound to RouterWorkThread, and reused afterwards. bind relies on it to
	 * route the reply to m_OnBindResultCB.
	 */
	protected Handler getBindResultCBHandler() {
		if (this.m_BindResultCBHandler == null) {
			this.m_BindResultCBHandler = RouterWorkThread.getInstance().getMyHandler(this.m_OnBindResultCB);
		}
		return this.m_BindResultCBHandler;
	}

	/**
	 * Created on first use and reused, so regOnNetError always registers the same Handler for this
	 * device.
	 */
	protected Handler getOnNetErrorCBHandler() {
		if (this.m_OnNetErrorHandler == null) {
			this.m_OnNetErrorHandler = RouterWorkThread.getInstance().getMyHandler(this.m_OnNetErrorCB);
		}
		return this.m_OnNetErrorHandler;
	}

	public void setCPEAddress(String cPEAddress) {
		this.m_CPEAddress = cPEAddress;
	}

	/**
	 * Returns an empty address when none is set, so callers never get null.
	 */
	public String getCPEAddress() {

		String addr;

		if (this.m_CPEAddress == null) {
			return "";
		} else {
			addr = this.m_CPEAddress;

		}

		return addr;
	}

	public void setOnline(Boolean online) {
		if (getM_BindDevInfo() != null) {
			getM_BindDevInfo().setIsOnline(online);
		}
	}

	/**
	 * MQTT is started or stopped before the flag changes. Entering the LAN on a bound device
	 * disconnects MQTT because requests will go over TCP. Leaving the LAN reconnects MQTT only if
	 * CPEManage's current device has this oid. On an unbound device only the flag changes.
	 */
	public void setInLAN(boolean isInLAN) {

		if (isBind() && isInLAN) {
			stopMqttBusiness();
		}else if (!isInLAN && m_IsBind) {
			CPEDevice currentCPEDevice = CPEManage.getInstance().getCurrentCPEDeivce();
			if (currentCPEDevice != null && currentCPEDevice.getOid().equals(getOid())) {
				this.connectMqttBusiness();
			}
		}
		this.m_IsInLAN = isInLAN;
	}

	public boolean IsInLAN() {
		return this.m_IsInLAN;
	}

	/**
	 * 绑定Client和CPE
	 *
	 * @return - 是否绑定
	 */
	public boolean isBind() {
		return this.m_IsBind;
	}

	/**
	 * True only when the device is bound and a binding record is attached. copyInLANInfo uses this
	 * to decide whether an oid mismatch rejects the copy.
	 */
	public boolean isGetBindDevs() {
		if (isBind() && getM_BindDevInfo() != null) {
			return true;
		} else {
			return false;
		}
	}

	public void setBind(boolean isBind) {
		this.m_IsBind = isBind;
	}

	public void setOid(String mOid) {
		this.m_Oid = mOid;
	}

	/**
	 * Tries the binding record first, then m_Oid, and returns an empty string when neither exists.
	 */
	public String getOid() {
		if (getM_BindDevInfo() != null) {
			return getM_BindDevInfo().getOid();
		} else if (this.m_Oid != null) {
			return this.m_Oid;
		}
		return "";
	}

	public String getSoftwareVersion() {
		return m_SoftwareVersion;
	}

	public void setSoftwareVersion(String mSoftwareVersion) {
		this.m_SoftwareVersion = mSoftwareVersion;
	}

	public String getBusinessMqttServer() {
		if (getM_BindDevInfo() != null) {
			return getM_BindDevInfo().getMqttServer();
		}
		return "";
	}

	public boolean getLogin() {
		return m_IsLogin;
	}

	public void setLogin(boolean IsLogin) {

		this.m_IsLogin = IsLogin;
	}

	/**
	 * setInLAN(false) may start MQTT if this device is bound and current. Oid and host name are
	 * cleared, but if a binding record is attached the getters still return its values.
	 */
	public void clearState() {
		setLogin(false);
		setInLAN(false);
		setOid(null);
		setHostName(null);
	}

	public String getMqttSession() {

		if (getM_BindDevInfo() != null) {
			return getM_BindDevInfo().getMqttSession();
		}
		return "";
	}

	/**
	 * Subscribes on a topic equal to the phone UUID and publishes on the binding's topic, or on
	 * the oid when that topic is empty. It returns false when there is no binding, the session or
	 * publish topic is empty, mqttService is null, or an exception occurs. A return of true means
	 * the connect was started, not that it succeeded.
	 */
	public Boolean connectMqttBusiness() {
		try {
			if (getM_BindDevInfo() == null) {
				return false;
			}

			String uuid = RouterSDK.getM_MobileDevInfo().getUUID();
			String[] topic = {uuid};
			String mqttSession = getM_BindDevInfo().getMqttSession();

			String pubTopic = getM_BindDevInfo().getTopic();
			if (TextUtils.isEmpty(pubTopic)) {
				pubTopic = getOid();
			}

			if (TextUtils.isEmpty(mqttSession) || TextUtils.isEmpty(pubTopic)) {
				return false;
			}

			if (NetUtils.mqttService != null) {
				// The client is created under the session key before startConnect uses that same
				// key.
				NetUtils.mqttService.createMQTTClient(getM_BindDevInfo().getMqttServer(), topic, pubTopic, mqttSession, null);
				NetUtils.mqttService.startConnect(mqttSession);
				return true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

	/**
	 * Disconnects this binding's MQTT session. It does nothing when there is no binding or the
	 * session is empty, and any exception is printed and ignored.
	 */
	public void stopMqttBusiness() {

		try {
			if (getM_BindDevInfo() != null) {
				String mqttSession = getM_BindDevInfo().getMqttSession();

				if (mqttSession == null || TextUtils.isEmpty(mqttSession)) {
					return;
				}
				NetUtils.mqttService.disConnect(mqttSession);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取Mqtt连接状态
	 *
	 * @return - Mqtt是否已连接
	 */
	public boolean isMqttConnect() {

		try {
			if (getM_BindDevInfo() != null) {
				String mqttSession = getM_BindDevInfo().getMqttSession();

				if (mqttSession == null || TextUtils.isEmpty(mqttSession)) {
					return false;
				}
				return NetUtils.mqttService.isClientConnected(mqttSession);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * MQTT uses the binding record's port, or 8883 when there is no record. Every other type gets
	 * tcpPort, which is 7777 unless setPort has changed it.
	 */
	public int getPort(SmartAPI.SEND_TYPE type){
		if (type == SmartAPI.SEND_TYPE.SEND_MQTT) {
			if (getM_BindDevInfo() != null){
				return getM_BindDevInfo().getPort();
			}
			return 8883;
		}else{
			return tcpPort;
		}
	}

	public void setPort(int port){
		tcpPort = port;
	}


	/**
	 * Online means the binding record reports online or the device is reachable in the LAN.
	 * Without a binding record only the LAN state counts.
	 */
	public boolean isOnline() {
		if (getM_BindDevInfo() != null) {
			return this.getM_BindDevInfo().IsOnline() || this.IsInLAN();
		} else {
			return this.IsInLAN();
		}
	}

	/**
	 * Prefers the LAN cookie, then the binding cookie, then an empty string. Example: if
	 * m_lanCookie is "" and the binding cookie is "abc", the result is "abc".
	 */
	public String getCookie() {
		String cookie = "";

		if (TextUtils.isEmpty(m_lanCookie)) {
			ZBindDevInfo devInfo = getM_BindDevInfo();
			if (devInfo != null) {
				cookie = devInfo.getCookie();
				if (!TextUtils.isEmpty(cookie)) {
					return cookie;
				}
			}

			return "";
		} else {
			cookie = m_lanCookie;
		}

		return cookie;
	}

	public void setHostName(String hostName) {
		this.m_HostName = hostName;
	}

	public String getHostName() {
		if (getM_BindDevInfo() != null) {
			return getM_BindDevInfo().getHostName();
		}
		if (this.m_HostName != null) {
			return this.m_HostName;
		}
		return "";
	}

	/**
	 * Returns the value it just assigned.
	 */
	public String setModelName(String modelName) {
		return this.m_ModelName = modelName;
	}

	public String getModelName() {
		if (this.m_ModelName != null) {
			return this.m_ModelName;
		}
		return "";
	}

	public String getEncryption() {
		return encryption;
	}

	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}

	/**
	 * Rejects the copy when the other device is null or not in the LAN, or when a device with a
	 * binding record has a different oid. A rejection forces this device out of the LAN, which may
	 * start MQTT. An unbound device with a different oid is accepted and keeps its own oid.
	 */
	public boolean copyInLANInfo(CPEDevice cpeDevice) {//获取局域网下的信息

		if (cpeDevice == null || !cpeDevice.IsInLAN() || 
			(!getOid().equals(cpeDevice.getOid()) && isGetBindDevs()) ) {
			setInLAN(false);
			return false;
		} else {
			this.m_HostName = cpeDevice.getHostName();
			this.m_ModelName = cpeDevice.getModelName();
			this.m_CPEAddress = cpeDevice.getCPEAddress();
			m_SoftwareVersion = cpeDevice.getSoftwareVersion();

			// The guard above makes this always true, so this enters LAN mode and, for a bound
			// device, stops MQTT.
			setInLAN(cpeDevice.IsInLAN());

			setLanCookie(cpeDevice.getLanCookie());

			// Pushes a non-empty LAN cookie into the binding record so its getCookie stays in
			// step.
			if (getM_BindDevInfo() != null &&
					!TextUtils.isEmpty(cpeDevice.getLanCookie())) {
				getM_BindDevInfo().setCookie(cpeDevice.getLanCookie());
			}

			return true;
		}
	}

	public String getLanCookie() {
		return m_lanCookie;
	}

	public void setLanCookie(String lanCookie) {
		this.m_lanCookie = lanCookie;
	}

	/**
	 * Created on first use with this device and reused afterwards. getWLANManage below works the
	 * same way.
	 */
	public CPEWANManage getWANManage() {
		if (this.m_WANManage == null) {
			this.m_WANManage = new CPEWANManage(this);
		}

		return this.m_WANManage;
	}

	public CPEWLANManage getWLANManage() {
		if (this.m_WLANManage == null) {
			this.m_WLANManage = new CPEWLANManage(this);
		}

		return this.m_WLANManage;
	}

	public String getStatus() {
		return m_status;
	}

	public void setStatus(String status) {
		this.m_status = status;
	}

	public interface BindResultListener {
		public void onBindResult(CPEDevice cpeDevice, ZNetResult result);
	}

	private BindResultListener m_BindResultListener = null;

	/**
	 * The listener is stored before sending, and each call replaces it, so only the latest caller
	 * is notified. The request goes through callMethod, so it follows getCommunChannel and calls
	 * keepLive. The return value only reports whether the send started. The outcome arrives later
	 * through m_OnBindResultCB.
	 */
	public boolean bind(BindResultListener listener, String userName) {
		this.m_BindResultListener = listener;

		JSONObject argsObj = new JSONObject();

		try {
			argsObj.put("UserName", userName);
			return callMethod("Bind", argsObj, getBindResultCBHandler());
		} catch (JSONException e) {
			return false;
		}

	}

	/**
	 * Uses timeout 10 and showDialog true, and showDialog only triggers keepLive.
	 */
	public boolean callAddInstMethod(final String objName, final Map<String, String> paramsMap, Handler handler) {
		return this.callAddInstMethod(objName, paramsMap, handler, 10, true);
	}

	/**
	 * ZAddInstRequest turns paramsMap into the ParamList array. MQTT messages are addressed by
	 * session, TCP messages by address and port. Any exception, including one from the send,
	 * returns false.
	 */
	public boolean callAddInstMethod(final String objName, final Map<String, String> paramsMap, Handler handler, int timeOut, boolean showDialog) {
		JSONArray paramList = ZAddInstRequest.parseAddInst(paramsMap);
		JSONObject argsObj = new JSONObject();

		try {
			if(showDialog)
				keepLive();//保持在线
			argsObj.put("Cookie", getCookie());
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());
			argsObj.put("ObjName", objName);
			argsObj.put("ParamList", paramList);

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("AddInst", getMqttSession(), timeOut, argsObj, handler));
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("AddInst", getCPEAddress(), getPort(getCommunChannel()), timeOut, argsObj, handler));
			}else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean callDeleteInstMethod(final String instName, Handler handler) {
		return this.callDeleteInstMethod(instName, handler, 10, true);
	}

	/**
	 * Same flow as callAddInstMethod, but carries only InstName instead of ObjName and ParamList.
	 */
	public boolean callDeleteInstMethod(final String instName, Handler handler, int timeOut, boolean showDialog) {

		JSONObject argsObj = new JSONObject();

		try {
			if(showDialog)
				keepLive();
			argsObj.put("Cookie", getCookie());
			argsObj.put("InstName", instName);
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("DeleteInst", getMqttSession(), timeOut, argsObj, handler));
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("DeleteInst", getCPEAddress(), getPort(getCommunChannel()), timeOut, argsObj, handler));
			}else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * loginRetCode starts at 4 and stays 4 when there is no response, the response is false, or
	 * OpResult is missing. Only OpResult 1 sets the login flag, but a returned cookie is stored
	 * either way. Other instances that CPEManage holds as current or LAN device with the same oid
	 * get the new cookie too, and the current one also gets it in its binding record.
	 */
	private ZCallback m_InLoginCallBack = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult result) {

			int loginRetCode = 4;

			ZResponse response = result.getZResponse();
			if (response != null) {
				if (result.getZResponse().getResult()) {
					try {
						loginRetCode = result.response.getJSONObject("result").getInt("OpResult");

						if (1 == loginRetCode) {
							//登陆成功
							setLogin(true);
						} else {
							setLogin(false);
						}

						String lanCookie = result.response.getJSONObject("result").getString("Cookie");

						if (!TextUtils.isEmpty(lanCookie)) {
							m_lanCookie = lanCookie;

							CPEDevice cpeDevice = CPEManage.getInstance().getCurrentCPEDeivce();

							if (cpeDevice != null && cpeDevice.getOid().equals(getOid())) {
								cpeDevice.setLanCookie(lanCookie);
								if (cpeDevice.getM_BindDevInfo() != null) {
									cpeDevice.getM_BindDevInfo().setCookie(lanCookie);
								}
							}

							cpeDevice = CPEManage.getInstance().getLANCPEDevice();

							if (cpeDevice != null && cpeDevice.getOid().equals(getOid())) {
								cpeDevice.setLanCookie(lanCookie);
							}

						}
					} catch (JSONException e) {
						setLogin(false);
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			CPEManage.LanLoginListener listener = m_lanLoginListener;
			if (listener != null) {
				listener.onLanLoginListener(loginRetCode);
			}

			// Clearing the listener means each listener hears at most one reply.
			m_lanLoginListener = null;
		}

	};

	/**
	 * Always sends over TCP to the address and TCP port, whatever the bind state. Credentials are
	 * looked up with m_Oid, not getOid. A null listener keeps the previous one. Example:
	 * inLogin(l1) and then inLogin() before any reply notifies l1 on the first reply and nobody on
	 * the second.
	 */
	public boolean inLogin(CPEManage.LanLoginListener listener) {

		if (listener != null) {
			m_lanLoginListener = listener;
		}

		JSONObject argsObj = new JSONObject();

		try {
			argsObj.put("Username", RouterSDK.getWebName(m_Oid));
			argsObj.put("Password", RouterSDK.getWebPwd(m_Oid));

			argsObj.put("connectTimeout", 6000);

			Handler handler = RouterWorkThread.getInstance().getMyHandler(m_InLoginCallBack);

			return SmartAPI.SendMessage(SmartAPI.SEND_TYPE.SEND_TCP, getEncryption(),
					SmartAPI.buildMessage("Login", getCPEAddress(), getPort(SmartAPI.SEND_TYPE.SEND_TCP), 10, argsObj, handler));
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

	}

	public boolean inLogin() {
		return this.inLogin(null);
	}

	/**
	 * Uses timeout 10, no save mode, and keepLive.
	 */
	public boolean callSetParmMethod(Map<String, Map<String, String>> paramsMap, Handler handler) {
		return this.callSetParmMethod(paramsMap, handler, 10, false, true);
	}

	public boolean callSetParmMethod(Map<String, Map<String, String>> paramsMap, Handler handler,
									 int timeOut, boolean isSaveMode, boolean showDialog) {
		JSONArray argsArray = ZSetParmRequest.parseSetParm(paramsMap);
		return callSetParmMethod(argsArray, handler, timeOut, isSaveMode, showDialog);

	}

	/**
	 * isSaveMode only affects MQTT, where it selects the longer buildMessage overload that also
	 * receives false. TCP sends ignore it.
	 */
	public boolean callSetParmMethod(JSONArray argsArray, Handler handler,
									 int timeOut, boolean isSaveMode, boolean showDialog) {

		JSONObject argsObj = new JSONObject();

		try {
			if(showDialog)
				keepLive();
			argsObj.put("Cookie", getCookie());
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());
			argsObj.put("ObjectList", argsArray);

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				if (isSaveMode) {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("SetParams"
									, getMqttSession(), timeOut, Boolean.valueOf(isSaveMode), Boolean.valueOf(false), argsObj, handler));
				} else {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("SetParams", getMqttSession(), timeOut, argsObj, handler));
				}
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("SetParams", getCPEAddress(),  getPort(getCommunChannel()),  timeOut, argsObj, handler));
			}else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Merges into the pending map, which is created on first use. Nothing is sent until
	 * callSetParmMethodRunning runs.
	 */
	public void addSetParm(Map<String, Map<String, String>> setParmMap) {
		if (m_SetParmMap == null) {
			m_SetParmMap = new HashMap<String, Map<String, String>>();
		}
		m_SetParmMap.putAll(setParmMap);
	}

	public boolean callSetParmMethodRunning(Handler handler) {
		return this.callSetParmMethodRunning(handler, 10);
	}

	public boolean callSetParmMethodRunning(Handler handler, int timeOut) {
		return this.callSetParmMethodRunning(handler, timeOut, false);
	}

	/**
	 * Sends the pending writes while holding this object's lock and then discards them whether or
	 * not the send worked, so failed writes are not resent. With nothing pending it returns false.
	 * keepLive is always called because showDialog is passed as true.
	 */
	public boolean callSetParmMethodRunning(Handler handler,
											int timeOut, boolean isSaveMode) {
		boolean ret = false;
		synchronized (this) {
			if (m_SetParmMap != null) {
				ret = callSetParmMethod(m_SetParmMap, handler, timeOut, isSaveMode, true);
			}

			m_SetParmMap = null;
		}

		return ret;
	}

	/**
	 * Uses timeout 10, no save mode, and keepLive. ZGetParmRequest builds the ObjectList array.
	 */
	public boolean callGetParmMethod(Map<String, List<String>> paramsMap, Handler handler) {
		return this.callGetParmMethod(paramsMap, handler, 10, false, true);
	}

	public boolean callGetParmMethod(JSONArray argsArray, Handler handler) {
		return callGetParmMethod(argsArray, handler, 10, false, true);
	}

	public boolean callGetParmMethod(Map<String, List<String>> paramsMap, Handler handler,
									 int timeOut, boolean isSaveMode, boolean showDialog) {
		JSONArray argsArray = ZGetParmRequest.parseGetParm(paramsMap);
		return callGetParmMethod(argsArray, handler, timeOut, isSaveMode, showDialog);

	}

	/**
	 * Same channel and save-mode branching as the JSONArray callSetParmMethod, but sends
	 * GetParams.
	 */
	public boolean callGetParmMethod(JSONArray argsArray, Handler handler,
									 int timeOut, boolean isSaveMode, boolean showDialog) {
		JSONObject argsObj = new JSONObject();

		try {
			if(showDialog)
				keepLive();
			argsObj.put("Cookie", getCookie());
			argsObj.put("ObjectList", argsArray);
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				if (isSaveMode) {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("GetParams", getMqttSession(), timeOut, Boolean.valueOf(isSaveMode), Boolean.valueOf(false), argsObj, handler));
				} else {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("GetParams", getMqttSession(), timeOut, argsObj, handler));
				}
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("GetParams", getCPEAddress(), getPort(getCommunChannel()), timeOut, argsObj, handler));
			}else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	//	GetAbility
	public boolean callRouterAbility(Handler handler,
									 int timeOut, boolean isSaveMode, boolean showDialog) {
		JSONObject argsObj = new JSONObject();

		try {
			if(showDialog)
				keepLive();
			argsObj.put("Cookie", getCookie());
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				if (isSaveMode) {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("GetAbility", getMqttSession(), timeOut, Boolean.valueOf(isSaveMode), Boolean.valueOf(false), argsObj, handler));
				} else {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("GetAbility", getMqttSession(), timeOut, argsObj, handler));
				}
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("GetAbility", getCPEAddress(), getPort(getCommunChannel()), timeOut, argsObj, handler));
			}else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	//	GetTopoListParms
	public boolean callGetMeshParmMethod(JSONArray argsArray, Handler handler,
										 int timeOut, boolean isSaveMode, boolean showDialog) {
		JSONObject argsObj = new JSONObject();

		try {
			if(showDialog)
				keepLive();
			argsObj.put("Cookie", getCookie());
			argsObj.put("ObjName", "IGD");
			argsObj.put("NoADev", true);
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				if (isSaveMode) {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("GetTopoListParms", getMqttSession(), timeOut, Boolean.valueOf(isSaveMode), Boolean.valueOf(false), argsObj, handler));
				} else {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("GetTopoListParms", getMqttSession(), timeOut, argsObj, handler));
				}
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("GetTopoListParms", getCPEAddress(), getPort(getCommunChannel()), timeOut, argsObj, handler));
			}else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean callListInstMethod(final String objName, Handler handler) {
		return this.callListInstMethod(objName, handler, 10, false, true);
	}

	/**
	 * ObjName selects what is listed. The branching is the same as in callGetParmMethod.
	 */
	public boolean callListInstMethod(final String objName, Handler handler,
									  int timeOut, boolean isSaveMode, boolean showDialog) {
		JSONObject argsObj = new JSONObject();

		try {
			if(showDialog)
				keepLive();
			argsObj.put("Cookie", getCookie());
			argsObj.put("ObjName", objName);
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				if (isSaveMode) {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("ListInst", getMqttSession(), timeOut, Boolean.valueOf(isSaveMode), Boolean.valueOf(false), argsObj, handler));
				} else {
					return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
							SmartAPI.buildMessage("ListInst", getMqttSession(), timeOut, argsObj, handler));
				}
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
						SmartAPI.buildMessage("ListInst", getCPEAddress(), getPort(getCommunChannel()), timeOut, argsObj, handler));
			}else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Passes isSaveMode true, which in callMethod only causes keepLive.
	 */
	public boolean callMethod(String method, JSONObject argsObj, Handler handler) {
		return this.callMethod(method, argsObj, handler, 10, true);
	}

	/**
	 * Writes Cookie and UUID into the caller's argsObj, replacing any values already under those
	 * keys. Here isSaveMode only controls keepLive. Exceptions return false without being printed.
	 */
	public boolean callMethod(String method, JSONObject argsObj, Handler handler,
							  int timeOut, boolean isSaveMode) {

		try {

			if(isSaveMode)
				keepLive();

			argsObj.put("Cookie", getCookie());
			argsObj.put("UUID", RouterSDK.getM_MobileDevInfo().getUUID());

			if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_MQTT) {//mqtt传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
					SmartAPI.buildMessage(method, getMqttSession(), timeOut, argsObj, handler));
			} else if (getCommunChannel() == SmartAPI.SEND_TYPE.SEND_TCP) {//局域网传输
				return SmartAPI.SendMessage(getCommunChannel(), getEncryption(),
					SmartAPI.buildMessage(method, getCPEAddress(), getPort(getCommunChannel()), timeOut, argsObj, handler));
			}else {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
	}

	public ZBindDevInfo getM_BindDevInfo() {
		return m_BindDevInfo;
	}

	public void setM_BindDevInfo(ZBindDevInfo m_BindDevInfo) {
		this.m_BindDevInfo = m_BindDevInfo;
	}

	/**
	 * LAN reachability wins. Otherwise a bound device uses MQTT and an unbound one TCP, so a
	 * device that is neither still tries TCP.
	 */
	public SmartAPI.SEND_TYPE getCommunChannel() {
		if (IsInLAN()) {//局域网
			return SmartAPI.SEND_TYPE.SEND_TCP;
		} else {
			if (isBind()) {
				return SmartAPI.SEND_TYPE.SEND_MQTT;
			} else {
				return SmartAPI.SEND_TYPE.SEND_TCP;
			}
		}
	}

	/**
	 * Error results reach onNetError only while this Handler is registered with ZCallback.
	 */
	public void regOnNetError() {
		ZCallback.setOnErrorCallbackHandler(getOnNetErrorCBHandler());
	}

	public void unregOnNetError() {
		ZCallback.unSetOnErrorCallbackHandler();
	}

	/**
	 * Reports activity to the app listener for m_Oid. A failure in the listener is printed and
	 * swallowed so the request that follows is still sent.
	 */
	public void keepLive() {
		try {
			if (RouterSDK.getAppRouterListener() != null) {
				RouterSDK.getAppRouterListener().keepAlive(m_Oid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getBindStatusFromSearch() {
		return m_bindStatusFromSearch;
	}

	public void setBindStatusFromSearch(int bindStatusFromSearch) {
		this.m_bindStatusFromSearch = bindStatusFromSearch;
	}

	public int getDevRole() {
		return devRole;
	}

	public void setDevRole(int devRole) {
		this.devRole = devRole;
	}

	/**
	 * Needs a binding record. It sets the same cookie in the record and as the LAN cookie. When
	 * the MQTT server changes, the old session is stopped before the record is switched, and
	 * nothing reconnects here: the next connectMqttBusiness uses the new server.
	 */
	public void upDataFromRouter(String cookie, String mqttServer) {
		try {
			m_BindDevInfo.setCookie(cookie);
			m_lanCookie = cookie;

			if (!mqttServer.equals(m_BindDevInfo.getMqttServer())) {
				stopMqttBusiness();
				m_BindDevInfo.setMqttServer(mqttServer);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public RouterAbility getRouterAbility() {
		return routerAbility;
	}

	public void setRouterAbility(RouterAbility routerAbility) {
		this.routerAbility = routerAbility;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public Map<String, Long> getBlackList(){
		return blackList;
	}
	/**
	 * Rejects null or empty input. Otherwise it stamps the entry with the current time in
	 * milliseconds.
	 */
	public boolean setBlackList(String cpe){
		if(TextUtils.isEmpty(cpe)) return false;
		blackList.put(cpe, System.currentTimeMillis());
		return true;
	}
}
