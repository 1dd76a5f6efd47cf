/*
 * Polls one order's status every 3000 ms on the shared scheduled executor and reports changes to
 * one listener on the main thread. startPollingForOrders sets the last known status and pickup
 * flag and schedules the task only if none is running. Each run makes a blocking request, then
 * posts the comparison to the main looper. There, update fires when the status, pickup flag or
 * end-change count differs, and endUpdate fires for five listed status values.
 * stopPollingForOrders cancels the task so polling can be started again.
 */
package com.soldebex.app.user.activity.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.soldebex.app.user.activity.home.bean.RequestOrderStatusBean;
import com.soldebex.app.user.core.thread.ScheduledExecutorManager;
import com.soldebex.app.user.http.ResponseBaseData;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;

import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 轮询订单状态类，轮询时间为3s
 */
public class PollingOrderStatePresenter {
    private final static int POLLING_PERIOD_TIME = 3000;
    private OrderStateChangeListener orderStateChangeListener;//订单状态发生变化向调用页面传递的监听
    private ScheduledFuture<?> scheduledFuture;
    private Context mContext;
    private int tempOrderStatus;//当前订单状态
    private int tempPickUP;//存储之前订单是否正在去接乘客
    /**
     * Not set by startPollingForOrders and starts at zero, so a first response with a non-zero
     * count is treated as a change.
     */
    private int tempChangeEndCount;//终点改变次数
    /**
     * Raised on the scheduler thread after each request call returns, and read on the main thread
     * to hold back update until at least one run has finished.
     */
    private int count = 0;

    public PollingOrderStatePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 开启轮询订单
     *
     * @param orderId
     */
    public void startPollingForOrders(final String orderId, int tempOrderStatus, int pickup) {
        // These values are replaced even when polling is already running, but the running task
        // keeps its orderId, so a different order needs stopPollingForOrders first.
        this.tempOrderStatus = tempOrderStatus;
        this.tempPickUP = pickup;
        if (scheduledFuture != null) {
            return;
        }
        Log.e("TAG", "PollingOrderStatePresenter 轮询 开启轮询");
        // With an initial delay of 0 the first request goes out at once, then one follows every
        // POLLING_PERIOD_TIME milliseconds.
        scheduledFuture = ScheduledExecutorManager.getInstance().addScheduledExecutor(new TimerTask() {
            @Override
            public void run() {
                Log.e("TAG", "PollingOrderStatePresenter 轮询中");
                requestOrderState(orderId);
                count++;
            }
        }, 0, POLLING_PERIOD_TIME, TimeUnit.MILLISECONDS);
    }

    /**
     * 关闭轮询
     */
    public void stopPollingForOrders() {
        if (scheduledFuture != null) {
            ScheduledExecutorManager.getInstance().cancelSingleThread(scheduledFuture);
            // Clearing the reference is what lets startPollingForOrders schedule a new task.
            scheduledFuture = null;
            Log.e("TAG", "PollingOrderStatePresenter 轮询 结束轮询");
        }
    }

    /**
     * 获取轮询订单信息
     */
    public void requestOrderState(String orderId) {
        // Runs on the scheduler thread and blocks on a synchronous request; a failure is logged
        // and this poll is skipped.
        ResponseBaseData result = null;
        try {
            result =
                    EasyHttp.get(ApplicationLifecycle.getInstance()).tag("RequestOrderStatusBean").api(new RequestOrderStatusBean(orderId)).execute(new ResponseClass<ResponseBaseData<RequestOrderStatusBean.DataBean>>() {
                    });
        } catch (Exception e) {
            Log.e("TAG", "PollingOrderStatePresenter 轮询 请求失败", e);
            return;
        }
        ResponseBaseData finalResult = result;
        // The comparison, the state updates and the listener calls all run in this main-thread
        // runnable, in the order the polls posted them.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalResult.getErrorCode() == 0 && finalResult.getData() != null) {
                    RequestOrderStatusBean.DataBean data = (RequestOrderStatusBean.DataBean) finalResult.getData();
                    if (data != null) {
                        //订单状态发生改变触发更新
                        if (tempOrderStatus != data.getOrder_status() || tempPickUP != data.getGotoPickUp() || tempChangeEndCount != data.getChangeEndCount()) {
                            if (count > 0) {
                                if (orderStateChangeListener != null) {
                                    Log.e("TAG", "PollingOrderStatePresenter 轮询 轮询订单状态发生变更");
                                    orderStateChangeListener.update(data);
                                }
                            }
                        }
                        // The stored state is updated after the comparison whether or not update
                        // fired, so each change is reported once.
                        tempOrderStatus = data.getOrder_status();//存储之前订单的状态
                        tempPickUP = data.getGotoPickUp();//存储之前订单是否正在去接乘客
                        tempChangeEndCount = data.getChangeEndCount();//更新终点改变的次数
                        //订单结束或者取消
                        if (data.getOrder_status() == 25 || data.getOrder_status() == 30 || data.getOrder_status() == 35 || data.getOrder_status() == 40 || data.getOrder_status() == 45) {
                            if (orderStateChangeListener != null) {
                                Log.e("TAG", "PollingOrderStatePresenter 轮询 订单结束或取消或无应答，回调该订单结束接口");
                                orderStateChangeListener.endUpdate();
                            }
                        }
                    }
                }
            }
        }, 0);
    }

    /**
     * 订单状态发生改变时间监听器，供调用该类的页面获取最新数据
     */
    public interface OrderStateChangeListener {
        void update(RequestOrderStatusBean.DataBean dataBean);

        void endUpdate();
    }

    /**
     * 提供订单状态发生改变时间监听器供外部调用
     */
    public void setOrderStateChangeListener(OrderStateChangeListener orderStateChangeListener) {
        this.orderStateChangeListener = orderStateChangeListener;
    }
}
