/*
 * A ButterKnife binding for BaseBottomView1. It finds the title, content and confirm views in
 * source, assigns them to the target's fields, and attaches click listeners that pass both the
 * confirm and close buttons to clickView. unbind clears those fields and listeners.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class BaseBottomView1_ViewBinding implements Unbinder {
  private BaseBottomView1 target;

  private View view7f090097;

  private View view7f090094;

  public BaseBottomView1_ViewBinding(BaseBottomView1 target) {
    // The target view itself serves as the source in which the views are looked up.
    this(target, target);
  }

  public BaseBottomView1_ViewBinding(final BaseBottomView1 target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing or of
    // the wrong type.
    target.tvBottomTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'tvBottomTitle'", AppCompatTextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_sure, "field 'bottom_sure' and method 'clickView'");
    target.bottom_sure = Utils.castView(view, R.id.bottom_sure, "field 'bottom_sure'", AppCompatTextView.class);
    // The view is kept so unbind can remove its listener later.
    view7f090097 = view;
    // The debouncing listener drops quick repeat clicks before they reach clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The close button gets only a listener and no field, so clickView is its only link.
    view = Utils.findRequiredView(source, R.id.bottom_close, "method 'clickView'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseBottomView1 target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBottomTitle = null;
    target.rl_content = null;
    target.bottom_sure = null;

    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
