/*
 * Receives the AMap SCTX privacy status and only logs it: an error when consent is not granted, an
 * info line when it is.
 */
package com.soldebex.app.user.map;

import android.util.Log;

import com.amap.sctx.AMapPrivacyStatusListener;

public class DemoPrivacyStatusListener implements AMapPrivacyStatusListener {
    @Override
    public void privacyStatusCallback(boolean isGranted) {
        //根据参数isGranted判断用户是否同意隐私政策
        if(!isGranted) {
            Log.e("AMap_SCtX", "隐私声明未通过，请求通过SCTXConfig.updatePrivacyShow和SCTXConfig.updatePrivacyAgree方法进行设置");
        }else{
            Log.i("AMap_SCtX", "隐私声明通过");
        }
    }
}
