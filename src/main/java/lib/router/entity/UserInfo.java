/*
 * Stores the session id and credentials kept after logging in to the router, with getters that
 * never return null.
 */
package lib.router.entity;

/**
 * 用户登录路由器后，返回的保存路由器信息类
 *
 */
public class UserInfo {
	private String m_SessionId;
	private String m_Name;
	private String m_Password;

	public String getName() {
		if(m_Name==null)return "";
		return m_Name;
	}

	public void setName(String m_Name) {
		this.m_Name = m_Name;
	}

	public String getPassword() {
		if(m_Password==null)return "";
		return m_Password;
	}

	public void setPassword(String m_Password) {
		this.m_Password = m_Password;
	}

	public String getSessionId() {
		if(m_SessionId==null)return "";
		return m_SessionId;
	}

	public void setSessionId(String m_SessionId) {
		this.m_SessionId = m_SessionId;
	}

	private String m_WebName;

	/**
	 * Unlike the other fields, the web name and web password fall back to "user" rather than an
	 * empty string when unset, so passing null to the setter restores that default.
	 */
	public String getWebName() {
		if(m_WebName==null)return "user";
		return m_WebName;
	}

	public void setWebName(String m_WebName) {
		this.m_WebName = m_WebName;
	}


	private String m_WebPassword;
	public String getWebPassword() {
		if(m_WebPassword==null)return "user";
		return m_WebPassword;
	}

	public void setWebPassword(String m_WebPassword) {
		this.m_WebPassword = m_WebPassword;
	}
	
}
