/*
 * Drives the airport pick-up and drop-off booking screen. One flag picks the direction, and for
 * that direction the fragment gathers a city, a flight from ChoiceAirPortView and an address. Most
 * taps first go to orderPresenter.checkUnFinishOrder with a tag string. The answer returns in
 * isHavUnFinishOrder, which either shows an unpaid or unfinished order dialog or runs the step the
 * tag names. A chosen flight plus a known address leads to gainCarTypes, which sends the route to
 * aboutCarPresenter.checkRail. isOk then opens ConfirmOrderActivity with the request built by
 * getParams, or clears the form.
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
import com.soldebex.app.user.activity.intercity.view.ChoiceAirPortView;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.bean.TabAirport;
import com.soldebex.app.user.businesscar.moudle.city.City;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 机场接送机 fragment
 */
public class FeedAirFragment2_1 extends FeedBaseFragment implements FeedAirPresenter.FeedAirApi, ChoiceAirPortView.Callback
        , AboutCarPresenter.RailCallback, AboutCarPresenter.Callback {

    @BindView(R.id.module_title)
    AppCompatTextView module_title;
    @BindView(R.id.rl_module_title)
    View rl_module_title;//标题栏布局
    @BindView(R.id.feed_air_line_jj)
    View feed_air_line_jj;//标题下划线-即机布局
    @BindView(R.id.rl_feed_air_content_jj)
    ViewGroup rl_feed_air_content_jj;//即机布局
    @BindView(R.id.rl_feed_air_from)
    View rl_feed_air_from;//即机-起点View
    @BindView(R.id.rl_feed_air_to)
    View rl_feed_air_to;//即机--终点View

    //////////送机布局/////////////////
    @BindView(R.id.feed_air_line_sj)
    View feed_air_line_sj;//标题下划线-送机布局
    @BindView(R.id.rl_feed_air_send_from)
    ViewGroup rl_feed_air_send_from;//送机-起点View
    @BindView(R.id.rl_feed_air_send_to)
    ViewGroup rl_feed_air_send_to;//送机-终点View
    @BindView(R.id.ll_feed_air_send)
    ViewGroup ll_feed_air_send;//送机外层布局

    @BindView(R.id.tv_feed_air_pick_up_to)
    AppCompatTextView tv_feed_air_pick_up_to;//即机-终点位置
    @BindView(R.id.tv_feed_air_send_from)
    AppCompatTextView tv_feed_air_send_from;//送机-起点位置
    @BindView(R.id.feed_air_jj)
    View feed_air_jj;//即机
    @BindView(R.id.feed_air_sj)
    View feed_air_sj;//送机
    @BindView(R.id.choiceAirPortView)
    ChoiceAirPortView choiceAirPortView;
    @BindView(R.id.rl_feed_air_up)
    View rl_feed_air_up;

    @BindView(R.id.et_feed_air_pick_number)
    AppCompatTextView et_feed_air_pick_number;//机场即机-航班号
    @BindView(R.id.et_feed_air_send_number)
    AppCompatTextView et_feed_air_send_number;//机场送机-航班号

    @BindView(R.id.send_center)
    ViewGroup send_center;//送机布局
    @BindView(R.id.pick_up_center)
    ViewGroup pick_up_center;//即机布局

    //接机-城市	//送机出发城市
    @BindView(R.id.tv_city_pick_up)
    AppCompatTextView tv_city_pick_up;
    @BindView(R.id.tv_city_send)
    AppCompatTextView tv_city_send;

    private FeedAirPresenter feedAirPresenter;
    private LocationBean locationBean;
    /**
     * Written only by setUpView. It decides which panel is visible, which airport tag gainCarTypes
     * reads and which branch of getParams fills the order.
     */
    private boolean isAirSend = false;//标记是接机还是送机  false是接机 true是送机
    /**
     * Each city is replaced only when a city with a different name arrives. The first location fix
     * sets both to the same located city object through getLocation.
     */
    private City pickUpCity, sendCity;//接机,送机城市

    /**
     * Set only in gainPickToPos and stays null until a destination is picked. The pick-up paths of
     * gainCarTypes and getParams read its coordinates, so they need it set first.
     */
    private LatLng pickUpEndLatLng;//终点位置

    /**
     * These tags go out through checkUnFinishOrder and come back unchanged in isHavUnFinishOrder.
     * There each one selects one follow-up action, and only string equality matters.
     */
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_CITY = "UN_FINISH_TAG_PICK_UP_CHOICE_CITY";
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_PLAN = "UN_FINISH_TAG_PICK_UP_CHOICE_PLAN";
    private final String UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS = "UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS";
    private final String UN_FINISH_TAG_AIR_SEND_SELECT_POS = "UN_FINISH_TAG_AIR_SEND_SELECT_POS";
    private final String UN_FINISH_TAG_SEND_CHOICE_CITY = "UN_FINISH_TAG_SEND_CHOICE_CITY";
    private final String UN_FINISH_TAG_SEND_CHOICE_PLAN = "UN_FINISH_TAG_SEND_CHOICE_PLAN";
    /**
     * POI ids of the chosen start and end places, copied into the order by getParams. They stay
     * empty strings until a place callback sets them.
     */
    private String tempStartPoiId = "";
    private String tempEndPoiId = "";
    /**
     * Direction tags shared with ChoiceAirPortView, findAirByCity and gainPort. getParams passes
     * the same values as literals, so these must stay "send" and "pick".
     */
    private final String AIR_SEND_TAG="send";
    private final String AIR_PICK_UP_TAG="pick";

    public FeedAirFragment2_1() {
    }


    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }


    public static FeedAirFragment2_1 getInstance() {
        FeedAirFragment2_1 fragment = new FeedAirFragment2_1();
        return fragment;
    }

    @Override
    protected int getFeedLayoutId() {
        return R.layout.fragment_feed_air_2_1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears both flights, the airport picker and the pick-up destination when the view goes
        // away. It also lets the next location fix set the drop-off start again.
        reset();
    }

    /**
     * Also runs after the confirm screen opens and when isOk is declined. Setting isChangePlace
     * false means getLocate takes the device position as the drop-off start again. The drop-off
     * start text and coordinates themselves are kept.
     */
    private void reset() {
        resetAir(et_feed_air_pick_number,AIR_PICK_UP_TAG);
        resetAir(et_feed_air_send_number,AIR_SEND_TAG);
        choiceAirPortView.reset();
        isChangePlace = false;
        tv_feed_air_pick_up_to.setText("");
    }

    @Override
    protected void initView(View view) {
        module_title.setText("欢迎使用接送机");
        feedAirPresenter = new FeedAirPresenter();
        choiceAirPortView.setCallback(this);
        // Applies a location given through setLocationBean before the view existed. With none, it
        // only makes sure city is non-null.
        getLocate(locationBean);
        initEvent();
    }

    @Override
    protected void setUpView(boolean isAirSend) {
        this.isAirSend = isAirSend;
        pick_up_center.setVisibility(isAirSend ? View.GONE : View.VISIBLE);
        send_center.setVisibility(isAirSend ? View.VISIBLE : View.GONE);
        feed_air_line_jj.setVisibility(isAirSend ? View.GONE : View.VISIBLE);
        rl_feed_air_content_jj.setVisibility(isAirSend ? View.GONE : View.VISIBLE);

        // The selected state marks the active tab, always opposite on the two tabs.
        feed_air_jj.setSelected(!isAirSend);
        feed_air_sj.setSelected(isAirSend);

        feed_air_line_sj.setVisibility(this.isAirSend ? View.VISIBLE : View.GONE);
        ll_feed_air_send.setVisibility(this.isAirSend ? View.VISIBLE : View.GONE);

        // Pushes the title bar below the status bar by editing its layout params in place on each
        // call.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rl_module_title.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight();
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.FEED_AIR;
    }


    @OnClick({R.id.et_feed_air_pick_number, R.id.ln_city_pick_up, R.id.ln_city_send,
            R.id.et_feed_air_send_number, R.id.feed_air_jj, R.id.feed_air_sj,
            R.id.tv_feed_air_pick_up_to, R.id.tv_feed_air_send_from, R.id.module_iv_back})
    void clickView(View view) {
        // The tab switches and back act at once. Every other tap first asks orderPresenter whether
        // an order is still open, passing a tag that isHavUnFinishOrder later dispatches on.
        switch (view.getId()) {

            case R.id.ln_city_pick_up://接机-城市选择
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_CITY);
                break;


            case R.id.ln_city_send://送机-城市选择
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_CITY);
                break;

            case R.id.et_feed_air_pick_number: //接机-机场号码
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN);
                break;

            case R.id.et_feed_air_send_number:
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_PLAN);
                break;

            case R.id.feed_air_jj: //即机
                setUpView(false);
                break;
            case R.id.feed_air_sj: //送机
                setUpView(true);
                break;
            case R.id.tv_feed_air_pick_up_to: //接机-到
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS);
                break;
            case R.id.tv_feed_air_send_from: //送机-从
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_AIR_SEND_SELECT_POS);
                break;
            case R.id.module_iv_back://返回
                getActivity().finish();
                break;

        }
    }

    @Override
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> order, String tag) {
        // An unpaid or unfinished order blocks the action with a dialog. Any other result runs the
        // step named by tag.
        if (order == OrderPresenter.Order.unPay) {
            orderPresenter.setDialogUserDifine(getActivity());
        } else if (order == OrderPresenter.Order.unFinish) {
            orderPresenter.setDialogUnfinish(getActivity());
        } else {
            if (tag.equals(UN_FINISH_TAG_SEND_CHOICE_PLAN)) {//送机出发城市可选的飞机航班
                // Reads sendCity's name, so a drop-off city must already be set. The flight list
                // comes back through gainAirPortList with the tag as its type.
                feedAirPresenter.findAirByCity(this, sendCity.getCityName(),
                        AIR_SEND_TAG, this);

            } else if (tag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN)) {//接机目的地机场可选的飞机航班
                feedAirPresenter.findAirByCity(this, pickUpCity.getCityName(),
                        AIR_PICK_UP_TAG, this);
            } else if (tag.equals(UN_FINISH_TAG_SEND_CHOICE_CITY)) {
                // The current city is passed along with the request code.
                choiceCity(REQUEST_SEND_CITY, sendCity);
            } else if (tag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_CITY)) {
                choiceCity(REQUEST_PICK_CITY, pickUpCity);

            } else if (tag.equals(UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS)) {
                // The pick-up destination can be chosen only after a flight text exists, because
                // gainCarTypes, run from gainPickToPos, reads the selected pick-up airport.
                if (TextUtils.isEmpty(AppUtils.getTextTrim(et_feed_air_pick_number))) {
                    ToastHelper.showToast("请选择机场");
                } else {
                    choicePos(REQUEST_CODE_PICK_TO, 1);
                }
            } else if (tag.equals(UN_FINISH_TAG_AIR_SEND_SELECT_POS)) {
                choicePos(REQUEST_CODE_FROM_SEND, 0);
            }
        }
    }

    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> order, String tag) {

    }


    /**
     * 出发城市回调
     *
     * @param sendCity 出发城市对象
     */
    @Override
    protected void gainSendCity(City sendCity) {
        // A callback with the same city name changes nothing. For example, with "A" set, "A" is
        // ignored and "B" replaces it. The new city also clears the drop-off flight, since flights
        // are listed per city.
        if (this.sendCity == null || !this.sendCity.getCityName().equals(sendCity.getCityName())) {
            this.sendCity = sendCity;
            tv_city_send.setText(sendCity.getCityName());
            resetAir(et_feed_air_send_number,AIR_SEND_TAG);
        }
    }


    /**
     * 接机-选择城市回调
     *
     * @param pickUpCity 接机-选择城市对象
     */
    @Override
    protected void gainPickUpCity(City pickUpCity) {
        if (this.pickUpCity == null || !this.pickUpCity.getCityName().equals(pickUpCity.getCityName())) {
            this.pickUpCity = pickUpCity;
            tv_city_pick_up.setText(pickUpCity.getCityName());
            resetAir(et_feed_air_pick_number,AIR_PICK_UP_TAG);
        }
    }

    /**
     * 选择城市返回后,清空航班
     */
    private void resetAir(AppCompatTextView et_feed_air_number,String tag) {
        // Only a non-empty field triggers the per-tag picker reset, so calling this on an already
        // empty field does nothing.
        if (!TextUtils.isEmpty(AppUtils.getTextTrim(et_feed_air_number))) {
            et_feed_air_number.setText("");
            choiceAirPortView.reset(tag);
        }
    }


    /**
     * 接机-到--回调
     *
     * @param pickUpEndLatLng 终点位置经纬度
     * @param pickUpEnd       终点位置
     * @param tempEndPoiId    终点位置poid
     */

    @Override
    protected void gainPickToPos(LatLng pickUpEndLatLng, String pickUpEnd, String tempEndPoiId) {
        this.pickUpEndLatLng = pickUpEndLatLng;
        this.tempEndPoiId = tempEndPoiId;
        tv_feed_air_pick_up_to.setText(pickUpEnd);
        // In pick-up mode the route is complete once the destination is known, so the rail check
        // starts here.
        gainCarTypes();
    }

    /**
     * Sends checkRail the trip for the current mode with the current time, and the results come
     * back to this fragment. Airport location arrays are read as [1] latitude and [0] longitude,
     * the same as in getParams. Pick-up runs from the airport to pickUpEndLatLng under the
     * airport's nation name. Drop-off runs from sendFromLatlng to the airport under the located
     * city's name. The airport for the tag must already be chosen.
     */
    public void gainCarTypes() {
        if (!isAirSend){
            // 接机: 机场 -> 终点
            TabAirport tabAirport = choiceAirPortView.gainTabAirPort(AIR_PICK_UP_TAG);
            aboutCarPresenter.checkRail("air",tabAirport.getNationName(),tabAirport.getLocation()[1],
                    tabAirport.getLocation()[0],pickUpEndLatLng.latitude,pickUpEndLatLng.longitude
                    , System.currentTimeMillis(),this);
        }else {
            // 送机: 起点 -> 机场
            TabAirport tabAirport = choiceAirPortView.gainTabAirPort(AIR_SEND_TAG);
            aboutCarPresenter.checkRail("air",city.getCityName(),sendFromLatlng.latitude
                    ,sendFromLatlng.longitude,tabAirport.getLocation()[1],
                    tabAirport.getLocation()[0], System.currentTimeMillis(),this);
        }
    }


    /**
     * 送机--从回调
     *
     * @param sendFromLatlng 送机起点位置经纬度
     * @param sendFrom       送机起点位置
     * @param tempStartPoiId 送机起点位置poid
     */
    @Override
    protected void gainFromSendPos(LatLng sendFromLatlng, String sendFrom, String tempStartPoiId) {
        // Marks the start as user-chosen, so later location fixes in getLocate stop overwriting it
        // until reset clears the mark. No rail check runs here. In drop-off mode it runs when a
        // flight is picked in gainPort.
        isChangePlace = true;
        this.sendFromLatlng = sendFromLatlng;
        this.tempStartPoiId = tempStartPoiId;
        tv_feed_air_send_from.setText(sendFrom);
    }

    @Override
    public void getCarTypes(List<CarType> carTypes, String protocolPrice, CxRouteInfo cxRouteInfo) {
    }

    private RequestCreateOrderBean getParams() {
        RequestCreateOrderBean bean = new RequestCreateOrderBean(true);
        // The id joins the user id, the current time in milliseconds and a random int from 0 to
        // 99999.
        bean.setOrder_identification(UserInfoUtil.getInstance().getUserId() +
                System.currentTimeMillis() + (int) (Math.random() * 100000));
        TabAirport tabAirport;
        if (!isAirSend) {//接机
            tabAirport = choiceAirPortView.gainTabAirPort("pick");
            bean.setOrder_type2("1");
            bean.setDelayTime("0");//延时取消服务
            // In pick-up mode the start text is the flight text set by gainPort, meaning the
            // airport name, a space and the flight time.
            bean.setStart_poinit(AppUtils.getTextTrim(et_feed_air_pick_number));//航班号
            bean.setStart_poinit_poiid(tempStartPoiId);//接机出发地起点为选中的机场
            bean.setEnd_point(AppUtils.getTextTrim(tv_feed_air_pick_up_to));//乘车目的地
            bean.setEnd_point_poiid(tempEndPoiId);
            bean.setGaodeCity(tabAirport.getNationCode());

            // Airport coordinates go in as stored. The user's destination goes through
            // CoordUtil.gd2BdLng first, and its getWgLat and getWgLon values are stored.
            bean.setStart_poinit_location_lat(String.valueOf(tabAirport.getLocation()[1]));
            bean.setStart_poinit_location_lon(String.valueOf(tabAirport.getLocation()[0]));
            Gps gps = CoordUtil.gd2BdLng(pickUpEndLatLng.latitude, pickUpEndLatLng.longitude);
            bean.setEnd_point_location_lat(String.valueOf(gps.getWgLat()));//乘车目的地
            bean.setEnd_point_location_lon(String.valueOf(gps.getWgLon()));

        } else {
            tabAirport = choiceAirPortView.gainTabAirPort("send");
            bean.setOrder_type2("2");//送机
            bean.setDelayTime("0");//延时取消服务
            // The city code comes from the last location fix taken while the start was unchanged,
            // not from the selected sendCity.
            bean.setGaodeCity(startCityCode);//出发城市码
            bean.setStart_poinit(AppUtils.getTextTrim(tv_feed_air_send_from));//乘车出发地
            bean.setEnd_point(AppUtils.getTextTrim(et_feed_air_send_number));//送机机场航班号

            // The user's start point gets the same conversion as the pick-up destination, while
            // the airport end stays as stored.
            Gps gps = CoordUtil.gd2BdLng(sendFromLatlng.latitude, sendFromLatlng.longitude);
            bean.setStart_poinit_location_lat(String.valueOf(gps.getWgLat()));//乘车出发地
            bean.setStart_poinit_location_lon(String.valueOf(gps.getWgLon()));
            bean.setEnd_point_location_lat(String.valueOf(tabAirport.getLocation()[1]));//终点为选中的机场
            bean.setEnd_point_location_lon(String.valueOf(tabAirport.getLocation()[0]));

            bean.setStart_poinit_poiid(tempStartPoiId);//送机出发地起点
            bean.setEnd_point_poiid(tempEndPoiId);
        }
        // Both branches set tabAirport, so the nation name always comes from the airport of the
        // active direction.
        bean.setNationName(tabAirport.getNationName());
        bean.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());
        return bean;
    }


    /**
     * 机场项目接口回调
     */

    @Override
    public void gainAirPortList(ArrayList<TabAirport> airPorts, String type, boolean planNumOrderJourney) {
        // A null or empty list shows the service-not-available toast and leaves the picker hidden.
        if (airPorts != null && airPorts.size() > 0) {
            choiceAirPortView.setData(airPorts, planNumOrderJourney, type);
            choiceAirPortView.showView();
        } else {
            ToastHelper.showToast("该城市暂未开通此服务");
        }
    }

    @Override
    public void gainPort(TabAirport tabAirport, String planTime, String type) {
        // Any type other than the two tags is ignored. For example, airport "T1" with time "08:00"
        // shows "T1 08:00".
        if (type.equals(AIR_SEND_TAG)) {
            et_feed_air_send_number.setText(tabAirport.getName().concat(" ")
                    .concat(planTime));
            // The drop-off start already exists, either from location or from the user, so the
            // rail check runs at once. Pick-up waits for a destination.
            gainCarTypes();
        }else if (type.equals(AIR_PICK_UP_TAG)){
            et_feed_air_pick_number.setText(tabAirport.getName().concat(" ")
                    .concat(planTime));
        }
    }


    private void toAboutCar() {
        Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
        intent.putExtra("pick-up", true);
        // getParams reads the current fields, so it must run before the reset on the last line
        // clears them.
        intent.putExtra("pick-up-params", getParams());
        intent.putExtra("feed-up-type", "air");
        intent.putExtra("isSend", isAirSend);
        intent.putExtra("type", OrderStatusConstant.Type.feed_air);
        startActivity(intent);
        reset();
    }



    @Override
    public void toTravelPage(String orderId) {
        Intent intent = new Intent(getActivity(), TravelActivity2_3.class);
        intent.putExtra("orderId", orderId);
        getActivity().startActivity(intent);
    }

    @Override
    protected AboutCarPresenter.Callback gainAboutCarCallback() {
        return this;
    }

    @Override
    public void noUnFinishOrder() {
        // Both outcomes show the same layout. Here the stored unfinished-order id, status and type
        // go back to empty and zero.
        rl_feed_air_up.setVisibility(View.VISIBLE);
        unFinishOrderId = "";
        unFinishOrderStatus = 0;
        unFinishOrderType = 0;
    }

    @Override
    public void hasUnFinishOrder(String id, int status, int type) {
        this.unFinishOrderId = id;
        this.unFinishOrderStatus = status;
        this.unFinishOrderType = type;
        rl_feed_air_up.setVisibility(View.VISIBLE);
    }

    public void getLocate(LocationBean locationBean) {
        ILog.p(this + " getLocate " + locationBean + " " + isChangePlace);
        // city is created even without a location, so gainCarTypes and getLocation never read a
        // null city.
        if (city == null) {
            city = new City();
        }
        if (locationBean == null) {
            return;
        }
        city.setCityName(locationBean.getCity());
        city.setCityCode(locationBean.getCityCode());
        // Only an unchanged start is refreshed. Once gainFromSendPos runs, new fixes update just
        // the city name and code.
        if (!isChangePlace) {//如果没有改送机的起点
            sendFromLatlng = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());
            this.startCityCode = locationBean.getCityCode();
            getLocation(locationBean.address);
        }
    }

    @Override
    protected void getLocation(String address) {
        tv_feed_air_send_from.setText(address);
        // Unset cities default to the located one. Cities already chosen are left alone.
        if (pickUpCity == null) {
            gainPickUpCity(city);
        }
        if (sendCity == null) {
            gainSendCity(city);
        }
    }

    private void initEvent(){
        // The observer is tied to this fragment's lifecycle. A cancelled or closed order drops the
        // presenter's saved check wrapper.
        LiveEventBus.get("MAIN_ORDER_CANCEL_OR_CLOSE", String.class).observe(this, s -> {
            if (orderPresenter != null){
                orderPresenter.setCheckOrderWraper(null);
            }

        });
    }

    @Override
    public void isOk(boolean isConfirm) {
        // Confirming opens the confirm screen, which itself ends with reset. Declining only clears
        // the form.
        if (isConfirm) {
            toAboutCar();
        } else {
            reset();
        }
    }
}
