/*
 * Shows the order-cancel screen. onCreate inflates the layout, registers the activity with
 * AppManager, binds views, sets up a back button and title, reads the orderId and TYPE extras and
 * gives the reason list a vertical layout. The confirm button only shows a toast asking the user
 * to choose a reason. The cancelOrder(boolean, String) callback shows the returned message and
 * closes the screen on success.
 */
package com.brisalor.user.businesscar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.ToastHelper;

public class CommonCancelOrderReasonActivity extends BaseActivity implements BusinessTravelPresenter.CancelCallback {

    private BusinessTravelPresenter businessTravelPresenter;
    private int type;
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_reason);
        AppManager.getAppManager().addActivity(this);
        // Binding must follow setContentView because it looks up views in the inflated layout,
        // including recyclerView, which is used a few lines below.
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, "", 0, "");
        setRightTextColor(ContextCompat.getColor(this, R.color.color_white));
        setBlue();
        setTitle("取消订单");
        orderId = getIntent().getStringExtra("orderId");
        getType();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


    }


    private void getType() {
        // Falls back to 1 when the launching intent carries no TYPE extra.
        type = getIntent().getIntExtra("TYPE", 1);

    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        switch (titleBar) {
            case LEFT:
                finish();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.bt_ok)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                cancelOrder();
                break;
        }
    }

    private void cancelOrder() {
        ToastHelper.showToast("请选择取消原因");
    }

    @Override
    public void cancelOrder(boolean isSuccess, String msg) {
        ToastHelper.showToast(msg);
        if (isSuccess) {
            finish();
        }
    }

    @BindView(R.id.recycle)
    RecyclerView recyclerView;



}
