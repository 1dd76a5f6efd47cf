/*
 * Runs the screen where a rider confirms an intercity trip order and submits it as either a
 * regular order or an appointment order. The chosen trip class arrives as a JSON intent extra.
 * ConfirmOrderPresenter holds the order bean, fees, coupons and discount. The activity passes each
 * user choice to it, calls gainTotalVal to redraw the total, then calls judgeNextAble to decide
 * whether the submit button works. Child screens for passengers, contact, pick-up or drop-off
 * position and coupons report back to onActivityResult under request codes 1000, 1004, 1001 and
 * 100. The presenter reads values back through the gain methods and calls the order result
 * callbacks.
 */
package com.brisalor.user.activity.intercity.activity;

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
import com.brisalor.user.travel.module.InterContact;
import com.brisalor.user.travel.module.InterDriverClassInfo;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.view.ChoicePersonNumView;
import com.brisalor.user.view.ChoiceRemarkView;
import com.brisalor.user.view.InterCostView;
import com.brisalor.user.view.SeatPopup;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter callback to supply prices and counts and to react to order creation. It
 * also implements the cost view and person-count picker callbacks so their buttons can change the
 * order.
 */
public class Inter2_4ConfirmOrderActivity extends BaseActivity
        implements ConfirmOrderPresenter.Callback,
        InterCostView.PickPersonCallback,
        com.brisalor.user.view.ChoicePersonNumView.CallBack {
    /**
     * Loads a line's station list asynchronously. It is created in onCreate before the station
     * query that uses it.
     */
    private StationPresenter stationPresenter;
    @BindView(R.id.root)
    View root;

    @BindView(R.id.tv_next)
    AppCompatTextView tv_next;
    @BindView(R.id.guize)
    AppCompatTextView guize;
    @BindView(R.id.choiceMarkView)
    ChoiceRemarkView choiceMarkView;
    @BindView(R.id.mark_tip)
    AppCompatTextView mark_tip;
    @BindView(R.id.thank_tip)
    AppCompatTextView thank_tip;
    @BindView(R.id.tvsum)
    AppCompatTextView tvsum;
    @BindView(R.id.tvCoupon)
    AppCompatTextView tvCoupon;
    @BindView(R.id.inter_cost_view)
    InterCostView interCostView;

    @BindView(R.id.tv_contect)
    AppCompatTextView tv_contect;
    @BindView(R.id.tv_modify_contact)
    AppCompatTextView tv_modify_contact;

    @BindView(R.id.tv_from)
    AppCompatTextView tv_from;
    @BindView(R.id.tv_to)
    AppCompatTextView tv_to;

    /**
     * 乘车人列表
     */
    @BindView(R.id.recycle_passenger)
    RecyclerView recycle_passenger;

    @BindView(R.id.add_pasenger)
    AppCompatTextView add_pasenger;
    /**
     * Created only by setPassengerUI when passenger details are required, and handed to the
     * adapter. In that mode its size is the passenger count, so it must stay the same list
     * instance the adapter shows.
     */
    private List<InterContact> contactList;
    /**
     * Request code for the add-passenger screen, matched in onActivityResult.
     */
    private final int REQUEST_ADD_PASSENGER_CODE = 1000;
    private InterPassengerShowAdapter interPassengerShowAdapter;

    @BindView(R.id.modify_num)
    AppCompatTextView modify_num;
    @BindView(R.id.choicePersonView)
    ChoicePersonNumView choicePersonView;

    /**
     * 起点和终点站点
     */
    private StationInfoListBean stationInfoStart = null;
    /**
     * Set by the station query callback when a station number matches the trip's start or end
     * number. Stays null when none matches, and gainDriverClassInfoData only reads it when the
     * matching index is not -1.
     */
    private StationInfoListBean stationInfoEnd = null;

    // 最后一次选择的经纬度
    private double selectStartLat = 0;
    /**
     * A pair that is exactly 0 and 0 counts as "nothing chosen yet", so gainDriverClassInfoData
     * seeds it from the station location. Result codes 998 and 999 from the position screen
     * overwrite these values.
     */
    private double selectStartLng = 0;
    private double selectEndLat = 0;
    private double selectEndLng = 0;
    // 选择的具体位置的 经纬度
    private double selectStartPositionLat = 0;
    private double selectStartPositionLng = 0;
    private double selectEndPositionLat = 0;
    private double selectEndPositionLng = 0;
    // 站点index
    private int startStationIndex = -1;
    /**
     * -1 means no station in the loaded list matched yet; the index is the station's position in
     * that list.
     */
    private int endStationIndex = -1;

    /**
     * 选择座位
     */
    @BindView(R.id.rl_choice_seat)
    ViewGroup rl_choice_seat;
    @BindView(R.id.lineaboveseat)
    View lineaboveseat;
    @BindView(R.id.ln_seat_show)
    LinearLayout ln_seat_show;
    /**
     * Comma-separated 1-based seat numbers from SeatPopup, for example "1,4". It is empty until
     * seats are picked and is sent as-is when the order is created.
     */
    private String selectSeats = "";


    /**
     * The picker's number is stored through the presenter and shown in tv_passenger_num, then the
     * total and the submit button state are recomputed from it.
     */
    @Override
    public void clickConfirmPerson() {
        choicePersonView.disMissView();
        // 修改人数选择之后的展示
        int num = choicePersonView.getCurrentNum();
        confirmOrderPresenter.updatePersonNum(tv_passenger_num, num);
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
        judgeNextAble();
    }

    @Override
    public void clickClosePersonView() {
        choicePersonView.disMissView();
    }

    /**
     * This callback and updateWeight have empty bodies, so updates from them change nothing on
     * this screen.
     */
    @Override
    public void updateVolume(String tip) {

    }

    @Override
    public void updateWeight(String tip) {

    }

    /**
     * 展示预定发车时间
     */
    @BindView(R.id.send_time)
    AppCompatTextView send_time;

    /**
     * 展示人数的
     */
    @BindView(R.id.tv_passenger_num)
    AppCompatTextView tv_passenger_num;

    @BindView(R.id.imgStart)
    AppCompatTextView imgStart;

    @BindView(R.id.imgEnd)
    AppCompatTextView imgEnd;
    /**
     * 是否是预约订单
     */
    private String isAppoint;
    private InterDriverClassInfo.DataBean dataBean;
    private String dataStr;

    /**
     * Only the left title-bar button is handled; it closes the screen without setting a result.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
        }
    }

    /**
     * Views must be bound and the presenter created before build(0) and the later presenter calls,
     * because those calls write into the bound views.
     */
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
        confirmOrderPresenter = new ConfirmOrderPresenter(this);
        Intent intent = getIntent();
        // "1" selects appointment mode; this value also chooses the order call in clickView and
        // the source of point strings for request 1001.
        isAppoint = intent.getStringExtra("KEY_IS_APPOINT");
        dataStr = intent.getStringExtra("KEY_INTER_CONFIRM_DATA");
        dataBean = JsonUtils.fromJsonToO(dataStr, InterDriverClassInfo.DataBean.class);
        // This order bean is the one the pick-person setup fills and whose person count labels the
        // screen below.
        CreatOrderBean creatOrderBean = confirmOrderPresenter.build(0);
        if (isAppoint.equals("1")) {
            setTitle("预约订单");
            send_time.setText(intent.getStringExtra("KEY_TIME_SHOW") + " 发车");
            tv_next.setText("确定预约");
        } else {
            setTitle("确认订单");
            tv_next.setText("购买");
        }
        if (dataBean != null) {
            confirmOrderPresenter.setCreateBeanPickPerson(intent, dataBean, creatOrderBean);
            // 设置发车时间
            if (!TextUtils.isEmpty(dataBean.getGetOnDateAndTime())) {
                send_time.setText(dataBean.getGetOnDateAndTime() + " 发车");
            }
            // The reply comes later. Every station is scanned and matched by station number, so if
            // two entries share a number the later one wins. Example: if the start number matches
            // entry 2 and the end number matches entry 5, the indexes become 2 and 5.
            stationPresenter.getStationsByLine(dataBean.getLineId(), "0", String.valueOf(dataBean.getStartStationNum()), new StationPresenter.StationsByLineCallback() {
                @Override
                public void gainStationsByLine(StationBean.DataBean obj, String str) {
                    for (int j = 0; j < obj.getStationInfoList().size(); j++) {
                        StationInfoListBean bean = obj.getStationInfoList().get(j);
                        if (bean.getStationNum() == dataBean.getStartStationNum()) {
                            stationInfoStart = bean;
                            startStationIndex = j;
                        }
                        if (bean.getStationNum() == dataBean.getEndStationNum()) {
                            stationInfoEnd = bean;
                            endStationIndex = j;
                        }
                    }
                    if (stationInfoStart != null) {
                        tv_from.setText(stationInfoStart.getCityName() + " " + stationInfoStart.getStationName());
                    }
                    if (stationInfoEnd != null) {
                        tv_to.setText(stationInfoEnd.getCityName() + " " + stationInfoEnd.getStationName());
                    }
                    // The area-pick buttons appear only for a station that has a non-empty area
                    // list. An unmatched station hides its button, so gainDriverClassInfoData is
                    // not reached from it.
                    if (stationInfoStart == null || stationInfoStart.getAreaInfoList() == null || stationInfoStart.getAreaInfoList().size() == 0) {
                        imgStart.setVisibility(View.GONE);
                    } else {
                        imgStart.setVisibility(View.VISIBLE);
                    }
                    if (stationInfoEnd == null || stationInfoEnd.getAreaInfoList() == null || stationInfoEnd.getAreaInfoList().size() == 0) {
                        imgEnd.setVisibility(View.GONE);
                    } else {
                        imgEnd.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 设置总人数
            tv_passenger_num.setText(creatOrderBean.getPersonNum() + "人");
            // Seat row and passenger layout both read dataBean, so they run only inside this null
            // check.
            setSeatShow();
            setPassengerUI();
            confirmOrderPresenter.getOffList(creatOrderBean);
        }
        // The contact starts as the signed-in user's nickname and username held on
        // LocationApplication; request 1004 can replace it.
        confirmOrderPresenter.setSubstitutionInfo(
                tv_contect,
                LocationApplication.nickname,
                LocationApplication.username
        );
        // judgeNextAble reads dataBean fields, so it is only called when the trip data parsed.
        if (dataBean != null) {
            judgeNextAble();
        }
        choicePersonView.setCallBack(this);
    }

    /**
     * 查询站点数据
     * @param lineId
     * @param fromOrTo
     * @param startStationNum
     */
    private void queryStationData(String lineId, String fromOrTo, String startStationNum,StationPresenter.StationsByLineCallback callback) {
        stationPresenter.getStationsByLine(lineId,fromOrTo,startStationNum,callback);
    }

    private void setPassengerUI() {
        // When "1", a real passenger list replaces the number picker and the person count follows
        // the list size. Otherwise the count is edited with the picker and no list exists.
        if (dataBean.getNeedPersonInfo().equals("1")) {
            modify_num.setVisibility(View.GONE);
            add_pasenger.setVisibility(View.VISIBLE);
            recycle_passenger.setVisibility(View.VISIBLE);
            contactList = new ArrayList<>();
            interPassengerShowAdapter = new InterPassengerShowAdapter(contactList, getApplicationContext(), true);
            new AppUtils().setRecycler(interPassengerShowAdapter, recycle_passenger, 1, -1, -1);
            interPassengerShowAdapter.setCallback(new InterPassengerShowAdapter.DeletePersonCallback() {
                @Override
                public void deletePerson(InterContact contact) {
                    // After a delete the count is taken again from contactList.size(), so it
                    // matches what the adapter now shows.
                    confirmOrderPresenter.updatePersonNum(tv_passenger_num, contactList.size());
                    confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
                    judgeNextAble();
                }
            });
        } else {
            modify_num.setVisibility(View.VISIBLE);
            add_pasenger.setVisibility(View.GONE);
            recycle_passenger.setVisibility(View.GONE);
        }
    }

    private void setSeatShow() {
        // The seat row shows only for choose-seat type "1". Writing the literal first means a null
        // type just hides the row.
        int viewState = View.GONE;
        if ("1".equals(dataBean.getChooseSeatType())) {
            viewState = View.VISIBLE;
        }
        lineaboveseat.setVisibility(viewState);
        rl_choice_seat.setVisibility(viewState);
    }

    @OnClick({R.id.tv_modify_contact, R.id.guize,R.id.add_pasenger,R.id.rl_thx, R.id.rl_mark, R.id.tv_next, R.id.modify_num, R.id.linebtn, R.id.rl_choice_seat,R.id.ln_sum,R.id.imgStart,R.id.imgEnd})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.add_pasenger:
                //跳转人员列表
                Intent intent = new Intent(Inter2_4ConfirmOrderActivity.this, Inter2AddPassengerActivity.class);
                startActivityForResult(intent, REQUEST_ADD_PASSENGER_CODE);
                break;
            case R.id.guize:
                toGuize();
                break;
            case R.id.imgStart:
                gainDriverClassInfoData(this.dataBean, dataStr,"start");
                break;
            case R.id.imgEnd:
                gainDriverClassInfoData(this.dataBean, dataStr,"end");
                break;
            case R.id.linebtn:
                toLineInfoPage();
                break;
            case R.id.rl_thx:
                confirmOrderPresenter.choiceTankFee(this);
                break;
            case R.id.rl_mark:
                confirmOrderPresenter.choiceMark(choiceMarkView, "0");
                break;
            case R.id.tv_next:
                // 这里去获取座位数和 选择人数
                if (dataBean.getUseableSeats().size() < gainPersonNum()) {
                    ToastHelper.showToast(" 当前班次剩余座位数为" + dataBean.getUseableSeats().size() + "座，请重新选择乘车人");
                    return;
                }
                if (isAppoint.equals("1")) {
                    // Passenger ids are sent only in passenger-list mode, when the adapter exists;
                    // otherwise an empty string is passed.
                    confirmOrderPresenter.createOrderRuizhiAppointment(selectSeats, interPassengerShowAdapter != null ? interPassengerShowAdapter.getContactUserIds() : "");
                } else {
                    confirmOrderPresenter.createOrder(selectSeats, interPassengerShowAdapter != null ? interPassengerShowAdapter.getContactUserIds() : "");
                }
                break;
            case R.id.modify_num: {
                // 重新设置人数
                CreatOrderBean bean = confirmOrderPresenter.build(0);
                choicePersonView.setCurrentNum(bean.getPersonNum());
                choicePersonView.showView();
                break;
            }
            case R.id.rl_choice_seat:
                selectSeat();
                break;
            case R.id.tv_modify_contact:
                // 更换联系人
                choiceContact(1004,"更换联系人");
                break;
            case R.id.ln_sum:
                // 这里展示最终的总金额
                interCostView.showView(true,confirmOrderPresenter.discountDecimal);
                break;
        }
    }

    private void toLineInfoPage() {
        Intent intent = new Intent(Inter2_4ConfirmOrderActivity.this, Inter2_7LinInfoActivity.class);
        intent.putExtra("lineId", dataBean.getLineId());
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_PASSENGER_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Merges returned contacts by id: a contact whose id is already listed
                    // replaces that entry, and the rest are appended. Example: list [A,B] with
                    // returned [B',C] becomes [A,B',C], so repeat adds create no duplicate ids.
                    List<InterContact> addbeans = (List<InterContact>) data.getSerializableExtra("data");
                    for (int k = 0; k < addbeans.size(); k++) {
                        InterContact addInterContact = addbeans.get(k);
                        boolean isAdd = false;
                        for (int i = 0; i < contactList.size(); i++) {
                            String idtemp = contactList.get(i).getId();
                            if (addInterContact.getId().equals(idtemp)) {
                                contactList.set(i, addInterContact);
                                isAdd = true;
                                break;
                            }
                        }
                        if (!isAdd) {
                            contactList.add(addInterContact);
                        }
                    }
                    interPassengerShowAdapter.notifyDataSetChanged();
                    // The person count, total and button state are all recomputed from the merged
                    // list size.
                    confirmOrderPresenter.updatePersonNum(tv_passenger_num, contactList.size());
                    confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
                    judgeNextAble();
                }
            }
        } else if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String name = data.getStringExtra("name");
                    String number = data.getStringExtra("number");
                    // The chosen contact's name and number replace the ride contact shown in
                    // tv_contect.
                    confirmOrderPresenter.setSubstitutionInfo(tv_contect, name, number);
                }
            }
        }else if (requestCode == 1001) {
            // Point strings come from the launching intent in appointment mode and from the trip
            // data otherwise. They are passed to the presenter with the new station info.
            String startPointStr = "";
            String endPointStr = "";
            if (isAppoint.equals("1")) {
                startPointStr = getIntent().getStringExtra("KEY_START_POS");
                endPointStr = getIntent().getStringExtra("KEY_END_POS");
            } else {
                endPointStr = dataBean.getEndPointStr();
                startPointStr = dataBean.getStartPointStr();
            }
            // 998 reports a start-side choice and 999 an end-side choice. The coordinates and
            // station index kept here are sent back on the next visit. A missing index extra keeps
            // the old index.
            if (resultCode == 998) {
                CreatOrderBean data1 = (CreatOrderBean) data.getSerializableExtra("data");
                confirmOrderPresenter.updateStartStationInfo(data1, startPointStr, endPointStr, true);
                selectStartLat = data1.getStartLat();
                selectStartLng = data1.getStartLng();
                selectStartPositionLat = data1.getStartSelectPositionLat();
                selectStartPositionLng = data1.getStartSelectPositionLng();
                startStationIndex = data.getIntExtra("startStationIndex", startStationIndex);
            } else if (resultCode == 999) {
                CreatOrderBean data1 = (CreatOrderBean) data.getSerializableExtra("data");
                confirmOrderPresenter.updateEndStationInfo(data1, startPointStr, endPointStr, true);
                selectEndLat = data1.getEndLat();
                selectEndLng = data1.getEndLng();
                selectEndPositionLat = data1.getEndSelectPositionLat();
                selectEndPositionLng = data1.getEndSelectPositionLng();
                endStationIndex = data.getIntExtra("endStationIndex", endStationIndex);
            }
            // Both labels switch to city plus the area now held in the order bean, replacing the
            // station names set by the station query. This runs whatever the result code was.
            tv_from.setText(dataBean.getStartCity() + " " + confirmOrderPresenter.getCreatOrderBean().getStartArea());
            tv_to.setText(dataBean.getEndCity() + " " + confirmOrderPresenter.getCreatOrderBean().getEndArea());
            confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
        }else if (requestCode == 100) {
            // The returned coupon becomes the current coupon, and the total is recomputed with its
            // discount.
            if (data != null) {
                CouponsInfo couponsInfo = (CouponsInfo) data.getSerializableExtra("coupon");
                confirmOrderPresenter.setCurrentCouponsInfo(couponsInfo);
                confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
            }
        }
    }

    /**
     * Prices of the selected seats, in the same order as selectSeats. It stays null until the seat
     * popup first returns and is passed to every gainTotalVal call.
     */
    List<String> selectSeatPrices;

    /**
     * 座位选择 事件
     */
    private void selectSeat() {
        // The popup gets the per-seat prices, the current selection, the car seat type and the
        // usable seats, so it can open with the earlier choice marked.
        SeatPopup seatPopup = new SeatPopup(this,
                dataBean.getSeatPrices(),
                selectSeats,
                dataBean.getCarSeat(),
                dataBean.getUseableSeats());
        seatPopup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        seatPopup.setOnSelectShopCallBack(new SeatPopup.selectShopCallBack() {
            @Override
            public void OnselectShopCallBack(String seats) {
                // 这里修改 选择的座位号
                selectSeats = seats;
                // 展示出来
                // 先删除老数据
                ln_seat_show.removeAllViews();
                // 要去新增座位
                if (selectSeatPrices == null) {
                    selectSeatPrices = new ArrayList<>();
                } else {
                    selectSeatPrices.clear();
                }
                if (!TextUtils.isEmpty(selectSeats)) {
                    String[] seatList = selectSeats.split(",");
                    for (int i = 0; i < seatList.length; i++) {
                        // Seat numbers are 1-based and prices 0-based. Example: "1,4" adds
                        // prices[0] and prices[3] and shows two chips.
                        int pos = Integer.parseInt(seatList[i]) - 1;
                        ILog.p("selectSeats " + selectSeats + " dataBean.getCarSeat() " + dataBean.getCarSeat() + "dataBean.getSeatPrices()[pos] " + dataBean.getSeatPrices()[pos]);
                        // 这里 获取座位的价格
                        selectSeatPrices.add(dataBean.getSeatPrices()[pos]);
                        // 这里展示 已选择的座位
                        addLineSeatShow(Integer.parseInt(seatList[i]));
                    }
                }
                // After the change the total is redrawn. In seat mode the submit state then
                // depends on the new chip count.
                confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
                judgeNextAble();
            }
        });
    }

    /**
     * @param position 座位号，从 1 开始
     */
    private void addLineSeatShow(int position) {
        // Labels a seat chip by car seat type 4 or 6. For type 4 only positions 1, 4, 5 and 6 get
        // a label. For any other type or position the chip keeps the layout's default text. Each
        // chip added counts toward judgeNextAble in seat mode.
        int seatType = dataBean.getCarSeat();
        View view = AppUtils.gainView(R.layout.view_seat);
        AppCompatTextView tv_seat = view.findViewById(R.id.tv_seat);
        switch (seatType) {
            case 4:
                switch (position) {
                    case 1:
                        // 副驾
                        tv_seat.setText("副驾");
                        break;
                    case 4:
                        // 后左
                        tv_seat.setText("后左");
                        break;
                    case 5:
                        // 后中
                        tv_seat.setText("后中");
                        break;
                    case 6:
                        // 后右
                        tv_seat.setText("后右");
                        break;
                }
                break;
            case 6:
                switch (position) {
                    case 1:
                        // 副驾
                        tv_seat.setText("副驾");
                        break;
                    case 2:
                        // 中左
                        tv_seat.setText("中左");
                        break;
                    case 3:
                        // 中右
                        tv_seat.setText("中右");
                        break;
                    case 4:
                        // 后左
                        tv_seat.setText("后左");
                        break;
                    case 5:
                        // 后中
                        tv_seat.setText("后中");
                        break;
                    case 6:
                        // 后右
                        tv_seat.setText("后右");
                        break;
                }
                break;
        }
        LinearLayout.LayoutParams chLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adds a 5dp right margin so chips in the row don't touch.
        chLp.rightMargin = AppUtils.dip2px(LocationApplication.getContext(), 5);
        ln_seat_show.addView(view, chLp);
    }

    /**
     * 选择联系人
     * requestCode: 1004 --->更换联系人
     */
    private void choiceContact(int requestCode,String title) {
        // Opens the contact picker in intercity mode with the given title. The result returns
        // under the same request code; 1004 is the one handled.
        Intent intent = new Intent(this, CallAnotherActivity.class);
        intent.putExtra("KEY_CALL_TYPE", "CALL_TYPE_INTER");
        intent.putExtra("title", title);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void updateFeeView(String tip, BigDecimal bigDecimal) {
        // A new thank-you fee changes the total, so it is recomputed right after the tip text is
        // set.
        thank_tip.setText(tip);
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
    }

    @Override
    public void updateMarkInfo(String tip) {
        mark_tip.setText(tip);
    }


    ConfirmOrderPresenter confirmOrderPresenter;

    @Override
    public void getCoupons(String tip, List<CouponsInfo> couponsInfos, BigDecimal bd) {
        // Recomputes the total so the presenter's current discount appears in tvsum and tvCoupon.
        confirmOrderPresenter.gainTotalVal(tvsum, tvCoupon,selectSeatPrices);
    }

    @Override
    public void refreshSeatFee(CreatOrderBean newBean) {
        // A changed order bean causes the drop-off list to be fetched again with it.
        confirmOrderPresenter.getOffList(newBean);
    }

    @Override
    public void createOrderRuizhiAppointmentResult(String orderId) {
        // A non-empty order id opens the trip screen and closes this one with RESULT_OK. An empty
        // id only shows the data warning and leaves the screen open.
        if (!TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent(Inter2_4ConfirmOrderActivity.this, Inter2_4TravelActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finishAll();
        } else {
            ToastHelper.showDataWarn();
        }
    }

    private void finishAll() {
        // RESULT_OK with an empty intent goes to whatever screen started this one for a result.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void createOrderResult(String orderId, double totalMoney) {
        // A regular order goes straight to payment with its id and the total amount the presenter
        // reported.
        Intent intent = new Intent(Inter2_4ConfirmOrderActivity.this, IntercityPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", totalMoney);
        startActivity(intent);
        finishAll();
    }

    /**
     * Opens the position picker for the start side ("start" in clickType) or the end side, with
     * request code 1001. When the side has no chosen coordinates, both pairs are seeded from the
     * matched station's location. That location is converted by AMapPresenter.bd2GdLng from its
     * element 1 and element 0. "index" is 1 for start and 2 for end. The station index is added
     * only when known.
     */
    public void gainDriverClassInfoData(InterDriverClassInfo.DataBean bean, String dataStr,String clickType) {
        if (bean != null) {
            dataBean = bean;
            Intent intent = new Intent(this, Inter2_4SelecterPostionActivity.class);
            intent.putExtra("lineId", bean.getLineId());
            if (clickType.contains("start")) {
                // Seeding needs a matched station (index not -1). Otherwise the zeros are sent and
                // the picker gets no station index.
                if (0 == selectStartLat && 0 == selectStartLng) {
                    if (startStationIndex != -1) {
                        LatLng selectStartP = AMapPresenter.bd2GdLng((double) stationInfoStart.getStationLocation().get(1),
                                (double) stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                        selectStartLat = selectStartP.latitude;
                        selectStartLng = selectStartP.longitude;
                    }
                }
                if (0 == selectStartPositionLng && 0 == selectStartPositionLat) {
                    if (startStationIndex != -1) {
                        LatLng selectStartP = AMapPresenter.bd2GdLng((double) stationInfoStart.getStationLocation().get(1),
                                (double) stationInfoStart.getStationLocation().get(0), LocationApplication.getContext());
                        selectStartPositionLat = selectStartP.latitude;
                        selectStartPositionLng = selectStartP.longitude;
                    }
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
                if (0 == selectEndLat && 0 == selectEndLng) {
                    if (endStationIndex != -1) {
                        LatLng selectEndP = AMapPresenter.bd2GdLng((double) stationInfoEnd.getStationLocation().get(1),
                                (double) stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                        selectEndLat = selectEndP.latitude;
                        selectEndLng = selectEndP.longitude;
                    }
                }
                if (0 == selectEndPositionLng && 0 == selectEndPositionLat) {
                    if (endStationIndex != -1) {
                        LatLng selectEndP = AMapPresenter.bd2GdLng((double) stationInfoEnd.getStationLocation().get(1),
                                (double) stationInfoEnd.getStationLocation().get(0), LocationApplication.getContext());
                        selectEndPositionLat = selectEndP.latitude;
                        selectEndPositionLng = selectEndP.longitude;
                    }
                }
                intent.putExtra("selectLat", selectEndLat);
                intent.putExtra("selectLng", selectEndLng);
                intent.putExtra("selectPositionLat", selectEndPositionLat);
                intent.putExtra("selectPositionLng", selectEndPositionLng);
                intent.putExtra("index", 2);
                if (endStationIndex != -1) {
                    intent.putExtra("endStationIndex", endStationIndex);
                }
            }
            // The raw trip JSON is passed on so the picker works from the same trip class.
            intent.putExtra("driverClassInfo", dataStr);

            startActivityForResult(intent, 1001);
        }
    }

    private void toGuize() {
        // Opens the order rule page in the shared web view, titled with the cancel-rule string.
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("msgTitle", getString(R.string.inter_order_cancel_rule));
        intent.putExtra("url", "https://adminapi.ridehail.example/rest/manager/share/poolingCalRule");
        startActivity(intent);
    }

    @Override
    public double gainSum() {
        // Reads the total back from the tvsum text, so that text must always hold a plain number.
        // Text that is not a number makes parseDouble throw NumberFormatException.
        return Double.parseDouble(AppUtils.getTextTrim(tvsum));
    }

    @Override
    public double gainSeatFee() {
        // This getter and the ones after it delegate to the presenter's order bean or fee values,
        // so the cost view and presenter read one shared state.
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
    public List<CouponsInfo> gainCouponList() {
        return confirmOrderPresenter.getCoupons();
    }

    @Override
    public double gainSelectCoupon() {
        return confirmOrderPresenter.discountDecimal.doubleValue();
    }

    @Override
    public void toCouponDetail() {
        // Opens coupon selection with the available coupons and the current coupon id, or "" when
        // none is chosen. The choice returns under request code 100.
        Intent intent = new Intent(this, SelectCouponActivity.class);
        intent.putExtra("list", (Serializable) confirmOrderPresenter.getCoupons());
        intent.putExtra("id", confirmOrderPresenter.getCurrentCouponsInfo() != null ? confirmOrderPresenter.getCurrentCouponsInfo().getId() : "");
        intent.putExtra("type", 5);
        startActivityForResult(intent, 100);
    }

    /**
     * 判断 next 按钮是否可用
     */
    public void judgeNextAble() {
        // The submit button is enabled only when the count to match, the passenger count and the
        // person count are all equal and above zero. The count to match is the seat chip count in
        // seat mode, otherwise the person count. Example: seat mode with 2 persons and 1 chip
        // stays disabled. Passenger mode with a person count of 3 but 2 listed contacts also stays
        // disabled.
        int pNum = 0;
        int currentSize = 0;
        int choicePersonSize = 0;
        String needPersonInfo = dataBean.getNeedPersonInfo();
        int personNum = confirmOrderPresenter.getCreatOrderBean().getPersonNum();
        // contactList is read only when passenger details are required, the only mode in which it
        // exists.
        choicePersonSize = needPersonInfo.equals("1") ? contactList.size() : personNum;
        String chooseSeatType = dataBean.getChooseSeatType();
        pNum = personNum;
        if ("1".equals(chooseSeatType)) {
            currentSize = ln_seat_show.getChildCount();
        } else {
            currentSize = personNum;
        }
        if (currentSize == pNum && pNum == choicePersonSize && pNum > 0) {
            tv_next.setSelected(true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setSelected(false);
            tv_next.setEnabled(false);
        }
    }
}
