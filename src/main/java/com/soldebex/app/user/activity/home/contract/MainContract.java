/*
 * Declares the home screen's presenter requests and the view callbacks that receive their results.
 * These cover car modes, advertisements, promotions and weather for a start point, the passenger's
 * saved addresses, a scanned driver QR code and a trip-share link. Every view callback declared
 * here reports success; none reports failure.
 */
package com.soldebex.app.user.activity.home.contract;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.activity.home.bean.UserHomeAndCompAddressBean;
import com.soldebex.app.user.activity.intercity.bean.WeatherBean;
import com.soldebex.app.user.bean.Advertisement;
import com.soldebex.app.user.bean.DriverQrCodeBean;
import com.soldebex.app.user.bean.ModeBean;
import com.soldebex.app.user.bean.PromotionsBean;
import com.soldebex.app.user.bean.ShareData;

import java.util.List;

public interface MainContract {
    interface View {
        void onRequestModelSuccess(List<ModeBean> mode);
        void onRequestAdvertisementSuccess(List<Advertisement> advertisements);
        void onRequestPromotionsSuccess(List<PromotionsBean> promotions);
        void onRequestWeatherSuccess(WeatherBean weatherBean);
        void onRequestPassengerInfoSuccess(UserHomeAndCompAddressBean bean);
        void onRequestScanDriverQrSuccess(DriverQrCodeBean bean);
        /**
         * Passes back the url and title the share request was made with, unchanged.
         */
        void onRequestShareTripUrlSuccess(ShareData shareData,String url,String title);
    }

    interface Presenter {
        void requestModel(LatLng startLatlng);
        void requestAdvertisementPicture();
        void requestPromotions(LatLng startLatLng);
        void requestWeatherInfo(LatLng startLatLng);
        void requestPassengerInfo();
        void requestScanDriverQr(String code);
        /**
         * The url and title given here come back through onRequestShareTripUrlSuccess next to the
         * returned ShareData.
         */
        void requestShareTripUrl(String orderId,String url,String title);
        /**
         * The same for a pooled (intercity) trip.
         */
        void requestShareTripUrlForPooling(String orderId,String url,String title);
        /**
         * No view callback is declared for the result of this request.
         */
        void requestOpenApp();
    }
}
