package com.torrotia.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.zy.irouter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 根据MAC地址的厂商前缀取终端图标. The vendor comes from the bundled OUI database (raw/android_oui,
 * table oui(mac, company)); a vendor without its own logo, or an unknown prefix, gives unknownicon.
 */
public class IconWithMac {
    private static final String TAG = "IconWithMac";
    private static final String DB_NAME = "android_oui.db";
    private static IconWithMac INSTANCE;

    private final Context context;
    private final Map<String, Integer> logoMap = new LinkedHashMap<>();
    private SQLiteDatabase database;

    public static synchronized IconWithMac getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (INSTANCE == null || INSTANCE.context != appContext) {
            INSTANCE = new IconWithMac(appContext);
        }
        return INSTANCE;
    }

    private IconWithMac(Context context) {
        this.context = context;
        logoMap.put("Apple", R.drawable.logo_1);
        logoMap.put("Lenovo", R.drawable.logo_2);
        logoMap.put("Xiaomi", R.drawable.logo_3);
        logoMap.put("Samsung", R.drawable.logo_4);
        logoMap.put("ASUS", R.drawable.logo_5);
        logoMap.put("Sony", R.drawable.logo_6);
        logoMap.put("HTC", R.drawable.logo_7);
        logoMap.put("Amazon", R.drawable.logo_8);
        logoMap.put("Huawei", R.drawable.logo_9);
        logoMap.put("Hewlett-Packard", R.drawable.logo_10);
        logoMap.put("Dell", R.drawable.logo_11);
        logoMap.put("Meizu", R.drawable.logo_12);
        logoMap.put("Nokia", R.drawable.logo_13);
        logoMap.put("ACER", R.drawable.logo_14);
        logoMap.put("Motorola", R.drawable.logo_15);
        logoMap.put("LG", R.drawable.logo_16);
        logoMap.put("Letv", R.drawable.logo_17);
        logoMap.put("Telect", R.drawable.logo_18);
        logoMap.put("ZTE", R.drawable.logo_19);
        logoMap.put("FOXCONN", R.drawable.logo_20);
        logoMap.put("BlackBerry", R.drawable.logo_21);
        logoMap.put("Panasonic", R.drawable.logo_22);
        logoMap.put("CANON", R.drawable.logo_23);
        logoMap.put("Smartisan", R.drawable.logo_24);
        logoMap.put("oppo", R.drawable.logo_25);
        logoMap.put("vivo", R.drawable.logo_29);
    }

    /**
     * 返回终端图标的drawable id, never 0. Only the first six letters/digits of mac (the vendor
     * prefix) are looked up, so any separator style works.
     */
    public synchronized int convertLogo(String mac) {
        if (mac == null) {
            return R.drawable.unknownicon;
        }
        String prefix = mac.replaceAll("[^A-Za-z0-9]", "");
        if (prefix.length() > 6) {
            prefix = prefix.substring(0, 6);
        }
        if (prefix.length() < 6) {
            return R.drawable.unknownicon;
        }
        String company = queryCompany(prefix);
        if (company != null) {
            String lower = company.toLowerCase(Locale.US);
            // 按表中顺序取第一个出现在厂商名中的品牌
            for (Map.Entry<String, Integer> entry : logoMap.entrySet()) {
                if (lower.contains(entry.getKey().toLowerCase(Locale.US))) {
                    return entry.getValue();
                }
            }
        }
        return R.drawable.unknownicon;
    }

    private String queryCompany(String prefix) {
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("oui", new String[]{"company"}, "mac LIKE ?", new String[]{prefix},
                    null, null, null, "1");
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0).trim();
            }
        } catch (SQLiteException e) {
            Log.e(TAG, "query oui failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the bundled database into the app's database directory the first time it is needed in
     * this process (so an updated app brings its new copy), then opens it read-only.
     */
    private SQLiteDatabase openDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }
        File file = context.getDatabasePath(DB_NAME);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getResources().openRawResource(R.raw.android_oui);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            os.close();
            os = null;
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (IOException | SQLiteException e) {
            Log.e(TAG, "open oui database failed", e);
            database = null;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return database;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
