/*
 * Schedules a delayed automatic click or callback on the main thread, but only when
 * AppConstant.testEmulator is true; otherwise both methods do nothing. Each call creates its own
 * main-looper Handler and posts message 0 after the given delay in milliseconds. The action runs
 * only if, at that moment, the activity is non-null and not finishing. A single lazily created
 * instance is shared through gainInstance.
 */
package com.soldebex.app.user.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.soldebex.app.user.travel.config.AppConstant;

public class PerFormUtil {

    private static PerFormUtil perFormUtil;
    private CallBack callBack;

    private PerFormUtil(){

    }

    /**
     * Creation happens under a lock on the class, so concurrent first calls still produce one
     * instance.
     */
    public static PerFormUtil gainInstance(){
        synchronized (PerFormUtil.class){
            if (perFormUtil == null){
                perFormUtil = new PerFormUtil();
            }
        }
        return perFormUtil;
    }

    public void perClickView(long time, View view, Activity activity){

        if (AppConstant.testEmulator) {
            // Logs the delay in whole seconds by integer division; for example, 2500 ms is logged
            // as 2.
            ILog.p(time / 1000 + " click " + view);

            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        if (activity != null && !activity.isFinishing()) {//Activity还存在
                            view.performClick();
                        }
                    }
                }
            };

            // The delay is counted from this call. If the activity finishes before the delay ends,
            // the click is skipped rather than cancelled.
            handler.sendEmptyMessageDelayed(0, time);
        }

    }

    public interface CallBack {
        void next();
    }

    public void perCallBack(long time,Activity activity,CallBack callBack){

        if (AppConstant.testEmulator){
            ILog.p(time / 1000+ " click callback " + callBack);

            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        if (activity != null && !activity.isFinishing()) {
                            callBack.next();
                        }
                    }
                }
            };

            handler.sendEmptyMessageDelayed(0, time);
        }

    }

}
