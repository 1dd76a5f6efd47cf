package com.amap.pickupspot;

/**
 *  通用配置
 */

public class PickupCustomConfig {
    /**
     * 隐私合规，默认使用隐私合规的配置对接
     * 配置false则不会判断是否调用过隐私合规设置接口
     */
    public static boolean needCheckPrivacyStatus = true;
}
