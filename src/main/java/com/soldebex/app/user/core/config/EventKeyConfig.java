/*
 * Defines string keys for the home screen's selected city, city code, latitude and longitude; each
 * key's value is the same as its constant name.
 */
package com.soldebex.app.user.core.config;

public class EventKeyConfig {

    public static final String KEY_HOME_CITY              = "KEY_HOME_CITY";//主页当前选择城市
    public static final String KEY_HOME_CITY_CODE         = "KEY_HOME_CITY_CODE";//主页当前选择城市code
    public static final String KEY_HOME_LAT               = "KEY_HOME_LAT";//主页当前选择城市经纬度
    public static final String KEY_HOME_LON               = "KEY_HOME_LON";//主页当前选择城市经纬度

}
