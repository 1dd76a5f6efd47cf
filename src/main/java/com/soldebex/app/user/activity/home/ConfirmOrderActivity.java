/*
 * Shows a confirm-order screen. It reads the trip endpoints from the launching Intent, either a
 * normal bundle or a pick-up request, and asks ConfirmOrderPresenter for the available car types
 * and route. It then draws that route with start and end markers on an AMap TextureMapView. Car
 * types are offered in a bottom SelectAppointCarTypeView panel, and the choice is mirrored into
 * currentSelectTypes and into the panel's label and confirm button. On confirm, one of three
 * requests is built: a pick-up order through FeedAirPresenter, or a dispatch or appointment order
 * posted with EasyHttp; success stores orderId and moves to TravelActivity2_3. Call-another
 * details and the selected car-type positions go to CallAnotherActivity and come back through
 * request code 9999, and a changed departure time triggers a fresh car-type request.
 */
package com.soldebex.app.user.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.CallAnotherActivity;
import com.soldebex.app.user.activity.appointment.CostRulesActivity;
import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.activity.home.contract.ConfirmOrderContract;
import com.soldebex.app.user.activity.home.presenter.ConfirmOrderPresenter;
import com.soldebex.app.user.activity.intercity.constant.OrderStatusConstant;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.Numbers;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.main.CarHailingPresenter;
import com.soldebex.app.user.fragment.main.FeedAirPresenter;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.CxRoutePoint;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.view.TriangleView;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.view.FlightNoBottom;
import com.soldebex.app.user.util.AntiShake;
import com.soldebex.app.user.util.AppCache;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.CarTypeAdapter;
import com.soldebex.app.user.view.OneKeyCarTypeListView;
import com.soldebex.app.user.view.SelectAppointCarTypeView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

//功能：确认下单界面
public class ConfirmOrderActivity extends AppCompatActivity implements ConfirmOrderContract.View,
        OneKeyCarTypeListView.CallBack, CarHailingPresenter.TimeCallBack,SelectAppointCarTypeView.Callback{
    /**
     * Created in initView. Its car-type results are handled by the View callbacks
     * onRequestCarTypeSuccess and onRequestCarTypeOnFailed.
     */
    private ConfirmOrderContract.Presenter mPresenter;
    @BindView(R.id.mv_confir_order)
    TextureMapView mapView;
    @BindView(R.id.module_iv_back)
    ImageView module_iv_back;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Start and end points are first set from the bundle in getIntentData. forPickUp overwrites
     * them when the pick-up extra is true.
     */
    private LatLng tempStartLatlng; //临时起点位置经纬度坐标
    private LatLng tempEndLatlng; //临时终点位置经纬度坐标
    private String tempStartCity; //当前城市
    private String tempStartCityCode; //当前城市编码
    /**
     * Passed to requestCarType as the tag. onRequestCarTypeSuccess only acts on "TAG_NORMAL" and
     * "TAG_ONE_KEY_CALL".
     */
    private String tempTag; //标志位，是否一键呼叫标志位
    private String tempStartAddress; // 起点具体位置
    private String tempEndAddress; // 终点具体位置
    /**
     * The order builders send the destination poiId and name only when it is non-empty; an empty
     * poiId leaves those fields unset.
     */
    private String tempStartPoiId = ""; // 起点poiId源数据
    private String tempEndPoiId = "";// 终点poiId源数据
    /**
     * Time of the last "errorCode 1" toast in createDispatchOrder. It starts at 0, so the first
     * such message is always shown.
     */
    private long startTimestamp;
    /**
     * Adapter positions of the selected car types. They are refreshed from the panel when it is
     * open or when leaving for CallAnotherActivity, replaced by the positions returned in
     * onActivityResult, and reapplied in selectCarType after a refetch.
     */
    private ArrayList<Integer> poisions=new ArrayList<>();
    private CarHailingPresenter carHailingPresenter;
    /**
     * Set only by forPickUp. The pick-up branch of the confirm handler fills in more fields and
     * sends it.
     */
    private RequestCreateOrderBean feedMapParams; //接送机传递过来的参数
    @BindView(R.id.rl_confirm_order_root)
    RelativeLayout rl_confirm_order_root;
    @BindView(R.id.rl_common_module_title)
    RelativeLayout rl_common_module_title; //头部顶部View
    /**
     * Built once, lazily, in setSelectCarType. Many methods check it for null because car types
     * may not have arrived yet.
     */
    SelectAppointCarTypeView selectCarType; //底部选择车型VIew
    /**
     * Flight number dialog. It is created on the first showAirNoInput and reused afterwards.
     */
    FlightNoBottom flightNoBottom;
    /**
     * Set in onActivityResult. The order builders read it only when the panel reports call-another
     * mode.
     */
    private Numbers select_user_number;
    /**
     * Car types currently marked selected. updateBtnShowType rebuilds it, createOrder and
     * createDispatchOrder replace it with the panel's selection, and a failed request empties it.
     * The first entry becomes carGroupId and all ids form carGroupIdList.
     */
    private List<CarType> currentSelectTypes;
    /**
     * Last departure time label seen by getTime. An identical label does not trigger a refetch.
     */
    private String choiceTimeStr="现在出发";
    /**
     * Set just before goTrip, which passes it to the trip screen.
     */
    private String orderId; //订单ID

    /**
     * Order of steps matters here. initView creates both presenters and initMapView obtains aMap,
     * and getIntentData uses all three; moving it earlier would dereference null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and only touches the window: a white status bar with dark
        // icons.
        setPageStatusBarColor(Color.WHITE, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_layout);
        ButterKnife.bind(this);
        ((RelativeLayout.LayoutParams) rl_common_module_title.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight();
        // The map view needs the saved state here and matching onResume, onPause and onDestroy
        // calls below.
        mapView.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initView();
        initMapView();
        getIntentData();
    }

    //当前界面刷新时候调用
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    //当前界面处于前台状态，暂停相应的操作
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManager stack it joined in onCreate.
        AppManager.getAppManager().finishActivity(this);
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    @OnClick(R.id.module_iv_back)
    public void clickView(View view) {
        // AntiShake.check returns true for a repeated click on the same view id, and that click is
        // dropped.
        if (AntiShake.check(view.getId())) {
            ILog.p("AntiShake check");
            return;
        }
        if (view.getId() == R.id.module_iv_back) {
            finish();
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Normal entry path. A missing key gives null strings and 0.0 coordinates, since
        // Bundle.getDouble defaults to 0.0.
        Bundle bundleExtra = intent.getBundleExtra("CONFIRM_BUNDLE_TAG");
        if (null != bundleExtra) {
            tempTag = bundleExtra.getString("CONFIRM_BUNDLE_ORDER_TAG");
            tempStartCity = bundleExtra.getString("CONFIRM_BUNDLE_START_CITY");
            tempStartCityCode = bundleExtra.getString("CONFIRM_BUNDLE_START_CITY_CODE");
            tempStartAddress = bundleExtra.getString("CONFIRM_BUNDLE_START_ADDRESS");
            tempStartPoiId = bundleExtra.getString("CONFIRM_BUNDLE_START_POIID");
            tempEndAddress = bundleExtra.getString("CONFIRM_BUNDLE_END_ADDRESS");
            tempEndPoiId = bundleExtra.getString("CONFIRM_BUNDLE_END_POIID");
            tempStartLatlng = new LatLng(bundleExtra.getDouble("CONFIRM_BUNDLE_START_LAT"),
                    bundleExtra.getDouble("CONFIRM_BUNDLE_START_LON"));
            tempEndLatlng = new LatLng(bundleExtra.getDouble("CONFIRM_BUNDLE_END_LAT"),
                    bundleExtra.getDouble("CONFIRM_BUNDLE_END_LON"));
            if (null != tempStartLatlng) {
                // Centers on the start point at zoom 17 with no tilt or bearing.
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(tempStartLatlng.latitude,
                        tempStartLatlng.longitude), 17, 0, 0)));
            }
            // The tag from the bundle decides how onRequestCarTypeSuccess treats the result.
            mPresenter.requestCarType(tempStartLatlng, tempEndLatlng,
                    tempStartCity, carHailingPresenter.getTime(), carHailingPresenter.getType2Param(), tempTag, tempStartPoiId, tempEndPoiId);
        }
        // Runs whether or not the bundle was present. In the pick-up case it replaces the
        // endpoints and sends a second car-type request tagged TAG_NORMAL.
        forPickUp();
    }

    private void initView() {
        // The presenter receives this activity as both its context and its view.
        mPresenter = new ConfirmOrderPresenter(this, this);
        // The type passed here is OrderStatusConstant.Type.about. Its time, call type and one-key
        // state drive every request this screen builds.
        carHailingPresenter = new CarHailingPresenter(OrderStatusConstant.Type.about);
    }


    /**
     * 地图初始化
     */
    private void initMapView() {
        // aMap is used by getIntentData, addMarker and the polyline and camera helpers, so it must
        // be set before any of them runs.
        aMap = mapView.getMap();
        //设置我的位置图标是否显示，默认显示
        aMap.setMyLocationEnabled(false);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setCompassEnabled(false); //关闭指南针
        mUiSettings.setZoomControlsEnabled(false);
        //将logo移出可见区域
        mUiSettings.setLogoBottomMargin(-100);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false); //设置定位按钮
        // A style loading failure only prints a stack trace, and the map keeps its default look.
        try {
            loadCustomMapStyle(aMap, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Repeats the zoom-17 move to the start point once the map has loaded. If no start point
        // has been set by then, the camera does not move.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                                        @Override
                                        public void onMapLoaded() {
                                            if (null != tempStartLatlng) {
                                                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(tempStartLatlng.latitude,
                                                        tempStartLatlng.longitude), 17, 0, 0)));
                                            }
                                        }
                                    }
        );
    }

    /**
     * Reads each of the two asset files into a byte array sized by InputStream.available(), with a
     * single read call per file. It then enables both as the AMap custom style. Both streams are
     * closed in finally, even when opening or reading the first one throws.
     */
    public static void loadCustomMapStyle(AMap aMap, Context context) {
        InputStream inputStream = null;
        InputStream extraInputStream = null;
        try {
            inputStream = context.getAssets().open("style.data");
            byte[] styleData = new byte[inputStream.available()];
            inputStream.read(styleData);
            extraInputStream = context.getAssets().open("style_extra.data");
            byte[] extraStyleData = new byte[extraInputStream.available()];
            extraInputStream.read(extraStyleData);
            CustomMapStyleOptions options = new CustomMapStyleOptions();
            options.setEnable(true);
            options.setStyleData(styleData);
            options.setStyleExtraData(extraStyleData);
            aMap.setCustomMapStyle(options);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (extraInputStream != null) {
                    extraInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置当前页面的状态栏颜色
     *
     * @param color          状态栏颜色值
     * @param statusFontDark 状态栏字体是否为深色
     */
    private void setPageStatusBarColor(int color, boolean statusFontDark) {
        // A color of 0 leaves the status bar color unchanged.
        Window window = getWindow();
        if (color != 0) {
            window.setStatusBarColor(color);
        }
        if (statusFontDark) {
            // Light status bar icons need API 23. Below that, the dark-font request changes
            // nothing, while the light branch applies on any level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ILog.p("set dark");
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            ILog.p("set light");
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Collects the entries flagged isIs_selected into currentSelectTypes and joins their names
     * with "+" for the label. The confirm button is enabled only when at least one is chosen.
     * Example: A selected, B not, C selected gives "A+C+", shown as "A+C" once the trailing "+" is
     * cut.
     */
    private void updateBtnShowType(List<CarType> carTypes, AppCompatTextView selectCarTypeNameTv) {
        if (currentSelectTypes == null) {
            currentSelectTypes = new ArrayList<>();
        } else {
            currentSelectTypes.clear();
        }
        StringBuffer names = new StringBuffer();
        for (CarType carType : carTypes) {
            if (carType.isIs_selected()) {
                names.append(carType.getName());
                names.append("+");
                currentSelectTypes.add(carType);
            }
        }
        View tv_select_car_call_ok = null;
        if (selectCarType != null && selectCarType.getBtn_select_carType_ok() != null) {
            tv_select_car_call_ok = selectCarType.getBtn_select_carType_ok();
        }
        if (names.length() > 0) {
            selectCarTypeNameTv.setText(names.subSequence(0, names.length() - 1));
            // If the panel or its button does not exist yet, only the label is updated.
            if (tv_select_car_call_ok == null) return;
            tv_select_car_call_ok.setEnabled(true);
            tv_select_car_call_ok.setBackground(getResources().getDrawable(R.drawable.shape_btn_conner5_choiced));
        } else {
            if (tv_select_car_call_ok != null) {
                tv_select_car_call_ok.setEnabled(false);
                tv_select_car_call_ok.setBackground(getResources().getDrawable(R.drawable.shape_btn_conner5_unchoice));
            }
            selectCarTypeNameTv.setText("");
        }
    }

    /**
     * 添加marker，markerImg为marker图标资源
     */
    public Marker addMarker(LatLng mPoi, String txt, int markerImg, boolean hasAnnotation, boolean inout, boolean total, String dis,
                            String time, AMap.InfoWindowAdapter winAdapter) {
        // Inflates a fresh marker layout on each call and renders it to a bitmap icon with
        // fromView, so later view changes do not reach the marker. The total row shows the
        // distance with "公里" and the time only when total is true. An empty txt hides the name and
        // its triangle.
        View mMarkerView = getLayoutInflater().inflate(R.layout.start_end_marker_info, null);
        TextView tv_total_dis = (TextView) mMarkerView.findViewById(R.id.total_distance);
        TextView tv_total_time = (TextView) mMarkerView.findViewById(R.id.total_time);
        ViewGroup mLnTotal = (ViewGroup) mMarkerView.findViewById(R.id.ln_total);
        if (total) {  //传递开关，决定是否显示
            mLnTotal.setVisibility(View.VISIBLE);
            tv_total_dis.setText(dis + "公里");
            tv_total_time.setText(time);
        } else {
            mLnTotal.setVisibility(View.GONE);
        }

        TextView placename = (TextView) mMarkerView.findViewById(R.id.place_name);
        TextView placeOut = (TextView) mMarkerView.findViewById(R.id.place_out);
        placeOut.setVisibility(inout ? View.VISIBLE : View.GONE);
        TriangleView nameBelow = (TriangleView) mMarkerView.findViewById(R.id.place_name_below);
        if (TextUtils.isEmpty(txt)) {
            placename.setVisibility(View.GONE);
            nameBelow.setVisibility(View.GONE);
        } else {
            placename.setText(txt);
            placename.setVisibility(View.VISIBLE);
            nameBelow.setVisibility(View.VISIBLE);
        }
        ImageView imgPlace = (ImageView) mMarkerView.findViewById(R.id.img_place);
        imgPlace.setImageResource(markerImg);
        // With hasAnnotation, the icon is shrunk to 15dp, anchored at (0.5, 0.8) and its info
        // window opened at once. Otherwise the default anchor is used, and a window opens only
        // when winAdapter is given, which then becomes the adapter for the whole map.
        if (hasAnnotation) {
            imgPlace.getLayoutParams().width = imgPlace.getLayoutParams().height = AutoSizeUtils.dp2px(imgPlace.getContext(), 15);
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(mPoi)
                    .anchor(0.5f, 0.8f)
                    .icon(BitmapDescriptorFactory.fromView(mMarkerView)));
            marker.showInfoWindow();
            return marker;
        } else {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(mPoi)
                    .icon(BitmapDescriptorFactory.fromView(mMarkerView)));
            if (winAdapter != null) {
                aMap.setInfoWindowAdapter(winAdapter);
                marker.showInfoWindow();
            }
            return marker;
        }

    }


    public void movMapByRoute(final CxRouteInfo routeInfo, final int minDis, final int buttomDis) {
        // A negative routeId means there is no route, and the camera stays where it is.
        if ((routeInfo.getRouteId() >= 0)) {
            List<LatLng> list = new ArrayList<>();
            list.addAll(toLatLngs(routeInfo.getPoints()));
            com.soldebex.app.user.map.util.ILog.p("movMapByRoute " + buttomDis);
            // Fits all route points with 200 px side padding, minDis on top and buttomDis at the
            // bottom. Passing 0 selects the animation without an explicit duration.
            setLatLngBounds(list, 200, 200, minDis, buttomDis, 0, null);
        }
    }


    public void setLatLngBounds(List<LatLng> latLngs, int padLeft, int padRight, int padTop, int padBottom,
                                long dueration, AMap.CancelableCallback cancelableCallback) {
        // Every point is included, so the bounds cover the whole list. A dueration above 0 picks
        // the timed animateCamera overload; otherwise the overload without a duration is used.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }
        LatLngBounds routeBounds = builder.build();
        if (aMap != null) {
            if (dueration > 0) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(routeBounds,
                        padLeft, padRight, padTop, padBottom), dueration, cancelableCallback);
            } else {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(routeBounds,
                        padLeft, padRight, padTop, padBottom), cancelableCallback);
            }
        }
    }


    /**
     * Copies each route point into an AMap LatLng, keeping the order.
     */
    public ArrayList<LatLng> toLatLngs(List<CxRoutePoint> points) {
        ArrayList<LatLng> list = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            LatLng latLng = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            list.add(latLng);
        }
        return list;
    }

    //选车型回调
    private void selectCarType(List<CarType> carTypes) {
        // While the panel is open, its live positions replace the saved ones, so a refetch keeps
        // what the user has ticked.
        if (selectCarType!=null&&selectCarType.isShow()){
            poisions = selectCarType.getSelectCarTypePoisions();
            LogUtils.d("poision--------0-------poision="+poisions.toString());
        }
        if (carTypes != null && carTypes.size() > 0) {
            // Positions past the new list size are skipped. With positions [0, 3] and three types,
            // only index 0 is marked.
            for(int i=0;i<poisions.size();i++){
                int poision=poisions.get(i);
                if (poision >= carTypes.size()) continue;
                LogUtils.d("poision-------1--------poision="+poision+"  carTypes.get(pos) "+carTypes.get(poision).isIs_selected());
                carTypes.get(poision).setIs_selected(true);
            }
        }
        // haveOldTypes is true when any position was carried over. That stops setSelectCarType
        // from preselecting its default first two types.
        setSelectCarType(carTypes,poisions.size()>0?true:false);
    }

    /**
     * Used when the chosen appointment time is not later than now. It resets the label to "现在出发"
     * through getTime and reopens the time picker. Because "" is passed, car types are refetched
     * unless the stored label was already empty.
     */
    private void restTimeDialog(){
        ToastHelper.showToast("预约时间应晚于当前时间");
        this.getTime("",true);
        carHailingPresenter.setAirTimeSelect(this,true,this);
    }

    /**
     * 接机单
     */
    private boolean forPickUp() {
        // Pick-up path, taken only when the "pick-up" extra is true. "feed-up-type" equal to "air"
        // gives TYPE_FEED_AIR and any other value gives TYPE_FEED_STATION. The endpoints are
        // parsed from the string coordinates in the serialized params.
        if (getIntent().hasExtra("pick-up")) {
            boolean pick_up = getIntent().getExtras().getBoolean("pick-up");
            if (pick_up) {
                feedMapParams = (RequestCreateOrderBean) getIntent().getSerializableExtra("pick-up-params");
                carHailingPresenter.setCallType(getIntent().getStringExtra("feed-up-type").equals("air") ? CarHailingPresenter.TYPE_FEED_AIR : CarHailingPresenter.TYPE_FEED_STATION);
                double start_lat = Double.parseDouble(feedMapParams.getStart_poinit_location_lat());
                double start_lng = Double.parseDouble(feedMapParams.getStart_poinit_location_lon());
                double end_lat = Double.parseDouble(feedMapParams.getEnd_point_location_lat());
                double end_lng = Double.parseDouble(feedMapParams.getEnd_point_location_lon());
                tempStartLatlng = new LatLng(start_lat, start_lng);
                tempEndLatlng = new LatLng(end_lat, end_lng);
                tempStartAddress = feedMapParams.getStart_poinit();
                tempEndAddress = feedMapParams.getEnd_point();
                tempStartPoiId = feedMapParams.getStart_poinit_poiid();
                tempEndPoiId = feedMapParams.getEnd_point_poiid();
                // The params' NationName field becomes the start city for the car-type request.
                tempStartCity = feedMapParams.getNationName();
                mPresenter.requestCarType(tempStartLatlng, tempEndLatlng,
                        tempStartCity, carHailingPresenter.getTime(), carHailingPresenter.getType2Param(), "TAG_NORMAL",
                        tempStartPoiId, tempEndPoiId);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared success path for pick-up and appointment orders.
     */
    final void getOrderSucess(RequestCreateOrderBean.DataBean data) {
        orderId = data.getOrderId();
        goTrip();
    }

    /**
     * Records the "Confirm_call" counter, opens TravelActivity2_3 with the order id and closes
     * this screen.
     */
    private void goTrip() {
        Report.getInstance().bpForCounter("Confirm_call","");
        Intent intent = new Intent(this, TravelActivity2_3.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the bottom panel and wires its callbacks on first use; later calls only reset its
     * list. Without haveOldTypes, the first two types are preselected, or all of them if fewer:
     * three types select indexes 0 and 1, one type selects only index 0. It then refreshes the
     * label and button and shows the panel if hidden.
     */
    private void setSelectCarType(List<CarType> carTypes,boolean haveOldTypes) {
        if (selectCarType == null) {
            selectCarType = new SelectAppointCarTypeView(this, rl_confirm_order_root, carHailingPresenter,this).build(carTypes, this).clickSelectCarTypeOk(v -> {
                // Pick-up orders, air or station, go through FeedAirPresenter with the stored
                // feedMapParams. Other call types go to createDispatchOrder for
                // CALL_TYPE_IMMEDIATELY and to createOrder otherwise.
                if (carHailingPresenter.getCallType()== CarHailingPresenter.TYPE_FEED_AIR || carHailingPresenter.getCallType()==CarHailingPresenter.TYPE_FEED_STATION){
                    if (!carHailingPresenter.canCreateAppointmentOrder()){
                        restTimeDialog();
                        return;
                    }
                    // Choosing "now" also sets dabiaoFlag to "0" and the tip to "0.0" on the
                    // pick-up request.
                    if (carHailingPresenter.isSelectNow()){
                        feedMapParams.setDabiaoFlag("0");
                        feedMapParams.setTipAmount("0.0");
                        feedMapParams.setSelectNow(true);
                    }else {
                        feedMapParams.setSelectNow(false);
                    }
                    FeedAirPresenter feedAirPresenter = new FeedAirPresenter();
                    feedAirPresenter.setCallback(new FeedAirPresenter.CallBack() {
                        @Override
                        public void createAirOrder(RequestCreateOrderBean.DataBean dataBean) {
                            // On success, the call-another text is cleared before navigating.
                            if (selectCarType!=null){
                                selectCarType.setCallAnother("");
                            }
                            getOrderSucess(dataBean);
                        }
                    });
                    feedMapParams.setIsOneKeyOrder("0");
                    if (currentSelectTypes != null) {
                        if (currentSelectTypes.size() > 0) {
                            // Ids are joined with commas, so ids a and b give "a,b". The first
                            // selected type becomes carGroupId.
                            StringBuffer ids = new StringBuffer();
                            for (CarType carType : currentSelectTypes) {
                                ids.append(carType.getId());
                                ids.append(",");
                            }
                            if (currentSelectTypes.size() > 0) {
                                feedMapParams.setCarGroupId(currentSelectTypes.get(0).getId());
                            }
                            feedMapParams.setCarGroupIdList(ids.substring(0, ids.length() - 1));
                        }
                    }
                    // The identification is built from the user id, the current time in
                    // milliseconds and a random integer from 0 to 99999.
                    feedMapParams.setOrder_identification(UserInfoUtil.getInstance().getUserId() + System.currentTimeMillis() + (int) (Math.random() * 100000));
                    feedMapParams.setExp_mileage("0");
                    feedMapParams.setExp_time("0");
                    //代叫人信息
                    if (selectCarType != null && selectCarType.isCallAnother()) {
                        // In call-another mode, the substitution name and number come from
                        // select_user_number with flag "1". Otherwise the flag is "0".
                        feedMapParams.setSubstitutionUsername(select_user_number.getNumber());
                        feedMapParams.setSubstitutionRealname(select_user_number.getName());
                        feedMapParams.setSubstitutionFlag("1");
                    } else {
                        feedMapParams.setSubstitutionFlag("0");
                    }
                    feedMapParams.setAppointment_time(String.valueOf(carHailingPresenter.getTime()));
                    // A flight number from the panel is added only when it is non-empty.
                    if (!TextUtils.isEmpty(selectCarType.getFlightNo())){
                        feedMapParams.setFlightNo(selectCarType.getFlightNo());
                    }
                    feedAirPresenter.createAirOrder(this,feedMapParams);
                }else {
                    if (carHailingPresenter.getCallType()==CarHailingPresenter.CALL_TYPE_IMMEDIATELY){
                        createDispatchOrder();
                    }else {
                        createOrder();
                    }
                }
            });
            carHailingPresenter.isTaxi();
            selectCarType.setCallBtnText("确认呼叫");
            // The call-another button opens CallAnotherActivity through toCallOther.
            selectCarType.callAnother(v -> {
                toCallOther();
            });
            selectCarType.setCallback(this);
            // Panel item callbacks: fare rules open CostRulesActivity, price details open a web
            // page, and a selection change feeds updateBtnShowType. isOneKeyCall always answers
            // false here.
            selectCarType.setCarTypeCallback(new CarTypeAdapter.CarTypeCallback() {

                @Override
                public void toCarRule(CarType carType) {
                    Intent intentRule = new Intent(ConfirmOrderActivity.this, CostRulesActivity.class);
                    intentRule.putExtra("valuationId", carType.getValuation_id());
                    intentRule.putExtra("orderType", String.valueOf(carType.getOrderType()));
                    intentRule.putExtra("valuation_id", carType.getId());
                    startActivity(intentRule);
                }

                @Override
                public void toPriceDetail(CarType carType) {
                    Report.getInstance().bpForCounter("Estimated_Price_page_Price_details","");
                    Intent intent = new Intent(LocationApplication.getContext(), CommonWebActivity.class);
                    intent.putExtra("web_title", "价格详情");
                    intent.putExtra("web_url", carType.getDetailRestUrl());
                    startActivity(intent);
                }

                @Override
                public void choiceCarTypes(List<CarType> types) {

                    updateBtnShowType(types, selectCarType.getTv_select_car_call_type());
                }

                @Override
                public boolean isOneKeyCall() {
                    return false;
                }
            });
            if (carHailingPresenter.getCallType()==CarHailingPresenter.TYPE_FEED_AIR){
                // Flight number entry is shown only for air pick-ups whose "isSend" extra is false
                // or missing.
                selectCarType.setAirShow(getIntent().getBooleanExtra("isSend",false) ? false : true);
            }else {
                selectCarType.setAirShow(false);
            }
        }
        if (!haveOldTypes) {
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
        selectCarType.resetTypes(carTypes);
        updateBtnShowType(carTypes, selectCarType.getTv_select_car_call_type());
        if (!selectCarType.isShow()) {
            selectCarType.show(null);
        }
    }


    /**
     * Appointment order. It rejects times not after now, requires at least one chosen type unless
     * this is a one-key call, then builds the request and posts it with EasyHttp.
     */
    private void createOrder() {
        if (!carHailingPresenter.canCreateAppointmentOrder()) {
            restTimeDialog();
            return;
        }
        if (!carHailingPresenter.isClickOneKeyCall()) {
            // The panel's current selection replaces currentSelectTypes, so the request uses what
            // is ticked when the button is pressed.
            currentSelectTypes = selectCarType.getSelected();
            if (currentSelectTypes.size() == 0) {
                ToastHelper.showToast("请至少选择一种车型");
                return;
            }
        }
        RequestCreateOrderBean requestCreateOrderBean = new RequestCreateOrderBean(false);
        requestCreateOrderBean.setOrder_identification(UserInfoUtil.getInstance().getUserId() + System.currentTimeMillis() + (int) (Math.random() * 100000));
        requestCreateOrderBean.setStart_poinit(tempStartAddress);
        requestCreateOrderBean.setOriginPoiId(tempStartPoiId);
        requestCreateOrderBean.setOriginPoiName(tempStartAddress);
        // Coordinates pass through CoordUtil.gd2BdLng, and the getWgLat and getWgLon values of the
        // result are sent as strings.
        Gps gdLocal = CoordUtil.gd2BdLng(tempStartLatlng.latitude, tempStartLatlng.longitude);
        requestCreateOrderBean.setStart_poinit_location_lat(String.valueOf(gdLocal.getWgLat()));
        requestCreateOrderBean.setStart_poinit_location_lon(String.valueOf(gdLocal.getWgLon()));

        //一键呼叫
        if (carHailingPresenter.isClickOneKeyCall()) {
            // A one-key call uses the start point as the destination too, so both ends carry the
            // same address and coordinates.
            requestCreateOrderBean.setEnd_point(tempStartAddress);
            if (!TextUtils.isEmpty(tempStartPoiId)) {
                requestCreateOrderBean.setDestPoiId(tempStartPoiId);
                requestCreateOrderBean.setDestPoiName(tempStartAddress);
            }
            requestCreateOrderBean.setEnd_point_location_lat(String.valueOf(gdLocal.getWgLat()));
            requestCreateOrderBean.setEnd_point_location_lon(String.valueOf(gdLocal.getWgLon()));
        } else {//一般呼叫
            Gps gdEndLocal = CoordUtil.gd2BdLng(tempEndLatlng.latitude, tempEndLatlng.longitude);
            requestCreateOrderBean.setEnd_point(tempEndAddress);
            if (!TextUtils.isEmpty(tempEndPoiId)) {
                requestCreateOrderBean.setDestPoiId(tempEndPoiId);
                requestCreateOrderBean.setDestPoiName(tempEndAddress);
            }
            requestCreateOrderBean.setEnd_point_location_lat(String.valueOf(gdEndLocal.getWgLat()));
            requestCreateOrderBean.setEnd_point_location_lon(String.valueOf(gdEndLocal.getWgLon()));
        }
        requestCreateOrderBean.setAppointment_time(String.valueOf(carHailingPresenter.getTime()));
        // One-key calls send an empty carGroupId. Other calls use the first selected type.
        if (carHailingPresenter.isClickOneKeyCall()) {
            requestCreateOrderBean.setCarGroupId("");
        } else {
            requestCreateOrderBean.setCarGroupId(currentSelectTypes.get(0).getId());
        }
        // City fallback: tempStartCity when non-empty, else the cached KEY_HOME_CITY with "市"
        // appended if it lacks it. With neither, the user is told and nothing is sent.
        if (!TextUtils.isEmpty(tempStartCity))
            requestCreateOrderBean.setNationName(tempStartCity);
        else {
            if (TextUtils.isEmpty(tempStartCity)) {
                String createOrderCity = AppCache.getStringData("KEY_HOME_CITY", "");
                if (TextUtils.isEmpty(createOrderCity)) {
                    ToastHelper.showToast("无法获取定位城市,请您稍后下单");
                    return;
                } else {
                    if (createOrderCity.endsWith("市")) {
                        requestCreateOrderBean.setNationName(createOrderCity);
                    } else {
                        requestCreateOrderBean.setNationName(createOrderCity + "市");
                    }
                }

            } else {
                requestCreateOrderBean.setNationName(tempStartCity);
            }
        }
        requestCreateOrderBean.setExp_mileage("0");
        requestCreateOrderBean.setExp_time("0");
        requestCreateOrderBean.setOrder_type2(carHailingPresenter.getCreateOrderType2());
        //代叫人信息
        if (selectCarType != null && selectCarType.isCallAnother()) {
            requestCreateOrderBean.setSubstitutionUsername(select_user_number.getNumber());
            requestCreateOrderBean.setSubstitutionRealname(select_user_number.getName());
            requestCreateOrderBean.setSubstitutionFlag("1");
        } else {
            requestCreateOrderBean.setSubstitutionFlag("0");
        }
        // "1" marks a one-key order and "0" any other.
        requestCreateOrderBean.setIsOneKeyOrder(carHailingPresenter.isClickOneKeyCall() ? "1" : "0");
        if (currentSelectTypes != null) {
            StringBuffer ids = new StringBuffer();
            for (CarType carType : currentSelectTypes) {
                ids.append(carType.getId());
                ids.append(",");
            }
            requestCreateOrderBean.setCarGroupIdList(ids.substring(0, ids.length() - 1));
        }
        // The city code falls back to the cached KEY_HOME_CITY_CODE when the bundle gave none.
        requestCreateOrderBean.setGaodeCity(TextUtils.isEmpty(tempStartCityCode) ? AppCache.getStringData("KEY_HOME_CITY_CODE", "") : tempStartCityCode);
        requestCreateOrderBean.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());
        EasyHttp.post(this)
                .api(requestCreateOrderBean)
                .request(new OnHttpListener<ResponseBaseData<RequestCreateOrderBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCreateOrderBean.DataBean> responseBaseData) {
                        // The call-another text is cleared on any server reply, even an error.
                        // Code 203 and other non-zero codes only show the server message.
                        if (selectCarType!=null){
                            selectCarType.setCallAnother("");
                        }
                        if (responseBaseData.getErrorCode() == 0) {
                            getOrderSucess(responseBaseData.getData());
                        } else if (responseBaseData.getErrorCode() == 203) {
                            ToastHelper.showToast(responseBaseData.getMessage());
                        } else {
                            ToastHelper.showToast(responseBaseData.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport failure shows a network-unavailable toast and leaves the
                        // panel as it is.
                        ToastHelper.showToast("当前网络不可用，请检查网络连接");
                    }
                });
    }






    /**
     * 创建派单订单
     */
    private void createDispatchOrder() {
        // Dispatch order for immediate calls. It differs from createOrder in four ways: there is
        // no time check, taxi calls skip the type requirement, the tip is "0", and one-key calls
        // get order_type2 "0".
        if (!carHailingPresenter.isClickOneKeyCall() && !carHailingPresenter.isTaxi()) {
            currentSelectTypes = selectCarType.getSelected();
            if (currentSelectTypes.size() == 0) {
                ToastHelper.showToast("请至少选择一种车型");
                return;
            }
        }
        RequestCreateOrderBean requestCreateOrderBean = new RequestCreateOrderBean(true);
        requestCreateOrderBean.setTipAmount("0");
        requestCreateOrderBean.setOrder_identification(UserInfoUtil.getInstance().getUserId() + System.currentTimeMillis() + (int) (Math.random() * 100000));
        Gps gdLocal = CoordUtil.gd2BdLng(tempStartLatlng.latitude, tempStartLatlng.longitude);
        requestCreateOrderBean.setStart_poinit(tempStartAddress);
        if (!TextUtils.isEmpty(tempStartPoiId)){
            requestCreateOrderBean.setOriginPoiId(tempStartPoiId);
            requestCreateOrderBean.setOriginPoiName(tempStartAddress);
        }
        requestCreateOrderBean.setStart_poinit_location_lat(String.valueOf(gdLocal.getWgLat()));
        requestCreateOrderBean.setStart_poinit_location_lon(String.valueOf(gdLocal.getWgLon()));
        if (carHailingPresenter.isClickOneKeyCall()) {
            requestCreateOrderBean.setEnd_point(tempStartAddress);
            if (!TextUtils.isEmpty(tempStartPoiId)){
                requestCreateOrderBean.setDestPoiId(tempStartPoiId);
                requestCreateOrderBean.setDestPoiName(tempStartAddress);
            }
            requestCreateOrderBean.setEnd_point_location_lat(String.valueOf(gdLocal.getWgLat()));
            requestCreateOrderBean.setEnd_point_location_lon(String.valueOf(gdLocal.getWgLon()));
        } else {//一般呼叫
            requestCreateOrderBean.setEnd_point(tempEndAddress);
            if (!TextUtils.isEmpty(tempEndPoiId)){
                requestCreateOrderBean.setDestPoiId(tempEndPoiId);
                requestCreateOrderBean.setDestPoiName(tempEndAddress);
            }
            Gps gdEndLocal = CoordUtil.gd2BdLng(tempEndLatlng.latitude, tempEndLatlng.longitude);
            requestCreateOrderBean.setEnd_point_location_lat(String.valueOf(gdEndLocal.getWgLat()));
            requestCreateOrderBean.setEnd_point_location_lon(String.valueOf(gdEndLocal.getWgLon()));
        }
        requestCreateOrderBean.setExp_mileage("0");
        requestCreateOrderBean.setExp_time("0");
        if (carHailingPresenter.isClickOneKeyCall()) {
            requestCreateOrderBean.setCarGroupId("");
            requestCreateOrderBean.setOrder_type2("0");
        } else {
            // A non-one-key call with no chosen types stops here. This also covers the taxi case
            // that skipped the check above.
            if (currentSelectTypes == null || currentSelectTypes.isEmpty()) {
                ToastHelper.showToast("请至少选择一种车型");
                return;
            }
            requestCreateOrderBean.setOrder_type2(carHailingPresenter.getCreateOrderType2());
            requestCreateOrderBean.setCarGroupId(currentSelectTypes.get(0).getId());
        }
        // Same city fallback as createOrder: a cached name without "市" has it appended, and a
        // missing city stops the order with a toast.
        if (!TextUtils.isEmpty(tempStartCity)) {
            requestCreateOrderBean.setNationName(tempStartCity);
        } else {
            String createOrderCity = AppCache.getStringData("KEY_HOME_CITY", "");
            if (!TextUtils.isEmpty(tempStartCity)) {
                requestCreateOrderBean.setNationName(tempStartCity);
            } else {
                if (TextUtils.isEmpty(createOrderCity)) {
                    ToastHelper.showToast("无法获取定位城市,请您稍后下单");
                    return;
                } else {
                    if (createOrderCity.endsWith("市")) {
                        requestCreateOrderBean.setNationName(createOrderCity);
                    } else {
                        requestCreateOrderBean.setNationName(createOrderCity + "市");
                    }
                }
            }
        }

        //代叫人信息
        if (selectCarType != null && selectCarType.isCallAnother()) {
            requestCreateOrderBean.setSubstitutionUsername(select_user_number.getNumber());
            requestCreateOrderBean.setSubstitutionRealname(select_user_number.getName());
            requestCreateOrderBean.setSubstitutionFlag("1");
        } else {
            requestCreateOrderBean.setSubstitutionFlag("0");
        }
        requestCreateOrderBean.setIsOneKeyOrder(carHailingPresenter.isClickOneKeyCall() ? "1" : "0");
        if (currentSelectTypes != null) {
            StringBuffer ids = new StringBuffer();
            for (CarType carType : currentSelectTypes) {
                ids.append(carType.getId());
                ids.append(",");
            }
            requestCreateOrderBean.setCarGroupIdList(ids.substring(0, ids.length() - 1));
        }
        requestCreateOrderBean.setGaodeCity(TextUtils.isEmpty(tempStartCityCode) ? AppCache.getStringData("KEY_HOME_CITY_CODE", "") : tempStartCityCode);
        requestCreateOrderBean.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());
        EasyHttp.post(this)
                .api(requestCreateOrderBean)
                .request(new OnHttpListener<ResponseBaseData<RequestCreateOrderBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCreateOrderBean.DataBean> responseBaseData) {
                        // Unlike createOrder, the call-another text is cleared only when errorCode
                        // is 0.
                        if (responseBaseData.getErrorCode() == 0) {
                            if (selectCarType!=null){
                                selectCarType.setCallAnother("");
                            }
                            orderId = responseBaseData.getData().getOrderId();
                            goTrip();
                        } else if (responseBaseData.getErrorCode() == 1) {
                            //6秒内只提示一次
                            long currentTimeMillis = System.currentTimeMillis();
                            // Messages for errorCode 1 are limited to one per 6000 ms. A reply 4 s
                            // after a shown toast stays silent; one 7 s after shows again.
                            if (currentTimeMillis - startTimestamp > 6000) {
                                startTimestamp = currentTimeMillis;
                                ToastHelper.showToast(responseBaseData.getMessage());
                            }
                        } else {
                            ToastHelper.showToast(responseBaseData.getMessage());
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        // Failures are only printed, with no toast.
                        e.printStackTrace();
                    }
                });
    }

    //添加路线
    public void addPolylineByNaviPath(CxRouteInfo routeInfo, int routePaddingColor, List<BitmapDescriptor> mCustomTextureList, boolean isCustomTextture, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        // Converts the route points and adds the polyline. The camera is fitted here only when
        // isCustomTextture is true, with a 1000 ms animation.
        ArrayList<LatLng> laglist = toLatLngs(routeInfo.getPoints());
        if (isCustomTextture) {//默认false
            setLatLngBounds(laglist, paddingLeft, paddingRight, paddingTop, paddingBottom, 1000, null);
        }
        Logger.w("latLngList >>>>> " + laglist.size());
        addPolylineOptions(false, laglist, routePaddingColor, mCustomTextureList);
    }

    //设置轨迹的相关配置
    public void addPolylineOptions(boolean showWave, Iterable<LatLng> latlngs, int color, List<BitmapDescriptor> mCustomTextureList) {
        // The polyline is 20 wide. A color other than -1 is read as a color resource id. With -1,
        // the texture list is used, and a single index 0 refers to its first texture.
        PolylineOptions mPolyOptions = new PolylineOptions().width(20);
        mPolyOptions.setDottedLine(showWave);
        mPolyOptions.addAll(latlngs);
        if (-1 != color) {
            mPolyOptions.color(getResources().getColor(color));
        } else if (mCustomTextureList != null && mCustomTextureList.size() > 0) {
            List<Integer> mCustomTextureIndex = new ArrayList<>();
            mCustomTextureIndex.add(0);
            mPolyOptions.setCustomTextureIndex(mCustomTextureIndex).setCustomTextureList(mCustomTextureList);
        }
        aMap.addPolyline(mPolyOptions);
    }

    //画路线
    private void drawWay(CxRouteInfo cxRouteInfo) {
        // One-key calls draw no route. Otherwise a route with routeId >= 0 gets a textured line, a
        // start marker with the address, an end marker with distance and time, and a camera fit
        // that leaves room for the panel.
        if (carHailingPresenter.isClickOneKeyCall()){
            return;
        }
        if (cxRouteInfo != null && cxRouteInfo.getRouteId() >= 0) {
            ArrayList<BitmapDescriptor> list = new ArrayList<>();
            list.add(BitmapDescriptorFactory.fromAsset("traffic_texture_smooth.png"));
            addPolylineByNaviPath(cxRouteInfo, -1, list, false, 200, 200, 200, 0);
            //开始
            addMarker(tempStartLatlng, tempStartAddress, R.mipmap.start_dtz, false, false, false, "0", "0", null);
            //设置时间
            float durationSeconds = cxRouteInfo.getDuration() * 1.0f;
            // Duration is split into hours and remaining minutes. Example: 3900 gives hour 1 and
            // minite 65 - 60 = 5, so "1小时5分"; 1500 gives only "25分".
            int hour = (int) (durationSeconds / 3600.0f);
            StringBuilder sb = new StringBuilder();
            if (hour > 0) {
                sb.append(hour + "小时");
            }
            // Minutes are the whole duration in minutes minus the hours already shown. The
            // distance on the end marker is divided by 1000 and printed with one decimal, so 12345
            // gives "12.3".
            int minite = (int) (durationSeconds / 60.0f) - (hour * 60);
            sb.append(minite + "分");
            //结束
            addMarker(tempEndLatlng, tempEndAddress, R.mipmap.end_dtz, false, false, true,
                    String.format("%.1f", (cxRouteInfo.getDistance() * 1.0 / 1000)), sb.toString(), null);
            // Top padding is 300 and bottom padding is the panel height plus 80, which keeps the
            // route clear of the panel. This dereferences selectCarType.
            movMapByRoute(cxRouteInfo, 300, selectCarType.getHeight() + 80);
        }
    }


    /**
     * Car-type results together with the route; an empty list is ignored. TAG_NORMAL goes through
     * selectCarType, which reapplies the saved positions and shows the panel. TAG_ONE_KEY_CALL
     * marks every type selected and updates the label of the existing panel.
     */
    @Override
    public void onRequestCarTypeSuccess(List<CarType> carTypes,CxRouteInfo cxRouteInfo, String tag) {
        if (carTypes.size() <= 0) return;
        if (tag.equals("TAG_NORMAL")) {
            selectCarType(carTypes);
        } else if (tag.equals("TAG_ONE_KEY_CALL")) {
            for (int i = 0; i < carTypes.size(); i++) {
                carTypes.get(i).setIs_selected(true);
            }
            updateBtnShowType(carTypes, selectCarType.getTv_select_car_call_type());
        }
        // Drawing is posted 800 ms later on the main looper. drawWay reads the panel height, and
        // the panel is created by the step above before this runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.w("绘制路线");
                drawWay(cxRouteInfo);
            }
        }, 800);
    }

    /**
     * A failed request empties both the selection and the panel list, so neither keeps types from
     * an earlier result.
     */
    @Override
    public void onRequestCarTypeOnFailed(String message) {
        if (currentSelectTypes == null) {
            currentSelectTypes = new ArrayList<>();
        } else {
            currentSelectTypes.clear();
        }
        if (selectCarType!=null){
            selectCarType.clearAdapterData();
        }
        ToastHelper.showToast(message);
    }

    @Override
    public void toCallOther() {
        Intent intent = new Intent(this, CallAnotherActivity.class);
        if (!carHailingPresenter.isClickOneKeyCall()){
            if (selectCarType!=null){
                if (selectCarType.isCallAnother()){
                    intent.putExtra("isBack",selectCarType.getCallAnother());
                    intent.putExtra("name",select_user_number!=null?select_user_number.getName():"");
                    intent.putExtra("number",select_user_number!=null?select_user_number.getNumber():"");
                }
                //记录选择的车型poisions
                Log.d("Position","intentposition="+poisions);
                poisions = selectCarType.getSelectCarTypePoisions();
            }
            //当前界面的车型选中状态
            intent.putIntegerArrayListExtra("poision",poisions);
        }
        startActivityForResult(intent,9999);
    }

    @Override
    public void getTime(String str,boolean hasUpdate) {
        // Only a changed label refetches car types. The panel shows "现在出发" when hasUpdate is true,
        // or str otherwise, and the request tag follows the one-key state. The label is stored in
        // every case.
        if(!TextUtils.equals(choiceTimeStr,str)){
            if (hasUpdate){
                selectCarType.setTime("现在出发",true);
            }else {
                selectCarType.setTime(str,true);
            }
            String tag = carHailingPresenter.isClickOneKeyCall() ? "TAG_ONE_KEY_CALL" : "TAG_NORMAL";
            mPresenter.requestCarType(tempStartLatlng, tempEndLatlng, tempStartCity, carHailingPresenter.getTime(), carHailingPresenter.getType2Param(), tag, tempStartPoiId, tempEndPoiId);
        }
        choiceTimeStr=str;

    }

    @Override
    public void cancelTime(boolean hasTime) {
    }

    @Override
    public void showAirNoInput(String oldFlightNo) {
        if (flightNoBottom == null) {
            flightNoBottom = new FlightNoBottom(this);
            // The positive button copies the entered number into the panel. The negative button
            // only closes the dialog.
            flightNoBottom.builder(true).setTitle("航班号").setNegativeButton("", v -> flightNoBottom.dismiss()).setPositiveButton("确定", v -> {
                selectCarType.setFlightNoStr(flightNoBottom.getNo());
                flightNoBottom.dismiss();
            });
        }
        // The dialog is refilled with the current number each time it opens.
        flightNoBottom.setNoStr(oldFlightNo);
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            flightNoBottom.show();
        }
    }

    @Override
    public void toTravelPage(String str) {
        // Takes an order id from the panel and follows the same navigation as a created order.
        orderId=str;
        goTrip();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 9999 that carry data are used; resultCode is not checked.
        if (requestCode == 9999 && data != null) {
            String name = data.getStringExtra("name") != null ?data.getStringExtra("name"):"";
            String number =data.getStringExtra("number")!=null?data.getStringExtra("number"):"" ;
            // Label choice: with both name and number, the name is shown; with only one, that one;
            // with neither, the label is empty.
            String txt = "";
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
                if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                    txt = number;
                } else if (TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)) {
                    txt = name;
                }
            } else {
                txt = name;
            }
            if(selectCarType!=null){
                selectCarType.setCallAnother(txt);
                // Returned positions replace the saved ones only when the panel exists and the
                // extra is present.
                if (data.hasExtra("poision")){
                    //更新选择车型的poisions选中位置
                    poisions = data.getIntegerArrayListExtra("poision");
                    ILog.p("卡机的poisions "+poisions);
                }
            }
            // Built from the raw extras, so a missing value stays null here even though the label
            // above used "".
            this.select_user_number = new Numbers(data.getStringExtra("name"), data.getStringExtra("number"));
            ILog.p("I get " + select_user_number.getName() + " " + select_user_number.getNumber());
        }
    }

    @Override
    public void safeToUrl(String url, String way) {

    }

    @Override
    public void sureType(List<CarType> carTypes) {

    }
}
