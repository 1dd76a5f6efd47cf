/*
 * Runs the ride-booking screen on an AMap map. The start comes from the map centre or the position
 * picker, and the end from the picker. AboutCarPresenter returns car types and a route, which feed
 * the car-type dialog, the one-key panel or the taxi panel. A state field moves from STATE_SELECT
 * through STATE_CONFIRM (calcWay) and STATE_ROUTED (drawWay) to STATE_SEARCH (searchCar), and
 * camera stops re-geocode the start only outside the confirm and routed states. Taps first ask
 * OrderPresenter for unfinished orders with a tag that isHavUnFinishOrder later dispatches on.
 * Orders pass a recording-consent step and are posted with EasyHttp; success opens the trip page
 * and finishes.
 */
package com.soldebex.app.user.fragment.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.CallAnotherActivity;
import com.soldebex.app.user.activity.home.CommonPresenter;
import com.soldebex.app.user.activity.home.OrderPresenter;
import com.soldebex.app.user.activity.home.SecurityPresenter;
import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.activity.intercity.activity.ThankFeeUtil;
import com.soldebex.app.user.activity.intercity.constant.OrderStatusConstant;
import com.soldebex.app.user.activity.person.CommandModel;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.activity.person.RecordingPresenter;
import com.soldebex.app.user.activity.person.RecordingProtectActivity;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.Numbers;
import com.soldebex.app.user.bean.RailsBean;
import com.soldebex.app.user.bean.SecurityRecord;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.core.tcp.bean.OrderCancelMsg;
import com.soldebex.app.user.core.utils.ScreenUtils;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.soldebex.app.user.travel.activity.SelectPositionActivity;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.activity.TravelPresenter;
import com.soldebex.app.user.travel.config.AppConstant;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.travel.view.DynamicHintView;
import com.soldebex.app.user.travel.view.FlightNoBottom;
import com.soldebex.app.user.util.AppCache;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.RxTimerUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.Utils;
import com.soldebex.app.user.view.CarTypeAdapter;
import com.soldebex.app.user.view.OneKeyCarTypeListView;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScrollTextView;
import com.soldebex.app.user.view.SelectAppointCarTypeView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 用车页面，使用单独的 OrderPresenter
 */
public class AboutCarActivity extends AppCompatActivity implements CallTaxiView.Callback, OneKeyCarTypeListView.CallBack, OrderUnfinishTopView.Callback, InverseLatlngUtil.Callback, AboutCarPresenter.Callback, OrderPresenter.Callback, SecurityPresenter.Callback, ScrollTextView.Callback, SelectAppointCarTypeView.Callback, CarHailingPresenter.TimeCallBack, AMapPresenter.Callback, AboutCarPresenter.RailsCallback {

    /**
     * Title for normal mode, chosen from the intent type in initView. whenBack compares the title
     * text with ONE_KEY_TITLE to tell which mode is showing, so the two titles must differ.
     */
    private String ABOUT_TITLE = "";
    private String ONE_KEY_TITLE = "欢迎使用助老打车";
    /**
     * POI id of the start, taken from the intent extra "poiId" or the pick-up params. It is sent
     * with car-type queries and orders; createOrder adds origin POI fields only when it is
     * non-empty.
     */
    private String startPoiId = "";
    private String endPoiId = "";
    /**
     * Order type from the intent extra "type". It picks the title and is handed to
     * CarHailingPresenter, and an onekeycall value makes initSameTime turn on recommendations.
     */
    private OrderStatusConstant.Type type;
    private OrderPresenter orderPresenter;
    private SecurityPresenter securityPresenter;
    private RxTimerUtil rxTimerUtil;
    private AppUtils appUtils;
    private CommonPresenter commonPresenter;
    private TravelPresenter travelPresenter;
    private ThankFeeUtil thankFeeUtil;
    /**
     * 当前页面的状态
     */
    protected final int STATE_ROUTED = 100;

    /**
     * In STATE_SELECT the start is still picked from the map centre. STATE_CONFIRM is set while
     * car types and the route load, STATE_ROUTED after a route is drawn, and STATE_SEARCH when an
     * order is being placed.
     */
    private final int STATE_SELECT = 0;
    private final int STATE_CONFIRM = 1;
    protected final int STATE_SEARCH = 2;
    /*跳转到搜索地址的请求码*/
    private final int REQUEST_CODE_START = 1234;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them.
     * REQUEST_CODE_START and REQUEST_CODE_END are also the two values kept in current_to_pos_code.
     */
    private final int REQUEST_CODE_END = 1235;
    protected final int REQUEST_CODE_CANCEL = 1237;
    private final int REQUEST_CODE_CALL_IMMEDIATE = 1239;
    private final int REQUEST_CODE_RECORD_AUTHORIZE = 1240;

    /**
     * Request code for the trip page opened by goTrip.
     */
    private final int GO_TRIP = 1241;

   /**
    * Set by the first location fix in locate, so that fix alone moves the camera to the user.
    * onPause clears it, so the next fix after resuming moves the camera again.
    */
   protected boolean has_locate = false;
    /**
     * Current page state, one of the STATE_ constants; it starts in STATE_SELECT.
     */
    private int state = STATE_SELECT;

    /**
     * Contact chosen on the call-for-another page (request 9999). Its name and number fill the
     * substitution fields of an order, so it must be set whenever the substitution label or the
     * dialog flag is on.
     */
    private Numbers select_user_number = null;

    /**
     * True while an order request is in flight; both request listeners and cancelOrder reset it.
     */
    protected boolean status_order_create = false;
    /**
     * Indexes into the car-type list that were selected in the dialog. They survive the
     * call-for-another round trip so selectCarType can reselect them; goTrip and cancelOrder clear
     * them.
     */
    private ArrayList<Integer> poisions = new ArrayList<>();


    /**
     * Set when the picker or a later camera stop changes the start or end. goTrip, onPause when
     * finishing, and the first camera stop set it false.
     */
    private boolean isChangePlace = false;
    @BindView(R.id.lay_base)
    FrameLayout lay_base;//最底部的容器
    private View unusedView;//未使用的view
    /**
     * 发单失败的司机id
     */
    private String failDriverIds = "";

    /**
     * 小费
     */
    private double tipAmount = 0.00;
    /**
     * 未完成订单标志
     */
    private String unfinishOrderId;
    /**
     * Status and type of the unfinished order from hasUnFinishOrder, both zero after
     * noUnFinishOrder. safeToUrl uses them to choose the share and alarm options, and the type
     * also picks the police-insert call.
     */
    private int unfinishOrderStatus;
    private int unfinishOrderType;
    /**
     * Tags passed to checkUnFinishOrder. isHavUnFinishOrder reads the tag back to know which
     * action to continue, and it ignores this near-car tag.
     */
    private final String UN_Finish_TAG_NEAR_CAR = "TAG_CHECK_NEAR_CAR";
    /**
     * 一键打车-》有未完成订单，等待用户选择操作
     */
    private final String UN_FINISH_TAG_ONE_KEY_CREATE_ORDER = "UN_FINISH_TAG_ONE_KEY_CREATE_ORDER";
    /**
     * 检查未完成订单后选择时间
     */
    private final String UN_FINISH_TAG_ONE_KEY_SELECT_TIME = "UN_FINISH_TAG_SELECT_TIME";
    /**
     * 检查未完成订单后选择位置
     */
    private final String UN_FINISH_TAG_UN_FINISH_TAG_SELECT_POSITION = "UN_FINISH_TAG_SELECT_POSITION";
    /**
     * 是否已初始化路线管理等
     */
    private boolean isInitSameTime = false;
    /*选择位置页面的请求码（起点或终点）*/
    private int current_to_pos_code;
    /**
     * Set when onActivityResult handles a RESULT_OK return, which Android delivers before
     * onResume. The following onResume therefore skips refreshData once, then clears the flag.
     */
    private boolean isActivityResult = false;
    /**
     * Name of a start picked on the position page. setStartAddress shows it once instead of the
     * geocoded POI title and then clears it; the relocate button and cancelOrder also clear it.
     */
    private String tempStartPosFF = "";
    /**
     * Last camera position seen by onCameraChangeFinish. It is null until the first stop, which is
     * why that first stop leaves isChangePlace false.
     */
    private CameraPosition tempMapStatus;
    /**
     * Pick-up parameters from the intent extra "pick-up-params". forPickUp reads them and also
     * adds origin and destination POI keys to this map.
     */
    private HashMap<String, String> feedMapParams;
    private boolean hasError = false;
    /**
     * Markers removed by removeRecordCarPoints during cancelOrder.
     */
    private List<Marker> carPointsRecord = new ArrayList<>();
    /**
     * Start and end markers placed by drawWay. drawWay removes the old pair before adding new
     * ones, and hideAllView and cancelOrder remove them too.
     */
    private Marker aboutCarFragment_add_start_point;
    private Marker aboutCarFragment_add_end_point;
    /**
     * Travel-time label for the end marker, built in drawWay from the route duration.
     */
    String endMarkTime = "";
    /**
     * Last time text passed to getTime; a repeated text skips the car-type refresh.
     */
    private String choiceTimeStr = "现在出发";
    private boolean drawWay = false;
    /**
     * True between a camera move and its finish. reverseAddress uses it to skip the near-car query
     * and the animation while the map is still moving.
     */
    private boolean isMapDrag = false;
    /**
     * Whether the next camera stop runs the full reverse geocode that ends in reverseAddress.
     * Choosing an end sets it false, so that stop only updates the city and near cars;
     * onCameraChangeFinish sets it back to true afterwards.
     */
    private boolean needInverseLatLng = true;


    /**
     * Car-type selection dialog, built on first use in setSelectCarType and set back to null by
     * cancelOrder.
     */
    private SelectAppointCarTypeView dialog_select_type;
    private AboutCarPresenter aboutCarPresenter;
    /**
     * Continuation stored by beforeCreateOrder and run by afterProtect, possibly after the
     * recording page returns. It decides whether createOrder or createDispatchOrder is called.
     */
    Callback callback;
    private List<SecurityRecord> records;
    /**
     * Saved instance state from onCreate, returned by gainBundle; it is null on a fresh start.
     */
    private Bundle bundle;
    /**
     * Car types currently chosen. updateBtnShowType rebuilds it from the is_selected flags, and
     * createOrder or createDispatchOrder may replace it from the dialog or the taxi view before
     * building the order.
     */
    private List<CarType> currentSelectTypes;
    /**
     * Start position passed in the intent, read only when lon, lat and address are all present.
     * gainBeforeLatLng treats a zero coordinate as absent.
     */
    private String address;
    private double lat;
    private double lon;

    @BindView(R.id.about_bmapView)
    TextureMapView mMapView;

    @BindView(R.id.rl_up)
    RelativeLayout rl_up;

    /**
     * 未完成订单提示
     */
    @BindView(R.id.orderUnfinishTopView)
    OrderUnfinishTopView orderUnfinishTopView;
    /**
     * 出租车呼叫视图
     */
    @BindView(R.id.onekey_TaxiView)
    CallTaxiView callTaxiView;

    /**
     * 一键打车的容器
     */
    @BindView(R.id.layout_change_car)
    ViewGroup layout_change_car;
    @BindView(R.id.ll_one_key_call)
    ViewGroup ll_one_key_call;
    @BindView(R.id.layout_one_key)
    ViewGroup layout_one_key;
    @BindView(R.id.layout_taxi_thanks)
    ViewGroup layout_taxi_thanks;

    @BindView(R.id.scrollTextView)
    ScrollTextView scrollTextView;

    @BindView(R.id.tv_one_key_call_type)
    AppCompatTextView tv_one_key_call_type;

    /*点击选择动画*/
    @BindView(R.id.circle_marker)
    View circle_marker;
    @BindView(R.id.rectangle_marker)
    View rectangle_marker;

    @BindView(R.id.selectCarListView)
    OneKeyCarTypeListView oneKeyCarListView;

    @BindView(R.id.tv_one_key_change_car_type)
    AppCompatTextView tv_one_key_change_car_type;

    /**
     * 内层的基础容器
     */
    @BindView(R.id.layout_about)
    View layout_about;
    @BindView(R.id.current_position)
    DynamicHintView dynamicHintView;

    /*一键打车特有的布局*/
    @BindView(R.id.tv_one_key_call)
    RelativeLayout tv_one_key_call;
    @BindView(R.id.tv_one_key_taxi_thanks)
    AppCompatTextView tv_one_key_taxi_thanks;
    @BindView(R.id.iv_center_marker)
    View centerMarker;
    @BindView(R.id.tv_one_key_instead)
    AppCompatTextView tv_one_key_instead;
    @BindView(R.id.iv_one_key_delete)
    ImageView iv_one_key_delete;
    @BindView(R.id.tv_one_key_start_position)
    AppCompatTextView tv_start_position;
    @BindView(R.id.tv_onekeybtn)
    AppCompatTextView tv_onekeybtn;
    @BindView(R.id.tv_one_key_time)
    AppCompatTextView tv_one_key_time;
    @BindView(R.id.iv_reloc)
    ImageView relocMarker;

    /*起终点输入区域*/
    @BindView(R.id.ll_params_options)
    LinearLayout llParams;

    @BindView(R.id.et_start_position)
    AppCompatTextView etStartPos;

    @BindView(R.id.et_end_position)
    AppCompatTextView etEndPos;

    @BindView(R.id.common_module_title)
    AppCompatTextView common_module_title;

    @BindView(R.id.module_iv_back)
    ImageView iv_back;
    /**
     * Current start and end. In select state startLatlng follows the map centre; otherwise both
     * come from the picker or the pick-up params.
     */
    private LatLng startLatlng;
    private LatLng endLatlng;
    /**
     * Holds the call mode (one-key, taxi, call type) and the chosen time that most branches below
     * read.
     */
    private CarHailingPresenter carHailingPresenter;
    /**
     * Latest reverse-geocode result that had a city; its city code is preferred for the order's
     * gaodeCity.
     */
    private RegeocodeResult startRegeocodeResult;
    private OrderStatusConstant.Type constantType;

    /**
     * Time the dispatch error-code-1 toast was last shown, used to throttle that toast.
     */
    private long startTimestamp;
    private String orderId;
    private AMapPresenter aMapPresenter;
    /**
     * City name and city code from the intent. They are fallbacks after selectCity for queries and
     * orders.
     */
    private String city;
    private String cityCode;
    @BindView(R.id.ll_location)
    View ll_location;

    /**
     * Receives commands from CommandModel through observeForever. It stays registered until
     * onPause removes it when the activity finishes.
     */
    private Observer<String> commandObserve = new Observer<String>() {
        @Override
        public void onChanged(String command) {
            ILog.p("insertPolice onChanged " + command);
            // Ignored while AppManager reports TravelActivity2_3 in its stack. Otherwise
            // "insertPolice" goes out for the stored unfinished order, through the inter-city call
            // when isInter accepts its type.
            if (AppManager.getAppManager().has(TravelActivity2_3.class)) return;
            if (command.equals("insertPolice")) {
                if (commonPresenter.isInter(unfinishOrderType)) {
                    commonPresenter.insertPoliceInter(AboutCarActivity.this, unfinishOrderId);
                } else {
                    commonPresenter.insertPolice(AboutCarActivity.this, unfinishOrderId);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets a white status bar with dark icons and a full-screen layout before the content is
        // inflated; initView then pushes the title bar down by the status bar height.
        setPageStatusBarColor(Color.WHITE, true);

        super.onCreate(savedInstanceState);
        // Kept for gainBundle.
        bundle = savedInstanceState;
       setContentView(R.layout.activity_about_car_layout);
       // Views must be bound before initView, which uses the bound fields directly.
       ButterKnife.bind(this);
       AppManager.getAppManager().addActivity(this);
       this.initView();
       this.initEvent();
    }

    private void initEvent() {
        // The observer is tied to this activity's lifecycle. A cancel or close event clears the
        // order presenter's check wrapper.
        LiveEventBus.get("MAIN_ORDER_CANCEL_OR_CLOSE", String.class).observe(this, o -> {
            if (orderPresenter != null) orderPresenter.setCheckOrderWraper(null);
        });
    }

    private void initView() {
        // The full-screen layout flag draws under the status bar, so the title bar's top margin is
        // set to the status bar height.
        ViewGroup layout = findViewById(R.id.rl_common_module_title);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight();
        layout.setVisibility(View.VISIBLE);
        type = (OrderStatusConstant.Type) this.getIntent().getSerializableExtra("type");
        // The start extras are used only if lon, lat and address are all present; city, citycode
        // and poiId are read in the same case.
        if (this.getIntent().hasExtra("lon") && this.getIntent().hasExtra("lat") && this.getIntent().hasExtra("address")) {
            lon = this.getIntent().getDoubleExtra("lon", 0);
            lat = this.getIntent().getDoubleExtra("lat", 0);
            address = this.getIntent().getStringExtra("address");
            city = getIntent().getStringExtra("city");
            cityCode = getIntent().getStringExtra("citycode");
            startPoiId = getIntent().getStringExtra("poiId");
        }
        // Airport and station pickups get their own titles; any other type uses the about_title
        // string.
        if (type == OrderStatusConstant.Type.feed_air) {
            ABOUT_TITLE = "欢迎使用接送机";
        } else if (type == OrderStatusConstant.Type.feed_station) {
            ABOUT_TITLE = "欢迎使用接送站";
        } else {
            ABOUT_TITLE = getString(R.string.about_title);
        }

        common_module_title.setText(ABOUT_TITLE);

        this.orderPresenter = new OrderPresenter(this);
        orderPresenter.setCallback(this);

        securityPresenter = new SecurityPresenter(this, scrollTextView);
        appUtils = new AppUtils();
        commonPresenter = new CommonPresenter();

        // observeForever is not tied to the lifecycle, which is why onPause removes commandObserve
        // when finishing.
        CommandModel.getInstance().getCommand().observeForever(commandObserve);
        travelPresenter = new TravelPresenter();
        callTaxiView.setCallback(this);

        this.carHailingPresenter = new CarHailingPresenter(type);
        aboutCarPresenter = new AboutCarPresenter(this, this);
        //一键打车的自定义选择车型列表
        oneKeyCarListView.setCallBack(this);
        // Callbacks for the one-key car list: cost rule and price detail go to orderPresenter,
        // choiceCarTypes ignores changes, and isOneKeyCall answers true.
        oneKeyCarListView.setCarTypeCallback(new CarTypeAdapter.CarTypeCallback() {
            @Override
            public void toCarRule(CarType type) {
                orderPresenter.toCostRule(AboutCarActivity.this, type);
            }

            @Override
            public void toPriceDetail(CarType type) {
                orderPresenter.toPriceDetail(AboutCarActivity.this, type.getDetailRestUrl());
            }

            @Override
            public void choiceCarTypes(List<CarType> carTypes) {
            }

            @Override
            public boolean isOneKeyCall() {
                return true;
            }
        });
        // Returning true consumes every touch, so taps on the one-key panel do not reach the map
        // below.
        layout_one_key.setOnTouchListener((v, event) -> true);
        //用来遮住地图的触摸事件
        llParams.setOnTouchListener((v, event) -> true);

        // Order matters. initMap creates aMapPresenter, which resetMap, forPickUp and checkOneKey
        // all use. allFences is created before checkOneKey, whose reverse geocode can lead to
        // gainRails filling it.
        this.initMap();
        this.resetMap();
        this.forPickUp();
        allFences = new ArrayList<>();
        this.checkOneKey();


    }

    /**
     * Zeroing the intent position makes gainBeforeLatLng return null from then on, so later
     * location fixes centre on the device; cancelOrder calls this.
     */
    public void clearBeforeLatLng() {
        this.lat = 0;
        this.lon = 0;
    }

    /**
     * Returns the intent position, or null when either coordinate is 0; for example, lat 31.2 with
     * lon 0 gives null.
     */
    public LatLng gainBeforeLatLng() {
        if (this.lat != 0 && this.lon != 0) {
            ILog.p("gainBeforeLatLng " + this.lon + "," + this.lat);
            return new LatLng(this.lat, this.lon);
        } else {
            return null;
        }
    }

    public String getAddress() {
        return this.address;
    }


    /**
     * Reads the type from the intent on each call, so it matches the type field set in initView.
     */
    public OrderStatusConstant.Type getOrderType() {
        return (OrderStatusConstant.Type) this.getIntent().getSerializableExtra("type");

    }

    /**
     * The title text doubles as the mode flag that whenBack checks.
     */
    public void changeToOneKey() {
        this.common_module_title.setText(ONE_KEY_TITLE);
    }

    public void changeToAbout() {
        this.common_module_title.setText(ABOUT_TITLE);
    }

    @OnClick({R.id.module_iv_back, R.id.tv_one_key_call, R.id.tv_one_key_instead, R.id.iv_one_key_delete, R.id.et_start_position, R.id.et_end_position, R.id.ll_one_key_call, R.id.iv_reloc, R.id.tv_one_key_start_position, R.id.tv_one_key_change_car_type, R.id.tv_one_key_time, R.id.layout_taxi_thanks})
    public void clickView(View v) {
        // Fast repeated taps are dropped before any branch runs.
        if (Utils.isFastDoubleClick()) return;
        if (v.getId() == R.id.module_iv_back) {
           this.whenBack();
        } else if (v == this.ll_one_key_call) {
            //点击一键下单，确认点击一键下单
            if (this.aboutCarPresenter.getCarTypes() != null) {
                //判断是否是一键打车，一键打车是没有正常打车类型的
                if (this.carHailingPresenter.isClickOneKeyCall() && this.aboutCarPresenter.getCarTypes().size() == 0) {
                    // A one-key call with no car types shows the server's message when there is
                    // one, otherwise a generic not-available text.
                    if (!TextUtils.isEmpty(this.aboutCarPresenter.getCarTypeMessage())) {
                        ToastHelper.showToast(this.aboutCarPresenter.getCarTypeMessage());
                    } else {
                        ToastHelper.showToast("该城市暂未开通此服务");
                    }
                } else {
                    // Order creation continues in isHavUnFinishOrder with this tag once no
                    // unfinished order blocks it.
                    orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_ONE_KEY_CREATE_ORDER);
                }
            } else {
                ToastHelper.showToast("数据异常");
            }


        } else if (v == this.tv_one_key_call) {
            // The request uses TAG_ONE_KEY_CALL, and getCarTypes drops such answers unless one-key
            // mode is on, which changeToOnkeyCall turns on.
            this.getOneKeyCallCarType();
            this.changeToOnkeyCall();//一键打车显示的view

        } else if (v.getId() == R.id.tv_one_key_change_car_type) {
            // The one-key car list opens only when the city has car types.
            if (this.aboutCarPresenter.getCarTypes().size() == 0) {
                ToastHelper.showToast("该城市暂未开通此服务");
            } else {
                this.oneKeyCarListView.setVisibility(View.VISIBLE);
            }

        } else if (v.getId() == R.id.iv_one_key_delete) {
            // Clearing the call-for-another label also hides its delete button.
            this.setCallAnother("");
        } else if (v.getId() == R.id.tv_one_key_instead) {
            this.toCallOther();
        } else if (v.getId() == R.id.tv_one_key_time) {
            // Time selection also waits for the unfinished-order check.
            this.orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_ONE_KEY_SELECT_TIME);

        } else if (v.getId() == R.id.iv_reloc) {
            // Relocate drops any picked start name, and the next camera stop runs a full reverse
            // geocode.
            this.tempStartPosFF = "";
            this.needInverseLatLng = true;
            this.returnCurrentPotion(false, "iv_reloc");
        } else if (v.getId() == R.id.et_start_position || v.getId() == R.id.tv_one_key_start_position) {
            // current_to_pos_code must be set before the check, because isHavUnFinishOrder uses it
            // both as the picker type and as the request code.
            this.current_to_pos_code = REQUEST_CODE_START;
            this.orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_UN_FINISH_TAG_SELECT_POSITION);
        } else if (v.getId() == R.id.et_end_position) {
            this.current_to_pos_code = REQUEST_CODE_END;
            this.orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_UN_FINISH_TAG_SELECT_POSITION);
        } else if (v.getId() == R.id.layout_taxi_thanks) {
            // ThankFeeUtil is created once. Its callback stores the chosen fee in tipAmount and
            // shows "感谢费" for 0, or the formatMoney text plus 元 for any other amount.
            if (thankFeeUtil == null) {
                thankFeeUtil = new ThankFeeUtil(AboutCarActivity.this, (label, fee) -> {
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

    @Override
    public void onBackPressed() {
       this.whenBack();
    }

    private void whenBack() {

        // An activity opened for one-key calls just closes. Otherwise, while the one-key title
        // shows, back returns to normal mode and reloads; in normal mode it cancels and closes.
        if (this.getOrderType() == OrderStatusConstant.Type.onekeycall) {
            this.finish();
        } else {
            if (this.common_module_title.getText().equals(this.ONE_KEY_TITLE)) {
               this.changeToAbout();
               this.cancelOrder();
               this.refreshData();
            } else {
               this.cancelOrder();
               this.finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ILog.p("requestCode " + requestCode + " resultCode " + resultCode);
        // Only RESULT_OK results are handled, and any exception inside is printed and swallowed.
        if (resultCode == Activity.RESULT_OK) {
            try {
                this.isActivityResult = true;//标记从其他页面返回
                // Back from the trip page: recentre on the device and reload.
                if (requestCode == GO_TRIP) {
                    returnCurrentPotion(false, "GO_TRIP return ");
                    refreshData();
                } else if (requestCode == REQUEST_CODE_RECORD_AUTHORIZE) {
                    // The recording consent page approved, so the stored callback continues the
                    // order.
                    afterProtect();
                } else if (requestCode == REQUEST_CODE_START) {
                    // A new start: its name goes into tempStartPosFF so setStartAddress shows it
                    // instead of a geocoded POI, and its coordinates replace startLatlng.
                    if (data != null && data.getExtras() != null) {
                        this.needInverseLatLng = true;
                        this.isChangePlace = true;
                        String position = data.getExtras().getString("position");
                        this.tempStartPosFF = position;
                        this.setStartAddress(position, "activityResult", false);
                        this.selectCity = data.getExtras().getString("city");
                        ILog.p("REQUEST_CODE_START selectCity " + this.selectCity);
                        this.startLatlng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                        this.dynamicHintView.setCurrentaddresstext(position);
                        // In normal mode a filled end triggers a new car-type and route query;
                        // with an empty end the map recentres on the start. In one-key mode only
                        // the map moves.
                        if (!this.carHailingPresenter.isClickOneKeyCall()) {
                            if (!this.etStartPos.getText().toString().equals("") && !this.etEndPos.getText().toString().equals("")) {
                                this.calcWay();
                            } else {
                               this.reSelectStart();
                            }
                        } else {
                            this.aMapPresenter.toPosition(startLatlng, true, "REQUEST_CODE_START");
                        }
                    }
                } else if (requestCode == REQUEST_CODE_END) {
                    if (data != null && data.getExtras() != null) {
                        this.isChangePlace = true;
                        // needInverseLatLng false makes the next camera stop skip the full reverse
                        // geocode, so the start text stays as it is.
                        this.needInverseLatLng = false;
                        this.endLatlng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                        String position = data.getExtras().getString("position");
                        this.etEndPos.setText(position);
                        // With both texts filled, calcWay can query car types and the route.
                        if (!etStartPos.getText().toString().equals("") && !etEndPos.getText().toString().equals("")) {
                            this.calcWay();

                        }
                    }
                } else if (REQUEST_CODE_CANCEL == requestCode) {
                    if (data != null && data.getExtras() != null) {
                        OrderCancelMsg orderCancelMsg = new OrderCancelMsg();
                        orderCancelMsg.setReason(data.getExtras().getString("reason"));
                        orderCancelMsg.setCu_phone(UserInfoUtil.getInstance().getUserName());
                        orderCancelMsg.setNickname(UserInfoUtil.getInstance().getNickName());
                        orderCancelMsg.setStartAdd(etStartPos.getText().toString());
                        orderCancelMsg.setEndAdd(etEndPos.getText().toString());
                        orderCancelMsg.setTime(System.currentTimeMillis());

                    }
                } else if (REQUEST_CODE_CALL_IMMEDIATE == requestCode) {
                    // The busy driver id comes from the launching intent and is appended with a
                    // trailing comma. For example, ids d1 then d2 give "d1,d2,", which
                    // createDispatchOrder sends as banned drivers.
                    if (this.getIntent().getStringExtra("failDriverId") != null) {
                        this.hideAllView("activityResult");
                        this.failDriverIds = failDriverIds + this.getIntent().getStringExtra("failDriverId") + ",";

                        // Confirm runs searchCar again with the banned list; cancel returns to the
                        // empty select state and the normal title.
                        new CustomDialog(this)
                                .builder(true)
                                .setBottomTitle("订单提示", "司机当前正忙，是否重新发单")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AboutCarActivity.this.searchCar();
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AboutCarActivity.this.resetMap();
                                        AboutCarActivity.this.changeToAbout();
                                    }
                                })
                                .show();

                    }
                } else if (requestCode == 9999) {//从添加他人页面返回
                    // Result of the call-for-another page. The label is the name, or the phone
                    // when the name is empty, or empty when both are.
                    if (data != null) {
                        String name = "";
                        String phone = "";
                        if (data.getStringExtra("name") != null) {
                            name = data.getStringExtra("name");
                        }
                        if (data.getStringExtra("number") != null) {
                            phone = data.getStringExtra("number");
                        }
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                        } else if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                            name = phone;
                        } else if (TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                            name = name;
                        } else {
                            name = "";
                        }
                        // One-key and taxi modes show the label on the panel. In other modes the
                        // car-type dialog gets it, together with the selected positions returned
                        // by that page.
                        if (this.carHailingPresenter.isClickOneKeyCall()) {
                            this.setCallAnother(name);
                        } else {
                            if (this.carHailingPresenter.isTaxi()) {
                                this.setCallAnother(name);
                            } else if (this.dialog_select_type != null) {
                                this.dialog_select_type.setCallAnother(name);
                                if (data.hasExtra("poision")) {
                                    poisions = data.getIntegerArrayListExtra("poision");
                                    ILog.p("卡机的poisions " + poisions);
                                }
                            }
                        }

                        // The raw name and number are stored even when empty; orders read them
                        // when substitution is on.
                        this.select_user_number = new Numbers(data.getStringExtra("name"), data.getStringExtra("number"));
                        ILog.p("I get " + this.select_user_number.getName() + " " + this.select_user_number.getNumber());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 初始化地图，定位，设置
     */
    private void initMap() {
        this.aMapPresenter = new AMapPresenter(this, mMapView, this.getLifecycle(), true, this, null);
        this.aMapPresenter.initCenterMark(this.centerMarker, this.dynamicHintView);
        // The first camera target is the intent position, which is 0,0 when none was passed.
        this.aMapPresenter.toPosition(new LatLng(lat, lon), true, "AboutCarFragment_initmap");
        // initSameTime runs its body once, until cancelOrder clears isInitSameTime.
        this.initSameTime();
    }

    private void initMsgClient() {
        // Starts the push client only when it is not open, so refreshData can call this each time.
        if (!PushClient.getInstance().isOpen()) {
            PushClient.getInstance().start();
        }
    }

    private void getNearCar(String reason, boolean isClickOneKeyCall) {
        // Only logs the reason and runs an unfinished-order check with the near-car tag, whose
        // result isHavUnFinishOrder ignores.
        ILog.p("getNearCar tag " + reason);
        this.orderPresenter.checkUnFinishOrder(UN_Finish_TAG_NEAR_CAR);
    }

    private void initSameTime() {
        if (!this.isInitSameTime) {
            this.isInitSameTime = true;
            this.aMapPresenter.initRouteManager(-1, null, null);
            if (this.type == OrderStatusConstant.Type.onekeycall) {
                this.aMapPresenter.initRecommend(true);
            }
        }
    }

    private boolean isFromFeed() {
        Intent options = this.getIntent();
        // True only when the intent has "pick-up" set to true.
        return options.hasExtra("pick-up") && options.getExtras().getBoolean("pick-up");
    }

    private boolean isAutoOrder() {
        // With the test-emulator flag on, resetMap and returnCurrentPotion keep startLatlng
        // instead of replacing it with the device location.
        return AppConstant.testEmulator
                ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped once after a handled activity result; see isActivityResult.
        if (!this.isActivityResult) {
            this.refreshData();
        }
        if (this.travelPresenter != null) {
            this.travelPresenter.whenResume();
        }
        this.isActivityResult = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on every pause, so the next location fix recentres the map.
        this.has_locate = false;
        if (this.orderUnfinishTopView != null) this.orderUnfinishTopView.stopPolling();
        // Teardown runs only when finishing: it stops the timer and the safety tips, removes the
        // forever observer, and destroys the unfinished-order view and the map presenter.
        if (this.isFinishing()) {
            this.has_locate = false;
            if (this.rxTimerUtil != null) this.rxTimerUtil.cancel("destory view");
            securityPresenter.stopSafeTip();
            this.tempMapStatus = null;
            this.isChangePlace = false;
            CommandModel.getInstance().getCommand().removeObserver(commandObserve);
            if (this.orderUnfinishTopView != null)
                this.orderUnfinishTopView.destroy();

            if (this.aMapPresenter != null) this.aMapPresenter.onDestroy();
        }
    }

    /**
     * 恢复到首页未选择起始点的状态
     */
    private void resetMap() {
        // Clears banned drivers and returns to STATE_SELECT. The start text and camera are
        // restored only once locate has stored both centerAddress and locationLatlng.
        this.failDriverIds = "";
        this.state = this.STATE_SELECT;
        ILog.p("resetMap state = STATE_SELECT");
        this.aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
        if (this.centerAddress != null && this.locationLatlng != null) {
            this.setStartAddress(this.centerAddress, "resetMap", true);
            if (!this.isAutoOrder()) {
                this.startLatlng = this.locationLatlng;
            }
            if (this.startLatlng != null) {
                this.aMapPresenter.toPosition(this.startLatlng, true, "resetMap");
            }
            this.dynamicHintView.setCurrentaddresstext(this.centerAddress);
        }
        // Afterwards the inputs show with an empty end.
        this.hideAllView("resetMap");
        this.llParams.setVisibility(View.VISIBLE);
        this.etEndPos.setText("");

    }

    /**
     * 用户需要使用一键打车，需要改变地图状态
     */
    private void changeToOnkeyCall() {
        // Switches to one-key mode. It removes the route, flags one-key in carHailingPresenter,
        // shows the one-key panel, resets the tip, hides the start/end inputs, sets the one-key
        // title and reloads.
        this.removeRoute(false);
        this.carHailingPresenter.clickOneKey(true);
        this.tv_one_key_call.setVisibility(View.GONE);
        this.layout_one_key.setVisibility(View.VISIBLE);
        this.layout_change_car.setVisibility(View.VISIBLE);
        this.layout_taxi_thanks.setVisibility(View.GONE);
        this.callTaxiView.setVisibility(View.GONE);
        this.layout_about.setVisibility(View.VISIBLE);
        this.tipAmount = 0.00;
        this.tv_one_key_taxi_thanks.setText("感谢费");
        this.llParams.setVisibility(View.GONE);
        this.changeToOneKey();
        this.refreshData();
    }

    /**
     * 设置代替他人的文本信息，空就不显示
     *
     * @param callAnother 代叫的人
     */
    public void setCallAnother(String callAnother) {
        // Null and empty both clear the label and hide its delete button.
        if (callAnother == null || callAnother.equals("")) {
            this.tv_one_key_instead.setText("");
            this.iv_one_key_delete.setVisibility(View.GONE);
        } else {
            this.tv_one_key_instead.setText(callAnother);
            this.iv_one_key_delete.setVisibility(View.VISIBLE);
        }
    }

    private void returnCurrentPotion(boolean autoZoom, String tagFrom) {
        // Does nothing until locate has stored a device location.
        if (this.locationLatlng != null) {
            if (!this.isAutoOrder()) {
                this.startLatlng = this.locationLatlng;
            }
            this.aMapPresenter.unableAutoAttch();
            this.aMapPresenter.toPosition(this.locationLatlng, autoZoom, "returnCurrentPotion");
        }
    }

    @Override
    public void toTravelPage(String orderId) {
        this.orderId = orderId;
        this.goTrip();
    }

    /**
     * True only when the point lies in every fence polygon, and also true when no fences are
     * loaded; the first polygon that does not contain the point returns false. For example, with
     * fences A and B, a point inside A only gives false.
     */
    private boolean judgePolyContains(LatLng latLng) {
        boolean isIn = false;
        for (int i = 0; i < this.allFences.size(); i++) {

            List<LatLng> polygonPoints = this.allFences.get(i);
            //判断每一个多边形中哪个包含了
            boolean isInThisPolygon = this.aMapPresenter.polyContains(polygonPoints, latLng);
            if (!isInThisPolygon) {
                //如果整个围栏多边形集中的有一个是不在里面，则此点在围栏外
                return isIn;
            }
        }
        isIn = true;
        return isIn;
    }


    private boolean forPickUp() {
        // Pick-up mode fills the start and end from the pick-up params and goes straight to
        // calcWay. The map must hold all four coordinate keys as numbers, because
        // Double.parseDouble throws on null or bad text. A feed-up-type of "air" maps to call type
        // 4; any other value maps to 5.
        if (this.isFromFeed()) {
           this.getIntent();
           this.hideAllView("forPickUp");
           this.feedMapParams = (HashMap<String, String>) this.getIntent().getSerializableExtra("pick-up-params");
           this.selectCity = this.feedMapParams.get("nationName");
            ILog.p("forPickUp selectCity  " + this.selectCity);
           this.carHailingPresenter.setCallType(this.getIntent().getStringExtra("feed-up-type").equals("air") ? 4 : 5);

            double startLat = Double.parseDouble(this.feedMapParams.get("start_poinit_location_lat"));
            double startLng = Double.parseDouble(this.feedMapParams.get("start_poinit_location_lon"));
            double endLat = Double.parseDouble(this.feedMapParams.get("end_point_location_lat"));
            double endLng = Double.parseDouble(this.feedMapParams.get("end_point_location_lon"));
           this.cityCode = this.feedMapParams.get("gaodeCity");

           this.startLatlng = new LatLng(startLat, startLng);
           this.startPoiId = this.feedMapParams.get("start_poinit_poiid");

           this.endLatlng = new LatLng(endLat, endLng);
           this.endPoiId = this.feedMapParams.get("end_point_poiid");
           this.etStartPos.setText(this.feedMapParams.get("start_poinit"));
           this.etEndPos.setText(this.feedMapParams.get("end_point"));

            // POI ids are copied into the params map under origin and destination keys only when
            // present.
            if (!TextUtils.isEmpty(this.startPoiId)) {
               this.feedMapParams.put("originPoiId", this.startPoiId);
               this.feedMapParams.put("originPoiName", "");
            }
            if (!TextUtils.isEmpty(this.endPoiId)) {
               this.feedMapParams.put("destPoiId", this.endPoiId);
               this.feedMapParams.put("destPoiName", "");
            }
           this.calcWay();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取一键打车类型的车辆信息
     */
    private void getOneKeyCallCarType() {
        String cityName = "";
        if (!TextUtils.isEmpty(this.selectCity)) {
            cityName = this.selectCity;
        } else if (!TextUtils.isEmpty(this.city)) {
            cityName = this.city;
        }
        // The time is the current minute with seconds and milliseconds zeroed; for example,
        // 10:15:42.318 becomes 10:15:00.000.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String time = String.valueOf(calendar.getTimeInMillis());
        // With no end chosen, the start is sent as both ends. When startLatlng is still null the
        // intent position is used, and the request is skipped if that is null too.
        if (endLatlng != null) {
            this.aboutCarPresenter.getCarTypes(this, "0", "0", cityName, Long.parseLong(time), "0", this.startLatlng.latitude, startLatlng.longitude, endLatlng.latitude, endLatlng.longitude, "TAG_ONE_KEY_CALL", this.startPoiId, this.endPoiId);
        } else {
            if (this.startLatlng == null) {
                this.startLatlng = this.gainBeforeLatLng();
               this.etEndPos.setText(this.getAddress());
            }
            if (this.startLatlng == null) {
                return;
            }
            this.aboutCarPresenter.getCarTypes(this, "0", "0", cityName, Long.parseLong(time), "0", this.startLatlng.latitude, startLatlng.longitude, startLatlng.latitude, startLatlng.longitude, "TAG_ONE_KEY_CALL", this.startPoiId, this.endPoiId);
        }
    }

    private void reSelectStart() {
        // Shows the centre marker and moves the camera back to the start.
        this.aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
        this.aMapPresenter.toPosition(this.startLatlng, true, "reSelectStart");
    }


    private void hideAllView(String tag) {
        this.llParams.setVisibility(View.GONE);
        // The selectCarType tag keeps the markers and the drawn map content while the dialog
        // opens; every other tag removes them and clears the map.
        if (!tag.equals("selectCarType")) {
            if (this.aboutCarFragment_add_end_point != null) {
               this.aboutCarFragment_add_end_point.remove();
            }
            if (this.aboutCarFragment_add_start_point != null) {
               this.aboutCarFragment_add_start_point.remove();
            }
           this.aMapPresenter.clearMap("hideAllView " + tag);
        }
       this.layout_one_key.setVisibility(View.GONE);
    }

    /**
     * 获取到合适车辆，进行填充对话框
     *
     * @param carTypes 车型列表
     */
    private void selectCarType(List<CarType> carTypes) {
        // While the dialog is open, its current selections replace the saved positions.
        if (this.dialog_select_type != null && this.dialog_select_type.isShow()) {
            poisions = this.dialog_select_type.getSelectCarTypePoisions();
            LogUtils.d("poision--------0-------poision=" + poisions.toString());
        }
        if (carTypes != null && carTypes.size() > 0) {
            // Each saved position indexes carTypes directly, so entries at or beyond
            // carTypes.size() are skipped.
            for (int i = 0; i < this.poisions.size(); i++) {
                int pos = poisions.get(i);
                if (pos >= carTypes.size()) continue;
                LogUtils.d("poision-------1--------poision=" + pos + "  carTypes.get(pos) " + carTypes.get(pos).isIs_selected());
                carTypes.get(pos).setIs_selected(true);
            }
        }
        // Acts only when both start and end text are filled. Normal modes open the dialog, and
        // saved positions turn off the default preselection; taxi mode switches to the taxi panel.
        if (!this.etStartPos.getText().toString().equals("") && !this.etEndPos.getText().toString().equals("")) {
            this.hideAllView("selectCarType");
            if (!this.carHailingPresenter.isTaxi()) {
                this.setSelectCarType(carTypes, poisions.size() > 0);
            } else {
              this.changeToTaxi();
              this.callTaxiView.updateData(carTypes);
            }
        }

    }

    private String selectCity = "";

    /**
     * Prefers selectCity, then the intent city, then the cached home city with 市 appended when
     * missing; for example, cached "杭州" gives "杭州市". Returns "" when all are empty.
     */
    private String gainNationName() {
        String nationName = "";
        if (!TextUtils.isEmpty(this.selectCity)) {
            nationName = this.selectCity;
        } else if (!TextUtils.isEmpty(this.city)) {
            nationName = this.city;
        } else if (!TextUtils.isEmpty(AppCache.getStringData("KEY_HOME_CITY", ""))) {
            nationName = AppCache.getStringData("KEY_HOME_CITY", "").endsWith("市")
                    ? AppCache.getStringData("KEY_HOME_CITY", "") :
                    AppCache.getStringData("KEY_HOME_CITY", "") + "市";
        }
        return nationName;
    }

    private void calcWay() {
        // Moves to STATE_CONFIRM, so camera stops no longer change the start, and asks for car
        // types and the route with TAG_NORMAL. Both startLatlng and endLatlng must be set; the
        // answer comes back in getCarTypes.
        this.state = this.STATE_CONFIRM;
        ILog.p("calcWay state = STATE_CONFIRM startLatlng " + startLatlng.longitude
                + "," + startLatlng.latitude + " ");
        this.aboutCarPresenter.getCarTypes(this, "0", "0", this.gainNationName(), this.carHailingPresenter.getTime(), this.carHailingPresenter.getType2Param(), this.startLatlng.latitude, this.startLatlng.longitude, this.endLatlng.latitude, this.endLatlng.longitude, "TAG_NORMAL",
                this.startPoiId, this.endPoiId);

    }

    /**
     * Continuation that receives the trimmed start and end texts once the recording step is done.
     */
    interface Callback {
        void gainStartEnd(String start, String end);
    }

    private void searchCar() {
        // STATE_SEARCH is set before the checks, so it stays set even when the appointment check
        // returns early.
        this.state = this.STATE_SEARCH;
        ILog.p("state = STATE_SEARCH");
               // An appointment requires a chosen time, so "now" is rejected with a toast.
               if (this.carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_APPOINTMENT) {
            if (this.carHailingPresenter.isSelectNow()) {
                ToastHelper.showToast(this.getString(R.string.select_time));
                return;
            }
        }
        // An immediate call goes through createDispatchOrder here and every other type through
        // createOrder.
        if (this.carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {
            this.beforeCreateOrder(new Callback() {
                @Override
                public void gainStartEnd(String start, String end) {
                    AboutCarActivity.this.createDispatchOrder(start, end);
                }
            });

        } else {
            this.beforeCreateOrder(new Callback() {
                @Override
                public void gainStartEnd(String start, String end) {
                    AboutCarActivity.this.createOrder(start, end);
                }
            });
        }
    }

    private void removeRecordCarPoints() {
        for (Marker marker : this.carPointsRecord) {
            marker.remove();
        }
    }

    @Override
    public void gainSecurityRecords(List<SecurityRecord> response) {
        ILog.p("records " + response + " !carHailingPresenter.isClickOneKeyCall() " + !this.carHailingPresenter.isClickOneKeyCall() + " !isFromFeed() " + !isFromFeed());
        // Kept so the car-type dialog can show the records when it opens; an open dialog is
        // updated now.
        this.records = response;
        if (this.dialog_select_type != null && this.dialog_select_type.isShow()) {
           this.dialog_select_type.gainSecurityRecords(response);
        }
        // The loading indicator is dismissed here only for normal bookings that are not pick-ups.
        if (!this.carHailingPresenter.isClickOneKeyCall() && !this.isFromFeed()) {
           this.appUtils.dismissLoading();
        }
        // A non-empty list scrolls with links that open safeToUrl; a null or empty list hides the
        // bar.
        if (response != null && response.size() > 0) {
            this.scrollTextView.startScroll(response, (url, title) -> {
                this.safeToUrl(url, title);
            });
        } else {
           this.scrollTextView.setVisibility(View.GONE);
        }
    }

    FlightNoBottom flightNoBottom;

    @Override
    public void showAirNoInput(String no) {

        // The flight-number sheet is built once and reused, and each call only refreshes its text.
        // Confirm copies the entered number into the car-type dialog, which must exist by then.
        if (this.flightNoBottom == null) {

           this.flightNoBottom = new FlightNoBottom(this);

           this.flightNoBottom.builder(true).
                    setTitle("航班号")
                    .setNegativeButton("", view -> {
                       this.flightNoBottom.dismiss();
                    })
                    .setPositiveButton("确定", view -> {
                       this.dialog_select_type.setFlightNoStr(this.flightNoBottom.getNo());
                       this.flightNoBottom.dismiss();
                    });
        }
       this.flightNoBottom.setNoStr(no);
        // The sheet is not shown once the activity is finishing.
        if (!this.isFinishing()) {
           this.flightNoBottom.show();
        }
    }

    @Override
    public void toCoastRule(CarType type) {
       this.orderPresenter.toCostRule(this, type);
    }

    private void setStartAddress(String centerAddress, String tag, boolean isCenterMark) {
        // Chooses the start label in this order. First, the given text when isCenterMark is set.
        // Next, a recommended pick-up spot, whose location also replaces startLatlng. With a
        // reverse geocode, a pending picked name, or else the first POI, which also moves
        // startLatlng. Last, the given text. The recommendation is reset at the end.
        if (isCenterMark) {
            ILog.p("tag " + tag + " start address 我反解析: " + centerAddress);
           this.tv_start_position.setText(centerAddress);
           this.etStartPos.setText(centerAddress);

        } else if (aMapPresenter.getmRecommendSpotInfo() != null) {
           this.tv_start_position.setText(aMapPresenter.getmRecommendSpotInfo().getTitle());
           this.etStartPos.setText(aMapPresenter.getmRecommendSpotInfo().getTitle());
           this.startLatlng = aMapPresenter.getmRecommendSpotInfo().location;
            ILog.p("tag " + tag + " start address 推荐地点解析 " + aMapPresenter.getmRecommendSpotInfo().getTitle() + " startLatlng  " + this.startLatlng.longitude + "," + this.startLatlng.latitude);
           // The chosen recommended spot is also handed to commonPresenter.
           this.commonPresenter.setRecommendSpot(AboutCarActivity.this, this.aMapPresenter.
                    getmRecommendSpotInfo(), this.aMapPresenter.getInverseLatlngUtil(), "");

        } else if (aMapPresenter.getmRegeocodeAddress() != null) {
            // The picked name is shown once and then cleared, so later camera stops use geocoding
            // again.
            if (!TextUtils.isEmpty(this.tempStartPosFF)) {
                ILog.p("tag " + tag + " start address 用户选择的地点直接非解析 " + this.tempStartPosFF + " startLatlng  " + this.startLatlng.longitude + "," + this.startLatlng.latitude);
               this.tv_start_position.setText(this.tempStartPosFF);
               this.etStartPos.setText(this.tempStartPosFF);
               this.tempStartPosFF = "";
            } else {
                if (aMapPresenter.getmRegeocodeAddress().getPois() != null && aMapPresenter.getmRegeocodeAddress().getPois().size() > 0) {
                   startLatlng = new LatLng(aMapPresenter.getmRegeocodeAddress().getPois().get(0).getLatLonPoint().getLatitude(),
                            aMapPresenter.getmRegeocodeAddress().getPois().get(0).getLatLonPoint().getLongitude());
                    ILog.p("tag " + tag + " start address 推荐上车地点反解析 " + aMapPresenter.getmRegeocodeAddress().getPois().get(0).getTitle() + " startLatlng  " + this.startLatlng.longitude + "," + this.startLatlng.latitude);
                   this.tv_start_position.setText(aMapPresenter.getmRegeocodeAddress().getPois().get(0).getTitle());
                   this.etStartPos.setText(aMapPresenter.getmRegeocodeAddress().getPois().get(0).getTitle());
                } else {
                    ILog.p("tag " + tag + " start address 我反解析0 " + centerAddress + " startLatlng  " + this.startLatlng.longitude + "," + this.startLatlng.latitude);
                   this.tv_start_position.setText(centerAddress);
                   this.etStartPos.setText(centerAddress);
                }

            }
        } else {
            ILog.p("tag " + tag + " start address 我反解析 " + centerAddress + " startLatlng  " + this.startLatlng.longitude + "," + this.startLatlng.latitude);
           this.tv_start_position.setText(centerAddress);
           this.etStartPos.setText(centerAddress);
        }
       this.aMapPresenter.resetRecommendInfo();
    }

    /**
     * 时间页面选择完毕返回
     *
     * @param timeStr 选择的时间文字
     * @param isFirstViewWhenInit 是否显示为现在出发
     */
    @Override
    public void getTime(String timeStr, boolean isFirstViewWhenInit) {
        // Does work only when the time text changed. With isFirstViewWhenInit the label reads 现在出发
        // whatever timeStr is. Normal non-taxi mode updates the dialog; one-key and taxi modes
        // update the panel label.
        if (!TextUtils.equals(this.choiceTimeStr, timeStr)) {
            if (isFirstViewWhenInit) {
                if (!this.carHailingPresenter.isClickOneKeyCall() && !this.carHailingPresenter.isTaxi()) {
                   this.dialog_select_type.setTime("现在出发", true);
                } else {
                   this.tv_one_key_time.setText("现在出发");

                }
            } else {
                if (!this.carHailingPresenter.isClickOneKeyCall() && !this.carHailingPresenter.isTaxi()) {
                    if (this.carHailingPresenter.isTaxi()) {
                       this.tv_one_key_time.setText(timeStr);
                    } else {
                       this.dialog_select_type.setTime(timeStr, true);
                    }
                } else {
                   this.tv_one_key_time.setText(timeStr);
                }
            }
            // A one-key booking sends the start as its end, matching createOrder, so the end is
            // set to the start before the query.
            if (this.getOrderType() == OrderStatusConstant.Type.onekeycall || this.carHailingPresenter.isClickOneKeyCall()) {
               this.endLatlng = this.startLatlng;
            }
            // The tag tells getCarTypes which mode the answer belongs to.
            String tag = "TAG_NORMAL";
            if (this.carHailingPresenter.isClickOneKeyCall()) {
                tag = "TAG_ONE_KEY_CALL";
            }
           this.aboutCarPresenter.getCarTypes(this, "0", "0", this.gainNationName(), this.carHailingPresenter.getTime(), this.carHailingPresenter.getType2Param(), this.startLatlng.latitude, this.startLatlng.longitude, this.endLatlng.latitude, this.endLatlng.longitude, tag, this.startPoiId, this.endPoiId);
        }

        // Stored even when unchanged.
        this.choiceTimeStr = timeStr;

    }

    @Override
    public void sureType(List<CarType> carTypes) {
       // Confirmed types from the one-key list update the one-key type label.
       this.updateBtnShowType(carTypes, this.tv_one_key_call_type);
    }


    public void refreshData() {

       // Restarts push if needed and rechecks the unfinished-order banner unless the car-type
       // dialog is open. It then checks orders, reloads safety tips and, in select state with a
       // start, asks for near cars.
       this.initMsgClient();
        if (this.dialog_select_type == null || !this.dialog_select_type.isShow()) {
           this.orderUnfinishTopView.checkOrder(OrderUnfinishTopView.TYPE.ALL_ABOUT, this);
        }
       this.orderPresenter.checkOrder("about car refreshData");
        this.securityPresenter.getSecurityList("driver", 2, records -> this.gainSecurityRecords(records));


        if (this.state == STATE_SELECT && this.startLatlng != null) {
            this.getNearCar("refreshData " + "startLatlng " + this.startLatlng.longitude + "," + this.startLatlng.latitude, false);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 没有未完成订单，清空未完成订单信息
     */
    @Override
    public void noUnFinishOrder() {
       // Clears the unfinished order that safeToUrl and the police command read.
       this.unfinishOrderId = "";
       this.unfinishOrderStatus = 0;
       this.unfinishOrderType = 0;

    }

    @Override
    public void hasUnFinishOrder(String orderId, int orderStatus, int orderType) {
       this.unfinishOrderId = orderId;
       this.unfinishOrderStatus = orderStatus;
       this.unfinishOrderType = orderType;
    }

    /**
     * Both success paths keep the returned order id and open the trip page.
     */
    private void getOrderSucess(RequestCreateOrderBean.DataBean data) {
       this.orderId = data.getOrderId();
       this.goTrip();

    }

    private void goTrip() {
       // Clears selections and the tip, opens the trip page for the new order, then resets the
       // booking state with cancelOrder and finishes this activity.
       this.poisions = new ArrayList<>();
       this.isChangePlace = false;
       this.tipAmount = 0.00;
       this.tv_one_key_taxi_thanks.setText("感谢费");
        Intent intent = new Intent(this, TravelActivity2_3.class);
        intent.putExtra("orderId", this.orderId);
        this.startActivityForResult(intent, GO_TRIP);
       this.cancelOrder();
       this.finish();
    }

    private void getDriverSucess(RequestCreateOrderBean.DataBean data) {
       this.orderId = data.getOrderId();
       this.goTrip();

    }

    private void restTimeDialog() {
        // getTime with an empty text and the first-view flag puts the label back to 现在出发 and
        // reloads car types unless the last text was already empty; then the time picker reopens.
        ToastHelper.showToast("预约时间应晚于当前时间");
       this.getTime("", true);
       this.carHailingPresenter.setAirTimeSelect(AboutCarActivity.this, true, this);
    }

    /**
     * 创建订单
     */
    final void createOrder(String start, String end) {
        //判断是否能创建预约
        if (!this.carHailingPresenter.canCreateAppointmentOrder()) {
           // An appointment time that cannot be booked stops here and reopens the time picker.
           this.restTimeDialog();
            return;
        }

        // Outside one-key mode the types come from the taxi view or from the dialog, and the
        // dialog needs at least one selected.
        if (!this.carHailingPresenter.isClickOneKeyCall()) {
            if (this.carHailingPresenter.isTaxi()) {
                this.currentSelectTypes = this.callTaxiView.getCarTypes();
            } else {
                this.currentSelectTypes = this.dialog_select_type.getSelected();
                if (this.currentSelectTypes.size() == 0) {
                    ToastHelper.showToast("请至少选择一种车型");
                    return;
                }
            }


        }

        // A trailing > on the labels is cut off; for example, "人民广场 >" becomes "人民广场".
        if (start.endsWith(">")) {
            start = start.substring(0, start.length() - 1).trim();
        }
        if (end.endsWith(">")) {
            end = end.substring(0, end.length() - 1).trim();
        }


        // createDispatchOrder builds the bean with true instead.
        RequestCreateOrderBean orderBean = new RequestCreateOrderBean(false);
        orderBean.setTipAmount(String.valueOf(this.tipAmount));
        // The order identification is built from the user id, the current time in milliseconds and
        // a random int from 0 to 99999.
        orderBean.setOrder_identification(UserInfoUtil.getInstance().getUserId() + System.currentTimeMillis() + ((int) (Math.random() * 100000)));
        orderBean.setStart_poinit(start);
        if (!TextUtils.isEmpty(this.startPoiId)) {
            orderBean.setOriginPoiId(this.startPoiId);
            orderBean.setOriginPoiName(start);
        }


        // Coordinates pass through CoordUtil.gd2BdLng and are sent as its WgLat and WgLon values.
        Gps gps1 = CoordUtil.gd2BdLng(startLatlng.latitude, startLatlng.longitude);
        orderBean.setStart_poinit_location_lat(String.valueOf(gps1.getWgLat()));
        orderBean.setStart_poinit_location_lon(String.valueOf(gps1.getWgLon()));

        // In one-key mode the destination repeats the start: the same text, the start POI when
        // present, and the same converted coordinates.
        if (this.carHailingPresenter.isClickOneKeyCall()) {
            orderBean.setEnd_point(start);
            if (!TextUtils.isEmpty(this.startPoiId)) {
                orderBean.setDestPoiId(this.startPoiId);
                orderBean.setDestPoiName(start);
            }
            orderBean.setEnd_point_location_lat(String.valueOf(gps1.getWgLat()));
            orderBean.setEnd_point_location_lon(String.valueOf(gps1.getWgLon()));
        } else {
            Gps gps2 = CoordUtil.gd2BdLng(endLatlng.latitude, endLatlng.longitude);
            orderBean.setEnd_point(end);
            if (!TextUtils.isEmpty(this.endPoiId)) {
                orderBean.setDestPoiId(this.endPoiId);
                orderBean.setDestPoiName(end);
            }
            orderBean.setEnd_point_location_lat(String.valueOf(gps2.getWgLat()));
            orderBean.setEnd_point_location_lon(String.valueOf(gps2.getWgLon()));
        }
        orderBean.setAppointment_time(String.valueOf(this.carHailingPresenter.getTime()));
            // One-key orders send an empty car group; others use the first selected type, so
            // currentSelectTypes must not be empty there.
            if (this.carHailingPresenter.isClickOneKeyCall()) {
                orderBean.setCarGroupId("");
            } else {
                orderBean.setCarGroupId(this.currentSelectTypes.get(0).getId());
            }

        // City name: selectCity, else the intent city, else the cached home city with 市 added.
        // With none of these, a toast shows and the order is not sent.
        if (!TextUtils.isEmpty(this.selectCity)) {
            orderBean.setNationName(this.selectCity);
        } else if (TextUtils.isEmpty(this.city)) {
            String location_city = AppCache.getStringData("KEY_HOME_CITY", "");
            if (TextUtils.isEmpty(location_city)) {
                ToastHelper.showToast("无法获取定位城市,请您稍后下单");
                return;
            } else {
                if (!location_city.endsWith("市"))
                    orderBean.setNationName(location_city + "市");
                else {
                    orderBean.setNationName(location_city);
                }

            }
        } else {
            orderBean.setNationName(this.city);
        }

        // One-key orders send zero mileage, zero time and type2 "0" with the one-key list's dabiao
        // flag. Others send the route's distance and duration when a route exists.
        if (this.carHailingPresenter.isClickOneKeyCall()) {
            orderBean.setExp_mileage("0");
            orderBean.setExp_time("0");
            orderBean.setOrder_type2("0");
            orderBean.setDabiaoFlag(String.valueOf(this.oneKeyCarListView.getDabiaoFlag()));
        } else {
            orderBean.setOrder_type2(this.carHailingPresenter.getCreateOrderType2());
            orderBean.setDabiaoFlag(String.valueOf(this.callTaxiView.getDabiaoFlag()));
            if (aboutCarPresenter.getCxRouteInfo() != null) {
                orderBean.setExp_mileage(String.valueOf(aboutCarPresenter.getCxRouteInfo().getDistance()));
                orderBean.setExp_time(String.valueOf(aboutCarPresenter.getCxRouteInfo().getDuration()));
            }

        }
        // Substitution is on when the panel label (one-key or taxi) or the dialog flag says so,
        // and it then reads select_user_number.
        if (this.carHailingPresenter.isClickOneKeyCall() || this.carHailingPresenter.isTaxi()) {
            if (!TextUtils.isEmpty(String.valueOf(this.tv_one_key_instead.getText()).trim())) {
                orderBean.setSubstitutionUsername(this.select_user_number.getNumber());
                orderBean.setSubstitutionRealname(this.select_user_number.getName());
                orderBean.setSubstitutionFlag("1");
            } else {
                orderBean.setSubstitutionFlag("0");
            }
        } else {
            if (this.dialog_select_type != null && this.dialog_select_type.isCallAnother()) {
                orderBean.setSubstitutionUsername(this.select_user_number.getNumber());
                orderBean.setSubstitutionRealname(this.select_user_number.getName());
                orderBean.setSubstitutionFlag("1");
            } else {
                orderBean.setSubstitutionFlag("0");
            }
        }

        orderBean.setIsOneKeyOrder(this.carHailingPresenter.isClickOneKeyCall() ? "1" : "0");
        // Type ids are joined with commas, e.g. ids 3 and 7 give "3,7". The list must not be empty
        // here, since the last character is cut off.
        if (this.currentSelectTypes != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (CarType type : this.currentSelectTypes) {
                stringBuffer.append(type.getId());
                stringBuffer.append(",");
            }
            orderBean.setCarGroupIdList(stringBuffer.substring(0, stringBuffer.length() - 1));
        }
        // gaodeCity is the city code of the last reverse geocode, else the intent code, else the
        // cached home city code.
        if (this.startRegeocodeResult != null) {
            orderBean.setGaodeCity(this.startRegeocodeResult.getRegeocodeAddress().getCityCode());
        } else if (!TextUtils.isEmpty(this.cityCode)) {
            orderBean.setGaodeCity(this.cityCode);
        } else {
            orderBean.setGaodeCity(AppCache.getStringData("KEY_HOME_CITY_CODE", ""));
        }
        orderBean.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());
        // Set before the request and cleared in both listener paths.
        this.status_order_create = true;

        EasyHttp.post(this).api(orderBean)
                .request(new OnHttpListener<ResponseBaseData<RequestCreateOrderBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCreateOrderBean.DataBean> orderBeanResponse) {

                        AboutCarActivity.this.status_order_create = false;
                        // The dialog's call-for-another label is cleared on any response.
                        if (AboutCarActivity.this.dialog_select_type != null) {
                            AboutCarActivity.this.dialog_select_type.setCallAnother("");
                        }
                        // Error code 0 opens the trip page; any other code shows the server
                        // message.
                        if (orderBeanResponse.getErrorCode() == 0) {
                            AboutCarActivity.this.getOrderSucess(orderBeanResponse.getData());

                        } else if (orderBeanResponse.getErrorCode() == 203) {
                            ToastHelper.showToast(orderBeanResponse.getMessage());
                        } else {
                            ToastHelper.showToast(orderBeanResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        AboutCarActivity.this.status_order_create = false;

                        ToastHelper.showToast("当前网络不可用，请检查网络连接");
                    }
                });
    }

    private void beforeCreateOrder(Callback callback) {
        // The callback is stored because afterProtect may run later from onActivityResult when the
        // recording page returns with REQUEST_CODE_RECORD_AUTHORIZE; cancel and goNext continue at
        // once.
        this.callback = callback;
        new RecordingPresenter().popUpJudge(this, new RecordingPresenter.RecordAuthorizeCallback() {
            @Override
            public void toRecordProtect() {
                Intent intent = new Intent(AboutCarActivity.this, RecordingProtectActivity.class);
                intent.putExtra("KEY_RECORD_AUTHORIZE_FROM_SETTING", 0);
                AboutCarActivity.this.startActivityForResult(intent, REQUEST_CODE_RECORD_AUTHORIZE);
            }

            @Override
            public void cancelRecord() {
                AboutCarActivity.this.afterProtect();
            }

            @Override
            public void goNext() {
                AboutCarActivity.this.afterProtect();

            }
        });
    }

    private void afterProtect() {
        // The start text comes from tv_start_position in both modes and the end from etEndPos;
        // one-key orders pass an empty end.
        if (!this.carHailingPresenter.isClickOneKeyCall()) {
            this.callback.gainStartEnd(AppUtils.getTextTrim(this.tv_start_position), AppUtils.getTextTrim(this.etEndPos));
        } else {
           this.callback.gainStartEnd(AppUtils.getTextTrim(this.tv_start_position), "");
        }
    }

    /**
     * 派单方式发单
     */
    final void createDispatchOrder(String start, String end) {

        // Same type selection as createOrder, but there is no appointment-time check.
        if (!this.carHailingPresenter.isClickOneKeyCall()) {
            if (!this.carHailingPresenter.isTaxi()) {
               this.currentSelectTypes = this.dialog_select_type.getSelected();
                if (this.currentSelectTypes.size() == 0) {
                    ToastHelper.showToast("请至少选择一种车型");
                    return;
                }
            } else {
               this.currentSelectTypes = this.callTaxiView.getCarTypes();
            }
        }

        if (start.endsWith(">")) {
            start = start.substring(0, start.length() - 1).trim();
        }
        if (end.endsWith(">")) {
            end = end.substring(0, end.length() - 1).trim();
        }

        RequestCreateOrderBean orderBean = new RequestCreateOrderBean(true);
        orderBean.setTipAmount(String.valueOf(this.tipAmount));
        orderBean.setOrder_identification(UserInfoUtil.getInstance().getUserId() + System.currentTimeMillis() + ((int) (Math.random() * 100000)));

        Gps gps1 = CoordUtil.gd2BdLng(startLatlng.latitude, startLatlng.longitude);

        orderBean.setStart_poinit(start);
        // Unlike createOrder, the POI id and name are set even when the id is empty.
        orderBean.setOriginPoiId(this.startPoiId);
        orderBean.setOriginPoiName(start);
        orderBean.setStart_poinit_location_lat(String.valueOf(gps1.getWgLat()));
        orderBean.setStart_poinit_location_lon(String.valueOf(gps1.getWgLon()));
        if (this.carHailingPresenter.isClickOneKeyCall()) {
            orderBean.setEnd_point(start);
            orderBean.setDestPoiName(start);
            orderBean.setDestPoiId(this.startPoiId);
            orderBean.setEnd_point_location_lat(String.valueOf(gps1.getWgLat()));
            orderBean.setEnd_point_location_lon(String.valueOf(gps1.getWgLon()));
        } else {
            orderBean.setEnd_point(end);
            orderBean.setDestPoiName(end);
            orderBean.setDestPoiId(this.endPoiId);
            Gps gps2 = CoordUtil.gd2BdLng(endLatlng.latitude, endLatlng.longitude);
            orderBean.setEnd_point_location_lat(String.valueOf(gps2.getWgLat()));
            orderBean.setEnd_point_location_lon(String.valueOf(gps2.getWgLon()));
        }

        // Drivers who were busy on earlier tries are sent as banned.
        if (!this.failDriverIds.isEmpty()) {
            orderBean.setBanDriverId(this.failDriverIds);
        }

        if (this.carHailingPresenter.isClickOneKeyCall()) {
            orderBean.setExp_mileage("0");
            orderBean.setExp_time("0");
        } else {
            // A normal dispatch order needs a route; without its distance and duration the order
            // is not sent.
            if (this.aboutCarPresenter.getCxRouteInfo() == null) {
                ToastHelper.showToast("无法获取行程公里数,暂时无法下单");
                return;
            }
            orderBean.setExp_mileage(String.valueOf(this.aboutCarPresenter.getCxRouteInfo().getDistance()));
            orderBean.setExp_time(String.valueOf(this.aboutCarPresenter.getCxRouteInfo().getDuration()));

        }
        if (this.carHailingPresenter.isClickOneKeyCall()) {
            orderBean.setCarGroupId("");
            orderBean.setOrder_type2("0");
            orderBean.setDabiaoFlag(String.valueOf(this.oneKeyCarListView.getDabiaoFlag()));
        } else {
            orderBean.setOrder_type2(this.carHailingPresenter.getCreateOrderType2());
            orderBean.setDabiaoFlag(String.valueOf(this.callTaxiView.getDabiaoFlag()));
            orderBean.setCarGroupId(this.currentSelectTypes.get(0).getId());
        }


        // Same city fallback as createOrder.
        if (!TextUtils.isEmpty(this.selectCity)) {
            orderBean.setNationName(this.selectCity);
        } else {
            String location_city = AppCache.getStringData("KEY_HOME_CITY", "");
            if (!TextUtils.isEmpty(this.city)) {
                orderBean.setNationName(this.city);
            } else if (TextUtils.isEmpty(location_city)) {
                ToastHelper.showToast("无法获取定位城市,请您稍后下单");
                return;
            } else {
                if (!location_city.endsWith("市"))
                    orderBean.setNationName(location_city + "市");
                else {
                    orderBean.setNationName(location_city);
                }

            }
        }
        if (this.carHailingPresenter.isClickOneKeyCall() || this.carHailingPresenter.isTaxi()) {
            if (!TextUtils.isEmpty(String.valueOf(this.tv_one_key_instead.getText()).trim())) {
                orderBean.setSubstitutionUsername(this.select_user_number.getNumber());
                orderBean.setSubstitutionRealname(this.select_user_number.getName());
                orderBean.setSubstitutionFlag("1");
            } else {
                orderBean.setSubstitutionFlag("0");
            }
        } else {
            if (this.dialog_select_type != null && this.dialog_select_type.isCallAnother()) {
                orderBean.setSubstitutionUsername(this.select_user_number.getNumber());
                orderBean.setSubstitutionRealname(this.select_user_number.getName());
                orderBean.setSubstitutionFlag("1");
            } else {
                orderBean.setSubstitutionFlag("0");
            }
        }
        orderBean.setIsOneKeyOrder(this.carHailingPresenter.isClickOneKeyCall() ? "1" : "0");
        if (this.currentSelectTypes != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (CarType type : this.currentSelectTypes) {
                stringBuffer.append(type.getId());
                stringBuffer.append(",");
            }
            orderBean.setCarGroupIdList(stringBuffer.substring(0, stringBuffer.length() - 1));
        }
        if (this.startRegeocodeResult != null) {
            orderBean.setGaodeCity(this.startRegeocodeResult.getRegeocodeAddress().getCityCode());
        } else if (!TextUtils.isEmpty(this.cityCode)) {
            orderBean.setGaodeCity(this.cityCode);
        } else {
            orderBean.setGaodeCity(AppCache.getStringData("KEY_HOME_CITY_CODE", ""));
        }
        orderBean.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());
        this.status_order_create = true;

        EasyHttp.post(this).api(orderBean)
                .request(new OnHttpListener<ResponseBaseData<RequestCreateOrderBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCreateOrderBean.DataBean> orderBeanResponse) {
                        AboutCarActivity.this.status_order_create = false;
                        if (orderBeanResponse.getErrorCode() == 0) {
                            if (AboutCarActivity.this.dialog_select_type != null) {
                                AboutCarActivity.this.dialog_select_type.setCallAnother("");
                            }
                            AboutCarActivity.this.getDriverSucess(orderBeanResponse.getData());
                        } else if (orderBeanResponse.getErrorCode() == 1) {
                            // Error code 1 shows its message at most once per 6000 ms. For
                            // example, failures at t=0, 3 s and 7 s show the toast for the first
                            // and third only. Codes other than 0, 1 and 203 show nothing.
                            long compareTime = System.currentTimeMillis();

                            if (compareTime - startTimestamp > 6000) {
                                startTimestamp = compareTime;
                                ToastHelper.showToast(orderBeanResponse.getMessage());
                            }
                        } else if (orderBeanResponse.getErrorCode() == 203) {
                            ToastHelper.showToast(orderBeanResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure only clears the in-flight flag.
                        AboutCarActivity.this.status_order_create = false;
                    }
                });
    }

    private void setSelectCarType(List<CarType> carTypes, boolean isReset) {
        // The top bar and the unfinished-order banner are hidden while the dialog is in use.
        this.rl_up.setVisibility(View.GONE);
        this.orderUnfinishTopView.setVisibility(View.GONE);

        // The dialog and its callbacks are built once; later calls only reset its types.
        if (this.dialog_select_type == null) {
            this.dialog_select_type = new SelectAppointCarTypeView(this, this.lay_base, this.carHailingPresenter, this)
                    .build(carTypes, this)
                    .clickSelectCarTypeOk(v -> {
                        // From the car type dialog, an immediate call creates a dispatch order and
                        // other types a normal order.
                        if (this.carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {
                           this.beforeCreateOrder(new Callback() {
                                @Override
                                public void gainStartEnd(String start, String end) {
                                     AboutCarActivity.this.createDispatchOrder(start, end);
                                }
                            });
                        } else {

                            this.beforeCreateOrder(new Callback() {
                                @Override
                                public void gainStartEnd(String start, String end) {
                                    AboutCarActivity.this.createOrder(start, end);
                                }
                            });
                        }

                    });
            this.carHailingPresenter.isTaxi();
            this.dialog_select_type.setCallBtnText("确认呼叫");
           this.dialog_select_type.callAnother(view -> {
               this.toCallOther();
            });
           this.dialog_select_type.setCallback(this);
           this.dialog_select_type.setCarTypeCallback(new CarTypeAdapter.CarTypeCallback() {
                @Override
                public void toCarRule(CarType type) {
                   AboutCarActivity.this.orderPresenter.toCostRule(AboutCarActivity.this, type);
                }

                @Override
                public void toPriceDetail(CarType type) {
                   AboutCarActivity.this.orderPresenter.toPriceDetail(AboutCarActivity.this, type.getDetailRestUrl());
                }

                @Override
                public void choiceCarTypes(List<CarType> carTypes) {
                   // Selection changes in the dialog refresh its type label and confirm button.
                   AboutCarActivity.this.updateBtnShowType(carTypes, AboutCarActivity.this.dialog_select_type.getTv_select_car_call_type());
                }

                @Override
                public boolean isOneKeyCall() {
                    return false;
                }
            });


            if (this.carHailingPresenter.getCallType() == CarHailingPresenter.TYPE_FEED_AIR) {
                // For an air pickup the flight-number input shows unless the intent marks this as a
                // send trip.
                Boolean isSend = this.getIntent().getBooleanExtra("isSend", false);
               this.dialog_select_type.setAirShow(!isSend);
            } else {
               this.dialog_select_type.setAirShow(false);

            }

        }

        // Without saved positions the first two types are preselected, or all of them when there
        // are fewer than two; for example, three types select indexes 0 and 1.
        if (!isReset) {
            if (carTypes.size() >= 2) {
                for (int
                     i = 0;
                     i < 2;
                     i++
                ) {
                    carTypes.get(i).setIs_selected(true);
                }
            } else {
                for (int
                     i = 0;
                     i < carTypes.size();
                     i++
                ) {
                    carTypes.get(i).setIs_selected(true);

                }
            }
        }
       this.dialog_select_type.resetTypes(carTypes);
       this.updateBtnShowType(carTypes, this.dialog_select_type.getTv_select_car_call_type());

        // Showing the dialog also hides the map's centre marker.
        if (!this.dialog_select_type.isShow()) {
           this.dialog_select_type.show(this.records);
           this.aMapPresenter.setCenterMarkerVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void toCallOther() {
        Intent intent = new Intent(this, CallAnotherActivity.class);
        // Normal mode sends the current dialog selections as "poision" so they can be restored
        // after the return, plus the previous contact when substitution is on. One-key mode sends
        // the previous contact when the label is filled. The result returns with request code
        // 9999.
        if (!this.carHailingPresenter.isClickOneKeyCall()) {
            if (this.dialog_select_type != null) {
                if (this.dialog_select_type.isCallAnother()) {
                    intent.putExtra("isBack", this.dialog_select_type.getCallAnother());
                    intent.putExtra("name", this.select_user_number != null ? this.select_user_number.getName() : "");
                    intent.putExtra("number", this.select_user_number != null ? this.select_user_number.getNumber() : "");
                }
                Log.d("Position", "intentposition=" + poisions);
               this.poisions = this.dialog_select_type.getSelectCarTypePoisions();
            }
            intent.putIntegerArrayListExtra("poision", this.poisions);
        } else {
            if (!String.valueOf(this.tv_one_key_instead.getText()).trim().equals("")) {
                intent.putExtra("isBack", String.valueOf(this.tv_one_key_instead.getText()).trim());
                intent.putExtra("name", this.select_user_number != null ? this.select_user_number.getName() : "");
                intent.putExtra("number", this.select_user_number != null ? this.select_user_number.getNumber() : "");

            }
        }
        this.startActivityForResult(intent, 9999);
    }

    protected void removeRoute(boolean needReturn) {
       // Removes the polyline; with needReturn it also recentres on the device location.
       this.aMapPresenter.removePolyline();
        if (needReturn) {
           this.returnCurrentPotion(false, "removeRoute changePos");
        }
    }

    /**
     * 用来在确认下单之前的取消订单操作
     */
    public void cancelOrder() {
       // Resets booking state back to selection. It forgets the intent position, clears the map,
       // route and markers, and leaves one-key mode. It shows the inputs with an empty end and
       // drops the dialog and contact. Finally it re-enters one-key mode for one-key activities
       // and turns recommendations back on.
       this.clearBeforeLatLng();
       this.tempStartPosFF = "";
       this.isActivityResult = false;
       // Cleared so initSameTime can run again.
       this.isInitSameTime = false;
       this.drawWay = false;
       this.removeRecordCarPoints();
       this.needInverseLatLng = true;
       this.aMapPresenter.clearMap("cancelOrder");
       this.removeRoute(true);
       this.carHailingPresenter.clickOneKey(false);
       this.carHailingPresenter.resetOrder();
       this.status_order_create = false;
       this.relocMarker.setVisibility(View.VISIBLE);
        this.state = this.STATE_SELECT;
        ILog.p("cancelOrder state = STATE_CONFIRM");

        this.aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
        if (this.aboutCarFragment_add_end_point != null) {
           this.aboutCarFragment_add_end_point.remove();
            ILog.p("aboutCarFragment_add_end_point.remove");
        }
        if (this.aboutCarFragment_add_start_point != null) {
           this.aboutCarFragment_add_start_point.remove();
            ILog.p("aboutCarFragment_add_start_point.remove");
        }

       this.hideAllView("cancelOrder");
       this.rl_up.setVisibility(View.VISIBLE);
       this.tv_one_key_call.setVisibility(View.GONE);
       this.etEndPos.setText("");
       this.tv_one_key_time.setText("现在出发");
       this.oneKeyCarListView.setVisibility(View.GONE);
       this.llParams.setVisibility(View.VISIBLE);
       this.setCallAnother("");
        if (this.dialog_select_type != null) {
           this.dialog_select_type.setCallAnother("");
           this.dialog_select_type.dismiss();
           this.dialog_select_type = null;
        }
       this.poisions = new ArrayList<>();
       this.select_user_number = null;
       this.checkOneKey();
       this.aMapPresenter.initRecommend(true);
    }

    /*动画*/
    private void startAnimator() {
        Animator animator1 = AnimatorInflater.loadAnimator(this, R.animator.animator_scale_whole);
        animator1.setTarget(circle_marker);
        animator1.start();
        Animator animator2 = AnimatorInflater.loadAnimator(this, R.animator.animtor_scale_y);
        animator2.setTarget(rectangle_marker);
        // The pivot is at the top centre, so the rectangle scales from its top edge; the width is
        // halved with integer division.
        rectangle_marker.setPivotX(rectangle_marker.getWidth() / 2);
        rectangle_marker.setPivotY(0);
        animator2.start();
       this.dynamicHintView.setVisibility(View.VISIBLE);
    }

    private void checkOneKey() {
        // Activities opened for one-key calls enter one-key mode, load car types and reverse
        // geocode the start.
        if (this.getOrderType() == OrderStatusConstant.Type.onekeycall) {
           this.changeToOnkeyCall();
           this.getOneKeyCallCarType();
           this.aMapPresenter.inverseLatLng("first time gainBeforeLatLng ",
                    this.startLatlng, this);
        }
    }

    /**
     * 画出当前起点到终点的路线
     */
    private void drawWay(CxRouteInfo routeInfo) {
        // One-key mode draws no route.
        if (this.carHailingPresenter.isClickOneKeyCall()) return;
        // A null route or one with a negative id counts as no result: the inputs reappear with a
        // not-found toast.
        if (routeInfo != null && routeInfo.getRouteId() >= 0) {
            drawWay = true;
            int bottom = ScreenUtils.getSreenHeight(this) / 2 + 200;
            ILog.p("bottom " + bottom);
           this.changeToAbout();
           // STATE_ROUTED keeps camera stops from replacing the start.
           this.state = this.STATE_ROUTED;
            ILog.p("calcWay state = STATE_ROUTED");

           this.aMapPresenter.addPolylineByNaviPath(routeInfo, -1, this.aMapPresenter.
                   getCustomTextureListGreen(), false, 200, 200, 200, 0);
            String startPosition = AppUtils.getTextTrim(this.etStartPos);
            String endPosition = AppUtils.getTextTrim(this.etEndPos);
           this.aMapPresenter.inverseRouteOverlayByRoute("drawWay", routeInfo, startPosition, endPosition, false,
                    new AMapPresenter.RouteOverlayCallback() {
                        @Override
                        public void gainRouteValue(String s, LatLng start, String end, LatLng endLatlng) {
                            // Old markers are removed only when both exist.
                            if (aboutCarFragment_add_start_point != null && aboutCarFragment_add_end_point != null) {
                               aboutCarFragment_add_start_point.remove();
                               aboutCarFragment_add_end_point.remove();
                            }
                            if (!hasError) {
                               // A marker gets the out-of-range flag when its point is outside the
                               // fences; see judgePolyContains.
                               boolean randomTag = !judgePolyContains(start);
                               boolean outRange = !judgePolyContains(endLatlng);
                               aboutCarFragment_add_start_point = aMapPresenter.addMarker("aboutCarFragment_add_start_point", start.latitude, start
                                        .longitude, s, R.mipmap.start_dtz, false, randomTag, false, "0", "0", null);
                                // Duration is split into hours and leftover minutes. For example,
                                // 4500 gives h = 1 and (int)(75 - 60) = 15, so "1小时15分"; under an
                                // hour the hours part is left out. Distance is divided by 1000 and
                                // printed with one decimal, so 12345 gives "12.3".
                                float l = routeInfo.getDuration() * 1.0f;
                                int h = (int) (l / 3600);
                               endMarkTime = (h > 0 ? h + "小时" : "") +
                                        (int) (l / 60 - h * 60) + "分";
                               aboutCarFragment_add_end_point = aMapPresenter.addMarker("aboutCarFragment_add_end_point", endLatlng.latitude, endLatlng
                                        .longitude, end, R.mipmap.end_dtz, false, outRange, true, String.format("%.1f", routeInfo.getDistance() * 1.0 / 1000), endMarkTime, null);

                            }

                        }

                    }, "gainRouteOverLay");
            // movMapByRoute runs only when the dialog exists, and it receives the dialog's height.
            if (this.dialog_select_type != null) {
               this.aMapPresenter.movMapByRoute(routeInfo, 300, this.dialog_select_type.getHeight());
            }
        } else {
           this.hideAllView("calcWay routeOverLay==null");
           this.llParams.setVisibility(View.VISIBLE);
            ToastHelper.showToast("抱歉，未找到结果");
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void getCarTypes(List<CarType> carTypes, String tag, CxRouteInfo routeInfo) {
       // An empty list returns to select state and clears the end.
       this.appUtils.dismissLoading();
        if (carTypes.size() == 0) {
            this.state = this.STATE_SELECT;
            this.etEndPos.setText("");
            return;
        }
        // Answers whose tag does not match the current mode are dropped, so a late normal answer
        // cannot open the dialog in one-key mode, and the reverse also holds.
        if (tag.equals("TAG_NORMAL")) {
            if (this.carHailingPresenter.isClickOneKeyCall()) {
                LogUtils.i("当前是一键叫车时间");
                return;
            }
           this.selectCarType(carTypes);
        } else if (tag.equals("TAG_ONE_KEY_CALL")) {
            if (!this.carHailingPresenter.isClickOneKeyCall()) {
                LogUtils.i("当前是普通打车时间");
                return;
            }
            if (carTypes != null && carTypes.size() > 0) {
                // For a taxi order type only the last car type is preselected; otherwise the first
                // two, or all when there are fewer.
                if (OrderStatusConstant.Type.taxi == this.getOrderType()) {
                    carTypes.get(carTypes.size() - 1).setIs_selected(true);
                } else {
                    if (carTypes.size() >= 2) {
                        for (int
                             i = 0;
                             i < 2;
                             i++
                        ) {
                            carTypes.get(i).setIs_selected(true);
                        }
                    } else {
                        for (int
                             i = 0;
                             i < carTypes.size();
                             i++
                        ) {
                            carTypes.get(i).setIs_selected(true);

                        }
                    }
                }
            }
           this.oneKeyCarListView.updateCarType(carTypes);
           this.updateBtnShowType(carTypes, this.tv_one_key_call_type);
        }
        // The route is drawn 800 ms later on the main thread. This also happens for one-key
        // answers, where drawWay returns at once.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AboutCarActivity.this.drawWay(routeInfo);

            }
        }, 800);
    }

    /**
     * 根据选中的车型更新显示文字和确认按钮状态
     *
     * @param carTypes 车型列表
     * @param view     显示选中车型的文本
     */
    private void updateBtnShowType(List<CarType> carTypes, AppCompatTextView view) {
        // Rebuilds currentSelectTypes from the is_selected flags and shows their names joined by
        // +; for example, 快车 and 专车 give "快车+专车". The dialog's confirm button is enabled with the
        // chosen background only when at least one type is selected.
        if (this.currentSelectTypes == null) {
           this.currentSelectTypes = new ArrayList<>();
        } else {
           this.currentSelectTypes.clear();
        }
        StringBuffer str = new StringBuffer();
        for (CarType type : carTypes) {
            if (type.isIs_selected()) {
                str.append(type.getName());
                str.append("+");
               this.currentSelectTypes.add(type);
            }
        }

        View call_btn = null;
        if (this.dialog_select_type != null && this.dialog_select_type.getBtn_select_carType_ok() != null) {
            call_btn = this.dialog_select_type.getBtn_select_carType_ok();
        }
        if (str.length() > 0) {
            view.setText(str.subSequence(0, str.length() - 1));
            if (call_btn != null) {
                call_btn.setEnabled(true);
                call_btn.setBackground(this.getResources().getDrawable(R.drawable.shape_btn_conner5_choiced));
            }

        } else {
            if (call_btn != null) {
                call_btn.setEnabled(false);
                call_btn.setBackground(this.getResources().getDrawable(R.drawable.shape_btn_conner5_unchoice));
            }
            view.setText("");
        }
    }

    @Override
    public void inCheckOrder(String tag) {
    }

    @Override
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> order_type, String tag) {
        // The near-car tag is ignored. An unpaid or unfinished order shows its dialog and stops
        // the action. Otherwise the action named by the tag continues: create the order, open the
        // time picker, or open the position picker.
        if (!tag.equals(UN_Finish_TAG_NEAR_CAR)) {

            if (order_type == OrderPresenter.Order.unPay) {
               this.orderPresenter.setDialogUserDifine(this);
            } else if (order_type == OrderPresenter.Order.unFinish) {
               this.orderPresenter.setDialogUnfinish(this);
            } else {
                if (tag.equals(this.UN_FINISH_TAG_ONE_KEY_CREATE_ORDER)) {
                    if (this.carHailingPresenter.getCallType() == CarHailingPresenter.CALL_TYPE_IMMEDIATELY) {
                       this.beforeCreateOrder(
                                new Callback() {
                                    @Override
                                    public void gainStartEnd(String start, String end) {
                                        AboutCarActivity.this.createDispatchOrder(start, end);
                                    }
                                });
                    } else {
                       this.beforeCreateOrder(
                                new Callback() {
                                    @Override
                                    public void gainStartEnd(String start, String end) {
                                        AboutCarActivity.this.createOrder(start, end);

                                    }

                                });
                    }
                } else if (tag.equals(this.UN_FINISH_TAG_ONE_KEY_SELECT_TIME)) {
                   this.carHailingPresenter.setAirTimeSelect(this, false, this);

                } else if (tag.equals(this.UN_FINISH_TAG_UN_FINISH_TAG_SELECT_POSITION)) {
                    Intent intent = new Intent(this, SelectPositionActivity.class);
                    // Picker type 1 means end and 0 means start; the request code returns to the
                    // matching branch of onActivityResult.
                    intent.putExtra("type", this.current_to_pos_code == REQUEST_CODE_END ? 1 : 0);
                    this.startActivityForResult(intent, this.current_to_pos_code);
                }
            }
        }

    }

    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> order_type, String tag) {
    }

    @Override
    public boolean needNearCar() {
        return true;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void cancelTime(boolean isNow) {
    }

    @Override
    public void toTaxiPiceDetail(CarType type) {
    }

    private void changeToTaxi() {
       // Taxi mode reuses the one-key panel. It hides the normal layout and the car-change row,
       // and shows the taxi view and the thanks-fee row.
       this.layout_one_key.setVisibility(View.VISIBLE);
       this.layout_about.setVisibility(View.GONE);
       this.orderUnfinishTopView.setVisibility(View.GONE);
       this.callTaxiView.setVisibility(View.VISIBLE);
       this.layout_change_car.setVisibility(View.GONE);
       this.tv_one_key_call.setVisibility(View.GONE);
       this.layout_taxi_thanks.setVisibility(View.VISIBLE);
       this.tv_onekeybtn.setText("确认呼叫");
       this.tv_one_key_call_type.setText("出租车");
    }

    @Override
    public Bundle gainBundle() {
        return this.bundle;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
       // Marks the map as moving; in select state the centre marker shows and the hint hides.
       this.isMapDrag = true;
        if (this.state == this.STATE_SELECT) {
           this.aMapPresenter.setCenterMarkerVisibility(View.VISIBLE);
           this.dynamicHintView.hidUp();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        ILog.p("解析 onCameraChangeFinish state " + this.state);
       this.isMapDrag = false;
        // Confirm and routed states keep their start; in the other states the new centre becomes
        // startLatlng.
        if (this.state != this.STATE_CONFIRM && this.state != this.STATE_ROUTED) {
            // The first stop, while tempMapStatus is still null, leaves isChangePlace false; later
            // stops set it.
            if (this.tempMapStatus == null) {
               this.isChangePlace = false;
            } else {
               this.isChangePlace = true;
            }
           this.tempMapStatus = cameraPosition;
            LatLng center = cameraPosition.target;
           this.startLatlng = center;
            // A full reverse geocode normally runs. After an end was chosen, a stop in select
            // state only updates the city and near cars.
            if (this.needInverseLatLng) {
               this.aMapPresenter.inverseLatLng("onCameraChangeFinish needInverseLatLng ", center, this);
            } else if (this.state == this.STATE_SELECT) {
                this.aMapPresenter.
                        inverseLatLng("onCameraChangeFinish", center,
                                new InverseLatlngUtil.Callback() {
                                    @Override
                                    public void reverseAddress(String address, List<PoiItem> poiItems,
                                                               LatLng startLatlng, RegeocodeResult reGeocodeResult) {
                                        if (!TextUtils.isEmpty(reGeocodeResult.getRegeocodeAddress().getCity())) {
                                           AboutCarActivity.this.startRegeocodeResult = reGeocodeResult;
                                           AboutCarActivity.this.selectCity = reGeocodeResult.getRegeocodeAddress().getCity();
                                        }
                                       AboutCarActivity.this.getNearCar("onMapStatusChangeFinish", false);
                                    }
                                });
            }
           // The skip lasts for one stop only.
           this.needInverseLatLng = true;
        }

    }

    @Override
    public void getLocation(LocationBean locationBean) {
       this.locate(locationBean);
    }

    /*地址描述*/
    private String centerAddress;
    /**
     * Device location and its district label, set by locate. resetMap and returnCurrentPotion use
     * them to put the start back on the user.
     */
    private LatLng locationLatlng;

    private void locate(LocationBean location) {
       // The location mark is added before the early returns, so pick-up screens and null fixes
       // get it too.
       this.aMapPresenter.addCurrentLocationMark();
        if (this.isFromFeed()) return;
        if (location == null) {
            return;
        }
       this.locationLatlng = new LatLng(location.getLatitude(), location.getLongitude());
       this.centerAddress = location.getDistrict();
        // centerAddress is the district text without 中国 and without the city name; for example,
        // "中国北京市海淀区" with city "北京市" becomes "海淀区".
        if (this.centerAddress.startsWith("中国")) {
           this.centerAddress = this.centerAddress.replace("中国", "");
        }
        this.centerAddress = this.centerAddress.replace(location.getCity(), "");
        // Only the first fix after creation or a pause moves the camera. It goes to the intent
        // position, reverse geocoded at once, or else to the device.
        if (!this.has_locate) {
           this.has_locate = true;
            if (this.gainBeforeLatLng() != null) {
               this.startLatlng = this.gainBeforeLatLng();
               this.aMapPresenter.toPosition(this.startLatlng, true, "locate");
               this.aMapPresenter.inverseLatLng("first time gainBeforeLatLng ", this.startLatlng, this);
            } else {
               this.aMapPresenter.toPosition(this.locationLatlng, true, "locate");
            }
        }
    }

    @Override
    public void reverseAddress(String address, List<PoiItem> poiItems, LatLng startLatlng, RegeocodeResult reGeocodeResult) {
        ILog.p("reverseAddress " + address + " isMapDrag " + this.isMapDrag);
        // When the map is idle, the result updates the city, fences, start text and coordinates,
        // near cars, and the hint animation and text. While the map is moving, only the start text
        // and fences are refreshed.
        if (!this.isMapDrag) {
            // Only a result with a city replaces startRegeocodeResult and selectCity.
            if (!TextUtils.isEmpty(reGeocodeResult.getRegeocodeAddress().getCity())) {
               this.startRegeocodeResult = reGeocodeResult;
                ILog.p("reverseAddress selectCity " + this.selectCity);
               this.selectCity = reGeocodeResult.getRegeocodeAddress().getCity();
            }
           this.aboutCarPresenter.getRails("AboutCarFragment_reverseAddress",
                    this.selectCity,
                    startLatlng.latitude,
                    startLatlng.longitude, this);
           this.setStartAddress(address, "reverseAddress", false);

           // This runs after setStartAddress, so the geocoded point replaces any POI or
           // recommended point chosen there.
           this.startLatlng = startLatlng;
            if (this.state == this.STATE_SELECT) {
               this.getNearCar("reverseAddress startLatlng " +
                        this.startLatlng.longitude + "," + this.startLatlng.latitude, false);

            }
           this.startAnimator();
           this.dynamicHintView.setCurrentaddresstext(address);
        } else {
           this.setStartAddress(address, "reverseAddress 1", false);
           this.aboutCarPresenter.getRails("AboutCarFragment_reverseAddress", this.selectCity,
                    startLatlng.latitude, startLatlng.longitude, this);
        }
        // In one-key mode each new start reloads the one-key car types.
        if (this.carHailingPresenter.isClickOneKeyCall()) {
           this.getOneKeyCallCarType();
        }
    }

    /**
     * Fence polygons built by gainRails; judgePolyContains tests points against them.
     */
    private List<List<LatLng>> allFences;

    @Override
    public void gainRails(RailsBean.RailData data) {
        // Null data or a null list leaves the old fences; otherwise fences and polygons are
        // rebuilt from scratch.
        if (data == null) return;
        if (data.getRailList() == null) return;
       this.allFences.clear();
       this.aMapPresenter.clearPolygon();
        for (int i = 0; i < data.getRailList().size(); i++) {
            RailsBean.RailBean bean = data.getRailList().get(i);
            if (bean == null) continue;
            // Each location list alternates longitude and latitude and needs an even length. For
            // example, ["116.1","39.9","116.2","39.8"] gives points (39.9, 116.1) and (39.8,
            // 116.2).
            String[] infos = bean.getLocationList();
            List<LatLng> list = new ArrayList<>();
            for (int j = 0; j < infos.length; j += 2) {
                String lon = infos[j];
                String lat = infos[j + 1];
                list.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)));
            }
           this.allFences.add(list);
           this.aMapPresenter.addPolygonOptions("gainRails_" + i, list, R.color.map_about_range_board, R.color.map_about_range_in);
        }
    }

    @Override
    public void safeToUrl(String url, String title) {
        Intent intent = new Intent(AboutCarActivity.this, CommonWebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("hasBottom", true);
        // Share and alarm options depend on the unfinished order; when sharing, the page opens
        // only after the share data arrives.
        boolean showShare = commonPresenter.showShare(unfinishOrderStatus, unfinishOrderType);
        intent.putExtra("showShare", showShare);
        intent.putExtra("showAlarm", commonPresenter.showAlarm(unfinishOrderStatus, unfinishOrderType));
        intent.putExtra("showService", true);
        intent.putExtra("showProtect", true);
        if (showShare) {
            travelPresenter.getShareTripData(unfinishOrderId, new TravelPresenter.ShareDataCallback() {
                @Override
                public void gainShareData(ShareData shareData) {
                    intent.putExtra("shareData", shareData);
                   AboutCarActivity.this.startActivity(intent);
                }
            });
        } else {
           AboutCarActivity.this.startActivity(intent);
        }


    }

    @Override
    public void changeEndError(int code, String message) {
        ToastHelper.showToast(message);
    }

    private void setPageStatusBarColor(@ColorInt int statusColor, boolean isLightColor) {
        Window window = getWindow();
        // A colour of 0 leaves the bar colour unchanged.
        if (statusColor != 0) {
            window.setStatusBarColor(statusColor);
        }
        // A light colour asks for dark status icons; both branches lay the content out behind the
        // status bar.
        if (isLightColor) {
            ILog.p("set dark");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            ILog.p("set light");
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
