/*
 * Gathers home-screen helpers that read shared state in LocationApplication and make POST calls
 * through VolleyRequestUtil. Static checks read the application's modesArray to tell which service
 * modes are on. Most instance methods build a HashMap of form fields, post it, and then pass the
 * parsed JSON reply to a callback interface, to a toast, or into LocationApplication fields such
 * as server_phone. Sharing runs in two steps: getShareUrl fetches a ShareData, then
 * showShareDialog opens AlertDialogShare and hands a Glide-loaded thumbnail to WxShareUtils. The
 * last methods map an order's type and status codes to whether the alarm, service or share options
 * show.
 */
package com.brisalor.user.activity.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.soldebex.app.user.map.moudle.Gps;
import com.amap.pickupspot.RecommendSpotInfo;
import com.soldebex.app.user.map.util.InverseLatlngUtil;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.brisalor.user.activity.intercity.bean.ServerPhone;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.ShareBean;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.util.AppUtils;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.LogUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.brisalor.user.util.WxShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.brisalor.user.view.AlertDialogShare;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CommonPresenter {

    /**
     * 业务模式列表中是否含有 1
     */
    public static boolean hasPlan() {
        // Scans modesArray for the code 1. A null array means no modes are known, so the answer is
        // false, the same as when the list holds only other codes. hasStation, hasAbout and
        // hasInter repeat this scan for the codes 2, 0 and 3.
        if (LocationApplication.getInstance().modesArray != null) {
            for (int i = 0; i < LocationApplication.getInstance().modesArray.length(); i++) {
                if (LocationApplication.getInstance().modesArray.optInt(i) == 1) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 业务模式列表中是否含有 2
     */
    public static boolean hasStation() {
        if (LocationApplication.getInstance().modesArray != null) {
            for (int i = 0; i < LocationApplication.getInstance().modesArray.length(); i++) {
                if (LocationApplication.getInstance().modesArray.optInt(i) == 2) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 业务模式列表中是否含有 0
     */
    public static boolean hasAbout() {
        if (LocationApplication.getInstance().modesArray != null) {
            for (int i = 0; i < LocationApplication.getInstance().modesArray.length(); i++) {
                if (LocationApplication.getInstance().modesArray.optInt(i) == 0) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 始终返回 false
     */
    public static boolean hasBusiness() {
        return false;
    }

    /**
     * 业务模式列表中是否含有 3
     */
    public static boolean hasInter() {
        if (LocationApplication.getInstance().modesArray != null) {
            for (int i = 0; i < LocationApplication.getInstance().modesArray.length(); i++) {
                if (LocationApplication.getInstance().modesArray.optInt(i) == 3) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 获取客服电话
     */
    public void getServerPhone(double lat,double lng){
        // The request runs only while server_phone is empty. A network failure stores nothing, so
        // the next call retries, but any reply that parses fills the field and stops later
        // requests.
        if(TextUtils.isEmpty(LocationApplication.getInstance().server_phone)){
            HashMap<String, String> map = new HashMap<>();
            // The current position goes in as the lat and lon form fields.
            map.put("lat",String.valueOf(lat));
            map.put("lon",String.valueOf(lng));
            VolleyRequestUtil.AddRequestPost(LocationApplication.getInstance().getApplicationContext(), "https://userapi.travelapp.example/rest/api/user/getServerPhone",  "", map, new VolleyListenerInterface(LocationApplication.getInstance().getApplicationContext()) {
                @Override
                public void onMySuccess(JSONObject result) {
                    ILog.p("客服电话 "+result.toString());
                    ServerPhone serverPhone = JsonUtils.fromJsonToO(result.toString(),ServerPhone.class);
                    // A non-zero errorCode stores "0" rather than leaving the field empty, so
                    // later calls see a non-empty value and skip the request.
                    if(serverPhone.getErrorCode() == 0) {
                        LocationApplication.getInstance().server_phone = serverPhone.getData().getServerPhone();
                    }else{
                        LocationApplication.getInstance().server_phone  = "0";
                    }
                }
                @Override
                public void onMyError(VolleyError error) {
                }
            });
        }
    }

    /**
     * 设置推荐的地点
     */
    public void setRecommendSpot(RecommendSpotInfo recommendSpotInfo, InverseLatlngUtil inverseLatlngUtil, String cityName){
        // When no city name is given, the city is first found by reverse geocoding the spot's
        // location, and the post is sent from the geocoder callback. Otherwise the given name is
        // posted straight away. Both paths send the same four fields and ignore the reply.
        if(TextUtils.isEmpty(cityName)) {
            inverseLatlngUtil.inverse(recommendSpotInfo.getLocation().latitude, recommendSpotInfo.getLocation().longitude, new InverseLatlngUtil.Callback() {
                @Override
                public void reverseAddress(String address, List<PoiItem> poiList, LatLng latlng, RegeocodeResult result) {
                    // This local cityName hides the empty parameter, so the geocoded city is the
                    // one that gets posted.
                    String cityName = result.getRegeocodeAddress().getCity();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("latitude",String.valueOf(recommendSpotInfo.getLocation().latitude));
                    map.put("longitude",String.valueOf(recommendSpotInfo.getLocation().longitude));
                    // The city name is sent under the key nationName.
                    map.put("nationName",cityName);
                    map.put("addressName",recommendSpotInfo.getTitle());
                    VolleyRequestUtil.AddRequestPost(LocationApplication.getInstance().getApplicationContext(), "https://userapi.travelapp.example/rest/api/travel/mobile/setRecommendSpot",  "", map, new VolleyListenerInterface(LocationApplication.getInstance().getApplicationContext()) {
                        @Override
                        public void onMySuccess(JSONObject response) {

                        }

                        @Override
                        public void onMyError(VolleyError error) {

                        }
                    });
                }
            }, "setRecommendSpot");
        }else{
            HashMap<String, String> map = new HashMap<>();
            map.put("latitude",String.valueOf(recommendSpotInfo.getLocation().latitude));
            map.put("longitude",String.valueOf(recommendSpotInfo.getLocation().longitude));
            map.put("nationName",cityName);
            map.put("addressName",recommendSpotInfo.getTitle());
            VolleyRequestUtil.AddRequestPost(LocationApplication.getInstance().getApplicationContext(), "https://userapi.travelapp.example/rest/api/travel/mobile/setRecommendSpot",  "", map, new VolleyListenerInterface(LocationApplication.getInstance().getApplicationContext()) {
                @Override
                public void onMySuccess(JSONObject response) {

                }

                @Override
                public void onMyError(VolleyError error) {

                }
            });
        }
    }

    /**
     * Reports the device id from LocationApplication.gainDeviceId as deviceCode. over() is called
     * on success and on network error alike, so a caller waiting on it carries on whatever the
     * server answers.
     */
    public void setUserOtherInfo(SetUserOtherInfoCallback setUserOtherInfoCallback){
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceCode",LocationApplication.getInstance().gainDeviceId());
        Context context = LocationApplication.getContext();
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.travelapp.example/rest/api/user/setUserOtherInfo",  "", map, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject response) {
                setUserOtherInfoCallback.over();
            }
            @Override
            public void onMyError(VolleyError error) {
                setUserOtherInfoCallback.over();
            }
        });
    }

    /**
     * Signals only that the request finished, not whether it succeeded.
     */
    public interface SetUserOtherInfoCallback{
        void over();
    }

    /**
     * Asks the server what the trip costs once the chosen coupon is applied; memberDiscountRate is
     * sent as the plusAmount field next to the estimated amount. The callback fires only when
     * errorCode is 0. A server error shows its message as a toast, and a network error does
     * nothing, so in both cases the caller hears nothing back.
     */
    public void getCouponInfoForPay(String couponId, String estimatePrice, double memberDiscountRate, GetCouponCallBack getCouponCallBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("couponId",couponId);
        map.put("amount",estimatePrice);
        map.put("plusAmount",String.valueOf(memberDiscountRate));

        Context context = LocationApplication.getContext();
        VolleyRequestUtil.RequestPost(context, "https://userapi.travelapp.example/rest/api/user/getCouponInfoForPay",  "", map, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                if (result.optInt("errorCode") == 0) {
                    String payAmount = AppUtils.formatMoney(result.optJSONObject("data").optDouble("payAmount"));
                    // The discount text gets a minus sign in front and 元 after the formatted
                    // number, while the third callback argument passes the raw discount double for
                    // arithmetic.
                    String discount = "-" + AppUtils.formatMoney(result.optJSONObject("data").optDouble("discount")) + "元";
                    getCouponCallBack.gainCouponInfo(payAmount,discount,result.optJSONObject("data").optDouble("discount"));
                } else {
                    ToastHelper.showToast(result.optString("message"));
                }
            }
            @Override
            public void onMyError(VolleyError error) {
            }
        });
    }

    /**
     * payAmount and discount are display strings; amount is the unformatted discount value.
     */
    public interface GetCouponCallBack{
        void gainCouponInfo(String payAmount,String discount, double amount);
    }

    /**
     * Requests the app share link with needPoster set to 1. A reply with errorCode 0 has its data
     * field parsed into ShareData with Gson and passed to gainShareData. A non-zero code only
     * shows a toast and calls neither callback method, while a network failure shows a toast and
     * calls gainShareDataError.
     */
    public void getShareUrl(final Callback callback) {
        HashMap<String, String> map = new HashMap<>();
        Context context = LocationApplication.getContext();
        map.put("needPoster","1");
        VolleyRequestUtil.RequestPost(context, "https://userapi.travelapp.example/rest/api/user/getShareAppUrl",  "", map, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                if (result.optInt("errorCode") == 0) {
                    ShareData data = new Gson().fromJson(result.optString("data"),ShareData.class);
                    // callback may be null, and in that case the parsed data is dropped.
                    if(callback!=null)callback.gainShareData(data);
                } else {
                    ToastHelper.showToast(result.optString("message"));
                }
            }
            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showToast(error.getMessage());
                if(callback!=null)callback.gainShareDataError();
            }
        });
    }

    /**
     * At most one of the two methods is called per request, and a server-side error code calls
     * neither.
     */
    public interface Callback{
        void gainShareData(ShareData shareData);
        void gainShareDataError();
    }

    /**
     * Does nothing when shareData is null. Otherwise it opens AlertDialogShare, and each share
     * target first loads the picture as a Bitmap with Glide before calling WxShareUtils.shareWeb,
     * so the share happens asynchronously after the tap in the dialog.
     */
    public void showShareDialog(final Activity activity, final ShareData shareData) {
        ILog.p("showShareDialog");
        if(shareData != null){
            AlertDialogShare alertDialogShare = new AlertDialogShare(activity);
            alertDialogShare.setListener(new AlertDialogShare.OnShareListener() {
                @Override
                public void WeiXin() {
                    // Glide.with(activity) ties the image request to the activity's lifecycle.
                    Glide.with(activity).asBitmap().load(shareData.getPicUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The last argument picks the target: the chat here in WeiXin, the timeline in PengYou.
                            WxShareUtils.shareWeb(shareData.getRestUrl(), shareData.getTitle(),shareData.getDescription(), resource, SendMessageToWX.Req.WXSceneSession);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If the picture can't be loaded, the link is still shared, with a
                            // null thumbnail.
                            super.onLoadFailed(errorDrawable);
                            ILog.p("showShareDialog  onLoadFailed WeiXin");
                            WxShareUtils.shareWeb(shareData.getRestUrl(), shareData.getTitle(), shareData.getDescription(), null, SendMessageToWX.Req.WXSceneSession);
                        }
                    });
                }

                @Override
                public void PengYou() {
                    // Same flow as WeiXin, sending the link to the timeline instead of a chat.
                    Glide.with(activity).asBitmap().load(shareData.getPicUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            WxShareUtils.shareWeb(shareData.getRestUrl(), shareData.getTitle(),shareData.getDescription(), resource, SendMessageToWX.Req.WXSceneTimeline);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ILog.p("showShareDialog  onLoadFailed WeiXin");
                            WxShareUtils.shareWeb(shareData.getRestUrl(), shareData.getTitle(),shareData.getDescription(),null,SendMessageToWX.Req.WXSceneTimeline);
                        }
                    });
                }

                // Left empty, so picking this target shares nothing.
                @Override
                public void Sina() {
                }
            });
            alertDialogShare.builder().show();
        }
    }

    /**
     * Shares to a mini program through WxShareUtils.shareToMini, using the ShareData's app user
     * name, title, description and rest URL plus the loaded picture. Unlike the web share, a
     * failed picture load shares nothing.
     */
    private void share2WeixinMini(final Activity activity, final ShareData shareData) {
        Glide.with(activity).asBitmap().load(shareData.getPicUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WxShareUtils.shareToMini(activity,"WX_APP_ID_PLACEHOLDER",shareData.getAppUsername(),"http://www.qq.com",shareData.getTitle(),shareData.getDescription(),shareData.getRestUrl(), resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    /**
     * Copies ShareData into a ShareBean with the id fixed at 1 and the given alias: picUrl becomes
     * the image path, restUrl the share URL and description the text.
     */
    private ShareBean setShareData(ShareData shareData, String alias) {
        ShareBean shareBean = new ShareBean();
        shareBean.setId(1);
        shareBean.setImagePath(shareData.getPicUrl());
        shareBean.setTitle(shareData.getTitle());
        shareBean.setShare_url(shareData.getRestUrl());
        shareBean.setText(shareData.getDescription());
        shareBean.setAlias(alias);
        return shareBean;
    }


    /**
     * 获取虚拟号
     */
    public void getVirtualNumber(final int orderType, String orderId, int substitution, final VirtualNumberCallBack virtualNumberCallBack) {
        // Asks for the number to call for an order, with orderType and substitution sent as
        // strings. Only errorCode 0 reaches gainNumber, carrying data.number. A server error shows
        // its message as a toast, and a network error is silent.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderType",String.valueOf(orderType));
        map.put("orderId",orderId);
        map.put("substitution",String.valueOf(substitution));
        VolleyRequestUtil.RequestPost(LocationApplication.getInstance().getApplicationContext(), "https://userapi.travelapp.example/rest/api/user/getVirtualNumber",  "", map, new VolleyListenerInterface(LocationApplication.getInstance().getApplicationContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                if (result.optInt("errorCode") == 0) {
                    virtualNumberCallBack.gainNumber(result.optJSONObject("data").optString("number"));
                } else {
                    ToastHelper.showToast(result.optString("message"));
                }
            }
            @Override
            public void onMyError(VolleyError error) {
            }
        });
    }

    public interface VirtualNumberCallBack{
        void gainNumber(String number);
    }

    /**
     * Sends an alarm record for the order together with the current position. The position from
     * getGdLatLng goes through AMapPresenter.gd2BdLng, and that result's WgLat and WgLon values
     * are posted. The reply is only logged.
     */
    public void insertPolice(String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId",orderNo);

        LatLng latLng = LocationApplication.getInstance().getGdLatLng();
        Gps gps = AMapPresenter.gd2BdLng(latLng.latitude,latLng.longitude);
        map.put("lon",String.valueOf(gps.getWgLon()));
        map.put("lat",String.valueOf(gps.getWgLat()));

        Context context = LocationApplication.getContext();
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.travelapp.example/rest/api/travel/mobile/insertPolice", "", map, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                // getInt and getString throw when a key is missing; the catch turns that into a
                // printed stack trace instead of an exception escaping the listener.
                try {
                    if (result.getInt("errorCode") == 0) {
                        LogUtils.e("insertPolice===success===" + result.toString());
                    } else {
                        LogUtils.e("insertPolice===message===" + result.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                LogUtils.e("insertPolice===error===" + error.toString());
            }
        });
    }

    /**
     * Sends the same orderId, lon and lat fields as insertPolice to a separate pooling endpoint,
     * but this one reports to the user. A non-zero errorCode shows the server message as a toast,
     * an unreadable reply shows the data warning, and a network failure shows the network warning;
     * success stays silent.
     */
    public void insertPoliceInter(String orderNo){
        HashMap<String,String> map = new HashMap<>();
        map.put("orderId",orderNo);
        LatLng latlng =LocationApplication.getInstance().getGdLatLng();
        Gps gps = AMapPresenter.gd2BdLng(latlng.latitude,latlng.longitude);
        // Concatenating with an empty string gives the same text as String.valueOf for a double.
        map.put("lon",gps.getWgLon()+"");
        map.put("lat",gps.getWgLat()+"");
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(),"https://userapi.travelapp.example/rest/api/pooling/orderExtra/insertPolice","",map,new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                try{
                    if(result.getInt("errorCode") != 0){
                        ToastHelper.showToast(result.getString("message"));
                    }
                }catch (Exception e){
                    ToastHelper.showDataWarn();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * A null activity leaves the stored device id unchanged.
     */
    public void setDeviceId(Activity activity) {
        if(activity != null){
            String deviceId = AppUtils.getDeviceId(activity);
            LocationApplication.getInstance().setDeviceId(deviceId);
        }
    }

    /**
     * Returns true only for status 15, whatever the order type: status 15 with type 21 or type 1
     * gives true, and status 10 gives false.
     */
    public boolean showAlarm(int orderStatus,int orderType) {
        ILog.p("showAlarm orderStatus "+orderStatus+" orderType "+orderType);
        if(orderType == 21){
            return orderStatus == 15;
        }
        else{
            return orderStatus == 15;
        }
    }

    /**
     * Only order type 2 counts.
     */
    public boolean isInter(int orderType) {
        if(orderType == 2) return true;
        else return false;
    }

    /**
     * Type 2 allows statuses 1, 10, 15, 20 and 25; type 1 allows 1, 5, 10, 15, 30, 40 and 45; any
     * other type gives false. For example, status 5 is true for type 1 but false for type 2.
     */
    public boolean showService(int orderStatus,int orderType) {
        if(orderType == 2){
            return orderStatus == 1||
                    orderStatus == 10||
                    orderStatus == 15||
                    orderStatus == 20||
                    orderStatus == 25;
        }
        else if(orderType == 1){
            return orderStatus == 1||
                    orderStatus == 5||
                    orderStatus == 10||
                    orderStatus == 15||
                    orderStatus == 30||
                    orderStatus == 40||
                    orderStatus == 45;
        }
        else return false;
    }

    /**
     * Type 21 allows statuses 5, 10, 15 and 20, and type 1 allows only 5, 10 and 15. So status 20
     * shows sharing for type 21 but not for type 1, and any other type gives false.
     */
    public boolean showShare(int orderStatus,int orderType) {
        if(orderType == 21){
            return orderStatus == 5||
                    orderStatus == 10||
                    orderStatus == 15||
                    orderStatus == 20;
        }
        else if(orderType == 1){
            return orderStatus == 5||
                    orderStatus == 10||
                    orderStatus == 15;
        }
        else return false;
    }
}
