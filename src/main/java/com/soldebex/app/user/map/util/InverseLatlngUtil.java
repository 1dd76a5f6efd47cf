/*
 * Turns a latitude and longitude into an address through the AMap GeocodeSearch service and
 * reports it to a caller's Callback later. inverse registers this object as the listener, keeps
 * the point and callback in fields and in a map keyed by the query, then starts the asynchronous
 * request; onRegeocodeSearched later matches the result back to its entry. Forward geocoding
 * results are only logged.
 */
package com.soldebex.app.user.map.util;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 经纬度逆地理编码成地址
 */
public class InverseLatlngUtil implements GeocodeSearch.OnGeocodeSearchListener {
    private GeocodeSearch geocoderSearch;
    private Callback callback;
    /**
     * Keyed by reference, not equals, so a result finds its callback only through the very query
     * object stored here; an entry leaves on any reply that carries its query, success or not.
     */
    private final Map<RegeocodeQuery, Callback> pendingCallbacks = new IdentityHashMap<>();
    LatLng latLng;
    private Context context;

    /**
     * If construction throws, geocoderSearch stays null and every later inverse call does nothing,
     * so no callback ever fires.
     */
    public InverseLatlngUtil(Context context) {
        try {
            this.context = context;
            geocoderSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    public void inverse(double lat, double lon, Callback callback, String from) {
        inverse(from, new LatLonPoint(lat, lon), callback);
    }

    /**
     * Each request's callback is kept with its query, so every result is reported with the point
     * and callback of the request it answers.
     */
    public void inverse(String name, LatLonPoint latLonPoint, Callback callback) {
        if (geocoderSearch != null) {
            ILog.p(name + " inverse " + latLonPoint.getLongitude() + "," + latLonPoint.getLatitude());
            geocoderSearch.setOnGeocodeSearchListener(this);// 设置解析监听
            latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            this.callback = callback;
            // Radius argument 200 around the point with AMap coordinates; extensions are set to
            // all before the request goes out.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            pendingCallbacks.put(regeocodeQuery, callback);
            regeocodeQuery.setExtensions("all");
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);// 设置异步逆解析请求
        }
    }

    public interface Callback {
        void reverseAddress(String reverseAddress, List<PoiItem> poiItemList, LatLng latLng, RegeocodeResult regeocodeResult);
    }

    /**
     * 逆解析
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Starts from the latest request's callback and point, then takes both from the pending
        // map and the query's own point when the result carries its query; remove gives null for
        // an unknown query, and then nothing is reported.
        Callback callback = this.callback;
        LatLng latLng = this.latLng;
        RegeocodeQuery query = result != null ? result.getRegeocodeQuery() : null;
        if (query != null) {
            callback = pendingCallbacks.remove(query);
            LatLonPoint point = query.getPoint();
            latLng = point != null ? new LatLng(point.getLatitude(), point.getLongitude()) : null;
        }
        // Only a success code with a non-null formatted address reaches the callback; every other
        // outcome is dropped silently.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                if (callback != null) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    // With nearby POIs, the first POI's title is reported as the address along
                    // with the full list, so POIs [A, B] report A's title and [A, B]; with none,
                    // the formatted address is reported with a null list.
                    if (regeocodeAddress.getPois().size() > 0)
                        callback.reverseAddress(regeocodeAddress.getPois().get(0).getTitle(), regeocodeAddress.getPois(), latLng, result);
                    else {
                        String str1 = (regeocodeAddress.getProvince() + regeocodeAddress.getDistrict() + regeocodeAddress.getTownship() + regeocodeAddress.getTowncode()
                                + regeocodeAddress.getBuilding()) ;
                        String address = result.getRegeocodeAddress().getFormatAddress();
                        ILog.p("str1 " + str1);
                        ILog.p("str1 address " + address);
                        callback.reverseAddress(address, null, latLng, result);
                    }
                }
            }
        }
    }

    /**
     * 地址解析
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        ILog.p("onGeocodeSearched " + result.toString());
    }
}
