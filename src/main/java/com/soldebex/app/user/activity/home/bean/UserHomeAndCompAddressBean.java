/*
 * Holds a home address and a company address side by side, each as position text, a city, an AMap
 * LatLng and a POI id. It has plain getters and setters with no checks, so every field stays null
 * until it is set.
 */
package com.soldebex.app.user.activity.home.bean;

import com.amap.api.maps.model.LatLng;

public class UserHomeAndCompAddressBean {

    /**
     * The p in homeposition is lowercase, unlike compPosition, so its accessors are
     * getHomeposition and setHomeposition.
     */
    private String homeposition;
    private String homeCity;
    /**
     * Stored as passed in. Nothing ties it to homeposition or homeCity, so callers must keep the
     * three consistent.
     */
    private LatLng homeLatlng;
    private String compPosition;
    private String compCity;
    private LatLng compLatlng;

    /**
     * POI ids are set apart from the coordinates and may be null even when a LatLng is set.
     */
    private String homePoiId;
    private String compPoiId;



    public String getHomePoiId() {
        return homePoiId;
    }

    public void setHomePoiId(String homePoiId) {
        this.homePoiId = homePoiId;
    }

    public String getCompPoiId() {
        return compPoiId;
    }

    public void setCompPoiId(String compPoiId) {
        this.compPoiId = compPoiId;
    }

    public String getHomeposition() {
        return homeposition;
    }

    public void setHomeposition(String homeposition) {
        this.homeposition = homeposition;
    }

    public String getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public LatLng getHomeLatlng() {
        return homeLatlng;
    }

    public void setHomeLatlng(LatLng homeLatlng) {
        this.homeLatlng = homeLatlng;
    }

    public String getCompPosition() {
        return compPosition;
    }

    public void setCompPosition(String compPosition) {
        this.compPosition = compPosition;
    }

    public String getCompCity() {
        return compCity;
    }

    public void setCompCity(String compCity) {
        this.compCity = compCity;
    }

    public LatLng getCompLatlng() {
        return compLatlng;
    }

    public void setCompLatlng(LatLng compLatlng) {
        this.compLatlng = compLatlng;
    }
}
