/*
 * Binds TravelActivity2_3 to its layout in ButterKnife's binding style. The constructor looks up
 * each view by id, stores it in a target field, and wires img_travel_position to clickView through
 * a debouncing listener. unbind can run once: it nulls the fields and detaches that listener.
 */
package com.brisalor.user.travel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.brisalor.user.R;
import com.brisalor.user.view.MoreService;
import com.brisalor.user.view.ScrollTextView;

public class TravelActivity2_3_ViewBinding implements Unbinder {
  private TravelActivity2_3 target;

  private View imgTravelPositionView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public TravelActivity2_3_ViewBinding(TravelActivity2_3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelActivity2_3_ViewBinding(final TravelActivity2_3 target, View source) {
    this.target = target;

    // Each descriptive string names the field, or the field and method, in the error Utils raises
    // when the id is missing or the type does not match.
    target.travelStateView = Utils.findRequiredViewAsType(source, R.id.travelStateView, "field 'travelStateView'", TravelStateView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.travel_bmapView, "field 'bmapView'", TextureMapView.class);
    target.rl_travel2_bottom = Utils.findRequiredView(source, R.id.rl_travel2_bottom, "field 'rl_travel2_bottom'");
    target.moreService = Utils.findRequiredViewAsType(source, R.id.moreService, "field 'moreService'", MoreService.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    View view = Utils.findRequiredView(source, R.id.img_travel_position, "field 'img_travel_position' and method 'clickView'");
    target.img_travel_position = view;
    // A separate reference is kept so unbind can still remove the listener after the target's
    // field has been set to null.
    imgTravelPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.travel_cancel_tip = Utils.findRequiredViewAsType(source, R.id.travel_cancel_tip, "field 'travel_cancel_tip'", TravelCancelTipView.class);
    target.layout_mask = Utils.findRequiredView(source, R.id.layout_mask, "field 'layout_mask'");
  }

  @Override
  public void unbind() {
    TravelActivity2_3 target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
