/*
 * Binds HistoryCouponActivity's pager and tab layout to its fields through ButterKnife, looking
 * each up by id in the given view, or in the window's decor view when only the activity is passed.
 * unbind clears both fields and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.soldebex.app.user.activity.person.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.google.android.material.tabs.TabLayout;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;
  }
}
