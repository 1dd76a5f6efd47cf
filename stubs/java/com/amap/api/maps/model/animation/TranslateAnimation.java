// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/** Moves a marker from where it is to the target point. */
public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
