/*
 * A base screen for module pages: it switches off BaseActivity's own layout step, shows
 * activity_module with its own back button and title, binds them and hides BaseActivity's title
 * bar. A back-button click calls goBack, which subclasses can override. setTitle writes into the
 * module title view, and touches that come too fast are swallowed.
 */
package com.soldebex.app.user.activity.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.FastCheckUtils;

public class CommonModuleActivity extends BaseActivity {

    @BindView(R.id.module_iv_back)
    protected ImageView iv_back;
    @BindView(R.id.common_module_title)
    protected AppCompatTextView common_module_title;

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so BaseActivity already sees it during its own
        // onCreate.
        needSetLayout = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module);
        // Binding has to follow setContentView, because the bound views exist only once
        // activity_module is inflated.
        ButterKnife.bind(this);
        hideTitleBar();
    }


    @OnClick({R.id.module_iv_back})
    public void clickView(View view) {
        if (view.getId() == R.id.module_iv_back) {
            goBack();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && FastCheckUtils.isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void goBack() {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title leaves the current text unchanged, and super.setTitle is never
        // called.
        if (!TextUtils.isEmpty(title)) {
            common_module_title.setText(title);
        }
        return;
    }

    /**
     * This hides the whole title row, including the back button, not just the text.
     */
    protected void hideTitleRl() {
        findViewById(R.id.rl_common_module_title).setVisibility(View.GONE);
    }
}
