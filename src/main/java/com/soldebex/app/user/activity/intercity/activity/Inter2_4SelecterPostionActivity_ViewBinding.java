/*
 * Binds the position-picker screen's map, marker views, text view and bottom view to the
 * activity's fields, and routes clicks on ln_location to the activity's onClick. unbind reverses
 * all of this and can run only once.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.R;

public class Inter2_4SelecterPostionActivity_ViewBinding implements Unbinder {
  private Inter2_4SelecterPostionActivity target;
  
  private View view7f0a03ae;
  
  /**
   * Uses the window's decor view as the root, so the content must be inflated before this runs.
   */
  public Inter2_4SelecterPostionActivity_ViewBinding(Inter2_4SelecterPostionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  public Inter2_4SelecterPostionActivity_ViewBinding(final Inter2_4SelecterPostionActivity target, View source) {
    this.target = target;
    target.select_position_map = Utils.findRequiredViewAsType(source, R.id.select_position_map, "field 'select_position_map'", TextureMapView.class);
    // circle_marker and rectangle_marker are kept as plain View, so no class check is made for
    // them.
    target.circle_marker = Utils.findRequiredView(source, R.id.circle_marker, "field 'circle_marker'");
    target.rectangle_marker = Utils.findRequiredView(source, R.id.rectangle_marker, "field 'rectangle_marker'");
    target.tv_map_instation = Utils.findRequiredViewAsType(source, R.id.tv_map_instation, "field 'tv_map_instation'", AppCompatTextView.class);
    target.interCityBottomView = Utils.findRequiredViewAsType(source, R.id.interCityBottomView, "field 'interCityBottomView'", InterCityBottomView.class);
    // ln_location has no field on the activity, so the binder's own reference is the only one
    // unbind can use to remove its listener.
    View view = Utils.findRequiredView(source, R.id.ln_location, "method 'onClick'");
    this.view7f0a03ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
  }
  
  @Override
  public void unbind() {
    Inter2_4SelecterPostionActivity inter2_4SelecterPostionActivity = this.target;
    // A null target means unbind already ran. Clearing it first makes a repeat call fall through
    // to the exception below.
    if (inter2_4SelecterPostionActivity != null) {
      this.target = null;
      inter2_4SelecterPostionActivity.select_position_map = null;
      inter2_4SelecterPostionActivity.circle_marker = null;
      inter2_4SelecterPostionActivity.rectangle_marker = null;
      inter2_4SelecterPostionActivity.tv_map_instation = null;
      inter2_4SelecterPostionActivity.interCityBottomView = null;
      // Dropping the listener releases the anonymous instance that holds target.
      this.view7f0a03ae.setOnClickListener(null);
      this.view7f0a03ae = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
