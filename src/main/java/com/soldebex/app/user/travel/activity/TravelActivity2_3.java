/*
 * Shows one ride order on a map and keeps the screen in step with the order's status.
 * PollingOrderStatePresenter reports each status to update(), which asks TravelPresenter to reload
 * the order. TravelPresenter answers through gainOrderData(), which caches the start and end
 * points and posts GET_ORDER_SUCCESS to a main-thread handler; that handler starts or stops the
 * 10-second recentring timer and the driving timer, and opens payment once at status 20. Camera
 * moves made by code are gated by iCanMoveMap: dragging the map before the trip starts clears it,
 * and a one-second timer sets it again after 30 s. onPause stops polling and timers, and when the
 * activity is finishing it also releases the observers and the map.
 */
package com.soldebex.app.user.travel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.model.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.OrderFinishActivity;
import com.soldebex.app.user.activity.appointment.TripBalanceActivity;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.home.SecurityPresenter;
import com.soldebex.app.user.activity.home.bean.RequestOrderStatusBean;
import com.soldebex.app.user.activity.home.presenter.PollingOrderStatePresenter;
import com.soldebex.app.user.activity.im.JMessageModel;
import com.soldebex.app.user.activity.im.JgIMActivity;
import com.soldebex.app.user.activity.person.CommandModel;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.activity.person.feedback.FeedBackActivity;
import com.soldebex.app.user.bean.CancelTag;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.bean.StatusBean;
import com.soldebex.app.user.core.utils.JsonUtils;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.bean.RequestOrderInfoBean;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.travel.util.MarkMoveUtil2;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.travel.view.WaitInfoView;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.PerFormUtil;
import com.soldebex.app.user.util.PermissionUtil;
import com.soldebex.app.user.util.RequestPermissionHelper;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.CallBottomDialog;
import com.soldebex.app.user.view.MoreService;
import com.soldebex.app.user.view.ScrollTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenters and custom views below are given this activity as their callback, so most public
 * methods here run when one of them calls back, not from the activity's own flow.
 */
public class TravelActivity2_3 extends BaseActivity
        implements SecurityPresenter.Callback, ScrollTextView.Callback,
        TravelStateView.Callback, TravelViewPresenter.CommonServiceCallBack, TravelPresenter.Callback,
        TravelCancelTipView.Callback, AMapPresenter.Callback, AMapPresenter.CXCallBack,
        PollingOrderStatePresenter.OrderStateChangeListener {


    /**
     * Request codes checked in onRequestPermissionsResult; REQUEST_CALL_DRIVER dials the number
     * that callDriver last stored in driverPhone.
     */
    private static final int REQUEST_CALL_DRIVER = 1001;
    private static final int REQUEST_CALL_SERVICE = 1002;

    @BindView(R.id.travel_bmapView)
    TextureMapView bmapView;
    @BindView(R.id.travelStateView)
    TravelStateView travelStateView;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.moreService)
    MoreService moreService;

    @BindView(R.id.img_travel_position)
    View img_travel_position;
    @BindView(R.id.travel_cancel_tip)
    TravelCancelTipView travel_cancel_tip;
    @BindView(R.id.layout_mask)
    View layout_mask;

    @BindView(R.id.rl_travel2_bottom)
    View rl_travel2_bottom;


    /**
     * Created in initMap, which onCreate runs before initView, because the TravelPresenter built
     * in initView takes this instance in its constructor.
     */
    private AMapPresenter aMapPresenter;

    private CommonPresenter commonPresenter;
    WaitInfoView waitInfoView;


    OrderInfo tabOrderObject;

    private Marker waitInfo;
    private boolean move30Judge = true;                                    //地图移动是否已超过30s
    private String orderId = "";
    /**
     * Set by permission results and by the change-destination and cancel results; the next
     * onResume then skips starting the status poll once, and clears the flag again.
     */
    private boolean activityResult = false;

    // //////////////////////////////////////////////////////////////////////////定位开始//////////////////////////////////////////////////////
    boolean isClickLocate = false; //是否点击了定位
    /**
     * Zero means no drag is being timed; resetRxMapTimer sets it back to zero whenever automatic
     * camera moves are allowed again.
     */
    private long tsMove1;                    //最近一次移动地图的时间
    /**
     * Time of the latest drag; the one-second tick in onCameraChangeFinish compares it with the
     * clock to decide when the 30 s have passed.
     */
    private long timerJudge;
    private Bundle bundle;
    private long RT_LOCATION_WAIT_TIME = 30000;//地图移动30秒后,自动恢复定位


    /**
     * Built on the main looper, so GET_ORDER_SUCCESS is handled on the UI thread whatever thread
     * gainOrderData runs on; set to null in onPause once the activity is finishing.
     */
    private ThisHandler handler;
    private RxTimerUtil locationUtil;
    /**
     * Started only while the order is at status 15; drivingTaskStart keeps repeated refreshes at
     * that status from starting it again.
     */
    private RxTimerUtil drivingUtil;
    private boolean drivingTaskStart = false;
    private TravelPresenter travelPresenter;

    private Travel2_3Prensenter travel2_3Prensenter;
    private PollingOrderStatePresenter pollingOrderStatePresenter;
    private SecurityPresenter securityPresenter;
    private LatLng startLatlng;
    private LatLng endLatlng;
    private LatLng latLng_now;
    View markerView_driverfrom;
    /**
     * Parsed in gainOrderData from the order's expTrack JSON, and only when that string is not
     * empty.
     */
    CxRouteInfo cxRouteInfo;
    /**
     * 页面是否在前台
     */
    private boolean isFront = false;
    /**
     * 定时器是否暂停了
     */
    private boolean isPause = false;
    /**
     * 是否可以移动地图标志位
     */
    protected boolean iCanMoveMap = true;
    AppCompatTextView tv_to, tv_trip_time, tv_trip_line;
    /**
     * One decimal place. For example a path of 1234 becomes 1.234 after the division by 1000 and
     * is shown as "1.2".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("0.0");
    private boolean isShowDriverMarker;
    /**
     * Makes GET_ORDER_SUCCESS open the payment page only once, however many refreshes report
     * status 20.
     */
    private boolean isToPay = false;
    /**
     * "1" marks a cancel the user made on the cancel page; update() then skips the "order was
     * cancelled" dialog for status 30, because onActivityResult has already shown its own.
     */
    private String flag = "0"; //flag=1 用户手动取消
    /**
     * Registered with observeForever in initView, so it has no lifecycle owner and must be removed
     * by hand: onPause removes it when finishing, onDestroy in any other case.
     */
    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            ILog.p("insertPolice onChanged " + s);
            // Only the command string "insertPolice" is acted on; it records a police call for the
            // current order.
            if (s.equals("insertPolice")) {
                commonPresenter.insertPolice(TravelActivity2_3.this, orderId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the annotated fields, and initMap must
        // run before initView because initView hands aMapPresenter to TravelPresenter.
        setContentView(R.layout.activity_travel_2_3);
        setBlue();
        ButterKnife.bind(this);
        initMap(savedInstanceState);
        initView();
    }


    /**
     * Wires the presenters and views in a fixed order: the marker and wait views first, then the
     * presenters that report back, then the observers.
     */
    private void initView() {
        AppManager.getAppManager().addActivity(this);
        creatTextMarker();
        initWaitOrderInfo();
        setNavBtn(R.mipmap.ic_back_black, "", 0, "");
        travelPresenter = new TravelPresenter(this, aMapPresenter, this);
        permissionUtil = new PermissionUtil();
        // The handler must exist before any presenter can deliver gainOrderData, since that method
        // posts to it straight away.
        handler = new TravelActivity2_3.ThisHandler(Looper.getMainLooper());
        populateAutoComplete();
        // The order id is read from the string extra, then from the extras bundle; handleOpenClick
        // fills it from a push payload only if it is still empty.
        orderId = getIntent().getStringExtra("orderId");
        if (getIntent().hasExtra("flag")) {
            flag = getIntent().getStringExtra("flag");
        }
        ILog.p("orderId " + " is " + orderId);
        if (orderId == null) {
            if (getIntent().getExtras() != null) {
                orderId = getIntent().getExtras().getString("orderId");
            }
        }
        this.handleOpenClick();
        ILog.p("orderId now is " + orderId);
        travelStateView.setCallback(this);
        travelStateView.setCommonServiceCallBack(this);
        moreService.setCommonServiceCallBack(this);
        pollingOrderStatePresenter = new PollingOrderStatePresenter(this);
        pollingOrderStatePresenter.setOrderStateChangeListener(this);
        locationUtil = new RxTimerUtil();
        drivingUtil = new RxTimerUtil();
        travel2_3Prensenter = new Travel2_3Prensenter();
        securityPresenter = new SecurityPresenter(this, scrollTextView);
        travel_cancel_tip.setCallback(this);
        // Seeds the map with the location the application already holds, so the current-location
        // mark can be drawn before the first fresh fix arrives.
        if (LocationApplication.getInstance().getAMapLocation() != null) {
            this.getLocation(LocationApplication.getInstance().getAMapLocation());
        }
        commonPresenter = new CommonPresenter();
        ILog.p("insertPolice observe ");
        // observeForever has no lifecycle; onPause removes this observer when finishing, onDestroy otherwise.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
        // Bound to this activity's lifecycle, yet also removed by hand in onPause when finishing.
        JMessageModel.getInstance().getMsgDataBg().observe(this, msgObserver);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen at once, just like the left title-bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public synchronized void gainOrderData(RequestOrderInfoBean.DataBean dataBean, boolean isReutrn) {
        isResumeQuery = isReutrn;
        if (travel_cancel_tip != null) {
            travel_cancel_tip.disMissView();
        }
        startLatlng = travelPresenter.getStartLatlng();
        endLatlng = travelPresenter.getEndLatlng();
        tabOrderObject = dataBean.getTabOrder();
        String expTrack = dataBean.getExpTrack();
        if (!TextUtils.isEmpty(expTrack)) {
            cxRouteInfo = JsonUtils.fromJsonToO(expTrack, CxRouteInfo.class);
        }
        if (this.isFinishing()) {
            ILog.p("TravelActivity2_3 is finish ");
            return;
        }
        travelStateView.setData(dataBean);
        // The timer decisions happen in ThisHandler, which reads the status back from
        // TravelPresenter rather than from dataBean.
        handler.sendEmptyMessage(HandlerType.GET_ORDER_SUCCESS.ordinal());
    }


    /**
     * Returns a one-element list with the single texture used to paint the drawn track.
     */
    public List<BitmapDescriptor> getCustomTextureList() {
        //绘制线颜色会随之变化
        List<BitmapDescriptor> customTextureList = new ArrayList<BitmapDescriptor>();
        BitmapDescriptor mRedTexture = BitmapDescriptorFactory.fromAsset("traffic_texture_smooth.png");
        customTextureList.add(mRedTexture);
        return customTextureList;
    }

    @Override
    public boolean drawHistoryTrack(ArrayList<LatLng> attentionLatLng, boolean showCurrent) {
        // The boolean passed after showCurrent is false only for statuses 30, 40 and 45. The
        // bottom inset is the bottom panel's measured height plus its bottom padding, so the track
        // is fitted above the panel.
        return aMapPresenter.drawHistoryTrack("Travel_activity_drawHistoryTrack", attentionLatLng, showCurrent, travelPresenter.getOrderInfo().getOrder_status() != 45 //
                        && travelPresenter.getOrderInfo().getOrder_status() != 30 //
                        && travelPresenter.getOrderInfo().getOrder_status() != 40, rl_travel2_bottom.getMeasuredHeight() + rl_travel2_bottom.getPaddingBottom(),
                getCustomTextureList(), R.mipmap.start_dtz, R.mipmap.end_dtz);
    }

    @Override
    public void update(RequestOrderStatusBean.DataBean orderState) {
        switch (orderState.getOrder_status()) {
            case 1:
                /** 1：等待司机接单 */
                travelPresenter.initData(orderState.getOrderId(),"订单信息更新-等待司机接单", false);
                break;
            case 5:
                /** 5：司机已接单 */
                if (orderState.getGotoPickUp() == 0) {
                    travelPresenter.initData(orderId,"订单信息更新-司机已接单", false);
                } else {
                    travelPresenter.initData(orderId,"订单信息更新-司机已去接乘客", false);
                }
                break;
            case 10:
                /** 10：司机已到达 */
                travelPresenter.initData(orderId,"订单信息更新-司机已到达", false);
                break;
            case 15:
                /** 15: 司机正在送驾(乘客已上车开始行程) */
                travelPresenter.initData(orderId,"订单信息更新-司机正在送驾", false);
                break;
            case 20:
                /** 20：行程结束待付款 */
                travelPresenter.initData(orderId,"订单信息更新-行程结束待付款", false);
                break;
            case 25:
                /** 25:行程结束已付款 */
                travelPresenter.initData(orderId,"订单信息更新-行程结束-已付款-待评价", false);
                break;
            case 30:
                /** 30:订单已取消(主动取消) */
                travelPresenter.initData(orderId,"订单已取消 主动取消", false);
                // After a user cancel from the cancel page the reload still happens, but the
                // dialog is skipped.
                if (flag.equals("1")) {
                    return;
                }
                showCancelDialog();
                break;
            case 35:
                /** 35：完成 */
                travelPresenter.initData(orderId,"订单已完成", false);
                break;
            // Automatic cancels close any open cancel tip first, then reload the order without
            // showing a dialog.
            case 40:
            case 45:
                /** 40、45:cancel 超时未应答，系统自动取消 */
                if (travel_cancel_tip != null) {
                    travel_cancel_tip.disMissView();
                }
                whenCanceled("cancel 超时未应答，系统自动取消 dismiss");
                break;
        }
    }


    /**
     * Builds the dialog once and reuses it, so repeated polls that report status 30 cannot stack
     * several copies. Both buttons reload the order, and the dialog cannot be dismissed any other
     * way.
     */
    private void showCancelDialog() {
        if (cancelCustomDialog == null) {
            cancelCustomDialog = new CustomDialog(this).builder(true)
                    .setBottomTitle("提示", "您的订单已经被取消")
                    .setPositiveButton("确定", view -> {
                        whenCanceled("cancel 您的订单已经被取消 dismiss");
                    }).setNegativeButton("", view -> {
                        whenCanceled("cancel 您的订单已经被取消 dismiss");
                    }).setCancelable(false).setDialogCancelAble(false);
        }
        if (!cancelCustomDialog.isShowing()) {
            cancelCustomDialog.show();
        }
    }

    @Override
    public void endUpdate() {
        if (pollingOrderStatePresenter != null) {
            pollingOrderStatePresenter.stopPollingForOrders();
        }
    }


    /**
     * 将地图镜头移到指定位置
     *
     * @param locationLatLng 目标位置
     * @param lastLatLng     未使用
     * @param isShowDrive    未使用
     */
    protected void returnCurrentPotion(final LatLng locationLatLng, LatLng lastLatLng, final boolean isShowDrive) {
        if (locationLatLng == null) {
            return;
        }

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (TravelActivity2_3.this.iCanMoveMap) {
                    bmapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(locationLatLng.latitude, locationLatLng.longitude), 17, 0, 0)));
                }
            }
        });
    }


    /**
     * The cancel tip is shown only for statuses 1, 5 and 10, and only if it is not already on
     * screen; any other status does nothing.
     */
    private void showCancelDialog(boolean show, String message, List<CancelTag> travelCancelTags, boolean allow) {
        ILog.p("showCancelDialog " + getOrderStatus() + " needShowCancelReason " + show);
        //判定展示哪一种提示弹窗
        if (getOrderStatus() == 1) {
            if (!travel_cancel_tip.isShown()) {
                travel_cancel_tip.showView(show, message, true, allow, travelCancelTags);
            }
        } else {
            if ((getOrderStatus() == 5 || 10 == getOrderStatus())) {
                if (!travel_cancel_tip.isShown()) {
                    travel_cancel_tip.showView(show, message, true, allow, travelCancelTags);
                }
            }
        }
    }

    /**
     * Inflates the view that sctxAdapter returns as the driver marker's info window;
     * updateInfoWindow later writes the distance and time into its three text fields.
     */
    public void creatTextMarker() {
        markerView_driverfrom = LayoutInflater.from(this).inflate(R.layout.layout_travel_in_new, null);
        tv_to = markerView_driverfrom.findViewById(R.id.tv_to);
        tv_trip_time = markerView_driverfrom.findViewById(R.id.tv_trip_time);
        tv_trip_line = markerView_driverfrom.findViewById(R.id.tv_trip_line);

    }

    /**
     * The saved state is kept so the map presenter can fetch it through gainBundle.
     * isShowDriverMarker still has its default false at this point.
     */
    private void initMap(Bundle savedInstanceState) {
        bundle = savedInstanceState;
        aMapPresenter = new AMapPresenter(this, bmapView, getLifecycle(), true, this, null, isShowDriverMarker);
    }


    /**
     * The wait view is returned as the info window only while the order is at status 1, and its
     * countdown starts only if it is not already running; at any other status the map uses its
     * default window.
     */
    private void initWaitInfoManager() {
        bmapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                if (travelPresenter.getOrderStatus() == 1) {
                    if (!waitInfoView.isStartTimer()) {
                        showCountdownData(tabOrderObject, waitInfoView);
                    }
                    return waitInfoView;
                }
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }


    /**
     * 初始化定位的东西
     */
    private PermissionUtil permissionUtil;
    private String driverPhone;
    private boolean isResumeQuery;

    private CustomDialog cancelCustomDialog;

    /**
     * Only asks PermissionUtil to check location permission with LOCATION_REQUEST; when the grant
     * comes back, onRequestPermissionsResult calls it again.
     */
    private void populateAutoComplete() {
        if (!permissionUtil.checkLocationPermission(this, LOCATION_REQUEST)) {
            return;
        }
    }


    /**
     * LOCATION_REQUEST and REQUEST_CODE_END share the value 100 but never meet, since one returns
     * through onRequestPermissionsResult and the other through onActivityResult.
     */
    private int LOCATION_REQUEST = 100;
    private int REQUEST_CODE_END = 100;
    private int REQUEST_CODE_CANCEL = 101;
    private int REQUEST_CODE_FINISH = 10001;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityResult = true;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == LOCATION_REQUEST) {
                populateAutoComplete();
            } else if (requestCode == REQUEST_CALL_DRIVER) {
                PermissionUtil.toCall(driverPhone, this);
            } else if (requestCode == REQUEST_CALL_SERVICE) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + UserInfoUtil.getInstance().getServiceNumber()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If CALL_PHONE is not held by now, the dial intent is dropped without any
                // message.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                startActivity(intent);
            } else if (requestCode == PermissionUtil.CALL_PHONE_REQUEST_CODE) {
                // When the pending number is the police number, the police call is recorded for
                // this order before the call is placed.
                if (PermissionUtil.tempCurrentPhone.equals(getString(R.string.text_police_phone))) {
                    commonPresenter.insertPolice(this, orderId);
                    PermissionUtil.toCall(getString(R.string.text_police_phone), this);
                } else {
                    PermissionUtil.toCall(PermissionUtil.tempCurrentPhone, this);

                }

            }
        }
    }


    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarPosition, View v) {
        switch (titleBarPosition) {
            case LEFT:
                finish();
                break;
        }
    }

    @Override
    public void gainSecurityRecords(List<SecurityRecord> records) {

        if (records != null && records.size() > 0) {
            scrollTextView.startScroll(records, this::safeToUrl);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }


    /**
     * The order records a police call in doNext, which PermissionUtil.tel110 calls back.
     */
    private void showAlarmPhoneDialog() {
        permissionUtil.tel110(this, new PermissionUtil.Callback110() {
            @Override
            public void doNext() {
                commonPresenter.insertPolice(TravelActivity2_3.this, orderId);
            }

        });
    }

    /**
     * Reports a counter event, then shows a dialog set to the service number. Its callback always
     * dials the service number from UserInfoUtil, whatever phone it receives, and asks for
     * CALL_PHONE first if it is missing.
     */
    private void showServicePhoneDialog() {
        Report.getInstance().bpForCounter("Call_customer_service", "");
        CallBottomDialog callBottomDialog = new CallBottomDialog(this);
        callBottomDialog.setCallBack(new CallBottomDialog.CallBack() {
            @Override
            public void call(String phone) {
                if (RequestPermissionHelper.getInstance().isHasPermission(TravelActivity2_3.this, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + UserInfoUtil.getInstance().getServiceNumber()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (ActivityCompat.checkSelfPermission(TravelActivity2_3.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    RequestPermissionHelper.getInstance().requestPermission(TravelActivity2_3.this, Manifest.permission.CALL_PHONE,
                            new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + UserInfoUtil.getInstance().getServiceNumber()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (ActivityCompat.checkSelfPermission(TravelActivity2_3.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }
                            });
                }

                // The dialog closes right after the call is started or the permission is
                // requested, whether or not the grant arrives.
                callBottomDialog.dismiss();
            }
        }).builder(true).hideAll();
        callBottomDialog.setNumber(UserInfoUtil.getInstance().getServiceNumber());
        callBottomDialog.show();
    }

    @Override
    public void setTopTitle(String title) {
        super.setTitle(title);
    }


    @Override
    public void mapShowWaitOrderUI() {
        showWaitInfo();
    }

    /**
     * 隐藏等待订单的标记图标
     */
    @Override
    public void hideWaitOrderMark() {
        cancelWaitTimer("hideWaitOrderUi");
    }


    @Override
    public void setShowAtSameTimeState(int state, int subState, int extra) {
        chekcAndremoveDrivingRouteOverlay();
        if (state > 1 && state <= 35) {
            if (!isInitRouteManager) {
                isInitRouteManager = true;
                aMapPresenter.initRouteManager(-1, this, sctxAdapter);
            }
            // After the activity is recreated, recordState holds the key saved in
            // onSaveInstanceState. If the reloaded order builds the same key, for example
            // "A1_15_116.4,39.9" for order A1, status 15 and that end point, the map is left as it
            // is.
            if (isResumeQuery) {
                if (recordState != null) {
                    if (endLatlng != null) {
                        if (recordState.equals(orderId + "_" + state + "_" + endLatlng.longitude + "," + endLatlng.latitude)) {
                            ILog.p("~state equal has end  dont set setCxOrderState" + endLatlng.longitude + "," + endLatlng.latitude);
                            return;
                        }
                    } else {
                        if (recordState.equals(orderId + "_" + state)) {
                            ILog.p("~state equal no end  dont set setCxOrderState");
                            return;
                        }
                    }
                }
            }
            //当status=5,sub=2，extra=0的时候，行程状态直接设为0
            if (state == 5 && subState == 2 && extra == 0) {
                aMapPresenter.setCxOrderInfo(orderId, startLatlng, endLatlng, null);
                aMapPresenter.setCxOrderState(0);
            } else {
                ILog.p(" ~state setCxOrderInfo " + orderId + " start " + startLatlng.longitude);
                aMapPresenter.setCxOrderInfo(orderId, startLatlng, endLatlng, null);
                aMapPresenter.setCxOrderState(travel2_3Prensenter.gainCxStateByOrderState(state));
            }
        }
    }


    /**
     * Removes the polyline and the markers added under the two tags named here.
     */
    public void chekcAndremoveDrivingRouteOverlay() {
        aMapPresenter.removePolyline();
        aMapPresenter.checkAndRemoveMarker("TravelActivity2_3_end");
        aMapPresenter.checkAndRemoveMarker("TravelActivity2_3_start");
    }


    @Override
    public void showDriverEndUi() {
        isShowDriverMarker = false;
        MarkMoveUtil2.getMarkMoveUtil().clean();
        img_travel_position.setVisibility(travelPresenter.getOrderStatus() != 30 ? View.VISIBLE : View.GONE);
        aMapPresenter.clearMap("showDriverEndUi");
        travelPresenter.getDriverTrack(this, orderId);
        stopDrivingTimer();
        stopTimer();
    }

    @Override
    public void isShowDriverMarker(boolean isShow) {
        isShowDriverMarker = isShow;
        if (isShow) {
            markerView_driverfrom.setAlpha(1f);
        } else {
            markerView_driverfrom.setAlpha(0f);
        }
        if (aMapPresenter != null) {
            aMapPresenter.setVisibMarker(isShow);
        }
    }

    @Override
    public void toFeeDetail() {
        Intent intent = new Intent(this, TripBalanceActivity.class);
        intent.putExtra("orderInfo", travelPresenter.getOrderInfo());
        intent.putExtra("orderId", orderId);
        intent.putExtra("status", travelPresenter.getOrderInfo().getOrder_status());
        startActivity(intent);
        Intent intent1 = new Intent();
        intent1.putExtra("SetFlg", 1);
        setResult(RESULT_OK);
    }

    @Override
    public void toPay() {
        Intent intent = new Intent(this, TripBalanceActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderInfo", travelPresenter.getOrderInfo());
        intent.putExtra("status", travelPresenter.getOrderInfo().getOrder_status());
        startActivityForResult(intent, REQUEST_CODE_FINISH);
        Intent intent1 = new Intent();
        intent1.putExtra("SetFlg", 1);
        setResult(RESULT_OK);
        Report.getInstance().bpForCounter("Go_to_Pay_Go_to_the_Pay_page", "");
    }




    @Override
    public void toEvaluation() {
        Intent intent = new Intent(this, OrderFinishActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    @Override
    public void showMoreService(List<ServiceType> listMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                moreService.updateData(listMore);
                moreService.showView();
            }
        });
    }

    @Override
    public void unAbleMessage() {
        if (moreService != null) {
            moreService.unAbleMessage();
        }
    }


    @Override
    public void whenCancelTipDismiss(boolean needCancelReason, List<CancelTag> travelCancelTags) {
        isDoCancel = true;
        if (needCancelReason) {
            cancelWaitTimer("needCancelReason");
            toCancelOrderPage(needCancelReason, travelCancelTags);
        } else {
            travelPresenter.setCancelOrder(this, null, orderId, new TravelPresenter.CancelOrderCallback() {
                @Override
                public void cancelOrderSuccess() {
                    cancelWaitTimer("cancelOrderSuccess");
                    whenCanceled("travelPresenter.setCancelOrder");
                }

                @Override
                public void cancelOrderFail() {
                    cancelWaitTimer("cancelOrderFail");
                    whenCanceled("cancelOrderFail");
                }
            });
        }
    }


    /**
     * The tag list is cast to Serializable for the intent, so callers must pass a serializable
     * list such as ArrayList or the cast throws.
     */
    private void toCancelOrderPage(boolean needCancelReason, List<CancelTag> travelCancelTags) {
        Intent intent = new Intent(TravelActivity2_3.this, CancelOrderActivity2_3.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("noResponCancelOrderNum", travelPresenter.getOrderInfo().getNoResponCancelOrderNum());
        intent.putExtra("cancelTags", (Serializable) travelCancelTags);
        startActivityForResult(intent, REQUEST_CODE_CANCEL);
    }


    @Override
    public void showCancelOrder() {
        if (travelPresenter.getCancelTags() != null && travelPresenter.getCancelTags().getData() != null) {
            showCancelDialog(true, travelPresenter.gainSaveWords(getOrderStatus(),
                    travelStateView.getOrderInfo().getOrder_type(),
                    travelStateView.getOrderInfo().getGotoPickUp(),
                    travelPresenter.getCancelTags().getData()), travelPresenter.isWaittingOrder() ? travelPresenter.getCancelTags().getData().getCancelBeforeStart() :
                    travelPresenter.getCancelTags().getData().getCancelStarted(), true);
        } else {
            ToastHelper.showToast("服务异常，请联系客服");
        }
    }

    @Override
    public int getOrderStatus() {
        return travelStateView.getOrderInfo() == null ? 0 : travelStateView.getOrderInfo().getOrder_status();
    }

    @Override
    public boolean isAbleMessage() {
        return moreService.isAbleMessage();
    }


    @Override
    public void toSendMessage(boolean isAbleSend) {
        if (travelStateView != null) {
            if (travelStateView.getOrderInfo() != null) {

                Intent intent = new Intent(this, JgIMActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no driver id, a "driver does not exist" toast is shown and no chat opens.
                if (TextUtils.isEmpty(travelStateView.getOrderInfo().getDriver_id())) {
                    ToastHelper.showToast("司机不存在");
                    return;
                } else {
                    intent.putExtra("from_username", travelStateView.getOrderInfo().getDriver_id());
                    intent.putExtra("from_appkey", "YOUR_JPUSH_APP_KEY");
                    intent.putExtra("uid", 0);
                    intent.putExtra("can_chat", isAbleSend);
                }
                intent.putExtra("orderId", orderId);
                String type = "";
                switch (travelStateView.getOrderInfo().getOrder_type2()) {
                    case 0:
                        type = "0";
                        break;
                    case 1:
                    case 2:
                        type = "1";
                        break;
                    case 3:
                    case 4:
                        type = "2";
                        break;
                }
                intent.putExtra("type", type);
                startActivity(intent);
            }
        }
    }

    @Override
    public void toCall110() {
        showAlarmPhoneDialog();
    }

    @Override
    public void toShare() {
        travelPresenter.getShareTripData(orderId, new TravelPresenter.ShareDataCallback() {
            @Override
            public void gainShareData(ShareData data) {
                commonPresenter.showShareDialog(TravelActivity2_3.this, data);
            }
        });
    }


    @Override
    public void contactService() {
        showServicePhoneDialog();
    }

    /**
     * The result returns with REQUEST_CODE_END. The city name gets the "市" suffix only if it does
     * not already end with it, so "X" becomes "X市" and "X市" stays unchanged.
     */
    @Override
    public void toChangeEnd() {
        Intent intent = new Intent(this, SelectPositionActivity.class);
        intent.putExtra("type", 1);
        String nationName = travelPresenter.getOrderInfo().getNationName();
        intent.putExtra("city", !nationName.endsWith("市") ? nationName + "市" : nationName);
        startActivityForResult(intent, REQUEST_CODE_END);
    }

    @Override
    public void toComplaint(boolean driver) {
        OrderInfo info = travelPresenter.getOrderInfo();
        if (info.getComplaintStatus() == 0) {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("order_id", orderId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            // The start time shown falls back to the appointment time when the order has no start
            // time, that is when start_time is 0.
            intent.putExtra("startTime", info.getStart_time() == 0 ? simpleDateFormat.format(info.getAppointment_time()) : simpleDateFormat.format(info.getStart_time()));
            intent.putExtra("startPoint", info.getStart_poinit());
            intent.putExtra("endPoint", info.getEnd_point());// 设置结束位置
            intent.putExtra("complainDriver", driver ? "1" : "0");
            startActivity(intent);
        } else if (info.getComplaintStatus() == 1) {
            ToastHelper.showToast("您已投诉该订单，正在受理...");
        } else if (info.getComplaintStatus() == 2) {
            ToastHelper.showToast("您对该订单的投诉已被受理，请您耐心等待解决结果。");
        } else if (info.getComplaintStatus() == 3) {
            ToastHelper.showToast("您对该订单的投诉已解决。");
        }
    }


    @Override
    public void callDriver(String phone) {
        driverPhone = phone;
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 点击了安全提示跳转
     *
     * @param url
     * @param title
     */
    @Override
    public void safeToUrl(String url, String title) {
        if (travelStateView.getOrderInfo() == null) {
            return;
        }
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("hasBottom", true);
        boolean show = travelStateView.canDo("分享");
        intent.putExtra("showShare", show);
        intent.putExtra("showAlarm", travelStateView.canDo("报警"));
        intent.putExtra("showProtect", true);
        intent.putExtra("showService", travelStateView.canDo("客服"));
        if (show) {
            travelPresenter.getShareTripData(orderId, new TravelPresenter.ShareDataCallback() {
                @Override
                public void gainShareData(ShareData data) {
                    intent.putExtra("shareData", data);
                    startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (travelPresenter != null) {
            travelPresenter.whenResume();
        }
        orderId = getIntent().getStringExtra("orderId");
        ILog.p("orderId " + " is " + orderId);
        if (orderId == null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        ILog.p("orderId now is " + orderId);
        this.handleOpenClick();
        if (!activityResult) {
            if (pollingOrderStatePresenter != null) {
                pollingOrderStatePresenter.startPollingForOrders(orderId, 0, 0);
            }
        }
        activityResult = false;
        timerResume();
        isFront = true;
        securityPresenter.getSecurityList("driver", 2, this::gainSecurityRecords);
    }

    /**
     * 处理点击打开的连接
     */
    private void handleOpenClick() {
        String content = "";
        if (getIntent().getData() != null) {
            content = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(content)) {
            if (getIntent().getExtras() != null) {
                content = getIntent().getExtras().getString("JMessageExtra");
            }
        }
        ILog.p("msg content is " + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An id already known is never replaced. For example {"n_extras":{"orderId":"A1"}} sets
        // orderId to "A1" only while it is empty.
        if (TextUtils.isEmpty(orderId) && json != null) {
            JSONObject extras = json.optJSONObject("n_extras");
            if (extras != null) {
                this.orderId = extras.optString("orderId");
            }
        }
    }

    /**
     * 暂停定位
     */
    private void timerPause() {
        isPause = true;
        if (null != locationUtil) {
            locationUtil.cancel();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
        }
        if (TextUtils.isEmpty(recordState) && savedInstanceState != null) {
            recordState = savedInstanceState.getString("state");
            ILog.p("i restore ~state " + recordState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ILog.p("onSaveInstanceState");
        if (getOrderStatus() != 0) {
            outState.putString("orderId", orderId);
            if (endLatlng != null) {
                recordState = orderId + "_" + getOrderStatus() + "_" + endLatlng.longitude + "," + endLatlng.latitude;
            } else {
                recordState = orderId + "_" + getOrderStatus();
            }
            ILog.p("~state I save state " + recordState);
            outState.putString("state", recordState);
        }
        outState.putString("orderId", orderId);
    }


    @Override
    protected void onPause() {
        super.onPause();
        timerPause();
        pauseDrivingTimer();
        isFront = false;
        if (pollingOrderStatePresenter != null) {
            pollingOrderStatePresenter.stopPollingForOrders();
        }

        if (null != contTimeSet) {
            SharedPreferences preferences = getSharedPreferences("contTimeSet", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("contTimeSet", contTimeSet);
            editor.commit();
            editor.putString("orderId", orderId);
            editor.commit();
        }
        // When finishing, all teardown happens here rather than in onDestroy, so timers, observers
        // and the map stop as soon as finish starts.
        if (this.isFinishing()) {
            ILog.p("insertPolice removeObserver ");
            CommandModel.getInstance().getCommand().removeObserver(commandObserve);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            MarkMoveUtil2.getMarkMoveUtil().clean();
            aMapPresenter.removePolyline();
            travelStateView.destory();
            stopTimer();
            stopDrivingTimer();
            cancelWaitTimer("destroy");
            if(securityPresenter != null){
                securityPresenter.stopSafeTip();
            }
            if (rxTimerUtil != null) {
                ILog.p("判定移动 " + "取消订阅,停止计时器");
                rxTimerUtil.cancel();
            }
            JMessageModel.getInstance().getMsgDataBg().removeObserver(msgObserver);
            if (aMapPresenter != null) {
                aMapPresenter.onDestroy();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // The map presenter releases itself on the destroy event.
        if (!this.isFinishing()) {
            CommandModel.getInstance().getCommand().removeObserver(commandObserve);
        }
        super.onDestroy();
    }

    private void timerResume() {
        isPause = false;
    }

    /**
     * 初始化等待订单交互ui
     */
    private void initWaitOrderInfo() {
        if (null == waitInfoView) {
            waitInfoView = new WaitInfoView(getApplicationContext());
            waitInfoView.measure(0, 0);
        }
    }



    /**
     * 显示等待窗体
     */
    private void showWaitInfo() {
        if (travelPresenter.getOrderInfo().getOrder_status() == 1) {
            initWaitInfoManager();
            waitInfo = aMapPresenter.addMarker("add_waitInfoView", startLatlng, -1, 0, waitInfoView.getMeasuredHeight() / 2, 0, 0, true, true);
            bmapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(startLatlng.latitude, startLatlng.longitude), 17, 0, 0)));
        }
    }

    /**
     * Hands the left title-bar button to PerFormUtil, together with a value from
     * AppUtils.random().
     */
    private void autoOrder() {
        PerFormUtil.gainInstance().perClickView(AppUtils.random(), layout.leftBtn, this);
    }

    @Override
    public void isCanceled() {
        autoOrder();

    }

    @Override
    public void updateInfoWindow(float path, long time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long estimatedTime = time;
                Logger.e("estimatedTime " + estimatedTime + " remainingDistance " + path);
                int order_status = travelPresenter.getOrderInfo().getOrder_status();
                if (order_status == 5 || order_status == 10) {
                    if (distanceFormat.format(Double.parseDouble(String.valueOf(path / 1000))).equals("0.0")) {
                        tv_trip_line.setText("0.0");
                        estimatedTime = 0;
                    } else {
                        tv_trip_line.setText(distanceFormat.format(Double.parseDouble(String.valueOf(path / 1000))));
                        if (estimatedTime <= 60) {
                            estimatedTime = 60;
                        }
                    }
                    tv_trip_time.setText(String.valueOf(estimatedTime / 60));
                    tv_to.setText(getString(R.string.distance_to_the_start));
                } else if (order_status == 15) {
                    //有终点时才显示距终点的信息
                    if (travelPresenter.isHasEnd()) {
                        tv_to.setText(getString(R.string.distance_to_the_end));
                        if (distanceFormat.format(Double.parseDouble(String.valueOf(path / 1000))).equals("0.0")) {
                            tv_trip_line.setText("0.0");
                            estimatedTime = 0;
                        } else {
                            tv_trip_line.setText(String.valueOf(distanceFormat.format(Double.parseDouble(String.valueOf(path / 1000)))));
                            if (estimatedTime <= 60) {
                                estimatedTime = 60;
                            }
                        }
                        tv_trip_time.setText(String.valueOf(estimatedTime / 60));
                    }
                }
            }
        });

    }

    @Override
    public int gainBottomMargin() {
        //rl_travel2_bottom.getPaddingBottom() 底部 padding
        //markerView_driverfrom.getMeasuredHeight() marker 高度
        return rl_travel2_bottom.getMeasuredHeight() + rl_travel2_bottom.getPaddingBottom() + layout_mask.getMeasuredHeight() + markerView_driverfrom.getMeasuredHeight() + 200;
    }

    @Override
    public void changeEndError(int code, String message) {
        ILog.p("setCxOrderInfo changeEndError " + code + " message " + message);
        dismissLoading();
        if (code == 1001 || 1013 == code || 1007 == code || 4001 == code) {
            ToastHelper.showToast(message);
        }
    }

    @Override
    public String getPsgComplaintId() {
        return travelStateView.getOrderInfo().getPsgComplaintId();
    }

    @Override
    public void changeEndSended() {

    }

    @Override
    public int gainTopMargin() {
        return 300;
    }

    @Override
    public int gainLeftMargin() {
        return 230;
    }

    @Override
    public int gainRightMargin() {
        return 230;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public boolean needNearCar() {
        return false;
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void showOnArrived() {

    }

    @Override
    public void showOnTravelUi() {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ILog.p("判定移动 " + "onMapStatusChangeFinish " + cameraPosition);
        if (travelPresenter.getOrderInfo() != null && travelPresenter.getOrderInfo().getOrder_status() > 15) {
            ILog.p("判定移动 " + "行程结束 " + travelPresenter.getOrderInfo().getOrder_status());
            return;
        }
        if (isClickLocate) {
            isClickLocate = false;
        }
        if (travelPresenter != null) {
            if (travelPresenter.getOrderInfo() != null) {
                if (travelPresenter.isOrderNotBegin()) {// 行程开始前才判定地图移动
                    // For example: a drag at t=0, a second drag at t=10 that moves timerJudge, and
                    // no more drags; the tick then sees more than 30 s at about t=41 and resets.
                    if (tsMove1 > 0) {
                        long tsMove2 = System.currentTimeMillis();
                        long Move1To2 = tsMove2 - tsMove1;
                        // A drag more than 30 s after the previous drag sets move30Judge, and the
                        // next once-a-second tick stops the timer and lets the camera move again.
                        if (Move1To2 > RT_LOCATION_WAIT_TIME) {
                            ILog.p("判定移动 " + "距离上次移动地图超过" + (RT_LOCATION_WAIT_TIME / 1000) + "s了,我改变了标志位为true");
                            move30Judge = true;
                            tsMove1 = tsMove2;
                        } else {
                            ILog.p("判定移动 " + "距离上次移动地图少于" + (RT_LOCATION_WAIT_TIME / 1000) + "s,标志位仍为false,并重置了自动计时器的时间");
                            move30Judge = false;
                            timerJudge = System.currentTimeMillis();
                            tsMove1 = tsMove2;
                        }
                    } else {
                        // The first drag of a round only starts the tick; later drags in the same
                        // round just update the timestamps read by that tick.
                        tsMove1 = System.currentTimeMillis();
                        move30Judge = false;
                        iCanMoveMap = false;
                        timerJudge = System.currentTimeMillis();
                        ILog.p("判定移动 " + "开始初始化计时器,每秒钟判定是否可以移动地图标志,当前不可自动移动地图");
                        //滑动地图后30s后才允许推进视角
                        rxTimerUtil = new RxTimerUtil();
                        rxTimerUtil.interval(1000, 1000, number -> {
                            if (move30Judge) {
                                ILog.p("判定移动 " + "标志为为true了，我停止了计时器，并恢复正常移动地图了");
                                resetRxMapTimer();
                            } else {
                                long currentTime = System.currentTimeMillis();
                                // timerJudge is zero only if no drag has stamped it yet, so the
                                // first tick starts the wait and keeps moves blocked.
                                if (timerJudge == 0) {
                                    timerJudge = currentTime;
                                    iCanMoveMap = false;
                                } else if (!iCanMoveMap && currentTime - timerJudge > RT_LOCATION_WAIT_TIME) {
                                    timerJudge = currentTime;
                                    ILog.p("判定移动 " + "自动计时" + (RT_LOCATION_WAIT_TIME / 1000) + "s了，我停止了计时器，并恢复正常移动地图了");
                                    resetRxMapTimer();
                                }
                            }
                        });
                    }
                    return;
                }
            }
        }
        // Reached once the trip has begun, or when no order is loaded; automatic moves are allowed
        // straight away.
        move30Judge = true;
        resetRxMapTimer();
    }


    @Override
    public void getLocation(LocationBean location) {
        ILog.p("判定移动 " + "得到了定位位置");
        latLng_now = new LatLng(location.getLatitude(), location.getLongitude());
        if (travelPresenter.getOrderInfo() != null) {
            if (travelPresenter.getOrderInfo().getOrder_status() != 15) {
                aMapPresenter.addCurrentLocationMark();
            } else {
                aMapPresenter.removeCurrentLocationMark();
            }
        } else {
            //如果订单没有
            aMapPresenter.addCurrentLocationMark();
        }
    }


    @OnClick(R.id.img_travel_position)
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.img_travel_position:
                isClickLocate = true; //可以在移动时，一秒钟判定地图是否要移动
                resetRxMapTimer();
                returnCurrentPotion(latLng_now, null, false);
                break;
        }
    }

    /**
     * Holds the countdown value written to preferences in onPause.
     */
    private Long contTimeSet = 0L;
    private Long time = contTimeSet;
    private boolean isInitRouteManager = false;
    /**
     * True once a cancel has begun or the wait timer was stopped; the countdown timeout reads it
     * so it does not stack its own dialog.
     */
    private boolean isDoCancel = false;

    /**
     * The remaining wait time comes from the order's status1 value; a value that is not numeric
     * throws and is caught below. A value of 0 reloads the order, and the countdown still starts
     * with it.
     */
    private void showCountdownData(OrderInfo orderInfo, WaitInfoView view) {
        try {
            StatusBean statusBean = orderInfo.getUpdateTimeList();
            if (statusBean == null)
                return;
            time = Long.valueOf(statusBean.getStatus1());
            if (time == 0) {
                travelPresenter.initData(orderId,"showCountdownData", false);
            }
            isDoCancel = false;
            view.startCountDown(AppConstant.WAIT_ORDER_DELAY, time, new WaitInfoView.Callback() {
                @Override
                public void timeOut() {
                    ILog.p("!isFront " + (!isFront) + " isDoCancel " + (isDoCancel));
                    // The "no driver has taken the order yet, cancel it?" tip appears only while
                    // the screen is in front and no cancel is in progress.
                    if (isFront && !isDoCancel) {
                        showCancelDialog(false, "暂无司机接单，是否取消订单？", null, false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets isDoCancel even when there is no wait view, so a countdown that ends later cannot open
     * its tip.
     */
    private void cancelWaitTimer(String where) {
        isDoCancel = true;
        ILog.p("cancelWaitTimer_" + where + " isDoCancel " + isDoCancel);
        if (waitInfoView != null) {
            waitInfoView.cancelWaitTimer();
            if (waitInfo != null) {
                waitInfo.remove();
            }
        }
    }

    private void stopDrivingTimer() {
        pauseDrivingTimer();
        if (drivingUtil != null) {
            drivingUtil.cancel();
        }
    }


    /**
     * Fires at once and then every 10 s. It recentres on the pickup point only while the trip has
     * not begun and a location fix exists, and returnCurrentPotion still honours iCanMoveMap.
     */
    private void startTimer() {
        ILog.p("判定移动 " + "原始的十秒一移动开始");
        locationUtil.interval(0, 10 * 1000, number -> {
            if (!isPause) {
                if (latLng_now != null && startLatlng != null && travelPresenter.isOrderNotBegin()) {
                    this.returnCurrentPotion(startLatlng, null, false);
                }
            }
        });
    }

    private void stopTimer() {
        if (null != locationUtil) {
            locationUtil.cancel();
        }
    }


    private String recordState = "";

    private RxTimerUtil rxTimerUtil;


    // //////////////////////////////////////////////////////////////////////////定位结束//////////////////////////////////////////////////////

    private void resetRxMapTimer() {
        iCanMoveMap = true;
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel();
        }
        rxTimerUtil = null;
        tsMove1 = 0;
    }

    /**
     * Ticks every 2 s after a 2 s delay; the flag makes repeated status-15 refreshes start only
     * one interval.
     */
    private void refreshDrivingTimer() {
        if (!drivingTaskStart) {
            drivingUtil.interval(2000, 2000, number -> {
            });
            drivingTaskStart = true;
        }
    }

    /**
     * Passed to initRouteManager on the first order state above 1. It always returns the same
     * inflated view, and enables the window only while isShowDriverMarker is true.
     */
    private AMap.InfoWindowAdapter sctxAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {

            marker.setInfoWindowEnable(isShowDriverMarker);
            return markerView_driverfrom;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };

    /**
     * Clearing drivingTaskStart lets the next status-15 refresh start the interval again after the
     * pause.
     */
    private void pauseDrivingTimer() {
        drivingTaskStart = false;
        if (null != drivingUtil) {
            drivingUtil.cancel();
        }
    }

    /**
     * The message number is used as an index into HandlerType.values(), so only ordinals of that
     * enum may be sent.
     */
    private class ThisHandler extends Handler {

        ThisHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            HandlerType type = HandlerType.values()[msg.what];
            switch (type) {
                case GET_ORDER_SUCCESS: {
                    OrderInfo orderInfo = travelPresenter.getOrderInfo();
                    int status = travelPresenter.getOrderStatus();
                    // Statuses 1 to 19 keep the recentring timer running, and any status above 1
                    // also ends the wait countdown; status 15 alone runs the driving timer.
                    if (orderInfo != null && status >= 1 && status < 20) {
                        if (status > 1) {
                            cancelWaitTimer("GET_ORDER_SUCCESS");
                        }
                        startTimer();
                    } else {
                        stopTimer();
                    }
                    if (orderInfo != null && status == 15) {
                        refreshDrivingTimer();
                    } else {
                        stopDrivingTimer();
                    }
                    // Status 20 opens payment the first time only, because isToPay is never
                    // cleared.
                    if (orderInfo != null && status == 20) {
                        if (!isToPay) {
                            toPay();
                            isToPay=true;
                        }
                    }
                    break;
                }
                case ORDER_TIMEOUT_CLOSE:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Declaration order sets the message numbers, so inserting a constant above another changes
     * how messages are decoded.
     */
    private enum HandlerType {
        GET_ORDER_SUCCESS,
        ORDER_TIMEOUT_CLOSE,
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FINISH) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_END) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                activityResult = true;
                LatLng latLng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                Gps gps = CoordUtil.gd2BdLng(latLng.latitude, latLng.longitude);
                loading();
                travelPresenter.changeEndAddressReq(orderId, gps.getWgLat(), gps.getWgLon(), data.getStringExtra("position"), data.getStringExtra("poiId"));
            }
        } else if (requestCode == REQUEST_CODE_CANCEL) {
            if (resultCode == RESULT_OK) {
                activityResult = true;
                flag = "1";
                new CustomDialog(this).builder(true)
                        .setBottomTitle("提示", "您的订单已取消")
                        .setPositiveButton("确定", view -> {
                            whenCanceled("requestCode REQUEST_CODE_CANCEL");

                        }).setNegativeButton("", view -> {
                    whenCanceled("requestCode REQUEST_CODE_CANCEL");
                }).show();
            }
        }
    }

    /**
     * Reloads the order with the caller's label; the map and state then follow the new status
     * through gainOrderData.
     */
    private void whenCanceled(String from) {
        travelPresenter.initData(orderId,from, false);
    }


    @Override
    public Bundle gainBundle() {
        return bundle;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }


    /**
     * Each background chat message asks the state view to recheck its message indicator.
     */
    private Observer<Message> msgObserver = new Observer<Message>() {
        @Override
        public void onChanged(Message message) {
            ILog.p("msgObserver receive " + message);
            travelStateView.checkMsg();
        }
    };

}
