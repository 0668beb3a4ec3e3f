/*
 * Holds process-wide static state for the router library: an application context, a listener, user
 * and device info, a network helper and per-host web credentials. init must run first, because
 * getMqttClientId reads the device info it creates and startMqttServer calls the network helper it
 * creates. The MQTT client id is built once from the device UUID and then cached. The virtual
 * router JSON is loaded lazily from a raw resource and cached until clearVertualRouterData resets
 * it together with the virtual managers. Web names and passwords are stored per host, and a host
 * with no entry reports "user".
 */
package lib.router;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import lib.router.entity.MobileDevInfo;
import lib.router.entity.UserInfo;
import lib.router.net.NetUtils;
import lib.router.resContainer.ResContainer;
import lib.router.util.LogUtils;
import lib.router.util.MqttServerInterface;
import lib.router.virtualBusiness.VirtualCPEAccessDevice;
import lib.router.virtualBusiness.VirtualCPEParentManage;
import lib.router.virtualBusiness.VirtualCPEWANManage;
import lib.router.virtualBusiness.VirtualCPEWlanManage;
import lib.router.virtualBusiness.VirtualMainManger;
import lib.router.virtualBusiness.VirtualRouterManage;
import lib.router.virtualBusiness.VirtualRouterSecurityManage;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterSDK {
    private static String TAG = RouterSDK.class.getSimpleName();
    private static AppRouterListener appRouterListener;
    private static Context context;
    /**
     * Maximum length of the MQTT client id; it is public and mutable, but changing it after the id
     * is cached has no effect.
     */
    public static int iSessinId_leng = 23;
    private static MobileDevInfo m_MobileDevInfo;
    private static UserInfo m_gUserInfo;
    /**
     * Cached client id; null means it has not been computed yet.
     */
    private static String MqttAuthSession = null;
    private static NetUtils netUtils;
    private static JSONObject vertualRouterData;
    private static HashMap<String, UserInfo> webAccountInfo = new HashMap<>();

    /**
     * Stores the application context rather than the caller's context. Any exception, such as a
     * null ctx, returns false and leaves fields from earlier steps in place.
     */
    public static boolean init(Context ctx, AppRouterListener client) {
        try {
            setContext(ctx.getApplicationContext());
            setAppRouterListener(client);
            setM_gUserInfo(new UserInfo());
            setNetUtils(new NetUtils());
            m_MobileDevInfo = new MobileDevInfo();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getMqttClientId() {
        if (MqttAuthSession == null) {
            // Throws NullPointerException if init has not run, because m_MobileDevInfo is still
            // null.
            MqttAuthSession = m_MobileDevInfo.getUUID() + ".auth";
            // keep only the last iSessinId_leng characters
            if (MqttAuthSession.length() > iSessinId_leng) {
                // Example: a 36-character UUID plus ".auth" gives 41 characters, and the last 23
                // are kept, so the ".auth" suffix survives.
                MqttAuthSession = MqttAuthSession.substring(MqttAuthSession.length() - iSessinId_leng);
            }
        }
        return MqttAuthSession;
    }

    /**
     * Disconnects only when the shared MQTT service exists, and uses the same cached id that was
     * used to connect.
     */
    public static void stopMqttAuthSeesion() {
        if (NetUtils.mqttService != null) {
            LogUtils.logd(TAG, "stopMqttAuthSeesion:" + getMqttClientId());
            NetUtils.mqttService.disConnect(getMqttClientId());
        }
    }

    public static void startMqttServer() {
        netUtils.startMqttServer(getContext());
    }

    public static void startMqttServer(MqttServerInterface mqttServerInterface) {
        netUtils.startMqttServer(getContext(), mqttServerInterface);
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context2) {
        context = context2;
    }

    /**
     * Resource lookups use the stored context, so they depend on init or setContext having run.
     */
    public static String getString(String name) {
        return ResContainer.getInstence().getString(context, name);
    }

    public static int getDrawableID(String name) {
        return ResContainer.getInstence().getDrawableID(context, name);
    }

    public static int getRawID(String name) {
        return ResContainer.getInstence().getRawID(context, name);
    }

    public static NetUtils getNetUtils() {
        return netUtils;
    }

    public static void setNetUtils(NetUtils netUtils2) {
        netUtils = netUtils2;
    }

    public static UserInfo getM_gUserInfo() {
        return m_gUserInfo;
    }

    public static void setM_gUserInfo(UserInfo m_gUserInfo2) {
        m_gUserInfo = m_gUserInfo2;
    }

    public static MobileDevInfo getM_MobileDevInfo() {
        return m_MobileDevInfo;
    }

    public static void setM_MobileDevInfo(MobileDevInfo m_MobileDevInfo2) {
        m_MobileDevInfo = m_MobileDevInfo2;
    }

    public static AppRouterListener getAppRouterListener() {
        return appRouterListener;
    }

    public static void setAppRouterListener(AppRouterListener appRouterListener2) {
        appRouterListener = appRouterListener2;
    }

    /**
     * If parsing fails, the field stays null and null is returned, so the next call tries to parse
     * again.
     */
    public static JSONObject getVertualRouterData() {
        if (vertualRouterData == null) {
            try {
                vertualRouterData = new JSONObject(readRawFile(getRawID("vertual_router")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return vertualRouterData;
    }

    /**
     * Resets each virtual manager before dropping the cached JSON, so the next
     * getVertualRouterData reloads it from the raw resource.
     */
    public static void clearVertualRouterData() {
        VirtualCPEAccessDevice.clear();
        VirtualCPEParentManage.clear();
        VirtualMainManger.clear();
        VirtualCPEWANManage.clear();
        VirtualCPEWlanManage.clear();
        VirtualRouterManage.clear();
        VirtualRouterSecurityManage.clear();
        vertualRouterData = null;
    }

    public static void setVertualRouterData(JSONObject vertualRouterData2) {
        vertualRouterData = vertualRouterData2;
    }

    /**
     * Returns "{}" when no context is set or the read fails, so callers that parse the result get
     * an empty object. The stream is read once into a buffer sized by available(). The bytes are
     * decoded with the platform default charset.
     */
    public static String readRawFile(int resId) {
        InputStream is = null;
        String res = "{}";
        if (getContext() != null) {
            Resources r = getContext().getResources();
            try {
                is = r.openRawResource(resId);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                res = new String(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                throw th;
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * For a new host the password is seeded from getWebPwd, which returns the "user" default
     * because the host has no entry yet.
     */
    public static void setWebName(String host, String name) {
        if (webAccountInfo.containsKey(host)) {
            webAccountInfo.get(host).setWebName(name);
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setWebName(name);
        userInfo.setWebPassword(getWebPwd(host));
        webAccountInfo.put(host, userInfo);
    }

    /**
     * The map is a plain HashMap with no synchronization, so callers on several threads share it
     * unguarded.
     */
    public static String getWebName(String host) {
        if (webAccountInfo.containsKey(host)) {
            return webAccountInfo.get(host).getWebName();
        }
        return "user";
    }

    /**
     * For a new host the name is seeded from getWebName, which returns "user" because the host has
     * no entry yet.
     */
    public static void setWebPwd(String host, String pwd) {
        if (webAccountInfo.containsKey(host)) {
            webAccountInfo.get(host).setWebPassword(pwd);
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setWebName(getWebName(host));
        userInfo.setWebPassword(pwd);
        webAccountInfo.put(host, userInfo);
    }

    public static String getWebPwd(String host) {
        if (webAccountInfo.containsKey(host)) {
            return webAccountInfo.get(host).getWebPassword();
        }
        return "user";
    }
}
