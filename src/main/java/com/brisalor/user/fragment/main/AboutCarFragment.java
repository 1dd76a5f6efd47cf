/*
 * Drives a ride-booking map screen: the center pin picks the pickup, start and end fields open a
 * position picker, a car-type panel offers choices, and orders are posted with Volley. Camera
 * events from AMapPresenter lead to reverse geocoding, which sets the start text and city, loads
 * fence polygons through getRails and refreshes the nearby-car hint. Having both ends calls
 * calcWay; its getCarTypes result fills a panel and then draws the route. Most taps first run
 * orderPresenter.checkUnFinishOrder with a tag, and isHavUnFinishOrder acts on that tag. The state
 * field decides which map events are honored.
 */
package com.brisalor.user.fragment.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.lbs.nearbycar.NearCarResult;
import com.amap.lbs.nearbycar.NearestVehicleInfo;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.CxRoutePoint;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.android.volley.VolleyError;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.CallAnotherActivity;
import com.brisalor.user.activity.home.CommonPresenter;
import com.brisalor.user.activity.home.OrderPresenter;
import com.brisalor.user.activity.home.SecurityPresenter;
import com.brisalor.user.activity.intercity.activity.ThankFeeUtil;
import com.brisalor.user.activity.intercity.constant.OrderStatusConstant;
import com.brisalor.user.activity.person.CommandModel;
import com.brisalor.user.activity.person.CommonWebActivity;
import com.brisalor.user.activity.person.RecordingPresenter;
import com.brisalor.user.activity.person.RecordingProtectActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.bean.DJEstimateCostBean;
import com.brisalor.user.bean.Numbers;
import com.brisalor.user.bean.RailsBean;
import com.brisalor.user.bean.SecurityRecord;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.businesscar.activity.CommonCostRulesActivity;
import com.brisalor.user.fragment.main.chauffeur.AboutChauffeurView;
import com.brisalor.user.travel.activity.SelectPositionActivity;
import com.brisalor.user.travel.activity.TravelActivity2_3;
import com.brisalor.user.travel.activity.TravelPresenter;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.travel.netty.PushClient;
import com.brisalor.user.travel.netty.module.OrderCancelMsg;
import com.brisalor.user.travel.view.CustomDialog;
import com.brisalor.user.travel.view.DynamicHintView;
import com.brisalor.user.travel.view.FlightNoBottom;
import com.brisalor.user.util.AppCache;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.PerFormUtil;
import com.brisalor.user.util.RxTimerUtil;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.CarTypeAdapter;
import com.brisalor.user.view.OneKeyCarTypeListView;
import com.brisalor.user.view.OrderUnfinishTopView;
import com.brisalor.user.view.ScrollTextView;
import com.brisalor.user.view.SelectAppointCarTypeView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements callbacks for many presenters and views, so this one instance receives camera moves,
 * geocoding results, car-type lists, fences, time choices and unfinished-order checks. Several
 * public and override methods below are entry points those collaborators call back.
 */
public class AboutCarFragment extends Fragment implements View.OnClickListener, CallTaxiView.Callback, CarHailingPresenter.CallBack,
        OneKeyCarTypeListView.CallBack, OrderUnfinishTopView.Callback, InverseLatlngUtil.Callback, AboutCarPresenter.Callback, OrderPresenter.Callback,
        SecurityPresenter.Callback, ScrollTextView.Callback, SelectAppointCarTypeView.Callback, CarHailingPresenter.TimeCallBack,
        AMapPresenter.Callback, AboutCarPresenter.RailsCallback {

    /**
     * Values for the state field: STATE_SELECT while the center pin chooses the pickup,
     * STATE_CONFIRM once calcWay asks for car types, STATE_SEARCH from searchCar, and STATE_ROUTED
     * after drawWay shows a route. onCameraChangeFinish ignores moves in CONFIRM and ROUTED, so
     * panning a drawn route does not replace its start.
     */
    protected final int STATE_ROUTED = 100;
    private final int STATE_SELECT = 0;
    private final int STATE_CONFIRM = 1;
    protected final int STATE_SEARCH = 2;
    private TextureMapView mMapView = null;
    /**
     * Request codes for startActivityForResult on the host activity, matched in activityResult.
     * The contact picker uses the literal 9999 in toCallOther and activityResult instead of a
     * named constant.
     */
    private final int REQUEST_CODE_START = 1234;
    private final int REQUEST_CODE_END = 1235;
    protected final int REQUEST_CODE_CANCEL = 1237;//取消订单原因
    private final int REQUEST_CODE_CALL_IMMEDIATE = 1239;
    private final int REQUEST_CODE_RECORD_AUTHORIZE = 1240;//录音保护设置返回
    /**
     * When the trip screen returns RESULT_OK, activityResult recenters on the device position and
     * refreshes order and nearby-car data.
     */
    private final int GO_TRIP = 1241;

    /**
     * Set after the first location fix has moved the camera. onPause and onDestroyView clear it,
     * so the first fix after coming back recenters the map again.
     */
    protected boolean has_locate = false;
    /**
     * District text of the last fix with the country prefix and the city removed, shown by
     * resetMap as the start address.
     */
    private String centerAddress;//从location服务获取的中心点地址
    /**
     * Current screen stage, one of the STATE_ constants; calcWay, searchCar, drawWay, resetMap,
     * cancelOrder and getCarTypes move it.
     */
    private int state = STATE_SELECT;
    private LatLng locationLatlng;
    private LatLng startLatlng;
    private LatLng endLatlng;
    private FrameLayout lay_base;
    private Numbers select_user_number = null; //通讯录
    /**
     * True from just before a create-order request until its success or error handler runs.
     */
    protected boolean status_order_create = false; //创建订单中
    private String orderId;
    /**
     * Indices into the car-type list picked in the selection dialog. They travel through the
     * contact picker as the "poision" extra and selectCarType marks those indices selected in a
     * fresh list, so a selection survives that round trip.
     */
    private ArrayList<Integer> poisions = new ArrayList<>();
    private AMapPresenter aMapPresenter;
    private long startTimestamp;
    /**
     * When true, getLocation stops recentering the map on location updates. A picked start or end,
     * or any camera settle after the first, sets it; goTrip and onDestroy clear it.
     */
    private boolean isChangePlace = false;
    /**
     * Comma-terminated driver ids that were busy, for example "d1,d2,", sent as banDriverId by
     * createDispatchOrder and emptied by resetMap.
     */
    private String failDriverIds = "";
    private ImageView iv_one_key_delete;
    private View tv_one_key_call;
    private ViewGroup ll_one_key_call;
    private AppCompatTextView tv_one_key_instead;
    private ViewGroup layout_one_key;
    private View centerMarker;
    private ImageView relocMarker;
    private DynamicHintView dynamicHintView;
    private OrderPresenter orderPresenter;
    private CarHailingPresenter carHailingPresenter;
    private AppCompatTextView tv_start_position;
    private AppCompatTextView tv_one_key_change_car_type;
    private AppCompatTextView tv_one_key_time;
    private AppCompatTextView etEndPos;
    private AppCompatTextView etStartPos;
    private AppCompatTextView tv_one_key_call_type;
    private AboutCarPresenter aboutCarPresenter;
    /**
     * Last reverse-geocoding result whose city was not empty; its city code is preferred over the
     * device location's code for the gaodeCity field of an order.
     */
    private RegeocodeResult startRegeocodeResult;
    private Bundle bundle;
    protected View rectangle_marker;
    protected View circle_marker;
    /**
     * Chooses which reverse-geocoding path onCameraChangeFinish takes. Picking an end sets it
     * false for one camera settle; onCameraChangeFinish sets it back to true every time.
     */
    private boolean needInverseLatLng = true;
    /**
     * City name from a picked start or from reverse geocoding. Every city lookup in this class
     * prefers it over the device location city.
     */
    private String selectCity = "";
    private LinearLayout llParams;
    private List<Marker> carPointsRecord = new ArrayList<>();
    private RxTimerUtil rxTimerUtil;
    /**
     * Route duration text such as "1小时5分", built in drawWay for the end marker.
     */
    String endMarkTime = "";
    private OneKeyCarTypeListView oneKeyCarListView;
    /**
     * Pending step run by afterProtect once recording protection is settled; set by
     * beforeCreateOrder.
     */
    Callback callback;
    private ThankFeeUtil thankFeeUtil;
    private CommonPresenter commonPresenter;
    FlightNoBottom flightNoBottom;//选填航班号
    private OrderStatusConstant.Type constantType;
    private List<CarType> currentSelectTypes;
    /**
     * Thanks fee in yuan from ThankFeeUtil, sent as the tipAmount string, for example 5.0 becomes
     * "5.0". Switching to one-key mode and goTrip set it back to 0.
     */
    private double tipAmount = 0;
    SelectAppointCarTypeView dialog_select_type;
    /**
     * Set after a time choice in getTime; cancelOrder clears it.
     */
    private boolean reseletTime = false;

    private OrderUnfinishTopView orderUnfinishTopView;
    private View vv;
    /**
     * Fence polygons built by gainRails; judgePolyContains tests a point against them.
     */
    private List<List<LatLng>> allFences;
    private RelativeLayout rl_up;
    private HashMap<String, String> feedMapParams;
    /**
     * True once drawWay has shown a route. The delayed nearby-car result in checkNearCar is
     * dropped while it is set, so the hint cannot overwrite the routed screen; cancelOrder clears
     * it.
     */
    private boolean drawWay = false;
    /**
     * Stored by getNearCar for checkNearCar, which receives it after the unfinished-order round
     * trip.
     */
    private boolean queryCarGroup = false;//查询附近车辆是否显示车型
    /**
     * True between onCameraChange and onCameraChangeFinish; while set, reverseAddress only updates
     * the start text and fences.
     */
    private boolean isMapDrag = false;
    private int count = 0;

    @BindView(R.id.layout_about)
    View layout_about;
    @BindView(R.id.onekey_TaxiView)
    CallTaxiView callTaxiView;

    @BindView(R.id.layout_taxi_thanks)
    ViewGroup layout_taxi_thanks;
    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;
    @BindView(R.id.tv_one_key_taxi_thanks)
    AppCompatTextView tv_one_key_taxi_thanks;
    @BindView(R.id.tv_onekeybtn)
    AppCompatTextView tv_onekeybtn;
    @BindView(R.id.layout_change_car)
    ViewGroup layout_change_car;
    @BindView(R.id.layout_about_chauffeur)
    AboutChauffeurView layout_about_chauffeur;
    @BindView(R.id.ll_location)
    View ll_location;

    private SecurityPresenter securityPresenter;
    /**
     * Last security records; the selection dialog is given them when it is shown.
     */
    private List<SecurityRecord> records;
    private AppUtils appUtils;
    private boolean isInitSameTime = false;
    /**
     * Details of an unfinished order filled by hasUnFinishOrder and cleared by noUnFinishOrder;
     * commandObserve and safeToUrl read them.
     */
    private String unfinishOrderId;
    private int unfinishOrderStatus;
    private int unfinishOrderType;
    /**
     * Set by activityResult so the onResume that follows a result skips one refreshData.
     */
    private boolean isActivityResult = false;

    /**
     * Creates presenters that need no view yet and keeps the saved state for gainBundle. The
     * command observer is registered with observeForever, which ties it to no lifecycle, so
     * onDestroy has to remove it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = savedInstanceState;
        orderPresenter = new OrderPresenter();
        orderPresenter.setCallback(this);
        securityPresenter = new SecurityPresenter(scrollTextView);
        appUtils = new AppUtils();
        commonPresenter = new CommonPresenter();
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
        travelPresenter = new TravelPresenter();
    }

    /**
     * Order matters here: views are bound before listeners are set, carHailingPresenter exists
     * before forPickUp sets its call type, and initMap creates aMapPresenter, which resetMap and
     * forPickUp use. constantType must be set through setConstantType before this runs because it
     * is passed to CarHailingPresenter here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_car, container, false);
        ButterKnife.bind(this, view);
        callTaxiView.setCallback(this);
        initView(view);
        carHailingPresenter = new CarHailingPresenter(this, constantType);
        aboutCarPresenter = new AboutCarPresenter(this);
        // Returning true consumes every touch on the parameter panel so it never reaches the map
        // beneath.
        llParams.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initViewListener();
        initMap(view, savedInstanceState);
        resetMap();

        forPickUp();
        if (isFromChauffeur()) {
            tv_one_key_call.setVisibility(View.GONE);
            etEndPos.setHint("请输入代驾目的地");

        }
        // Uses a fix the application already holds, so the map can center without waiting for a
        // new location update.
        if (LocationApplication.getInstance().getAMapLocation() != null) {
            getLocation(LocationApplication.getInstance().getAMapLocation());
        }
        // Created only after forPickUp and the initial locate. Fence tests before gainRails fills
        // it see an empty list and count every point as inside.
        allFences = new ArrayList<>();
        checkOneKey();
        return view;
    }

    /**
     * Casts the host to AboutCarActivity, so this fragment only works inside that activity. A
     * one-key order type switches the screen and loads the one-key car types.
     */
    private void checkOneKey() {
        if (((AboutCarActivity) getActivity()).getOrderType() == OrderStatusConstant.Type.onekeycall) {
            changeToOnkeyCall();
            getOneKeyCallCarType();
        }
    }

    /**
     * Test-emulator automation: takes two bus stations five apart from
     * LocationApplication.busLineitems, fills start and end, computes the route, and after a
     * random delay taps the dialog's confirm view. Nothing happens when the list is empty, the
     * activity is finishing or testEmulator is off.
     */
    private void createOrderByAuth(int carIndex) { //自动下单
        if (LocationApplication.busLineitems.size() > 0) {
            long random = AppUtils.random();
            if (!getActivity().isFinishing() && AppConstant.testEmulator) {
                // Wraps to station 0 when the end index would run past the list. With 12 stations
                // and carIndex 8, 8+5=13 is not below 12, so the pair becomes stations 0 and 5.
                carIndex = carIndex + 5 >= LocationApplication.busLineitems.size() ? 0 : carIndex;
                LocationApplication.busStationCount = carIndex;
                long seconds = random / 1000;
                ILog.p(seconds + "s后,从 " + LocationApplication.busLineitems.get(carIndex).getBusStationName()
                        + "开始到" + LocationApplication.busLineitems.get(carIndex + 5).getBusStationName() + "自动发单");

                Toast.makeText(getActivity(), seconds + "s后,从 " + LocationApplication.busLineitems.get(carIndex).getBusStationName()
                        + "开始到" + LocationApplication.busLineitems.get(carIndex + 5).getBusStationName() + "自动发单", Toast.LENGTH_SHORT).show();
            } else {
                return;
            }

            BusStationItem start = LocationApplication.busLineitems.get(carIndex);
            BusStationItem end = LocationApplication.busLineitems.get(carIndex + 5);
            etStartPos.setText(start.getBusStationName());
            tv_start_position.setText(start.getBusStationName());
            etEndPos.setText(end.getBusStationName());
            startLatlng = aMapPresenter.point2LatLng(start.getLatLonPoint());
            endLatlng = aMapPresenter.point2LatLng(end.getLatLonPoint());
            ILog.p("isAutoOrder 1 startLatlng " + start.getBusStationName() + " " + startLatlng.longitude + "," + startLatlng.latitude + " endLatLng " + end.getBusStationName() + " " + endLatlng.longitude + "," + endLatlng.latitude);
            calcWay();
            if (rxTimerUtil == null) {
                rxTimerUtil = new RxTimerUtil();
            }
            // Cancels any pending automatic tap before scheduling a new one, so only one timer is
            // active.
            rxTimerUtil.cancel("before start");
            rxTimerUtil.timer(random, number -> {
                ILog.p("timer getActivity().isFinishing() " + getActivity().isFinishing());
                // Checked again inside the timer because the activity may finish, or test mode may
                // be turned off, during the random delay.
                if (getActivity().isFinishing() || !AppConstant.testEmulator) {
                    return;
                }
                dialog_select_type.getClickOkView().performClick();

            });
        }
    }

    private void initView(View view) {
        orderUnfinishTopView = view.findViewById(R.id.orderUnfinishTopView);
        vv = view.findViewById(R.id.vv);
        iv_one_key_delete = view.findViewById(R.id.iv_one_key_delete);
        oneKeyCarListView = view.findViewById(R.id.selectCarListView);
        oneKeyCarListView.setCallBack(this);
        // Callbacks for the one-key car list: the rule and price links go to orderPresenter,
        // choiceCarTypes does nothing, and isOneKeyCall reports true.
        oneKeyCarListView.setCarTypeCallback(new CarTypeAdapter.CarTypeCallback() {
            @Override
            public void toCarRule(CarType carType) {
                orderPresenter.toCostRule(getActivity(), carType);
            }

            @Override
            public void toPriceDetail(CarType carType) {
                orderPresenter.toPriceDetail(getActivity(), carType.getDetailRestUrl());
            }

            @Override
            public void choiceCarTypes(List<CarType> selected) {

            }

            @Override
            public boolean isOneKeyCall() {
                return true;
            }
        });
        rl_up = view.findViewById(R.id.rl_up);

        tv_one_key_call = view.findViewById(R.id.tv_one_key_call);
        layout_one_key = view.findViewById(R.id.layout_one_key);
        // Consumes touches on the one-key panel so they do not pan the map under it.
        layout_one_key.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tv_start_position = view.findViewById(R.id.tv_one_key_start_position);
        lay_base = view.findViewById(R.id.lay_base);
        etStartPos = view.findViewById(R.id.et_start_position);
        etEndPos = view.findViewById(R.id.et_end_position);
        centerMarker = view.findViewById(R.id.iv_center_marker);
        relocMarker = view.findViewById(R.id.iv_reloc);
        llParams = view.findViewById(R.id.ll_params_options);
        circle_marker = view.findViewById(R.id.circle_marker);
        rectangle_marker = view.findViewById(R.id.rectangle_marker);
        dynamicHintView = view.findViewById(R.id.current_position);
        tv_one_key_time = view.findViewById(R.id.tv_one_key_time);
        tv_one_key_instead = view.findViewById(R.id.tv_one_key_instead);
        tv_one_key_change_car_type = view.findViewById(R.id.tv_one_key_change_car_type);
        tv_one_key_call_type = view.findViewById(R.id.tv_one_key_call_type);
        ll_one_key_call = view.findViewById(R.id.ll_one_key_call);
    }


    /**
     * Requests car types for one-key calling under the tag "TAG_ONE_KEY_CALL", which getCarTypes
     * routes to the one-key list. The city is selectCity, else the location's city, else "".
     * Without an end point the start is sent as both ends.
     */
    private void getOneKeyCallCarType() {
        String nationStr = !TextUtils.isEmpty(selectCity)
                ? selectCity : ((LocationApplication.getInstance().getAMapLocation() == null || TextUtils.isEmpty(LocationApplication.getInstance().getAMapLocation().getCity()))
                ? "" : LocationApplication.getInstance().getAMapLocation().getCity());


        if (endLatlng != null) {
            aboutCarPresenter.getCarTypes("0", "0", nationStr, System.currentTimeMillis(), "0", startLatlng.latitude, startLatlng.longitude
                    , endLatlng.latitude, endLatlng.longitude, "TAG_ONE_KEY_CALL");
        } else {
            // Falls back to the position the host activity kept from before; with none the request
            // is skipped.
            if (startLatlng == null) {
                startLatlng = ((AboutCarActivity) getActivity()).gainBeforeLatLng();
            }
            if (startLatlng == null) {
                return;
            }
            aboutCarPresenter.getCarTypes("0", "0", nationStr, System.currentTimeMillis(), "0", startLatlng.latitude, startLatlng.longitude
                    , startLatlng.latitude, startLatlng.longitude, "TAG_ONE_KEY_CALL");
        }
    }

    /**
     * All these views share onClick, which tells them apart by identity or id.
     */
    private void initViewListener() {


        iv_one_key_delete.setOnClickListener(this);
        tv_one_key_call.setOnClickListener(this);
        tv_start_position.setOnClickListener(this);
        tv_one_key_time.setOnClickListener(this);
        tv_one_key_change_car_type.setOnClickListener(this);
        tv_one_key_instead.setOnClickListener(this);
        ll_one_key_call.setOnClickListener(this);
        relocMarker.setOnClickListener(this);
        etStartPos.setOnClickListener(this);
        etEndPos.setOnClickListener(this);
        layout_taxi_thanks.setOnClickListener(this);
    }

    /**
     * Starts the push client only when it is not already open; refreshData calls this on every
     * refresh.
     */
    private void initMsgClient() {//长链接服务
        if (!PushClient.isOpen()) {
            PushClient.start(); //推送服务
            LocationApplication.isClientStart = true;
        }
    }

    public boolean isChangePlace() {
        return isChangePlace;
    }

    /**
     * Does not query cars directly. It runs the unfinished-order check with
     * UN_Finish_TAG_NEAR_CAR, and isHavUnFinishOrder calls checkNearCar for that tag whatever the
     * order status. The tag argument is only logged.
     */
    private void getNearCar(String tag, boolean queryNearCarByGroup) {//查询附近车辆
        ILog.p("getNearCar tag " + tag);
        queryCarGroup = queryNearCarByGroup;
        orderPresenter.checkUnFinishOrder(UN_Finish_TAG_NEAR_CAR);
    }

    /**
     * Chain for the pickup hint: fence test, reverse geocoding of the start, nearby-car query,
     * then a main-thread update. It stops when there is no start, no city, a stage other than
     * STATE_SELECT, or a start outside the fences.
     */
    private void checkNearCar(boolean nearByGroup) {
        if (startLatlng == null) return;
        String nationStr = !TextUtils.isEmpty(selectCity)
                ? selectCity : (TextUtils.isEmpty(LocationApplication.getInstance().getAMapLocation().getCity())
                ? "" : LocationApplication.getInstance().getAMapLocation().getCity());
        ILog.p("getNearCar  selectCity " + selectCity + " city " + LocationApplication.getInstance().getAMapLocation().getCity() + " nationStr " + nationStr);
        if (TextUtils.isEmpty(nationStr)) {
            return;
        }
        if (state == STATE_SELECT) {
            if (!judgePolyContains(startLatlng)) {
                dynamicHintView.setIsOut();
                return;
            } else {
                aMapPresenter.inverseLatLng("checkNearCar", startLatlng, new InverseLatlngUtil.Callback() {
                    @Override
                    public void reverseAddress(String address, List<PoiItem> poiItems, LatLng latLng, RegeocodeResult result) {
                        aMapPresenter.showNearCars(new int[]{0}, address, startLatlng, new AMapPresenter.NearCarCallBack() {
                            @Override
                            public void getNearCarResult(NearCarResult nearCarResult) {

                                // The hint is updated through the main looper, so views are
                                // touched on the main thread whatever thread delivers the car
                                // result.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ILog.p("drawWay " + drawWay);
                                        if (drawWay) {
                                            return;
                                        }
                                        startRegeocodeResult = result;
                                        // The nearest vehicle is read only when at least one
                                        // vehicle came back. With three cars and the nearest four
                                        // minutes away, setNearCarTip gets (null, start, 3, 4);
                                        // with none it gets 0 and -1.
                                        NearestVehicleInfo nearestVehicleInfo = nearCarResult != null && nearCarResult.getVehicles() != null && nearCarResult.getVehicles().size() > 0 ? nearCarResult.getNearestVehicleInfo() : null;
                                        // Tested again because gainRails may have replaced the
                                        // fences while the lookups were running.
                                        if (judgePolyContains(startLatlng)) {
                                            setNearCarTip(null, startLatlng, nearCarResult != null && nearCarResult.getVehicles() != null && nearCarResult.getVehicles().size() > 0 ? nearCarResult.getVehicles().size() : 0, nearestVehicleInfo != null ? nearestVehicleInfo.getTime() : -1);
                                        } else {
                                            dynamicHintView.setIsOut();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * The presenter is given the fragment lifecycle and this fragment as its callback, so camera,
     * location and geocoding events arrive in the overrides below.
     */
    private void initMap(View view, Bundle savedInstanceState) {
        mMapView = view.findViewById(R.id.about_bmapView);
        aMapPresenter = new AMapPresenter(mMapView, getLifecycle(), true, this, null);
        aMapPresenter.initCenterMark(centerMarker, dynamicHintView);
        if (LocationApplication.getInstance().getAMapLocation() != null) {
            aMapPresenter.toPosition(new LatLng(LocationApplication.getInstance().getAMapLocation().getLatitude(), LocationApplication.getInstance().getAMapLocation().getLongitude()), true, "AboutCarFragment_initmap");
        }
        initSameTime();
    }

    /**
     * isInitSameTime keeps the route manager, recommendation and nearby-car setup to one run for
     * each time the flag is false.
     */
    private void initSameTime() { //加载地图时执行，只执行一次
        if (!isInitSameTime) {
            isInitSameTime = true;
            aMapPresenter.initRouteManager(-1, null);
            aMapPresenter.initRecommend(true);
            aMapPresenter.initNearCar();
        }
    }


    /**
     * False when detached; otherwise true only when the intent's "type" extra is the chauffeur
     * type.
     */
    private boolean isFromChauffeur() {
        return getActivity() != null && (OrderStatusConstant.Type) getActivity().getIntent().getSerializableExtra("type") == OrderStatusConstant.Type.chauffeur;
    }


    /**
     * Pickup flow for airport or station transfers, marked by a true "pick-up" extra on the host
     * intent.
     */
    private boolean isFromFeed() {
        Intent intent = getActivity().getIntent();
        return intent.hasExtra("pick-up") && intent.getExtras().getBoolean("pick-up");
    }

    /**
     * Adds the current-location mark, then, except in the pickup flow, records the fix. Only the
     * first fix after has_locate is cleared moves the camera: to the host's earlier position,
     * reverse-geocoded with this fragment as callback, or else to the device position.
     */
    private void locate(LocationBean location) {
        aMapPresenter.addCurrentLocationMark();
        if (isFromFeed()) { //如果从接机过来的
            return;
        }
        if (location != null) {
            locationLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            centerAddress = location.getDistrict();
            // Strips "中国" and the location city from the district, so "中国" + city + "某区" leaves
            // "某区".
            if (centerAddress.startsWith("中国")) centerAddress = centerAddress.replace("中国", "");
            centerAddress = centerAddress.replace(LocationApplication.getInstance().getAMapLocation().getCity(), "");
            if (!has_locate) {
                has_locate = true;
                if (((AboutCarActivity) getActivity()).gainBeforeLatLng() != null) {
                    LatLng latLng = ((AboutCarActivity) getActivity()).gainBeforeLatLng();
                    startLatlng = latLng;
                    aMapPresenter.toPosition(latLng, true, "locate");
                    aMapPresenter.inverseLatLng("first time gainBeforeLatLng ", latLng, AboutCarFragment.this);
                } else {
                    aMapPresenter.toPosition(locationLatlng, true, "locate");
                }
            }

        }
    }

    /**
     * Automatic ordering follows the emulator test switch.
     */
    private boolean isAutoOrder() {
        return AppConstant.testEmulator;
    }

    /**
     * Skips one refresh right after activityResult, because that result path already set up the
     * screen; the flag is consumed here either way.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!isActivityResult) {
            refreshData();

        }
        isActivityResult = false;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        has_locate = false;
        if (rxTimerUtil != null) {
            rxTimerUtil.cancel("destory view");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        has_locate = false;
    }


    /**
     * Returns to the pickup stage, shows the last known district as the start, and recenters. In
     * auto-order mode startLatlng is kept so the stations set by createOrderByAuth stay in place.
     */
    private void resetMap() {
        failDriverIds = "";
        state = STATE_SELECT;
        ILog.p("resetMap state = STATE_SELECT");
        aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
        if (centerAddress != null && locationLatlng != null) {
            setStartAddress(centerAddress, "resetMap", true);
            if (!isAutoOrder()) {
                startLatlng = locationLatlng;
            }
            if (startLatlng != null) {
                aMapPresenter.toPosition(startLatlng, true, "resetMap");
            }
            dynamicHintView.setCurrentaddresstext(centerAddress);
        }
        hideAllView("resetMap");
        llParams.setVisibility(View.VISIBLE);
        etEndPos.setText("");
    }

    /**
     * Switches to one-key calling: clears the route without recentering, shows the one-key panel,
     * resets the thanks fee and its label, and hides the parameter panel. The host activity is
     * told before refreshData runs.
     */
    private void changeToOnkeyCall() {
        removeRoute(false);
        carHailingPresenter.clickOneKey(true);
        tv_one_key_call.setVisibility(View.GONE);
        layout_one_key.setVisibility(View.VISIBLE);
        layout_change_car.setVisibility(View.VISIBLE);
        layout_taxi_thanks.setVisibility(View.GONE);
        callTaxiView.setVisibility(View.GONE);
        layout_about.setVisibility(View.VISIBLE);

        tipAmount = 0;
        tv_one_key_taxi_thanks.setText("感谢费");

        llParams.setVisibility(View.GONE);
        ((AboutCarActivity) getActivity()).changeToOneKey();
        refreshData();
    }


    /**
     * An empty or null name clears the label and hides the delete icon; any other name shows both.
     */
    public void setCallAnother(String name) {
        if (name == null || name.equals("")) {
            tv_one_key_instead.setText("");
            iv_one_key_delete.setVisibility(View.GONE);
        } else {
            tv_one_key_instead.setText(name);
            iv_one_key_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Most branches only start orderPresenter.checkUnFinishOrder with a tag; the real action
     * happens in isHavUnFinishOrder once no unpaid or unfinished order blocks it.
     */
    @Override
    public void onClick(View v) {
        // A null car-type list gives a data-error toast; an empty list in one-key mode means the
        // service is not open in this city.
        if (v == ll_one_key_call) {
            if (aboutCarPresenter.getCarTypes() != null) {
                if (carHailingPresenter.isClickOneKeyCall() && aboutCarPresenter.getCarTypes().size() == 0) {
                    ToastHelper.showToast("该城市暂未开通此服务");
                } else {
                    orderPresenter.checkUnFinishOrder("UN_FINISH_TAG_ONE_KEY_CREATE_ORDER");
                }
            } else {
                ToastHelper.showToast("数据异常");
            }

        } else if (v == tv_one_key_call) {
            // Switches to one-key calling and immediately asks for its car types.
            changeToOnkeyCall();
            getOneKeyCallCarType();
        } else if (v.getId() == R.id.tv_one_key_change_car_type) {
            if (aboutCarPresenter.getCarTypes() == null) {
                ToastHelper.showToast("数据异常");
            } else if (aboutCarPresenter.getCarTypes().size() == 0) {
                ToastHelper.showToast("该城市暂未开通此服务");
            } else {
                oneKeyCarListView.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.iv_one_key_delete) {
            setCallAnother("");
        } else if (v.getId() == R.id.tv_one_key_instead) {
            toCallOther();
        } else if (v.getId() == R.id.tv_one_key_time) {
            orderPresenter.checkUnFinishOrder("UN_FINISH_TAG_SELECT_TIME");
        } else if (v.getId() == R.id.iv_reloc) {
            returnCurrentPotion(false, "iv_reloc");
        } else if (v.getId() == R.id.et_start_position || v.getId() == R.id.tv_one_key_start_position) {
            // The chosen request code is stored so isHavUnFinishOrder later opens the position
            // picker with it and with type 1 for the end, 0 for the start.
            current_to_pos_code = REQUEST_CODE_START;
            orderPresenter.checkUnFinishOrder("UN_FINISH_TAG_SELECT_POSITION");
        } else if (v.getId() == R.id.et_end_position) {
            current_to_pos_code = REQUEST_CODE_END;
            orderPresenter.checkUnFinishOrder("UN_FINISH_TAG_SELECT_POSITION");

        } else if (v.getId() == R.id.layout_taxi_thanks) {
            // Built once and reused. Its callback stores the fee and shows the plain label for 0,
            // or the formatted amount followed by 元 otherwise.
            if (thankFeeUtil == null) {
                thankFeeUtil = new ThankFeeUtil(getActivity(), (String str, BigDecimal fee) -> {
                    tipAmount = fee.doubleValue();
                    if (tipAmount == 0) {
                        tv_one_key_taxi_thanks.setText("感谢费");
                    } else {
                        tv_one_key_taxi_thanks.setText(AppUtils.formatMoney(fee.doubleValue()) + "元");
                    }
                });
            }
            thankFeeUtil.addThankFee();
        }
    }

    /**
     * Does nothing until a location fix exists. Outside auto-order mode the start becomes the
     * device position; auto-attach is switched off before the camera moves, and move is passed to
     * toPosition.
     */
    private void returnCurrentPotion(boolean move, String tag) {
        ILog.p("returnCurrent postion " + tag + " " + (locationLatlng != null ? (locationLatlng.longitude + "," + locationLatlng.latitude) : " null " + startLatlng));
        if (locationLatlng != null) {
            if (!isAutoOrder()) {
                startLatlng = locationLatlng;
            }
            aMapPresenter.unableAutoAttch();
            aMapPresenter.toPosition(locationLatlng, move, "returnCurrentPotion");
        }
    }

    /**
     * Chauffeur mode only: hides the pickup controls, resets and shows the chauffeur panel and
     * wires its callbacks. The call button creates a dispatch or normal order through
     * beforeCreateOrder, reading the start and end from the text fields.
     */
    private void forChauffeur() {
        if (isFromChauffeur()) {
            ll_location.setVisibility(View.GONE);
            llParams.setVisibility(View.GONE);
            layout_one_key.setVisibility(View.GONE);
            tv_one_key_call.setVisibility(View.GONE);
            layout_about_chauffeur.resetOrder();
            layout_about_chauffeur.setVisibility(View.VISIBLE);
            layout_about_chauffeur.setCallback(new AboutChauffeurView.Callback() {
                @Override
                public void clickChauffeurTime() {
                    orderPresenter.checkUnFinishOrder("UN_FINISH_TAG_SELECT_TIME");
                }

                @Override
                public void clickChauffeurInstead() {
                    toCallOther();
                }

                @Override
                public void chauffeurCall(boolean isDispatchType2) {
                    if (isDispatchType2) {
                        beforeCreateOrder(new Callback() {
                            @Override
                            public void gainStartEnd(String start, String end) {
                                createDispatchOrder(AppUtils.getTextTrim(tv_start_position), AppUtils.getTextTrim(etEndPos));
                            }
                        });
                    } else {
                        beforeCreateOrder(new Callback() {
                            @Override
                            public void gainStartEnd(String start, String end) {
                                createOrder(AppUtils.getTextTrim(tv_start_position), AppUtils.getTextTrim(etEndPos));
                            }
                        });
                    }

                }

                @Override
                public void toCostRule(DJEstimateCostBean djEstimateCostBean) {
                    Intent intentRule = new Intent(getActivity(), CommonCostRulesActivity.class);
                    intentRule.putExtra("TYPE", 3);
                    intentRule.putExtra("restUrl", djEstimateCostBean.getData().getRestUrl());
                    startActivity(intentRule);
                }
            });
        }
    }

    /**
     * Pickup flow: reads the parameter map from the intent, sets the city, chooses call type 4 for
     * "air" and 5 otherwise, sets both ends from its coordinate strings and computes the route.
     * Returns true only when this flow applies.
     */
    private boolean forPickUp() {
        if (isFromFeed()) {//如果从接机过来的
            Intent intent = getActivity().getIntent();
            hideAllView("forPickUp");

            feedMapParams = (HashMap<String, String>) intent.getSerializableExtra("pick-up-params");//所有的参数
            selectCity = feedMapParams.get("nationName");
            ILog.p("forPickUp selectCity  " + selectCity);
            carHailingPresenter.setCallType(intent.getStringExtra("feed-up-type").equals("air") ? 4 : 5);
            double ffStartLat = Double.parseDouble(feedMapParams.get("start_poinit_location_lat"));
            double ffStartLng = Double.parseDouble(feedMapParams.get("start_poinit_location_lon"));
            double ffEndLat = Double.parseDouble(feedMapParams.get("end_point_location_lat"));
            double ffEndLng = Double.parseDouble(feedMapParams.get("end_point_location_lon"));
            startLatlng = new LatLng(ffStartLat, ffStartLng);
            endLatlng = new LatLng(ffEndLat, ffEndLng);
            etStartPos.setText(feedMapParams.get("start_poinit"));
            etEndPos.setText(feedMapParams.get("end_point"));
            calcWay();
            return true;
        }
        return false;
    }

    /**
     * Results reach this public method instead of onActivityResult. isActivityResult makes the
     * next onResume skip its refresh. Every branch runs inside one try, and any exception is only
     * printed.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
        ILog.p("requestCode " + requestCode + " resultCode " + resultCode);
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            try {
                isActivityResult = true;
                if (requestCode == GO_TRIP) {
                    returnCurrentPotion(false, "GO_TRIP return ");
                    refreshData();
                } else if (requestCode == REQUEST_CODE_RECORD_AUTHORIZE) {
                    // Recording-protection screen returned, so the pending order step stored by
                    // beforeCreateOrder runs.
                    afterProtect();
                } else if (requestCode == REQUEST_CODE_START) {
                    // Picked start: the next camera settle reverse-geocodes again, and
                    // tempStartPosFF keeps the picked name so setStartAddress shows it instead of
                    // a nearby place name. With either field empty the camera is moved back to
                    // pick; with both filled the route is recomputed.
                    if (data != null && data.getExtras() != null) {
                        needInverseLatLng = true;
                        isChangePlace = true;
                        Bundle bundle = data.getExtras();
                        tempStartPosFF = bundle.getString("position");
                        selectCity = data.getExtras().getString("city");
                        ILog.p("REQUEST_CODE_START selectCity " + selectCity);
                        startLatlng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                        dynamicHintView.setCurrentaddresstext(tempStartPosFF);
                        if (!carHailingPresenter.isClickOneKeyCall()) {
                            if (etStartPos.getText().toString().equals("") || etEndPos.getText().toString().equals("")) {
                                reSelectStart();
                            } else {
                                calcWay();
                            }
                        } else {
                            // In one-key mode only the camera moves; onCameraChangeFinish then
                            // reloads one-key car types for the new spot.
                            aMapPresenter.toPosition(startLatlng, true, "REQUEST_CODE_START");
                        }
                    }

                } else if (requestCode == REQUEST_CODE_END) {
                    // Picked end: needInverseLatLng false sends the next camera settle down the
                    // lighter geocoding path. The route is computed only when both fields have
                    // text.
                    if (data != null && data.getExtras() != null) {
                        isChangePlace = true;
                        needInverseLatLng = false;
                        endLatlng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                        String ends = data.getExtras().getString("position");
                        etEndPos.setText(ends);
                        if (!(etStartPos.getText().toString().equals("")) && !(etEndPos.getText().toString().equals(""))) {
                            calcWay();//如果输入为空，则不算路径
                        }

                    }

                } else if (REQUEST_CODE_CANCEL == requestCode) {//取消原因
                    // Sends the chosen cancel reason with the user's name, phone and addresses
                    // over the push client.
                    if (data != null && data.getExtras() != null) {
                        OrderCancelMsg cancelMsg = new OrderCancelMsg();
                        cancelMsg.setReason(data.getExtras().getString("reason"));
                        cancelMsg.setCu_phone(LocationApplication.username);
                        cancelMsg.setNickname(LocationApplication.nickname);
                        cancelMsg.setStartAdd(etStartPos.getText().toString());
                        cancelMsg.setEndAdd(etEndPos.getText().toString());
                        cancelMsg.setTime(System.currentTimeMillis());
                        PushClient.orderCancel(cancelMsg);
                    }
                } else if (REQUEST_CODE_CALL_IMMEDIATE == requestCode) {
                    // Reads the busy driver's id from the host intent, adds it to failDriverIds
                    // and offers a resend; declining resets the map and switches the host back.
                    if (getActivity().getIntent().getIntExtra("SetFlg", 0) == 0 && getActivity().getIntent().getStringExtra("failDriverId") != null) {
                        hideAllView("activityResult");
                        failDriverIds = failDriverIds + getActivity().getIntent().getStringExtra("failDriverId") + ",";
                        new CustomDialog(getContext()).builder(true).setBottomTitle("订单提示", "司机当前正忙，是否重新发单").setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                searchCar();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resetMap();
                                ((AboutCarActivity) getActivity()).changeToAbout();
                            }
                        }).show();
                    }
                } else if (requestCode == 9999) { //通讯录
                    // Picks label text from the contact: the name when present, otherwise the
                    // number; with both empty it stays "". Name "" with number "138" gives "138".
                    // The label goes to the chauffeur panel, the one-key label, or the dialog,
                    // which also gets back the carried positions.
                    String time = "";
                    if (data != null) {
                        String name = data.getStringExtra("name") != null ? data.getStringExtra("name") : "";
                        String number = data.getStringExtra("number") != null ? data.getStringExtra("number") : "";
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) { // 名字和号码都不为空
                            time = name;
                        } else if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) { //名字空号码不为空
                            time = number;
                        } else if (TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)) { //号码空名字不为空
                            time = name;
                        }
                        if (isFromChauffeur()) {
                            layout_about_chauffeur.setCallAnother(time);
                        } else if (carHailingPresenter.isClickOneKeyCall()) {
                            setCallAnother(time);
                        } else if (carHailingPresenter.isTaxi()) {
                            setCallAnother(time);
                        } else {
                            if (dialog_select_type != null) {
                                dialog_select_type.setCallAnother(time);
                                if (data.hasExtra("poision")) {
                                    poisions = data.getIntegerArrayListExtra("poision");
                                    ILog.p("卡机的poisions " + poisions);
                                }
                            }

                        }
                        // Kept with the raw extras; later order builders read its number and name
                        // for the substitution fields.
                        select_user_number = new Numbers(data.getStringExtra("name"), data.getStringExtra("number"));
                        ILog.p("I get " + select_user_number.getName() + " " + select_user_number.getNumber());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the center pin and moves to the start so the user can adjust it.
     */
    private void reSelectStart() {
        aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
        aMapPresenter.toPosition(startLatlng, true, "reSelectStart");
    }

    /**
     * Hides the parameter and one-key panels. Except when called from selectCarType, it also
     * removes both route markers and clears the map, since that path is about to show a route with
     * its dialog.
     */
    private void hideAllView(String from) {
        llParams.setVisibility(View.GONE);
        if (!from.equals("selectCarType")) {
            if (aboutCarFragment_add_end_point != null) {
                aboutCarFragment_add_end_point.remove();
            }
            if (aboutCarFragment_add_start_point != null) {
                aboutCarFragment_add_start_point.remove();
            }
            aMapPresenter.clearMap("hideAllView " + from);
        }
        layout_one_key.setVisibility(View.GONE);
    }

    /**
     * Reapplies saved positions onto a freshly loaded list; a position beyond the list size would
     * throw. Only with both fields filled does it show the taxi panel or the selection dialog.
     * isInstead is true when positions were restored, so setSelectCarType skips its default
     * choice.
     */
    private void selectCarType(List<CarType> carTypes) {
        if (dialog_select_type != null && dialog_select_type.isShow()) {
            poisions = dialog_select_type.getSelectCarTypePoisions();
            LogUtils.d("poision--------0-------poision=" + poisions.toString());
        }
        if (carTypes != null && carTypes.size() > 0) {
            for (int i = 0; i < poisions.size(); i++) {
                int pos = poisions.get(i);
                LogUtils.d("poision-------1--------poision=" + pos + "  carTypes.get(pos) " + carTypes.get(pos).isIs_selected());
                carTypes.get(pos).setIs_selected(true);
            }
        }
        if (!(etStartPos.getText().toString().equals("")) && !(etEndPos.getText().toString().equals(""))) {
            hideAllView("selectCarType");
            if (carHailingPresenter.isTaxi()) {
                changeToTaxi();
                callTaxiView.updateData(carTypes);
            } else {
                setSelectCarType(carTypes, poisions.size() > 0);
            }

        }
    }

    /**
     * City for car-type requests: selectCity, else the location city, else the cached home city
     * with 市 appended. A cached "A" becomes "A市" and "A市" stays as it is; all empty gives "".
     */
    private String gainNationName() {
        String nationStr = !TextUtils.isEmpty(selectCity)
                ? selectCity : (!TextUtils.isEmpty(LocationApplication.getInstance().getAMapLocation().getCity())
                ? LocationApplication.getInstance().getAMapLocation().getCity()
                : (!TextUtils.isEmpty(AppCache.getStringData("KEY_HOME_CITY", ""))
                    ? (AppCache.getStringData("KEY_HOME_CITY", "").endsWith("市") ? AppCache.getStringData("KEY_HOME_CITY", "")
                        : AppCache.getStringData("KEY_HOME_CITY", "") + "市") : ""));
        return nationStr;
    }

    /**
     * Moves to STATE_CONFIRM and requests car types under "TAG_NORMAL" with order type2 "6" in
     * chauffeur mode; getCarTypes then shows the selection and draws the route.
     */
    private void calcWay() {
        state = STATE_CONFIRM;
        ILog.p("calcWay state = STATE_CONFIRM");
        aboutCarPresenter.getCarTypes("0", "0", gainNationName(), carHailingPresenter.getTime(),
                isFromChauffeur() ? "6" : carHailingPresenter.getType2Param(), startLatlng.latitude, startLatlng.longitude
                , endLatlng.latitude, endLatlng.longitude, "TAG_NORMAL");
    }

    /**
     * An appointment with "now" still selected shows a toast instead of ordering. Immediate calls
     * go through createDispatchOrder and all other types through createOrder, both after recording
     * protection.
     */
    private void searchCar() {
        state = STATE_SEARCH;
        ILog.p("state = STATE_SEARCH");
        if (carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_APPOINTMENT && carHailingPresenter.isSelectNow()) {
            ToastHelper.showToast(getString(R.string.select_time));
            return;
        }
        if (carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {
            beforeCreateOrder(new Callback() {
                @Override
                public void gainStartEnd(String start, String end) {
                    createDispatchOrder(start, end);
                }
            });

        } else {
            beforeCreateOrder(new Callback() {
                @Override
                public void gainStartEnd(String start, String end) {
                    createOrder(start, end);
                }
            });
        }

    }


    /**
     * Only the count and the minutes are used. With cars and the pin stage the hint shows the
     * minutes; in other stages a car count leaves the hint unchanged; with no cars it shows -1,
     * meaning no car. In chauffeur mode the hint adds a departure label.
     */
    private void setNearCarTip(LatLng nearestCarLatLng, LatLng center, int vehicles, int min) {
        ILog.p("thread~~~  " + Thread.currentThread());
        String target = "";
        if (isFromChauffeur()) {
            target = "从这里出发";
        }
        if (vehicles > 0) {
            if (state == STATE_SELECT) {
                dynamicHintView.setTime(min, target);
            }
        } else {
            dynamicHintView.setTime(-1, target);
        }
    }

    /**
     * Removes every stored marker from the map; the list itself is left as it is.
     */
    private void removeRecordCarPoints() {
        for (Marker marker : carPointsRecord) {
            marker.remove();
        }
    }

    /**
     * Stores the records and passes them to an open selection dialog. Loading is dismissed here
     * only outside one-key and pickup modes. Non-empty records start the scroll text, whose items
     * open safeToUrl.
     */
    @Override
    public void gainSecurityRecords(List<SecurityRecord> records) {
        ILog.p("records " + records + " !carHailingPresenter.isClickOneKeyCall() " + !carHailingPresenter.isClickOneKeyCall() + " !isFromFeed() " + !isFromFeed());
        this.records = records;
        if (dialog_select_type != null && dialog_select_type.isShow()) {
            dialog_select_type.gainSecurityRecords(records);
        }
        if (!carHailingPresenter.isClickOneKeyCall() && !isFromFeed()) {
            appUtils.dismissLoading();
        }
        if (records != null && records.size() > 0) {
            scrollTextView.startScroll(records, AboutCarFragment.this::safeToUrl);
        } else {
            scrollTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The flight dialog is built once; its confirm copies the number into the selection dialog.
     * The entry text is set on each call, but the dialog is shown only while the activity is
     * alive.
     */
    @Override
    public void showAirNoInput(String entry) {
        if (flightNoBottom == null) {
            flightNoBottom = new FlightNoBottom(getActivity());
            flightNoBottom.builder(true).setTitle("航班号").setNegativeButton("", view -> flightNoBottom.dismiss()).setPositiveButton("确定", view -> {
                dialog_select_type.setFlightNoStr(flightNoBottom.getNo());
                flightNoBottom.dismiss();
            });
        }
        flightNoBottom.setNoStr(entry);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        flightNoBottom.show();
    }

    /**
     * Must be called before onCreateView, which passes the value to CarHailingPresenter.
     */
    public void setConstantType(OrderStatusConstant.Type constantType) {
        this.constantType = constantType;
    }

    @Override
    public void toCoastRule(CarType carType) {
        orderPresenter.toCostRule(getActivity(), carType);
    }

    /**
     * Chooses the start text: the given text when isCity; else a recommended spot's title, which
     * is also registered with commonPresenter; else, with a geocoded address, a picked name (used
     * once and cleared), then the first nearby place title, then the given text; else the given
     * text. Recommendation info is reset afterwards.
     */
    private void setStartAddress(String suprise, String tag, boolean isCity) {
        if (isCity) {
            ILog.p("tag " + tag + " start address 我反解析: " + suprise);
            tv_start_position.setText(suprise);
            etStartPos.setText(suprise);
        } else if (aMapPresenter.getmRecommendSpotInfo() != null) {
            ILog.p("tag " + tag + " start address 推荐地点解析 " + aMapPresenter.getmRecommendSpotInfo().getTitle());
            tv_start_position.setText(aMapPresenter.getmRecommendSpotInfo().getTitle());
            etStartPos.setText(aMapPresenter.getmRecommendSpotInfo().getTitle());
            commonPresenter.setRecommendSpot(aMapPresenter.getmRecommendSpotInfo(), aMapPresenter.getInverseLatlngUtil(), "");
        } else if (aMapPresenter.getmRegeocodeAddress() != null) {
            if (!TextUtils.isEmpty(tempStartPosFF)) {
                ILog.p("tag " + tag + " start address 用户选择的地点直接非解析 " + tempStartPosFF);
                tv_start_position.setText(tempStartPosFF);
                etStartPos.setText(tempStartPosFF);
                tempStartPosFF = "";
            } else if (aMapPresenter.getmRegeocodeAddress().getPois() != null && aMapPresenter.getmRegeocodeAddress().getPois().size() > 0) {
                ILog.p("tag " + tag + " start address 推荐上车地点反解析 " + ((PoiItem) aMapPresenter.getmRegeocodeAddress().getPois().get(0)).getTitle());
                tv_start_position.setText(((PoiItem) aMapPresenter.getmRegeocodeAddress().getPois().get(0)).getTitle());
                etStartPos.setText(((PoiItem) aMapPresenter.getmRegeocodeAddress().getPois().get(0)).getTitle());
            } else {
                ILog.p("tag " + tag + " start address 我反解析0 " + suprise);
                tv_start_position.setText(suprise);
                etStartPos.setText(suprise);

            }
        } else {
            ILog.p("tag " + tag + " start address 我反解析 " + suprise);
            tv_start_position.setText(suprise);
            etStartPos.setText(suprise);
        }
        aMapPresenter.resetRecommendInfo();
    }

    /**
     * Shows "现在出发" or the chosen time on the chauffeur panel, the one-key or taxi label, or the
     * selection dialog, then asks for car types again with the new time so prices match. The tag
     * follows the current mode.
     */
    @Override
    public void getTime(String timeString, boolean isNow) {
        if (isNow) {
            if (isFromChauffeur()) {
                layout_about_chauffeur.setTime("现在出发");
            } else {
                if (carHailingPresenter.isClickOneKeyCall() || carHailingPresenter.isTaxi()) {
                    tv_one_key_time.setText("现在出发");
                } else {
                    dialog_select_type.setTime("现在出发", true);
                }
            }

        } else {
            if (isFromChauffeur()) {
                layout_about_chauffeur.setTime(timeString);
            } else {
                if (carHailingPresenter.isClickOneKeyCall() || carHailingPresenter.isTaxi()) {
                    tv_one_key_time.setText(timeString);
                } else {
                    if (carHailingPresenter.isTaxi()) {
                        tv_one_key_time.setText(timeString);
                    } else {
                        dialog_select_type.setTime(timeString, true);
                    }
                }
            }
        }
        reseletTime = true;
        if (((AboutCarActivity) getActivity()).getOrderType() == OrderStatusConstant.Type.onekeycall) {//一键用车时终点同起点
            endLatlng = startLatlng;
        }
        String tag = "TAG_NORMAL";
        if (carHailingPresenter.isClickOneKeyCall()) {
            tag = "TAG_ONE_KEY_CALL";
        }
        aboutCarPresenter.getCarTypes("0", "0", gainNationName(), carHailingPresenter.getTime(),
                isFromChauffeur() ? "6" : carHailingPresenter.getType2Param(), startLatlng.latitude, startLatlng.longitude, endLatlng.latitude, endLatlng.longitude, tag);
    }

    @Override
    public void sureType(List<CarType> carTypes) {
        updateBtnShowType(carTypes, tv_one_key_call_type);
    }

    /**
     * The push client is started even before the attachment check. The unfinished-order banner is
     * checked only while the selection dialog is hidden; nearby cars are asked for only in the pin
     * stage with a known start.
     */
    public void refreshData() {
        initMsgClient();
        if (!isAdded()) return;
        if (dialog_select_type == null || !dialog_select_type.isShow()) {
            count++;
            orderUnfinishTopView.checkOrder(OrderUnfinishTopView.TYPE.ALL_ABOUT, this);
        }
        count++;
        orderPresenter.checkOrder("about car refreshData");
        count++;
        securityPresenter.getSecurityList("driver", 2, AboutCarFragment.this::gainSecurityRecords);
        if (state == STATE_SELECT && startLatlng != null) {
            count++;
            getNearCar("refreshData startLatlng " + startLatlng.longitude + "," + startLatlng.latitude, false);
        }
    }

    /**
     * Stores the order id from the unfinished-order banner and opens its trip screen.
     */
    @Override
    public void toTravelPage(String orderId) {
        this.orderId = orderId;
        goTrip();
    }

    /**
     * Stops the safety tip, forgets the camera history so the next first settle counts as initial,
     * and removes the forever observer added in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        securityPresenter.stopSafeTip();
        tempMapStatus = null;
        isChangePlace = false;
        CommandModel.getInstance().getCommand().removeObserver(commandObserve);
        if (orderUnfinishTopView != null) {
            orderUnfinishTopView.destroy();
        }
    }

    /**
     * Ignored while a trip screen is open. On "insertPolice" it reports the unfinished order
     * through the inter or regular call, chosen by commonPresenter.isInter on the order type.
     */
    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String command) {
            ILog.p("insertPolice onChanged " + command);
            if (AppManager.getAppManager().has(TravelActivity2_3.class)) {
                return;
            }
            if (command.equals("insertPolice")) {
                if (commonPresenter.isInter(unfinishOrderType)) {
                    commonPresenter.insertPoliceInter(unfinishOrderId);
                } else {
                    commonPresenter.insertPolice(unfinishOrderId);
                }
            }
        }
    };

    /**
     * Clears the stored unfinished order so share and alarm options in safeToUrl use status 0 and
     * type 0.
     */
    @Override
    public void noUnFinishOrder() {
        unfinishOrderId = "";
        unfinishOrderStatus = 0;
        unfinishOrderType = 0;
    }

    @Override
    public void hasUnFinishOrder(String unfinishOrderId, int status, int type) {
        this.unfinishOrderId = unfinishOrderId;
        this.unfinishOrderStatus = status;
        this.unfinishOrderType = type;
    }

    /**
     * 0 gives "100米", under 1000 the metres, otherwise whole kilometres by integer division: 850
     * gives "850米" and 2500 gives "2公里".
     */
    public static String getDistance(int distance) {
        String sp = "100米";
        if (distance == 0) sp = "100米";
        else if (distance < 1000) sp = distance + "米";
        else sp = (distance / 1000) + "公里";
        return sp;
    }

    /**
     * 0 gives "20秒", under 60 the seconds, otherwise whole minutes by integer division, also past
     * an hour: 45 gives "45秒" and 3700 gives "61分".
     */
    public static String getDuration(int time) {
        String dt = "20秒";
        if (time == 0) dt = "20秒";
        else if (time < 60) dt = time + "秒";
        else if (time < 3600) dt = Math.round(time / 60) + "分";
        else dt = Math.round(time / 60) + "分";
        return dt;
    }

    /**
     * optString yields "" when the data object has no orderId.
     */
    final void getOrderSucess(JSONObject json) {
        orderId = json.optString("orderId");
        goTrip();
    }

    /**
     * Clears per-order choices, starts the trip screen through the host for GO_TRIP, then runs
     * cancelOrder to return this screen to the pickup stage. In the pickup flow the host activity
     * is closed.
     */
    private void goTrip() {
        poisions = new ArrayList<>();//清空选择的车型
        isChangePlace = false;
        tipAmount = 0;
        tv_one_key_taxi_thanks.setText("感谢费");
        Intent intent = new Intent(getActivity(), TravelActivity2_3.class);
        intent.putExtra("orderId", orderId);
        getActivity().startActivityForResult(intent, GO_TRIP);
        cancelOrder();
        if (isFromFeed()) {
            getActivity().finish();
        }
    }

    /**
     * getString throws when orderId is missing; the caller's catch prints it and no trip opens.
     */
    private void getDriverSucess(JSONObject json) throws Exception {
        orderId = json.getString("orderId");
        goTrip();
    }

    /**
     * Resets the time to now and reopens the time picker after a past appointment time.
     */
    private void restTimeDialog() {
        ToastHelper.showToast("预约时间应晚于当前时间");
        getTime("", true);
        carHailingPresenter.setAirTimeSelect(new WeakReference<>(getActivity()), true, this);
    }

    //现在创建用车单
    final void createOrder(String startPoint, String endPoint) {
        // Builds and posts a normal order. It stops when the appointment time is not allowed, when
        // the dialog has no selected type, or when no city is known. In taxi mode the types come
        // from callTaxiView.
        if (!carHailingPresenter.canCreateAppointmentOrder()) {
            restTimeDialog();
            return;
        }
        if (!carHailingPresenter.isClickOneKeyCall() && !isFromChauffeur()) {
            if (carHailingPresenter.isTaxi()) {
                currentSelectTypes = callTaxiView.getCarTypes();
            } else {
                currentSelectTypes = dialog_select_type.getSelected();
                if (currentSelectTypes.size() == 0) {
                    ToastHelper.showToast("请至少选择一种车型");
                    return;
                }
            }

        }
        // Field text may end with a ">" marker, which is removed with the space before it:
        // "Station A >" becomes "Station A".
        if (startPoint.endsWith(">")) {
            startPoint = startPoint.substring(0, startPoint.length() - 1).trim();
        }
        if (endPoint.endsWith(">")) {
            endPoint = endPoint.substring(0, endPoint.length() - 1).trim();
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("tipAmount", String.valueOf(tipAmount));
        // Request id made of the uid, the current millis and a random int from 0 up to 99999,
        // joined as text.
        hashMap.put("order_identification", LocationApplication.uid + System.currentTimeMillis() + ((int) (Math.random() * (1000 * 100))));
        hashMap.put("start_poinit", startPoint);
        // The coordinates sent are WgLat and WgLon from AMapPresenter.gd2BdLng of the map point.
        Gps gpsOrgin = AMapPresenter.gd2BdLng(startLatlng.latitude, startLatlng.longitude);
        hashMap.put("start_poinit_location_lat", String.valueOf(gpsOrgin.getWgLat()));
        hashMap.put("start_poinit_location_lon", String.valueOf(gpsOrgin.getWgLon()));
        if (carHailingPresenter.isClickOneKeyCall()) {  //一键用车以起点作为终点
            hashMap.put("end_point", startPoint);
            hashMap.put("end_point_location_lat", String.valueOf(gpsOrgin.getWgLat()));
            hashMap.put("end_point_location_lon", String.valueOf(gpsOrgin.getWgLon()));
        } else {
            Gps gpsDes = AMapPresenter.gd2BdLng(endLatlng.latitude, endLatlng.longitude);
            hashMap.put("end_point", endPoint);
            hashMap.put("end_point_location_lat", String.valueOf(gpsDes.getWgLat()));
            hashMap.put("end_point_location_lon", String.valueOf(gpsDes.getWgLon()));
        }
        hashMap.put("appointment_time", String.valueOf(carHailingPresenter.getTime()));
        // The first selected type is the main carGroupId; one-key and chauffeur orders send it
        // empty.
        if (carHailingPresenter.isClickOneKeyCall() || isFromChauffeur()) {
            hashMap.put("carGroupId", "");
        } else {
            hashMap.put("carGroupId", currentSelectTypes.get(0).getId());
        }
        if (!TextUtils.isEmpty(selectCity)) {//确保跟停留城市相同
            // Fallback order for the city: the location city, then the cached home city with 市
            // ensured; with none the order is refused with a toast.
            hashMap.put("nationName", selectCity);
        } else {
            if (LocationApplication.getInstance().getAMapLocation().getCity() != null && !LocationApplication.getInstance().getAMapLocation().getCity().equals("")) {
                hashMap.put("nationName", LocationApplication.getInstance().getAMapLocation().getCity());
            } else {
                String homeCity = AppCache.getStringData("KEY_HOME_CITY", "");
                if (TextUtils.isEmpty(homeCity)) {
                    ToastHelper.showToast("无法获取定位城市,请您稍后下单");
                    return;
                } else {
                    if (!homeCity.endsWith("市")) {
                        hashMap.put("nationName", homeCity + "市");
                    } else {
                        hashMap.put("nationName", homeCity);
                    }
                }
            }
        }
        if (carHailingPresenter.isClickOneKeyCall()) {//公里数和分钟数设置为0
            hashMap.put("exp_mileage", "0");
            hashMap.put("exp_time", "0");
            hashMap.put("order_type2", "0"); //一键用车分配策略
            hashMap.put("dabiaoFlag", String.valueOf(oneKeyCarListView.getDabiaoFlag()));
        } else {
            // Order type2 is "6" for chauffeur, otherwise from the presenter. Estimated distance
            // and time are sent only when route info exists.
            hashMap.put("order_type2", isFromChauffeur() ? "6" : carHailingPresenter.getCreateOrderType2());
            hashMap.put("dabiaoFlag", String.valueOf(callTaxiView.getDabiaoFlag()));
            if (aboutCarPresenter.getCxRouteInfo() != null) {
                hashMap.put("exp_mileage", String.valueOf(aboutCarPresenter.getCxRouteInfo().getDistance()));
                hashMap.put("exp_time", String.valueOf(aboutCarPresenter.getCxRouteInfo().getDuration()));
            }
        }
        // Ordering for someone else is detected from the chauffeur panel, the one-key label or the
        // dialog, depending on mode; in each case select_user_number supplies the number and name.
        if (isFromChauffeur()) {
            if (!TextUtils.isEmpty(layout_about_chauffeur.getInsteadText())) {
                hashMap.put("substitutionUsername", select_user_number.getNumber());
                hashMap.put("substitutionRealname", select_user_number.getName());
                hashMap.put("substitutionFlag", "1");
            } else {
                hashMap.put("substitutionFlag", "0");
            }
        } else if (carHailingPresenter.isClickOneKeyCall() || carHailingPresenter.isTaxi()) {//为他人叫车
            if (!TextUtils.isEmpty(String.valueOf(tv_one_key_instead.getText()).trim())) {
                hashMap.put("substitutionUsername", select_user_number.getNumber());
                hashMap.put("substitutionRealname", select_user_number.getName());
                hashMap.put("substitutionFlag", "1");
            } else {
                hashMap.put("substitutionFlag", "0");
            }
        } else {
            if (dialog_select_type != null && dialog_select_type.isCallAnother()) { //为他人叫车
                hashMap.put("substitutionUsername", select_user_number.getNumber());
                hashMap.put("substitutionRealname", select_user_number.getName());
                hashMap.put("substitutionFlag", "1");
            } else {
                hashMap.put("substitutionFlag", "0");
            }
        }

        hashMap.put("isOneKeyOrder", carHailingPresenter.isClickOneKeyCall() ? "1" : "0");
        // Joins the selected type ids with commas and drops the last comma: ids 3 and 7 give
        // "3,7".
        if (currentSelectTypes != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (CarType carType :
                    currentSelectTypes) {
                stringBuffer.append(carType.getId());
                stringBuffer.append(",");
            }
            hashMap.put("carGroupIdList", stringBuffer.substring(0, stringBuffer.length() - 1));
        }

        // City code from the last start geocoding, else the location's code, else the cached home
        // city code.
        if (startRegeocodeResult != null) {
            hashMap.put("gaodeCity", startRegeocodeResult.getRegeocodeAddress().getCityCode());
        } else {
            String cityCode = LocationApplication.getInstance().getAMapLocation().getCityCode();
            hashMap.put("gaodeCity", TextUtils.isEmpty(cityCode) ? AppCache.getStringData("KEY_HOME_CITY_CODE", "") : cityCode);
        }
        hashMap.put("deviceCode", LocationApplication.getInstance().gainDeviceId());
        status_order_create = true;
        String url = "https://userapi.app.example" + "/rest/api/travel/mobile/createOrder";
        // On any parsed response the flag is cleared and the dialog's call-another label emptied.
        // errorCode 0 opens the trip, 203 shows the server message, other codes do nothing; a
        // network error shows a toast.
        VolleyRequestUtil.AddRequestPost(getContext(), url, "", hashMap, new VolleyListenerInterface(getContext()) {
            @Override
            public void onMySuccess(JSONObject json) {

                try {
                    status_order_create = false;
                    if (dialog_select_type != null) {
                        dialog_select_type.setCallAnother("");
                    }
                    if (json.getInt("errorCode") == 0) {
                        getOrderSucess(json.getJSONObject("data"));
                    } else if (json.optInt("errorCode") == 203) {
                        ToastHelper.showToast(json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                status_order_create = false;
                ToastHelper.showToast("当前网络不可用，请检查网络连接");
            }
        });
    }

    /**
     * Public hook to close a loading indicator held by appUtils.
     */
    public void disMissLoading() {
        if (appUtils != null) {
            appUtils.dismissLoading();
        }
    }


    /**
     * Next step after recording protection, given the start and end text.
     */
    interface Callback {
        void gainStartEnd(String start, String end);
    }

    /**
     * The step is stored in a field because it may run much later: when the protection screen is
     * opened, activityResult runs afterProtect on its return. Declining or skipping runs
     * afterProtect at once.
     */
    private void beforeCreateOrder(Callback callback) {
        this.callback = callback;
        new RecordingPresenter().popUpJudge(getActivity(), new RecordingPresenter.RecordAuthorizeCallback() {
            @Override
            public void toRecordProtect() {
                Intent intentRecord = new Intent(getActivity(), RecordingProtectActivity.class);
                intentRecord.putExtra("KEY_RECORD_AUTHORIZE_FROM_SETTING", 0);
                getActivity().startActivityForResult(intentRecord, REQUEST_CODE_RECORD_AUTHORIZE);
            }

            @Override
            public void cancelRecord() {
                afterProtect();
            }

            @Override
            public void goNext() {
                afterProtect();
            }
        });
    }

    /**
     * Passes the field texts to the pending step; one-key orders get an empty end.
     */
    private void afterProtect() {
        if (!carHailingPresenter.isClickOneKeyCall()) {
            callback.gainStartEnd(AppUtils.getTextTrim(tv_start_position), AppUtils.getTextTrim(etEndPos));
        } else {
            callback.gainStartEnd(AppUtils.getTextTrim(tv_start_position), "");
        }
    }

    //创建2期派单
    final void createDispatchOrder(String startPoint, String endPoint) {
        // Dispatch variant of createOrder: no appointment-time check and no appointment_time
        // field, busy drivers sent as banDriverId, and a required route estimate outside one-key
        // mode. Its city fallback checks the location city before the cached one.
        if (!carHailingPresenter.isClickOneKeyCall() && !isFromChauffeur()) {
            if (carHailingPresenter.isTaxi()) {
                currentSelectTypes = callTaxiView.getCarTypes();
            } else {
                currentSelectTypes = dialog_select_type.getSelected();
                if (currentSelectTypes.size() == 0) {
                    ToastHelper.showToast("请至少选择一种车型");
                    return;
                }
            }

        }
        if (startPoint.endsWith(">")) {
            startPoint = startPoint.substring(0, startPoint.length() - 1).trim();
        }
        if (endPoint.endsWith(">")) {
            endPoint = endPoint.substring(0, endPoint.length() - 1).trim();
        }


        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("tipAmount", String.valueOf(tipAmount));
        // Same id scheme as createOrder: uid, millis and a random int below 100000.
        hashMap.put("order_identification", LocationApplication.uid + System.currentTimeMillis() + ((int) (Math.random() * (1000 * 100))));
        if (isAutoOrder()) {
            ILog.p("isAutoOrder 2 startLatlng " + startPoint + " " + startLatlng.longitude + "," + startLatlng.latitude + " endLatLng " + endPoint + " " + endLatlng.longitude + "," + endLatlng.latitude);

        }
        Gps gpsOrgin = AMapPresenter.gd2BdLng(startLatlng.latitude, startLatlng.longitude);

        hashMap.put("start_poinit", startPoint);
        hashMap.put("start_poinit_location_lat", String.valueOf(gpsOrgin.getWgLat()));
        hashMap.put("start_poinit_location_lon", String.valueOf(gpsOrgin.getWgLon()));
        if (carHailingPresenter.isClickOneKeyCall()) {
            hashMap.put("end_point", startPoint);
            hashMap.put("end_point_location_lat", String.valueOf(gpsOrgin.getWgLat()));
            hashMap.put("end_point_location_lon", String.valueOf(gpsOrgin.getWgLon()));
        } else {
            hashMap.put("end_point", endPoint);
            Gps gpsDes = AMapPresenter.gd2BdLng(endLatlng.latitude, endLatlng.longitude);
            hashMap.put("end_point_location_lat", String.valueOf(gpsDes.getWgLat()));
            hashMap.put("end_point_location_lon", String.valueOf(gpsDes.getWgLon()));
        }
        // Drivers who were busy on earlier attempts are excluded from this dispatch.
        if (!failDriverIds.isEmpty()) {
            hashMap.put("banDriverId", failDriverIds);
        }

        if (carHailingPresenter.isClickOneKeyCall()) {//公里数和分钟数设置为0
            hashMap.put("exp_mileage", "0");
            hashMap.put("exp_time", "0");
        } else {
            // Without route info the order is refused, since distance and time are required here.
            if (aboutCarPresenter.getCxRouteInfo() == null) {
                ToastHelper.showToast("无法获取行程公里数,暂时无法下单");
                return;
            } else {
                hashMap.put("exp_mileage", String.valueOf(aboutCarPresenter.getCxRouteInfo().getDistance()));
                hashMap.put("exp_time", String.valueOf(aboutCarPresenter.getCxRouteInfo().getDuration()));
            }

        }
        // Chauffeur orders use type2 "6" and no car group; one-key orders use "0" with the one-key
        // list's flag.
        if (isFromChauffeur()) {
            hashMap.put("carGroupId", "");
            hashMap.put("order_type2", "6");

        } else if (carHailingPresenter.isClickOneKeyCall()) {
            hashMap.put("carGroupId", "");
            hashMap.put("order_type2", "0");
            hashMap.put("dabiaoFlag", String.valueOf(oneKeyCarListView.getDabiaoFlag()));
        } else {
            hashMap.put("order_type2", isFromChauffeur() ? "6" : carHailingPresenter.getCreateOrderType2());
            hashMap.put("dabiaoFlag", String.valueOf(callTaxiView.getDabiaoFlag()));
            hashMap.put("carGroupId", currentSelectTypes.get(0).getId());
        }

        // With no selectCity, the location city is used; only when it is empty does the cached
        // home city apply, with 市 ensured.
        if (!TextUtils.isEmpty(selectCity)) {//确保跟停留城市相同
            hashMap.put("nationName", selectCity);
        } else {
            String homeCity = AppCache.getStringData("KEY_HOME_CITY", "");
            if (TextUtils.isEmpty(LocationApplication.getInstance().getAMapLocation().getCity())) {//定位异常后定位城市为空，取选择的城市
                if (TextUtils.isEmpty(homeCity)) {
                    ToastHelper.showToast("无法获取定位城市,请您稍后下单");
                    return;
                } else {
                    if (!homeCity.endsWith("市")) {
                        hashMap.put("nationName", homeCity + "市");
                    } else {
                        hashMap.put("nationName", homeCity);
                    }
                }
            } else {
                hashMap.put("nationName", LocationApplication.getInstance().getAMapLocation().getCity());
            }


        }

        if (isFromChauffeur()) {
            if (!TextUtils.isEmpty(layout_about_chauffeur.getInsteadText())) {
                hashMap.put("substitutionUsername", select_user_number.getNumber());
                hashMap.put("substitutionRealname", select_user_number.getName());
                hashMap.put("substitutionFlag", "1");
            } else {
                hashMap.put("substitutionFlag", "0");
            }
        } else if (carHailingPresenter.isClickOneKeyCall() || carHailingPresenter.isTaxi()) { //为他人叫车
            if (!TextUtils.isEmpty(String.valueOf(tv_one_key_instead.getText()).trim())) {
                hashMap.put("substitutionUsername", select_user_number.getNumber());
                hashMap.put("substitutionRealname", select_user_number.getName());
                hashMap.put("substitutionFlag", "1");
            } else {
                hashMap.put("substitutionFlag", "0");
            }
        } else {
            if (dialog_select_type != null && dialog_select_type.isCallAnother()) {
                hashMap.put("substitutionUsername", select_user_number.getNumber());
                hashMap.put("substitutionRealname", select_user_number.getName());
                hashMap.put("substitutionFlag", "1");
            } else {
                hashMap.put("substitutionFlag", "0");
            }
        }

        hashMap.put("isOneKeyOrder", carHailingPresenter.isClickOneKeyCall() ? "1" : "0");

        if (currentSelectTypes != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (CarType carType :
                    currentSelectTypes) {
                stringBuffer.append(carType.getId());
                stringBuffer.append(",");
            }
            hashMap.put("carGroupIdList", stringBuffer.substring(0, stringBuffer.length() - 1));
        }

        if (startRegeocodeResult != null) {
            hashMap.put("gaodeCity", startRegeocodeResult.getRegeocodeAddress().getCityCode());
        } else {
            String cityCode = LocationApplication.getInstance().getAMapLocation().getCityCode();
            hashMap.put("gaodeCity", TextUtils.isEmpty(cityCode) ? AppCache.getStringData("KEY_HOME_CITY_CODE", "") : cityCode);
        }
        hashMap.put("deviceCode", LocationApplication.getInstance().gainDeviceId());
        status_order_create = true;
        String url = "https://userapi.app.example" + "/rest/api/travel/mobile/createDispatchOrder";
        // Success shows the trip screen after clearing the call-another label; errorCode 1
        // messages are throttled and 203 messages shown directly.
        VolleyRequestUtil.AddRequestPost(getContext(), url, "", hashMap, new VolleyListenerInterface(getContext()) {
            @Override
            public void onMySuccess(JSONObject json) {
                status_order_create = false;
                try {
                    if (json.getInt("errorCode") == 0) {
                        if (dialog_select_type != null) {
                            dialog_select_type.setCallAnother("");
                        }
                        getDriverSucess(json.getJSONObject("data"));
                    } else if (json.getInt("errorCode") == 1) { //错误提示
                        // Shows an errorCode 1 message at most once per 6000 ms: a message at t
                        // shows, a second at t+4 s is skipped, a third at t+7 s shows.
                        long time = System.currentTimeMillis();
                        if (time - startTimestamp > (1000 * 6)) {
                            startTimestamp = time;
                            ToastHelper.showToast(json.getString("message"));
                        }
                    } else if (json.optInt("errorCode") == 203) {
                        ToastHelper.showToast(json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure only clears the creating flag, with no toast.
            @Override
            public void onMyError(VolleyError error) {
                status_order_create = false;
            }
        });

    }

    /**
     * Hides the top views, builds the selection dialog the first time and reuses it until
     * cancelOrder drops it, preselects types when needed, refreshes its list and label, and shows
     * it while hiding the center pin.
     */
    private void setSelectCarType(List<CarType> carTypes, boolean isInstead) {
        rl_up.setVisibility(View.GONE);
        orderUnfinishTopView.setVisibility(View.GONE);
        if (dialog_select_type == null && getActivity() != null) {
            dialog_select_type = new SelectAppointCarTypeView(getActivity(), lay_base, carHailingPresenter, AboutCarFragment.this)
                    .build(carTypes, getActivity())
                    .clickSelectCarTypeOk((View view) -> {
                                // Airport and station pickups post through FeedAirPresenter with
                                // the parameter map read from the intent, completed with
                                // selection, route, substitution, time and flight fields.
                                if (carHailingPresenter.getCallType() == CarHailingPresenter.TYPE_FEED_AIR || carHailingPresenter.getCallType() == CarHailingPresenter.TYPE_FEED_STATION) {
                                    if (!carHailingPresenter.canCreateAppointmentOrder()) {
                                        restTimeDialog();
                                        return;
                                    }
                                    // With "now" selected, dabiaoFlag and the tip are forced to 0,
                                    // and isSend is passed to createAirOrder.
                                    boolean isSend = carHailingPresenter.isSelectNow();
                                    if (isSend) {
                                        feedMapParams.put("dabiaoFlag", "0");
                                        feedMapParams.put("tipAmount", "0.0");
                                    }
                                    FeedAirPresenter feedAirPresenter = new FeedAirPresenter();
                                    feedAirPresenter.setCallback(new FeedAirPresenter.Callback() {
                                        @Override
                                        public void createOrderSuccess(String orderId) {
                                            AboutCarFragment.this.orderId = orderId;
                                            goTrip();
                                        }

                                        @Override
                                        public void getOrderError(int code, String message) {
                                            ToastHelper.showToast(message);
                                        }
                                    });
                                    feedMapParams.put("isOneKeyOrder", "0");
                                    if (currentSelectTypes != null) {
                                        StringBuffer stringBuffer = new StringBuffer();
                                        for (CarType carType :
                                                currentSelectTypes) {
                                            stringBuffer.append(carType.getId());
                                            stringBuffer.append(",");
                                        }
                                        if (currentSelectTypes.size() > 0) { //获取第一个车型为carGroupId
                                            feedMapParams.put("carGroupId", currentSelectTypes.get(0).getId());
                                        }

                                        feedMapParams.put("carGroupIdList", stringBuffer.substring(0, stringBuffer.length() - 1));
                                    }
                                    // The pickup order gets a fresh request id in the same uid,
                                    // millis and random form.
                                    feedMapParams.put("order_identification", LocationApplication.uid + System.currentTimeMillis() + ((int) (Math.random() * (1000 * 100))));
                                    if (aboutCarPresenter.getCxRouteInfo() != null) {
                                        feedMapParams.put("exp_mileage", String.valueOf(aboutCarPresenter.getCxRouteInfo().getDistance()));
                                        feedMapParams.put("exp_time", String.valueOf(aboutCarPresenter.getCxRouteInfo().getDuration()));
                                    }

                                    if (dialog_select_type != null && dialog_select_type.isCallAnother()) { //为他人叫车
                                        feedMapParams.put("substitutionUsername", select_user_number.getNumber());
                                        feedMapParams.put("substitutionRealname", select_user_number.getName());
                                        feedMapParams.put("substitutionFlag", "1");
                                    } else {
                                        feedMapParams.put("substitutionFlag", "0");
                                    }
                                    feedMapParams.put("appointment_time", String.valueOf(carHailingPresenter.getTime()));
                                    status_order_create = true;
                                    if (!TextUtils.isEmpty(dialog_select_type.getFlightNo())) {
                                        feedMapParams.put("flightNo", dialog_select_type.getFlightNo());
                                    }

                                    feedAirPresenter.createAirOrder(feedMapParams, isSend);

                                } else {
                                    // Other call types follow searchCar's split: immediate calls
                                    // dispatch, the rest create a normal order, both after
                                    // recording protection.
                                    if (carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {
                                        beforeCreateOrder(new Callback() {
                                            @Override
                                            public void gainStartEnd(String start, String end) {
                                                createDispatchOrder(start, end);
                                            }
                                        });

                                    } else {
                                        beforeCreateOrder(new Callback() {
                                            @Override
                                            public void gainStartEnd(String start, String end) {
                                                createOrder(start, end);
                                            }
                                        });
                                    }
                                }
                            }
                    );
            if (carHailingPresenter.isTaxi()) {
                dialog_select_type.setCallBtnText("确认呼叫");
            } else {
                dialog_select_type.setCallBtnText("确认呼叫");
            }
            // Call-another opens the contact picker; the rule and price links go to
            // orderPresenter, and choosing types rewrites the dialog's type label.
            dialog_select_type.callAnother(view -> toCallOther());
            dialog_select_type.setCallback(AboutCarFragment.this);
            dialog_select_type.setCarTypeCallback(new CarTypeAdapter.CarTypeCallback() {
                @Override
                public void toCarRule(CarType carType) {
                    orderPresenter.toCostRule(getActivity(), carType);
                }

                @Override
                public void toPriceDetail(CarType carType) {
                    orderPresenter.toPriceDetail(getActivity(), carType.getDetailRestUrl());
                }

                @Override
                public void choiceCarTypes(List<CarType> selected) {
                    updateBtnShowType(selected, dialog_select_type.getTv_select_car_call_type());

                }

                @Override
                public boolean isOneKeyCall() {
                    return false;
                }
            });
            // The flight input is shown only for an air pickup, and only when the intent does not
            // carry isSend = true.
            if (carHailingPresenter.getCallType() == CarHailingPresenter.TYPE_FEED_AIR) {
                Boolean isSend = getActivity().getIntent().getBooleanExtra("isSend", false);
                dialog_select_type.setAirShow(!isSend);
            } else {
                dialog_select_type.setAirShow(false);
            }
        }
        // Without restored positions the first two types are preselected: with 5 types indexes 0
        // and 1, with 1 type only index 0.
        if (!isInstead) {
            if (carTypes.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    carTypes.get(i).setIs_selected(true);
                }
            } else {
                for (int i = 0; i < carTypes.size(); i++) {
                    carTypes.get(i).setIs_selected(true);
                }
            }
        }

        // The label is rebuilt from the selected flags after the list refresh, which also sets the
        // confirm button state.
        dialog_select_type.resetTypes(carTypes);
        updateBtnShowType(carTypes, dialog_select_type.getTv_select_car_call_type());
        if (!dialog_select_type.isShow()) {
            dialog_select_type.show(records);
            aMapPresenter.setCenterMarkerVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the contact picker for result 9999. A current substitute is passed as "isBack" with
     * the stored name and number; in normal mode the dialog's chosen positions are read and sent
     * as "poision" so activityResult can restore them.
     */
    @Override
    public void toCallOther() {
        Intent intent = new Intent(getContext(), CallAnotherActivity.class);
        if (isFromChauffeur()) {
            String name = layout_about_chauffeur.getInsteadName();
            if (!name.isEmpty()) {
                intent.putExtra("isBack", name);
                intent.putExtra("name", select_user_number != null ? select_user_number.getName() : "");
                intent.putExtra("number", select_user_number != null ? select_user_number.getNumber() : "");
            }
        } else {
            if (carHailingPresenter.isClickOneKeyCall()) {
                if (!String.valueOf(tv_one_key_instead.getText()).trim().equals("")) {
                    intent.putExtra("isBack", String.valueOf(tv_one_key_instead.getText()).trim());
                    intent.putExtra("name", select_user_number != null ? select_user_number.getName() : "");
                    intent.putExtra("number", select_user_number != null ? select_user_number.getNumber() : "");
                }
            } else {
                if (dialog_select_type != null) {
                    if (dialog_select_type.isCallAnother()) {
                        intent.putExtra("isBack", dialog_select_type.getCallAnother());
                        intent.putExtra("name", select_user_number != null ? select_user_number.getName() : "");
                        intent.putExtra("number", select_user_number != null ? select_user_number.getNumber() : "");
                    }
                    Log.d("Position", "intentposition=" + poisions);
                    poisions = dialog_select_type.getSelectCarTypePoisions();
                }
                intent.putIntegerArrayListExtra("poision", poisions);
            }
        }
        getActivity().startActivityForResult(intent, 9999);
    }

    /**
     * Removes the route line; with needreset the camera also goes back to the device position.
     */
    protected void removeRoute(boolean needreset) { //清除地图上的路线
        aMapPresenter.removePolyline();

        if (needreset) {
            returnCurrentPotion(false, "removeRoute changePos");
        }
    }

    /**
     * Full reset to the pickup stage after an order or a cancel: clears the host's saved position
     * and the flags, resets nearby cars, markers, route and presenter. The dialog is dismissed and
     * set to null so setSelectCarType rebuilds it. checkOneKey may switch straight back to one-key
     * mode.
     */
    public void cancelOrder() {
        ((AboutCarActivity) getActivity()).clearBeforeLatLng();
        tempStartPosFF = "";
        isActivityResult = false;
        reseletTime = false;
        isInitSameTime = false;
        aMapPresenter.resetNearCar();
        drawWay = false;
        removeRecordCarPoints();
        needInverseLatLng = true;
        aMapPresenter.clearMap("cancelOrder");
        removeRoute(true);
        carHailingPresenter.clickOneKey(false);
        carHailingPresenter.resetOrder();
        status_order_create = false;
        relocMarker.setVisibility(View.VISIBLE);
        state = STATE_SELECT;
        ILog.p("cancelOrder state = STATE_CONFIRM");
        aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
        if (aboutCarFragment_add_end_point != null) {
            aboutCarFragment_add_end_point.remove();
            ILog.p("aboutCarFragment_add_end_point.remove");
        }
        if (aboutCarFragment_add_start_point != null) {
            aboutCarFragment_add_start_point.remove();
            ILog.p("aboutCarFragment_add_start_point.remove");
        }
        hideAllView("cancelOrder");
        rl_up.setVisibility(View.VISIBLE);
        tv_one_key_call.setVisibility(View.GONE);

        etEndPos.setText("");
        tv_one_key_time.setText("现在出发");
        oneKeyCarListView.setVisibility(View.GONE);
        llParams.setVisibility(View.VISIBLE);
        setCallAnother("");
        if (dialog_select_type != null) {
            dialog_select_type.setCallAnother("");
            dialog_select_type.dismiss();
            dialog_select_type = null;
        }
        poisions = new ArrayList<>();
        select_user_number = null; //通讯录
        if (isFromChauffeur()) {
            layout_about_chauffeur.setVisibility(View.GONE);
            tv_one_key_call.setVisibility(View.GONE);
            etEndPos.setHint("请输入代驾目的地");
            layout_about_chauffeur.resetOrder();
        }
        checkOneKey();
        aMapPresenter.initRecommend(true);
    }

    /**
     * Plays the pin's scale animations; the rectangle pivots at its top center, so it stretches
     * downward from its top edge.
     */
    private void startAnimator() {
        Animator animator = AnimatorInflater.loadAnimator(getActivity(), R.animator.animator_scale_whole);
        animator.setTarget(this.circle_marker);
        animator.start();

        animator = AnimatorInflater.loadAnimator(getActivity(), R.animator.animtor_scale_y);
        animator.setTarget(this.rectangle_marker);
        View view = this.rectangle_marker;
        view.setPivotX((float) (view.getWidth() / 2));
        this.rectangle_marker.setPivotY(0.0F);
        animator.start();
        this.dynamicHintView.setVisibility(View.VISIBLE);
    }

    /**
     * One-key mode draws nothing. A null route or a negative route id returns to the parameter
     * panel with a not-found toast. Otherwise it marks the route drawn, enters STATE_ROUTED, draws
     * the line except in chauffeur mode, places start and end markers, and fits the camera above
     * the dialog.
     */
    private void drawWay(CxRouteInfo cxRouteInfo) {
        if (carHailingPresenter.isClickOneKeyCall()) return;
        aMapPresenter.releaseRecommend();
        if (cxRouteInfo == null || cxRouteInfo.getRouteId() < 0) {
            hideAllView("calcWay routeOverLay==null");
            llParams.setVisibility(View.VISIBLE);
            ToastHelper.showToast("抱歉，未找到结果");
        } else {
            drawWay = true;
            int heigh = ScreenUtils.getSreenHeight(getContext()) / 2 + 200;
            ILog.p("bottom " + heigh);
            ((AboutCarActivity) getActivity()).changeToAbout();
            state = STATE_ROUTED;
            ILog.p("calcWay state = STATE_ROUTED");
            if (!isFromChauffeur()) { //代驾模式不显示路径！
                aMapPresenter.addPolylineByNaviPath(cxRouteInfo, -1, aMapPresenter.getCustomTextureListGreen(), false, 200, 200, 200, 0);
            }
            String start = AppUtils.getTextTrim(etStartPos);
            String end = AppUtils.getTextTrim(etEndPos);
            aMapPresenter.inverseRouteOverlayByRoute("drawWay", cxRouteInfo, start, end, false, new AMapPresenter.RouteOverlayCallback() {
                @Override
                public void gainRouteValue(String orgin, LatLng orginLatLng, String des, LatLng desLatlng) {
                    // Old markers are removed only when both exist, before new ones are placed.
                    if (aboutCarFragment_add_start_point != null && aboutCarFragment_add_end_point != null) {
                        aboutCarFragment_add_start_point.remove();
                        aboutCarFragment_add_end_point.remove();
                    }

                    if (!hasError) {
                        boolean isStartOut = !judgePolyContains(orginLatLng);
                        boolean isDesOut = !judgePolyContains(desLatlng);
                        tempEndAddress = des;
                        aboutCarFragment_add_start_point = aMapPresenter.addMarker("aboutCarFragment_add_start_point", orginLatLng.latitude, orginLatLng.longitude, orgin, R.mipmap.start_dtz,
                                false, isStartOut, false, "0", "0", null);
                        // Duration in seconds split into hours and leftover minutes: 3900 s gives
                        // 1 hour and 65-60 = 5 minutes, so "1小时5分"; 600 s gives "10分".
                        int duration = cxRouteInfo.getDuration();
                        float dur = duration * 1.0f;
                        int min = (int) (dur / (60 * 60));
                        endMarkTime = (min > 0 ? min + "小时" : "") + ((int) (dur / 60) - min * 60) + "分";
                        aboutCarFragment_add_end_point = aMapPresenter.addMarker("aboutCarFragment_add_end_point", desLatlng.latitude, desLatlng.longitude, des, R.mipmap.end_dtz,
                                false, isDesOut, true, String.valueOf(cxRouteInfo.getDistance() / 1000), endMarkTime, null);

                    }
                }
            }, "gainRouteOverLay");

            if (isFromChauffeur()) {
                forChauffeur();
                if (dialog_select_type != null) {
                    aMapPresenter.movMapByRoute(cxRouteInfo, 300, dialog_select_type.getHeight());
                }
                layout_about_chauffeur.updateWayInfo(cxRouteInfo, aMapPresenter.toLatLng((CxRoutePoint) cxRouteInfo.getPoints().get(0)));
            } else {
                if (dialog_select_type != null) {

                    aMapPresenter.movMapByRoute(cxRouteInfo, 300, dialog_select_type.getHeight());
                }
            }
        }

    }

    /**
     * A point counts as inside only when every fence contains it; the first miss returns false.
     * With no fences loaded every point is inside.
     */
    private boolean judgePolyContains(LatLng latLng) {
        boolean isIn = true;
        for (int i = 0; i < allFences.size(); i++) {
            List<LatLng> item = allFences.get(i);
            if (aMapPresenter.polyContains(item, latLng)) {
                isIn = true;
            } else {
                isIn = false;
                break;
            }
        }
        return isIn;
    }

    /**
     * Copies the marker title into the view's title text.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView name = view.findViewById(R.id.title);
        name.setText(title);
    }

    /**
     * Name picked in the position picker; setStartAddress shows it once instead of a nearby place
     * name and then clears it.
     */
    private String tempStartPosFF = "";
    private String tempEndAddress;
    private Marker aboutCarFragment_add_start_point;
    private Marker aboutCarFragment_add_end_point;
    private boolean hasError = false;

    /**
     * Null until the first camera settle, which onCameraChangeFinish uses to tell the initial move
     * from user moves.
     */
    private CameraPosition tempMapStatus;


    /**
     * Receives car types with the tag of the request. An empty list returns to the pin stage and
     * clears the end. A tag that does not match the current mode is dropped, so a late reply
     * cannot fill the wrong panel.
     */
    @Override
    public void getCarTypes(List<CarType> carTypes, String tag, CxRouteInfo cxRouteInfo) {
        appUtils.dismissLoading();
        if (carTypes.size() == 0) {
            state = STATE_SELECT;
            etEndPos.setText("");
            return;
        }
        if (tag.equals("TAG_NORMAL")) {
            if (carHailingPresenter.isClickOneKeyCall()) {
                LogUtils.i("当前是一键叫车时间");
                return;
            }
            selectCarType(carTypes);

        } else if (tag.equals("TAG_ONE_KEY_CALL")) {

            if (!carHailingPresenter.isClickOneKeyCall()) {
                LogUtils.i("当前是普通打车时间");
                return;
            }
            if (carTypes != null && carTypes.size() > 0) {
                // Taxi order type preselects only the last type; other types preselect up to the
                // first two.
                if (OrderStatusConstant.Type.taxi == ((AboutCarActivity) getActivity()).getOrderType()) {
                    carTypes.get(carTypes.size() - 1).setIs_selected(true);
                } else {//其他的都勾选前几个
                    if (carTypes.size() >= 2) {
                        for (int i = 0; i < 2; i++) {
                            carTypes.get(i).setIs_selected(true);
                        }
                    } else {//<2
                        for (int i = 0; i < carTypes.size(); i++) {
                            carTypes.get(i).setIs_selected(true);
                        }
                    }
                }
            }
            oneKeyCarListView.updateCarType(carTypes);
            updateBtnShowType(carTypes, tv_one_key_call_type);

        }

        // The route is drawn 800 ms after the car list is shown; for one-key mode drawWay returns
        // at once.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                drawWay(cxRouteInfo);
            }
        }, 800);


    }

    /**
     * Rebuilds currentSelectTypes from the selected flags and writes their names joined by "+",
     * such as "A+B", into the given label. The dialog's confirm button is enabled only when at
     * least one type is selected.
     */
    private void updateBtnShowType(List<CarType> carTypes, AppCompatTextView tv_ok) {
        if (currentSelectTypes == null) {
            currentSelectTypes = new ArrayList<>();
        } else {
            currentSelectTypes.clear();
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (CarType carType1 :
                carTypes) {
            if (carType1.isIs_selected()) {
                stringBuffer.append(carType1.getName());
                stringBuffer.append("+");
                currentSelectTypes.add(carType1);
            }
        }
        View btn_select_carType_ok = null;
        if (dialog_select_type != null && dialog_select_type.getBtn_select_carType_ok() != null) {
            btn_select_carType_ok = dialog_select_type.getBtn_select_carType_ok();
        }
        if (stringBuffer.length() > 0) {
            tv_ok.setText(stringBuffer.subSequence(0, stringBuffer.length() - 1));
            if (btn_select_carType_ok != null) {
                btn_select_carType_ok.setEnabled(true);
                btn_select_carType_ok.setBackground(getResources().getDrawable(R.drawable.shape_btn_conner5_choiced));
            }
        } else {
            if (btn_select_carType_ok != null) {
                btn_select_carType_ok.setEnabled(false);
                btn_select_carType_ok.setBackground(getResources().getDrawable(R.drawable.shape_btn_conner5_unchoice));
            }
            tv_ok.setText("");

        }
    }

    /**
     * Test mode only. After a finished order with no stations loaded it asks for a bus line
     * number, which later calls createOrderByAuth; with stations and no running order it restarts
     * five stations further on. Any other state hands the unfinished-order banner to PerFormUtil.
     */
    private void autoOrder(Enum<OrderPresenter.Order> order) {
        if (AppConstant.testEmulator) { //模拟下单
            if (order.equals(OrderPresenter.Order.finish)) {
                if (LocationApplication.busLineitems.size() == 0) {
                    orderPresenter.setAutoOrderCallback(new OrderPresenter.AutoOrderCallback() {
                        @Override
                        public void createOrderByAuth(int carIndex) {
                            AboutCarFragment.this.createOrderByAuth(carIndex);
                        }
                    });
                    orderPresenter.inputLineNum(getActivity());
                } else if (LocationApplication.runningOrders.size() == 0) {
                    ILog.p("restartOrder ---------- " + LocationApplication.busStationCount + "    " + LocationApplication.busLineitems.size());
                    createOrderByAuth(LocationApplication.busStationCount + 5);
                }
            } else {
                PerFormUtil.gainInstance().perClickView(AppUtils.random(), orderUnfinishTopView, new WeakReference<>(getActivity()));
            }
        }
    }

    /**
     * The near-car tag always goes on to checkNearCar. For other tags an unpaid or unfinished
     * order opens its dialog; otherwise the tag picks the action: create order, open the time
     * picker, or open the position picker.
     */
    @Override
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> order, String tag) {
        if (tag.equals(UN_Finish_TAG_NEAR_CAR)) {
            checkNearCar(queryCarGroup);
        } else {
            if (order == OrderPresenter.Order.unPay) {
                orderPresenter.setDialogUserDifine(new WeakReference<>(getActivity()));
            } else if (order == OrderPresenter.Order.unFinish) {
                orderPresenter.setDialogUnfinish(new WeakReference<>(getActivity()));
            } else if (tag.equals(UN_FINISH_TAG_ONE_KEY_CREATE_ORDER)) {
                if (carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {
                    beforeCreateOrder(new Callback() {
                        @Override
                        public void gainStartEnd(String start, String end) {
                            createDispatchOrder(start, end);
                        }
                    });

                } else {
                    beforeCreateOrder(new Callback() {
                        @Override
                        public void gainStartEnd(String start, String end) {
                            createOrder(start, end);
                        }
                    });
                }
            } else if (tag.equals(UN_FINISH_TAG_ONE_KEY_SELECT_TIME)) {
                carHailingPresenter.setAirTimeSelect(new WeakReference<>(getActivity()), false, this);
            } else if (tag.equals(UN_FINISH_TAG_UN_FINISH_TAG_SELECT_POSITION)) {
                Intent intent = new Intent(getActivity(), SelectPositionActivity.class);
                // type 1 asks the picker for an end point, 0 for a start; the stored code routes
                // the result in activityResult.
                intent.putExtra("type", current_to_pos_code == REQUEST_CODE_END ? 1 : 0);
                getActivity().startActivityForResult(intent, current_to_pos_code);
            }
        }
    }

    /**
     * The tag values must equal the string literals passed to checkUnFinishOrder in onClick and
     * forChauffeur, or isHavUnFinishOrder will not match them.
     */
    private int current_to_pos_code;
    private final String UN_Finish_TAG_NEAR_CAR = "TAG_CHECK_NEAR_CAR";
    private final String UN_FINISH_TAG_ONE_KEY_CREATE_ORDER = "UN_FINISH_TAG_ONE_KEY_CREATE_ORDER";//创建订单
    private final String UN_FINISH_TAG_ONE_KEY_SELECT_TIME = "UN_FINISH_TAG_SELECT_TIME";
    private final String UN_FINISH_TAG_UN_FINISH_TAG_SELECT_POSITION = "UN_FINISH_TAG_SELECT_POSITION";

    /**
     * Taxi layout: shows the taxi view and thanks-fee row inside the one-key panel and hides the
     * regular about panel.
     */
    private void changeToTaxi() {
        layout_one_key.setVisibility(View.VISIBLE);
        layout_about.setVisibility(View.GONE);
        orderUnfinishTopView.setVisibility(View.GONE);
        callTaxiView.setVisibility(View.VISIBLE);
        layout_change_car.setVisibility(View.GONE);
        tv_one_key_call.setVisibility(View.GONE);
        layout_taxi_thanks.setVisibility(View.VISIBLE);
        tv_onekeybtn.setText("确认呼叫");
        tv_one_key_call_type.setText("出租车");
    }

    /**
     * Saved state from onCreate, given to collaborators that ask for it.
     */
    @Override
    public Bundle gainBundle() {
        return bundle;
    }

    /**
     * Marks a drag in progress; in the pin stage the pin is shown and the hint collapsed while
     * moving.
     */
    @Override
    public void onCameraChange(CameraPosition mapStatus) {
        isMapDrag = true;
        if (state == STATE_SELECT) {
            aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
            dynamicHintView.hidUp();
        }
    }

    /**
     * In the pin stage the settled target becomes the start and is reverse-geocoded.
     * needInverseLatLng chooses between this fragment's reverseAddress and a lighter path that
     * updates the city and nearby cars. One-key mode then reloads its car types.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ILog.p("解析 onCameraChangeFinish state " + state);
        isMapDrag = false;
        if (state == STATE_CONFIRM || state == STATE_ROUTED) {
            return;
        }
        if (tempMapStatus == null) { //防止初次进入
            isChangePlace = false;
        } else {
            isChangePlace = true;
        }
        // The camera target becomes the start, even before geocoding returns.
        tempMapStatus = cameraPosition;
        startLatlng = cameraPosition.target;

        if (needInverseLatLng) {
            aMapPresenter.inverseLatLng("onCameraChangeFinish needInverseLatLng ", startLatlng, this);
        } else {
            // Lighter path: the city and geocoding result are kept only when the city is not
            // empty, then nearby cars are queried.
            if (state == STATE_SELECT) {
                aMapPresenter.inverseLatLng("onCameraChangeFinish", startLatlng, new InverseLatlngUtil.Callback() {
                    @Override
                    public void reverseAddress(String address, List<PoiItem> poiItems, LatLng latLng, RegeocodeResult result) {
                        if (!TextUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
                            startRegeocodeResult = result;
                            selectCity = result.getRegeocodeAddress().getCity();
                        }
                        getNearCar("onMapStatusChangeFinish", false);
                    }
                });

            }
        }
        // Back to the default so only the one settle after choosing an end takes the lighter path.
        needInverseLatLng = true;

        if (carHailingPresenter.isClickOneKeyCall()) {
            getOneKeyCallCarType();
        }


    }

    /**
     * Location updates recenter the map only until the user has moved the pickup.
     */
    @Override
    public void getLocation(LocationBean aMapLocation) {
        ILog.p("aboutCar getLocate " + aMapLocation.getCity() + " aMapLocation " + aMapLocation.getLongitude() + "," + aMapLocation.getLatitude() + " " + isChangePlace);
        if (!isChangePlace) { //切换了位置 不触发定位
            locate(aMapLocation);
        }
    }

    /**
     * The first argument is used as the address text. During a drag only the start text and fences
     * are updated. Otherwise the city is recorded when present, fences are loaded, the start moves
     * to the geocoded point, nearby cars are queried in the pin stage, and the pin animates.
     */
    @Override
    public void reverseAddress(String tag, List<PoiItem> poiItems, LatLng latLng, RegeocodeResult result) {
        ILog.p("reverseAddress " + tag + " isMapDrag " + isMapDrag);
        if (isMapDrag) {
            setStartAddress(tag, "reverseAddress 1", false);
            aboutCarPresenter.getRails("AboutCarFragment_reverseAddress", selectCity, latLng.latitude, latLng.longitude, AboutCarFragment.this);
            return;
        }
        if (!TextUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
            startRegeocodeResult = result;
            ILog.p("reverseAddress selectCity " + selectCity);
            selectCity = result.getRegeocodeAddress().getCity();
        }
        aboutCarPresenter.getRails("AboutCarFragment_reverseAddress", selectCity, latLng.latitude, latLng.longitude, AboutCarFragment.this);
        setStartAddress(tag, "reverseAddress", false);
        startLatlng = latLng;
        if (state == STATE_SELECT) {
            getNearCar("reverseAddress startLatlng " + startLatlng.longitude + "," + startLatlng.latitude, false);
        }
        startAnimator();
        dynamicHintView.setCurrentaddresstext(tag);
    }

    /**
     * After each order check, test mode may start the next automatic order.
     */
    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> order, String tag) {
        autoOrder(order);
    }

    /**
     * Fences are cleared first, so a null result leaves none and every point counts as inside.
     * Drawn polygons are replaced only when a rail list arrives; each fence is both stored and
     * drawn.
     */
    @Override
    public void gainRails(RailsBean.RailData decodeResult2Wgs) {
        allFences.clear();
        if (decodeResult2Wgs == null) {
            return;
        }
        if (decodeResult2Wgs != null && decodeResult2Wgs.getRailList() != null) {
            aMapPresenter.clearPolygon();
            for (int i = 0; i < decodeResult2Wgs.getRailList().size(); i++) {
                RailsBean.RailBean fence = (RailsBean.RailBean) decodeResult2Wgs.getRailList().get(i);
                if (fence != null) {
                    String[] locationList = fence.getLocationList();
                    List<LatLng> lats = new ArrayList<>();
                    // 坐标按 经度,纬度 成对排列
                    for (int j = 0; j < locationList.length; ) {
                        String s = locationList[j++];
                        String s1 = locationList[j++];
                        // LatLng takes latitude first, so a pair "120.1","30.2" becomes
                        // LatLng(30.2, 120.1).
                        lats.add(new LatLng(Double.parseDouble(s1), Double.parseDouble(s)));
                    }
                    allFences.add(lats);
                    aMapPresenter.addPolygonOptions("gainRails_" + i, lats, R.color.map_about_range_board, R.color.map_about_range_in);
                }

            }
        }


    }


    //自定义跳转WEB页面

    @Override
    public void safeToUrl(String url, String title) {
        // Opens the web page with its bottom bar, and share and alarm options chosen from the
        // unfinished order. When sharing applies, the page starts only after the share data
        // arrives.
        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("msgTitle", title);
        intent.putExtra(CommonWebActivity.EXTRA_HAS_BOTTOM, true);
        boolean showShare = commonPresenter.showShare(unfinishOrderStatus, unfinishOrderType);
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SHARE, showShare);
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_ALARM, commonPresenter.showAlarm(unfinishOrderStatus, unfinishOrderType));
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_SERVICE, true);
        intent.putExtra(CommonWebActivity.EXTRA_SHOW_PROTECT, true);
        if (showShare) {
            travelPresenter.getShareTripData(unfinishOrderId, new TravelPresenter.ShareDataCallback() {
                @Override
                public void gainShareData(ShareData shareData) {
                    intent.putExtra(CommonWebActivity.EXTRA_SHARE_DATA, shareData);
                    startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void getSafeNotice(List<String> notices) {

    }

    @Override
    public void inCheckOrder(String tag) {
    }

    /**
     * Asks the map presenter to handle nearby cars on this screen.
     */
    @Override
    public boolean needNearCar() {
        return true;
    }

    @Override
    public void onMapLoaded() {

    }

    private TravelPresenter travelPresenter;

    @Override
    public void changeEndError(int reason, String message) {
        ToastHelper.showToast(message);
    }

    @Override
    public void cancelTime(boolean isSelectTime) {

    }

    @Override
    public void toTaxiPiceDetail(CarType carType) {

    }
}
