package com.soldebex.app.user.activity.person;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.util.ToastHelper;

/**
 * Recording protection: the passenger agrees that trips are recorded. The button sends the switch
 * to the server as authorized; once the server takes it the state is kept (RecordingPresenter) and
 * the screen closes with RESULT_OK, which lets the car-hailing page go on with its order.
 * Opened from the order flow ("KEY_RECORD_AUTHORIZE_FROM_SETTING" 0) or from a web page (1).
 */
public class RecordingProtectActivity extends BaseActivity {

    AppCompatTextView common_btn;
    private RecordingPresenter recordingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_protect);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("录音保护");
        setBlue();
        ButterKnife.bind(this);
        recordingPresenter = new RecordingPresenter();
        // Nothing stored reads as authorized, so the button then says protection is already on.
        common_btn.setText(recordingPresenter.requireAuthorization() ? "同意并开启录音保护" : "录音保护已开启");
    }

    void clickView(View view) {
        if (view.getId() == R.id.common_btn) {
            // Local state changes only after the server accepts; a non-zero errorCode only shows a
            // toast and leaves the screen open without a result.
            recordingPresenter.setSoundRecordSwitch(RecordingPresenter.AUTHORIZED, success -> {
                if (success) {
                    recordingPresenter.saveAuthorizationStatus(RecordingPresenter.AUTHORIZED);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.showNetWarn();
                }
            });
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar.equals(TitleBar.LEFT)) {
            // Leaving here sets no result, so the caller gets RESULT_CANCELED.
            finish();
        }
    }
}
