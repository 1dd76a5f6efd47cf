/*
 * Full-screen QR scanner that returns the decoded text to whoever started it. onStart starts the
 * camera preview and recognition once camera permission is held, and a successful scan sets
 * RESULT_OK with a "scanQrCodeResult" extra, then finishes. If permission is denied, a dialog
 * offers the app settings page, and either of its buttons closes the screen. The torch button
 * switches the flashlight through the index state, and a low-light hint is added to or removed
 * from the scan box tip as brightness changes.
 */
package com.soldebex.app.user.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.NormalDialog;
import com.soldebex.app.user.R;
import com.soldebex.app.user.util.AppManager;
import com.soldebex.app.user.util.FastCheckUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.PermissionUtil;

public class BaseScanQrCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.tv_flash_light)
    AppCompatTextView tv_flash_light;

    /**
     * Request code that onRequestPermissionsResult matches against the camera permission result.
     */
    private final int REQUEST_CAMERA = 1001;
    /**
     * Flashlight state: 1 means off and 2 means on; onClick switches between them.
     */
    int index = 1;

    private PermissionUtil permissionUtil;
    private ProgressDialog dialog;
    /**
     * Permission hint dialog; it is built once and shown again on later denials.
     */
    private NormalDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        // Must run before setDelegate, because mZXingView is injected by this bind call.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        mZXingView.setDelegate(this);
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        permissionUtil = new PermissionUtil();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview starts here only when checkReqCamera returns true; otherwise it starts from
        // onRequestPermissionsResult once REQUEST_CAMERA is granted. Because onStart runs each
        // time the screen returns, the preview restarts after onStop has stopped it.
        if (permissionUtil.checkReqCamera(this, REQUEST_CAMERA)) {
            startCamera();
        }
    }

    @Override
    protected void onStop() {
        // Stopped on every onStop so the camera is released while the screen is hidden; onStart
        // starts it again.
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops recognition and releases the scan view before the activity itself is destroyed.
        mZXingView.stopSpot();
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void startCamera() {
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            // An empty result array, as from a cancelled request, is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用相机权限
                startCamera();
            } else {
                //拒绝使用相机权限
                showPermissionHintDialog();
            }
        }
    }

    /**
     * 显示权限请求提示框
     */
    private void showPermissionHintDialog() {
        // Built only on the first denial; later calls just show it again.
        if (mDialog == null) {
            mDialog = new NormalDialog(this);
            mDialog.content("星河旅途需要相机和存储权限用于拍照或选择图片，未授权将影响您的使用体验")
                    .titleTextSize(20)
                    .titleTextColor(ContextCompat.getColor(this, R.color.guoli_green))
                    .style(NormalDialog.STYLE_TWO)
                    .contentTextSize(16f)
                    .btnTextSize(14f, 15f)
                    .contentTextColor(ContextCompat.getColor(this, R.color.guoli_black))
                    .btnTextColor(ContextCompat.getColor(this, R.color.guoli_dialog_cancel_color),
                            ContextCompat.getColor(this, R.color.guoli_dialog_sure_color))
                    .btnText("取消", "设置")
                    .showAnim(new BounceTopEnter().duration(300))
                    .dismissAnim(new SlideBottomExit().duration(200));
            // Both buttons dismiss the dialog and finish the screen. The second button first opens
            // this app's details page in system settings.
            mDialog.setOnBtnClickL(
                    () -> {
                        // 取消
                        mDialog.dismiss();
                        // 用户不同意权限，可直接退出应用
                        finish();
                    },
                    () -> {
                        // 启动权限设置
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        mDialog.dismiss();
                        // 用户不同意权限，可直接退出应用
                        finish();
                    });
            mDialog.setCanceledOnTouchOutside(false);
        }
        // Showing a dialog on a finishing activity is skipped.
        if(!isFinishing()){
            mDialog.show();
        }
    }

    @OnClick({R.id.img_back, R.id.torch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.torch:
                // The label switches to name the next action: after the torch opens it reads "关闭",
                // and after it closes it reads "开启".
                if (index == 1) {
                    mZXingView.openFlashlight();
                    index = 2;
                    tv_flash_light.setText("关闭");
                } else if (index ==2 ){
                    mZXingView.closeFlashlight();
                    index = 1;
                    tv_flash_light.setText("开启");
                }
                break;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        ILog.p("onScanQRCodeSuccess " + result);
        Intent intent = new Intent();
        // Callers read the decoded text from this extra key.
        intent.putExtra("scanQrCodeResult", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean dark) {
        // The hint is appended only once and removed by cutting the tip at its first occurrence.
        // For example, "Scan" becomes "Scan" plus the hint when dark, and goes back to "Scan" when
        // bright.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (dark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Uses the same debounce as the base screens: only the ACTION_DOWN of a too-quick tap is
        // swallowed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && FastCheckUtils.isFastClick()) {
            //如果快速点击则不分发事件
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

}
