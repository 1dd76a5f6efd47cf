// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polygon added by AMap.addPolygon: it keeps its points and answers contains(). */
public final class Polygon {
    private final List<LatLng> points;
    private boolean removed;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.points);
    }

    /** Ray casting on latitude/longitude: a point inside the ring crosses its edges an odd number of times. */
    public boolean contains(LatLng p) {
        if (p == null || points.size() < 3) return false;
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
