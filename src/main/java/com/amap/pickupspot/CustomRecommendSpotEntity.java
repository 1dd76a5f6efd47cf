/*
 * Pairs the recommended points with their area so a custom provider can return both from one
 * lookup. Each field stays null until its setter runs, and the list is stored as passed rather
 * than copied.
 */
package com.amap.pickupspot;

import java.util.List;

/**
 * 推荐点实体类
 */

public class CustomRecommendSpotEntity {
    private List<RecommendSpotInfo> recommendSpotInfos;
    private CustomRecommendSpotArea recommendSpotArea;


    public List<RecommendSpotInfo> getRecommendSpotInfos() {
        return recommendSpotInfos;
    }

    public void setRecommendSpotInfos(List<RecommendSpotInfo> recommendSpotInfos) {
        this.recommendSpotInfos = recommendSpotInfos;
    }

    public CustomRecommendSpotArea getRecommendSpotArea() {
        return recommendSpotArea;
    }

    public void setRecommendSpotArea(CustomRecommendSpotArea recommendSpotArea) {
        this.recommendSpotArea = recommendSpotArea;
    }
}
