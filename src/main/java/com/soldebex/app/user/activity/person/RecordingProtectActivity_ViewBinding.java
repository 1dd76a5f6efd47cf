/*
 * Binds a RecordingProtectActivity to its layout: the constructor finds the required common_btn
 * view, stores it in the activity as an AppCompatTextView, and sends its debounced clicks to
 * clickView. unbind later clears that field and the listener.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class RecordingProtectActivity_ViewBinding implements Unbinder {
  private RecordingProtectActivity target;

  private View commonBtnView;

  public RecordingProtectActivity_ViewBinding(RecordingProtectActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RecordingProtectActivity_ViewBinding(final RecordingProtectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_btn, "field 'common_btn' and method 'clickView'");
    target.common_btn = Utils.castView(view, R.id.common_btn, "field 'common_btn'", AppCompatTextView.class);
    // Kept so unbind can remove the listener.
    commonBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordingProtectActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_btn = null;

    commonBtnView.setOnClickListener(null);
    commonBtnView = null;
  }
}
