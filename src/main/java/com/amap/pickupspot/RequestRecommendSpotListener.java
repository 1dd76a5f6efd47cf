package com.amap.pickupspot;

/**
 * 推荐点数据请求监听器
 */
public interface RequestRecommendSpotListener {
    /**
     * 错误回调
     */
    void onError(int code, String e);
}
