/*
 * Connects InterCostView's package-private view fields to views in its layout, and routes taps on
 * the close button and the coupon row to clickView. The constructor looks up each view by id and
 * fails if one is absent. It keeps the two clickable views so unbind() can detach their listeners.
 * unbind() clears the fields and listeners, and a second call throws.
 */
package com.soldebex.app.user.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class InterCostView_ViewBinding implements Unbinder {
    private InterCostView target;

    private View rlCouponClickView;
    private View btnCloseClickView;

    public InterCostView_ViewBinding(InterCostView target) {
        // The InterCostView itself is the root that is searched, since it is a View.
        this(target, target);
    }

    public InterCostView_ViewBinding(InterCostView target, View source) {
        this.target = target;

        target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", AppCompatTextView.class);
        target.free_detail = Utils.findRequiredViewAsType(source, R.id.recycler_inter_sum, "field 'free_detail'", RecyclerView.class);
        // One lookup serves both as the rl_coupon field, cast to ViewGroup, and as the click
        // source kept for unbind.
        target.rl_coupon = Utils.castView(
                rlCouponClickView = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'clickView'"),
                R.id.rl_coupon, "field 'rl_coupon'", ViewGroup.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls clickView
        // only once.
        rlCouponClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.coupon_tip = Utils.findRequiredViewAsType(source, R.id.coupon_tip, "field 'coupon_tip'", AppCompatTextView.class);
        target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", AppCompatTextView.class);

        btnCloseClickView = Utils.findRequiredView(source, R.id.btn_close, "method 'clickView'");
        btnCloseClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        InterCostView target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.total_price = null;
        target.free_detail = null;
        target.rl_coupon = null;
        target.coupon_tip = null;
        target.tv_coupon_title = null;

        // The listeners are removed so these views no longer hold references to the binding or its
        // target.
        rlCouponClickView.setOnClickListener(null);
        rlCouponClickView = null;

        btnCloseClickView.setOnClickListener(null);
        btnCloseClickView = null;
    }
}
