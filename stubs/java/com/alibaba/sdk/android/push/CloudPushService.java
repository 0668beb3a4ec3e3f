/*
 * Stand-in for the Aliyun push SDK's CloudPushService (com.alibaba.sdk.android.push), written for
 * this project from how its callers use it. No push channel is rebuilt: this plain stand-in gives
 * the phone a device id (random, made once and kept in the app's preferences "cloud_push"), keeps
 * the bound account and the bound device tags in memory, and answers each call through its
 * callback on the calling thread.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Every call but register fails with "not_registered" until register has run, as the service has
 * no device id before that.
 */
public class CloudPushService {
    /**
     * Tag target: the tags belong to this device.
     */
    public static final int DEVICE_TARGET = 1;
    private static final String PREFS = "cloud_push";
    private static final String KEY_DEVICE_ID = "device_id";

    private String deviceId;
    private String account;
    private final Set<String> deviceTags = new LinkedHashSet<>();

    public CloudPushService() {
    }

    /**
     * Gives the device its id, made on the first registration and the same on later ones.
     */
    public synchronized void register(Context context, CommonCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        deviceId = id;
        success(callback, id);
    }

    /**
     * @return the device id, or null before register
     */
    public synchronized String getDeviceId() {
        return deviceId;
    }

    /**
     * Binds the device to an account, replacing any account bound before.
     */
    public synchronized void bindAccount(String account, CommonCallback callback) {
        if (notRegistered(callback)) {
            return;
        }
        if (TextUtils.isEmpty(account)) {
            failed(callback, "invalid_account", "account is empty");
            return;
        }
        this.account = account;
        success(callback, account);
    }

    public synchronized void unbindAccount(CommonCallback callback) {
        if (notRegistered(callback)) {
            return;
        }
        String old = account;
        account = null;
        success(callback, old == null ? "" : old);
    }

    /**
     * Adds the tags to the device. The alias only names an alias target, which this stand-in does
     * not offer.
     */
    public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (!checkTags(target, tags, callback)) {
            return;
        }
        deviceTags.addAll(Arrays.asList(tags));
        success(callback, TextUtils.join(",", deviceTags));
    }

    public synchronized void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (!checkTags(target, tags, callback)) {
            return;
        }
        deviceTags.removeAll(Arrays.asList(tags));
        success(callback, TextUtils.join(",", deviceTags));
    }

    private boolean checkTags(int target, String[] tags, CommonCallback callback) {
        if (notRegistered(callback)) {
            return false;
        }
        if (target != DEVICE_TARGET) {
            failed(callback, "invalid_target", "unsupported tag target " + target);
            return false;
        }
        if (tags == null || tags.length == 0) {
            failed(callback, "invalid_tags", "no tags given");
            return false;
        }
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                failed(callback, "invalid_tags", "empty tag");
                return false;
            }
        }
        return true;
    }

    private boolean notRegistered(CommonCallback callback) {
        if (deviceId == null) {
            failed(callback, "not_registered", "push service is not registered");
            return true;
        }
        return false;
    }

    private static void success(CommonCallback callback, String response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    private static void failed(CommonCallback callback, String code, String message) {
        if (callback != null) {
            callback.onFailed(code, message);
        }
    }
}
