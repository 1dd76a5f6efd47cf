/*
 * Shows a list of cancellation reasons handed in by the caller and, once the user picks one, posts
 * a cancel request for the order. onCreate binds views, then initView builds ReasonItemAdapter2_3
 * over the list cancelSelectorsAdapter, and initData fills that same list from the "cancelTags"
 * extra. The order matters because initData writes into the list object the adapter already holds.
 * A row tap enables the submit button and stores the position in the adapter, and clickView reads
 * it back and calls setCancelDriver with the "orderId" extra. A reply with error code 0 returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.soldebex.app.user.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.CancelTag;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.bean.RequestCancelOrderBean;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity2_3 extends BaseActivity {
    @BindView(R.id.recycler_reason_list)
    RecyclerView recycler_reason_list;
    @BindView(R.id.cancle_submit)
    AppCompatTextView cancle_submit;
    @BindView(R.id.cancel_back)
    View cancel_back;
    /**
     * cancelTags keeps the list as read from the intent, while cancelSelectorsAdapter is the list
     * object given to the adapter, so rows change only when that object is changed in place.
     */
    private List<CancelTag> cancelTags;
    private List<CancelTag> cancelSelectorsAdapter;
    private ReasonItemAdapter2_3 adapter;


    @Override
    protected void HandleTitleBarEvent(BaseActivity.TitleBar bar, View view) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order2_3);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        hideTitleBar();
        cancelSelectorsAdapter = new ArrayList<>();
        adapter = new ReasonItemAdapter2_3(cancelSelectorsAdapter, this);
        AppUtils appUtils = new AppUtils();
        //item点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                cancle_submit.setEnabled(true);
                cancle_submit.setBackgroundDrawable(ContextCompat.getDrawable(CancelOrderActivity2_3.this, R.drawable.shape_btn_conner5_blue));
                adapter.setCurrentSelect(position);
            }
        });
        appUtils.setRecycler(adapter, recycler_reason_list, 1, 0, -1);
    }

    @OnClick({R.id.cancel_back, R.id.cancle_submit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.cancel_back:
                finish();
                break;
            case R.id.cancle_submit:
                // The counter is reported on every submit tap, before the checks below decide
                // whether a request is sent at all.
                Report.getInstance().bpForCounter("Passenger_cancellation", "");
                // A null or empty reason list gets a "not configured" toast instead of a request.
                // With reasons present but the adapter index still -1, the user is asked to choose
                // one first.
                if (adapter.getInfos() != null && adapter.getInfos().size() > 0) {
                    if (adapter.getSelectReason() == null) {
                        ToastHelper.showToast("请选择取消原因");
                        return;
                    }
                    setCancelDriver(adapter.getSelectReason(), getIntent().getStringExtra("orderId"), getIntent().getBooleanExtra("isBusiness", false));
                } else {
                    ToastHelper.showToast(" 未配置取消原因，请联系客服");
                }
                break;
        }
    }

    /**
     *
     * 取消行程 2_3
     */
    private void setCancelDriver(CancelTag selectReason, String orderId, boolean isBusiness) {
        // The request carries the current user id, the order id, the fixed value "1" and the
        // selected reason's name passed through String.valueOf.
        EasyHttp.post(this)
                .api(new RequestCancelOrderBean(
                        UserInfoUtil.getInstance().getUserId(),
                        orderId,
                        "1",
                        String.valueOf(selectReason.getName())
                ))
                .request(new OnHttpListener<ResponseBaseData<RequestCancelOrderBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCancelOrderBean.DataBean> data) {
                        // Only error code 0 sets RESULT_OK and finishes. The server message is
                        // toasted on every reply, including replies with a non-zero code, and
                        // onFail shows a fixed failure text instead.
                        if (data.getErrorCode() == 0) {
                            final Intent intent;
                            intent = new Intent(CancelOrderActivity2_3.this, TravelActivity2_3.class);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        ToastHelper.showToast(data.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        setCancelDriverError();
                    }
                });
    }

    private void setCancelDriverError() {
        ToastHelper.showToast("取消订单失败");
    }

    /**
     * The extra is cast unchecked to List<CancelTag>. A missing, null or empty list leaves the
     * adapter empty, so a later submit shows the no-reasons toast. clear plus addAll replaces the
     * contents without swapping the list the adapter holds, and notifyDataSetChanged redraws the
     * rows.
     */
    private void initData() {
        if (getIntent().hasExtra("cancelTags")) {
            cancelTags = (List<CancelTag>) getIntent().getSerializableExtra("cancelTags");
            if (cancelSelectorsAdapter != null && cancelTags != null && cancelTags.size() > 0) {
                cancelSelectorsAdapter.clear();
                cancelSelectorsAdapter.addAll(cancelTags);
                adapter.notifyDataSetChanged();
            }
        }


    }
}
