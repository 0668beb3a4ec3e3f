package com.torrotia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class PackageUtils {
    private static Context appContext;

    /**
     * Called by the application at start, so getVersionName works without a Context.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 版本号 (versionCode) as text; "" when the package can't be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * 版本名 (versionName); "" before init or when the package can't be read.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo(appContext);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
