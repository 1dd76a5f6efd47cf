/*
 * Shows the settlement or fee-detail screen for one order, identified by the "orderId" intent
 * extra. onCreate binds the views and then calls getOrderInfo, which posts the order id. On
 * success it keeps the response, parses the car group and lets judgeData pass the response to
 * getOrder, which fills the route, times, fee items and amounts. The "status" extra (default 20)
 * decides whether the pay button, the coupon picker and coupon pricing are active. Coupon choices
 * come back from SelectCouponActivity with request code 100 and are priced again by
 * getCouponInfoForPay. The pay button sends the shared payAmount and selected_coupon to
 * PayActivity, and a successful payment closes this screen with RESULT_OK.
 */
package com.soldebex.app.user.activity.appointment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.person.coupon.SelectCouponActivity;
import com.soldebex.app.user.activity.person.feedback.FeedBackActivity;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.bean.OrderPayItemList;
import com.soldebex.app.user.domain.TshareCarGroup;
import com.soldebex.app.user.travel.activity.PayActivity;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.travel.module.PayInfo;
import com.soldebex.app.user.travel.view.SimpleBottom;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.PerFormUtil;
import com.soldebex.app.user.util.TimeUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.soldebex.app.user.view.CallBottomDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

//订单结算
public class TripBalanceActivity extends BaseActivity {
    /**
     * Shown only when the pay info carries a non-empty change-price flag; text_change_price_val
     * then shows the old order amount.
     */
    @BindView(R.id.lay_change_pirce)
    View lay_change_pirce;
    @BindView(R.id.text_change_price_val)
    AppCompatTextView text_change_price_val;
    /**
     * Set to the newest instance in onCreate; this class does not reset it.
     */
    public static TripBalanceActivity mInstance = null;
    private Context mContext;
    @BindView(R.id.contact_service)
    SimpleBottom contact_service;
    @BindView(R.id.text_start)
    AppCompatTextView text_start;
    @BindView(R.id.text_end)
    AppCompatTextView text_end;
    @BindView(R.id.text_cost)
    AppCompatTextView text_cost;
    @BindView(R.id.text_coupon)
    AppCompatTextView text_coupon;
    @BindView(R.id.text_pay)
    AppCompatTextView text_pay;
    @BindView(R.id.text_button)
    AppCompatTextView text_button;
    @BindView(R.id.text_start_time)
    AppCompatTextView text_start_time;
    @BindView(R.id.lay_coupons)
    LinearLayout lay_coupons;
    @BindView(R.id.text_contact)
    AppCompatTextView text_contact;
    @BindView(R.id.text_compaint)
    AppCompatTextView text_compaint;
    @BindView(R.id.img_coupon)
    ImageView img_coupon;
    @BindView(R.id.recycle_trip_blance)
    RecyclerView recycle_trip_blance;
    /**
     * Request code for PayActivity; onActivityResult checks it before the coupon picker's code
     * 100.
     */
    private int REQUEST_CODE_PAY = 10001;

    /**
     * Formats the start of the trip as month, day, hour and minute for the time line built in
     * getOrder.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    /**
     * The whole getOrderInfo response, stored by getOrder so priceRule can read data.restUrl for
     * type 6 orders.
     */
    private JSONObject result;
    /**
     * Parsed from data.tabPay; null until the order response arrives, and getCouponInfoForPay
     * reads it without a check.
     */
    private PayInfo pay_ = null;
    /**
     * Parsed from data.tabCouponList; its first entry becomes the default coupon, and the whole
     * list is handed to the coupon picker.
     */
    protected List<CouponsInfo> couponsInfo;
    /**
     * Parsed from data.tabOrder; priceRule does nothing while it is null.
     */
    protected OrderInfo order_ = null;
    /**
     * Starts as an empty coupon whose data is set to 0 in onCreate; it is replaced by the first
     * server coupon or by the one picked in SelectCouponActivity.
     */
    protected CouponsInfo selected_coupon = new CouponsInfo(); //选中的优惠券
    /**
     * Fee lines shown in recycle_trip_blance; the value of the first line of type "2" becomes
     * extraCharge.
     */
    protected List<OrderPayItemList> orderPayItemLists;
    /**
     * Sent as plusAmount when a coupon is priced; stays 0 when no fee line has type "2".
     */
    private double extraCharge = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_balance);
        setBlue();
        setTitle("订单结算");
        setNavBtn(R.mipmap.ic_back_black, 0);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mInstance = this;
        // Binding must come before initView, which reads bound text views and the pay button.
        ButterKnife.bind(this);
        initView();
        selected_coupon.setData(0);
        // Runs asynchronously, so the amounts and coupon fields stay empty until its callback
        // fills them.
        getOrderInfo();

    }

    /**
     * The pending automatic click on the pay button (test mode only) is made on this activity.
     */
    private void autoOrder() {
        PerFormUtil.gainInstance().perClickView(AppUtils.random(), text_button, this);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar commd, View v) {
        switch (commd) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Parsed from data.tabCarGroup only when that key exists; for orders other than type 6 the
     * price-rule link does nothing while it is null.
     */
    private TshareCarGroup tshareCarGroup;

    /**
     * Opens the cost rules in one of two ways. Orders whose order_type2 is 6 pass the restUrl from
     * the stored response. Every other type needs tshareCarGroup and passes its id, the
     * valuationId from tabOrder.expPayInfo and the raw order_type.
     */
    @OnClick(R.id.lay_price_rule)
    void priceRule() {
        if (order_ == null) {
            return;
        }
        // 此类订单的计费规则地址由服务端返回
        if (order_.getOrder_type2() == 6) {
            Intent intent = new Intent(this, CostRulesActivity.class);
            intent.putExtra("restUrl", result.optJSONObject("data").optString("restUrl"));
            startActivity(intent);
        } else {
            if (tshareCarGroup != null) {
                Intent intent = new Intent(this, CostRulesActivity.class);
                String valuationIds = orderInfoResult.optJSONObject("data").optJSONObject("tabOrder").optJSONObject("expPayInfo").optString("valuationId");
                // This is the string order_type from the JSON, not the order_type2 used in the
                // branch above.
                String orderType = orderInfoResult.optJSONObject("data").optJSONObject("tabOrder").optString("order_type");
                intent.putExtra("valuation_id", tshareCarGroup.getId());
                intent.putExtra("valuationId", valuationIds);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
            }
        }
    }

    /**
     * The status extra defaults to 20. With status 25 the pay button is hidden and the title
     * becomes the fee-detail one. With 20 or below the settlement title stays and an automatic pay
     * click is scheduled.
     */
    private void initView() {
        // Underline both link-style texts.
        text_contact.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        text_compaint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (getIntent().getIntExtra("status", 20) > 20) {
            text_button.setVisibility(View.GONE);
            setTitle("费用明细");
        } else {
            setTitle("订单结算");
            autoOrder();
        }
    }


    /**
     * All five bound views share this handler, and each case chooses what to open from the clicked
     * view's id.
     */
    @OnClick({R.id.lay_coupons, R.id.text_button, R.id.text_contact, R.id.text_compaint, R.id.img_coupon})
    void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.lay_coupons:
            case R.id.img_coupon:
                //选择优惠劵
                if (getIntent().getIntExtra("status", 20) > 20) {
                    return;
                }
                intent.setClass(TripBalanceActivity.this, SelectCouponActivity.class);
                // The list may still be null if the order response has not arrived; the picker's
                // answer comes back with request code 100.
                intent.putExtra("list", (Serializable) couponsInfo);
                // Passes the current coupon's id so the picker can mark it, or an empty string
                // when there is no coupon object.
                intent.putExtra("id", selected_coupon != null ? selected_coupon.getId() : "");
                intent.putExtra("type", 2);
                intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivityForResult(intent, 100);
                break;
            case R.id.text_button:
                //结算
                try {
                    intent.setClass(this, PayActivity.class);
                    // payAmount is whatever the last server answer set; before any answer it is
                    // the double default 0.
                    intent.putExtra("amount", payAmount);
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    if (order_ != null) {
                        intent.putExtra("status", order_.getOrder_status());
                    }
                    if (selected_coupon != null) {
                        intent.putExtra("coupon_id", selected_coupon.getId());
                    }
                    startActivityForResult(intent, REQUEST_CODE_PAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.text_contact:
                showServicePhoneDialog();
                break;
            case R.id.text_compaint:
                // The complaint uses the OrderInfo from the launching intent, not order_ from the
                // server, and does nothing when that extra is absent.
                OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
                if (orderInfo != null) {
                    if (orderInfo.getComplaintStatus() == 0) { //还没有投诉
                        intent = new Intent(this, FeedBackActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("order_id", getIntent().getStringExtra("orderId"));
                        intent.putExtra("complainDriver", "1");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
                        String startTime;
                        // A start time of 0 makes the appointment time the one shown to the
                        // complaint form.
                        if (orderInfo.getStart_time() == 0) {
                            startTime = simpleDateFormat.format(orderInfo.getAppointment_time());
                        } else {
                            startTime = simpleDateFormat.format(orderInfo.getStart_time());
                        }
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("startPoint", orderInfo.getStart_poinit());
                        intent.putExtra("endPoint", orderInfo.getEnd_point());
                        intent.putExtra("complainDriver", "1");
                        startActivity(intent);
                    } else if (orderInfo.getComplaintStatus() == 1) { //已经投诉了
                        ToastHelper.showToast("您已投诉该订单，正在受理...");
                    } else if (orderInfo.getComplaintStatus() == 2) { //正在处理中
                        ToastHelper.showToast("您对该订单的投诉已被受理，请您耐心等待解决结果。");
                    } else if (orderInfo.getComplaintStatus() == 3) { //已经解决
                        ToastHelper.showToast("您对该订单的投诉已解决。");
                    }
                }
                break;
        }
    }

    /**
     * Returns true below API 23 or when CALL_PHONE is already granted. Otherwise it asks for the
     * permission with code 100 and returns false, so the user must tap again after granting.
     */
    protected boolean mayRequestContacts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 100);
        return false;
    }

    private void showServicePhoneDialog() {
        CallBottomDialog callBottomDialog = new CallBottomDialog(this);
        // The callback leaves the dialog open when the permission is missing and dismisses it only
        // after the dialer has started.
        callBottomDialog.setCallBack(s -> {
            if (!mayRequestContacts()) {
                return;
            }
            // ACTION_DIAL opens the dialer with the service number filled in; the user still
            // places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocationApplication.server_phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            callBottomDialog.dismiss();
        }).builder(true).hideAll();
        callBottomDialog.setNumber(LocationApplication.server_phone);
        callBottomDialog.show();
    }

    /**
     * Asks the server for the amount to pay with the selected coupon, using the order amount plus
     * extraCharge. It does nothing when the coupon or its id is null. pay_ must already
     * be parsed. When the server refuses or cannot be reached, the bill goes back to no coupon
     * and the server pay amount, so that the coupon paid with matches the amount shown.
     */
    public void getCouponInfoForPay(double extraCharge) {
        if (selected_coupon != null) {
            if (selected_coupon.getId() != null) {
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("orderId", getIntent().getStringExtra("orderId"));
                requestParams.put("couponId", selected_coupon.getId());
                // The base order amount and the extra charge go separately, e.g. 30 and 5 are sent
                // as "30.0" and "5.0", and the server combines them.
                requestParams.put("amount", String.valueOf(pay_.getOrder_amount()));
                requestParams.put("plusAmount", String.valueOf(extraCharge));
                VolleyRequestUtil.RequestPost(this, "https://userapi.ride-service.example/rest/api/user/getCouponInfoForPay", "", requestParams, new VolleyListenerInterface(this) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        if (result.optInt("errorCode") == 0) {
                            // Updating payAmount here is what makes the pay button send the
                            // discounted amount.
                            payAmount = result.optJSONObject("data").optDouble("payAmount");
                            text_pay.setText(AppUtils.formatMoney(payAmount));
                            text_coupon.setText("-" + AppUtils.formatMoney(result.optJSONObject("data").optDouble("discount")) + "元");
                        } else {
                            ToastHelper.showToast(result.optString("message"));
                            // Reuses the error path so a refused coupon resets the bill exactly as
                            // a network failure does; the error argument is not read.
                            onMyError(null);
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // A blank coupon replaces the refused one, so the coupon sent to
                        // PayActivity no longer carries the earlier choice.
                        selected_coupon = new CouponsInfo();
                        payAmount = pay_.getPay_amount();
                        text_pay.setText(AppUtils.formatMoney(payAmount));
                        text_coupon.setText("-" + AppUtils.formatMoney(0.0) + "元");
                    }
                });
            }
        }

    }

    /**
     * The raw successful order response; priceRule reads tabOrder.expPayInfo from it, and getOrder
     * keeps the same object in result.
     */
    private JSONObject orderInfoResult;

    /**
     * Shows the loading state and posts the order id. Only an errorCode of 0 stores the response
     * and fills the screen. Any other code or a network error only dismisses loading and leaves
     * the fields empty, with no message.
     */
    private void getOrderInfo() {
        loading();
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("orderId", getIntent().getStringExtra("orderId"));
        VolleyRequestUtil.RequestPost(TripBalanceActivity.this, "https://userapi.ride-service.example/rest/api/travel/mobile/getOrderInfo", "", requestParams, new VolleyListenerInterface(TripBalanceActivity.this) {
            @Override
            public void onMySuccess(JSONObject result) {
                dismissLoading();
                try {
                    // getInt throws when errorCode is missing, and the outer catch swallows that.
                    if (result.getInt("errorCode") == 0) {
                        orderInfoResult = result;
                        try {
                            if (result.getJSONObject("data").has("tabCarGroup")) {
                                String tabCarGroupString = result.getJSONObject("data").getString("tabCarGroup");
                                Gson gson = new Gson();
                                tshareCarGroup = gson.fromJson(tabCarGroupString, TshareCarGroup.class);
                            }
                            judgeData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                dismissLoading();
            }
        });
    }

    /**
     * Guards against filling the screen before a successful response has been stored.
     */
    private void judgeData() {
        if (orderInfoResult != null) {
            getOrder(orderInfoResult);
        }
    }

    /**
     * The amount handed to PayActivity. It comes from the server's pay_amount or from the coupon
     * pricing answer, whichever ran last.
     */
    private double payAmount;

    /**
     * Parses tabPay, tabOrder and orderPayItemList with getString, so a missing key throws and
     * aborts the whole fill. The catch at the end swallows the error, and fields set before the
     * failure stay as they are.
     */
    private void getOrder(JSONObject result) {
        try {
            this.result = result;
            String tabPayString = result.getJSONObject("data").getString("tabPay");
            String tabOrderString = result.getJSONObject("data").getString("tabOrder");
            String orderPayItemListString = result.getJSONObject("data").getString("orderPayItemList");
            orderPayItemLists = new Gson().fromJson(orderPayItemListString, new TypeToken<List<OrderPayItemList>>() {
            }.getType());

            order_ = new Gson().fromJson(tabOrderString, OrderInfo.class);
            pay_ = new Gson().fromJson(tabPayString, PayInfo.class);
            if (order_ != null) {
                text_start.setText(order_.getStart_poinit());
                text_end.setText(order_.getEnd_point());
                // The end time uses TimeUtils with only HH:mm, so a trip from 14:20 to 14:55 reads
                // as the formatted start date and time followed by " - 14:55".
                String timeEnd = " - " + TimeUtils.getTime(order_.getEnd_time(), "HH:mm");
                text_start_time.setText(simpleDateFormat.format(new Date(order_.getStart_time())).concat(timeEnd));
            }
            if (pay_ != null) {
                if (TextUtils.isEmpty(pay_.getChangePriceFlag())) {
                    lay_change_pirce.setVisibility(View.GONE);
                } else {
                    lay_change_pirce.setVisibility(View.VISIBLE);
                    text_change_price_val.setText(AppUtils.formatMoney(pay_.getOld_order_amount()) + "元");
                }
                text_cost.setText(AppUtils.setDouble(String.valueOf(pay_.getOrder_amount())) + "元");
            }

            // A JSON null becomes the text "null", and that parses to a null list, which is skipped.
            if (orderPayItemLists != null) {
                TripBalanceAdapter tripBalanceAdapter = new TripBalanceAdapter(orderPayItemLists, getApplicationContext());
                new AppUtils().setRecycler(tripBalanceAdapter, recycle_trip_blance, 1, 0, -1);
                // Only the first fee line of type "2" counts: for types "1", "2", "2" with values
                // "10", "5" and "3", extraCharge becomes 5. A value that is not a number throws
                // here and stops the rest of getOrder.
                for (int i = 0; i < orderPayItemLists.size(); i++) {
                    if (orderPayItemLists.get(i).getType().equals("2")) {
                        extraCharge = Double.parseDouble(orderPayItemLists.get(i).getValue());
                        break;
                    }
                }
            }
            // optString gives "" for a missing key, and Gson turns "" into null, so couponsInfo
            // stays null and the no-coupon branch below runs.
            couponsInfo = new Gson().fromJson(result.optJSONObject("data").optString("tabCouponList"), new TypeToken<List<CouponsInfo>>() {
            }.getType());
            //根据订单状态决定优惠券和金额的显示
            if (getIntent().getIntExtra("status", 20) > 35) {
                img_coupon.setVisibility(View.GONE);
            } else if (getIntent().getIntExtra("status", 20) >= 25) {
                if (pay_ != null) {
                    payAmount = pay_.getPay_amount();
                    text_pay.setText(AppUtils.formatMoney(pay_.getPay_amount()));
                    img_coupon.setVisibility(View.GONE);
                    text_cost.setText(AppUtils.setDouble(String.valueOf(pay_.getOrder_amount())) + "元");
                    // This second write replaces the formatMoney text two lines above, so the
                    // setDouble form is what shows.
                    text_pay.setText(AppUtils.setDouble(String.valueOf(pay_.getPay_amount())));
                    text_coupon.setText("-" + pay_.getDiscount() + "元");
                }
            } else {
                if (couponsInfo != null && couponsInfo.size() > 0) {
                    img_coupon.setVisibility(View.VISIBLE);
                    // The first coupon is chosen automatically, and the server is asked for the
                    // discounted amount.
                    selected_coupon = couponsInfo.get(0);
                    getCouponInfoForPay(extraCharge);
                } else {
                    text_coupon.setText("暂无可用优惠券");
                    img_coupon.setVisibility(View.VISIBLE);
                    //计算最终金额
                    payAmount = pay_.getPay_amount();
                    text_pay.setText(AppUtils.formatMoney(pay_.getPay_amount()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful payment sets RESULT_OK and closes the screen. A cancelled payment falls into
     * the else branch, where its request code does not match 100, so nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            text_button.setVisibility(View.GONE);
            setTitle("费用明细");
            setResult(RESULT_OK, new Intent(this, TravelActivity2_3.class));
            finish();
        } else {  //选择优惠券
            if (requestCode == 100 && data != null) {
                if (data.getSerializableExtra("coupon") != null) {
                    selected_coupon = (CouponsInfo) data.getSerializableExtra("coupon");
                    // An empty id means the user chose no coupon: the discount shows 0 and the
                    // server's pay amount is restored with no request.
                    if (TextUtils.isEmpty(selected_coupon.getId())) {
                        text_coupon.setText("-" + AppUtils.formatMoney(0.0) + "元");
                        if (pay_ != null) {
                            payAmount = pay_.getPay_amount();
                            text_pay.setText(AppUtils.formatMoney(pay_.getPay_amount()));
                        }
                    } else {
                        getCouponInfoForPay(extraCharge);
                    }
                }
            }
        }
    }
}
