package com.torrotia.app;

import android.util.Log;

import lib.router.AppRouterListener;

/**
 * 路由器SDK的回调: the SDK asks whether the app is in the background (no toasts then) and reports
 * routers it can no longer reach.
 */
public class AppRouterListenerImpl implements AppRouterListener {
    private static final String TAG = "AppRouterListener";

    @Override
    public boolean isRunBack() {
        return AppApplication.foregroundActivities == 0;
    }

    /**
     * The router no longer answers on the LAN, so it is no longer offered as found nearby. The next
     * LAN search adds it again if it answers.
     */
    @Override
    public boolean onLocalDevice(String oid) {
        if (oid == null) {
            return false;
        }
        return AppApplication.searchRouter.remove(oid) != null;
    }

    /**
     * The router stopped answering over MQTT. Its cloud record is fetched again by the device
     * list's next poll.
     */
    @Override
    public void onRefreshDevice(String oid) {
        Log.d(TAG, "onRefreshDevice: " + oid);
    }

    @Override
    public void keepAlive(String oid) {
        Log.d(TAG, "keepAlive: " + oid);
    }
}
