/*
 * Presenter for an intercity trip screen that fetches the passenger order detail and keeps the
 * last good result for the typed getters. It refetches when the screen resumes, when a
 * "SERVICE_INTERCITY" event carrying an InterCityEventBean arrives, and when the payment countdown
 * ends. It also works out the bottom action buttons from an order status, and wraps the
 * cancel-fee, cancel, evaluation, share and cancel-reason requests. Results and dialog show/hide
 * go back through Callback or the per-call callbacks. Only the three-argument constructor wires in
 * the lifecycle, event bus and callback; with the empty one, none of the automatic refreshes run.
 */
package com.soldebex.app.user.activity.intercity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.intercity.bean.CancelOrderMoneyWraper;
import com.soldebex.app.user.activity.intercity.bean.EvaluationWraper;
import com.soldebex.app.user.activity.intercity.bean.RequestIntercityCancelOrderBean;
import com.soldebex.app.user.activity.intercity.bean.RequestIntercityEvaluateOrderBean;
import com.soldebex.app.user.activity.intercity.bean.RequestIntercityShareTravelBean;
import com.soldebex.app.user.activity.intercity.bean.RequestOrderCancelNonRefundableMoneyBean;
import com.soldebex.app.user.activity.intercity.bean.RequestOrderEvaluationItemsBean;
import com.soldebex.app.user.activity.intercity.bean.RequestPassengerOrderDetailGen2Bean;
import com.soldebex.app.user.activity.intercity.bean.RequestPoolingPassengerCancelReasonListBean;
import com.soldebex.app.user.activity.intercity.utils.TimerUtils;
import com.soldebex.app.user.bean.CancelTag;
import com.soldebex.app.user.bean.InterCancelTags;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.bean.ShareData;
import com.soldebex.app.user.core.tcp.bean.InterCityEventBean;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.module.InterCarInfo;
import com.soldebex.app.user.travel.module.InterCostInfo;
import com.soldebex.app.user.travel.module.InterDriverInfo;
import com.soldebex.app.user.travel.module.InterLineInfo;
import com.soldebex.app.user.travel.module.InterOrderInfo;
import com.soldebex.app.user.travel.module.InterPassengerOrderDetailGen2;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as a lifecycle observer by the three-argument constructor, so resume() and destory()
 * run on their own with the host's lifecycle.
 */
public class Inter2_4TravelPresenter implements LifecycleObserver {

    /**
     * Share payload from the last successful getShareTripData call; null until then, and kept
     * unchanged when a later request fails.
     */
    private ShareData shareData;

    public ShareData getShareData() {
        return shareData;
    }

    /**
     * Implemented by the host view: gainOrderId and gainOrderDetailCallBack supply the order and
     * receiver for every automatic refresh, and the dialog methods bracket the cancel-fee,
     * evaluation-list and evaluate requests.
     */
    public interface Callback {
        String gainOrderId();

        OrderDetailCallBack gainOrderDetailCallBack();

        void initCancelOrderDialog(double takeOffFee, List<CancelTag> tags);

        void disMissDialog();

        void showProgressDialog();

        void setEvaluationDialog(List<String> list);

        void doEvaluationSuccess();
    }

    /**
     * isErrorComplete is asked first and overrides the order status; getBtnSetting then receives
     * the three results of getBtnSettingByOrder.
     */
    public interface BottomCallback{
        void getBtnSetting(List<ServiceType> btns,ServiceType moreBtns,List<ServiceType> moreLs);
        boolean isErrorComplete();
    }

    /**
     * Shared by every getBtnSettingByOrder call: the same list instances are cleared and refilled
     * each time, so a caller that kept the lists from an earlier call will see them change.
     */
    List<ServiceType> list=new ArrayList<>();
    List<ServiceType> listMore=new ArrayList<>();
    ServiceType moreBtn;


    public interface OrderDetailCallBack {
        void gainOrderDetailData(InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2, String result);
    }



    public interface InterCancelOrderCallBack {
        void interCancel(boolean isSuccess);
    }

    /**
     * Stops and hides the countdown when the host is destroyed, so its onFinish cannot start a
     * detail request afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destory() {
        stopCountTimeDown();
    }

    /**
     * Refetches on every resume so the screen shows changes made while it was in the background;
     * does nothing when built with the empty constructor, where callback is null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        if (null != callback){
            getPassengerOrderDetial(callback.gainOrderId(), "Inter2_4TravelPresenter.resume", callback.gainOrderDetailCallBack());
        }
    }

    private Callback callback;
    private LifecycleOwner owner;

    /**
     * addObserver makes resume() and destory() follow the given lifecycle; the bus subscription is
     * bound to owner, so it stops delivering events once that owner is destroyed.
     */
    public Inter2_4TravelPresenter(Callback callback, Lifecycle lifecycle, LifecycleOwner owner) {
        this.callback = callback;
        this.owner = owner;
        this.context = LocationApplication.getContext();
        lifecycle.addObserver(this);

        LiveEventBus.get("SERVICE_INTERCITY", Intent.class)
                .observe(owner, new Observer<Intent>() {
                    @Override
                    public void onChanged(Intent intent) {
                        // Only the presence of the extra matters: the bean's fields are not read,
                        // and any non-null bean triggers a full detail refetch.
                        InterCityEventBean interCityEventBean = (InterCityEventBean) intent.getSerializableExtra("InterCityEventBean");
                        if (null == interCityEventBean) {
                            return;
                        }
                        if (null != callback) {
                            getPassengerOrderDetial(callback.gainOrderId(), "IntercityBroadCast", callback.gainOrderDetailCallBack());
                        }
                    }
                });
    }


    /**
     * Leaves callback, owner and context null and observes no lifecycle, so no automatic refresh
     * happens and the callback-guarded steps are skipped.
     */
    public Inter2_4TravelPresenter() {
    }

    private Context context;
    private CountDownTimer timer;
    private AppCompatTextView tvTimer;


    /**
     * Replaced only when a detail response has error code 0; a failed or rejected refresh keeps
     * the previous value for the getters below.
     */
    private InterPassengerOrderDetailGen2 interPassengerOrderDetailGen2;

    /**
     * Each getter returns null until the first successful detail fetch, and afterwards reads from
     * the cached response's data object.
     */
    public InterOrderInfo getOrderInfo() {
        if (null != interPassengerOrderDetailGen2) {
            return interPassengerOrderDetailGen2.getData().getOrderInfo();
        }

        return null;
    }


    public InterCarInfo getCarInfo() {
        if (null != interPassengerOrderDetailGen2) {
            return interPassengerOrderDetailGen2.getData().getCarInfo();
        }
        return null;
    }


    public InterCostInfo getCostInfo() {
        if (null != interPassengerOrderDetailGen2) {
            return interPassengerOrderDetailGen2.getData().getCostInfo();
        }
        return null;
    }


    public InterDriverInfo getDriverInfo() {
        if (null != interPassengerOrderDetailGen2) {
            return interPassengerOrderDetailGen2.getData().getDriverInfo();
        }
        return null;
    }

    public InterLineInfo getLineInfo() {
        if (null != interPassengerOrderDetailGen2) {
            return interPassengerOrderDetailGen2.getData().getLineInfo();
        }
        return null;
    }


    /**
     * On error code 0 the result is cached and passed on together with its string form; on any
     * other code the server message is toasted and the receiver gets null and an empty string; on
     * a network failure it gets the same null and empty string without a toast.
     * orderDetailCallBack is called in every case, so it must not be null.
     */
    public void getPassengerOrderDetial(String orderId, final String tag, final OrderDetailCallBack orderDetailCallBack) {

        EasyHttp.post(owner).api(new RequestPassengerOrderDetailGen2Bean(orderId))
                .request(new OnHttpListener<InterPassengerOrderDetailGen2>() {
                    @Override
                    public void onSucceed(InterPassengerOrderDetailGen2 result) {
                        if (result.getErrorCode() == 0) {
                            interPassengerOrderDetailGen2 = result;
                            orderDetailCallBack.gainOrderDetailData(interPassengerOrderDetailGen2, String.valueOf(result));
                        } else {
                            ToastHelper.showToast(result.getMessage());
                            orderDetailCallBack.gainOrderDetailData(null, "");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        orderDetailCallBack.gainOrderDetailData(null, "");
                    }
                });
    }

    /**
     * bottomCallback must be non-null, because isErrorComplete is called before the null check at
     * the end. Every path leaves moreBtn null and listMore empty, or sets moreBtn together with
     * exactly one extra entry.
     */
    public  void  getBtnSettingByOrder(int orderStatus, BottomCallback bottomCallback){
        list.clear();
        listMore.clear();
        moreBtn=null;

        boolean isErrorComplete = bottomCallback.isErrorComplete();
        // Error-complete takes priority over any status: message, customer service, a disabled
        // share and a "more" button whose menu holds only complaint.
        if (isErrorComplete){
            list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
            list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
            list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
            moreBtn=new ServiceType(ServiceType.Type.CHOICE,R.mipmap.more_service_unable,R.mipmap.more_service_able,"");
            listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
        }else {
            switch (orderStatus){
                // Statuses 1 and 5 put cancel first, then customer service and a disabled share;
                // no "more" button is built, so moreBtn stays null and listMore stays empty.
                case 1:
                case 5:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_cancel_order, R.mipmap.service_cancel_order, "取消订单"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    break;
                // Status 10 enables share and moves cancel into the "more" menu.
                case 10:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn=new ServiceType(ServiceType.Type.CHOICE,R.mipmap.more_service_unable,R.mipmap.more_service_able,"");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_cancel_order, R.mipmap.service_cancel_order, "取消订单"));
                    break;
                // Status 15 enables share and puts the alarm entry, rather than complaint, in the
                // "more" menu.
                case 15:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));

                    moreBtn=new ServiceType(ServiceType.Type.CHOICE,R.mipmap.more_service_unable,R.mipmap.more_service_able,"");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_bj_unchoice, R.mipmap.service_bj_choice, "报警"));
                    break;
                // Status 20 enables share and offers complaint under "more".
                case 20:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                    moreBtn=new ServiceType(ServiceType.Type.CHOICE,R.mipmap.more_service_unable,R.mipmap.more_service_able,"");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));

                    break;
                // Status 25 builds the same set as the default case: share disabled, complaint
                // under "more".
                case 25:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));

                    moreBtn=new ServiceType(ServiceType.Type.CHOICE,R.mipmap.more_service_unable,R.mipmap.more_service_able,"");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    break;
                // Status 30 adds nothing, so the callback gets an empty main list, a null moreBtn
                // and an empty listMore.
                case 30:

                    break;
                // Any status not listed above, for example 35, gets message, customer service, a
                // disabled share and complaint under "more".
                default:
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));

                    moreBtn=new ServiceType(ServiceType.Type.CHOICE,R.mipmap.more_service_unable,R.mipmap.more_service_able,"");
                    listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    break;
            }

        }
        // The lists passed here are the shared fields themselves, not copies.
        if (null!=bottomCallback){
            bottomCallback.getBtnSetting(list,moreBtn,listMore);
        }
    }

    /**
     * tvTimer is stored first so stopCountTimeDown can hide it even on the early returns. A flag
     * of "0" hides and stops any running countdown; orderInfo and its two time strings must be
     * non-null, and payOverTime must parse as a long.
     */
    public void startCountTimeDown(InterOrderInfo orderInfo, AppCompatTextView tvTimer) {
        this.tvTimer = tvTimer;
        if (orderInfo.getShowPayOverTime().equals("0")) {
            stopCountTimeDown();
            return;
        }
        long oTime = System.currentTimeMillis();
        // payOverTime is treated as an absolute epoch-millisecond deadline; for example, a
        // deadline 90,500 ms after now gives cTime = 90500.
        long cTime = Long.parseLong(orderInfo.getPayOverTime()) - oTime;
        // Cancelling the previous timer before creating a new one keeps at most one countdown
        // running; this also hides tvTimer, which is shown again below once the time left is
        // positive.
        stopCountTimeDown();
        if (cTime <= 0) {
            tvTimer.setVisibility(View.GONE);
            return;
        }
        tvTimer.setVisibility(View.VISIBLE);
        // The total is cTime plus one second, ticking every second: with cTime 90500 the ticks see
        // 91500, 90500 … 1500 ms and show 91 down to 1 second, and onFinish comes about one second
        // after the deadline.
        timer = new CountDownTimer(cTime + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 0) {
                    // Integer division rounds down, so 90999 ms left shows as 90 seconds.
                    long timeSlotLong = millisUntilFinished / 1000;
                    int timeSlot = new Long(timeSlotLong).intValue();
                    tvTimer.setText(TimerUtils.secToTime(timeSlot));
                }
            }

            @Override
            public void onFinish() {
                // Asks the server for the new state once time runs out; the catch absorbs the
                // NullPointerException thrown when callback is null, so in that case finishing
                // does nothing.
                try {
                    getPassengerOrderDetial(callback.gainOrderId(), "timer onFinish", callback.gainOrderDetailCallBack());
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Can be called at any time and repeatedly: each step checks for null, and the timer reference
     * is kept after cancelling.
     */
    public void stopCountTimeDown() {
        if (null != tvTimer) {
            tvTimer.setVisibility(View.GONE);
        }
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * 评价
     */
    public boolean showEva(InterOrderInfo orderInfo) {
        // True only for order status 20, the same status whose button set offers complaint under
        // "more".
        return orderInfo.getOrderStatus() == 20;
    }

    /**
     * 支付
     */
    public boolean showPay(InterOrderInfo orderInfo) {
        // True only when the status is 1 and inAppointment is 0, and either isGoodsOrder is 1 with
        // driverConfirmGoodsFlag 3, or isGoodsOrder is 0. The "not 30" and "not 2" tests are
        // already implied by the equalities. Example: status 1, inAppointment 0, isGoodsOrder 1
        // and flag 3 gives true; isGoodsOrder 2 gives false.
        return orderInfo.getOrderStatus() != 30 && orderInfo.getOrderStatus() == 1 && orderInfo.getInAppointment() == 0 && (
                orderInfo.getIsGoodsOrder() == 1 ?
                        orderInfo.getDriverConfirmGoodsFlag() != 2 && orderInfo.getDriverConfirmGoodsFlag() == 3
                        : orderInfo.getIsGoodsOrder() == 0);
    }


    /**
     * The progress dialog shown here is dismissed on success, on error code and on network
     * failure. Only error code 0 opens the cancel dialog, with the server's takeOffMoney and the
     * caller's tags passed through unchanged.
     */
    public void getCancelOrderMoney(final String orderId, final List<CancelTag> tags) {

        if (null != callback) {
            callback.showProgressDialog();
        }

        EasyHttp.post(owner).api(new RequestOrderCancelNonRefundableMoneyBean(orderId))
                .request(new OnHttpListener<CancelOrderMoneyWraper>() {

                    @Override
                    public void onSucceed(CancelOrderMoneyWraper result) {

                        if (null != callback) {
                            callback.disMissDialog();
                        }
                        if (result.getErrorCode() == 0) {
                            double takeOffFee = result.getData().getTakeOffMoney();
                            if (null != callback) {
                                callback.initCancelOrderDialog(takeOffFee, tags);
                            }
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastHelper.showNetWarn();
                        if (null != callback) {
                            callback.disMissDialog();
                        }
                    }
                });
    }


    /**
     * A cancelFee of -1 is sent as an empty string, while any other fee goes as its double text (5
     * becomes "5.0"). cancelTag must be non-null because its name is read. interCancel is only
     * ever called with true; a server-side error shows only its message toast, and a network
     * failure shows only the fixed failure toast.
     */
    public void setCancelInter(CancelTag cancelTag, String cancelReason, double cancelFee, String orderId, final InterCancelOrderCallBack interCancelOrderCallBack) {
        EasyHttp.post(owner).api(new RequestIntercityCancelOrderBean(orderId, cancelReason, cancelFee == -1 ? "" : String.valueOf(cancelFee), "1", cancelTag.getName()))
                .request(new OnHttpListener<ResponseBaseData<RequestIntercityCancelOrderBean.DataBean>>() {

                    @Override
                    public void onSucceed(ResponseBaseData<RequestIntercityCancelOrderBean.DataBean> result) {
                        if (result.getErrorCode() == 0) {
                            interCancelOrderCallBack.interCancel(true);
                            ToastHelper.showToast(result.getMessage());
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        setCancelDriverError();
                    }
                });
    }

    /**
     * Fixed toast for a failed cancel request, used only by setCancelInter's network-failure path.
     */
    private void setCancelDriverError() {
        ToastHelper.showToast("取消订单失败");
    }

    /**
     * The progress dialog is dismissed before the result is read. The try/catch turns a malformed
     * success body, such as missing data, into the generic data-warning toast instead of a crash.
     */
    public void getEvaluationList() {

        if (null != callback) {
            callback.showProgressDialog();
        }

        EasyHttp.post(owner).api(new RequestOrderEvaluationItemsBean())
                .request(new OnHttpListener<EvaluationWraper>() {

                    @Override
                    public void onSucceed(EvaluationWraper result) {
                        if (null != callback) {
                            callback.disMissDialog();
                        }
                        try {
                            if (result.getErrorCode() == 0) {
                                List<String> evaluationItemList = result.getData().getEvaluationItemList();
                                if (null != callback) {
                                    callback.setEvaluationDialog(evaluationItemList);
                                }
                            } else {
                                ToastHelper.showToast(result.getMessage());
                            }
                        } catch (Exception e) {
                            ToastHelper.showDataWarn();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != callback) {
                            callback.disMissDialog();
                        }
                        ToastHelper.showNetWarn();
                    }
                });
    }


    /**
     * The order id, driverBack and estimateTag are forwarded as given. doEvaluationSuccess is
     * called only for error code 0, and a malformed body falls back to the data-warning toast, as
     * in getEvaluationList.
     */
    public void doEvaluation(String orderId, String driverBack, String estimateTag) {

        if (null != callback) {
            callback.showProgressDialog();
        }


        EasyHttp.post(owner).api(new RequestIntercityEvaluateOrderBean(orderId, driverBack, estimateTag))
                .request(new OnHttpListener<ResponseBaseData>() {

                    @Override
                    public void onSucceed(ResponseBaseData result) {
                        if (null != callback) {
                            callback.disMissDialog();
                        }
                        try {
                            if (result.getErrorCode() == 0) {
                                if (null != callback) {
                                    callback.doEvaluationSuccess();
                                }
                            } else {
                                ToastHelper.showToast(result.getMessage());
                            }
                        } catch (Exception e) {
                            ToastHelper.showDataWarn();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (null != callback) {
                            callback.disMissDialog();
                        }
                        ToastHelper.showNetWarn();
                    }
                });

    }

    public interface ShareDataCallback {
        void gainShareData(ShareData shareData);
    }

    /**
     * Only error code 0 updates shareData and notifies the callback. A server error or a network
     * failure is silent: no toast, no callback, and the previously cached shareData is kept.
     */
    public void getShareTripData(String tripId, final ShareDataCallback shareDataCallback) {
        EasyHttp.post(owner).api(new RequestIntercityShareTravelBean(tripId))
                .request(new OnHttpListener<ResponseBaseData<ShareData>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<ShareData> result) {
                        if (result.getErrorCode() == 0) {
                            shareData = result.getData();
                            if (null != shareDataCallback) {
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
     * Null until queryCancelTags succeeds; replaced on each later success and left as it was on
     * failure.
     */
    InterCancelTags cancelTags;

    /**
     * Fills cancelTags as a side effect with no callback, so readers must allow for it still being
     * null; the whole response object is kept, not just its list.
     */
    public void queryCancelTags() {
        EasyHttp.post(owner).api(new RequestPoolingPassengerCancelReasonListBean())
                .request(new OnHttpListener<InterCancelTags>() {
                    @Override
                    public void onSucceed(InterCancelTags result) {
                        if (result.getErrorCode() == 0) {
                            Inter2_4TravelPresenter.this.cancelTags = result;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }
}
