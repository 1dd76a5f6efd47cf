package com.amap.pickupspot;

/**
 * 隐私合规接口监听
 */
public interface AMapPrivacyStatusListener {
    /**
     * 隐私合规的回调
     */
    void privacyStatusCallback(boolean isAccept);
}
