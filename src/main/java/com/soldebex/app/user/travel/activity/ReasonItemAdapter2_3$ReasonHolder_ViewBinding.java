/*
 * Connects a ReasonHolder's img_select and tv_reason fields to views found under the row view
 * passed as source, and clears them in unbind. A missing id throws when binding. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.soldebex.app.user.travel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class ReasonItemAdapter2_3$ReasonHolder_ViewBinding implements Unbinder {
  private ReasonItemAdapter2_3.ReasonHolder target;

  public ReasonItemAdapter2_3$ReasonHolder_ViewBinding(ReasonItemAdapter2_3.ReasonHolder target, View source) {
    this.target = target;

    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReasonItemAdapter2_3.ReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_select = null;
    target.tv_reason = null;
  }
}
