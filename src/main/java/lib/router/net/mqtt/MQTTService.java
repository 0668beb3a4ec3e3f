/*
 * Runs an Android service that keeps one MQTT connection to a broker through Paho's async client,
 * publishes requests that clients send through a Messenger, and shows a notification for each
 * message that arrives. All connection work runs on one HandlerThread: connectOnMqttThread posts
 * the shared ConnectionCheckRunnable, which may sleep and then calls connect. Failures go to
 * handleMqttException, which picks an immediate retry, a delayed check or no retry from the reason
 * code. Packets with QoS above zero are persisted before publishing and removed on success;
 * RetryFailedMessages resends what is left after a reconnect or after a publish succeeds following
 * a failure. disconnect sets forceDisconnect, which blocks connect and publishing until
 * handleDisconnect clears it and drops the client.
 */
package lib.router.net.mqtt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.util.Log;

import java.net.UnknownHostException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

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
import org.json.JSONObject;

public class MQTTService extends Service {
	
	/**
	 * One shared instance, so removeCallbacks in scheduleNextConnectionCheck cancels every pending
	 * post of it, both delayed and front-of-queue.
	 */
	private ConnectionCheckRunnable 	connChkRunnable;

	/**
	 * Created lazily and not reference counted, so a single release undoes any number of acquires.
	 */
	private PowerManager.WakeLock 		wakelock;

	private Looper 						mMqttHandlerLooper;

	/**
	 * Runs connection checks and retries on the same looper as IncomingHandler, so sends and
	 * connects never run at the same time.
	 */
	private Handler 					mqttThreadHandler;

	private NotificationManager 		mNotifMan;

	public final static String 			SERVICE_NAME 			= MQTTService.class.getName();

	private String 						MQTT_THREAD				= "Mqtt_Thread";

	private ConnectivityManager 		cm 						= null;

	private MqttAsyncClient 			mqtt 					= null;

	private MqttConnectOptions 			op 						= null;

	private MQTTPersistence 			persistence 			= null;

	/**
	 * Last backoff delay in seconds from getConnRetryTime; reset to 0 when a connect succeeds.
	 */
	private int 						reconnectTime 			= 0;

	/**
	 * Counts random short retries; once it reaches 5, getConnRetryTime doubles the delay instead.
	 */
	private volatile int 				retryCount 				= 0;

	private Messenger 					mMessenger;

	private Context 					context;

	/**
	 * True from disconnect until handleDisconnect runs; while set, connect returns at once and
	 * send returns after persisting.
	 */
	private boolean 					forceDisconnect 		= false;

	private boolean						connectUsingSSL 		= false;

	private String 						uid 					= null,
										password 				= "",
										brokerHostName 			= System.getProperty("irouter.fallback.address", "10.0.2.2"),
										clientId 				= "sampleuser/456",
										topic 					= "sampleuser/123";

	private int 						brokerPortNumber 		= 1883;

	private MqttCallback 				mqttCallBack;

	private IMqttActionListener 		listernerConnect;

	private MqttServiceBinder 			mqttServiceBinder;

	/**
	 * Set when a publish fails; RetryFailedMessages clears it after its resend loop.
	 */
	private volatile AtomicBoolean 		haveUnsentMessages 		= new AtomicBoolean(false);

	private String 						wakeLockTag				= "MQTTWakeLock";

	private String 						TAG 					= "MQTTService";

	@Override
	public void onCreate() {
		context = this;
		mNotifMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		connChkRunnable = new ConnectionCheckRunnable();
		persistence = MQTTPersistence.getInstance(context);
		cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The handler exists before the receiver is registered because onReceive posts connection
		// checks to it.
		HandlerThread handlerThread = new HandlerThread("Mqtt_Thread");
		handlerThread.start();
		mMqttHandlerLooper = handlerThread.getLooper();
		mqttThreadHandler = new Handler(mMqttHandlerLooper);
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(receiver, intentFilter);
		// Incoming client messages are handled on the MQTT looper, not the main thread.
		mMessenger = new Messenger(new IncomingHandler(mMqttHandlerLooper));
		super.onCreate();
	}

	public Messenger getMessenger() {
		return mMessenger;
	}

	@SuppressWarnings("static-access")
	private void acquireWakeLock() {
		if (wakelock == null) {
			PowerManager pm = (PowerManager) context
					.getSystemService(context.POWER_SERVICE);
			wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					wakeLockTag);
			wakelock.setReferenceCounted(false);
		}
		wakelock.acquire();
	}

	@SuppressWarnings("static-access")
	private void acquireWakeLock(int duration) {
		if (duration > 0) {
			if (wakelock == null) {
				PowerManager pm = (PowerManager) context
						.getSystemService(context.POWER_SERVICE);
				wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						wakeLockTag);
				wakelock.setReferenceCounted(false);
			}
			wakelock.acquire(duration * 1000);
		} else {
			acquireWakeLock();
		}
		LogUtils.logd(TAG, "Wakelock Acquired");
	}

	private void releaseWakeLock() {
		if (wakelock != null && wakelock.isHeld()) {
			wakelock.release();
			LogUtils.logd(TAG, "Wakelock Released");
		}
	}

	public void connectOnMqttThread() {
		// Front-of-queue posting lets a reconnect run before queued sends; it does not remove a
		// pending delayed check.
		mqttThreadHandler.postAtFrontOfQueue(connChkRunnable);
	}

	/**
	 * Duration is in milliseconds and is slept on the MQTT thread itself, blocking every other
	 * queued task. The value is stored on the shared runnable, so any pending post of it sleeps
	 * too.
	 */
	public void connectOnMqttThread(long duration) {
		try {
			connChkRunnable.setSleepTime(duration);
			mqttThreadHandler.postAtFrontOfQueue(connChkRunnable);
		} catch (Exception e) {
			LogUtils.loge(TAG, "Exception in MQTT connect handler", e);
		}
	}

	private boolean isNetworkAvailable() {
		if (context == null) {
			LogUtils.loge(TAG, "Context is null!!");
			return false;
		}
		if (cm != null && cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	private boolean isConnected() {
		if (mqtt == null)
			return false;
		return mqtt.isConnected();
	}


	private void scheduleNextConnectionCheck() {
		scheduleNextConnectionCheck(120);
	}

	/**
	 * Interval is in seconds, e.g. 60 posts the check 60000 ms later. Removing pending posts first
	 * leaves exactly one scheduled check.
	 */
	private void scheduleNextConnectionCheck(int interval) {
		try {
			mqttThreadHandler.removeCallbacks(connChkRunnable);
			mqttThreadHandler.postDelayed(connChkRunnable, interval * 1000);
		} catch (Exception e) {
			LogUtils.loge(TAG, "Exception while scheduling connection check runnable", e);
		}

	}

	/**
	 * Order matters: no network or a pending disconnect ends the call; then options and the client
	 * are built lazily; then a live connection ends the call. Otherwise it connects, blocking up
	 * to 10 s. A security exception is handled without a retry flag and other MQTT errors with
	 * one; any other error schedules a check in 120 s. Each error path releases the wake lock.
	 */
	private void connect() {
		try {
			if (!isNetworkAvailable()) {
				LogUtils.logd(TAG, "No Network Connection so should not connect");
				return;
			}
			if (forceDisconnect)
				return;
			if (op == null) {
				// Clean session, 100 s keep-alive, 10 s connect timeout, and a retained will at
				// QoS 2.
				op = new MqttConnectOptions();
				op.setCleanSession(true);
				op.setKeepAliveInterval(100);
				op.setConnectionTimeout(10);
				op.setWill("lastWill", "ddddddddd".getBytes(), 2, true);
				if (connectUsingSSL)
					op.setSocketFactory(Utils.getSSLSocketFactory());
			}

			if (mqtt == null) {
				String protocol = connectUsingSSL ? "ssl://" : "tcp://";
				// The client gets null persistence; messages are kept by MQTTPersistence instead.
				mqtt = new MqttAsyncClient(protocol + brokerHostName + ":"
						+ brokerPortNumber, clientId, null);
				mqtt.setCallback(getMqttCallback());
			}
			if (isConnected())
				return;
			if (isNetworkAvailable()) {
				// The 10 s lock covers the blocking connect; the connect listener releases it
				// early on success or failure.
				acquireWakeLock(10);
				mqtt.connect(op, null, getConnectListener()).waitForCompletion(10000);
			}
		} catch (MqttSecurityException me) {
			LogUtils.loge(TAG, "Connect exception", me);
			handleMqttException(me, false);
			releaseWakeLock();
		} catch (MqttException e) {
			LogUtils.loge(TAG, "Connect exception", e);
			handleMqttException(e, true);
			releaseWakeLock();
		} catch (Exception e) {
			LogUtils.loge(TAG, "Connect exception", e);
			scheduleNextConnectionCheck();
			releaseWakeLock();
		}
	}

	/**
	 * Codes that allow an immediate retry post a front-of-queue connect, but only when connRetry
	 * is true, except UNEXPECTED_ERROR, which always does. Server connect errors and lost
	 * connections wait for the backoff. Broker unavailable waits 1 to 10 minutes. Authentication,
	 * protocol and configuration codes do nothing here, so only a broadcast can trigger another
	 * attempt.
	 */
	private void handleMqttException(MqttException me, boolean connRetry) {
		switch (me.getReasonCode()) {

		case MqttException.REASON_CODE_CLIENT_EXCEPTION:
			LogUtils.loge(TAG, "Exception : " + me.getCause().getMessage());
			// An unknown host is not retried even with connRetry set.
			if (me.getCause() instanceof UnknownHostException) {
				LogUtils.loge(TAG, "DNS Failure , Connect using ips");
				break;
			}
			if (connRetry)
				connectOnMqttThread();
			break;

		case MqttException.REASON_CODE_INVALID_PROTOCOL_VERSION:
		case MqttException.REASON_CODE_INVALID_CLIENT_ID:
		case MqttException.REASON_CODE_FAILED_AUTHENTICATION:
		case MqttException.REASON_CODE_NOT_AUTHORIZED:
			break;

		case MqttException.REASON_CODE_BROKER_UNAVAILABLE:
			LogUtils.loge(TAG, "Server Unavailable, try reconnecting later");
			Random random = new Random();
			// nextInt(10) is 0 to 9, so the delay is 60 to 600 s; e.g. 3 gives (3+1)*60 = 240 s.
			int interval = (random.nextInt(10) + 1) * 60;
			scheduleNextConnectionCheck(interval);
			break;

		case MqttException.REASON_CODE_UNEXPECTED_ERROR:
			connectOnMqttThread();
			break;

		case MqttException.REASON_CODE_CLIENT_TIMEOUT:
			if (connRetry)
				connectOnMqttThread();
			break;

		case MqttException.REASON_CODE_NO_MESSAGE_IDS_AVAILABLE:
			break;

		case MqttException.REASON_CODE_SERVER_CONNECT_ERROR:
			scheduleNextConnectionCheck(getConnRetryTime());
			break;

		case MqttException.REASON_CODE_CLIENT_NOT_CONNECTED:
			LogUtils.loge(TAG, "Client not connected retry connection");
			if (connRetry)
				connectOnMqttThread();
			break;

		case MqttException.REASON_CODE_CONNECTION_LOST:
			LogUtils.loge(TAG, "Client not connected retry connection");
			if (connRetry)
				scheduleNextConnectionCheck(getConnRetryTime());
			break;

		case MqttException.REASON_CODE_CLIENT_CONNECTED:
		case MqttException.REASON_CODE_SOCKET_FACTORY_MISMATCH:
		case MqttException.REASON_CODE_SSL_CONFIG_ERROR:
		case MqttException.REASON_CODE_CLIENT_DISCONNECT_PROHIBITED:
		case MqttException.REASON_CODE_INVALID_MESSAGE:
		case MqttException.REASON_CODE_CONNECT_IN_PROGRESS:
		case MqttException.REASON_CODE_CLIENT_CLOSED:
		case MqttException.REASON_CODE_TOKEN_INUSE:
		case MqttException.REASON_CODE_MAX_INFLIGHT:
			break;

		case MqttException.REASON_CODE_CLIENT_ALREADY_DISCONNECTED:
			LogUtils.loge(TAG, "Client already disconnected.");
			if (connRetry)
				connectOnMqttThread();
			break;

		case MqttException.REASON_CODE_CLIENT_DISCONNECTING:
			if (connRetry)
				scheduleNextConnectionCheck(1);

			break;

		default:
			// Seconds are turned into milliseconds for the runnable's Thread.sleep, e.g. 8 becomes
			// 8000 ms.
			connectOnMqttThread(getConnRetryTime() * 1000L);
			break;

		}
		LogUtils.loge(TAG, "Exception", me);
	}

	private int getConnRetryTime() {
		return getConnRetryTime(false);
	}

	/**
	 * Until 5 random retries have been counted, or whenever reconnectTime is 0, it picks 1 to 10
	 * s; after that it doubles, capped at 120. E.g. a fifth pick of 7 then gives 14, 28, 56, 112,
	 * 120, 120. forceWait skips the random phase; doubling 0 still gives 0, so the lower branch
	 * picks a random value.
	 */
	private int getConnRetryTime(boolean forceWait) {
		if ((reconnectTime == 0 || retryCount < 5) && !forceWait) {
			Random random = new Random();
			reconnectTime = random.nextInt(10) + 1;
			retryCount++;
		} else {
			reconnectTime = reconnectTime * 2;
		}
		if (reconnectTime > 120) {
			reconnectTime = 120;
		} else if (reconnectTime == 0) {
			Random random = new Random();
			reconnectTime = random.nextInt(10) + 1;
		}
		return reconnectTime;
	}

	// Display the topbar notification
	private void showNotification(String text) {
		// Notification id 0 is always used, so each new message replaces the previous
		// notification.
		Notification n = new Notification();
		n.flags |= Notification.FLAG_SHOW_LIGHTS;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_ALL;
		n.icon = RouterSDK.getDrawableID("user_icon");
		n.when = System.currentTimeMillis();
		n.tickerText = text;

		mNotifMan.notify(0, n);
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only screen-on and connectivity actions pass; losing the network triggers nothing
			// here, only regaining it.
			if (!Intent.ACTION_SCREEN_ON.equals(action)
					&& !ConnectivityManager.CONNECTIVITY_ACTION
							.equals(action)) {
				return;
			}
			boolean networkConnected = isNetworkAvailable();
			LogUtils.logd(TAG, "Network change event happened. Network connected : "
					+ networkConnected);
			if (networkConnected) {
				connectOnMqttThread();
			}
		}
	};

	private MqttCallback getMqttCallback() {
		// Built once and reused, because handleDisconnect discards the client and connect sets
		// this same callback on the new one.
		if (mqttCallBack == null) {
			mqttCallBack = new MqttCallback() {
				@Override
				public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
					try {
						byte[] payload = mqttMessage.getPayload();
						// The payload is decoded with the platform default charset. It must be a
						// JSON object with an integer "id", or the exception is caught and no
						// notification is shown.
						String msg = new String(payload);
						LogUtils.loge(TAG, msg);
						JSONObject obj = new JSONObject(msg);
						int messageId = obj.getInt("id");
						showNotification(msg);
					} catch (Exception ex) {
						LogUtils.loge(TAG, "Exception when msg arrived : ", ex);
					}
				}

				@Override
				public void deliveryComplete(IMqttDeliveryToken token) {
					// no implementation needed, delivery complete callback
					// is taken cared at message publish callback.
				}

				@Override
				public void connectionLost(Throwable cause) {
					// Closes the client without asking for a reconnect, then queues a connect
					// attempt separately.
					Log.w(TAG, "Connection Lost : " + cause.getMessage());
					disconnect(false);
					connectOnMqttThread();
				}
			};
		}
		return mqttCallBack;
	}

	/**
	 * Packets with QoS above zero are persisted first, even when disconnected or blocked, so a
	 * later retry can resend them. When not connected, this packet is not published now; it is
	 * only sent by a later RetryFailedMessages if it was persisted. The packet is passed as user
	 * context so onSuccess can remove it by packet id.
	 */
	private void send(MQTTPacket packet, int qos) {

		if (qos > 0) {
			try {
				persistence.addSentMessage(packet);
			} catch (Exception e) {
				LogUtils.loge(TAG, "Unable to persist message", e);
			}
		}
		if (forceDisconnect)
			return;
		if (!isConnected()) {
			connect();
		} else {
			try {
				mqtt.publish(topic, packet.getMessage(), qos, false, packet, new IMqttActionListener() {
					@Override
					public void onSuccess(IMqttToken token) {
						try {
							MQTTPacket packet = (MQTTPacket) token.getUserContext();
							if (packet != null) {
								persistence.removeMessageForPacketId(packet.getPacketId());
								Long msgId = packet.getMsgId();
								if(msgId > 0){
									
									LogUtils.logd(TAG, "Recieved S status for msg with id : "+ msgId);
								}
							}
							// A success after an earlier failure triggers a resend of everything
							// still persisted.
							if (haveUnsentMessages.get()) {
								mqttThreadHandler.postAtFrontOfQueue(new RetryFailedMessages());
							}
						} catch (Exception e) {
							LogUtils.loge(TAG, "Exception in publish success", e);
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(IMqttToken token, Throwable exception) {
						LogUtils.loge(TAG, "Message delivery failed for : "	+ token.getMessageId() + ", exception : " + exception.getMessage());
						// Marks a pending resend and queues a reconnect; the packet stays in
						// persistence.
						haveUnsentMessages.set(true);
						connectOnMqttThread();
					}
				});
			} catch (MqttPersistenceException pe) {
				LogUtils.loge(TAG, "Exception", pe);
				haveUnsentMessages.set(true);
			} catch (MqttException e) {
				haveUnsentMessages.set(true);
				handleMqttException(e, true);
			} catch (Exception ex) {
			}

		}
	}

	/**
	 * Resends every persisted packet at QoS 1, so each is persisted again by send and removed only
	 * when its publish succeeds.
	 */
	private final class RetryFailedMessages implements Runnable {

		@Override
		public void run() {
			List<MQTTPacket> packets = persistence.getAllSentMessages();
			if (packets != null) {
				Log.w(TAG, "Retrying to send " + packets.size() + " messages");
				for (MQTTPacket packet : packets) {
					send(packet, 1);
				}
			}
			haveUnsentMessages.set(false);
		}

	}

	private IMqttActionListener getConnectListener() {
		if (listernerConnect == null) {

			// Shared by every connect call. On success it resets the backoff, subscribes at QoS 1
			// to the topic with "4" appended, queues a resend of persisted packets and releases
			// the connect wake lock.
			listernerConnect = new IMqttActionListener() {
				@Override
				public void onSuccess(IMqttToken token) {

					retryCount = 0;
					reconnectTime = 0;
					LogUtils.logd(TAG, "Client Connected ....");

					try {
						mqtt.subscribe(topic + "4", 1, null,
								new IMqttActionListener() {
									@Override
									public void onFailure(IMqttToken subscribeToken,
											Throwable exception) {

									}

									@Override
									public void onSuccess(IMqttToken subscribeToken) {

									}
								});
					} catch (MqttException e) {
						LogUtils.loge(TAG, "Exception", e);
					}
					mqttThreadHandler.postAtFrontOfQueue(new RetryFailedMessages());
					releaseWakeLock();
				}

				@Override
				public void onFailure(IMqttToken token, Throwable exception) {
					try {
						// Any throwable that is not an MqttException fails the cast and is only
						// logged; the finally block still releases the wake lock.
						MqttException me = (MqttException) exception;
						handleMqttException(me, true);
					} catch (Exception ex) {
						LogUtils.loge(TAG, "Exception in connect failure callback", ex);
					} finally {
						releaseWakeLock();
					}

				}
			};
		}
		return listernerConnect;
	}

	/**
	 * Sets forceDisconnect before the async disconnect, which has a 5 ms quiesce timeout. Success,
	 * failure and thrown errors all end in handleDisconnect. Returns null when there is no client.
	 */
	public IMqttToken disconnect(final boolean reconnect) {
		IMqttToken token = null;
		try {
			if (mqtt != null) {
				forceDisconnect = true;
				token = mqtt.disconnect(5, null, new IMqttActionListener() {
					@Override
					public void onSuccess(IMqttToken asyncActionToken) {
						LogUtils.logd(TAG, "Explicit Disconnection success");
						handleDisconnect(reconnect);
					}

					@Override
					public void onFailure(IMqttToken asyncActionToken,
							Throwable exception) {
						LogUtils.loge(TAG, "Explicit Disconnection failed", exception);
						handleDisconnect(reconnect);
					}
				});
			}
		} catch (MqttException e) {
			e.printStackTrace();
			handleDisconnect(reconnect);
		} catch (Exception e) {
			e.printStackTrace();
			handleDisconnect(reconnect);
		}
		return token;
	}

	private void handleDisconnect(boolean reconnect) {
		// Clears the block and discards client and options, so the next connect builds both fresh.
		// reconnect queues a connect; otherwise pending checks are cancelled.
		forceDisconnect = false;
		try {
			mqtt.close();
		} catch (Exception e) {
			LogUtils.loge(TAG, "Exception", e);
		}
		mqtt = null;
		op = null;
		if (reconnect) {
			connectOnMqttThread();
		} else {
			try {
				mqttThreadHandler.removeCallbacks(connChkRunnable);
			} catch (Exception e) {
				LogUtils.loge(TAG, "Exception", e);
			}
		}
	}

	/**
	 * sleepTime is in milliseconds and is used once: it is reset to 0 after one sleep, so later
	 * posts connect at once.
	 */
	private class ConnectionCheckRunnable implements Runnable {

		private long sleepTime = 0;

		public void setSleepTime(long sleepTime) {
			this.sleepTime = sleepTime;
		}

		@Override
		public void run() {
			if (sleepTime > 0) {
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {
					LogUtils.loge(TAG, "Exception", e);
				}
				sleepTime = 0;
			}
			connect();
		}

	}

	@Override
	public void onDestroy() {
		LogUtils.logd(TAG, "Service destroyed ");
		// The receiver is unregistered first so broadcasts stop posting work. The client is
		// disconnected, then the looper quits, discarding pending checks and sends.
		context.unregisterReceiver(receiver);
		disconnect(false);
		mMqttHandlerLooper.quit();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Clients send Messages with what 1, an irouter_Message as obj, and the QoS in arg1.
		return mMessenger.getBinder();
	}
	
	private Handler uiHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == 1){
				irouter_Message miMessage = (irouter_Message) msg.obj;
			}
			return true;
		}
	});
	
	class IncomingHandler extends Handler {
		public IncomingHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			try {
				// The packet holds the request's string bytes, the message id as its type, and the
				// current time; messages with another what value, or with no request, are ignored.
				if(msg.what == 1){
					irouter_Message mxMessage = (irouter_Message) msg.obj;
					if (mxMessage != null && mxMessage.request != null) {
						String request = mxMessage.request.toString();
						
						int requestType = mxMessage.id;
						MQTTPacket packet = new MQTTPacket(request.getBytes(), requestType, System.currentTimeMillis());
						send(packet, msg.arg1);
					}
				}
			} catch (Exception e) {
				LogUtils.loge(TAG, "Exception in handle message", e);
			}
		}
	}
}
