/*
 * Recharge screen: it loads recharge rules from ChargePresenter into a grid, keeps the tapped rule
 * in currentChargeRule, shows that rule's pay and bonus amounts in two text views, and sends a pay
 * request for it. The presenter answers through getRules and payRecharge, and payRecharge hands
 * the returned pay data to PayUtil, which reports back through payResult. ChargeRuleAdapter shares
 * the activity's state: its currentSelect index decides which tile is highlighted, and onItemClick
 * keeps it in step with currentChargeRule.
 */
package com.soldebex.app.user.activity.person;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseGridRAdapter;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.charge.ChargePresenter;
import com.soldebex.app.user.activity.charge.bean.RequestPayRechargeBean;
import com.soldebex.app.user.activity.intercity.bean.invoice.ChargeRuleWapper;
import com.soldebex.app.user.core.tcp.bean.Constants;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.PayUtil;
import com.soldebex.app.user.util.ToastHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements ChargePresenter.ChargeCallback, BaseRecyclerAdapter.OnRecyclerViewItemClickListener<ChargeRuleWapper.ChargeRule>, PayUtil.CallBack {

    @BindView(R.id.charge_recycle)
    RecyclerView charge_recycle;
    @BindView(R.id.charge_no)
    View charge_no;
    @BindView(R.id.rl_wx)
    ViewGroup rl_wx;
    @BindView(R.id.rl_zfb)
    ViewGroup rl_zfb;
    @BindView(R.id.charge_real_value)
    AppCompatTextView charge_real_value;
    @BindView(R.id.zsje_value)
    AppCompatTextView zsje_value;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.cb_wx_pay)
    CheckBox cb_wx_pay;
    @BindView(R.id.cb_zfb_pay)
    CheckBox cb_zfb_pay;
    @BindView(R.id.ln_czxy)
    ViewGroup ln_czxy;
    @BindView(R.id.charge_lj)
    AppCompatTextView charge_lj;
    private ChargePresenter chargePresenter;
    private List<ChargeRuleWapper.ChargeRule> infos;
    private ChargeRuleAdapter chargeRuleAdapter;
    /**
     * Rule whose amounts are shown and whose id goes into the pay request; null until a tile is
     * tapped or the first rules arrive.
     */
    private ChargeRuleWapper.ChargeRule currentChargeRule;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Binding must come before any of the @BindView fields are used below, or they are still
        // null.
        ButterKnife.bind(this);
        setBlue();
        setTitle("充值");
        setNavBtn(R.mipmap.ic_back_black, "");
        chargePresenter = new ChargePresenter();
        // Rules come back through getRules, which fills infos and refreshes chargeRuleAdapter.
        chargePresenter.getReChargeRule(this, this);
        AppUtils appUtils = new AppUtils();
        infos = new ArrayList<>();
        // The adapter holds this same infos list instance, so getRules only has to change the list
        // and call notifyDataSetChanged.
        chargeRuleAdapter = new ChargeRuleAdapter(infos,
                getApplicationContext(), charge_recycle, 2);
        appUtils.setRecycler(chargeRuleAdapter, charge_recycle, 3, 2, -1);
        chargeRuleAdapter.setOnItemClickListener(this);
        cb_zfb_pay.setChecked(false);
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The agreement box enables and recolors the button only while charge_lj is not
                // shown on screen; when it is shown, toggling the box leaves the button as it is.
                if (!charge_lj.isShown()) {
                    if (b) {
                        charge_lj.setEnabled(true);
                        charge_lj.setBackgroundColor(getResources().getColor(R.color.btn_next_able));
                    } else {
                        charge_lj.setEnabled(false);
                        charge_lj.setBackgroundColor(getResources().getColor(R.color.btn_next_unable));
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position, ChargeRuleWapper.ChargeRule data, int currentSelectedItem) {
        currentChargeRule = data;
        // setCurrentSelect redraws every tile, so the previously highlighted one loses its
        // selected state.
        chargeRuleAdapter.setCurrentSelect(currentSelectedItem);
        setChargeTxtValue(currentChargeRule);
    }

    @OnClick({R.id.rl_wx, R.id.charge_lj, R.id.rl_zfb, R.id.ln_czxy})
    void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                //微信支付
                cb_wx_pay.setChecked(true);
                cb_zfb_pay.setChecked(false);
                break;
            case R.id.rl_zfb:
                //支付宝支付
                cb_wx_pay.setChecked(false);
                cb_zfb_pay.setChecked(true);
                break;
            case R.id.charge_lj:
                //立即充值
                if (!cb_agreement.isChecked()) {
                    ToastHelper.showToast("请先阅读充值协议");
                    return;
                }
                if (currentChargeRule == null) {
                    ToastHelper.showToast("请先选择充值金额");
                    return;
                }
                ArrayList<String> permissionInfos = new ArrayList<>();
                permissionInfos.add(Manifest.permission.READ_PHONE_STATE);
                AppUtils appUtils = new AppUtils();
                // Pay type is 1 when cb_wx_pay is checked and 2 otherwise, so cb_zfb_pay's own
                // state is not read here.
                chargePresenter.payRecharge(this, !cb_wx_pay.isChecked()?2:1, currentChargeRule.getId(), this);
                break;
            case R.id.ln_czxy:
                //充值协议
                Intent intent = new Intent(RechargeActivity.this, CommonWebActivity.class);
                intent.putExtra(CommonWebActivity.WEB_URL, "https://admin.example/rest/manager/share/center/charge");
                intent.putExtra(CommonWebActivity.WEB_TITLE, "充值协议");
                startActivity(intent);
                // Opening the agreement page also ticks cb_agreement, which fires its change
                // listener.
                cb_agreement.setChecked(true);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_PONE_STATE) {
            // Repeats the pay request only for request code REQUEST_READ_PONE_STATE with exactly
            // one result that was granted; a denial does nothing.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chargePresenter.payRecharge(this, !cb_wx_pay.isChecked()?2:1, currentChargeRule.getId(), this);
            }
        }
    }

    private final int REQUEST_READ_PONE_STATE = 10001;

    private PayUtil payUtil;

    private void setChargeTxtValue(ChargeRuleWapper.ChargeRule data) {
        // A null or empty amount shows "0.00"; otherwise the string is parsed as a double, so a
        // non-numeric value makes Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(data.getPayMoney()))
            charge_real_value.setText(AppUtils.formatMoney(Double.parseDouble(data.getPayMoney())));
        else charge_real_value.setText("0.00");
        if (!TextUtils.isEmpty(data.getGive_amount()))
            zsje_value.setText(AppUtils.formatMoney(Double.parseDouble(data.getGive_amount())));
        else zsje_value.setText("0.00");
    }

    /**
     * Used when no rules arrived: hides the grid, shows charge_no and disables the recharge button
     * with the unable color.
     */
    private void showEmpty() {
        charge_recycle.setVisibility(View.GONE);
        charge_no.setVisibility(View.VISIBLE);
        charge_lj.setEnabled(false);
        charge_lj.setBackgroundColor(getResources().getColor(R.color.btn_next_unable));
    }

    @Override
    public void getRules(List<ChargeRuleWapper.ChargeRule> rules) {
        // A null or empty list goes to showEmpty; a non-empty one replaces the whole contents of
        // infos.
        if(rules != null && rules.size() > 0){
            infos.clear();
            infos.addAll(rules);
            chargeRuleAdapter.notifyDataSetChanged();
            // The adapter starts with currentSelect 0, so defaulting to infos.get(0) keeps the
            // highlighted tile and the shown amounts on the same rule; e.g. with three rules and
            // no tap yet, rule 0 is highlighted and its amounts are displayed. An earlier choice
            // is kept.
            if(currentChargeRule == null){
                currentChargeRule = infos.get(0);
            }
            setChargeTxtValue(currentChargeRule);
        }else{
            showEmpty();
        }
    }

    @Override
    public void payRecharge(boolean hasUrl, RequestPayRechargeBean.DataBean url) {
        // PayUtil is created on the first pay response and reused after that; onDestroy releases
        // it.
        if(payUtil == null){
            payUtil = new PayUtil();
        }
        if (hasUrl) {
            // When Constants.TRUE_PAY is not "1", no payment is started and payResult(true) is
            // called directly, which shows the success toast and closes the screen.
            if (Constants.TRUE_PAY.equals("1")) {
                // A checked cb_wx_pay picks weChartPay and anything else goes to aliPay, matching
                // the 1/2 pay type chosen from the same box in clickView.
                if (cb_wx_pay.isChecked()) {
                    payUtil.weChartPay(this, url, this);
                } else {
                    payUtil.aliPay(this, url, this);
                }
            } else {
               payResult(true);
            }
        }else{
            //无法充值
            payUtil.setAfterPayShow(180000, charge_lj, "充值", "立即充值");
        }
    }

    @Override
    public void payResult(Boolean isSuccess) {
        // A failed payment leaves the screen open and shows nothing.
        if(isSuccess){
            ToastHelper.showToast("支付成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(payUtil != null){
            payUtil.destory();
        }
    }

    /**
     * Non-static inner class, so getApplicationContext in getHolder is the activity's own method.
     */
    public class ChargeRuleAdapter extends BaseGridRAdapter<ChargeRuleWapper.ChargeRule> {
        /**
         * Index of the highlighted tile; 0 by default, so the first rule appears selected before
         * any tap.
         */
        private int currentSelect = 0;

        public void setCurrentSelect(int position) {
            currentSelect = position;
            this.notifyDataSetChanged();
        }

        public ChargeRuleAdapter(List<ChargeRuleWapper.ChargeRule> infos, Context context, RecyclerView mRecycler, int span_count) {
            super(infos, context, mRecycler, span_count);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_charge_rule;
        }

        @Override
        public BaseHolder<ChargeRuleWapper.ChargeRule> getHolder(View v, int viewType) {
            return new ChargeRuleHolder(v, getApplicationContext());
        }

        class ChargeRuleHolder extends BaseGridHolder<ChargeRuleWapper.ChargeRule> {
            @BindView(R.id.tv_charge_rule)
            AppCompatTextView tv_charge_rule;

            public ChargeRuleHolder(View itemView, Context context) {
                super(itemView, context);
            }

            @Override
            public void setData(ChargeRuleWapper.ChargeRule data, int position) {
                // margin and maxChildWidth are inherited from BaseGridHolder; a positive
                // maxChildWidth forces the label to that width.
                super.setData(data, position, margin, maxChildWidth);
                if (maxChildWidth > 0) {
                    tv_charge_rule.getLayoutParams().width = maxChildWidth;
                }
                // Raw strings are joined without formatting, e.g. pay "100" and give "20" produce
                // "100元送20元", unlike the formatted amounts below the grid.
                tv_charge_rule.setText(data.getPayMoney() + "元送" + data.getGive_amount() + "元");
                // Only the tile whose position equals currentSelect is selected; every other bound
                // tile is cleared.
                tv_charge_rule.setSelected(currentSelect == position);
            }
        }
    }
}
