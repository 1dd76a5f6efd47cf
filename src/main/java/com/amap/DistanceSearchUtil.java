/*
 * Wraps DistanceSearch to measure route distance from several origins to one destination, either
 * blocking or asynchronously. The constructor registers this object as the search listener. The
 * async path first stores the caller's callback in a field. onDistanceSearched later reads that
 * field, so a second async call made before the first answers replaces the callback for both
 * results.
 */
package com.amap;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.util.List;

/*
 * 功能描述：距离计算等
 */
public class DistanceSearchUtil implements DistanceSearch.OnDistanceSearchListener {
    DistanceSearch distanceSearch = null;
    private Callback callback;

    /**
     * If DistanceSearch cannot be built, the exception is only printed and distanceSearch stays
     * null. Both calc methods then do no search; calcLength returns null.
     */
    public DistanceSearchUtil(Context context) {
        try {
            distanceSearch = new DistanceSearch(context);
            distanceSearch.setDistanceSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks on calculateRouteDistance and returns its result. It returns null if the search
     * object could not be built, or if the call throws an AMapException, which is printed and not
     * rethrown.
     */
    public DistanceResult calcLength(List<LatLonPoint> lpus, int type, LatLonPoint end) {
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(lpus);
        distanceQuery.setDestination(end);
        distanceQuery.setType(type);
        DistanceResult result = null;
        if (distanceSearch == null) {
            return result;
        }
        try {
            result = distanceSearch.calculateRouteDistance(distanceQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void calcLengthAsyn(List<LatLonPoint> lpus, int type, LatLonPoint end, Callback callback) {
        // The callback is stored even when distanceSearch is null, but in that case no search
        // starts and the callback is never invoked.
        this.callback = callback;
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(lpus);
        distanceQuery.setDestination(end);
        distanceQuery.setType(type);
        if (distanceSearch == null) {
            return;
        }
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
        // Only a success code reaches the callback. Failed searches are dropped silently, so the
        // caller hears nothing on error.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            callback.gainDistanceResult(distanceResult);
        }
    }

    public interface Callback {
        void gainDistanceResult(DistanceResult result);
    }

}
