package com.soldebex.app.user.map.moudle;

import java.util.List;

/**
 * A planned driving route as the server sends it with the car types (routeInfo) and with an order
 * (expTrack): a negative routeId means no route was found; distance in metres, duration in
 * seconds, and the points of the line.
 */
public class CxRouteInfo {
    /**
     * Holds -1 until a routeId is set, so an instance without one reads as no route found.
     */
    private long routeId = -1;
    private int distance;
    private int duration;
    /**
     * No list is created here, so points stays null until set.
     */
    private List<CxRoutePoint> points;

    public long getRouteId() {
        return routeId;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<CxRoutePoint> getPoints() {
        return points;
    }
}
