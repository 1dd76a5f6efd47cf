/*
 * Binds the tab strip and the pager of InterCityTripActivity from its layout and clears them in
 * unbind. The one-argument constructor looks inside the window's decor view. Each lookup throws if
 * the id is missing or the view has another type, and a second unbind throws because target is
 * already null.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brisalor.user.R;

public class InterCityTripActivity_ViewBinding implements Unbinder {
  private InterCityTripActivity target;

  @UiThread
  public InterCityTripActivity_ViewBinding(InterCityTripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterCityTripActivity_ViewBinding(InterCityTripActivity target, View source) {
    this.target = target;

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
