/*
 * Assigns SelectCouponActivity's ln_msg and list_coupon fields from the view tree and clears them
 * on unbind. The one-argument constructor searches the window's decor view, so it must run after
 * the layout is set. Each lookup throws if its ID is missing or names a view of another type.
 */
package com.brisalor.user.activity.person.coupon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    private SelectCouponActivity target;

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
        this.target = target;

        target.ln_msg = Utils.findRequiredViewAsType(source, R.id.ll_have_not, "field 'ln_msg'", LinearLayout.class);
        target.list_coupon = Utils.findRequiredViewAsType(source, R.id.list_coupon, "field 'list_coupon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectCouponActivity target = this.target;
        // Unbinding twice throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ln_msg = null;
        target.list_coupon = null;
    }
}
