/*
 * Runs the passenger's in-trip map screen for one order: order broadcasts and screen callbacks
 * call travelPresenter.initData to reload the order, and the reply returns through gainOrderData.
 * gainOrderData updates the bound views and posts GET_ORDER_SUCCESS to ThisHandler, which starts
 * or stops the 10-second recentering timer, the 2-second timer and the wait countdown according to
 * the order status. aMapPresenter owns the map: markers, route drawing and info-window adapters,
 * which choose a distance/time bubble from the status and from the estimates stored by
 * updateInfoWindow. A key in recordState of the form orderId_status[_lon,lat] is saved with the
 * instance state, so a restored screen that reloads on resume can skip map setup it has already
 * done. Dragging the map starts a one-second watch timer that holds off automatic recentering
 * until 30 seconds pass with no further drag.
 */
package com.brisalor.user.travel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.model.Message;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.OrderFinishActivity;
import com.brisalor.user.activity.appointment.TripBalanceActivity;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.activity.home.SecurityPresenter;
import com.brisalor.user.activity.im.JMessageModel;
import com.brisalor.user.activity.im.JgIMActivity;
import com.brisalor.user.activity.person.CommandModel;
import com.brisalor.user.activity.person.CommonWebActivity;
import com.brisalor.user.activity.person.feedback.FeedBackActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CancelTag;
import com.brisalor.user.bean.DriverLocateResponseBean;
import com.brisalor.user.bean.SecurityRecord;
import com.brisalor.user.bean.ServiceType;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.bean.StatusBean;
import com.brisalor.user.travel.Util.CarOverlay;
import com.brisalor.user.travel.Util.MarkMoveUtil2;
import com.brisalor.user.travel.Util.RecordManager;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.travel.module.OrderInfo;
import com.brisalor.user.travel.netty.module.DriverMissMsg;
import com.brisalor.user.travel.netty.module.MsgType;
import com.brisalor.user.travel.netty.module.OrderChangeEndMsg;
import com.brisalor.user.travel.netty.module.OrderDisMissMsg;
import com.brisalor.user.travel.netty.module.OrderRecMsg;
import com.brisalor.user.travel.netty.module.OrderStartMsg;
import com.brisalor.user.travel.view.CustomDialog;
import com.brisalor.user.travel.view.WaitInfoView;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.PerFormUtil;
import com.brisalor.user.util.PermissionUtil;
import com.brisalor.user.util.RxTimerUtil;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.view.CallBottomDialog;
import com.brisalor.user.view.MoreService;
import com.brisalor.user.view.ScrollTextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many presenter and view callback interfaces, so most public methods below are called
 * back by TravelPresenter, AMapPresenter, TravelStateView, MoreService, the cancel tip and the
 * scroll banner rather than by this class itself.
 */
public class TravelActivity2_3 extends BaseActivity implements SecurityPresenter.Callback, ScrollTextView.Callback, TravelStateView.Callback, TravelViewPresenter.CommonServiceCallBack, TravelPresenter.Callback, RecordManager.Callback, TravelCancelTipView.Callback, AMapPresenter.Callback, AMapPresenter.CXCallBack {


    /**
     * Permission request codes for phone calls. onRequestPermissionsResult matches 1001 and 1002
     * to place the driver or service call once the user grants the permission.
     */
    private final static int REQUEST_CALL_SERVICE = 1002;
    private final static int REQUEST_CALL_DRIVER = 1001;
    private final static int REQUEST_RECORD = 1004;

    @BindView(R.id.img_travel_position)
    View img_travel_position;
    @BindView(R.id.travel_bmapView)
    TextureMapView bmapView;
    @BindView(R.id.travelStateView)
    TravelStateView travelStateView;

    @BindView(R.id.moreService)
    MoreService moreService;
    @BindView(R.id.rl_travel2_bottom)
    View rl_travel2_bottom;
    @BindView(R.id.layout_mask)
    View layout_mask;
    @BindView(R.id.travel_cancel_tip)
    TravelCancelTipView travel_cancel_tip;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    /**
     * Created in initMap before travelPresenter, because TravelPresenter takes this map presenter
     * in its constructor.
     */
    private AMapPresenter aMapPresenter;
    private TravelPresenter travelPresenter;
    private List<CancelTag> cancelTags;
    private PassengerReceiver receiver;
    private PermissionUtil permissionUtil;
    /**
     * Read from the launch intent in onCreate and again in every onResume; dealBroadcast and
     * handleOpenClick fill it in when it is still null or empty.
     */
    private String orderId;

    /**
     * True when the last drag ended more than RT_LOCATION_WAIT_TIME ago; the next tick of the
     * drag-watch timer then ends the hold on automatic map moves.
     */
    private boolean move30Judge = true;
    /**
     * Time in milliseconds of the last finished camera move in the current drag sequence; 0 means
     * no sequence is running, so the next drag starts a new watch timer.
     */
    private long tsMove1;
    /**
     * One inflated bubble view shared by carMarkerAdapter and sctxAdapter; updateInfoWindow and
     * carMarkerAdapter write the distance and time into its three text views.
     */
    View markerView_driverfrom;
    private ThisHandler handler;
    /**
     * The one-second drag-watch timer. resetRxMapTimer sets it to null, and onCameraChangeFinish
     * creates a new one on the first drag of a sequence.
     */
    private RxTimerUtil rxTimerUtil;

    /**
     * Set when a permission result or an activity result has already triggered its own work, so
     * the onResume that follows skips travelPresenter.initData; onResume always clears it
     * afterwards.
     */
    private boolean activityResult = false;
    boolean lockCar = false;
    /**
     * Written to the "contTimeSet" preferences in every onPause together with the current orderId.
     */
    private Long contTimeSet = 0L;
    /**
     * Starts as an empty string and is set either by onSaveInstanceState or, after a restore, from
     * the "state" key of the bundle. gainOrderData and setShowAtSameTimeState compare it with a
     * freshly built key to skip work.
     */
    private String recordState = "";
    private int REQUEST_CODE_CANCEL = 101;
    private int REQUEST_CODE_FINISH = 10001;

    AppCompatTextView tv_to;
    AppCompatTextView tv_trip_time;
    AppCompatTextView tv_trip_line;
    /**
     * The "tabOrder" object of the latest order payload; showCountdownData reads its
     * "updateTimeList" to start the wait countdown.
     */
    JSONObject tabOrderObject;
    private SecurityPresenter securityPresenter;
    private CommonPresenter commonPresenter;

    CxRouteInfo cxRouteInfo;
    /**
     * The savedInstanceState passed to onCreate, handed back to the map presenter through
     * gainBundle.
     */
    private Bundle bundle;
    private OrderPayReceiver orderPayReceiver;
    private Travel2_3Prensenter travel2_3Prensenter;

    /**
     * Bubble for the car marker. It returns the shared view for status 5 or 10 with a driver on
     * the way to pickup, or for status 15 when the order has an end point; in every other case it
     * returns null, so no window is drawn.
     */
    private AMap.InfoWindowAdapter carMarkerAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {

            // With no presenter or no order the status becomes 0, which matches none of the
            // branches below, so no window is drawn.
            OrderInfo orderInfo=travelPresenter!=null?travelPresenter.getOrderInfo():null;
            int status=orderInfo==null?0:orderInfo.getOrder_status();

            if (aMapPresenter.getCarMarker() != null) {
                if (marker == aMapPresenter.getCarMarker()) {
                    if (status == 5 || status == 10) {
                        // A zero gotoPickUp gives no bubble even though the status matches.
                        if(orderInfo.getGotoPickUp()==0){
                            return null;
                        }
                        // Both strings are parsed as numbers when they are non-empty. The time is
                        // rounded to a whole number, so "12.6" shows as 13, and the distance is
                        // shown with one decimal through distanceFormat.
                        if (!TextUtils.isEmpty(total_distance2)) {
                            tv_trip_line.setText(distanceFormat.format(Double.parseDouble(String.valueOf(total_distance2))));
                        }
                        if (!TextUtils.isEmpty(drivedTimeStr)) {
                            tv_trip_time.setText(String.valueOf(Math.round(Float.parseFloat(drivedTimeStr))));
                        }
                        tv_to.setText(getString(R.string.distance_to_the_start));
                        return markerView_driverfrom;
                    } else if (status == 15) {
                        // At status 15 the bubble is shown only when the order has an end point;
                        // otherwise the method falls through to null.
                        if (travelPresenter.isHasEnd()) {
                            tv_to.setText(getString(R.string.distance_to_the_end));
                            if (!TextUtils.isEmpty(total_distance2)) {
                                tv_trip_line.setText(distanceFormat.format(Double.parseDouble(String.valueOf(total_distance2))));
                            }
                            if (!TextUtils.isEmpty(drivedTimeStr)) {
                                tv_trip_time.setText(String.valueOf(Math.round(Float.parseFloat(drivedTimeStr))));
                            }
                            return markerView_driverfrom;

                        }
                    }
                }
            }
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };
    /**
     * Adapter that never shows a bubble for any marker; its update time of 1000 ms has no visible
     * effect because nothing is drawn.
     */
    private AMap.ImageInfoWindowAdapter hideInfoAdapter = new AMap.ImageInfoWindowAdapter() {
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public long getInfoWindowUpdateTime() {
            return 1000;
        }
    };
    /**
     * Adapter installed by gainOrderData for status 15. It returns the shared bubble view for
     * status 5, 10 or 15 and null for any other status.
     */
    private AMap.ImageInfoWindowAdapter sctxAdapter = new AMap.ImageInfoWindowAdapter() {
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            OrderInfo orderInfo=travelPresenter!=null?travelPresenter.getOrderInfo():null;
            int status=orderInfo==null?0:orderInfo.getOrder_status();

            ILog.p("getInfoWindow "+marker.toString()+" state "+status);

            // orderInfo cannot be null inside this branch, because a null order gives status 0.
            if (status == 5 || status == 10 || status == 15) {
                // An order of type 2 at status 5 that is not going to pickup gets no bubble at
                // all.
                if (orderInfo.getOrder_type() == 2 && status == 5 && orderInfo.getGotoPickUp() == 0) {
                    return null;
                }
                // For type 2 at status 10, or before updateInfoWindow has produced any estimate,
                // the view is still returned but set to GONE and any open window is closed, so
                // nothing visible remains.
                if (orderInfo.getOrder_type() == 2 && status == 10) {
                    markerView_driverfrom.setVisibility(View.GONE);
                    if(marker!=null&&marker.isInfoWindowShown()){
                        marker.hideInfoWindow();
                    }

                } else if (estimatedTime == -1) {
                    markerView_driverfrom.setVisibility(View.GONE);
                    if(marker!=null&&marker.isInfoWindowShown()){
                        marker.hideInfoWindow();
                    }

                } else {
                    markerView_driverfrom.setVisibility(View.VISIBLE);
                }
                return markerView_driverfrom;
            }
            return null;
        }

        // Asks the map to refresh the image window every 1000 ms, so new distance and time text
        // appears without another click on the marker.
        @Override
        public long getInfoWindowUpdateTime() {
            return 1000;
        }
    };

    /**
     * Drives startTimer, which ticks every 10 seconds; it is cancelled in onPause, by stopTimer
     * and in onDestroy.
     */
    private RxTimerUtil locationUtil;
    /**
     * Runs the 2-second timer while the status is 15; drivingTaskStart keeps it from being started
     * twice.
     */
    private RxTimerUtil drivingUtil;
    /**
     * Start of the current 30-second quiet window during a drag hold; every new drag within 30
     * seconds moves it forward.
     */
    private long timerJudge;
    /**
     * While false, returnCurrentPotion leaves the camera where the user dragged it.
     */
    protected boolean iCanMoveMap = true;
    WaitInfoView waitInfoView;
    private Marker waitInfo;
    /**
     * Time estimate from updateInfoWindow, which divides it by 60 to show whole minutes; -1 means
     * no estimate yet.
     */
    private long estimatedTime = -1L;
    /**
     * Distance estimate from updateInfoWindow, which divides it by 1000 and shows one decimal.
     */
    private float remainingDistance = -1.0F;

    /**
     * Registered with observeForever, so it stays active in every lifecycle state and must be
     * removed in onDestroy or the command source keeps a reference to this activity.
     */
    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String s) {
            ILog.p("insertPolice onChanged " + s);
            // Only the "insertPolice" command is acted on; it records a police call for the
            // current order.
            if (s.equals("insertPolice")) {
                commonPresenter.insertPolice(orderId);
            }
        }
    };

    /**
     * Handles a broadcast from the order channel. The message type comes from the "type" extra and
     * the JSON body from "baseMsg". Most types only reload the order through
     * travelPresenter.initData, with the type name as the reason tag, and the screen follows the
     * server state from there.
     */
    private void dealBroadcast(Context context, Intent intent) {
        Bundle bd = intent.getExtras();
        MsgType type = (MsgType) bd.get("type");
        String msg = intent.getStringExtra("baseMsg");
        LogUtils.e("dealBroadcast====msg===" + msg);
        // A broadcast without a type, or with a null context, is ignored completely.
        if (type != null) {
            if (context == null) {
                return;
            }
            // Falls back to the launch intent so that the order-id checks below have something to
            // compare against.
            if (orderId == null) {
                orderId = getIntent().getStringExtra("orderId");
            }
            switch (type) {
                case ORDER_RECIVE:
                    OrderRecMsg orderRecMsg = new Gson().fromJson(msg, new TypeToken<OrderRecMsg>() {
                    }.getType());
                    // Messages for any other order are dropped; the same check guards ORDER_START
                    // and ORDER_DISPATCH_MISS.
                    if (!orderRecMsg.getOrderId().equals(orderId)){
                        return;
                    }
                    travelPresenter.initData(orderId, "ORDER_RECIVE", false);
                    break;
                // Both dialog buttons only reload the order, so the UI changes to the canceled
                // state once the server reports it.
                case ORDER_CANCEL:
                    ILog.p("cancel " + "您的订单已经被取消");
                    new CustomDialog(TravelActivity2_3.this).builder(true)
                            .setBottomTitle("提示", "您的订单已经被取消").
                            setPositiveButton("确定", v -> {
                                whenCanceled("cancel 您的订单已经被取消 dismiss");
                            }).
                            setNegativeButton("", v -> {
                                whenCanceled("cancel 您的订单已经被取消 dismiss");
                            }).show();
                    break;
                case ORDER_START:
                    OrderStartMsg orderStartMsg = new Gson().fromJson(msg, new TypeToken<OrderStartMsg>() {
                    }.getType());
                    if (!orderStartMsg.getOrderId().equals(orderId)) {
                        return;
                    }
                    travelPresenter.initData(orderId, "ORDER_START", false);
                    break;
                // Tries the intent once more and returns without reloading if there is still no
                // order id.
                case ORDER_END:
                    if (orderId == null) {
                        orderId = getIntent().getStringExtra("orderId");
                    }
                    String orderId1 = orderId;
                    if (orderId1 == null) {
                        return;
                    }
                    travelPresenter.initData(orderId1, "ORDER_END", false);
                    break;

                // These two types carry no order id in the shown code, so they reload whatever
                // order this screen holds.
                case ORDER_DRIVER_PICKUP:
                    travelPresenter.initData(orderId, "ORDER_DRIVER_PICKUP", false);
                    break;
                case ORDER_DRIVER_ARRIVE:
                    travelPresenter.initData(orderId, "ORDER_DRIVER_ARRIVE", false);
                    break;
                case DRIVER_MISS:

                    DriverMissMsg driverMissMsg = new Gson().fromJson(msg, new TypeToken<DriverMissMsg>() {
                    }.getType());
                    // Compared with a null check first, so a message with no order id is ignored
                    // rather than matched.
                    if (driverMissMsg.getOrderId() != null && driverMissMsg.getOrderId().equals(orderId)) {
                        ToastHelper.showToast("订单失败");
                        Intent intent1 = new Intent();
                        intent1.putExtra("failDriverId", driverMissMsg.getDriverId());
                        // Returns the failed driver's id to the launching screen under
                        // "failDriverId" and closes this screen.
                        setResult(RESULT_OK, intent1);
                        finish();
                    }

                    break;
                case ORDER_DISPATCH_MISS:
                    OrderDisMissMsg orderDisMissMsg = new Gson().fromJson(msg, new TypeToken<OrderDisMissMsg>() {
                    }.getType());
                    if (!orderDisMissMsg.getOrderId().equals(orderId)) {
                        return;
                    }
                    // Hides any open cancel prompt, because the order is already gone and a prompt
                    // could otherwise send a second cancel.
                    if (travel_cancel_tip != null) {
                        travel_cancel_tip.disMissView();
                    }
                    ILog.p("cancel " + "超时未应答，系统自动取消");
                    ToastHelper.showToast("超时未应答，系统自动取消");

                    (new RxTimerUtil()).timer(2 * 1000, number -> {
                        whenCanceled("cancel 超时未应答，系统自动取消 dismiss");
                    });


                    break;

                // No order-id check is made here; the new end coordinates go straight to
                // travelPresenter.changeEnd with false as the third argument.
                case ORDER_CHANGE_END:

                    OrderChangeEndMsg orderChangeEndMsg = new Gson().fromJson(msg, new TypeToken<OrderChangeEndMsg>() {
                    }.getType());


                    travelPresenter.changeEnd(orderChangeEndMsg.getLat(), orderChangeEndMsg.getLon(), false);
                    break;
            }
        }
    }
    /**
     * True when the order reply comes from the reload started in onResume, which is the only
     * caller shown that passes true to initData.
     */
    private boolean isResumeQuery;

    /**
     * Callback for each order reload. It stores the start and end points and the order JSON, fills
     * travelStateView, posts GET_ORDER_SUCCESS to set the timers, and at status 15 installs
     * sctxAdapter on the map.
     */
    @Override
    public void gainOrderData(JSONObject data, boolean isResumeQuery) {
        this.isResumeQuery=isResumeQuery;
        if (travel_cancel_tip != null) {
            travel_cancel_tip.disMissView();
        }

        // Copied before the isFinishing check, so later map calls see the newest points even when
        // the view update is skipped.
        startLatlng = travelPresenter.getStartLatlng();
        endLatlng = travelPresenter.getEndLatlng();

        tabOrderObject = data.optJSONObject("tabOrder");
        String cts = data.optString("expTrack");
        // expTrack is optional; when it is empty the earlier cxRouteInfo is kept.
        if (!TextUtils.isEmpty(cts)) {
            cxRouteInfo = JsonUtils.fromJsonToO(cts, CxRouteInfo.class);
        }
        if(isFinishing()){
            ILog.p("TravelActivity2_3 is finish ");
            return;
        }
        travelStateView.setData(data);

        // The handler sets the timers from the status on the main looper, after travelStateView
        // already holds the new data.
        handler.sendEmptyMessage(HandlerType.GET_ORDER_SUCCESS.ordinal());

        int state = travelPresenter.getOrderStatus();
        OrderInfo orderInfo = travelPresenter.getOrderInfo();
        if (!(state == 5 || state == 10)) {
            //结束点预估
            if (state == 15) {
                // After a restore, a reload from onResume whose key matches recordState returns
                // early, so the adapter already set up for the same order, status and end point is
                // not replaced. Example: order A1 at status 15 with end point (116.3, 39.9) gives
                // "A1_15_116.3,39.9"; with no end point the key is "A1_15".
                if(isResumeQuery){

                    if(recordState!=null){
                        if(endLatlng!=null){
                            if(recordState.equals(orderInfo.getId()+"_"+state+"_"+endLatlng.longitude+","+endLatlng.latitude)){
                                ILog.p("~state dont updateInfoWindowAdapter has end "+endLatlng.longitude+","+endLatlng.latitude);
                                return;
                            }
                        }else{
                            if(recordState.equals(orderInfo.getId()+"_"+state)){
                                ILog.p("~state dont updateInfoWindowAdapter ");
                                return;
                            }
                        }
                    }
                    aMapPresenter.updateInfoWindowAdapter(sctxAdapter);

                }else{
                    aMapPresenter.updateInfoWindowAdapter(sctxAdapter);
                }

            }
        }
    }

    /**
     * Draws the driver's past track. An end marker is requested unless the status is 30, 40 or 45,
     * and the bottom inset equals the bottom panel's measured height plus its bottom padding, so
     * the fitted track stays above the panel.
     */
    @Override
    public boolean drawHistoryTrack(ArrayList<LatLng> latLngs, boolean pathGeoFlag) {

        OrderInfo orderInfo = travelPresenter.getOrderInfo();
        boolean hasEnd = orderInfo.getOrder_status() != 45 && orderInfo.getOrder_status() != 30
                && orderInfo.getOrder_status() != 40;

        return aMapPresenter.drawHistoryTrack("Travel_activity_drawHistoryTrack", latLngs, pathGeoFlag, hasEnd, rl_travel2_bottom.getMeasuredHeight() + rl_travel2_bottom.getPaddingBottom()
                ,getCustomTextureList(),R.mipmap.start_dtz,R.mipmap.end_dtz);
    }
    /**
     * Builds a new one-item list holding the asset texture used for the drawn track.
     */
    public List<BitmapDescriptor> getCustomTextureList() {
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        BitmapDescriptor ic_texture_red = BitmapDescriptorFactory.fromAsset("traffic_texture_smooth.png");
        bitmapDescriptors.add(ic_texture_red);
        return bitmapDescriptors;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_2_3);
        setBlue();
        ButterKnife.bind(this);
        // Inflates the bubble view first, because the map adapters and gainBottomMargin read
        // markerView_driverfrom.
        creatTextMarker();
        initWaitOrderInfo();
        initMap(savedInstanceState);

        setNavBtn(R.mipmap.ic_back_black, "", 0, "");
        // Must come after initMap, since the presenter needs aMapPresenter; the activity lifecycle
        // is passed in as well.
        travelPresenter = new TravelPresenter(getLifecycle(), aMapPresenter, this);

        permissionUtil = new PermissionUtil();
        // Created before the first reload can answer, because gainOrderData posts to it.
        handler = new ThisHandler(Looper.getMainLooper());
        populateAutoComplete();

        if (LocationApplication.getRequestQueue() != null) {
            LocationApplication.getRequestQueue().cancelAll("");
        }
        // Taken from the string extra, otherwise from the extras bundle, and finally from a push
        // payload by handleOpenClick when it is still empty.
        orderId = getIntent().getStringExtra("orderId");
        ILog.p("orderId  is " + orderId);
        if (orderId == null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        handleOpenClick();

        ILog.p("orderId now is " + orderId);

        travelStateView.setCallback(this);
        travelStateView.setCommonServiceCallBack(this);
        moreService.setCommonServiceCallBack(this);

        // On API 33 and above the receivers are registered as not exported, so broadcasts from
        // other apps do not reach them; both are unregistered in onDestroy.
        receiver = new PassengerReceiver(new Handler());
        IntentFilter filter = new IntentFilter(AppConstant.SERVICE_RECEIVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        AppManager.getAppManager().addActivity(this);

        locationUtil = new RxTimerUtil();
        drivingUtil = new RxTimerUtil();
        travel2_3Prensenter = new Travel2_3Prensenter();

        securityPresenter = new SecurityPresenter(scrollTextView);
        travel_cancel_tip.setCallback(this);
        // Seeds latLng_now and the location marker from the last fix the application already
        // holds, before any new location arrives.
        if (LocationApplication.getInstance().getAMapLocation() != null) {
            getLocation(LocationApplication.getInstance().getAMapLocation());
        }
        orderPayReceiver = new OrderPayReceiver();
        IntentFilter intentOP = new IntentFilter(AppConstant.ORDER_RECEIVERINFO);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderPayReceiver, intentOP, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderPayReceiver, intentOP);
        }
        commonPresenter = new CommonPresenter();

        ILog.p("insertPolice observe ");
        // Removed in onDestroy, because observeForever is not tied to this activity's lifecycle.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);

        // Bound to this activity's lifecycle, and also removed explicitly in onDestroy.
        JMessageModel.getInstance().getMsgDataBg().observe(this,msgObserver);
    }

    /**
     * Each new chat message asks travelStateView to check its message state again.
     */
    private Observer<Message> msgObserver = new Observer<Message>() {
        @Override
        public void onChanged(Message message) {
            ILog.p("msgObserver receive "+message);
            travelStateView.checkMsg();
        }
    };

    /**
     * isFront is true between onResume and onPause, and the wait countdown does nothing on timeout
     * while it is false. isPause makes ticks of the 10-second timer that still arrive after
     * onPause do nothing.
     */
    private boolean isFront = false;
    private boolean isPause = false;

    /**
     * Back closes the screen directly without setting a result and consumes the key event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return true; // 消耗掉这个按键事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the tags for later and opens the cancel tip only at status 1, 5 or 10, and only when
     * it is not already showing; at any other status the call is ignored.
     */
    private void showCancelDialog(boolean needShowCancelReason, String tip, List<CancelTag> cancelTags, boolean showOption) {
        this.cancelTags = cancelTags;
        ILog.p("showCancelDialog " + getOrderStatus() + " needShowCancelReason " + needShowCancelReason);
        if (getOrderStatus() == 1) {
            if (!travel_cancel_tip.isShown()) {
                travel_cancel_tip.showView(needShowCancelReason, tip, true, showOption, cancelTags);
            }
        } else if ((getOrderStatus() == 5 || getOrderStatus() == 10) && !travel_cancel_tip.isShown()) {
            travel_cancel_tip.showView(needShowCancelReason, tip, true, showOption, cancelTags);
        }
    }

    /**
     * Inflated once without a parent; the three text views are kept in fields and rewritten in
     * place instead of inflating a new view for every bubble.
     */
    public void creatTextMarker() {
        markerView_driverfrom = View.inflate(this, R.layout.layout_travel_in_new, null);
        tv_to = markerView_driverfrom.findViewById(R.id.tv_to);
        tv_trip_time = markerView_driverfrom.findViewById(R.id.tv_trip_time);
        tv_trip_line = markerView_driverfrom.findViewById(R.id.tv_trip_line);
    }
    /**
     * Centers the map on the last known position if the application has one; otherwise the camera
     * stays where the map starts.
     */
    private void initMap(Bundle savedInstanceState) {
        bundle = savedInstanceState;
        aMapPresenter = new AMapPresenter(bmapView, getLifecycle(), true, this, null);
        if (LocationApplication.getInstance().getAMapLocation() != null) {
            LatLng latlng = new LatLng(LocationApplication.getInstance().getAMapLocation().getLatitude(), LocationApplication.getInstance().getAMapLocation().getLongitude());
            aMapPresenter.toPosition(latlng, true, "TravelActivity2_3_initmap");
        }
    }

    /**
     * Replaces whatever info-window adapter the map had with one that shows waitInfoView only
     * while the status is 1. When the window is first requested and no countdown is running yet,
     * it starts the countdown.
     */
    private void initWaitInfoManager() {
        bmapView.getMap().setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                int orderStatus = travelPresenter.getOrderStatus();
                if (orderStatus == 1) {
                    if (!waitInfoView.isStartTimer()) {
                        showCountdownData(tabOrderObject, waitInfoView);
                    }
                    return waitInfoView;
                } else {
                    return null;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }


        });


    }

    /**
     * Asks for the location permission with LOCATION_REQUEST when it is missing; the grant comes
     * back through onRequestPermissionsResult, which calls this method again.
     */
    private void populateAutoComplete() {
        if (!permissionUtil.checkLocationPermission(this, LOCATION_REQUEST)) {
            return;
        }
    }

    private int LOCATION_REQUEST = 100;

    /**
     * Only the first entry of grantResults is read, and a denial does nothing. activityResult is
     * set first, so the onResume that follows the permission dialog does not reload the order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityResult = true;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == LOCATION_REQUEST) {
                populateAutoComplete();
            } else if (requestCode == REQUEST_CALL_DRIVER) {
                // driverPhone was stored by callDriver before the permission request was made.
                PermissionUtil.toCall(driverPhone, TravelActivity2_3.this);
            } else if (requestCode == REQUEST_CALL_SERVICE) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocationApplication.server_phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checked again before dialing, so an intent is started only when the call
                // permission is actually held.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else if (requestCode == PermissionUtil.CALL_PHONE_REQUEST_CODE) {
                // When the stored number equals the police number, a police-call record for the
                // order is written before dialing.
                if (PermissionUtil.tempCurrentPhone.equals(getString(R.string.text_police_phone))) {
                    commonPresenter.insertPolice(orderId);
                    PermissionUtil.toCall(getString(R.string.text_police_phone), TravelActivity2_3.this);

                } else {

                    PermissionUtil.toCall(PermissionUtil.tempCurrentPhone, TravelActivity2_3.this);
                }
            }
        }
    }

    @Override
    protected void HandleTitleBarEvent(BaseActivity.TitleBar btn, View v) {
        switch (btn) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void gainSecurityRecords(java.util.List<SecurityRecord> records) {
        // A non-empty list starts the scrolling banner, and tapping an item opens it through
        // safeToUrl; a null or empty list hides the banner.
        if (records != null && records.size() > 0) {
            scrollTextView.startScroll(records, (url, title) -> safeToUrl(url, title));
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }


    @Override
    public void recordFinish() {
        // Returns RESULT_OK with SetFlg = 1 to the caller and closes the screen.
        Intent intent1 = new Intent();
        intent1.putExtra("SetFlg", 1);
        setResult(RESULT_OK, intent1);
        finish();
    }


    private void showAlarmPhoneDialog() {
        // When PermissionUtil continues through doNext, a police call is recorded for the current
        // order.
        permissionUtil.tel110(this, new PermissionUtil.Callback110() {
            @Override
            public void doNext() {
                commonPresenter.insertPolice(orderId);

            }
        });
    }

    private void showServicePhoneDialog() {
        CallBottomDialog bottomDialog = new CallBottomDialog(this);
        bottomDialog.setCallBack(new CallBottomDialog.CallBack() {
            @Override
            public void call(String phone) {

                // Without the permission this requests it with REQUEST_CALL_SERVICE and returns
                // with the dialog still open; the dial then happens in onRequestPermissionsResult.
                if (!permissionUtil.checkPhonePermission(TravelActivity2_3.this, REQUEST_CALL_SERVICE)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocationApplication.server_phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ActivityCompat.checkSelfPermission(TravelActivity2_3.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
                startActivity(intent);
                bottomDialog.dismiss();
            }
        }).builder(true).
                hideAll();

        bottomDialog.setNumber(LocationApplication.server_phone);
        bottomDialog.show();
    }

    @Override
    public void setTopTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void mapShowWaitOrderUI() {
        showWaitInfo();
    }

    @Override
    public void hideWaitOrderMark() {
        cancelWaitTimer("hideWaitOrderUi");
    }
    private boolean isInitRouteManager = false;
    @Override
    public void setShowAtSameTimeState(int order_status) {
        chekcAndremoveDrivingRouteOverlay();
        if(!isInitRouteManager){
            isInitRouteManager=true;
            aMapPresenter.initRouteManager(-1,this);
        }

        // The same restore check as in gainOrderData, but the key is built from orderId here. Note
        // that the markers and polyline have already been removed when this returns early.
        if(isResumeQuery){

            if(recordState!=null){
                if(endLatlng!=null){
                    if(recordState.equals(orderId+"_"+order_status+"_"+endLatlng.longitude+","+endLatlng.latitude)){
                        ILog.p("~state equal has end  dont set setCxOrderState"+endLatlng.longitude+","+endLatlng.latitude);
                        return;
                    }
                }else{
                    if(recordState.equals(orderId+"_"+order_status)){
                        ILog.p("~state equal no end  dont set setCxOrderState");
                        return;
                    }
                }
            }
        }

        // startLatlng is dereferenced here, so gainOrderData must already have copied it from the
        // presenter.
        ILog.p(" ~state setCxOrderInfo "+orderId+" start "+startLatlng.longitude);
        aMapPresenter.setCxOrderInfo(orderId,startLatlng,endLatlng,null);
        aMapPresenter.setCxOrderState(travel2_3Prensenter.gainCxStateByOrderState(order_status));
    }







    /**
     * Removes the route line and the start and end markers tagged by this screen; the removal
     * calls are made whether or not those markers exist.
     */
    public void chekcAndremoveDrivingRouteOverlay() {
        aMapPresenter.removePolyline();
        aMapPresenter.checkAndRemoveMarker("TravelActivity2_3_end");
        aMapPresenter.checkAndRemoveMarker("TravelActivity2_3_start");

    }

    @Override
    public void showDriverEndUi() {
        aMapPresenter.stopDrawInTravel();
        MarkMoveUtil2.getMarkMoveUtil().clean();

        img_travel_position.setVisibility(travelPresenter.getOrderStatus() == 30 ? View.GONE : View.VISIBLE);
        aMapPresenter.clearMap("showDriverEndUi");
        travelPresenter.getDriverTrack(orderId);
        stopDrivingTimer();
        stopTimer();

    }

    @Override
    public void showOnTravelUi() {
        dispatchRouteGet();
    }

    /**
     * Opens the fee page without waiting for a result and marks this screen's result as RESULT_OK
     * without extras.
     */
    @Override
    public void toFeeDetail() {
        Intent intent1 = new Intent(this, TripBalanceActivity.class);
        intent1.putExtra("orderInfo", travelPresenter.getOrderInfo());
        intent1.putExtra("orderId", orderId);
        intent1.putExtra("status", travelPresenter.getOrderInfo().getOrder_status());
        startActivity(intent1);


        Intent intent2 = new Intent();
        intent2.putExtra("SetFlg", 1);
        setResult(RESULT_OK);
    }

    @Override
    public void toPay() {
        Intent intent3 = new Intent(this, TripBalanceActivity.class);
        intent3.putExtra("orderId", orderId);
        intent3.putExtra("orderInfo", travelPresenter.getOrderInfo());
        intent3.putExtra("status", travelPresenter.getOrderInfo().getOrder_status());
        startActivityForResult(intent3, REQUEST_CODE_FINISH);
        Intent intent4 = new Intent();
        intent4.putExtra("SetFlg", 1);
        setResult(RESULT_OK);
    }

    @Override
    public void toEvaluation() {
        Intent intent = new Intent(this, OrderFinishActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    @Override
    public void showMoreService(List<ServiceType> services) {
        moreService.updateData(services);
        moreService.showView();
    }

    @Override
    public void unAbleMessage() {
        if (moreService != null) {
            moreService.unAbleMessage();
        }
    }

    @Override
    public void whenCancelTipDismiss(boolean dismissByClick, List<CancelTag> cancelTags) {

        isDoCancel=true;
        if (dismissByClick) {
            cancelWaitTimer("needCancelReason");
            //带着用户选择的订单取消原因
            toCancelOrderPage(dismissByClick, cancelTags);
        } else {
            //不点击取消订单的原因 ，直接传 null
            travelPresenter.setCancelOrder(null, orderId, new TravelPresenter.CancelOrderCallback() {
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
     * The cast needs a serializable list implementation; the cancel page reports back through
     * REQUEST_CODE_CANCEL in onActivityResult.
     */
    private void toCancelOrderPage(boolean dismissByClick, List<CancelTag> cancelTags) {
        Intent intent = new Intent(this, CancelOrderActivity2_3.class);//显示取消订单页面
        intent.putExtra("orderId", orderId);
        intent.putExtra("noResponCancelOrderNum", travelPresenter.getOrderInfo().getNoResponCancelOrderNum());
        intent.putExtra("cancelTags", (Serializable) cancelTags);
        startActivityForResult(intent, REQUEST_CODE_CANCEL);// 取得取消订单界面反馈的数据。
    }

    @Override
    public void showCancelOrder() {
        // The tip text is empty when the presenter holds no cancel-tag data; otherwise it is built
        // from the status, the order type and the gotoPickUp flag.
        String tip = travelPresenter.getCancelTags() != null && travelPresenter.getCancelTags().getData() != null
                ? travelPresenter.gainSaveWords(getOrderStatus(),
                travelStateView.getOrderInfo().getOrder_type(),
                travelStateView.getOrderInfo().getGotoPickUp(),
                travelPresenter.getCancelTags().getData()) : "";
        // The tag list shown before a driver accepts differs from the one shown afterwards; both
        // are null when no tag data is loaded.
        if (travelPresenter.isWaittingOrder()) {//在等待应答
            showCancelDialog(true, tip, travelPresenter.getCancelTags() != null && travelPresenter.getCancelTags().getData() != null ? travelPresenter.getCancelTags().getData().getCancelBeforeStart() : null, true);
        } else {
            showCancelDialog(true, tip, travelPresenter.getCancelTags() != null && travelPresenter.getCancelTags().getData() != null ? travelPresenter.getCancelTags().getData().getCancelStarted() : null, true);
        }
    }

    @Override
    public int getOrderStatus() {
        return travelStateView.getOrderInfo().getOrder_status();
    }

    @Override
    public boolean isAbleMessage() {
        return moreService.isAbleMessage();
    }

    @Override
    public void toSendMessage(boolean isMess) {
        if (travelStateView != null) {
            // Without order data, or without a driver id, no chat is opened.
            if (travelStateView.getOrderInfo() == null) {
                return;
            }
            Intent intent = new Intent(this, JgIMActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(TextUtils.isEmpty(travelStateView.getOrderInfo().getDriver_id())){
                ToastHelper.showToast("司机不存在");
                return;
            }
            intent.putExtra("from_username", travelStateView.getOrderInfo().getDriver_id());
            intent.putExtra("from_appkey", "YOUR_JPUSH_APP_KEY");
            intent.putExtra("uid", 0);
            intent.putExtra("can_chat", isMess);
            intent.putExtra("orderId", orderId);
            String type = "";
            // Maps order_type2 to a chat type: 0 gives "0", 1 or 2 give "1", 3 or 4 give "2", and
            // any other value leaves it empty. Example: 4 gives "2".
            int order_type2 = travelStateView.getOrderInfo().getOrder_type2();
            if (order_type2 == 0) {
                type = "0";
            } else if (order_type2 == 1) {
                type = "1";
            } else if (order_type2 == 2) {
                type = "1";
            }else if (order_type2 == 3) {
                type = "2";
            }else if (order_type2 == 4) {
                type = "2";
            }
            // Also stored globally in LocationApplication, so other screens can read the chat's
            // order type.
            LocationApplication.currentImOrderType = type;
            intent.putExtra("type", type);
            startActivity(intent);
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
            public void gainShareData(ShareData shareData) {
                commonPresenter.showShareDialog(TravelActivity2_3.this, shareData);
            }
        });
    }

    @Override
    public void contactService() {
        showServicePhoneDialog();
    }

    /**
     * Activity request code for the end-point picker; it shares the value 100 with
     * LOCATION_REQUEST, which is a permission code, and the two are delivered to different
     * callbacks.
     */
    private int REQUEST_CODE_END = 100;

    @Override
    public void toChangeEnd() {
        Intent select2 = new Intent(this, SelectPositionActivity.class);
        select2.putExtra("type", 1);
        String cityName = travelPresenter.getOrderInfo().getNationName();
        // Appends the city suffix character when it is missing, so a name that lacks it gets it
        // before the picker is opened.
        if (!cityName.endsWith("市")) {
            cityName += "市";
        }
        select2.putExtra("city", cityName);
        startActivityForResult(select2, REQUEST_CODE_END);
    }

    @Override
    public void toComplaint(boolean complainDriver) {
        OrderInfo orderInfo = travelPresenter.getOrderInfo();
        orderInfo.getOrder_status();
        if (orderInfo.getComplaintStatus() == 0) {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("order_id", orderId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            // Uses the appointment time when start_time is 0, formatted as month, day, hour and
            // minute in the China locale.
            intent.putExtra("startTime", orderInfo.getStart_time() == 0 ? simpleDateFormat.format(Long.valueOf(orderInfo.getAppointment_time())) : simpleDateFormat.format(Long.valueOf(orderInfo.getStart_time())));
            intent.putExtra("startPoint", orderInfo.getStart_poinit());
            intent.putExtra("endPoint", orderInfo.getEnd_point());
            intent.putExtra("complainDriver", complainDriver ? "1" : "0");
            startActivity(intent);
        } else if (orderInfo.getComplaintStatus() == 1) {
            ToastHelper.showToast("您已投诉该订单，正在受理...");
        } else if (orderInfo.getComplaintStatus() == 2) {
            ToastHelper.showToast("您对该订单的投诉已被受理，请您耐心等待解决结果。");
        } else if (orderInfo.getComplaintStatus() == 3) {
            ToastHelper.showToast("您对该订单的投诉已解决。");
        }
    }

    private String driverPhone ;
    @Override
    public void callDriver(String usernameV) {
        driverPhone = usernameV;
        CallBottomDialog bottomDialog = new CallBottomDialog(this);
        bottomDialog.setCallBack(new CallBottomDialog.CallBack() {
            @Override
            public void call(String phone) {

                if (permissionUtil.checkPhonePermission(TravelActivity2_3.this,REQUEST_CALL_DRIVER)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + usernameV));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                bottomDialog.dismiss();
            }
        }).builder(true).
                hideAll();

        bottomDialog.setNumber(usernameV);
        bottomDialog.show();
    }

    @Override
    public void safeToUrl(String url, String msgTitle) {
        Intent webIntent = new Intent(this, CommonWebActivity.class);
        webIntent.putExtra("url", url);
        webIntent.putExtra("msgTitle", msgTitle);
        webIntent.putExtra(CommonWebActivity.EXTRA_HAS_BOTTOM, true);

        boolean showShare = travelStateView.canDo("分享");
        webIntent.putExtra(CommonWebActivity.EXTRA_SHOW_SHARE, showShare);
        webIntent.putExtra(CommonWebActivity.EXTRA_SHOW_ALARM, travelStateView.canDo("报警"));
        webIntent.putExtra(CommonWebActivity.EXTRA_SHOW_PROTECT, true);
        webIntent.putExtra(CommonWebActivity.EXTRA_SHOW_SERVICE, travelStateView.canDo("客服"));

        // With sharing enabled the page opens only after the share data arrives asynchronously; if
        // that callback never fires, the page is not opened.
        if (showShare) {
            travelPresenter.getShareTripData(orderId, new TravelPresenter.ShareDataCallback() {
                @Override
                public void gainShareData(ShareData shareData) {
                    webIntent.putExtra(CommonWebActivity.EXTRA_SHARE_DATA, shareData);
                    startActivity(webIntent);
                }
            });
        } else {
            startActivity(webIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orderId is taken again from the intent on every resume, replacing whatever value it held
        // before.
        orderId = getIntent().getStringExtra("orderId");
        ILog.p("orderId  is " + orderId);
        if (orderId == null && getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        ILog.p("orderId now is " + orderId);
        handleOpenClick();
        // Skipped once after a permission result or an activity result, because those paths start
        // their own reload.
        if (!activityResult) {
            travelPresenter.initData(orderId, "onResume", true);
        }
        activityResult = false;

        timerResume();
        isFront = true;

        // Reloads the scrolling security notices on every resume.
        securityPresenter.getSecurityList("driver", 2, securityRecords -> gainSecurityRecords(securityRecords));
    }

    /**
     * Reads a push payload from the intent's data URI or, failing that, from the "JMessageExtra"
     * extra, and takes n_extras.orderId only when orderId is still empty. If the JSON cannot be
     * parsed, the exception is printed and nothing changes.
     */
    private void handleOpenClick() {
        String content = null;
        Uri uri = getIntent().getData();
        if (uri != null) {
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
        JSONObject extrasJson = null;
        try {
            extrasJson = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(orderId) && extrasJson != null) {
            JSONObject nExtras = extrasJson.optJSONObject("n_extras");
            if (nExtras != null) {
                orderId = nExtras.optString("orderId");
            }
        }

    }

    /**
     * Only the 10-second timer is cancelled here. timerResume just clears the flag, and the timer
     * starts again on the next GET_ORDER_SUCCESS.
     */
    private void timerPause() {
        isPause = true;
        if (locationUtil != null) {
            locationUtil.cancel();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
        }

        if(!TextUtils.isEmpty(recordState)){
            return;
        }
        if(savedInstanceState!=null){
            recordState = savedInstanceState.getString("state");
            ILog.p("i restore ~state "+recordState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ILog.p("onSaveInstanceState");
        outState.putString("orderId", orderId);

        if (endLatlng != null) {
            recordState=orderId + "_" + getOrderStatus() + "_" + endLatlng.longitude + "," + endLatlng.latitude;
        } else {
            recordState=orderId + "_" + getOrderStatus();
        }
        ILog.p("~state I save state "+recordState);
        outState.putString("state",recordState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        timerPause();
        pauseDrivingTimer();
        isFront = false;

        if (contTimeSet != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("contTimeSet",
                    TravelActivity2_3.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("contTimeSet", contTimeSet);
            // commit writes synchronously and is called once after each put.
            editor.commit();
            editor.putString("orderId", orderId);
            editor.commit();
        }
    }

    private void timerResume() {
        isPause = false;
    }

    /**
     * Last value read from updateTimeList's status1 field and passed to the wait countdown.
     */
    private Long time = 0L;


    /**
     * Starts the wait countdown from tabOrder.updateTimeList. A status1 value of 0 also triggers a
     * reload, but the countdown starts anyway; a missing field or a null object is caught and
     * printed, and no countdown starts.
     */
    private void showCountdownData(JSONObject tabOrderObject, WaitInfoView waitInfoView) {
        try {
            JSONObject updateTimeList = tabOrderObject.getJSONObject("updateTimeList");
            if (updateTimeList == null) {
                return;
            }
            Gson gson = new Gson();
            StatusBean aBean = gson.fromJson(updateTimeList.toString(), StatusBean.class);
            if (aBean == null) {
                return;
            }
            time = Long.valueOf(aBean.getStatus1());
            if (time == 0) {
               travelPresenter.initData(orderId, "showCountdownData", false);
            }
            // Cleared so that a timeout in this new countdown can show the prompt; any cancel path
            // sets it again.
            isDoCancel=false;
            waitInfoView.startCountDown(AppConstant.WAIT_ORDER_DELAY, time, new WaitInfoView.Callback() {
                @Override
                public void timeOut() {
                    ILog.p("!isFront "+(!isFront)+" isDoCancel "+isDoCancel);
                    // On timeout the prompt opens only if the screen is in front and no cancel has
                    // started.
                    if(!isFront){
                       return;
                    }
                    if (isDoCancel) {
                        return;
                    }

                    showCancelDialog(false, "暂无司机接单，是否取消订单？", null, false);


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Set by cancelWaitTimer and whenCancelTipDismiss and cleared when a countdown starts; it
     * blocks the timeout prompt.
     */
    private boolean isDoCancel=false;
    boolean isClickLocate = false;
    @OnClick({R.id.img_travel_position})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.img_travel_position:
                // The locate button ends any drag hold first, so returnCurrentPotion is allowed to
                // move the camera to the passenger's position; nothing happens if no position is
                // known.
                isClickLocate = true;
                resetRxMapTimer();
                returnCurrentPotion(latLng_now, null, false);
                break;
        }

    }
    @Override
    protected void onDestroy() {
        // Resets the estimates, removes observers, clears pending handler messages, unregisters
        // both receivers and stops every timer, so that nothing calls back into this destroyed
        // screen.
        super.onDestroy();
        ILog.p("insertPolice removeObserver ");
        remainingDistance=-1;
        estimatedTime=-1;
        CommandModel.getInstance().getCommand().removeObserver(commandObserve);
        if (handler != null) {
            // Pending GET_ORDER_SUCCESS messages are dropped, and the handler reference is
            // cleared.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (carOverlay1 != null) {
            carOverlay1.destroy();
        }
        aMapPresenter.stopDrawInTravel();
        MarkMoveUtil2.getMarkMoveUtil().clean();
        aMapPresenter.removePolyline();


        travelStateView.destory();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }

        stopTimer();
        stopDrivingTimer();
        cancelWaitTimer("destroy");
        if (securityPresenter != null) {
            securityPresenter.stopSafeTip();

        }
        if (rxTimerUtil != null) {
            ILog.p("判定移动 取消订阅,停止计时器");
            rxTimerUtil.cancel();
        }
        if (orderPayReceiver != null) {
            unregisterReceiver(orderPayReceiver);
        }
        releaseBaiduResource();
        JMessageModel.getInstance().getMsgDataBg().removeObserver(msgObserver);
    }

    /**
     * Empties the queued points.
     */
    private void releaseBaiduResource() {

        if (listPoint != null) {
            listPoint.clear();
        }
    }

    /**
     * Sets isDoCancel before stopping the countdown, so a timeout already under way returns early;
     * the wait marker is removed as well.
     */
    private void cancelWaitTimer(String method) {
        isDoCancel=true;
        ILog.p("cancelWaitTimer_"+method+" isDoCancel "+isDoCancel);
        if (waitInfoView != null) {
            waitInfoView.cancelWaitTimer();
            if (waitInfo != null) {
                waitInfo.remove();
            }
        }
    }

    /**
     * Clears the started flag and cancels the 2-second timer.
     */
    private void stopDrivingTimer() {
        pauseDrivingTimer();
        if (drivingUtil != null) {
            drivingUtil.cancel();
        }
    }

    /**
     * Ticks every 10 seconds starting immediately. While the order has not begun, each tick
     * recenters on the start point, but only when a current location is known, the screen is not
     * paused, and no drag hold is active.
     */
    private void startTimer() {

        ILog.p("判定移动 原始的十秒一移动开始");
        locationUtil.interval(0, 10 * 1000, number -> {
            if (isPause) {
                return;
            }

            if (latLng_now != null) {
                if (startLatlng != null) {
                    if (travelPresenter.isOrderNotBegin()) {
                        returnCurrentPotion(startLatlng, null, false);
                    }
                }
            }
        });


    }

    private void stopTimer() {
        if (locationUtil != null) {
            locationUtil.cancel();
        }
    }

    /**
     * Ends a drag hold: it allows automatic moves again, stops the watch timer, and sets tsMove1
     * to 0 so the next drag starts a fresh sequence.
     */
    private void resetRxMapTimer() {
        iCanMoveMap = true;
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel();
        }
        rxTimerUtil = null;
        tsMove1 = 0;
    }

    private boolean drivingTaskStart = false;

    /**
     * Starts the 2-second interval only once; pauseDrivingTimer clears the flag so that it can
     * start again.
     */
    private void refreshDrivingTimer() {
        if (!drivingTaskStart) {
            drivingUtil.interval(2 * 1000, 2 * 1000, number -> {
            });
            drivingTaskStart = true;
        }
    }

    private void pauseDrivingTimer() {
        drivingTaskStart = false;
        if (drivingUtil != null) {
            drivingUtil.cancel();
        }
    }


    /**
     * Distance and time strings read by carMarkerAdapter; an empty or null value leaves the bubble
     * text unchanged.
     */
    private String total_distance2;

    private String drivedTimeStr;

    /**
     * Does nothing without an end point. When no driver points exist yet, the list is seeded with
     * the start point, and the last entry is checked; if it has already been searched the method
     * returns. A distance request is made only when the order has an end point and at least two
     * entries exist, so the seeded single entry alone never asks for one.
     */
    private void dispatchRouteGet() {
        if (endLatlng == null) {
            return;
        }
        if (list_location == null) {
            list_location = new ArrayList<>();
            list_location.add(new DriverLocateResponseBean(startLatlng, 0.0F, "0.0", "0.0"));
        }

        DriverLocateResponseBean driverLocation = list_location.get(list_location.size() - 1);
        drivingRouteOverlay = driverLocation;
        if (driverLocation.isSearched()) {
            return;
        }
        driverLocation.getLatLng();
        if (travelPresenter.isHasEnd()) {
            if (list_location != null && list_location.size() >= 2) {
                DriverLocateResponseBean driverLocateResponseBean = list_location.get(list_location.size() - 2);
                LatLng start = driverLocateResponseBean.getLatLng();
                DriverLocateResponseBean driverLocateResponseBean2 = list_location.get(list_location.size() - 1);
                LatLng end = driverLocateResponseBean2.getLatLng();
                aMapPresenter.getDistance(start, end);


            }

        }
    }

    private DriverLocateResponseBean drivingRouteOverlay;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_FINISH){
            if (resultCode==RESULT_OK){
                finish();
            }
           return;
        }
        if (requestCode == REQUEST_CODE_END) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                // Set so the onResume that follows the picker does not start a second reload while
                // the end-point change is pending.
                activityResult = true;
                LatLng latLng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));

                // The picked point goes through AMapPresenter.gd2BdLng, and the getWgLat/getWgLon
                // results of that conversion are what is sent to the server.
                Gps gps = AMapPresenter.gd2BdLng(latLng.latitude, latLng.longitude);
                loading();
                travelPresenter.changeEndAddressReq(orderId, gps.getWgLat(), gps.getWgLon(), data.getStringExtra("position"));
            }
            return;
        }
        if (requestCode == REQUEST_CODE_CANCEL) {
            if (resultCode == RESULT_OK) {
                activityResult = true;
                whenCanceled("requestCode REQUEST_CODE_CANCEL");
            }
            return;
        }
    }

    /**
     * A cancel is shown only through a reload, so the screen follows the server's order state; the
     * method string is passed as the reload's reason tag.
     */
    private void whenCanceled(String method) {
        travelPresenter.initData(orderId, method, false);
    }

    @Override
    public Bundle gainBundle() {
        return bundle;
    }

    private CameraPosition tempMapStatus;

    @Override
    public void onCameraChangeFinish(CameraPosition mapStatus) {
        ILog.p("判定移动 onMapStatusChangeFinish " + mapStatus);
        if (travelPresenter.getOrderInfo() != null && travelPresenter.getOrderInfo().getOrder_status() > 15) {
            ILog.p("判定移动 行程结束 " + travelPresenter.getOrderInfo().getOrder_status());
            return;
        }
        lockCar = false;
        if (isClickLocate) {
            isClickLocate = false;
        }
        tempMapStatus = mapStatus;
        if (travelPresenter != null && travelPresenter.getOrderInfo() != null) {
            if (!travelPresenter.isOrderNotBegin()) {
                move30Judge = true;
                resetRxMapTimer();
                return;
            }
        }
        // Example: drags at t=0 s and t=10 s move timerJudge to 10 s, and the first one-second
        // tick after t=40 s ends the hold. A drag more than 30 s after the previous one sets
        // move30Judge, so the next tick ends the hold.
        if (tsMove1 > 0) {
            long tsMove2 = System.currentTimeMillis();
            long timeSpan = tsMove2 - tsMove1;

            if (timeSpan > RT_LOCATION_WAIT_TIME) {
                ILog.p("判定移动 距离上次移动地图超过30s了,我改变了标志位为true");
                move30Judge = true;

                tsMove1 = tsMove2;
            } else {
                ILog.p("判定移动 距离上次移动地图少于30s,标志位仍为false,并重置了自动计时器的时间");
                timerJudge = System.currentTimeMillis();
                move30Judge = false;
                tsMove1 = tsMove2;
            }
        } else {//第一次拖动地图，移动标志变为 false
            tsMove1 = System.currentTimeMillis();
            move30Judge = false;
            iCanMoveMap = false;
            timerJudge = System.currentTimeMillis();
            ILog.p("判定移动 开始初始化计时器,每秒钟判定是否可以移动地图标志,当前不可自动移动地图");
            rxTimerUtil = new RxTimerUtil();
            // Ticks every second: it ends the hold either when move30Judge is true or when more
            // than RT_LOCATION_WAIT_TIME has passed since timerJudge.
            rxTimerUtil.interval(1 * 1000, 1 * 1000, number -> {
                if (move30Judge) {
                    ILog.p("判定移动 标志为为true了，我停止了计时器，并恢复正常移动地图了");
                    resetRxMapTimer();
                } else {
                    long time2Judge = System.currentTimeMillis();
                    if (timerJudge == 0) {
                        timerJudge = time2Judge;
                        iCanMoveMap = false;
                    } else {
                        if (!iCanMoveMap) {
                            if (time2Judge - timerJudge > RT_LOCATION_WAIT_TIME) {
                                timerJudge = time2Judge;
                                ILog.p("判定移动 自动计时30s了，我停止了计时器，并恢复正常移动地图了");
                                resetRxMapTimer();
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * The 30-second window, in milliseconds, used both for the spacing between drags and for the
     * automatic end of a hold.
     */
    private final long RT_LOCATION_WAIT_TIME = 30 * 1000;
    /**
     * Created on first use by dispatchRouteGet.
     */
    private List<DriverLocateResponseBean> list_location;
    private LatLng startLatlng;
    private LatLng endLatlng;
    private Queue<DriverLocateResponseBean> listPoint = new LinkedList<>();

    private CarOverlay carOverlay1;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    private LatLng latLng_now;

    @Override
    public void getLocation(LocationBean locationBean) {
        ILog.p("判定移动 得到了定位位置");
        latLng_now = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());
        if (travelPresenter.getOrderInfo() != null) {
            if (travelPresenter.getOrderInfo().getOrder_status() != 15) {
                aMapPresenter.addCurrentLocationMark();
            }else{
                aMapPresenter.removeCurrentLocationMark();
            }
        } else {
            aMapPresenter.addCurrentLocationMark();
        }

    }

    /**
     * The parameter hides the field of the same name. Nothing moves when the position is null or
     * while a drag hold is active. With isUseDriver and a driver point, only lockCar is set and
     * the camera stays put.
     */
    protected void returnCurrentPotion(final LatLng latLng_now, final LatLng driverlatlng, boolean isUseDriver) {

        if (latLng_now != null) {
            // runOnUiThread runs the block at once on the main thread and otherwise posts it
            // there, so timer ticks can call this method safely.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (iCanMoveMap) {
                        if (isUseDriver) {
                            if (driverlatlng == null) {
                                ILog.p("travel to currentLatlng");
                                aMapPresenter.toPosition(latLng_now, true, "returnCurrentPotion");
                            } else {
                                lockCar = true;
                            }
                        } else {
                            aMapPresenter.toPosition(latLng_now, true, "returnCurrentPotion");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int gainLeftMargin() {
        return 200;
    }

    @Override
    public int gainRightMargin() {
        return 200;
    }

    @Override
    public int gainTopMargin() {
        return 200;
    }

    @Override
    public int gainBottomMargin() {

        return rl_travel2_bottom.getMeasuredHeight() + rl_travel2_bottom.getPaddingBottom() +layout_mask.getMeasuredHeight()+ markerView_driverfrom.getMeasuredHeight()+500;
    }

    @Override
    public Activity getActivity() {
        return TravelActivity2_3.this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public boolean needNearCar() {
        return false;
    }
    /**
     * Created once with the application context and measured with unspecified specs, so its height
     * is known before it is attached; showWaitInfo uses half of that height as the marker offset.
     */
    private void initWaitOrderInfo() {
        if (waitInfoView == null) {
            waitInfoView = new WaitInfoView(getApplicationContext());
            waitInfoView.measure(0, 0);
        }
    }
    private void showWaitInfo() {
        // Only at status 1 does it install the wait adapter and add a marker at the start point.
        int state = travelPresenter.getOrderInfo().getOrder_status();
        if (state == 1){
            initWaitInfoManager();
            waitInfo = aMapPresenter.addMarker("add_waitInfoView", startLatlng, -1,0, waitInfoView.getMeasuredHeight()/2, 0, 0, true, true);
        }
    }
    /**
     * One decimal place; a value that formats as "0.0" is treated as arrival.
     */
    private DecimalFormat distanceFormat = new DecimalFormat("0.0");
    @Override
    public void updateInfoWindow(float distanceRemaining, long m) {
        estimatedTime=m;
        remainingDistance=distanceRemaining;
        ILog.p("estimatedTime "+m +" remainingDistance "+distanceRemaining);
        int state = travelPresenter.getOrderInfo().getOrder_status();
        // At any status other than 5, 10 or 15, the estimates are only stored and the text is left
        // as it is.
        if (!(state == 5 || state == 10)) {
            //结束点预估
            if (state == 15) {
                if (travelPresenter.isHasEnd()) {
                    tv_to.setText(getString(R.string.distance_to_the_end));
                    if(distanceFormat.format(Double.parseDouble(String.valueOf( distanceRemaining/1000))).equals("0.0")){
                        tv_trip_line.setText("0.0");
                        m=0;
                    }else{
                        tv_trip_line.setText(distanceFormat.format(Double.parseDouble(String.valueOf(distanceRemaining/1000))));
                        if(m<=60){
                            m=60;
                        }
                    }
                    // Integer division, so 150 becomes 2.
                    tv_trip_time.setText(String.valueOf(m/60));
                }
            }
            return;
        }

        if(distanceFormat.format(Double.parseDouble(String.valueOf( distanceRemaining/1000))).equals("0.0")){
            tv_trip_line.setText("0.0");
            m=0;
        }else{
            tv_trip_line.setText(distanceFormat.format(Double.parseDouble(String.valueOf(distanceRemaining/1000))));
            if(m<=60){
                m=60;
            }
        }
        tv_trip_time.setText(String.valueOf(m/60));
        tv_to.setText(getString(R.string.distance_to_the_start));
    }

    @Override
    public void changeEndError(int code, String message) {

        ILog.p("setCxOrderInfo changeEndError "+code+" message "+message);
        dismissLoading();
        if(1001 == code||1013 == code||1007 == code||4001 == code){
            ToastHelper.showToast(message);
        }

    }

    @Override
    public void changeEndSended() {
    }

    @Override
    public String getPsgComplaintId() {
        return  travelStateView.getOrderInfo().getPsgComplaintId();
    }

    /**
     * Passes a random number, the title bar's left button and a weak reference to this activity to
     * PerFormUtil, so the helper does not keep the screen alive.
     */
    private void autoOrder() {
        int randomNum = AppUtils.random();
        PerFormUtil.gainInstance().perClickView(randomNum, layout.leftBtn, new WeakReference<>(TravelActivity2_3.this));
    }
    @Override
    public void isCanceled() {
        autoOrder();
    }

    /**
     * The recording callbacks are no-ops on this screen.
     */
    @Override
    public void onRecord() {

    }

    @Override
    public void onStopRecord() {

    }

    @Override
    public void onAutoSaveRecord() {

    }

    @Override
    public void showRecordTime(String timeStr) {

    }

    @Override
    public void showNormalRecord() {

    }

    @Override
    public Activity gainActivity() {
        return this;
    }

    /**
     * Runs on the main looper; msg.what is the ordinal of HandlerType, so the order of the enum
     * constants must match what senders post.
     */
    private class ThisHandler extends Handler {

        ThisHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            TravelActivity2_3.HandlerType type = TravelActivity2_3.HandlerType.values()[msg.what];
            switch (type) {
                case GET_ORDER_SUCCESS:
                    // With no order, or a status below 1 or at 20 and above, the 10-second timer
                    // stops. Above status 1 the wait countdown ends and the timer starts. Example:
                    // status 10 cancels the wait, starts the 10-second timer and stops the
                    // 2-second one.
                    OrderInfo orderInfoDel = travelPresenter.getOrderInfo();
                    int state = travelPresenter.getOrderStatus();
                    if (orderInfoDel == null || state < 1 || state >= 20) {
                        //停止  刷新地图的定时器
                        stopTimer();
                    } else {
                        if (state > 1) {
                            cancelWaitTimer("GET_ORDER_SUCCESS");
                        }
                        startTimer();
                    }

                    // The 2-second timer runs only at status 15.
                    if (orderInfoDel == null || state != 15) {
                        //停止 结束点预估的定时器
                        stopDrivingTimer();
                    } else {
                        //启动 结束点预估的定时器
                        refreshDrivingTimer();
                    }
                    break;
                case ORDER_TIMEOUT_CLOSE:
                    // Closes the screen with RESULT_OK and no extras.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Its ordinals are used as Message.what values, so reordering the constants changes how posted
     * messages are read.
     */
    private enum HandlerType {
        GET_ORDER_SUCCESS,
        ORDER_TIMEOUT_CLOSE
    }

    /**
     * Hands every broadcast on AppConstant.SERVICE_RECEIVER to dealBroadcast; onReceive runs on
     * the main thread for receivers registered without a scheduler.
     */
    class PassengerReceiver extends BroadcastReceiver {

        private static final String TAG = "PassengerReceiver";
        private final Handler handler;

        public PassengerReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            dealBroadcast(context, intent);
        }
    }

    /**
     * Listens on AppConstant.ORDER_RECEIVERINFO and reloads the order only for ORDER_PAYOK; every
     * other type is ignored.
     */
    public class OrderPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bd = intent.getExtras();
            MsgType type = (MsgType) bd.get("type");
            String msg = intent.getStringExtra("baseMsg");
            ILog.p("msg ----------" + msg + " type " + type);
            if (type == MsgType.ORDER_PAYOK) {
                travelPresenter.initData(orderId, "MsgType.ORDER_PAYOK", false);
            }


        }
    }

}
