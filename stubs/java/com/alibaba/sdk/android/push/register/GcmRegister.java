/*
 * Stand-in for the Aliyun push SDK's GCM channel register (com.alibaba.sdk.android.push.register),
 * written for this project from how its caller (AliPushHelper.initOneSDK) uses it. No vendor
 * channel exists in this build: register only logs that notices come through the main channel
 * (CloudPushService) alone.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class GcmRegister {

    public static void register(Context context, String sendId, String applicationId) {
        Log.i("GcmRegister", "no GCM channel in this build; notices use the main push channel");
    }
}
