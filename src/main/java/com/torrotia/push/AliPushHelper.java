/*
 * Wraps the Alibaba cloud push SDK in static calls, each of which catches and prints any Exception
 * so the caller carries on. initOneSDK initialises PushServiceFactory and registers the cloud
 * channel before the vendor channels. The other methods then ask the same factory for the
 * CloudPushService and return without doing anything when it is null. Account and tag operations
 * are fire-and-forget: their outcomes arrive later through CommonCallback and are only logged
 * under TAG, so no caller can react to a failure.
 */
package com.torrotia.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.torrotia.app.AppApplication;
import com.torrotia.entity.AlibabaPushTag;

public class AliPushHelper {
    public static final String TAG = "AliPushHelper";

    /**
     * Runs the cloud channel setup before the vendor registrations. Because one try block covers
     * them all, an exception from any call skips every registration after it.
     */
    public static void initOneSDK(AppApplication context) {
        try {
            initCloudChannel(context);
            MiPushRegister.register(context, "小米AppID", "小米AppKey");
            HuaWeiRegister.register(context);
            GcmRegister.register(context, "sendId", "applicationId");
            OppoRegister.register(context, "appKey", "appSecret");
            MeizuRegister.register(context, "appId", "appkey");
            VivoRegister.register(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PushServiceFactory.init must run before getCloudPushService, since the service comes from
     * the factory it sets up. register returns at once and its outcome is only logged from the
     * callback, so a failed registration leaves nothing for callers to check.
     */
    private static void initCloudChannel(final Context applicationContext) {
        try {
            PushServiceFactory.init(applicationContext);
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            pushService.register(applicationContext, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d(TAG, "init cloudchannel success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the push device ID, or null when the service is unavailable or the call throws, so
     * callers must handle null.
     */
    public static String getDeviceId() {
        try {
            CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            if (cloudPushService != null) {
                return cloudPushService.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Issues unbindAccount, bindAccount and bindTag one after another without waiting for any
     * callback. Each result is only logged, and a null service makes the whole call a no-op.
     */
    public static void bindAccount(final String userName) {
        try {
            final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            if (cloudPushService != null) {
                cloudPushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "unbindAccount onSuccess:" + response);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.d(TAG, "unbindAccount errorCode:" + code + ", errorMessage:" + message);
                    }
                });

                cloudPushService.bindAccount(userName, new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "bindAccount onSuccess:" + response);
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        Log.d(TAG, "bindAccount errorCode:" + code + ", errorMessage:" + message);
                    }
                });

                // Tags this device with "Android" and AlibabaPushTag.currentVersionName under the
                // alias "Android". DEVICE_TARGET attaches the tags to the device rather than to
                // the account bound just above.
                cloudPushService.bindTag(CloudPushService.DEVICE_TARGET, new String[]{"Android", AlibabaPushTag.currentVersionName}, "Android", new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "bindAccount bindTag onSuccess:" + response);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(TAG, "bindAccount bindTag errorCode:" + code + ", errorMessage:" + msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each string in hosts as a device tag under the "Android" alias. A null or empty array,
     * or a missing service, makes the call a no-op; for example, an empty array sends nothing.
     */
    public static void bindDevHosts(String[] hosts) {
        try {
            final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            if (cloudPushService != null && hosts != null && hosts.length > 0) {
                cloudPushService.bindTag(CloudPushService.DEVICE_TARGET, hosts, "Android", new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "bindDevHosts bindTag onSuccess:" + response);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(TAG, "bindDevHosts bindTag errorCode:" + code + ", errorMessage:" + msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses bindDevHosts with unbindTag on the same target and alias, behind the same null and
     * empty guards. Its log lines still carry the bindDevHosts prefix, which matters when
     * searching logs.
     */
    public static void removeTags(String[] hosts) {
        try {
            final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
            if (cloudPushService != null && hosts != null && hosts.length > 0) {
                cloudPushService.unbindTag(CloudPushService.DEVICE_TARGET, hosts, "Android", new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "bindDevHosts unbindTag onSuccess:" + response);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(TAG, "bindDevHosts unbindTag errorCode:" + code + ", errorMessage:" + msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
