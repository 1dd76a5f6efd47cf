/*
 * Computes route distances from origins to a destination with the AMap DistanceSearch service,
 * either by a blocking call or asynchronously. The constructor registers this object as the search
 * listener. onDistanceSearched therefore receives each asynchronous result and passes successful
 * ones to the Callback stored by the latest calcLengthAsyn call. The type argument is passed to
 * the query unchanged.
 */
package com.soldebex.app.user.map;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;

import java.util.List;

/**
 *     desc   : 距离查询工具类
 */
public class DistanceSearchUtil implements DistanceSearch.OnDistanceSearchListener {
    /**
     * Stays null if construction throws; the query methods then skip the search.
     */
    DistanceSearch distanceSearch;
    /**
     * Holds only the most recent caller's callback; a second async request made before the first
     * answers replaces it, so both results reach the newer callback.
     */
    private  Callback callback;
    public DistanceSearchUtil(Context context) {
        try {
            distanceSearch = new DistanceSearch(context);
            distanceSearch.setDistanceSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    /**
     * 同步获取路线上的距离，失败时返回 null
     */
    public DistanceResult calcLength( List<LatLonPoint> location, int type, LatLonPoint destation) {
        DistanceSearch.DistanceQuery q = new DistanceSearch.DistanceQuery();
        q.setOrigins(location);
        q.setDestination(destation);
        q.setType(type);
        DistanceResult distanceResult = null;
        if (distanceSearch == null) {
            return distanceResult;
        }
        try {
            // 调用同步算路接口
            distanceResult = distanceSearch.calculateRouteDistance(q);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Null means the search could not run or the synchronous call threw; callers must check for it.
        return distanceResult;
    }

    /**
     * 异步获取路线上的距离，结果通过 callback 返回
     */
    public void calcLengthAsyn( List<LatLonPoint> location, int type, LatLonPoint destation, Callback callback) {
        // The callback is stored before the null check, so it is kept even when no search starts,
        // and in that case it is never called.
        this.callback = callback;
        DistanceSearch.DistanceQuery q = new DistanceSearch.DistanceQuery();
        q.setOrigins(location);
        q.setDestination(destation);
        q.setType(type);
        if (distanceSearch == null) {
            return;
        }
        // 调用异步算路接口
        distanceSearch.calculateRouteDistanceAsyn(q);
    }

    /**
     * 距离计算返回结果回调
     */
    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int rCode) {
        // Results with any other code are dropped, and the callback hears nothing of the failure.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            callback.gainDistanceResult(distanceResult);
        }
    }

    /**
     * Receives only successful asynchronous results.
     */
    public interface Callback {
        void gainDistanceResult(DistanceResult distanceResult);
    }
}
