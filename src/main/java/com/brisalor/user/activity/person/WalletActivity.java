/*
 * Shows the wallet screen: the balance, the cumulative recharge and gift totals, and a list of
 * recharge records under a header row. On every resume, and whenever `CommonRefreshUtil` calls
 * `getData`, it asks `ChargePresenter` for records at an offset and passes itself as the receiver.
 * The presenter answers through `gainRechargeInfo`. That method fills the totals, ends the refresh
 * or load-more animation, switches between the empty view and the list frame, and refills the
 * `infos` list that the adapter was built from. Tapping the charge button opens
 * `RechargeActivity`.
 */
package com.brisalor.user.activity.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brisalor.user.R;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.activity.base.baseadapter.BaseHolder;
import com.brisalor.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.brisalor.user.activity.charge.ChargePresenter;
import com.brisalor.user.activity.intercity.utils.CommonRefreshUtil;
import com.brisalor.user.bean.RechargeWapper;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity implements CommonRefreshUtil.Callback, ChargePresenter.WalletShowApi {
    @BindView(R.id.tv_ye)
    AppCompatTextView tv_ye;//余额
    @BindView(R.id.tv_ljcz_value)
    AppCompatTextView tv_ljcz_value;//累积充值
    @BindView(R.id.tv_ljzs_value)
    AppCompatTextView tv_ljzs_value;//累积赠送

    @BindView(R.id.rl_wallet)
    RecyclerView rl_wallet;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;//刷新

    @BindView(R.id.wallet_empty)
    View wallet_empty;//无数据展示

    @BindView(R.id.ln_wallet_bottom)
    View ln_wallet_bottom;//刷新布局框

    @BindView(R.id.iv_wallet_up)
    ImageView iv_wallet_up;

    private ChargePresenter chargePresenter;
    private CommonRefreshUtil commonRefreshUtil;

    private WalletAdapter walletAdapter;
    /**
     * Refilled in place by `gainRechargeInfo` and never reassigned after `onCreate`; the adapter
     * was constructed with this same instance.
     */
    List<RechargeWapper.UserRechargeListInfo.RechargeItem> infos;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // Only the left title button does anything: it closes the screen. Other title bar taps are
        // ignored.
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must come after `setContentView` and before any use of the bound fields below,
        // such as `smartRefreshLayout`, `rl_wallet` and `iv_wallet_up`.
        ButterKnife.bind(this);
        setBlue();
        setTitle("钱包");
        setNavBtn(R.mipmap.ic_back_black, "");
        chargePresenter = new ChargePresenter();
        commonRefreshUtil = new CommonRefreshUtil();
        commonRefreshUtil.setPullRefresher(smartRefreshLayout, this);
        infos = new ArrayList<>();
        walletAdapter = new WalletAdapter((ArrayList) infos, WalletActivity.this.getApplicationContext());
        rl_wallet.setAdapter(walletAdapter);
        AppUtils appUtils = new AppUtils();
        appUtils.setRecycler(walletAdapter, rl_wallet, 1, 0, R.drawable.list_divider_big);

        Bitmap bitmap = appUtils.getBitmap(R.drawable.wallet_bg);
        float rate = 0.95f;
        // The `1.0f` factor forces float division. For a 700 by 400 bitmap this gives 1.75, where
        // integer division would give 1. The ratio and the 0.95 rate are then handed to
        // `changeViewHeight` for the header image.
        float sRate = 1.0f * bitmap.getWidth() / bitmap.getHeight();
        appUtils.changeViewHeight(iv_wallet_up, iv_wallet_up.getLayoutParams(), sRate, rate);
        // The bottom frame takes the same width value the header image's layout params now hold.
        ln_wallet_bottom.getLayoutParams().width = iv_wallet_up.getLayoutParams().width;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads at the current offset every time the screen returns to the foreground, so the
        // totals are fetched again after coming back from the recharge page.
        chargePresenter.getRechargeInfo(commonRefreshUtil.getOffset(), this);
    }

    @OnClick({R.id.tv_charge})
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_charge:
                toRechargePage();
                break;
            default:
                break;
        }
    }

    private void toRechargePage() {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    @Override
    public void getData(int offset) {
        chargePresenter.getRechargeInfo(offset, this);
    }

    @Override
    public void gainRechargeInfo(double balance, double giftFee, double moneyFee, List<RechargeWapper.UserRechargeListInfo.RechargeItem> rechargeWapper) {
        tv_ye.setText(AppUtils.formatMoney(balance));
        tv_ljcz_value.setText(AppUtils.formatMoney(moneyFee) + "元");
        tv_ljzs_value.setText(AppUtils.formatMoney(giftFee) + "元");

        // An empty first page shows the empty view and hides the list frame. An empty later page
        // falls to the else branch and leaves the current views in place.
        if (commonRefreshUtil.getOffset() == 1 && rechargeWapper.size() == 0) {//无数据
            smartRefreshLayout.finishRefresh();
            wallet_empty.setVisibility(View.VISIBLE);
            ln_wallet_bottom.setVisibility(View.GONE);
        } else {
            if (commonRefreshUtil.getOffset() == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
            // `isShown` is also false when an ancestor is hidden. The empty view is hidden and the
            // frame shown only in that case, which covers coming back from the empty state.
            if (!ln_wallet_bottom.isShown()) {
                wallet_empty.setVisibility(View.GONE);
                ln_wallet_bottom.setVisibility(View.VISIBLE);
            }
            // The list is replaced with exactly the batch just delivered rather than appended to,
            // then the adapter redraws all rows.
            infos.clear();
            infos.addAll(rechargeWapper);
            walletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row 0 is a header built from the same row layout, and row n shows record n minus 1.
     */
    class WalletAdapter extends BaseRecyclerAdapter<RechargeWapper.UserRechargeListInfo.RechargeItem> {
        int type_top = 0;
        int type_data = 1;

        public WalletAdapter(List<RechargeWapper.UserRechargeListInfo.RechargeItem> infos, Context context) {
            super(infos, context);
        }

        @Override
        public BaseHolder<RechargeWapper.UserRechargeListInfo.RechargeItem> getHolder(View view, int viewType) {
            return new WalletHolder(view, getApplicationContext());
        }

        @Override
        public void onBindViewHolder(BaseHolder<RechargeWapper.UserRechargeListInfo.RechargeItem> holder, int position) {
            // Holders are recycled between the header and data rows. Each branch therefore sets
            // typeface and size explicitly: bold 14dip for the header, plain 12dip for data.
            // Without this, a data row could keep header styling.
            if (getItemViewType(position) == type_top) {
                ((WalletHolder) holder).tv_type.setText("类型");
                ((WalletHolder) holder).tv_money.setText("金额");
                ((WalletHolder) holder).tv_pay_type.setText("途径");
                ((WalletHolder) holder).tv_pay_time.setText("时间");

                ((WalletHolder) holder).tv_type.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                ((WalletHolder) holder).tv_money.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                ((WalletHolder) holder).tv_pay_type.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                ((WalletHolder) holder).tv_pay_time.getPaint().setTypeface(Typeface.DEFAULT_BOLD);

                ((WalletHolder) holder).tv_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ((WalletHolder) holder).tv_pay_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ((WalletHolder) holder).tv_pay_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                ((WalletHolder) holder).tv_money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);


            } else {
                ((WalletHolder) holder).tv_type.getPaint().setTypeface(Typeface.DEFAULT);
                ((WalletHolder) holder).tv_money.getPaint().setTypeface(Typeface.DEFAULT);
                ((WalletHolder) holder).tv_pay_type.getPaint().setTypeface(Typeface.DEFAULT);
                ((WalletHolder) holder).tv_pay_time.getPaint().setTypeface(Typeface.DEFAULT);
                ((WalletHolder) holder).tv_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                ((WalletHolder) holder).tv_pay_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                ((WalletHolder) holder).tv_pay_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                ((WalletHolder) holder).tv_money.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                ((WalletHolder) holder).setData(mInfos.get(position - 1), position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // With no records the header is hidden too. With 3 records there are 4 rows: header
            // plus three.
            return mInfos.size() == 0 ? 0 : mInfos.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? type_top : type_data;
        }


        @Override
        public int getLayoutId(int type) {
            // Both view types inflate the same layout; only `onBindViewHolder` tells them apart.
            return R.layout.item_wallet;
        }

        class WalletHolder extends BaseHolder<RechargeWapper.UserRechargeListInfo.RechargeItem> {
            @BindView(R.id.tv_type)
            AppCompatTextView tv_type;

            @BindView(R.id.tv_money)
            AppCompatTextView tv_money;

            @BindView(R.id.tv_pay_type)
            AppCompatTextView tv_pay_type;

            @BindView(R.id.tv_pay_time)
            AppCompatTextView tv_pay_time;


            public WalletHolder(View view, Context c) {
                super(view, c);
            }


            @Override
            public void setData(RechargeWapper.UserRechargeListInfo.RechargeItem info, int position) {
                tv_type.setText(info.getTypeStr());
                StringBuffer moneyStr = new StringBuffer();
                if (info.getMoney() > 0) {
                    moneyStr.append("+");
                }
                moneyStr.append(AppUtils.formatMoney(info.getMoney()));
                moneyStr.append("元");
                tv_money.setText(moneyStr);
                tv_pay_type.setText(info.getPayWayStr());
                tv_pay_time.setText(info.getDateStr());
            }
        }
    }
}
