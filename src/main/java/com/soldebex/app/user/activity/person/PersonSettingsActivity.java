package com.soldebex.app.user.activity.person;

import android.os.Bundle;
import android.view.View;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;

/**
 * The person centre's settings page (its gear icon): a titled page with a back button.
 */
public class PersonSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_settings);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("设置");
        setBlue();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        // Only the left title-bar button is handled, and it closes the page. Other title-bar
        // events do nothing.
        if (titleBar.equals(TitleBar.LEFT)) {
            finish();
        }
    }
}
