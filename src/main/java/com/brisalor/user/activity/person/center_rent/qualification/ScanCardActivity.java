package com.brisalor.user.activity.person.center_rent.qualification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brisalor.user.R;
import com.brisalor.user.bean.IDDataQualificationBean;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.util.ToastHelper;

/**
 * ID-card scan for IDQualificationActivity: the camera view reads the card, and what it reads (the
 * card's fields as JSON, with the pictures of both sides) goes back as an IDDataQualificationBean
 * under "data" with RESULT_OK. A reading that is not a card keeps the scan going.
 */
public class ScanCardActivity extends BaseActivity implements QRCodeView.Delegate {

    private ZXingView zxingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_card);
        setNavBtn(R.mipmap.ic_back_black, "");
        setTitle("扫描身份证");
        zxingView = findViewById(R.id.zxingview_card);
        zxingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera runs from onStart to onStop, so it is off while the screen is hidden and
        // starts again when the user returns.
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, so it never outlives the activity's visible
        // state.
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner's own resources before the activity is torn down.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
        if (titleBar == TitleBar.LEFT) {
            finish();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        IDDataQualificationBean card = null;
        try {
            // Gson returns null for empty text, which the check below treats the same as a parse
            // error.
            card = new Gson().fromJson(result, IDDataQualificationBean.class);
        } catch (JsonParseException e) {
            // not a card reading
        }
        // JSON that parses but has no card number is rejected like text that does not parse.
        // Spotting starts again so the user can retry without leaving the screen.
        if (card == null || card.getNum() == null) {
            ToastHelper.showToast(getString(R.string.text_analysis_error));
            zxingView.startSpotAndShowRect();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", card);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastHelper.showToast("打开相机出错");
        // Without a camera the screen cannot scan, so it closes without calling setResult and the
        // caller gets RESULT_CANCELED.
        finish();
    }
}
