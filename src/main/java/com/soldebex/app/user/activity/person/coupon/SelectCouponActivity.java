/*
 * Lets the user pick a coupon for an order and hands it back to the caller. Each onResume calls
 * initData, which reads the order id, display type and preselected coupon id from the intent and
 * requests the coupons usable for that order. A successful response goes to setData, which fills a
 * CouponAdapter or shows the empty layout. The right title bar button returns the adapter's
 * selected coupon through setResult, which sets RESULT_OK with the coupon as an extra and
 * finishes.
 */
package com.soldebex.app.user.activity.person.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.TripBalanceActivity;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.person.bean.RequestCouponListByOrderBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.adapter.CouponAdapter;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.List;

import okhttp3.Call;

public class SelectCouponActivity extends BaseActivity {

    @BindView(R.id.ll_have_not)
    LinearLayout ln_msg;//没有数据显示的布局
    @BindView(R.id.list_coupon)
    RecyclerView list_coupon;//数据显示区域

    private String orderId;
    /**
     * Default 2; initData falls back to 2 again when the intent has no type extra.
     */
    private int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);

        ButterKnife.bind(this);
        setTitle("优惠券");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, "", 0,getString(R.string.ok));

        initView();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View view) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;
            case RIGHT:
                if (adapter != null) {
                    // Nothing happens while no list has loaded; the helper also stays on the page
                    // when no coupon is selected.
                    setResult(adapter.getSelected());
                }
                break;
        }
    }

    private void initView() {
        list_coupon.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again on every resume, not only once.
        initData();
    }

    //根据订单查可用优惠券列表
    private void requestCouponsListByOrder(String orderId) {
        // The dialog is closed in onEnd, which runs after either success or failure.
        WaitDialog.show("正在加载...");
        EasyHttp.get(this)
                .api(new RequestCouponListByOrderBean(orderId))
                .request(new OnHttpListener<ResponseBaseData<List<CouponsInfo>>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<List<CouponsInfo>> response) {
                        // Only error code 0 with data updates the views; other responses and
                        // failures leave the page as it was.
                        if (response.getErrorCode() == 0 && response.getData() != null)
                            setData(response.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onEnd(Call call) {
                        WaitDialog.dismiss();
                    }
                });
    }


    private String selected_coupon_id;

    private void initData() {
        // Read from the intent only while null, and setData sets it to "" once applied. Example:
        // an intent id "A" selects A on the first load; on the next resume the field is "", the
        // preselection in setData is skipped, and the user's own choice stays.
        if (selected_coupon_id == null)
            selected_coupon_id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 2);
        orderId = getIntent().getStringExtra("orderId");
        requestCouponsListByOrder(orderId);
    }


    private CouponAdapter adapter;

    private void setData(List<CouponsInfo> mBeans) {
        if (mBeans != null && mBeans.size() > 0) {
            ln_msg.setVisibility(View.GONE);
            list_coupon.setVisibility(View.VISIBLE);
            // The adapter is created once; later loads pass the new list to resetData.
            if (adapter == null) {

                adapter = new CouponAdapter(SelectCouponActivity.this, mBeans, type);
                // Item clicks report nothing here; the chosen coupon is read from the adapter when
                // the right button is pressed.
                adapter.clickAble(new CouponAdapter.selectCoupon() {
                    @Override
                    public void getCoupon(CouponsInfo mBean) {

                    }
                });


            } else {
                adapter.resetData(mBeans);
            }
            if (selected_coupon_id != null && !selected_coupon_id.equals("")) {
                adapter.setSelected(selected_coupon_id);
                adapter.notifyDataSetChanged();
                selected_coupon_id = "";
            }
            list_coupon.setAdapter(adapter);
        } else {
            ln_msg.setVisibility(View.VISIBLE);
            list_coupon.setVisibility(View.GONE);
        }
    }

    //返回上一页，并将结果值赋值给上一页
    private void setResult(CouponsInfo mBean) {
        // Without a selection this returns without setting a result or finishing.
        if (mBean == null)
            return;
        // The target class does not decide where the result goes; Android delivers it to the
        // activity that started this one for a result.
        Intent result = new Intent((SelectCouponActivity.this), TripBalanceActivity.class);
        result.putExtra("coupon", mBean);
        setResult(RESULT_OK, result);
        finish();
    }
}
