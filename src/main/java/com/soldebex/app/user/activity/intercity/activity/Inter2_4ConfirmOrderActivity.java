/*
 * Drives the confirm-order screen for an intercity ride. It parses the chosen trip from a JSON
 * intent extra, fills in the station, seat, passenger and contact sections, and lets the user
 * change them before submitting. InterCityConfirmOrderPresenter holds the order being built and
 * does the pricing. Each change to seats, passengers, person count, coupon, thank fee or pick-up
 * and drop-off point is followed by its gainTotalVal, and seat, passenger and count changes also
 * run judgeNextAble. Child screens report back through onActivityResult with request codes 1000,
 * 1004, 1001 and 100. Submitting either books an appointment or creates an order to pay, and the
 * result callbacks open the next screen and close this one.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.soldebex.app.user.travel.module.InterContact;
import com.soldebex.app.user.travel.module.InterDriverClassInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.ChoicePersonNumView;
import com.soldebex.app.user.view.ChoiceRemarkView;
import com.soldebex.app.user.view.InterCostView;
import com.soldebex.app.user.view.SeatPopup;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's Callback, the cost view's PickPersonCallback and the person-count
 * dialog's CallBack. The overridden gain* getters answer those views by reading the presenter's
 * order bean and totals, so they reflect whatever the presenter last stored.
 */
public class Inter2_4ConfirmOrderActivity extends BaseActivity implements InterCityConfirmOrderPresenter.Callback, InterCostView.PickPersonCallback, ChoicePersonNumView.CallBack {
    @BindView(R.id.thank_tip)
    AppCompatTextView thank_tip;
    @BindView(R.id.tv_contect)
    AppCompatTextView tv_contect;

    @BindView(R.id.imgStart)
    AppCompatTextView imgStart;
    @BindView(R.id.imgEnd)
    AppCompatTextView imgEnd;
    @BindView(R.id.guize)
    AppCompatTextView guize;
    @BindView(R.id.send_time)
    AppCompatTextView send_time;
    @BindView(R.id.tv_modify_contact)
    AppCompatTextView tv_modify_contact;
    @BindView(R.id.mark_tip)
    AppCompatTextView mark_tip;
    @BindView(R.id.inter_cost_view)
    InterCostView interCostView;
    @BindView(R.id.tvsum)
    AppCompatTextView tvsum;
    @BindView(R.id.tv_from)
    AppCompatTextView tv_from;
    @BindView(R.id.tv_to)
    AppCompatTextView tv_to;
    @BindView(R.id.tvCoupon)
    AppCompatTextView tvCoupon;
    InterCityConfirmOrderPresenter confirmOrderPresenter;
    private InterPassengerShowAdapter interPassengerShowAdapter;
    @BindView(R.id.recycle_passenger)
    RecyclerView recycle_passenger;
    @BindView(R.id.tv_passenger_num)
    AppCompatTextView tv_passenger_num;
    @BindView(R.id.modify_num)
    AppCompatTextView modify_num;
    @BindView(R.id.add_pasenger)
    AppCompatTextView add_pasenger;
    private List<InterContact> contactList;
    @BindView(R.id.choicePersonView)
    ChoicePersonNumView choicePersonView;
    @BindView(R.id.choiceMarkView)
    ChoiceRemarkView choiceMarkView;
    @BindView(R.id.ln_seat_show)
    LinearLayout ln_seat_show;
    @BindView(R.id.rl_choice_seat)
    ViewGroup rl_choice_seat;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tv_next)
    AppCompatTextView tv_next;
    @BindView(R.id.lineaboveseat)
    View lineaboveseat;
    /**
     * Raw KEY_IS_APPOINT extra, where "1" means appointment mode. It picks the title, the button
     * text, the submit call, and where onActivityResult reads the start and end point strings
     * from.
     */
    private String isAppoint;
    /**
     * Unparsed JSON of the selected trip, kept so it can be handed to the position picker as it
     * arrived.
     */
    private String dataStr;
    /**
     * Parsed trip. It is null if the JSON did not parse, and gainDriverClassInfoData may replace
     * it with the bean it is given.
     */
    private InterDriverClassInfo.DataBean dataBean;
    private String coupaonInfoPayAmount;
    /**
     * Filled by the station lookup callback in onCreate and null until that callback runs or when
     * no station number matches.
     */
    private StationInfoListBean stationInfoStart = null;
    private StationInfoListBean stationInfoEnd = null;
    private final int REQUEST_ADD_PASSENGER_CODE = 1000;
    /**
     * Prices of the currently selected seats, in the order of the selection string. It stays null
     * until the first seat selection and is passed to every gainTotalVal call.
     */
    List<String> selectSeatPrices;
    private StationPresenter stationPresenter;
    /**
     * Point chosen for each end of the trip, where 0/0 means nothing chosen yet.
     * gainDriverClassInfoData seeds it from the station location, and picker results overwrite it.
     */
    private double selectStartLat = 0;
    private double selectStartLng = 0;
    private double selectEndLat = 0;
    private double selectEndLng = 0;
    /**
     * Second coordinate pair per end, read from the picker's select-position fields and seeded the
     * same way as the pair above.
     */
    private double selectStartPositionLat = 0;
    private double selectStartPositionLng = 0;
    private double selectEndPositionLat = 0;
    private double selectEndPositionLng = 0;
    /**
     * Position of the start and end stations in the fetched station list, with -1 meaning not
     * found. Coordinate seeding in gainDriverClassInfoData depends on it.
     */
    private int startStationIndex = -1;
    private int endStationIndex = -1;
    /**
     * Only the left title button (back) acts, and it closes the screen without a result.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarEnum, View v) {
        switch (titleBarEnum) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inter_2_4_confirm_order);
        ButterKnife.bind(this);
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, "");
        stationPresenter = new StationPresenter();
        interCostView.setPickPersonCallback(this);
        guize.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The activity is passed twice, once as the context and once as the presenter's Callback.
        confirmOrderPresenter = new InterCityConfirmOrderPresenter(this, this);
        Intent intent = getIntent();
        isAppoint = intent.getStringExtra("KEY_IS_APPOINT");
        dataStr = intent.getStringExtra("KEY_INTER_CONFIRM_DATA");
        dataBean = JsonUtils.fromJsonToO(dataStr, InterDriverClassInfo.DataBean.class);
        // The bean from build(0) feeds setCreateBeanPickPerson, the initial person-count label and
        // the first getOffList call.
        CreatOrderBean creatOrderBean = confirmOrderPresenter.build(0);
        // Appointment mode shows the departure time from KEY_TIME_SHOW. The trip's own boarding
        // time below replaces it when that time is present.
        if (isAppoint.equals("1")) {
            setTitle("预约订单");
            send_time.setText(intent.getStringExtra("KEY_TIME_SHOW") + " 发车");
            tv_next.setText("确定预约");
        } else {
            setTitle("确认订单");
            tv_next.setText("购买");
        }
        // All trip-dependent setup is skipped when the JSON did not parse, but the contact line
        // and button state below still run.
        if (dataBean != null) {
            confirmOrderPresenter.setCreateBeanPickPerson(intent, dataBean, creatOrderBean);
            if (!TextUtils.isEmpty(dataBean.getGetOnDateAndTime())) {
                send_time.setText(dataBean.getGetOnDateAndTime() + " 发车");
            }
            // Fetches the line's stations. The callback's parameter shadows the dataBean field, so
            // the trip is reached through Inter2_4ConfirmOrderActivity.this.
            stationPresenter.getStationsByLine(this, dataBean.getLineId()
                    , "0", String.valueOf(dataBean.getStartStationNum()), new StationPresenter.StationsByLineCallback() {
                        @Override
                        public void gainStationsByLine(StationBean.DataBean dataBean, String msg) {
                            // The whole list is scanned without stopping, so if two stations share
                            // a number the later one wins for both the bean and the index.
                            for (int i = 0; i < dataBean.getStationInfoList().size(); i++) {
                                StationInfoListBean bean = dataBean.getStationInfoList().get(i);
                                if (bean.getStationNum() == Inter2_4ConfirmOrderActivity.this.dataBean.getStartStationNum()) {
                                    stationInfoStart = bean;
                                    startStationIndex = i;
                                }
                                if (bean.getStationNum() == Inter2_4ConfirmOrderActivity.this.dataBean.getEndStationNum()) {
                                    stationInfoEnd = bean;
                                    endStationIndex = i;
                                }
                            }
                            if (stationInfoStart != null) {
                                tv_from.setText(stationInfoStart.getCityName() + " "+stationInfoStart.getStationName());
                            }
                            if (stationInfoEnd != null) {
                                tv_to.setText(stationInfoEnd.getCityName() + " "+ stationInfoEnd.getStationName());
                            }
                            // A pin button appears only for a station with a non-empty area list,
                            // and these buttons are the only route to the position picker.
                            if (stationInfoStart != null && stationInfoStart.getAreaInfoList() != null&&stationInfoStart.getAreaInfoList().size()!=0) {
                                imgStart.setVisibility(View.VISIBLE);
                            }else {
                                imgStart.setVisibility(View.GONE);
                            }
                            if (stationInfoEnd != null && stationInfoEnd.getAreaInfoList() != null&&stationInfoEnd.getAreaInfoList().size()!=0) {
                                imgEnd.setVisibility(View.VISIBLE);
                            }else {
                                imgEnd.setVisibility(View.GONE);
                            }
                        }
                    });
            // The person count is shown at once, without waiting for the station reply.
            tv_passenger_num.setText(creatOrderBean.getPersonNum() + "人");
            setSeatShow();
            setPassengerUI();
            confirmOrderPresenter.getOffList(creatOrderBean);
        }
        // The contact defaults to the logged-in user's nick name and user name until the contact
        // picker returns another.
        confirmOrderPresenter.setSubstitutionInfo(tv_contect, UserInfoUtil.getInstance().getNickName(), UserInfoUtil.getInstance().getUserName());
        judgeNextAble();
        choicePersonView.setCallBack(this);
    }

    /**
     * Sets up the passenger section. With needPersonInfo "1", each rider must be added by name,
     * and the person count follows contactList. Otherwise the count is set through the number
     * dialog and the list stays null.
     */
    private void setPassengerUI() {
        if (dataBean.getNeedPersonInfo().equals("1")) {
            modify_num.setVisibility(View.GONE);
            add_pasenger.setVisibility(View.VISIBLE);
            recycle_passenger.setVisibility(View.VISIBLE);
            contactList = new ArrayList<>();
            interPassengerShowAdapter = new InterPassengerShowAdapter(contactList, getApplicationContext(), true);
            AppUtils appUtils = new AppUtils();
            appUtils.setRecycler(interPassengerShowAdapter, recycle_passenger, 1, -1, -1);
            // After a passenger is deleted, the count is taken again from contactList's size, then
            // the price and button state are refreshed.
            interPassengerShowAdapter.setCallback(new InterPassengerShowAdapter.Callback() {
                @Override
                public void del(InterContact contact) {
                    confirmOrderPresenter.updatePersonNum(tv_passenger_num, contactList.size());
                    confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, selectSeatPrices);
                    judgeNextAble();
                }
            });
        } else {
            modify_num.setVisibility(View.VISIBLE);
            add_pasenger.setVisibility(View.GONE);
            recycle_passenger.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the seat picker row and its divider only when chooseSeatType is "1". The
     * constant-first equals also hides them when the value is null.
     */
    private void setSeatShow() {
        String chooseSeatType = dataBean.getChooseSeatType();
        int viewState = View.GONE;
        if ("1".equals(chooseSeatType)) {
            viewState = View.VISIBLE;
        }
        lineaboveseat.setVisibility(viewState);
        rl_choice_seat.setVisibility(viewState);
    }

    /**
     * Comma-separated, 1-based seat numbers from SeatPopup, such as "1,4". An empty string means
     * no seats are picked. It is sent with either kind of order.
     */
    private String selectSeats = "";

    @OnClick({R.id.ln_sum, R.id.linebtn, R.id.rl_thx, R.id.tv_modify_contact, R.id.modify_num, R.id.guize, R.id.rl_mark, R.id.tv_next, R.id.rl_choice_seat, R.id.add_pasenger, R.id.imgStart, R.id.imgEnd})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.guize:
                toGuize();
                break;
            case R.id.ln_sum:
                interCostView.showView(true, confirmOrderPresenter.discountDecimal);
                break;
            case R.id.linebtn:
                toLineInfoPage();
                break;
            case R.id.rl_choice_seat:
                selectSeat();
                break;
            case R.id.modify_num:
                // Reads the current person count so the dialog opens on it rather than on its own
                // default.
                CreatOrderBean creatOrderBean = confirmOrderPresenter.build(0);
                choicePersonView.setCurrentNum(creatOrderBean.getPersonNum());
                choicePersonView.showView();
                break;
            case R.id.rl_mark:
                confirmOrderPresenter.choiceMark(choiceMarkView, "0");
                break;
            case R.id.tv_modify_contact:
                // The request code 1004 is the one onActivityResult checks for the new contact's
                // name and number.
                choiceContact(1004, "更换联系人");
                break;
            case R.id.add_pasenger:
                Intent addPassengerIntent = new Intent(this, Inter2AddPassengerActivity.class);
                startActivityForResult(addPassengerIntent, REQUEST_ADD_PASSENGER_CODE);
                break;
            case R.id.tv_next:
                // Blocks submitting when more people are booked than seats remain. For example,
                // with 2 usable seats and 3 people the toast names 2 and nothing is sent.
                if (dataBean.getUseableSeats().size() < gainPersonNum()) {
                    ToastHelper.showToast(" 当前班次剩余座位数为" + dataBean.getUseableSeats().size() + "座，请重新选择乘车人");
                    return;
                }
                // Passenger ids are sent only when the named-passenger list exists. Otherwise an
                // empty string is sent.
                if (isAppoint.equals("1")) {//预约
                    confirmOrderPresenter.createOrderRuizhiAppointment(selectSeats, interPassengerShowAdapter != null ? interPassengerShowAdapter.getContactUserIds() : "");
                } else {
                    confirmOrderPresenter.createOrder(this, selectSeats, interPassengerShowAdapter != null ? interPassengerShowAdapter.getContactUserIds() : "");
                }
                break;
            case R.id.rl_thx:
                confirmOrderPresenter.choiceTankFee(this);
                break;
            case R.id.imgStart:
                // Both pin buttons pass the current trip. Only the "start" substring of the click
                // type decides which end the picker edits.
                gainDriverClassInfoData(dataBean, dataStr, "start");
                break;
            case R.id.imgEnd:
                gainDriverClassInfoData(dataBean, dataStr, "end");
                break;
        }
    }

    private void toLineInfoPage() {
        Intent intent = new Intent(this, Inter2_7LinInfoActivity.class);
        intent.putExtra("lineId", dataBean.getLineId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Merges returned passengers by id. A returned rider with a matching id replaces the old
        // entry in place, and a new one is appended. For example, [A, B] plus returned [B', C]
        // gives [A, B', C], with a count of 3.
        if (requestCode == REQUEST_ADD_PASSENGER_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                List<InterContact> list = (List<InterContact>) data.getSerializableExtra("data");
                for (int i = 0; i < list.size(); i++) {
                    InterContact addInterContact = list.get(i);
                    boolean isReplate = false;
                    for (int j = 0; j < contactList.size(); j++) {
                        String id = contactList.get(j).getId();
                        if (addInterContact.getId().equals(id)) {
                            contactList.set(j, addInterContact);
                            isReplate = true;
                            break;
                        }
                    }
                    if (!isReplate) {
                        contactList.add(addInterContact);
                    }
                }
                interPassengerShowAdapter.notifyDataSetChanged();
                confirmOrderPresenter.updatePersonNum(tv_passenger_num, contactList.size());
                confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, selectSeatPrices);
                judgeNextAble();
            }
        } else if (requestCode == 1004) {
            if (resultCode == RESULT_OK && data != null) {
                String contactName = data.getStringExtra("name");
                String phone = data.getStringExtra("number");
                confirmOrderPresenter.setSubstitutionInfo(tv_contect, contactName, phone);
            }
        } else if (requestCode == 1001) {
            String startPointStr = "";
            String endPointStr = "";
            if (isAppoint.equals("1")) {
                startPointStr = getIntent().getStringExtra("KEY_START_POS");
                endPointStr = getIntent().getStringExtra("KEY_END_POS");
            } else {
                endPointStr = dataBean.getEndPointStr();
                startPointStr = dataBean.getStartPointStr();
            }
            // Result code 998 carries a new start point and 999 a new end point. A missing station
            // index extra keeps the current index.
            if (resultCode == 998) {
                CreatOrderBean _creatOrderBean = (CreatOrderBean) data.getSerializableExtra("data");
                confirmOrderPresenter.updateStartStationInfo(_creatOrderBean, startPointStr, endPointStr, true);
                selectStartLat = _creatOrderBean.getStartLat();
                selectStartLng = _creatOrderBean.getStartLng();
                selectStartPositionLat = _creatOrderBean.getStartSelectPositionLat();
                selectStartPositionLng = _creatOrderBean.getStartSelectPositionLng();
                startStationIndex = data.getIntExtra("startStationIndex", startStationIndex);
            } else if (resultCode == 999) {
                CreatOrderBean _creatOrderBean = (CreatOrderBean) data.getSerializableExtra("data");
                confirmOrderPresenter.updateEndStationInfo(_creatOrderBean, startPointStr, endPointStr, true);
                selectEndLat = _creatOrderBean.getEndLat();
                selectEndLng = _creatOrderBean.getEndLng();
                selectEndPositionLat = _creatOrderBean.getEndSelectPositionLat();
                selectEndPositionLng = _creatOrderBean.getEndSelectPositionLng();
                endStationIndex = data.getIntExtra("endStationIndex", endStationIndex);
            }
            // Both labels are rebuilt from the trip's city and the presenter's area, whichever end
            // changed, so they replace the station names set in onCreate.
            tv_from.setText(dataBean.getStartCity() + " " + confirmOrderPresenter.getCreatOrderBean().getStartArea());
            tv_to.setText(dataBean.getEndCity() + " " + confirmOrderPresenter.getCreatOrderBean().getEndArea());
            confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, selectSeatPrices);
        }else if (requestCode == 100) {
            if (data == null) {
                return;
            }
            CouponsInfo couponsInfo = (CouponsInfo) data.getSerializableExtra("coupon");
            confirmOrderPresenter.setCurrentCouponsInfo(couponsInfo);
            confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, selectSeatPrices);
        }
    }

    private void selectSeat() {
        // The popup starts from the trip's prices, car size, usable seats and the current
        // selection, so reopening it shows earlier picks.
        SeatPopup seatPopup = new SeatPopup(this, dataBean.getSeatPrices(), selectSeats, dataBean.getCarSeat(), dataBean.getUseableSeats());
        seatPopup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        seatPopup.setOnSelectShopCallBack(new SeatPopup.onSelectShopCallBack() {
            @Override
            public void onSelectCallback(String selectSeats) {
                // The callback parameter shadows the field, hence the qualified assignment.
                Inter2_4ConfirmOrderActivity.this.selectSeats = selectSeats;
                ln_seat_show.removeAllViews();
                // The list is cleared on every callback, so prices and seat chips reflect only the
                // newest selection.
                if (selectSeatPrices == null) {
                    selectSeatPrices = new ArrayList<>();
                } else {
                    selectSeatPrices.clear();
                }
                if (!TextUtils.isEmpty(Inter2_4ConfirmOrderActivity.this.selectSeats)) {
                    String[] selectSeat = Inter2_4ConfirmOrderActivity.this.selectSeats.split(",");
                    for (int i = 0; i < selectSeat.length; i++) {
                        // Seat numbers are 1-based and the price array is 0-based. For example,
                        // "1,4" reads prices[0] and prices[3] and adds two chips.
                        int pos = Integer.parseInt(selectSeat[i]) - 1;
                        ILog.p("selectSeats " + Inter2_4ConfirmOrderActivity.this.selectSeats + " dataBean.getCarSeat() " + dataBean.getCarSeat() + "dataBean.getSeatPrices()[pos] " + dataBean.getSeatPrices()[pos]);
                        selectSeatPrices.add(dataBean.getSeatPrices()[pos]);
                        addLineSeatShow(Integer.parseInt(selectSeat[i]));
                    }
                }
                confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, selectSeatPrices);
                // The chip count added above is the seat count that judgeNextAble compares against
                // the person count.
                judgeNextAble();
            }
        });
    }

    /**
     * Adds one seat chip labelled by position. In a 6-seat car, seats 1–6 are front passenger,
     * middle left, middle right, rear left, rear middle and rear right. A 4-seat car labels only
     * 1, 4, 5 and 6. Any other car size or seat number keeps the layout's default text.
     */
    private void addLineSeatShow(int seat) {
        View view = AppUtils.gainView(R.layout.view_seat);
        AppCompatTextView tv_seat = view.findViewById(R.id.tv_seat);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int seatType = dataBean.getCarSeat();
        switch (seatType) {
            case 6:
                switch (seat) {
                    case 1:
                        tv_seat.setText("副驾");
                        break;
                    case 2:
                        tv_seat.setText("中左");
                        break;
                    case 3:
                        tv_seat.setText("中右");
                        break;
                    case 4:
                        tv_seat.setText("后左");
                        break;
                    case 5:
                        tv_seat.setText("后中");
                        break;
                    case 6:
                        tv_seat.setText("后右");
                        break;
                }
                break;
            case 4:
                switch (seat) {
                    case 1:
                        tv_seat.setText("副驾");
                        break;
                    case 4:
                        tv_seat.setText("后左");
                        break;
                    case 5:
                        tv_seat.setText("后中");
                        break;
                    case 6:
                        tv_seat.setText("后右");
                        break;
                }
                break;
        }
        // Right margin of 5dp keeps the chips apart in the horizontal row.
        params.rightMargin = AppUtils.dip2px(LocationApplication.getContext(), 5);
        ln_seat_show.addView(view, params);
    }

    /**
     * 选择联系人
     *
     * @param requestCode
     */
    private void choiceContact(int requestCode, String title) {
        // onActivityResult handles only request code 1004 from this picker.
        Intent intent = new Intent(this, CallAnotherActivity.class);
        intent.putExtra("KEY_CALL_TYPE", "CALL_TYPE_INTER");
        intent.putExtra("title", title);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void updateVolume(String s) {

    }

    @Override
    public void updateWeight(String s) {

    }

    /**
     * Shows the thank-fee text and re-prices, since the thank fee is part of the total.
     */
    @Override
    public void updateFeeView(String txt, BigDecimal decimal) {
        thank_tip.setText(txt);
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon, selectSeatPrices);
    }

    @Override
    public void updateMarkInfo(String tip) {
        mark_tip.setText(tip);
    }

    /**
     * The text and list are not used here. Only the total is recomputed with the presenter's
     * current coupon state.
     */
    @Override
    public void getCoupons(String txt, List<CouponsInfo> list, BigDecimal decimal) {
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
    }

    /**
     * Hands the bean back to the presenter's getOffList, the same call made once in onCreate.
     */
    @Override
    public void refreshSeatFee(CreatOrderBean bean) {
        confirmOrderPresenter.getOffList(bean);
    }

    /**
     * An empty order number means the booking failed. A warning is shown and the screen stays open
     * for another try.
     */
    @Override
    public void createOrderRuizhiAppointmentResult(String orderNo) {
        if (!TextUtils.isEmpty(orderNo)) {
            Intent intent = new Intent(this, Inter2_4TravelActivity.class);
            intent.putExtra("orderId", orderNo);
            startActivity(intent);
            finishAll();
        } else {
            ToastHelper.showDataWarn();
        }
    }

    /**
     * Returns RESULT_OK with an empty intent, so a caller that started this screen for a result
     * can react before this one closes.
     */
    private void finishAll() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Opens payment with the new order id and the price, then closes this screen.
     */
    @Override
    public void createOrderResult(String orderId, double price) {
        Intent intent = new Intent(this, IntercityPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", price);
        startActivity(intent);
        finishAll();
    }

    /**
     * Opens the position picker for one end of the trip. A clickType containing "start" selects the
     * start end, and anything else selects the end. The picker reports back through request code
     * 1001.
     */
    public void gainDriverClassInfoData(InterDriverClassInfo.DataBean dataBean, String dataStr, String clickType) {
        if (dataBean != null) {
            // Replaces the stored trip, so later fee and seat logic uses the bean passed here.
            this.dataBean = dataBean;
            Intent intent = new Intent(this, Inter2_4SelecterPostionActivity.class);
            intent.putExtra("lineId", dataBean.getLineId());
            if (clickType.contains("start")) {
                // A start point of 0/0 means nothing has been chosen yet. It is seeded from the
                // start station's location through CoordUtil.bd2GdLng, but only once the station
                // lookup has found that station.
                if (0 == selectStartLat && 0 == selectStartLng) {
                    if (startStationIndex != -1) {
                        LatLng bd2gd = CoordUtil.bd2GdLng(stationInfoStart.getStationLocation().get(1), stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                        selectStartLat = bd2gd.latitude;
                        selectStartLng = bd2gd.longitude;
                    }
                }
                if (0 == selectStartPositionLng && 0 == selectStartPositionLat) {
                    if (startStationIndex != -1) {
                        LatLng bd2gd = CoordUtil.bd2GdLng(stationInfoStart.getStationLocation().get(1), stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                        selectStartPositionLat = bd2gd.latitude;
                        selectStartPositionLng = bd2gd.longitude;
                    }
                }
                intent.putExtra("selectLat", selectStartLat);
                intent.putExtra("selectLng", selectStartLng);

                intent.putExtra("selectPositionLat", selectStartPositionLat);
                intent.putExtra("selectPositionLng", selectStartPositionLng);
                // Index 1 marks the start end and 2 the end end. onActivityResult expects result
                // code 998 for the start and 999 for the end.
                intent.putExtra("index", 1);
                if (startStationIndex != -1) {//默认值是-1
                    intent.putExtra("startStationIndex", startStationIndex);
                }
            } else {
                // Same seeding as for the start, using the end station and its index.
                if (0 == selectEndLat && 0 == selectEndLng) {
                    if (endStationIndex != -1) {
                        LatLng bd2gd = CoordUtil.bd2GdLng(stationInfoEnd.getStationLocation().get(1), stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                        selectEndLat = bd2gd.latitude;
                        selectEndLng = bd2gd.longitude;
                    }
                }
                if (0 == selectEndPositionLng && 0 == selectEndPositionLat) {
                    if (endStationIndex != -1) {
                        LatLng bd2gd = CoordUtil.bd2GdLng(stationInfoEnd.getStationLocation().get(1), stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                        selectEndPositionLat = bd2gd.latitude;
                        selectEndPositionLng = bd2gd.longitude;
                    }
                }
                intent.putExtra("selectLat", selectEndLat);
                intent.putExtra("selectLng", selectEndLng);
                intent.putExtra("selectPositionLat", selectEndPositionLat);
                intent.putExtra("selectPositionLng", selectEndPositionLng);
                intent.putExtra("index", 2);
                if (endStationIndex != -1) {//默认值是-1
                    intent.putExtra("endStationIndex", endStationIndex);
                }
            }
            // The full trip JSON goes with the request, so the picker gets the same data this
            // screen was opened with.
            intent.putExtra("driverClassInfo", dataStr);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Opens the cancellation-rule page in the shared web screen, titled with
     * inter_order_cancel_rule.
     */
    private void toGuize() {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("web_title", getString(R.string.inter_order_cancel_rule));
        intent.putExtra("web_url", "https://adminapi.rideshare.example/rest/manager/share/poolingCalRule");
        startActivity(intent);
    }

    /**
     * Parses the total label, so it relies on gainTotalVal having written a plain number such as
     * "35.5". Any other text makes parseDouble throw.
     */
    @Override
    public double gainSum() {
        return Double.parseDouble(AppUtils.getTextTrim(tvsum));
    }

    /**
     * This getter and the ones below read straight from the presenter's current order bean or its
     * BigDecimal totals, turning them into the plain numbers the callers expect.
     */
    @Override
    public double gainSeatFee() {
        return confirmOrderPresenter.getCreatOrderBean().getSeatCost();
    }

    @Override
    public int gainPersonNum() {
        return confirmOrderPresenter.getCreatOrderBean().getPersonNum();
    }

    @Override
    public double gainStartPrice() {
        return confirmOrderPresenter.getCreatOrderBean().getStartPrice();
    }

    @Override
    public double gainEndPrice() {
        return confirmOrderPresenter.getCreatOrderBean().getEndPrice();
    }

    @Override
    public double gainTotalSeatFee() {
        return confirmOrderPresenter.getSeatTotal().doubleValue();
    }

    @Override
    public double gainThxFee() {
        return confirmOrderPresenter.getThankFeeDecimal().doubleValue();
    }

    @Override
    public double gainSelectCoupon() {
        // Reads the presenter's public discount field directly, the same value passed to
        // interCostView.showView.
        return confirmOrderPresenter.discountDecimal.doubleValue();
    }

    @Override
    public List<CouponsInfo> gainCouponList() {
        return confirmOrderPresenter.getCoupons();
    }

    /**
     * Sends the coupon list, the current coupon's id (or "" when none is chosen) and type 5. The
     * choice comes back under request code 100.
     */
    @Override
    public void toCouponDetail() {
        Intent toCouponInter = new Intent(this, SelectCouponActivity.class);
        toCouponInter.putExtra("list", (Serializable) confirmOrderPresenter.getCoupons());
        toCouponInter.putExtra("id", confirmOrderPresenter.getCurrentCouponsInfo() != null ? confirmOrderPresenter.getCurrentCouponsInfo().getId() : "");
        toCouponInter.putExtra("type",5);
        startActivityForResult(toCouponInter, 100);
    }

    /**
     * Enables submit only when seats, passengers and the ordered count agree and the count is
     * above zero. Passengers are counted from contactList when named riders are required, and
     * seats from the chip count when seat choice is on. Otherwise both fall back to the ordered
     * count. For example, an ordered count of 2 with seat choice on and one chip disables the
     * button, and a second chip enables it.
     */
    public void judgeNextAble() {
        String needPersonInfo = dataBean.getNeedPersonInfo();
        int orderPersonNum = confirmOrderPresenter.getCreatOrderBean().getPersonNum();
        int personNum = needPersonInfo.equals("1") ? contactList.size() : orderPersonNum;
        int seatPersonNum = "1".equals(dataBean.getChooseSeatType()) ? ln_seat_show.getChildCount() : orderPersonNum;
        if (seatPersonNum == orderPersonNum && orderPersonNum == personNum && orderPersonNum > 0) {
            tv_next.setSelected(true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setSelected(false);
            tv_next.setEnabled(false);
        }
    }

    /**
     * Applies the dialog's number as the person count, then re-prices and re-checks the button.
     * Closing the dialog with the other callback leaves the count unchanged.
     */
    @Override
    public void clickConfirmPerson() {
        choicePersonView.disMissView();
        int currentNum = choicePersonView.getCurrentNum();
        confirmOrderPresenter.updatePersonNum(tv_passenger_num, currentNum);
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
        judgeNextAble();
    }

    @Override
    public void clickClosePersonView() {
        choicePersonView.disMissView();
    }
}
