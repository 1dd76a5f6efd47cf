/*
 * Binds BaseMapActivity's map view and four marker views by id from a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that source.
 * findRequiredView throws if an id is missing from the layout.
 */
package com.soldebex.app.user.activity.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.R;

public class BaseMapActivity_ViewBinding implements Unbinder {
    private BaseMapActivity target;

    public BaseMapActivity_ViewBinding(BaseMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_main_view, "field 'mapView'", TextureMapView.class);
        target.centerMarker = Utils.findRequiredView(source, R.id.inc_center_marker, "field 'centerMarker'");
        target.view_point_cir_white = Utils.findRequiredView(source, R.id.view_point_cir_white, "field 'view_point_cir_white'");
        target.view_rectangle_marker = Utils.findRequiredView(source, R.id.view_rectangle_marker, "field 'view_rectangle_marker'");
        target.ll_poi_marker = Utils.findRequiredView(source, R.id.ll_poi_marker, "field 'll_poi_marker'");
    }

    @Override
    public void unbind() {
        BaseMapActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.centerMarker = null;
        target.view_point_cir_white = null;
        target.view_rectangle_marker = null;
        target.ll_poi_marker = null;
    }
}
