/*
 * Each pay call creates and registers a fresh API handle for the given app id, copies the eight
 * arguments unchanged into a PayReq and sends it.
 */
package com.soldebex.app.user.util;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order the backend prepared (wxcharge) to WeChat Pay; WeChat answers the app's
 * WXPayEntryActivity, not this class.
 */
public class WX_Pay {

    private final Activity activity;

    public WX_Pay(Activity activity) {
        this.activity = activity;
    }

    public void pay(String appId, String partnerId, String prepayId, String packageValue,
                    String nonceStr, String timeStamp, String sign, String extData) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        // A false return from sendReq is only logged; the caller gets no return value or callback
        // for it.
        if (!api.sendReq(req)) {
            LogUtils.i("WX_Pay: WeChat did not take the pay request");
        }
    }
}
