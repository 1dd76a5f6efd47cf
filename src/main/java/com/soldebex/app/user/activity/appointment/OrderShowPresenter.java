/*
 * Turns an order-tab enum into a server order-type code and asks the server for unfinished orders
 * of that type. The request is tied to the application lifecycle rather than to a screen. The
 * outcome reaches the Callback as the first order in the list, or null when there is none or the
 * request fails. The type is passed back with the order, so one callback can serve several tabs.
 */
package com.soldebex.app.user.activity.appointment;

import android.content.Context;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.appointment.bean.RequestUnfinishedOrderListBean;
import com.soldebex.app.user.activity.intercity.bean.OrderAll;
import com.soldebex.app.user.activity.intercity.bean.OrderDetailWraper;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;

public class OrderShowPresenter {
    private Context context = LocationApplication.getContext();
    private OrderDetailWraper orderDetailWraper;
    private OrderShowPresenter.Callback callback;


    public OrderShowPresenter(OrderShowPresenter.Callback callback) {
        this.callback = callback;
    }

    /**
     * ALL sends 99, ALL_ABOUT 98, INTER 21, ONE_KEY_ORDER and ABOUT both 1, AIR_PLAN 2 and
     * FEED_STATION 3; any other value sets no order type on the request.
     */
    public void checkOrder(Enum orederType) {
        RequestUnfinishedOrderListBean requestUnfinishedOrderListBean = new RequestUnfinishedOrderListBean();
        if (orederType == OrderUnfinishTopView.TYPE.ALL){
            requestUnfinishedOrderListBean.setOrderType("99");
        }else if (orederType == OrderUnfinishTopView.TYPE.ALL_ABOUT){
            requestUnfinishedOrderListBean.setOrderType("98");
        }else if (orederType == OrderUnfinishTopView.TYPE.INTER){
            requestUnfinishedOrderListBean.setOrderType("21");
        }else if (orederType == OrderUnfinishTopView.TYPE.ONE_KEY_ORDER){
            requestUnfinishedOrderListBean.setOrderType("1");
        }else if (orederType == OrderUnfinishTopView.TYPE.ABOUT){
            requestUnfinishedOrderListBean.setOrderType("1");
        }else if (orederType == OrderUnfinishTopView.TYPE.AIR_PLAN){
            requestUnfinishedOrderListBean.setOrderType("2");
        }else if (orederType == OrderUnfinishTopView.TYPE.FEED_STATION){
            requestUnfinishedOrderListBean.setOrderType("3");
        }
        // The request is bound to ApplicationLifecycle and tagged with the string
        // "RequestUnfinishedOrderListBean", so it is not tied to any activity.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .tag("RequestUnfinishedOrderListBean")
                .api(requestUnfinishedOrderListBean)
                .request(new OnHttpListener<OrderAll>() {
                    @Override
                    public void onSucceed(OrderAll result) {
                        // A null result reaches neither branch, so the callback is not called in
                        // that case.
                        if (result != null) {
                            if(result.getErrorCode() == 0 && result.getData() != null && result.getData().getOrderList() != null
                                    && result.getData().getOrderList().size() > 0
                                    ){
                                // Only the first order in the list is reported; the rest are
                                // dropped.
                                callback.getAllOrder(result.getData().getOrderList().get(0),orederType);
                            }else {
                                callback.getAllOrder(null,orederType);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request is reported as null, the same way as an empty list.
                        callback.getAllOrder(null,orederType);
                    }
                });
    }

    /**
     * Receives the first unfinished order, or null, together with the type that was requested.
     */
    public interface Callback {
        void getAllOrder(OrderAll.Order order, Enum type);
    }
}
