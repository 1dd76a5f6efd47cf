package com.amap.lbs.nearbycar;

/**
 * Tells whether privacy consent checks passed when NearCar.getInstance runs.
 */
public interface AMapPrivacyStatusListener {
    /**
     * 隐私合规通过状态回调
     *
     * @param status true:通过; false:未通过
     */
    void privacyStatusCallback(boolean status);
}
