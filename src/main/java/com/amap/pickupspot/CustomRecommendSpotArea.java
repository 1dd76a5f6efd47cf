/*
 * Adds a coordinate list to the area fields inherited from AreaInfo; the list is null until set.
 */
package com.amap.pickupspot;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class CustomRecommendSpotArea extends AreaInfo{
    private List<LatLng> coords;

    public List<LatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<LatLng> coords) {
        this.coords = coords;
    }
}
