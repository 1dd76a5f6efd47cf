/*
 * Butter Knife-style binder for TravelActivity2_3. The constructor looks up each required view in
 * the source view and writes it into the activity's fields, and it wires the position button's
 * clicks to clickView. unbind nulls those fields and detaches the click listener; a second call
 * throws.
 */
package com.soldebex.app.user.travel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.view.MoreService;
import com.soldebex.app.user.view.ScrollTextView;

public class TravelActivity2_3_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a repeated call.
   */
  private TravelActivity2_3 target;

  /**
   * Kept separately so unbind can detach the click listener after the target field has been
   * nulled.
   */
  private View imgTravelPositionView;

  public TravelActivity2_3_ViewBinding(TravelActivity2_3 target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TravelActivity2_3_ViewBinding(final TravelActivity2_3 target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing, and the AsType
    // variant also checks the view's class.
    target.travelStateView = Utils.findRequiredViewAsType(source, R.id.travelStateView, "field 'travelStateView'", TravelStateView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.travel_bmapView, "field 'bmapView'", TextureMapView.class);
    target.rl_travel2_bottom = Utils.findRequiredView(source, R.id.rl_travel2_bottom, "field 'rl_travel2_bottom'");
    target.moreService = Utils.findRequiredViewAsType(source, R.id.moreService, "field 'moreService'", MoreService.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    View view = Utils.findRequiredView(source, R.id.img_travel_position, "field 'img_travel_position' and method 'clickView'");
    target.img_travel_position = view;
    imgTravelPositionView = view;
    // Clicks are debounced, so a quick repeat tap is dropped rather than calling clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.travel_cancel_tip = Utils.findRequiredViewAsType(source, R.id.travel_cancel_tip, "field 'travel_cancel_tip'", TravelCancelTipView.class);
    target.layout_mask = Utils.findRequiredView(source, R.id.layout_mask, "field 'layout_mask'");
  }

  @Override
  public void unbind() {
    TravelActivity2_3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the guard above trips on any later call.
    this.target = null;

    target.travelStateView = null;
    target.bmapView = null;
    target.rl_travel2_bottom = null;
    target.moreService = null;
    target.scrollTextView = null;
    target.img_travel_position = null;
    target.travel_cancel_tip = null;
    target.layout_mask = null;

    imgTravelPositionView.setOnClickListener(null);
    imgTravelPositionView = null;
  }
}
