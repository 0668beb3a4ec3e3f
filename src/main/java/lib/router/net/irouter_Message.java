/*
 * Holds one MQTT request: its JSON request and response, a callback Handler, a session id or a
 * destination address and port, and counters a sender uses to decide timeout and resending.
 * isTimeOut counts timeOut down by one per call. bRetrySend and bSetRetryEnd together limit a
 * message flagged SendOlyOne to a single successful hand-off to the MQTT client.
 */
package lib.router.net;

import android.os.Handler;

import lib.router.business.CPEManage;

import org.json.JSONObject;

/**
 *  irouter_Message
 *  用于MQTT请求
 * */
public class irouter_Message {

    public int id;
    public JSONObject response = null;
    public JSONObject request = null;
    /**
     * A tick count decremented by isTimeOut, not a time measured here; the default -1 makes the
     * first isTimeOut call return true.
     */
    public int timeOut = -1;
    public Handler handler = null;
    public String destAddress = null;
    public int port = -1;
    public String   strSessionId = null;
    public long  time = 0L;
    public Boolean SendOlyOne = false;
    public Boolean SendImmediately = false;

    public int nSendTimes = 0;//发送次数

    public irouter_Message(Handler callBackhandler , int time) {
        timeOut = time;
        handler = callBackhandler;
    }

    /**
     * callBackhandler:回调接口
     * strSessionId：ouid
     * time:超时
     */

    public irouter_Message(Handler callBackhandler,String strSessionId,int id,int time,JSONObject req) {
        this.id = id;
        this.strSessionId = strSessionId;
        timeOut = time;
        this.request =req;
        handler = callBackhandler;
    }

    public irouter_Message(Handler callBackhandler,String strSessionId,int id,Boolean bRepeat,int time,JSONObject req) {
        this.id = id;
        this.strSessionId = strSessionId;
        timeOut = time;
        this.request =req;
        this.handler = callBackhandler;
        // The bRepeat argument sets SendOlyOne, so passing true limits the message to one send.
        SendOlyOne=bRepeat;
    }

    public irouter_Message(Handler callBackhandler,int id,int time,JSONObject req) {
        this.id = id;
        // Uses the current device's oid as the session id when a device is selected; otherwise
        // strSessionId stays null.
        if (CPEManage.getInstance().getCurrentCPEDeivce()!=null) {
            this.strSessionId = CPEManage.getInstance().getCurrentCPEDeivce().getOid();
        }

        timeOut = time;
        this.request =req;
        handler = callBackhandler;
    }

    public irouter_Message(Handler  callBackhandler, String desIP,int port,int id,int time,JSONObject req) {
        this.id = id;
        this.destAddress = desIP;
        timeOut = time;
        this.request =req;
        handler = callBackhandler;
        this.port = port;
    }

    public Boolean isTimeOut() {
        // Post-decrement compares the old value. With timeOut 2, the calls return false, false,
        // then true, leaving timeOut at 2→1→0→-1.
        if (timeOut-- <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public int getID() {
        return id;
    }

    /**
     * 若SendOlyOne为:===true===说明此包只需发送一次，已发送过则不再发送
     * @return
     */
    public Boolean bRetrySend() {
        // Without SendOlyOne this is true on every call; with it, it stays true only until
        // bSetRetryEnd has raised nSendTimes to 1.
        if (!SendOlyOne || nSendTimes < 1) {
            return true;
        }else {
           System.out.println("===========bRetrySend : end================"+nSendTimes);
        }
        return false;
    }

    public void bSetRetryEnd() {
        // MQTTClient.publish calls this after the message has been handed to the client, which is
        // what ends resending for one-shot messages.
        this.nSendTimes ++;
        System.out.println("===========bSetRetryEnd :================"+nSendTimes);
    }

    /*表示立刻发送*/
    public void sendImmediately(Boolean b) {
        SendImmediately =b;
    }

    public Boolean getImmediately() {
        return SendImmediately ;
    }
}
