/*
 * Looks up each view of one approval row in the inflated row layout by id and stores it in the
 * matching ApprovalAdapter.Holder field. unbind clears those same fields again. The constructor
 * must get the row's root view, or the lookups find nothing.
 */
package com.soldebex.app.user.businesscar.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MyCircleImageView;

public class ApprovalAdapter$Holder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so its null state tells whether the bindings
     * are still live.
     */
    private ApprovalAdapter.Holder target;

    @UiThread
    public ApprovalAdapter$Holder_ViewBinding(ApprovalAdapter.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException that uses the quoted field
        // description when the id is missing or the view has another type.
        target.bus_person_head = Utils.findRequiredViewAsType(source, R.id.bus_person_head, "field 'bus_person_head'", MyCircleImageView.class);
        target.bus_person_check = Utils.findRequiredViewAsType(source, R.id.bus_person_check, "field 'bus_person_check'", ImageView.class);
        // The two connector views are bound as plain View with no cast, so any view type in the
        // layout is accepted.
        target.bus_before = Utils.findRequiredView(source, R.id.bus_before, "field 'bus_before'");
        target.bus_end = Utils.findRequiredView(source, R.id.bus_end, "field 'bus_end'");
        target.bus_person_name = Utils.findRequiredViewAsType(source, R.id.bus_person_name, "field 'bus_person_name'", AppCompatTextView.class);
        target.bus_person_deparment = Utils.findRequiredViewAsType(source, R.id.bus_person_deparment, "field 'bus_person_deparment'", AppCompatTextView.class);
        target.bus_time = Utils.findRequiredViewAsType(source, R.id.bus_time, "field 'bus_time'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalAdapter.Holder target = this.target;
        // A second unbind fails loudly instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bus_person_head = null;
        target.bus_person_check = null;
        target.bus_before = null;
        target.bus_end = null;
        target.bus_person_name = null;
        target.bus_person_deparment = null;
        target.bus_time = null;
    }
}
