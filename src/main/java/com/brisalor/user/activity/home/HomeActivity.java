/*
 * Runs the home screen: a map centred on the device location with a pickup pin, a grid of travel
 * modes, promotions, scrolling safety records, weather, and an entry point for scanning a driver's
 * QR code. onCreate binds the views, builds the presenters in initView, then sets up the map, the
 * recommended-spot manager and the bottom sheet. Location updates from LocationViewModel and
 * finished camera moves stored in tempPosition supply coordinates to HomePresenter, whose
 * callbacks fill the views. The flags isResume, isOnActivityResult and inCheckingPermission let
 * onResume skip its refresh while a permission request is pending or right after an activity
 * result. Scan results go through QRCodePresenter into ScanOrderView or InterScanOrderView, then
 * through OrderPresenter checks to order creation and a trip screen.
 */
package com.brisalor.user.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.map.LocationViewModel;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.amap.pickupspot.AMapPrivacyStatusListener;
import com.amap.pickupspot.AreaStyle;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.RecommendSpotManager;
import com.amap.pickupspot.RecommendSpotOptions;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brisalor.common_app.utils.JMessageUtil;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.base.BaseScanQrCodeActivity;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.base.baseadapter.ScrollLinearLayoutManager;
import com.brisalor.user.activity.home.coupon.CouponsUtil;
import com.brisalor.user.activity.intercity.activity.ConfirmOrderPresenter;
import com.brisalor.user.activity.intercity.activity.Inter2_4ConfirmOrderActivity;
import com.brisalor.user.activity.intercity.activity.Inter2_4ConfirmOrderGoodsActivity;
import com.brisalor.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.brisalor.user.activity.intercity.activity.Inter2_4TravelPresenter;
import com.brisalor.user.activity.intercity.bean.WeatherBean;
import com.brisalor.user.activity.intercity.constant.OrderStatusConstant;
import com.brisalor.user.activity.person.CommandModel;
import com.brisalor.user.activity.person.CommonWebActivity;
import com.brisalor.user.activity.person.UserCenterActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.Advertisement;
import com.brisalor.user.bean.DriverQrCodeBean;
import com.brisalor.user.bean.ModeBean;
import com.brisalor.user.bean.PromotionsBean;
import com.brisalor.user.bean.SecurityRecord;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.fragment.main.AboutCarActivity;
import com.brisalor.user.fragment.main.CarHailingPresenter;
import com.brisalor.user.fragment.main.FeedAirActivity;
import com.brisalor.user.fragment.main.FeedStationActivity;
import com.brisalor.user.fragment.main.Inter2CityCarActivity;
import com.soldebex.app.user.service.AmapLocationService;
import com.brisalor.user.service.InfoService;
import com.brisalor.user.travel.activity.TravelActivity2_3;
import com.brisalor.user.travel.activity.TravelPresenter;
import com.brisalor.user.travel.module.InterDriverClassInfo;
import com.brisalor.user.util.AntiShake;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.BitmapUtil;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.PermissionUtil;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.view.InterScanOrderView;
import com.brisalor.user.view.OrderUnfinishTopView;
import com.brisalor.user.view.ScanOrderView;
import com.brisalor.user.view.ScrollTextView;
import com.brisalor.user.view.scrolllayout.content.ContentRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * home
 */
public class HomeActivity extends BaseActivity implements OrderUnfinishTopView.Callback, HomePresenter.Callback, HomeModeAdapter.Callback, SecurityPresenter.Callback, ScrollTextView.Callback, HomePromotionsAdapter.Callback, ScanOrderView.Callback, CarHailingPresenter.TimeCallBack, OrderPresenter.Callback, OrderPresenter.CreateDispatchOrderCallback, OrderPresenter.CreateOrderCallback, InterScanOrderView.Callback, HomePresenter.GainModesCallback, AMap.OnCameraChangeListener {
    /**
     * Compared only in onActivityResult; a result with this code checks overlay permission and,
     * when it is granted, starts InfoService.
     */
    private static int OVERLAY_PERMISSION_REQ_CODE = 1525; // 任意值

    private HomePresenter homePresenter;
    /**
     * The three unfinished-order fields are set by hasUnFinishOrder and reset to empty string and
     * 0 by noUnFinishOrder; safeToUrl and commandObserve read them to choose share and alarm
     * buttons and which police-report call to make.
     */
    private String unfinishOrderId;
    private int unfinishOrderStatus;
    private int unfinishOrderType;
    private AppUtils appUtils;
    @BindView(R.id.home_map_view)
    TextureMapView mapView;
    private AMap aMap;
    private InverseLatlngUtil inverseLatlngUtil;
    private QRCodePresenter qrCodePresenter;
    @BindView(R.id.circle_button)
    ImageView circle_button;
    @BindView(R.id.layout_mask)
    View layout_mask;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottom_sheet;
    @BindView(R.id.home_recycle)
    RecyclerView home_recycle;
    @BindView(R.id.rl_scroll_up)
    View rl_scroll_up;
    private HomeModeAdapter homeModeAdapter;
    private List<ModeBean> adapterMods;
    @BindView(R.id.rl_scanQrCode)
    ViewGroup rl_scanQrCode;
    @BindView(R.id.rl_bottom)
    ViewGroup rl_bottom;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.iv_reloc)
    View iv_reloc;
    @BindView(R.id.scanOrderView)
    ScanOrderView scanOrderView;
    @BindView(R.id.interScanOrderView)
    InterScanOrderView interScanOrderView;
    @BindView(R.id.tv_current_city)
    AppCompatTextView tv_current_city;
    @BindView(R.id.home_up_view)
    ImageView home_up_view;
    @BindView(R.id.home_weather_icon)
    ImageView home_weather_icon;
    @BindView(R.id.home_weather_temp)
    AppCompatTextView home_weather_temp;
    @BindView(R.id.home_recycle_ad)
    ContentRecyclerView home_recycle_ad;
    @BindView(R.id.rl_map)
    ViewGroup rl_map;
    @BindView(R.id.img_gift)
    ViewGroup img_gift;
    @BindView(R.id.img_person)
    ViewGroup img_person;
    @BindView(R.id.orderUnfinishTopView)
    OrderUnfinishTopView orderUnfinishTopView;
    @BindView(R.id.fl_map)
    ViewGroup fl_map;
    private ScrollLinearLayoutManager scrollLinearLayoutManager;
    private HomePromotionsAdapter homePromotionsAdapter;
    /**
     * Column count for the mode grid, passed both to the adapter and as two arguments of
     * setRecycler.
     */
    private final int spaceCount = 3;
    /**
     * Request code for BaseScanQrCodeActivity; onActivityResult reads the "scanQrCodeResult" extra
     * under this code.
     */
    private final int REQUEST_SCAN = 10002;
    private CommonPresenter commonPresenter;
    private SecurityPresenter securityPresenter;
    /**
     * Location permission request code, used by checkPermissionResult when it asks and by
     * onRequestPermissionsResult when it answers.
     */
    private final static int REQUEST_GMS = 0;
    private Bundle savedInstanceState;
    private TravelPresenter travelPresenter;
    private Inter2_4TravelPresenter inter2_4TravelPresenter;
    /**
     * Set true by onResume and false by onPause; the location observer consumes it once, so only
     * the first update after a resume can force a refresh.
     */
    private boolean isResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs; the layout is set right after.
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Privacy show and agree flags are set before mapView.onCreate, so the map view is created
        // with them already in place.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        // Forwards the lifecycle to the map view; onResume, onPause and onDestroy forward the
        // matching calls.
        mapView.onCreate(savedInstanceState);
        hideTitleBar();
        AppManager.getAppManager().addActivity(this);
        // initView must run first because it creates homePresenter, which the map click listener
        // and the location observer call.
        initView();
        initMapOpt();
        initRecommendSpot();
        initAdScrollView();
    }

    private void initView() {
        appUtils = new AppUtils();
        Bitmap bitmap = appUtils.getBitmap(R.mipmap.home_up);
        //获取屏幕宽度
        int width = AppUtils.getScreenWidth(LocationApplication.getContext());
        // The banner is scaled to the screen width, keeping its aspect ratio: a 1080 px screen and
        // a 540 px bitmap give scale 2.0, and the resulting width/height ratio sets the view
        // height.
        float scale = width * 1.0f / bitmap.getWidth();
        Bitmap bitmapNew = BitmapUtil.scaleBitmap(bitmap, scale, scale);
        appUtils.changeViewHeight(home_up_view, home_up_view.getLayoutParams(), bitmapNew.getWidth() * 1.0f / bitmapNew.getHeight(), 1);
        home_up_view.setImageBitmap(bitmapNew);

        // The activity is passed as context, as a weak reference and as the callback that receives
        // modes, promotions, weather and permission results.
        homePresenter = new HomePresenter(this, new WeakReference<>(this), appUtils, this);

        // Shows the last saved city straight away, before any location has arrived.
        String city = homePresenter.gainSaveCity();
        if (!TextUtils.isEmpty(city)) {
            tv_current_city.setText(city);
        }
        commonPresenter = new CommonPresenter();
        securityPresenter = new SecurityPresenter(scrollTextView);
        homePresenter.openApp();
        qrCodePresenter = new QRCodePresenter();
        // Holds the departure time chosen for scan orders; resetTime, getTime, isSelectNow and
        // getCallType are read later by the scan order flow.
        carHailingPresenter = new CarHailingPresenter(null, OrderStatusConstant.Type.about);
        orderPresenter = new OrderPresenter();
        orderPresenter.setCallback(this);

        if (!isFinishing()) {
            // Uses the application context, and disk caching is disabled, so the GIF is fetched
            // from the network each time it loads.
            RequestBuilder<GifDrawable> builder = Glide.with(getApplicationContext()).asGif().load("https://static.example/minigo/incon_gif.gif");
            builder.diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(circle_button);
        }
        //guarantee always registered
        ILog.p("insertPolice observe ");
        // observeForever is not tied to this lifecycle, so onDestroy has to remove commandObserve
        // itself.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
        travelPresenter = new TravelPresenter();
        inter2_4TravelPresenter = new Inter2_4TravelPresenter();
        // 如果未启用通知则将用户导航至通知设置页
        if (!appUtils.isNotifyAble()) {
            appUtils.openNotificationSettingsForApp(this);
        }
    }

    private void initMapOpt() {
        inverseLatlngUtil = new InverseLatlngUtil(this);
        aMap = mapView.getMap();
        // onCameraChangeFinish stores each settled camera position in tempPosition, which supplies
        // coordinates when the user opens a ride screen.
        aMap.setOnCameraChangeListener(this);
        // My-location display stays off until onMapLoaded turns it on.
        aMap.setMyLocationEnabled(false);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-50);// 隐藏logo
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Transparent stroke and fill with zero stroke width hide the accuracy circle, leaving
        // only the blue icon, with updates every 10000 ms.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon_blue));
        myLocationStyle.showMyLocation(true).interval(10000)
                .strokeColor(Color.parseColor("#00000000"))
                .radiusFillColor(Color.parseColor("#00000000"))
                .strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);

        // A tap anywhere on the map opens AboutCarActivity with the last camera target, or shows
        // the permission dialog when location permission is missing.
        aMap.setOnMapClickListener(latLng -> {
            if (!homePresenter.hasLocationPermission()) {
                needPermissionShow();
            } else {
                Intent intent = new Intent(HomeActivity.this, AboutCarActivity.class);
                if (null != tempPosition) {
                    intent.putExtra("lat", tempPosition.target.latitude);
                    intent.putExtra("lon", tempPosition.target.longitude);
                }
                intent.putExtra("type", OrderStatusConstant.Type.about);
                startActivity(intent);
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                // The pin sits at the centre of the map view in pixels, for example (540, 800) for
                // a 1080 x 1600 view.
                recommendSpotManager.addCenterPin(mapView.getWidth() / 2, mapView.getHeight() / 2, BitmapDescriptorFactory.fromResource(R.mipmap.start_dtz));
            }
        });

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Each my-location update recentres the camera at zoom 16 with no tilt or bearing.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 16, 0, 0)));
            }
        });

        // The observer is bound to this activity's lifecycle, unlike commandObserve.
        LocationViewModel.getsInstance().getLocationData().observe(this, new Observer<LocationBean>() {
            @Override
            public void onChanged(LocationBean aMapLocation) {
                ILog.p("定位同步");
                boolean needGetPromotions = false;
                // Coordinates count as unchanged when their 3-digit AppUtils.formatDouble strings
                // match, so 30.1231 and 30.1232 are the same point; a null latLng_now always
                // counts as a move and triggers the data refresh.
                if (latLng_now == null || !(AppUtils.formatDouble(latLng_now.latitude, 3).equals(AppUtils.formatDouble(aMapLocation.getLatitude(), 3)) && AppUtils.formatDouble(latLng_now.longitude, 3).equals(AppUtils.formatDouble(aMapLocation.getLongitude(), 3)))) {
                    Log.e("TAG", "设置定位点 : " + aMapLocation.toString());
                    latLng_now = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    needGetPromotions = true;
                }

                // On the first update after a resume, data is refreshed unless the camera target
                // already matches this location to 3 digits; latLng_now is non-null here because
                // the block above sets it when it was null.
                if (isResume) {
                    if (tempPosition != null && (AppUtils.formatDouble(latLng_now.latitude, 3).equals(AppUtils.formatDouble(tempPosition.target.latitude, 3)) && AppUtils.formatDouble(latLng_now.longitude, 3).equals(AppUtils.formatDouble(tempPosition.target.longitude, 3)))) {

                    } else {
                        needGetPromotions = true;
                    }
                    isResume = false;
                }


                if (needGetPromotions) {
                    ILog.p("~~~~~~ needGetPromotions Position~~~~~~~~");
                    // A trailing 市 is stripped from the city name before it is saved and shown.
                    String cityUnit = aMapLocation.getCity().endsWith("市") ? aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1) : aMapLocation.getCity();
                    homePresenter.saveCity(cityUnit, aMapLocation.getCityCode());
                    String city = homePresenter.gainSaveCity();

                    // Modes come back through gainModeBeans because this activity is passed as the
                    // GainModesCallback.
                    homePresenter.getModes(latLng_now.latitude, latLng_now.longitude, HomeActivity.this);
                    homePresenter.getPromotions(latLng_now.latitude, latLng_now.longitude);
                    if (homePresenter.hasLocationPermission()) {
                        // After 3000 ms the camera moves to whatever latLng_now holds at that
                        // moment, so a newer location received in the meantime wins.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng_now, 16, 0, 0)));
                            }
                        }, 3000);
                    }

                    // The scan order start point comes from LocationApplication's stored location,
                    // not from the update being handled.
                    scanOrderView.setStartPlace(LocationApplication.getInstance().getGdLatLng());
                    if (!TextUtils.isEmpty(city)) {
                        tv_current_city.setText(city);
                    }
                    homePresenter.getWeatherInfo(latLng_now.latitude, latLng_now.longitude);
                }
                // Runs on every location update, even when nothing else is refreshed.
                commonPresenter.getServerPhone(latLng_now.latitude, latLng_now.longitude);
            }
        });
    }

    private RecommendSpotOptions recommendSpotOptions;
    private RecommendSpotManager recommendSpotManager;
    /**
     * Set by the attach callbacks in initRecommendSpot: the spot the pin attached to, or the
     * reverse-geocoded address when no spot was found.
     */
    private RecommendSpotInfo mRecommendSpotInfo;
    private RegeocodeAddress mRegeocodeAddress;
    private UiSettings mUiSettings;
    /**
     * Last accepted device location; it changes only when the formatted coordinates differ from
     * the previous value.
     */
    private LatLng latLng_now;

    private void initRecommendSpot() {
        recommendSpotOptions = new RecommendSpotOptions();
        recommendSpotOptions.textColor(Color.argb(255, 26, 208, 0));//字体颜色
        recommendSpotOptions.breatheCircleColor(0x7cd000);//呼吸圈颜色
        recommendSpotOptions.textSize(10);//字体大小
        recommendSpotOptions.dotIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_checked));//圈中间Icon
        recommendSpotOptions.maxBreatheCircleRadius(0);//呼吸圈最大半径
        recommendSpotOptions.maxAttachCircleRadius(50);//吸附圈最大吸附距离
        AreaStyle lineStyle = new AreaStyle();
        lineStyle.setFillColor(0x6600aaff);
        lineStyle.setStrokeColor(0xffffffff);
        lineStyle.setStrokeWidth(2);
        recommendSpotOptions.areaStyle(lineStyle);//线路颜色及宽度设置
        recommendSpotOptions.areaVisible(true);//设置是否显示区域边界
        recommendSpotManager = new RecommendSpotManager(this, mapView.getMap(), recommendSpotOptions, new AMapPrivacyStatusListener() {
            @Override
            public void privacyStatusCallback(boolean result) {
                Log.e("PrivacyStatusListener", "隐私合规校验是否通过: " + result);
            }
        });
        recommendSpotManager.setBusinessAreaAdsorbEnable(true);//吸附点在非营运区域打点防穿透提示功能
        recommendSpotManager.setRecommendSpotSearchRadius(300);//设置最大查询半径300m
        recommendSpotManager.setAttachDistance(50, RecommendSpotManager.AttachDistanceUnit.ATTACH_DISTANCE_UNIT_M);//设置最大吸附距离50m
        recommendSpotManager.setSpotCount(10);//设置推荐上车点数量
        recommendSpotManager.setZoomLevel(8); //设置地图视野层级低于该级别时不查询上车点
        recommendSpotManager.setAutoAttachEnable(true);//设置IDLE时是否自动吸附
        recommendSpotManager.setRecommendSpotDisplayMode(RecommendSpotManager.RecommendSpotDisplayMode.ALL);//设置推荐上车点显示模式
        // When the pin attaches to a spot, tempPosition becomes that spot; the zoom of 0 has no
        // effect because only target is read from tempPosition.
        recommendSpotManager.setAttachRecommendSpotCallback(new RecommendSpotManager.AttachRecommendSpotCallback() {
            @Override
            public void attachedRecommendSpot(RecommendSpotInfo recommendSpotInfo) {//吸附到推荐上车点时返回该回调
                Log.e("CameraUpdate", "返回上车点：" + recommendSpotInfo.getTitle() + "  position:" + recommendSpotInfo.location + " getViolateInfo " + recommendSpotInfo.getViolateInfo());
                mRecommendSpotInfo = recommendSpotInfo;
                tempPosition = new CameraPosition(mRecommendSpotInfo.location, 0, 0, 0);
            }

            // On failure the address is kept and tempPosition keeps the target from the last
            // onCameraChangeFinish.
            @Override
            public void attachedRecommendSpotFailed(RegeocodeAddress regeocodeAddress) {//无法吸附返回地址
                ILog.p("regeocodeAddress " + regeocodeAddress.getTownship());
                mRegeocodeAddress = regeocodeAddress;
                Log.e("CameraUpdate", "逆地理：" + regeocodeAddress.getFormatAddress());
            }
        });
    }

    private void initAdScrollView() {
        // Both sheet callbacks are empty, so dragging bottom_sheet changes no other view.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottom_sheet);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    private void needPermissionShow() {
        showNoLocationPermission();
    }

    /**
     * Clears inCheckingPermission so the next onResume refreshes again. A single granted result
     * starts location once, guarded by isLocationServiceStart. A denial loads data for the current
     * camera target instead, then shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ILog.p("Home onRequestPermissionsResult " + System.currentTimeMillis() + " isOnActivityResult " + isOnActivityResult);
        inCheckingPermission = false;
        if (requestCode == REQUEST_GMS) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!isLocationServiceStart && homePresenter.hasLocationPermission()) {
                    isLocationServiceStart = true;
                    AmapLocationService.getInstance().startLocation();
                }
            } else {
                if (tempPosition != null && tempPosition.target != null) {
                    gainManyDataNoPermission(tempPosition.target);
                }
                needPermissionShow();
            }
        } else if (requestCode == 4369) {
            // Requests with code 4369 start the APK download only when every permission in the
            // storage group is granted.
            boolean hasPermission = true;
            for (String permission : PermissionUtil.Group.STORAGE) {
                if (ActivityCompat.checkSelfPermission(HomeActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (hasPermission) {
                homePresenter.startDownLoadApk();
            }
        }
    }

    private void showNoLocationPermission() {
        // The positive button opens this app's system details page so the user can grant location;
        // the negative button just dismisses.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage("定位权限不足，请前往设置页面开启权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).show();
        // getButton returns the buttons only after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }


    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {

    }

    @Override
    public void loadView(View view) {

    }

    /**
     * onActivityResult sets this and runs before onResume, so the next onResume skips its refresh;
     * onResume then clears it.
     */
    private boolean isOnActivityResult;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isOnActivityResult = true;
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(HomeActivity.this)) {
                ToastHelper.showToast("权限授予失败，无法开启订单提醒");
            } else {
                ToastHelper.showToast("权限授予成功！");
                // On Android O and later the service must be started with startForegroundService.
                Intent service = new Intent(this, InfoService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
            }
        } else if (requestCode == REQUEST_SCAN) {
            // Nothing happens if the scanner returned no data. A bean of type 1 fills the ride
            // scan view with a fixed now-departure label; any other type goes to the intercity
            // view.
            if (data != null) {
                String qrCodeResult = data.getStringExtra("scanQrCodeResult");
                qrCodePresenter.scanDriverQRCode(qrCodeResult, new QRCodePresenter.Callback() {
                    @Override
                    public void gainQrCodeBean(DriverQrCodeBean bean) {
                        if (bean != null) {
                            if (bean.getData().getType() == 1) {
                                scanOrderView.setTime("现在出发 >");
                                scanOrderView.setCallback(HomeActivity.this);
                                scanOrderView.setData("扫码下单", bean.getData().getDriverInfo());
                                scanOrderView.showView();
                            } else {
                                interScanOrderView.setInterScanData(bean.getData().getDriverOrder(), HomeActivity.this);
                                interScanOrderView.showView();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ILog.p("onStop");

    }

    /**
     * Ensures startLocation runs at most once until onDestroy resets the flag; set in
     * checkLocationService, checkPermissionResult and onRequestPermissionsResult.
     */
    private boolean isLocationServiceStart;

    private void checkLocationService() {
        if (!isLocationServiceStart && homePresenter.hasLocationPermission()) {
            isLocationServiceStart = true;
            AmapLocationService.getInstance().startLocation();
        }
    }

    private boolean inCheckingPermission;

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        isResume = true;
        checkLocationService();
        ILog.p("Home onResume " + System.currentTimeMillis() + " isOnActivityResult " + isOnActivityResult);
        // The refresh reloads modes for the last camera target, checks unfinished orders, resets
        // AppManager with only this activity tracked, and restarts safety records.
        if (!isOnActivityResult && !inCheckingPermission) {
            if (tempPosition != null) {
                homePresenter.setModsResult(null);
                homePresenter.getModes(tempPosition.target.latitude, tempPosition.target.longitude, this);
            }
            orderUnfinishTopView.setBottomMargin(5);
            orderUnfinishTopView.checkOrder(OrderUnfinishTopView.TYPE.ALL, this);
            AppManager.getAppManager().clear();
            AppManager.getAppManager().addActivity(this);
            securityPresenter.getSecurityList("driver", 2, this);
            orderPresenter.checkOrder("home onResume");
        }
        // Cleared whether or not the refresh ran, so only the resume right after a result is
        // skipped.
        isOnActivityResult = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by whenWantExit; if that throws, the key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                appUtils.whenWantExit();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toTravelPage(String orderId) {
        if (!homePresenter.hasLocationPermission()) {
            showNoLocationPermission();
            return;
        }
        // In TYPE.ALL mode the pending order's type picks the screen: 21 opens the intercity trip
        // page, 5 and any other type open TravelActivity2_3; with no pending order nothing opens.
        if (orderUnfinishTopView.getCurrentType() == OrderUnfinishTopView.TYPE.ALL) {
            if (orderUnfinishTopView.getTempOrder() != null) {
                switch (orderUnfinishTopView.getTempOrder().getOrderType()) {
                    case 5:
                        Intent intent = new Intent(this, TravelActivity2_3.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        break;
                    case 21:
                        Intent intentInter = new Intent(this, Inter2_4TravelActivity.class);
                        intentInter.putExtra("orderId", orderId);
                        startActivity(intentInter);
                        break;
                    default:
                        Intent defaultIntent = new Intent(this, TravelActivity2_3.class);
                        defaultIntent.putExtra("orderId", orderId);
                        startActivity(defaultIntent);
                        break;
                }
            }
        } else {
            Intent intent = new Intent(this, TravelActivity2_3.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }
    }

    @Override
    public void noUnFinishOrder() {
        unfinishOrderId = "";
        unfinishOrderStatus = 0;
        unfinishOrderType = 0;
    }

    @Override
    public void hasUnFinishOrder(String orderId, int orderStatus, int orderType) {
        unfinishOrderId = orderId;
        unfinishOrderStatus = orderStatus;
        unfinishOrderType = orderType;
    }

    @Override
    public void getAdList(List<Advertisement> tempAdList) {
        // A non-empty list is kept for img_gift clicks and shown at once. An empty list hides the
        // gift button while keeping its space, and may show the coupon dialog; tempAdList then
        // keeps its previous value.
        if (tempAdList != null && tempAdList.size() > 0) {
            this.tempAdList = tempAdList;
            homePresenter.setAdvertisement(tempAdList, new WeakReference<>(HomeActivity.this));
            img_gift.setVisibility(View.VISIBLE);
            img_gift.setEnabled(true);
        } else {
            img_gift.setVisibility(View.INVISIBLE);
            img_gift.setEnabled(false);
            if (needShowneedShowCouponDialog()) {
                showCouponDialog();
            }
        }
    }

    private List<Advertisement> tempAdList;

    @Override
    public void toMode(ModeBean modeBean, boolean finishMainActivity) {
        // Modes are matched by display name against string resources and a few literal names; the
        // bus, rent and one literal branch do nothing. The finish flag closes this activity
        // whichever branch ran, even when only the permission dialog was shown.
        if (modeBean.getName().equals(getString(R.string.mode_name_bus))) {

        } else if (modeBean.getName().equals(getString(R.string.mode_name_rent))) {

        } else if (modeBean.getName().equals(getString(R.string.mode_name_about))) {
            if (homePresenter.hasLocationPermission()) {
                Intent intent = new Intent(HomeActivity.this, AboutCarActivity.class);
                if (null != tempPosition) {
                    intent.putExtra("lat", tempPosition.target.latitude);
                    intent.putExtra("lon", tempPosition.target.longitude);
                }
                intent.putExtra("type", OrderStatusConstant.Type.about);
                startActivity(intent);
            } else {
                needPermissionShow();
            }
        } else if (modeBean.getName().equals(getString(R.string.mode_name_inter))) {
            if (homePresenter.hasLocationPermission()) {
                Intent intent = new Intent(HomeActivity.this, Inter2CityCarActivity.class);
                startActivity(intent);
            } else {
                needPermissionShow();
            }
        } else if (modeBean.getName().equals(getString(R.string.mode_name_plan))) {
            if (homePresenter.hasLocationPermission()) {
                Intent intent = new Intent(HomeActivity.this, FeedAirActivity.class);
                startActivity(intent);
            } else {
                needPermissionShow();
            }
        } else if (modeBean.getName().equals(getString(R.string.mode_name_station))) {
            if (homePresenter.hasLocationPermission()) {
                Intent intent = new Intent(HomeActivity.this, FeedStationActivity.class);
                startActivity(intent);
            } else {
                needPermissionShow();
            }
        } else if (modeBean.getName().equals("出租车")) {
            if (homePresenter.hasLocationPermission()) {
                Intent intent = new Intent(HomeActivity.this, AboutCarActivity.class);
                if (null != tempPosition) {
                    intent.putExtra("lat", tempPosition.target.latitude);
                    intent.putExtra("lon", tempPosition.target.longitude);
                }
                intent.putExtra("type", OrderStatusConstant.Type.taxi);
                startActivity(intent);
            } else {
                needPermissionShow();
            }
        } else if (modeBean.getName().equals("代驾")) {
            if (homePresenter.hasLocationPermission()) {
                Intent intent = new Intent(HomeActivity.this, AboutCarActivity.class);
                if (null != tempPosition) {
                    intent.putExtra("lat", tempPosition.target.latitude);
                    intent.putExtra("lon", tempPosition.target.longitude);
                }
                intent.putExtra("type", OrderStatusConstant.Type.chauffeur);
                startActivity(intent);
            } else {
                needPermissionShow();
            }
        } else if (modeBean.getName().equals("顺风车")) {

        } else if (modeBean.getName().equals(getString(R.string.one_key_call))) {
            if (homePresenter.hasLocationPermission()) {
                Intent intent = new Intent(HomeActivity.this, AboutCarActivity.class);
                if (null != tempPosition) {
                    intent.putExtra("lat", tempPosition.target.latitude);
                    intent.putExtra("lon", tempPosition.target.longitude);
                }
                intent.putExtra("type", OrderStatusConstant.Type.onekeycall);
                startActivity(intent);
            } else {
                needPermissionShow();
            }
        }
        if (finishMainActivity) {
            finish();
        }
    }

    @Override
    public void getModes(List<ModeBean> mods) {
        // The adapter is built lazily on the first non-empty list and keeps adapterMods, which is
        // refilled in place; an empty list leaves the current grid unchanged.
        if (mods.size() > 0) {
            if (homeModeAdapter == null) {
                adapterMods = new ArrayList<>();
                homeModeAdapter = new HomeModeAdapter(adapterMods, getApplicationContext(), home_recycle, spaceCount);
                appUtils.setRecycler(homeModeAdapter, home_recycle, spaceCount, spaceCount, -1);
                homeModeAdapter.setCallback(this);
            }
            adapterMods.clear();
            adapterMods.addAll(mods);
            homeModeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkPermissionResult(boolean hasLocationPermission) {
        // Granted: start location once and clear the checking flag. Denied on Android M and later:
        // set inCheckingPermission so onResume skips its refresh until onRequestPermissionsResult
        // answers. Below M nothing happens.
        if (hasLocationPermission) {
            if (!isLocationServiceStart && homePresenter.hasLocationPermission()) {
                isLocationServiceStart = true;
                AmapLocationService.getInstance().startLocation();
            }
            inCheckingPermission = false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ILog.p("Home checkPermissionResult " + System.currentTimeMillis());
                inCheckingPermission = true;
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_GMS);
            }
        }
    }

    private boolean getPro = false;
    private boolean hasAd = false;

    @Override
    public void gainPromotions(List<PromotionsBean> result) {
        Log.e("TAG", "gainPromotions");
        getPro = true;
        scrollTextView.setVisibility(View.VISIBLE);
        scrollTextView.setEnabled(true);
        layout_mask.setVisibility(View.VISIBLE);
        // Whenever result is non-empty, this block leaves promotions non-null and empty, so the
        // addAll below has a list to fill.
        if (result != null && result.size() > 0) {
            if (homePromotionsAdapter == null) {
                promotions = new ArrayList<>();
                homePromotionsAdapter = new HomePromotionsAdapter(promotions, getApplicationContext(), this);
                home_recycle_ad.setLayoutManager(new LinearLayoutManager(this));
                home_recycle_ad.setAdapter(homePromotionsAdapter);
                homePromotionsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener<PromotionsBean>() {
                    @Override
                    public void onItemClick(View view, int position, PromotionsBean data, int viewtype) {
                        appUtils.toWebPage(data.getUrl(), data.getTitle(), new WeakReference<>(HomeActivity.this));
                    }
                });
            } else {
                promotions.clear();
            }
        }
        // With promotions the map keeps no bottom margin; without them the ad list and bottom area
        // are hidden and the map gets a margin from a dimension resource.
        if (result != null && result.size() > 0) {
            promotions.addAll(result);
            home_recycle_ad.setVisibility(View.VISIBLE);
            hasAd = true;
            homePromotionsAdapter.reset();
            homePromotionsAdapter.notifyDataSetChanged();
            ((RelativeLayout.LayoutParams) rl_map.getLayoutParams()).bottomMargin = 0;
        } else {
            hasAd = false;
            home_recycle_ad.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) rl_map.getLayoutParams()).bottomMargin = AppUtils.dip2px(getApplicationContext(), getResources().getDimension(R.dimen.activity_margin_min_2));
        }
    }

    private List<PromotionsBean> promotions;

    @Override
    public void inCheckOrder(String orderId) {

    }

    @OnClick({R.id.img_person, R.id.rl_scanQrCode, R.id.circle_button, R.id.img_gift, R.id.iv_reloc})
    public void clickView(View view) {
        // A click that AntiShake.check reports for this view id is dropped.
        if (AntiShake.check(view.getId())) {
            ILog.p("AntiShake check");
            return;
        }
        switch (view.getId()) {
            case R.id.img_person:
                Intent intent = new Intent();
                intent.setClass(this, UserCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_reloc:
                if (latLng_now != null) {
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng_now, 16, 0, 0)));
                }
                break;
            case R.id.rl_scanQrCode:
                // The scan order time is reset before scanning, so the order starts from a fresh
                // time choice.
                carHailingPresenter.resetTime();
                Intent scanIntent = new Intent(this, BaseScanQrCodeActivity.class);
                startActivityForResult(scanIntent, REQUEST_SCAN);
                break;
            case R.id.circle_button:
                startActivity(new Intent(this, ShareActivity.class));
                break;
            case R.id.img_gift:
                // img_gift is enabled only after getAdList stored a non-empty list.
                homePresenter.setAdvertisement(tempAdList, new WeakReference<>(this));
                break;
        }
    }

    @Override
    public boolean needShowneedShowCouponDialog() {
        ILog.p("coupon needShowneedShowCouponDialog() " + CouponsUtil.gainInstance().isNeedShowCouponDialog());
        return CouponsUtil.gainInstance().isNeedShowCouponDialog();
    }

    @Override
    public void showCouponDialog() {
        CouponsUtil.gainInstance().showDialog();
    }

    @Override
    public void gainSecurityRecords(List<SecurityRecord> result) {
        // An empty or null list hides the text view; otherwise the records scroll with this
        // activity as callback.
        if (result != null && result.size() > 0) {
            scrollTextView.startScroll(result, this);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void safeToUrl(String url, String msgTitle) {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("msgTitle", msgTitle);
        intent.putExtra(CommonWebActivity.EXTRA_HAS_BOTTOM, true);
        // Share and alarm buttons depend on the unfinished order's status and type; service and
        // protect are always shown. With share on, the page starts only after the share data
        // arrives, and order type 21 uses the intercity presenter.
        boolean showShare = commonPresenter.showShare(unfinishOrderStatus, unfinishOrderType);
        boolean showAlarm = commonPresenter.showAlarm(unfinishOrderStatus, unfinishOrderType);
        boolean showService = true;
        boolean showProtect = true;
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SHARE, showShare);

        intent.putExtra(CommonWebActivity.EXTRA_SHOW_ALARM, showAlarm);

        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SERVICE, showService);

        intent.putExtra(CommonWebActivity.EXTRA_SHOW_PROTECT, showProtect);

        if (showShare) {
            if (unfinishOrderType == 21) {
                inter2_4TravelPresenter.getShareTripData(unfinishOrderId, new Inter2_4TravelPresenter.ShareDataCallback() {
                    @Override
                    public void gainShareData(ShareData shareData) {
                        intent.putExtra(CommonWebActivity.EXTRA_SHARE_DATA, shareData);
                        startActivity(intent);
                    }
                });
            } else {
                travelPresenter.getShareTripData(unfinishOrderId, new TravelPresenter.ShareDataCallback() {
                    @Override
                    public void gainShareData(ShareData shareData) {
                        intent.putExtra(CommonWebActivity.EXTRA_SHARE_DATA, shareData);
                        startActivity(intent);
                    }
                });
            }
        } else {
            startActivity(intent);
        }
    }

    private Observer<String> commandObserve = new Observer<String>() {

        @Override
        public void onChanged(String str) {
            ILog.p("insertPolice onChanged " + str);
            // Commands are ignored while AppManager tracks any of the trip or booking screens
            // listed. Otherwise only "insertPolice" acts, choosing the intercity or regular report
            // from unfinishOrderType.
            if (AppManager.getAppManager().has(Inter2_4TravelActivity.class)
                    || AppManager.getAppManager().has(AboutCarActivity.class)
                    || AppManager.getAppManager().has(TravelActivity2_3.class)
                    || AppManager.getAppManager().has(FeedAirActivity.class)
                    || AppManager.getAppManager().has(FeedStationActivity.class)) {
                return;
            }
            if (str.equals("insertPolice")) {
                if (commonPresenter.isInter(unfinishOrderType)) {
                    commonPresenter.insertPoliceInter(unfinishOrderId);
                } else {
                    commonPresenter.insertPolice(unfinishOrderId);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: the spot manager is destroyed before the map view. Location is stopped,
        // and the forever observer is removed so it no longer calls into this activity.
        isLocationServiceStart = false;
        if (recommendSpotManager != null) {
            recommendSpotManager.destroy();
        }
        if (null != mapView) {
            mapView.onDestroy();
        }
        JMessageUtil.getInstance().unRegisterEventReceiver();
        securityPresenter.stopSafeTip();
        AmapLocationService.getInstance().stopLocation();
        CommandModel.getInstance().getCommand().removeObserver(commandObserve);
        if (orderUnfinishTopView != null) {
            orderUnfinishTopView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Keeps a location update that arrives while paused from being taken as the first update
        // after a resume.
        isResume = false;
    }

    @Override
    public void gainWeater(WeatherBean bean) {
        // Only a response with error code 0 updates the icon and temperature.
        if (null != bean && bean.getErrorCode() == 0) {
            Glide.with(getApplicationContext()).load(AppUtils.gainImgUrl(bean.getData().getPic())).into(home_weather_icon);
            home_weather_temp.setText(bean.getData().getTemperature());
        }
    }

    @Override
    public boolean isActivityFinish() {
        return isFinishing();
    }

    /**
     * scan qr relativelayout
     */
    private CarHailingPresenter carHailingPresenter;

    @Override
    public void choiceTime(boolean current) {
        // The presenter reports back through getTime or cancelTime, both of which show the scan
        // view again.
        carHailingPresenter.setAirTimeSelect(new WeakReference<>(this), current, this);
    }

    @Override
    public void oneKeyOrderClick() {
        // The result comes back through checkOrderOver, which forwards to isHavUnFinishOrder with
        // this tag.
        orderPresenter.checkUnFinishOrder(TAG_SCAN_CODE_ORDER);
    }

    @Override
    public long getStartTime() {
        return carHailingPresenter.getTime();
    }

    @Override
    public boolean isAppoint() {
        // A departure that is not "now" counts as an appointment.
        return !carHailingPresenter.isSelectNow();
    }

    @Override
    public void getTime(String timeResult, boolean isCurrentTime) {
        // The current time shows the fixed label; any other time shows the formatted result.
        scanOrderView.setTime(isCurrentTime ? "现在出发 >" : timeResult);
        scanOrderView.showView();
    }

    @Override
    public void cancelTime(boolean currentAirTimeGroup) {
        scanOrderView.showView();
    }

    //scan
    private OrderPresenter orderPresenter;
    /**
     * Tag that marks order checks started from the scan view; isHavUnFinishOrder matches it
     * exactly for unpaid and unfinished results, and by containment for the create-order branch.
     */
    public final String TAG_SCAN_CODE_ORDER = "TAG_SCAN_CODE_ORDER";

    @Override
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> type, String tag) {
        // An unpaid or unfinished order closes the scan view and shows the matching dialog.
        // Otherwise an order is created for the scanned driver: the immediate call type uses
        // createDispatchOrder with an empty time, and other types use createOrder with
        // carHailingPresenter's time.
        if (type == OrderPresenter.Order.unPay) {
            if (tag.equals(TAG_SCAN_CODE_ORDER)) {
                scanOrderView.disMissView();
                orderPresenter.setDialogUserDifine(new WeakReference<>(this));
            }
        } else if (type == OrderPresenter.Order.unFinish) {
            if (tag.equals(TAG_SCAN_CODE_ORDER)) {
                scanOrderView.disMissView();
                orderPresenter.setDialogUnfinish(new WeakReference<>(this));
            }
        } else if (tag.contains(TAG_SCAN_CODE_ORDER)) {
            String carGroupId = scanOrderView.getDataBean().getCarGroupId();
            if (carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {
                // carGroupId fills two argument positions; city and city code come from
                // LocationApplication's stored location.
                orderPresenter.createDispatchOrder("", "0", scanOrderView.getStart_address(), scanOrderView.getStartLatLng(), "", null, null, "0", carGroupId, LocationApplication.getInstance().getAMapLocation().getCity(), "", "", carGroupId, true, false, "0", scanOrderView.getDataBean().getDriverId(), LocationApplication.getInstance().getAMapLocation().getCityCode(), this);
            } else {
                orderPresenter.createOrder(String.valueOf(carHailingPresenter.getTime()), "0", scanOrderView.getStart_address(), scanOrderView.getStartLatLng(), "", null, null, "0", carGroupId, LocationApplication.getInstance().getAMapLocation().getCity(), "", "", carGroupId, true, false, "0", scanOrderView.getDataBean().getDriverId(), LocationApplication.getInstance().getAMapLocation().getCityCode(), this);
            }
        }
    }

    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> resultType, String tag) {
        isHavUnFinishOrder(resultType, tag);
    }

    @Override
    public void createOrderSuccess(JSONObject obj) {
        scanOrderView.disMissView();
        // optString yields an empty string when the response has no orderId, and TravelActivity2_3
        // is still opened with it.
        String orderId = obj.optString("orderId");
        Intent intent = new Intent(this, TravelActivity2_3.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void createDispatchOrderSuccess(JSONObject obj) {
        scanOrderView.disMissView();
        String orderId = obj.optString("orderId");
        Intent intent = new Intent(this, TravelActivity2_3.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    //intercity
    @Override
    public void selectPickGoods(int position, InterDriverClassInfo.DataBean dataBean) {
        // Pickup config "1" leads to the goods confirmation screen and "0" to the passenger one.
        judgeUnAppointJump(dataBean, "1");
    }

    @Override
    public void selectPickPerson(int position, InterDriverClassInfo.DataBean dataBean) {
        judgeUnAppointJump(dataBean, "0");
    }

    //判断  事件
    private void judgeUnAppointJump(InterDriverClassInfo.DataBean dataBean, String pickConfig) {
        // Nothing happens when the class info comes back null, so the intercity scan view stays
        // open. Otherwise the data goes to the confirm page as JSON with appointment flag "0", and
        // the scan view closes.
        ConfirmOrderPresenter presenter = new ConfirmOrderPresenter(null);

        presenter.getDriverClassInfo(dataBean.getDriverClassId(), dataBean.getEndStationId(), dataBean.getStartStationId(), "", (data, resultCode, msg) -> {
            if (data != null) {
                Intent intent;
                if (pickConfig.equals("1")) {
                    intent = new Intent(HomeActivity.this, Inter2_4ConfirmOrderGoodsActivity.class);
                } else {
                    intent = new Intent(HomeActivity.this, Inter2_4ConfirmOrderActivity.class);
                }
                //save data
                intent.putExtra("KEY_INTER_CONFIRM_DATA", JsonUtils.toJson(data));
                //是否需要 修改时间
                intent.putExtra("KEY_IS_APPOINT", "0");
                startActivity(intent);
                interScanOrderView.disMissView();
            }
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    private CameraPosition tempPosition = null;

    /**
     * Runs after every finished camera move; an attach callback from the spot manager may replace
     * tempPosition afterwards.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        tempPosition = cameraPosition;
        ILog.p("tempPosition onCameraChangeFinish " + tempPosition.target.longitude + "," + tempPosition.target.latitude);
    }

    /**
     * Used when location permission is denied: loads modes, promotions, weather and the scan start
     * point for the given map point instead of the device location.
     */
    private void gainManyDataNoPermission(LatLng latLng) {
        homePresenter.getModes(latLng.latitude, latLng.longitude, this);
        homePresenter.getPromotions(latLng.latitude, latLng.longitude);
        scanOrderView.setStartPlace(latLng);
        homePresenter.getWeatherInfo(latLng.latitude, latLng.longitude);
    }

    @Override
    public void gainModeBeans(List<ModeBean> modeBeans) {
        // A null or empty list shows an error toast and leaves the grid unchanged.
        if (modeBeans != null && modeBeans.size() > 0) {
            getModes(modeBeans);
        } else {
            ToastHelper.showToast("程序发生异常，请您稍后再试");
        }
    }
}
