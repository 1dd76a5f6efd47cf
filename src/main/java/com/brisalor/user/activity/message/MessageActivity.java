/*
 * Shows the detail of one message. On creation it registers with the app-wide activity manager,
 * binds two text views through ButterKnife and fills them from the launching intent's "msgTitle"
 * and "url" extras. The title bar's back button closes the screen.
 */
package com.brisalor.user.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.util.AppManager;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_title)
    AppCompatTextView tv_title;
    @BindView(R.id.message_content)
    AppCompatTextView tv_content;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        AppManager.getAppManager().addActivity(this);
        setBlue();
        mContext = this;

        // Binding has to follow setContentView so the views exist to be found, and initView runs
        // after it because it writes to the bound fields.
        ButterKnife.bind(this);
        initView();

    }
    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View v) {
        if (bar.equals(TitleBar.LEFT)) {
            finish();
        }
    }

    private void initView() {
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("消息详情");
        String title = getIntent().getStringExtra("msgTitle");
        // A missing title returns here, so the content view also stays empty even when a url extra
        // is present.
        if (title==null){
            return;
        }
        tv_title.setText(title);
        // The title variable is reused for the url extra, which is shown as plain text and is not
        // loaded as a page.
        title = getIntent().getStringExtra("url");
        if (title==null){
            return;
        }
        tv_content.setText(title);
    }
}
