/*
 * Passes coordinates between the two named systems without converting them, logging each input in
 * longitude, latitude order before wrapping it in a new object.
 */
package com.soldebex.app.user.map.util;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.map.moudle.Gps;

public class CoordUtil {
    /**
     * 返回原坐标，不做坐标系转换
     */
    public static LatLng bd2GdLng(double lat, double lng, Context context) {
        ILog.p( "bd2GdLng pos " + lng + "," + lat);
        return new LatLng(lat, lng);
    }

    /**
     * 返回原坐标，不做坐标系转换
     */
    public static Gps gd2BdLng(double lat, double lng) {
        ILog.p( "gd2BdLng gaode pos " + lng + "," + lat);
        return new Gps(lat, lng);
    }
}
