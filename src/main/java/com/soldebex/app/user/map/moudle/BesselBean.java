package com.soldebex.app.user.map.moudle;

/**
 * One station of a line drawn as a Bezier curve (BesselUtil): its position and the name shown on
 * its marker.
 */
public class BesselBean {
    /**
     * Position of the station as set. No range check is made, so the caller keeps lat and lon in
     * the map's order.
     */
    private double lat;
    private double lon;
    /**
     * Text for this station's marker. It may be null if never set.
     */
    private String showName;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
