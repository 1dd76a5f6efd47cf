/*
 * Ties the push device to an account on the Alibaba Cloud push service and removes that link
 * again. Both calls are asynchronous. Their outcomes, success with the device id or failure with
 * code and message, are only written to the log.
 */
package com.brisalor.user.ali_push;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.soldebex.app.user.util.ILog;

public class PushUtils {

    public static void bind(String data) {
        ILog.p("PushUtils.bind uid=" + data);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The callback runs after bind returns, and nothing is retried on failure, so a caller
        // cannot tell from this method whether the account was bound.
        pushService.bindAccount(data, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                ILog.p("PushUtils.bind success: deviceId="+pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                ILog.p("PushUtils.bind onFailed:"+ errorCode + "," + errorMessage);
            }
        });
    }

    /**
     * Empty or null input is skipped; otherwise this undoes bindAccount for the device.
     */
    public static void unbind(String data) {
        if (!TextUtils.isEmpty(data)) {
            CloudPushService pushService = PushServiceFactory.getCloudPushService();
            // unbindAccount takes no account name; the argument only decides whether the call is
            // made at all.
            pushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    ILog.p("PushUtils.unbind success:"+ "deviceId="+pushService.getDeviceId());
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    ILog.p("PushUtils.unbind onFailed:"+ errorCode + "," + errorMessage);
                }
            });
        }
    }
}
