/*
 * Takes payment for one travel order whose amount, order id and coupon id arrive in the starting
 * intent. The user picks Alipay (the default, 2), WeChat (1) or account balance (3), and the pay
 * button posts the order and that way to the payOrder endpoint. The reply either ends payment at
 * once or hands off to the Alipay SDK on a worker thread, whose result returns through mHandler,
 * or to WX_Pay with the fields of data.wxcharge. Each onResume refreshes the user's balance, and
 * the getUserInfo callback enables or disables the balance option. Every success path goes through
 * goToFinish, and so does any PayBean posted on EventBus.
 */
package com.brisalor.user.travel.activity;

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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.OrderFinishActivity;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.person.PersonPresenter;
import com.brisalor.user.activity.person.RechargeActivity;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.PayResult;
import com.brisalor.user.bean.event.PayBean;
import com.brisalor.user.travel.netty.module.Constants;
import com.brisalor.user.util.AppManager;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.PayUtil;
import com.brisalor.user.util.PerFormUtil;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.util.WX_Pay;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener, PersonPresenter.InfoCallback {
    private AppCompatTextView tvTotal;
    private AppCompatTextView tvDiscount;
    private AppCompatTextView tvReal;
    private AppCompatTextView text_cost;
    private Button btn_pay;
    private RelativeLayout rl_alipay;
    private RelativeLayout rl_wechat;
    private ImageView iv_alipaychoose;
    private ImageView iv_weichatchoose;
    ViewGroup rl_over;
    ImageView iv_iv_overchoose;
    PersonPresenter personPresenter;
    View over_tip1;
    View over_tip2;
    AppCompatTextView tv_over_pay;

    /**
     * Set in onCreate to the newest instance so other code can reach this screen statically.
     */
    public static PayActivity mInstance;
    private String orderId;
    private String youhuisum;
    private boolean isChoupons = false;
    private JSONObject charge;

    private int PAY_REQUESTCODE = 1;
    private int PAY_RESULTCODE = 1;
    private int PAY_TYPE = 1; // 1 微信支付 2 支付宝 3余额支付

    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    private double amount;
    private String couponsid = "";
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created on the thread that builds the activity, so Alipay results posted from the worker
     * thread are handled there. msg.what must equal SDK_PAY_FLAG. Only a resultStatus of "9000"
     * leads to the finish screen; any other status is just logged and the user stays here.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map) msg.obj);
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

        ;
    };
    private String price;
    private String price2;
    private PayUtil payUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_activity_pay);
        // Paired with the unregister in onDestroy so onEvent stops arriving once the activity is
        // gone.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, 0);
        mInstance = this;
        setTitle("订单支付");
        initView();
        // initChoice runs after initView because it needs the views found there, and it sets
        // PAY_TYPE to 2 again.
        PAY_TYPE = 2;
        personPresenter = new PersonPresenter(this);
        initChoice();
    }


    /**
     * Any non-null PayBean is taken as a finished payment, whichever channel posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayBean event) {
        if (event != null) {
            goToFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        // A missing extra gives 0.0, so youhuisum becomes "0.0". That matches the zero-amount
        // check in getData.
        amount = getIntent().getDoubleExtra("amount", 0.0);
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
        rl_over = findViewById(R.id.rl_over);
        iv_iv_overchoose = findViewById(R.id.iv_iv_overchoose);
        over_tip1 = findViewById(R.id.over_tip1);
        over_tip2 = findViewById(R.id.over_tip2);
        rl_over.setOnClickListener(this);
        over_tip2.setOnClickListener(this);
        tv_over_pay = findViewById(R.id.tv_over_pay);
    }

    private void autoOrder() {
        // The activity is passed inside a WeakReference, so PerFormUtil keeps no strong reference
        // to it.
        PerFormUtil.gainInstance().perClickView(AppUtils.random(), btn_pay, new WeakReference<>(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance on every return, for example after coming back from
        // RechargeActivity, so the balance row can change state.
        personPresenter.getUserInfo();
    }

    private void getData(String way) {
        final Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("pay_way", way);
        params.put("coupon_id", couponsid == null ? "" : couponsid);
        // When this value is not "1", any errorCode 0 reply is treated as paid without calling
        // either SDK.
        params.put("truePay", Constants.TRUE_PAY);

        VolleyRequestUtil.RequestPost(this, "https://api.example/rest/api/travel/mobile/payOrder", "", params, new VolleyListenerInterface(this) {
            @Override
            public void onMySuccess(JSONObject result) {
                LogUtils.i("payOrder===success===" + result.toString());
                try {
                    if (result.getInt("errorCode") == 0) {
                        if (!"1".equals(params.get("truePay").toString())) {
                            ToastHelper.showToast("支付成功");
                            goToFinish();
                            return;
                        }
                        // Checks happen in order: truePay, then needPay 0, then a zero amount,
                        // then needPay read again as a string. Only when needPay is nonzero does
                        // the chosen way select an SDK.
                        if (result.optJSONObject("data").optInt("needPay") == 0) {
                            ToastHelper.showToast("支付成功");
                            goToFinish();
                            return;
                        }
                        ///0元订单，直接跳转行程结束
                        if (youhuisum.equals("0.0")) {

                            goToFinish();
                            return;

                        }
                        //0元的跳转结束
                        JSONObject data = result.getJSONObject("data");
                        if (!TextUtils.isEmpty(data.toString())) {
                            String aa = data.get("needPay").toString();
                            if ("0".equals(aa)) {
                                goToFinish();
                            } else {
                                if ("2".equals(way)) { //ali
                                    // payorder成功后在此弹框支付  开始调取sdk下单
                                    final String scharge = result.getJSONObject("data").getString("charge");
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread. Its result map travels back as msg.obj.
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(PayActivity.this);
                                            Map<String, String> result = alipay.payV2(scharge, true);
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
                                } else if ("1".equals(way)) {   //wei
                                    IWXAPI api = WXAPIFactory.createWXAPI(LocationApplication.getContext(), "WX_APP_ID_PLACEHOLDER");
                                    boolean b = api.isWXAppInstalled();
                                    // Without WeChat installed the user gets a toast and no
                                    // payment starts. The button can be pressed again.
                                    if (!b) {
                                        ToastHelper.showToast("请先安装微信");
                                        return;
                                    }
                                    // All eight strings come from data.wxcharge. A missing key
                                    // throws inside the JSON calls, and the catch below swallows
                                    // it.
                                    new WX_Pay(PayActivity.this).
                                            pay(result.getJSONObject("data").getJSONObject("wxcharge").get("appid").toString()
                                                    , result.getJSONObject("data").getJSONObject("wxcharge").get("partnerid").toString()
                                                    , result.getJSONObject("data").getJSONObject("wxcharge").get("prepayid").toString()
                                                    , result.getJSONObject("data").getJSONObject("wxcharge").get("package").toString()
                                                    , result.getJSONObject("data").getJSONObject("wxcharge").get("noncestr").toString()
                                                    , result.getJSONObject("data").getJSONObject("wxcharge").get("timestamp").toString()
                                                    , result.getJSONObject("data").getJSONObject("wxcharge").get("sign").toString()
                                                    , result.getJSONObject("data").getJSONObject("wxcharge").get("extdata").toString());

                                } else if ("3".equals(way)) {
                                    // Balance payment needs no SDK step; the server reply alone
                                    // completes it.
                                    goToFinish();
                                }
                            }
                        }
                    } else {
                        // On a nonzero errorCode the server message is shown. payUtil is created
                        // on the first failure and reused after that.
                        ShowToast(result.getString("message"));
                        if (payUtil == null) {
                            payUtil = new PayUtil();
                        }
                        payUtil.setAfterPayShow(180000, btn_pay, "支付", "确认支付");
                    }

                } catch (Exception E) {
                    // Any JSON or SDK setup error is only printed, so the user stays on this
                    // screen with no message.
                    E.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError result) {
            }
        });

    }

    private void goToFinish() {
        Intent intent = new Intent(PayActivity.this, OrderFinishActivity.class);
        intent.putExtra("order_id", orderId);
        // Passes the caller's status through, defaulting to 20. setResult comes before finish so
        // the caller receives RESULT_OK.
        intent.putExtra("status", getIntent().getIntExtra("status", 20));
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        switch (bar) {
            case LEFT:
                finish();
                break;
        }
    }

    private void initChoice() {
        PAY_TYPE = 2;
        iv_alipaychoose.setImageResource(R.drawable.img_selected);
        iv_weichatchoose.setImageResource(R.drawable.img_unselected);
        // The balance check mark is reset only while that row is enabled. A disabled row keeps its
        // greyed image.
        if (rl_over.isEnabled()) {
            iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
        }
        ableBtn(true);

    }

    @Override
    public void onClick(View v) {
        // The ids are checked one after another, but each view has its own id, so only one branch
        // acts per click.
        if (v.getId() == R.id.btn_pay) {
            getData(String.valueOf(PAY_TYPE));
        }
        if (v.getId() == R.id.over_tip2) {
            toChargePage();
        }
        if (v.getId() == R.id.rl_alipay) {
            PAY_TYPE = 2;
            iv_alipaychoose.setImageResource(R.drawable.img_selected);
            iv_weichatchoose.setImageResource(R.drawable.img_unselected);
            if (rl_over.isEnabled()) {
                iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
            }
            ableBtn(true);
        }
        if (v.getId() == R.id.rl_wechat) {
            PAY_TYPE = 1;
            iv_alipaychoose.setImageResource(R.drawable.img_unselected);
            iv_weichatchoose.setImageResource(R.drawable.img_selected);
            if (rl_over.isEnabled()) {
                iv_iv_overchoose.setImageResource(R.drawable.img_unselected);
            }
            ableBtn(true);
        }
        if (v.getId() == R.id.rl_over) {
            PAY_TYPE = 3;
            iv_alipaychoose.setImageResource(R.drawable.img_unselected);
            iv_weichatchoose.setImageResource(R.drawable.img_unselected);
            if (rl_over.isEnabled()) {
                iv_iv_overchoose.setImageResource(R.drawable.img_selected);
            }
            // Choosing balance styles the button as available only when LocationApplication.cash
            // covers the amount. For example, a cash of 20.0 against an amount of 25.5 gives the
            // unchosen style.
            ableBtn(LocationApplication.cash >= amount);
        }

    }

    private void ableBtn(boolean b) {
        // Switches the pay button between the chosen and unchosen background drawables.
        btn_pay.setBackground(getDrawable(b ? R.drawable.shape_btn_conner10_choice : R.drawable.shape_btn_conner10_unchoice));
    }

    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(LocationApplication.getContext(), null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        return msgApi.isWXAppInstalled();
    }

    private boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;


    }

    private void toChargePage() {
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    public void getUserInfo(JSONObject result) {
        // Shows the balance in the row label, for example "余额支付（12.5元）".
        tv_over_pay.setText(new StringBuffer("余额支付（").append(LocationApplication.cash).append("元）").toString());
        // A balance below the amount disables the balance row and shows the recharge tips, and a
        // balance choice falls back to the Alipay default; otherwise the row is enabled.
        if (LocationApplication.cash < amount) {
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
}
