/*
 * Lets the user pick one coupon from a list passed in the intent and returns it to the caller.
 * Each onResume reloads the "list" extra through initData and setData. setData either shows the
 * list through a single reused CouponAdapter or, when the list is null or empty, shows the
 * ll_have_not placeholder. The title bar's right button sends the adapter's selection back through
 * setResult and closes the screen.
 */
package com.brisalor.user.activity.person.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;
import com.brisalor.user.activity.appointment.TripBalanceActivity;
import com.brisalor.user.activity.base.BaseActivity;
import com.brisalor.user.travel.adapter.CouponAdapter;
import com.brisalor.user.travel.module.CouponsInfo;
import com.brisalor.user.util.ViewBindUtil;

import java.util.List;

/**
 * 选择优惠券界面
 */
public class SelectCouponActivity extends BaseActivity {

    private List<CouponsInfo> couponsInfos;
    @BindView(R.id.ll_have_not)
    LinearLayout ln_msg;
    @BindView(R.id.list_coupon)
    RecyclerView list_coupon;
    protected CouponAdapter adapter;
    /**
     * Holds the preselected coupon id from the "id" extra; it is read only while null and is
     * cleared once it has been applied.
     */
    private String selected_coupon_id;
    private int type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        setTitle("优惠券");
        setBlue();
        setNavBtn(R.mipmap.ic_back_black, "", 0, getString(R.string.ok));
        initView();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar which, View v) {
        switch (which) {
            case LEFT:
                finish();
                break;
            case RIGHT:
                // If nothing is selected, the private setResult returns early and the screen stays
                // open.
                if (adapter != null) {
                    setResult(adapter.getSelected());
                }
                break;
        }
    }

    private void initView() {
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        list_coupon.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        couponsInfos = (List<CouponsInfo>) getIntent().getSerializableExtra("list");
        // Trace: on the first resume "c7" is read from the intent and setData selects it, then the
        // id is cleared. A later resume neither re-reads nor reapplies it, so the adapter's
        // current choice stays.
        if (selected_coupon_id == null)
            selected_coupon_id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 2);
        setData(couponsInfos);
    }

    private void setData(List<CouponsInfo> list) {
        if (list != null && list.size() > 0) {
            ln_msg.setVisibility(View.GONE);
            list_coupon.setVisibility(View.VISIBLE);
            // The adapter is built once with the type known at that moment; later resumes only
            // swap its data, so a changed type is never passed to it.
            if (adapter == null) {
                adapter = new CouponAdapter(this, list, type);
                adapter.clickAble(new CouponAdapter.selectCoupon() {
                    @Override
                    public void getCoupon(CouponsInfo coupon) {

                    }
                });
            } else {
                adapter.resetData(list);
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

    private void setResult(CouponsInfo info) {
        if (info == null) {
            return;
        }
        // The target class on this intent starts nothing; the intent only carries the chosen
        // coupon under "coupon" back to the caller with RESULT_OK.
        Intent backIntent = new Intent(SelectCouponActivity.this, TripBalanceActivity.class);
        backIntent.putExtra("coupon", info);
        setResult(RESULT_OK, backIntent);
        finish();
    }

}
