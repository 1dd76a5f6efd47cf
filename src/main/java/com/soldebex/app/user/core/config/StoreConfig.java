/*
 * Defines string keys for stored values: location data, the home-screen city, and one-time flags
 * for the guide overlay, the first map opening, privacy consent, a denied location permission and
 * the permission dialog. Each value is the same as its constant name, so no two entries share a
 * key.
 */
package com.soldebex.app.user.core.config;

public class StoreConfig {

    public static final String LOCATION_INFO              = "LOCATION_INFO";
    /**
     * 定位的区域编码
     */
    public static final String AD_CODE                    = "AD_CODE";
    /**
     * 定位的区域城市名称
     */
    public static final String CITY_NAME                  = "CITY_NAME";

    /**
     * A different key from CITY_NAME, so a value stored under one never overwrites the other.
     */
    public static final String CITY_NAME_HOME                  = "CITY_NAME_HOME";
    /**
     * 定位的城市编码
     */
    public static final String CITY_CODE                 = "CITY_CODE";
    /**
     * 定位纬度
     */
    public static final String LOCATION_LAT               = "LOCATION_LAT";
    /**
     * 定位经度
     */
    public static final String LOCATION_LON               = "LOCATION_LON";
    /**
     * 用来判断是否已经展示过引导蒙层
     */
    public static final String MODES_KEY                  = "MODES_KEY";
    /**
     * 用来判断是否第一次打开地图
     */
    public static final String ISOPENEDAPP                = "ISOPENEDAPP";
    /**
     * 是否已经确认同意隐私协议
     */
    public static final String PRIVACY_AGREED                = "PRIVACY_AGREED";
    /**
     * 拒绝定位权限
     */
    public static final String IS_DENY_LOCATION_PERMISSION                = "IS_DENY_LOCATION_PERMISSION";
    /**
     *已经弹过一次权限申请弹窗
     */
    public static final String YS_DIALOG_HINT                = "YS_DIALOG_HINT";
}
