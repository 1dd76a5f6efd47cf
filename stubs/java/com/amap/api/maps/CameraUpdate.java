// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera change made by CameraUpdateFactory; the map applies it to its current camera. */
public final class CameraUpdate {
    interface Change {
        CameraPosition apply(AMap map, CameraPosition current);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
