/*
 * Sets the static a.a to the given URL. A null or empty string is ignored, so the previous value
 * stays.
 */
package com.amap.lbs.nearbycar;

import android.text.TextUtils;

import com.amap.lbs.nearbycar.core.a;

/**
 * 附近车配置
 */
public class NearCarConfig {

    public static void setTestNearByCarServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        a.a = url;
    }
}
