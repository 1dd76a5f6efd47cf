/*
 * Gathers helper calls shared by the home screens. Static checks look for given values in the
 * application's modesArray, and instance methods each build a request bean, post it through
 * EasyHttp and pass results to the callback interfaces declared at the end. The class keeps no
 * state of its own; cached values live in the LocationApplication and UserInfoUtil singletons.
 * Most requests follow the LifecycleOwner passed in, while setUserOtherInfo and getVirtualNumber
 * use ApplicationLifecycle. Several methods treat error code 0 as success and toast the server
 * message otherwise, and showShare and showAlarm return flags computed from order state and city
 * type.
 */
package com.soldebex.app.user.activity.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.pickupspot.RecommendSpotInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.appointment.bean.RequestCouponInfoForPayBean;
import com.soldebex.app.user.activity.home.bean.RequestInsertPoliceBean;
import com.soldebex.app.user.activity.home.bean.RequestIntercityInsertpoliceBean;
import com.soldebex.app.user.activity.home.bean.RequestRecommendSpotBean;
import com.soldebex.app.user.activity.home.bean.RequestServerPhoneBean;
import com.soldebex.app.user.activity.home.bean.RequestShareAppUrlBean;
import com.soldebex.app.user.activity.home.bean.RequestUserOtherInfoBean;
import com.soldebex.app.user.activity.home.bean.RequestVirtualNumberBean;
import com.soldebex.app.user.activity.intercity.bean.ServerPhone;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.soldebex.app.user.util.WxShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.soldebex.app.user.view.AlertDialogShare;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;

import java.util.List;

/**
 * No fields, so instances can be created freely; the static checks read LocationApplication's
 * modesArray afresh on every call.
 */
public class CommonPresenter {

    public CommonPresenter(){

    }

    /**
     * True when modesArray contains the value 1. A null or empty array gives false, and the loop
     * stops at the first match, so duplicates change nothing.
     */
    public static boolean hasPlan(){
        boolean has =false;
        if(LocationApplication.getInstance().modesArray != null){
            for (int i = 0; i < LocationApplication.getInstance().modesArray.size(); i++) {
                if(LocationApplication.getInstance().modesArray.get(i) == 1){
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Same scan as hasPlan but looks for 2. For example, modesArray [0, 2] gives true here and
     * false in hasPlan.
     */
    public static boolean hasStation(){
        boolean has =false;
        if(LocationApplication.getInstance().modesArray != null){
            for (int i = 0; i < LocationApplication.getInstance().modesArray.size(); i++) {
                if(LocationApplication.getInstance().modesArray.get(i) == 2){
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * Same scan looking for 0; a null array still yields false.
     */
    public static boolean hasAbout(){
        boolean has =false;
        if(LocationApplication.getInstance().modesArray != null){
            for (int i = 0; i < LocationApplication.getInstance().modesArray.size(); i++) {
                if(LocationApplication.getInstance().modesArray.get(i) == 0){
                    has = true;
                    break;
                }
            }
        }
        return has;
    }
    /**
     * Same scan looking for 3.
     */
    public static boolean hasInter(){
        boolean has =false;
        if(LocationApplication.getInstance().modesArray != null){
            for (int i = 0; i < LocationApplication.getInstance().modesArray.size(); i++) {
                if(LocationApplication.getInstance().modesArray.get(i) == 3){
                    has = true;
                    break;
                }
            }
        }
        return has;
    }
    public static boolean hasBusiness(){
        return false;
    }


    /**
     * 获取客服号码
     * @param latitude
     * @param longitude
     */
    public void getServerPhone(LifecycleOwner owner, double latitude, double longitude) {
        // The request is made only while no service number is stored. A success with error code 0
        // stores the returned number, after which later calls return at once without any network
        // traffic.
        if(!UserInfoUtil.getInstance().hasServiceNumber()){
            EasyHttp.post(owner)
                    .api(new RequestServerPhoneBean(String.valueOf(latitude),String.valueOf(longitude)))
                    .request(new OnHttpListener<ServerPhone>() {
                        @Override
                        public void onSucceed(ServerPhone result) {
                            if(result.getErrorCode()==0) {
                                UserInfoUtil.getInstance().setServiceNumber(result.getData().getServerPhone());
                            }
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        }
    }

    /**
     * Posts the recommended pick-up spot's coordinates, title and city. The city comes from
     * locCity when it is non-empty. Otherwise the spot's location is reverse-geocoded first, and
     * the request is sent only from inside that callback, using the geocoded city.
     */
    public void setRecommendSpot(LifecycleOwner owner,RecommendSpotInfo recommendSpotInfo, InverseLatlngUtil mInverse, String locCity){
        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the geocoding
        // path.
        if(TextUtils.isEmpty(locCity)){
            mInverse.inverse(recommendSpotInfo.location.latitude, recommendSpotInfo.location.longitude,new InverseLatlngUtil.Callback() {
                @Override
                public void reverseAddress(String address, List<PoiItem> poiItemList, LatLng latLng, RegeocodeResult regeocodeResult) {
                    // The city is read from the regeocode result, not from the address string
                    // passed alongside it.
                    String city = regeocodeResult.getRegeocodeAddress().getCity();
                    EasyHttp.post(owner)
                            .api(new RequestRecommendSpotBean(String.valueOf(recommendSpotInfo.getLocation().latitude),
                                    String.valueOf(recommendSpotInfo.getLocation().longitude), city,recommendSpotInfo.getTitle()))
                            .request(new OnHttpListener<ResponseBaseData>() {
                                @Override
                                public void onSucceed(ResponseBaseData result) {

                                }

                                @Override
                                public void onFail(Exception e) {

                                }
                            });
                }
            },"setRecommendSpot");
        }else{
            EasyHttp.post(owner)
                    .api(new RequestRecommendSpotBean(String.valueOf(recommendSpotInfo.getLocation().latitude),
                            String.valueOf(recommendSpotInfo.getLocation().longitude), locCity,recommendSpotInfo.getTitle()))
                    .request(new OnHttpListener<ResponseBaseData>() {
                        @Override
                        public void onSucceed(ResponseBaseData result) {

                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
        }
    }

    /**
     * 上报设备id
     */
    public void setUserOtherInfo(SetUserOtherInfoCallback callback){
        // Sends the stored device id. The request is bound to ApplicationLifecycle and tagged, so
        // it does not depend on any activity staying open.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RequestUserOtherInfoBean")
                .api(new RequestUserOtherInfoBean(UserInfoUtil.getInstance().getDeviceId()))
                .request(new OnHttpListener<ResponseBaseData>() {
                    @Override
                    public void onSucceed(ResponseBaseData result) {
                        // over() runs on success and on failure alike, so a caller waiting on it
                        // always continues. The callback must therefore be non-null.
                        callback.over();
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.over();
                    }
                });
    }

    /**
     * 获取一下优惠券信息
     */
    public void getCouponInfoForPay(LifecycleOwner owner, String orderId, String couponId, double payMoney, GetCouponCallBack getCouponCallBack){
        // payMoney is sent through String.valueOf, so 12.5 becomes "12.5" and 12.0 becomes "12.0".
        EasyHttp.post(owner)
                .api(new RequestCouponInfoForPayBean(orderId,couponId,String.valueOf(payMoney)))
                .request(new OnHttpListener<ResponseBaseData<RequestCouponInfoForPayBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCouponInfoForPayBean.DataBean> result) {
                        if(result.getErrorCode() == 0){
                            // finalMoney and couponReduce are display strings built with
                            // AppUtils.formatMoney. couponReduce is a minus sign, the formatted
                            // discount and 元, and the raw discount is also passed unformatted.
                            String finalMoney = AppUtils.formatMoney(result.getData().getPayAmount());
                            String couponReduce = "-"+AppUtils.formatMoney(result.getData().getDiscount())+"元";
                            double discount = result.getData().getDiscount();
                            getCouponCallBack.gainCouponInfo(finalMoney,couponReduce,discount);
                        }else{
                            // Any non-zero error code shows the server message, and the callback
                            // is not reached.
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * 获取分享链接
     */
    public void getShareUrl(LifecycleOwner owner, Callback callback){
        // Requests share data with the fixed argument "1". The callback may be null; then results
        // only surface as toasts on error.
        EasyHttp.post(owner)
                .api(new RequestShareAppUrlBean("1"))
                .request(new OnHttpListener<ResponseBaseData<ShareData>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<ShareData> result) {
                        // A non-zero error code toasts the message but calls neither callback
                        // method, so a caller waiting for one of them gets no answer in that case.
                        if(result.getErrorCode() == 0){
                            if(null != callback){
                                callback.gainShareData(result.getData());
                            }
                        }else{
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport failure toasts the exception message and then reports
                        // gainShareDataError.
                        ToastHelper.showToast(e.getMessage());
                        if(null != callback){
                            callback.gainShareDataError();
                        }
                    }
                });
    }

    /**
     * 展示分享对话框
     */
    public void showShareDialog(Activity activity, ShareData data){
        // A null ShareData shows nothing.
        if(null != data){
            AlertDialogShare share = new AlertDialogShare(activity);
            // Both share buttons load the picture URL as a bitmap through Glide, bound to the
            // activity, and then share the web page. PengYou targets the timeline scene and WeiXin
            // the chat session scene.
            share.setListener(new AlertDialogShare.OnShareListener() {
                @Override
                public void PengYou() {
                    Glide.with(activity)
                            .asBitmap()
                            .load(data.getPicUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    WxShareUtils.shareWeb(data.getRestUrl(),data.getTitle(),data.getDescription(),resource,SendMessageToWX.Req.WXSceneTimeline);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ILog.p("showShareDialog  onLoadFailed WeiXin");
                                    // If the picture cannot be loaded, the page is still shared,
                                    // with a null thumbnail.
                                    WxShareUtils.shareWeb(data.getRestUrl(),data.getTitle(),data.getDescription(),null,SendMessageToWX.Req.WXSceneTimeline);
                                }
                            });
                }

                @Override
                public void WeiXin() {
                    Glide.with(activity)
                            .asBitmap()
                            .load(data.getPicUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    WxShareUtils.shareWeb(data.getRestUrl(),data.getTitle(),data.getDescription(),resource,SendMessageToWX.Req.WXSceneSession);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ILog.p("showShareDialog  onLoadFailed WeiXin");
                                    // Same fallback for the session scene: the share goes ahead
                                    // without a thumbnail.
                                    WxShareUtils.shareWeb(data.getRestUrl(),data.getTitle(),data.getDescription(),null,SendMessageToWX.Req.WXSceneSession);
                                }
                            });
                }

                @Override
                public void Sina() {
                }
            });
            share.builder().show();
        }
    }

    /**
     * 获取虚拟号码
     * @param orderId
     * @param orderSourceNo
     * @param userType
     */
    public void getVirtualNumber(int orderId, String orderSourceNo, int userType,VirtualNumberCallBack callback) {
        // Tied to ApplicationLifecycle instead of a caller-supplied owner, so the callback can
        // fire after the calling screen is gone. orderId and userType are sent as decimal strings.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RequestVirtualNumberBean")
                .api(new RequestVirtualNumberBean(String.valueOf(orderId),orderSourceNo,String.valueOf(userType)))
                .request(new OnHttpListener<ResponseBaseData<RequestVirtualNumberBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestVirtualNumberBean.DataBean> result) {
                        if(result.getErrorCode() == 0){

                            // Only error code 0 delivers the number. Other codes toast the server
                            // message, and the callback is not invoked.
                            callback.gainNumber(result.getData().getNumber());
                        }else{
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * 上报报警记录
     * @param orderId
     */
    public void insertPolice(LifecycleOwner owner,String orderId){
        // Takes the app's current LatLng and converts it with CoordUtil.gd2BdLng. The Gps object's
        // WgLon and WgLat are then passed, longitude before latitude.
        LatLng latLng = LocationApplication.getInstance().getGdLatLng();
        Gps gps = CoordUtil.gd2BdLng(latLng.latitude,latLng.longitude);
        EasyHttp.post(owner)
                .api(new RequestInsertPoliceBean(orderId,String.valueOf(gps.getWgLon()),String.valueOf(gps.getWgLat())))
                .request(new OnHttpListener<ResponseBaseData<RequestInsertPoliceBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestInsertPoliceBean.DataBean> result) {
                        // Reports the server message with a prefix whatever the error code, so
                        // rejected inserts are recorded too.
                        Report.getInstance().report("乘客报警："+result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * 跨城上报报警记录
     * @param orderId
     */
    public void insertPoliceInter(LifecycleOwner owner,String orderId){
        // Same location conversion as insertPolice, sent with the intercity police bean.
        LatLng latLng = LocationApplication.getInstance().getGdLatLng();
        Gps gps = CoordUtil.gd2BdLng(latLng.latitude,latLng.longitude);
        EasyHttp.post(owner)
                .api(new RequestIntercityInsertpoliceBean(orderId,String.valueOf(gps.getWgLon()),String.valueOf(gps.getWgLat())))
                .request(new OnHttpListener<ResponseBaseData<RequestIntercityInsertpoliceBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestIntercityInsertpoliceBean.DataBean> result) {
                        // Error code 0 needs no action. Other codes toast the server message, and
                        // transport failures show the generic network warning.
                        if(result.getErrorCode() == 0){

                        }else{
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showNetWarn();
                    }
                });
    }

    /**
     * 控制警报隐藏
     * @param currentOrderStateInt
     */
    public boolean showAlarm(int currentOrderStateInt,int cityType){
        // Only the order state decides the result. State 15 returns true for every cityType,
        // including 21, and cityType is only logged.
        ILog.p("showAlarm orderStatus "+currentOrderStateInt + " orderType "+cityType);
        if(cityType == 21){//跨城
            return currentOrderStateInt == 15;
        }
        return currentOrderStateInt == 15;
    }

    /**
     * True only when cityType is exactly 2.
     */
    public boolean isInter(int cityType){
        if(cityType == 2){
            return true;
        }
        return false;
    }

    /**
     * 控制分享按钮的显示
     * @param currentOrderStateInt
     * @param cityType
     * @return
     */
    public boolean showShare(int currentOrderStateInt,int cityType){
        // cityType 21 allows states 5, 10, 15 and 20, cityType 1 allows 5, 10 and 15, and any
        // other cityType gives false. For example, state 20 returns true with 21 but false with 1.
        if(cityType == 21){//跨城
            if(currentOrderStateInt == 5 || currentOrderStateInt == 10
                    || currentOrderStateInt == 15 || currentOrderStateInt == 20){
                return true;
            }
            return false;
        }else if(cityType == 1){//同城
            if(currentOrderStateInt == 5 || currentOrderStateInt == 10
                    || currentOrderStateInt == 15){
                return true;
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Result of getShareUrl. gainShareData comes on error code 0, and gainShareDataError only
     * after a transport failure.
     */
    public interface Callback{
        /**获取分享链接传回数据**/
        void gainShareData(ShareData data);
        /**获取分享链接失败**/
        void gainShareDataError();
    }

    /**
     * Receives the formatted final amount, the formatted reduction string and the raw discount
     * from getCouponInfoForPay, only on error code 0.
     */
    public interface GetCouponCallBack{
        void gainCouponInfo(String finalMoney,String couponReduce,double discount);
    }

    /**
     * Called by getVirtualNumber only when the error code is 0.
     */
    public interface VirtualNumberCallBack{
        /**
         * 获取的虚拟号码
         * @param number
         */
        void gainNumber(String number);
    }

    /**
     * Called once per setUserOtherInfo request, after either success or failure.
     */
    public interface SetUserOtherInfoCallback{
        void over();
    }

}
