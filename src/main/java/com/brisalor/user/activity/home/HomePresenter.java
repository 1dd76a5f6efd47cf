/*
 * Registers itself as a lifecycle observer of the host activity in its constructor, then runs
 * setup on ON_CREATE, refreshes the push client, user info and passenger index on ON_RESUME,
 * cancels pending requests on ON_PAUSE and stops the notification service on ON_DESTROY. Setup
 * chains an update check into either the update dialog or an ad fetch, and the ad and update
 * dialogs are sequenced through the shared havUpdate and AppConstant.isShowingAdv flags. Network
 * methods post form requests through VolleyRequestUtil and pass parsed results to Callback or
 * GainModesCallback. The mode list is cached with SpUtils so it can be shown before the server
 * replies.
 */
package com.brisalor.user.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.common_app.utils.JMessageUtil;
import com.brisalor.common_app.utils.JPushUtil;
import com.brisalor.user.R;
import com.brisalor.user.activity.home.coupon.CouponsUtil;
import com.brisalor.user.activity.intercity.bean.WeatherBean;
import com.brisalor.user.activity.intercity.utils.SpUtils;
import com.brisalor.user.activity.person.PersonPresenter;
import com.brisalor.user.activity.person.RecordingPresenter;
import com.brisalor.user.ali_push.PushUtils;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.Advertisement;
import com.brisalor.user.bean.ModeBean;
import com.brisalor.user.bean.MsgListBean;
import com.brisalor.user.bean.PromotionsBean;
import com.brisalor.user.service.InfoService;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.travel.netty.PushClient;
import com.brisalor.user.util.AppCache;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.UpdateUtil;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.util.speech.SpeechUtils;
import com.brisalor.user.view.AdvertisementDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 功能描述：主页的逻辑处理
 */
public class HomePresenter implements PersonPresenter.InfoCallback, LifecycleObserver {
    /**
     * Set when the update check wants the update dialog while the ad dialog is up; the ad dialog's
     * dismiss handler then shows the update dialog and clears this flag.
     */
    private boolean havUpdate = false;
    /**
     * SpUtils key under which the last successful mode-list response is stored as a JSON string;
     * create() reads it back.
     */
    private String MODES_KEY = "MODES_KEY";
    private AppUtils appUtils;
    private UpdateUtil updateUtil;
    private Context context;
    private RecordingPresenter recordingPresenter;
    /**
     * Mode list shared by getModes and dealModes; it is cleared and refilled in place, so once
     * created, callbacks receive the same list instance each time.
     */
    List<ModeBean> list = null;
    private GainModesCallback gainModesCallback;

    public static final String KEY_HOME_CITY = "KEY_HOME_CITY";
    public static final String KEY_HOME_CITY_CODE = "KEY_HOME_CITY_CODE";
    public static final String KEY_HOME_LON="KEY_HOME_LON";
    public static final String KEY_HOME_LAT="KEY_HOME_LAT";


    /**
     * Intent for InfoService, kept so onDestroy can stop the service started in
     * getDialogPermission; it stays null until that method has run.
     */
    private Intent intent;

    /**
     * Host-side hooks: ads, promotions, weather, modes and the permission check report here, and
     * the two coupon methods decide on and show the coupon dialog once no ads are pending.
     */
    public interface Callback {
        boolean needShowneedShowCouponDialog();
        void showCouponDialog();
        void getAdList(List<Advertisement> advertisementList);
        void gainPromotions(List<PromotionsBean> list);
        void checkPermissionResult(boolean hav);
        void getModes(List<ModeBean> list);
        void gainWeater(WeatherBean weatherBean);
    }

    private WeakReference<FragmentActivity> weakReference;

    private Callback callback;
    private AdvertisementDialog dialog;
    /**
     * Last successful mode response; while it is non-null, getModes returns without sending a
     * request.
     */
    private JSONObject modsResult;

    public void startDownLoadApk() {
        if (updateUtil != null) {
            updateUtil.startDownload();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        initMsgClient();
        //获取用户信息，刷新im
        new PersonPresenter(this).getUserInfo();
        // recordingPresenter is created in the constructor, which always runs before any lifecycle
        // callback reaches this presenter.
        recordingPresenter.passengerIndex();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // intent is only set once homeInit has reached getDialogPermission, so this check covers a
        // destroy that happens before setup completed.
        if(intent!=null){
            LocationApplication.getInstance().stopService(intent);
        }
        SpeechUtils.free();
        CouponsUtil.gainInstance().unRegisterReceiver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (LocationApplication.getRequestQueue() != null) {
            // Cancels requests on the shared queue that carry this tag when the screen pauses.
            LocationApplication.getRequestQueue().cancelAll("");
        }
    }

    private void initMsgClient(){
        if (!PushClient.isOpen()){
            PushClient.start();
            // Records on the application that the push client has been started.
            LocationApplication.isClientStart = true;
        }
    }

    public HomePresenter(final Callback callback, final WeakReference<FragmentActivity> weakReference, AppUtils appUtils, GainModesCallback gainModesCallback) {
        this.gainModesCallback = gainModesCallback;
        this.callback = callback;
        this.appUtils = appUtils;
        recordingPresenter = new RecordingPresenter();
        context = LocationApplication.getContext();
        this.weakReference = weakReference;
        // Registering here drives the lifecycle handlers below; if the activity is already past
        // some states, the lifecycle replays the missed events, so create() still runs.
        weakReference.get().getLifecycle().addObserver(this);
        // Obtains the CouponsUtil singleton up front; onDestroy later unregisters its receiver.
        CouponsUtil.gainInstance();
    }

    public boolean hasLocationPermission(){
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only fine location is checked; create() reports this result through
        // checkPermissionResult.
        boolean hav = appUtils.checkPermission(permissionList);
        return hav;
    }

    /**
     * 创建时该方法
     */
    private void create() {
        ILog.p("PushUtils onCreateonCreateonCreateonCreateonCreateonCreateonCreateonCreateonCreateonCreate");
        appUtils.checkFullScreen(weakReference);
        homeInit();
        // Shows the mode list from the last saved server response before getModes answers; if the
        // stored string is not valid JSON, the JSONException below is caught and no cached modes
        // are shown.
        String keyValue = SpUtils.getKeyValue(MODES_KEY);

        try {
            dealModes(new JSONObject(keyValue),gainModesCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission result is reported only after homeInit has started the update check and
        // the notification service.
        callback.checkPermissionResult(hasLocationPermission());
        JPushUtil.getInstance().logIn();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        create();
    }

    /**
     * 获取弹框权限
     */
    private void getDialogPermission() {
        // 开启服务，通知传唤
          intent=new Intent(weakReference.get(), InfoService.class);
        // From Android O on, a service started this way must be started as a foreground service;
        // older versions use startService.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            weakReference.get().startForegroundService(intent );
        }else{
            weakReference.get().startService(intent );
        }
    }

    public void homeInit() {

        // Binds push to whatever uid is held at this point; getUserInfo may replace
        // LocationApplication.uid later.
        PushUtils.bind(LocationApplication.uid);
        //语音初始化
        SpeechUtils.init();
        //检查更新
        updateUtil = new UpdateUtil.Builder().build(weakReference, new UpdateUtil.Callback() {
            @Override
            public void gainUpdateVal(boolean val) {
                // When the update dialog is wanted but the ad dialog is on screen, it is deferred
                // through havUpdate; otherwise it is shown now if the activity is still alive.
                if (!val) {
                    if (AppConstant.isShowingAdv) {
                        HomePresenter.this.havUpdate = true;
                    } else {
                        if (weakReference.get() != null) {
                            updateUtil.showDialog();
                            HomePresenter.this.havUpdate = false;
                        }
                    }
                } else {
                    getAdvertisementPicture();
                }
            }

            @Override
            public void updateDialogCancel() {
                getAdvertisementPicture();
            }

            @Override
            public void startDownload(boolean val) {
                if (!val) {
                    getAdvertisementPicture();
                }
            }

            @Override
            public void gainUpdateError() {
                getAdvertisementPicture();
            }

        }).setIcon(R.mipmap.ic_launcher2).getVersion(String.valueOf(68), "1.1.1", "com.soldebex.app.user");
        //获取弹框权限
        getDialogPermission();
    }

    /**
     * 获取活动列表
     * @param lati 纬度
     * @param longti 经度
     */
    public void getPromotions(final double lati, final double longti) {
        HashMap<String, String> valuesMap1 = new HashMap<>();
        valuesMap1.put("lon", String.valueOf(longti));
        valuesMap1.put("lat", String.valueOf(lati));
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.mobility.example/rest/api/user/getActivityMsgList", "ads", valuesMap1, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    // A non-zero errorCode gets no callback at all; only missing data, parse
                    // failures and network errors report null.
                    if (result.getInt("errorCode") == 0) {
                        MsgListBean msgListBean = JsonUtils.fromJsonToO(result.toString(), MsgListBean.class);
                        if (msgListBean != null && msgListBean.getData() != null) {//有数据
                            callback.gainPromotions(msgListBean.getData().getRecords());
                        } else {
                            callback.gainPromotions(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.gainPromotions(null);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.gainPromotions(null);
            }

        });
    }

    @Override
    public void getUserInfo(JSONObject data) {
        if (data != null) {
            // Voice announcements are on only when voiceSwitchMobile is exactly 1; a missing field
            // reads as 0 and turns them off.
            AppConstant.isOpenSpeak = data.optInt("voiceSwitchMobile") == 1 ? true : false;
            LocationApplication.setBusinessOrganization(data.optString("businessOrganization"));
            LocationApplication.username = data.optString("username");
            // uid is replaced only when the response carries it, so an earlier uid survives a
            // response without that field.
            if (data.has("uid")){
                LocationApplication.uid = data.optString("uid");
            }
            LocationApplication.userHeader =data.optString("userHeader");
            LocationApplication.setUserInfo(LocationApplication.username,LocationApplication.uid,data.optString("nickName"),data.optString("userHeader"));

            ILog.p("LocationApplication.username "+ LocationApplication.username);
            // IM login runs on every user-info refresh, and so on each ON_RESUME; the event
            // receiver is registered in the result handler whatever code comes back.
            JMessageUtil.getInstance().login(LocationApplication.uid, "123456", LocationApplication.nickname, new RequestCallback<List<DeviceInfo>>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, List<DeviceInfo> deviceInfos) {
                    ILog.p("JMessage code "+responseCode+" s "+responseMessage);
                    JMessageUtil.getInstance().toastMsg("im用户login code "+responseCode+" s "+responseMessage);
                    JMessageUtil.getInstance().registerEventReceiver();
                }
            });
        }
    }

    /**
     * Setting a non-null response makes later getModes calls skip the request; passing null lets
     * them send it again.
     */
    public void setModsResult(JSONObject modsResult) {
        this.modsResult = modsResult;
    }

    public void getModes(final double lati, final double longti, final GainModesCallback gainModesCallback) {
        if (modsResult != null){
            return;
        }
        ILog.p("getModes");
        if (list == null) {
            list = new ArrayList<>();
        }
        //区分那个城市
        HashMap<String, String> valuesMap1 = new HashMap<>();
        valuesMap1.put("lat", String.valueOf(lati));
        valuesMap1.put("lon", String.valueOf(longti));
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.mobility.example/rest/api/user/getServiceShowList", "ads", valuesMap1, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(final JSONObject result) {
                if (result.optInt("errorCode") == 0) {
                    list.clear();
                    modsResult = result;
                    // On success the raw response is saved under MODES_KEY so the next create()
                    // can show it before the network answers.
                    SpUtils.saveKey(MODES_KEY,modsResult.toString());
                    dealModes(result,gainModesCallback);
                } else {
                    // On a server or network error the callback still fires with whatever list
                    // already holds: the cached modes from create() or an empty list.
                    gainModesCallback.gainModeBeans(list);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                gainModesCallback.gainModeBeans(list);
            }
        });
    }


    private void dealModes(JSONObject result, GainModesCallback gainModesCallback){
        ILog.p("dealModes");
        if (list == null){
            list = new ArrayList<>();
        }
        list.clear();
        //处理一遍数据
        JSONArray data = result.optJSONObject("data").optJSONArray("records");
        // The raw records array is stored on the application before the availability checks below
        // are made.
        LocationApplication.getInstance().modesArray = data;
        boolean hasAbout = CommonPresenter.hasAbout();
        boolean hasStation = CommonPresenter.hasStation();
        boolean hasPlan = CommonPresenter.hasPlan();
        boolean hasInter = CommonPresenter.hasInter();

        // Entries are added in a fixed order, and the one-key entry shares the hasAbout check; for
        // example, with only about and inter available the list is about, one-key call, inter.
        if (hasAbout) list.add(new ModeBean(context.getString(R.string.mode_name_about), "", R.drawable.home_about));
        if (hasPlan) list.add(new ModeBean(context.getString(R.string.mode_name_plan), "", R.drawable.home_plan));
        if (hasStation) list.add(new ModeBean(context.getString(R.string.mode_name_station), "", R.drawable.home_station));
        if (hasAbout)
            list.add(new ModeBean(context.getString(R.string.one_key_call), "", R.drawable.one_key_icon));
        if (hasInter) list.add(new ModeBean(context.getString(R.string.mode_name_inter), "", R.drawable.home_city));

        if (gainModesCallback != null) {
            gainModesCallback.gainModeBeans(list);
        }
    }

    public void getAdvertisementPicture() {
        HashMap<String, String> valuesMap1 = new HashMap<>();
        valuesMap1.put("uid", LocationApplication.uid);
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.mobility.example/rest/api/user/getAdList", "ads", valuesMap1, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject1) {
                try {
                    if (jsonObject1.getInt("errorCode") == 0) {
                        // adList is read as a JSON string and parsed with Gson into Advertisement
                        // objects; any failure is only logged, so getAdList is not called.
                        String picture = jsonObject1.getJSONObject("data").getString("adList");
                        Gson gson = new Gson();
                        List<Advertisement> listInfos = gson.fromJson(picture, new TypeToken<List<Advertisement>>() {
                        }.getType());
                        callback.getAdList(listInfos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }

    /**
     * 设置广告界面显示
     */
    public void setAdvertisement(final List<Advertisement> list, final WeakReference<ComponentActivity> weakReference) {
        // With no ads, go straight to the coupon dialog if the host wants one.
        if (list == null || list.size() == 0) {
            if (callback.needShowneedShowCouponDialog()) callback.showCouponDialog();
            return;
        }
        // Any earlier ad dialog is dismissed and replaced, so only the newest list is shown.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (dialog == null && weakReference.get() != null) {
            // Marks ads as showing, so an update result that arrives now is deferred until
            // advDismiss.
            AppConstant.isShowingAdv = true;
            dialog = new AdvertisementDialog(weakReference.get(), new AdvertisementDialog.Callback() {
                @Override
                public void advDismiss() {
                    AppConstant.isShowingAdv = false;
                    // After the ads close, a deferred update dialog takes priority over the coupon
                    // dialog; the coupon dialog is shown only when no update was waiting.
                    if (havUpdate) {
                        updateUtil.showDialog();
                        havUpdate = false;
                    } else if (callback.needShowneedShowCouponDialog()) {
                        callback.showCouponDialog();
                    }
                }
            }).builder(list, new AdvertisementDialog.OnclickItemUrl() {
                @Override
                public void getUrl(String url, int type, String name) {
                    // type is used as an index into list to find the ad's link; a null or empty
                    // link opens no page.
                    String str = list.get(type).getUrl();
                    if (str != null && !str.equals("")) {
                        AppUtils appUtils = new AppUtils();
                        appUtils.toWebPage(str, name, weakReference);
                    }
                }
            });
        }
        if (weakReference.get() != null&&!weakReference.get().isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Reports an app launch to the server; both the response and any error are ignored.
     */
    public void openApp(){
        HashMap<String, String> valuesMap1 = new HashMap<>();
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.mobility.example/rest/api/user/openApp", "open_app", valuesMap1, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject1) {
            }

            @Override
            public void onMyError(VolleyError error) {

            }

        });
    }

    /**
     * 获取天气接口
     * @param lati 纬度
     * @param longti 经度
     */
    public void getWeatherInfo(final double lati, final double longti) {
        HashMap<String, String> valuesMap1 = new HashMap<>();
        valuesMap1.put("lat", String.valueOf(lati));
        valuesMap1.put("lon", String.valueOf(longti));
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.mobility.example/rest/api/user/getWeatherInfo", "open_app", valuesMap1, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject jsonObject1) {
                // A null or empty response reports null; a non-empty one is parsed whole into
                // WeatherBean.
                if (jsonObject1!= null && jsonObject1.length() > 0){

                    WeatherBean cityInfo = JsonUtils.fromJsonToO(String.valueOf(jsonObject1), WeatherBean.class);
                    callback.gainWeater(cityInfo);
                }else {
                    callback.gainWeater(null);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                callback.gainWeater(null);
            }
        });
    }

    public void saveCity(String city,String cityCode){
        //保存获取到的城市
        if(!TextUtils.isEmpty(city)){
            AppCache.saveStringData(KEY_HOME_CITY, city);
        }
        if(!TextUtils.isEmpty(cityCode)){
            AppCache.saveStringData(KEY_HOME_CITY_CODE, cityCode);
        }
    }

    public String gainSaveCity(){
        // Returns the last city saved by saveCity, or an empty string if none has been saved.
        return AppCache.getStringData(KEY_HOME_CITY,"");
    }

    /**
     * Receives the mode list from getModes and dealModes, built from the cached response, a fresh
     * response, or left unchanged after an error.
     */
    public interface GainModesCallback{
        void gainModeBeans(List<ModeBean> list);
    }
}
