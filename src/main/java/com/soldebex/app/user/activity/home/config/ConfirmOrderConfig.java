/*
 * String keys, each equal to its own name, for passing the order-confirmation screen its trip
 * data: start and end addresses, coordinates and POI ids, plus the start city and its city code.
 */
package com.soldebex.app.user.activity.home.config;

public class ConfirmOrderConfig {
    public static final String CONFIRM_BUNDLE_ORDER_TAG = "CONFIRM_BUNDLE_ORDER_TAG";
    public static final String CONFIRM_BUNDLE_TAG = "CONFIRM_BUNDLE_TAG";
    //标记发起当前页面的start地址
    public static final String CONFIRM_BUNDLE_START_ADDRESS = "CONFIRM_BUNDLE_START_ADDRESS";
    //标记发起当前页面站的end地址
    public static final String CONFIRM_BUNDLE_END_ADDRESS = "CONFIRM_BUNDLE_END_ADDRESS";
    //标记发起当前页面站的startLat地址
    public static final String CONFIRM_BUNDLE_START_LAT = "CONFIRM_BUNDLE_START_LAT";
    //标记发起当前页面站的startLon地址
    public static final String CONFIRM_BUNDLE_START_LON = "CONFIRM_BUNDLE_START_LON";
    //标记发起当前页面站的endLat地址
    public static final String CONFIRM_BUNDLE_END_LAT = "CONFIRM_BUNDLE_END_LAT";
    //标记发起当前页面站的endLon地址
    public static final String CONFIRM_BUNDLE_END_LON = "CONFIRM_BUNDLE_END_LON";
    //标记发起当前页面站的startCity地址
    public static final String CONFIRM_BUNDLE_START_CITY = "CONFIRM_BUNDLE_START_CITY";
    /**
     * Only the start side has city and city-code keys; none is defined for the end point.
     */
    public static final String CONFIRM_BUNDLE_START_CITY_CODE = "CONFIRM_BUNDLE_START_CITY_CODE";
    public static final String CONFIRM_BUNDLE_START_POIID = "CONFIRM_BUNDLE_START_POIID";
    public static final String CONFIRM_BUNDLE_END_POIID = "CONFIRM_BUNDLE_END_POIID";
}
