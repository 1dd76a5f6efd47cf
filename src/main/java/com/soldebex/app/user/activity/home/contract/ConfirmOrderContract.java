package com.soldebex.app.user.activity.home.contract;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.map.moudle.CxRouteInfo;

import java.util.List;

/**
 * Contract pairing the confirm-order screen with the presenter that fetches car types for a route.
 */
public interface ConfirmOrderContract {
    interface View {
        /**
         * Called only when the server returns at least one car group; the tag is the caller's
         * own tag, passed back unchanged.
         */
        void onRequestCarTypeSuccess(List<CarType> carTypes, CxRouteInfo cxRouteInfo, String tag);
        void onRequestCarTypeOnFailed(String errorMessage);
    }

    interface Presenter  {
        void requestCarType(LatLng startLatLng, LatLng endLatLng, String city, long time, String orderType2, String tag, String startPoiId, String endPoiId);
    }
}
