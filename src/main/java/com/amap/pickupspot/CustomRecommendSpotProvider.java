/*
 * Subclasses supply points and area together through getRecommendSpotEntity, because the inherited
 * per-point lookup here always returns null.
 */
package com.amap.pickupspot;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 用于配置自定义推荐点信息，点位和区域信息通过getRecommendSpotEntity一次性提供。
 */
public abstract class CustomRecommendSpotProvider implements IRecommendSpotProvider {


    public CustomRecommendSpotProvider() {

    }

    public abstract CustomRecommendSpotEntity getRecommendSpotEntity(LatLng latLng);

    @Override
    public List<RecommendSpotInfo> getRecommendSpotInfos(LatLng latLng) {
        return null;
    }

}
