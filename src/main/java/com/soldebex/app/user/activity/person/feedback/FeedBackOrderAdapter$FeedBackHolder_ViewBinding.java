/*
 * ButterKnife binding for one order row: it finds the time, start, end, check mark and
 * complaint-state views inside the row view, stores them on the holder, and nulls them on unbind.
 * Each lookup is required, so a layout lacking one of these ids fails at bind time.
 */
package com.soldebex.app.user.activity.person.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class FeedBackOrderAdapter$FeedBackHolder_ViewBinding implements Unbinder {
  private FeedBackOrderAdapter.FeedBackHolder target;

  @UiThread
  public FeedBackOrderAdapter$FeedBackHolder_ViewBinding(FeedBackOrderAdapter.FeedBackHolder target,
      View source) {
    this.target = target;

    target.feedback_order_time = Utils.findRequiredViewAsType(source, R.id.feedback_order_time, "field 'feedback_order_time'", AppCompatTextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", AppCompatTextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", AppCompatTextView.class);
    // img_check is the only field bound as ImageView; the others must be AppCompatTextView.
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.tv_complaint_state = Utils.findRequiredViewAsType(source, R.id.tv_complaint_state, "field 'tv_complaint_state'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackOrderAdapter.FeedBackHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedback_order_time = null;
    target.from = null;
    target.to = null;
    target.img_check = null;
    target.tv_complaint_state = null;
  }
}
