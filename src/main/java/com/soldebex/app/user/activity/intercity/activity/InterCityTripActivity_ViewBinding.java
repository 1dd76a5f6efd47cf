/*
 * Binds the trip screen's tab bar and pager into the activity's fields, searching the window or a
 * given root view, and unbind sets both back to null. A second unbind throws, because the target
 * is cleared on the first call.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;
import com.google.android.material.tabs.TabLayout;

public class InterCityTripActivity_ViewBinding implements Unbinder {
  private InterCityTripActivity target;

  public InterCityTripActivity_ViewBinding(InterCityTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterCityTripActivity_ViewBinding(InterCityTripActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InterCityTripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
