/*
 * Binds the map view and the curve overlay of Inter2_7LinInfoActivity by id. unbind nulls both
 * fields and throws if called a second time.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.soldebex.app.user.R;
import com.soldebex.app.user.map.view.BesselLIneView;

public class Inter2_7LinInfoActivity_ViewBinding implements Unbinder {
    private Inter2_7LinInfoActivity target;

    @UiThread
    public Inter2_7LinInfoActivity_ViewBinding(Inter2_7LinInfoActivity target) {
        // Uses the window's decor view as the root, so both ids must exist in the layout the
        // activity has inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Inter2_7LinInfoActivity_ViewBinding(Inter2_7LinInfoActivity target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
        target.besselLIneView = Utils.findRequiredViewAsType(source, R.id.besselLIneView, "field 'besselLIneView'", BesselLIneView.class);
    }

    @Override
    public void unbind() {
        Inter2_7LinInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMapView = null;
        target.besselLIneView = null;
    }
}
