/*
 * Wraps the JVerification one-tap login SDK behind one lazily created instance. init must run
 * first: it sets debug output on both the verification and core SDKs, turns off core wake-up, and
 * starts verification with a 5000 timeout. oneKeyLogin then opens the authorization page with
 * settings from getSetting. Because that page does not close itself, callers end it with
 * closeAuthPage.
 */
package com.soldebex.app.user.jg.jverifi;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.orhanobut.logger.Logger;

/**
 * 描述:极光一键登录工具类
 */

public class JLoginUtil {


    private JLoginUtil() {
    }

    public static JLoginUtil getInstance() {
        return JLoginUtilHolder.sInstance;
    }

    private static final class JLoginUtilHolder {
        private static final JLoginUtil sInstance = new JLoginUtil();

    }

    /***
     * 初始化接口
     */
    public void init(final Context context, boolean isDebug) {
        setDebug(isDebug);
        JCoreInterface.setDebugMode(isDebug);
        //不启动sdk通道
        JCoreInterface.setWakeEnable(context, false);
        JVerificationInterface.init(context, 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                // The code and result passed in are ignored; only whether initialisation succeeded
                // is logged, as a warning.
                Logger.w("极光初始化结果 ：" + JVerificationInterface.isInitSuccess());
            }
        });

    }

    /***
     * 设置调试模式
     */
    public void setDebug(boolean enable) {
        JVerificationInterface.setDebugMode(enable);
    }


    /***
     * 判断当前网络是否满足一键登录条件
     *
     * @return true 表示可以
     */
    public boolean judgeNetWorkState(Context context) {
        return JVerificationInterface.checkVerifyEnable(context);
    }

    /***
     * 清理预取号缓存
     */
    public void clearPreLoginCache() {
        JVerificationInterface.clearPreLoginCache();
    }


    //授权登陆
    public void oneKeyLogin(Context context, AuthPageEventListener pageEventListener, VerifyListener verifyListener) {
        // A new LoginSettings is built on each call, so the page listener given here applies to
        // this login only.
        JVerificationInterface.loginAuth(context, getSetting(pageEventListener), verifyListener);
    }

    public LoginSettings getSetting(AuthPageEventListener pageEventListener) {
        LoginSettings settings = new LoginSettings();
        //不自动关闭授权页
        settings.setAutoFinish(false);
        // 15 * 1000 gives a timeout of 15000, read as milliseconds.
        settings.setTimeout(15 * 1000);
        settings.setAuthPageEventListener(pageEventListener);
        return settings;
    }

    public void closeAuthPage(RequestCallback<String> callback) {
        JVerificationInterface.dismissLoginAuthActivity(true, callback);
    }

    //设置 ui
    public void setCustomUi(JVerifyUIConfig config) {
        JVerificationInterface.setCustomUIWithConfig(config);
    }
}
