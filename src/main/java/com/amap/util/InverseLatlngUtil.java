/*
 * Turns a coordinate into a place name through the AMap reverse geocoding service. inverse stores
 * the callback and the point, registers this object as listener and sends an asynchronous query.
 * The reply arrives in onRegeocodeSearched, which passes back the first POI's title with the POI
 * list, or else the formatted address with a null list. callback and latLng are single fields
 * overwritten on every call. If a second inverse runs before the first reply, that reply is
 * reported with the second call's callback and point.
 */
package com.amap.util;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

/**
 * 经纬度转地址
 *
 */
public class InverseLatlngUtil implements GeocodeSearch.OnGeocodeSearchListener {

    private static InverseLatlngUtil inverseLatlngUtil;
    private GeocodeSearch geocoderSearch;

    private Context context;

    LatLng latLng;
    private Callback callback;

    /**
     * If GeocodeSearch construction throws, only the stack trace is printed and geocoderSearch
     * stays null.
     */
    public InverseLatlngUtil(Context context) {
        try {
            this.context = context;
            geocoderSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes latitude before longitude, then forwards with cid first.
     */
    public void inverse(double latitude, double longitude, Callback callback, String cid) {
        inverse(cid, new LatLonPoint(latitude, longitude), callback);
    }

    public void inverse(String cid, LatLonPoint latLonPoint, Callback callback) {
        // cid is used only in this log line, which prints longitude before latitude.
        ILog.p(cid + " inverse " + latLonPoint.getLongitude() + "," + latLonPoint.getLatitude());
        geocoderSearch.setOnGeocodeSearchListener(this);
        latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        this.callback = callback;
        // Searches a 200-metre radius around the point, in AMap's "autonavi" coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200.0F, "autonavi");
        // "all" requests extended results including nearby POIs, which the POI branch below
        // depends on.
        query.setExtensions("all");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any non-success code is dropped, and the callback is not invoked.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                if (callback != null) {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    // With POIs present, the nearest listed POI's title is used as the address.
                    if (address.getPois().size() > 0) {
                        callback.reverseAddress(address.getPois().get(0).getTitle(), address.getPois(), latLng, result);
                    } else {
                        // str1 and address1 feed only the log lines.
                        String str1 = address.getProvince() + address.getDistrict() + address.getTownship() + address.getTowncode() + address.getBuilding();
                        String address1 = address.getFormatAddress();
                        ILog.p("str1 " + str1);
                        ILog.p("str1 address " +  address1);

                        callback.reverseAddress(address.getFormatAddress(), null, latLng, result);
                    }
                }

            } else {
                // A successful reply without a formatted address shows a toast, and the callback
                // is not called.
                Toast.makeText(context, "对不起，没有搜索到相关数据！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Forward geocoding is never requested here, so this only logs.
        ILog.p("onGeocodeSearched " + result.toString());
    }

    public interface Callback {
        /**
         * poiItemList is null when the reply contained no POIs.
         */
        void reverseAddress(String address, List<PoiItem> poiItemList, LatLng latLng, RegeocodeResult regeocodeResult);
    }
}
