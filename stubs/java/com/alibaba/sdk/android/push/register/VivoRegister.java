/*
 * Stand-in for the Aliyun push SDK's vivo channel register (com.alibaba.sdk.android.push.register),
 * written for this project from how its caller (AliPushHelper.initOneSDK) uses it. No vendor
 * channel exists in this build: register only logs that notices come through the main channel
 * (CloudPushService) alone.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "no vivo channel in this build; notices use the main push channel");
    }
}
