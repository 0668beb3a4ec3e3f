/*
 * Base Handler callback that extracts a ZNetResult from each message, updates the current device's
 * online flag for MQTT results, forwards failures to a shared error handler, and then hands the
 * result to the subclass. The error handler is static, so one registration applies to every
 * ZCallback until it is unset. A ZException from the subclass goes to the UI handler with its user
 * tips.
 */
package lib.router.util;

import android.os.Handler;
import android.os.Message;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;
import lib.router.logic.SmartAPI;

public abstract class ZCallback implements Handler.Callback {
	private static Handler m_OnErrorCallbackHandler = null;
	
	public static void setOnErrorCallbackHandler(Handler handler) {
		m_OnErrorCallbackHandler = handler;
	}
	
	public static void unSetOnErrorCallbackHandler() {
		m_OnErrorCallbackHandler = null;
	}
	
	public ZCallback() {
	}
	
	@Override
	public boolean handleMessage(Message msg) {		
		try
        {  
	        ZNetResult Result = ZUtil.getZNetResultFromMsg(msg);
	        if(null != Result){
	        	if (Result.getSendType() == SmartAPI.SEND_TYPE.SEND_MQTT) {
			                
			        CPEDevice dev = CPEManage.getInstance().getCurrentCPEDeivce(); 
			        String sessionid = Result.getMqttSessionId();
					// The online flag changes only when the result's session id matches the
					// current device's session; replies for other sessions leave it untouched.
					if (null != dev && null != dev.getMqttSession() && null != sessionid && sessionid.equals(dev.getMqttSession())) {
						
						if (Result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
							dev.setOnline(true);
						} else {
							dev.setOnline(false);
						}
					}
	        	}
	        	// A result that isn't OK, or whose response carries an error, is reposted with the
	        	// same what and obj. The subclass still receives it afterwards.
	        	if (null != m_OnErrorCallbackHandler && (ZNetResult.RESULT_TYPE.RESULT_OK != Result.resultTpe || (null != Result.getZResponse() && null != Result.getZResponse().getError()))) {
					m_OnErrorCallbackHandler.sendMessage(m_OnErrorCallbackHandler.obtainMessage(msg.what, msg.obj));
				}
	        	handleMessage(Result);
	        } else {
	        	LogUtils.loge("ZCallback", "Result is NULL!");
	        }
            
            // True even when no result could be extracted, so the message is treated as handled.
            return true;
        }
        catch (ZException e)
        {
        	e.getMessage();
			Handler uiHandler = RouterWorkThread.getInstance().getUIHandler();
			if (null != uiHandler) {
				uiHandler.sendMessage(uiHandler.obtainMessage(239544737, e.getUserTips()));
			}
            return true;
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            return false;
        }
	}
	
	/*处理返回的逻辑消息*/
	public abstract void handleMessage(ZNetResult Result) throws ZException;
}
