/*
 * Runs the passenger home screen: a map under a draggable bottom sheet (service types, promotions,
 * and start, destination, home and company shortcuts) and a top bar (city, weather, message, ad
 * and user-centre buttons). onCreate builds the views and presenters, and presenter results,
 * location updates and LiveEventBus events then fill them in. Start-point fields come from map
 * camera results and the start picker. Destination fields come from the end picker or the saved
 * home and company addresses, and buildConfirOrderData validates both before opening order
 * confirmation. Taps that can lead to a new order first ask OrderPresenter about unfinished orders
 * and continue in isHavUnFinishOrder, keyed by a tag string. The update check decides when the ad
 * request runs, and closing the ad dialog leads on to the coupon dialog.
 */
package com.soldebex.app.user.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.NormalDialog;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseMapActivity;
import com.soldebex.app.user.activity.base.BaseScanQrCodeActivity;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.home.adapter.HomeServiceTypeAdapter;
import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.activity.home.bean.UserHomeAndCompAddressBean;
import com.soldebex.app.user.activity.home.contract.MainContract;
import com.soldebex.app.user.activity.home.coupon.CouponsUtil;
import com.soldebex.app.user.activity.home.presenter.MainPresenter;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4ConfirmOrderActivity;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4ConfirmOrderGoodsActivity;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.soldebex.app.user.activity.intercity.activity.InterCityConfirmOrderPresenter;
import com.soldebex.app.user.activity.intercity.bean.WeatherBean;
import com.soldebex.app.user.activity.intercity.constant.OrderStatusConstant;
import com.soldebex.app.user.activity.login.UserLoginActivity;
import com.soldebex.app.user.activity.message.FantasyActivity;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.activity.person.PersonPresenter;
import com.soldebex.app.user.activity.person.UserCenterActivity;
import com.soldebex.app.user.activity.person.bean.RequestUserInfoBean;
import com.soldebex.app.user.bean.Advertisement;
import com.soldebex.app.user.bean.DriverQrCodeBean;
import com.soldebex.app.user.bean.ModeBean;
import com.soldebex.app.user.bean.PromotionsBean;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.bean.UpdateBean;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.core.thread.ScheduledExecutorManager;
import com.soldebex.app.user.core.utils.JsonUtils;
import com.soldebex.app.user.core.utils.MarketUtils;
import com.soldebex.app.user.core.utils.NetWorkUtil;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.ReportBeanForData;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.SystemHelper;
import com.soldebex.app.user.core.utils.TextViewSpannable;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.main.AboutCarActivity;
import com.soldebex.app.user.fragment.main.CarHailingPresenter;
import com.soldebex.app.user.fragment.main.FeedAirActivity;
import com.soldebex.app.user.fragment.main.FeedStationActivity;
import com.soldebex.app.user.fragment.main.Inter2CityCarActivity;
import com.soldebex.app.user.jg.jpush.JpushUtil;
import com.soldebex.app.user.map.LocationViewModel;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.service.AmapLocationService;
import com.soldebex.app.user.travel.activity.SelectPositionActivity;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.update.UpdateUtil;
import com.soldebex.app.user.util.AntiShake;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.brisalor.common_app.utils.JMessageUtil;
import com.soldebex.app.user.util.RequestPermissionHelper;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.speech.SpeechUtils;
import com.soldebex.app.user.view.AdvertisementDialog;
import com.soldebex.app.user.view.InterScanOrderView;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScanOrderView;
import com.soldebex.app.user.view.ScrollTextView;
import com.soldebex.app.user.view.scrolllayout.content.ContentRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iflytek.cloud.InitListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the callback interfaces of every presenter and custom view it creates, passing itself
 * as the listener. Results therefore come back to methods here, which mostly update views or start
 * other screens.
 */
public class MainActivity extends BaseMapActivity implements MainContract.View, OrderPresenter.Callback, Observer<LocationBean>, SecurityPresenter.Callback, ScrollTextView.Callback, OrderPresenter.CreateDispatchOrderCallback, OrderPresenter.CreateOrderCallback, OrderUnfinishTopView.Callback, View.OnClickListener, ScanOrderView.Callback, InterScanOrderView.Callback, CarHailingPresenter.TimeCallBack, PersonPresenter.InfoCallback {

    /**
     * Each of these three dialogs is built on first use and reused after that, so its content and
     * button handlers are fixed by the first call that creates it.
     */
    private NormalDialog mDialog;
    private NormalDialog notifiDialog;
    private NormalDialog marketDialog;
    /**
     * Rebuilt for every MAIN_ORDER_CANCEL event, so it always carries the order id of the latest
     * cancellation.
     */
    CustomDialog contactDialog;
    /**
     * Sends the model, promotion, weather, ad, passenger-info and share requests. Their results
     * return through the MainContract.View methods such as onRequestModelSuccess.
     */
    private MainContract.Presenter mPresenter;
    private Drawable drawable;

    /**
     * Tags passed to checkUnFinishOrder and read back in isHavUnFinishOrder. Only these four allow
     * the unpaid or unfinished dialogs, and each picks which follow-up step runs when no order
     * blocks. A tag outside this set, such as the one onResume passes to checkOrder, makes
     * isHavUnFinishOrder do nothing.
     */
    public final String TAG_SCAN_CODE_ORDER = "TAG_SCAN_CODE_ORDER";
    public final String TAG_CLICK_END_CODE_ORDER = "TAG_CLICK_END_CODE_ORDER";
    public final String TAG_CLICK_HOME_CODE_ORDER = "TAG_CLICK_HOME_CODE_ORDER";
    public final String TAG_CLICK_COMPANY_CODE_ORDER = "TAG_CLICK_COMPANY_CODE_ORDER";

    private SecurityPresenter securityPresenter;
    private CarHailingPresenter carHailingPresenter;
    private OrderPresenter orderPresenter;
    private QRCodePresenter qrCodePresenter;
    private CommonPresenter commonPresenter;
    private AdvertisementDialog advertisementDialog;
    private UpdateUtil updateUtil;
    private PersonPresenter personPresenter;
    @BindView(R.id.interScanOrderView)
    InterScanOrderView interScanOrderView;
    @BindView(R.id.scanOrderView)
    ScanOrderView scanOrderView;

    @BindView(R.id.fl_top_container)
    FrameLayout fl_top_container;
    @BindView(R.id.fl_bottom_container)
    FrameLayout fl_bottom_container;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Looked up by id in the inflated bottom layout inside initView rather than bound by
     * ButterKnife, so they stay null until initView has run.
     */
    LinearLayout ll_bottom_root;
    ConstraintLayout cl_top_root;
    ConstraintLayout cl_address_root;

    @BindView(R.id.iv_reloc)
    ImageView iv_reloc;
    @BindView(R.id.ll_poi_marker)
    LinearLayout ll_poi_marker;
    @BindView(R.id.tv_poi_marker)
    AppCompatTextView tv_poi_marker;
    @BindView(R.id.iv_circle_button)
    ImageView iv_circle_button;
    @BindView(R.id.rl_scroll_up)
    RelativeLayout rl_scroll_up;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;


    LayoutInflater mInflater;
    /**
     * Filled by onRequestModelSuccess. It has nested scrolling switched off so that drags inside
     * it reach the bottom sheet.
     */
    RecyclerView rl_service_type;
    ContentRecyclerView crv_recycle_ad;
    /**
     * Null until initAdScrollView first runs on a window focus change. Being non-null marks the
     * sheet as already set up, so later focus changes skip the setup.
     */
    BottomSheetBehavior<LinearLayout> behavior;
    private HomePromotionsAdapter homePromotionsAdapter;
    private HomeServiceTypeAdapter homeServiceTypeAdapter;

    AppCompatTextView tv_current_city;
    AppCompatTextView home_weather_temp;
    ImageView home_weather_icon;
    ImageView iv_user_ad;
    ImageView iv_user_center;
    ImageView iv_user_message;
    RelativeLayout rl_top_weather_root;
    AppCompatTextView tv_place_start;
    AppCompatTextView tv_place_end;
    OrderUnfinishTopView orderUnfinishTopView;
    AppCompatTextView tv_main_home_address;
    AppCompatTextView tv_main_company_address;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast, because any current time minus 0 exceeds 2000.
     */
    private long lastClickBackTime;
    /**
     * Request code for the QR scanner started from the scan service item; onActivityResult only
     * handles results carrying this code.
     */
    private final int REQUEST_SCAN = 10002;

    /**
     * Saved home address, set by onRequestPassengerInfoSuccess only when both the text and the
     * coordinates are present. The home shortcut copies these into the destination fields.
     */
    private String tempHomeAddress;
    private String tempHomeCity;
    private String tempHomePoiId;
    private LatLng tempHomeLatlng;

    /**
     * Saved company address, filled and used the same way as the home fields.
     */
    private String tempcompAddress;
    private String tempCompCity;
    private String tempcompPoiId;
    private LatLng tempcompLatlng;

    /**
     * Current pick-up point. onCameraChangeFinishUpdateUI writes all five fields and the start
     * picker writes all but the city code, so after a picker result the city code still holds the
     * last camera value. buildConfirOrderData and the service-type items read them.
     */
    private String tempStartAddress;
    private String tempStartPoiId;
    private String tempStartCity;
    private String tempStartCityCode;
    private LatLng tempStartLatLng;

    /**
     * Destination, filled by the end picker or copied from the home or company fields just before
     * buildConfirOrderData runs.
     */
    private String tempEndAddress;
    private String tempEndPoiId;
    private String tempEndCity;
    private LatLng tempEndLatlng;

    /**
     * State of the current unfinished order, set by hasUnFinishOrder and reset to "", 0, 0 by
     * noUnFinishOrder. safeToUrl and onRequestShareTripUrlSuccess pass status and type to
     * CommonPresenter to decide the share and alarm buttons.
     */
    private String unfinishOrderId;
    private int unfinishOrderStatus;
    private int unfinishOrderType;
    /**
     * Location snapshot taken in initView. requestBusInfo builds its first requests from it, and
     * the first onChanged compares against it so an unmoved fix does not repeat those requests.
     */
    private LocationBean tempBusLocation;
    /**
     * Last non-empty ad list received. The ad icon in the top bar passes it back to
     * setAdvertisement to show the dialog again.
     */
    private List<Advertisement> tempAdList;
    private List<PromotionsBean> promotions;

    /**
     * Both launchers are registered in initView during onCreate, because registerForActivityResult
     * must be called before the activity reaches the started state.
     */
    private ActivityResultLauncher<Intent> intentStartLauncher;
    private ActivityResultLauncher<Intent> intentEndLauncher;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isDontResetLocation is set before anything else so the first onResume after creation
        // skips resetLocation. initView must run before requestBusInfo, because it creates
        // mPresenter, commonPresenter and tempBusLocation, which requestBusInfo uses.
        super.onCreate(savedInstanceState);
        isDontResetLocation = true;
        initView();
        requestNotification();
        requestBusInfo();
        checkLocationPermission();
        initJMessage();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return to the screen: saved addresses, order state and the
        // unfinished-order banner. The push connection is restarted only when it is not already
        // open.
        JPushInterface.setBadgeNumber(getApplicationContext(), 0);
        mPresenter.requestPassengerInfo();
        orderPresenter.checkOrder("home onResume");
        orderUnfinishTopView.checkOrder(OrderUnfinishTopView.TYPE.ALL,this);
        if (!PushClient.getInstance().isOpen()) {
            PushClient.getInstance().start();
        }
        // The flag is true right after onCreate and after any picker or scanner launch. Returning
        // from those screens therefore skips resetLocation once, and the flag is cleared so the
        // next ordinary resume does reset.
        if (!isDontResetLocation) resetLocation();
        isDontResetLocation = false;
        // 检测wifi连接
        NetWorkUtil.checkWifiConnect(this);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sheet setup happens here rather than in onCreate, because by the time the window has
        // focus the top and address panels have been laid out and have real heights for the peek
        // height.
        initAdScrollView();
        // 回到页面 是否给了权限 是否开启了定位
        if (isHasLocationPermission() && !isLocationServiceStart) {
            Log.e("TAG", "onWindowFocusChanged ："+"监听异常情况未开启权限");
            // 开启定位服务
            isLocationServiceStart = true;
            AmapLocationService.getInstance().startLocation();
            addLoadMyLocation();

        }
    }


    @Override
    protected void onPause() {
        // Polling of the unfinished-order banner stops while the screen is hidden; onResume calls
        // checkOrder on the banner again.
        super.onPause();
        if (orderUnfinishTopView != null) {
            orderUnfinishTopView.stopPolling();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate and initJMessage set up: banner polling, the safety tip, location
        // updates, speech, the coupon receiver and the JMessage event receiver.
        super.onDestroy();

        if (orderUnfinishTopView != null) {
            orderUnfinishTopView.destroy();
        }
        if (securityPresenter != null) {
            securityPresenter.stopSafeTip();
        }
        AmapLocationService.getInstance().stopLocation();

        //销毁播报
        SpeechUtils.free();
        CouponsUtil.gainInstance().unRegisterReceiver();
        //取消监听消息
        JMessageUtil.getInstance().unRegisterEventReceiver();
    }

    /**
     * Set true by whichever path starts AmapLocationService first, so startLocation and
     * addLoadMyLocation run at most once between them.
     */
    boolean isLocationServiceStart = false;
    private boolean isLocationVerPermission = false;
    /**
     * False until the first LiveData location arrives. onChanged uses it to run the one-time data
     * refresh and camera move, and afterwards only recentres.
     */
    private boolean isLocationAlreadyCallback = false;
    private boolean isDontResetLocation = true;

    private void initView() {
        // Tags crash reports with the stored user name and device model before any other setup can
        // throw.
        CrashReport.setUserId(this, UserInfoUtil.getInstance().getUserName());
        CrashReport.setDeviceModel(this, Build.MODEL);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set once
        // here to its intrinsic minimum size for reuse by moveMapUpdateUI.
        drawable = ContextCompat.getDrawable(this, R.mipmap.icon_main_poi_marke_right);

        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // 解析布局
        if (mInflater == null) mInflater = LayoutInflater.from(this);
        // Inflated without a parent and then added to fl_bottom_container. Children are looked up
        // on this view because they are not part of the ButterKnife-bound layout.
        View containerView = mInflater.inflate(R.layout.activity_bottom_layout, null);
        crv_recycle_ad = containerView.findViewById(R.id.crv_recycle_ad);
        ll_bottom_root = containerView.findViewById(R.id.ll_bottom_root);
        cl_top_root = containerView.findViewById(R.id.cl_top_root);
        cl_address_root = containerView.findViewById(R.id.cl_address_root);
        orderUnfinishTopView = containerView.findViewById(R.id.view_unfinish_order);
        rl_service_type = containerView.findViewById(R.id.rl_service_type);
        tv_place_start = containerView.findViewById(R.id.tv_place_start);
        tv_place_end = containerView.findViewById(R.id.tv_place_end);
        tv_main_home_address = containerView.findViewById(R.id.tv_main_home_address);
        tv_main_company_address = containerView.findViewById(R.id.tv_main_company_address);

        tv_place_start.setOnClickListener(this);
        tv_place_end.setOnClickListener(this);
        ll_bottom_root.setOnClickListener(this);

        tv_main_home_address.setOnClickListener(this);
        tv_main_company_address.setOnClickListener(this);
        rl_service_type.setNestedScrollingEnabled(false);
        fl_bottom_container.addView(containerView);


        // The top bar is inflated and attached the same way into fl_top_container.
        View topView = mInflater.inflate(R.layout.activity_top_layout, null);
        tv_current_city = topView.findViewById(R.id.tv_current_city);
        home_weather_icon = topView.findViewById(R.id.home_weather_icon);
        home_weather_temp = topView.findViewById(R.id.home_weather_temp);
        iv_user_ad = topView.findViewById(R.id.iv_user_ad);
        iv_user_center = topView.findViewById(R.id.iv_user_center);
        iv_user_message = topView.findViewById(R.id.iv_user_message);
        rl_top_weather_root = topView.findViewById(R.id.rl_top_weather_root);

        iv_user_ad.setOnClickListener(this);
        iv_user_center.setOnClickListener(this);
        iv_user_message.setOnClickListener(this);
        fl_top_container.addView(topView);


        // The floating button shows an animated GIF from a URL string resource, with disk caching
        // turned off so it is fetched again each time.
        if (!isFinishing()) {
            Glide.with(getApplicationContext())
                    .asGif()
                    .load(getString(R.string.main_fab_icon_url))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_circle_button);
        }

        // Presenters are created after all views exist, because SecurityPresenter receives
        // scrollTextView and later callbacks write into the views.
        mPresenter = new MainPresenter(this, this);
        commonPresenter = new CommonPresenter();
        securityPresenter = new SecurityPresenter(this, scrollTextView);
        qrCodePresenter = new QRCodePresenter(this);

        // Results arrive in gainSecurityRecords, which starts or hides the scrolling safety text.
        securityPresenter.getSecurityList("driver", 2, this);

        carHailingPresenter = new CarHailingPresenter(OrderStatusConstant.Type.about);

        orderPresenter = new OrderPresenter(this);
        orderPresenter.setCallback(this);

        // getUserInfo returns through the getUserInfo callback, which stores the profile and logs
        // in to JMessage again.
        personPresenter = new PersonPresenter(this, this);
        personPresenter.getUserInfo();
        CouponsUtil.gainInstance().initLiveEvent(this, this);
        // 当前定位
        tempBusLocation = AmapLocationService.getInstance().getLocation();

        // This activity is the Observer, so updates reach onChanged only while its lifecycle is
        // active and stop on destroy without manual removal.
        LocationViewModel.getsInstance().getLocationData().observe(this, this);
        //初始显示城市
        String cityForHome = AmapLocationService.getInstance().getCityForHome();
        // The top weather row stays hidden until a city or weather result exists; a cached city
        // shows it at once.
        if (!TextUtils.isEmpty(cityForHome)) {
            rl_top_weather_root.setVisibility(View.VISIBLE);
            tv_current_city.setText(cityForHome);
        }
        initUpdate();

        // The start picker returns position, poiId, city and coordinates. Missing coordinates
        // default to 0, and the map and the start labels are updated from the result. The city
        // code is not in the result.
        intentStartLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    tempStartAddress = result.getData().getStringExtra("position");
                    tempStartPoiId = result.getData().getStringExtra("poiId");
                    tempStartCity = result.getData().getStringExtra("city");
                    tempStartLatLng = new LatLng(result.getData().getDoubleExtra("latitude", 0), result.getData().getDoubleExtra("longitude", 0));
                    moveMapUpdateUI(tempStartAddress, tempStartLatLng);
                    moveLocation(tempStartLatLng);
                }

            }
        });
        // The end picker result fills the destination fields and goes straight to
        // buildConfirOrderData, which opens confirmation or toasts why not.
        intentEndLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    tempEndAddress = result.getData().getStringExtra("position");
                    tempEndPoiId = result.getData().getStringExtra("poiId");
                    tempEndCity = result.getData().getStringExtra("city");
                    tempEndLatlng = new LatLng(result.getData().getDoubleExtra("latitude", 0), result.getData().getDoubleExtra("longitude", 0));
                    buildConfirOrderData();
                }

            }
        });

        initEvent();

    }


    private void initEvent() {
        // 首页 订单取消提示
        LiveEventBus.get("MAIN_ORDER_CANCEL", String.class).observe(this, event -> {
            Log.e("TAG", "订单取消弹窗");
            contactDialog = new CustomDialog(this);
            contactDialog.builder(true).setTitle("订单取消").setBottomContentTxt("您的订单已经被取消").setNegativeButton(getString(R.string.cancel), v -> contactDialog.dismiss()).setPositiveButton(getString(R.string.text_details), v -> {
                Intent intenttotra = new Intent(MainActivity.this, TravelActivity2_3.class);
                intenttotra.putExtra("orderId", event);
                intenttotra.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intenttotra);
            });
            if (!contactDialog.isShowing() && !isFinishing()) {
                contactDialog.show();
            }
        });

        // Clears the order presenter's stored check-order wrapper when an order is cancelled or
        // closed elsewhere.
        LiveEventBus.get("MAIN_ORDER_CANCEL_OR_CLOSE", String.class).observe(this, event -> {
            if (orderPresenter != null) {
                orderPresenter.setCheckOrderWraper(null);
            }
        });

        // Speaks any non-empty text posted on this event; empty strings are ignored.
        LiveEventBus.get("SPEAK_VOICE", String.class).observe(this, event -> {
            if (!TextUtils.isEmpty(event)) {
                SpeechUtils.speek(event);
            }
        });
        // Logout for a login on another client: open the login screen, clear stored user data,
        // close the push connection, then finish. The LOGIN event below does the same without the
        // toast.
        LiveEventBus.get("ORTER_LOGIN", String.class).observe(this, event -> {
            ToastHelper.showToast("此用户已在另一台客户端登录，请重新登录。");
            Intent intent = new Intent(MainActivity.this, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            UserInfoUtil.getInstance().clean();
            if (PushClient.getInstance().isOpen()) {
                PushClient.getInstance().close();
            }
            finish();
        });

        // 需要重新登录
        LiveEventBus.get("LOGIN", String.class).observe(this, event -> {
            Intent intent = new Intent(MainActivity.this, UserLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            UserInfoUtil.getInstance().clean();
            if (PushClient.getInstance().isOpen()) {
                PushClient.getInstance().close();
            }
            finish();
        });


    }

    /**
     * Sets up JPush and JMessage. JPush login is delayed 7 seconds on a scheduled executor, while
     * the JMessage login runs at once but only when a user id and nickname are already stored.
     */
    private void initJMessage() {
        JCollectionAuth.setAuth(this, true);
        JMessageUtil.getInstance().init(true, true);
        JpushUtil.getInstance().init(LocationApplication.getInstance().getApplicationContext(), false);


        // 极光推送
        ScheduledExecutorManager.getInstance().addDelayScheduledExecutor(new Runnable() {
            @Override
            public void run() {
                Logger.e("极光登录");
                JpushUtil.getInstance().logIn(LocationApplication.getInstance().getApplicationContext());
            }
        }, 7L, TimeUnit.SECONDS);
        String userId = UserInfoUtil.getInstance().getUserId();
        String nickName = UserInfoUtil.getInstance().getNickName();

        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickName)) {
            Log.e("TAG", "极光IM登录");
            // The event receiver is registered in the callback whatever the result code, so
            // message events are subscribed even after a failed login. getUserInfo repeats this
            // login with fresh profile data.
            JMessageUtil.getInstance().login(userId, "IM_PASSWORD_PLACEHOLDER", nickName, new RequestCallback<List<DeviceInfo>>() {
                @Override
                public void gotResult(int i, String s, List<DeviceInfo> deviceInfos) {
                    Logger.w("JMessage code " + i + " s " + s);
                    //订阅消息
                    JMessageUtil.getInstance().registerEventReceiver();
                }
            });
        }
    }


    private void initUpdate() {
        // The builder takes a WeakReference to this activity. Every callback below, except the
        // market-dialog path and a forced download, ends in requestAdvertisementPicture.
        updateUtil = new UpdateUtil.Builder().build(new WeakReference<>(this), new UpdateUtil.Callback() {
            @Override
            public void gainUpdateVal(boolean upToDate, UpdateBean updateBean) {
                // When upToDate is false, the update prompt is shown. An app that is up to date
                // skips straight to the advertisement request. Every other exit also requests the
                // advertisement, so ads follow the update check.
                if (!upToDate) {
                    // 需要提示更新
                    boolean isInnerBrowser = MarketUtils.getInstance().checkMarket(MainActivity.this);
                    // Brand matching is on the upper-cased Build.BRAND, so "Xiaomi" becomes
                    // "XIAOMI" and reads key "4", the same key used for "REDMI". Any brand not
                    // listed leaves isChannelFlag false.
                    String brand = Build.BRAND.toUpperCase();
                    // 按手机品牌判断对应渠道是否开启
                    Map<String, Integer> channelMap = updateBean.getData().getChannelMap();
                    boolean isChannelFlag = false;
                    if (channelMap != null && channelMap.size() > 0) {
                        if ("HUAWEI".equals(brand)) {
                            // A key missing from the map counts as a disabled channel.
                            isChannelFlag = Integer.valueOf(1).equals(channelMap.get("1"));
                        } else if ("HONOR".equals(brand)) {
                            isChannelFlag = Integer.valueOf(1).equals(channelMap.get("5"));
                        } else if ("OPPO".equals(brand)) {
                            isChannelFlag = Integer.valueOf(1).equals(channelMap.get("2"));
                        } else if ("VIVO".equals(brand)) {
                            isChannelFlag = Integer.valueOf(1).equals(channelMap.get("3"));
                        } else if ("XIAOMI".equals(brand)) {
                            isChannelFlag = Integer.valueOf(1).equals(channelMap.get("4"));
                        } else if ("REDMI".equals(brand)) {
                            isChannelFlag = Integer.valueOf(1).equals(channelMap.get("4"));

                        }
                    }


                    // Three outcomes: without the market check the in-app update dialog opens;
                    // with it and an enabled channel the store dialog opens; otherwise ads are
                    // requested directly. In the store-dialog case no ad request is made here.
                    if (!isInnerBrowser) {
                        updateUtil.openUpdateDialog(updateBean);
                    } else if (isChannelFlag) {
                        // needPromotion equal to 1 makes the store dialog single-button and
                        // non-cancelable.
                        showMarketDialog(updateBean.getData().getNeedPromotion() == 1, updateBean.getData().getNote());
                    } else {
                        mPresenter.requestAdvertisementPicture();
                    }
                } else {
                    mPresenter.requestAdvertisementPicture();
                }
            }

            @Override
            public void updateDialogCancel() {
                mPresenter.requestAdvertisementPicture();
            }

            @Override
            public void startDownload(boolean forceUpdate) {
                if (!forceUpdate) {
                    mPresenter.requestAdvertisementPicture();
                }
            }

            @Override
            public void gainUpdateError() {
                mPresenter.requestAdvertisementPicture();
            }
        }).getVersion(String.valueOf(92), "1.10.0", "com.soldebex.app.user");
    }


    /**
     * 请求公务车信息
     */
    private void requestBusInfo() {
        // 上车点为定位点
        if (tempBusLocation == null) {
            // With no location snapshot, model and promotions are still requested at (0, 0) so the
            // sheet is not empty, but weather, service phone and the scan start place wait for
            // onChanged.
            mPresenter.requestModel(new LatLng(0, 0));
            mPresenter.requestPromotions(new LatLng(0, 0));
        } else {
            mPresenter.requestModel(new LatLng(tempBusLocation.latitude, tempBusLocation.longitude));
            mPresenter.requestPromotions(new LatLng(tempBusLocation.latitude, tempBusLocation.longitude));
            mPresenter.requestWeatherInfo(new LatLng(tempBusLocation.latitude, tempBusLocation.longitude));
            commonPresenter.getServerPhone(this, tempBusLocation.latitude, tempBusLocation.longitude);
            scanOrderView.setStartPlace(new LatLng(tempBusLocation.latitude, tempBusLocation.longitude), tempBusLocation.getAddress());
        }

    }

    /**
     * 请求通知权限
     */
    private void requestNotification() {
        // Asked on every onCreate while notifications are off; there is no stored "already asked"
        // flag as there is for location.
        boolean isNotifyEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isNotifyEnabled) {
            showNotificationPermissionHintDialog();
        }
    }

    /**
     * 点击返回
     */
    public void whenWantExit() {
        // Two presses within 2000 ms exit. For example, a press at t=0 shows the toast, and a
        // press at t=1500 finishes and calls System.exit. A press at t=2500 instead shows the
        // toast again and becomes the new reference time.
        if (System.currentTimeMillis() - lastClickBackTime > 2000) {
            ToastHelper.showToast(LocationApplication.getContext().getString(R.string.toast_finish));
            lastClickBackTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }


    /**
     * 是否有定位权限：有权限后开始定位监听服务，无权限则提示申请（只提示一次）
     */
    private void checkLocationPermission() {
        // With permission, location starts once. Without it, EMUI devices return without
        // prompting, and elsewhere the hint dialog shows only if the stored
        // IS_DENY_LOCATION_PERMISSION flag is false. The flag is then set, so this path prompts at
        // most once. Taps that need location call showPermissionHintDialog directly and are not
        // limited by it.
        if (isHasLocationPermission()) {
            // 开启定位监听服务
            if (!isLocationServiceStart) {
                isLocationServiceStart = true;
                AmapLocationService.getInstance().startLocation();
                addLoadMyLocation();

            }
        } else {
            if (SystemHelper.isEMUI()) {
                return;
            }
            boolean isDenyLocationPermission = (boolean) StoreHelper.getInstance().get("IS_DENY_LOCATION_PERMISSION", false);
            if (!isDenyLocationPermission) {
                showPermissionHintDialog();
                StoreHelper.getInstance().put("IS_DENY_LOCATION_PERMISSION", true);
            }
        }
    }



    /**
     * 是否获取到定位权限
     *
     * @return true 定位权限正常获取
     */
    private boolean isHasLocationPermission() {
        // Any result other than PERMISSION_DENIED counts as granted; only fine location is
        // checked.
        int permission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        return permission != PackageManager.PERMISSION_DENIED;
    }


    /**
     * 初始化底部面板，滑动时改变 rl_scroll_up 的透明度
     */
    private void initAdScrollView() {
        // Runs once. The peek height is the top panel plus the address panel plus 100 px; for
        // example, 200 + 150 + 100 gives 450 px. The sheet opens half expanded.
        if (behavior != null) return;

        int offsetHeight = cl_top_root.getHeight() + cl_address_root.getHeight() + 100;
        behavior = BottomSheetBehavior.from(ll_bottom);
        if (offsetHeight >= 0) {
            behavior.setPeekHeight(offsetHeight);
        }
        behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        Log.e("TAG", "STATE_EXPANDED--STATE_HALF_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.e("TAG", "STATE_COLLAPSED");
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // Offsets are snapped at both ends before the fade. For example, 0.2 becomes 0,
                // leaving the scroll-up hint fully opaque; 0.5 gives alpha 0.5; 0.95 becomes 1,
                // making it fully transparent.
                if (slideOffset < 0.3) slideOffset = 0;
                if (slideOffset > 0.9) slideOffset = 1;
                rl_scroll_up.setAlpha(1 - slideOffset);

            }
        });
    }

    // --------------------------------------------------------------- 弹窗 ----------------------------------------------------------------------- //

  private void showPermissionHintDialog() {

        // Built once. The settings button runs the runtime permission request: on success location
        // starts if it has not already; on failure the app details settings page opens so the user
        // can grant it there.
        if (mDialog == null) {
            mDialog = new NormalDialog(this);
            mDialog
                    .content("我们需要定位权限用于获取实时位置，否则将影响您的使用体验")
                    .titleTextSize(20)
                    .titleTextColor(ContextCompat.getColor(this, R.color.guoli_green))
                    .style(NormalDialog.STYLE_TWO)
                    .contentTextSize(16)
                    .btnTextSize(14, 15)
                    .contentTextColor(ContextCompat.getColor(this, R.color.guoli_black))
                    .btnTextColor(ContextCompat.getColor(this, R.color.guoli_dialog_cancel_color)
                            , ContextCompat.getColor(this, R.color.guoli_dialog_sure_color))
                    .btnText("取消", "设置")
                    .showAnim(new BounceTopEnter().duration(300))
                    .dismissAnim(new SlideBottomExit().duration(200));

            mDialog.setOnBtnClickL(() -> {
                mDialog.dismiss();
            }, () -> {
                RequestPermissionHelper.getInstance().requestLocationPermission(this, new RequestPermissionHelper.Callback() {
                    @Override
                    public void permissionSuccess() {
                        //开启定位监听服务
                        if (!isLocationServiceStart) {
                            isLocationServiceStart = true;
                            AmapLocationService.getInstance().startLocation();
                            addLoadMyLocation();
                        }
                    }

                    @Override
                    public void permissionFail() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                mDialog.dismiss();
            });
            mDialog.setCanceledOnTouchOutside(false);
        }
        // Shown only while the activity is not finishing; isLocationVerPermission records that the
        // prompt was displayed.
        if (!MainActivity.this.isFinishing()) {
            mDialog.show();
            isLocationVerPermission = true;
        }
    }


    /**
     * 打开消息权限弹窗
     */
    private void showNotificationPermissionHintDialog() {
        if (notifiDialog == null) {
            notifiDialog = new NormalDialog(this);
            notifiDialog
                    .content("开启通知，不错过任何优惠通知和订单消息")
                    .titleTextSize(20)
                    .titleTextColor(ContextCompat.getColor(this, R.color.guoli_green))
                    .style(NormalDialog.STYLE_TWO)
                    .contentTextSize(16)
                    .btnTextSize(14, 15)
                    .contentTextColor(ContextCompat.getColor(this, R.color.guoli_black))
                    .btnTextColor(ContextCompat.getColor(this, R.color.guoli_dialog_cancel_color)
                            , ContextCompat.getColor(this, R.color.guoli_dialog_sure_color))
                    .btnText("取消", "设置")
                    .showAnim(new BounceTopEnter().duration(300))
                    .dismissAnim(new SlideBottomExit().duration(200));

            notifiDialog.setOnBtnClickL(() -> {
                notifiDialog.dismiss();
            }, () -> {
                //跳转消息设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
                notifiDialog.dismiss();
            });
        }

        if (!MainActivity.this.isFinishing())
            notifiDialog.show();
    }


    /**
     * 首页更新提示弹窗
     */
    private void showMarketDialog(boolean forceUpdate, String noteMsg) {
        // The variant is fixed when the dialog is first built. A forced update has one button that
        // opens the store without dismissing, and it cannot be cancelled by back or an outside
        // touch. The optional variant has cancel and confirm buttons that both dismiss.
        if (marketDialog == null) {
            if (forceUpdate) {
                marketDialog = new NormalDialog(this);
                marketDialog.content("应用存在新版本，请前往应用市场进行更新。\n" + noteMsg).titleTextSize(20)
                        .btnNum(1)
                        .titleTextColor(ContextCompat.getColor(this, R.color.guoli_green))
                        .style(NormalDialog.STYLE_TWO)
                        .contentTextSize(16)
                        .btnTextSize(14, 15)
                        .contentTextColor(ContextCompat.getColor(this, R.color.guoli_black))
                        .btnTextColor(ContextCompat.getColor(this, R.color.guoli_dialog_cancel_color)
                                , ContextCompat.getColor(this, R.color.guoli_dialog_sure_color))
                        .btnText("确定")
                        .showAnim(new BounceTopEnter().duration(300))
                        .dismissAnim(new SlideBottomExit().duration(200));
                marketDialog.setCanceledOnTouchOutside(false);
                marketDialog.setCancelable(false);

                marketDialog.setOnBtnClickL(() -> {
                    MarketUtils.getInstance().startMarket(this);
                });
            } else {
                marketDialog = new NormalDialog(this);
                marketDialog.content("应用存在新版本，是否前往应用市场进行更新？\n" + noteMsg).titleTextSize(20)
                        .titleTextColor(ContextCompat.getColor(this, R.color.guoli_green))
                        .style(NormalDialog.STYLE_TWO)
                        .contentTextSize(16)
                        .btnTextSize(14, 15)
                        .contentTextColor(ContextCompat.getColor(this, R.color.guoli_black))
                        .btnTextColor(ContextCompat.getColor(this, R.color.guoli_dialog_cancel_color)
                                , ContextCompat.getColor(this, R.color.guoli_dialog_sure_color))
                        .btnText("取消", "确定")
                        .showAnim(new BounceTopEnter().duration(300))
                        .dismissAnim(new SlideBottomExit().duration(200));

                marketDialog.setOnBtnClickL(() -> {
                    marketDialog.dismiss();
                }, () -> {
                    MarketUtils.getInstance().startMarket(this);
                    marketDialog.dismiss();
                });
            }
        }

        if (!MainActivity.this.isFinishing()) {
            marketDialog.show();
        }

    }


    /**
     * 设置首页广告
     */
    public void setAdvertisement(List<Advertisement> adList) {

        // An empty or null list skips the ad dialog and goes straight to the coupon check.
        // Otherwise any open ad dialog is dismissed and replaced, so at most one shows, and
        // AppConstant.isShowingAdv stays true until its dismissal callback.
        if (adList == null || adList.size() == 0) {
            if (needShowneedShowCouponDialog()) {
                showCouponDialog();
            }
        } else {
            if (advertisementDialog != null) {
                advertisementDialog.dismiss();
                advertisementDialog = null;
            }
            if (advertisementDialog == null && !isFinishing()) {
                AppConstant.isShowingAdv = true;
                advertisementDialog = new AdvertisementDialog(this, new AdvertisementDialog.Callback() {

                    @Override
                    public void advDismiss() {
                        AppConstant.isShowingAdv = false;
                        // The coupon dialog follows the ad dialog only after the ad is dismissed,
                        // so the two are never shown together.
                        if (needShowneedShowCouponDialog()) {
                            showCouponDialog();
                        }
                    }
                }).builder(adList, (url, position, title) -> {
                    // 点击广告item跳转到指定页面
                    String linkUrl = adList.get(position).getUrl();
                    if (linkUrl != null && !linkUrl.equals("")) {
                        //携带url直接跳转到广告界面
                        Intent intent = new Intent(MainActivity.this, CommonWebActivity.class);
                        intent.putExtra("web_url", linkUrl);
                        intent.putExtra("web_title", title);
                        MainActivity.this.startActivity(intent);
                    }
                });
            }

            if (!isFinishing())
                advertisementDialog.show();
        }
    }

    public void showCouponDialog() {
        CouponsUtil.gainInstance().showDialog();
    }

    /**
     * Both coupon paths ask CouponsUtil whether a coupon dialog is pending; the decision itself
     * lives there.
     */
    public boolean needShowneedShowCouponDialog() {
        ILog.p("coupon needShowneedShowCouponDialog() " + CouponsUtil.gainInstance().isNeedShowCouponDialog());
        return CouponsUtil.gainInstance().isNeedShowCouponDialog();
    }



    public void moveMapUpdateUI(String tempStartAddress, final LatLng tempStartLatLng) {
        Log.e("TAG", "移动地图 变更UI---" + tempStartLatLng.longitude + "," + tempStartLatLng.latitude + " ----  " + MainActivity.this.tempStartAddress);

        String PrefixStr = "从";

        // Addresses over 16 characters are cut. For example, a 20-character address shows its
        // first 16 characters followed by "...>", and only that part is coloured green in "从…上车".
        // Both callers set the tempStartAddress field before calling, so the marker bubble, which
        // reads the field, shows the same address.
        String showAddress = tempStartAddress.length() > 16 ? tempStartAddress.substring(0, 16) + "...>" : tempStartAddress;
        StringBuffer sbs = new StringBuffer().append(PrefixStr).append(showAddress).append("上车");
        tv_place_start.setText(TextViewSpannable.matcherSearchText(ContextCompat.getColor(MainActivity.this, R.color.guoli_green), sbs.toString(), showAddress));

        ll_poi_marker.setVisibility(View.VISIBLE);
        tv_poi_marker.setText(MainActivity.this.tempStartAddress);
        // The right-arrow drawable marks the bubble as tappable for changing the pick-up point;
        // resetStartAndEndUI removes it.
        tv_poi_marker.setCompoundDrawables(null, null, drawable, null);
    }


    private void buildConfirOrderData() {
        // Checks run in order, and the first failure toasts and returns: start text and
        // coordinates, destination text and coordinates, start city, then whether each point lies
        // inside the service polygons via doLatLngPolyContains. Only when all pass is
        // ConfirmOrderActivity opened.
        if (TextUtils.isEmpty(tempStartAddress) || tempStartLatLng == null) {
            ToastHelper.showToast("起点数据异常，请重新选择");
            return;
        }
        if (TextUtils.isEmpty(tempEndAddress) || tempEndLatlng == null) {
            ToastHelper.showToast("目的地数据异常，请重新选择");
            return;
        }

        if (TextUtils.isEmpty(tempStartCity)) {
            ToastHelper.showToast("起点城市数据异常，请重新选择");
            return;
        }

        // 起点是否在城市范围
        boolean isStartLatLngContain = doLatLngPolyContains(tempStartLatLng);
        if (!isStartLatLngContain) {
            ToastHelper.showToast("起点不在服务范围内，请重新选择");
            return;
        }

        // 终点是否在城市范围
        boolean isEndLatLngContain = doLatLngPolyContains(tempEndLatlng);
        if (!isEndLatLngContain) {
            ToastHelper.showToast("终点不在服务范围内，请重新选择");
            return;
        }

        // All values travel inside one Bundle stored under CONFIRM_BUNDLE_TAG, with
        // CONFIRM_BUNDLE_ORDER_TAG set to TAG_NORMAL; the start city code may be null after a
        // picker result.
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CONFIRM_BUNDLE_ORDER_TAG", "TAG_NORMAL");
        bundle.putString("CONFIRM_BUNDLE_START_CITY", tempStartCity);
        bundle.putString("CONFIRM_BUNDLE_START_CITY_CODE", tempStartCityCode);
        bundle.putString("CONFIRM_BUNDLE_START_ADDRESS", tempStartAddress);
        bundle.putString("CONFIRM_BUNDLE_START_POIID", tempStartPoiId);
        bundle.putDouble("CONFIRM_BUNDLE_START_LAT", tempStartLatLng.latitude);
        bundle.putDouble("CONFIRM_BUNDLE_START_LON", tempStartLatLng.longitude);
        bundle.putString("CONFIRM_BUNDLE_END_ADDRESS", tempEndAddress);
        bundle.putString("CONFIRM_BUNDLE_END_POIID", tempEndPoiId);
        bundle.putDouble("CONFIRM_BUNDLE_END_LAT", tempEndLatlng.latitude);
        bundle.putDouble("CONFIRM_BUNDLE_END_LON", tempEndLatlng.longitude);

        intent.putExtra("CONFIRM_BUNDLE_TAG", bundle);
        startActivity(intent);

    }


    /**
     * @param hint       上车点气泡文字
     * @param isShowIcon 为 true 时显示“正在获取上车点...”
     * @param showText   上车地址
     */
    private void resetStartAndEndUI(String hint, boolean isShowIcon, String showText) {

        // The placeholder "正在获取上车点..." shows while isShowIcon is true or no address is known.
        // Otherwise the address is cut at 16 characters as in moveMapUpdateUI. The bubble shows
        // the hint without the arrow icon.
        if (isShowIcon || TextUtils.isEmpty(showText)) {
            tv_place_start.setText("正在获取上车点...");
        } else {
            String PrefixStr = "从";
            String shortText = showText.length() > 16 ? showText.substring(0, 16) + "...>" : showText;
            StringBuffer sb = new StringBuffer().append(PrefixStr).append(shortText).append("上车");
            tv_place_start.setText(TextViewSpannable.matcherSearchText(ContextCompat.getColor(MainActivity.this, R.color.guoli_green), sb.toString(), shortText));

        }
        ll_poi_marker.setVisibility(View.VISIBLE);
        tv_poi_marker.setText(hint);
        tv_poi_marker.setCompoundDrawables(null, null, null, null);
    }


    // --------------------------------------------------------------- 点击事件 ----------------------------------------------------------------------- //

    @OnClick({R.id.iv_circle_button, R.id.iv_reloc, R.id.ll_poi_marker})
    public void clickView(View view) {
        // AntiShake.check returning true for this view id drops the click as a repeated tap.
        if (AntiShake.check(view.getId())) {
            ILog.p("AntiShake check");
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_circle_button) {
            startActivity(new Intent(this, ShareActivity.class));
        } else if (id == R.id.iv_reloc) {
            if (isHasLocationPermission()) {
                resetLocation();
            } else {
                showPermissionHintDialog();
            }
        } else if (id == R.id.ll_poi_marker) {
            // isTouchMap stops onChanged from recentring the map, and isDontResetLocation stops
            // the next onResume from resetting it, so the picked start point is kept.
            isTouchMap = true;
            Intent intent = new Intent(this, SelectPositionActivity.class);
            intent.putExtra("type", 0);
            intentStartLauncher.launch(intent);
            isDontResetLocation = true;
            Report.getInstance().bpForCounter("Map_Bubble_modifies_pick_up_point", "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed to run the double-press exit. Only if whenWantExit throws does
        // the event fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                whenWantExit();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The destination, home and company buttons do not act directly: they need location
        // permission and then go through checkUnFinishOrder with their tag, and isHavUnFinishOrder
        // either blocks them or continues. The start button opens the picker directly.
        switch (view.getId()) {
            case R.id.iv_user_message:
                startActivity(new Intent(this, FantasyActivity.class));
                Report.getInstance().bpForCounter("Home_News","");
                break;
            case R.id.iv_user_ad:
                // Reopens the last received ad list; an empty or null list leads to the coupon
                // check instead.
                setAdvertisement(tempAdList);
                break;
            case R.id.iv_user_center:
                startActivity(new Intent(MainActivity.this, UserCenterActivity.class));
                break;
            case R.id.tv_place_start:

                if (isHasLocationPermission()) {
                    isTouchMap = true;
                    Intent intent = new Intent(this, SelectPositionActivity.class);
                    intent.putExtra("type", 0);
                    intentStartLauncher.launch(intent);
                    isDontResetLocation = true;
                } else {
                    showPermissionHintDialog();
                }
                Report.getInstance().bpForCounter("Departure_position_modified_pick_up_point","");
                break;
            case R.id.tv_place_end:
                if (isHasLocationPermission()) {
                    isTouchMap = true;
                    if (orderPresenter != null) {
                        orderPresenter.checkUnFinishOrder(TAG_CLICK_END_CODE_ORDER);
                    }
                } else {
                    showPermissionHintDialog();
                }
                Report.getInstance().bpForCounter("By_entering_Destination_Select_Destination","");
                break;
            case R.id.tv_main_home_address:
                if (isHasLocationPermission()) {
                    isTouchMap = true;
                    if (orderPresenter != null) {
                        orderPresenter.checkUnFinishOrder(TAG_CLICK_HOME_CODE_ORDER);
                    }
                } else {
                    showPermissionHintDialog();
                }
                Report.getInstance().bpForCounter("Quick_selection_of_home_location","");
                break;
            case R.id.tv_main_company_address:
                if (isHasLocationPermission()) {
                    isTouchMap = true;
                    if (orderPresenter != null) {
                        orderPresenter.checkUnFinishOrder(TAG_CLICK_COMPANY_CODE_ORDER);
                    }
                } else {
                    showPermissionHintDialog();
                }
                Report.getInstance().bpForCounter("Select_your_company's_location_quickly","");
                break;
            default:
                break;
        }

    }

    // --------------------------------------------------------------- 回调 ----------------------------------------------------------------------- //


    @Override
    public void onRequestModelSuccess(List<ModeBean> model) {
        // The adapter, layout manager and click listener are set up on the first non-empty result
        // only. Later results hand the adapter a freshly filled list. An empty result leaves the
        // current list and shows an error toast.
        if (model.size() > 0) {
            Log.e("TAG", "model : " + model.size());

            List<ModeBean> dataList = new ArrayList<>();
            if (homeServiceTypeAdapter == null) {
                homeServiceTypeAdapter = new HomeServiceTypeAdapter(dataList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rl_service_type.setLayoutManager(layoutManager);
                rl_service_type.setVisibility(View.VISIBLE);
                rl_service_type.setAdapter(homeServiceTypeAdapter);
                homeServiceTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // Items are told apart by comparing their names with string resources, so
                        // server names must match those strings exactly. The "about" item does
                        // nothing. Airport, station and one-key-call need a known start point; the
                        // first two show the permission dialog when it is missing, while
                        // one-key-call shows a loading toast.
                        ModeBean bean = homeServiceTypeAdapter.getData().get(position);
                        if (bean.getName().equals(getString(R.string.mode_name_about))) {
                            // 约车项点击不做处理
                        } else if (bean.getName().equals(getString(R.string.mode_name_inter))) {
                            if (isHasLocationPermission()) {
                                Intent intent = new Intent(MainActivity.this, Inter2CityCarActivity.class);
                                startActivity(intent);
                            } else {
                                showPermissionHintDialog();
                            }


                        } else if (bean.getName().equals(getString(R.string.mode_name_plan))) {
                            if (isHasLocationPermission() && tempStartLatLng != null) {
                                Intent intent = new Intent(MainActivity.this, FeedAirActivity.class);
                                intent.putExtra("lat", tempStartLatLng.latitude);
                                intent.putExtra("lon", tempStartLatLng.longitude);
                                intent.putExtra("address", tempStartAddress);
                                intent.putExtra("city", tempStartCity);
                                intent.putExtra("citycode", tempStartCityCode);
                                intent.putExtra("poiId", tempStartPoiId);
                                startActivity(intent);
                            } else {
                                showPermissionHintDialog();
                            }

                        } else if (bean.getName().equals(getString(R.string.mode_name_station))) {
                            if (isHasLocationPermission() && tempStartLatLng != null) {
                                Intent intent = new Intent(MainActivity.this, FeedStationActivity.class);
                                intent.putExtra("lat", tempStartLatLng.latitude);
                                intent.putExtra("lon", tempStartLatLng.longitude);
                                intent.putExtra("address", tempStartAddress);
                                intent.putExtra("city", tempStartCity);
                                intent.putExtra("citycode", tempStartCityCode);
                                intent.putExtra("poiId", tempStartPoiId);
                                startActivity(intent);
                            } else {
                                showPermissionHintDialog();
                            }

                            Report.getInstance().bpForCounter("Pick_up_station","");
                        } else if (bean.getName().equals(getString(R.string.one_key_call))) {
                            Report.getInstance().bpForCounter("Help_the_elderly_take_a_taxi","");
                            if (isHasLocationPermission()) {
                                if (tempStartLatLng == null) {
                                    ToastHelper.showToast("正在获取地址中...");
                                    return;
                                }
                                Intent intent = new Intent(MainActivity.this, AboutCarActivity.class);
                                intent.putExtra("type", OrderStatusConstant.Type.onekeycall);
                                intent.putExtra("lat", tempStartLatLng.latitude);
                                intent.putExtra("lon", tempStartLatLng.longitude);
                                intent.putExtra("address", tempStartAddress);
                                intent.putExtra("city", tempStartCity);
                                intent.putExtra("citycode", tempStartCityCode);
                                intent.putExtra("poiId", tempStartPoiId);
                                startActivity(intent);
                            } else {
                                showPermissionHintDialog();
                            }

                        } else if (bean.getName().equals(getString(R.string.main_item_sacn))) {
                            Report.getInstance().bpForCounter("By_entering_Destination_Select_Destination","");
                            // 扫码叫车
                            if (isHasLocationPermission()) {
                                // Scanner flow: the reservation time is reset and scanOrderView
                                // gets the current start, then the scanner result returns to
                                // onActivityResult with REQUEST_SCAN.
                                isDontResetLocation = true;
                                Report.getInstance().bpForCounter("Scan_code_and_place_an_order","");
                                carHailingPresenter.resetTime();
                                if (tempStartLatLng != null && !TextUtils.isEmpty(tempStartAddress)) {
                                    scanOrderView.setStartPlace(tempStartLatLng, tempStartAddress);
                                }
                                Intent intent = new Intent(MainActivity.this, BaseScanQrCodeActivity.class);
                                startActivityForResult(intent, REQUEST_SCAN);
                            } else {
                                showPermissionHintDialog();
                            }

                        }
                    }
                });
            }
            dataList.clear();
            dataList.addAll(model);
            homeServiceTypeAdapter.setData$com_github_CymChad_brvah(dataList);
        } else {
            ToastHelper.showToast("程序发生异常，请您稍后再试");
        }


    }

    @Override
    public void onRequestPromotionsSuccess(List<PromotionsBean> promotionsBeans) {
        // The adapter is created once around the promotions list, and later results clear and
        // refill that same list. A null or empty result hides the list instead of clearing it.
        if (promotionsBeans != null && promotionsBeans.size() > 0) {
            if (homePromotionsAdapter == null) {
                crv_recycle_ad.setLayoutManager(new LinearLayoutManager(this));
                promotions = new ArrayList<>();
                homePromotionsAdapter = new HomePromotionsAdapter(promotions, getApplicationContext());
                crv_recycle_ad.setAdapter(homePromotionsAdapter);
                homePromotionsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener<PromotionsBean>() {
                    @Override
                    public void onItemClick(View view, int viewType, PromotionsBean data, int position) {
                        Intent intent = new Intent(MainActivity.this, CommonWebActivity.class);
                        intent.putExtra("web_url", data.getUrl());
                        intent.putExtra("web_title", data.getTitle());
                        MainActivity.this.startActivity(intent);
                        // The report id is read from the tapped item.
                        Report.getInstance().bpForCounter("Home_Page_Information_Bar",new ReportBeanForData(data.getId()));
                    }
                });
            }
            promotions.clear();
            promotions.addAll(promotionsBeans);
            crv_recycle_ad.setVisibility(View.VISIBLE);
        } else {
            crv_recycle_ad.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRequestWeatherSuccess(WeatherBean ret) {
        // Weather is shown only when both the payload and its data exist and the error code is 0;
        // otherwise the previous icon and temperature stay.
        if (ret != null && ret.getData() != null && ret.getErrorCode() == 0) {

            Glide.with(getApplicationContext()).load(AppUtils.gainImgUrl(ret.getData().getPic())).into(home_weather_icon);
            rl_top_weather_root.setVisibility(View.VISIBLE);
            home_weather_temp.setText(ret.getData().getTemperature());
        }
    }

    @Override
    public void onRequestShareTripUrlSuccess(ShareData data, String url, String title) {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("hasBottom", true);
        intent.putExtra("showShare", commonPresenter.showShare(unfinishOrderStatus, unfinishOrderType));
        intent.putExtra("showAlarm", commonPresenter.showAlarm(unfinishOrderStatus, unfinishOrderType));
        intent.putExtra("showService", true);
        intent.putExtra("showProtect", true);
        intent.putExtra("shareData", data);
        startActivity(intent);
    }

    @Override
    public void onRequestAdvertisementSuccess(List<Advertisement> ret) {
        // A non-empty list is kept for the ad icon and shown at once, and the icon is enabled. An
        // empty one hides and disables the icon and falls through to the coupon check, so the
        // coupon dialog is reached either way.
        if (ret != null && ret.size() > 0) {
            tempAdList = ret;
            setAdvertisement(ret);
            iv_user_ad.setVisibility(View.VISIBLE);
            iv_user_ad.setEnabled(true);
            Report.getInstance().bpForCounter("Home_page_popover","");
        } else {
            iv_user_ad.setVisibility(View.INVISIBLE);
            iv_user_ad.setEnabled(false);
            if (needShowneedShowCouponDialog()) {
                showCouponDialog();
            }
        }

    }

    @Override
    public void onRequestPassengerInfoSuccess(UserHomeAndCompAddressBean bean) {
        // Home and company are updated independently and only when both text and coordinates are
        // present; a partial entry leaves the previous values and labels unchanged.
        if (bean == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getHomeposition()) && bean.getHomeLatlng() != null) {
            tempHomeAddress = bean.getHomeposition();
            tempHomeCity = bean.getHomeCity();
            tempHomeLatlng = bean.getHomeLatlng();
            tempHomePoiId = bean.getHomePoiId();
            tv_main_home_address.setText(bean.getHomeposition());
        }
        if (!TextUtils.isEmpty(bean.getCompPosition()) && bean.getCompLatlng() != null) {
            tempcompAddress = bean.getCompPosition();
            tempCompCity = bean.getCompCity();
            tempcompLatlng = bean.getCompLatlng();
            tempcompPoiId = bean.getCompPoiId();
            tv_main_company_address.setText(bean.getCompPosition());
        }

    }

    @Override
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> order, String tag) {
        // checkFlag limits the blocking dialogs to the four known tags. With an unpaid or
        // unfinished order, the scan panel closes and the matching dialog shows instead of the
        // requested action. Any other result runs the step for the tag, matched with contains.
        boolean checkFlag = false;
        Log.e("TAG", "orderEnum -----" + order);
        if (tag.equals(TAG_SCAN_CODE_ORDER) || tag.equals(TAG_CLICK_END_CODE_ORDER) || tag.equals(TAG_CLICK_HOME_CODE_ORDER) || tag.equals(TAG_CLICK_COMPANY_CODE_ORDER)) {
            checkFlag = true;
        }


        if (order == OrderPresenter.Order.unPay) {
            if (checkFlag) {
                scanOrderView.disMissView();
                orderPresenter.setDialogUserDifine(this);
            }

        } else if (order == OrderPresenter.Order.unFinish) {
            if (checkFlag) {
                scanOrderView.disMissView();
                orderPresenter.setDialogUnfinish(this);
            }
        } else {
            if (tag.contains(TAG_SCAN_CODE_ORDER)) {//扫码下单
                // The start comes from the scanned panel and the city from the app's last AMap
                // location. Immediate calls create a normal order; otherwise the chosen time is
                // sent as a reservation, and both succeed through the create callbacks below.
                String carGroupId = scanOrderView.getDataBean().getCarGroupId();
                if (carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {// 马上出发
                    orderPresenter.createOrder(this, "", "0", scanOrderView.getStart_address(), scanOrderView.getStartLatLng(), "", null, null, "0", carGroupId, LocationApplication.getInstance().getAMapLocation().getCity(), "", "", carGroupId, true, false, "0", scanOrderView.getDataBean().getDriverId(), LocationApplication.getInstance().getAMapLocation().getCityCode(), this);
                } else {
                    orderPresenter.createReservationOrder(this, String.valueOf(carHailingPresenter.getTime()), "0", scanOrderView.getStart_address(), scanOrderView.getStartLatLng(), "", null, null, "0", carGroupId, LocationApplication.getInstance().getAMapLocation().getCity(), "", "", carGroupId, true, false, "0", scanOrderView.getDataBean().getDriverId(), LocationApplication.getInstance().getAMapLocation().getCityCode(), this);
                }
            } else if (tag.contains(TAG_CLICK_END_CODE_ORDER)) {//点击了目的地输入框
                Intent intent = new Intent(this, SelectPositionActivity.class);
                intent.putExtra("type", 1);
                intentEndLauncher.launch(intent);
                isDontResetLocation = true;

            } else if (tag.contains(TAG_CLICK_HOME_CODE_ORDER)) {
                // With a complete saved home, it becomes the destination and confirmation opens.
                // Without one, the end picker opens so the user can choose.
                if (!TextUtils.isEmpty(tempHomeAddress) && tempHomeLatlng != null) {
                    tempEndAddress = tempHomeAddress;
                    tempEndCity = tempHomeCity;
                    tempEndLatlng = tempHomeLatlng;
                    tempEndPoiId = tempHomePoiId;
                    buildConfirOrderData();
                    Report.getInstance().bpForCounter("Choose_your_home_location_quickly","");
                } else {
                    Intent intent1 = new Intent(this, SelectPositionActivity.class);
                    intent1.putExtra("type", 1);
                    intentEndLauncher.launch(intent1);
                    isDontResetLocation = true;
                    Report.getInstance().bpForCounter("Add_home_location","");
                }
            } else if (tag.contains(TAG_CLICK_COMPANY_CODE_ORDER)) {
                if (!TextUtils.isEmpty(tempcompAddress) && tempcompLatlng != null) {
                    tempEndAddress = tempcompAddress;
                    tempEndCity = tempCompCity;
                    tempEndLatlng = tempcompLatlng;
                    tempEndPoiId = tempcompPoiId;
                    buildConfirOrderData();
                    Report.getInstance().bpForCounter("Choose_your_company_location_quickly","");
                } else {
                    Intent intent1 = new Intent(this, SelectPositionActivity.class);
                    intent1.putExtra("type", 1);
                    intentEndLauncher.launch(intent1);
                    isDontResetLocation = true;
                    Report.getInstance().bpForCounter("Add_company_location","");
                }
            }

        }
    }

    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> order, String tag) {
        isHavUnFinishOrder(order, tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only scanner results that carry data are decoded. A type of 1 fills and shows the
        // ride-hailing scan panel with "现在出发 >" as the default time; any other type shows the
        // intercity panel. A null bean does nothing.
        if (requestCode == REQUEST_SCAN && data != null) {
            qrCodePresenter.scanDriverQRCode(data.getStringExtra("scanQrCodeResult"), new QRCodePresenter.Callback() {
                @Override
                public void gainQrCodeBean(DriverQrCodeBean driverQrCodeBean) {
                    if (driverQrCodeBean != null) {
                        if (driverQrCodeBean.getData().getType() == 1) {// 网约车
                            scanOrderView.setTime("现在出发 >");
                            scanOrderView.setCallback(MainActivity.this);
                            scanOrderView.setData("扫码下单", driverQrCodeBean.getData().getDriverInfo());
                            scanOrderView.showView();
                        } else {// 城际
                            interScanOrderView.setInterScanData(driverQrCodeBean.getData().getDriverOrder(), MainActivity.this);
                            interScanOrderView.showView();

                        }

                    }
                }
            });
        }
    }

    //----------------------------------------------------接口回调start------------------------------------------------------


    @Override
    public void onChanged(LocationBean locationBean) {

        // The first fix refreshes the sheet data only when it differs from the snapshot. Both
        // fixes are compared as strings formatted to three decimals by AppUtils.formatDouble, so a
        // fix that formats the same on both axes counts as unchanged. The city label, camera and
        // rails are updated on the first fix either way.
        if (!isLocationAlreadyCallback) {
            if (tempBusLocation != null && AppUtils.formatDouble(tempBusLocation.latitude, 3).equals(AppUtils.formatDouble(locationBean.getLatitude(), 3)) && AppUtils.formatDouble(tempBusLocation.longitude, 3).equals(AppUtils.formatDouble(locationBean.getLongitude(), 3))) {
            } else {
                mPresenter.requestModel(new LatLng(locationBean.latitude, locationBean.longitude));
                mPresenter.requestPromotions(new LatLng(locationBean.latitude, locationBean.longitude));
                mPresenter.requestWeatherInfo(new LatLng(locationBean.latitude, locationBean.longitude));
                commonPresenter.getServerPhone(this, locationBean.latitude, locationBean.longitude);
                scanOrderView.setStartPlace(new LatLng(locationBean.latitude, locationBean.longitude), locationBean.getAddress());
            }
            String cityForHome = AmapLocationService.getInstance().getCityForHome();
            if (!TextUtils.isEmpty(cityForHome)) {
                tv_current_city.setText(cityForHome);
            }
            moveLocation(new LatLng(locationBean.latitude, locationBean.longitude));
            aboutCarPresenter.getRails("onCameraChangeFinishUpdateUI", locationBean.getCity(), locationBean.latitude, locationBean.longitude, this);
            isLocationAlreadyCallback = true;
        } else {
            // 是否可滑动
            if (!isTouchMap && !isMovingMap()) {
                if (tempStartLatLng != null && CoordinateConverter.calculateLineDistance(new DPoint(tempStartLatLng.latitude, tempStartLatLng.longitude), new DPoint(locationBean.getLatitude(), locationBean.getLongitude())) > MAX_RECOMMEND_SPOT_ADS_DIST) {
                    moveLocation(new LatLng(locationBean.latitude, locationBean.longitude));
                }
            }
        }


    }


    @Override
    public void gainSecurityRecords(List<SecurityRecord> securityRecords) {
        // An empty or null list hides the scrolling text. This activity is passed as its callback,
        // so a tap on a record reaches safeToUrl.
        if (securityRecords != null && securityRecords.size() > 0) {
            scrollTextView.startScroll(securityRecords, this);
            scrollTextView.setVisibility(View.VISIBLE);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void safeToUrl(String url, String title) {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("hasBottom", true);
        boolean isShowShare = commonPresenter.showShare(unfinishOrderStatus, unfinishOrderType);
        intent.putExtra("showShare", isShowShare);
        intent.putExtra("showAlarm", commonPresenter.showAlarm(unfinishOrderStatus, unfinishOrderType));
        intent.putExtra("showService", true);
        intent.putExtra("showProtect", true);
        if (isShowShare) {
            if (unfinishOrderType == 21) {
                mPresenter.requestShareTripUrlForPooling(unfinishOrderId, url, title);
            } else {
                mPresenter.requestShareTripUrl(unfinishOrderId, url, title);
            }
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void createOrderSuccess(RequestCreateOrderBean.DataBean orderInfo) {
        // Both order-creation callbacks close the scan panel and open the trip page for the new
        // order id.
        scanOrderView.disMissView();
        String orderId = orderInfo.getOrderId();
        Intent intent = new Intent(this, TravelActivity2_3.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);

    }

    @Override
    public void createReservationOrderSuccess(RequestCreateOrderBean.DataBean orderInfo) {
        scanOrderView.disMissView();
        String orderId = orderInfo.getOrderId();
        Intent intent = new Intent(this, TravelActivity2_3.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    @Override
    public void toTravelPage(String orderId) {
        // With the banner in ALL mode the trip screen depends on the banner's cached order: type
        // 21 opens the intercity trip page and any other type opens the regular one. With no
        // cached order nothing opens. In any other mode the regular trip page opens.
        if (!isHasLocationPermission()) {
            showPermissionHintDialog();
            return;
        }
        if (orderUnfinishTopView.getCurrentType()== OrderUnfinishTopView.TYPE.ALL) {
            if (orderUnfinishTopView.getTempOrder() != null) {
                if (orderUnfinishTopView.getTempOrder().getOrderType() != 21) {
                    Intent intent = new Intent(this, TravelActivity2_3.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, Inter2_4TravelActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }


        }else {
            Intent intent = new Intent(this, TravelActivity2_3.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
        }






    }

    @Override
    public void noUnFinishOrder() {
        // Clearing these makes the share and alarm checks in safeToUrl see no active order.
        unfinishOrderId = "";
        unfinishOrderStatus = 0;
        unfinishOrderType = 0;
    }

    @Override
    public void hasUnFinishOrder(String unfinishOrderId, int unfinishOrderStatus, int unfinishOrderType) {
        this.unfinishOrderId = unfinishOrderId;
        this.unfinishOrderStatus = unfinishOrderStatus;
        this.unfinishOrderType = unfinishOrderType;
    }

    @Override
    public void selectPickGoods(int position, InterDriverClassInfo.DataBean dataBean) {
        // Goods passes "1" and passengers pass "0"; judgeUnAppointJump uses this flag to choose
        // the confirmation screen.
        judgeUnAppointJump(dataBean,"1");
    }

    @Override
    public void selectPickPerson(int position, InterDriverClassInfo.DataBean dataBean) {
        judgeUnAppointJump(dataBean,"0");
    }

    @Override
    public void choiceTime(boolean isSelect) {
        // The chosen time comes back through getTime or cancelTime, both of which show the scan
        // panel again.
        carHailingPresenter.setAirTimeSelect(this, isSelect, this);
    }

    @Override
    public void oneKeyOrderClick() {
        // Starts the unfinished-order check with the scan tag; if nothing blocks,
        // isHavUnFinishOrder creates the order.
        orderPresenter.checkUnFinishOrder(TAG_SCAN_CODE_ORDER);
    }

    @Override
    public long getStartTime() {
        return carHailingPresenter.getTime();
    }

    @Override
    public boolean isAppoint() {
        // An order counts as a reservation whenever "now" is not selected in the time picker.
        return !carHailingPresenter.isSelectNow();
    }

    @Override
    public void getTime(String time, boolean isNow) {
        // "Now" shows the fixed "现在出发 >" label instead of the time string.
        scanOrderView.setTime(isNow ? "现在出发 >" : time);
        scanOrderView.showView();
    }

    @Override
    public void cancelTime(boolean isNow) {
        scanOrderView.showView();
    }

    @Override
    public void getUserInfo( RequestUserInfoBean.DataBean dataBean) {
        // Stores the refreshed profile, turns speech on only when the voice switch equals 1, and
        // keeps the old user id when the new one is empty. It then logs in to JMessage with the
        // stored id, so a JMessage login also happens for users whose nickname was not yet stored
        // at startup.
        if (dataBean != null) {
            AppConstant.isOpenSpeak = dataBean.getVoiceSwitchMobile() == 1;
            UserInfoUtil.getInstance().setBusinessOrganization(dataBean.getBusinessOrganization());
            UserInfoUtil.getInstance().setUserName(dataBean.getUsername());
            if (!TextUtils.isEmpty(dataBean.getUid())) {
                UserInfoUtil.getInstance().setUserId(dataBean.getUid());
            }

            UserInfoUtil.getInstance().setHeaderImage(dataBean.getUserHeader());
            UserInfoUtil.getInstance().setNickName(dataBean.getNickName());

            Log.e("TAG", "极光IM登录");
            JMessageUtil.getInstance().login(UserInfoUtil.getInstance().getUserId(), "IM_PASSWORD_PLACEHOLDER", dataBean.getNickName(), new RequestCallback<List<DeviceInfo>>() {
                @Override
                public void gotResult(int i, String s, List<DeviceInfo> deviceInfos) {
                    Log.e("TAG", "JMessage code " + i + " s " + s);
                    JMessageUtil.getInstance().registerEventReceiver();
                }
            });
        }

    }

    /**
     * 校验城际班次信息后跳转确认订单页
     */
    private void judgeUnAppointJump(InterDriverClassInfo.DataBean dataBean,String isPickGoods){
        // Fetches the latest class details before confirming. On a non-null result the goods or
        // passenger confirmation screen opens with the details as JSON and KEY_IS_APPOINT "0", and
        // the intercity panel closes. A null result does nothing.
        new InterCityConfirmOrderPresenter(this,null).getDriverClassInfo(dataBean.getDriverClassId(),dataBean.getEndStationId(),dataBean.getStartStationId(),"",(classInfoBean, message, extra) -> {

            if (classInfoBean!=null){
                Intent intent;
                if (isPickGoods.equals("1")){
                    intent=new Intent(this, Inter2_4ConfirmOrderGoodsActivity.class);
                }else {
                    intent=new Intent(this, Inter2_4ConfirmOrderActivity.class);
                }
                intent.putExtra("KEY_INTER_CONFIRM_DATA",JsonUtils.toJson(classInfoBean));
                intent.putExtra("KEY_IS_APPOINT","0");
                startActivity(intent);
                interScanOrderView.disMissView();
            }
        });

    }

    //----------------------------------------------------回调end---------------------------------------------------


    @Override
    public void inCheckOrder(String s) {

    }

    @Override
    public void onRequestScanDriverQrSuccess(DriverQrCodeBean driverQrCodeBean) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);

        // While the user drags the map and the zoom is unchanged, meaning a pan rather than a
        // zoom, the start line switches to the placeholder text until the camera settles.
        if (isMapMoveTouch && tempZoomLevel == cameraPosition.zoom) {
            resetStartAndEndUI("拖到路边，接驾更快", true, "");
        }

    }

    @Override
    public void onCameraChangeFinishUpdateUI(String result, LatLng tempLatLng, String city, String cityCode, String tempPoiId) {
        // The start fields are written before the polygon check, so even an address outside the
        // service area becomes the start. Outside the area, or with an empty address, the bubble
        // reads "当前位置暂不支持下单" while the start line still shows the address if there is one.
        super.onCameraChangeFinishUpdateUI(result, tempLatLng, city, cityCode, tempPoiId);
        tempStartAddress = result;
        tempStartLatLng = tempLatLng;
        tempStartCity = city;
        tempStartCityCode = cityCode;
        tempStartPoiId = tempPoiId;
        // 是否为合理位置
        boolean isNormalPoint = doLatLngPolyContains(tempLatLng);
        if (isNormalPoint && !TextUtils.isEmpty(result)) {
            moveMapUpdateUI(result, tempStartLatLng);
        } else {
            resetStartAndEndUI("当前位置暂不支持下单", false, result);
        }
    }
}
