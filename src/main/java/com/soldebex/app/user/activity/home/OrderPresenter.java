/*
 * Checks with the server whether there is an unpaid or unfinished order, shows dialogs that send
 * the user to that order, opens fee and price pages, and submits new ride orders. checkOrder
 * stores the server's answer in checkOrderWraper and orderEnum. checkUnFinishOrder either reuses
 * that cached state or starts a check. Both dialogs read the cached wrapper when their button is
 * pressed, so they can only route somewhere once a check has finished. Order creation builds a
 * RequestCreateOrderBean from map positions, route estimates and driver options, posts it through
 * EasyHttp bound to the given activity, and reports success through a caller-supplied callback.
 */
package com.soldebex.app.user.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.amap.api.maps.model.LatLng;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.appointment.CostRulesActivity;
import com.soldebex.app.user.activity.home.bean.RequestCheckUnfinishedOrderBean;
import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.activity.intercity.activity.Inter2_4TravelActivity;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.bean.CarType;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.map.moudle.CxRouteInfo;
import com.soldebex.app.user.map.moudle.Gps;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.travel.view.CustomDialog;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;

public class OrderPresenter {
    /**
     * Lifecycle owner for the order-status request; checkOrder binds EasyHttp to it.
     */
    private ComponentActivity context;
    /**
     * Last order-status data from a successful check or from setCheckOrderWraper. Null means no
     * check has finished yet, which makes checkUnFinishOrder start one. The dialog buttons read it
     * at click time to pick the screen and the order id.
     */
    private RequestCheckUnfinishedOrderBean.DataBean checkOrderWraper;
    private CustomDialog dialogUserUnfinish; // 有未完成订单
    private CustomDialog dialogUserDifine; // 有待支付订单
    private Callback callback;
    /**
     * Status levels reported to Callback; unPay wins over unFinish when the server flags both.
     */
    public enum Order{unPay, unFinish, finish}
    /**
     * Status from the last successful checkOrder; it stays null until one completes.
     */
    private Enum<Order> orderEnum;
    private String tag;

    /**
     * Replaces the cached status data without touching orderEnum. A later checkUnFinishOrder
     * therefore reports the enum from the last checkOrder, or null if none has succeeded. Passing
     * null makes the next checkUnFinishOrder ask the server again.
     */
    public void setCheckOrderWraper(RequestCheckUnfinishedOrderBean.DataBean checkOrderWraper) {
    this.checkOrderWraper = checkOrderWraper;
}

    /**
     * Must be set before checkOrder or checkUnFinishOrder run, since both call it without a null
     * check.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public OrderPresenter(ComponentActivity context) {
        this.context = context;
    }

    /**
     * Posts the status request. The tag is only logged and echoed back to checkOrderOver, so
     * callers can tell which request a result belongs to.
     */
    public void checkOrder(final String tag){
        EasyHttp.post(context).api(new RequestCheckUnfinishedOrderBean()).request(new OnHttpListener<ResponseBaseData<RequestCheckUnfinishedOrderBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestCheckUnfinishedOrderBean.DataBean> data) {
                ILog.p("checkOrder "+tag+" onMySuccess ");
                // Cached state changes only on error code 0 with data. Any other answer shows the
                // server message, keeps the previous wrapper and enum, and fires no callback.
                if(data.getErrorCode()==0&&data.getData()!=null){
                    checkOrderWraper=data.getData();
                    // check2 is tested first. check2 = 1 and check1 = 1 gives unPay; check2 = 0
                    // and check1 = 1 gives unFinish; anything else, such as both 0, gives finish.
                    if(data.getData().getCheck2()==1){
                        orderEnum=Order.unPay;
                    }else if(data.getData().getCheck1()==1){
                        orderEnum=Order.unFinish;
                    }else{
                        orderEnum=Order.finish;
                    }
                    callback.checkOrderOver(orderEnum,tag);
                }else{
                    ToastHelper.showToast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                // A network failure shows a generic warning only. Callback is not notified, so a
                // caller that got inCheckOrder receives no checkOrderOver.
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * Answers from the cache when it can. With a cached wrapper, isHavUnFinishOrder gets the
     * stored enum at once. Without one, a request starts and inCheckOrder is called right away
     * while the answer is pending; checkOrderOver follows later.
     */
    public void checkUnFinishOrder(final String tag) {
        this.tag=tag;
        if(checkOrderWraper==null){
            ILog.p("获取未完成订单数据中...");
            // The tag handed on is prefixed, so checkOrderOver receives it with this prefix rather
            // than the caller's original tag.
            checkOrder("获取未完成订单数据中 "+tag);
            callback.inCheckOrder(tag);
        }else{
            callback.isHavUnFinishOrder(orderEnum,tag);
        }
    }

    /**
     * Builds and shows the unfinished-order dialog on the given activity. Any earlier
     * unfinished-order dialog is dismissed first so two do not stack. Both dialog references are
     * then cleared, so at most one of the two dialogs is held at a time. A null activity leaves
     * both fields null and shows nothing.
     */
    public void setDialogUnfinish(final Activity activity) {
        if(dialogUserUnfinish!=null){
            dialogUserUnfinish.dismiss();
        }
        dialogUserUnfinish=null;
        dialogUserDifine=null;
        if(activity!=null){
            dialogUserUnfinish = new CustomDialog(activity)
                    .builder(true)
                    .setBottomTitle("订单提示","您有未完成订单，请完成后再进行其他订单")
                    .setPositiveButton("查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Acts only when the view reports a pressed state; a click delivered
                            // without a press does nothing and leaves the dialog open.
                            if(v.isPressed()) {
                                Intent intent = null;
                                if(checkOrderWraper != null) {
                                    // Order type "1" opens TravelActivity2_3 and "3" opens
                                    // Inter2_4TravelActivity, each with the order id. Any other
                                    // type, or no cached data, opens nothing but still closes the
                                    // dialog.
                                    if("1".equals(checkOrderWraper.getOrderType())) {
                                        intent = new Intent(activity, TravelActivity2_3.class);
                                        intent.putExtra("orderId", checkOrderWraper.getOrderId());
                                    } else if("3".equals(checkOrderWraper.getOrderType())) {
                                        intent = new Intent(activity, Inter2_4TravelActivity.class);
                                        intent.putExtra("orderId", checkOrderWraper.getOrderId());
                                    }
                                }
                                if (intent != null) {
                                    activity.startActivity(intent);
                                }
                                dialogUserUnfinish.dismiss();
                            }
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUserUnfinish.dismiss();
                        }
                    });
        }

        // Showing is skipped on a finishing activity.
        if (activity != null && !activity.isFinishing() ){
            dialogUserUnfinish.show();
        }
    }

    /**
     * Mirror of setDialogUnfinish for unpaid orders; when no wrapper is set, the button handler
     * only closes the dialog.
     */
    public void setDialogUserDifine(final Activity activity) {
        // Same dismiss-then-clear order as setDialogUnfinish, so a held unfinished-order dialog
        // reference is dropped here without being dismissed.
        if(dialogUserDifine!=null){
            dialogUserDifine.dismiss();
        }
        dialogUserUnfinish=null;
        dialogUserDifine=null;
        if(activity!=null) {
            dialogUserDifine = new CustomDialog(activity)
                    .builder(true)
                    .setBottomTitle("订单提示", "您有未支付订单，请支付后再进行其他订单")
                    .setPositiveButton("去支付", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.isPressed()) {
                                Intent intent = null;
                                // Routes by order type the same way as the unfinished-order
                                // dialog: "1" to TravelActivity2_3, "3" to Inter2_4TravelActivity.
                                if (checkOrderWraper != null && "1".equals(checkOrderWraper.getOrderType())) {
                                    intent = new Intent(activity, TravelActivity2_3.class);
                                    intent.putExtra("orderId", checkOrderWraper.getOrderId());
                                } else if (checkOrderWraper != null && "3".equals(checkOrderWraper.getOrderType())) {
                                    intent = new Intent(activity, Inter2_4TravelActivity.class);
                                    intent.putExtra("orderId", checkOrderWraper.getOrderId());
                                }
                                if (intent != null) {
                                    activity.startActivity(intent);
                                }
                                dialogUserDifine.dismiss();
                            }
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUserDifine.dismiss();
                        }
                    });
        }
        if (activity != null && !activity.isFinishing() ){
            dialogUserDifine.show();
        }
    }

    /**
     * Opens the fee rules screen for a car type; mapType must be non-null. Two extras with similar
     * keys carry different values: valuationId gets getValuation_id and valuation_id gets getId.
     * orderType is sent as a string.
     */
    public void toCostRule(Activity activity,CarType mapType) {
        Intent intent = new Intent(activity, CostRulesActivity.class);
        intent.putExtra("valuationId", mapType.getValuation_id());
        intent.putExtra("orderType", String.valueOf(mapType.getOrderType()));
        intent.putExtra("valuation_id",mapType.getId());
        activity.startActivity(intent);
    }

    public void toPriceDetail(Activity activity,String url) {
        // The intent is created from the application context but started from the passed activity,
        // so no new-task flag is needed.
        Intent intent = new Intent(LocationApplication.getContext(), CommonWebActivity.class);
        intent.putExtra("web_title", "价格详情");
        intent.putExtra("web_url",url);
        activity.startActivity(intent);
    }






    /**
     * Submits a reservation order for the given appointment time. On error code 0,
     * callback.createReservationOrderSuccess receives the server data; other error codes and
     * network failures give no callback or message. startLatLng must be non-null, and endLatLng
     * must be too unless isOneKeyOrder is true.
     */
    public void createReservationOrder(ComponentActivity context, String date, String price, String startPosition,
                                       LatLng startLatLng, String endPosition, LatLng endLatLng, CxRouteInfo cxRouteInfo,String isDabiao,String carGroupId,
                                       String nationName,String alternateDriverIds,String alternateDriverRealnames,String carGroupIdList,boolean isOneKeyOrder,boolean isSubstituteCall,String orderType,String overId,String gaodeCityCode,CreateOrderCallback callback){
        RequestCreateOrderBean request = new RequestCreateOrderBean(false);
        request.setAppointment_time(date);
        request.setTipAmount(String.valueOf(price));
        // Client-side order identifier built from the user id, the current time in milliseconds
        // and a random int from 0 to 99999.
        request.setOrder_identification(UserInfoUtil.getInstance().getUserId()+System.currentTimeMillis()+((int)(Math.random()*100000)));
        //设定位置信息
        request.setStart_poinit(startPosition);
        // Start coordinates are converted by CoordUtil.gd2BdLng, and the converted latitude and
        // longitude are sent as strings. For one-key orders the same converted values are reused
        // as the end point.
        Gps gps = CoordUtil.gd2BdLng(startLatLng.latitude,startLatLng.longitude);
        request.setStart_poinit_location_lat(String.valueOf(gps.getWgLat()));
        request.setStart_poinit_location_lon(String.valueOf(gps.getWgLon()));
        // A one-key order has no destination. The end point repeats the start, expected mileage
        // and time are "0", the car group is empty and order_type2 is "0". endLatLng, endPosition,
        // carGroupId, orderType and cxRouteInfo are not read.
        if(isOneKeyOrder){
            request.setCarGroupId("");
            request.setExp_mileage("0");
            request.setExp_time("0");
            request.setOrder_type2("0");
            request.setDabiaoFlag(String.valueOf(isDabiao));
            request.setEnd_point(startPosition);
            request.setEnd_point_location_lat(String.valueOf(gps.getWgLat()));
            request.setEnd_point_location_lon(String.valueOf(gps.getWgLon()));
        }else {
            Gps datGps = CoordUtil.gd2BdLng(endLatLng.latitude,endLatLng.longitude);
            request.setCarGroupId(carGroupId);
            request.setOrder_type2(orderType);
            request.setDabiaoFlag(String.valueOf(isDabiao));
            request.setEnd_point(endPosition);
            request.setEnd_point_location_lat(String.valueOf(datGps.getWgLat()));
            request.setEnd_point_location_lon(String.valueOf(datGps.getWgLon()));
            // Without route info, expected mileage and time are left unset rather than set to
            // zero.
            if(cxRouteInfo != null) {
                request.setExp_mileage(String.valueOf(cxRouteInfo.getDistance()));
                request.setExp_time(String.valueOf(cxRouteInfo.getDuration()));
            }
        }
        request.setNationName(nationName);
        // The substitution flag is "1" and both substitution fields are filled only when
        // alternateDriverIds and alternateDriverRealnames are both non-empty. If either is null or
        // empty, the flag is "0" and neither field is set.
        if (isOneKeyOrder||isSubstituteCall) {
            if (!TextUtils.isEmpty(alternateDriverIds) && !TextUtils.isEmpty(alternateDriverRealnames)) {
                request.setSubstitutionUsername(alternateDriverIds);
                request.setSubstitutionRealname(alternateDriverRealnames);
                request.setSubstitutionFlag("1");
            } else {
                request.setSubstitutionFlag("0");
            }
        } else {
            if (!TextUtils.isEmpty(alternateDriverIds) && !TextUtils.isEmpty(alternateDriverRealnames)) {
                request.setSubstitutionUsername(alternateDriverIds);
                request.setSubstitutionRealname(alternateDriverRealnames);
                request.setSubstitutionFlag("1");
            } else {
                request.setSubstitutionFlag("0");
            }
        }
        request.setIsOneKeyOrder(isOneKeyOrder ? "1" : "0");
        request.setCarGroupIdList(carGroupIdList);
        // overId, not alternateDriverIds, fills the request's alternate-driver-ids field, and only
        // when it is non-empty.
        if(!TextUtils.isEmpty(overId)) request.setAlternateDriverIds(overId);

        request.setGaodeCity(gaodeCityCode);

        request.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());

        // The request is bound to the context passed in here, not to the presenter's own context
        // field.
        EasyHttp.post(context).api(request).request(new OnHttpListener<ResponseBaseData<RequestCreateOrderBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestCreateOrderBean.DataBean> data) {
                if(data.getErrorCode()==0){
                    callback.createReservationOrderSuccess(data.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }


    /**
     * Submits an immediate order. Compared with createReservationOrder, the request has a
     * different constructor argument, a ban-driver id instead of an appointment time, a toast on
     * non-zero error codes and a different callback. Positions, route estimates and substitution
     * fields are mapped the same way.
     */
    public void createOrder(ComponentActivity context, String banDriverId, String price, String startPosition,
                                          LatLng startLatLng, String endPosition, LatLng endLatLng, CxRouteInfo cxRouteInfo, String isDabiao,String carGroupId,
                                          String nationName,String alternateDriverIds, String alternateDriverRealnames, String carGroupIdList, boolean isOneKeyOrder, boolean isSubstituteCall, String orderType,String overId,String gaodeCityCode,CreateDispatchOrderCallback callback){
        // Unlike createReservationOrder, a missing start position stops here with a toast and
        // sends nothing.
        if(startLatLng==null){
            ToastHelper.showToast("起点位置异常，请重试");
            return;
        }
        RequestCreateOrderBean request = new RequestCreateOrderBean(true);
        // banDriverId must be non-null; an empty value leaves the ban-driver field unset.
        if(!banDriverId.isEmpty()) request.setBanDriverId(banDriverId);
        request.setTipAmount(String.valueOf(price));
        request.setOrder_identification(UserInfoUtil.getInstance().getUserId()+System.currentTimeMillis()+((int)(Math.random()*100000)));
        //设定位置信息
        request.setStart_poinit(startPosition);

        Gps gps = CoordUtil.gd2BdLng(startLatLng.latitude,startLatLng.longitude);
        request.setStart_poinit_location_lat(String.valueOf(gps.getWgLat()));
        request.setStart_poinit_location_lon(String.valueOf(gps.getWgLon()));
        // Same one-key rules as createReservationOrder: the end point repeats the start and
        // endLatLng is not read.
        if(isOneKeyOrder){
            request.setCarGroupId("");
            request.setExp_mileage("0");
            request.setExp_time("0");
            request.setOrder_type2("0");
            request.setDabiaoFlag(String.valueOf(isDabiao));
            request.setEnd_point(startPosition);
            request.setEnd_point_location_lat(String.valueOf(gps.getWgLat()));
            request.setEnd_point_location_lon(String.valueOf(gps.getWgLon()));
        }else {
            Gps datGps = CoordUtil.gd2BdLng(endLatLng.latitude,endLatLng.longitude);
            request.setCarGroupId(carGroupId);
            request.setOrder_type2(orderType);
            request.setDabiaoFlag(String.valueOf(isDabiao));
            request.setEnd_point(endPosition);
            request.setEnd_point_location_lat(String.valueOf(datGps.getWgLat()));
            request.setEnd_point_location_lon(String.valueOf(datGps.getWgLon()));
            if(cxRouteInfo != null) {
                request.setExp_mileage(String.valueOf(cxRouteInfo.getDistance()));
                request.setExp_time(String.valueOf(cxRouteInfo.getDuration()));
            }
        }
        request.setNationName(nationName);
        if (isOneKeyOrder||isSubstituteCall) {
            if (!TextUtils.isEmpty(alternateDriverIds) && !TextUtils.isEmpty(alternateDriverRealnames)) {
                request.setSubstitutionUsername(alternateDriverIds);
                request.setSubstitutionRealname(alternateDriverRealnames);
                request.setSubstitutionFlag("1");
            } else {
                request.setSubstitutionFlag("0");
            }
        } else {
            if (!TextUtils.isEmpty(alternateDriverIds) && !TextUtils.isEmpty(alternateDriverRealnames)) {
                request.setSubstitutionUsername(alternateDriverIds);
                request.setSubstitutionRealname(alternateDriverRealnames);
                request.setSubstitutionFlag("1");
            } else {
                request.setSubstitutionFlag("0");
            }
        }
        request.setIsOneKeyOrder(isOneKeyOrder ? "1" : "0");
        request.setCarGroupIdList(carGroupIdList);
        if(!TextUtils.isEmpty(overId)) request.setAlternateDriverIds(overId);

        request.setGaodeCity(gaodeCityCode);

        request.setDeviceCode(UserInfoUtil.getInstance().getDeviceId());

        EasyHttp.post(context).api(request).request(new OnHttpListener<ResponseBaseData<RequestCreateOrderBean.DataBean>>() {
            @Override
            public void onSucceed(ResponseBaseData<RequestCreateOrderBean.DataBean> data) {
                // Error code 0 hands the server data to the callback. Any other code shows the
                // server message without calling back, and a network failure shows nothing.
                if(data.getErrorCode()==0){
                    callback.createOrderSuccess(data.getData());
                }else{
                    ToastHelper.showToast(data.getMessage());
                }
            }
            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * Order-status listener driven by checkUnFinishOrder and checkOrder.
     */
    public interface Callback{
        void inCheckOrder(String tag);//订单检查中
        void isHavUnFinishOrder(Enum<Order> order, String tag);//是否有订单
        /**
         * Called only after a successful status response; when the check was started from
         * checkUnFinishOrder, it gets the prefixed tag.
         */
        void checkOrderOver(Enum<Order> order, String tag);
    }

    public interface CreateDispatchOrderCallback{
        void createOrderSuccess(RequestCreateOrderBean.DataBean dataBean);
    }

    public interface CreateOrderCallback{
        void createReservationOrderSuccess(RequestCreateOrderBean.DataBean dataBean);
    }
}
