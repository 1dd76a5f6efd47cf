/*
 * Lets the user pay for an intercity order by WeChat, Alipay or account balance, then moves on to
 * the trip screen. onCreate reads the order id and amount from the intent and selects Alipay by
 * default. onResume fetches the balance through PersonPresenter, and its callback getUserInfo
 * disables the balance row when the balance is below the amount. The pay button posts a
 * RequestIntercityPayBean. Depending on the reply and the Constants.TRUE_PAY flag, the screen then
 * finishes at once, runs the Alipay SDK on a worker thread that reports back through mHandler, or
 * passes WeChat parameters to WX_Pay. The activity stays registered on EventBus from onCreate
 * until onDestroy, so a posted InterCityPayBean also finishes it.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Intent;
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
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.intercity.bean.RequestIntercityPayBean;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.activity.person.PersonPresenter;
import com.soldebex.app.user.activity.person.RechargeActivity;
import com.soldebex.app.user.activity.person.bean.RequestUserInfoBean;
import com.soldebex.app.user.bean.PayResult;
import com.soldebex.app.user.core.tcp.bean.Constants;
import com.soldebex.app.user.core.tcp.bean.InterCityPayBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.PayUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.WX_Pay;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PersonPresenter.InfoCallback so the presenter created in onCreate can deliver the
 * user's data to getUserInfo.
 */
public class IntercityPayActivity extends BaseActivity implements PersonPresenter.InfoCallback {

    /**
     * Tag on the Message that the Alipay worker thread sends, so handleMessage can recognise the
     * payment result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.tv_chargeValue)
    AppCompatTextView tv_chargeValue;

    /**
     * Amount to pay, rounded through DoubleUtils.double2 in onCreate. getUserInfo compares it with
     * the balance, and doRealPay sends it as the pay amount.
     */
    private double money;

    /**
     * Any non-null InterCityPayBean posted on EventBus leads to goToFinish, whichever pay path was
     * started here.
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
        // Matches the register call in onCreate. Without it, EventBus would keep delivering events
        // to the destroyed activity.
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
        // Passes this activity both as context and as InfoCallback. onResume depends on this field
        // already being set.
        personPresenter = new PersonPresenter(this, this);
        orderId = getIntent().getStringExtra("orderId");
        // The amount extra defaults to 0.0 when it is absent. A zero money value later lets a
        // successful reply finish without calling any payment SDK.
        money = new BigDecimal(DoubleUtils.double2(getIntent().getDoubleExtra("money", 0.0))).doubleValue();
        tv_chargeValue.setText(DoubleUtils.toDouble(money));
        // Selects Alipay before the balance is known. getUserInfo may then enable or disable the
        // balance row.
        initChoice();
    }

    @BindView(R.id.cb_ali_pay)
    ImageView cb_ali_pay;

    @BindView(R.id.cb_wx_pay)
    ImageView cb_wx_pay;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.rl_over)
    ViewGroup rl_over;

    @BindView(R.id.iv_iv_overchoose)
    ImageView iv_iv_overchoose;

    @BindView(R.id.over_tip1)
    View over_tip1;

    @BindView(R.id.over_tip2)
    View over_tip2;

    @BindView(R.id.tv_over_pay)
    AppCompatTextView tv_over_pay;

    // 1 微信，2 支付宝，3 余额
    private int check = 2;

    private PersonPresenter personPresenter;
    /**
     * Resets the selection to Alipay and redraws the indicators. The balance indicator is redrawn
     * only while rl_over is enabled, so a disabled row keeps its greyed-out image.
     */
    private void initChoice() {
        check = 2;
        cb_ali_pay.setImageResource(R.drawable.img_selected);
        cb_wx_pay.setImageResource(R.drawable.img_unselected);
        if (rl_over.isEnabled()) {
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a top-up done in RechargeActivity (opened from over_tip2)
        // refreshes the balance row when the user returns.
        personPresenter.getUserInfo();
    }

    /**
     * Last known account balance, set only by getUserInfo.
     */
    private double cash;
    @Override
    public void getUserInfo(RequestUserInfoBean.DataBean dataBean) {
        cash = dataBean.getCash();
        tv_over_pay.setText(new StringBuffer()
                .append("余额支付")
                .append("（").append(cash).append("元）").toString());
        // Example: a balance of 20.0 against money 35.5 shows both tips and greys out the balance
        // row. If balance was the chosen method, the choice drops back to Alipay. A balance of
        // exactly 35.5 is not below the amount, so the row stays enabled.
        if (cash < money) {
            over_tip1.setVisibility(View.VISIBLE);
            over_tip2.setVisibility(View.VISIBLE);
            // A balance choice made before a refetch falls back to the Alipay default.
            rl_over.setEnabled(false);
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected_unable);
            if (check == 3) {
                initChoice();
            }
        } else {
            over_tip1.setVisibility(View.GONE);
            over_tip2.setVisibility(View.GONE);
            // Re-enabling the row lets it accept taps again once a top-up brings the balance up to
            // the amount.
            rl_over.setEnabled(true);
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // Only the left title button is handled, and it closes the screen without paying.
        switch (titleBar) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * One handler serves all five bound views and dispatches on the view id. Only btn_pay starts a
     * payment; the other views change the selection or open the recharge screen.
     */
    @OnClick({R.id.lay_pay, R.id.lay_pay_weixin, R.id.rl_over, R.id.btn_pay,R.id.over_tip2})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_over:
                cb_ali_pay.setImageResource(R.drawable.img_unselected);
                cb_wx_pay.setImageResource(R.drawable.img_unselected);
                // check becomes 3 only while the row is enabled. getUserInfo moves a 3 back to
                // Alipay when the balance falls short, so pay way 3 is only sent when the last
                // fetched balance covered the amount.
                if (rl_over.isEnabled()) {
                    check = 3;
                    iv_iv_overchoose.setImageResource(R.drawable.img_selected);
                }
                break;
            case R.id.btn_pay:
                doRealPay();
                break;
            case R.id.lay_pay:
                check = 2;
                cb_ali_pay.setImageResource(R.drawable.img_selected);
                cb_wx_pay.setImageResource(R.drawable.img_unselected);
                if (rl_over.isEnabled()) {
                    iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
                }
                break;
            case R.id.lay_pay_weixin:
                check = 1;
                cb_ali_pay.setImageResource(R.drawable.img_unselected);
                cb_wx_pay.setImageResource(R.drawable.img_selected);
                if (rl_over.isEnabled()) {
                    iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
                }
                break;

            case R.id.over_tip2:
                toChargePage();
                break;
            default:
                break;
        }
    }

    private void toChargePage() {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    /**
     * Replaced in onCreate by the intent extra. getStringExtra returns null when the extra is
     * missing, and doRealPay's isEmpty check rejects null as well as empty.
     */
    private String orderId = "";
    /**
     * Pay way of the latest request, kept in a field so the asynchronous reply handler knows which
     * payment path to take.
     */
    private String payIndex = "2";
    private void doRealPay() {
        if (TextUtils.isEmpty(orderId)) {
            ToastHelper.showToast("订单信息不存在");
            return;
        }
        RequestIntercityPayBean bean = new RequestIntercityPayBean();
        bean.setOrderId(orderId);
        // Maps check to the pay way string: 2 for Alipay, 1 for WeChat, and anything else to 3 for
        // balance.
        if (check == 2) {
            bean.setPayWay("2");
            payIndex = "2";
        } else if (check == 1) {
            bean.setPayWay("1");
            payIndex = "1";
        } else {
            bean.setPayWay("3");
            payIndex = "3";
        }
        // money + "" uses Double.toString, so 35.5 is sent as "35.5" and a zero amount as "0.0".
        bean.setPayAmount(money + "");
        bean.setTruePay(Constants.TRUE_PAY);
        EasyHttp.post(this)
                .api(bean)
                .request(new OnHttpListener<ResponseBaseData<RequestIntercityPayBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestIntercityPayBean.DataBean> result) {
                        // Any non-zero error code goes to the else branch below. With code 0, the
                        // screen finishes directly when money is 0, when TRUE_PAY is not "1", or
                        // when needPay is "0". Only otherwise does payIndex choose the payment
                        // SDK.
                        if (result.getErrorCode() == 0) {
                            if (money == 0) {
                                ToastHelper.showToast("支付成功");
                                goToFinish();
                            } else {
                                if (!Constants.TRUE_PAY.equals("1")) {
                                    ToastHelper.showToast("支付成功");
                                    goToFinish();
                                } else {
                                    if ("0".equals(result.getData().getNeedPay())) {
                                        ToastHelper.showToast("支付成功");
                                        goToFinish();
                                    } else {
                                        // 支付宝支付
                                        if (payIndex.equals("2")) {
                                            // PayTask.payV2 blocks until the Alipay flow ends, so
                                            // it runs on a new thread. Its result map returns to
                                            // the main thread through mHandler.
                                            final String scharge = result.getData().getCharge();

                                            Runnable payRunnable = new Runnable() {

                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(IntercityPayActivity.this);
                                                    Map<String, String> result = alipay.payV2(scharge, true);

                                                    Message msg = new Message();
                                                    msg.what = SDK_PAY_FLAG;
                                                    msg.obj = result;
                                                    mHandler.sendMessage(msg);
                                                }
                                            };
                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        } else if (payIndex.equals("1")) {
                                            IWXAPI api = WXAPIFactory.createWXAPI(LocationApplication.getContext(), "YOUR_WECHAT_APP_ID");
                                            // If WeChat is not installed, only a toast is shown.
                                            // The server request has already succeeded and nothing
                                            // is retried.
                                            boolean installed = api.isWXAppInstalled();
                                            if (installed) {
                                                // All eight arguments come from the reply's wxcharge
                                                // object. Unlike the other branches, this path does
                                                // not call goToFinish itself.
                                                new WX_Pay(IntercityPayActivity.this).pay(result.getData().getWxcharge().getAppid(), result.getData().getWxcharge().getPartnerid(), result.getData().getWxcharge().getPrepayid(), result.getData().getWxcharge().getPck(), result.getData().getWxcharge().getNoncestr(), result.getData().getWxcharge().getTimestamp(), result.getData().getWxcharge().getSign(), result.getData().getWxcharge().getExtdata());
                                            } else {
                                                ToastHelper.showToast("请先安装微信");
                                            }
                                        } else if ("3".equals(payIndex)) {
                                            // 余额支付
                                            ToastHelper.showToast("支付成功");
                                            // A balance payment needs no client SDK step, so this
                                            // branch reports success even when needPay is not "0".
                                            goToFinish();
                                        }
                                    }
                                }
                            }
                        } else {
                            // On an error code, the server's message is shown. A PayUtil, created
                            // on first need and then reused, receives 180*1000, btn_pay and the
                            // two button labels.
                            ToastHelper.showToast(result.getMessage());
                            if(payUtil == null){
                                payUtil = new PayUtil();
                            }
                            payUtil.setAfterPayShow(180*1000,btn_pay,"支付","确认支付");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request only shows a warning. The selection and the pay button
                        // are left unchanged.
                        ToastHelper.showNetWarn();
                    }

                });
    }
    private PayUtil payUtil;

    /**
     * Created as a field during construction, which happens on the main thread, so handleMessage
     * runs there and can show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastHelper.showToast("支付成功");
                        goToFinish();
                    } else {
                        LogUtils.i( "PayResult 支付失败：" + result);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reached from EventBus, from the server reply and from the Alipay result. It forwards the
     * same orderId to Inter2_4TravelActivity and finishes this screen, so pressing back does not
     * return to payment.
     */
    private void goToFinish() {
        Intent intent = new Intent(this, Inter2_4TravelActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }
}
