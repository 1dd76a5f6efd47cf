/*
 * Drives the station booking screen, with pick-up and drop-off modes chosen by setUpView and
 * separate cities, stations and coordinates for each mode. Every picker tap first goes through
 * orderPresenter.checkUnFinishOrder with a tag. isHavUnFinishOrder then either shows the unpaid or
 * unfinished-order dialog, or opens the city picker, station list or position picker for that tag.
 * Stations come from a POST request shown in SelectStationDialog, and completed points feed
 * gainCarTypes and aboutCarPresenter.checkRail. When isOk reports true, toNext opens
 * AboutCarActivity with getParams, and reset clears the form.
 */
package com.brisalor.user.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brisalor.user.R;
import com.brisalor.user.activity.home.OrderPresenter;
import com.brisalor.user.activity.intercity.constant.OrderStatusConstant;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.bean.TabStation;
import com.brisalor.user.businesscar.moudle.city.City;
import com.brisalor.user.travel.activity.TravelActivity2_3;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.view.SelectStationDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FeedStationFragment2_1 extends FeedBaseFragment implements AboutCarPresenter.Callback, AboutCarPresenter.RailCallback {


    @BindView(R.id.rl_feed_station_send_from)
    ViewGroup rl_feed_station_send_from;
    @BindView(R.id.send_center)
    ViewGroup send_center;
    @BindView(R.id.pick_up_center)
    ViewGroup pick_up_center;
    @BindView(R.id.rl_module_title)
    View rl_module_title;
    @BindView(R.id.feed_station_sj)
    View feed_station_sj;
    @BindView(R.id.feed_station_jj)
    View feed_station_jj;
    @BindView(R.id.feed_station_line_jj)
    View feed_station_line_jj;
    @BindView(R.id.feed_station_line_sj)
    View feed_station_line_sj;
    @BindView(R.id.ll_feed_station_send)
    ViewGroup ll_feed_station_send;
    @BindView(R.id.rl_feed_station_content_jj)
    ViewGroup rl_feed_station_content_jj;
    @BindView(R.id.tv_choice_station)
    AppCompatTextView tv_pick_up_choice_station;

    @BindView(R.id.rl_feed_station_up)
    View rl_feed_station_up;
    @BindView(R.id.rl_feed_station_from)
    View rl_feed_station_from;
    @BindView(R.id.rl_feed_station_to)
    View rl_feed_station_to;
    @BindView(R.id.tv_feed_station_to)
    AppCompatTextView tv_feed_station_to;

    @BindView(R.id.tv_feed_station_send_from)
    AppCompatTextView tv_feed_station_send_from;
    @BindView(R.id.tv_send_city)
    AppCompatTextView tv_send_city;
    @BindView(R.id.tv_send_to_station)
    AppCompatTextView tv_send_to_station;

    @BindView(R.id.tv_receive_city)
    AppCompatTextView tv_receive_city;

    @BindView(R.id.module_title)
    AppCompatTextView module_title;
    @BindView(R.id.rl_feed_station_send_to)
    ViewGroup rl_feed_station_send_to;
    /**
     * Static, so every getInstance call after the first returns this same fragment object.
     */
    private static FeedStationFragment2_1 feedStationFragment2_1;

    /**
     * false means pick-up mode and true means drop-off mode; setUpView sets it, and most branches
     * below read it to decide which mode's fields to use.
     */
    private boolean isStationSend = false;
    /**
     * Holds the first station of the latest non-empty list, set before the user has picked
     * anything in the dialog.
     */
    protected TabStation tabStation;

    private City pickUpCity;

    private City sendCity;


    /**
     * 接站的目的地
     */
    private LatLng pickUpEndLatLng;

    /**
     * 存储接站点
     */
    private LatLng pickStationLatLng;

    /**
     * 送站的车站
     */
    private LatLng sendStationLatLng;

    @Override
    protected int getFeedLayoutId() {
        return R.layout.fragment_feed_station_2_1;
    }

    /**
     * Creates the fragment on the first call only; later calls, including those from
     * FeedStationActivity.getFragment, reuse it.
     */
    public static FeedStationFragment2_1 getInstance() {
        if (null == feedStationFragment2_1) {
            feedStationFragment2_1 = new FeedStationFragment2_1();
        }

        return feedStationFragment2_1;
    }


    /**
     * The two tab handlers switch mode: feed_station_jj selects pick-up (false) and
     * feed_station_sj selects drop-off (true).
     */
    @OnClick(R.id.feed_station_jj)
    void jiJian() {
        setUpView(false);
    }

    @OnClick(R.id.feed_station_sj)
    void siJian() {
        setUpView(true);
    }


    /**
     * Each picker tap below only sends its tag to checkUnFinishOrder. The picker itself opens
     * later in isHavUnFinishOrder, and only when no unpaid or unfinished order exists.
     */
    @OnClick(R.id.tv_feed_station_to)
    void feedStationTo() {
        orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_SELECT_POS);
    }


    /**
     * 送时用的出发地
     */
    @OnClick(R.id.tv_feed_station_send_from)
    void send_from() {
        orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_SELECT_POS);
    }

    @OnClick(R.id.tv_choice_station)
    void choice_station() {
        orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN);
    }

    @OnClick(R.id.tv_send_to_station)
    void send_to_station() {
        orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_PLAN);
    }

    @OnClick(R.id.ll_station_to_city)
    void to_city() {
        orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_CITY);
    }


    @OnClick(R.id.module_iv_back)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.ll_station_send_city)
    void send_city() {
        orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_CITY);
    }


    @Override
    protected void initView(View v) {
        module_title.setText("欢迎使用接送站");
    }


    /**
     * These tags round-trip through checkUnFinishOrder back into isHavUnFinishOrder, which
     * compares them with equals, so each value must stay distinct.
     */
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_CITY = "UN_FINISH_TAG_PICK_UP_CHOICE_CITY";
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_PLAN = "UN_FINISH_TAG_PICK_UP_CHOICE_PLAN";
    private final String UN_FINISH_TAG_PICK_UP_SELECT_POS = "UN_FINISH_TAG_PICK_UP_SELECT_POS";
    private final String UN_FINISH_TAG_SEND_SELECT_POS = "UN_FINISH_TAG_SEND_SELECT_POS";
    private final String UN_FINISH_TAG_SEND_CHOICE_CITY = "UN_FINISH_TAG_SEND_CHOICE_CITY";
    private final String UN_FINISH_TAG_SEND_CHOICE_PLAN = "UN_FINISH_TAG_SEND_CHOICE_PLAN";


    /**
     * Unpaid or unfinished orders show a dialog and stop; otherwise the tag decides which picker
     * opens, with the request codes the base class handles on result.
     */
    @Override
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> isHave, String tag) {
        if (isHave == OrderPresenter.Order.unPay) {
            orderPresenter.setDialogUserDifine(new WeakReference<>(getActivity()));
        } else if (isHave == OrderPresenter.Order.unFinish) {
            orderPresenter.setDialogUnfinish(new WeakReference<>(getActivity()));
        } else {
            if (tag.equals(UN_FINISH_TAG_SEND_CHOICE_CITY)) {
                choiceCity(REQUEST_SEND_CITY, sendCity);
            } else if (tag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_CITY)) {
                choiceCity(REQUEST_PICK_CITY, pickUpCity);
            } else if (tag.equals(UN_FINISH_TAG_SEND_CHOICE_PLAN) || tag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN)) {
                City city = isStationSend ? sendCity : pickUpCity;
                // The active mode's city is still null before getLocation runs or after reset, so
                // there is nothing to look up yet.
                if (city == null) return;
                getStation(city.getCityName());
            } else if (tag.equals(UN_FINISH_TAG_PICK_UP_SELECT_POS) || tag.equals(UN_FINISH_TAG_SEND_SELECT_POS)) {
                if (tag.equals(UN_FINISH_TAG_PICK_UP_SELECT_POS)) {

                    // A pick-up destination can only be chosen once a station is set, judged by
                    // the trimmed station label being empty or not.
                    if (TextUtils.isEmpty(AppUtils.getTextTrim(tv_pick_up_choice_station))) {
                        ToastHelper.showToast("请选择火车站");
                        return;
                    }

                    choicePos(REQUEST_CODE_PICK_TO, 1);
                } else {
                    choicePos(REQUEST_CODE_FROM_SEND, 0);
                }
            }
        }
    }


    /**
     * Starts AboutCarActivity with the pick-up flags, the station type and getParams, then calls
     * reset, so the form is cleared as soon as the next screen launches.
     */
    public void toNext() {
        Intent intent = new Intent(getActivity(), AboutCarActivity.class);
        intent.putExtra("pick-up", true);
        intent.putExtra("pick-up-params", getParams());
        intent.putExtra("feed-up-type", "station");
        intent.putExtra("type", OrderStatusConstant.Type.feed_station);
        startActivity(intent);
        reset();
    }

    /**
     * Builds the order map for the current mode: pick-up sends order_type2 3 from the chosen
     * station to the chosen destination, and drop-off sends 4 from the send-from point to the
     * chosen station.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gaodeCity", startCityCode);
        // Pick-up needs pickStationLatLng and pickUpEndLatLng already set by the station dialog
        // and gainPickToPos; drop-off needs sendFromLatlng and sendStationLatLng.
        if (!isStationSend) {
            params.put("order_type2", "3");
            //上车点
            Gps gps = AMapPresenter.gd2BdLng(pickStationLatLng.latitude, pickStationLatLng.longitude);
            params.put("start_poinit_location_lat", String.valueOf(gps.getWgLat()));
            params.put("start_poinit_location_lon", String.valueOf(gps.getWgLon()));
            //下车点
            Gps gps1 = AMapPresenter.gd2BdLng(pickUpEndLatLng.latitude, pickUpEndLatLng.longitude);
            params.put("end_point_location_lat", String.valueOf(gps1.getWgLat()));
            params.put("end_point_location_lon", String.valueOf(gps1.getWgLon()));

            // Place names are read from the labels as displayed, so they carry whatever the
            // pickers last wrote there.
            params.put("start_poinit", tv_pick_up_choice_station.getText().toString());
            params.put("end_point", tv_feed_station_to.getText().toString());

            params.put("nationName", String.valueOf(tv_receive_city.getText()));


        } else {

            params.put("order_type2", "4");
            Gps gps = AMapPresenter.gd2BdLng(sendFromLatlng.latitude, sendFromLatlng.longitude);
            params.put("start_poinit_location_lat", String.valueOf(gps.getWgLat()));
            params.put("start_poinit_location_lon", String.valueOf(gps.getWgLon()));
            //下车点
            Gps gps1 = AMapPresenter.gd2BdLng(sendStationLatLng.latitude, sendStationLatLng.longitude);
            params.put("end_point_location_lat", String.valueOf(gps1.getWgLat()));
            params.put("end_point_location_lon", String.valueOf(gps1.getWgLon()));

            params.put("start_poinit", tv_feed_station_send_from.getText().toString());
            params.put("end_point", tv_send_to_station.getText().toString());

            params.put("nationName", String.valueOf(tv_send_city.getText()));

        }

        // Sends the active mode's city name, so that city must be non-null when params are built.
        params.put("station", (isStationSend ? sendCity : pickUpCity).getCityName());
        params.put("deviceCode", LocationApplication.getInstance().gainDeviceId());
        return params;
    }


    /**
     * Posts the city name. On errorCode 0, data.tabStations is read as a JSON string and parsed by
     * Gson into a TabStation list for setSelectStation; any other code passes null and shows the
     * not-opened message.
     */
    private void getStation(String city) {
        HashMap<String, String> params = new HashMap<>();
        params.put("city", city);
        VolleyRequestUtil.AddRequestPost(getContext(), "https://userapi.ridehail.example/rest/api/travel/mobile/findStationByCity", "", params, new VolleyListenerInterface(getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    int code = result.getInt("errorCode");
                    //根据城市获取当前开通的场站和坐标
                    if (code == 0) {
                        //开通
                        JSONObject data = result.getJSONObject("data");
                        String stationsStr = data.getString("tabStations");
                        Gson gson = new Gson();
                        List<TabStation> tabStations = gson.fromJson(stationsStr, new TypeToken<List<TabStation>>() {
                        }.getType());
                        setSelectStation(tabStations);
                    } else {
                        setSelectStation(null);
                        ToastHelper.showToast("该城市暂未开通此服务");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showToast("该城市暂未开通此服务");
            }


        });
    }

    private SelectStationDialog selectStationDialog;

    /**
     * A non-empty list builds a new dialog each time. Its ok listener reads the chosen TabStation
     * from the clicked view's tag.
     */
    private void setSelectStation(List<TabStation> stations) {
        if (null != stations && stations.size() > 0) {
            tabStation = stations.get(0);
            if (null != getActivity()) {
                selectStationDialog = new SelectStationDialog(getActivity(), stations).build();
                selectStationDialog.ok(view -> {
                    TabStation tabStation = (TabStation) view.getTag();
                    if (tabStation != null) {
                        if (isStationSend) { //送站
                            // getLocation() holds longitude at index 0 and latitude at index 1,
                            // hence the swapped order: for example {116.4, 39.9} becomes latitude
                            // 39.9, longitude 116.4.
                            sendStationLatLng = new LatLng(tabStation.getLocation()[1], tabStation.getLocation()[0]);
                            tv_send_to_station.setText(tabStation.getName());
                            // Drop-off has both points once a station is chosen, so the route
                            // check starts here; pick-up waits for its destination in
                            // gainPickToPos.
                            gainCarTypes();
                        } else {     //接站
                            pickStationLatLng = new LatLng(tabStation.getLocation()[1], tabStation.getLocation()[0]);
                            // The station's nation code replaces startCityCode, which getParams
                            // later sends under gaodeCity.
                            startCityCode = tabStation.getNationCode();
                            tv_pick_up_choice_station.setText(tabStation.getName());
                            isChangePlace = true;
                        }
                    }

                });
            }

            // Runs only while attached, using the dialog built above.
            if (null != getActivity() && !getActivity().isFinishing()) {
                selectStationDialog.resetList(stations);
                selectStationDialog.show();
            }
        } else {
            ToastHelper.showToast("该城市暂未开通此服务");
        }

    }

    /**
     * Shows only the active mode's panel, tab selection and underline. The last step sets the
     * title bar's top margin to the status bar height.
     */
    @Override
    protected void setUpView(boolean isSend) {
        this.isStationSend = isSend;

        pick_up_center.setVisibility(isSend ? View.GONE : View.VISIBLE);
        send_center.setVisibility(isSend ? View.VISIBLE : View.GONE);

        feed_station_jj.setSelected(!isSend);
        feed_station_sj.setSelected(isSend);

        feed_station_line_jj.setVisibility(isStationSend ? View.GONE : View.VISIBLE);
        feed_station_line_sj.setVisibility(isStationSend ? View.VISIBLE : View.GONE);

        ll_feed_station_send.setVisibility(isStationSend ? View.VISIBLE : View.GONE);

        rl_feed_station_content_jj.setVisibility(isStationSend ? View.GONE : View.VISIBLE);
        AppUtils.setTextMarquee(tv_pick_up_choice_station);

        ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) rl_module_title.getLayoutParams();
        llp.topMargin = AppUtils.getStatusBarHeight();
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.FEED_STATION;
    }


    /**
     * Does nothing while the fragment is not visible. Otherwise the address becomes the drop-off
     * start label, and each mode gets its own new City holding the inherited city's name and code,
     * so changing one mode's city leaves the other alone.
     */
    @Override
    protected void getLocation(String address) {
        if (!isVisible()) return;
        ILog.p("FeedStation getLocation " + address);


        this.locationAddress = address;

        tv_feed_station_send_from.setText(address);

        sendCity = new City();

        sendCity.setCityName(city.getCityName());
        sendCity.setCityCode(city.getCityCode());
        tv_send_city.setText(sendCity.getCityName());

        pickUpCity = new City();
        pickUpCity.setCityName(city.getCityName());
        pickUpCity.setCityCode(city.getCityCode());
        tv_receive_city.setText(pickUpCity.getCityName());
    }


    @Override
    protected void gainPickToPos(LatLng latLng, String toPosStr) {
        isChangePlace = true;
        pickUpEndLatLng = latLng;
        tv_feed_station_to.setText(toPosStr);
        gainCarTypes();
    }

    private String locationAddress;

    @Override
    protected void gainFromSendPos(LatLng fromSendLatLng, String toPosStr) {
        isChangePlace = true;
        sendFromLatlng = fromSendLatLng;
        tv_feed_station_send_from.setText(toPosStr);
    }

    @Override
    protected void gainSendCity(City city) {
        isChangePlace = true;
        sendCity = city;
        cityEqual(tv_send_city, city.getCityName(), tv_send_to_station);
    }


    @Override
    protected AboutCarPresenter.Callback gainAboutCarCallback() {
        return this;
    }


    /**
     * Passes the active mode's city label, start and end coordinates and the current time to
     * checkRail, with this as the rail callback. All four coordinates for that mode must already
     * be set.
     */
    public void gainCarTypes() {

        if (!isStationSend) {
            aboutCarPresenter.checkRail(
                    "station",
                    String.valueOf(tv_receive_city.getText()),

                    //上车点的坐标
                    pickStationLatLng.latitude,
                    pickStationLatLng.longitude,

                    //下车点的坐标
                    pickUpEndLatLng.latitude,
                    pickUpEndLatLng.longitude,
                    System.currentTimeMillis(), this);
        } else {

            aboutCarPresenter.checkRail(
                    "station",
                    String.valueOf(tv_send_city.getText()),

                    //上车点的坐标
                    sendFromLatlng.latitude,
                    sendFromLatlng.longitude,

                    //下车点的坐标
                    sendStationLatLng.latitude,
                    sendStationLatLng.longitude,
                    System.currentTimeMillis(), this);

        }

    }

    @Override
    public void getCarTypes(List<CarType> carTypes, String s, CxRouteInfo routeInfo) {

    }

    @Override
    protected void gainPickUpCity(City city) {
        isChangePlace = true;
        pickUpCity = city;
        cityEqual(tv_receive_city, city.getCityName(), tv_pick_up_choice_station);
    }

    /**
     * 判断下车点的城市和之前显示的城市是否是同一个，如果不是则清除已选择的场站,反之则不操作
     *
     * @param cityTextView     选择城市的View 用于获取之前显示的城市
     * @param newCityName      选择出来的新的地点
     * @param stationTextView4 需要清除的场站的View
     */
    private void cityEqual(AppCompatTextView cityTextView, String newCityName, AppCompatTextView stationTextView4) {
        // Example: old label A and new name A keeps the station, A then B clears it, and an empty
        // old label never clears it.
        String oldCityName = String.valueOf(cityTextView.getText());
        if (!TextUtils.isEmpty(oldCityName) && !oldCityName.equals(newCityName)) {
            stationTextView4.setText("");
        }
        cityTextView.setText(newCityName);
    }

    @Override
    public void toTravelPage(String orderId) {
        Intent travelIntent = new Intent(getActivity(), TravelActivity2_3.class);
        travelIntent.putExtra("orderId", orderId);
        getActivity().startActivity(travelIntent);
    }


    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> isOver, String tag) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reset();
        pickUpCity = null;
        sendCity = null;
    }

    @Override
    public void noUnFinishOrder() {
        rl_feed_station_up.setVisibility(View.VISIBLE);
        unFinishOrderId = "";
        unFinishOrderStatus = 0;
        unFinishOrderType = 0;
    }

    @Override
    public void hasUnFinishOrder(String orderId, int orderStatus, int redirectType) {
        unFinishOrderId = orderId;
        unFinishOrderStatus = orderStatus;
        unFinishOrderType = redirectType;
        rl_feed_station_up.setVisibility(View.VISIBLE);
    }

    /**
     * Nulls both cities, so plan taps return early until getLocation fills them again. It also
     * clears the destination and station labels; the send-from label is not cleared here.
     */
    private void reset() {
        pickUpCity = null;
        sendCity = null;
        isChangePlace = false;
        tv_feed_station_to.setText("");
        tv_pick_up_choice_station.setText("");
        tv_send_to_station.setText("");
        getLocate(LocationApplication.getInstance().getAMapLocation());
    }

    @Override
    public void isOk(boolean ok) {
        if (ok) toNext();
        else reset();
    }
}
