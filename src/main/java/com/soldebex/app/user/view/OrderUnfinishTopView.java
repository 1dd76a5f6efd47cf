/*
 * Card that shows the user's unfinished trip order of one type and hides itself when there is
 * none. checkOrder records the type and callback and asks OrderShowPresenter for the order.
 * getAllOrder receives the answer, fills in state, route and time, reports through Callback and
 * starts PollingOrderStatePresenter for that order. Polling then calls update with each new status
 * and endUpdate when it ends. Tapping the card passes the current order id to
 * Callback.toTravelPage, and destroy stops polling and cancels the pending request.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.OrderShowPresenter;
import com.soldebex.app.user.activity.home.bean.RequestOrderStatusBean;
import com.soldebex.app.user.activity.home.presenter.PollingOrderStatePresenter;
import com.soldebex.app.user.activity.intercity.bean.OrderAll;
import com.soldebex.app.user.core.utils.EventUtils;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.TimeUtils;
import com.hjq.http.EasyHttp;

import java.util.Calendar;

/**
 * 未完成行程订单卡片控件
 */
public class OrderUnfinishTopView extends RelativeLayout implements OrderShowPresenter.Callback, PollingOrderStatePresenter.OrderStateChangeListener {

    /**
     * Bound in init by findViewById on the inflated layout.
     */
    AppCompatTextView order_state, time, from_to;

    private OrderShowPresenter orderShowPresenter;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 轮询工具
     */
    private PollingOrderStatePresenter pollingOrderStatePresenter;
    private OrderAll.Order tempOrder;
    private String orderId;
    /**
     * The order type last passed to checkOrder; answers for any other type are treated as no
     * order.
     */
    private Enum currentType;

    public OrderUnfinishTopView(Context context) {
        super(context);
        init(context);
    }

    public OrderUnfinishTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderUnfinishTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts the dp value to pixels for the time line's bottom margin; this assumes the time
     * view sits in a ConstraintLayout and that init has already run.
     */
    public void setBottomMargin(float bottomMargin){
        ((ConstraintLayout.LayoutParams) time.getLayoutParams()).bottomMargin = AppUtils.dip2px(time.getContext(), bottomMargin);
    }

    private void init(Context context) {
        // The polling presenter reports back to this view through update and endUpdate.
        pollingOrderStatePresenter = new PollingOrderStatePresenter(context);
        pollingOrderStatePresenter.setOrderStateChangeListener(this);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_inter_city_2_unfinish, this, true);
        order_state = view.findViewById(R.id.order_state);
        time = view.findViewById(R.id.time);
        from_to = view.findViewById(R.id.from_to);
        orderShowPresenter = new OrderShowPresenter(this);

        // orderId stays null until getAllOrder has accepted an order.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.toTravelPage(orderId);
            }
        });
    }

    public OrderAll.Order getTempOrder() {
        return tempOrder;
    }

    /**
     * The callback is stored before the query starts so that the result can be reported through
     * it.
     */
    public void checkOrder(Enum anEnum, Callback callback) {
        setCallback(callback);
        currentType = anEnum;
        orderShowPresenter.checkOrder(anEnum);
    }

    public void setOrderState(String state) {
        order_state.setText(state);
    }

    public void setTime(String time) {
        this.time.setText(time);
    }

    public void setFromTo(String from, String to) {
        // Joins start and end with " ⇀ " between them, so "A" and "B" become "A ⇀ B".
        from_to.setText(String.format("%s%s%s", from, " ⇀ ", to));
    }

    private void hasUnFinishOrder(String order_id, int order_status, int order_type) {
        // Visibility is set before notifying, here and in noUnFinishOrder, so the callback sees
        // the card already shown or hidden.
        setVisibility(VISIBLE);
        if (null != callback)
            callback.hasUnFinishOrder(order_id, order_status, order_type);
    }

    private void noUnFinishOrder() {
        setVisibility(GONE);
        if (null != callback)
            callback.noUnFinishOrder();
    }

    @Override
    public void getAllOrder(OrderAll.Order order, Enum anEnum) {
        // A null order, or a reply for a type other than currentType, hides the card, so a late
        // answer to an earlier checkOrder cannot overwrite the current one.
        if (order == null || anEnum != currentType) {
            noUnFinishOrder();
            return;
        }
        if (anEnum.equals(currentType)) {
            tempOrder = order;
            orderId = order.getId();
            // The order status arrives as a string and is parsed to an int, both here and for
            // polling.
            hasUnFinishOrder(order.getId(), Integer.parseInt(order.getOrderStatus()), order.getOrderType());
            setOrderState(order.getOrderStatusStr());
            String endAddress = order.getEndAddress();
            // A missing end address is shown as 待定.
            setFromTo(order.getStartAddress(), TextUtils.isEmpty(endAddress) ? "待定" : endAddress);
            setTime(compareToday(order.getDateStr()) + " " + order.getTimeStr());
            if (pollingOrderStatePresenter != null)
                pollingOrderStatePresenter.startPollingForOrders(orderId, Integer.parseInt(order.getOrderStatus()), order.getGotoPickUp());
        }
    }

    /**
     * Formats the current time as MM月dd日 and compares it with target; on a match the date is
     * replaced by 今天 followed by a space, otherwise target is returned unchanged.
     */
    private String compareToday(String target) {
        String now = TimeUtils.getTime(Calendar.getInstance().getTimeInMillis(), "MM月dd日");
        return target.equals(now) ? "今天 " : target;
    }

    public Enum getCurrentType() {
        return currentType;
    }

    public void stopPolling() {
        if (pollingOrderStatePresenter != null)
            pollingOrderStatePresenter.stopPollingForOrders();
    }

    /**
     * Setting the presenter to null makes later stopPolling and getAllOrder calls skip polling;
     * the EasyHttp cancel drops requests filed under the tag "RequestUnfinishedOrderListBean".
     */
    public void destroy() {
        if (pollingOrderStatePresenter != null) {
            pollingOrderStatePresenter.stopPollingForOrders();
            pollingOrderStatePresenter = null;
        }
        EasyHttp.cancel("RequestUnfinishedOrderListBean");
    }

    @Override
    public void update(RequestOrderStatusBean.DataBean data) {
        hasUnFinishOrder(data.getOrderId(), data.getOrder_status(), data.getOrder_type());
        String destination = data.getEnd_point();
        setFromTo(data.getStart_poinit(), TextUtils.isEmpty(destination) ? "待定" : destination);
        switch (data.getOrder_status()) {
            case 1:
                setOrderState("等待接单");
                break;
            case 5:
                if (data.getGotoPickUp() == 0) {
                    setOrderState("司机已接单");
                } else {
                    setOrderState("司机正在赶来");
                }
                break;
            case 10:
                setOrderState("司机已到达");
                break;
            case 15:
                setOrderState("行程中");
                break;
            case 20:
                setOrderState("待付款");
                break;
            case 25:
                setOrderState("待评价");
                break;
            case 30:
                noUnFinishOrder();
                EventUtils.post("MAIN_ORDER_CANCEL", data.getOrderId());
                break;
        }
    }

    @Override
    public void endUpdate() {
        stopPolling();
        orderShowPresenter.checkOrder(currentType);
        EventUtils.post("MAIN_ORDER_CANCEL_OR_CLOSE", "");
    }

    /**
     * 当前查询的订单类型
     */
    public enum TYPE {
        INTER, ABOUT, ONE_KEY_ORDER, AIR_PLAN, FEED_STATION, ALL, ALL_ABOUT
    }

    public interface Callback {
        void hasUnFinishOrder(String order_id, int order_status, int order_type);

        void noUnFinishOrder();

        void toTravelPage(String orderId);
    }
}
