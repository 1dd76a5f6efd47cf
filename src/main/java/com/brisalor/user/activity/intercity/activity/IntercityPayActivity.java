/*
 * Lets the user pay for an intercity order by Alipay, WeChat or account balance, then hands off to
 * the trip screen. The order id and amount arrive as intent extras. Each resume reloads user info,
 * and the callback enables or disables the balance row by comparing the cached balance with the
 * amount. The pay button posts the chosen method to the payOrder endpoint, and the reply decides
 * whether the order is already settled or must go through the Alipay task or the WeChat SDK. The
 * success paths, including an InterCityPayBean event from the EventBus, end in goToFinish.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.intercity.bean.BaseStatus;
import com.brisalor.user.activity.intercity.bean.enventBus.InterCityPayBean;
import com.brisalor.user.activity.intercity.utils.DoubleUtils;
import com.brisalor.user.activity.person.PersonPresenter;
import com.brisalor.user.activity.person.RechargeActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.PayResult;
import com.brisalor.user.travel.netty.module.Constants;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.PayUtil;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.util.WX_Pay;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IntercityPayActivity extends BaseActivity implements PersonPresenter.InfoCallback{

    @BindView(R.id.tv_chargeValue)
    AppCompatTextView tv_chargeValue;
    @BindView(R.id.cb_ali_pay)
    ImageView cb_ali_pay;
    @BindView(R.id.cb_wx_pay)
    ImageView cb_wx_pay;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    /**
     * Balance-payment row. Its enabled state is set in getUserInfo, and onClick and initChoice
     * read that state to decide whether balance payment can be selected or its icon reset.
     */
    @BindView(R.id.rl_over)
    ViewGroup rl_over;
    @BindView(R.id.iv_iv_overchoose)
    ImageView iv_iv_overchoose;
    /**
     * Top-up hints, shown only when the balance falls short of the amount. over_tip2 also opens
     * the recharge screen when tapped.
     */
    @BindView(R.id.over_tip1)
    View over_tip1;
    @BindView(R.id.over_tip2)
    View over_tip2;

    @BindView(R.id.tv_over_pay)
    AppCompatTextView tv_over_pay;

    /**
     * Set from the "orderId" extra, so it becomes null when the extra is missing. doRealPay
     * rejects that case through TextUtils.isEmpty.
     */
    private String orderId = "";
    private PersonPresenter personPresenter;
    /**
     * Order amount from the "money" extra, defaulting to 0.00. A zero amount is reported as paid
     * as soon as the server accepts the order.
     */
    private double money;
    /**
     * Copy of the method sent in the last request ("1", "2" or "3"). The response callback reads
     * it back to pick the gateway.
     */
    private String payIndex = "2";
    /**
     * Message.what tag that routes the Alipay result from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Any non-null InterCityPayBean posted on the default EventBus closes this screen through
     * goToFinish. It is delivered on the main thread, so the activity can be started and finished
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(InterCityPayBean bean) {
        if (bean != null) {
            goToFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercity_pay);
        ButterKnife.bind(this);
        setTitle("订单支付");
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
        setNavBtn(R.mipmap.ic_back_black, "", 0, "");
        setBlue();
        personPresenter = new PersonPresenter(this);
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getDoubleExtra("money", 0.00);
        // Passes the amount through DoubleUtils.double2 and BigDecimal before it is displayed,
        // compared with the balance and sent as payAmount.
        money = new BigDecimal(DoubleUtils.double2(money)).doubleValue();
        tv_chargeValue.setText(DoubleUtils.toDouble(money));
        // The balance label uses LocationApplication.cash as read at this point. Later getUserInfo
        // calls do not change this text.
        tv_over_pay.setText(
                new StringBuffer()
                        .append("余额支付（")
                        .append(LocationApplication.cash)
                        .append("元）")
                        .toString()
        );
        // Starts with Alipay selected, matching the initial value of check.
        initChoice();
    }

    /**
     * Resets the selection to Alipay (check 2). The balance icon is reset only while the row is
     * enabled, so the greyed-out icon set by getUserInfo is kept.
     */
    private void initChoice() {
        check = 2;
        cb_ali_pay.setImageResource(R.drawable.img_selected);
        cb_wx_pay.setImageResource(R.drawable.img_unselected);
        if (rl_over.isEnabled()){
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, including on return from RechargeActivity, so the balance row
        // can be re-checked after a top-up.
        personPresenter.getUserInfo();
    }

    @Override
    public void getUserInfo(JSONObject info) {
        // Balance payment is only offered when the cached cash covers the full amount. Otherwise
        // the top-up hints appear and the row is disabled. If the user had already picked balance
        // payment, the choice falls back to the Alipay default.
        if (LocationApplication.cash < money) {
            over_tip1.setVisibility(View.VISIBLE);
            over_tip2.setVisibility(View.VISIBLE);
            rl_over.setEnabled(false);
            // The greyed-out icon marks the row as unavailable. initChoice and onClick leave it in
            // place because they only touch it while the row is enabled.
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected_unable);
            if (check == 3) {
                initChoice();
            }
        } else {
            over_tip1.setVisibility(View.GONE);
            over_tip2.setVisibility(View.GONE);
            // With enough balance the row becomes selectable again, but the current choice stays
            // as it was.
            rl_over.setEnabled(true);
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        // Only the left title button is handled; it closes the screen without paying.
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }
    }


    /**
     * The three payment rows only update check and the tick icons. Nothing is sent to the server
     * until btn_pay is pressed.
     */
    @OnClick({R.id.rl_over, R.id.btn_pay, R.id.lay_pay, R.id.over_tip2, R.id.lay_pay_weixin})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_pay_weixin:
                check = 1;
                cb_ali_pay.setImageResource(R.drawable.img_unselected);
                cb_wx_pay.setImageResource(R.drawable.img_selected);
                if (rl_over.isEnabled()){
                    iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
                }
                break;
            case R.id.lay_pay:
                check = 2;
                cb_ali_pay.setImageResource(R.drawable.img_selected);
                cb_wx_pay.setImageResource(R.drawable.img_unselected);
                if (rl_over.isEnabled()){
                    iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
                }
                break;
            case R.id.rl_over:
                // Both gateway icons are cleared whatever the row's state, but check becomes 3
                // only while the row is enabled. On a disabled row the previous method stays in
                // check.
                cb_ali_pay.setImageResource(R.drawable.img_unselected);
                cb_wx_pay.setImageResource(R.drawable.img_unselected);
                if (rl_over.isEnabled()){
                    check = 3;
                    iv_iv_overchoose.setImageResource(R.drawable.img_selected);
                }
                break;
            // The second top-up hint also works as a link to the recharge screen.
            case R.id.over_tip2:
                toChargePage();
                break;
            case R.id.btn_pay:
                doRealPay();
                break;
        }
    }

    private void toChargePage() {
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
    }

    private void testPay() {
        if (TextUtils.isEmpty(orderId) || money == 0) {
            ToastHelper.showToast("订单信息不存在");
            return;
        }
        String url = "https://userapi.example/rest/api/pooling/order/payOrder";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("orderId", orderId);
        if (check == 2) {
            parms.put("payWay", "2");
        } else if (check == 1) {
            parms.put("payWay", "1");
        }
        parms.put("payAmount", money + "");
        parms.put("truePay", Constants.TRUE_PAY);
        VolleyRequestUtil.AddRequestPost(this, url, "", parms, new VolleyListenerInterface(this) {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    BaseStatus baseStatus = JsonUtils.fromJsonToO(response.toString(), BaseStatus.class);
                    if (baseStatus.getErrorCode() == 0) {
                        goToFinish();
                    } else {
                        ToastHelper.showToast(baseStatus.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * Only a missing or empty order id stops the request. A zero amount is still posted.
     */
    private void doRealPay() {
        if (TextUtils.isEmpty(orderId)) {
            ToastHelper.showToast("订单信息不存在");
            return;
        }
        String url = "https://userapi.example/rest/api/pooling/order/payOrder";
        HashMap<String, String> parms = new HashMap<>();
        parms.put("orderId", orderId);
        if (check == 2) {
            parms.put("payWay", "2");
            payIndex = "2";
        } else if (check == 1) {
            parms.put("payWay", "1");
            payIndex = "1";
        }else {
            parms.put("payWay", "3");
            payIndex = "3";
        }
        // payAmount is the double's string form: 12.5 gives "12.5" and 10 gives "10.0".
        parms.put("payAmount", money + "");
        // truePay forwards Constants.TRUE_PAY. The same constant decides below whether a gateway
        // is launched at all.
        parms.put("truePay", Constants.TRUE_PAY);
        VolleyRequestUtil.AddRequestPost(this, url, "", parms, new VolleyListenerInterface(this) {

            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    BaseStatus baseStatus = JsonUtils.fromJsonToO(response.toString(), BaseStatus.class);
                    if (baseStatus.getErrorCode() == 0) {
                        // Once the server accepts, three cases finish at once without a gateway: a
                        // zero amount, a TRUE_PAY other than "1", or a needPay of 0.
                        if (money == 0.00){
                            ToastHelper.showToast("支付成功");
                            goToFinish();
                        }else {
                            if (!Constants.TRUE_PAY.equals("1")) {
                                ToastHelper.showToast("支付成功");
                                goToFinish();
                                return;
                            }
                            // optInt returns 0 when needPay is absent or not numeric, so such a
                            // reply also takes the finished path. A missing data object throws,
                            // and the catch shows showDataWarn.
                            int needPay = response.getJSONObject("data").optInt("needPay");
                            if (needPay==0){
                                ToastHelper.showToast("支付成功");
                                goToFinish();
                                return;
                            }
                            if (payIndex.equals("2")){
                                // Alipay takes the order string from data.charge. The result map
                                // is handed to mHandler as SDK_PAY_FLAG, so the status check and
                                // goToFinish run on the main thread.
                                final String scharge = response.getJSONObject("data").getString("charge");
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(IntercityPayActivity.this);
                                        // 调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(scharge,true);
                                        LogUtils.i("PayTask===result===" + result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }else if (payIndex.equals("1")) {
                                // WeChat payment needs the WeChat app installed. Without it only a
                                // toast is shown and the screen stays open.
                                IWXAPI api = WXAPIFactory.createWXAPI(LocationApplication.getContext(), "YOUR_WX_APP_ID");
                                if (api.isWXAppInstalled()) {
                                    WX_Pay mWxPay = new WX_Pay(IntercityPayActivity.this);
                                    // All eight fields are read from data.wxcharge, and a missing
                                    // key throws and ends in showDataWarn. This path does not call
                                    // goToFinish itself; the screen closes only on an
                                    // InterCityPayBean event or the back button.
                                    mWxPay.pay(response.getJSONObject("data").getJSONObject("wxcharge").get("appid").toString()
                                            , response.getJSONObject("data").getJSONObject("wxcharge").get("partnerid").toString()
                                            , response.getJSONObject("data").getJSONObject("wxcharge").get("prepayid").toString()
                                            , response.getJSONObject("data").getJSONObject("wxcharge").get("package").toString()
                                            , response.getJSONObject("data").getJSONObject("wxcharge").get("noncestr").toString()
                                            , response.getJSONObject("data").getJSONObject("wxcharge").get("timestamp").toString()
                                            , response.getJSONObject("data").getJSONObject("wxcharge").get("sign").toString()
                                            , response.getJSONObject("data").getJSONObject("wxcharge").get("extdata").toString());
                                } else {
                                    ToastHelper.showToast("请先安装微信");
                                }
                            }else if ("3".equals(payIndex)){
                                ToastHelper.showToast("支付成功");
                                goToFinish();
                            }
                        }
                    } else {
                        // On a non-zero errorCode the server message is shown and btn_pay is
                        // handed to PayUtil.setAfterPayShow with 180000 and two labels. The
                        // PayUtil instance is created on the first failure and reused on later
                        // ones.
                        ToastHelper.showToast(baseStatus.getMessage());
                        if (payUtil == null) {
                            payUtil = new PayUtil();
                        }
                        payUtil.setAfterPayShow(180000, btn_pay,
                                "支付", "确认支付");
                    }
                } catch (Exception e) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network failure only shows a warning and leaves the selection and button
                // unchanged.
                ToastHelper.showNetWarn();
            }
        });
    }

    private PayUtil payUtil;
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * runs handleMessage there. It acts only on SDK_PAY_FLAG messages.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastHelper.showToast("支付成功");
                        goToFinish();
                    } else {
                        // Any other status is only logged. The user stays on this screen and can
                        // press pay again.
                        LogUtils.i("PayResult 支付失败：" + resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 检测支付宝是否安装
     */
    private boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Selected method: 1 is WeChat, 2 is Alipay, 3 is balance. onClick and initChoice write it,
     * and doRealPay reads it.
     */
    private int check = 2;// 支付宝支付


    /**
     * Common exit for successful payment. It opens Inter2_4TravelActivity for the same order and
     * closes this screen, so pressing back does not return to payment.
     */
    private void goToFinish() {
        Intent intent = new Intent(this, Inter2_4TravelActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }
}
