/*
 * Manages a router's WAN connection through parameter get and set calls on a CPEDevice: it reads
 * the Device.Connect.1 configuration into a CPEWAN, writes a new one, detects the WAN environment
 * through Device.Detect, reads or sets Device.SpeedDiag, and sends two JSON-array set requests.
 * Each request carries a Handler that RouterWorkThread binds to a ZCallback, and the handlers are
 * created lazily and then reused. Each callback parses the ZNetResult and reports to the listener
 * most recently passed in. Detection takes two steps: tryGetWANType writes Status 0, and only a
 * successful reply starts a Handler-driven poll of Type and Status, which ends on Status 1 or
 * after ten polls. Shared state includes the last CPEWAN read, the detected type and the poll
 * counter.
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
import lib.router.logic.SmartAPI;
import lib.router.util.LogUtils;
import lib.router.util.RouterToolStatus;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZException;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;

import org.json.JSONArray;

/**
 * Holds one CPEDevice and one listener field per request kind. If a second request of the same
 * kind starts before the first reply arrives, the first reply is reported to the second listener.
 */
public class CPEWANManage {
	/**
	 * User-facing messages are looked up once, at construction, through RouterSDK.getString.
	 * serverTimeout is shown when a reply has no response body, and businessError is the prefix
	 * for a device error id in promptResultError.
	 */
	private String serverTimeout = RouterSDK.getString("zsdk_router_server_timeout");
	private String businessError = RouterSDK.getString("zsdk_router_business_error");
	
	private CPEDevice m_CPEDevice = null;
	
	/**
	 * The Runnable is created on demand by startPollPollGetWANType and set to null by
	 * stopPollPollGetWANType. The Handler is kept once it exists, and the counter limits one
	 * detection run to ten polls.
	 */
	private Runnable m_PollGetWANtypeRunab = null;
	private Handler m_PollGetWANtypeHandler = null;
	private int m_PollGetWANTypeTimes = 0;
	
	/**
     * GetWANConfig接口回调接口
     *
     */
    public interface GetWANConfigListener
    {
    	/**WAN口配置接口回调方法**/
    	void onGetWANConfig(CPEWAN wanConfig);
    }
    
    /**
     * SetWANConfig接口回调接口
     *
     */
    public interface SetWANConfigListener
    {
    	/**WAN口配置设置结果回调方法**/
    	void onSetWANConfigResult(boolean ret, String errCode);
    }
    
	/**
	 * Holds the Device.Connect.1.ErrorDesc codes. Like every enum here, its valueOf(int) overload
	 * indexes values() by position, so the constants must stay declared in numeric order from 0
	 * for the stored value and the lookup to agree.
	 */
	public static enum WANErrorDesc
	{
		//错误代码:
		//					0: 无错误;
		//					1: ISP timeout(ISP 方响应超时);
		//					2: User disconnect(用户的 Auth 测请求断开);
		//					3: Lost carrier(上行链路失效);
		//					4: authenication failure
		//					5: Unkown Error(未知错误)
		ERROR_NONE		(0),
		ERROR_ISP_TIME_OUT(1),
		ERROR_USER_DISCONNECT(2),
		ERROR_NO_CARRIER(3),
	 	ERROR_AUTHENTICATION_FAILURE(4),
		ERROR_UNKNOWN (5);
		
		private int m_WANErrorDesc;
		WANErrorDesc(int value)
		{
			this.m_WANErrorDesc = value;
		}
		
		public int getWANErrorValue()
		{
			return this.m_WANErrorDesc;
        }
		
		public static WANErrorDesc valueOf(int value) {    //    手写的从int到enum的转换函数, 越界返回null
			if (value < values().length && value >= 0) {
				return values()[value];
			}
			return null;
	    }
	}
	
	public static enum WANV4Status
	{
		//IPV4状态:
		//		0: 未连接
		//		1: 已连接
		DISCONNECTED(0),
		CONNECTED(1);
        
		private int m_V4Status;
        
		WANV4Status(int v4Status)
        {
			this.m_V4Status = v4Status;
        }
        
        public int getStatusValue()
        {
        	return this.m_V4Status;
        }
        
        public static WANV4Status valueOf(int value) {    //    手写的从int到enum的转换函数, 越界返回null
			if (value < values().length && value >= 0) {
				return values()[value];
			}
			return null;
	    }
	}
    
    /**
     * onGetWANConfig stores UnKnown (0) when the device answers with error code -32002.
     * trySetWANConfig sends getWANTypeValue() as the Type parameter.
     */
    public static enum WANType
    {
        //0: UnKnown
    	//1---pppoe
    	//2---dhcp
    	//3---static
        UnKnown(0),PPPoE(1),DHCP(2),Static(3);
        
    	private int m_WANTypeValue = 0;
    	
    	
    	WANType(int TypeValue)
    	{
    		this.m_WANTypeValue = TypeValue;
    	}
    	
    	/**
    	 * 获取WAN类型对应的参数值
    	 * @return 参数值
    	 */
    	public int getWANTypeValue()
    	{
    		return m_WANTypeValue;
    	}
    	
    	public static WANType valueOf(int value) {    //    手写的从int到enum的转换函数, 越界返回null
			if (value < values().length && value >= 0) {
				return values()[value];
			}
			return null;
	    }
    }
    
    /**
     * Holds the Device.Detect.Type codes reported once detection completes. DHCP comes before
     * PPPoE here but after it in WANType, so a detected number cannot be passed to
     * WANType.valueOf: DetDHCP is 3, and 3 in WANType is Static.
     */
    public static enum WANDetectType
    {
        //0: DetUnKnown 未知错误 
        //1: DetNetError 网络错误
        //2: DetNoLine 没接线 
        //3: DetDHCP 检测到dhcp线路
        //4: DetPPPoE 检测到PPPoE 线路
        //5: DetStatic 检测到 Static静态IP
    	
        DetUnKnown(0),DetNetError(1),DetNoLine(2),DetDHCP(3),DetPPPoE(4),DetStatic(5);
        
    	private int m_WANTypeValue = 0;
    	
    	
    	WANDetectType(int TypeValue)
    	{
    		this.m_WANTypeValue = TypeValue;
    	}
    	
    	/**
    	 * 获取WAN检测类型对应的参数值
    	 * @return 参数值
    	 */
    	public int getWANDetectTypeValue()
    	{
    		return m_WANTypeValue;
    	}
    	
    	public static WANDetectType valueOf(int value) {    //    手写的从int到enum的转换函数, 越界返回null
			if (value < values().length && value >= 0) {
				return values()[value];
			}
			return null;
	    }
    }
    
    public static interface GetWANTypeListener
    {
    	/**WAN环境检测类型**/
    	public void onGetWANType(WANDetectType type);
    }
    
    /**
     * Holds the Device.Connect.1.Status codes 0 to 7. For example, valueOf(3) gives HAVE_CONNECTED
     * and valueOf(8) gives null.
     */
    public static enum WANStatus{
    	 UN_SET							(0),
		 IN_CONNECTING					(1),
		 IN_AUTHENTICATION      		(2),
		 HAVE_CONNECTED         		(3),
		 WAIT_DISCONNECT        		(4),
		 IN_DISCONNECT          		(5),
		 HAVE_DISCONNECT        		(6),	
		 ON_DEMAND_CONNECT      		(7); 
    	 
    	 private int m_StatusValue;
    	 WANStatus(int statusValue)
    	 {
    		 this.m_StatusValue = statusValue;
    	 }
    	 
    	 public int getStatusValue()
    	 {
    		 return this.m_StatusValue;
    	 }
    	 
    	 public static WANStatus valueOf(int value) {    //    手写的从int到enum的转换函数, 越界返回null
			if (value < values().length && value >= 0) {
				return values()[value];
			}
			return null;
	     }
     }
    
    
    /**
     * Holds one WAN configuration. It is filled from a Device.Connect.1 read or built by the
     * caller for trySetWANConfig. The setters do no validation, and the string fields default to
     * null.
     */
    public static class CPEWAN{

		/**WAN口连接状态**/
		private WANStatus m_WANStatus;
		/**WAN口类型**/
		private WANType m_WANType;
		/**对应 Device.Connect.1.V4Status(IPV4 状态)**/
		private WANV4Status m_WANV4Status;
		/**对应 Device.Connect.1.ErrorDesc(错误提示)**/
		private WANErrorDesc m_WANError;
		/**密码**/
		private String m_Password = null;
		/**用户名**/
		private String m_UserName = null;
		/**ip地址*/
		private String m_IPAddress = null;
		/**网络掩码*/
		private String m_SubnetMask = null;
		/**网关*/
		private String m_Gateway = null;
		/**DNS1*/
		private String m_Dns1 = null;
		/**DNS2*/
		private String m_Dns2 = null;
		
		/**
		 * 创建CPEWAN对象
		 * @param type WAN口类型
		 */
		public CPEWAN(WANType type)
		{
			//设置WAN类型
			this.m_WANType = type;
		}
		
		/**
		 * 创建CPEWAN对象
		 * @param type WAN口类型
		 * @param status WAN口连接状态
		 * @param wanV4Status IP v4状态
		 * @param wanError WAN口错误提示
		 */
		public CPEWAN(WANType type, WANStatus status, WANV4Status wanV4Status, WANErrorDesc wanError)
		{
			//设置WAN类型
			this.m_WANType = type;
			//设置连接状态
			this.m_WANStatus = status;
			//设置IP v4状态
			this.m_WANV4Status = wanV4Status;
			//设置WAN口错误提示
			this.m_WANError = wanError;
		}
		
		/**
		 * 创建CPEWAN对象
		 * @param type WAN口类型
		 * @param username 用户名
		 * @param passwrod 用户密码
		 */
		public CPEWAN(WANType type, String username, String passwrod)
		{
			//设置WAN类型
			this(type);
			
			//设置用户名
			setUserName(username);
			
			//设置用户密码
			setPasswrod(passwrod);
		}
		
		/**
		 * 设置WAN口连接状态
		 * @param status WAN口连接状态
		 */
		public void setWANStatus(WANStatus status)
		{
			this.m_WANStatus = status;
		}
		
		/**
		 * 获取WAN口连接状态
		 */
		public WANStatus getWANStatus()
		{
			return this.m_WANStatus;
		}
		
		/**
		 * 设置WAN口类型
		 * @param type WAN口类型
		 */
		public void setWANType(WANType type)
		{
			this.m_WANType = type;
		}
		
		/**
		 * 获取WAN口类型
		 */
		public WANType getWANType()
		{
			return this.m_WANType;
		}
	
		public WANV4Status getWANV4Status() {
			return m_WANV4Status;
		}

		public void setWANV4Status(WANV4Status status) { 
			this.m_WANV4Status = status;
		}

		public WANErrorDesc getWANErrorDesc() {
			return m_WANError;
		}

		public void setWANErrorDesc(WANErrorDesc  errorDesc) {
			this.m_WANError = errorDesc;
		}

		/**
		 * The three-argument constructor and onGetWANConfig both store the password through this
		 * setter.
		 */
		public void setPasswrod(String password)
		{
			this.m_Password = password;
		}
		
		public String getPassword()
		{
			return this.m_Password;
		}
		
		public String getUserName()
		{
			return this.m_UserName;
		}
		
		public void setUserName(String username)
		{
			this.m_UserName = username;
		}
		
		public String getIPAddress()
		{
			return this.m_IPAddress;
		}
		
		public void setIPAddress(String ipa)
		{
			this.m_IPAddress = ipa;
		}
		
		public String getSubnetMask()
		{
			return this.m_SubnetMask;
		}
		
		public void setSubnetMask(String snm)
		{
			this.m_SubnetMask = snm;
		}
		
		public String getGateway()
		{
			return this.m_Gateway;
		}
		
		public void setGateway(String gt)
		{
			this.m_Gateway = gt;
		}
		
		public String getDns1()
		{
			return this.m_Dns1;
		}
		
		public void setDns1(String dns)
		{
			this.m_Dns1 = dns;
		}
		
		public String getDns2()
		{
			return m_Dns2;
		}
		
		public void setDns2(String dns)
		{
			m_Dns2 = dns;
		}
	}
    
    //保存的wan配置
  	protected CPEWAN m_CPEWAN = null;
  	/**
  	 * Holds the result of the latest detection run. tryGetWANType resets it to null, and only a
  	 * poll reply with Status "1" sets it, so it stays null when detection failed to start or ran
  	 * out of polls.
  	 */
  	private WANDetectType m_EnvWANType = null;
  	
  	/**
  	 * The try and set methods overwrite these fields rather than queue them, and each callback
  	 * reads its field when the reply arrives.
  	 */
  	private GetWANConfigListener m_GetWANConfigListener = null;
  	private GetWANTypeListener m_GetWANTypeListener = null;
  	private SetWANConfigListener m_SetWANConfigListener = null;
    
    /**
     * 构造CPEWANManage
     * @param cpedevice Device
     */
    public CPEWANManage(CPEDevice cpedevice)
    {
    	this.m_CPEDevice = cpedevice;
    }
    
    /**
     * 获取WAN口配置
     * @return 保存的WAN口配置
     */
    public CPEWAN getCurWAN()
    {
    	return this.m_CPEWAN;
    }
    
    /**
     * 获取检测到的WAN环境类型
     * @return WAN环境类型
     */
    public WANDetectType getEnvWANType()
    {
    	return m_EnvWANType;
    }
    
   
    
    //WAN类型轮询触发后的回调函数
  	private ZCallback m_OnRunGetWANTypeCB = new ZCallback(){

  		// runPollPollGetWANType binds this callback to a handler fetched on every poll through
  		// getMyHandler(m_OnRunGetWANTypeCB), whereas the other callbacks use a cached handler.
  		@Override
  		public void handleMessage(ZNetResult result){
  			onRunGetWANType(result);
  		}
  	};
    
    
    //处理WAN类型轮询结果, 检测完成时停止轮询
  	protected WANDetectType onRunGetWANType(ZNetResult result){
  		
  		// Only a successful transport result is parsed. Any other result type returns null and
  		// leaves the poll running until its count runs out.
  		if(result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK)
  		{
  			try{
  				ZGetParmResponse response = ZGetParmResponse.parseResponse(result.response);
  				
  				//如果响应请求得到数据，将数据保存
  				if(response!=null && response.getResult()){
  					  					  				
  					Map<String, Map<String, String>> mapParmList = response.getInstParmList();
  					
  					// A missing Device.Detect instance or key throws inside the try and the
  					// exception is printed. The poll then carries on as if detection were still in
  					// progress.
  					Map<String, String> parmDevConnect = mapParmList.get("Device.Detect");
  					
  					String status = parmDevConnect.get("Status");
  					//Type要特殊处理
  					String type = parmDevConnect.get("Type");
  					
  					// Status "1" means the device has finished detecting. The Type string is
  					// mapped by position, so "4" gives DetPPPoE. Stopping cancels the already
  					// posted next run and notifies the GetWANTypeListener.
  					if (status.equals("1")){
  						m_EnvWANType = WANDetectType.valueOf(Integer.parseInt(type));
  						stopPollPollGetWANType();
  					}
  				}
  				
  			}catch(Exception e){
  				e.printStackTrace();
  			}
  			
  			// Returns the type detected so far in the current detection, which is null while
  			// this reply still had Status "0".
  			return m_EnvWANType;
  		}
  		
  		return null;

	}
  	
  	//WAN配置设置结果
  	protected boolean onSetWANConfigResult(ZNetResult result){

  		// Any transport failure counts as not applied. On success the device's result flag
  		// decides; the callback passes result.getCode() to the listener separately.
  		if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK)
        {
  			ZResponse response = ZResponse.parseResponse(result.response);
  			return response.getResult();
        }
  		return false;
	}
    
    /**
     * wan类型检测定时器调用方法
     */
    protected void runPollPollGetWANType()
    {
    	// Requests only Type and Status of Device.Detect, and onRunGetWANType handles the reply.
    	Map<String, List<String>> mapIns = new HashMap<String, List<String>>();
		List<String> lstID = new ArrayList<String>();
		lstID.add("Type");
		lstID.add("Status");
		
		mapIns.put("Device.Detect", lstID);
    	CPEWANManage.this.m_CPEDevice.callGetParmMethod(mapIns, RouterWorkThread.getInstance().getMyHandler(m_OnRunGetWANTypeCB));
    }
    
    /**
     * wan类型检测方法
     */
    protected void startPollPollGetWANType()
    {
    	try{
    		// The handler is created once and reused across runs. The Runnable is rebuilt after
    		// each stop, because stopPollPollGetWANType sets it to null.
    		if (this.m_PollGetWANtypeHandler == null){
    			this.m_PollGetWANtypeHandler = RouterWorkThread.getInstance().getMyHandler();
    		}
    		
    		if (this.m_PollGetWANtypeRunab == null){
    			m_PollGetWANtypeRunab = new Runnable(){
        			@Override
        			public void run()
        			{
        				// The first run is posted 1000 ms after start, and each run reposts itself
        				// 3000 ms later. Polls therefore go out at about 1 s, 4 s and so on up to
        				// 28 s, ten in all with the counter going from 1 to 10. The eleventh run,
        				// at about 31 s, finds the counter at 10 and stops, which reports whatever
        				// type is stored, or null if none.
        				if (m_PollGetWANTypeTimes< 10)
        				{
        					m_PollGetWANTypeTimes++;
        					
                			//调用检测接口
                			CPEWANManage.this.runPollPollGetWANType();
                			
                			// The repost happens right after the request is sent, not after its
                			// reply, so a slow reply can overlap the next poll.
                			m_PollGetWANtypeHandler.postDelayed(this, 3000);
        				}
        				else
        				{
        					stopPollPollGetWANType();
        				}
        				
        				return;
        			}
        		};
    		}
		
    		// Resetting the counter and removing any pending run before posting means a repeated
    		// start neither runs two poll chains nor inherits an old count.
    		this.m_PollGetWANTypeTimes = 0;
    		//前1秒钟不检测, 发送WAN类型检测指令
    		this.m_PollGetWANtypeHandler.removeCallbacks(this.m_PollGetWANtypeRunab);
    		this.m_PollGetWANtypeHandler.postDelayed(this.m_PollGetWANtypeRunab, 1000);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * 停止检测
     */
    protected void stopPollPollGetWANType()
    {
    	//停止检测
    	if (this.m_PollGetWANtypeHandler != null){
    		try{
    			// Cancels the pending poll. Once the field is cleared, a later start builds a new
    			// Runnable.
    			this.m_PollGetWANtypeHandler.removeCallbacks(this.m_PollGetWANtypeRunab);
    		}catch(Exception e){}
    		
    		this.m_PollGetWANtypeRunab = null;
    	}
    	
    	// The listener is notified on every stop: after a completed detection, at the ten-poll
    	// limit, or after a failed start request. It can therefore receive null.
    	if (m_GetWANTypeListener != null){
			m_GetWANTypeListener.onGetWANType(m_EnvWANType);
		}

    }
    
    //获取GetWANConfigCB的Handler
    private Handler m_OnGetWANConfigCBHandler = null;
  	/**
  	 * Created lazily and cached, so every Device.Connect.1 read reuses one handler tied to
  	 * m_OnGetWANConfigCB.
  	 */
  	protected Handler getOnGetWANConfigCBHandler() {
  		if (m_OnGetWANConfigCBHandler == null)
  			m_OnGetWANConfigCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetWANConfigCB);
  		return m_OnGetWANConfigCBHandler;
  	}
    
    //GetWANConfigCB回调
    private ZCallback m_OnGetWANConfigCB = new ZCallback(){

		@Override
		public void handleMessage(ZNetResult result) {
			
			// onGetWANConfig updates m_CPEWAN first, so the listener gets the refreshed value,
			// which can be null after a failed request.
			onGetWANConfig(result);
			
			if (m_GetWANConfigListener != null)
            	m_GetWANConfigListener.onGetWANConfig(getCurWAN());
			
		}
    	
    };
    
    //GetWANConfig结果处理
    private void onGetWANConfig(ZNetResult result)
    {
		// A failed request clears m_CPEWAN and a complete reply replaces it. Error code "-32002"
		// stores a CPEWAN of type UnKnown with nothing else set, and any other error clears it. A
		// reply that is incomplete but carries no error object, or that cannot be parsed, leaves
		// the previous value in place.
		if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK)
    	{
			ZGetParmResponse response = null;
			
			String type = null, status = null;
			String ipV4Status = null, errorDesc = null;
			String username = null, password = null, ipAddress = null, subnetMask = null;
			String gateway = null, dns1 = null, dns2 = null;
			
			// Parsing and the map lookups sit inside the try. A malformed reply or a missing
			// Device.Connect.1 instance then only leaves the locals null, which leads to the error
			// branch below.
			try{
				response = ZGetParmResponse.parseResponse(result.response);
				
				//如果响应请求得到数据，将数据保存
				if(response!=null && response.getResult()){
					/*
					Device.Connect.1.Type 获取接入类型 INT(PPPoE:1,DHCP:2,Static:3).
					Device.Connect.1.Status 获取接入状态 INT(
										0:未设置；1:正在连接中；
						  				2:正在认证中；3：连接成功；
						  				4：断开连接等待中；5：断开连接中;
						  				6：已断开 / 无主动接入；
						  				7：按需连接（未接入 PPP 连接）
						   )
					Device.Connect.1.Username 接入网络的用户名	String
					Device.Connect.1.Password 通过 pppoe.对应密码 String
					Device.Connect.1.IPAddress	IP 地址
					Device.Connect.1.SubnetMask	WAN 口子网掩码
					Device.Connect.1.Gateway	网关
					Device.Connect.1.Dns1	String
					Device.Connect.1.Dns2	String
					 */

					//Device.Connect.1.参数
					Map<String, Map<String, String>> mapParmList = response.getInstParmList();
					
					Map<String, String> parmDevConnect = mapParmList.get("Device.Connect.1");
					
					//Type要特殊处理
					type = parmDevConnect.get("Type");
					status = parmDevConnect.get("Status");
					
					ipV4Status = parmDevConnect.get("V4Status");
					errorDesc = parmDevConnect.get("ErrorDesc");
					username = parmDevConnect.get("Username");
					password = parmDevConnect.get("Password");
					ipAddress = parmDevConnect.get("IPAddress");
					subnetMask = parmDevConnect.get("SubnetMask");
					gateway = parmDevConnect.get("Gateway");
					dns1 = parmDevConnect.get("Dns1");
					dns2 = parmDevConnect.get("Dns2");
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}
			
			//如果数据不为空，创建CPEWAN，同时将解析出来的数据放入CPEWAN
			if (type != null && status != null && ipV4Status != null&&errorDesc != null)
			{
				CPEWAN tmpWAN = new CPEWAN(WANType.valueOf(Integer.parseInt(type)), WANStatus.valueOf(Integer.parseInt(status))
						, WANV4Status.valueOf(Integer.parseInt(ipV4Status)),WANErrorDesc.valueOf(Integer.parseInt(errorDesc)));
				tmpWAN.setUserName(username);
				tmpWAN.setPasswrod(password);
				tmpWAN.setIPAddress(ipAddress);
				tmpWAN.setSubnetMask(subnetMask);
				tmpWAN.setGateway(gateway);
				tmpWAN.setDns1(dns1);
				tmpWAN.setDns2(dns2);
				
				// The object is stored only after all of its fields are set, so getCurWAN returns
				// either the old configuration or the fully filled new one.
				m_CPEWAN = tmpWAN;
			}
			else if (null != response && response.getError() != null) 
			{
				ZError error = response.getError();
				if(error!=null && error.getCode().equals("-32002")) 
				{
					m_CPEWAN = new CPEWAN(WANType.valueOf(0));
				}
				else
				{
					m_CPEWAN = null;
				}
			}

    	}
		else
		{
			//请求失败时清空WAN配置
			m_CPEWAN = null;
		}
    }
    
    /**
     * 尝试获取WAN口配置
     * @param listener 回调接口
     */
    public void tryGetWANConfigStatus(GetWANConfigListener listener) {
    	// Replaces any earlier listener. The request asks for eleven Device.Connect.1 keys, the
    	// same ones onGetWANConfig reads.
    	m_GetWANConfigListener = listener;
		
    	Map<String, List<String>> mapIns = new HashMap<String, List<String>>();
		List<String> lstID = new ArrayList<String>();
		lstID.add("Type");
		lstID.add("Status");
		lstID.add("V4Status");
		lstID.add("Username");
		lstID.add("Password");
		lstID.add("ErrorDesc");
		lstID.add("IPAddress");
		lstID.add("SubnetMask");
		lstID.add("Gateway");
		lstID.add("Dns1");
		lstID.add("Dns2");
		
		mapIns.put("Device.Connect.1", lstID);
		
		
    	CPEWANManage.this.m_CPEDevice.callGetParmMethod(mapIns, getOnGetWANConfigCBHandler());
    }
    
    //获取StartGetWANTypeCB的Handler
    private Handler m_OnStartGetWANTypeCBHandler = null;
  	/**
  	 * Caches the handler that receives the reply to the detection start request.
  	 */
  	protected Handler getOnStartGetWANTypeCBHandler() {
  		if (m_OnStartGetWANTypeCBHandler == null)
  			m_OnStartGetWANTypeCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnStartGetWANTypeCB);
  		return m_OnStartGetWANTypeCBHandler;
  	}
    
  	//开始GetWANTypeCB回调, 此时Device.Detect已经进入轮询, 需调用CPEWANManage.startPollPollGetWANType()开始轮询
    private ZCallback m_OnStartGetWANTypeCB = new ZCallback(){

		@Override
		public void handleMessage(ZNetResult result) {
			
			//解析回调结果
			ZResponse response = ZResponse.parseResponse(result.response);
			
			// A null or unsuccessful reply to the Status 0 write stops at once and reports the
			// null type that tryGetWANType has just set. A successful reply begins polling.
			if (null != response
					&& response.getResult())
			{
				//调用检测接口
				CPEWANManage.this.startPollPollGetWANType();
			}
			else
			{
				stopPollPollGetWANType();
			}
		
		}
    	
    };
    
    /**
     * 尝试检测WAN环境类型, 结果为WANDetectType
     * @param listener 回调接口
     */
    public void tryGetWANType(GetWANTypeListener listener)
    {
    	m_GetWANTypeListener = listener;
    	// Clearing the previous result first stops the listener from getting a type left over from
    	// an earlier run.
    	m_EnvWANType = null;
    	
    	/*
    	 * WAN类型(上网方式)
		Device.Detect.Status 轮询检测(0启动或1完成)
		Device.Detect.Type 链接类型 INT(
							0 DetUnKnown 未知错误
							1 DetNetError 网络错误
							2 DetNoLine 没接线
							3 DetDHCP 检测到dhcp线路
						    4 DetPPPoE 检测到PPPoE 线路
							5 DetStatic 检测到 Static静态IP
    	 */

		//Device.Detect.参数
		Map<String,  Map<String, String>> mapParmSysInfo = new HashMap<String, Map<String, String>>();
		Map<String, String> parmDetect = new HashMap<String, String>();
		
		//设置为0启动检测
		parmDetect.put("Status", "0");
		
		mapParmSysInfo.put("Device.Detect", parmDetect);
		
		// Writing Status "0" starts detection on the device. The reply goes to
		// m_OnStartGetWANTypeCB, and it must succeed before any polling begins.
		CPEWANManage.this.m_CPEDevice.callSetParmMethod(mapParmSysInfo, getOnStartGetWANTypeCBHandler());
    }
    
    //获取SetWANConfigCB的Handler
    private Handler m_OnSetWANConfigCBHandler = null;
  	/**
  	 * Caches the handler that receives replies to Device.Connect.1 writes.
  	 */
  	protected Handler getOnSetWANConfigCBHandler() {
  		if (m_OnSetWANConfigCBHandler == null)
  			m_OnSetWANConfigCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWANConfigCB);
  		return m_OnSetWANConfigCBHandler;
  	}
    
  //SetWANConfigCB回调
    private ZCallback m_OnSetWANConfigCB = new ZCallback(){

		@Override
		public void handleMessage(ZNetResult result) {
			
			// The listener gets both the parsed success flag and result.getCode(), and the code is
			// passed through even when the request succeeded.
			boolean ret = onSetWANConfigResult(result);
			
			if (m_SetWANConfigListener != null)
            	m_SetWANConfigListener.onSetWANConfigResult(ret, result.getCode());
			
		}
    	
    };
    
    /**
     * 设置WAN配置
     * @param wan wan配置信息
     * @param listener 回调接口
     */
	public void trySetWANConfig(CPEWAN wan, SetWANConfigListener listener)
    {
		// wan and its WAN type must not be null, because the type value is read unconditionally on
		// the way into the parameter map.
		m_SetWANConfigListener = listener;

		//Device.Connect.1.参数
		Map<String,  Map<String, String>> mapParmSysInfo = new HashMap<String, Map<String, String>>();
		Map<String, String> parmDevConnect = new HashMap<String, String>();

		//WAN类型: 1:宽带拨号(PPPoE), 2:动态获取(DHCP), 3:静态分配(Static)
		//Static : 静态分配, 设置IP地址、掩码、网关、DNS1、DNS2
		//Dynamic : 动态获取, 无额外参数
		//PPPoE : 宽带拨号, 设置UserName、Password
		parmDevConnect.put("Type", String.valueOf((wan.getWANType().getWANTypeValue())));
    	// Only the fields for the chosen type are sent. PPPoE adds Username and Password, Static
    	// adds IPAddress, SubnetMask, Gateway, Dns1 and Dns2, and DHCP or UnKnown send Type alone,
    	// so a DHCP CPEWAN produces just Type "2".
    	if (wan.getWANType() == WANType.PPPoE)
    	{
    		parmDevConnect.put("Username", wan.getUserName());
    		parmDevConnect.put("Password", wan.getPassword());
    	}
    	else if(wan.getWANType() == WANType.Static)
    	{
    		parmDevConnect.put("IPAddress", wan.getIPAddress());
    		parmDevConnect.put("SubnetMask", wan.getSubnetMask());
    		parmDevConnect.put("Gateway", wan.getGateway());
    		parmDevConnect.put("Dns1", wan.getDns1());
    		parmDevConnect.put("Dns2", wan.getDns2());
    	}
    	else if(wan.getWANType() == WANType.DHCP)
    	{
    	}
		
		mapParmSysInfo.put("Device.Connect.1", parmDevConnect);	
		
		CPEWANManage.this.m_CPEDevice.callSetParmMethod(mapParmSysInfo, getOnSetWANConfigCBHandler());
    }
	
	private GetWanSpeedListener m_getWanSpeedListener=null;
	private SetWanSpeedListener m_setWanSpeedListener = null;
	 /**
     * 路由网络测速回调接口
     * 
     */
    public static interface GetWanSpeedListener {
        /**测速结果回调方法*/
        public void onGetWanSpeed(int value,int statusCode);
    }
    
    /**
     * 回调接口
     *
     */
    public static interface SetWanSpeedListener {

        public void onSetWanSpeed(boolean flag);
    }
    
    private Handler m_onGetWanSpeedHandler = null;
    /**
     * Reads only Device.SpeedDiag.level, and m_OnGetWanSpeedCb decodes the reply.
     */
    public void getWanSpeed(GetWanSpeedListener listener){
    	m_getWanSpeedListener = listener;
    	Map<String, List<String>> parmList = new HashMap<String, List<String>>();
		List<String> instList = new ArrayList<String>();
		instList.add("level");
		parmList.put("Device.SpeedDiag", instList);
		m_CPEDevice.callGetParmMethod(parmList, onGetWanSpeedHandler());
    }
    
    protected Handler onGetWanSpeedHandler() {
		if(null==m_onGetWanSpeedHandler)
		{
			m_onGetWanSpeedHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetWanSpeedCb);
		}
		return m_onGetWanSpeedHandler;
	}
	
	private ZCallback m_OnGetWanSpeedCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult result) throws ZException {
			// A missing result or body counts as a server timeout: the user is notified and the
			// listener gets level 4 with ERROR.
			if ((null == result || null == result.response)) {
				
				LogUtils.logd("RouterSecurityManage","response null!");
				ZNotify.Notify(serverTimeout);
				if(m_getWanSpeedListener != null)
	     	   	{
					
					m_getWanSpeedListener.onGetWanSpeed(4,RouterToolStatus.ERROR);
	     	   	}
				return;
			}
			
			//仅当返回结果中没有Device.SpeedDiag时视为不支持
			boolean enable = true;
			// level starts at 4 and enable at true, so these are reported whenever the reply
			// cannot be read. A non-OK result type, an unsuccessful response, or a missing or
			// unparsable level all give level 4 with SUPPORT.
			int level = 4;
			if (result != null && result.response != null) {

				if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK)
				{
					
					ZGetParmResponse response = ZGetParmResponse.parseResponse(result.response);
					
					if (response != null && response.getResult())
					{
						Map<String, Map<String, String>> parmList = response.getInstParmList();
						if (parmList!=null) 
						{
							try	{								
								Map<String, String> instParmLst = parmList.get("Device.SpeedDiag");
								if (instParmLst != null) 
								{
									// A level of "2" gives 2 with SUPPORT. setWanSpeedInfo lists
									// the level codes.
									level = Integer.valueOf(instParmLst.get("level"));
								}
								else
								{
									// Only a successful reply that lacks the Device.SpeedDiag
									// instance marks the feature unsupported, which gives level 4
									// with NOSUPPORT.
									enable = false;
								}
							} catch (Exception e) 	{
								e.printStackTrace();
							}
						}
					}				
				}
				else
				{
					Log.w("onGetWLANScheduleResult", "Result " + result.resultTpe.name());	
				}
				if(m_getWanSpeedListener != null)
	     	   	{
					int statusCode = enable?RouterToolStatus.SUPPORT:RouterToolStatus.NOSUPPORT;
	     	   	    m_getWanSpeedListener.onGetWanSpeed(level,statusCode);
	     	   	}
			}
		}
		
	};
	
	/**
	 * 设置测速
	 * @param enable  Device.SpeedDiag.enable 参数值
	 */
    public void setWanSpeedInfo(String enable,SetWanSpeedListener listener)
    {
		// enable is sent as given, with no check that it is "0" or "1".
		m_setWanSpeedListener = listener;
		
		 /*
		Device.SpeedDiag.enable	是否开启测速	INT enum UINT { 0,1 } 0关闭测速
		Device.SpeedDiag.level	测速等级	UINT
1:100M 带宽；
(100M) 2:200M 带宽；
(200M) 3:500M 带宽；
(500M) 4:1000M 带宽；
(1000M)
    */
		Map<String, Map<String, String>> parmList = new HashMap<String, Map<String, String>>();
		/*************    Device.SpeedDiag   *****************/
		Map<String, String> parmDeviceSpeedDiag = new HashMap<String, String>();
		parmDeviceSpeedDiag.put("enable", enable);//开启测速    0,1 0关闭测速
		
		parmList.put("Device.SpeedDiag", parmDeviceSpeedDiag);
		m_CPEDevice.callSetParmMethod(parmList, onSetWanSpeedHandler());
    }
    
    private Handler m_onSetWanSpeedHandler = null;
    protected Handler onSetWanSpeedHandler() {
		if(null==m_onSetWanSpeedHandler)
		{
			m_onSetWanSpeedHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWanSpeedCb);
		}
		return m_onSetWanSpeedHandler;
	}
	
    private ZCallback m_OnSetWanSpeedCb = new ZCallback()
    {

		@Override
		public void handleMessage(ZNetResult result) throws ZException {
			
			// rResult starts false, so a missing body and an unsuccessful response both report
			// false. An unsuccessful response also shows the device's business error through
			// promptResultError.
			boolean rResult = false;	
			if ((null == result || null == result.response)) {
				
				ZNotify.Notify(serverTimeout);
				if(m_setWanSpeedListener != null)
	     	   	{
					
					m_setWanSpeedListener.onSetWanSpeed(rResult);
	     	   	}
				return;
			}

			if (result != null && result.response != null) {
					ZResponse response = ZResponse.parseResponse(result.response);
					if(response.getResult()){
						rResult = true;
					}else{
						promptResultError(response);
					}
				}
				
				if(m_setWanSpeedListener != null)
	     	   	{
	     	   	    m_setWanSpeedListener.onSetWanSpeed(rResult);
	     	   	}	
		}

		
	};
	/**
	 * Shows businessError followed by the error's Business id when that id is not empty, or
	 * businessError alone otherwise. Nothing is shown when the response carries no error object.
	 */
	private void promptResultError(ZResponse response){
		ZError error = response.getError();
		if (null != error)
		{
			String errors = businessError;
			if(!TextUtils.isEmpty(error.getErrorId("Business"))){
				errors+=error.getErrorId("Business");
			}
			ZNotify.Notify(errors);
		}
	}
	
	/**
	 * The bridge and wifi-up requests reuse SetWanSpeedListener to report a single success flag.
	 */
	private SetWanSpeedListener setBridgeListener=null;
    private Handler m_onSetBridgeHandler = null;
    protected Handler onSetBridgeHandler() {
		if(null==m_onSetBridgeHandler)
		{
			m_onSetBridgeHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetBridgeCb);
		}
		return m_onSetBridgeHandler;
	}
	
    private ZCallback m_OnSetBridgeCb = new ZCallback()
    {

		@Override
		public void handleMessage(ZNetResult result) throws ZException {
			
			boolean rResult = false;	
			if ((null == result || null == result.response)) {
				ZNotify.Notify(serverTimeout);
				if(setBridgeListener != null)
	     	   	{
					setBridgeListener.onSetWanSpeed(rResult);
	     	   	}
				return;
			}
			// A TCP send that times out counts as success. Only a timeout that still carries a
			// response reaches this branch, because one with a null response was already reported
			// as false above.
			if (result != null && result.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
	    			&& result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
	    			//桥接没有结果返回
	    			if (setBridgeListener != null)
	    				setBridgeListener.onSetWanSpeed(true);
	    			return;
	    		}
			if (result != null && result.response != null) {
					ZResponse response = ZResponse.parseResponse(result.response);
					if(response.getResult()){
						rResult = true;
					}else{
						promptResultError(response);
					}
				}
			if(setBridgeListener != null)
	     	{
	     	   	setBridgeListener.onSetWanSpeed(rResult);
	     	}
			// Clearing the listener means any later reply on this handler reports to nobody until
			// setWanBridge is called again.
			setBridgeListener=null;
		}
	};
	
	public void setWanBridge(SetWanSpeedListener listener,JSONArray parm)
    {
		setBridgeListener = listener;
		// Sends a prebuilt JSON array of parameters instead of a map, and passes the extra
		// arguments to CPEDevice as given.
		m_CPEDevice.callSetParmMethod(parm, onSetBridgeHandler(),10,false,false);
		
    }
    
    private SetWanSpeedListener setWifiUpListener=null;
    private Handler m_onSetWifiUpHandler = null;
    protected Handler onSetWifiUpHandler() {
		if(null==m_onSetWifiUpHandler)
		{
			m_onSetWifiUpHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWifiUpCb);
		}
		return m_onSetWifiUpHandler;
	}
	
    private ZCallback m_OnSetWifiUpCb = new ZCallback()
    {

		@Override
		public void handleMessage(ZNetResult result) throws ZException {
			
			boolean rResult = false;	
			if ((null == result || null == result.response)) {
				ZNotify.Notify(serverTimeout);
				if(setWifiUpListener != null)
	     	   	{
					setWifiUpListener.onSetWanSpeed(rResult);
	     	   	}
				return;
			}
			// Mirrors the bridge callback: a TCP timeout with a response present counts as
			// success.
			if (result != null && result.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP
	    			&& result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
	    			//超时无结果返回时视为成功
	    			if (setWifiUpListener != null)
	    				setWifiUpListener.onSetWanSpeed(true);
	    			return;
	    		}
			if (result != null && result.response != null) {
					ZResponse response = ZResponse.parseResponse(result.response);
					if(response.getResult()){
						rResult = true;
					}else{
						promptResultError(response);
					}
				}
			if(setWifiUpListener != null)
	     	{
	     	   	setWifiUpListener.onSetWanSpeed(rResult);
	     	}
			// Cleared after reporting, so a later reply on this handler reaches no listener until
			// setWanWifiUp sets one again.
			setWifiUpListener=null;
		}
	};
	
	/**
	 * Follows the same flow as setWanBridge, with the reply handled by m_OnSetWifiUpCb.
	 */
	public void setWanWifiUp(SetWanSpeedListener listener,JSONArray parm)
    {
		setWifiUpListener = listener;
		m_CPEDevice.callSetParmMethod(parm, onSetWifiUpHandler(),10,false,false);
		
    }
}
