/*
 * Shows the intercity balance screen: it inflates activity_city_balance, binds five text views
 * through ButterKnife and registers itself with the shared AppManager. The title bar is set up
 * with a back icon, a cancel-order label in a green-blue colour and an empty title. Pressing the
 * left title-bar button closes the screen.
 */
package com.brisalor.user.activity.intercity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.util.AppManager;

public class CityBalanceActivity extends BaseActivity {

    @BindView(R.id.balance_type_tv)
    AppCompatTextView balanceTypeTV;
    @BindView(R.id.balance_start_time_tv)
    AppCompatTextView balanceStartTimeTV;
    @BindView(R.id.balance_start_tv)
    AppCompatTextView balanceStartTV;
    @BindView(R.id.balance_end_time_tv)
    AppCompatTextView balanceEndTimeTV;
    @BindView(R.id.balance_end_tv)
    AppCompatTextView balanceEndTV;

    /**
     * Set in onCreate before any use, so helper calls that need a Context can use it.
     */
    private Context mContext;
    @Override
    protected void HandleTitleBarEvent(TitleBar flag, View titleView) {
        switch (flag) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_balance);
        mContext = this;
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        setNavBtn(R.mipmap. ic_back_gray,"",0, getString(R.string.cancel_order));
        // The colour is resolved through ContextCompat so that it works on every API level.
        setRightTextColor(ContextCompat.getColor(mContext,R.color.light_green_blue));
        setTitle("");

    }





}
