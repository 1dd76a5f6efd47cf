/*
 * Drives the confirmation screen for an intercity goods order: it collects the sender and receiver
 * contacts, goods name, weight, volume, pick-up and drop-off points, thank fee, remark and coupon,
 * and then submits the order. The trip data comes in as a JSON intent extra and is parsed into
 * dataBean. The order under construction lives in the presenter's CreatOrderBean, and each screen
 * callback or child-activity result writes into that bean and then asks the presenter to recompute
 * the total. A station list lookup resolves the default start and end stations and their list
 * indexes, which seed the position picker. judgeNextAble gates the submit button. On success the
 * screen opens the travel page and finishes with RESULT_OK. The class also serves as
 * InterCostView's fee source, reading every fee from the presenter's bean.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.CallAnotherActivity;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.CreatOrderBean;
import com.soldebex.app.user.activity.intercity.bean.StationBean;
import com.soldebex.app.user.activity.intercity.bean.StationInfoListBean;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.activity.person.coupon.SelectCouponActivity;
import com.soldebex.app.user.core.utils.JsonUtils;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.ChoiceRemarkView;
import com.soldebex.app.user.view.InterCostView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 确认订单
 */
public class Inter2_4ConfirmOrderGoodsActivity extends BaseActivity implements InterCityConfirmOrderPresenter.Callback, InterCostView.PickGoodsCallback {

    /**
     * Every view field below is injected by ButterKnife.bind in onCreate and is null until that
     * call has run.
     */
    @BindView(R.id.choiceMarkView)
    ChoiceRemarkView choiceMarkView;
    @BindView(R.id.inter_cost_view)
    InterCostView interCostView;
    @BindView(R.id.et_good_name)
    EditText et_good_name;

    @BindView(R.id.mark_tip)
    AppCompatTextView mark_tip;

    @BindView(R.id.modify_start_contact)
    AppCompatTextView modify_start_contact;
    @BindView(R.id.modify_start_addr)
    AppCompatTextView modify_start_addr;
    @BindView(R.id.tv_from_addr)
    AppCompatTextView tv_from_addr;


    @BindView(R.id.modify_to_contact)
    AppCompatTextView modify_to_contact;
    @BindView(R.id.modify_to_addr)
    AppCompatTextView modify_to_addr;
    @BindView(R.id.tv_to_addr)
    AppCompatTextView tv_to_addr;

    @BindView(R.id.inter2_weight)
    AppCompatTextView inter2_weight;
    @BindView(R.id.inter2_volume)
    AppCompatTextView inter2_volume;
    @BindView(R.id.thank_tip)
    AppCompatTextView thank_tip;
    @BindView(R.id.tvCoupon)
    AppCompatTextView tvCoupon;
    @BindView(R.id.tvsum)
    AppCompatTextView tvsum;
    @BindView(R.id.send_time)
    AppCompatTextView send_time;
    @BindView(R.id.tv_next)
    AppCompatTextView tv_next;
    @BindView(R.id.guize)
    AppCompatTextView guize;

    @BindView(R.id.tv_start_contact)
    AppCompatTextView tv_start_contact;
    @BindView(R.id.tv_to_contact)
    AppCompatTextView tv_to_contact;


    /**
     * Owns the CreatOrderBean that all order edits are written to; this activity never keeps its
     * own copy of the order.
     */
    private InterCityConfirmOrderPresenter confirmOrderPresenter;
    /**
     * String flag from the intent. Only "1" switches the title and button text to appointment
     * mode, while submission goes to createOrder only for null or "0" and to the appointment call
     * for any other value.
     */
    private String isAppoint;
    /**
     * Parsed from the KEY_INTER_CONFIRM_DATA JSON; when it is null, onCreate skips the station
     * lookup, the fee request and the first button check.
     */
    private InterDriverClassInfo.DataBean dataBean;
    private StationPresenter stationPresenter;
    /**
     * Filled only by the station lookup callback, by matching station numbers against dataBean; it
     * stays null if no station matches.
     */
    private StationInfoListBean stationInfoStart = null;
    private StationInfoListBean stationInfoEnd = null;
    /**
     * Each end keeps two coordinate pairs: the select pair, which falls back to a default point
     * when no location is known, and the position pair, which marks the chosen point. A value of
     * 0,0 means unset and triggers the station default in gainDriverClassInfoData.
     */
    private double selectStartLat = 0, selectStartLng = 0;
    private double selectEndLat = 0, selectEndLng = 0;
    private double selectStartPositionLat = 0, selectStartPositionLng = 0;
    private double selectEndPositionLat = 0, selectEndPositionLng = 0;
    private String dataStr;
    /**
     * Position of the matched station in the fetched station list; -1 means no match, and the
     * picker then gets no index extra.
     */
    private int startStationIndex = -1;
    private int endStationIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inter_2_4_confirm_goods_order);
        // Must run before any view access below, because the injected fields are null until bind
        // returns.
        ButterKnife.bind(this);

        setBlue();
        setNavBtn(R.mipmap.ic_back_black, "");
        stationPresenter = new StationPresenter();
        // Paint.setFlags replaces the paint's whole flag set with just the underline flag, so the
        // rule link is drawn underlined.
        guize.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The activity is passed both as context and as the presenter's Callback, so
        // updateFeeView, updateWeight and the others are invoked back on this screen.
        confirmOrderPresenter = new InterCityConfirmOrderPresenter(this, this);
        Intent intent = getIntent();
        isAppoint = intent.getStringExtra("KEY_IS_APPOINT");
        dataStr = intent.getStringExtra("KEY_INTER_CONFIRM_DATA");
        dataBean = JsonUtils.fromJsonToO(dataStr, InterDriverClassInfo.DataBean.class);
        // The bean returned here is the one later handed to getOffList to request the fee list.
        CreatOrderBean creatOrderBean = confirmOrderPresenter.build(1);

        // Pre-fills the sender from the logged-in user's nickname and username; the true flag
        // selects the sender side, matching the 1004 result handling, while false is used for the
        // receiver.
        confirmOrderPresenter.setGoodsContactInfo(UserInfoUtil.getInstance().getNickName(), UserInfoUtil.getInstance().getUserName(), tv_start_contact, true);


        interCostView.setPickGoodsCallback(this);

        if (!TextUtils.isEmpty(isAppoint) && isAppoint.equals("1")) {
            setTitle("预约订单");
            tv_next.setText("确定预约");
            // In appointment mode the time text is set here but is overwritten a few lines down
            // whenever dataBean is present.
            send_time.setText(intent.getStringExtra("KEY_TIME_SHOW"));
        } else {
            setTitle("确认订单");
            tv_next.setText("确认提交");

        }

        if (dataBean != null) {

            // Copies the intent and trip data into the presenter's order bean before the fee list
            // is requested from that bean.
            confirmOrderPresenter.setCreateBeanPickGoods(getIntent(), dataBean);
            if (!TextUtils.isEmpty(dataBean.getGetOnDateAndTime())) {
                send_time.setText(dataBean.getGetOnDateAndTime() + " 发车");
            } else {
                send_time.setText(intent.getStringExtra("KEY_TIME_SHOW") + " 发车");
            }

            // Loads the line's stations starting from the trip's start station number. The
            // callback below resolves which entries are the trip's start and end stations.
            stationPresenter.getStationsByLine(this, dataBean.getLineId(), "0", String.valueOf(dataBean.getStartStationNum()), new StationPresenter.StationsByLineCallback() {
                @Override
                public void gainStationsByLine(StationBean.DataBean data, String errorMsg) {
                    //默认定位 初始选择的默认站点
                    for (int index = 0; index < data.getStationInfoList().size(); index++) {
                        StationInfoListBean stationInfoListBean = data.getStationInfoList().get(index);
                        // The loop runs over the whole list without breaking, so if two entries
                        // share a station number, the later one and its index win.
                        if (stationInfoListBean.getStationNum() == dataBean.getStartStationNum()) {
                            stationInfoStart = stationInfoListBean;//初始选择的是否包含指定上车站
                            startStationIndex = index;
                        }
                        if (stationInfoListBean.getStationNum() == dataBean.getEndStationNum()) {
                            stationInfoEnd = stationInfoListBean;//初始选择的是否包含指定下车站
                            endStationIndex = index;
                        }
                    }


                    if (stationInfoStart != null) {
                        tv_from_addr.setText(stationInfoStart.getCityName() + " " + stationInfoStart.getStationName());
                    }

                    if (stationInfoEnd != null) {
                        tv_to_addr.setText(stationInfoEnd.getCityName() + " " + stationInfoEnd.getStationName());
                    }

                    // The address-change buttons appear only when the matched station has a
                    // non-empty area list; a missing station or an empty or null list hides them.
                    if (stationInfoStart != null && stationInfoStart.getAreaInfoList() != null && stationInfoStart.getAreaInfoList().size() != 0) {
                        modify_start_addr.setVisibility(View.VISIBLE);
                    } else {
                        modify_start_addr.setVisibility(View.GONE);
                    }

                    if (stationInfoEnd != null && stationInfoEnd.getAreaInfoList() != null && stationInfoEnd.getAreaInfoList().size() != 0) {
                        modify_to_addr.setVisibility(View.VISIBLE);
                    } else {
                        modify_to_addr.setVisibility(View.GONE);
                    }

                }
            });
            confirmOrderPresenter.getOffList(creatOrderBean);


            // Sets the submit button's initial enabled state from whatever the bean holds after
            // the setup above.
            judgeNextAble();
        }


    }


    /**
     * The submit button is enabled only when all four are present: sender name, receiver number,
     * trimmed goods name and goods weight. Volume is not required. The same four checks repeat,
     * with toasts, in the tv_next click.
     */
    private void judgeNextAble() {
        CreatOrderBean creatOrderBean = confirmOrderPresenter.getCreatOrderBean();
        boolean ableNext = false;
        if (!TextUtils.isEmpty(creatOrderBean.getSubstitutionUsername()) && !TextUtils.isEmpty(creatOrderBean.getAddresseeUserNumber()) &&
                !TextUtils.isEmpty(et_good_name.getText().toString().trim()) && !TextUtils.isEmpty(creatOrderBean.getGoodsWeight())) {
            ableNext = true;
        }
        // Selected and enabled are kept equal, so the button's look always matches whether it can
        // be pressed.
        tv_next.setSelected(ableNext);
        tv_next.setEnabled(ableNext);
    }


    private void toLineInfoPage() {
        Intent intent = new Intent(this, Inter2_7LinInfoActivity.class);
        intent.putExtra("lineId", dataBean.getLineId());
        startActivity(intent);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        // Only the left title button is handled; it closes the screen without setting a result.
        switch (bar) {
            case LEFT:
                finish();
                break;
        }
    }

    @OnClick({R.id.rl_mark, R.id.rl_thx, R.id.tv_next, R.id.rl_choice_weight, R.id.rl_choice_volume, R.id.modify_start_contact, R.id.modify_to_contact, R.id.linebtn
            , R.id.modify_start_addr, R.id.modify_to_addr, R.id.guize, R.id.ln_good_tip, R.id.ln_sum
    })
    public void clickView(View view) {

        // One ButterKnife handler serves every clickable row, dispatching on the view id.
        switch (view.getId()) {
            case R.id.ln_sum:
                // Opens the cost breakdown with the presenter's current discount; the view reads
                // the individual fees back through the PickGoodsCallback getters at the end of
                // this class.
                interCostView.showView(false, confirmOrderPresenter.discountDecimal);
                break;
            case R.id.ln_good_tip:
                // Opens the shared web page activity with a title and a page address extra.
                Intent intent2 = new Intent(this, CommonWebActivity.class);
                intent2.putExtra("web_title", "带货说明");
                intent2.putExtra("web_url", "https://adminapi.operator.example/rest/manager/share/center/goodsRule");
                startActivity(intent2);
                break;
            case R.id.guize:
                Intent intent1 = new Intent(this, CommonWebActivity.class);
                intent1.putExtra("web_title", getString(R.string.inter_order_cancel_rule));
                intent1.putExtra("web_url", "https://adminapi.operator.example/rest/manager/share/poolingCalRule");
                startActivity(intent1);
                break;
            case R.id.modify_start_addr:
                // The "start" or "end" string picks the picker branch in gainDriverClassInfoData,
                // which tests it with contains.
                gainDriverClassInfoData(dataBean, dataStr, "start");
                break;

            case R.id.modify_to_addr:
                gainDriverClassInfoData(dataBean, dataStr, "end");
                break;

            case R.id.linebtn:
                toLineInfoPage();
                break;
            case R.id.rl_mark:
                confirmOrderPresenter.choiceMark(choiceMarkView, "1");
                break;
            case R.id.rl_thx://感谢费
                confirmOrderPresenter.choiceTankFee(this);
                break;
            case R.id.rl_choice_volume://货品体积
                confirmOrderPresenter.showVolumeView(this);
                break;
            case R.id.rl_choice_weight:
                confirmOrderPresenter.showWeightView(this);
                break;
            case R.id.modify_start_contact:
                // The request codes 1004 and 1005 are how onActivityResult tells a sender pick
                // from a receiver pick.
                choiceContact(1004, getString(R.string.sender_title));
                break;
            case R.id.modify_to_contact:
                choiceContact(1005, getString(R.string.consignee_title));
                break;
            case R.id.tv_next:
                // These checks mirror judgeNextAble but show a toast naming the first missing
                // field, in the order sender, receiver, goods name, weight.
                CreatOrderBean creatOrderBean = confirmOrderPresenter.getCreatOrderBean();
                if (TextUtils.isEmpty(creatOrderBean.getSubstitutionUsername())) {
                    ToastHelper.showToast("请输入寄件人信息");
                    return;
                }
                if (TextUtils.isEmpty(creatOrderBean.getAddresseeUserNumber())) {
                    ToastHelper.showToast("请输入收件人信息");
                    return;
                }
                if (TextUtils.isEmpty(et_good_name.getText().toString().trim())) {
                    ToastHelper.showToast("请输入货物名称");
                    return;
                }
                if (TextUtils.isEmpty(creatOrderBean.getGoodsWeight())) {
                    ToastHelper.showToast("请选择货物重量");
                    return;
                }
                // The goods name reaches the presenter only here at submit time; text edits only
                // re-run the button check.
                confirmOrderPresenter.setGoodsName(et_good_name.getText().toString().trim());
                if (isAppoint == null || isAppoint.equals("0")) {
                    confirmOrderPresenter.createOrder(this, "", "");
                } else {
                    confirmOrderPresenter.createOrderRuizhiAppointment("", "");
                }
                break;
        }
    }


    /**
     * The caller's request code is passed straight through, so the result comes back to the
     * matching branch in onActivityResult.
     */
    private void choiceContact(int requestCode, String title) {
        Intent callIntent = new Intent(this, CallAnotherActivity.class);
        callIntent.putExtra("KEY_CALL_TYPE", "CALL_TYPE_INTER");
        callIntent.putExtra("title", title);
        startActivityForResult(callIntent, requestCode);
    }


    @Override
    public void updateFeeView(String s, BigDecimal feeDecimal) {
        // Shows the presenter's thank-fee text, then has the presenter rewrite the total and
        // coupon views.
        thank_tip.setText(s);
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);
    }

    @Override
    public void updateMarkInfo(String s) {
        mark_tip.setText(s);
    }

    @Override
    public void updateVolume(String s) {
        // Volume is stored in the bean but does not re-run judgeNextAble, because volume is not
        // one of the submit conditions.
        confirmOrderPresenter.setGoodsVolume(s);
        inter2_volume.setText(s);
    }

    @Override
    public void updateWeight(String s) {
        // Weight is a submit condition, so the button state is re-checked after it is stored.
        confirmOrderPresenter.setGoodsWeight(s);
        inter2_weight.setText(s);
        judgeNextAble();
    }

    @Override
    public void getCoupons(String couponTip, List<CouponsInfo> list, BigDecimal couponDecimal) {
        // Only the total is refreshed here; the coupon values are read back from the presenter.
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);
    }

    @Override
    public void refreshSeatFee(CreatOrderBean creatOrderBean) {
        // Re-requests the fee list for the bean the presenter hands back, so fees follow any bean
        // change.
        confirmOrderPresenter.getOffList(creatOrderBean);
    }

    @Override
    public void createOrderRuizhiAppointmentResult(String reservationOrderId) {
        // A successful appointment opens the travel page for the returned reservation id and
        // closes this screen.
        Intent intent = new Intent(this, Inter2_4TravelActivity.class);
        intent.putExtra("orderId", reservationOrderId);
        startActivity(intent);
        finishAll();
    }

    private void finishAll() {
        // Finishes with RESULT_OK and an empty intent, so the activity that launched this screen
        // sees a successful result.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void createOrderResult(String data, double payAmount) {
        // Only the order id is passed on; payAmount is not forwarded to the travel page.
        Intent intent = new Intent(this, Inter2_4TravelActivity.class);
        intent.putExtra("orderId", data);
        startActivity(intent);
        finishAll();
    }

    @Override
    public void toCouponDetail() {
        Intent intent = new Intent(this, SelectCouponActivity.class);
        // Sends the presenter's coupon list, the selected coupon's id or an empty string when none
        // is selected, and type 5; the choice returns under request code 100.
        intent.putExtra("list", (Serializable) confirmOrderPresenter.getCoupons());
        CouponsInfo selected = confirmOrderPresenter.getCurrentCouponsInfo();
        intent.putExtra("id", selected != null ? selected.getId() : "");
        intent.putExtra("type", 5);
        startActivityForResult(intent, 100);
    }

    //打开上车/下车位置选择页
    public void gainDriverClassInfoData(InterDriverClassInfo.DataBean dataBean, String driverClassInfo, String point) {
        // With a null dataBean nothing is launched.
        if (dataBean != null) {
            // The passed bean replaces the field; the click handler passes the field itself, so in
            // practice the value is unchanged.
            this.dataBean = dataBean;
            Intent intent = new Intent(Inter2_4ConfirmOrderGoodsActivity.this, Inter2_4SelecterPostionActivity.class);
            intent.putExtra("lineId", dataBean.getLineId());
            // Any point string without "start" goes to the drop-off branch.
            if (point.contains("start")) {//上车经纬度
                // A 0,0 pair counts as never set. An index other than -1 is used as the sign that
                // stationInfoStart was found, and the station location is then converted with
                // CoordUtil.bd2GdLng, passing its element 1 before element 0. For example, before
                // any pick both start pairs become that converted station point.
                if (0 == selectStartLat && 0 == selectStartLng) {
                    //没有定位到则使用默认点
                    if (startStationIndex != -1) {
                        LatLng defaultCenterLatlng = CoordUtil.bd2GdLng(stationInfoStart.getStationLocation().get(1), stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                        selectStartLat = defaultCenterLatlng.latitude;
                        selectStartLng = defaultCenterLatlng.longitude;
                    }
                }
                // Same default for the marked point, so on a first open the map centre and the
                // marker coincide at the station.
                if (0 == selectStartPositionLng && 0 == selectStartPositionLat) {
                    //标点
                    if (startStationIndex != -1) {
                        LatLng defaultCenterLatlng = CoordUtil.bd2GdLng(stationInfoStart.getStationLocation().get(1), stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                        selectStartPositionLat = defaultCenterLatlng.latitude;
                        selectStartPositionLng = defaultCenterLatlng.longitude;
                    }
                }
                // After a pick returns with result 998, these fields hold the returned
                // coordinates, so a later open starts from the last choice instead of the station
                // default.
                intent.putExtra("selectLat", selectStartLat);
                intent.putExtra("selectLng", selectStartLng);
                intent.putExtra("selectPositionLat", selectStartPositionLat);
                intent.putExtra("selectPositionLng", selectStartPositionLng);
                // Index 1 marks a pick-up selection and 2 a drop-off selection; the picker answers
                // with result code 998 or 999, handled in onActivityResult.
                intent.putExtra("index", 1);
                if (startStationIndex != -1) {
                    intent.putExtra("startStationIndex", startStationIndex);
                }
            } else {//下车经纬度
                if (0 == selectEndLat && 0 == selectEndLng) {
                    if (endStationIndex != -1) {
                        LatLng defaultCenterLatlng = CoordUtil.bd2GdLng(stationInfoEnd.getStationLocation().get(1), stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                        selectEndLat = defaultCenterLatlng.latitude;
                        selectEndLng = defaultCenterLatlng.longitude;
                    }
                }
                if (0 == selectEndPositionLng && 0 == selectEndPositionLat) {
                    if (endStationIndex != -1) {
                        LatLng defaultCenterLatlng = CoordUtil.bd2GdLng(stationInfoEnd.getStationLocation().get(1), stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                        selectEndPositionLat = defaultCenterLatlng.latitude;
                        selectEndPositionLng = defaultCenterLatlng.longitude;
                    }
                }
                intent.putExtra("selectLat", selectEndLat);
                intent.putExtra("selectLng", selectEndLng);
                // Only the drop-off branch sends the trip's start station number.
                intent.putExtra("startStationNum", dataBean.getStartStationNum());
                intent.putExtra("selectPositionLat", selectEndPositionLat);
                intent.putExtra("selectPositionLng", selectEndPositionLng);
                intent.putExtra("index", 2);
                if (endStationIndex != -1) {
                    intent.putExtra("endStationIndex", endStationIndex);
                }
            }
            intent.putExtra("driverClassInfo", driverClassInfo);
            // The full trip JSON travels with the request so the picker can work from the same
            // trip data.
            startActivityForResult(intent, 1001);
        }
    }

    @OnTextChanged(value = R.id.et_good_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void goodsNameChange() {
        // Runs after every edit, so clearing the goods name disables submit at once.
        judgeNextAble();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without an intent is ignored for every request code, including a cancelled
        // pick.
        if (data == null) {
            return;
        }

        if (requestCode == 1004) {//选择上车联系人
            String name = data.getStringExtra("name");
            String number = data.getStringExtra("number");

            // true writes the sender side of the bean and false the receiver side; both branches
            // then re-check the submit button.
            confirmOrderPresenter.setGoodsContactInfo(name, number, tv_start_contact, true);
            judgeNextAble();

        } else if (requestCode == 1005) {//选择下车联系人
            String name = data.getStringExtra("name");
            String number = data.getStringExtra("number");
            confirmOrderPresenter.setGoodsContactInfo(name, number, tv_to_contact, false);
            judgeNextAble();

        } else if (requestCode == 1001) {//位置选择返回
            String start = "";
            String end = "";
            // The position strings come from the intent in appointment mode and from the trip data
            // otherwise, and they are passed to the presenter along with the picked bean.
            if ("1".equals(isAppoint)) {
                start = getIntent().getStringExtra("KEY_START_POS");
                end = getIntent().getStringExtra("KEY_END_POS");
            } else {
                start = dataBean.getStartPointStr();
                end = dataBean.getEndPointStr();
            }
            // Result 998 carries a new pick-up choice and 999 a new drop-off choice; any other
            // code skips the bean update but still refreshes the address text and total below.
            if (resultCode == 998) {
                CreatOrderBean creatOrderBean = (CreatOrderBean) data.getSerializableExtra("data");

                confirmOrderPresenter.updateStartStationInfo(creatOrderBean, start, end, true);

                selectStartLat = creatOrderBean.getStartLat();
                selectStartLng = creatOrderBean.getStartLng();
                selectStartPositionLat = creatOrderBean.getStartSelectPositionLat();
                selectStartPositionLng = creatOrderBean.getStartSelectPositionLng();
                // Falls back to the current index when the picker returns none, so an earlier
                // station index is kept.
                startStationIndex = data.getIntExtra("startStationIndex", startStationIndex);
            } else if (resultCode == 999) {
                CreatOrderBean creatOrderBean = (CreatOrderBean) data.getSerializableExtra("data");

                confirmOrderPresenter.updateEndStationInfo(creatOrderBean, start, end, true);

                selectEndLat = creatOrderBean.getEndLat();
                selectEndLng = creatOrderBean.getEndLng();
                selectEndPositionLat = creatOrderBean.getEndSelectPositionLat();
                selectEndPositionLng = creatOrderBean.getEndSelectPositionLng();
                endStationIndex = data.getIntExtra("endStationIndex", endStationIndex);
            }
            // The address text becomes the trip city plus the bean's area, replacing the
            // city-plus-station text set when the stations loaded.
            tv_from_addr.setText(dataBean.getStartCity() + " " + confirmOrderPresenter.getCreatOrderBean().getStartArea());
            tv_to_addr.setText(dataBean.getEndCity() + " " + confirmOrderPresenter.getCreatOrderBean().getEndArea());
            confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);

        } else if (requestCode == 100) {
            if (data == null) {
                return;
            }
            // The returned coupon may be null; gainSelectCoupon then reports 0.
            CouponsInfo couponsInfo = (CouponsInfo) data.getSerializableExtra("coupon");

            confirmOrderPresenter.setCurrentCouponsInfo(couponsInfo);
            // Recomputing after the coupon change keeps the total and coupon text in step with the
            // new choice.
            confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);
        }
    }

    @Override
    public double getGoodsSeatFee() {//带货费
        // The fee getters below read straight from the presenter's current bean, so InterCostView
        // always shows the values of the last update.
        return confirmOrderPresenter.getCreatOrderBean().getGoodsSeatFee();
    }

    @Override
    public double getPickUpGoodsFee() {//上车取货费
        // The pick-up fee is the bean's start price, and the drop-off fee below is its end price.
        return confirmOrderPresenter.getCreatOrderBean().getStartPrice();
    }

    @Override
    public double getSendGoodsFee() {//下车送货费
        return confirmOrderPresenter.getCreatOrderBean().getEndPrice();
    }

    @Override
    public double gainThxFee() {
        // Converts the presenter's BigDecimal thank fee to a double for the cost view.
        return confirmOrderPresenter.getThankFeeDecimal().doubleValue();

    }

    @Override
    public List<CouponsInfo> gainCouponList() {
        return confirmOrderPresenter.getCoupons();
    }

    @Override
    public double gainSelectCoupon() {
        CouponsInfo selected = confirmOrderPresenter.getCurrentCouponsInfo();
        // Returns the selected coupon's getData value, or 0 when no coupon is selected.
        return selected != null ? selected.getData() : 0;
    }

    @Override
    public double gainSum() {
        // Parses the text gainTotalVal last wrote into tvsum, so the sum depends on that view
        // holding a plain number; Double.parseDouble throws NumberFormatException on empty or
        // non-numeric text.
        return Double.parseDouble(AppUtils.getTextTrim(tvsum));
    }

}
