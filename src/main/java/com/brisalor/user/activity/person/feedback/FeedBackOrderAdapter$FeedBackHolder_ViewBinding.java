/*
 * Binds the five views of one order row onto a FeedBackHolder: time, start, end, check mark and
 * complaint-state label. Each view is looked up by id and cast to the type given. unbind nulls the
 * same five fields, and a second call throws.
 */
package com.brisalor.user.activity.person.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class FeedBackOrderAdapter$FeedBackHolder_ViewBinding implements Unbinder {
  private FeedBackOrderAdapter.FeedBackHolder target;

  public FeedBackOrderAdapter$FeedBackHolder_ViewBinding(FeedBackOrderAdapter.FeedBackHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when a view is missing or has the
    // wrong type.
    target.feedback_order_time = Utils.findRequiredViewAsType(source, R.id.feedback_order_time, "field 'feedback_order_time'", AppCompatTextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", AppCompatTextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", AppCompatTextView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.tv_complaint_state = Utils.findRequiredViewAsType(source, R.id.tv_complaint_state, "field 'tv_complaint_state'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FeedBackOrderAdapter.FeedBackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.feedback_order_time = null;
    target.from = null;
    target.to = null;
    target.img_check = null;
    target.tv_complaint_state = null;
  }
}
