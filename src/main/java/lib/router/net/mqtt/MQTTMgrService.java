/*
 * Manages one MQTT client per session id and tracks each request sent through them until a reply,
 * a timeout or a send failure is reported to that request's own Handler. Callers register a client
 * with createMQTTClient, open it with connect or startConnect, then pass requests to sendMessage,
 * whose Messenger hands them to IncomingHandler on a dedicated thread. IncomingHandler records
 * each request in g_Message under its id and then publishes or subscribes. SendMessageTOUi matches
 * a JSON reply to a pending request by its "id", and TimeOutRunnable sweeps g_Message every five
 * seconds to report expired requests and retry stale ones. g_Message is shared by all these paths
 * and is guarded by synobj.
 */
package lib.router.net.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.router.logic.SmartAPI;
import lib.router.net.irouter_Message;
import lib.router.util.LogUtils;
import lib.router.util.ZNetResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MQTTMgrService extends Service {
    public static String SERVICE_NAME = "lib.router.net.mqtt.MQTTMgrService";
    public static String TAG = MQTTMgrService.class.getSimpleName();
    private String MQTT_THREAD = "MQTT_Thread";
    HandlerThread mqttHandlerThread=null;
    private  Handler mqttThreadHandler = null;
    private Looper mMqttHandlerLooper = null;

    /**
     * Pending requests keyed by irouter_Message.id; a second request with the same id replaces the
     * first.
     */
    private Map<Integer, irouter_Message> g_Message = new HashMap<Integer, irouter_Message>();

    private ConnectivityManager connectmgr = null;

    /**
     * Lock for every compound read or write of g_Message, held by IncomingHandler, both runnables
     * and getAndRemoveMessage.
     */
    private Object synobj = new Object();

    private MqttServiceBinder mqttServiceBinder;

    private Messenger mExternalMessenger = null;
    /**
     * Concurrent because it is read on the MQTT thread and, through the receiver, on the main
     * thread; an empty session id is never inserted.
     */
    private   Map<String,MQTTClient> mqttClientMap = new ConcurrentHashMap<String, MQTTClient>();
    private TimeOutRunnable timeOutRunnable = null;
    private TimeImmediatelyRunnable timeImmediatelyRunnable = null;
    /**
     * Sweep period in seconds; IncomingHandler also divides each request's timeOut by it.
     */
    private int THREAD_TIME_OUT = 5;//(s)

    private Handler uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==1){
                irouter_Message msgobj=(irouter_Message)msg.obj;
            }
            return true;
        }
    });

    /**
     * The handler thread must be started and its Looper taken before the Handler, Messenger and
     * first sweep are built on it, so that requests and sweeps all run one at a time on that
     * thread.
     */
    public void onCreate() {

        mqttServiceBinder = new MqttServiceBinder(this);
        mqttHandlerThread = new HandlerThread(MQTT_THREAD);
        mqttHandlerThread.start();
        mMqttHandlerLooper = mqttHandlerThread.getLooper();
        mqttThreadHandler = new Handler(mMqttHandlerLooper);
        mExternalMessenger = new Messenger(new IncomingHandler(mMqttHandlerLooper));
        connectmgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        timeOutRunnable = new TimeOutRunnable();
        // The first sweep runs 5000 ms after creation, and each run reposts itself.
        mqttThreadHandler.postDelayed(timeOutRunnable, THREAD_TIME_OUT * 1000);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // Screen-on and connectivity broadcasts make every client reconnect when a network is up;
        // disConnectAll unregisters this receiver.
        registerReceiver(receiver, filter);
        timeImmediatelyRunnable = new TimeImmediatelyRunnable();
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return mqttServiceBinder;
    }

    @Override
    public void onDestroy() {
        LogUtils.logd(TAG,"Service destroyed ");
        // The sweep is removed before the thread quits, and the clients are disconnected with
        // disconnect(false) afterwards.
        if(mqttThreadHandler!=null&&timeOutRunnable!=null){
            mqttThreadHandler.removeCallbacks(timeOutRunnable);
        }
        if(mqttHandlerThread!=null){
            mqttHandlerThread.quit();
        }
        for(MQTTClient mqttClient: mqttClientMap.values()){
                mqttClient.disconnect(false);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Re-sends a stored request on its session's client in a new MQTTPacket stamped with the
     * current time, passing 1 where IncomingHandler passes msg.arg1. It does nothing when the
     * request lacks a body or session id, or when no client exists for the session.
     */
    private void reTrayPublish(irouter_Message msgobj){
        if (msgobj == null)
            return;

        final irouter_Message message = msgobj;

        final String sessionid;
        String payLoadmsg = "";
        int msgid = -1;

        if (msgobj != null) {
            if(msgobj.request != null && msgobj.strSessionId != null){
                payLoadmsg = msgobj.request.toString();
                LogUtils.logd(TAG,payLoadmsg);
                msgid = msgobj.id;
                sessionid=msgobj.strSessionId;
            } else {
                sessionid="";
            }
        } else {
            sessionid="";
        }

        // A request without a session id gets "", which never matches because createMQTTClient
        // refuses empty ids.
        if(mqttClientMap.containsKey(sessionid)){
            MQTTClient mqttClient = mqttClientMap.get(sessionid);
            if (mqttClient != null && payLoadmsg != null && !payLoadmsg.isEmpty()) {
                MQTTPacket payLoad = new MQTTPacket(payLoadmsg.getBytes(), msgid, System.currentTimeMillis());
                mqttClient.publish(payLoad,1,message);
            }
        }
    }

    /**
     * One shared runnable holds the session id, so two calls made before it runs both retry the
     * later session, once for each post.
     */
    public void SendImmediatelyMessage(String sessionId) {
        try {
            timeImmediatelyRunnable.setSessionId(sessionId);
            mqttThreadHandler.post(timeImmediatelyRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Boolean haveMessage(Integer id) {
        return g_Message.containsKey(id);
    }

    /**
     * Returns null when the id is not pending; otherwise returns the request and drops it, so
     * later replies or sweeps no longer see it.
     */
    private irouter_Message getAndRemoveMessage(Integer id) {
        irouter_Message message = null;
        synchronized (synobj) {
            try {
                if (g_Message.containsKey(id)) {
                    message = g_Message.get(id);
                    try {
                        g_Message.remove(id);
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
                message = null;
            }
        }
        return message;
    }
    /**
     * The message is processed on the MQTT thread by IncomingHandler. Its what selects subscribe
     * (0) or publish (1), obj must be an irouter_Message, and arg1 is passed on to the client. The
     * method returns false only when send throws RemoteException.
     */
    public Boolean sendMessage(Message message) {
        try{
            mExternalMessenger.send(message);
        }catch(RemoteException e){
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * A second call throws from unregisterReceiver, because onCreate registers the receiver only
     * once.
     */
    public void disConnectAll(){
        for(MQTTClient mqttClient: mqttClientMap.values()){
            mqttClient.disconnect(false);
        }
        unregisterReceiver(receiver);
    }
    /**
     * Returns false for a null, empty or unknown session id; otherwise it starts the connection
     * and returns true without waiting for it to complete.
     */
    public Boolean connect(String sesionId){

        MQTTClient mqttClient = getMQTTClient(sesionId);
        if(mqttClient==null){
            LogUtils.loge(TAG, sesionId + ": connect mqttClient is null");
            return  false;
        }
        mqttClient.startConnect();
        return true;
    }
    private MQTTClient getMQTTClient(String sessionid){

        if(sessionid==null || sessionid.isEmpty())
            return null;

        MQTTClient mqttClient = null;
        if(mqttClientMap.containsKey(sessionid)){
            mqttClient = mqttClientMap.get(sessionid);
        }
        return mqttClient;
    }
    /**
     * Gives the same results as connect, without the log line.
     */
    public Boolean startConnect(String sessionid){

        if(sessionid==null || sessionid.isEmpty())
            return false;

        if(mqttClientMap.containsKey(sessionid)){
            MQTTClient mqttClient = mqttClientMap.get(sessionid);
            mqttClient.startConnect();
            return true;
        }
        return false;
    }

    /**
     * The client is disconnected but stays in mqttClientMap, so isCreateClient still reports it
     * and startConnect can reopen it. The method returns null for a null or empty id and false in
     * every other case.
     */
    public Boolean disConnect(String sessionid){

        if(sessionid==null || sessionid.isEmpty())
            return null;

        if(mqttClientMap.containsKey(sessionid)){
            MQTTClient mqttClient = mqttClientMap.get(sessionid);
            mqttClient.disconnect(false);
            mqttClient=null;
        }
        return false;
    }
    public Boolean isCreateClient(String sessionid){
        return sessionid != null && mqttClientMap.containsKey(sessionid);
    }

    public Boolean isClientConnected(String sessionid){
        if(sessionid != null && mqttClientMap.containsKey(sessionid)){
            MQTTClient mqttClient = mqttClientMap.get(sessionid);
            return mqttClient.isConnected();
        }
        return false;

    }

    /**
     * For a known session, this adds the Handler and replaces the publish topic but keeps the
     * original server and thread handler; otherwise it builds a client on this service's MQTT
     * thread. In both cases every entry of subtopics, which must be non-null, is added as a
     * subscription. No connection is opened here.
     */
    public void createMQTTClient(String serverTCP,String[] subtopics,String strPublishTopic,String sessionid,Handler handler){

        if(sessionid==null || sessionid.isEmpty())
            return;

        if(mqttClientMap.containsKey(sessionid)){
            MQTTClient mqttClient = mqttClientMap.get(sessionid);
            mqttClient.addHandler(handler);
            mqttClient.setStrPublish(strPublishTopic);
        }else{
            MQTTClient mqttClient=new MQTTClient(serverTCP, sessionid, strPublishTopic, this.mqttThreadHandler, handler, this);
            mqttClientMap.put(sessionid, mqttClient);
        }

        MQTTClient mqttClient = getMQTTClient(sessionid);
        if(mqttClient!=null){
            for(int i=0;i<subtopics.length;i++){
                mqttClient.addsubscribe(subtopics[i]);
            }
        }
    }

    private class TimeOutRunnable implements Runnable {

        public void run() {
            /**
             * Report and drop timed-out messages, retry pending ones older than 3 seconds,
             * then reschedule itself.
             * */
            synchronized (synobj) {
                try {
                    long curTime = System.currentTimeMillis();
                    // Ids are collected and removed after the loop, because removing entries from
                    // the HashMap while iterating its values would throw
                    // ConcurrentModificationException.
                    List<Integer> removeSession = new ArrayList<Integer>();
                    for (irouter_Message ele : g_Message.values()) {
                        if (ele.isTimeOut()) {
                            removeSession.add(ele.id);
                            if (ele.handler != null) {
                                Message callbackmsg = ele.handler.obtainMessage();
                                ZNetResult retmsg = new ZNetResult(SmartAPI.SEND_TYPE.SEND_MQTT, ele.strSessionId);

                                // An expired request counts as a connection error when its client
                                // is not connected and nSendTimes is at most zero; otherwise it
                                // counts as a plain timeout. In both cases what carries the
                                // request id and response is null.
                                if(!isClientConnected(ele.strSessionId) && ele.nSendTimes <= 0){
                                    retmsg.resultTpe = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;
                                }else{
                                    retmsg.resultTpe = ZNetResult.RESULT_TYPE.RESULT_TIMEOUT;
                                }

                                retmsg.response = null;
                                callbackmsg.what = ele.id;
                                callbackmsg.obj = retmsg;
                                ele.handler.sendMessage(callbackmsg);
                            }
                        } else {
                            // For example, a request stored at time t and still pending at a sweep
                            // at t+5000 is past the 3000 ms mark, so it is republished if
                            // bRetrySend allows.
                            if (curTime - ele.time > 3000) {
                                if (ele.bRetrySend()) {
                                    reTrayPublish(ele);
                                }
                            }
                        }
                    }

                    for (int i = 0; i < removeSession.size(); i++) {
                        g_Message.remove(removeSession.get(i));
                    }
                } catch (Exception e) {

                }
            }

            // This runs outside the try and the lock, so the sweep keeps rescheduling even after
            // an exception in the loop.
            mqttThreadHandler.postDelayed(timeOutRunnable,
                    THREAD_TIME_OUT * 1000);

        }

    }
    /**
     * Republishes at once each pending request of one session that is flagged by getImmediately,
     * still subject to bRetrySend.
     */
    private class TimeImmediatelyRunnable implements Runnable{

        private String sessionId;

        public void setSessionId(String id){
            sessionId = id;
        }
        public void run(){
            synchronized (synobj) {
                try {
                    if(sessionId!=null) {
                        for (irouter_Message ele : g_Message.values()) {
                            if (ele.strSessionId.equals(sessionId) && ele.getImmediately()) {
                                if (ele.bRetrySend()) {
                                    reTrayPublish(ele);
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    LogUtils.loge(TAG,"SendImmediatelyMessage error");
                }
            }
        }
    }
    /**
     * Parses the reply and reads its integer "id". If a request with that id is pending, the
     * request is removed, the JSON is stored as its response, and RESULT_OK is sent to its Handler
     * with what set to the id. Replies with no pending id are dropped, and a missing or
     * non-integer "id" ends in the JSONException branch.
     */
    public void SendMessageTOUi(String strUiResponseString) {
        LogUtils.logd(TAG,strUiResponseString);
        JSONObject response = null;
        try {
            response = new JSONObject(strUiResponseString);
            int sessionid = response.getInt("id");
            if (haveMessage(sessionid)) {
                irouter_Message message = getAndRemoveMessage(sessionid);
                if (message != null) {
                    message.response = response;
                    if (message.handler != null) {
                        Message callbackmsg = message.handler.obtainMessage();
                        ZNetResult retmsg = new ZNetResult(SmartAPI.SEND_TYPE.SEND_MQTT, message.strSessionId);
                        retmsg.resultTpe = ZNetResult.RESULT_TYPE.RESULT_OK;
                        retmsg.response = response;
                        /*
                         * use message ID define request type
                         * */
                        callbackmsg.what = message.id;
                        callbackmsg.obj = retmsg;
                        message.handler.sendMessage(callbackmsg);
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }catch (Exception e){
            LogUtils.logd(TAG,"SendirouterMessageTOUi exception");
        }
    }



    class IncomingHandler extends Handler{
        public IncomingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg){
            try{
                Boolean bSend = false;
                // Any obj that is not an irouter_Message fails this cast, and the outer catch logs
                // it.
                irouter_Message msgobj = (irouter_Message)msg.obj;
                String sessionid;
                String payLoadmsg = "";
                int msgid = -1;

                if(msgobj!=null) {
                    if(msgobj.request != null && msgobj.strSessionId != null){
                        payLoadmsg = msgobj.request.toString();
                        LogUtils.logd(TAG,payLoadmsg);
                        msgid = msgobj.id;
                        sessionid=msgobj.strSessionId;
                    } else {
                        sessionid="";
                    }
                } else {
                    sessionid = "";
                }

                // When no client exists for the session, bSend stays false and the failure report
                // below runs.
                if (mqttClientMap.containsKey(sessionid)) {
                    MQTTClient mqttClient = mqttClientMap.get(sessionid);
                    synchronized (synobj) {
                        // Integer division: a timeOut of 12 becomes 12/5+1 = 3, or 4 when the
                        // client is not yet connected; a timeOut of 0 becomes 1.
                        msgobj.timeOut = msgobj.timeOut / THREAD_TIME_OUT + 1;
                        if(!mqttClient.isConnected()){
                            msgobj.timeOut++;
                        }
                        msgobj.time = System.currentTimeMillis();
                        // The request is stored before the send so SendMessageTOUi can match a
                        // reply that arrives early; the failure branch below removes it again.
                        g_Message.put(msgid, msgobj);
                        // Any what other than 0 or 1 leaves bSend false, so the request is stored,
                        // then removed and reported as a connection error.
                        switch(msg.what){
                            case 0:
                                if(mqttClient!=null&&payLoadmsg!=null&&!payLoadmsg.isEmpty()){
                                    bSend = mqttClient.subscribe(payLoadmsg, msg.arg1);
                                }
                                break;
                            case 1:
                                if(mqttClient!=null&&payLoadmsg!=null&&!payLoadmsg.isEmpty()){
                                    MQTTPacket payLoad = new MQTTPacket(payLoadmsg.getBytes(), msgid, System.currentTimeMillis());
                                    bSend=mqttClient.publish(payLoad,msg.arg1,msgobj);
                                }
                                break;
                            default:
                                break;
                        }

                    }

                }

                if(msgobj!=null) {
                    if (!bSend) {
                        LogUtils.logd(TAG,
                                "sendMessage fail:" + msgid);
                        getAndRemoveMessage(msgid);
                        msgobj.response = null;
                        if (msgobj.handler != null) {
                            Message callbackmsg = msgobj.handler.obtainMessage();
                            ZNetResult retmsg = new ZNetResult(SmartAPI.SEND_TYPE.SEND_MQTT,

                                    msgobj.strSessionId);
                            retmsg.resultTpe = ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR;

                            retmsg.response = null;
                            // Failure callbacks here carry the message id in what.
                            callbackmsg.what = msgid;
                            callbackmsg.obj = retmsg;
                            msgobj.handler.sendMessage(callbackmsg);

                        }
                    } else {
                        LogUtils.logd(TAG,
                                "sendMessage success:" + msgid);
                    }
                }

            } catch (Exception e) {
                LogUtils.loge(TAG,"Exception in handle message", e);
            }
        }
    }
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)
                    || ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

                boolean isOpen = isNetworkAvailable();

                LogUtils.logd(TAG,"Network change event happened. Network connected : " +
                        isOpen);

                if(isOpen){
                    for(MQTTClient mqttClient : mqttClientMap.values()) {
                        LogUtils.logd(TAG, "mqtt name: " + mqttClient.toString());
                        // Runs for every client, whether or not it is currently connected.
                        mqttClient.reStartConnect();
                    }
                }

            }
        }
    };
    /**
     * Returns true only when an active network exists and is both available and connected. Any
     * exception, or a missing ConnectivityManager, gives false, and the manager is fetched again
     * if it is null.
     */
    public boolean isNetworkAvailable(){
        try{
            if(connectmgr == null){
                connectmgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            }

            if(connectmgr != null){
                NetworkInfo info = connectmgr.getActiveNetworkInfo();
                if(info != null && info.isAvailable() && info.isConnected())
                    return true;
            }

        }catch(Exception e){

        }
        return false;
    }

}
