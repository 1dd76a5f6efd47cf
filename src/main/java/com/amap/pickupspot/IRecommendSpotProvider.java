/*
 * Supplies the recommended points for a given coordinate.
 */
package com.amap.pickupspot;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface IRecommendSpotProvider {

    List<RecommendSpotInfo> getRecommendSpotInfos(LatLng latLng);
}
