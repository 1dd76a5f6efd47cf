/*
 * Binds the in-trip screen's map, state, passenger, cost, contact, service and dialog views to the
 * activity's fields, and forwards clicks on ln_travel_position to the activity's clickView. unbind
 * clears every field and that single listener, and may be called only once per binder.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.view.InterTravelPassengerView;
import com.soldebex.app.user.map.view.BesselLIneView;
import com.soldebex.app.user.travel.activity.TravelCancelTipView;
import com.soldebex.app.user.travel.view.GoodsInfoDialog;
import com.soldebex.app.user.travel.view.SimpleBottom;
import com.soldebex.app.user.view.InterCostView;
import com.soldebex.app.user.view.MoreService;
import com.soldebex.app.user.view.ScrollTextView;

public class Inter2_4TravelActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value is what makes a second unbind throw.
   */
  private Inter2_4TravelActivity target;
  
  private View view7f0a03b2;
  
  /**
   * With the decor view as root, every id below must be present in the activity's inflated
   * content, or the lookup throws IllegalStateException.
   */
  public Inter2_4TravelActivity_ViewBinding(Inter2_4TravelActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public Inter2_4TravelActivity_ViewBinding(final Inter2_4TravelActivity target, View source) {
    this.target = target;
    // Field and id names differ here: map_view comes from inter_travel_map, besselLIneView from
    // inter_travel_besselLIneView, and contactService from contact_service. Renaming either side
    // must keep this mapping.
    target.map_view = Utils.findRequiredViewAsType(source, R.id.inter_travel_map, "field 'map_view'", TextureMapView.class);
    target.inter2_4_travelStateView = Utils.findRequiredViewAsType(source, R.id.inter2_4_travelStateView, "field 'inter2_4_travelStateView'", Inter2_4TravelStateView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scrollTextView, "field 'scrollTextView'", ScrollTextView.class);
    // layout_mask is checked only as a ViewGroup, so any layout class under that id is accepted.
    target.layout_mask = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'layout_mask'", ViewGroup.class);
    target.travel_cancel_tip = Utils.findRequiredViewAsType(source, R.id.travel_cancel_tip, "field 'travel_cancel_tip'", TravelCancelTipView.class);
    target.interTravelPassengerView = Utils.findRequiredViewAsType(source, R.id.interTravelPassengerView, "field 'interTravelPassengerView'", InterTravelPassengerView.class);
    target.interCostView = Utils.findRequiredViewAsType(source, R.id.interCostView, "field 'interCostView'", InterCostView.class);
    target.contactService = Utils.findRequiredViewAsType(source, R.id.contact_service, "field 'contactService'", SimpleBottom.class);
    target.contactDriver = Utils.findRequiredViewAsType(source, R.id.contact_driver, "field 'contactDriver'", SimpleBottom.class);
    target.goodsInfoDialog = Utils.findRequiredViewAsType(source, R.id.goodsInfoDialog, "field 'goodsInfoDialog'", GoodsInfoDialog.class);
    target.besselLIneView = Utils.findRequiredViewAsType(source, R.id.inter_travel_besselLIneView, "field 'besselLIneView'", BesselLIneView.class);
    target.moreService = Utils.findRequiredViewAsType(source, R.id.moreService, "field 'moreService'", MoreService.class);
    // ln_travel_position is the only click source here and has no activity field, so the binder
    // keeps it in order to remove the listener in unbind.
    View view = Utils.findRequiredView(source, R.id.ln_travel_position, "method 'clickView'");
    this.view7f0a03b2 = view;
    // Debounced: further taps are ignored until the main thread has finished with the current one,
    // so one quick double tap does not run clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.clickView(clickedView);
          }
        });
  }
  
  @Override
  public void unbind() {
    Inter2_4TravelActivity inter2_4TravelActivity = this.target;
    if (inter2_4TravelActivity != null) {
      // Cleared before the fields, so a repeat call cannot re-enter this branch.
      this.target = null;
      inter2_4TravelActivity.map_view = null;
      inter2_4TravelActivity.inter2_4_travelStateView = null;
      inter2_4TravelActivity.scrollTextView = null;
      inter2_4TravelActivity.layout_mask = null;
      inter2_4TravelActivity.travel_cancel_tip = null;
      inter2_4TravelActivity.interTravelPassengerView = null;
      inter2_4TravelActivity.interCostView = null;
      inter2_4TravelActivity.contactService = null;
      inter2_4TravelActivity.contactDriver = null;
      inter2_4TravelActivity.goodsInfoDialog = null;
      inter2_4TravelActivity.besselLIneView = null;
      inter2_4TravelActivity.moreService = null;
      // Detaching the listener drops the anonymous instance that captures target.
      this.view7f0a03b2.setOnClickListener(null);
      this.view7f0a03b2 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
