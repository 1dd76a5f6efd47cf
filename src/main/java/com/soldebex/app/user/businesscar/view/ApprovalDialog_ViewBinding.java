/*
 * Binds ApprovalDialog's fields to views found by id under a source view, and routes the close,
 * agree and refuse clicks to target.click through debouncing listeners. The one-argument
 * constructor uses the dialog window's decor view as the source, so the content must already be
 * set. unbind clears every field, detaches the three click listeners and makes a second unbind
 * throw.
 */
package com.soldebex.app.user.businesscar.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class ApprovalDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and checked there to reject a second call.
     */
    private ApprovalDialog target;

    /**
     * Each clickable view is kept here as well as in the target's fields, so unbind can still
     * detach the listener after clearing those fields.
     */
    private View closeView;
    private View agreeView;
    private View refuseView;

    @UiThread
    public ApprovalDialog_ViewBinding(ApprovalDialog target) {
        // The decor view contains whatever setContentView installed, so this constructor finds the
        // views only after the dialog's content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalDialog_ViewBinding(final ApprovalDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that names this description when the id
        // is absent. castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.bus_dialog_close, "field 'bus_dialog_close' and method 'click'");
        target.bus_dialog_close = Utils.castView(view, R.id.bus_dialog_close, "field 'bus_dialog_close'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // passes the clicked view to target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Each remaining field is found and type-checked in one call, and a missing view or a
        // wrong type throws.
        target.bus_con_reason = Utils.findRequiredViewAsType(source, R.id.bus_con_reason, "field 'bus_con_reason'", EditText.class);
        target.ll_bus_con_reason = Utils.findRequiredViewAsType(source, R.id.ll_bus_con_reason, "field 'll_bus_con_reason'", ViewGroup.class);
        target.ll_bus_dialog_btn_container = Utils.findRequiredViewAsType(source, R.id.ll_bus_dialog_btn_container, "field 'll_bus_dialog_btn_container'", ViewGroup.class);
        target.bus_dialog_bottom_reason_tip = Utils.findRequiredViewAsType(source, R.id.bus_dialog_bottom_reason_tip, "field 'bus_dialog_bottom_reason_tip'", AppCompatTextView.class);
        target.bus_dialog_bottom_reason = Utils.findRequiredViewAsType(source, R.id.bus_dialog_bottom_reason, "field 'bus_dialog_bottom_reason'", AppCompatTextView.class);
        target.bus_dialog_bottom_recycler = Utils.findRequiredViewAsType(source, R.id.bus_dialog_bottom_recycler, "field 'bus_dialog_bottom_recycler'", RecyclerView.class);
        target.tv_use_car_time_val = Utils.findRequiredViewAsType(source, R.id.tv_use_car_time_val, "field 'tv_use_car_time_val'", AppCompatTextView.class);
        target.tv_start_place_val = Utils.findRequiredViewAsType(source, R.id.tv_start_place_val, "field 'tv_start_place_val'", AppCompatTextView.class);
        target.tv_return_place_val = Utils.findRequiredViewAsType(source, R.id.tv_return_place_val, "field 'tv_return_place_val'", AppCompatTextView.class);
        target.tv_car_val = Utils.findRequiredViewAsType(source, R.id.tv_car_val, "field 'tv_car_val'", AppCompatTextView.class);
        target.tv_applicant_val = Utils.findRequiredViewAsType(source, R.id.tv_applicant_val, "field 'tv_applicant_val'", AppCompatTextView.class);
        target.tv_deparment_val = Utils.findRequiredViewAsType(source, R.id.tv_deparment_val, "field 'tv_deparment_val'", AppCompatTextView.class);
        target.tv_reason_val = Utils.findRequiredViewAsType(source, R.id.tv_reason_val, "field 'tv_reason_val'", AppCompatTextView.class);
        target.tv_remark_val = Utils.findRequiredViewAsType(source, R.id.tv_remark_val, "field 'tv_remark_val'", AppCompatTextView.class);
        target.bus_approval = Utils.findRequiredViewAsType(source, R.id.bus_approval, "field 'bus_approval'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.bus_approval_agree, "field 'bus_approval_agree' and method 'click'");
        // Agree and refuse are stored as plain View, so no cast or type check is made for them.
        target.bus_approval_agree = view;
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_approval_refuse, "field 'bus_approval_refuse' and method 'click'");
        target.bus_approval_refuse = view;
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalDialog target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later unbind fails the check above.
        this.target = null;

        target.bus_dialog_close = null;
        target.bus_con_reason = null;
        target.ll_bus_con_reason = null;
        target.ll_bus_dialog_btn_container = null;
        target.bus_dialog_bottom_reason_tip = null;
        target.bus_dialog_bottom_reason = null;
        target.bus_dialog_bottom_recycler = null;
        target.tv_use_car_time_val = null;
        target.tv_start_place_val = null;
        target.tv_return_place_val = null;
        target.tv_car_val = null;
        target.tv_applicant_val = null;
        target.tv_deparment_val = null;
        target.tv_reason_val = null;
        target.tv_remark_val = null;
        target.bus_approval = null;
        target.bus_approval_agree = null;
        target.bus_approval_refuse = null;

        // Listeners are removed through the saved references, because the target's matching fields
        // were already nulled above.
        closeView.setOnClickListener(null);
        closeView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        refuseView.setOnClickListener(null);
        refuseView = null;
    }
}
