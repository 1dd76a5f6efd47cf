/*
 * A bottom bar with up to four entries — share, alarm, record protection and service. A `Callback`
 * decides which entries are shown and what each tap does. Each constructor inflates
 * `web_bottom_view` and binds the entries. The owner must call `setCallback` before `initMyData`
 * or any tap, since both call the callback directly.
 */
package com.brisalor.user.activity.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisalor.user.R;

public class WebBottomView extends RelativeLayout {

  @BindView(R.id.ln_share)
  View ln_share;

  @BindView(R.id.ln_alarm)
  View ln_alarm;

  @BindView(R.id.ln_record_protect)
  View ln_record_protect;

  @BindView(R.id.ln_service)
  View ln_service;

  private Callback callback;


  public WebBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public WebBottomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WebBottomView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    // Inflated without a parent, so `addView` supplies the size: -1 is MATCH_PARENT width and -2
    // is WRAP_CONTENT height.
    View view = LayoutInflater.from(context).inflate(R.layout.web_bottom_view, null);
    addView(view, -1, -2);
    // Binds against the inflated child, which holds the entry views.
    ButterKnife.bind(this, view);
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * Each entry follows its own callback flag. The bar itself is hidden when all four flags are
   * false and shown when any is true.
   */
  public void initMyData() {
    ln_share.setVisibility(callback.showShare() ? View.VISIBLE : View.GONE);

    ln_alarm.setVisibility(callback.showAlarm() ? View.VISIBLE : View.GONE);

    ln_record_protect.setVisibility(callback.showProtect() ? View.VISIBLE : View.GONE);

    ln_service.setVisibility(callback.showService() ? View.VISIBLE : View.GONE);

    setVisibility(callback.showService() || callback.showAlarm() || callback.showProtect() || callback.showShare() ? View.VISIBLE : View.GONE);
  }

  @OnClick({R.id.ln_share, R.id.ln_service, R.id.ln_record_protect, R.id.ln_alarm})
  public void clickView(View v) {
    switch (v.getId()) {
      case R.id.ln_share:
        callback.toShare();
        break;
      case R.id.ln_alarm:
        callback.toAlarm();
        break;
      case R.id.ln_record_protect:
        callback.toRecordProtect();
        break;
      case R.id.ln_service:
        callback.callService();
        break;
    }
  }

  /**
   * Supplies the four visibility flags read in `initMyData` and the four actions run by
   * `clickView`.
   */
  public interface Callback {

    boolean showService();

    boolean showShare();

    boolean showAlarm();

    boolean showProtect();

    void callService();

    void toShare();

    void toAlarm();

    void toRecordProtect();
  }
}
