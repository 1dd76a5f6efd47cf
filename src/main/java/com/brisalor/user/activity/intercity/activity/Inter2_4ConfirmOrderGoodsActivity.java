/*
 * Confirmation screen for an intercity trip that carries goods: it collects sender, recipient,
 * goods name, weight, volume, remark, thank-you fee, coupon and pickup/drop-off points, then
 * submits either an immediate or an appointment order. The launch intent supplies JSON for the
 * driver's trip and an appointment flag. ConfirmOrderPresenter holds the CreatOrderBean that every
 * input writes into and calls back here to refresh the views. StationPresenter loads the line's
 * stations asynchronously to resolve the start and end stations. Child screens (contact picker,
 * position picker, coupon list) report back through onActivityResult by request code, and
 * InterCostView reads its fee breakdown through the getters at the end.
 */
package com.brisalor.user.activity.intercity.activity;

import android.app.Activity;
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

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.CallAnotherActivity;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.intercity.bean.CreatOrderBean;
import com.brisalor.user.activity.intercity.bean.StationBean;
import com.brisalor.user.activity.intercity.bean.StationInfoListBean;
import com.brisalor.user.activity.person.CommonWebViewActivity;
import com.brisalor.user.activity.person.coupon.SelectCouponActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.travel.module.CouponsInfo;
import com.brisalor.user.travel.module.InterDriverClassInfo;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.view.ChoiceRemarkView;
import com.brisalor.user.view.InterCostView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 跨城确定带货行程
 */
public class Inter2_4ConfirmOrderGoodsActivity extends BaseActivity implements ConfirmOrderPresenter.Callback, InterCostView.PickGoodsCallback {
    /**
     * Cost breakdown view; onCreate registers this activity as its PickGoodsCallback, so it pulls
     * fees, coupons and the total from the getter methods at the bottom of the class.
     */
    @BindView(R.id.inter_cost_view)
    InterCostView interCostView;

    @BindView(R.id.tv_from_addr)
    AppCompatTextView tv_from_addr;
    @BindView(R.id.tv_to_addr)
    AppCompatTextView tv_to_addr;

    @BindView(R.id.tv_start_contact)
    AppCompatTextView tv_start_contact;
    @BindView(R.id.tv_to_contact)
    AppCompatTextView tv_to_contact;


    @BindView(R.id.et_good_name)
    EditText et_good_name;
    @BindView(R.id.inter2_weight)
    AppCompatTextView inter2_weight;
    @BindView(R.id.inter2_volume)
    AppCompatTextView inter2_volume;
    @BindView(R.id.send_time)
    AppCompatTextView send_time;
    @BindView(R.id.thank_tip)
    AppCompatTextView thank_tip;
    @BindView(R.id.mark_tip)
    AppCompatTextView mark_tip;
    @BindView(R.id.tvCoupon)
    AppCompatTextView tvCoupon;
    @BindView(R.id.tvsum)
    AppCompatTextView tvsum;
    @BindView(R.id.tv_next)
    AppCompatTextView tv_next;
    @BindView(R.id.choiceMarkView)
    ChoiceRemarkView choiceMarkView;

    @BindView(R.id.guize)
    AppCompatTextView guize;

    @BindView(R.id.modify_start_addr)
    AppCompatTextView modify_start_addr;
    @BindView(R.id.modify_to_addr)
    AppCompatTextView modify_to_addr;
    @BindView(R.id.modify_start_contact)
    AppCompatTextView modify_start_contact;
    @BindView(R.id.modify_to_contact)
    AppCompatTextView modify_to_contact;


    private StationPresenter stationPresenter;
    /**
     * Set only by the station-list callback in init, so both stay null until that asynchronous
     * reply arrives, and a station stays null if no entry on the line has a matching number.
     */
    private StationInfoListBean stationInfoStart = null, stationInfoEnd = null;
    /**
     * Coordinates last chosen in the position picker. A pair at 0,0 means "nothing chosen yet",
     * which makes gainDriverClassInfoData seed it from the station location. onActivityResult
     * overwrites it with the picker's result.
     */
    private double selectStartLat = 0, selectStartLng = 0, selectEndLat = 0, selectEndLng = 0;
    /**
     * Same "0,0 means unset" rule as the fields above, kept separately for the point-of-interest
     * position the picker returns.
     */
    private double selectStartPositionLat = 0, selectStartPositionLng = 0, selectEndPositionLat = 0, selectEndPositionLng = 0;
    /**
     * Index of the matched station in the line's station list, or -1 if none matched. It is set in
     * the same loop step as stationInfoStart/End, so an index other than -1 implies the matching
     * station object is non-null.
     */
    private int startStationIndex = -1, endStationIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inter_2_4_confirm_goods_order);
        // Views must be bound before init runs, because init writes into tv_start_contact, tv_next
        // and send_time.
        ButterKnife.bind(this);
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, "");
        // Created before init, which immediately queries the line's stations through it.
        stationPresenter = new StationPresenter();
        // Underlines the rule link so it reads as clickable.
        guize.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The presenter must exist before init calls build, and the cost view's callback must be
        // set before any fee refresh triggers it.
        confirmOrderPresenter = new ConfirmOrderPresenter(this);
        interCostView.setPickGoodsCallback(this);
        init();
    }

    /**
     * Owns the CreatOrderBean being assembled; every input handler below writes into it, and
     * judgeNextAble and the submit branch read back from it.
     */
    private ConfirmOrderPresenter confirmOrderPresenter;
    /**
     * Raw JSON of the trip, kept so it can be forwarded unchanged to the position picker as
     * "driverClassInfo".
     */
    private String dataStr;
    private InterDriverClassInfo.DataBean dataBean;
    /**
     * Appointment flag taken from the intent. init treats "1" as an appointment, and the submit
     * branch calls createOrder only for "0".
     */
    private String isAppoint;


    /**
     * 读取页面参数并初始化订单信息
     */
    private void init() {
        Intent intent = getIntent();
        isAppoint = intent.getStringExtra("KEY_IS_APPOINT");
        dataStr = intent.getStringExtra("KEY_INTER_CONFIRM_DATA");
        // The trip is parsed from the JSON extra. A null result skips the whole station, fee and
        // button setup in the block below.
        dataBean = JsonUtils.fromJsonToO(dataStr, InterDriverClassInfo.DataBean.class);

        // Prepares the order bean. The same reference is passed to getOffList once the trip data
        // has been applied to it.
        CreatOrderBean creatOrderBean = confirmOrderPresenter.build(1);
        // The sender defaults to the signed-in user's nickname and username; true marks the sender
        // side, and the contact picker (1004) can replace it later.
        confirmOrderPresenter.setGoodsContactInfo(LocationApplication.nickname, LocationApplication.username, tv_start_contact, true);
        if (isAppoint.equals("1")) {
            setTitle("预约订单");
            tv_next.setText("确定预约");
            send_time.setText(intent.getStringExtra("KEY_TIME_SHOW"));
        } else {
            setTitle("确认订单");
            tv_next.setText("确认提交");
        }

        if (dataBean != null) {
            confirmOrderPresenter.setCreateBeanPickGoods(getIntent(), dataBean);
            // The trip's own departure time wins; the display time from the intent is used only
            // when the trip has none.
            if (!TextUtils.isEmpty(dataBean.getGetOnDateAndTime())) {
                send_time.setText(dataBean.getGetOnDateAndTime() + " 发车");
            } else {
                send_time.setText(intent.getStringExtra("KEY_TIME_SHOW") + " 发车");
            }

            // Requests the line's stations with "0" and the start station number as strings. The
            // callback runs later, so the address text and the modify buttons stay in their layout
            // state until it fires.
            queryStationData(dataBean.getLineId(), "0", String.valueOf(dataBean.getStartStationNum()), new StationPresenter.StationsByLineCallback() {

                @Override
                public void gainStationsByLine(StationBean.DataBean dataBean, String errStr) {
                    // Scans every station and records any whose number equals the trip's start or
                    // end station number; if several match, the last one wins.
                    for (int i = 0; i < dataBean.getStationInfoList().size(); i++) {
                        StationInfoListBean stationInfoListBean = dataBean.getStationInfoList().get(i);
                        // The outer class is named explicitly because the callback parameter
                        // dataBean shadows the activity's field.
                        if (stationInfoListBean.getStationNum() == Inter2_4ConfirmOrderGoodsActivity.this.dataBean.getStartStationNum()) {
                            stationInfoStart = stationInfoListBean;
                            startStationIndex = i;
                        }
                        if (stationInfoListBean.getStationNum() == Inter2_4ConfirmOrderGoodsActivity.this.dataBean.getEndStationNum()) {
                            stationInfoEnd = stationInfoListBean;
                            endStationIndex = i;
                        }
                    }
                    if (stationInfoStart != null) {
                        tv_from_addr.setText(stationInfoStart.getCityName() + " " + stationInfoStart.getStationName());
                    }

                    if (stationInfoEnd != null) {
                        tv_to_addr.setText(stationInfoEnd.getCityName() + " " + stationInfoEnd.getStationName());
                    }
                    // The position-change buttons appear only if the station has at least one area
                    // entry. For example, a start station with an empty area list hides
                    // modify_start_addr, so the user keeps the station itself.
                    if (stationInfoStart == null || stationInfoStart.getAreaInfoList() == null || stationInfoStart.getAreaInfoList().size() == 0) {
                        modify_start_addr.setVisibility(View.GONE);

                    } else {
                        modify_start_addr.setVisibility(View.VISIBLE);
                    }
                    if (stationInfoEnd == null || stationInfoEnd.getAreaInfoList() == null || stationInfoEnd.getAreaInfoList().size() == 0) {
                        modify_to_addr.setVisibility(View.GONE);

                    } else {
                        modify_to_addr.setVisibility(View.VISIBLE);

                    }


                }
            });


            // Loads the fee list for the prepared bean; refreshSeatFee re-runs this when the
            // presenter asks for a refresh.
            confirmOrderPresenter.getOffList(creatOrderBean);
            // Sets the initial submit-button state from whatever the bean and goods name already
            // hold.
            judgeNextAble();
        }
    }


    /**
     * 查询站点信息
     *
     * @param lineId    关联lineId
     * @param callback  回调
     */
    private void queryStationData(String lineId, String fromOrTo, String stationId, StationPresenter.StationsByLineCallback callback) {
        stationPresenter.getStationsByLine(lineId, fromOrTo, stationId, callback);
    }


    /**
     * Enables submit only when the sender, recipient number, trimmed goods name and weight are all
     * non-empty. It is re-run after each of those inputs changes: contact results, weight choice
     * and goods-name edits. setSelected drives the button's styling and setEnabled its
     * clickability.
     */
    private void judgeNextAble() {
        CreatOrderBean bean = confirmOrderPresenter.getCreatOrderBean();
        boolean isEable = !TextUtils.isEmpty(bean.getSubstitutionUsername()) && !TextUtils.isEmpty(bean.getAddresseeUserNumber()) &&
                !TextUtils.isEmpty(et_good_name.getText().toString().trim()) && !TextUtils.isEmpty(bean.getGoodsWeight());
        tv_next.setSelected(isEable);
        tv_next.setEnabled(isEable);
    }

    /**
     * 查看班次详情
     */
    private void toLineInfoPage() {
        Intent intent = new Intent(this, Inter2_7LinInfoActivity.class);
        // Only the line id is passed; the line-info page loads the rest itself.
        intent.putExtra("lineId", dataBean.getLineId());
        startActivity(intent);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // Only the left (back) title-bar button is handled; other title-bar events are ignored.
        switch (titleBar) {
            case LEFT:
                finish();
                break;
        }
    }


    @OnClick({R.id.rl_choice_volume, R.id.rl_choice_weight, R.id.rl_mark, R.id.rl_thx, R.id.tv_next,
            R.id.ln_good_tip, R.id.ln_sum,R.id.guize,R.id.modify_start_addr,R.id.modify_to_addr,R.id.modify_start_contact,R.id.modify_to_contact,R.id.linebtn
    })
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.rl_choice_volume:
                confirmOrderPresenter.showVolumeView(this);
                break;
            case R.id.rl_choice_weight:
                confirmOrderPresenter.showWeightView(this);
                break;
            case R.id.rl_mark:
                // Opens the remark chooser inside choiceMarkView; the result returns through
                // updateMarkInfo.
                confirmOrderPresenter.choiceMark(choiceMarkView, "1");
                break;
            case R.id.rl_thx:
                confirmOrderPresenter.choiceTankFee(this);
                break;
            case R.id.ln_good_tip:
                // Opens a web page with a fixed title and URL through the shared web-view
                // activity.
                Intent intent1 = new Intent(this, CommonWebViewActivity.class);
                intent1.putExtra("msgTitle", "带货说明");
                intent1.putExtra("url", "https://api.intercity.example/rest/manager/share/center/goodsRule");
                startActivity(intent1);
                break;
            case R.id.ln_sum:
                // Opens the cost breakdown with the presenter's current discount; the view then
                // pulls the remaining figures through the getters below.
                interCostView.showView(false, confirmOrderPresenter.discountDecimal);
                break;

            case R.id.tv_next:
                // Repeats the four checks of judgeNextAble in the same order, so the first missing
                // field gets its own toast and nothing is submitted.
                CreatOrderBean bean = confirmOrderPresenter.getCreatOrderBean();
                if (TextUtils.isEmpty(bean.getSubstitutionUsername())) {
                    ToastHelper.showToast("请输入寄件人信息");
                    return;
                }
                if (TextUtils.isEmpty(bean.getAddresseeUserNumber())) {
                    ToastHelper.showToast("请输入收件人信息");
                    return;
                }
                if (TextUtils.isEmpty(et_good_name.getText().toString().trim())) {
                    ToastHelper.showToast("请输入货物名称");
                    return;
                }
                if (TextUtils.isEmpty(bean.getGoodsWeight())) {
                    ToastHelper.showToast("请选择货物重量");
                    return;
                }
                // The goods name is copied from the EditText into the order only here, at submit
                // time, trimmed.
                confirmOrderPresenter.setGoodsName(et_good_name.getText().toString().trim());
                // "0" sends an immediate order; any other value takes the appointment call. Both
                // results lead to the travel screen.
                if (isAppoint.equals("0")) {
                    confirmOrderPresenter.createOrder("", "");
                } else {
                    confirmOrderPresenter.createOrderRuizhiAppointment("", "");
                }
                break;
            case R.id.guize:
                Intent intent = new Intent(this,CommonWebViewActivity.class);
                intent.putExtra("msgTitle",getString(R.string.inter_order_cancel_rule));
                intent.putExtra("url","https://api.intercity.example/rest/manager/share/poolingCalRule");
                startActivity(intent);
                break;
            case R.id.modify_start_contact:
                // Request codes 1004 (sender) and 1005 (recipient) tell onActivityResult which
                // contact field to fill.
                choiceContact(1004, getString(R.string.sender_title));
                break;
            case R.id.modify_to_contact:
                choiceContact(1005, getString(R.string.consignee_title));
                break;
            case R.id.modify_start_addr:
                // Opens the position picker for the start side; "end" below takes the other
                // branch.
                gainDriverClassInfoData(dataBean, dataStr, "start");

                break;
            case R.id.modify_to_addr:

                gainDriverClassInfoData(dataBean, dataStr, "end");
                break;
            case R.id.linebtn:{
                toLineInfoPage();

                break;
            }

        }
    }

    /**
     * Opens the shared contact picker in intercity mode; the chosen "name" and "number" come back
     * in the result intent.
     */
    private void choiceContact(int requestCode, String title) {
        Intent intent = new Intent(this, CallAnotherActivity.class);
        intent.putExtra("KEY_CALL_TYPE", "CALL_TYPE_INTER");
        intent.putExtra("title", title);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void updateFeeView(String thankText, BigDecimal bigDecimal) {
        // Shows the chosen thank-you text, then recalculates the total and coupon text, because
        // the fee change alters the sum.
        thank_tip.setText(thankText);
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);
    }

    @Override
    public void updateMarkInfo(String markInfo) {
        mark_tip.setText(markInfo);

    }

    @Override
    public void updateVolume(String markInfo) {
        // Volume is stored but not required, so it does not re-check the submit button, unlike
        // weight below.
        confirmOrderPresenter.setGoodsVolume(markInfo);
        inter2_volume.setText(markInfo);
    }

    @Override
    public void updateWeight(String weight) {
        // Weight is one of the four required fields, so the button state is recomputed after
        // storing it.
        confirmOrderPresenter.setGoodsWeight(weight);
        inter2_weight.setText(weight);
        judgeNextAble();
    }

    @Override
    public void getCoupons(String couponResult, List<CouponsInfo> couponsInfoList, BigDecimal bigDecimal) {
        // A new coupon list can change the best discount, so the total and coupon text are
        // recalculated.
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);

    }

    @Override
    public void refreshSeatFee(CreatOrderBean creatOrderBean) {
        confirmOrderPresenter.getOffList(creatOrderBean);
    }

    @Override
    public void createOrderRuizhiAppointmentResult(String orderId) {
        // After an appointment is created, the travel screen opens with the new order id.
        Intent intent = new Intent(this, Inter2_4TravelActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finishAll();
    }

    /**
     * Returns RESULT_OK to whichever screen started this one before closing, so that screen can
     * react to the finished order.
     */
    private void finishAll() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void createOrderResult(String orderId, double price) {
        // Same hand-off as the appointment path; the price argument is not used here.
        Intent intent = new Intent(this, Inter2_4TravelActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finishAll();
    }

    @Override
    public void toCouponDetail() {
        // The presenter's coupon list is cast to Serializable to fit in the intent. The current
        // coupon id, or "" when none is chosen, lets the list mark the selection, and the reply
        // comes back under request code 100.
        Intent intent = new Intent(this, SelectCouponActivity.class);
        intent.putExtra("list", (Serializable) confirmOrderPresenter.getCoupons());
        intent.putExtra("id", confirmOrderPresenter.getCurrentCouponsInfo() == null ? "" : confirmOrderPresenter.getCurrentCouponsInfo().getId());
        intent.putExtra("type", 5);
        startActivityForResult(intent, 100);
    }

    /**
     * Launches the position picker for one side of the trip: "start" (index 1) or anything else
     * (index 2). On the first tap the coordinates are still 0,0, so they are seeded from the
     * matched station's location, passing element 1 then element 0 to AMapPresenter.bd2GdLng.
     * Example: no prior pick and startStationIndex 2 gives the converted station point; after the
     * picker returns 998, the picked values are sent on later taps instead.
     */
    public void gainDriverClassInfoData(InterDriverClassInfo.DataBean dataBean, String dataStr, String which) {
        if (dataBean != null) {
            // Both callers pass the field itself, so this reassignment leaves it unchanged.
            this.dataBean = dataBean;
            Intent intent = new Intent(this, Inter2_4SelecterPostionActivity.class);
            intent.putExtra("lineId", dataBean.getLineId());
            if (which.contains("start")) {
                // Seeding requires a matched station, because stationInfoStart is only
                // dereferenced when startStationIndex is not -1.
                if (0.0 == selectStartLat && 0.0 == selectStartLng && startStationIndex != -1) {
                    LatLng latLng = AMapPresenter.bd2GdLng(stationInfoStart.getStationLocation().get(1),
                            stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                    selectStartLat = latLng.latitude;
                    selectStartLng = latLng.longitude;
                }
                if (0.0 == selectStartPositionLng && 0.0 == selectStartPositionLat && startStationIndex != -1) {
                    LatLng latLng = AMapPresenter.bd2GdLng(stationInfoStart.getStationLocation().get(1),
                            stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                    selectStartPositionLat = latLng.latitude;
                    selectStartPositionLng = latLng.longitude;
                }

                intent.putExtra("selectLat", selectStartLat);
                intent.putExtra("selectLng", selectStartLng);
                intent.putExtra("selectPositionLat", selectStartPositionLat);
                intent.putExtra("selectPositionLng", selectStartPositionLng);
                intent.putExtra("index", 1);
                if (startStationIndex != -1) {
                    intent.putExtra("startStationIndex", startStationIndex);
                }
            } else {
                if (0.0 == selectEndLat && 0.0 == selectEndLng && endStationIndex != -1) {
                    LatLng latLng = AMapPresenter.bd2GdLng(stationInfoEnd.getStationLocation().get(1),
                            stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                    selectEndLat = latLng.latitude;
                    selectEndLng = latLng.longitude;
                }
                if (0.0 == selectEndPositionLng && 0.0 == selectEndPositionLat && endStationIndex != -1) {
                    LatLng latLng = AMapPresenter.bd2GdLng(stationInfoEnd.getStationLocation().get(1),
                            stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                    selectEndPositionLat = latLng.latitude;
                    selectEndPositionLng = latLng.longitude;
                }
                intent.putExtra("selectLat", selectEndLat);
                intent.putExtra("selectLng", selectEndLng);
                // The end-side picker also gets the start station number, which the start side
                // does not receive.
                intent.putExtra("startStationNum", dataBean.getStartStationNum());
                intent.putExtra("selectPositionLat", selectEndPositionLat);
                intent.putExtra("selectPositionLng", selectEndPositionLng);
                intent.putExtra("index", 2);
                if (endStationIndex != -1) {
                    intent.putExtra("endStationIndex", endStationIndex);
                }
            }
            intent.putExtra("driverClassInfo", dataStr);

            // Request code 1001 is shared by both sides; the picker's result code (998 start, 999
            // end) tells them apart.
            startActivityForResult(intent, 1001);
        }

    }

    @OnTextChanged(value = R.id.et_good_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void goodsNameChange() {
        // Each edit of the goods name re-checks the submit button, since the name is a required
        // field.
        judgeNextAble();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns that carry no intent, such as a cancelled picker, are ignored for every request
        // code.
        if (data == null) {
            return;
        }
        if (requestCode == 1004) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("number");
            // true writes the sender side; the recipient branch below passes false with
            // tv_to_contact.
            confirmOrderPresenter.setGoodsContactInfo(name, phone, tv_start_contact, true);
            judgeNextAble();

        } else if (requestCode == 1005) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("number");
            confirmOrderPresenter.setGoodsContactInfo(name, phone, tv_to_contact, false);
            judgeNextAble();

        } else {
            if (requestCode == 1001) {
                String startPoint = "";
                String endPoint = "";
                // Appointment orders take the endpoint strings from the launch intent; immediate
                // orders take them from the trip data.
                if (isAppoint.equals("1")) {
                    startPoint = getIntent().getStringExtra("KEY_START_POS");
                    endPoint = getIntent().getStringExtra("KEY_END_POS");
                } else {
                    endPoint = dataBean.getEndPointStr();
                    startPoint = dataBean.getStartPointStr();
                }
                // 998 carries a new start point and 999 a new end point. The picked coordinates
                // and station index are saved so that the next picker launch reopens at this
                // choice; the index keeps its old value if the extra is absent.
                if (resultCode == 998) {
                    CreatOrderBean createOrderBean = (CreatOrderBean) data.getSerializableExtra("data");
                    confirmOrderPresenter.updateStartStationInfo(createOrderBean, startPoint, endPoint, true);
                    selectStartLat = createOrderBean.getStartLat();
                    selectStartLng = createOrderBean.getStartLng();
                    selectStartPositionLat = createOrderBean.getStartSelectPositionLat();
                    selectStartPositionLng = createOrderBean.getStartSelectPositionLng();
                    startStationIndex = data.getIntExtra("startStationIndex", startStationIndex);
                } else if (resultCode == 999) {
                    CreatOrderBean createOrderBean = (CreatOrderBean) data.getSerializableExtra("data");
                    confirmOrderPresenter.updateEndStationInfo(createOrderBean, startPoint, endPoint, true);
                    selectEndLat = createOrderBean.getEndLat();
                    selectEndLng = createOrderBean.getEndLng();
                    selectEndPositionLat = createOrderBean.getEndSelectPositionLat();
                    selectEndPositionLng = createOrderBean.getEndSelectPositionLng();
                    endStationIndex = data.getIntExtra("endStationIndex", endStationIndex);
                }
                // Runs for any 1001 result, including other result codes, and rebuilds both
                // address lines from the trip's cities plus the bean's area names instead of
                // station names.
                tv_from_addr.setText(dataBean.getStartCity() + " " + confirmOrderPresenter.getCreatOrderBean().getStartArea());
                tv_to_addr.setText(dataBean.getEndCity() + " " + confirmOrderPresenter.getCreatOrderBean().getEndArea());
                confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);
            } else if (requestCode == 100) {
                if (data == null) {
                    return;
                }
                // Stores the chosen coupon, which may be absent from the intent, and recomputes
                // the total with it.
                CouponsInfo couponsInfo = (CouponsInfo) data.getSerializableExtra("coupon");
                confirmOrderPresenter.setCurrentCouponsInfo(couponsInfo);
                confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, null);

            }
        }
    }

    @Override
    public List<CouponsInfo> gainCouponList() {
        // Gives the cost view the same coupon list the selection screen receives.
        return confirmOrderPresenter.getCoupons();
    }

    @Override
    public double getGoodsSeatFee() {
        // The seat fee and the pickup and delivery prices below are read straight from the order
        // bean, so they reflect the latest presenter update.
        return confirmOrderPresenter.getCreatOrderBean().getGoodsSeatFee();
    }

    @Override
    public double getPickUpGoodsFee() {
        return confirmOrderPresenter.getCreatOrderBean().getStartPrice();
    }

    @Override
    public double getSendGoodsFee() {
        return confirmOrderPresenter.getCreatOrderBean().getEndPrice();
    }

    @Override
    public double gainThxFee() {
        // Converted from the presenter's BigDecimal to the double the cost view expects.
        return confirmOrderPresenter.getThankFeeDecimal().doubleValue();
    }

    @Override
    public double gainSelectCoupon() {
        // The coupon's data string is parsed as a number, so this needs a current coupon whose
        // data is numeric.
        return Double.parseDouble(confirmOrderPresenter.getCurrentCouponsInfo().getData());
    }

    @Override
    public double gainSum() {
        // The total is parsed from the text gainTotalVal wrote into tvsum, so tvsum must hold a
        // plain number when the cost view asks.
        return Double.parseDouble(AppUtils.getTextTrim(tvsum));
    }
}
