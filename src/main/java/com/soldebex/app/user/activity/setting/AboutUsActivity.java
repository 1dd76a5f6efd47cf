package com.soldebex.app.user.activity.setting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.util.PermissionUtil;

import java.util.Calendar;
import java.util.Date;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

  private Context mContext;
  protected AppCompatTextView bt_service;
  protected AppCompatTextView copy_right;
  protected AppCompatTextView copy_right_2;
  private AppCompatTextView tv_aua_jn;
  private String currentCallNo;
  private View ln_service;
  private Calendar calendar;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_us);
    setNavBtn(R.mipmap.ic_back_black, "");
    setBlue();
    mContext = this;
    // The title is the localized "about" text followed directly by the app name.
    setTitle(getString(R.string.text_about) + "Example Ride");
    initView();
  }

  private void initView() {
    bt_service = findViewById(R.id.bt_service);
    copy_right = findViewById(R.id.copy_right);
    copy_right_2 = findViewById(R.id.copy_right_2);
    tv_aua_jn = findViewById(R.id.tv_aua_jn);
    ln_service = findViewById(R.id.ln_service);
    // The method reference forwards clicks to this activity's own onClick, where views are told
    // apart by id.
    ln_service.setOnClickListener(this::onClick);

    calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    tv_aua_jn.setText(R.string.text_about_us);
    copy_right.setText(
            String.format(getString(R.string.copyright_this), String.valueOf(calendar.get(Calendar.YEAR))));
    copy_right_2.setText("Example Mobility Co., Ltd. ICP 00000000");
  }

  @Override
  protected void HandleTitleBarEvent(TitleBar titleBar, View v) {
    if (titleBar.equals(TitleBar.LEFT)) {
      finish();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // grantResults is empty when the request is cancelled, so the length check comes before
    // reading its first entry.
    if (requestCode == PermissionUtil.CALL_PHONE_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      PermissionUtil.toCall(currentCallNo, this);
    }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.ln_service) {
      // The number is kept in a field because the permission result arrives later in a separate
      // callback that has to dial it.
      currentCallNo = UserInfoUtil.getInstance().getServiceNumber();
      PermissionUtil.callPhone(AboutUsActivity.this, currentCallNo);
    }
  }

}
