// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    boolean visible = true;
    float zIndex;
    boolean belowMaskLayer;
    int infoWindowOffsetX;
    int infoWindowOffsetY;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions belowMaskLayer(boolean belowMaskLayer) {
        this.belowMaskLayer = belowMaskLayer;
        return this;
    }

    /** Where the info window sits relative to the marker, in pixels. */
    public MarkerOptions setInfoWindowOffset(int offsetX, int offsetY) {
        this.infoWindowOffsetX = offsetX;
        this.infoWindowOffsetY = offsetY;
        return this;
    }
}
