/*
 * Shows the share layout under BaseActivity's title bar with setBlue and a fixed title, and
 * ignores all title bar events because HandleTitleBarEvent is empty.
 */
package com.soldebex.app.user.activity.home;

import android.os.Bundle;
import android.view.View;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setBlue();
        setTitle("2222");
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {

    }
}
