/*
 * Loads and caches one ride order for a trip screen and makes the order's HTTP requests through
 * EasyHttp: order details, share data, the driver's track, cancel reasons, a change of
 * destination, and cancellation. Successful responses write to shared fields such as orderInfo,
 * hasEnd, startLatlng, endLatlng, shareData and cancelTags, and the getters and status checks read
 * these fields later. Results go back through the Callback given to the three-argument
 * constructor, or through callbacks passed in per call. The order-detail and change-end paths use
 * aMapPresenter, and only the three-argument constructor sets it.
 */
package com.soldebex.app.user.travel.activity;

import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.home.bean.RequestOrderShareDataBean;
import com.soldebex.app.user.activity.intercity.bean.DriverTrackWrapper;
import com.soldebex.app.user.activity.intercity.bean.PointsBean;
import com.soldebex.app.user.bean.CancelTags;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.core.tcp.PushClient;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.AMapPresenter;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.bean.RequestCancelOrderBean;
import com.soldebex.app.user.travel.bean.RequestCancelTagsBean;
import com.soldebex.app.user.travel.bean.RequestChangeEndAddressBean;
import com.soldebex.app.user.travel.bean.RequestOrderInfoBean;
import com.soldebex.app.user.travel.bean.RequestOrderTrackBean;
import com.soldebex.app.user.travel.module.CancelSelector;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TravelPresenter {
    private OrderInfo orderInfo;
    private CancelTags cancelTags = null;
    private ComponentActivity activity;
    private AMapPresenter aMapPresenter;
    private Callback callback;
    private boolean hasEnd;
    private LatLng startLatlng;
    private LatLng endLatlng;
    private ShareData shareData;

    public int getOrderStatus() {
        // Until order details have loaded, the status reads as 1, the value isWaittingOrder tests
        // for.
        return orderInfo != null ? orderInfo.getOrder_status() : 1;
    }

    /**
     * The activity scopes the EasyHttp requests. The map presenter is used to move to the start
     * point and to redraw the route ends.
     */
    TravelPresenter(ComponentActivity activity, AMapPresenter aMapPresenter, Callback callback) {
        this.aMapPresenter = aMapPresenter;
        this.callback = callback;
        this.activity = activity;
    }

    public TravelPresenter() {
    }

    /**
     * Restarts the push client if it is closed and refreshes the cancel reasons, on every call.
     */
    public void whenResume() {
        initMsgClient();
        queryCancelTags();
    }

    private void initMsgClient() {
        //重建mqtt
        if (!PushClient.getInstance().isOpen()) {
            PushClient.getInstance().start();
        }
    }

    /**
     * On errorCode 0 with data, the order is cached and hasEnd and the coordinates are recomputed
     * from it. The callback then receives the data, with isResumeQuery passed through unchanged.
     * Any other response shows a toast and keeps the earlier cached order. tag is only logged.
     */
    public void initData(String orderId, String tag, boolean isResumeQuery) {
        Logger.w("TAG>>>>>>>> " + tag);
        EasyHttp.post(activity)
                .api(new RequestOrderInfoBean(orderId))
                .request(new com.hjq.http.listener.OnHttpListener<ResponseBaseData<RequestOrderInfoBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestOrderInfoBean.DataBean> result) {
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            orderInfo = result.getData().getTabOrder();
                            judgeHasEnd(orderInfo);
                            getStartAndEnd(orderInfo);
                            if (callback != null) {
                                callback.gainOrderData(result.getData(), isResumeQuery);
                            }
                        } else {
                            ToastHelper.showToast("\u8ba2\u5355\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * Location arrays are read as index 0 longitude and index 1 latitude. Both points go through
     * CoordUtil.bd2GdLng before they are cached.
     */
    private void getStartAndEnd(OrderInfo orderInfo) {
        double startLat = orderInfo.getStart_poinit_location()[1];
        double startLng = orderInfo.getStart_poinit_location()[0];
        double endLat = orderInfo.getEnd_point_location()[1];
        double endLng = orderInfo.getEnd_point_location()[0];

        // From status 20 upward, except 30, the real locations replace the planned ones, each only
        // if it is present. Example: status 25 with only a real start uses the real start and the
        // planned end.
        if (orderInfo.getOrder_status() >= 20 && orderInfo.getOrder_status() != 30) {
            if (orderInfo.getStart_poinit_location_real() != null) {
                startLat = orderInfo.getStart_poinit_location_real()[1];
                startLng = orderInfo.getStart_poinit_location_real()[0];
            }

            if (orderInfo.getEnd_point_location_real() != null) {
                endLat = orderInfo.getEnd_point_location_real()[1];
                endLng = orderInfo.getEnd_point_location_real()[0];
            }
        }
        List<LatLng> points = new ArrayList<>();
        startLatlng = CoordUtil.bd2GdLng(startLat, startLng, LocationApplication.getContext());
        endLatlng = CoordUtil.bd2GdLng(endLat, endLng, LocationApplication.getContext());

        points.add(startLatlng);
        if (orderInfo.getOrder_status() >= 15) {
            points.add(endLatlng);
        }

        // The map is moved to the start point only at status 5 or below.
        if (orderInfo.getOrder_status() <= 5) {
            aMapPresenter.moveLocation(startLatlng);
        }
    }

    //判断是否存在终点
    private void judgeHasEnd(OrderInfo orderInfo) {
        // A null order leaves hasEnd unchanged. If getIsOneKeyOrder is 0 there is always an end;
        // otherwise there is one only when getIsChangeEnd is nonzero.
        if (orderInfo != null) {
            if (orderInfo.getIsOneKeyOrder() == 0) {
                hasEnd = true;
            } else {
                if (orderInfo.getIsChangeEnd() == 0) {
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
     * The point is cached as given, without conversion, so callers pass coordinates that are
     * already converted. With isSend, the map ends are redrawn and the callback is told. In every
     * case the order is reloaded, which recomputes hasEnd and endLatlng from server data, so
     * orderInfo must already be loaded.
     */
    public void changeEnd(double latitude, double longitude, boolean isSend) {
        hasEnd = true;
        endLatlng = new LatLng(latitude, longitude);
        if (isSend) {
            aMapPresenter.changeEndOrStart(startLatlng, endLatlng, true);
            callback.changeEndSended();
        }
        initData(orderInfo.getId(), "TravelPresenter changeEnd", false);
    }


    public ShareData getShareData() {
        return shareData;
    }

    /**
     * 获取分享数据
     */
    public void getShareTripData(String orderId, ShareDataCallback shareDataCallback) {
        // Share data is cached only on errorCode 0, and the per-call callback may be null.
        EasyHttp.post(activity)
                .api(new RequestOrderShareDataBean(orderId))
                .request(new com.hjq.http.listener.OnHttpListener<ResponseBaseData<ShareData>>() {

                    @Override
                    public void onSucceed(ResponseBaseData<ShareData> result) {
                        if (result.getErrorCode() == 0) {
                            shareData = result.getData();
                            if (shareDataCallback != null) {
                                shareDataCallback.gainShareData(shareData);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });

    }

    /**
     * 修改终点
     */
    public void changeEndAddressReq(String orderId, final double toLatitude, final double toLongitude, String toAddress, String toCityCurrent) {
        // The raw coordinates are sent to the server, and toAddress fills two request fields. Only
        // after a success are the coordinates converted and passed to changeEnd with isSend true.
        EasyHttp.post(activity)
                .api(new RequestChangeEndAddressBean(String.valueOf(toLatitude), String.valueOf(toLongitude), toAddress, orderId, toCityCurrent, toAddress))
                .request(new com.hjq.http.listener.OnHttpListener<ResponseBaseData<RequestChangeEndAddressBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestChangeEndAddressBean.DataBean> result) {
                        if (result.getErrorCode() == 0) {
                            LatLng latLng = CoordUtil.bd2GdLng(toLatitude, toLongitude, LocationApplication.getContext());
                            TravelPresenter.this.changeEnd(latLng.latitude, latLng.longitude, true);
                            ToastHelper.showToast("\u66f4\u6539\u7ec8\u70b9\u6210\u529f");
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showToast("\u66f4\u6539\u7ec8\u70b9\u5931\u8d25");
                    }
                });
    }

    /**
     * This request uses the activity argument, not the field, as its scope. An empty travel number
     * sends no request.
     */
    public void getDriverTrack(ComponentActivity activity, final String travelNo) {
        if (TextUtils.isEmpty(travelNo)) {
            return;
        }
        EasyHttp.post(activity)
                .api(new RequestOrderTrackBean(travelNo))
                .request(new com.hjq.http.listener.OnHttpListener<DriverTrackWrapper>() {
                    @Override
                    public void onSucceed(DriverTrackWrapper response) {
                        if (response.getErrorCode() == 0) {
                            // Each track point is converted before drawing, and a null list gives
                            // an empty track. The callback's return value replaces hasEnd, so
                            // drawing can change whether an end counts as present.
                            List<PointsBean> points = response.getData().getPoints();
                            ArrayList<LatLng> lngs = new ArrayList<>();
                            if (points != null) {
                                for (PointsBean pointsBean : points) {
                                    LatLng latLng = CoordUtil.bd2GdLng(pointsBean.getLatitude(), pointsBean.getLongitude(), LocationApplication.getContext());
                                    lngs.add(latLng);
                                }
                            }

                            if (callback != null) {
                                hasEnd = callback.drawHistoryTrack(lngs, hasEnd);
                            }
                        } else {
                            ToastHelper.showToast(response.getMessage());

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showNetWarn();
                    }
                });


    }


    public interface CancelOrderCallback {
        void cancelOrderFail();

        void cancelOrderSuccess();
    }


    /**
     * 请求取消行程
     */
    public void setCancelOrder(ComponentActivity activity, CancelSelector cancelSelector, String orderId, final CancelOrderCallback cancleOrderCallback) {
        // Without a selected reason, reason number 0 and an empty note are sent.
        RequestCancelOrderBean bean = new RequestCancelOrderBean();
        bean.setUid(UserInfoUtil.getInstance().getUserId());
        bean.setOrderId(orderId);
        if (cancelSelector != null) {
            bean.setReasonNumber(String.valueOf(cancelSelector.getNumber()));
            bean.setReasonNote(String.valueOf(cancelSelector.getContent()));
        } else {
            bean.setReasonNumber("0");
            bean.setReasonNote("");
        }
        EasyHttp.post(activity)
                .api(bean)
                .request(new com.hjq.http.listener.OnHttpListener<ResponseBaseData<RequestCancelOrderBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCancelOrderBean.DataBean> baseData) {
                        if (baseData.getErrorCode() == 0) {
                            cancleOrderCallback.cancelOrderSuccess();

                        } else {
                            cancleOrderCallback.cancelOrderFail();
                        }
                        // The server message is shown whatever the error code. A transport failure
                        // instead shows a fixed toast and also reports the failure.
                        ToastHelper.showToast(baseData.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showToast("\u53d6\u6d88\u8ba2\u5355\u5931\u8d25");
                        cancleOrderCallback.cancelOrderFail();
                    }
                });

    }

    /**
     * drawHistoryTrack returns the hasEnd value the presenter keeps from then on.
     */
    public interface Callback {
        void gainOrderData(RequestOrderInfoBean.DataBean infoBean, boolean isResumeQuery);

        boolean drawHistoryTrack(ArrayList<LatLng> latLngs, boolean hasEnd);

        void changeEndSended();
    }

    public interface ShareDataCallback {
        void gainShareData(ShareData shareData);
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
        // Not begun means status 1, or status 5 with order type 2 and getGotoPickUp 0. Example:
        // status 5 with type 1 counts as begun. Status 5 can only come from a loaded order, so
        // getOrderInfo is non-null in the second check.
        return getOrderStatus() == 1 || (getOrderStatus() == 5 && getOrderInfo().getOrder_type() == 2 && getOrderInfo().getGotoPickUp() == 0);
    }

    /**
     * The text is chosen by status first: status 1 and status 10 each have their own text. For any
     * other status, type 2 uses the before-start text while gotoPickUp is 0 and the get-passenger
     * text after, and other types use the get-passenger text. Example: status 5, type 2,
     * gotoPickUp 1 gives the get-passenger text. The result gets a fixed two-character prefix.
     */
    public String gainSaveWords(int orderStatus, int order_type, int gotoPickUp, CancelTags.CancelTagBean cancelTag) {
        String str;
        if (orderStatus == 1) {
            str = cancelTag.getSaveWordsTakeOrder();
        } else if (orderStatus == 10) {
            str = cancelTag.getSaveWordsArrived();
        } else if (order_type == 2) {
            str=gotoPickUp==0?cancelTag.getSaveWordsBeforeStart(): cancelTag.getSaveWordsGetPassenger();
        } else {
            str = cancelTag.getSaveWordsGetPassenger();
        }
        return "\u3000\u3000"+str;
    }

    public CancelTags getCancelTags() {
        return cancelTags;
    }

    /**
     * Cached tags are replaced only on errorCode 0, so a failed refresh keeps the earlier set.
     * getCancelTags returns null until the first success.
     */
    public void queryCancelTags() {
        EasyHttp.post(activity)
                .api(new RequestCancelTagsBean())
                .request(new com.hjq.http.listener.OnHttpListener<CancelTags>() {
                    @Override
                    public void onSucceed(CancelTags cancelTagsResp) {
                        if (cancelTagsResp.getErrorCode() == 0) {
                            cancelTags = cancelTagsResp;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }
}
