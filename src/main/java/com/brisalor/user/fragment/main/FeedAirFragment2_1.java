/*
 * Drives an airport transfer booking screen with two modes, a pick-up from an airport and a
 * drop-off at one, switched by the feed_air_jj and feed_air_sj tabs through setUpView. Each
 * selection click except the mode tabs and back first goes to orderPresenter.checkUnFinishOrder
 * with a tag, and the answer returns to isHavUnFinishOrder, which either shows an unpaid or
 * unfinished-order dialog or resumes the action the tag names. Airports for the chosen city come
 * from FeedAirPresenter into ChoiceAirPortView, whose pick arrives in gainPort. Once both ends of
 * the trip are known, gainCarTypes asks AboutCarPresenter.checkRail, and its isOk answer either
 * opens AboutCarActivity with the map from getParams or resets the form. The cities, the pick-up
 * destination, the send start point and isAirSend are shared state that these callbacks fill in
 * step by step, and reset clears the cities, chosen airports and destination text after each
 * hand-off.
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
import com.brisalor.user.R;
import com.brisalor.user.activity.home.OrderPresenter;
import com.brisalor.user.activity.intercity.constant.OrderStatusConstant;
import com.brisalor.user.activity.intercity.view.ChoiceAirPortView;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CarType;
import com.brisalor.user.bean.TabAirport;
import com.brisalor.user.businesscar.moudle.city.City;
import com.brisalor.user.travel.activity.TravelActivity2_3;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedAirFragment2_1 extends FeedBaseFragment implements FeedAirPresenter.FeedAirApi
        , ChoiceAirPortView.Callback, AboutCarPresenter.RailCallback, AboutCarPresenter.Callback {
    /**
     * Holds the single instance handed out by getInstance; it is never cleared here, so the same
     * fragment object is reused across views.
     */
    private static FeedAirFragment2_1 feedAirFragment2_1;

    /**
     * True in drop-off mode and false in pick-up mode; gainCarTypes and getParams choose their
     * branch from it, so it must match the tab setUpView last showed.
     */
    private boolean isAirSend = false;
    /**
     * These tags travel through checkUnFinishOrder and come back in isHavUnFinishOrder, where
     * their value alone decides which selection step runs next.
     */
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_CITY = "UN_FINISH_TAG_PICK_UP_CHOICE_CITY";
    private final String UN_FINISH_TAG_PICK_UP_CHOICE_PLAN = "UN_FINISH_TAG_PICK_UP_CHOICE_PLAN";
    private final String UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS = "UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS";
    private final String UN_FINISH_TAG_AIR_SEND_SELECT_POS = "UN_FINISH_TAG_AIR_SEND_SELECT_POS";
    private final String UN_FINISH_TAG_SEND_CHOICE_CITY = "UN_FINISH_TAG_SEND_CHOICE_CITY";
    private final String UN_FINISH_TAG_SEND_CHOICE_PLAN = "UN_FINISH_TAG_SEND_CHOICE_PLAN";

    /**
     * Keys that separate the two airport slots: passed to findAirByCity, used by
     * ChoiceAirPortView.reset and gainTabAirPort, and returned as the type in gainPort.
     */
    private final String AIR_SEND_TAG = "send";
    private final String AIR_PICK_UP_TAG = "pick";

    private FeedAirPresenter feedAirPresenter;

    @BindView(R.id.choiceAirPortView)
    ChoiceAirPortView choiceAirPortView;

    @BindView(R.id.send_center)
    ViewGroup send_center;
    @BindView(R.id.pick_up_center)
    ViewGroup pick_up_center;

    @BindView(R.id.feed_air_line_jj)
    View feed_air_line_jj;
    @BindView(R.id.feed_air_line_sj)
    View feed_air_line_sj;

    @BindView(R.id.rl_feed_air_content_jj)
    ViewGroup rl_feed_air_content_jj;
    @BindView(R.id.rl_feed_air_send_from)
    ViewGroup rl_feed_air_send_from;
    @BindView(R.id.rl_feed_air_from)
    View rl_feed_air_from;
    @BindView(R.id.rl_feed_air_send_to)
    ViewGroup rl_feed_air_send_to;
    @BindView(R.id.tv_feed_air_send_from)
    AppCompatTextView tv_feed_air_send_from;

    @BindView(R.id.rl_feed_air_up)
    View rl_feed_air_up;
    @BindView(R.id.ll_feed_air_send)
    ViewGroup ll_feed_air_send;
    @BindView(R.id.feed_air_jj)
    View feed_air_jj;
    @BindView(R.id.feed_air_sj)
    View feed_air_sj;

    @BindView(R.id.rl_feed_air_to)
    View rl_feed_air_to;
    //接机目的地
    @BindView(R.id.tv_feed_air_pick_up_to)
    AppCompatTextView tv_feed_air_pick_up_to;
    //接机城市
    @BindView(R.id.tv_city_pick_up)
    AppCompatTextView tv_city_pick_up;
    //接机的机场
    @BindView(R.id.et_feed_air_pick_number)
    AppCompatTextView et_feed_air_pick_number;
    //送机的机场
    @BindView(R.id.et_feed_air_send_number)
    AppCompatTextView et_feed_air_send_number;
    //送机的城市
    @BindView(R.id.tv_city_send)
    AppCompatTextView tv_city_send;

    @BindView(R.id.rl_module_title)
    View rl_module_title;
    @BindView(R.id.module_title)
    AppCompatTextView module_title;

    /**
     * Lazily creates the instance on first call and returns that same object on every later call.
     */
    public static FeedAirFragment2_1 getInstance() {
        if (feedAirFragment2_1 == null) {
            feedAirFragment2_1 = new FeedAirFragment2_1();
        }
        return feedAirFragment2_1;
    }

    /**
     * Both cities are nulled so that the next location update in getLocation fills them again from
     * the current city.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reset();
        pickUpCity = null;
        sendCity = null;
    }

    /**
     * Clears both chosen airports only where their text is set, drops the pick-up destination text
     * and isChangePlace, and then passes the application's current AMap location to getLocate.
     */
    private void reset() {
        pickUpCity = null;
        sendCity = null;
        resetAir(et_feed_air_pick_number, AIR_PICK_UP_TAG);
        resetAir(et_feed_air_send_number, AIR_SEND_TAG);
        choiceAirPortView.reset();
        isChangePlace = false;
        tv_feed_air_pick_up_to.setText("");
        getLocate(LocationApplication.getInstance().getAMapLocation());
    }

    @Override
    protected void initView(View view) {
        module_title.setText("欢迎使用接送机");
        feedAirPresenter = new FeedAirPresenter();
        choiceAirPortView.setCallback(this);
    }

    /**
     * Shows the send or pick-up block and selects the matching tab; the title bar's top margin is
     * set to the status bar height so the title sits below it.
     */
    @Override
    protected void setUpView(boolean isAirSend) {
        this.isAirSend = isAirSend;
        pick_up_center.setVisibility(isAirSend ? View.GONE : View.VISIBLE);
        send_center.setVisibility(isAirSend ? View.VISIBLE : View.GONE);
        feed_air_line_jj.setVisibility(isAirSend ? View.GONE : View.VISIBLE);
        rl_feed_air_content_jj.setVisibility(isAirSend ? View.GONE : View.VISIBLE);
        feed_air_jj.setSelected(!isAirSend);
        feed_air_sj.setSelected(isAirSend);
        feed_air_line_sj.setVisibility(this.isAirSend ? View.VISIBLE : View.GONE);
        ll_feed_air_send.setVisibility(this.isAirSend ? View.VISIBLE : View.GONE);
        AppUtils.setTextMarquee(et_feed_air_pick_number);
        ((ConstraintLayout.LayoutParams) rl_module_title.getLayoutParams()).topMargin = AppUtils.getStatusBarHeight();
    }

    @Override
    protected FeedType getFeedType() {
        return FeedType.FEED_AIR;
    }

    @Override
    protected int getFeedLayoutId() {
        return R.layout.fragment_feed_air_2_1;
    }

    /**
     * Set only through gainPickUpCity and gainSendCity; null means no city is known yet, and
     * airport lookup refuses to run until it is set.
     */
    private City pickUpCity, sendCity;

    @OnClick({R.id.ln_city_send, R.id.ln_city_pick_up, R.id.tv_feed_air_send_from
            , R.id.et_feed_air_send_number, R.id.module_iv_back
            , R.id.et_feed_air_pick_number, R.id.tv_feed_air_pick_up_to
            , R.id.feed_air_jj, R.id.feed_air_sj
    })
    void clickView(View view) {
        // The two tab ids switch mode directly and back closes the activity; every other id defers
        // to the unfinished-order check with its own tag.
        switch (view.getId()) {
            case R.id.feed_air_sj://送机
                setUpView(true);
                break;
            case R.id.feed_air_jj://接机
                setUpView(false);
                break;
            case R.id.et_feed_air_pick_number://选择接机机场
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN);
                break;
            case R.id.module_iv_back:
                getActivity().finish();
                break;
            case R.id.et_feed_air_send_number://选择送机机场
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_PLAN);
                break;
            case R.id.tv_feed_air_pick_up_to://选择接机目的地
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS);
                break;
            case R.id.ln_city_pick_up://选择接机城市
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_PICK_UP_CHOICE_CITY);
                break;
            case R.id.ln_city_send://选择送机城市
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_SEND_CHOICE_CITY);
                break;
            case R.id.tv_feed_air_send_from://选择上车地点
                orderPresenter.checkUnFinishOrder(UN_FINISH_TAG_AIR_SEND_SELECT_POS);
                break;
        }
    }

    /**
     * Called after checkUnFinishOrder; an unpaid order and an unfinished order each get their own
     * dialog, and only when neither applies does the tag pick the action.
     */
    @Override
    public void isHavUnFinishOrder(Enum<OrderPresenter.Order> order, String tag) {
        if (order == OrderPresenter.Order.unPay) {
            orderPresenter.setDialogUserDifine(new WeakReference<>(getActivity()));
        } else if (order == OrderPresenter.Order.unFinish) {
            orderPresenter.setDialogUnfinish(new WeakReference<>(getActivity()));
        } else if (tag.equals(UN_FINISH_TAG_SEND_CHOICE_PLAN)) {//送机 选择 机场
            // sendCity is set only through gainSendCity, so choosing an airport before a city has
            // arrived stops here with a prompt to choose a city.
            if (sendCity == null) {
                ToastHelper.showToast("请选择城市");
                return;
            }
            feedAirPresenter.findAirByCity(sendCity.getCityName(), AIR_SEND_TAG, this);
        } else if (tag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_PLAN)) {//接机 选择 机场
            if (pickUpCity == null) {
                ToastHelper.showToast("请选择城市");
                return;
            }
            feedAirPresenter.findAirByCity(pickUpCity.getCityName(), AIR_PICK_UP_TAG, this);
        } else if (tag.equals(UN_FINISH_TAG_SEND_CHOICE_CITY)) {//送机 选择 城市
            // The request codes tell apart the city and position pickers whose results come
            // back to this fragment.
            choiceCity(REQUEST_SEND_CITY, sendCity);
        } else if (tag.equals(UN_FINISH_TAG_PICK_UP_CHOICE_CITY)) {//接机 选择 城市
            choiceCity(REQUEST_PICK_CITY, pickUpCity);
        } else if (tag.equals(UN_FINISH_TAG_AIR_PICK_UP_SELECT_POS)) {//接机 选择 目的地
            // The destination step needs a pick-up airport, because gainPickToPos calls
            // gainCarTypes, which reads the airport stored under the pick tag.
            if (TextUtils.isEmpty(AppUtils.getTextTrim(et_feed_air_pick_number))) {
                ToastHelper.showToast("请选择机场");
                return;
            }
            choicePos(REQUEST_CODE_PICK_TO, 1);
        } else if (tag.equals(UN_FINISH_TAG_AIR_SEND_SELECT_POS)) {//送机 选择 上车位置
            choicePos(REQUEST_CODE_FROM_SEND, 0);
        }
    }

    /**
     * Replaces the send city only when it is unset or has a different name; re-choosing the same
     * city keeps the chosen airport, while a new city clears it because the old airport would not
     * belong to it.
     */
    @Override
    protected void gainSendCity(City sendCity) {
        if (this.sendCity == null || !this.sendCity.getCityName().equals(sendCity.getCityName())) {
            this.sendCity = sendCity;
            tv_city_send.setText(sendCity.getCityName());
            resetAir(et_feed_air_send_number, AIR_SEND_TAG);
        }
    }

    /**
     * Same rule as gainSendCity, applied to the pick-up city and its airport slot.
     */
    @Override
    protected void gainPickUpCity(City pickUpCity) {
        if (this.pickUpCity == null || !this.pickUpCity.getCityName().equals(pickUpCity.getCityName())) {
            this.pickUpCity = pickUpCity;
            tv_city_pick_up.setText(pickUpCity.getCityName());
            resetAir(et_feed_air_pick_number, AIR_PICK_UP_TAG);
        }
    }

    /**
     * Acts only when the field has trimmed text, clearing both the label and the matching slot in
     * ChoiceAirPortView so they stay in step.
     */
    private void resetAir(AppCompatTextView tv, String tag) {
        if (!TextUtils.isEmpty(AppUtils.getTextTrim(tv))) {//清空已选机场
            tv.setText("");
            choiceAirPortView.reset(tag);
        }
    }

    /**
     * Destination of a pick-up trip, set by gainPickToPos and read by gainCarTypes and getParams
     * in pick-up mode.
     */
    private LatLng pickUpEndLatLng;

    @Override
    protected void gainPickToPos(LatLng gd, String pos) {
        pickUpEndLatLng = gd;
        tv_feed_air_pick_up_to.setText(pos);
        gainCarTypes();
    }

    /**
     * Pick-up runs from the airport to pickUpEndLatLng; drop-off runs from sendFromLatlng to the
     * airport, with the current time passed as the request time and this fragment as the callback
     * for isOk.
     */
    public void gainCarTypes() {
        if (!isAirSend) {
            TabAirport airport = choiceAirPortView.gainTabAirPort(AIR_PICK_UP_TAG);
            // The airport location array holds longitude at index 0 and latitude at index 1, so
            // index 1 is passed first as the start latitude.
            aboutCarPresenter.checkRail("air", airport.getNationName(), airport.getLocation()[1], airport.getLocation()[0]
                    , pickUpEndLatLng.latitude, pickUpEndLatLng.longitude, System.currentTimeMillis(), this);
        } else {
            TabAirport airport = choiceAirPortView.gainTabAirPort(AIR_SEND_TAG);
            // Drop-off sends city's name instead of the airport's nation name, and the start point
            // is the position from gainFromSendPos.
            aboutCarPresenter.checkRail("air", this.city.getCityName(), sendFromLatlng.latitude, sendFromLatlng.longitude
                    , airport.getLocation()[1], airport.getLocation()[0], System.currentTimeMillis(), this);
        }
    }

    /**
     * Marks the start point as chosen by the user and stores it for the drop-off route and params.
     */
    @Override
    protected void gainFromSendPos(LatLng gd, String pos) {
        isChangePlace = true;
        sendFromLatlng = gd;
        tv_feed_air_send_from.setText(pos);
    }

    /**
     * The params are built before reset runs, since reset clears the airport and destination text
     * that getParams reads.
     */
    private void toAboutCar() {
        Intent intent = new Intent(getActivity(), AboutCarActivity.class);
        intent.putExtra("pick-up", true);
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

    /**
     * No open order: the stored order id, status and type fall back to an empty string and zeros.
     */
    @Override
    public void noUnFinishOrder() {
        rl_feed_air_up.setVisibility(View.VISIBLE);
        unFinishOrderId = "";
        unFinishOrderStatus = 0;
        unFinishOrderType = 0;
    }

    /**
     * Stores the open order's id, status and type so other code can send the user to it.
     */
    @Override
    public void hasUnFinishOrder(String orderId, int status, int type) {
        unFinishOrderId = orderId;
        unFinishOrderStatus = status;
        unFinishOrderType = type;
        rl_feed_air_up.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the send start label with the located address only while the fragment is visible, and
     * gives either city a default from city only when that city is still unset.
     */
    @Override
    protected void getLocation(String address) {
        if (isVisible()) {
            tv_feed_air_send_from.setText(address);
            if (pickUpCity == null) gainPickUpCity(city);
            if (sendCity == null) gainSendCity(city);
        }
    }

    /**
     * A null or empty list means the city has no airport service, so a toast is shown and the
     * picker stays closed.
     */
    @Override
    public void gainAirPortList(ArrayList<TabAirport> list, String type, boolean clear) {
        if (list == null || list.size() <= 0) {
            ToastHelper.showToast("该城市暂未开通此服务");
            return;
        }
        choiceAirPortView.setData(list, clear, type);
        choiceAirPortView.showView();
    }

    /**
     * The label is the airport name, a space, then text1; drop-off checks the route at once
     * because its start point is already known, while pick-up waits for gainPickToPos.
     */
    @Override
    public void gainPort(TabAirport airport, String text1, String type) {
        if (type.equals(AIR_SEND_TAG)) {
            et_feed_air_send_number.setText(airport.getName().concat(" ").concat(text1));
            gainCarTypes();
        } else if (type.equals(AIR_PICK_UP_TAG)) {
            et_feed_air_pick_number.setText(airport.getName().concat(" ").concat(text1));
        }
    }

    /**
     * Builds the order fields passed to AboutCarActivity under pick-up-params, choosing start and
     * end from the current mode.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The id is the user id, then the millisecond clock, then a random integer from 0 to 99999
        // joined as text; for example uid 7, clock 1000 and random 42 give 7100042.
        hashMap.put("order_identification", LocationApplication.uid
                + System.currentTimeMillis() + ((int) (Math.random() * 100000)));
        if (!isAirSend) {
            TabAirport airport = choiceAirPortView.gainTabAirPort(AIR_PICK_UP_TAG);
            hashMap.put("order_type2", "1");
            hashMap.put("delayTime", "0");
            hashMap.put("start_poinit", AppUtils.getTextTrim(et_feed_air_pick_number));
            hashMap.put("end_point", AppUtils.getTextTrim(tv_feed_air_pick_up_to));
            hashMap.put("gaodeCity", airport.getNationCode());
            // Airport coordinates go in as stored, latitude from index 1 and longitude from index
            // 0.
            hashMap.put("start_poinit_location_lat", String.valueOf(airport.getLocation()[1]));
            hashMap.put("start_poinit_location_lon", String.valueOf(airport.getLocation()[0]));
            // The user-picked end point goes through AMapPresenter.gd2BdLng, and the getWgLat and
            // getWgLon values of the result are what the map carries.
            Gps gps = AMapPresenter.gd2BdLng(pickUpEndLatLng.latitude, pickUpEndLatLng.longitude);
            hashMap.put("end_point_location_lat", String.valueOf(gps.getWgLat()));
            hashMap.put("end_point_location_lon", String.valueOf(gps.getWgLon()));
        } else {
            TabAirport airport = choiceAirPortView.gainTabAirPort(AIR_SEND_TAG);
            hashMap.put("order_type2", "2");
            hashMap.put("delayTime", "0");
            // Drop-off takes its city code from startCityCode, while pick-up takes it from the
            // airport's nation code.
            hashMap.put("gaodeCity", startCityCode);
            hashMap.put("start_poinit", AppUtils.getTextTrim(tv_feed_air_send_from));
            hashMap.put("end_point", AppUtils.getTextTrim(et_feed_air_send_number));
            Gps gps = AMapPresenter.gd2BdLng(sendFromLatlng.latitude, sendFromLatlng.longitude);
            hashMap.put("start_poinit_location_lat", String.valueOf(gps.getWgLat()));
            hashMap.put("start_poinit_location_lon", String.valueOf(gps.getWgLon()));
            hashMap.put("end_point_location_lat", String.valueOf(airport.getLocation()[1]));
            hashMap.put("end_point_location_lon", String.valueOf(airport.getLocation()[0]));
        }
        // Added in both modes, after the mode branch.
        hashMap.put("nationName", city.getCityName());
        hashMap.put("deviceCode", LocationApplication.getInstance().gainDeviceId());
        return hashMap;
    }

    /**
     * Answer from checkRail: true continues to AboutCarActivity, false clears the form so the user
     * starts the choice again.
     */
    @Override
    public void isOk(boolean isOk) {//继续操作
        if (isOk) {
            toAboutCar();
        } else {
            reset();
        }
    }

    @Override
    protected AboutCarPresenter.Callback gainAboutCarCallback() {
        return this;
    }

    @Override
    public void checkOrderOver(Enum<OrderPresenter.Order> order, String tag) {

    }

    @Override
    public void getCarTypes(List<CarType> list, String id, CxRouteInfo cxRouteInfo) {

    }
}
