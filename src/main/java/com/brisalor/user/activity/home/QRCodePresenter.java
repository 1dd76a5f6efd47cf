/*
 * Sends a scanned driver QR code to the server and returns the parsed driver bean through the
 * supplied callback. Each listener path ends in one gainQrCodeBean call: the bean when errorCode
 * is 0, otherwise null after a toast, so callers must handle null.
 */
package com.brisalor.user.activity.home;

import android.content.Context;

import com.android.volley.VolleyError;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.DriverQrCodeBean;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class QRCodePresenter {
    Context context = LocationApplication.getInstance().getApplicationContext();

    /**
     * Package-private, so only classes in this package can create it.
     */
    QRCodePresenter() {

    }

    private Callback callback;

    public interface Callback {
        void gainQrCodeBean(DriverQrCodeBean driverQrCodeBean);

    }

    public void scanDriverQRCode(String qrCode, Callback callback) {
        ILog.p("qrCode " + qrCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("qrCode", qrCode);
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.rideapp.example/rest/api/user/scanQRCode", "scan_qr_code", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject response) {
                // Parsing may yield null; that case takes the same branch as a nonzero errorCode.
                DriverQrCodeBean driverQrCodeBean = JsonUtils.fromJsonToO(response.toString(), DriverQrCodeBean.class);
                if (null != driverQrCodeBean && driverQrCodeBean.getErrorCode() == 0) {
                    callback.gainQrCodeBean(driverQrCodeBean);
                } else {
                    ToastHelper.showToast(response.optString("message"));
                    callback.gainQrCodeBean(null);
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // Network failures show a fixed parse-error toast, not the server's message, and
                // still report null.
                ToastHelper.showToast("解析异常");
                callback.gainQrCodeBean(null);
            }
        });
    }
}
