/*
 * Lists orders that have not been invoiced yet, lets the user tick them, shows the ticked count
 * and total, and passes the ticked orders to PutInvoiceActivity as JSON. The "chargeInvoice" extra
 * picks recharge orders (ChargeInvoiceAdapter, getUnRecharge) or travel orders
 * (TravelInvoiceAdapter, getInvoice) at every branch. onResume resets the CommonRefreshUtil offset
 * and requests page 1; pull-to-refresh and load-more come back through getData. The presenter
 * delivers each page to getChargeInvoiceList or getTravelInvoiceData. These build the adapter or
 * update its rows, choose the empty-state views, end the refresh and then resync the select-all
 * box, button, count and sum.
 */
package com.soldebex.app.user.activity.person.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.charge.ChargePresenter;
import com.soldebex.app.user.activity.intercity.bean.invoice.TabOrdersBean;
import com.soldebex.app.user.activity.intercity.bean.invoice.UnRechargeWapper;
import com.soldebex.app.user.activity.intercity.utils.CommonRefreshUtil;
import com.soldebex.app.user.activity.intercity.utils.DoubleUtils;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * 开具发票页
 * */
public class MineInvoiceActivity extends BaseActivity implements TravelInvoiceAdapter.Callback, CommonRefreshUtil.Callback,ChargePresenter.InvoiceCallBack,ChargeInvoiceAdapter.Callback {
    @BindView(R.id.after_charge_num)
    AppCompatTextView after_charge_num;
    @BindView(R.id.ln_bottom)
    ViewGroup ln_bottom;
    @BindView(R.id.check_all)
    CheckBox check_all;
    @BindView(R.id.charge_num)
    AppCompatTextView charge_num;
    @BindView(R.id.charge_price)
    AppCompatTextView charge_price;
    @BindView(R.id.btn_invoice)
    AppCompatTextView btn_invoice;
    @BindView(R.id.list_invoice)
    RecyclerView list_invoice;
    @BindView(R.id.lay_none)
    LinearLayout lay_none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Null until the first travel page arrives, which is why checkAll, calcSetSum and
     * setBtn_invoice check it first.
     */
    private TravelInvoiceAdapter travelInvoiceAdapter;

    private ChargePresenter chargePresenter;
    /**
     * Null until the first recharge page arrives; guarded the same way.
     */
    private ChargeInvoiceAdapter chargeInvoiceAdapter;
    private CommonRefreshUtil commonRefreshUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invoice);
        setBlue();
        AppManager.getAppManager().clear();
        AppManager.getAppManager().addActivity(this);
        setTitle("开具发票");
        setNavBtn(R.mipmap.ic_back_black, "");
        ButterKnife.bind(this);
        chargePresenter=new ChargePresenter();
        list_invoice.setLayoutManager(new LinearLayoutManager(this));
        // Starting state: count 0, sum 0 and the button disabled until a reply brings ticked rows.
        charge_num.setText(String.valueOf(0));
        charge_price.setText(DoubleUtils.toDouble(0.0));
        enableNext(false);
        commonRefreshUtil = new CommonRefreshUtil();
        // This activity is the refresher's Callback, so pull and load-more events reach getData.
        commonRefreshUtil.setPullRefresher(refreshLayout, this);
        if (isChargeInvoice()) {
            after_charge_num.setText(getString(R.string.charge_bottom_recharge));
        }else{
            after_charge_num.setText(getString(R.string.charge_bottom_travel));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before requesting page 1 makes the reply handlers see offset 1, so rows are
        // replaced and the empty view is chosen again. This happens every time the screen resumes,
        // including on return from PutInvoiceActivity.
        commonRefreshUtil.resetOffSet();
        getOrderList(1);
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }
    }


    /**
     * Passes the box's new state to the active adapter's setAllChecked. If that adapter is not
     * built yet, only the button and totals change.
     */
    @OnClick(R.id.check_all)
    void checkAll(CheckBox checkBox) {
        if (isChargeInvoice()) {
            if (chargeInvoiceAdapter != null) {
                chargeInvoiceAdapter.setAllChecked(checkBox.isChecked());
            }
        }else{
            if (travelInvoiceAdapter != null) {
                travelInvoiceAdapter.setAllChecked(checkBox.isChecked());
            }
        }
        enableNext(checkBox.isChecked());
        calcSetSum();
    }

    /**
     * The enabled state and the background colour are always set together.
     */
    private void enableNext(boolean enable) {
        btn_invoice.setEnabled(enable);
        if (enable) {
            btn_invoice.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_next_able));
        } else {
            btn_invoice.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_next_unable));
        }
    }

    /**
     * Shows a zero count and sum while the active adapter does not exist yet, before the first
     * page has arrived.
     */
    private void calcSetSum() {
        int size;
        if (isChargeInvoice() ? chargeInvoiceAdapter == null : travelInvoiceAdapter == null) {
            size = 0;
            charge_price.setText(DoubleUtils.toDouble(0.0));
        } else if (isChargeInvoice()) {
             size = chargeInvoiceAdapter.getCount();
            charge_price.setText(DoubleUtils.toDouble(chargeInvoiceAdapter.getSum()));
        }else {
             size = travelInvoiceAdapter.getCount();
            charge_price.setText(DoubleUtils.toDouble(travelInvoiceAdapter.getSum()));
        }
        // Uses the same getCount that judgeChargeCheck and judgeTravelCheck compare with the full
        // list size.
        charge_num.setText(String.valueOf(size));
    }

    /**
     * Does nothing when the active adapter is missing or getCount is 0. Otherwise it opens
     * PutInvoiceActivity with "ids" holding the selected orders as a JSON string.
     */
    @OnClick(R.id.btn_invoice)
    void setBtn_invoice() {
        if (isChargeInvoice()) {
            if (chargeInvoiceAdapter != null && chargeInvoiceAdapter.getCount() > 0) {
                Intent invoice = new Intent(this, PutInvoiceActivity.class);
                invoice.putExtra("ids", setChargeIds(chargeInvoiceAdapter.getSelectedItems()));
                startActivity(invoice);
            }
        }else {
            if (travelInvoiceAdapter != null && travelInvoiceAdapter.getCount() > 0) {
                Intent invoice = new Intent(this, PutInvoiceActivity.class);
                invoice.putExtra("ids", setTravelIds(travelInvoiceAdapter.getSelectedItems()));
                startActivity(invoice);
            }
        }

    }

    /**
     * Builds one JSON object per selected order, holding orderFrom and orderId, in list order. Two
     * orders give [{"orderFrom":…,"orderId":…},{…}]; an empty list gives "[]".
     */
    private String setChargeIds(List<UnRechargeWapper.TabOrder> list) {
        JsonArray jsonElements = new JsonArray();

        for (int i = 0; i < list.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("orderFrom", list.get(i).getOrderFrom());
            jsonObject.addProperty("orderId", list.get(i).getId());
            jsonElements.add(jsonObject);

        }
        return jsonElements.toString();
    }
    /**
     * Uses the same shape for travel orders, so PutInvoiceActivity gets one format in either mode.
     */
    private String setTravelIds(List<TabOrdersBean> list) {
        JsonArray jsonElements = new JsonArray();

        for (int i = 0; i < list.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("orderFrom", list.get(i).getOrderFrom());
            jsonObject.addProperty("orderId", list.get(i).getId());
            jsonElements.add(jsonObject);

        }
        return jsonElements.toString();
    }

    /**
     * Read from the intent on every call; a missing extra means travel mode.
     */
    private boolean isChargeInvoice() {
        return getIntent().getBooleanExtra("chargeInvoice", false);
    }

    /**
     * The offset goes straight to the presenter, and replies come back through this activity's
     * InvoiceCallBack methods.
     */
    private void getOrderList(int offset) {
        if (isChargeInvoice()){
            chargePresenter.getUnRecharge(this, offset, this);
        }else {
            chargePresenter.getInvoice(this, offset,this);
        }
    }

    /**
     * Assumes chargeInvoiceAdapter exists; getChargeInvoiceList always creates it before calling
     * here.
     */
    @Override
    public void judgeChargeCheck() {
        int size = chargeInvoiceAdapter.getCount();
        // The box is ticked only when every loaded row is ticked: 3 of 5 leaves it unticked and 5
        // of 5 ticks it, with the button enabled in both cases; 0 disables the button and unticks
        // the box.
        if (size > 0) {
            //设置全选按钮的状态

            if (size == chargeInvoiceAdapter.getList().size()) {
                check_all.setChecked(true);
            } else {
                check_all.setChecked(false);
            }
            enableNext(true);

        } else {
            enableNext(false);
            check_all.setChecked(false);
        }
        charge_num.setText(String.valueOf(size));
        charge_price.setText(DoubleUtils.toDouble(chargeInvoiceAdapter.getSum()));
    }
    @Override
    public void judgeTravelCheck() {
        int size = travelInvoiceAdapter.getCount();
        if (size > 0) {
            //设置全选按钮的状态

            if (size == travelInvoiceAdapter.getList().size()) {
                check_all.setChecked(true);
            } else {
                check_all.setChecked(false);
            }
            enableNext(true);
        } else {
            enableNext(false);
            check_all.setChecked(false);
        }
        charge_num.setText(String.valueOf(size));
        charge_price.setText(DoubleUtils.toDouble(travelInvoiceAdapter.getSum()));
    }

    @Override
    public void getData(int offset) {
        getOrderList(offset);
    }

    @Override
    public void getChargeInvoiceList(List<UnRechargeWapper.TabOrder> list) {
        // The first reply for any page creates the adapter, using an empty list if the page is
        // null.
        if (chargeInvoiceAdapter == null) {
            if (list == null) {
                list = new ArrayList<>();
            }
            chargeInvoiceAdapter = new ChargeInvoiceAdapter(list,false);
            chargeInvoiceAdapter.setCallback(this);
            list_invoice.setAdapter(chargeInvoiceAdapter);
        } else {
            // Null pages and empty later pages are skipped, so the adapter keeps its old rows; an
            // empty first page clears them and their ticks; with the offset above 1 the new rows
            // are added instead of replacing them.
            if (list != null && (list.size() > 0 || commonRefreshUtil.getOffset() == 1))
                chargeInvoiceAdapter.resetData("getChargeInvoiceList",list, commonRefreshUtil.getOffset() > 1,commonRefreshUtil.getOffset());
        }
        // Offset 1 decides the empty state: page 1 with no rows hides the list and bottom bar and
        // shows lay_none. Later pages only end the load-more.
        if (commonRefreshUtil.getOffset() == 1) {
            if (list != null && list.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                lay_none.setVisibility(View.GONE);
                ln_bottom.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                lay_none.setVisibility(View.VISIBLE);
                ln_bottom.setVisibility(View.GONE);
            }
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Resyncs the box, button, count and sum after the rows have changed.
        judgeChargeCheck();
    }



    @Override
    public void getTravelInvoiceData(List<TabOrdersBean> list, int offset) {
        // Follows the same steps as getChargeInvoiceList. The one difference is that resetData
        // gets the offset passed in by the presenter, while the append decision and empty state
        // still use the refresher's offset.
        if (travelInvoiceAdapter == null) {
            if (list == null) {
                list = new ArrayList<>();
            }
            travelInvoiceAdapter = new TravelInvoiceAdapter(list, false);
            travelInvoiceAdapter.setCallback(this);
            list_invoice.setAdapter(travelInvoiceAdapter);
        } else {
            // Null pages and empty later pages are skipped; an empty first page replaces the rows.
            if (list != null && (list.size() > 0 || commonRefreshUtil.getOffset() == 1)) {
                // Logs both offsets, which can differ because they come from separate sources.
                ILog.p("commonRefreshUtil.getOffset() "+commonRefreshUtil.getOffset()+" offset "+offset);
                travelInvoiceAdapter.resetData("getTravelInvoiceData",list,commonRefreshUtil.getOffset() > 1,offset);
            }
        }
        if (commonRefreshUtil.getOffset() == 1) {
            if (list != null && list.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                lay_none.setVisibility(View.GONE);
                ln_bottom.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                lay_none.setVisibility(View.VISIBLE);
                ln_bottom.setVisibility(View.GONE);
            }

            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Must come after the adapter exists, because judgeTravelCheck reads travelInvoiceAdapter
        // without a null check.
        judgeTravelCheck();

    }



}
