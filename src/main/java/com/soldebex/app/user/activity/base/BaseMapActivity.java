/*
 * Hosts a map with a fixed centre marker and snaps the map centre to nearby pickup spots, then
 * turns the result into an address for subclasses. onCreate binds views, forwards lifecycle events
 * to the map view, and sets up the map before the spot manager, because the manager is handed the
 * same map. Touch and camera callbacks set movement flags and store the settled camera. The spot
 * manager then calls the attach success or failure callback, and either one can start a reverse
 * geocode through inverseLatlngUtil. reverseAddress picks a label from the attached spot, the
 * failed result's POIs or formatted address, the reverse-geocode POIs or the raw address, passes
 * it to onCameraChangeFinishUpdateUI and clears the attach state. Fences arrive through gainRails,
 * are drawn on the map and are kept for point-in-fence checks.
 */
package com.soldebex.app.user.activity.base;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.pickupspot.AMapPrivacyStatusListener;
import com.amap.pickupspot.AreaStyle;
import com.amap.pickupspot.CustomRecommendSpotEntity;
import com.amap.pickupspot.CustomRecommendSpotProvider;
import com.amap.pickupspot.RecommendSpotInfo;
import com.amap.pickupspot.RecommendSpotManager;
import com.amap.pickupspot.RecommendSpotOptions;
import com.amap.sctx.SCTXConfig;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.login.AppStartActivity;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.RailsBean;
import com.soldebex.app.user.core.appstate.AppStatusManager;
import com.soldebex.app.user.fragment.main.AboutCarPresenter;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.soldebex.app.user.service.AmapLocationService;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ILog;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * description 地图activity基类
 */
public class BaseMapActivity extends AppCompatActivity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener,
        RecommendSpotManager.AttachRecommendSpotCallback, AMap.OnMapTouchListener, GeocodeSearch.OnGeocodeSearchListener,
        InverseLatlngUtil.Callback, AboutCarPresenter.RailsCallback {


    /**
     * Map controller taken from mapView in initMapView. Every camera, style and polygon call goes
     * through it, so nothing that uses it may run before initMapView.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    @BindView(R.id.map_main_view)
    TextureMapView mapView;

    @BindView(R.id.inc_center_marker)
    View centerMarker;

    @BindView(R.id.ll_poi_marker)
    public View ll_poi_marker;

    @BindView(R.id.view_point_cir_white)
    View view_point_cir_white;
    @BindView(R.id.view_rectangle_marker)
    View view_rectangle_marker;
    /**
     * Set true by onTouch and onCameraChange and set back to false only by onCameraChangeFinish.
     */
    public boolean isMovingMap = false;
    public boolean isTouchMap = false;
    /**
     * While true, the spot manager uses the wide 60 m attach distance. The first successful attach
     * narrows it to 20 m, and resetLocation sets it back to true and restores 60 m.
     */
    private boolean isFirstAttach = true;
    /**
     * Ensures only the first location fix with non-zero coordinates recentres the camera; later
     * fixes only move the blue dot.
     */
    private boolean isFirstMapLoad = true;
    // ----- 网约车上车点 start -----
    private RecommendSpotOptions recommendSpotOptions;
    private RecommendSpotManager recommendSpotManager;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;

    /**
     * Result of the latest attach attempt: a spot on success, or a reverse-geocoded address on
     * failure. reverseAddress reads it to pick the label, and resetAddressData clears it.
     */
    protected RecommendSpotInfo cuRecommendSpotInfo;
    private RegeocodeAddress cuRegeocodeAddress;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Set true by either attach callback and set back to false right after the reverse-geocode
     * request is sent, provided the camera has settled at least once.
     */
    public boolean isRecommend = false;
    public boolean isRecommendSuccess = false;

    /**
     * Last settled camera; null until the first onCameraChangeFinish. onMoveCameraChangeFinish
     * dereferences it, so callers check it for null first.
     */
    private CameraPosition tempCameraPosition;
    public boolean isMapMoveTouch = true;

    /**
     * Attach distances in metres: 60 while waiting for the first attach, 20 after it.
     */
    public int MAX_RECOMMEND_SPOT_ADS_DIST = 60;
    public int MIN_RECOMMEND_SPOT_ADS_DIST = 20;

    protected InverseLatlngUtil inverseLatlngUtil;
    /**
     * Filled from each reverse geocode. onCameraChangeFinishUpdateUI copies it into tempCity,
     * which is the city the spot provider's POI search uses, so that city stays empty until the
     * first reverse geocode completes and the base method runs.
     */
    private String cuCity = "";
    private String cuCityCode = "";
    /**
     * Last settled zoom, starting at 17. Both attach callbacks ignore results while it is 5 or
     * lower.
     */
    public float tempZoomLevel = 17;
    private String tempCity = "";
    /**
     * POIs from the provider's latest search. checkExistPoi matches spot titles against this list
     * to recover a POI id.
     */
    private List<PoiItem> cuPoi;
    protected AboutCarPresenter aboutCarPresenter;

    /**
     * One point list per fence, rebuilt by each gainRails call and read by doLatLngPolyContains.
     */
    private List<List<LatLng>> allFences;
    private Polygon polygon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A colour of 0 leaves the status bar colour unchanged, so only the light-status-bar
        // layout flags are applied here.
        setPageStatusBarColor(0, true);
        super.onCreate(savedInstanceState);
        // A status of -1 launches the start activity with the extra -1, yet this activity still
        // goes on to build its own views below.
        if (AppStatusManager.getInstance().getAppStatus() == -1) {
            //判断应用是否处在后台被强杀的状态
            Logger.e("应用在后台被强杀了");
            Intent intent = new Intent(this, AppStartActivity.class);
            intent.putExtra("start_launch_action", -1);
            startActivity(intent);
        }
        keepScreenLongLight(true, this);
        setContentView(R.layout.activity_main_layout);
        // Must run before mapView.onCreate, because mapView and the marker views are injected by
        // this bind.
        ButterKnife.bind(this);
        SCTXConfig.updatePrivacyShow(this,true,true);
        SCTXConfig.updatePrivacyAgree(this, true);
        // The map view gets every lifecycle event this activity receives: create, resume, pause,
        // destroy and save state.
        mapView.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // initMapView has to run before initRecommendSpot, since it sets up the listeners and map
        // that the spot manager shares.
        initView();
        initMapView();
        initRecommendSpot();
    }

    @Override
    public Resources getResources() {
        // Density is adapted only on the main thread; calls from any other thread get the
        // resources unchanged.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));//如果没有自定义需求用这个方法
        }
        return super.getResources();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The spot manager is destroyed before the map view it draws on.
        AppManager.getAppManager().finishActivity(this);
        if (recommendSpotManager != null) {
            recommendSpotManager.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initView() {
        // The car-types callback is left empty. This activity, as the rails callback, receives
        // fence data in gainRails.
        aboutCarPresenter = new AboutCarPresenter(this, new AboutCarPresenter.Callback() {
            @Override
            public void getCarTypes(List<CarType> carTypes, String carurl, CxRouteInfo routeInfo) {
            }

        });
        allFences = new ArrayList<>();
    }

    private void initMapView() {
        inverseLatlngUtil = new InverseLatlngUtil(this);
        aMap = mapView.getMap();
        // Starts at zoom 4 until the first non-zero location fix animates the camera to zoom 17 in
        // onMyLocationChange.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(4));
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        // A negative bottom margin of 100 offsets the logo downward from its default place.
        mUiSettings.setLogoBottomMargin(-100);
        //禁用地图旋转手势
        mUiSettings.setRotateGesturesEnabled(false);
        //禁用地图倾斜手势
        mUiSettings.setTiltGesturesEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false); //禁用 定位按钮
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMapTouchListener(this);
        addLoadMyLocation();
        // If styling throws, the exception is only printed and the map keeps its default look.
        try {
            loadCustomMapStyle(aMap, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRecommendSpot() {
        try {
            // If construction throws, mGeocodeSearch stays null; only the listener methods below
            // relate to it.
            mGeocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        recommendSpotOptions = new RecommendSpotOptions();
        recommendSpotOptions.textColor(Color.argb(255, 26, 208, 0));//设置上车点的name为绿色
        recommendSpotOptions.breatheCircleColor(0x7cd000);//设置行呼吸灯圆形区域的颜色
        recommendSpotOptions.textSize(10);
        recommendSpotOptions.dotIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_checked));
        // Spot dots can snap within a 50 radius, and a breathe radius of 0 draws no breathing
        // circle.
        recommendSpotOptions.maxAttachCircleRadius(50);//设置吸附最大范围半径
        recommendSpotOptions.maxBreatheCircleRadius(0);//设置绘制呼吸灯效果的最大半径
        // 配置属性说明：setAreaStyle 设置业务区多边形样式，AreaStyle.setFillColor() 设置业务去填充颜色，AreaStyle.setStrokeColor() 设置业务区边框颜色，AreaStyle.setStrokeWidth() 设置业务区边框宽度
        AreaStyle areaStyle = new AreaStyle();
        // Business-area fill is translucent (alpha 0x66) with a white 2-wide border.
        areaStyle.setFillColor(0x6600aaff);
        areaStyle.setStrokeColor(0xffffffff);
        areaStyle.setStrokeWidth(2);
        recommendSpotOptions.areaStyle(areaStyle);
        recommendSpotOptions.areaVisible(true);//是否展示业务区
        // The manager draws on the same map as aMap. The privacy listener only logs whether the
        // check passed.
        recommendSpotManager = new RecommendSpotManager(this, mapView.getMap(), recommendSpotOptions, new AMapPrivacyStatusListener() {
            @Override
            public void privacyStatusCallback(boolean status) {
                Log.e("PrivacyStatusListener", "隐私合规校验是否通过: " + status);
            }
        });
        recommendSpotManager.setBusinessAreaAdsorbEnable(true);  //开启业务区，防止吸附点超出业务区。
        // Begins with the wide 60 m distance; attachedRecommendSpot narrows it after the first
        // success.
        recommendSpotManager.setAttachDistance(MAX_RECOMMEND_SPOT_ADS_DIST, RecommendSpotManager.AttachDistanceUnit.ATTACH_DISTANCE_UNIT_M);
        recommendSpotManager.setSpotCount(10);// 设置上车点个数
        recommendSpotManager.setZoomLevel(10);// 设置请求服务器的地图级别
        recommendSpotManager.setAutoAttachEnable(true);//自动吸附
        recommendSpotManager.setRecommendSpotDisplayMode(RecommendSpotManager.RecommendSpotDisplayMode.ALL);
        recommendSpotManager.setAttachRecommendSpotCallback(this);
        // Builds the spots for a given map centre from a nearby POI search. It returns null only
        // when both coordinates are exactly 0. If AMapException is thrown, the entity comes back
        // with no spot list set.
        recommendSpotManager.setRecommendSpotProvider(new CustomRecommendSpotProvider() {
            @Override
            public CustomRecommendSpotEntity getRecommendSpotEntity(LatLng centerPoint) {

                CustomRecommendSpotEntity customRecommendSpotEntity = null;
                if (centerPoint.latitude != 0 || centerPoint.longitude != 0) {
                    // 生成自定义上车点数据
                    customRecommendSpotEntity = new CustomRecommendSpotEntity();
                    // Fixed keyword list separated by '|', restricted to tempCity. It asks for the
                    // first page of 5 results sorted by distance, with sub-POIs and full extension
                    // data.
                    query = new PoiSearch.Query("出口|入口|公交站|门|东门|西门|南门|北门|西北门|西南门|东南门|东北门|服务|停车场", "", tempCity);
                    query.setPageSize(5);
                    query.setPageNum(0);
                    query.setLocation(new LatLonPoint(centerPoint.latitude, centerPoint.longitude));
                    query.requireSubPois(true);
                    query.setDistanceSort(true);
                    query.setExtensions("all");
                    try {
                        poiSearch = new PoiSearch(BaseMapActivity.this, query);
                        // Limits the search to an 80 m radius around the centre.
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerPoint.latitude, centerPoint.longitude), 80, true));//设置周边搜索的中心点以及区域
                        poiSearch.searchPOIAsyn();
                        // The synchronous result is the one used. It is stored in cuPoi so
                        // checkExistPoi can later map a spot title back to a POI id.
                        PoiResult poiResult = poiSearch.searchPOI();
                        List<RecommendSpotInfo> recommendSpotInfos = new ArrayList<>();
                        cuPoi = poiResult.getPois();
                        for (PoiItem poi : cuPoi) {
                            RecommendSpotInfo recommendSpotInfo = new RecommendSpotInfo();
                            recommendSpotInfo.title = poi.getTitle();
                            // A spot's location prefers the POI's exit, then its entrance, then
                            // the POI point itself; reverseAddress uses the same order.
                            if (poi.getExit() != null) {
                                recommendSpotInfo.setLocation(new LatLng(poi.getExit().getLatitude(), poi.getExit().getLongitude()));
                            } else if (poi.getEnter() != null) {
                                recommendSpotInfo.setLocation(new LatLng(poi.getEnter().getLatitude(), poi.getEnter().getLongitude()));
                            } else {
                                recommendSpotInfo.setLocation(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
                            }
                            recommendSpotInfos.add(recommendSpotInfo);
                        }
                        customRecommendSpotEntity.setRecommendSpotInfos(recommendSpotInfos);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
                return customRecommendSpotEntity;
            }
        });

    }

    /**
     * 自定义地图样式
     * 在CustomMapStyleOptions中
     * 设置 public CustomMapStyleOptions setEnable(boolean enable)方法
     * style_extra.data 是网格的颜色        style.data是道路的颜色     颜色都是16进制的RGB颜色
     *
     * @param aMap
     * @param pContext
     */
    public static void loadCustomMapStyle(AMap aMap, Context pContext) {
        // Each asset is read into a byte array sized by available() in one read call. Both arrays
        // are given to a style that has been enabled. If either open or read throws IOException,
        // setCustomMapStyle is never reached.
        InputStream styleStream = null;
        InputStream styleExtraStream = null;
        try {
            styleStream = pContext.getAssets().open("style.data");
            byte[] bytes = new byte[styleStream.available()];
            styleStream.read(bytes);
            styleExtraStream = pContext.getAssets().open("style_extra.data");
            byte[] extraStyle = new byte[styleExtraStream.available()];
            styleExtraStream.read(extraStyle);
            CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
            mapStyleOptions.setEnable(true);
            mapStyleOptions.setStyleData(bytes);
            mapStyleOptions.setStyleExtraData(extraStyle);
            aMap.setCustomMapStyle(mapStyleOptions);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams were opened, on both the success and the exception path.
            try {
                if (styleStream != null) {
                    styleStream.close();
                }
                if (styleExtraStream != null) {
                    styleExtraStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-zero colour is applied directly. With lightStatusBar, dark status text and fullscreen
     * layout are set only on Android M and later, so older versions get no flags. Otherwise
     * fullscreen and stable layout flags are set.
     */
    private void setPageStatusBarColor(int statusBarColor, boolean lightStatusBar) {
        final Window window = getWindow();
        if (statusBarColor != 0) {
            window.setStatusBarColor(statusBarColor);
        }
        if (lightStatusBar) {//状态栏深色字
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ILog.p("set dark");
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else {//状态栏浅色字
            ILog.p("set light");
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 保持长亮
     */
    public static void keepScreenLongLight(boolean isOpenLight, Activity pActivity) {
        // Adds or clears the keep-screen-on window flag, depending on isOpenLight.
        Window window = pActivity.getWindow();
        if (isOpenLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public boolean isMovingMap() {
        return isMovingMap;
    }

    public boolean isFirstAttach() {
        return isFirstAttach;
    }

    public void setFirstAttach(boolean firstAttach) {
        isFirstAttach = firstAttach;
    }

    public void setFirstMapLoad(boolean firstMapLoad) {
        isFirstMapLoad = firstMapLoad;
    }

    /**
     * 复位当前位置
     */
    public void resetLocation() {
        // With no cached location this does nothing. Otherwise it animates to zoom 17 with zero
        // bearing and tilt, clears the last attach result and restores the first-attach state with
        // the 60 m distance.
        LocationBean locationBean = AmapLocationService.getInstance().getLocation();
        if (locationBean == null) {
            return;
        }
        //移动地图
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(locationBean.latitude, locationBean.longitude), 17, 0, 0)));
        resetAddressData();
        setFirstAttach(true);
        isTouchMap = false;
        if (recommendSpotManager != null) {
            recommendSpotManager.setAttachDistance(MAX_RECOMMEND_SPOT_ADS_DIST, RecommendSpotManager.AttachDistanceUnit.ATTACH_DISTANCE_UNIT_M);
        }
    }


    /**
     * 移动定位
     */
    public void moveLocation(LatLng latLng) {

        // Unlike resetLocation, this only moves the camera to zoom 17; it leaves the attach state
        // and distances as they are.
        Logger.w("moveLocation >>>>>>>>>>> " + "复位");
        //移动地图
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng, 17, 0, 0)));


    }


    /**
     * 启动渐变和动画
     */
    private void startAnimator() {
        //这个是包围的白点动画
        Animator animator = AnimatorInflater.loadAnimator(this, R.animator.animator_scale_whole);
        // Each attach callback plays both marker animations, whether the attach succeeded or
        // failed.
        animator.setTarget(view_point_cir_white);
        animator.start();
        //这个是向上的动画
        Animator animator2 = AnimatorInflater.loadAnimator(this, R.animator.animtor_scale_y);
        animator2.setTarget(view_rectangle_marker);
        // Pivot is placed at the top centre, so any scaling of this view is anchored to its top
        // edge; for a width of 40 px, pivot X is 20.
        view_rectangle_marker.setPivotX(view_rectangle_marker.getWidth() / 2);

        view_rectangle_marker.setPivotY(0);
        animator2.start();
    }

    /**
     * 这个是为了清楚一些数据
     */
    private void resetAddressData() {
        // Called after every delivered address and by resetLocation, so a stale spot or geocode
        // result never labels a later move.
        cuRecommendSpotInfo = null;
        cuRegeocodeAddress = null;
        isRecommend = false;
    }

    /**
     * 完全移动完成的回调,子类要使用的话,需要重写此方法
     *
     * @param address
     * @param latLng
     * @param city
     * @param cityCode
     * @param pid
     */
    public void onCameraChangeFinishUpdateUI(String address, LatLng latLng, String city, String cityCode, String pid) {
        // Subclasses override this to show the address. An override that skips super never copies
        // cuCity into tempCity, so POI searches keep the older city.
        Log.e("TAG", "[address : " + address + "][latln : " + latLng + "][city : " + city + "][cityCode : " + cityCode + "]");
        // 逆地理信息搜索城市更新poi类别
        tempCity = cuCity;
    }


    public void onMoveCameraChangeFinish() {
        // Reverse-geocodes the last settled camera target, and the result comes back through
        // reverseAddress. tempCameraPosition must be non-null.
        inverseLatlngUtil.inverse("BaseMapActivity onCameraChangeFinish", new LatLonPoint(tempCameraPosition.target.latitude, tempCameraPosition.target.longitude), this);
    }


    /**
     * 设置我的位置
     */
    public void addLoadMyLocation() {
        // Returns early when aMap is null, which is the case before initMapView.
        if (aMap == null) {
            // 地图为null 就不设置位置样式
            return;
        }
        aMap.setMyLocationEnabled(true);// 设置定位样式

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Continuous location with a rotating dot that never recentres the camera. Fixes come
        // every 5000 ms, the accuracy circle uses a faint tint, and the stroke width is 0.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位，视角不移动到地图中心点
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_blue));//设置小蓝点的图标
        myLocationStyle.showMyLocation(true)
                .interval((long) (1000 * 5))
                .strokeColor(Color.parseColor("#1A64E5E8"))
                .radiusFillColor(Color.parseColor("#1A64E5E8"))
                .strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
    }

    /**
     * 计算点是否在多边形内
     *
     * @param latLng point 点
     * @return true 在多边形内
     */
    protected boolean doLatLngPolyContains(LatLng latLng) {
        // Returns true as soon as any fence contains the point. Because the flag starts true, an
        // empty fence list also yields true. With two fences and the point only in the second, the
        // first check gives false, the second gives true and the loop stops.
        boolean isInPoly = true;
        for (int i = 0; i < allFences.size(); i++) {
            isInPoly = polyContains(allFences.get(i), latLng);
            if (isInPoly) {
                break;
            }
        }
        return isInPoly;
    }


    /**
     * 多边形判定，判断是否在围栏中
     *
     * @param pts
     * @param latLng
     * @return
     */
    private boolean polyContains(List<LatLng> pts, LatLng latLng) {
        // Adds a temporary polygon to the map only to use its contains test, then removes it
        // straight away. This needs aMap to be set.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.setPoints(pts);
        Polygon polygon = aMap.addPolygon(polygonOptions);
        boolean contains = polygon.contains(latLng);
        polygon.remove();
        return contains;
    }

    /**
     * AMap.OnCameraChangeListener 地图移动时候的回调
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only raises the moving flag; all the work happens once the camera settles.
        isMovingMap = true;
    }

    /**
     * 地图移动结束时候的回调
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("TAG", "地图移动----- onCameraChangeFinish : " + cameraPosition.toString());
        isMovingMap = false;
        // Storing the position here is what lets the attach callbacks start a reverse geocode for
        // this spot.
        tempCameraPosition = cameraPosition;
        tempZoomLevel = cameraPosition.zoom;
    }

    /**
     * 地图加载完成的时候的回调
     */
    @Override
    public void onMapLoaded() {
        // Centres the map horizontally, for example x 540 on a 1080 px wide view. Vertically, the
        // point sits at the marker's height plus 400 mm converted to pixels.
        aMap.setPointToCenter(mapView.getWidth() / 2, centerMarker.getHeight() + AutoSizeUtils.mm2px(this, 400));
    }


    /**
     * 位置变化，更新地图视图
     *
     * @param location
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Only the first fix with both coordinates non-zero moves the camera. The flag is cleared
        // first, so later fixes never recentre it.
        if (location.getLatitude() != 0 && location.getLongitude() != 0 && isFirstMapLoad) {
            Log.e("TAG", "onMyLocationChange ");
            setFirstMapLoad(false);
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()), 17, 0, 0)));
        }
    }

    /********************************上车点***********************************/

    /**
     * 吸附成功的回调
     *
     * @param recommendSpotInfo 返回的上车点数据
     */
    @Override
    public void attachedRecommendSpot(RecommendSpotInfo recommendSpotInfo) {
        // The spot is stored before the zoom check, so at zoom 5 it is kept but not shown; at zoom
        // 5.5 the flow continues.
        this.cuRecommendSpotInfo = recommendSpotInfo;
        Log.e("TAG", "地图移动----- 吸附成功 attachedRecommendSpot");
        if (tempZoomLevel <= 5) {
            return;
        }
        isRecommend = true;
        isMapMoveTouch = false;
        isRecommendSuccess = true;
        startAnimator();
        //首次吸附后 正常吸附
        if (isFirstAttach()) {
            // After the first snap, the distance drops from 60 m to 20 m, so small drags no longer
            // jump back to the same spot.
            setFirstAttach(false);
            recommendSpotManager.setAttachDistance(MIN_RECOMMEND_SPOT_ADS_DIST, RecommendSpotManager.AttachDistanceUnit.ATTACH_DISTANCE_UNIT_M);
        }
        // A reverse geocode is requested only once the camera has settled at least once; otherwise
        // the stored spot waits for the next attach.
        if (tempCameraPosition != null) {
            onMoveCameraChangeFinish();
            isRecommend = false;
        }
    }

    /**
     * 上车点没有吸附成功的回调，并且返回周边最近的地址信息
     *
     * @param regeocodeAddress
     */
    @Override
    public void attachedRecommendSpotFailed(RegeocodeAddress regeocodeAddress) {
        Log.e("TAG", "地图移动----- 吸附失败 attachedRecommendSpotFailed");
        if (tempZoomLevel <= 5) {
            return;
        }

        // On failure the spot is cleared and the geocode address kept, so reverseAddress takes its
        // failure branch. At zoom 5 or lower, nothing is stored.
        this.cuRegeocodeAddress = regeocodeAddress;
        this.cuRecommendSpotInfo = null;
        isRecommendSuccess = false;
        isRecommend = true;
        startAnimator();
        if (tempCameraPosition != null) {
            onMoveCameraChangeFinish();
            isRecommend = false;
        }
    }



    /**
     * 设置地图的触摸手势
     *
     * @param motionEvent
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch marks the map as user-moved before the camera callbacks fire.
        isTouchMap = true;
        isMapMoveTouch = true;
        isMovingMap = true;
    }


    /**
     * 逆地理编码进行反转
     *
     * @param address
     * @param poiItems
     * @param latLng
     * @param result
     */
    @Override
    public void reverseAddress(String address, List<PoiItem> poiItems, LatLng latLng, RegeocodeResult result) {
        // On a missing result it returns before resetAddressData, so the stored attach result
        // stays until the next delivery or reset.
        if (result == null) {
            Log.e("TAG", "获取位置出错，请重试");
            return;
        }
        if (result.getRegeocodeAddress() == null) {
            Log.e("TAG", "获取位置出错，请重试");
            return;
        }
        cuCity = result.getRegeocodeAddress().getCity();
        cuCityCode = result.getRegeocodeAddress().getCityCode();
        // The label source is chosen in order: attached spot, failed attach's geocode,
        // reverse-geocode POIs, then the raw address.
        if (cuRecommendSpotInfo != null) {
            // 吸附上车点
            Log.e("TAG", "移动地图 ---吸附上车点");
            // The pid is the id of a POI from the last provider search whose title matches the
            // spot's title, or an empty string.
            onCameraChangeFinishUpdateUI(cuRecommendSpotInfo.title, cuRecommendSpotInfo.location, cuCity, cuCityCode, checkExistPoi(cuRecommendSpotInfo.title));
        } else if (cuRegeocodeAddress != null) {
            // 吸附失败
            if (cuRegeocodeAddress.getPois() != null && cuRegeocodeAddress.getPois().size() > 0) {
                // 有POI
                Log.e("TAG", "移动地图 ---吸附失败获取Pois");
                // This branch uses the first POI's title but the camera target as its location,
                // and passes no pid.
                onCameraChangeFinishUpdateUI(cuRegeocodeAddress.getPois().get(0).getTitle(), tempCameraPosition.target, cuCity, cuCityCode, "");
            } else {
                // 没有，返回format地址
                Log.e("TAG", "移动地图 ---吸附失败且没有Pois");
                // Strips province, city and country text from the formatted address. For example,
                // with province "Zhejiang" and city "Hangzhou", "ZhejiangHangzhouWest Lake Road 1"
                // becomes "West Lake Road 1".
                address = cuRegeocodeAddress.getFormatAddress();
                if (!TextUtils.isEmpty(cuRegeocodeAddress.getProvince())) {
                    address = address.replace(cuRegeocodeAddress.getProvince(), "");
                }
                if (!TextUtils.isEmpty(cuRegeocodeAddress.getCity())) {
                    address = address.replace(cuRegeocodeAddress.getCity(), "");
                }
                if (!TextUtils.isEmpty(cuRegeocodeAddress.getCountry())) {
                    address = address.replace(cuRegeocodeAddress.getCountry(), "");
                }
                onCameraChangeFinishUpdateUI(address, tempCameraPosition.target, cuCity, cuCityCode, "");
            }
        } else if (poiItems != null && poiItems.size() > 0) {
            //使用逆地理返回的兴趣点
            Log.e("TAG", "移动地图 ---使用逆地理兴趣点");
            // Uses the first reverse-geocode POI. Its location prefers exit, then entrance, then
            // the POI point, and its id becomes the pid.
            PoiItem poi = poiItems.get(0);
            if (poi.getExit() != null) {
                onCameraChangeFinishUpdateUI(poi.getTitle(), new LatLng(poi.getExit().getLatitude(), poi.getExit().getLongitude()), cuCity, cuCityCode, poi.getPoiId());
            } else if (poi.getEnter() != null) {
                onCameraChangeFinishUpdateUI(poi.getTitle(), new LatLng(poi.getEnter().getLatitude(), poi.getEnter().getLongitude()), cuCity, cuCityCode, poi.getPoiId());
            } else {
                onCameraChangeFinishUpdateUI(poi.getTitle(), new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()), cuCity, cuCityCode, poi.getPoiId());
            }
        } else {
            Log.e("TAG", "移动地图 ---使用逆地理默认点");
            // Falls back to the address and point passed in by the reverse-geocode utility.
            onCameraChangeFinishUpdateUI(address, latLng, cuCity, cuCityCode, "");
        }
        // Runs after every branch that delivered an address.
        resetAddressData();
    }

    //在周边POI中查找标题相同的点，返回其id，没有则返回空串
    private String checkExistPoi(String title) {
        // The first POI with an equal title wins; if none matches, the result is an empty string.
        for (PoiItem poiItem : cuPoi) {
            if (poiItem.getTitle().equals(title)) {
                Logger.w("checkExistPoi >>>>>>>>>>> " + poiItem.getTitle() + " ----- " + title);
                return poiItem.getPoiId();
            }
        }
        return "";
    }

    /**
     * Both geocode listener methods are empty; reverse lookups are handled by inverseLatlngUtil
     * and arrive in reverseAddress.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    /**
     * @desc 绘制围栏
     */
    @Override
    public void gainRails(RailsBean.RailData railData) {
        // With null data or a null list, existing fences and their drawing stay unchanged.
        if (railData == null) {
            return;
        }
        if (railData.getRailList() == null) {
            return;
        }
        Log.e("TAG", "绘制围栏----gainRails ---" + railData.toString());
        // 围栏数据清零
        if (allFences != null) {
            // Old fence lists are dropped so containment checks see only the new data.
            allFences.clear();
        }
        // 清除图
        if (polygon != null) {
            // Only the polygon held in this field is removed here.
            polygon.remove();
        }
        for (int i = 0; i < railData.getRailList().size(); i++) {
            RailsBean.RailBean railBean = railData.getRailList().get(i);
            if (railBean != null) {
                String[] locations = railBean.getLocationList();
                List<LatLng> points = new ArrayList<>();
                // 坐标按 经度,纬度 成对排列
                for (int r = 0; r < locations.length; r += 2) {
                    String lng = locations[r + 0];
                    String lat = locations[r + 1];
                    points.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                }
                // Each fence is kept for doLatLngPolyContains as well as drawn.
                allFences.add(points);

                PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptions.setPoints(points);
                polygonOptions.strokeWidth(5);
                polygonOptions.strokeColor(ContextCompat.getColor(this, R.color.map_about_range_board));
                polygonOptions.fillColor(ContextCompat.getColor(this, R.color.map_about_range_in));
                // The field is overwritten on each pass, so after the loop it holds the last
                // fence's polygon.
                polygon = aMap.addPolygon(polygonOptions);
            }
        }
    }
}
