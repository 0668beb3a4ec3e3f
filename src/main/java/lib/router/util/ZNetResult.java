/*
 * Holds the outcome of one request: how it was sent, the result type, the raw JSON reply, an
 * optional MQTT session id, and a ZResponse parsed from that reply on demand.
 */
package lib.router.util;

import lib.router.logic.SmartAPI;

import org.json.JSONObject;

public class ZNetResult {

	public SmartAPI.SEND_TYPE getSendType() {
		return sendType;
	}

	public enum RESULT_TYPE {
		/**
		 * 结果是否成功 0： 成功 1：网络错误 2：请求超时
		 */
		RESULT_OK, RESULT_CONNECT_ERROR, RESULT_TIMEOUT
	}

	public RESULT_TYPE resultTpe;
	/**
	 * mqtt的话，用SessionId
	 */
	private String mqttSessionId = null;
	public JSONObject response;
	private ZResponse m_Response = null;
	private String strErrorMessage = "";
	private ZError zError = null;

	private SmartAPI.SEND_TYPE sendType;

	public ZNetResult(SmartAPI.SEND_TYPE sendType) {
		this.sendType = sendType;
	}

	public ZNetResult(SmartAPI.SEND_TYPE sendType, String mqttSessionId) {
		this.mqttSessionId = mqttSessionId;
		this.sendType = sendType;
	}

	/**
	 * Parses once and caches the result; while response is null, the parse yields null and is
	 * retried on each call.
	 */
	public ZResponse getZResponse() {
		if (m_Response == null) {
			m_Response = ZResponse.parseResponse(response);
		}
		return m_Response;
	}


	/**
	 * 设置MqttSessionId
	 */
	public void SetMqttSessionId(String SessionId) {
		mqttSessionId = SessionId;
	}

	/**
	 * 获取MqttSessionId
	 */
	public String getMqttSessionId() {
		return mqttSessionId;
	}



	public void setErrorMessage(String strError) {
		setStrErrorMessage(strError);
	}

	public ZError getZError() {
		if (getZResponse() != null) {
			return m_Response.getError();
		}
		return null;
	}

	/**
	 * Reads only the cached parse, so it returns null until getZResponse or getZError has run, and
	 * also when the reply carried no error.
	 */
	public String getCode() {
		if (m_Response != null) {
			ZError error = m_Response.getError();
			if (error != null) {
				return error.getCode();
			}
		}

		return null;
	}

	public String getStrErrorMessage() {
		return strErrorMessage;
	}

	public void setStrErrorMessage(String strErrorMessage) {
		this.strErrorMessage = strErrorMessage;
	}

	/**
	 * Separate from getZError: this returns whatever setzError stored, not the error parsed from
	 * the reply.
	 */
	public ZError getzError() {
		return zError;
	}

	public void setzError(ZError zError) {
		this.zError = zError;
	}
}
