/*
 * Binds the map view and the line diagram view of Inter2_7LinInfoActivity by id, searching the
 * window's decor view by default, and clears both fields in unbind.
 */
package com.brisalor.user.activity.intercity.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.map.view.BesselLIneView;
import com.brisalor.user.R;

public class Inter2_7LinInfoActivity_ViewBinding implements Unbinder {
  private Inter2_7LinInfoActivity target;

  public Inter2_7LinInfoActivity_ViewBinding(Inter2_7LinInfoActivity target) {
    // The decor view is the root, so the search covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public Inter2_7LinInfoActivity_ViewBinding(Inter2_7LinInfoActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    target.besselLIneView = Utils.findRequiredViewAsType(source, R.id.besselLIneView, "field 'besselLIneView'", BesselLIneView.class);
  }

  @Override
  public void unbind() {
    Inter2_7LinInfoActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.besselLIneView = null;
  }
}
