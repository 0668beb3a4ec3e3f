/*
 * Stand-in for the Aliyun push SDK's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk),
 * written for this project from how its callers use it: init once with the application, then hand
 * out the one CloudPushService (see that class for what the stand-in does).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new CloudPushService();
        }
    }

    /**
     * @return the service, or null before init
     */
    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }
}
