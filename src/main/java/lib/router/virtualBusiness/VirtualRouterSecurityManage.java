/*
 * Simulates the router's network security settings from the "routerSecurity" object in the virtual
 * router data. The constructor stores that object in a static field and fills the inherited
 * anti-rub-network info. Getters build their results through the two private converters, and
 * setters write boolean entries into the object before answering their listener with true. The
 * main info also takes Wi-Fi passwords from VirtualCPEWlanManage and the admin password from
 * VirtualRouterManage, creating those singletons on demand with the same device.
 */
package lib.router.virtualBusiness;

import java.util.Map;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.RouterSecurityManage;
import lib.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由器的网络安全管理对象
 * 
 */
public class VirtualRouterSecurityManage extends RouterSecurityManage {
	/**
	 * Shared by all instances, and kept from an earlier construction when the data lacks
	 * "routerSecurity". While it is null, setters change nothing but still report true.
	 */
	private static JSONObject routerSecurityson;
	private static VirtualRouterSecurityManage virtualRouterSecurityManage;
	
	/**
	 * The device matters only when no instance is cached, which is on the first call or after
	 * clear().
	 */
	public static VirtualRouterSecurityManage getInstance(CPEDevice device) {
		if(virtualRouterSecurityManage == null) {
			virtualRouterSecurityManage = new VirtualRouterSecurityManage(device);
		}
		return virtualRouterSecurityManage;
	}
	
	public static void clear() {
		virtualRouterSecurityManage = null;
	}

	/**
	 * 路由器的网络安全管理对象构造函数
	 * 
	 * @param cpeDevice
	 *            CPEDevice对象
	 */
	public VirtualRouterSecurityManage(CPEDevice cpeDevice) {
		super(cpeDevice);
		if(RouterSDK.getVertualRouterData().has("routerSecurity")) {
			try {
				routerSecurityson = RouterSDK.getVertualRouterData().getJSONObject("routerSecurity");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs only when the key exists, so m_RouterAntiRubNetworkInfo can stay null until the
			// first getRouterAntiRubNetwork call creates it.
			convertNetInfoJsonTOData();
		}
	}

	/**
	 * 获取路由器网络安全基本信息
	 * 
	 * @param listener
	 *            RouterSecurityManage.GetRouterSecurityMainInfoListener
	 *            对象，异步获取路由器网络安全基本信息
	 */

	public void getRouterSecurityMainInfo(
			GetRouterSecurityMainInfoListener listener) {
		if(listener != null){
			 // convertJsonToData builds a new T_RouterSecurityMainInfo on each call, so separate
			 // calls never share a result.
			 listener.onGetRouterSecurityMainInfo(convertJsonToData(), RouterToolStatus.SUPPORT);
		}
	}

	/**
	 * 获得反蹭网信息
	 * 
	 * @param listener
	 *            RouterSecurityManage.GetRouterAntiRubNetworkListener
	 *            对象，异步获得反蹭网信息
	 */
	public void getRouterAntiRubNetwork(
			GetRouterAntiRubNetworkListener listener) {
		if(listener != null){
			// Hands over the inherited info object, refreshed in place, so each call passes the
			// same instance.
			listener.onRouterAntiRubNetwork(convertNetInfoJsonTOData(), true);
		}
	}

	/**
	 * 设置反蹭网信息
	 * 
	 * @param mapObject
	 *            Map对象
	 * @param listener
	 *            RouterSecurityManage.SetRouterAntiRubNetworkListener 对象，异步
	 *            设置反蹭网信息
	 */
	public void setRouterAntiRubNetwork(Map<String, String> mapObject,
			SetRouterAntiRubNetworkListener listener) {
		if(routerSecurityson != null){
			try {
				// mapObject must be non-null here, since only the JSON object is checked first.
				if (mapObject.containsKey("EnableAntiWIFICracker")) {
					// Boolean.valueOf turns "TRUE" into true and any other text, including a null
					// value, into false.
					routerSecurityson.put("EnableAntiWIFICracker", Boolean.valueOf(mapObject.get("EnableAntiWIFICracker")));
				}
				if (mapObject.containsKey("EnableAntiRouterCracker")) {
					routerSecurityson.put("EnableAntiRouterCracker", Boolean.valueOf(mapObject.get("EnableAntiRouterCracker")));
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Refreshes the inherited info so the next getRouterAntiRubNetwork returns the new
			// flags.
			convertNetInfoJsonTOData();
		}
		if(listener != null){
			 listener.onRouterAntiRubNetwork(true);
		}
		
	}

	/**
	 * 设置路由器网络安全基本信息
	 * 
	 * @param mapObject
	 *            Map对象
	 * @param listener
	 *            RouterSecurityManage.SetRouterSecurityMainInfoListener
	 *            对象，异步设置路由器网络安全基本信息
	 */
	public void setRouterSecurityMainInfo(Map<String, String> mapObject,
			SetRouterSecurityMainInfoListener listener) {
		// No refresh follows these writes, because convertJsonToData reads the JSON afresh on
		// every get.
		if(mapObject != null && routerSecurityson != null){
			try {
				if( mapObject.containsKey("EnableSecurity")){
					routerSecurityson.put("EnableSecurity", Boolean.valueOf(mapObject.get("EnableSecurity")));
				}
				if(mapObject.containsKey("EnablePortScan")){
					routerSecurityson.put("EnablePortScan", Boolean.valueOf(mapObject.get("EnablePortScan")));
				}
				if(mapObject.containsKey("EnableAdminPassword")){
					routerSecurityson.put("EnableAdminPassword", Boolean.valueOf(mapObject.get("EnableAdminPassword")));
				}
				if(mapObject.containsKey("EnableWiFiPassword")){
					routerSecurityson.put("EnableWiFiPassword", Boolean.valueOf(mapObject.get("EnableWiFiPassword")));
				}
				// Only the key's presence counts: the value stored is m_2GSSID.pd from
				// VirtualCPEWlanManage, not the map's value.
				if(mapObject.containsKey("WiFi2GPassword")){
					routerSecurityson.put("WiFi2GPassword", VirtualCPEWlanManage.getInstance(m_CPEDevice).m_2GSSID.pd);
				}
				if(mapObject.containsKey("WiFi5GPassword")){
					routerSecurityson.put("WiFi5GPassword", VirtualCPEWlanManage.getInstance(m_CPEDevice).m_5GSSID.pd);
				}
				if(mapObject.containsKey("UserNamePassword")){
					// Likewise this stores VirtualRouterManage's current pd and ignores the map's
					// value.
					routerSecurityson.put("UserNamePassword", VirtualRouterManage.getInstance(m_CPEDevice).pd);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		if(listener != null){
			listener.onSetRouterSecurityMainInfo(true);
		}
	}
	
	/**
	 * The four flags are read as booleans and stored as "true" or "false" strings, and the
	 * passwords are fetched from the other singletons at call time. A missing flag stops the copy
	 * there, so later fields, including every password, stay unset.
	 */
	private T_RouterSecurityMainInfo convertJsonToData() {
		T_RouterSecurityMainInfo t_RouterSecurityMainInfo = new T_RouterSecurityMainInfo();
		if(routerSecurityson != null) {
			try {
				t_RouterSecurityMainInfo.EnableSecurity = Boolean.toString(routerSecurityson.getBoolean("EnableSecurity"));
				t_RouterSecurityMainInfo.EnablePortScan = Boolean.toString(routerSecurityson.getBoolean("EnablePortScan"));
				t_RouterSecurityMainInfo.EnableAdminPassword = Boolean.toString(routerSecurityson.getBoolean("EnableAdminPassword"));
				t_RouterSecurityMainInfo.EnableWiFiPassword = Boolean.toString(routerSecurityson.getBoolean("EnableWiFiPassword"));
				t_RouterSecurityMainInfo.WiFi2GPassword = VirtualCPEWlanManage.getInstance(m_CPEDevice).m_2GSSID.pd;
				t_RouterSecurityMainInfo.WiFi5GPassword = VirtualCPEWlanManage.getInstance(m_CPEDevice).m_5GSSID.pd;
				t_RouterSecurityMainInfo.UserNamePassword = VirtualRouterManage.getInstance(m_CPEDevice).pd;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return t_RouterSecurityMainInfo;
	}
	
	/**
	 * Creates the inherited info once and then updates it in place. If "EnableAntiRouterCracker"
	 * is missing, neither flag changes.
	 */
	private T_RouterAntiRubNetworkInfo convertNetInfoJsonTOData() {
		if(m_RouterAntiRubNetworkInfo == null) {
			m_RouterAntiRubNetworkInfo = new T_RouterAntiRubNetworkInfo();
		}
		if(routerSecurityson != null) {
			try {
				m_RouterAntiRubNetworkInfo.EnableAntiRouterCracker = Boolean.toString(routerSecurityson.getBoolean("EnableAntiRouterCracker"));
				m_RouterAntiRubNetworkInfo.EnableAntiWIFICracker = Boolean.toString(routerSecurityson.getBoolean("EnableAntiWIFICracker"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return m_RouterAntiRubNetworkInfo;
	}
}
