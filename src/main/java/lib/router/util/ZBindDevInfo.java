/*
 * Holds a bound device's identity and MQTT connection details, built from fields or from JSON by
 * parseDevInfo. The MQTT session string is derived on first request from the mobile device's UUID
 * and this device's oid, then cached.
 */
package lib.router.util;

import lib.router.RouterSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ZBindDevInfo {
	String m_Oid = null;
	String m_Topic = null;
	String m_HostName = null;
	String m_Cookie = null;
	String m_MqttServer = null;
	String m_mqttSession = null;
	int m_Port = 0;
	boolean m_IsOnline = false;
	
	public ZBindDevInfo() {
		
	}
	
	public ZBindDevInfo(String oid, String name, String cookie, String server, int port, boolean isOnline) {
		m_Oid = oid;
		m_HostName = name;
		m_Cookie = cookie;
		m_MqttServer = server;
		m_Port = port;
		m_IsOnline = isOnline;
	}
	
	public ZBindDevInfo(String oid, String topic, String name, String cookie, String server) {
		m_Oid = oid;
		m_Topic = topic;
		m_HostName = name;
		m_Cookie = cookie;
		m_MqttServer = server;
	}
	
	public String getOid() {
		return m_Oid;
	}
	public String getTopic() {
		return m_Topic;
	}
	public void setTopic(String topic) {
		m_Topic = topic;
	}
	public String getHostName() {
		return m_HostName;
	}
	public void setHostName(String name) {
		m_HostName = name;
	}
	public String getCookie() {
		return m_Cookie;
	}
	public void setCookie(String cookie) {
		m_Cookie = cookie;
	}
	public String getMqttServer() {
		return m_MqttServer;
	}
	public void setMqttServer(String server) {
		m_MqttServer = server;
	}
	public int getPort() {
		return m_Port;
	}
	public String getMqttSession() {
		// A 32-character UUID keeps its last 15 characters and a 12-character oid its last 8,
		// giving 23 characters. UUIDs of 14 or fewer characters are kept whole. The oid must be
		// non-null, which the no-argument constructor doesn't ensure.
		if (null == m_mqttSession) {
			String uuid = RouterSDK.getM_MobileDevInfo().getUUID();
			
			if (uuid.length() > 14) {
				uuid = uuid.substring(uuid.length() - 15); 
			}
			String oid = getOid();
			if (oid.length() > 8) {
				oid = oid.substring(oid.length() - 8);
			}
			
			m_mqttSession = uuid + oid;
		}
		return m_mqttSession;
	}
	public boolean IsOnline() {
		return m_IsOnline;
	}
	public void setIsOnline(boolean isOnline) {
		m_IsOnline = isOnline;
	}
	
	public static ZBindDevInfo parseDevInfo(JSONObject json) {
		try {
			// All five keys must be present with usable types or null is returned. The topic stays
			// null and the device starts offline.
			return new ZBindDevInfo(json.getString("Oid"),json.getString("Hostname"),json.getString("Cookie"),json.getString("MqttServer"),json.getInt("Port"),false);
		} catch (JSONException e) {
			e.fillInStackTrace();
			return null;
		}
	}
}
