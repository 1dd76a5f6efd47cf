/*
 * Sends the business-car trip requests for one order (track, end-address change, evaluation,
 * complaint, alarm, share link, order info, cancellation, cost detail, charging rule and trip-end
 * confirmation) and hands the parsed replies to listener interfaces. Three listeners are held in
 * fields and must be set through their setters before the matching reply arrives, because handlers
 * that test for a null listener skip delivery; evaluation and complaint take their listener per
 * call instead. A successful passengerGerOrderInfo stores the order and its converted start and
 * end points, which the getters at the end return.
 */
package com.brisalor.user.businesscar.activity;

import android.util.ArrayMap;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.soldebex.app.user.activity.intercity.bean.BaseStatus;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.businesscar.moudle.BusinessCarChargingRuleUrl;
import com.soldebex.app.user.businesscar.moudle.BusinessCarOrderDetailData;
import com.soldebex.app.user.businesscar.moudle.BusinessOrderInfo;
import com.soldebex.app.user.businesscar.moudle.BusinessOrderInfoData;
import com.soldebex.app.user.businesscar.moudle.BusinessShareData;
import com.soldebex.app.user.businesscar.moudle.BusinessTrackData;
import com.soldebex.app.user.businesscar.moudle.CancelReason;
import com.brisalor.user.util.HttpUtil;
import com.brisalor.user.util.JsonUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request except changeEnd goes through the injected HttpUtil; changeEnd uses
 * VolleyRequestUtil with the application context.
 */
public class BusinessTravelPresenter {
    private HttpUtil httpUtil;
    private TravelCallback callback;
    /**
     * Last order info received with errorCode 0, kept only when a TravelCallback was set at the
     * time of the reply.
     */
    private BusinessOrderInfo businessOrderInfo;
    private TripBalanceCallback tripBalanceCallback;
    private CancelCallback cancelCallback;
    /**
     * Start and end points of that order after conversion by AMapPresenter.bd2GdLng, both written
     * together in getStartAndEnd.
     */
    private LatLng startLatlng;
    private LatLng endLatlng;
    private List<CancelReason> calReasonList = new ArrayList<>();
    /**
     * Only the HTTP helper is supplied here; all listeners start null and are attached later
     * through the setters.
     */
    public BusinessTravelPresenter(HttpUtil httpUtil) {
        this.httpUtil = httpUtil;
    }

    /**
     * Posts the order id and forwards the parsed track to the TravelCallback. Nothing is
     * delivered, and no message is shown, when the reply parses to null or carries a non-zero
     * errorCode.
     */
    public void getOrderTrack(String orderId) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("orderId", orderId);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/getOrderTrack", arrayMap, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BusinessTrackData data = new Gson().fromJson(result, BusinessTrackData.class);
                if (callback != null) {
                    // Gson returns null for an empty body, so the null test keeps getErrorCode
                    // from being called on it.
                    if (data != null && data.getErrorCode() == 0) {
                        callback.gainOrderTrack(data);
                    }
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * Sends the new destination with lat and lon as decimal strings, for example 39.9 becomes
     * "39.9", together with the address text and order id.
     */
    public void changeEnd(String orderId, double lat, double lon, String addr) {
        ArrayMap<String, String> ars = new ArrayMap<>();
        ars.put("lat", String.valueOf(lat));
        ars.put("lon", String.valueOf(lon));
        ars.put("endAddress", addr);
        ars.put("orderId", orderId);
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), "https://userapi.rideapp.example/rest/api/travel/business/changeEndAddress", "", ars, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    if (result.getInt("errorCode") == 0) {
                        // The point reported back is built from the lat and lon arguments captured
                        // by this call, not from any value in the reply.
                        LatLng latLng = AMapPresenter.bd2GdLng(lat, lon, LocationApplication.getContext());
                        callback.changeEndSuccess(latLng.latitude, latLng.longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * The map is sent unchanged as the request parameters. The listener gets true for errorCode 0
     * and false for any other code.
     */
    public void setUserEvaluation(Map arrayMap,final EvaluationCallback evaluationCallback) {
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/setUserEvaluation", arrayMap, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                if (evaluationCallback != null) {
                    try {
                        JSONObject result1 = new JSONObject(result);
                        // optInt yields 0 when the key is missing, so a JSON body without
                        // errorCode is reported as true.
                        if (result1.optInt("errorCode")==0){
                            evaluationCallback.setUserEvaluation(true);
                        }else{
                            evaluationCallback.setUserEvaluation(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On a network failure only the warning toast is shown; the evaluation listener is not
            // told.
            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * Same request and reply handling as setUserEvaluation, with one difference: a network failure
     * also reports false to the listener.
     */
    public void saveComplaint(Map arrayMap,final ComplaintCallBack complaintCallBack) {
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/saveComplaint", arrayMap, "", new HttpUtil.CallBack() {
            @Override

            public void success(String result, String tag) {
                if (complaintCallBack != null) {
                    try {
                        JSONObject result1 = new JSONObject(result);
                        if (result1.optInt("errorCode")==0){
                            complaintCallBack.saveComplaint(true);
                        }else{
                            complaintCallBack.saveComplaint(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
                if (complaintCallBack != null) {
                    complaintCallBack.saveComplaint(false);
                }
            }
        });
    }

    /**
     * The lng argument is sent under the key "lon". The reply is only shown as a toast of its
     * message, whatever its errorCode.
     */
    public void insertPolice(String orderId, String lat, String lng) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("orderId", orderId);
        arrayMap.put("lat", lat);
        arrayMap.put("lon", lng);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/insertPolice", arrayMap, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BaseStatus baseStatus = JsonUtils.fromJsonToO(result, BaseStatus.class);
                ToastHelper.showToast(baseStatus.getMessage());
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * The share data is passed on without checking errorCode, so a failed reply hands the listener
     * whatever getData holds.
     */
    public void getShareTripUrl(String orderId) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("orderId", orderId);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/getShareTripUrl", arrayMap, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BusinessShareData businessShareData = new Gson().fromJson(result, BusinessShareData.class);
                if (callback != null) {
                    callback.gainBusinessCarShareTripUrl(businessShareData.getData());
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });
    }

    public void setTravelCallback(TravelCallback callback) {
        this.callback = callback;
    }

    /**
     * Requests the full order. On errorCode 0 it stores the order and derives its start and end
     * points before telling the listener. Any other code sends false with null and shows the
     * server message.
     */
    public void passengerGerOrderInfo(String orderId) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/passengerGerOrderInfo", map, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BusinessOrderInfoData infoData = JsonUtils.fromJsonToO(result.toString(), BusinessOrderInfoData.class);
                // The fields are written only inside this check, so a reply that arrives with no
                // TravelCallback set leaves businessOrderInfo and the points unchanged.
                if (callback != null) {
                    if (infoData.getErrorCode() == 0) {
                        businessOrderInfo = infoData.getData();
                       // The points are computed before the callback so the listener can already
                       // read getStartLatlng and getEndLatlng while handling it.
                       getStartAndEnd(businessOrderInfo);
                        callback.getBusinessOrderInfo(true, businessOrderInfo);
                    } else {
                        callback.getBusinessOrderInfo(false, null);
                        ToastHelper.showToast(infoData.getMessage());
                    }
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * Location arrays are read as [longitude, latitude]. For example {116.4, 39.9} gives startLat
     * 39.9 and startLon 116.4, which are then converted by bd2GdLng.
     */
    private void getStartAndEnd(BusinessOrderInfo businessOrderInfo) {
        double startLat = businessOrderInfo.getStartLocation()[1];
        double startLon = businessOrderInfo.getStartLocation()[0];
        double endLat = businessOrderInfo.getEndLocation()[1];
        double endLon = businessOrderInfo.getEndLocation()[0];
        startLatlng = AMapPresenter.bd2GdLng(startLat, startLon, LocationApplication.getContext());
        endLatlng = AMapPresenter.bd2GdLng(endLat, endLon, LocationApplication.getContext());

    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /**
     * errCodeText travels as reasonNumber and reasonNote as free text. The CancelCallback gets the
     * server message for both outcomes.
     */
    public void cancelOrder(String orderId, String reasonNote, String errCodeText) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        map.put("reasonNote", reasonNote);
        map.put("reasonNumber", errCodeText);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/cancelOrder", map, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BaseStatus baseStatus = JsonUtils.fromJsonToO(result.toString(), BaseStatus.class);
                if (cancelCallback != null) {
                    if (baseStatus.getErrorCode() == 0) {
                        cancelCallback.cancelOrder(true, baseStatus.getMessage());
                    } else {
                        cancelCallback.cancelOrder(false, baseStatus.getMessage());
                    }
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });

    }

    public void setTripBalanceCallback(TripBalanceCallback tripBalanceCallback) {
        this.tripBalanceCallback = tripBalanceCallback;
    }

    /**
     * Fetches the cost breakdown from getOrderCostDetail and routes it to the TripBalanceCallback,
     * with a separate error method for a non-zero errorCode.
     */
    public void getOrderDetail(String orderId) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("orderId", orderId);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/getOrderCostDetail", arrayMap, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BusinessCarOrderDetailData businessCarOrderDetailData = JsonUtils.fromJsonToO(result.toString(), BusinessCarOrderDetailData.class);
                if (tripBalanceCallback != null) {
                    if (businessCarOrderDetailData.getErrorCode() == 0) {
                        tripBalanceCallback.getBusinessCarOrderDetail(businessCarOrderDetailData);
                    } else {
                        tripBalanceCallback.getBusinessCarOrderDetailError();
                    }
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });

    }

    /**
     * Sends the car group and valuation ids. Only the restUrl field of the returned data reaches
     * the listener.
     */
    public void getChargingRuleUrl(String carGroupId, String valuationId) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("carGroupId", carGroupId);
        arrayMap.put("valuationId", valuationId);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/getChargingRuleUrl", arrayMap, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BusinessCarChargingRuleUrl businessCarChargingRuleUrl = JsonUtils.fromJsonToO(result.toString(), BusinessCarChargingRuleUrl.class);
                if (tripBalanceCallback != null) {
                    if (businessCarChargingRuleUrl.getErrorCode() == 0) {
                        tripBalanceCallback.getChargingRuleUrl(businessCarChargingRuleUrl.getData().getRestUrl());
                    } else {
                        tripBalanceCallback.getChargingRuleUrlError();
                    }
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });

    }

    /**
     * Tells the server the passenger confirms the trip has ended. The TripBalanceCallback receives
     * true only for errorCode 0.
     */
    public void confirmTravelEnd(String orderId) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("orderId", orderId);
        httpUtil.post("https://userapi.rideapp.example/rest/api/travel/business/confirmTravelEnd", arrayMap, "", new HttpUtil.CallBack() {
            @Override
            public void success(String result, String tag) {
                BaseStatus baseStatus = JsonUtils.fromJsonToO(result, BaseStatus.class);
                if (tripBalanceCallback != null) {
                    if (baseStatus.getErrorCode() == 0) {
                        tripBalanceCallback.confirmTravelEnd(true);
                    } else {
                        tripBalanceCallback.confirmTravelEnd(false);
                    }
                }
            }

            @Override
            public void error(String error, String tag) {
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * Null until a successful passengerGerOrderInfo reply arrives while a TravelCallback is set.
     */
    public LatLng getStartLatlng() {
        return startLatlng;
    }

    public LatLng getEndLatlng() {
        return endLatlng;
    }

    /**
     * Each method is driven by a different request: getOrderTrack, changeEnd, getShareTripUrl and
     * passengerGerOrderInfo, in that order.
     */
    public interface TravelCallback {
        void gainOrderTrack(BusinessTrackData data);
        void changeEndSuccess(double lat,double lon);
        void gainBusinessCarShareTripUrl(ShareData url);
        void getBusinessOrderInfo(boolean flag, BusinessOrderInfo businessOrderInfo);
    }

    /**
     * Serves the settlement requests: cost detail and charging rule each have a success and an
     * error method, and trip-end confirmation reports a flag.
     */
    public interface TripBalanceCallback {
        void getBusinessCarOrderDetail(BusinessCarOrderDetailData businessCarOrderDetailData);

        void getBusinessCarOrderDetailError();

        void getChargingRuleUrl(String url);

        void getChargingRuleUrlError();

        void confirmTravelEnd(boolean flag);

    }

    /**
     * flag is true for errorCode 0; msg is the server message in both cases.
     */
    public interface CancelCallback {
        void cancelOrder(boolean flag, String msg);
    }
    /**
     * Passed per call to setUserEvaluation rather than stored in a field.
     */
    public interface EvaluationCallback{
        void setUserEvaluation(boolean flag);
    }
    /**
     * Passed per call to saveComplaint; receives false on a non-zero errorCode and on a network
     * failure.
     */
    public interface ComplaintCallBack{
        void saveComplaint(boolean flag);
    }

    /**
     * Returns the order stored by passengerGerOrderInfo, or null before a successful reply.
     */
    public BusinessOrderInfo getBusinessOrderInfo() {
        return businessOrderInfo;
    }
}
