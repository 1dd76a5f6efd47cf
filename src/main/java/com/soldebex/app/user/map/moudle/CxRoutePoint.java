package com.soldebex.app.user.map.moudle;

/**
 * One point of a planned route (CxRouteInfo), in the map's coordinates.
 */
public class CxRoutePoint {
    /**
     * Stored as set, with no coordinate conversion in this class.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
