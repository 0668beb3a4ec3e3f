package lib.router.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.router.RouterSDK;
import lib.router.util.LogUtils;
import lib.router.util.WiFiStatusChangeCallback;

/**
 * The phone's Wi-Fi link: state, SSID, reconnect and a Wi-Fi lock, and the status callbacks of
 * the business classes.
 * Handlers get what = WiFiStatusChangeCallback.SerialUID, arg1 = WifiManager.getWifiState().
 * Two kinds of registration:
 * - watch (oneShot false): on every change of the Wi-Fi connection, arg2 = 1 when connected now.
 * - one shot (oneShot true): waits for the link to change, as when the router applies new Wi-Fi
 *   settings; arg2 = 0 when it changed, arg2 = 1 when nothing changed within CHANGE_TIMEOUT.
 *   Either way the handler is then dropped.
 */
public class WiFiManage {
	private static final String TAG = "WiFiManage";

	/** Seconds a one-shot registration waits for the link to change. */
	private static final int CHANGE_TIMEOUT = 60;
	/** Seconds reConnectWifi waits for the phone to join the network. */
	private static final int RECONNECT_TIMEOUT = 30;

	private static WiFiManage m_WiFiManage = null;

	private final List<Handler> m_WatchHandlers = new ArrayList<Handler>();
	/** One-shot handler → its pending timeout. */
	private final Map<Handler, Runnable> m_OneShotHandlers = new HashMap<Handler, Runnable>();
	private BroadcastReceiver m_Receiver = null;
	private Context m_ReceiverContext = null;
	private boolean m_LastConnected = false;
	private WifiManager.WifiLock m_WifiLock = null;

	public static synchronized WiFiManage getInstance() {
		if (m_WiFiManage == null) {
			m_WiFiManage = new WiFiManage();
		}
		return m_WiFiManage;
	}

	private WiFiManage() {
	}

	private WifiManager getWifiManager() {
		Context ctx = RouterSDK.getContext();
		return ctx == null ? null : (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWifiConnected() {
		Context ctx = RouterSDK.getContext();
		if (ctx == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * The SSID in quotes, as Android reports it, or null when there is no Wi-Fi information.
	 */
	public String getSSID() {
		WifiManager wm = getWifiManager();
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		return info == null ? null : info.getSSID();
	}

	public synchronized void regWiFiStatusChangeCallback(Handler handler, boolean oneShot) {
		if (handler == null) {
			return;
		}
		startReceiver();
		unregWiFiStatusChangeCallback(handler);
		if (oneShot) {
			final Handler target = handler;
			Runnable timeout = new Runnable() {
				@Override
				public void run() {
					onOneShotTimeout(target, this);
				}
			};
			m_OneShotHandlers.put(handler, timeout);
			handler.postDelayed(timeout, CHANGE_TIMEOUT * 1000L);
		} else {
			m_WatchHandlers.add(handler);
		}
	}

	public synchronized void unregWiFiStatusChangeCallback(Handler handler) {
		if (handler == null) {
			return;
		}
		m_WatchHandlers.remove(handler);
		Runnable timeout = m_OneShotHandlers.remove(handler);
		if (timeout != null) {
			handler.removeCallbacks(timeout);
		}
	}

	private synchronized void onOneShotTimeout(Handler handler, Runnable timeout) {
		if (m_OneShotHandlers.get(handler) == timeout) {
			m_OneShotHandlers.remove(handler);
			handler.sendMessage(handler.obtainMessage(WiFiStatusChangeCallback.SerialUID, getWifiState(), 1));
		}
	}

	private void startReceiver() {
		Context ctx = RouterSDK.getContext();
		// registered again only when RouterSDK.init was given another context
		if (ctx == null || ctx == m_ReceiverContext) {
			return;
		}
		if (m_Receiver != null) {
			try {
				m_ReceiverContext.unregisterReceiver(m_Receiver);
			} catch (IllegalArgumentException e) {
				// the old context has dropped it already
			}
		}
		m_LastConnected = isWifiConnected();
		m_Receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onLinkEvent();
			}
		};
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		ctx.registerReceiver(m_Receiver, filter);
		m_ReceiverContext = ctx;
	}

	/**
	 * Reports only real changes of the connection; repeated events for the same state are dropped.
	 */
	private synchronized void onLinkEvent() {
		boolean connected = isWifiConnected();
		if (connected == m_LastConnected) {
			return;
		}
		m_LastConnected = connected;
		int state = getWifiState();
		LogUtils.logd(TAG, "Wi-Fi connected: " + connected);
		for (Handler handler : m_WatchHandlers) {
			handler.sendMessage(handler.obtainMessage(WiFiStatusChangeCallback.SerialUID, state, connected ? 1 : 0));
		}
		for (Map.Entry<Handler, Runnable> entry : m_OneShotHandlers.entrySet()) {
			Handler handler = entry.getKey();
			handler.removeCallbacks(entry.getValue());
			handler.sendMessage(handler.obtainMessage(WiFiStatusChangeCallback.SerialUID, state, 0));
		}
		m_OneShotHandlers.clear();
	}

	private int getWifiState() {
		WifiManager wm = getWifiManager();
		return wm == null ? WifiManager.WIFI_STATE_UNKNOWN : wm.getWifiState();
	}

	/**
	 * Keeps the Wi-Fi radio awake until releaseWifiLock; not reference counted.
	 */
	public synchronized void acquireWifiLock() {
		WifiManager wm = getWifiManager();
		if (wm == null) {
			return;
		}
		if (m_WifiLock == null) {
			m_WifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
			m_WifiLock.setReferenceCounted(false);
		}
		m_WifiLock.acquire();
	}

	public synchronized void releaseWifiLock() {
		if (m_WifiLock != null && m_WifiLock.isHeld()) {
			m_WifiLock.release();
		}
	}

	/**
	 * Joins the network ssid (WPA with password pwd, open when pwd is empty) and waits up to
	 * RECONNECT_TIMEOUT seconds for the phone to be on it. Returns whether it is.
	 */
	public boolean reConnectWifi(String ssid, String pwd) throws InterruptedException {
		WifiManager wm = getWifiManager();
		if (wm == null || ssid == null) {
			return false;
		}
		String quotedSsid = "\"" + ssid + "\"";
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = quotedSsid;
		if (pwd == null || pwd.length() == 0) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			config.preSharedKey = "\"" + pwd + "\"";
		}
		int netId = wm.addNetwork(config);
		if (netId == -1 || !wm.enableNetwork(netId, true)) {
			LogUtils.loge(TAG, "unable to join " + quotedSsid);
			return false;
		}
		wm.reconnect();
		for (int i = 0; i < RECONNECT_TIMEOUT; i++) {
			Thread.sleep(1000);
			if (isWifiConnected() && quotedSsid.equals(getSSID())) {
				return true;
			}
		}
		return false;
	}
}
