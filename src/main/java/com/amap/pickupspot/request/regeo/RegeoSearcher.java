/*
 * Wraps one GeocodeSearch to turn a map coordinate into an address. getInstance creates the single
 * RegeoSearcher on the first call with a non-null context, and its constructor stores the
 * GeocodeSearch in a static field. regeocode is static and reads that field, so it returns null
 * until getInstance has run successfully. Later getInstance calls ignore their context.
 */
package com.amap.pickupspot.request.regeo;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchUtils;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.pickupspot.utils.PickupUtils;

import java.lang.reflect.Method;

/**
 * 逆地理编码搜索类
 */
public class RegeoSearcher {
    private static RegeoSearcher instance;
    private static GeocodeSearch searcher;

    /**
     * 获取逆地理编码搜索实例
     *
     * @param context 上下文
     * @return 逆地理编码搜索实例
     */
    public static RegeoSearcher getInstance(Context context) {
        // A null context returns null, even when an instance already exists.
        if (context == null) {
            return null;
        }
        if (instance == null) {
            synchronized (RegeoSearcher.class) {
                if (instance == null) {
                    instance = new RegeoSearcher(context);
                }
            }
        }
        return instance;
    }

    private RegeoSearcher(Context context) {
        try {
            // If construction throws, the error is only printed: the instance exists but searcher
            // stays null, so every regeocode call returns null.
            searcher = new GeocodeSearch(context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * 逆地理编码查询
     *
     * @param location 位置
     * @param radius   半径
     * @return 逆地理编码查询结果
     */
    public static RegeoResult regeocode(LatLng location, int radius) {
        GeocodeSearch geocodeSearch = searcher;
        if (geocodeSearch == null) {
            return null;
        }
        if (location == null) {
            return null;
        }

        LatLonPoint point = new LatLonPoint(location.latitude, location.longitude);
        // radius is passed through unchanged as the search radius, and "autonavi" as the
        // coordinate type of point.
        RegeocodeQuery query = new RegeocodeQuery(point, radius, "autonavi");

        try {
            // 仅在支持的搜索SDK版本上通过反射设置扩展信息
            if (PickupUtils.compareVersion("7.6.0", SearchUtils.getVersion()) <= 0) {
                // Looked up at runtime by name; if it is absent or the call fails, the empty catch
                // lets the query run without extensions.
                Method setExtensionsMethod = query.getClass().getMethod("setExtensions", String.class);
                setExtensionsMethod.invoke(query, "all");
            }
        } catch (Throwable th) {
        }

        try {
            // Synchronous: the address comes back directly from this call. An AMapException yields
            // null rather than a RegeoResult.
            RegeocodeAddress address = geocodeSearch.getFromLocation(query);
            return new RegeoResult(location, address);
        } catch (AMapException e) {
            e.printStackTrace();
            return null;
        }
    }

}
