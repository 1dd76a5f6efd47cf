/*
 * Shows the stations of an intercity line as a curve drawn over the map, with each station's
 * service areas drawn as polygons. onCreate inflates the layout, binds views and builds the map
 * presenter with this activity as its callback. Each time the window gains focus, getIntentData
 * either redraws from stations already loaded or requests them for the "lineId" extra. A
 * successful response fills list and sitePointLists in step, then draws the curve and the
 * polygons. The camera callbacks recompute the curve's screen points so the overlay follows the
 * map while it moves.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.AreaInfoListBean;
import com.soldebex.app.user.activity.intercity.bean.LocationListBean;
import com.soldebex.app.user.activity.intercity.bean.RequestStationsByLineBean;
import com.soldebex.app.user.activity.intercity.bean.StationBean;
import com.soldebex.app.user.activity.intercity.bean.StationInfoListBean;
import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.DrawBesselLine;
import com.soldebex.app.user.map.moudle.BesselBean;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.view.AmapPaddingCallback;
import com.soldebex.app.user.map.view.BesselLIneView;
import com.soldebex.app.user.map.view.BesselUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stations of a line as a curve on the map, together with each station's service areas.
 */
public class Inter2_7LinInfoActivity extends BaseActivity implements AMapPresenter.Callback,AmapPaddingCallback {

    @BindView(R.id.mMapView)
    TextureMapView mMapView;

    @BindView(R.id.besselLIneView)
    BesselLIneView besselLIneView;
    /**
     * Created in onCreate after ButterKnife.bind, because it needs the bound mMapView.
     */
    private AMapPresenter aMapPresenter;

    private BesselUtil besselUtil;
    /**
     * Stays null until the first focus gain. It is empty while a request is pending, holds one
     * bean per station after success, and is null again after onDestroy.
     */
    private List<BesselBean> list;
    private DrawBesselLine drawBesselLine;
    /**
     * Kept only so gainBundle can return the bundle from onCreate later.
     */
    private Bundle savedInstanceState;

    /**
     * One area list per station, at the same index as that station's bean in list.
     */
    private List<List<AreaInfoListBean>> sitePointLists = new ArrayList<>();
    /**
     * The polygons now on the map, kept so the next addRangeMarker call can remove them first.
     */
    private List<Polygon> siteMarkList = new ArrayList<>();
    /**
     * True from sending the station request until it succeeds or fails.
     */
    private boolean stationsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        setContentView(R.layout.activity_amap_inter_line_info);
        ButterKnife.bind(this);

        setBlue();
        setTitle("线路信息");
        setNavBtn(R.mipmap.ic_back_black, 0);

        // Passes this activity as the presenter's callback, which is why the camera, padding and
        // bundle methods below exist.
        aMapPresenter = new AMapPresenter(this, mMapView,
                getLifecycle(), false, this, null);

        besselUtil = new BesselUtil();

        // This placeholder lets onCameraChange run before any stations load. setLine replaces it
        // once data is there.
        drawBesselLine = new DrawBesselLine();
    }

    /**
     * Focus comes back each time the user returns to this screen, so loading here also redraws the
     * map after the activity is resumed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getIntentData();
        }
    }

    private void getIntentData() {
        // A focus change while the request is pending sends no second request.
        if (stationsLoading) {
            return;
        }
        // Cached stations are redrawn without a network call. An empty list means nothing has
        // loaded yet, or the last response had no stations or an error, so it fetches again.
        if (list != null && list.size() != 0) {
            drawBesselLine = besselUtil.setLine(list, aMapPresenter,
                    mMapView.getMap(), besselLIneView, this);
            addRangeMarker();
        } else {
            // A fresh list is created here because getStartStationsByLine appends to list without
            // clearing it.
            list = new ArrayList<>();
            stationsLoading = true;
            getStartStationsByLine(getIntent().getStringExtra("lineId"),
                    "0", "0");
        }
    }

    /**
     * Rebuilds all service-area polygons. Example: two stations with three and one areas give four
     * polygons, keyed "addRangeMarker_0" three times and "addRangeMarker_1" once.
     */
    private void addRangeMarker() {
        // The old polygons are removed first, so redrawing on each focus gain does not stack
        // copies on the map.
        if (!siteMarkList.isEmpty()) {
            for (int i = 0; i < siteMarkList.size(); i++) {
                siteMarkList.get(i).remove();
            }
        }
        siteMarkList.clear();

        for (int i = 0; i < sitePointLists.size(); i++) {
            List<AreaInfoListBean> list = sitePointLists.get(i);
            for (int j = 0; j < list.size(); j++) {
                List<LocationListBean> locationList = list.get(j).getLocationList();
                List<LatLng> latLngs = new ArrayList<>();
                for (int k = 0; k < locationList.size(); k++) {
                    // Area points go through the same CoordUtil.bd2GdLng conversion as the station
                    // points, so the polygons line up with the curve.
                    LatLng latLng = CoordUtil.bd2GdLng(locationList.get(k).getLat(),
                            locationList.get(k).getLng(), this.getApplicationContext());
                    latLngs.add(latLng);
                }
                Polygon polygon = aMapPresenter.addPolygonOptions("addRangeMarker_" + i,
                        latLngs,
                        R.color.map_site_range_orange_board,
                        R.color.map_site_range_orange);

                siteMarkList.add(polygon);
            }
        }
    }

    /**
     * Requests the stations of lineId. It clears sitePointLists but not list, so the caller must
     * supply a new, empty list.
     */
    private void getStartStationsByLine(String lineId, String departureStationId, String destinationStationId) {
        sitePointLists.clear();
        EasyHttp.post(this)
                .api(new RequestStationsByLineBean(lineId, departureStationId, destinationStationId))
                .request(new OnHttpListener<StationBean>() {
                    @Override
                    public void onSucceed(StationBean result) {
                        // The flag is cleared before the error code is checked, so a non-zero code
                        // still allows a retry on the next focus gain.
                        stationsLoading = false;
                        if (result.getErrorCode() == 0) {
                            List<StationInfoListBean> stationInfoList = result.getData().getStationInfoList();
                            for (int i = 0; i < stationInfoList.size(); i++) {
                                StationInfoListBean infoListBean = stationInfoList.get(i);
                                LatLng latLng = CoordUtil.bd2GdLng(
                                        infoListBean.getLatLng().latitude, infoListBean.getLatLng().longitude,
                                        LocationApplication.getContext());
                                BesselBean bean = new BesselBean();
                                bean.setLat(latLng.latitude);
                                bean.setLon(latLng.longitude);
                                bean.setShowName(infoListBean.getStationName());

                                // list and sitePointLists grow together, so index i refers to the
                                // same station in both.
                                list.add(bean);

                                List<AreaInfoListBean> areaInfoList = stationInfoList.get(i).getAreaInfoList();
                                sitePointLists.add(areaInfoList);
                            }
                            // setLine returns a new DrawBesselLine, which replaces the placeholder
                            // used by the camera callbacks.
                            drawBesselLine = besselUtil.setLine(list, aMapPresenter,
                                    mMapView.getMap(), besselLIneView, Inter2_7LinInfoActivity.this);

                            addRangeMarker();

                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure list stays empty, so the next focus gain sends the request
                        // again.
                        stationsLoading = false;
                        ToastHelper.showNetWarn();
                    }
                });

    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // Only the left title bar button is handled, and it closes the screen.
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    @Override
    public void changeEndError(int resultCode, String errorMsg) {
        ToastHelper.showToast(errorMsg);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void getLocation(LocationBean locationBean) {
    }

    /**
     * Returns the bundle saved in onCreate, which is null on a first launch.
     */
    @Override
    public Bundle gainBundle() {
        return savedInstanceState;
    }

    @Override
    public boolean needNearCar() {
        return false;
    }

    /**
     * Recomputes the screen positions of the stations for the new camera and repaints the overlay,
     * so the curve moves with the map.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        drawBesselLine.gainAllPoint(mMapView.getMap(), besselUtil.getFileDatas(), false, this);
        besselLIneView.fresh(drawBesselLine.getPointzu());
    }

    /**
     * Does the same work as onCameraChange, so the overlay is also correct once the camera stops.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        drawBesselLine.gainAllPoint(mMapView.getMap(), besselUtil.getFileDatas(), false, this);
        besselLIneView.fresh(drawBesselLine.getPointzu());
    }

    /**
     * The presenter gets the same padding value of 20 on all four sides.
     */
    @Override
    public int getPaddingLeft() {
        return 20;
    }

    @Override
    public int getPaddingRight() {
        return 20;
    }

    @Override
    public int getPaddingTop() {
        return 20;
    }

    @Override
    public int getPaddingBottom() {
        return 20;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing and nulling list means a later getIntentData would start over with a fresh
        // request.
        if (list != null) {
            list.clear();
            list = null;
        }
    }

}
