// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

/** A point overlay on the map; Marker is the one kind this stand-in has. */
public abstract class BasePointOverlay {
    public abstract void showInfoWindow();
}
