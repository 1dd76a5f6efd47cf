/*
 * Replays taps automatically for emulator testing. When AppConstant.testEmulator is set, it
 * schedules a view click or a callback on the main thread after a delay; otherwise it does
 * nothing. The singleton comes from gainInstance and is created lazily under a class lock.
 */
package com.brisalor.user.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.brisalor.user.travel.config.AppConstant;

import java.lang.ref.WeakReference;

public class PerFormUtil {

    private static PerFormUtil perFormUtil;
    private CallBack callBack;

    private PerFormUtil(){
    }

    public static PerFormUtil gainInstance(){
        synchronized(PerFormUtil.class){
            if(perFormUtil == null){
                perFormUtil = new PerFormUtil();
            }
            return perFormUtil;
        }
    }

    public void perClickView(long time, final View view, WeakReference<Activity> weakReference){
        if(AppConstant.testEmulator){
            // Logs whole seconds, so a delay of 2500 ms prints 2.
            ILog.p(time/1000 + " click " + view);
            final WeakReference<Activity> activityWeakReference = weakReference;
            // A main-looper Handler makes performClick run on the UI thread even when this method
            // is called from another thread.
            Handler handler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what == 0){
                        // The weak reference lets the activity be collected; the click is dropped
                        // if the activity is gone or finishing when the delay ends.
                        if(activityWeakReference.get() == null) return;
                        if(activityWeakReference.get().isFinishing())return;

                        view.performClick();
                    }
                }
            };
            // time is in milliseconds, and handleMessage acts only on message 0.
            handler.sendEmptyMessageDelayed(0, time);
        }
    }


    public void perCallBack(long time, WeakReference<Activity> weakReference, CallBack callBack){
        if(AppConstant.testEmulator){
            final WeakReference<Activity> activityWeakReference = weakReference;
            ILog.p(time/1000 + " click callback " + callBack);
            Handler handler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what == 0){
                        if(activityWeakReference.get() == null) return;
                        if(activityWeakReference.get().isFinishing())return;

                        // Uses the same guard as perClickView, so next() runs only while the
                        // activity is alive and not finishing.
                        callBack.next();
                    }
                }
            };
            handler.sendEmptyMessageDelayed(0, time);
        }
    }


    public interface CallBack{
        void next();
    }



}
