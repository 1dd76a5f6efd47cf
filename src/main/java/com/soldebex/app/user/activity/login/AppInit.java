/*
 * Loads the signed-in user's session into LocationApplication's static fields and starts the app's
 * process-wide services, and records privacy consent in its own preferences file. appInit first
 * reads the sp_user preferences, lets a UserInfoUtil session that has a token override them, and
 * hands uid and token to Constants before the push connection starts. It then creates the
 * vibrator, handler, request queue and speech engine, starts the info service, loads cities and
 * dots, and starts the timer. It ends with crash reporting and initJiguang, which is the only step
 * guarded against running twice.
 */
package com.soldebex.app.user.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Vibrator;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.android.volley.toolbox.Volley;
import com.iflytek.cloud.SpeechUtility;
import com.brisalor.common_app.utils.JMessageUtil;
import com.brisalor.common_app.utils.JShareUtil;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.R;
import com.soldebex.app.user.core.config.StoreConfig;
import com.soldebex.app.user.core.module.CommonModule;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.core.tcp.bean.Constants;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.jg.jpush.JpushUtil;
import com.soldebex.app.user.jg.jverifi.JLoginUtil;
import com.soldebex.app.user.travel.config.AppConstant;
import com.brisalor.user.service.InfoService;
import com.brisalor.user.util.CitySetPreference;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.SelectDotSetPreference;

public class AppInit {
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static AppInit instance;
    private final String PERMISSION_SP_NAME = "permission_sp_name";
    /**
     * Set by initJiguang once all four messaging SDK inits have returned.
     */
    public boolean isJgInit = false;

    public AppInit(){

    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static AppInit getInstance(){
        if(instance == null){
            synchronized (AppInit.class){
                instance = new AppInit();
            }
        }
        return instance;
    }

    /**
     * The same string names both the preferences file and the key. This returns false until
     * setAgree has run or the login screen has stored PRIVACY_AGREED.
     */
    public boolean isAgree(){
        SharedPreferences sharedPreferences = LocationApplication.getInstance().getApplicationContext().getSharedPreferences(PERMISSION_SP_NAME,Context.MODE_PRIVATE);
        // Either flag is enough. When the preferences flag is true, the StoreHelper lookup is
        // skipped.
        return sharedPreferences.getBoolean(PERMISSION_SP_NAME,false) || (Boolean) StoreHelper.getInstance().get(StoreConfig.PRIVACY_AGREED, false);
    }

    /**
     * Writes true under the same name that isAgree reads, so its first check passes from then on.
     */
    public void setAgree(){
        SharedPreferences sharedPreferences = LocationApplication.getInstance().getApplicationContext().getSharedPreferences(PERMISSION_SP_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(PERMISSION_SP_NAME,true);
        edit.apply();
        edit.commit();
    }

    public void appInit(String from){
        ILog.p("appInit "+from);
        Context context = LocationApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = LocationApplication.getInstance().getSharedPreferences("sp_user"
                , Context.MODE_PRIVATE);
        // For uid and userToken, a missing sp_user entry falls back to the UserInfoUtil value. The
        // other fields fall back to null.
        LocationApplication.uid = sharedPreferences.getString("uid"
                , UserInfoUtil.getInstance().getUserId());
        LocationApplication.userToken = sharedPreferences.getString("userToken"
                , UserInfoUtil.getInstance().getToken());
        // refreshToken and deviceId come only from sp_user. The UserInfoUtil override below leaves
        // them as read.
        LocationApplication.refreshToken = sharedPreferences.getString("refreshToken"
                , null);
        LocationApplication.username = sharedPreferences.getString("username"
                , null);
        LocationApplication.nickname = sharedPreferences.getString("nickName"
                , null);
        LocationApplication.userHeader = sharedPreferences.getString("userHeader"
                , null);
        // The newer login keeps its session in UserInfoUtil; sp_user holds what setUserInfo stored
        // at the last start (before a sign-in, an empty uid).
        UserInfoUtil user = UserInfoUtil.getInstance();
        // A non-null token is the only test. When it passes, all five fields are replaced, even if
        // UserInfoUtil returns null for some of them.
        if (user.getToken() != null) {
            LocationApplication.uid = user.getUserId();
            LocationApplication.userToken = user.getToken();
            LocationApplication.username = user.getUserName();
            LocationApplication.nickname = user.getNickName();
            LocationApplication.userHeader = user.getHeaderImage();
        }
        LocationApplication.deviceId = sharedPreferences.getString("deviceId"
                , null);
        // Runs after the override, so it receives the UserInfoUtil session when one exists and the
        // sp_user values otherwise.
        LocationApplication.setUserInfo(LocationApplication.username,LocationApplication.uid,LocationApplication.nickname,LocationApplication.userHeader);
        // The tracking entity name is the user id, which can be empty before a sign-in.
        LocationApplication.entityName = LocationApplication.uid;

        // Client id and token are set on Constants before PushClient.init runs in this method.
        Constants.setClientId(LocationApplication.uid);
        Constants.setAccessToken(LocationApplication.userToken);
        LocationApplication.mVibrator = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        // The handler is replaced on every appInit call.
        LocationApplication.getInstance().mHandler = new LocationApplication.TrackHandler(LocationApplication.getInstance());
        CommonModule.getInstance().init(context);
        PushClient.getInstance().init(context, false, AppConstant.TCP_ip, AppConstant.TCP_port);
        // The order-cancelled popup listens to what the long connection broadcasts.
        Intent infoService = new Intent(context, InfoService.class);
        // From Android 8.0 (API 26), startService can fail while the app is in the background.
        // startForegroundService is used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(infoService);
        } else {
            context.startService(infoService);
        }
        LocationApplication.queue = Volley
                .newRequestQueue(context);
        // Builds the engine parameter string "appid=<app_id resource>,engine_mode=msc".
        SpeechUtility.createUtility(context, "appid" + "="
                + LocationApplication.getInstance().getString(R.string.app_id) + ",engine_mode=msc");
        LocationApplication.getInstance().citySetPreference = new CitySetPreference(context);
        LocationApplication.getInstance().selectDotSetPreference = new SelectDotSetPreference(context);

        LocationApplication.getInstance().interCitySP = context.getSharedPreferences(
                "intcity_history_cities", Context.MODE_PRIVATE);
        LocationApplication.getInstance().initCities();

        LocationApplication.getInstance().initDots();
        LocationApplication.getInstance().getAppInfo();
        LocationApplication.getInstance().startTimer();
        // Crash reporting starts near the end, after the other services have been set up.
        initAliBug();
        initJiguang();
        LocationApplication.getInstance().gainShareBitmap();
    }

    private void initAliBug() {
        AliHaConfig config = new AliHaConfig();
        config.appKey = "YOUR_APP_KEY";
        config.appVersion = "1.1.1";
        config.appSecret = "YOUR_APP_SECRET";
        config.channel = "mqc_test";
        config.userNick = null;
        config.application = LocationApplication.getInstance();
        config.context = LocationApplication.getInstance().getApplicationContext();
        config.isAliyunos = false;

        // The crash reporter plugin is added before start, so it is active from the moment start
        // runs.
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);

        AliHaAdapter.getInstance().start(config);
    }

    private void initJiguang(){
        // Only this step is guarded. A second appInit call re-runs everything else but skips these
        // four SDK inits.
        if(!isJgInit){
            ILog.p("===================initJiguang==========================");
            JLoginUtil.getInstance().init(LocationApplication.getInstance().getApplicationContext(), true);
            JMessageUtil.getInstance().init(true,true);
            JShareUtil.getInstance().init();
            JpushUtil.getInstance().init(LocationApplication.getInstance().getApplicationContext(), true);
            // Set only after all four calls return. If one throws, the flag stays false and the
            // next call retries all four.
            isJgInit = true;
        }
    }
}
