/*
 * Keeps one process-wide feedback client that passes road-abnormality reports to an uploader. A
 * report is rejected when it comes within 5 seconds of the last accepted one or has no event
 * locations. The client is created lazily under a class lock, and every later call returns the
 * same instance.
 */
package com.amap.api.feedback;

import android.content.Context;
import android.os.SystemClock;

import com.amap.api.col.trace.FeedbackUploader;
import com.amap.api.feedback.model.TrafficAbnormalInfo;

/**
 * 道路异常上报client类，用于创建道路异常信息上报的客户端，负责上传反馈道路异常信息。
 */
public class AMapFeedbackClient {

    private static AMapFeedbackClient instance = null;
    private FeedbackUploader uploader;

    private AMapFeedbackClient(Context context) {
        uploader = new FeedbackUploader(context);
    }

    /**
     * 函数获取AMapFeedbackClient的实例，getAmapFeedbackClient 函数是线程安全的，可以在多个线程中同时调用。
     * @param context 上下文环境
     * @return AMapFeedbackClient实例
     */
    public static AMapFeedbackClient getAmapFeedbackClient(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            synchronized (AMapFeedbackClient.class) {
                if (instance == null) {
                    // Only the context from the first call that creates the instance is used;
                    // contexts passed on later calls are ignored.
                    instance = new AMapFeedbackClient(context);
                }
            }
        }
        return instance;
    }

    private long lastFeedbackTime;

    /**
     * 道路异常上报函数。
     * 上报间隔小于5秒时，该函数本次调用无效，返回false。
     * 上报内容为空时，该函数本次调用无效，返回false。
     * @param trafficAbnormalInfo 上报的道路异常信息
     * @return 是否已提交上报
     */
    public boolean onTrafficAbnormalFeedback(TrafficAbnormalInfo trafficAbnormalInfo) {
        try {
            if (SystemClock.elapsedRealtime() - lastFeedbackTime < 5000L) {
                return false;
            }
            if (trafficAbnormalInfo == null) {
                return false;
            }
            if (trafficAbnormalInfo.getEventLocationInfos() == null
                    || trafficAbnormalInfo.getEventLocationInfos().size() == 0) {
                return false;
            }
            // The window is stamped after validation but before the upload, so rejected calls do
            // not restart it, while an upload that throws still does.
            lastFeedbackTime = SystemClock.elapsedRealtime();
            uploader.upload(trafficAbnormalInfo);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
