/*
 * Wires the dialog's fields to views in its inflated layout and routes taps on the close button to
 * clickView. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. Unbind is allowed once and clears both the fields and the click listener.
 */
package com.brisalor.user.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CouponDialog_ViewBinding implements Unbinder {
    private CouponDialog target;

    /**
     * Kept so that unbind can detach the click listener from the close button.
     */
    private View view7f09020d;

    public CouponDialog_ViewBinding(CouponDialog target, View source) {
        this.target = target;

        View view;
        // The close button is looked up once and serves both as the field and as the click source,
        // so the error message names both uses.
        target.img_coupon_cancel = Utils.castView(view = Utils.findRequiredView(source, R.id.img_coupon_cancel, "field 'img_coupon_cancel' and method 'clickView'"), R.id.img_coupon_cancel, "field 'img_coupon_cancel'", ImageView.class);
        view7f09020d = view;
        // The debouncing listener ignores rapid repeat taps and forwards the tapped view to
        // clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickView(clicked);
            }
        });
        target.img_coupon_up = Utils.findRequiredViewAsType(source, R.id.img_coupon_up, "field 'img_coupon_up'", ImageView.class);
        target.recycler_coupon = Utils.findRequiredViewAsType(source, R.id.recycler_coupon, "field 'recycler_coupon'", RecyclerView.class);
        target.img_coupon_down = Utils.findRequiredViewAsType(source, R.id.img_coupon_down, "field 'img_coupon_down'", ImageView.class);
        target.coupon_size_tip = Utils.findRequiredViewAsType(source, R.id.coupon_size_tip, "field 'coupon_size_tip'", AppCompatTextView.class);
        target.rl_coupon_root = Utils.findRequiredViewAsType(source, R.id.rl_coupon_root, "field 'rl_coupon_root'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CouponDialog target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_coupon_cancel = null;
        target.img_coupon_up = null;
        target.recycler_coupon = null;
        target.img_coupon_down = null;
        target.coupon_size_tip = null;
        target.rl_coupon_root = null;

        // Removing the listener drops its captured reference to the dialog.
        view7f09020d.setOnClickListener(null);
        view7f09020d = null;
    }
}
