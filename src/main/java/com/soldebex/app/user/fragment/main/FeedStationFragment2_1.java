/*
 * Runs the station pick-up and drop-off booking screen, with two modes switched by setUpView:
 * pick-up from a station to an address, or drop-off from an address to a station. City, station
 * and address clicks first call orderPresenter.checkUnFinishOrder with a tag, and the
 * isHavUnFinishOrder callback uses that tag to resume the action. Picked cities and positions
 * return through the gain* overrides, which store coordinates and call gainCarTypes to run
 * aboutCarPresenter.checkRail. isOk(true) then builds the order in getParams, opens
 * ConfirmOrderActivity and resets the form. The inherited isChangePlace flag, once the user picks
 * something, stops later location fixes from overwriting the start point.
 */
package com.soldebex.app.user.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.ConfirmOrderActivity;
import com.soldebex.app.user.activity.home.OrderPresenter;
import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.activity.intercity.constant.OrderStatusConstant;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.TabStation;
import com.soldebex.app.user.businesscar.moudle.city.City;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.bean.RequestCityStationBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.SelectStationDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class FeedStationFragment2_1 extends FeedBaseFragment implements AboutCarPresenter.Callback, AboutCarPresenter.RailCallback {
     private FeedStationFragment2_1 feedStationFragment2_1;

    @Override
    public void getCarTypes(List<CarType> carTypes, String stationName, CxRouteInfo cxRouteInfo) {

    }

    /**
     * Stores the location that initView passes to getLocate, so it has to be set before the view
     * is built; if it is not set, getLocate only creates an empty city.
     */
    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    /**
     * Returns a new fragment on each call, with no arguments; the location comes later through
     * setLocationBean.
     */
    public static FeedStationFragment2_1 getInstance(){
        return new FeedStationFragment2_1();
    }
    @BindView(R.id.tv_send_to_station)
    AppCompatTextView tv_send_to_station;
    @BindView(R.id.tv_send_city)
    AppCompatTextView tv_send_city;
    @BindView(R.id.tv_receive_city)
    AppCompatTextView tv_receive_city;
    @BindView(R.id.rl_feed_station_up)
    View rl_feed_station_up;
    @BindView(R.id.tv_feed_station_to)
    AppCompatTextView tv_feed_station_to;
    @BindView(R.id.tv_feed_station_send_from)
    AppCompatTextView tv_feed_station_send_from;
    @BindView(R.id.rl_feed_station_to)
    View rl_feed_station_to;
    @BindView(R.id.rl_feed_station_from)
    View rl_feed_station_from;
    @BindView(R.id.tv_choice_station)
    AppCompatTextView tv_pick_up_choice_station;
    @BindView(R.id.pick_up_center)
    ViewGroup pick_up_center;
    @BindView(R.id.rl_feed_station_send_from)
    ViewGroup rl_feed_station_send_from;
    @BindView(R.id.rl_feed_station_send_to)
    ViewGroup rl_feed_station_send_to;
    @BindView(R.id.send_center)
    ViewGroup send_center;
    @BindView(R.id.rl_feed_station_content_jj)
    ViewGroup rl_feed_station_content_jj;

    @BindView(R.id.feed_station_jj)
    View feed_station_jj;
    @BindView(R.id.feed_station_sj)
    View feed_station_sj;
    @BindView(R.id.feed_station_line_sj)
    View feed_station_line_sj;
    @BindView(R.id.ll_feed_station_send)
    ViewGroup ll_feed_station_send;
    @BindView(R.id.feed_station_line_jj)
    View feed_station_line_jj;

    @BindView(R.id.module_title)
    AppCompatTextView module_title;
    @BindView(R.id.rl_module_title)
    View rl_module_title;

    /**
     * False means pick-up from a station and true means drop-off at a station; getParams,
     * gainCarTypes and the station lookup all choose their coordinates and city by this flag.
     */
    private boolean isStationSend = false;
    /**
     * Pick-up destination, set by gainPickToPos and read by gainCarTypes and getParams.
     */
    private LatLng pickUpEndLatLng;
    private City pickUpCity;
    private City sendCity;
    /**
     * Filled from the chosen station's location array, where index 1 is used as latitude and index
     * 0 as longitude.
     */
    private LatLng sendStationLatLng;
    private LatLng pickStationLatLng;
    private SelectStationDialog selectStationDialog;
    private LocationBean locationBean;

    /**
     * Holds the first station of the most recent non-empty station list.
     */
    protected TabStation tabStation;

    /**
     * Each tag passes through checkUnFinishOrder and comes back in isHavUnFinishOrder, so the
     * action the user clicked can resume once no blocking order is found.
     */
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_CITY="UN_FINISH_TAG_PICK_UP_CHOICE_CITY";
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_PLAN="UN_FINISH_TAG_PICK_UP_CHOICE_PLAN";
    private final String UN_FINISH_TAG_PICK_UP_SELECT_POS="UN_FINISH_TAG_PICK_UP_SELECT_POS";
    private final String UN_FINISH_TAG_SEND_SELECT_POS="UN_FINISH_TAG_SEND_SELECT_POS";
    private final String UN_FINISH_TAG_SEND_CHOICE_CITY="UN_FINISH_TAG_SEND_CHOICE_CITY";
    private final String UN_FINISH_TAG_SEND_CHOICE_PLAN="UN_FINISH_TAG_SEND_CHOICE_PLAN";

    @Override
    protected void initView(View view) {
        module_title.setText("欢迎使用接送站");
        // Uses the bean from setLocationBean; when it is null, this call only makes sure the city
        // field exists.
        getLocate(locationBean);
        initEvent();
    }

    @Override
    protected void setUpView(boolean isStation) {
        this.isStationSend= isStation;
        pick_up_center.setVisibility(!this.isStationSend?View.VISIBLE:View.GONE);
        send_center.setVisibility(this.isStationSend?View.VISIBLE:View.GONE);
        feed_station_line_jj.setVisibility(this.isStationSend?View.GONE:View.VISIBLE);
        rl_feed_station_content_jj.setVisibility(this.isStationSend?View.GONE:View.VISIBLE);
        feed_station_jj.setSelected(!isStation);
        feed_station_sj.setSelected(isStation);
        feed_station_line_sj.setVisibility(this.isStationSend?View.VISIBLE:View.GONE);
        ll_feed_station_send.setVisibility(this.isStationSend?View.VISIBLE:View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rl_module_title
                .getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight();
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.FEED_STATION;
    }

    @Override
    protected int getFeedLayoutId() {
        return R.layout.fragment_feed_station_2_1;
    }

    @Override
    protected AboutCarPresenter.Callback gainAboutCarCallback() {
        return this;
    }

    /**
     * The city is created even when the bean is null, so getLocation always has a non-null source
     * to copy. While isChangePlace is false, each fix replaces the start point, start city code
     * and address text; after a user choice it only updates the city name and code.
     */
    public void getLocate(LocationBean locationBean) {
        ILog.p(this+" getLocate "+locationBean+" "+isChangePlace);
        if(city==null){
            city = new City();
        }
        if (locationBean==null)return;
        city.setCityName(locationBean.getCity());
        city.setCityCode(locationBean.getCityCode());
        if (!isChangePlace) {
            sendFromLatlng = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());
            startCityCode = locationBean.getCityCode();
            getLocation(locationBean.address);
        }
    }

    /**
     * Gives sendCity and pickUpCity their own City objects copied from city, so a later
     * gainSendCity or gainPickUpCity replaces one without touching the other.
     */
    @Override
    protected void getLocation(String address) {
        ILog.p("FeedStation getLocation " + address);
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
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> orderType, String unFinishTag) {
        //检测未完成订单如果是未支付的弹出提示框
        if (orderType == OrderPresenter.Order.unPay) {
            orderPresenter.setDialogUserDifine(getActivity());
            //检测未完成订单如果是未完成订单弹出提示框
        } else if (orderType == OrderPresenter.Order.unFinish) {
            orderPresenter.setDialogUnfinish(getActivity());
        } else {
            // The tag names the action the user started before the unfinished-order check. The
            // request codes are the ones FeedBaseFragment.onActivityResult routes to
            // gainFromSendPos, gainPickToPos, gainSendCity and gainPickUpCity.
            if (unFinishTag.equals(UN_FINISH_TAG_SEND_CHOICE_CITY)) {
                choiceCity(REQUEST_SEND_CITY, sendCity);
            }else if ((unFinishTag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_CITY))) {
                choiceCity(REQUEST_PICK_CITY, pickUpCity);
            }else if ((unFinishTag.equals(UN_FINISH_TAG_SEND_CHOICE_PLAN)) || (unFinishTag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN))) {
                // Both plan tags load the station list for the city of the current mode and do not
                // depend on which tag was used.
                getStation(isStationSend?sendCity.getCityName():pickUpCity.getCityName());
            }else if ((unFinishTag.equals(UN_FINISH_TAG_PICK_UP_SELECT_POS)) || (unFinishTag.equals(UN_FINISH_TAG_SEND_SELECT_POS))) {
                if (unFinishTag.equals(UN_FINISH_TAG_PICK_UP_SELECT_POS)) {
                    // A pick-up destination can only be chosen after a station, because
                    // gainPickToPos then calls gainCarTypes, which reads pickStationLatLng.
                    String string=AppUtils.getTextTrim(tv_pick_up_choice_station);
                    if(TextUtils.isEmpty(string))
                    {
                        ToastHelper.showToast("请选择火车站");
                        return;
                    }
                    choicePos(REQUEST_CODE_PICK_TO, 1);
                }else{
                    choicePos(REQUEST_CODE_FROM_SEND, 0);
                }
            }
        }
    }

    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> orderType, String unFinishTag) {}

    /**
     * getParams must run before reset, because it reads the station and destination texts that
     * reset clears.
     */
    public void toNext() {
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("pick-up",true);
        intent.putExtra("pick-up-params",getParams());
        intent.putExtra("feed-up-type","station");
        intent.putExtra("type",OrderStatusConstant.Type.feed_station);
        startActivity(intent);
        reset();
    }

    /**
     * Order type "3" is pick-up, from the station in pickStationLatLng to pickUpEndLatLng, and "4"
     * is drop-off, from sendFromLatlng to sendStationLatLng. The active mode's LatLngs must
     * already be set. Each point goes through CoordUtil.gd2BdLng, and its getWgLat and getWgLon
     * values are stored as strings.
     */
    private RequestCreateOrderBean getParams() {
        RequestCreateOrderBean requestCreateOrderBean = new RequestCreateOrderBean(true);
        requestCreateOrderBean.setGaodeCity(startCityCode);
        if(!isStationSend){
            requestCreateOrderBean.setOrder_type2("3");
            Gps gdToBd99 = CoordUtil.gd2BdLng(pickStationLatLng.latitude, pickStationLatLng.longitude);
            requestCreateOrderBean.setStart_poinit_location_lat(String.valueOf(gdToBd99.getWgLat()));
            requestCreateOrderBean.setStart_poinit_location_lon(String.valueOf(gdToBd99.getWgLon()));
            requestCreateOrderBean.setStart_poinit_poiid(tempStartPoiId);
            Gps endGPS = CoordUtil.gd2BdLng(pickUpEndLatLng.latitude, pickUpEndLatLng.longitude);
            requestCreateOrderBean.setEnd_point_location_lat(String.valueOf(endGPS.getWgLat()));
            requestCreateOrderBean.setEnd_point_location_lon(String.valueOf(endGPS.getWgLon()));
            requestCreateOrderBean.setEnd_point_poiid(tempEndPoiId);
            requestCreateOrderBean.setStart_poinit(tv_pick_up_choice_station.getText().toString());
            requestCreateOrderBean.setEnd_point(tv_feed_station_to.getText().toString());
            requestCreateOrderBean.setNationName(String.valueOf(tv_receive_city.getText()));
        }else{
            requestCreateOrderBean.setOrder_type2("4");
            Gps gdToBd99 = CoordUtil.gd2BdLng(sendFromLatlng.latitude, sendFromLatlng.longitude);
            requestCreateOrderBean.setStart_poinit_location_lat(String.valueOf(gdToBd99.getWgLat()));
            requestCreateOrderBean.setStart_poinit_location_lon(String.valueOf(gdToBd99.getWgLon()));
            requestCreateOrderBean.setStart_poinit_poiid(tempStartPoiId);
            Gps endGPS = CoordUtil.gd2BdLng(sendStationLatLng.latitude, sendStationLatLng.longitude);
            requestCreateOrderBean.setEnd_point_location_lat(String.valueOf(endGPS.getWgLat()));
            requestCreateOrderBean.setEnd_point_location_lon(String.valueOf(endGPS.getWgLon()));
            requestCreateOrderBean.setEnd_point_poiid(tempEndPoiId);
            requestCreateOrderBean.setStart_poinit(tv_feed_station_send_from.getText().toString());
            requestCreateOrderBean.setEnd_point(tv_send_to_station.getText().toString());
            requestCreateOrderBean.setNationName(String.valueOf(tv_send_city.getText()));
        }
        // The station field takes the city name of the active mode, not the station name.
        requestCreateOrderBean.setStation(isStationSend?sendCity.getCityName():pickUpCity.getCityName());
        requestCreateOrderBean.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());
        return requestCreateOrderBean;
    }


    /**
     * Posts the city name and passes the station list to setSelectStation when errorCode is 0; a
     * network failure only shows the not-available toast and opens no dialog.
     */
    private void getStation(String cityName) {
        EasyHttp.post(this)
                .api(new RequestCityStationBean(cityName))
                .request(new OnHttpListener<ResponseBaseData<RequestCityStationBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCityStationBean.DataBean> data) {
                        if (data.getErrorCode() == 0) {
                            setSelectStation(data.getData().getTabStations());
                        } else {
                            setSelectStation(null);
                            ToastHelper.showToast("该城市暂未开通此服务");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showToast("该城市暂未开通此服务");
                    }
                });
    }

    /**
     * A null or empty list shows the not-available toast and returns, so the dialog is not shown.
     */
    private void setSelectStation(List<TabStation> tabStations) {
        if (tabStations == null || tabStations.size() <= 0) {
            ToastHelper.showToast("该城市暂未开通此服务");
            return;
        }
        this.tabStation = tabStations.get(0);
        if (getActivity() != null) {
            // The dialog is rebuilt each time while the fragment has an activity, and its OK
            // listener reads the chosen TabStation from the clicked view's tag.
            selectStationDialog = new SelectStationDialog(getActivity(), tabStations).build();
            selectStationDialog.ok(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabStation tabStation = (TabStation) v.getTag();
                    if (tabStation != null) {
                        // In drop-off mode the start point already exists, so choosing the station
                        // is enough to request car types right away.
                        if(isStationSend){
                            sendStationLatLng = new LatLng(tabStation.getLocation()[1],tabStation.getLocation()[0]);
                            tv_send_to_station.setText(tabStation.getName());
                            gainCarTypes();
                        }else{
                            // In pick-up mode the station becomes the start, and its nation code
                            // becomes the order's city code; car types wait until gainPickToPos
                            // supplies the destination.
                            pickStationLatLng = new LatLng(tabStation.getLocation()[1],tabStation.getLocation()[0]);
                            startCityCode = tabStation.getNationCode();
                            tv_pick_up_choice_station.setText(tabStation.getName());
                            isChangePlace=true;
                        }
                    }
                }
            });
        }
        // The dialog gets the list again and is shown only while the activity is not finishing.
        selectStationDialog.resetList(tabStations);
        if (!getActivity().isFinishing()) {
            selectStationDialog.show();
        }
    }


    @OnClick({R.id.ll_station_send_city, R.id.ll_station_to_city, R.id.tv_choice_station, R.id.tv_send_to_station,
            R.id.tv_feed_station_send_from, R.id.tv_feed_station_to, R.id.feed_station_jj, R.id.feed_station_sj,
            R.id.module_iv_back})
    void clickView(View view) {
        // Clicks on city, station or address go through the unfinished-order check first; tab
        // switches and back act at once.
        switch (view.getId()) {
            case R.id.tv_choice_station:
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN);
                break;
            case R.id.tv_feed_station_to:
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_SELECT_POS);
                break;
            case R.id.tv_feed_station_send_from:
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_SELECT_POS);
                break;
            case R.id.ll_station_to_city:
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_CITY);
                break;
            case R.id.ll_station_send_city:
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_CITY);
                break;
            case R.id.tv_send_to_station:
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_PLAN);
                break;
            case R.id.feed_station_jj:
                setUpView(false);
                break;
            case R.id.feed_station_sj:
                setUpView(true);
                break;
            case R.id.module_iv_back:
                getActivity().finish();
                break;

        }
    }

    /**
     * Sets isChangePlace so a later location fix keeps the user's start point, stores the
     * destination and its POI id, then requests car types using the station already chosen.
     */
    @Override
    protected void gainPickToPos(LatLng endLatLng, String address,String tempEndPoiId) {
        isChangePlace=true;
        pickUpEndLatLng = endLatLng;
        tv_feed_station_to.setText(address);
        this.tempEndPoiId=tempEndPoiId;
        gainCarTypes();
    }

    /**
     * Only stores the drop-off start point; car types are requested once a station is picked in
     * setSelectStation.
     */
    @Override
    protected void gainFromSendPos(LatLng startLatLng, String address,String tempStartPoiId) {
        isChangePlace=true;
        sendFromLatlng = startLatLng;
        tv_feed_station_send_from.setText(address);
        this.tempStartPoiId=tempStartPoiId;
    }

    /**
     * cityEqual clears the chosen station when the city name changes.
     */
    @Override
    protected void gainSendCity(City city) {
        isChangePlace=true;
        sendCity = city;
        cityEqual(tv_send_city,city.getCityName(),tv_send_to_station);
    }

    /**
     * Sends the "station" type, the active mode's city text, start and end coordinates and the
     * current time in milliseconds, with this fragment as the rail callback. Both LatLngs of the
     * active mode must be set.
     */
    public void gainCarTypes() {
        if(!isStationSend){
            aboutCarPresenter.checkRail("station", String.valueOf(tv_receive_city.getText()), pickStationLatLng.latitude, pickStationLatLng.longitude,
                    pickUpEndLatLng.latitude, pickUpEndLatLng.longitude, System.currentTimeMillis(), this);
        }else{
            aboutCarPresenter.checkRail("station", String.valueOf(tv_send_city.getText()), sendFromLatlng.latitude, sendFromLatlng.longitude,
                    sendStationLatLng.latitude, sendStationLatLng.longitude, System.currentTimeMillis(), this);
        }
    }

    @Override
    protected void gainPickUpCity(City city) {
        isChangePlace=true;
        pickUpCity = city;
        cityEqual(tv_receive_city,city.getCityName(),tv_pick_up_choice_station);
    }

    /**
     * For example, an old city "A" and a new city "B" clear the station text; an empty old text or
     * the same name keeps it. The city text is updated in every case.
     */
    private void cityEqual(AppCompatTextView tv_city,String cityName,AppCompatTextView tvStation) {
        String oldCity=String.valueOf(tv_city.getText());
        if(!TextUtils.isEmpty(oldCity)&&!oldCity.equals(cityName))tvStation.setText("");
        tv_city.setText(cityName);
    }


    @Override
    public void toTravelPage(String orderId) {
        Intent intent=new Intent(getActivity(), TravelActivity2_3.class);
        intent.putExtra("orderId",orderId);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears isChangePlace along with the texts, so the next created view takes its start
        // point from the location again.
        reset();
    }

    /**
     * Clears the stored unfinished-order fields; both this and hasUnFinishOrder show
     * rl_feed_station_up.
     */
    @Override
    public void noUnFinishOrder() {
        rl_feed_station_up.setVisibility(View.VISIBLE);
        unFinishOrderId = "";
        unFinishOrderStatus = 0;
        unFinishOrderType = 0;
    }

    @Override
    public void hasUnFinishOrder(String id, int status,int type) {
        unFinishOrderId = id;
        unFinishOrderStatus = status;
        unFinishOrderType = type;
        rl_feed_station_up.setVisibility(View.VISIBLE);
    }

    private void reset() {
        isChangePlace=false;
        tv_feed_station_to.setText("");
        tv_pick_up_choice_station.setText("");
        tv_send_to_station.setText("");
    }

    @Override
    public void isOk(boolean isOk) {
        if(isOk) toNext();
        else reset();
    }

    /**
     * Start and end POI ids default to empty strings; gainFromSendPos sets the start id and
     * gainPickToPos the end id, and getParams sends both in either mode.
     */
    private String tempStartPoiId="",tempEndPoiId="";

    private void initEvent() {
        // The observer is bound to this fragment's lifecycle; each "MAIN_ORDER_CANCEL_OR_CLOSE"
        // message clears the presenter's check wrapper when a presenter exists.
        LiveEventBus
                .get("MAIN_ORDER_CANCEL_OR_CLOSE", String.class)
                .observe(this, message -> {
                    if(orderPresenter!=null)orderPresenter.setCheckOrderWraper(null);
                });
    }


}
