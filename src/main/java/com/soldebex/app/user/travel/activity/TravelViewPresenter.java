/*
 * Turns a travel order's numeric status into a status line and a bottom button layout, routes a
 * pressed button to a caller-supplied handler, and fetches coupon pricing before payment.
 * getBtnSettingByOrder rebuilds the shared list, listMore and moreBtn fields on every call and
 * hands them to the Callback given to the constructor. setCommandByService later picks a handler
 * by matching the button's display label, so the labels built in getBtnSettingByOrder must match
 * the strings tested there exactly. getCouponInfoForPay posts a request and reports the formatted
 * amounts through GetCouponCallBack.
 */
package com.soldebex.app.user.travel.activity;

import android.content.Context;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.bean.RequestCouponInfoForPayBean;
import com.soldebex.app.user.bean.ServiceType;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.travel.module.OrderInfo;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.TimeUtils;
import com.soldebex.app.user.util.ToastHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;

import java.util.ArrayList;
import java.util.List;

public class TravelViewPresenter {
    private Callback callback;
    /**
     * list holds the primary bottom buttons and listMore the entries shown behind moreBtn. The
     * same list objects are cleared and refilled on each getBtnSettingByOrder call, so a Callback
     * that keeps these references will see their contents change on the next call.
     */
    List<ServiceType> list = new ArrayList<>();
    List<ServiceType> listMore = new ArrayList<>();
    ServiceType moreBtn;

    Context context = LocationApplication.getContext();

    public TravelViewPresenter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns an empty string for any status without a case here, such as 0 or 50. Statuses 30, 40
     * and 45 all give the same cancelled text. A null orderInfo throws before any case is checked.
     */
    public String gainShowStatus(OrderInfo orderInfo) {
        String showStatus = "";
        switch (orderInfo.getOrder_status()) {

            case 1: //等待接单中
                showStatus = "正在等待司机接单...";
                break;
            case 10://司机已到达
                // For status 10, an order_type2 of 6 asks the passenger to go to the start point.
                // Any other value asks them to tell the driver the last four digits of their
                // phone.
                if (orderInfo.getOrder_type2() == 6) {
                    showStatus = "司机已到达，请及时前往出发地";
                } else {
                    showStatus = "上车后请告知司机，手机尾号后四位";
                }
                break;
            case 15://行程中
                showStatus = "行程中，请系好安全带";
                break;

            case 20://行程结束待支付
                showStatus = "行程结束，核对并支付费用";
                break;
            case 25://行程结束，已支付

                showStatus = "支付成功，去评价";
                break;
            case 30://订单取消
                showStatus = "订单已取消";
                break;
            case 35://已完成
                showStatus = "订单已完成";
                break;
            case 40:
                showStatus = "订单已取消";
                break;
            case 45:
                showStatus = "订单已取消";
                break;
            case 5:
                // Status 5 shows the scheduled start only when order_type is 2 and gotoPickUp is
                // not 1. For example, order_type 2 with gotoPickUp 0 gives the appointment time as
                // "MM月dd日 HH:mm" inside the start message. Every other combination shows the
                // driver-on-the-way text.
                if (orderInfo.getOrder_type() == 2 && orderInfo.getGotoPickUp() != 1) {
                    String time = TimeUtils.getTime(orderInfo.getAppointment_time(), "MM月dd日 HH:mm");
                    showStatus = "订单将于" + time + " 开始";
                } else {
                    showStatus = "司机正努力前往出发地";
                }
                break;
        }
        ILog.p("orderStatus " + orderInfo.getOrder_status() + " showStatus " + showStatus);
        return showStatus;
    }

    //根据订单状态配置底部按钮
    public void getBtnSettingByOrder(int orderStatus) {
        // Clearing first stops buttons piling up across repeated calls. Resetting moreBtn means a
        // case that never sets it leaves no more button.
        list.clear();
        listMore.clear();
        moreBtn = null;
        switch (orderStatus) {
            case 1://等待司机接单
                // While waiting for a driver, all three primary buttons are UN_ABLE. In the more
                // menu only cancelling the order is enabled.
                list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_cancel_order, R.mipmap.service_cancel_order, "取消订单"));
                listMore.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                listMore.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_bj_unchoice, R.mipmap.service_bj_choice, "报警"));

                break;
            case 5://提示订单即将开始
            case 10://等待上车
                // Statuses 5 and 10 share one layout. Message, customer service and share are
                // enabled, and in the more menu only cancel is enabled, while complaint and alarm
                // stay UN_ABLE.
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_cancel_order, R.mipmap.service_cancel_order, "取消订单"));
                listMore.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                listMore.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_bj_unchoice, R.mipmap.service_bj_choice, "报警"));
                break;
            case 15://行程中
                // During the trip, share in the primary row gives way to changing the destination.
                // Alarm and share move into the more menu and are enabled there.
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_changeend_unchoice, R.mipmap.service_changeend_choice, "修改终点"));
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_bj_unchoice, R.mipmap.service_bj_choice, "报警"));
                listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                listMore.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                break;
            case 30://订单取消
            case 40:
            case 45:
                // Both branches add the same customer service, complaint and fee-issue buttons and
                // leave no more button, so 30, 40 and 45 lay out alike.
                if (orderStatus == 30) {
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_free_error_unchoice, R.mipmap.service_free_error_choice, "费用异常"));
                    moreBtn = null;
                } else {
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_free_error_unchoice, R.mipmap.service_free_error_choice, "费用异常"));
                    moreBtn = null;
                }

                break;
            default:
                // The default case covers 20, 25, 35 and any status not listed above.
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_msg_unchoice, R.mipmap.service_msg_choice, "发消息"));
                list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_kf_unchoice, R.mipmap.service_kf_choice, "客服"));
                //费用异常只在行程结束待支付时可用
                if (orderStatus == 20) {
                    list.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_free_error_unchoice, R.mipmap.service_free_error_choice, "费用异常"));
                } else {
                    list.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_free_error_unchoice, R.mipmap.service_free_error_choice, "费用异常"));
                }
                moreBtn = new ServiceType(ServiceType.Type.CHOICE, R.mipmap.more_service_unable, R.mipmap.more_service_able, "");
                listMore.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_fx_unchoice, R.mipmap.service_fx_choice, "分享"));
                listMore.add(new ServiceType(ServiceType.Type.CHOICE, R.mipmap.service_ts_unchoice, R.mipmap.service_ts_choice, "投诉"));
                listMore.add(new ServiceType(ServiceType.Type.UN_ABLE, R.mipmap.service_bj_unchoice, R.mipmap.service_bj_choice, "报警"));

                break;

        }
        // With a null callback the lists are still rebuilt but are never delivered.
        if (callback != null) {
            callback.getBtnSetting(list, moreBtn, listMore);
        }
    }

    //底部按钮点击监听
    public void setCommandByService(ServiceType serviceType, final CommonServiceCallBack commandCallBack) {
        // The first matching branch wins. Some labels are matched with equals and others with
        // contains, so a label holding more than one keyword goes to the earliest test. A label
        // that matches nothing is silently ignored, and a null serviceType or label throws.
        String serviceName = serviceType.getShowName();
        if (serviceName.equals("取消订单")) {
            commandCallBack.showCancelOrder();
        } else if (serviceName.contains("报警")) {
            commandCallBack.toCall110();
        } else if (serviceName.contains("分享")) {
            commandCallBack.toShare();
        } else if (serviceName.contains("客服")) {
            commandCallBack.contactService();
            // The counter event is reported after the handler has been called.
            Report.getInstance().bpForCounter("Waiting_for_pickup_page_Contact_customer_service_by_phone","");
        } else if (serviceName.equals("修改终点")) {
            commandCallBack.toChangeEnd();
        } else if (serviceName.contains("投诉")) {
            commandCallBack.toComplaint(true);
        } else if (serviceName.equals("费用异常")) {
            commandCallBack.toComplaint(false);
        } else if (serviceName.equals("发消息")) {
            // Whether messaging is allowed comes from the same handler, through isAbleMessage, and
            // is passed back to toSendMessage.
            commandCallBack.toSendMessage(commandCallBack.isAbleMessage());
            Report.getInstance().bpForCounter("Viewing_IM_messages","");
        }
    }

    public void getCouponInfoForPay(String orderNo, String couponId, double amount, final GetCouponCallBack getCouponCallBack) {
        // The request is bound to the application lifecycle rather than to a page. The amount is
        // sent as String.valueOf(double), so 12.5 becomes "12.5" and 10 becomes "10.0".
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RequestCouponInfoForPayBean")
                .api(new RequestCouponInfoForPayBean(orderNo, couponId, String.valueOf(amount)))
                .request(new OnHttpListener<ResponseBaseData<RequestCouponInfoForPayBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestCouponInfoForPayBean.DataBean> result) {
                        // Only an errorCode of 0 reaches gainCouponInfo. Any other code shows the
                        // server message as a toast, and the callback is not invoked.
                        if (result.getErrorCode() == 0) {
                            String res = AppUtils.formatMoney(result.getData().getPayAmount());
                            // The discount is shown as a minus sign, the formatted amount and 元.
                            // The raw double is passed separately for later arithmetic.
                            String discountText = "-" + AppUtils.formatMoney(result.getData().getDiscount()) + "元";
                            double couponAmount = result.getData().getDiscount();
                            getCouponCallBack.gainCouponInfo(res, discountText, couponAmount);
                        } else {
                            ToastHelper.showToast(result.getMessage());
                        }
                    }

                    // A network failure produces no toast and no callback, so callers get no
                    // signal on this path.
                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    /**
     * setCommandByService calls eight of these methods. getOrderStatus and getPsgComplaintId are
     * not called anywhere in this class.
     */
    public interface CommonServiceCallBack {
        void contactService();

        void toChangeEnd();

        void toSendMessage(boolean isAble);

        void toShare();

        void showCancelOrder();

        void toCall110();

        /**
         * Receives true for the complaint label and false for the fee-issue label.
         */
        void toComplaint(boolean isComplaint);

        int getOrderStatus();

        boolean isAbleMessage();

        String getPsgComplaintId();
    }

    /**
     * The lists passed in are the presenter's own fields, not snapshots.
     */
    public interface Callback {
        void getBtnSetting(List<ServiceType> list, ServiceType moreBtn, List<ServiceType> listMore);

    }

    public interface GetCouponCallBack {

        /**
         * res is the formatted pay amount, discountText the signed display string and couponAmount
         * the raw discount.
         */
        void gainCouponInfo(String res, String discountText, double couponAmount);
    }
}
