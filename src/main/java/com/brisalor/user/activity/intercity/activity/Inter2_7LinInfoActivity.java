/*
 * Shows the stations of the intercity line whose id arrives as the lineId extra, on a map with a
 * matching vertical line diagram. Each time the window gains focus, getIntentData either fetches
 * stations through getStartStationsByLine or, once list holds data, redraws from it. A successful
 * response fills list with converted station positions and names and sitePointLists with each
 * station's area lists. besselUtil.setLine then draws the route and addRangeMarker adds one
 * polygon per area. Camera moves recompute the diagram points through drawBesselLine so
 * besselLIneView follows the map.
 */
package com.brisalor.user.activity.intercity.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.DrawBesselLine;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.soldebex.app.user.map.moudle.BesselBean;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.view.AmapPaddingCallback;
import com.soldebex.app.user.map.view.BesselLIneView;
import com.soldebex.app.user.map.view.BesselUtil;
import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.intercity.bean.AreaInfoListBean;
import com.brisalor.user.activity.intercity.bean.LocationListBean;
import com.brisalor.user.activity.intercity.bean.StationBean;
import com.brisalor.user.activity.intercity.bean.StationInfoListBean;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Inter2_7LinInfoActivity extends BaseActivity implements AMapPresenter.Callback,
    AmapPaddingCallback {
  /**
   * Polygons currently on the map, kept so addRangeMarker can remove them before drawing again.
   */
  private List<Polygon> siteMarkList = new ArrayList<>();

  /**
   * One entry per station in response order, each holding that station's area outlines.
   */
  private List<List<AreaInfoListBean>> sitePointLists = new ArrayList<>();
  private AMapPresenter aMapPresenter;
  @BindView(R.id.mMapView)
  TextureMapView mMapView;

  @BindView(R.id.besselLIneView)
  BesselLIneView besselLIneView; //线路图纵线
  private BesselUtil besselUtil; //线路的贝塞尔算法
  private DrawBesselLine drawBesselLine;
  private List<BesselBean> list;
  /**
   * True while a station request is pending; both callbacks reset it so a later focus change can
   * retry.
   */
  private boolean stationsLoading;

  /**
   * Kept only for gainBundle; null on a fresh launch.
   */
  private Bundle savedInstanceState;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.savedInstanceState = savedInstanceState;
    setContentView(R.layout.activity_amap_inter_line_info);
    ButterKnife.bind(this);
    setBlue();
    setTitle("线路信息");
    setNavBtn(R.mipmap.ic_back_black, 0);

    // This activity is passed as the presenter's callback, which is why it implements the callback
    // and padding methods below.
    aMapPresenter = new AMapPresenter(mMapView, getLifecycle(), false, this, null);

    besselUtil = new BesselUtil();//线路的贝塞尔算法
    // Created here so the camera callbacks have an instance to call before setLine returns one.
    drawBesselLine = new DrawBesselLine();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      getIntentData();
    }
  }

  private void getIntentData() {
    if (stationsLoading) {
      return;
    }
    if (list == null || list.size() == 0) {
      // The list is recreated before the request so the success callback can append to it. It
      // stays empty until a response arrives, and a focus change during a pending request is
      // ignored until that response arrives.
      list = new ArrayList<>();
      stationsLoading = true;
      getStartStationsByLine(getIntent().getStringExtra("lineId"), "0", "0");
    } else {
      // With stations already loaded, the line and polygons are redrawn without a new request.
      drawBesselLine =
          besselUtil.setLine(list, aMapPresenter, mMapView.getMap(), besselLIneView, this);
      addRangeMarker();
    }
  }

  /**
   * Example: two stations with 1 and 3 areas give four polygons; on a redraw the four old ones are
   * removed first, so they never pile up on the map.
   */
  private void addRangeMarker() {
    if (!siteMarkList.isEmpty()) {
      for (int i = 0; i < siteMarkList.size(); i++) {
        siteMarkList.get(i).remove();
      }
    }
    siteMarkList.clear();
    for (int i = 0; i < sitePointLists.size(); i++) {
      List<AreaInfoListBean> areaInfoListBeans = sitePointLists.get(i);
      for (int j = 0; j < areaInfoListBeans.size(); j++) {
        AreaInfoListBean areaListBean = areaInfoListBeans.get(j);
        List<LocationListBean> locationListBeans = areaListBean.getLocationList();
        List<LatLng> points = new ArrayList<>();
        // Each area vertex is converted with bd2GdLng before it is used as a map point.
        for (int z = 0; z < locationListBeans.size(); z++) {
          points.add(
              AMapPresenter.bd2GdLng(
                  locationListBeans.get(z).getLat(), locationListBeans.get(z).getLng(),
                  getApplicationContext()));
        }

        // The tag carries only the station index i, so all areas of one station share a tag such
        // as addRangeMarker_1; the border and fill use the orange range colours.
        Polygon polygon = aMapPresenter.addPolygonOptions(
            "addRangeMarker" + "_" + i,
            points, R.color.map_site_range_orange_board, R.color.map_site_range_orange);

        siteMarkList.add(polygon);
      }
    }
  }

  /**
   * type and startStationNum are sent as given; the only caller passes "0" for both.
   */
  private void getStartStationsByLine(String lineId, String type, String startStationNum) {
    // Cleared up front so areas from an earlier response are not kept alongside the new ones.
    sitePointLists.clear();
    HashMap<String, String> map = new HashMap<>();
    map.put("lineId", lineId);
    map.put("type", type);
    map.put("startStationNum", startStationNum);
    VolleyRequestUtil.AddRequestPost(
        Inter2_7LinInfoActivity.this,
        "https://userapi.rides.example/rest/api/pooling/line/getStationsByLine",
        "",
        map,
        new VolleyListenerInterface(Inter2_7LinInfoActivity.this) {

          @Override
          public void onMySuccess(JSONObject jsonObject) {
            // Reset first, so this request never blocks a later focus change, whatever the outcome
            // below.
            stationsLoading = false;
            try {
              StationBean bean = JsonUtils.fromJsonToO(jsonObject.toString(), StationBean.class);
              // Any errorCode other than 0 leaves list empty, so the next focus gain sends the
              // request again.
              if (bean.getErrorCode() == 0) {

                List<StationInfoListBean> stationsListBeans =
                    bean.getData().getStationInfoList();
                // list and sitePointLists grow in step, one entry per station, in response order.
                for (int i = 0; i < stationsListBeans.size(); i++) {
                  LatLng latLng = null;
                  StationInfoListBean stationInfoListBean = stationsListBeans.get(i);
                  latLng = AMapPresenter.bd2GdLng(stationInfoListBean
                      .getLatLng().latitude, stationInfoListBean.getLatLng()
                      .longitude, LocationApplication.getContext());

                  BesselBean besselBean = new BesselBean();
                  besselBean.setLat(latLng.latitude);
                  besselBean.setLon(latLng.longitude);
                  besselBean.setShowName(stationInfoListBean.getStationName());
                  list.add(besselBean);

                  List<AreaInfoListBean> areaInfoListBeans = stationsListBeans.get(i)
                      .getAreaInfoList();
                  sitePointLists.add(areaInfoListBeans);
                }
                // The drawer returned by setLine replaces the one from onCreate and is used by the
                // camera callbacks from then on.
                drawBesselLine = besselUtil.setLine(list, aMapPresenter, mMapView.getMap(),
                    besselLIneView, Inter2_7LinInfoActivity.this);
                addRangeMarker();
              } else {
                ILog.p(
                    bean.getMessage() + "type=0 lineId " + lineId + " startStationNum 0");
                ToastHelper.showToast(bean.getMessage());
              }
            } catch (Exception e) {
              // Any exception while parsing or drawing ends in a generic data warning; stations
              // already added stay in list, so the next focus gain redraws them instead of
              // requesting again.
              ToastHelper.showDataWarn();
            }
          }

          @Override
          public void onMyError(VolleyError volleyError) {
            // A network failure leaves list empty, so the next focus gain sends the request again.
            stationsLoading = false;
            ToastHelper.showNetWarn();
          }
        });
  }
  @Override
  protected void HandleTitleBarEvent(TitleBar titleBar, View view) {
    if (titleBar.equals(TitleBar.LEFT)) {
      finish();
    }
  }

  /**
   * Map padding of 20 on each side, returned to the presenter through AmapPaddingCallback.
   */
  @Override public int getPaddingBottom() {
    return 20;
  }

  @Override public int getPaddingLeft() {
    return 20;
  }

  @Override public int getPaddingRight() {
    return 20;
  }

  @Override public int getPaddingTop() {
    return 20;
  }

  @Override
  public boolean needNearCar() {
    return false;
  }

  @Override
  public void changeEndError(int errorCode, String message) {
    ToastHelper.showToast(message);
  }

  @Override
  public void getLocation(LocationBean locationBean) {

  }

  @Override
  public void onMapLoaded() {

  }

  /**
   * Hands the presenter the Bundle received in onCreate.
   */
  @Override
  public Bundle gainBundle() {
    return savedInstanceState;
  }

  /**
   * Recomputes the diagram points from the current map on each camera move so besselLIneView stays
   * aligned; onCameraChangeFinish repeats this for the final position.
   */
  @Override
  public void onCameraChange(CameraPosition cameraPosition) {
    drawBesselLine.gainAllPoint(mMapView.getMap(), besselUtil.getFileDatas(), false, this);
    besselLIneView.fresh(drawBesselLine.getPointzu());
  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    drawBesselLine.gainAllPoint(mMapView.getMap(), besselUtil.getFileDatas(), false, this);
    besselLIneView.fresh(drawBesselLine.getPointzu());
  }

  /**
   * Drops the station list once the activity is destroyed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (list != null) {
      list.clear();
      list = null;
    }
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }
}
