/*
 * Binds RuleBeanActivity's RecyclerView field. The one-argument constructor searches the activity
 * window's decor view, while unbind clears the field and refuses to run twice.
 */
package com.soldebex.app.user.rulecenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class RuleBeanActivity_ViewBinding implements Unbinder {
  private RuleBeanActivity target;

  public RuleBeanActivity_ViewBinding(RuleBeanActivity target) {
    // Using the decor view as the source lets IDs anywhere in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  public RuleBeanActivity_ViewBinding(RuleBeanActivity target, View source) {
    this.target = target;

    target.rule_recycle = Utils.findRequiredViewAsType(source, R.id.rule_recycle, "field 'rule_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RuleBeanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rule_recycle = null;
  }
}
