/*
 * Stand-in for the Aliyun push SDK's CommonCallback (com.alibaba.sdk.android.push), written for
 * this project from how its callers use it: the result of a push-service call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
