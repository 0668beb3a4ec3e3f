/*
 * Builds prefixed log tags and passes debug, verbose, info, warn and error messages, with or
 * without a throwable, straight to Android's Log. Only static members are offered, and the private
 * constructor blocks instances.
 */
package lib.router.util;

import android.util.Log;

public class LogUtils {
    private static final String LOG_PREFIX = "irouter_";
    private static final int LOG_PREFIX_LENGTH = LOG_PREFIX.length();
    private static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * The prefix is 8 characters, so names up to 15 fit the 23-character limit unchanged. Longer
     * names are cut to 14, so "DeviceSearchTask" becomes "irouter_DeviceSearchTa".
     */
    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX_LENGTH - 1);
        }

        return LOG_PREFIX + str;
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(@SuppressWarnings("rawtypes") Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logd(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
    
    public static void logv(String tag, String msg) {
        Log.v(tag, msg);
    }
    
    public static void logv(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }
    
    public static void logi(String tag, String msg) {
        Log.i(tag, msg);
    }
    
    public static void logi(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }
    
    public static void logw(String tag, String msg) {
        Log.w(tag, msg);
    }
    
    public static void logw(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
    
    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
    
    public static void loge(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
    

    private LogUtils() {
    }
}
