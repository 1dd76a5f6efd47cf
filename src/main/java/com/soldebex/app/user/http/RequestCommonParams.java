/*
 * Adds a fixed set of device, location, app and network headers to each EasyHttp request before it
 * is sent. Location codes and coordinates come from StoreHelper, with empty-string or 0.0
 * defaults. The user id and bearer token headers are added only when a token is stored, so
 * requests made without a token carry neither.
 */
package com.soldebex.app.user.http;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.soldebex.app.user.core.utils.NetWorkUtil;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

public class RequestCommonParams implements IRequestInterceptor {

    @Override
    public void interceptArguments(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams params, @NonNull HttpHeaders headers) {
        headers.put("adcode", (String) StoreHelper.getInstance().get("AD_CODE",""));
        headers.put("cityCode", (String) StoreHelper.getInstance().get("CITY_CODE",""));
        // The casts require the stored coordinates to be Doubles; with nothing stored, the header
        // value is "0.0".
        headers.put("lng", String.valueOf((Double) StoreHelper.getInstance().get("LOCATION_LON",0.00)));
        headers.put("lat", String.valueOf((Double) StoreHelper.getInstance().get("LOCATION_LAT",0.00)));
        headers.put("deviceCode", UserInfoUtil.getInstance().getDeviceId());
        headers.put("os", "Android");
        headers.put("osVersion", Build.VERSION.RELEASE);
        // Taken per request in epoch milliseconds, so every call sends a fresh value.
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
        headers.put("source", "1");
        headers.put("network", NetWorkUtil.netType);
        headers.put("deviceType", Build.MODEL);
        headers.put("appVersion", "1.10.0");
        headers.put("uType", "mobile");
        headers.put("domain", "SERVER");

        if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken())){
            headers.put("uid", UserInfoUtil.getInstance().getUserId());
            // The token is sent with a "Bearer " prefix; HttpLogStrategy masks this header in
            // logs.
            headers.put("X-Authorization", "Bearer " + UserInfoUtil.getInstance().getToken());
        }

        // Other Parameters
        headers.put("versionName","1.10.0");
        headers.put("phoneType","2");

        // Passes on to the interface's default handling once all headers are set.
        IRequestInterceptor.super.interceptArguments(httpRequest, params, headers);
    }
    
}
