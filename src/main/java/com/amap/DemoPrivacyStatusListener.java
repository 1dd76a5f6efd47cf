/*
 * Writes the privacy compliance status to the log: an error entry when it is false and an info
 * entry when it is true.
 */
package com.amap;

import android.util.Log;

import com.amap.sctx.AMapPrivacyStatusListener;

/**
 * @Desc 功能描述：隐私接口回调监听类
 */

public class DemoPrivacyStatusListener implements AMapPrivacyStatusListener {
    @Override
    public void privacyStatusCallback(boolean status) {
        if (!status) {
            Log.e("AMap_SCtX", "隐私声明未通过，请求通过SCTXConfig.updatePrivacyShow和SCTXConfig.updatePrivacyAgree方法进行设置");
        } else {
            Log.i("AMap_SCtX", "隐私声明通过");
        }
    }
}
