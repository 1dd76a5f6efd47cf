/*
 * Scans a QR code with the ZXingView camera preview, posts the decoded text to the server, shows
 * the returned order details in a confirmation dialog, and on confirmation sends a boarding
 * request for the order id passed in the launching intent. Camera work follows the lifecycle:
 * onStart either asks for camera permission or starts preview and recognition,
 * onRequestPermissionsResult starts them once permission is granted, and onStop and onDestroy stop
 * the camera. Each scan result goes through getMsg, and every path that does not open the dialog
 * calls startSpotAndShowRect so recognition resumes.
 */
package com.brisalor.user.activity.intercity.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.volley.VolleyError;
import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.BaseTranspanrentActivity;
import com.soldebex.app.user.activity.intercity.bean.BaseStatus;
import com.soldebex.app.user.activity.intercity.bean.QRCodeMsgWraper;
import com.soldebex.app.user.activity.intercity.bean.ShowInfoItemsBean;
import com.soldebex.app.user.activity.intercity.view.AfterScanQRcodeDialog;
import com.soldebex.app.user.util.AppManager;
import com.brisalor.user.util.JsonUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 扫描二维码页面
 */
public class ScanQrCodeActivity extends BaseTranspanrentActivity implements QRCodeView.Delegate{


  @BindView(R.id.zxingview)
  ZXingView mZXingView;
  /**
   * Replaced by a new ProgressDialog on each showDialog(true); showDialog(false) dismisses
   * whichever one it holds at that moment.
   */
  private ProgressDialog dialog;
  /**
   * Passed to requestPermissions; onRequestPermissionsResult ignores results that carry any other
   * code.
   */
  private final int REQUEST_CAMERA = 1001; // 请求识别码
  /**
   * 1 means off and 2 means on; onClick flips it on each torch tap.
   */
  int index = 1; // 手电筒的开启或关闭标识

  /**
   * Empty until a scan succeeds, then replaced by the list from the response and handed to
   * AfterScanQRcodeDialog.
   */
  private List<ShowInfoItemsBean> showInfoItems = new ArrayList<>();
  private String orderId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 设置屏幕为竖屏
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setContentView(R.layout.activity_qrcode);
    ButterKnife.bind(this);
    AppManager.getAppManager().addActivity(this);
    mZXingView.setDelegate(this);
    dialog = new ProgressDialog(this);
    dialog.setCancelable(false);
    // getStringExtra returns null when the extra is absent, replacing the empty default; boarding
    // sends this value, not the scanned code.
    orderId = getIntent().getStringExtra("orderId");
  }

  @Override
  public void onScanQRCodeSuccess(String result) {

    getMsg(result);
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {
    // 这里是通过修改提示文案来展示环境是否过暗的状态
    String tipText = mZXingView.getScanBoxView().getTipText();
    // The leading newline puts this tip on its own line below the existing tip text.
    String ambientBrightnessTip = "\n\u73af\u5883\u8fc7\u6697\uff0c\u8bf7\u6253\u5f00\u95ea\u5149\u706f";
    // While dark the tip is appended only once, and it is cut off again when light returns.
    if (isDark) {
      if (!tipText.contains(ambientBrightnessTip)) {
        mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
      }
    } else {
      if (tipText.contains(ambientBrightnessTip)) {
        // Cuts from the tip's first occurrence to the end, e.g. "Scan" followed by the tip gives
        // indexOf 4 and substring(0, 4) returns "Scan".
        tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
        mZXingView.getScanBoxView().setTipText(tipText);
      }
    }
  }

  @Override
  public void onScanQRCodeOpenCameraError() {

  }

  private void getMsg(String code) {
    HashMap<String, String> map = new HashMap<>();
    map.put("qrCode", code);

    // Both callbacks below dismiss this first, keeping showDialog calls paired.
    showDialog(true);
    String api = "https://userapi.example/rest/api/pooling/order/scanDriverQRCode";
    VolleyRequestUtil.AddRequestPost(this, api, "", map, new VolleyListenerInterface(this) {
      @Override
      public void onMySuccess(JSONObject result) {
        showDialog(false);
        try {
          QRCodeMsgWraper qrCodeMsgWraper = JsonUtils.fromJsonToO(result.toString(), QRCodeMsgWraper.class);
          // errorCode 0 marks success; any other code shows the server message and resumes
          // scanning, and a null data or order info throws inside the try and ends in the catch.
          if (qrCodeMsgWraper.getErrorCode() == 0) {
            // 获取显示的信息
            showInfoItems = qrCodeMsgWraper.getData().getOrderInfo().getShowInfoItems();
            showQRCodeMsgDialog();
          } else {
            ToastHelper.showToast(qrCodeMsgWraper.getMessage());
            mZXingView.startSpotAndShowRect();
          }
        } catch (Exception e) {
          ToastHelper.showDataWarn();
          mZXingView.startSpotAndShowRect();
        }
      }

      @Override
      public void onMyError(VolleyError error) {
        showDialog(false);
        ToastHelper.showNetWarn();
        mZXingView.startSpotAndShowRect();
      }
    });
  }

  /**
   * 显示二维码返回信息的 dialog
   */
  private void showQRCodeMsgDialog() {
    // This local dialog shadows the progress dialog field, so dialog.dismiss() in doCancel closes
    // the order-info dialog.
    AfterScanQRcodeDialog dialog = new AfterScanQRcodeDialog(this, showInfoItems);
    dialog.setClicklistener(new AfterScanQRcodeDialog.ClickListenerInterface() {
      @Override
      public void doConfirm() {
        // The activity finishes only if the boarding request returns errorCode 0.
        boarding();
      }

      @Override
      public void doCancel() {
        dialog.dismiss();
        mZXingView.startSpotAndShowRect();
      }
    });
    dialog.show();
  }

  /**
   * 向司机发起上车申请
   */
  private void boarding() {
    HashMap<String, String> map = new HashMap<>();
    map.put("orderId", orderId);
    String api = "https://userapi.example/rest/api/pooling/order/applyForBoarding";
    VolleyRequestUtil.AddRequestPost(this, api, "", map,
        new VolleyListenerInterface(this) {
          @Override
          public void onMySuccess(JSONObject result) {
            try {
              BaseStatus baseStatus = JsonUtils.fromJsonToO(result.toString(), BaseStatus.class);
              if (baseStatus.getErrorCode() == 0) {
                finish();
              } else {
                ToastHelper.showToast(baseStatus.getMessage());
              }
            } catch (Exception e) {
              ToastHelper.showDataWarn();
            }
          }

          @Override
          public void onMyError(VolleyError error) {
            ToastHelper.showNetWarn();
          }
        });
  }

  /**
   * Each true call builds and shows a new ProgressDialog and stores it in the field; false
   * dismisses the stored one.
   */
  private void showDialog(boolean flag) {
    if (flag) {
      dialog = ProgressDialog.show(this, "", "\u83b7\u53d6\u6570\u636e\u4e2d...");
    } else {
      dialog.dismiss();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // 未授予权限时请求权限
    if (checkPermission()) {
      requestPermission();
    } else {
      // 已授予权限，显示扫描
      mZXingView.startCamera(); // 打开后置摄像头开始预览
      mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }
  }

  @Override
  protected void onStop() {
    // Pairs with onStart, which starts the camera again when the screen returns.
    mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    mZXingView.stopCamera();
    super.onDestroy();
  }

  /**
   * 检查是否未授予摄像头权限
   *
   * @return false            已经授予，true             未授予
   */
  private boolean checkPermission() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 请求授予摄像头权限
   */
  private void requestPermission() {
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
        REQUEST_CAMERA);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    // A denied request, or a cancelled one with empty grantResults, leaves the camera off.
    if (requestCode == REQUEST_CAMERA && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      mZXingView.startCamera(); // 打开后置摄像头开始预览
      mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }
  }

  @OnClick({R.id.img_back, R.id.torch})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.torch:
        if (index == 1) {
          mZXingView.openFlashlight(); // 开启闪光灯
          index = 2;
        } else if (index == 2) {
          mZXingView.closeFlashlight();
          index = 1;
        }
        break;
      default:
        break;
    }
  }
}
