package com.soldebex.app.user.map.moudle;

/**
 * One coordinate pair handed between coordinate conversions (CoordUtil.gd2BdLng): latitude and
 * longitude in degrees.
 */
public class Gps {
    private double wgLat;
    private double wgLon;

    /**
     * Arguments go latitude first, then longitude.
     */
    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    @Override
    public String toString() {
        // Latitude, a comma, then longitude, e.g. "30.5,114.3".
        return wgLat + "," + wgLon;
    }
}
