// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((map, c) -> position);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((map, c) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    /** Fits the bounds in the view less padding pixels on every side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Fits the bounds in the view less the given left, right, top and bottom padding. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
            final int top, final int bottom) {
        return new CameraUpdate((map, c) -> map.fit(bounds.southwest, bounds.northeast, left, right, top, bottom));
    }
}
