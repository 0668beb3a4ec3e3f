/*
 * Builds JSON-RPC 2.0 requests and sends them to the router. Each buildMessage overload draws a
 * fresh id from a shared synchronized counter, wraps the request envelope together with its
 * handler, target and timeout in an irouter_Message, and returns it in the obj field of a pooled
 * android.os.Message. SendMessage then hands that Message to the MQTT service or to a TCP task,
 * and searchDevice starts a LAN search on its own AsyncTask. The caller's Handler travels inside
 * the irouter_Message.
 */
package lib.router.logic;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import lib.router.net.NetUtils;
import lib.router.net.irouter_Message;
import lib.router.net.tcp.TCPAesData;
import lib.router.net.tcp.TCPGetData;
import lib.router.net.udp.DeviceSearchTask;
import lib.router.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能sdk接口类,1.构建消息;2发送消息
 *
 */
public class SmartAPI {

	/**
	 * Fallback timeout applied by every buildMessage overload when the caller passes zero or a
	 * negative value, so timeout 0 becomes 8.
	 */
	private  static  int default_timeout=8;
    //构造静态变量,递增的id
    @SuppressLint("UseValueOf")
	private  static  Integer id= new Integer(0);
    //发送类型定义
    public enum SEND_TYPE {
        SEND_AUTO,
        SEND_HTTPS,
        SEND_TCP,
        SEND_MQTT,
        SEND_UDP,
        SEND_ALL
	}
	//搜索局域网设备
    public  static void searchDevice(Handler handler) {
		// Runs on AsyncTask.SERIAL_EXECUTOR, so the search waits behind any other serial AsyncTask
		// in the process.
		DeviceSearchTask task = new DeviceSearchTask();
		irouter_Message requestMessage = new irouter_Message(handler, 10);
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,new irouter_Message[] { requestMessage });
	}

    //获取自增的id
    private  static synchronized Integer getId()
    {
        // Wraps the counter so ids stay within 1..0x1000000: at 0xffffff the call returns
        // 0x1000000, and the next call resets to 0 and returns 1.
        if(id>0xffffff)
            id=0 ;
        return ++id;
    }



    //type 方法对象, timeout<=0表明用默认接口超时:8秒, encrypted是否加密, sendimmediately :true立即发送,false 不立即发送
     public  static Message buildMessage(String Type, String target, int timeout , Boolean encrypted,  Boolean sendimmediately, JSONObject params, Handler msgHadler )
     {

         // Only this overload passes encrypted and sendimmediately on to the irouter_Message; the
         // others use constructors without them.
         Message tmp=Message.obtain();
         JSONObject jsonquest=new JSONObject();
         // The local id shadows the static counter; the same value goes into the JSON as a string
         // and into irouter_Message as an int.
         Integer id=getId();
         try {
             jsonquest.put("jsonrpc", "2.0");

             jsonquest.put("id",  id.toString());
             jsonquest.put("method",Type);
             jsonquest.put("params",params);
             if(timeout<=0)
                 timeout=default_timeout;
             irouter_Message netMsg=new irouter_Message(msgHadler, target, id.intValue(), encrypted,timeout,  jsonquest );
             netMsg.sendImmediately(sendimmediately);
             tmp.obj=netMsg;
             return tmp;

         } catch (JSONException e) {
             e.printStackTrace();
             return null;
         }

    }
    /**
     * Same envelope as above, but the target is passed on without the encryption or
     * send-immediately flags.
     */
    public static  Message buildMessage(String Type,String  target, int timeout,JSONObject params, Handler msgHadler )
    {
        Message tmp=Message.obtain();
        JSONObject jsonquest=new JSONObject();
        Integer id=getId();
        try {
            jsonquest.put("jsonrpc", "2.0");

            jsonquest.put("id",  id.toString());
            jsonquest.put("method",Type);
            jsonquest.put("params",params);
            if(timeout<=0)
                timeout=default_timeout;
            irouter_Message netMsg=new irouter_Message(msgHadler, target, id.intValue(),timeout,  jsonquest );

            tmp.obj=netMsg;
            return tmp;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * JSONArray variant: params is put into the envelope as an array rather than an object.
     */
    public static  Message buildMessage(String Type, String  target, int timeout, JSONArray params, Handler msgHadler )
    {
        Message tmp=Message.obtain();
        JSONObject jsonquest=new JSONObject();
        Integer id=getId();
        try {
            jsonquest.put("jsonrpc", "2.0");

            jsonquest.put("id",  id.toString());
            jsonquest.put("method",Type);
            jsonquest.put("params",params);
            if(timeout<=0)
                timeout=default_timeout;
            irouter_Message netMsg=new irouter_Message(msgHadler, target, id.intValue(),timeout,  jsonquest );

            tmp.obj=netMsg;
            return tmp;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    //构造irouter信息
    public static Message buildMessage( String Type, String  target, int did, int timeout , JSONObject params, Handler msgHadler)
    {

        // The did argument goes to the irouter_Message constructor alongside the generated id, so
        // the two are separate values.
        Message tmp=Message.obtain();
        JSONObject jsonquest=new JSONObject();
        Integer id=getId();
        try {
            jsonquest.put("jsonrpc", "2.0");

            jsonquest.put("id",  id.toString());
            jsonquest.put("method",Type);
            jsonquest.put("params",params);
            if(timeout<=0)
                timeout=default_timeout;
            irouter_Message netMsg=new irouter_Message(msgHadler, target, did, id.intValue(),timeout,  jsonquest );

            tmp.obj=netMsg;
            return tmp;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as the did overload above, with array params.
     */
    public static Message buildMessage( String Type, String  target, int did, int timeout , JSONArray params, Handler msgHadler )
    {

        Message tmp=Message.obtain();
        JSONObject jsonquest=new JSONObject();
        Integer id=getId();
        try {
            jsonquest.put("jsonrpc", "2.0");

            jsonquest.put("id",  id.toString());
            jsonquest.put("method",Type);
            jsonquest.put("params",params);
            if(timeout<=0)
                timeout=default_timeout;
            irouter_Message netMsg=new irouter_Message(msgHadler, target, did, id.intValue(),timeout,  jsonquest );

            tmp.obj=netMsg;
            return tmp;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Target-less overloads build the irouter_Message from handler, id, timeout and request alone.
     */
    public static Message buildMessage( String Type, int timeout ,JSONArray params, Handler msgHadler )
    {

        Message tmp=Message.obtain();
        JSONObject jsonquest=new JSONObject();
        Integer id=getId();
        try {
            jsonquest.put("jsonrpc", "2.0");

            jsonquest.put("id", id.toString());
            jsonquest.put("method",Type);
            jsonquest.put("params",params);
            if(timeout<=0)
                timeout=default_timeout;
            irouter_Message netMsg=new irouter_Message(msgHadler, id.intValue(), timeout,  jsonquest );

            tmp.obj=netMsg;
            return tmp;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static Message buildMessage( String Type, int timeout , JSONObject params , Handler msgHadler )
    {

        Message tmp=Message.obtain();
        JSONObject jsonquest=new JSONObject();
        Integer id=getId();
        try {
            jsonquest.put("jsonrpc", "2.0");

            jsonquest.put("id",  id.toString());
            jsonquest.put("method",Type);
            jsonquest.put("params",params);
            if(timeout<=0)
                timeout=default_timeout;
            irouter_Message netMsg=new irouter_Message(msgHadler,  id.intValue(), timeout,  jsonquest );

            tmp.obj=netMsg;
            return tmp;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Routes msg by transport. For MQTT it sets what = 1 and returns the service's result. Without
     * an MQTT service, or when sending throws, it returns false. TCP always returns true
     * after handing off the message. Every other type returns false.
     */
    public static boolean SendMessage(SEND_TYPE srcType,String srcPasswd, Message msg)
    {
        if(srcType == SEND_TYPE.SEND_MQTT)
        {
            LogUtils.logd("tldg","send by mqtt");
            if( NetUtils.mqttService !=null)
            {
                try {
                    msg.what=1;
                    return NetUtils.mqttService.sendMessage(msg);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            return false;
        }
        else if(srcType == SEND_TYPE.SEND_TCP)
        {
            // srcPasswd only chooses the task: an empty or null value selects plain TCPGetData,
            // anything else TCPAesData; the password itself is not handed to either task.
            if(TextUtils.isEmpty(srcPasswd)) {
                LogUtils.logd("tldg","send by tcp ");
                // execute starts the AsyncTask and returns immediately; this method does not wait
                // for the TCP exchange.
                new TCPGetData().execute(msg);
            }
            else {
                LogUtils.logd("tldg","send by tcp with aes");
                new TCPAesData().execute(msg);
            }
            return true;
        }
        else if(srcType == SEND_TYPE.SEND_HTTPS)
        {

        }

        return false;
    }
}
