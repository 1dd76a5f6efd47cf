/*
 * Map helpers: the camera methods widen a bounds so a chosen point sits at its center, then move
 * or animate the map to it with a padding of 10. The class also formats a coordinate as text and
 * converts dp to pixels.
 */
package com.amap.pickupspot;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.text.DecimalFormat;

public class AMapAssist {
    public static void moveCamera(AMap aMap, LatLngBounds bounds, LatLng newCenterLatLng) {
        LatLngBounds newBounds = getNewBoundsByCenterPoint(bounds, newCenterLatLng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(newBounds, 10));
    }

    public static void animateCamera(AMap aMap, LatLngBounds bounds, LatLng newCenterLatLng) {
        LatLngBounds newBounds = getNewBoundsByCenterPoint(bounds, newCenterLatLng);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(newBounds, 10));
    }


    /**
     * In each axis, mirrors the corner that lies farther from the new center across that center.
     * For example, take bounds SW (30.0,120.0), NE (30.4,120.4) and center (30.1,120.1): north is
     * farther, giving latitude 29.8, and east is farther, giving longitude 119.8. Including
     * (29.8,119.8) yields SW (29.8,119.8), NE (30.4,120.4), which is centered on (30.1,120.1).
     */
    public static LatLngBounds getNewBoundsByCenterPoint(LatLngBounds bounds, LatLng newCenterLatLng) {
        LatLngBounds newBounds = bounds;

        // 地图范围的东北角和西南角
        LatLng northeast = bounds.northeast;
        LatLng southwest = bounds.southwest;

        // 两个点和中心点之间的经纬度差值
        double offsetNorth = northeast.latitude - newCenterLatLng.latitude;
        double offsetSouth = southwest.latitude - newCenterLatLng.latitude;
        double offsetEast = northeast.longitude - newCenterLatLng.longitude;
        double offsetWest = southwest.longitude - newCenterLatLng.longitude;

        // 新的东北角和西南角的经纬度，0 表示未设置
        double newNorthLatitude = 0, newSouthLatitude = 0, newEastLongitude = 0, newWestLongitude = 0;

        if (Math.abs(offsetNorth) > Math.abs(offsetSouth)) {
            newNorthLatitude = newCenterLatLng.latitude * 2 - northeast.latitude;
            newSouthLatitude = 0;
            newEastLongitude = newCenterLatLng.longitude;
            newWestLongitude = 0;
        } else {
            newSouthLatitude = newCenterLatLng.latitude * 2 - southwest.latitude;
            newNorthLatitude = 0;
            newEastLongitude = 0;
            newWestLongitude = newCenterLatLng.longitude;
        }

        // When the two axes pick different corners, each missing coordinate falls back to the
        // center's, so the two included points together extend both edges.
        if (Math.abs(offsetEast) > Math.abs(offsetWest)) {
            newEastLongitude = newCenterLatLng.longitude * 2 - northeast.longitude;
            if (newNorthLatitude == 0) {
                newNorthLatitude = newCenterLatLng.latitude;
            }
        } else {
            newWestLongitude = newCenterLatLng.longitude * 2 - southwest.longitude;
            if (newSouthLatitude == 0) {
                newSouthLatitude = newCenterLatLng.latitude;
            }
        }

        if (newNorthLatitude != 0 && newEastLongitude != 0) {
            newBounds = newBounds.including(new LatLng(newNorthLatitude, newEastLongitude));
        }

        if (newSouthLatitude != 0 && newWestLongitude != 0) {
            newBounds = newBounds.including(new LatLng(newSouthLatitude, newWestLongitude));
        }
        return newBounds;
    }

    public static String getLocationString(LatLng latlng) {
        DecimalFormat df = new DecimalFormat("#.000000");
        // Longitude comes first, always with six decimals; a value under 1 in magnitude has no
        // leading zero, so 0.5 gives ".500000".
        return df.format(latlng.longitude) + "," + df.format(latlng.latitude);
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
