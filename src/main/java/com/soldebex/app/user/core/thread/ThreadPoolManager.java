/*
 * Runs one-off Runnables on a lazily created ThreadPoolExecutor behind a holder-class singleton.
 * addThreadExecutor creates the executor on first use and again after a shutdown. Every executor
 * built this way shares the single work queue made in the constructor.
 */
package com.soldebex.app.user.core.thread;

import android.util.Log;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @对象描述 : ThreadPool
 */
public class ThreadPoolManager {

    private BlockingQueue<Runnable> workQueue;
    private ThreadPoolExecutor threadPoolExecutor;

    private ThreadPoolManager() {
        workQueue = new LinkedBlockingDeque<Runnable>();
        threadPoolExecutor = null;
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolHolder.instance;
    }

    /**
     * 单例模式的类实现
     */
    private static class ThreadPoolHolder {
        private static final ThreadPoolManager instance = new ThreadPoolManager();
    }

    /**
     * 获取ThreadPoolExecutor
     *
     * @return
     */
    private ThreadPoolExecutor getThreadPoolExecutor() {
        Log.i("TAG", "ThreadPoolManager : 配置并获取 ThreadPoolExecutor");
        // The keep-alive time is 0, so this unit changes nothing.
        TimeUnit unit = TimeUnit.MICROSECONDS;
        if (!isThreadServiceEnable()) {
            // The executor adds threads beyond the two core ones only when the queue is full, and
            // this unbounded queue does not fill, so in effect two threads do all the work.
            threadPoolExecutor = new ThreadPoolExecutor(2, 5, 0, unit, workQueue, new ThreadFactoryBuilder()
                    .setNameFormat("yscl-pool-%d").build());
        }
        return threadPoolExecutor;
    }

    /**
     * 添加任务
     */
    public void addThreadExecutor(Runnable runnable) {
        Log.i("TAG", "ThreadPoolManager : 添加任务");
        // submit wraps the task in a Future that is not kept, so an exception thrown by the task
        // stays inside that Future and is never logged.
        getThreadPoolExecutor().submit(runnable);
    }

    /**
     * 有序的关闭线程池
     */
    public void shutDownThreadPool() {
        if (isThreadServiceEnable()) {
            Log.i("TAG", "ThreadPoolManager : 停止线程池");
            // shutdown lets queued tasks finish, whereas shutDownNowThreadPool interrupts running
            // tasks and drains the shared queue.
            getThreadPoolExecutor().shutdown();
        }
    }

    /**
     * 立即关闭线程池
     */
    public void shutDownNowThreadPool() {
        if (isThreadServiceEnable()) {
            Log.i("TAG", "ThreadPoolManager : 立即停止线程池");
            getThreadPoolExecutor().shutdownNow();
        }
    }

    /**
     * 判断ThreadPoolExecutor是否可用（已创建且未停止）
     *
     * @return
     */
    private boolean isThreadServiceEnable() {
        Log.i("TAG", "ThreadPoolManager : 判断线程池是否启动");
        return threadPoolExecutor != null && !threadPoolExecutor.isShutdown() && !threadPoolExecutor.isTerminated();
    }

}
