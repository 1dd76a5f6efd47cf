/*
 * Binds the two row views of RuleHolder from an item view: the constructor finds each view by ID
 * in source and writes it into the holder's fields, and unbind sets them back to null.
 */
package com.soldebex.app.user.rulecenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class RuleBeanActivity$RuleAdapter$RuleHolder_ViewBinding implements Unbinder {
  private RuleBeanActivity.RuleAdapter.RuleHolder target;

  public RuleBeanActivity$RuleAdapter$RuleHolder_ViewBinding(RuleBeanActivity.RuleAdapter.RuleHolder target,
      View source) {
    this.target = target;

    target.rule_tv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'rule_tv'", TextView.class);
    target.rule_line = Utils.findRequiredView(source, R.id.rule_line, "field 'rule_line'");
  }

  @Override
  public void unbind() {
    RuleBeanActivity.RuleAdapter.RuleHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rule_tv = null;
    target.rule_line = null;
  }
}
