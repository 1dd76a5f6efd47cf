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

/**
 * Contract for the home screen: each request method on the presenter has a matching success
 * callback on the view.
 */
public interface MainContract {
    interface View {
        void onRequestModelSuccess(List<ModeBean> mode);
        void onRequestAdvertisementSuccess(List<Advertisement> advertisements);
        void onRequestPromotionsSuccess(List<PromotionsBean> promotions);
        void onRequestWeatherSuccess(WeatherBean weatherBean);
        void onRequestPassengerInfoSuccess(UserHomeAndCompAddressBean bean);
        void onRequestScanDriverQrSuccess(DriverQrCodeBean bean);
        /**
         * Echoes the order number and type back so the view can tell which share request answered.
         */
        void onRequestShareTripUrlSuccess(ShareData shareData,String orderNum,String type);
    }

    interface Presenter {
        void requestModel(LatLng startLatlng);
        void requestAdvertisementPicture();
        void requestPromotions(LatLng startLatLng);
        void requestWeatherInfo(LatLng startLatLng);
        void requestPassengerInfo();
        void requestScanDriverQr(String code);
        /**
         * The platform parameter name is spelled as it stands; callers pass it positionally.
         */
        void requestShareTripUrl(String orderNum,String type,String targetPaltForm);
        /**
         * Pooled trips are shared by group id instead of a type.
         */
        void requestShareTripUrlForPooling(String orderNum,String groupId,String targetPaltForm);
        void requestOpenApp();
    }
}
