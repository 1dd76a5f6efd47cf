/*
 * Lets the user type a redeem code and submit it through ExchangeCenterPresenter, which answers
 * through the ExchangeCenterContract.View callbacks. The confirm button is enabled, with a
 * matching background, only while the field is non-empty, and the soft keyboard is opened 300 ms
 * after setup. A success with redeem type 1 and at least one record is turned into a CouponRecMsg
 * and shown in a CouponDialog; other successes show a toast. Every success posts
 * USER_CENTER_REFRESH, and failures toast the presenter's message.
 */
package com.soldebex.app.user.activity.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.bean.ExchangeBean;
import com.soldebex.app.user.activity.home.contract.ExchangeCenterContract;
import com.soldebex.app.user.activity.home.presenter.ExchangeCenterPresenter;
import com.soldebex.app.user.core.tcp.bean.CouponRecMsg;
import com.soldebex.app.user.core.thread.ScheduledExecutorManager;
import com.soldebex.app.user.core.utils.EventUtils;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.view.CouponDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExchangeCenterActivity extends BaseActivity implements ExchangeCenterContract.View {
    @BindView(R.id.tv_read_rule)
    TextView tv_read_rule;
    @BindView(R.id.et_exchange_number)
    EditText et_exchange_number;
    @BindView(R.id.btn_exchange_confirm)
    Button btn_exchange_confirm;

    private ExchangeCenterPresenter mPresenter;
    private CouponDialog couponDialog;

    @Override
    protected void HandleTitleBarEvent(BaseActivity.TitleBar id, View v) {
        if (id.equals(BaseActivity.TitleBar.LEFT)) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageStatusBarColor(Color.WHITE, true);
        setContentView(R.layout.activity_exchange_center_layout);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    private void initView() {
        mPresenter = new ExchangeCenterPresenter(this, this);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("兑换中心");
        // Focus is taken now, but showSoftInput runs only after the 300 ms delay on the scheduled
        // executor.
        et_exchange_number.requestFocus();
        ScheduledExecutorManager.getInstance().addDelayScheduledExecutor(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_exchange_number.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_exchange_number, 0);
            }
        }, 300L, TimeUnit.MILLISECONDS);

        et_exchange_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    btn_exchange_confirm.setEnabled(false);
                    btn_exchange_confirm.setBackground(ContextCompat.getDrawable(ExchangeCenterActivity.this, R.drawable.shape_exchange_confirm_btn_bg));
                } else {
                    btn_exchange_confirm.setEnabled(true);
                    btn_exchange_confirm.setBackground(ContextCompat.getDrawable(ExchangeCenterActivity.this, R.drawable.shape_exchange_confirm_btn_bg_ex));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_read_rule, R.id.btn_exchange_confirm})
    public void viewOnClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_read_rule:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra(CommonWebActivity.WEB_TITLE, "兑换规则");
                // The current time in milliseconds is appended, so each opening requests a
                // distinct URL.
                String url = "https://html5.app.example/rules/redeem-code.html?s=" + System.currentTimeMillis();
                intent.putExtra(CommonWebActivity.WEB_URL, url);
                startActivity(intent);
                break;
            case R.id.btn_exchange_confirm:
                // The code is sent exactly as typed, with no trimming.
                this.mPresenter.requestRedeemCode(this.et_exchange_number.getText().toString());
                break;
        }
    }

    @Override
    public void onRequestRedeemCodeSuccess(ExchangeBean result) {
        if (result != null && result.getData() != null) {
            if (result.getData().getRedeemType() == 1) {
                CouponRecMsg msg = new CouponRecMsg();
                List<ExchangeBean.DataBean.RecordsBean> records = result.getData().getRecords();
                if (records.size() > 0) {
                    msg.setNum(records.size());
                    List<CouponRecMsg.TcpCouponItem> list = new ArrayList<>();
                    for (ExchangeBean.DataBean.RecordsBean bean : records) {
                        CouponRecMsg.TcpCouponItem item = new CouponRecMsg.TcpCouponItem();
                        item.setCouponUseOrderType(bean.getCouponUseOrderType());
                        item.setType(Integer.parseInt(bean.getType()));
                        item.setData(bean.getData());
                        item.setRule1(bean.getRule1());
                        item.setStart(bean.getStart());
                        item.setEnd(bean.getEnd());
                        item.setCityName(bean.getCityName());
                        item.setMax(bean.getMax());
                        item.setCouponName(bean.getCouponName());
                        list.add(item);
                    }
                    msg.setList(list);
                    this.initDialog(msg);
                } else {
                    ToastHelper.showToast("兑换成功");
                    this.et_exchange_number.setText("");
                }
            } else {
                ToastHelper.showToast("兑换成功");
                this.et_exchange_number.setText("");
            }
        }
        // Posted on every success callback, even when the result or its data is null.
        EventUtils.post("USER_CENTER_REFRESH", "");
    }

    private void initDialog(final CouponRecMsg msg) {
        // The dialog is built once and reused; setData replaces its content on each redemption.
        if (couponDialog == null) {
            couponDialog = (new CouponDialog(new CouponDialog.Callback() {
                @Override
                public void onDouponDismiss() {
                }
            })).builder(ExchangeCenterActivity.this);
        }

        couponDialog.setData(msg);
        couponDialog.showExchange(this);
        // Clearing the field fires the text watcher, which disables the confirm button again.
        et_exchange_number.setText("");
    }

    @Override
    public void onRequestRedeemCodeFailed(String errorMsg) {
        ToastHelper.showToast(errorMsg);
    }
}
