/*
 * Shows the user's order coupons in a vertical RecyclerView, or an empty-state layout when there
 * are none. Each onResume posts a coupon-list request for the current user id and shows a wait
 * dialog that onEnd dismisses. A response with error code 0 and non-null data goes to setData; any
 * other response switches to the empty state. setData builds the adapter once, so later resumes
 * keep the first non-empty list on screen. The coupon_look_ll link opens HistoryCouponActivity.
 */
package com.soldebex.app.user.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.person.bean.RequestOrderCouponListBean;
import com.soldebex.app.user.activity.person.coupon.HistoryCouponActivity;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.adapter.CouponAdapter;
import com.soldebex.app.user.travel.module.CouponsInfo;
import com.soldebex.app.user.util.AppManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.lv_coupons)
    RecyclerView lv_coupons;
    /**
     * Last coupon list taken from a successful response.
     */
    protected List<CouponsInfo> list_order_coupons;
    protected CouponAdapter adapter;
    @BindView(R.id.coupon_look_ll)
    LinearLayout coupon_look_ll;
    @BindView(R.id.ll_have_not)
    LinearLayout ll_have_not;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        setNavBtn(R.mipmap.ic_back_black, 0);
        setTitle("优惠券");
        setBlue();
        initView();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar id, View v) {
        switch (id) {
            case LEFT:
                finish();
                break;
            case RIGHT:
                break;
        }
    }

    private void initView(){
        lv_coupons.setLayoutManager(new LinearLayoutManager(this));
        // Disabling nested scrolling keeps the list from taking part in nested-scroll dispatch
        // with its parent.
        lv_coupons.setNestedScrollingEnabled(false);
    }

    /**
     * Returns early once an adapter holds any item, so a changed list from a later onResume is
     * dropped. Null or empty input shows the empty state and installs an empty adapter whose item
     * count is 0, so the next call fills it. For example, a first response of 0 coupons and a
     * second of 3 shows the 3.
     */
    public void setData(List<CouponsInfo> couponsInfos) {
        // 已经有数据了, 不需要再更新了
        if (adapter != null && adapter.getItemCount() > 0) {
            return;
        }
        if (couponsInfos != null && couponsInfos.size() > 0){
            lv_coupons.setVisibility(View.VISIBLE);
            ll_have_not.setVisibility(View.GONE);
        } else {
            lv_coupons.setVisibility(View.GONE);
            ll_have_not.setVisibility(View.VISIBLE);
        }
        // A fresh list is handed to the adapter, so adding to or clearing the caller's list does
        // not change what the adapter holds.
        List<CouponsInfo> data = new ArrayList<>();
        if (null != couponsInfos && couponsInfos.size() > 0) {
            data.addAll(couponsInfos);
        }
        adapter = new CouponAdapter(this, data, 2);
        lv_coupons.setAdapter(adapter);
    }



    @OnClick({R.id.coupon_look_ll})
    public void viewOnClicked(View view) {
        // Opens the coupon history screen with type 0 and couponType 1.
        switch (view.getId()) {
            case R.id.coupon_look_ll:
                Intent intent = new Intent(this, HistoryCouponActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("couponType",1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first show after onCreate.
        getOrderCouponList();
    }


    private void getOrderCouponList() {
        WaitDialog.show("正在加载...");
        PostRequest postRequest = EasyHttp.post( this )
                .api(new RequestOrderCouponListBean( UserInfoUtil.getInstance().getUserId()) );
        postRequest.request(new OnHttpListener<ResponseBaseData<RequestOrderCouponListBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestOrderCouponListBean.DataBean> result) {
                // A non-zero error code or null data hides the list even when an earlier setData
                // already filled it.
                if (result.getErrorCode() == 0 && result.getData() != null) {
                    list_order_coupons = result.getData().getTabCouponList();
                    setData(list_order_coupons);
                } else {
                    lv_coupons.setVisibility(View.GONE);
                    ll_have_not.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onEnd(Call call) {
                WaitDialog.dismiss( );
            }
        });
    }
}
