// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xff000000;
    boolean dottedLine;
    List<Integer> customTextureIndex;
    List<BitmapDescriptor> customTextureList;

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        if (latLngs != null) {
            for (LatLng p : latLngs) points.add(p);
        }
        return this;
    }

    public void setPoints(List<LatLng> latLngs) {
        points.clear();
        addAll(latLngs);
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions setCustomTextureIndex(List<Integer> indexes) {
        this.customTextureIndex = indexes;
        return this;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> textures) {
        this.customTextureList = textures;
        return this;
    }
}
