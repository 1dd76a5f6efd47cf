// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Converts between map points and view pixels with a Web Mercator mapping (256-pixel world at zoom
 * 0) around the camera target, which sits at the map's centre pixel. Tilt and bearing are not
 * applied.
 */
public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize(c.zoom);
        Point center = map.centerPixel();
        double dx = (worldX(latLng.longitude) - worldX(c.target.longitude)) * size;
        double dy = (worldY(latLng.latitude) - worldY(c.target.latitude)) * size;
        return new Point((int) Math.round(center.x + dx), (int) Math.round(center.y + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double size = worldSize(c.zoom);
        Point center = map.centerPixel();
        double x = worldX(c.target.longitude) + (point.x - center.x) / size;
        double y = worldY(c.target.latitude) + (point.y - center.y) / size;
        return new LatLng(latitude(y), x * 360.0 - 180.0);
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2, zoom);
    }

    /** Longitude as a fraction of the world width, 0 at -180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
