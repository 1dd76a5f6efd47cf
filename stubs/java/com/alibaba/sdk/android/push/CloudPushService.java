// Plain stand-in for the Aliyun push SDK (called members only): account calls are accepted and reported as done; nothing is registered.
package com.alibaba.sdk.android.push;

public class CloudPushService {

    /** No device is registered with the push service, so there is no id. */
    public String getDeviceId() {
        return "";
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess(account);
        }
    }

    public void unbindAccount(CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess("");
        }
    }
}
