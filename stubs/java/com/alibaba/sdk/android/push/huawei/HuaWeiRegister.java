/*
 * Stand-in for the Aliyun push SDK's Huawei channel register (com.alibaba.sdk.android.push.huawei),
 * written for this project from how its caller (AliPushHelper.initOneSDK) uses it. No vendor
 * channel exists in this build: register only logs that notices come through the main channel
 * (CloudPushService) alone.
 */
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei channel in this build; notices use the main push channel");
    }
}
