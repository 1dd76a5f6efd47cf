/*
 * Shows the cost details of one intercity order, either a parcel order or a passenger trip, and
 * can lead to payment. The intent extras read in onCreate decide the title and whether the pay
 * button shows. upDateView fills the screen from the orderDetailWraper field. It first calls
 * setGoodsData, which picks the parcel or passenger card set from the order's goods flag, and then
 * fills the line, passenger, notice and fee views. Both the refund and cancel sections and the
 * click handler read the same wrapper, so it must be set before these methods run.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.CostItemListBean;
import com.soldebex.app.user.activity.intercity.bean.OrderDetailWraper;
import com.soldebex.app.user.activity.intercity.bean.OrderInfoBean;
import com.soldebex.app.user.activity.intercity.bean.PassengerInfoBean;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.LogUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单消息类
 */
public class OrderMsgActivity extends BaseActivity {

    /**
     * Every view field is injected by ButterKnife.bind in onCreate and stays null until then, so
     * no method here may touch them earlier.
     */
    @BindView(R.id.img_order_status)
    ImageView img_status;
    @BindView(R.id.tv_line)
    AppCompatTextView tv_line;
    @BindView(R.id.tv_start_stattion)
    AppCompatTextView tv_start_station;
    @BindView(R.id.tv_end_station)
    AppCompatTextView tv_end_station;
    @BindView(R.id.tv_type)
    AppCompatTextView tv_type;
    @BindView(R.id.tv_start_address)
    AppCompatTextView tv_start_address;
    @BindView(R.id.tv_end_address)
    AppCompatTextView tv_end_address;
    @BindView(R.id.ll_mark)
    View ll_mark;
    @BindView(R.id.rl_off)
    RelativeLayout rl_off;
    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.tv_peopleCount)
    AppCompatTextView tv_peopleCount;
    /**
     * The abnormal-end and cancel reasons are shown in EditText widgets, which upDateView fills
     * through setText like the plain text views.
     */
    @BindView(R.id.tv_unusual)
    EditText tv_unusual;
    @BindView(R.id.tv_cancel)
    EditText tv_cancel;
    @BindView(R.id.card_unusual)
    CardView card_unusual;
    @BindView(R.id.ln_cancel)
    LinearLayout ln_cancel;
    @BindView(R.id.tv_remark)
    AppCompatTextView tv_remark;
    @BindView(R.id.pay)
    Button bt_pay;
    //乘客信息背景框
    @BindView(R.id.passenger_cardView)
    View passenger_cardView;
    //金额背景框
    @BindView(R.id.package_cardView)
    CardView package_cardView;
    //运费背景框
    @BindView(R.id.package_fee_cardView)
    CardView package_fee_cardView;
    //订单异常
    @BindView(R.id.tv_unusual_time)
    EditText tv_unusual_time;
    //订单取消
    @BindView(R.id.tv_cancel_time)
    AppCompatTextView tv_cancel_time;
    //包裹信息里面的view
    @BindView(R.id.inter_cardView)
    View inter_cardView;
    @BindView(R.id.inter_tv_send)
    AppCompatTextView inter_tv_send;
    @BindView(R.id.inter_tv_receive)
    AppCompatTextView inter_tv_receive;
    @BindView(R.id.inter_tv_send_phone)
    AppCompatTextView inter_tv_send_phone;
    @BindView(R.id.inter_tv_receive_phone)
    AppCompatTextView inter_tv_receive_phone;
    @BindView(R.id.inter_et_package_name)
    AppCompatTextView inter_et_package_name;
    @BindView(R.id.img_inter_package_name)
    ImageView img_inter_package_name;
    @BindView(R.id.inter_tv_package_weight_value)
    AppCompatTextView inter_tv_package_weight_value;
    @BindView(R.id.inter_tv_package_volume)
    AppCompatTextView inter_tv_package_volume;
    @BindView(R.id.inter_tv_package_volume_value)
    AppCompatTextView inter_tv_package_volume_value;
    /**
     * The three package fee texts are not filled by position: setGoodsData matches each cost
     * item's title to the right view.
     */
    @BindView(R.id.package_delivery_fee)
    AppCompatTextView package_delivery_fee;

    @BindView(R.id.package_tv_tohome_price)
    AppCompatTextView package_tv_tohome_price;

    @BindView(R.id.inter_package_tv_start_price)
    AppCompatTextView inter_package_tv_start_price;
    @BindView(R.id.inter_package_tv_tank_price)
    AppCompatTextView inter_package_tv_tank_price;
    @BindView(R.id.goods_discount)
    AppCompatTextView goods_discount;
    @BindView(R.id.tv_package_remark)
    AppCompatTextView tv_package_remark;
    @BindView(R.id.inter_time)
    AppCompatTextView inter_time;

    @BindView(R.id.inter_tv_tank_price)
    AppCompatTextView inter_tv_tank_price;
    @BindView(R.id.ll_inter_mark_info)
    View ll_inter_mark_info;

    @BindView(R.id.rl_return)
    RelativeLayout rl_return;
    //退款
    @BindView(R.id.tv_return_title)
    AppCompatTextView tv_return_title;
    @BindView(R.id.tv_return_price)
    AppCompatTextView tv_return_price;

    @BindView(R.id.tv_price_title)
    AppCompatTextView tv_price_title;
    @BindView(R.id.tv_price)
    AppCompatTextView tv_price;
    @BindView(R.id.tv_start_price)
    AppCompatTextView tv_startPrice;
    @BindView(R.id.tv_end_price)
    AppCompatTextView tv_endPrice;
    @BindView(R.id.tv_off_price)
    AppCompatTextView tv_offPrice;
    @BindView(R.id.tv_pay_price)
    AppCompatTextView tv_payPeice;
    @BindView(R.id.tv_off_title)
    AppCompatTextView tv_off;
    @BindView(R.id.confirm_tv_cancel)
    AppCompatTextView confirm_tv_cancel;


    @BindView(R.id.rl_goods_return)
    View rl_goods_return;
    @BindView(R.id.tv_goods_return_title)
    AppCompatTextView tv_goods_return_title;
    @BindView(R.id.tv_goods_return_price)
    AppCompatTextView tv_goods_return_price;

    @BindView(R.id.rl_goods_off)
    View rl_goods_off;
    @BindView(R.id.tv_off_goods_title)
    AppCompatTextView tv_off_goods_title;
    @BindView(R.id.tv_package_sum)
    AppCompatTextView tv_package_sum;

    //取消备注
    @BindView(R.id.ln_goods_cancel)
    View ln_goods_cancel;
    @BindView(R.id.tv_goods_cancel)
    AppCompatTextView tv_goods_cancel;
    @BindView(R.id.tv_goods_cancel_time)
    AppCompatTextView tv_goods_cancel_time;

    /**
     * Holds the order id from the launching intent and is passed on to the payment screen. The
     * onCreate assignment replaces the empty default with null when the extra is absent.
     */
    private String orderId = "";

    /**
     * True only when the launcher sent showPay=true; it switches the title to the pending-payment
     * one and makes the pay button visible.
     */
    private boolean showPay = false;

    /**
     * The server response that every fill method and the pay click read, each through the
     * getData().getCostDetail() or getOrderDetail() chain.
     */
    private OrderDetailWraper orderDetailWraper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_msg);
        // Binding must come after setContentView, because ButterKnife looks the annotated ids up
        // in the inflated layout.
        ButterKnife.bind(this);
        // Registers this screen with the app-wide activity stack helper so it can be closed
        // together with others.
        AppManager.getAppManager().addActivity(this);
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, "", 0, "");
        // getStringExtra returns null when the caller omitted the key, and that null is later
        // forwarded unchanged to the payment screen.
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra falls back to false, which gives the fee-detail title and hides the pay
        // button.
        showPay = getIntent().getBooleanExtra("showPay", false);
        if (showPay) {
            setTitle("待付款");
            bt_pay.setVisibility(View.VISIBLE);
        } else {
            setTitle("费用详情");
            bt_pay.setVisibility(View.GONE);
        }
        // Renders the cancellation-rules label as underlined grey text so it reads as a link; its
        // click is handled in onClick.
        confirm_tv_cancel.setText(Html.fromHtml("<u><font color=\"" + "#7b7878" + "\">" + "取消订单规则" + "</font></u>"));
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 设置货运信息
     */
    private void setGoodsData(OrderInfoBean infoBean, PassengerInfoBean passengerBean) {
        // TextUtils.isEmpty treats a null note the same as an empty one, so a missing note just
        // hides the remark row below.
        String customNotes = passengerBean.getNote();
        // A goods flag of exactly 1 shows the two package cards and hides the passenger cards. Any
        // other value shows the passenger cards and only sets the remark and tip there.
        if (infoBean.getIsGoodsOrder() == 1) {
            package_cardView.setVisibility(View.VISIBLE);
            package_fee_cardView.setVisibility(View.VISIBLE);
            inter_cardView.setVisibility(View.GONE);
            passenger_cardView.setVisibility(View.GONE);
            if (infoBean.getSubstitutionFlag() == 1) {//代发标记：0普通发件 1代发件
                inter_tv_send.setText(passengerBean.getSubstitutionRealname());
                inter_tv_send_phone.setText(passengerBean.getSubstitutionUsername());

            } else {
                inter_tv_send.setText(passengerBean.getName());
                inter_tv_send_phone.setText(passengerBean.getPassengerPhone());
            }
            inter_tv_receive.setText(infoBean.getAddresseeRealname());
            inter_tv_receive_phone.setText(infoBean.getAddresseeUsername());
            inter_et_package_name.setText(infoBean.getGoodsName());
            inter_tv_package_weight_value.setText(infoBean.getGoodsWeight());
            inter_tv_package_volume.setText(Html.fromHtml("<font color=\"" + "#6B6B6B" + "\">"
                    + "货物体积" + "</font>" + "<font color=\"" + "#ff9933" + "\">"
                    + "非必填" + "</font>" + "<font color=\"" + "#6B6B6B" + "\">"
                    + "(m3)" + "</font>"));

            // The server may send the literal text "null" for an unset volume; in that case, or
            // when empty, the volume view keeps its layout default.
            if (!TextUtils.isEmpty(infoBean.getGoodsVolume()) && !"null".equals(infoBean.getGoodsVolume())) {
                inter_tv_package_volume_value.setText(infoBean.getGoodsVolume());
            }

            if (TextUtils.isEmpty(customNotes)) {
                ll_mark.setVisibility(View.GONE);
            } else {
                ll_mark.setVisibility(View.VISIBLE);
                tv_package_remark.setText(customNotes);
            }
            // Fee, refund, cancel and discount data are read from the orderDetailWraper field
            // rather than the parameters, so the field must already hold the response that the
            // parameters came from.
            List<CostItemListBean> costItemList = orderDetailWraper.getData().getCostDetail().getCostInfo().getCostItemList();
            //退款
            if (orderDetailWraper.getData().getCostDetail().getCostInfo().getShowRefundInfo().equals("1")) {
                // The refund row appears only when showRefundInfo is exactly "1". It then shows
                // either a pending-refund label or the refunded money as a negative amount, such
                // as "-12.5元" for a refund of 12.5.
                rl_goods_return.setVisibility(View.VISIBLE);
                tv_goods_return_title.setText(orderDetailWraper.getData().getCostDetail().getCostInfo().getRefundCountInfo().getRefundTitle());
                if ("0".equals(orderDetailWraper.getData().getCostDetail().getCostInfo().getRefundCountInfo().getHandleStatus())) {//status 0待处理 1已处理
                    tv_goods_return_price.setText("待退款");
                } else {
                    tv_goods_return_price.setText("-" + DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getRefundCountInfo().getRefundMoney()) + "元");
                }
            } else {
                rl_goods_return.setVisibility(View.GONE);
            }
            //取消原因
            if (orderDetailWraper.getData().getCostDetail().getLineInfo().getShowCalEndContent().equals("1")) {
                // Uses the same cancel flag and fields as upDateView but writes to the parcel-side
                // views ln_goods_cancel, tv_goods_cancel and tv_goods_cancel_time.
                ln_goods_cancel.setVisibility(View.VISIBLE);
                tv_goods_cancel.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getCalReason());
                tv_goods_cancel_time.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getCalTime());
            } else {
                ln_goods_cancel.setVisibility(View.GONE);
            }
            // Items are matched by exact Chinese title, and items with other titles are skipped.
            // If two items share a title the later one wins, and a fee view with no matching item
            // keeps its layout text.
            if (null != costItemList && costItemList.size() > 0) {
                for (CostItemListBean costItemListBean : costItemList) {
                    if (null != costItemListBean.costTitle) {
                        if (costItemListBean.costTitle.equals("带货费用")) {
                            package_delivery_fee.setText(DoubleUtils.toDouble(costItemListBean.getCostMoney()) + "元");
                        } else if (costItemListBean.costTitle.equals("送货上门费用")) {
                            package_tv_tohome_price.setText(DoubleUtils.toDouble(costItemListBean.getCostMoney()) + "元");
                        } else if (costItemListBean.costTitle.equals("上门取货费用")) {
                            inter_package_tv_start_price.setText(DoubleUtils.toDouble(costItemListBean.getCostMoney()) + "元");
                        }
                    }
                }
            }
            // The tip is formatted by getThankFee, the same helper the passenger branch uses.
            inter_package_tv_tank_price.setText(getThankFee());
            //优惠
            if (orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getShowDiscountInfo().equals("0")) {
                // The discount row is shown when showDiscountInfo is "0", the opposite flag value
                // from the refund row's "1".
                rl_goods_off.setVisibility(View.VISIBLE);
                tv_off_goods_title.setText(orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getDisCountTitle());
                double disCountMoney = orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getDisCountMoney();
                // Only an exact 0.0 discount shows the no-discount string; any other value, even a
                // tiny one, is shown as a negative amount.
                if (disCountMoney == 0.00) {
                    goods_discount.setText(getResources().getString(R.string.no_discount_tip));
                } else {
                    goods_discount.setText("-" + DoubleUtils.toDouble(disCountMoney) + "元");
                }

            } else {
                rl_goods_off.setVisibility(View.GONE);
            }
            // The total shown is the server's payAmount, not a sum of the fee views above.
            tv_package_sum.setText(DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getPayAmount()) + "元");


        } else {
            // Passenger order: the remark goes into ll_inter_mark_info/tv_remark instead of the
            // parcel remark row.
            package_cardView.setVisibility(View.GONE);
            package_fee_cardView.setVisibility(View.GONE);
            inter_cardView.setVisibility(View.VISIBLE);
            passenger_cardView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(customNotes)) {
                ll_inter_mark_info.setVisibility(View.GONE);
            } else {
                ll_inter_mark_info.setVisibility(View.VISIBLE);
                tv_remark.setText(customNotes);
            }
            inter_tv_tank_price.setText(getThankFee());
        }
    }

    // 获取支付的小费
    private String getThankFee() {
        BigDecimal bigDecimal = null;
        double thankfee = orderDetailWraper.getData().getOrderDetail().getOrderInfo().getTipAmount();
        try {
            // The BigDecimal is built from the string result of DoubleUtils.double2. A parse
            // failure is only logged, and bigDecimal then stays null for the return statement.
            bigDecimal = new BigDecimal(DoubleUtils.double2(thankfee));
        } catch (Exception e) {
            LogUtils.e(e + "");
            e.printStackTrace();
        }
        return DoubleUtils.toDouble(bigDecimal.doubleValue()) + "元";
    }

    //处理时间
    private String getTimeStr(String starttime, String endtime) {
        // Joins a start and end "date time" pair into one range, with each argument split on the
        // first space. Both values need a space-separated time part, otherwise index 1 is out of
        // bounds. If either value is empty the result is "".
        StringBuffer timeStr = new StringBuffer();
        if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(endtime)) {
            String[] startArr = starttime.split(" ");
            String[] endArr = endtime.split(" ");
            // Same day: the date is printed once. For example "Y年A 08:00" and "Y年A 10:00" give "A
            // 08:00-10:00", where everything up to and including 年 is dropped.
            if (startArr[0].equals(endArr[0])) { //同一天
                if (startArr[0].contains("年")) {
                    timeStr.append(startArr[0].substring(startArr[0].indexOf("年") + 1, startArr[0].length()));
                    timeStr.append(" ");
                    timeStr.append(startArr[1]);
                    timeStr.append("-");
                    timeStr.append(endArr[1]);
                } else {
                    timeStr.append(startArr[0]);
                    timeStr.append(" ");
                    timeStr.append(startArr[1]);
                    timeStr.append("-");
                    timeStr.append(endArr[1]);
                }
            } else {
                // Different days: both dates are kept, each with its year prefix removed. Only the
                // start is checked for 年; if the end lacks it, indexOf returns -1 and substring(0)
                // keeps the whole end date.
                if (startArr[0].contains("年")) {
                    timeStr.append(startArr[0].substring(startArr[0].indexOf("年") + 1, startArr[0].length()));
                    timeStr.append(" ");
                    timeStr.append(startArr[1]);
                    timeStr.append("-");
                    timeStr.append(endArr[0].substring(endArr[0].indexOf("年") + 1, endArr[0].length()));
                    timeStr.append(" ");
                    timeStr.append(endArr[1]);
                } else {
                    timeStr.append(startArr[0]);
                    timeStr.append(" ");
                    timeStr.append(startArr[1]);
                    timeStr.append("-");
                    timeStr.append(endArr[0]);
                    timeStr.append(" ");
                    timeStr.append(endArr[1]);
                }
            }
        }
        // String.valueOf on the buffer gives its current text, which is "" when neither branch
        // ran.
        return String.valueOf(timeStr);
    }

    /**
     * Fills the whole screen from orderDetailWraper. It calls setGoodsData first to pick the
     * parcel or passenger layout, then sets the line, address, passenger, notice and fee views
     * that both layouts share.
     */
    private void upDateView() {
        setGoodsData(orderDetailWraper.getData().getOrderDetail().getOrderInfo(),orderDetailWraper.getData().getCostDetail().getPassengerInfo());
        tv_line.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getLineName());
        tv_start_station.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getStartStationName());
        tv_end_station.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getEndStationName());
        tv_type.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getBoardingType());
        String startTime = orderDetailWraper.getData().getCostDetail().getLineInfo().getPickUpTime();
        String endTime = orderDetailWraper.getData().getCostDetail().getLineInfo().getSendTime();
        // The trip time shown comes straight from the order's journeyInterval text.
        inter_time.setText(orderDetailWraper.getData().getOrderDetail().getOrderInfo().getJourneyInterval());

        tv_start_address.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getPickupAddress());
        tv_end_address.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getSendAddress());

        // The status badge is shown only when showHandleStatus is "1". A handleStatus of "0"
        // selects the ic_order_no drawable and any other value selects ic_order_ok.
        if (orderDetailWraper.getData().getCostDetail().getLineInfo().getShowHandleStatus().equals("1")) {
            img_status.setVisibility(View.VISIBLE);
            if (orderDetailWraper.getData().getCostDetail().getLineInfo().getHandleStatus().equals("0")) {
                img_status.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_order_no));
            } else {
                img_status.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_order_ok));
            }
        } else {
            img_status.setVisibility(View.GONE);
        }
        // Shown as "name(phone)" from the passenger info; a null part is printed as the text
        // "null" by string concatenation.
        tv_name.setText(orderDetailWraper.getData().getCostDetail().getPassengerInfo().getName() + "(" + orderDetailWraper.getData().getCostDetail().getPassengerInfo().getPassengerPhone() + ")");

        // The person count is followed by the 人 unit.
        tv_peopleCount.setText(orderDetailWraper.getData().getCostDetail().getPassengerInfo().getPersonNum() + "人");

        //异常说明
        if (orderDetailWraper.getData().getCostDetail().getLineInfo().getShowAbnormalEndContent().equals("1")) {
            // The abnormal-end card shows only when its flag is "1", with the reason and the time
            // the order ended abnormally.
            card_unusual.setVisibility(View.VISIBLE);
            tv_unusual.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getAbnormalEndReason());
            tv_unusual_time.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getAbnormalEndTime());
        } else {
            card_unusual.setVisibility(View.GONE);
        }
        //取消原因
        if (orderDetailWraper.getData().getCostDetail().getLineInfo().getShowCalEndContent().equals("1")) {
            // The cancel section uses the same flag as the parcel cancel views in setGoodsData,
            // but writes to the passenger-side ln_cancel views.
            ln_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getCalReason());
            tv_cancel_time.setText(orderDetailWraper.getData().getCostDetail().getLineInfo().getCalTime());
        } else {
            ln_cancel.setVisibility(View.GONE);
        }
        //费用明细
        //1、基础费用
        tv_price_title.setText(orderDetailWraper.getData().getCostDetail().getCostInfo().getCostItemList().get(0).getCostTitle());
        // Unlike setGoodsData, the fee rows here are read by position. Item 0 supplies both the
        // base fee title and its amount, and items 1 and 2 give the two door-service amounts. The
        // list therefore needs at least three items, or get() throws IndexOutOfBoundsException.
        tv_price.setText(DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getCostItemList().get(0).getCostMoney()) + "元");
        //2、上门费用
        tv_startPrice.setText(DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getCostItemList().get(1).getCostMoney()) + "元");
        tv_endPrice.setText(DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getCostItemList().get(2).getCostMoney()) + "元");
        //3、特惠
        if (orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getShowDiscountInfo().equals("0")) {
            // Same rule as the parcel discount: it is visible when the flag is "0", and an exact
            // zero shows the no-discount string instead of "-x元".
            rl_off.setVisibility(View.VISIBLE);
            tv_off.setText(orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getDisCountTitle());
            double disCountMoney = orderDetailWraper.getData().getCostDetail().getCostInfo().getDisCountInfo().getDisCountMoney();
            if (disCountMoney == 0.00) {
                tv_offPrice.setText(getResources().getString(R.string.no_discount_tip));
            } else {
                tv_offPrice.setText("-" + DoubleUtils.toDouble(disCountMoney) + "元");
            }
        } else {
            rl_off.setVisibility(View.GONE);
        }
        //4、退款
        if (orderDetailWraper.getData().getCostDetail().getCostInfo().getShowRefundInfo().equals("1")) {
            // Refund row rule as in setGoodsData: flag "1" shows it, with a handleStatus of "0"
            // meaning not yet refunded.
            rl_return.setVisibility(View.VISIBLE);
            tv_return_title.setText(orderDetailWraper.getData().getCostDetail().getCostInfo().getRefundCountInfo().getRefundTitle());
            if ("0".equals(orderDetailWraper.getData().getCostDetail().getCostInfo().getRefundCountInfo().getHandleStatus())) {//status 0待处理 1已处理
                tv_return_price.setText("待退款");
            } else {
                tv_return_price.setText("-" + DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getRefundCountInfo().getRefundMoney()) + "元");
            }
        } else {
            rl_return.setVisibility(View.GONE);
        }
        // The amount shown as payable is payAmount, which is also the value passed to the payment
        // screen.
        tv_payPeice.setText(DoubleUtils.toDouble(orderDetailWraper.getData().getCostDetail().getCostInfo().getPayAmount()) + "元");
    }

    /**
     * Handles the pay button and the cancellation-rules text.
     */
    @OnClick({R.id.pay,R.id.confirm_tv_cancel})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // Passes the order id and the server's payAmount to IntercityPayActivity. It then
                // finishes this screen so going back from payment does not return here.
                Intent paySeat = new Intent(this, IntercityPayActivity.class);
                paySeat.putExtra("orderId", orderId);
                paySeat.putExtra("money", orderDetailWraper.getData().getCostDetail().getCostInfo().getPayAmount());
                startActivity(paySeat);
                finish();

                break;
            case R.id.confirm_tv_cancel:
                // Opens the shared web page screen, with the rules title and the rules page
                // address as extras; this screen stays open behind it.
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("web_title", getString(R.string.inter_order_cancel_rule));
                intent.putExtra("web_url", "https://api.example/rest/manager/share/poolingCalRule");
                startActivity(intent);
                break;
        }
    }
}
