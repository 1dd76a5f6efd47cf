/*
 * Assigns HistoryCouponActivity's pager and tabLayout fields from the view tree and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it has to run
 * after the layout is set. Each lookup fails with an exception if its ID is missing or points to a
 * view of another type.
 */
package com.brisalor.user.activity.person.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;

public class HistoryCouponActivity_ViewBinding implements Unbinder {
    private HistoryCouponActivity target;

    public HistoryCouponActivity_ViewBinding(HistoryCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryCouponActivity_ViewBinding(HistoryCouponActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager_coupon_fragments, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.lay_tab, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        HistoryCouponActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabLayout = null;
    }
}
