/*
 * Drives an intercity ride order screen: it calls the order REST endpoints through Volley, caches
 * the last parsed order detail and reports results to the host through several callback
 * interfaces. The constructor hooks the presenter to the host's lifecycle and registers a
 * broadcast receiver through the Callback. Screen resume, a matching broadcast and the end of the
 * payment countdown all trigger the same order-detail refetch, whose result goes to the host's
 * OrderDetailCallBack. Shared state includes the cached detail, the button lists rebuilt for each
 * order state, the single active countdown with its text view, and the share data and cancel
 * reasons kept from the last successful replies.
 */
package com.brisalor.user.activity.intercity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brisalor.user.R;
import com.brisalor.user.activity.intercity.bean.BaseStatus;
import com.brisalor.user.activity.intercity.bean.CancelOrderMoneyWraper;
import com.brisalor.user.activity.intercity.bean.EvaluationWraper;
import com.brisalor.user.activity.intercity.bean.enventBus.InterCityEventBean;
import com.brisalor.user.activity.intercity.utils.TimerUtils;
import com.brisalor.user.application.LocationApplication;
import com.brisalor.user.bean.CancelTag;
import com.brisalor.user.bean.InterCancelTags;
import com.brisalor.user.bean.ServiceType;
import com.brisalor.user.bean.ShareData;
import com.brisalor.user.travel.config.AppConstant;
import com.brisalor.user.travel.module.InterCarInfo;
import com.brisalor.user.travel.module.InterCostInfo;
import com.brisalor.user.travel.module.InterDriverInfo;
import com.brisalor.user.travel.module.InterLineInfo;
import com.brisalor.user.travel.module.InterOrderInfo;
import com.brisalor.user.travel.module.InterPassengerOrderDetailGen2;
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

public class Inter2_4TravelPresenter implements LifecycleObserver {
    /**
     * The one countdown that may be running; startCountTimeDown cancels it before it replaces it,
     * and stopCountTimeDown cancels it without clearing the reference.
     */
    private CountDownTimer timer;
    /**
     * Text view from the latest startCountTimeDown call, kept so stopCountTimeDown can hide it
     * even when it is called with no arguments.
     */
    private AppCompatTextView tvTimer;
    /**
     * These same three button holders are cleared and refilled by every getBtnSettingByOrder call,
     * so whoever keeps the references handed to getBtnSetting sees their contents change on the
     * next call.
     */
    List<ServiceType> list = new ArrayList<>();
    List<ServiceType> listMore = new ArrayList<>();
    ServiceType moreBtn;
    /**
     * Stays null until queryCancelTags gets a zero errorCode reply; a failed query keeps the
     * previous value.
     */
    InterCancelTags cancelTags;
    /**
     * Last order detail parsed from a zero errorCode reply. A failed fetch does not clear it, so
     * the getters below may return data from an earlier successful fetch.
     */
    private InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2;
    /**
     * Filled by getShareTripData before its callback runs, so getShareData returns the same object
     * afterwards.
     */
    private ShareData shareData;

    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Runs at ON_DESTROY: stops the countdown (hiding its view) and unregisters the receiver that
     * the constructor registered. With the no-argument constructor, the receiver and callback are
     * null, so only the timer is stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destory(){
        stopCountTimeDown();
        if(intercityBroadCast!=null){
            if(callback!=null){
                callback.unRegReceiver(intercityBroadCast);
            }
        }

    }

    /**
     * Refetches the order on every ON_RESUME, so returning to the screen always reloads the order
     * state from the server.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume(){
        if(callback!=null){
            getPassengerOrderDetial(callback.gainOrderId(),"Inter2_4TravelPresenter.resume",callback.gainOrderDetailCallBack());
        }
    }

    /**
     * Host side of the presenter: receiver registration, the order id and result handler used for
     * refetches, the progress dialog, and the cancel and evaluation dialogs that are opened from
     * network replies.
     */
    public interface  Callback{

        void unRegReceiver(IntercityBroadCast intercityBroadCast);
        void regReceiver(IntercityBroadCast intercityBroadCast, IntentFilter intentFilter);
        OrderDetailCallBack gainOrderDetailCallBack();
        String gainOrderId();
        void showProgressDialog();
        void disMissDialog();
        void initCancelOrderDialog(double takeOffMoney, List<CancelTag> cancelTags);
        void setEvaluationDialog(List<String> evaluationItemList);
        void doEvaluationSuccess();
    }
    private Callback callback;


    private Context context;
    private IntercityBroadCast intercityBroadCast;

    /**
     * Leaves callback, context and the receiver unset, and observes no lifecycle; the network
     * methods then get a null context.
     */
    public Inter2_4TravelPresenter() {
    }

    /**
     * Order matters: the callback must be stored before the receiver is registered, because the
     * receiver reads it on each broadcast. Registration uses an action filter on
     * AppConstant.SERVICE_INTERCITY, and the ON_DESTROY handler does the matching unregister.
     */
    public Inter2_4TravelPresenter(Callback callback, Lifecycle lifecycle) {
        this.callback = callback;
        context = LocationApplication.getContext();
        lifecycle.addObserver(this);
        intercityBroadCast = new IntercityBroadCast();
        IntentFilter intentFilter = new IntentFilter(AppConstant.SERVICE_INTERCITY);
        if(callback!=null){
            callback.regReceiver(intercityBroadCast,intentFilter);
        }
    }

    /**
     * This getter and the four below return null until a fetch succeeds, and they assume the
     * cached response always has a non-null data section.
     */
    public InterOrderInfo getOrderInfo(){
        if(interPassengerOrderDetailGen2!=null){
            return interPassengerOrderDetailGen2.getData().getOrderInfo();
        }
        return null;
    }

    public InterCarInfo getCarInfo(){
        if(interPassengerOrderDetailGen2!=null){
            return interPassengerOrderDetailGen2.getData().getCarInfo();
        }
        return null;
    }

    public InterCostInfo getCostInfo() {
        if(interPassengerOrderDetailGen2!=null){
            return interPassengerOrderDetailGen2.getData().getCostInfo();
        }
        return null;
    }

    public InterDriverInfo getDriverInfo() {
        if(interPassengerOrderDetailGen2!=null){
            return interPassengerOrderDetailGen2.getData().getDriverInfo();
        }
        return null;
    }

    public InterLineInfo getLineInfo() {
        if(interPassengerOrderDetailGen2!=null){
            return interPassengerOrderDetailGen2.getData().getLineInfo();
        }
        return null;
    }


    /**
     * Receives the parsed detail and the raw JSON text on success, or null and an empty string on
     * any failure.
     */
    public interface OrderDetailCallBack{

        void gainOrderDetailData(InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2,String data);
    }
    /**
     * Posts the order id; TAG is only logged. An errorCode of 0 (optInt also yields 0 when the key
     * is absent) parses the whole reply, caches it and passes it on. Any other code shows the
     * server message and reports null. A network error reports null with no toast.
     * orderDetailCallBack is called on every path without a null check, so it must not be null.
     */
    public void getPassengerOrderDetial(String orderId, String TAG, OrderDetailCallBack orderDetailCallBack) {
        ILog.p("getPassengerOrderDetial TAG "+TAG);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.carpool.example/rest/api/pooling/order/getPassengerOrderDetailGen2", "", hashMap, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                int code = result.optInt("errorCode");
                if (code == 0) {
                    interPassengerOrderDetailGen2 = JsonUtils.fromJsonToO(String.valueOf(result), InterPassengerOrderDetailGen2.class);

                    orderDetailCallBack.gainOrderDetailData(interPassengerOrderDetailGen2,String.valueOf(result));
                } else {
                    ToastHelper.showToast(result.optString("message"));
                    orderDetailCallBack.gainOrderDetailData(null,"");
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                orderDetailCallBack.gainOrderDetailData(null,"");
            }
        });

    }

/**
 * isErrorComplete decides whether the order state is ignored, and getBtnSetting receives the main
 * buttons, the optional more button and the list behind it.
 */
public interface BottomCallback{
        boolean isErrorComplete();
        void getBtnSetting(List<ServiceType> list,ServiceType serviceType,List<ServiceType> listMore);

}

    /**
     * 底部服务按钮
     */
    public void getBtnSettingByOrder(int state,BottomCallback callback) {
        // Clearing first keeps repeated calls from piling up buttons; a null moreBtn tells the
        // receiver that this state has no overflow button.
        list.clear();
        listMore.clear();
        moreBtn = null;

        // Here callback is the parameter, which hides the presenter's field; it is used at once,
        // so it must not be null. The error-complete set ignores state: message, service, a
        // disabled share button, and a more button holding complaint.
        if(callback.isErrorComplete()){
            list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
            list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
            list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
            moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
            listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
        }else {
            // Examples: states 1 and 5 give cancel, service and disabled share, with no more
            // button and an empty listMore. State 10 enables share and puts cancel under more.
            // State 15 enables share and puts the alarm button under more. State 20 enables share
            // with complaint under more. States 25, 30 and any other value give the same result as
            // the error-complete branch.
            switch (state) {
                case 1:

                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_cancel_order, R.mipmap.service_cancel_order, "取消订单"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    break;
                case 5:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_cancel_order, R.mipmap.service_cancel_order, "取消订单"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    break;
                case 10:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_cancel_order, R.mipmap.service_cancel_order, "取消订单"));
                    break;
                case 15:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_bj_unchoice, R.mipmap.service_bj_choice, "报警"));
                    break;
                case 20:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    break;
                case 25:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    break;
                case 30:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    break;
                default:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    break;
            }
        }
        if(callback!=null){
            callback.getBtnSetting(list,moreBtn,listMore);
        }


    }

    /**
     * Shows a second-by-second countdown to the payment deadline in the given view, and refetches
     * the order when it ends. payOverTime is parsed as epoch milliseconds and compared with the
     * device clock; text that is not numeric throws NumberFormatException out of this method.
     */
    public void startCountTimeDown(InterOrderInfo interOrderInfo, AppCompatTextView tvLeftCountTime) {

        tvTimer = tvLeftCountTime;
        // A timer started on an earlier call is stopped when the flag is "0".
        // getShowPayOverTime must not be null here.
        if (interOrderInfo.getShowPayOverTime().equals("0")) {//不展示支付截止时间
            stopCountTimeDown();
            return;
        }
        String payOverTime = interOrderInfo.getPayOverTime();
        long currentTimeMillis = System.currentTimeMillis();
        long preDistanceTime = Long.parseLong(payOverTime) - currentTimeMillis;

        // The old timer is stopped before any new one is made, so at most one timer ever writes to
        // a view. This also hides the view, and the lines below make it visible again only when
        // time remains.
        stopCountTimeDown();
        // A deadline at or before now keeps the view hidden and starts no timer.
        if (preDistanceTime<=0) {
            tvLeftCountTime.setVisibility(View.GONE);
            return;
        }

        tvLeftCountTime.setVisibility(View.VISIBLE);

        // The extra second shifts the integer division in onTick up by one. Example: a deadline
        // 90500 ms away gives a 91500 ms timer, whose first tick at start shows 91 seconds rather
        // than 90.
        timer = new CountDownTimer(preDistanceTime + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A zero remainder is skipped, so the last shown value stays on screen until
                // onFinish.
                if (millisUntilFinished > 0) {
                    // Whole seconds, rounded down: 4999 ms gives 4.
                    long count = millisUntilFinished / 1000;
                    int sec = new Long(count).intValue();
                    String time = TimerUtils.secToTime(sec);
                    tvLeftCountTime.setText(time);
                }
            }

            @Override
            public void onFinish() {
                try {
                    // Any exception from the refetch, including one from a null callback, is
                    // discarded, and then no refetch happens.
                    getPassengerOrderDetial(callback.gainOrderId(),"timer onFinish",callback.gainOrderDetailCallBack());
                } catch (Exception e) {
                }
            }
        };
        timer.start();
    }

    public void stopCountTimeDown() {
        // Hides the last view given to startCountTimeDown even when no timer was ever started.
        if (tvTimer != null) {
            tvTimer.setVisibility(View.GONE);
        }
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * 是否显示评价
     */
    public boolean showEva(InterOrderInfo passengerOrderDetial) {
        // True only for order status 20.
        return passengerOrderDetial.getOrderStatus() == 20;
    }

    /**
     * 是否显示去支付
     */
    public boolean showPay(InterOrderInfo interOrderInfo) {

        // True only when the status is 1 and inAppointment is 0, and either isGoodsOrder is 0, or
        // isGoodsOrder is 1 with driverConfirmGoodsFlag 3. Example: status 1, inAppointment 0,
        // goods order, flag 2 gives false, while flag 3 gives true. Any isGoodsOrder other than 0
        // or 1 gives false.
        return interOrderInfo.getOrderStatus() != 30
                && interOrderInfo.getOrderStatus() == 1
                && interOrderInfo.getInAppointment() == 0
                && (interOrderInfo.getIsGoodsOrder() == 1 ?
                (interOrderInfo.getDriverConfirmGoodsFlag() != 2
                        && (interOrderInfo.getDriverConfirmGoodsFlag() == 3 ))
                : interOrderInfo.getIsGoodsOrder() == 0);
    }


    /**
     * Called only with true, and only from a zero errorCode reply of setCancelInter; failures show
     * a toast instead.
     */
    public interface InterCancelOrderCallBack{
        void interCancel(boolean isSuccess);
    }

    /**
     * Fetches the non-refundable amount before a cancel. The progress dialog is dismissed on both
     * the success and the error path. On errorCode 0 the amount and the caller's tags go to
     * initCancelOrderDialog. Another code shows the server message, and a parse failure, such as a
     * missing data section, shows the data warning.
     */
    public void getCancelOrderMoney(String orderId, List<CancelTag> cancelTags) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        if(callback!=null){
            callback.showProgressDialog();
        }

        VolleyRequestUtil.AddRequestPost(context, "https://userapi.carpool.example/rest/api/pooling/order/getOrderCancelNonRefundableMoney", "", hashMap, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                if(callback!=null){
                    callback.disMissDialog();
                }
                try {
                    CancelOrderMoneyWraper cancelOrderMoneyWraper = JsonUtils.fromJsonToO(result.toString(), CancelOrderMoneyWraper.class);
                    if (cancelOrderMoneyWraper.getErrorCode() == 0) {
                        double takeOffMoney = cancelOrderMoneyWraper.getData().getTakeOffMoney();
                        if(callback!=null){
                            callback.initCancelOrderDialog(takeOffMoney,cancelTags);
                        }

                    } else {
                        ToastHelper.showToast(cancelOrderMoneyWraper.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastHelper.showNetWarn();
                if(callback!=null){
                    callback.disMissDialog();
                }
            }
        });
    }


    //取消订单
    public void setCancelInter(CancelTag tag, String intercity, double takeOffMoney, String orderId,InterCancelOrderCallBack interCancelOrderCallBack) {
        // cancelType carries the intercity argument as given. A takeOffMoney of -1 leaves the
        // field out entirely; other values are sent as Java double text, so 5 is sent as "5.0".
        // cancelReasonNum is always "1", with the tag name as the reason text.
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("orderId", orderId);
        parmas.put("cancelType", intercity);
        if(takeOffMoney != -1){
            parmas.put("takeOffMoney", takeOffMoney +"");
        }
        parmas.put("cancelReasonNum", "1");
        parmas.put("cancelReasonContent", tag.getName());

        // On errorCode 0, the callback gets true before the server message is shown. A non-zero
        // code shows only the message. Missing errorCode or message keys make getInt or getString
        // throw, which ends in the generic failure toast. interCancelOrderCallBack must not be
        // null when the cancel succeeds.
        VolleyRequestUtil.RequestPost(context, "https://userapi.carpool.example/rest/api/pooling/order/cancelOrder", "===", parmas,  new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    int state = result.getInt("errorCode");
                    if (state == 0) {
                        interCancelOrderCallBack.interCancel(true);
                        ToastHelper.showToast(result.getString("message"));
                    } else {
                        ToastHelper.showToast(result.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setCancelDriverError();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ILog.p("setCancelDriver===error===" + error.toString());
                setCancelDriverError();
            }

        });

    }
    /**
     * Shared failure toast for a malformed cancel reply and for a network error.
     */
    private void setCancelDriverError() {
        ToastHelper.showToast("取消订单失败");
    }

    /**
     * Posts with no parameters; on errorCode 0 the list of evaluation item strings goes to
     * setEvaluationDialog. Another code shows the server message, and a parse failure shows the
     * data warning.
     */
    public void getEvaluationList() {
        if(callback!=null){
            callback.showProgressDialog();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        VolleyRequestUtil.AddRequestPost(context, "https://userapi.carpool.example/rest/api/pooling/order/getOrderEvaluationItems", "", hashMap, new VolleyListenerInterface(context) {

            @Override
            public void onMySuccess(JSONObject result) {
                if(callback!=null){
                    callback.disMissDialog();
                }
                try {
                    EvaluationWraper evaluationWraper = JsonUtils.fromJsonToO(result.toString(), EvaluationWraper.class);
                    if(evaluationWraper.getErrorCode() == 0){
                        List<String> evaluationItemLists = evaluationWraper.getData().getEvaluationItemList();
                        if(callback!=null){
                            callback.setEvaluationDialog(evaluationItemLists);
                        }
                    }else {
                        ToastHelper.showToast(evaluationWraper.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                if(callback!=null){
                    callback.disMissDialog();
                }
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * tags is sent as one string, in whatever format the caller has built. Only a zero errorCode
     * reaches doEvaluationSuccess; the progress dialog is dismissed on every path.
     */
    public void doEvaluation(String orderId, String evaluation, String tags) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("orderId", orderId);
        hashMap.put("evaluation", evaluation);
        hashMap.put("evaluationTagList", tags);
        if(callback!=null){
            callback.showProgressDialog();
        }

        VolleyRequestUtil.AddRequestPost(context, "https://userapi.carpool.example/rest/api/pooling/order/evaluateOrder", "", hashMap, new VolleyListenerInterface(context) {
            @Override
            public void onMySuccess(JSONObject result) {
                if(callback!=null){
                    callback.disMissDialog();
                }
                try {
                    BaseStatus baseStatus = JsonUtils.fromJsonToO(result.toString(), BaseStatus.class);
                    if (baseStatus.getErrorCode() == 0) {
                        if(callback!=null){
                            callback.doEvaluationSuccess();
                        }
                    } else {
                        ToastHelper.showToast(baseStatus.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.showDataWarn();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                if(callback!=null){
                    callback.disMissDialog();
                }
                ToastHelper.showNetWarn();
            }
        });
    }

    /**
     * Called only after a zero errorCode reply has been parsed.
     */
    public interface ShareDataCallback{
        void gainShareData(ShareData shareData);
    }
    /**
     * 分享
     */
    public void getShareTripData(String orderId, ShareDataCallback shareDataCallback) {
        // Only the data member of the reply is parsed with Gson. A non-zero code, any exception
        // and any network error are all ignored, with no toast and no callback. A null
        // shareDataCallback is allowed; the result is still stored for getShareData.
        HashMap<String, String> parmas = new HashMap<String, String>();
        parmas.put("orderId", orderId);
        VolleyRequestUtil.AddRequestPost(LocationApplication.getContext(), "https://userapi.carpool.example/rest/api/pooling/orderExtra/shareTravel", "", parmas, new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject result) {
                try {
                    int state = result.getInt("errorCode");
                    if (state == 0) {
                        Gson gson = new Gson();
                        shareData = gson.fromJson(result.getString("data"), ShareData.class);
                        ILog.p("getShareTripData "+shareDataCallback+" "+shareData);
                        if(shareDataCallback!=null){
                            shareDataCallback.gainShareData(shareData);
                        }
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onMyError(VolleyError error) {
            }
        });
    }

    //取消订单标签
    public void queryCancelTags() {

        // Has no callback: the parsed reasons are only stored in cancelTags, so callers read that
        // field after the reply arrives. A non-zero code or a failure leaves the old value in
        // place.
        HashMap<String, String> parmas = new HashMap<String, String>();
        VolleyRequestUtil.RequestPost(LocationApplication.getContext(), "https://userapi.carpool.example/rest/api/pooling/order/getPassengerCancelReasonList",
                "===", parmas, new VolleyListenerInterface(LocationApplication.getContext()) {
                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {
                            int state = result.getInt("errorCode");
                            if (state == 0) {
                                cancelTags = JsonUtils.fromJsonToO(result.toString(), InterCancelTags.class);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ILog.p("setCancelDriver===error===" + error.toString());
                    }
                });

    }

    /**
     * An inner, non-static class, so each broadcast can reach the presenter's callback and run the
     * same refetch as resume.
     */
    public class  IntercityBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents whose extra under this key is present trigger a refetch; the event's
            // name is printed, and the event is not used otherwise. An extra of another type under
            // this key makes the cast throw.
            InterCityEventBean event = (InterCityEventBean) intent.getSerializableExtra("InterCityEventBean");
            if (null != event) {
                System.out.println("123=" + event.getName());
                if(callback!=null){
                    // Uses the order id the host returns at the time of the broadcast, not one
                    // stored when the receiver was registered.
                    getPassengerOrderDetial(callback.gainOrderId(),"IntercityBroadCast",callback.gainOrderDetailCallBack());
                }
            }
        }
    }
}
