/*
 * Shows the user's wallet: balance, total recharged, total given, and a paged list of recharge
 * records under a header row. onResume resets paging and asks ChargePresenter for the first page.
 * Pull refresh and load more come back through getData with the refresher's offset. Every answer
 * lands in gainRechargeInfo, which fills the three totals, ends the refresh or load-more
 * animation, switches between the empty view and the list, and refills the records WalletAdapter
 * shows. The charge button opens RechargeActivity and records a counter event.
 */
package com.soldebex.app.user.activity.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.activity.charge.ChargePresenter;
import com.soldebex.app.user.activity.intercity.utils.CommonRefreshUtil;
import com.soldebex.app.user.bean.RechargeWapper;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.util.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the refresher's callback and the presenter's result receiver, so it passes itself
 * to both.
 */
public class WalletActivity extends BaseActivity implements CommonRefreshUtil.Callback, ChargePresenter.WalletShowApi {


    @BindView(R.id.tv_ye)
    AppCompatTextView tv_ye;//余额
    @BindView(R.id.tv_ljcz_value)
    AppCompatTextView tv_ljcz_value;//累计充值
    @BindView(R.id.tv_ljzs_value)
    AppCompatTextView tv_ljzs_value;//累计赠送
    @BindView(R.id.rl_wallet)
    RecyclerView rl_wallet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * wallet_empty and ln_wallet_bottom are shown one at a time: the empty view when the first
     * page has no records, the list area otherwise.
     */
    @BindView(R.id.wallet_empty)
    View wallet_empty;
    @BindView(R.id.ln_wallet_bottom)
    View ln_wallet_bottom;

    private WalletAdapter walletAdapter;

    private ChargePresenter chargePresenter;
    private CommonRefreshUtil commonRefreshUtil;
    /**
     * Record list handed to WalletAdapter in onCreate; gainRechargeInfo clears and refills this
     * same instance.
     */
    List<RechargeWapper.UserRechargeListInfo.RechargeItem> infos;

    /**
     * Only the left title-bar button does anything here, and it closes the screen; other buttons
     * are ignored.
     */
    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // ButterKnife.bind must follow setContentView so the ids can be found, and every later
        // step uses the views it fills.
        ButterKnife.bind(this);
        setBlue();
        setTitle("钱包");
        setNavBtn(R.mipmap.ic_back_black, "");
        chargePresenter = new ChargePresenter();
        commonRefreshUtil = new CommonRefreshUtil();
        // Registers this activity as the refresher's callback, so pull refresh and load more reach
        // getData.
        commonRefreshUtil.setPullRefresher(smartRefreshLayout, this);
        infos = new ArrayList<>();
        // The adapter gets the application context, not the activity.
        walletAdapter = new WalletAdapter(infos,getApplicationContext());
        rl_wallet.setAdapter(walletAdapter);
        new AppUtils().setRecycler(walletAdapter, rl_wallet, 1, 0,R.drawable.list_divider_big);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from RechargeActivity shows fresh figures. It
        // starts again from the first page, so pages loaded before are not added a second time.
        commonRefreshUtil.resetOffSet();
        chargePresenter.getRechargeInfo(this, commonRefreshUtil.getOffset(), this);
    }

    @OnClick({
            R.id.tv_charge,
    })
    void viewClick(View v) {
        // Only tv_charge is wired, so any other id falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.tv_charge:
                toRechargePage();
                // The counter event is sent after the recharge page has been started.
                Report.getInstance().bpForCounter("Top_up", "");
                break;
        }
    }

    private void toRechargePage() {
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
    }

    @Override
    public void getData(int offset) {
        // Passes the refresher's offset straight to the presenter; the result arrives in
        // gainRechargeInfo, like the request made in onResume.
        chargePresenter.getRechargeInfo(this, offset, this);
    }

    @Override
    public void gainRechargeInfo(double balance, double totalGiven, double totalRecharged, List<RechargeWapper.UserRechargeListInfo.RechargeItem> recordList) {
        // All three figures go through AppUtils.formatMoney; the two totals get the 元 suffix and
        // the balance does not.
        tv_ye.setText(AppUtils.formatMoney(balance));
        tv_ljcz_value.setText(AppUtils.formatMoney(totalRecharged).concat("元"));
        tv_ljzs_value.setText(AppUtils.formatMoney(totalGiven).concat("元"));
        // An offset of 1 counts as the first page. If that page has no records, the refresh is
        // ended, the empty view replaces the list area, and infos is left unchanged.
        if (commonRefreshUtil.getOffset() == 1 && recordList.size() == 0){
            smartRefreshLayout.finishRefresh();
            ln_wallet_bottom.setVisibility(View.GONE);
            wallet_empty.setVisibility(View.VISIBLE);
        } else {
            // Offset 1 ends the pull-refresh animation; any other offset ends the load-more
            // animation.
            if (commonRefreshUtil.getOffset() == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMore();
            }

            // isShown is false while the bottom area or any parent is hidden, so after an empty
            // first page a later non-empty answer shows the list again and hides the empty view.
            if (!ln_wallet_bottom.isShown()) {
                ln_wallet_bottom.setVisibility(View.VISIBLE);
                wallet_empty.setVisibility(View.GONE);
            }
            // After this, infos holds exactly the records of this answer; notifyDataSetChanged
            // then redraws every row, including the header.
            infos.clear();
            infos.addAll(recordList);
            walletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists recharge records under one header row. Both row kinds use the item_wallet layout and
     * WalletHolder, and they are told apart only by position.
     */
    class WalletAdapter extends  BaseRecyclerAdapter<RechargeWapper.UserRechargeListInfo.RechargeItem> {
        /**
         * View type numbers returned by getItemViewType: 0 for the header at position 0, 1 for
         * every data row.
         */
        int type_top = 0;
        int type_data = 1;

        public WalletAdapter(List<RechargeWapper.UserRechargeListInfo.RechargeItem> mInfos, Context mContext) {
            super(mInfos, mContext);
        }

        @Override
        public BaseHolder<RechargeWapper.UserRechargeListInfo.RechargeItem> getHolder(View v, int viewType) {
            // Every holder, header or data, is a WalletHolder, which the casts in onBindViewHolder
            // rely on.
            return new WalletHolder(v,getApplicationContext());
        }

        @Override
        public void onBindViewHolder(BaseHolder<RechargeWapper.UserRechargeListInfo.RechargeItem> holder, int position) {
            // Position 0 is the column header row; data rows are shifted by one.
            if (getItemViewType(position) == type_top){
                // The header row gets fixed column titles in bold at 14dp and never calls setData.
                WalletHolder walletHolder = (WalletHolder) holder;
                walletHolder.tv_type.setText("类型");
                walletHolder.tv_money.setText("金额");
                walletHolder.tv_pay_type.setText("途径");
                walletHolder.tv_pay_time.setText("时间");

                walletHolder.tv_type.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                walletHolder.tv_money.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                walletHolder.tv_pay_type.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                walletHolder.tv_pay_time.getPaint().setTypeface(Typeface.DEFAULT_BOLD);

                walletHolder.tv_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                walletHolder.tv_pay_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                walletHolder.tv_pay_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                walletHolder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

            } else {
                // Data rows set a plain typeface and 12dp text on each bind, then read record
                // position - 1. With 3 records, positions 1 to 3 show records 0 to 2.
                WalletHolder walletHolder = (WalletHolder) holder;
                walletHolder.tv_type.getPaint().setTypeface(Typeface.DEFAULT);
                walletHolder.tv_money.getPaint().setTypeface(Typeface.DEFAULT);
                walletHolder.tv_pay_type.getPaint().setTypeface(Typeface.DEFAULT);
                walletHolder.tv_pay_time.getPaint().setTypeface(Typeface.DEFAULT);

                walletHolder.tv_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                walletHolder.tv_pay_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                walletHolder.tv_pay_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                walletHolder.tv_money.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                holder.setData(mInfos.get(position - 1), position - 1);


            }
        }

        @Override
        public int getItemCount() {
            // The header is counted only when there is at least one record. An empty list gives 0
            // rows, so a header never shows alone; 3 records give 4 rows.
            return mInfos.size() == 0 ? 0 : mInfos.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? type_top : type_data;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_wallet;
        }

        /**
         * Row holder whose four text fields are filled by
         * WalletActivity$WalletAdapter$WalletHolder_ViewBinding.
         */
        class WalletHolder extends  BaseHolder<RechargeWapper.UserRechargeListInfo.RechargeItem>{

            @BindView(R.id.tv_type)
            AppCompatTextView tv_type;
            @BindView(R.id.tv_money)
            AppCompatTextView tv_money;
            @BindView(R.id.tv_pay_type)
            AppCompatTextView tv_pay_type;
            @BindView(R.id.tv_pay_time)
            AppCompatTextView tv_pay_time;

            public WalletHolder(View itemView,Context mContext) {
                super(itemView,mContext);
            }

            @Override
            public void setData(RechargeWapper.UserRechargeListInfo.RechargeItem data, int position) {
                tv_type.setText(data.getTypeStr());
                StringBuffer sb = new StringBuffer();
                // A positive amount gets a leading "+"; zero and negative amounts are written as
                // formatMoney returns them. For 10 the text is "+" followed by formatMoney(10) and
                // 元.
                if (data.getMoney() > 0){
                    sb.append("+");
                }
                sb.append(AppUtils.formatMoney(data.getMoney())).append("元");
                tv_money.setText(sb);
                tv_pay_type.setText(data.getPayWayStr());
                tv_pay_time.setText(data.getDateStr());
            }
        }
    }


}
