package com.torrotia.utils;

import android.content.Context;

import lib.router.business.CPEAccessDevice;

/**
 * 根据MAC地址的厂商前缀取终端图标: hands on to the router SDK's CPEAccessDevice.convertLogo (the
 * bundled OUI database raw/android_oui and its vendor logos, unknownicon otherwise).
 */
public class IconWithMac extends CPEAccessDevice {
    private static IconWithMac INSTANCE;

    private final Context context;

    public static synchronized IconWithMac getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (INSTANCE == null || INSTANCE.context != appContext) {
            INSTANCE = new IconWithMac(appContext);
        }
        return INSTANCE;
    }

    private IconWithMac(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public int convertLogo(String mac) {
        return super.convertLogo(mac);
    }
}
