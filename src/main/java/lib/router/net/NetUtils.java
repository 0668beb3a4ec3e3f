/*
 * Starts the MQTT manager service and binds to it, keeping the bound service in a static field
 * that every instance shares. startMqttServer starts the service explicitly and then binds. The
 * binding result reaches MyServiceConnection, which stores the service and reports success through
 * the registered MqttServerInterface. That interface is called once and then cleared.
 * stopMqttService disconnects all clients, unbinds, stops the service and clears the shared
 * reference. startMqttServer must run first, because it stores the static context that
 * onServiceDisconnected later uses to stop the service.
 */
package lib.router.net;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.IBinder;

import lib.router.net.mqtt.MQTTMgrService;
import lib.router.net.mqtt.MqttServiceBinder;
import lib.router.util.MqttServerInterface;

public class NetUtils {

    /**
     * Set only by startMqttServer; onServiceDisconnected reads it, so a disconnect before any
     * start passes null to stopMqttService.
     */
    private static Context context;
    private static String TAG = NetUtils.class.getSimpleName();

    // mqtt
    public static MQTTMgrService mqttService = null;
    private static MqttServerInterface mqttServerInterface = null;
    /**
     * Per-instance connection: unbindService must receive the same object that was bound, so
     * stopMqttService has to be called on the NetUtils instance that started the service.
     */
    private MyServiceConnection serviceConnection = new MyServiceConnection();

    public static void setMqttServerInterface(MqttServerInterface serverInterface) {
        mqttServerInterface = serverInterface;
    }

    /**
     * Each teardown step has its own try, so a failing disconnect or unbind still reaches
     * stopSelf, and the finally clears the shared reference even if stopSelf throws.
     */
    public void stopMqttService(Context c) {
        try {
            if (mqttService != null) {
                try {
                    mqttService.disConnectAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    c.unbindService(serviceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mqttService.stopSelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mqttService = null;
        }
    }

    private final class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A binder of any other type is ignored, so no result is reported to the callback in
            // that case.
            if (binder instanceof MqttServiceBinder) {
                mqttService = ((MqttServiceBinder) binder).getService();
                setMqttServiceResult(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            stopMqttService(context);
            setMqttServiceResult(false);
        }
    }

    /**
     * If no service is held yet, the service is started by explicit class name and a null
     * component reports failure at once. Otherwise binding with flags 0 completes later through
     * onServiceConnected. If a service is already held, success is reported immediately. A true
     * return therefore means only that the request was made.
     */
    public boolean startMqttServer(Context c, MqttServerInterface serverInterface) {
        setMqttServerInterface(serverInterface);
        context = c;
        if (mqttService == null) {
            Intent mqttIntent = new Intent();
            mqttIntent.setClassName(context, MQTTMgrService.SERVICE_NAME);
            ComponentName mqttComponent = context.startService(mqttIntent);
            if (mqttComponent == null) {
                setMqttServiceResult(false);
                return false;
            }
            context.bindService(mqttIntent, serviceConnection, 0);
        } else {
            setMqttServiceResult(true);
        }
        return true;
    }

    public boolean startMqttServer(Context context) {
        return startMqttServer(context, null);
    }

    /**
     * One-shot: the interface is cleared after its first report, so a later disconnect notifies
     * nobody unless a new interface was set.
     */
    private void setMqttServiceResult(boolean result) {
        try {
            if (mqttServerInterface != null) {
                mqttServerInterface.onServiceConnected(result);
            }
            mqttServerInterface = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { //此方法不能在静态广播中注册
                ;
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ;
            }
        }
    };
}
