/*
 * Provides one lazily created ScheduledExecutorService of five threads through a holder-class
 * singleton. Every scheduling call goes through getScheduledExecutorService, which builds a new
 * pool whenever none exists or the last one was shut down, so a shutdown does not block later
 * scheduling. Repeating tasks run at a fixed rate and single tasks run once after a delay. Both
 * return a ScheduledFuture that cancelSingleThread can stop.
 */
package com.soldebex.app.user.core.thread;

import android.util.Log;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @对象描述 : ScheduledExecutor ScheduledFuture
 */
public class ScheduledExecutorManager {

    private static final int SCHE_THREAD_SIZE = 5;

    private ScheduledExecutorService scheduledExecutorService;

    private ScheduledExecutorManager() {
    }

    public static ScheduledExecutorManager getInstance() {
        return ScheduledExecutorHolder.instance;
    }

    /**
     * 单例模式的类实现
     */
    private static class ScheduledExecutorHolder {
        /**
         * The holder class loads on the first getInstance call, and JVM class initialization makes
         * that single creation thread-safe.
         */
        private static final ScheduledExecutorManager instance = new ScheduledExecutorManager();
    }

    /**
     * 获取ScheduledExecutorService
     *
     * @return
     */
    public ScheduledExecutorService getScheduledExecutorService() {
        if (!isScheduledServiceEnable()) {
            Log.i("TAG", "ThreadPoolManager : 创建任务池");
            // A ScheduledThreadPoolExecutor keeps its size at the core count, so at most five
            // tasks run at once and the rest wait.
            scheduledExecutorService = new ScheduledThreadPoolExecutor(SCHE_THREAD_SIZE, new ThreadFactoryBuilder()
                    .setNameFormat("yscl-pool-%d").build());
        }
        return scheduledExecutorService;
    }

    /**
     * 循环执行任务
     */
    public ScheduledFuture<?> addScheduledExecutor(TimerTask task, long delaySeconds, long intervalDate, TimeUnit timeUnit) {
        Log.i("TAG", "ThreadPoolManager : 开启循环执行任务");
        // Delay and period are both measured in timeUnit. The TimerTask serves only as a Runnable:
        // its own cancel does not stop this schedule, only the returned future does. An exception
        // thrown by one run suppresses all later runs.
        return getScheduledExecutorService().scheduleAtFixedRate(task, delaySeconds, intervalDate, timeUnit);
    }

    /**
     * 线程池执行单次任务
     *
     * @param command
     * @param delaySeconds
     * @param timeUnit
     */
    public ScheduledFuture<?> addDelayScheduledExecutor(Runnable command, long delaySeconds, TimeUnit timeUnit) {
        Log.i("TAG", "ThreadPoolManager : 线程执行单项任务");
        return getScheduledExecutorService().schedule(command, delaySeconds, timeUnit);
    }

    /**
     * 有序的关闭线程池
     */
    public void shutDownScheduledExecutor() {
        if (isScheduledServiceEnable()) {
            Log.i("TAG", "ThreadPoolManager : 停止任务池");
            getScheduledExecutorService().shutdown();
        }
    }

    /**
     * 立即关闭线程池
     */
    public void shutDownNowScheduledExecutor() {
        if (isScheduledServiceEnable()) {
            Log.i("TAG", "ThreadPoolManager : 立即停止任务池");
            getScheduledExecutorService().shutdownNow();
        }
    }

    /**
     * 取消线程池的单次任务
     *
     * @param scheduledFuture 构造coonection的ScheduledFuture对象
     */
    public void cancelSingleThread(ScheduledFuture<?> scheduledFuture) {
        if (scheduledFuture != null) {
            // Passing true also interrupts the task if it is running; a future that has already
            // finished or been cancelled ignores the call.
            scheduledFuture.cancel(true);
        }
    }

    /**
     * 判断scheduledService是否可用（已创建且未停止）
     *
     * @return
     */
    private boolean isScheduledServiceEnable() {
        Log.i("TAG", "ThreadPoolManager : 判断任务池是否启动");
        return scheduledExecutorService != null && !scheduledExecutorService.isShutdown() && !scheduledExecutorService.isTerminated();
    }
}
