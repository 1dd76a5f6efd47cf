/*
 * Keeps process-wide state in static fields, mainly the context, user identity and tokens mirrored
 * in the "sp_user" preferences, and the last location. onCreate sets up MMKV and the EasyHttp
 * client, runs AppInit once consent is stored, and starts NetReadService. It continues only in the
 * main process, so static helpers that use mContext need it to have run there first. Recent cities
 * and points are kept newest first and saved through citySetPreference and selectDotSetPreference,
 * which this class never assigns. A URL-keyed table of JSON requests is handed out one entry at a
 * time.
 */
package com.soldebex.app.user;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.help.Tip;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.soldebex.app.user.http.HttpLogStrategy;
import com.soldebex.app.user.http.RequestCommonParams;
import com.soldebex.app.user.http.RequestHandler;
import com.soldebex.app.user.http.RequestServer;
import com.tencent.mmkv.MMKV;
import com.soldebex.app.user.activity.help.PreferenceHelper;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.bean.CityBean;
import com.brisalor.user.service.NetReadService;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.core.tcp.bean.Constants;
import com.soldebex.app.user.util.AppCache;
import com.brisalor.user.util.CitySetPreference;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.SelectDotSetPreference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

public class LocationApplication extends MultiDexApplication {
    private static Context mContext;
    public static String deviceId;

    private static LocationApplication locationApplication;
    public static int versionCode;
    public static String versionName;
    public static String username;
    public static String uid;
    public static String nickname;
    public static String userHeader;
    public static boolean isClientStart;
    public static Vibrator mVibrator;
    private LocationBean locationBean;
    public static RequestQueue queue;
    private boolean BAIDU_NAVI_IS_SUCCESS = false;
    private int serviceId =   Integer.parseInt("219069");
    public static String entityName = "myTrace";
    public static String refreshToken;
    public static String userToken;
    public static String server_phone;
    private Timer timer_refresh;
    private TimerTask timer_task;

    private Intent netIntent;
    public TrackHandler mHandler = null;
    private List<CityBean> cityBeanList = new ArrayList<>();
    private List<Tip> dotBeanList = new ArrayList<>();
    public static List<String> runningOrders = new ArrayList<>();
    public CitySetPreference citySetPreference;
    public SelectDotSetPreference selectDotSetPreference;
    public SharedPreferences interCitySP;
    public List<Integer> modesArray;
    private static HashMap<String,JsonObjectRequest> hashRequeast = new HashMap<>();

    public static JsonObjectRequest getRequeast(String key) {
        return hashRequeast.get(key);
    }

    public static String getBusinessOrganization() {
        return businessOrganization;
    }
    public static void setBusinessOrganization(String businessOrganization) {
        LocationApplication.businessOrganization = businessOrganization;
    }

    public static String businessOrganization;

    /**
     * apply() writes to disk in the background, while the static field is updated at once for
     * readers in this process.
     */
    public static void setUserToken(String token){
        ILog.p("setUserToken "+ TextUtils.isEmpty(token));
        mContext.getSharedPreferences("sp_user",MODE_PRIVATE).edit().putString("userToken",token).apply();
        userToken = token;
    }

    /**
     * 根据pid获取当前进程名
     */
    public String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();//获取手机中正在运行的App进程
        if (processInfos == null) return null;
        for (ActivityManager.RunningAppProcessInfo process : processInfos) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //只在主进程中初始化
        if(!getCurrentProcessName(this).equals(getPackageName())) {
            return;
        }
        locationApplication = this;
        mContext = getApplicationContext();
        ILog.p("LocationApplication==============onCreate");
        // Storage and the HTTP client are set up before the consent check: the launcher stores
        // the consent in StoreHelper and asks the server for its banners before consent is given.
        MMKV.initialize(this);
        EasyConfig.with(new OkHttpClient.Builder().build())
                .setServer(new RequestServer())
                .setHandler(new RequestHandler(this))
                .setInterceptor(new RequestCommonParams())
                .setLogStrategy(new HttpLogStrategy())
                .into();
        // The remaining SDK setup runs here only when AppInit reports the user has already agreed.
        if (AppInit.getInstance().isAgree()){
            AppInit.getInstance().appInit("Location onCreate");
        }
        netIntent = new Intent(getContext(), NetReadService.class);
        // The service's own static isStart flag prevents a second start. On Android O and later,
        // startForegroundService obliges the service to call startForeground shortly after it
        // starts.
        if (!NetReadService.isStart) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(netIntent);
            } else {
                startService(netIntent);
            }
        }
    }

    /**
     * Never returns null. The live list is returned, so a caller's changes affect the stored
     * recents until the next save.
     */
    public List<CityBean> getCityBeanList() {
        return cityBeanList != null?cityBeanList:new ArrayList<CityBean>() ;
    }

    /**
     * Keeps up to ten cities, newest first, matched by getCity(). For example, putting B into [A,
     * B, C] gives [B, A, C]. Putting a new K into a full list of ten drops the last entry and puts
     * K first. Each call saves the whole list, so citySetPreference must already be assigned.
     */
    public void putCity(CityBean citybean) {
        if (cityBeanList == null || cityBeanList.size() == 0) {
            cityBeanList = new ArrayList<>();
        }
        boolean flag = false;
        int position = 0;
        if (cityBeanList.size() > 0) {
            for (int i = 0; i < cityBeanList.size(); i++) {
                if (citybean.getCity().equals(cityBeanList.get(i).getCity())) {
                    position = i;
                    flag = true;
                    break;
                }
            }

            if (flag) {
                cityBeanList.remove(position);
                cityBeanList.add(0, citybean);
            } else {
                if (cityBeanList.size() < 10)
                    cityBeanList.add(0, citybean);
                else {
                    cityBeanList.remove(cityBeanList.size() - 1);
                    cityBeanList.add(0, citybean);
                }
            }
        } else {
            cityBeanList.add(citybean);
        }
        citySetPreference.putAll(cityBeanList);

    }

    /**
     * Appends to the current list rather than replacing it, so a second call adds every stored
     * city again. The order follows the iteration order of the map returned by getCity.
     */
    public void initCities() {
        Map<String, String> stringStringSet = citySetPreference.getCity();
        Gson gson = new Gson();
        for (String key : stringStringSet.keySet()) {
            CityBean cityBean = gson.fromJson(stringStringSet.get(key), CityBean.class);
            cityBeanList.add(cityBean);
        }
    }

    public List<Tip> getDotBeanList() {
        return dotBeanList != null?dotBeanList:new ArrayList<Tip>() ;
    }

    /**
     * Same move-to-front rule as putCity, matched by getName(). Unlike putCity, no size limit is
     * applied, so every new name lengthens the saved list.
     */
    public void putDot(Tip dotBean) {
        if (dotBeanList == null || dotBeanList.size() == 0) {
            dotBeanList = new ArrayList<>();
        }
        boolean flag = false;
        int position = 0;
        if (dotBeanList.size() > 0) {
            for (int i = 0; i < dotBeanList.size(); i++) {
                String key = dotBean.getName();
                if (dotBeanList.get(i).getName().equals(key)) {
                    position = i;
                    flag = true;
                    break;
                }
            }

            if (flag) {
                dotBeanList.remove(position);
                dotBeanList.add(0, dotBean);
            } else {
                dotBeanList.add(0, dotBean);
            }
        } else {
            dotBeanList.add(dotBean);
        }
        selectDotSetPreference.putAll(dotBeanList);

    }

    /**
     * The stored points come from selectDotSetPreference.getCity and are parsed as Tip. Like
     * initCities, this appends to what is already loaded.
     */
    public void initDots() {
        Map<String, String> stringStringSet = selectDotSetPreference.getCity();
        Gson gson = new Gson();
        for (String key : stringStringSet.keySet()) {
            Tip tip = gson.fromJson(stringStringSet.get(key), Tip.class);
            dotBeanList.add(tip);
        }
    }


    public static Context getContext() {
        return mContext;
    }

    public static LocationApplication getInstance() {
        return locationApplication;
    }

    public static  RequestQueue getRequestQueue(){
        return queue;
    }


    /**
     * commit() writes synchronously. Constants receives whatever userToken holds now, so setTokens
     * or setUserToken should run first for the new token to be passed along. An empty or null uid
     * clears the recording authorisation and home coordinates from AppCache. The device id is then
     * reloaded from the same preferences.
     */
    public static void setUserInfo(String username, String uid, String nickName, String userHeader) {
        ILog.p("setUserInfo uid " + uid);
        SharedPreferences sp = mContext.getSharedPreferences("sp_user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("username", username);
        edit.putString("uid", uid).putString("nickName", nickName).putString("userHeader", userHeader).commit();
        LocationApplication.username = username;
        LocationApplication.nickname = nickName;
        LocationApplication.userHeader = userHeader;
        Constants.setClientId(uid);
        Constants.setAccessToken(userToken);

        LocationApplication.uid = uid;
        if (TextUtils.isEmpty(uid)) {
            AppCache.removeKey("RecordingAuthorization");
            AppCache.removeKey("KEY_HOME_LAT");
            AppCache.removeKey("KEY_HOME_LON");
        }
        deviceId = sp.getString("deviceId", null);
        ILog.p("update l DeviceId "+deviceId);

    }
    /**
     * Unlike setUserToken, this stores both tokens with a synchronous commit before updating the
     * static fields.
     */
    public static void setTokens(String userToken,String refreshToken) {
        ILog.p("setTokens "+TextUtils.isEmpty(userToken));
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("sp_user", MODE_PRIVATE);
        sharedPreferences.edit().putString("userToken",userToken).putString("refreshToken",refreshToken).commit();
        LocationApplication.userToken = userToken;
        LocationApplication.refreshToken = refreshToken;
    }

    private PreferenceHelper preferenceHelper;

    /**
     * Created on first use from the application instance, so it needs onCreate to have set that
     * instance.
     */
    public PreferenceHelper getPreferenceHelper() {
        if (preferenceHelper == null)
            preferenceHelper = new PreferenceHelper(getInstance());
        return preferenceHelper;
    }

    /**
     * A null location, or one with a zero latitude or longitude, is only logged, and the previous
     * location is kept.
     */
    public void setGdLatLng(LocationBean locationBean){
        if (locationBean == null || locationBean.getLatitude() == 0 || locationBean.getLongitude() == 0) {
            ILog.p("setGdLatLng Error Report :  " + locationBean );
        }else {
            this.locationBean = locationBean;
        }
    }

    public LocationBean getAMapLocation(){
        ILog.p( "gdMapLocation " + locationBean);
        return this.locationBean;
    }
    /**
     * Before the first accepted location this returns (0, 0) rather than null.
     */
    public LatLng getGdLatLng(){
        if (this.locationBean == null)
            return new LatLng(0, 0);
        return new LatLng(this.locationBean.getLatitude(), this.locationBean.getLongitude());
    }

    /**
     * deviceId is static, so this changes it for the whole process; it is then saved with apply()
     * for setUserInfo to reload.
     */
    public void setDeviceId(String deviceId){
        ILog.p("set DeviceId "+deviceId);
        this.deviceId = deviceId;
        getInstance().getSharedPreferences("sp_user", MODE_PRIVATE).edit().putString("deviceId", this.deviceId).apply();
    }

    /**
     * After a one-second delay, and then every 60 seconds, reopens PushClient when a user token
     * exists and the client is closed. Call stopTimer before calling this again: Timer.schedule
     * rejects a task that is already scheduled.
     */
    public void startTimer() {
        if (timer_refresh == null) {
            timer_refresh = new Timer();
        }

        if (timer_task == null) {
            timer_task = new TimerTask() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(userToken))
                        if (!PushClient.getInstance().isOpen())
                            PushClient.getInstance().start();
                }
            };
        }
        timer_refresh.schedule(timer_task, 1000, 60 * 1000);
    }

    /**
     * Both references are cleared because a cancelled Timer or TimerTask cannot be scheduled
     * again. The next startTimer therefore creates new ones.
     */
    public void stopTimer() {
        if (timer_task != null) {
            timer_task.cancel();
            timer_task = null;
        }
        if (timer_refresh != null) {
            timer_refresh.cancel();
            timer_refresh.purge();
            timer_refresh = null;
        }
    }

    /**
     * If the package lookup fails, the exception is printed and versionName and versionCode keep
     * their previous values.
     */
    public void getAppInfo() {
        try {
            String pkName = mContext.getPackageName();
            versionName = mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
            versionCode = mContext.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static class TrackHandler extends Handler {

        WeakReference<LocationApplication> trackApp;

        public TrackHandler(LocationApplication trackApplication) {
            trackApp = new WeakReference<LocationApplication>(trackApplication);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取NotificationManager实例
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            //创建NotificationChannel实例，参数：渠道id,渠道名称（会显示在 APP 通知渠道设置里）,重要等级
            NotificationChannel notificationChannel = new NotificationChannel("333386047", "星程约车", NotificationManager.IMPORTANCE_HIGH);
            //可选，设置通知渠道的描述
            notificationChannel.setDescription("推送");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            //可选，设置该通知渠道消息震动时的震动模式（延迟与震动时长交替，单位毫秒）
            notificationChannel.enableVibration(true);
            // The values alternate between a wait and a vibration in milliseconds: wait 100,
            // vibrate 200, wait 300, and so on, about 2.8 seconds in total.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static int hasNewMessage;//是否有未读消息
    public String gainDeviceId(){
        return deviceId;
    }

    public static double cash;
    public static int couponNum;

    /**
     * One pending request per URL: putting the same URL again replaces the earlier request.
     */
    private static HashMap<String,JsonObjectRequest> oneRequest = new HashMap<>();
    public static boolean hasUrl(String url) {
        return oneRequest.containsKey(url);
    }

    public static void pushOneRequest(String url, JsonObjectRequest jsonObjectRequest) {
        synchronized (oneRequest){
            oneRequest.put(url,jsonObjectRequest);
        }
    }

    public static void removeOneRequest(String url) {
        synchronized (oneRequest){
            if (oneRequest.containsKey(url)) oneRequest.remove(url);
        }
    }

    /**
     * Returns a new map holding only the first URL the HashMap iterator yields, which has no fixed
     * order, or null when the table is empty. The entry stays in the table, so the caller has to
     * call removeOneRequest after handling it, or it is returned again.
     */
    public static HashMap<String, JsonObjectRequest> gainOneRequest(){
        HashMap<String, JsonObjectRequest> backRequest = new HashMap<>();
        String url = "";
        synchronized (oneRequest){
            Iterator<String> iterator = oneRequest.keySet().iterator();
            ILog.p(" Next in queue " +oneRequest.size());
            if (iterator.hasNext()) {
                url = iterator.next();
                backRequest.put(url,oneRequest.get(url));
            }
        }
        return TextUtils.isEmpty(url) ? null : backRequest;
    }

    public static String currentImOrderType = "";//当前聊天的订单类型
    public static List<BusStationItem> busLineitems = new ArrayList<>();
    public static int busStationCount = 0;

    public static final String shareUrl = "https://cdn.example/static/share/psg_share.png";
    public static Bitmap shareBitmap;
    /**
     * Loads shareUrl asynchronously without the memory or disk cache, so each call downloads it
     * again. shareBitmap stays as it was, null at first, until a load succeeds.
     */
    public void gainShareBitmap (){
        Glide.with(getContext()).asBitmap().load(shareUrl).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareBitmap = resource;
                    }
                });
    }
}
