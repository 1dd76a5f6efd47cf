/*
 * Lets the user pay an order by Alipay, WeChat or account balance, then opens the order-finish
 * screen. onCreate reads amount, orderId and coupon_id from the intent, wires the clicks and
 * selects Alipay (PAY_TYPE 2). onResume fetches user info each time, and getUserInfo enables or
 * disables the balance option from the returned cash. The pay button sends PAY_TYPE as the way to
 * getData, whose reply either finishes at once, hands a charge string to the Alipay SDK on a
 * worker thread that reports back through mHandler, or starts WeChat pay. A PayBean event on
 * EventBus also leads to goToFinish.
 */
package com.soldebex.app.user.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alipay.sdk.app.PayTask;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.OrderFinishActivity;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.person.PersonPresenter;
import com.soldebex.app.user.activity.person.RechargeActivity;
import com.soldebex.app.user.activity.person.bean.RequestUserInfoBean;
import com.soldebex.app.user.bean.PayResult;
import com.soldebex.app.user.bean.event.PayBean;
import com.soldebex.app.user.core.tcp.bean.Constants;
import com.soldebex.app.user.core.utils.EventUtils;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.bean.RequestOrderPayBean;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.LogUtils;
import com.soldebex.app.user.util.PayUtil;
import com.soldebex.app.user.util.PerFormUtil;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.WX_Pay;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements View.OnClickListener, PersonPresenter.InfoCallback {

    private AppCompatTextView text_cost;
    private Button btn_pay;
    /**
     * PAY_TYPE is both the selected method and the way string sent to the server: 1 is WeChat, 2
     * Alipay and 3 balance, matching the branches in getData.
     */
    private int PAY_TYPE = 1;
    private PayUtil payUtil;
    private ImageView iv_alipaychoose;
    private RelativeLayout rl_alipay;
    private RelativeLayout rl_wechat;
    private ImageView iv_weichatchoose;
    /**
     * amount comes from the "amount" extra (0 when absent) and is compared with cash to decide
     * whether balance payment is offered.
     */
    private double amount;//alert支付金额
    private String price;
    private String orderId;
    private String couponsid = "";
    /**
     * youhuisum is String.valueOf(amount), so an amount of 0 becomes "0.0", which getData treats
     * as nothing left to pay.
     */
    private String youhuisum;
    public static PayActivity mInstance = null;
    /**
     * Tags the Alipay result message so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_activity_pay);
        // Registration is paired with unregister in onDestroy, and onEvent runs on the main
        // thread.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        mInstance = this;
        setTitle("订单支付");
        initView();
        PAY_TYPE = 2;
        // personPresenter must exist before onResume, which follows onCreate and calls
        // getUserInfo.
        personPresenter = new PersonPresenter(this, this);
        // initChoice touches rl_over and iv_iv_overchoose, which initView assigns, so it has to
        // run after initView.
        initChoice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayBean message) {
        if (null != message) {
            goToFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        amount = getIntent().getDoubleExtra("amount", 0);
        youhuisum = String.valueOf(amount);
        text_cost = findViewById(R.id.text_cost);
        btn_pay = findViewById(R.id.btn_pay);
        iv_alipaychoose = findViewById(R.id.iv_alipaychoose);
        iv_weichatchoose = findViewById(R.id.iv_weichatchoose);
        rl_alipay = findViewById(R.id.rl_alipay);
        rl_alipay.setOnClickListener(this);
        rl_wechat = findViewById(R.id.rl_wechat);
        rl_wechat.setOnClickListener(this);
        orderId = getIntent().getStringExtra("orderId");
        couponsid = getIntent().getStringExtra("coupon_id");
        text_cost.setText(AppUtils.setDouble(String.valueOf(amount)));
        btn_pay.setOnClickListener(this);
        autoOrder();
        // The balance-row views are fields declared further down the class. They are looked up
        // here, before onResume can deliver user info that uses them.
        rl_over = findViewById(R.id.rl_over);
        iv_iv_overchoose = findViewById(R.id.iv_iv_overchoose);
        over_tip1 = findViewById(R.id.over_tip1);
        over_tip2 = findViewById(R.id.over_tip2);
        rl_over.setOnClickListener(this);
        over_tip2.setOnClickListener(this);
        tv_over_pay = findViewById(R.id.tv_over_pay);
    }

    private void autoOrder() {
        //PayActivity对multiBtn的绑定
        PerFormUtil.gainInstance().perClickView(AppUtils.random(), btn_pay, this);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        personPresenter.getUserInfo();  //获取用户信息
    }


    private ViewGroup rl_over;
    private ImageView iv_iv_overchoose;
    PersonPresenter personPresenter;

    /**
     * Set when the pay request returns code 201. Leaving through the back button then posts
     * PAY_REFRESH.
     */
    private boolean isRefreshPage = false;

    /**
     * @Description 请求支付
     */
    private void getData(final String way) {

        // The request sends orderId, the chosen way, the coupon id with null replaced by "", and
        // Constants.TRUE_PAY.
        EasyHttp.post(this)
                .api(new RequestOrderPayBean(
                        orderId,
                        way,
                        ((couponsid == null) ? "" : couponsid),
                        Constants.TRUE_PAY
                ))
                .request(new OnHttpListener<ResponseBaseData<RequestOrderPayBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestOrderPayBean.DataBean> data) {
                        if (0 == data.getErrorCode()) {
                            // getNeedPay() is compared null-safely here; the check further down is
                            // reached only when this one is false.
                            if ("0".equals(data.getData().getNeedPay())) {
                                ToastHelper.showToast("支付成功");
                                goToFinish();
                                return;
                            }

                            // This finishes without starting any payment when the amount text is
                            // exactly "0.0", the text String.valueOf gives for an amount of 0.
                            if (youhuisum.equals("0.0")) {
                                goToFinish();
                                return;
                            }
                            if ("0".equals(data.getData().getNeedPay())) {
                                goToFinish();
                                return;
                            }

                            // payV2 blocks, so it runs on a new thread, and its result map is
                            // posted to mHandler to be handled on the main thread.
                            if ("2".equals(way)) {
                                final String charge = data.getData().getCharge();
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayActivity.this); // 构造PayTask 对象
                                        Map<String, String> result = alipay.payV2(charge, true);
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);  //必须异步调用
                                payThread.start();
                            }
                            /**
                             *      微信.....
                             */

                            else if ("1".equals(way)) {
                                // WeChat pay starts only if the app is installed, with every
                                // wxcharge field passed to WX_Pay. This branch does not finish the
                                // screen; goToFinish is reached through onEvent when a PayBean
                                // arrives.
                                IWXAPI iwxapi = WXAPIFactory.createWXAPI(LocationApplication.getContext(), "YOUR_WX_APP_ID");
                                boolean isPaySupported = iwxapi.isWXAppInstalled();  //判断 微信是否安装
                                if (isPaySupported) {
                                    WX_Pay wx_pay = new WX_Pay(PayActivity.this);
                                    wx_pay.pay(data.getData().getWxcharge().getAppid(),
                                            data.getData().getWxcharge().getPartnerid(),
                                            data.getData().getWxcharge().getPrepayid(),
                                            data.getData().getWxcharge().getPck(),
                                            data.getData().getWxcharge().getNoncestr(),
                                            data.getData().getWxcharge().getTimestamp(),
                                            data.getData().getWxcharge().getSign(),
                                            data.getData().getWxcharge().getExtdata());
                                } else {
                                    ToastHelper.showToast("请先安装微信");
                                }
                            }
                            /**
                             *    余额.....
                             */

                            else if ("3".equals(way)) {
                                goToFinish();
                            }
                        } else if (data.getErrorCode() == 201) {
                            ShowToast(data.getMessage());
                            isRefreshPage = true;
                        } else {
                            ShowToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }


    /**
     * Passes order_id and status to the finish screen (status is 20 when the caller gave none),
     * then returns RESULT_OK and closes.
     */
    private void goToFinish() {
        Intent intent = new Intent(this, OrderFinishActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("status", getIntent().getIntExtra("status", 20));
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The LEFT button closes the screen and then posts PAY_REFRESH if a 201 reply was seen. Other
     * bars are ignored.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View view) {
        switch (bar) {
            case LEFT:
                finish();
                if (isRefreshPage) {
                    EventUtils.post("PAY_REFRESH", "");
                }
                break;
        }
    }

    /**
     * Resets the choice to Alipay. The balance icon is reset only while rl_over is enabled, so the
     * disabled icon set by getUserInfo is kept.
     */
    private void initChoice() {
        PAY_TYPE = 2;
        iv_alipaychoose.setImageResource(R.drawable.img_selected);
        iv_weichatchoose.setImageResource(R.drawable.img_unselected);
        if (rl_over.isEnabled())
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
        ableBtn(true);
    }

    @Override
    public void onClick(View v) {

        // The ids are checked with separate ifs, and each view matches only one. Pay sends the
        // current PAY_TYPE as a string and reports the counter after the request is queued.
        if (v.getId() == R.id.btn_pay) {
            getData(String.valueOf(PAY_TYPE));
            //支付按钮
            Report.getInstance().bpForCounter("Confirmation_of_payment", "");
        }
        if (v.getId() == R.id.over_tip2) {
            //充值
            toChargePage();
        }
        if (v.getId() == R.id.rl_alipay) {
            PAY_TYPE = 2;
            iv_alipaychoose.setImageResource(R.drawable.img_selected);
            iv_weichatchoose.setImageResource(R.drawable.img_unselected);
            if (rl_over.isEnabled())
                iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
            ableBtn(true);
        }

        if (v.getId() == R.id.rl_wechat) {
            PAY_TYPE = 1;
            iv_alipaychoose.setImageResource(R.drawable.img_unselected);
            iv_weichatchoose.setImageResource(R.drawable.img_selected);
            if (rl_over.isEnabled())
                iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
            ableBtn(true);
        }

        if (v.getId() == R.id.rl_over) {
            // rl_over is disabled when the balance is short, so this branch normally runs only
            // when cash covers the amount. ableBtn only changes the background; for example, cash
            // 10 and amount 12.5 give the unchoice look while the click listener stays in place.
            PAY_TYPE = 3;
            iv_alipaychoose.setImageResource(R.drawable.img_unselected);
            iv_weichatchoose.setImageResource(R.drawable.img_unselected);
            if (rl_over.isEnabled())
                iv_iv_overchoose.setImageResource(R.drawable.img_selected);
            ableBtn(cash >= amount ? true : false);
        }
    }

    private void ableBtn(boolean b) {
        btn_pay.setBackground(getDrawable(b ? R.drawable.shape_btn_conner10_choice : R.drawable.shape_btn_conner10_unchoice));
    }


    //***************************************-----------余额支付------------*******************************************//
    View over_tip1;
    View over_tip2;
    AppCompatTextView tv_over_pay;

    @Override
    public void getUserInfo(RequestUserInfoBean.DataBean data) {
        // cash is refreshed on every onResume, for example after returning from RechargeActivity
        // opened through over_tip2.
        cash = data.getCash();
        tv_over_pay.setText(new StringBuffer().append("余额支付（").append(cash).append("元）").toString());
        // A balance below the amount disables the balance row and shows the recharge tips, and a
        // balance choice falls back to the Alipay default.
        if (cash < amount) {
            over_tip1.setVisibility(View.VISIBLE);
            over_tip2.setVisibility(View.VISIBLE);
            rl_over.setEnabled(false);
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected_unable);
            if (PAY_TYPE == 3) {
                initChoice();
            }
        } else {
            over_tip1.setVisibility(View.GONE);
            over_tip2.setVisibility(View.GONE);
            rl_over.setEnabled(true);
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
        }
    }

    private void toChargePage() {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    private double cash;//用户账号余额

    /**
     * The no-argument Handler is created while the activity is built on the main thread, so
     * handleMessage runs there. Status "9000" finishes the screen, and any other status is only
     * logged, which leaves the screen open to try again.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ShowToast("支付成功");
                        goToFinish();
                    } else {
                        LogUtils.i("PayResult 支付失败：" + resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
