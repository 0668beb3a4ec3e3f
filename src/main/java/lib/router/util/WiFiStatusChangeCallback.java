/*
 * Handler callback that accepts only messages whose what equals SerialUID, passing arg1 as the
 * status field and any nonzero arg2 as true to OnWiFiStatusChange. A ZException from the subclass
 * is sent to the UI handler with its user tips and counts as handled. Other exceptions are printed
 * and reported as unhandled.
 */
package lib.router.util;

import android.os.Handler;
import android.os.Message;

import lib.router.logic.RouterWorkThread;

public abstract class WiFiStatusChangeCallback implements Handler.Callback {

	public final static int SerialUID = 454742812;
	
	@Override
	public boolean handleMessage(Message msg) {
		try {
			LogUtils.logd("Kevin wifi", "WiFiStatusChangeCallback begin");
			if (msg.what == SerialUID) {
				LogUtils.logd("Kevin wifi", "WiFiStatusChangeCallback end:" + msg.arg2);
				OnWiFiStatusChange(msg.arg1, (msg.arg2 != 0));
				return true;
			}
			return false;
		}  catch (ZException e) {
			e.getMessage();
			Handler uiHandler = RouterWorkThread.getInstance().getUIHandler();
			if (null != uiHandler) {
				uiHandler.sendMessage(uiHandler.obtainMessage(239544737, e.getUserTips()));
			}
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	public abstract boolean OnWiFiStatusChange(int WiFiStatusField, boolean status) throws ZException;
	
}
