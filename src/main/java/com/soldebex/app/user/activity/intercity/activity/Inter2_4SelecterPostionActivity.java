/*
 * Lets the user pick a pickup point (index 1 or 3) or a drop-off point (index 2 or 4) on an AMap
 * map for an intercity line, then returns the choice as a CreatOrderBean. onCreate reads the
 * intent extras, builds the AMapPresenter and calls setData, which loads the line's stations
 * through StationPresenter. When they arrive, it draws a marker and circle for each selectable
 * station and, one second later, moves the camera and fills the bottom view. Each time the camera
 * stops, onCameraChangeFinish tests the map centre against the station circles and then against
 * the area polygons of the station it hit. From that it sets the price, pickup coordinates, tip
 * text and confirm button that doNext later reads. stationBeanList, sitePointList, the pickup
 * fields and the selected LatLngs are shared between these callbacks, so their order matters.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.core.PoiItem;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.AreaInfoListBean;
import com.soldebex.app.user.activity.intercity.bean.CreatOrderBean;
import com.soldebex.app.user.activity.intercity.bean.LocationListBean;
import com.soldebex.app.user.activity.intercity.bean.StationBean;
import com.soldebex.app.user.activity.intercity.bean.StationInfoListBean;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.core.utils.JsonUtils;
import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.module.InterAreaList;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;
import com.soldebex.app.user.travel.module.LocationList;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ClickSpan;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.PermissionUtil;
import com.soldebex.app.user.util.SoftKeyBoardListener;
import com.soldebex.app.user.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Acts as the map callback, the marker callback and the bottom view's callback; the presenter gets
 * this activity in both of its callback roles.
 */
public class Inter2_4SelecterPostionActivity extends BaseActivity implements AMapPresenter.Callback, InterCityBottomView.CallBack, AMapPresenter.MarkCallback {

    /**
     * Request code that onActivityResult must match before it reads a returned station index.
     */
    private static final int RQUEST_SELECTER_SHIFT = 1001;
    private SoftKeyBoardListener softKeyBoardListener;

    @BindView(R.id.select_position_map)
    TextureMapView select_position_map;

    @BindView(R.id.rectangle_marker)
    View rectangle_marker;

    @BindView(R.id.circle_marker)
    View circle_marker;

    @BindView(R.id.tv_map_instation)
    AppCompatTextView tv_map_instation;

    @BindView(R.id.interCityBottomView)
    InterCityBottomView interCityBottomView;

    private AMapPresenter aMapPresenter;

    // 站点marker
    private View stationView;
    /**
     * Bitmap built from the gray icon layout in iniview.
     */
    private BitmapDescriptor stationMarkIconGray;

    // 区域范围内marker
    private List<Polygon> siteMarkList = new ArrayList<>();

    /**
     * Area polygons of the station whose circle last held the map centre. onCameraChangeFinish
     * refills it, addRangeMarker draws it and the same method tests it for containment.
     */
    private List<AreaInfoListBean> sitePointList = new ArrayList<>();
    /**
     * Empty until the StationPresenter callback replaces it, so camera stops before that skip the
     * station checks.
     */
    private List<StationInfoListBean> stationBeanList=new ArrayList<>();

    /**
     * 1 or 3 selects pickup mode and any other value selects drop-off mode. It also picks the
     * price label and the result code.
     */
    private int index = 1;
    private String lineId = "";

    /**
     * Written by setStationMSG in pickup mode; in drop-off mode it is read from the intent
     * instead.
     */
    private long startStationNum=1;
    /**
     * Stays -1 in the returned order unless setStationMSG runs in drop-off mode.
     */
    private long endStationNum=-1;

    private String startStationID="";
    private String endStationID="";

    /**
     * 0 while the centre is inside a station circle or outside everything, and the area's money
     * while it is inside an area polygon.
     */
    private double price=0;
    /**
     * A pickupLat of 0 means no area point is chosen, and doNext then substitutes
     * selectPositionLatlng; only the latitude is checked.
     */
    private double pickupLat=0;
    private double pickupLng=0;
    private String pickupAreaId="";

    boolean showPrePosition = false;  //首次进入是否有地址
    private boolean firstTimeMove = false;

    /**
     * Location of the station whose circle the centre last entered; null until the first hit, and
     * doNext branches on that null.
     */
    private LatLng selectPositionLatlng;
    private LatLng selectSiteLatlng;  // 选择 范围地址
    private LatLng getSelectPositionLatlng; //选择的位置经纬度 高德（selectPositionLat，selectPositionLng）
    private LatLng getSelectLatlng; //选择的范围经纬度 高德（selectLat，selectLng）
    /**
     * TYPE_ERROR_N shows the "outside the orange area" tip; TYPE_ERROR_ENCLOSURE hides the tip
     * view.
     */
    private final int TYPE_ERROR_N  = 1;
    private final int TYPE_ERROR_ENCLOSURE  = 2;
    /**
     * Index of the last station hit, kept across camera stops; the area branch uses it because
     * stationJugePos is -1 there.
     */
    private int currentZonePos = 0; // 当前所在区域
    private boolean currentInStation = false;
    /**
     * Set by judgeToStation when an earlier position was passed in, and used up by the first area
     * hit to restore getSelectLatlng.
     */
    private boolean showBeforePos = false;
    private InterDriverClassInfo.DataBean driverClassInfo;
    private boolean getOff = false;
    private ProgressDialog dialog;
    private Bundle bundle;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the presenter is built, so gainBundle returns the saved state from then
        // on.
        bundle = savedInstanceState;
        setContentView(R.layout.activity_selecter_postion);
        setSoftKeyBoardListener();
        ButterKnife.bind(this);
        // The dialog is created and hidden at once, so setData can show this same instance and the
        // delayed runnable can dismiss it.
        progressDialog = ProgressDialog.show(this, "", "获取数据中...", false, false);
        progressDialog.dismiss();
        setBlue();
        // The result arrives in onRequestPermissionsResult, which only shows a toast when the
        // first result is denied.
        PermissionUtil.reqLocationPermission(LOCATION_REQ_CODE, this);
        AppManager.getAppManager().addActivity(this);
        aMapPresenter = new AMapPresenter(this, select_position_map,
                getLifecycle(), false, this, this);
        setNavBtn(R.mipmap.ic_back_black, "", 0, "确定");

        lineId = getIntent().getStringExtra("lineId");
        // With no extra the screen defaults to pickup mode.
        index = getIntent().getIntExtra("index", 1);
        // Missing coordinates read as 0, and the checks below treat 0 as "not given".
        double selectLat = getIntent().getDoubleExtra("selectLat",0);
        double selectLng = getIntent().getDoubleExtra("selectLng",0);
        double selectPositionLat = getIntent().getDoubleExtra("selectPositionLat",0);
        double selectPositionLng = getIntent().getDoubleExtra("selectPositionLng",0);
        // Parsed line data that gainAreaInfoList and gainStationInfoBean read.
        driverClassInfo = JsonUtils.fromJsonToO(getIntent().getStringExtra("driverClassInfo"), InterDriverClassInfo.DataBean.class);

        // Both parts must be non-zero. For example, lat 30.1 with lng 0 is dropped, so
        // judgeToStation falls back to a station.
        if (selectPositionLat != 0 && selectPositionLng != 0) {
            // 展示地址
            getSelectPositionLatlng = new LatLng(selectPositionLat, selectPositionLng);
            ILog.p(" has info  getSelectPositionLatlng gaode pos " + getSelectPositionLatlng.longitude + "," + getSelectPositionLatlng.latitude);

        }
        if (selectLat != 0 && selectLng != 0) {
            getSelectLatlng = new LatLng(selectLat, selectLng);
            ILog.p(" has info  getSelectLatlng gaode pos " + getSelectLatlng.longitude + "," + getSelectLatlng.latitude);


        }


        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        iniview();
        // Any index other than 1 or 3, including 2 and 4, takes the drop-off branch.
        if (index == 1||index==3) {
            setTitle("选择上车地点");
            getOff = false;
            setData();
        } else {
            setTitle("选择下车地点");
            // The intent extra overrides the field's default of 1.
            startStationNum = getIntent().getLongExtra("startStationNum", 1);
            getOff = true;
            setData();

        }
    }


    @Override
    protected void HandleTitleBarEvent(TitleBar type, View v) {
        // LEFT closes the screen without a result; RIGHT builds and returns the result through
        // doNext.
        switch (type) {
            case LEFT:
                finish();
                break;
            case RIGHT:
                doNext();
                break;
        }
    }

    /**
     * Copies the driver class's area lists into AreaInfoListBeans, one per area, with each
     * vertex's lat and lng. isDown true reads the start areas and false reads the end areas; a
     * null list gives an empty result.
     */
    private List<AreaInfoListBean> gainAreaInfoList(boolean isDown){
        List<AreaInfoListBean> areaInfoListBeans = new ArrayList<>();

        ArrayList<InterAreaList> list = null;
        if (isDown) {
            list = driverClassInfo.getStartAreaListList();
        } else {
            list = driverClassInfo.getEndAreaListList();
        }
        if (list != null) {
            for (InterAreaList areaList : list
            ) {
                AreaInfoListBean bean = new AreaInfoListBean();
                bean.setAreaId(areaList.getId());
                bean.setAreaName(areaList.getAreaName());
                bean.setMoney(areaList.getMoney());
                List<LocationListBean> locationListBeanList = new ArrayList<>();
                List<LocationList> temp = areaList.getLocationList();
                for (LocationList location : temp
                ) {
                    LocationListBean lb = new LocationListBean();
                    lb.setLat(location.getLat());
                    lb.setLng(location.getLng());
                    locationListBeanList.add(lb);
                }
                bean.setLocationList(locationListBeanList);
                areaInfoListBeans.add(bean);
            }
        }

        return areaInfoListBeans;
    }

    /**
     * Builds a station bean from driverClassInfo's start fields when isDown is true, or its end
     * fields otherwise. It is checked when pickup mode meets isDown or drop-off mode meets
     * !isDown. Checked beans get optional status "0", which addMarker and onCameraChangeFinish
     * treat as selectable. For example, getOff true and isDown false gives checked with "0".
     */
    private StationInfoListBean gainStationInfoBean(List<AreaInfoListBean> areaInfoListBeans,boolean isDown){
        StationInfoListBean bean = new StationInfoListBean();
        bean.setAreaInfoList(areaInfoListBeans);
        bean.setStationId(isDown?driverClassInfo.getStartStationId():driverClassInfo.getEndStationId());
        boolean isChecked = false;
        if (getOff) {
            isChecked = !isDown;
        } else {
            isChecked = isDown;
        }
        bean.setChecked(isChecked);
        bean.setCityName(isDown ? driverClassInfo.getStartCity() : driverClassInfo.getEndCity());
        bean.setOptionalStatus(isChecked?"0":"1");
        bean.setStationAddress("");
        bean.setStationLocation(isDown?driverClassInfo.getStartPointLocation():driverClassInfo.getEndPointLocation());
        bean.setStationRadius(driverClassInfo.getStationRadius());
        bean.setStationName(isDown ? driverClassInfo.getStartPointStr() : driverClassInfo.getEndPointStr());
        bean.setStationNum(isDown?driverClassInfo.getStartStationNum():driverClassInfo.getEndStationNum());

        return bean;
    }

    /**
     * Requests the line's stations, passing "1" for both flags in drop-off mode and "0" in pickup
     * mode, while the progress dialog shows.
     */
    private void setData() {
        ILog.p("1 .~ setData ");
        StationPresenter stationPresenter = new StationPresenter();
        progressDialog.show();
        stationPresenter.getStationsByLine(this, lineId,
                getOff ? "1" : "0", getOff ? "1" : "0",
                new StationPresenter.StationsByLineCallback() {
                    @Override
                    public void gainStationsByLine(StationBean.DataBean data, String fid) {

                        // Replaces the whole list with the server's stations.
                        stationBeanList = data.getStationInfoList();
                        interCityBottomView.setStationShow(View.GONE);
                        if (getOff) {
                            // stationCurrent is where addMarker and the camera checks start, so
                            // earlier stations are never drawn or hit. For example, with 5
                            // stations and no extra in drop-off mode it is 4, so only the last
                            // station is considered.
                            stationCurrent = getIntent().getIntExtra("endStationIndex", data.getStationInfoList().size() - 1);

                        } else {
                            stationCurrent = getIntent().getIntExtra("startStationIndex", 0);

                        }
                        // Must run after stationCurrent is set, because it loops from that index.
                        addMarker();
                        ILog.p(".~.~.~.~.~.~.~.~.~.~");
                        Handler handler = new Handler(Looper.getMainLooper());
                        // On the main looper 1000 ms after the markers are added, it dismisses the
                        // dialog, moves the camera and fills the bottom view with the stations and
                        // the current index.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                judgeToStation(stationCurrent);
                                interCityBottomView.setData("2 .~ delay 1000 Set Data", stationCurrent, stationBeanList, Inter2_4SelecterPostionActivity.this, index);
                            }
                        }, 1000);

                    }
                });
    }

    /**
     * Showing replaces the dialog field with a new shown dialog; hiding dismisses whichever dialog
     * the field holds.
     */
    private void isShowDialog(boolean show) {
        if (show) {
            dialog = ProgressDialog.show(this, "", "获取路线中...");
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * When an earlier position came in the intent, it moves there and sets the flags so the next
     * camera stops restore the earlier area point. Otherwise it converts a station's coordinates
     * with CoordUtil.bd2GdLng and moves there: the zonePos entry in pickup mode, or always the
     * last entry in drop-off mode.
     */
    private void judgeToStation(int zonePos) {
        // 先判断是否展示原始地址
        if (getSelectPositionLatlng != null) {
            // 展示地址
            showBeforePos = true;
            showPrePosition = true;
            aMapPresenter.toPosition(getSelectPositionLatlng, true,"judgeToStation");
            // Returning skips the station fallback, so the earlier position wins.
            return;
        }

        // With a null or empty list the camera is not moved.
        if (stationBeanList!=null){
            if (stationBeanList.size()>0){
                if (index == 1||index==3) {
                    if (getSelectPositionLatlng==null) {
                        getSelectPositionLatlng = CoordUtil.bd2GdLng(stationBeanList.get(zonePos).getLatLng().latitude, stationBeanList.get(zonePos).getLatLng().longitude, LocationApplication.getContext());
                    }
                } else {
                    if (getSelectPositionLatlng==null) {
                        getSelectPositionLatlng = CoordUtil.bd2GdLng(stationBeanList.get(stationBeanList.size() - 1).getLatLng().latitude, stationBeanList.get(stationBeanList.size() - 1).getLatLng().longitude, LocationApplication.getContext());
                    }
                }

                aMapPresenter.toPosition(getSelectPositionLatlng, true,"judgeToStation");
            }
        }

    }


    private void iniview() {
        //自定义
        stationView = View.inflate(this, R.layout.layout_map_icon_position, null);
        // The gray icon layout is only turned into stationMarkIconGray; stationView keeps the
        // other layout.
        View inflate = View.inflate(this, R.layout.layout_map_icon_position_gray, null);
        stationMarkIconGray = BitmapDescriptorFactory.fromView(inflate);

        setMap();
    }

    @OnClick({R.id.ln_location})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ln_location:
                LatLng latLng = LocationApplication.getInstance().getGdLatLng();
                aMapPresenter.toPosition(latLng, false,"click location");
                break;
        }
    }

    /**
     * Builds the order from the bottom view's station and address text plus the current selection
     * state. Pickup mode returns code 998 with startStationIndex, drop-off mode (2 or 4) returns
     * 999 with endStationIndex, and any other index finishes with no result set.
     */
    private void doNext() {
        String station=String.valueOf(interCityBottomView.getTv_station().getText());
        String area=String.valueOf(interCityBottomView.getEt_addr().getText());
        Intent intent=new Intent();
        if (index==1||index==3) {
            CreatOrderBean creatOrderBean=new CreatOrderBean();
            creatOrderBean.setLineId(lineId);
            creatOrderBean.setStartStationName(station);
            creatOrderBean.setStartPrice(price);

            // No station circle has been entered yet, so the bottom view's current station gives
            // the ID, number and converted coordinates. Those coordinates serve as both the start
            // point and the selected position.
            if (selectPositionLatlng==null){
                StationInfoListBean selectedStationInfo = interCityBottomView.getCurrentSelectStation();
                LatLng latLng = CoordUtil.bd2GdLng(selectedStationInfo.getLatLng().latitude, selectedStationInfo.getLatLng().longitude, LocationApplication.getContext());
                creatOrderBean.setStartLat(latLng.latitude);
                creatOrderBean.setStartLng(latLng.longitude);
                creatOrderBean.setStartStationID(selectedStationInfo.getStationId());
                creatOrderBean.setStartStationNum(selectedStationInfo.getStationNum());
                creatOrderBean.setStartArea(area);

                LatLng selectPositionLatlng = CoordUtil.bd2GdLng(selectedStationInfo.getLatLng().latitude, selectedStationInfo.getLatLng().longitude, LocationApplication.getContext());
                creatOrderBean.setStartSelectPositionLat(selectPositionLatlng.latitude);
                creatOrderBean.setStartSelectPositionLng(selectPositionLatlng.longitude);
            }else {
                // A pickupLat of 0 means the centre was not in an area, so the station's location
                // becomes the start point.
                if (pickupLat==0){
                    pickupLat=selectPositionLatlng.latitude;
                    pickupLng=selectPositionLatlng.longitude;
                }
                creatOrderBean.setStartStationID(startStationID);
                creatOrderBean.setStartStationNum(startStationNum);
                creatOrderBean.setStartLat(pickupLat);
                creatOrderBean.setStartLng(pickupLng);
                creatOrderBean.setStartArea(area);
                creatOrderBean.setStartAreaId(pickupAreaId);

                creatOrderBean.setStartSelectPositionLat(selectPositionLatlng.latitude);
                creatOrderBean.setStartSelectPositionLng(selectPositionLatlng.longitude);

            }

            ILog.p("setResult gaode pos  start " + creatOrderBean.getStartSelectPositionLat() + "," + creatOrderBean.getStartSelectPositionLng());
            intent.putExtra("data",creatOrderBean);
            intent.putExtra("startStationIndex", interCityBottomView.getCurrentChoiceStationPos());
            setResult(998,intent);
        } else if (index==2||index==4) {
            // End fields are filled from the state that setStationMSG and onCameraChangeFinish
            // left behind.
            CreatOrderBean creatOrderBean=new CreatOrderBean();

            creatOrderBean.setEndStationName(station);
            creatOrderBean.setEndStationNum(endStationNum);
            creatOrderBean.setEndStationID(endStationID);
            creatOrderBean.setEndPrice(price);
            creatOrderBean.setEndArea(area);
            creatOrderBean.setEndAreaId(pickupAreaId);
            if (selectPositionLatlng!=null){

                if (pickupLat==0){
                    pickupLat=selectPositionLatlng.latitude;
                    pickupLng=selectPositionLatlng.longitude;
                }

                creatOrderBean.setEndLat(pickupLat);
                creatOrderBean.setEndLng(pickupLng);

                creatOrderBean.setEndSelectPositionLat(selectPositionLatlng.latitude);
                creatOrderBean.setEndSelectPositionLng(selectPositionLatlng.longitude);
                ILog.p("setResult gaode SelectPosition  end " + creatOrderBean.getEndSelectPositionLng() + "," + creatOrderBean.getEndSelectPositionLat());

            }else {
                ILog.p(" selectPositionLatlng is null");

            }

            // selectSiteLatlng is set only in the area branch; otherwise the station location
            // fills the end-select fields when it exists.
            if (selectSiteLatlng!=null){
                creatOrderBean.setEndSelectLat(selectSiteLatlng.latitude);
                creatOrderBean.setEndSelectLng(selectSiteLatlng.longitude);
            }else {
                if (selectPositionLatlng!=null){
                    creatOrderBean.setEndSelectLat(selectPositionLatlng.latitude);
                    creatOrderBean.setEndSelectLng(selectPositionLatlng.longitude);
                }
            }
            intent.putExtra("endStationIndex", interCityBottomView.getCurrentChoiceStationPos());

            intent.putExtra("data",creatOrderBean);
            setResult(999,intent);
        }
        // Runs in every mode, whether or not a result was set.
        finish();
    }

    /**
     * For each station from stationCurrent on with optional status "0", it draws a 15 dp marker
     * and a circle of the station's radius at the converted coordinates.
     */
    private void addMarker() {
        firstTimeMove = false;

        for (int i = stationCurrent; i < stationBeanList.size(); i++) {
            LatLng latLng = CoordUtil.bd2GdLng(stationBeanList.get(i).getLatLng().latitude, stationBeanList.get(i).getLatLng().longitude, LocationApplication.getContext());
            int stationRadius = stationBeanList.get(i).getStationRadius();
            // Stations with any other status get no marker and no circle.
            if (!stationBeanList.get(i).getOptionalStatus().equals("0"))
                continue;

            int size = AppUtils.dip2px(getApplicationContext(), 15);
            // 点
            aMapPresenter.addMarker("select_pos_addmarker",latLng, R.mipmap.slect_pos_station, 0, 0, size, size, true,true);
            // 范围
            aMapPresenter.addCircleOptions(latLng, stationRadius, R.color.map_position_range_blue, R.color.map_position_range_blue);

            if (index == 1||index==3) {
                if (!firstTimeMove){
                    stationBeanList.get(i).getStationLocation();
                    firstTimeMove = true;
                }
            }else {
                if (i == stationBeanList.size() - 1) {
                    if (!firstTimeMove){
                        stationBeanList.get(i).getStationLocation();
                        firstTimeMove = true;
                    }
                }
            }

        }
    }

    /**
     * Removes the old polygons from the map before clearing the list, so earlier stations' areas
     * do not stay drawn. It then draws one polygon per area and keeps each returned Polygon for
     * the next removal.
     */
    private void addRangeMarker() {
        if (!siteMarkList.isEmpty()) {
            for (int i = 0; i < siteMarkList.size(); i++) {
                siteMarkList.get(i).remove();
            }
        }
        siteMarkList.clear();

        for (int i = 0; i < sitePointList.size(); i++) {
            List<LatLng> latLngs = new ArrayList<>();
            for (int j = 0; j < sitePointList.get(i).getLocationList().size(); j++) {
                LatLng latLng = CoordUtil.bd2GdLng(sitePointList.get(i).getLocationList().get(j).getLat(), sitePointList.get(i).getLocationList().get(j).getLng(), LocationApplication.getContext());
                latLngs.add(latLng);
            }
            Polygon polygon = aMapPresenter.addPolygonOptions("addRangeMarker_"+i,latLngs, R.color.map_site_range_orange_board, R.color.map_site_range_orange);
            siteMarkList.add(polygon);
        }
    }

    //更新金额信息
    private void updatePriceInfo(double price_cc) {
        // Builds the mode's label plus the amount plus "元" and colours only the amount part. If
        // the amount text is "12.5元" (5 chars) after the 5-char pickup label, the span covers
        // 5–10; an index outside 1..4 gets no label.
        StringBuffer town_station = new StringBuffer();
        StringBuffer price = new StringBuffer();
        price.append(DoubleUtils.toDouble(price_cc));
        price.append("元");
        switch (index) {
            case 1:
                town_station.append("接乘费用 ");
                break;
            case 2:
                town_station.append("送乘费用 ");
                break;
            case 3:
                town_station.append("上门取货费用 ");
                break;
            case 4:
                town_station.append("送货上门费用 ");
                break;

        }
        town_station.append(String.valueOf(price));
        tv_map_instation.setVisibility(View.VISIBLE);

        SpannableString stationMark = new SpannableString(String.valueOf(town_station));
        int start = town_station.length() - price.length();
        int end = town_station.length();
        stationMark.setSpan(new ClickSpan(getResources().getColor(R.color.intercity_orange), false,null), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_map_instation.setMovementMethod(LinkMovementMethod.getInstance());
        tv_map_instation.setText(stationMark);

    }

    //不可选择
    private void cannotChoiceTip(int type) {
        // TYPE_ERROR_N shows the orange-area message; TYPE_ERROR_ENCLOSURE hides the tip view.
        switch (type) {
            case TYPE_ERROR_N:
                tv_map_instation.setVisibility(View.VISIBLE);
                tv_map_instation.setText("橙色为上门接送区域，\n当前位置不支持，请重新选择");
                break;
            case TYPE_ERROR_ENCLOSURE:
                tv_map_instation.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * True only in pickup mode at the last station. For example, with 4 stations, position 3 and
     * index 1 gives true, while index 2 gives false.
     */
    private boolean isLastPostion(int currentZonePos) {
        if ((index == 1||index==3) && currentZonePos == stationBeanList.size() - 1) {

            return true;
        }
        return false;
    }

    /**
     * Scales the circle, then stretches the rectangle from its top edge. The pivot is set first so
     * it grows downward from the top.
     */
    private void startAnimator() {
        Animator animator_whole = AnimatorInflater.loadAnimator(this, R.animator.animator_scale_whole);
        animator_whole.setTarget(circle_marker);
        animator_whole.start();

        Animator animator_y = AnimatorInflater.loadAnimator(this, R.animator.animtor_scale_y);
        animator_y.setTarget(rectangle_marker);
        rectangle_marker.setPivotX(rectangle_marker.getWidth() / 2);
        rectangle_marker.setPivotY(0);
        animator_y.start();
    }


    /**
     * The parameter hides the field, so mode checks use this.index. Pickup mode writes the start
     * fields, 2 or 4 writes the end fields, and any other mode writes nothing.
     */
    private void setStationMSG(int index){
        if (this.index == 1||this.index==3) {
            startStationNum=stationBeanList.get(index).getStationNum();
            startStationID=stationBeanList.get(index).getStationId();
        }else {
            if (this.index == 2||this.index==4) {
                endStationNum = stationBeanList.get(index).getStationNum();
                endStationID = stationBeanList.get(index).getStationId();
            }
        }
    }
    private void upDateBottom(double money) {
        updatePriceInfo(money);
        price = money;
    }

    /**
     * First station index that addMarker and onCameraChangeFinish consider.
     */
    int stationCurrent=0;

    /**
     * Sets the colour and enabled state of the title bar's right button.
     */
    private void buttonCanClick(boolean canClick) {
        if (canClick) {
            setRightTextColor(getResources().getColor(R.color.btn_next_able));
        } else {
            setRightTextColor(getResources().getColor(R.color.guoli_text_gray1));
        }
        layout.rightBtn.setEnabled(canClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQUEST_SELECTER_SHIFT) {
            if (data == null) {
                return;
            }
            // -1 means no index came back; any other value is used directly as a position in
            // stationBeanList.
            int index=data.getIntExtra("index",-1);
            if (index != -1) {
                setStationMSG(index);
                LatLng latLng = CoordUtil.bd2GdLng(stationBeanList.get(index).getLatLng().latitude, stationBeanList.get(index).getLatLng().longitude, LocationApplication.getContext());
                aMapPresenter.toPosition(latLng, false,"onActivityResult");
            }
        }
    }

    private void setMap() {
        // Rotation gestures are turned off on the map.
        select_position_map.getMap().getUiSettings().setRotateGesturesEnabled(false);
    }


    /**
     * 监听键盘高度
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
    }

    @Override
    public void hideSoftKeyBoard(View v) {
        // Hides the keyboard through the listener, using the view's window token.
        softKeyBoardListener.hideSoftKeyBoard(v.getWindowToken());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked.
        if (grantResults.length > 0 && grantResults[0] != PERMISSION_GRANTED) {
            ToastHelper.showToast("权限不足");
        }
    }

    /**
     * 定位
     */
    private final int LOCATION_REQ_CODE = 1002;
    @Override
    public void getLocation(LocationBean data) {
        // Adds the current-location mark on each location update.
        aMapPresenter.addCurrentLocationMark();//打马
    }

    /**
     * Applies to one camera stop only: moveMapTo sets it, and onCameraChangeFinish passes it to
     * the bottom view and then resets it to true.
     */
    private boolean needReverse = true;

    @Override
    public void moveMapTo(LatLng latLng,boolean needReverse) {
        this.needReverse = needReverse;
        if (latLng != null)
            aMapPresenter.toPosition(latLng, false,"moveMapTo");
    }

    @Override
    public void showOnlyStationTip() {
        // Hides the tip only when the centre was outside the station circle at the last camera
        // stop.
        if (!currentInStation) {
            cannotChoiceTip(TYPE_ERROR_ENCLOSURE);
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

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
     * Tests the centre against the selectable station circles, then against the last station's
     * area polygons, and sets the price, pickup fields, tip and confirm button from the result. If
     * both tests hit, the station wins. Moves made here end in another call to this method.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        startAnimator();
        boolean inStation = false;
        boolean inArea = false;

        int stationJugePos = -1;
        if (!stationBeanList.isEmpty()) {
            for (int i = stationCurrent; i < stationBeanList.size(); i++) {
                if (stationBeanList.get(i).getOptionalStatus().equals("0")) {
                    LatLng latLng = CoordUtil.bd2GdLng(stationBeanList.get(i).getLatLng().latitude, stationBeanList.get(i).getLatLng().longitude, LocationApplication.getContext());
                    // currentInStation ends as the result for the last station tested, because the
                    // loop stops at the first hit.
                    inStation = aMapPresenter.circleContains(latLng, stationBeanList.get(i).getStationRadius(), cameraPosition.target);
                    currentInStation = inStation;
                    if (inStation) {
                        // Snaps the camera onto the hit station's centre, which triggers another
                        // camera stop.
                        aMapPresenter.toPosition(latLng, false,"onCameraChangeFinish_inStation");
                        sitePointList.clear();

                        sitePointList.addAll(stationBeanList.get(i).getAreaInfoList());

                        stationJugePos = i;
                        currentZonePos = i;
                        // Loads and draws the hit station's areas before the polygon test below,
                        // so that test uses this station's areas.
                        addRangeMarker();

                        selectPositionLatlng = aMapPresenter.amapList2LatLng(stationBeanList.get(i).getStationLocation());
                        break;
                    }
                }
            }
        }
        if (stationJugePos != -1){
            setStationMSG(stationJugePos);
        }


        // A one-time jump back to the earlier area point passed in the intent.
        if (showPrePosition) {
            // 展示地址
            if (getSelectLatlng != null){
                aMapPresenter.toPosition(getSelectLatlng, false,"onCameraChangeFinish_showPrePosition");
            }
            showPrePosition = false;
        }


        int selectPos = -1;
        // The area list survives from the last station hit, so a centre outside every circle can
        // still fall inside an area polygon.
        if (!sitePointList.isEmpty()) {
            for (int i = 0; i < sitePointList.size(); i++) {
                List<LatLng> latLngs = new ArrayList<>();
                for (int j = 0; j < sitePointList.get(i).getLocationList().size(); j++) {
                    LatLng latLng = CoordUtil.bd2GdLng(sitePointList.get(i).getLocationList().get(j).getLat(), sitePointList.get(i).getLocationList().get(j).getLng(), LocationApplication.getContext());
                    latLngs.add(latLng);
                }
                inArea = aMapPresenter.polyContains(latLngs,cameraPosition.target);
                if (inArea) {
                    selectPos = i;
                    break;
                }
            }
        }

        // Outside everything: the pickup point is cleared, confirm is disabled, the price drops to
        // 0, and isSpecialTip chooses between the two tips.
        if (!inStation && !inArea) {
            pickupLat = 0;
            pickupLng = 0;
            buttonCanClick(false);
            LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            interCityBottomView.toPos(latLng,currentZonePos,false,false,needReverse);
            upDateBottom(0);
            tv_map_instation.setVisibility(View.VISIBLE);

            if (interCityBottomView.isSpecialTip()){
                cannotChoiceTip(TYPE_ERROR_ENCLOSURE);
            }else {
                cannotChoiceTip(TYPE_ERROR_N);
            }



        } else if (inStation) {
            // Inside a station circle: the price is 0 and the pickup and area fields are cleared,
            // so doNext falls back to the station location.
            upDateBottom(0);
            // Pickup is refused at the last station, so the confirm button stays disabled.
            if (isLastPostion(stationJugePos)) {
                cannotChoiceTip(TYPE_ERROR_N);
                buttonCanClick(false);
            } else {
                interCityBottomView.toPos(selectPositionLatlng,stationJugePos,false,true,needReverse);
                buttonCanClick(true);
            }
            pickupLat=0;
            pickupLng=0;
            pickupAreaId="";
            selectSiteLatlng=null;

        } else if (inArea) {
            // Inside an area polygon: that area's ID and money and the exact centre become the
            // pickup point and price.
            pickupAreaId=sitePointList.get(selectPos).getAreaId();

            pickupLat=cameraPosition.target.latitude;
            pickupLng=cameraPosition.target.longitude;
            selectSiteLatlng = new LatLng(pickupLat,pickupLng);

            price=sitePointList.get(selectPos).getMoney();
            upDateBottom(price);

            // Checked against currentZonePos, because stationJugePos stays -1 when no circle was
            // hit in this stop.
            if (isLastPostion(currentZonePos)) {
                cannotChoiceTip(TYPE_ERROR_N);
                buttonCanClick(false);
            } else {

                // The first area hit after an earlier position was restored shows that saved point
                // instead of the current centre.
                if (showBeforePos){
                    // 展示之前规划的点
                    if (getSelectLatlng!=null){
                        selectSiteLatlng = new LatLng(getSelectLatlng.latitude,getSelectLatlng.longitude);
                        showBeforePos = false;
                    }else{
                        LogUtils.e("error ");
                    }
                }

                interCityBottomView.toPos(selectSiteLatlng,currentZonePos,false,true,needReverse);
                buttonCanClick(true);
            }
        }
        // Restores the default so later camera stops reverse-geocode unless moveMapTo says
        // otherwise.
        needReverse = true;
    }

    @Override
    public void changeEndError(int errorNum, String errorMsg) {
        ToastHelper.showToast(errorMsg);
    }


    @Override
    public void onMarkerClick(Marker marker) {
        // The marker's object is cast to PoiItem. Stations are matched by exact equality of their
        // raw coordinates with the item's point, and then the converted marker position is used.
        marker.getObject();
        PoiItem item = (PoiItem) marker.getObject();
        for (int i = 0; i < stationBeanList.size(); i++) {
            StationInfoListBean stationInfoListBean = stationBeanList.get(i);
            double latitude = stationInfoListBean.getLatLng().latitude;
            double longitude = stationInfoListBean.getLatLng().longitude;

            if (latitude == item.getLatLonPoint().getLatitude() && longitude == item.getLatLonPoint().getLongitude()) {
                setStationMSG(i);

                LatLng latLng = CoordUtil.bd2GdLng(marker.getPosition().latitude, marker.getPosition().longitude, LocationApplication.getContext());
                aMapPresenter.toPosition(latLng, true,"onMarkerClick");
                interCityBottomView.toPos(latLng,i,false,true,true);
                break;
            }
        }
    }

    @Override
    public Bundle gainBundle() {
        // Returns the saved state stored at the start of onCreate.
        return bundle;
    }
}
