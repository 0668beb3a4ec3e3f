/*
 * Wraps a Paho asynchronous MQTT client for one session id. It connects over SSL using a bundled
 * client key store and CA, subscribes to the registered topics after each successful connect,
 * publishes to a single topic and forwards incoming payloads to the owning service. Every connect
 * attempt is one runnable posted to the MQTT thread handler. The connectMessages flag blocks a
 * second attempt while one is in flight and is cleared on success, failure, disconnect and error
 * paths. handleMqttException picks a reconnect delay by reason code, using a randomized and then
 * doubling backoff capped at 120 seconds. A partial wake lock is held for up to ten seconds while
 * a connect is pending.
 */
package lib.router.net.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import java.io.InputStream;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import lib.router.RouterSDK;
import lib.router.net.irouter_Message;
import lib.router.util.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public class MQTTClient implements MqttCallback {

    public static String TAG = "MQTTManager";
    /**
     * Static, so the SSL socket factory is built once and shared by every client instance.
     */
    private static SocketFactory factory;
    private MqttAsyncClient mqtt = null;
    private MqttConnectOptions connectOption = null;
    private String brokerHostName;
    private boolean connectUsingSSL = true;
    private String sessionId = null;
    private ConnectionCheckRunnable connChkRunnable = new ConnectionCheckRunnable();
    private Handler mqttThreadHandler = null;
    private PowerManager.WakeLock wakelock;
    private MQTTMgrService mgrSevice = null;
    private IMqttActionListener listernerConnect = null;
    /**
     * When false, both reStartConnect variants do nothing; disconnect(false) clears it and
     * startConnect sets it again.
     */
    private volatile Boolean reTryConnect = true;
    /**
     * True while a connect attempt is in flight; ConnectionCheckRunnable only proceeds when it can
     * switch this from false to true.
     */
    private volatile AtomicBoolean connectMessages = new AtomicBoolean(false);
    /**
     * Topic → whether the subscription was confirmed on the current connection; values go back to
     * false on connect, connect failure and connection loss.
     */
    private Map<String, Boolean> mapsubscribe = new HashMap<String, Boolean>();
    private String wakeLockTag = "";

    // 回调
    private Map<Handler, Boolean> connectCallBackHandler = new HashMap<Handler, Boolean>();

    private String strPublish = null;

    MQTTClient(String brokerHostName, String sessionId,
               String strPublish, Handler mqttThreadHandler, Handler handler,
               MQTTMgrService mgrSevice) {
        this.brokerHostName = brokerHostName;
        this.sessionId = sessionId;
        this.mqttThreadHandler = mqttThreadHandler;
        this.mgrSevice = mgrSevice;
        // The session id in the tag tells the wake locks of different clients apart.
        wakeLockTag = wakeLockTag + "MQTTWakeLock" + sessionId;
        this.strPublish = strPublish;
        addHandler(handler);
    }

    public void setStrPublish(String sbcWanPubish) {
        this.strPublish = sbcWanPubish;
    }

    //重连
    private int reconnectTime = 0;
    private volatile int retryCount = 0;

    /**
     * For the first five calls after a reset, or when reconnectTime is 0, the delay is random in
     * 1..10 seconds. After that it doubles on each call, capped at 120. For example, if the fifth
     * random value is 7, the next calls give 14, 28, 56, 112, 120, 120. Connect success resets
     * both counters.
     */
    private int getConnRetryTime() {
        if (reconnectTime == 0 || retryCount < 5) {
            reconnectTime = new Random().nextInt(10) + 1;
            retryCount++;
        } else {
            reconnectTime = reconnectTime * 2;
        }
        if (reconnectTime > 120) {
            reconnectTime = 120;
        } else if (reconnectTime == 0) {
            reconnectTime = new Random().nextInt(10) + 1;
        }
        return reconnectTime;
    }

    public void addHandler(Handler callBackhandler) {
        if (null != callBackhandler) {
            connectCallBackHandler.put(callBackhandler, true);
        }
    }

    public void addsubscribe(String topic) {
        if (!mapsubscribe.containsKey(topic)) {
            mapsubscribe.put(topic, false);
        }
    }

    /**
     * Marks every topic unconfirmed so SendTopic subscribes all of them again; with clean session
     * set, the broker drops subscriptions when a connection ends.
     */
    private void setResetTopic() {
        Iterator it = mapsubscribe.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            mapsubscribe.put(key, false);
        }
    }

    /**
     * Subscribes each unconfirmed topic at QoS 1; topics become confirmed only in the subscribe
     * success callback.
     */
    private void SendTopic() {
        Iterator it = mapsubscribe.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (!mapsubscribe.get(key)) {
                subscribe(key, 1);
            }
        }
    }

    private class ConnectionCheckRunnable implements Runnable {

        @Override
        public void run() {
            //connect only if we are not already in a connect runnable
            if (connectMessages.compareAndSet(false, true)) {
                connect();
            }
        }
    }

    private void connectOnMqttThread() {
        if (mqttThreadHandler != null)
            mqttThreadHandler.postAtFrontOfQueue(connChkRunnable);   //Always do connection check runnable at front of the Queue..
    }

    /**
     * Several delayed posts of the same runnable can be queued; extra runs are absorbed by the
     * connectMessages check.
     */
    private void connectOnMqttThread(long delay) {
        if (mqttThreadHandler != null)
            mqttThreadHandler.postDelayed(connChkRunnable, delay);
    }

    /**
     * Re-enables retrying before posting, so a client stopped with disconnect(false) can connect
     * again.
     */
    public void startConnect() {
        reTryConnect = true;
        connectOnMqttThread();//Post the connection runnable on mqtt thread
    }

    public void reStartConnect() {
        if (reTryConnect) {
            LogUtils.loge(TAG, "start reStartConnect");
            connectOnMqttThread(10 * 1000);
        }
    }

    /**
     * The argument is in seconds and is converted to milliseconds for postDelayed.
     */
    public void reStartConnect(int second) {
        if (reTryConnect) {
            LogUtils.loge(TAG, "start reStartConnect");
            connectOnMqttThread(second * 1000);
        }
    }

    //Check if currently connected
    public boolean isConnected() {
        if (mqtt == null) {
            return false;
        }
        return mqtt.isConnected();
    }

    /**
     * Loads the client key store from the raw resource "client" and the trust store from "ca",
     * both in BKS format, and builds a TLS context from them. On any exception the stack trace is
     * printed and the current factory is returned, which may be null, so a later call can try
     * again.
     */
    private SocketFactory getSokcFactory() {
        try {
            if (factory == null) {
                KeyStore trustStore = KeyStore.getInstance("BKS");
                KeyStore keyStore = KeyStore.getInstance("BKS");
                InputStream keyIn = mgrSevice.getResources().openRawResource(RouterSDK.getRawID("client"));
                try {
                    keyStore.load(keyIn, "KEYSTORE_PASSWORD".toCharArray());
                } finally {
                    keyIn.close();
                }
                KeyManagerFactory kmFactory = KeyManagerFactory.getInstance("X509");
                kmFactory.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());
                InputStream trustIn = mgrSevice.getResources().openRawResource(RouterSDK.getRawID("ca"));
                try {
                    trustStore.load(trustIn, "KEYSTORE_PASSWORD".toCharArray());
                } finally {
                    trustIn.close();
                }
                TrustManagerFactory tmFactory = TrustManagerFactory.getInstance("X509");
                tmFactory.init(trustStore);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // trust only certificates issued by the bundled CA
                sslContext.init(kmFactory.getKeyManagers(), tmFactory.getTrustManagers(), new SecureRandom());
                factory = sslContext.getSocketFactory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return factory;
    }

    /**
     * Options use clean session, a 100-second keep-alive and a 10-second connection timeout; they
     * are created once and reused.
     */
    private Boolean setMqttConnectOptions() {
        if (connectOption == null) {
            // Create connection spec
            connectOption = new MqttConnectOptions();
            connectOption.setCleanSession(true);
            connectOption.setKeepAliveInterval(100);
            connectOption.setConnectionTimeout(10);
            if (connectUsingSSL) {
                connectOption.setSocketFactory(getSokcFactory());
            }
        }
        // Retries factory creation when an earlier attempt left the options without a socket
        // factory.
        if (connectUsingSSL && connectOption.getSocketFactory() == null) {
            connectOption.setSocketFactory(getSokcFactory());
        }
        if (connectOption == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Not reference counted, so one release undoes any number of acquires.
     */
    private void acquireWakeLock() {
        if (wakelock == null) {
            PowerManager power = (PowerManager) mgrSevice.getSystemService(Context.POWER_SERVICE);
            wakelock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
            wakelock.setReferenceCounted(false);
        }
        wakelock.acquire();
    }

    /**
     * Duration in seconds; the timed acquire releases itself when the time runs out, and zero or
     * less falls back to an untimed acquire.
     */
    private void acquireWakeLock(int duration) {
        if (duration > 0) {
            if (wakelock == null) {
                PowerManager power = (PowerManager) mgrSevice.getSystemService(Context.POWER_SERVICE);
                wakelock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
                wakelock.setReferenceCounted(false);
            }
            wakelock.acquire(duration * 1000);
        } else
            acquireWakeLock();
        LogUtils.logd(TAG, "Wakelock Acquired");
    }

    private void releaseWakeLock() {
        if (wakelock != null && wakelock.isHeld()) {
            wakelock.release();
            LogUtils.logd(TAG, "Wakelock Released");
        }
    }

    //Connect again only if we are not already connected..
    private void connect() {
        try {
            // Clears the in-flight flag so a later attempt can run; no retry is scheduled from
            // here.
            if (mgrSevice.isNetworkAvailable() == false) {
                LogUtils.logd(TAG, "No Network Connection so should not connect");
                connectMessages.set(false);
                return;
            }
            if (setMqttConnectOptions() == false) {
                LogUtils.logd(TAG, "connectOption is null");
                return;
            }
            if (mqtt == null) {
                String connPrefix = "tcp://";
                if (connectUsingSSL) {
                    connPrefix = "ssl://";
                }
                // The broker URI is the scheme prefix plus the host name, and the session id is
                // the MQTT client id; the client is created once and reused for reconnects.
                mqtt = new MqttAsyncClient(connPrefix + brokerHostName, sessionId, null);
                mqtt.setCallback(this);
            }
            if (isConnected()) {
                return;
            }

            if (mgrSevice.isNetworkAvailable()) {
                // Ten seconds matches the connection timeout set in the options; the listener
                // releases the lock earlier on success or failure.
                acquireWakeLock(10);
                mqtt.connect(connectOption, null, getConnectListener());
                LogUtils.logd(TAG, "token.waitForCompletion....");
            } else {
                connectMessages.set(false);
            }
            //unlock will occur in either onSuccess or onFailure
        } catch (MqttSecurityException exp) {
            LogUtils.loge(TAG, "Connect exception MqttSecurityException", exp);
            connectMessages.set(false);
            handleMqttException(exp, false);
            releaseWakeLock();
        } catch (MqttException mqttexp) {
            LogUtils.loge(TAG, "Connect exception MqttException", mqttexp);
            connectMessages.set(false);
            handleMqttException(mqttexp, true);
            releaseWakeLock();
        } catch (Exception exp) {
            LogUtils.loge(TAG, "Connect exception", exp);
            connectMessages.set(false);
            reStartConnect();
            releaseWakeLock();
        }
    }

    /**
     * One listener is created lazily and reused for every connect attempt.
     */
    private IMqttActionListener getConnectListener() {
        if (listernerConnect == null) {
            listernerConnect = new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken subToken) {
                    // Success resets the backoff, resubscribes every topic, asks the service to
                    // send messages queued for this session, clears the in-flight flag and
                    // releases the wake lock.
                    reconnectTime = 0;
                    retryCount = 0;   //reset the retry count on connection success..

                    setResetTopic();
                    SendTopic(); /* 设置主题*/
                    if (null != mgrSevice) {
                        mgrSevice.SendImmediatelyMessage(sessionId);// 连成功激活，发送
                    }
                    connectMessages.set(false);
                    LogUtils.logd(TAG, "getConnectListener onSuccess");
                    releaseWakeLock();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    setResetTopic();
                    connectMessages.set(false);
                    LogUtils.logd(TAG, "getConnectListener onFailure");
                    // Schedules the next attempt with the backoff delay, so repeated failures
                    // space out up to 120 seconds.
                    reStartConnect(getConnRetryTime());
                    releaseWakeLock();
                }
            };
        }
        return listernerConnect;
    }

    /**
     * When not connected, this only starts a connect and returns true. The topic is subscribed
     * after connecting only if it was registered with addsubscribe. A true return means the
     * request was handed to the client, not that it was confirmed.
     */
    public Boolean subscribe(String Newtopic, int qos) {
        boolean subSuccess = false;
        if (!isConnected()) {
            startConnect();
            return true;
        }
        try {
            LogUtils.logd(TAG, "MQTT subscribe SERVER URL: " + mqtt.getServerURI());

            mqtt.subscribe(Newtopic, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Only topics already in the map are marked confirmed; other topics are not
                    // tracked.
                    String[] topics = asyncActionToken.getTopics();
                    for (int i = 0; i < topics.length; i++) {
                        String topic = topics[i].toString();
                        if (mapsubscribe.containsKey(topic)) {
                            mapsubscribe.put(topic, true);
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.loge(TAG, "Message delivery failed for : " + asyncActionToken.getMessageId() + ", exception : " + exception.getMessage());
                }
            });
            subSuccess = true;
        } catch (MqttPersistenceException mqttPersistenceException) {
            subSuccess = false;
        } catch (MqttException e) {
            subSuccess = false;
            reStartConnect();
            handleMqttException(e, true);
        } catch (Exception e) {
            subSuccess = false;
            reStartConnect();
        }
        return subSuccess;
    }

    /**
     * Chooses the reconnect delay from the Paho reason code. reStartConnect() waits 10 seconds,
     * the numbered variants wait that many seconds, and getConnRetryTime applies backoff. Codes
     * whose case only breaks schedule nothing, so the client stays down until startConnect or
     * reStartConnect is called elsewhere. Codes not listed use backoff.
     */
    private void handleMqttException(MqttException e, boolean forceReconnect) {
        switch (e.getReasonCode()) {
            case 0:
                LogUtils.loge(TAG, "Exception : " + e.getCause().getMessage());
                // When the cause is an unknown host, no retry is scheduled; any other cause
                // retries in 10 seconds.
                if (e.getCause() instanceof UnknownHostException) {  //Host name resolution issue.
                    LogUtils.loge(TAG, "DNS Failure , Connect using ips");
                } else {
                    reStartConnect();
                }
                break;
            case 1:
            case 2:
            case 4:
            case 5:
                break;
            case 3:
                reStartConnect();
                break;
            case 6:
                reStartConnect();
                break;
            case 32000:
                reStartConnect(2);
                break;
            case 32001:
                break;
            case 32100:
            case 32105:
            case 32106:
            case 32107:
            case 32108:
            case 32110:
            case 32111:
                break;
            case 32101:
                LogUtils.loge(TAG, "Client already disconnected.");
                reStartConnect();
                break;
            case 32102:
                reStartConnect(1);
                break;
            case 32103:
                reStartConnect(getConnRetryTime());
                break;
            case 32104:
                LogUtils.loge(TAG, "Client not connected retry connection");
                reStartConnect(2);
                break;
            case 32109:
                LogUtils.loge(TAG, "Client not connected retry connection");
                reStartConnect(getConnRetryTime());
                break;
            case 32201:
                break;
            case 32202:
                disconnect(true);
                reStartConnect();
                reStartConnect(1);
                break;
            default:
                reStartConnect(getConnRetryTime());
                break;
        }
    }

    /**
     * Returns false only when there is no network. When not connected, it starts a connect and
     * returns true without sending, and the message's send count is not raised, so bRetrySend
     * still allows resending it.
     */
    public Boolean publish(MQTTPacket msg, int qos, irouter_Message message) {
        if (mgrSevice.isNetworkAvailable() == false) {
            LogUtils.logd(TAG, "publish No Network Connection so should not connect");
            return false;
        }

        if (!isConnected()) {
            startConnect();
            return true;
        }

        boolean pubSuccess = false;
        try {
            LogUtils.logd(TAG, "MQTT publish SERVER URL: " + mqtt.getServerURI() + "  topic:"+ strPublish);
            // Publishes to the stored topic without the retained flag; the packet is passed as the
            // user context so the success callback can read its message id.
            mqtt.publish(strPublish, msg.getMessage(), qos, false, msg,
                    new IMqttActionListener() {

                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            try {
                                MQTTPacket packet = (MQTTPacket) asyncActionToken.getUserContext();
                                if (packet != null && packet.getMsgId() > 0) {
                                    Long msgId = packet.getMsgId();
                                    LogUtils.logd(TAG, "Recieved S status for msg with id : " + msgId);
                                }
                            } catch (Exception e) {
                                LogUtils.loge(TAG, "Exception in publish success", e);
                            }
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            LogUtils.loge(TAG, "Message delivery failed for : " + asyncActionToken.getMessageId() + ", exception : " + exception.getMessage());
                        }
                    });
            pubSuccess = true;
            if (null != message) {
                // Counts a send once the client accepts the message, before delivery is confirmed
                // asynchronously.
                message.bSetRetryEnd();
            }

        } catch (MqttPersistenceException mqttPersistenceException) {
            LogUtils.loge(TAG, "Exception", mqttPersistenceException);
            pubSuccess = false;
            connectMessages.set(false);
        } catch (MqttException e) {
            LogUtils.loge(TAG, "e.getReasonCode :" + e.getReasonCode());
            pubSuccess = false;
            connectMessages.set(false);
            handleMqttException(e, true);
        } catch (Exception e) {
            pubSuccess = false;
            reStartConnect();
            connectMessages.set(false);
            reStartConnect();
        }

        return pubSuccess;
    }

    /**
     * bTryConnect is stored first, so passing false also stops any reconnect scheduled later. The
     * disconnect allows 5 milliseconds of quiesce time and runs only while connected.
     */
    public IMqttToken disconnect(boolean bTryConnect) {
        reTryConnect = bTryConnect;
        IMqttToken discToken = null;
        try {
            if (mqtt != null && mqtt.isConnected()) {
                LogUtils.logd(TAG, "==== disconnect begin  ===");
                discToken = mqtt.disconnect(5, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {
                        LogUtils.logd(TAG, "Explicit Disconnection success");
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                        LogUtils.loge(TAG, "Explicit Disconnection failed", throwable);
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All disconnect events should finally end here
        connectMessages.set(false);
        return discToken;
    }

    @Override
    public void connectionLost(Throwable throwable) {
        LogUtils.loge(TAG, "connectionLost ,begin restart");
        setResetTopic();
        connectMessages.set(false);
        reStartConnect();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        try {
            if (mgrSevice == null) {
                return;
            }
            byte[] content = message.getPayload();
            // The payload is decoded with the platform default charset.
            String strContent = new String(content);
            LogUtils.logd(TAG, "messageArrived content : " + strContent);

            // The payload is forwarded as a string; the surrounding catch logs errors instead of
            // throwing them back into the MQTT client callback.
            mgrSevice.SendMessageTOUi(strContent);
        } catch (Exception e) {
            LogUtils.loge(TAG, "Exception when msg arrived : ", e);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
    }
}
