/*
 * Holds the state of one trip order for a travel screen and talks to the backend through Volley
 * POST requests whose listeners apply the results. initData loads the order, decides hasEnd and
 * the start and end points, fits the map to them and passes the data to the Callback. changeEnd
 * and changeEndAddressReq update the destination and then reload the order through initData, and
 * getDriverTrack hands a converted track to the Callback. As a lifecycle observer it starts the
 * push client when it is closed and refreshes the cancel tags on each resume. The share, cancel
 * and cancel-tag calls store or report their own results independently.
 */
package com.brisalor.user.travel.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.soldebex.app.user.map.AMapPresenter;
import com.amap.api.maps.model.LatLng;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brisalor.user.activity.intercity.bean.DriverTrackWrapper;
import com.brisalor.user.activity.intercity.bean.PointsBean;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CancelTags;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.travel.module.CancelSelector;
import com.brisalor.user.travel.module.OrderInfo;
import com.brisalor.user.travel.netty.PushClient;
import com.brisalor.user.util.ILog;
import com.brisalor.user.util.JsonUtils;
import com.brisalor.user.util.ToastHelper;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TravelPresenter implements LifecycleObserver {
    /**
     * Null until the first successful initData; getOrderStatus and the status checks read from it.
     */
    private OrderInfo orderInfo;
    private ShareData shareData;
    /**
     * Whether the order has a destination: set by judgeHasEnd, forced true by changeEnd, and
     * replaced by the Callback's answer after a track is drawn.
     */
    private boolean hasEnd;
    private Callback callback;
    /**
     * Filled by queryCancelTags on success; stays null until then and keeps its last value when a
     * later query fails.
     */
    private CancelTags cancelTags = null;
    private AMapPresenter aMapPresenter;
    /**
     * Map coordinates after bd2GdLng conversion, written by getStartAndEnd and, for the end point,
     * also by changeEnd.
     */
    private LatLng startLatlng, endLatlng;

    /**
     * Falls back to 1 before any order is loaded, so isWaittingOrder and isOrderNotBegin report
     * true until the data arrives.
     */
    public int getOrderStatus() {
        return orderInfo != null ? orderInfo.getOrder_status() : 1;
    }

    /**
     * Leaves the lifecycle, map presenter and callback unset; the order and destination methods
     * reach aMapPresenter, so they need the three-argument constructor.
     */
    public TravelPresenter() {
    }

    TravelPresenter(Lifecycle lifecycle, AMapPresenter aMapPresenter, Callback callback) {
        this.aMapPresenter = aMapPresenter;
        // Registering with the lifecycle makes whenResume run on each ON_RESUME of the owner.
        lifecycle.addObserver(this);
        this.callback = callback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void whenResume() {
        // Reopens the push client only when it is closed, then refetches the cancel tags so they
        // match the server.
        initMsgClient();
        queryCancelTags();

    }

    private void initMsgClient() {
        if (!PushClient.isOpen()) {
            PushClient.start();
        }
    }

    /***
     * 初始化数据
     */
    public void initData(String orderId, String from, final boolean autoHasEnd) {
        // Posts the order id. On errorCode 0 it parses tabOrder into orderInfo, derives hasEnd,
        // then the points and map bounds, and only then calls gainOrderData, with autoHasEnd
        // passed through unchanged.
        ILog.p("TAG " + from + " orderId " + orderId + " initData");
        Map<String, String> map = new HashMap<>();
        Context context = LocationApplication.getContext();
        map.put("orderId", orderId);
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.travel.example/rest/api/travel/mobile/getOrderInfo",
                "getOrder", map, new VolleyListenerInterface(context) {


                    @Override
                    public void onMySuccess(JSONObject result) {
                        // optInt returns 0 for a missing key, so a reply without errorCode is
                        // handled as success; any other code leaves all state unchanged.
                        if (result.optInt("errorCode") == 0) {
                            JSONObject data = result.optJSONObject("data");
                            String tabOrder = data.optString("tabOrder");
                            Gson gson = new Gson();
                            orderInfo = gson.fromJson(tabOrder, OrderInfo.class);
                            // hasEnd is updated before the callback runs, so gainOrderData already
                            // sees the new isHasEnd value.
                            judgeHasEnd(orderInfo);


                            Log.e("TAG", " order info " + " ---------- : " + String.valueOf(orderInfo));
                            getStartAndEnd(orderInfo);
                            if (callback != null) {
                                callback.gainOrderData(data, autoHasEnd);
                            }

                        }
                    }

                    // Network errors leave orderInfo, the points and the map as they were.
                    @Override
                    public void onMyError(VolleyError error) {
                    }
                });
    }

    /**
     * Location arrays hold longitude at index 0 and latitude at index 1; planned points are read
     * first as the default.
     */
    private void getStartAndEnd(OrderInfo orderInfo) {
        double startLat = orderInfo.getStart_poinit_location()[1];
        double startLon = orderInfo.getStart_poinit_location()[0];
        double endLat = orderInfo.getEnd_point_location()[1];
        double endLon = orderInfo.getEnd_point_location()[0];
        // Real points replace planned ones only when the status is at least 20 and not 30, and
        // only for each real array that is non-null. For example, status 25 with only a real start
        // uses the real start and the planned end, while status 30 uses both planned points.
        if (orderInfo.getOrder_status() >= 20 && orderInfo.getOrder_status() != 30) {
            if (orderInfo.getStart_poinit_location_real() != null) {
                startLat = orderInfo.getStart_poinit_location_real()[1];
                startLon = orderInfo.getStart_poinit_location_real()[0];
            }
            if (orderInfo.getEnd_point_location_real() != null) {
                endLat = orderInfo.getEnd_point_location_real()[1];
                endLon = orderInfo.getEnd_point_location_real()[0];
            }
        }
        List<LatLng> borders = new ArrayList<>();
        // Both points pass through bd2GdLng before they are stored, so startLatlng and endLatlng
        // are in the map's coordinates.
        startLatlng = AMapPresenter.bd2GdLng(startLat, startLon, LocationApplication.getContext());
        endLatlng = AMapPresenter.bd2GdLng(endLat, endLon, LocationApplication.getContext());
        borders.add(startLatlng);
        // The end point joins the bounds only from status 15 up; at status 10 the map fits the
        // start alone, though endLatlng is still set.
        if (orderInfo.getOrder_status() >= 15)
            borders.add(endLatlng);
        aMapPresenter.setLatLngBounds(borders, 200, 200, 200, 200, 0L, null);

    }

    private void judgeHasEnd(OrderInfo o) {
        if (o != null) {
            // isOneKeyOrder 0 always gives true; otherwise isChangeEnd decides, so isOneKeyOrder 1
            // with isChangeEnd 0 gives false. A null order leaves hasEnd unchanged.
            if (o.getIsOneKeyOrder() == 0) {
                hasEnd = true;
            } else {
                if (o.getIsChangeEnd() == 0) {
                    hasEnd = false;
                } else {
                    hasEnd = true;
                }
            }
        }
    }

    public boolean isHasEnd() {
        return hasEnd;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * endLat and endLon go into endLatlng unconverted, so they must already be map coordinates.
     * With fromUser set, the map redraws the route and the callback is told. The reload then
     * replaces endLatlng with the server's point through getStartAndEnd and recomputes hasEnd.
     * orderInfo must already be loaded, because its id is needed for the reload.
     */
    public void changeEnd(double endLat, double endLon, boolean fromUser) {
        hasEnd = true;
        endLatlng = new LatLng(endLat, endLon);
        if (fromUser) {
            aMapPresenter.changeEndOrStart(startLatlng, endLatlng, true);
            callback.changeEndSended();
        }
        initData(orderInfo.getId(), "TravelPresenter changeEnd", false);
    }

    public ShareData getShareData() {
        return shareData;
    }

    /**
     * On errorCode 0 it stores the parsed ShareData and passes it to shareCallback, if one is
     * given. A non-zero code or a parse exception leaves shareData as it was and skips the
     * callback.
     */
    public void getShareTripData(String orderId, final ShareDataCallback shareCallback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        final Context context = LocationApplication.getContext();
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.travel.example/rest/api/travel/mobile/getShareTripUrl", "", map, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    if (result.getInt("errorCode") == 0) {
                        Gson gson = new Gson();
                        shareData = gson.fromJson(result.getString("data"), ShareData.class);
                        if (shareCallback != null) {
                            shareCallback.gainShareData(shareData);
                        }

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
     * Sends lat and lon exactly as given. Only after a success are they converted with bd2GdLng
     * and passed to changeEnd with fromUser true, which redraws the route and reloads the order. A
     * non-zero code shows the server's message, and an exception or network error shows a failure
     * toast.
     */
    public void changeEndAddressReq(String orderId, final double lat, final double lon, String endAddress) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lon));
        params.put("endAddress", endAddress);
        params.put("orderId", orderId);

        Context context = LocationApplication.getContext();
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.travel.example/rest/api/travel/mobile/changeEndAddress", "", params, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    if (result.getInt("errorCode") == 0) {
                        LatLng latLng = AMapPresenter.bd2GdLng(lat, lon, LocationApplication.getContext());
                        changeEnd(latLng.latitude, latLng.longitude, true);
                        ToastHelper.showToast("更改终点成功");
                    } else {
                        ToastHelper.showToast(result.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastHelper.showToast("更改终点失败");
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showToast("更改终点失败");
            }
        });
    }

    public void getDriverTrack(String orderId) {
        // A null or empty orderId returns before any request is made.
        if (TextUtils.isEmpty(orderId)) return;
        Context context = LocationApplication.getContext();

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        VolleyRequestUtil.AddRequestPost(context,
                "https://userapi.travel.example/rest/api/travel/mobile/getOrderTrack", "",
                params, new VolleyListenerInterface(context) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            // The whole reply is parsed into the wrapper; an exception during
                            // parsing or conversion shows the data warning and changes nothing.
                            final DriverTrackWrapper driverTrackWrapper = JsonUtils.fromJsonToO(result.toString(), DriverTrackWrapper.class);
                            if (driverTrackWrapper.getErrorCode() == 0) {
                                List<PointsBean> pointsBeanList = driverTrackWrapper.getData().getPoints();
                                ArrayList<LatLng> trackLatlngs = new ArrayList<>();
                                // A null points list becomes an empty list, which is still handed
                                // to the callback.
                                if (pointsBeanList != null) {
                                    for (PointsBean pointsBean : pointsBeanList) {
                                        trackLatlngs.add(AMapPresenter.bd2GdLng(pointsBean.getLatitude(), pointsBean.getLongitude(), LocationApplication.getContext()));
                                    }
                                }
                                if (callback != null) {
                                    // The callback receives the current hasEnd and returns the
                                    // value to keep; with no callback, hasEnd stays unchanged.
                                    hasEnd = callback.drawHistoryTrack(trackLatlngs, hasEnd);
                                }
                            } else {
                                ToastHelper.showToast(driverTrackWrapper.getMessage());
                            }
                        } catch (Exception e) {
                            ToastHelper.showDataWarn();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastHelper.showNetWarn();
                    }
                });
    }


    /**
     * A null selector sends reason number "0" and an empty note. cancelOrderCallback must be
     * non-null, because each outcome calls it once: success, a server error code, a parse
     * exception and a network error.
     */
    public void setCancelOrder(CancelSelector selector, String orderId, final CancelOrderCallback cancelOrderCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", LocationApplication.uid);
        map.put("orderId", orderId);
        if (selector != null) {
            map.put("reasonNumber", String.valueOf(selector.getNumber()));
            map.put("reasonNote", String.valueOf(selector.getContent()));
        } else {
            map.put("reasonNumber", "0");
            map.put("reasonNote", "");
        }
        Context context = LocationApplication.getContext();
        VolleyRequestUtil.RequestPost(context, "https://userapi.travel.example/rest/api/travel/mobile/setCancle",
                "===", map, new VolleyListenerInterface(context) {


                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            if (result.getInt("errorCode") == 0) {
                                ToastHelper.showToast(result.getString("message"));
                                cancelOrderCallback.cancelOrderSuccess();
                            } else {
                                ToastHelper.showToast(result.getString("message"));
                                cancelOrderCallback.cancelOrderFail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showToast("取消订单失败");
                            cancelOrderCallback.cancelOrderFail();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ILog.p("setCancelDriver===error===" + error.toString());
                        ToastHelper.showToast("取消订单失败");
                        cancelOrderCallback.cancelOrderFail();
                    }
                });


    }

    public interface CancelOrderCallback {
        void cancelOrderSuccess();

        void cancelOrderFail();
    }

    public LatLng getStartLatlng() {
        return startLatlng;
    }

    public LatLng getEndLatlng() {
        return endLatlng;
    }

    public boolean isWaittingOrder() {
        return getOrderStatus() == 1;
    }

    public boolean isOrderNotBegin() {
        // Status 5 counts as not begun only for order type 2 with gotoPickUp 0. getOrderInfo is
        // non-null there, since any status other than the fallback 1 came from a loaded order.
        return getOrderStatus() == 1 || (getOrderStatus() == 5 && getOrderInfo().getOrder_type() == 2 && getOrderInfo().getGotoPickUp() == 0);
    }

    public String gainSaveWords(int status, int orderType, int gotoPickUp, CancelTags.CancelTagBean cancelTagBean) {

        String firstWord = "　　";
        String saveWords;
        // Status is checked before the order type, so statuses 1 and 10 override it. For example,
        // status 5 with type 2 and gotoPickUp 0 picks the before-start words, while status 5 with
        // type 1 picks the get-passenger words. cancelTagBean must be non-null.
        if (status == 1) {
            saveWords = cancelTagBean.getSaveWordsTakeOrder();
        } else if (status == 10) {
            saveWords = cancelTagBean.getSaveWordsArrived();
        } else if (orderType == 2) {
            // order type 2 picks the words by whether the pickup has started
            if (gotoPickUp == 0) {
                saveWords = cancelTagBean.getSaveWordsBeforeStart();
            } else {
                saveWords = cancelTagBean.getSaveWordsGetPassenger();
            }
        } else {
            saveWords = cancelTagBean.getSaveWordsGetPassenger();
        }
        // The chosen words are always returned after the fixed firstWord prefix.
        return firstWord + saveWords;
    }

    public CancelTags getCancelTags() {
        return cancelTags;
    }

    public void queryCancelTags() {
        HashMap<String, String> params = new HashMap<>();
        // The request carries no parameters; the tags do not depend on the order.
        VolleyRequestUtil.RequestPost(LocationApplication.getContext(),
                        "https://userapi.travel.example/rest/api/travel/mobile/getCancelTags", "===", params, new VolleyListenerInterface(LocationApplication.getContext()) {


                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            if (result.getInt("errorCode") == 0) {
                                // The whole reply, not only its data field, is parsed into
                                // CancelTags; a failed parse keeps the previous tags.
                                cancelTags = JsonUtils.fromJsonToO(result.toString(), CancelTags.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ILog.p("setCancelDriver===error===" + error.toString());
                    }
                }
        );
    }

    /**
     * Implemented by the screen; the presenter calls it from its request listeners.
     */
    public interface Callback {

        /**
         * The returned boolean becomes the presenter's new hasEnd.
         */
        boolean drawHistoryTrack(ArrayList<LatLng> trackLatlngs, boolean hasEnd);

        void changeEndSended();

        Activity gainActivity();

        /**
         * Receives the whole data object of the order reply, not only the parsed tabOrder.
         */
        void gainOrderData(JSONObject data, boolean autoHasEnd);
    }


    /**
     * Called only after share data was parsed from a reply with errorCode 0.
     */
    public interface ShareDataCallback {
        void gainShareData(ShareData shareData);
    }


}
