/*
 * ButterKnife view binding for the recharge-rule grid cell: the constructor looks up
 * tv_charge_rule in the item view and stores it on the holder, and unbind() clears that field so
 * the holder stops referencing the view.
 */
package com.soldebex.app.user.activity.person;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class RechargeActivity$ChargeRuleAdapter$ChargeRuleHolder_ViewBinding implements Unbinder {
    private RechargeActivity.ChargeRuleAdapter.ChargeRuleHolder target;

    public RechargeActivity$ChargeRuleAdapter$ChargeRuleHolder_ViewBinding(RechargeActivity.ChargeRuleAdapter.ChargeRuleHolder target, View source) {
        this.target = target;

        target.tv_charge_rule = Utils.findRequiredViewAsType(source, R.id.tv_charge_rule, "field 'tv_charge_rule'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RechargeActivity.ChargeRuleAdapter.ChargeRuleHolder target = this.target;
        // A second unbind() finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_charge_rule = null;
    }
}
