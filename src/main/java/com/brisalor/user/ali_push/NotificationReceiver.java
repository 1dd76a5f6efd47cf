/*
 * Handles the tap broadcast from the local push notification. If no process of this app is in the
 * foreground, it reuses the received intent to launch AppStartActivity in a new task; otherwise
 * the tap has no further effect.
 */
package com.brisalor.user.ali_push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldebex.app.user.activity.login.AppStartActivity;
import com.soldebex.app.user.LocationApplication;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        //应用不在前台时打开启动页
        if(!isForegroundRunning()) {
            // The incoming intent is retargeted rather than copied, so its action and extras reach
            // the activity. NEW_TASK is required because a receiver's context is not an activity.
            intent.setClass(context,AppStartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when a running process both has foreground importance and is named after
     * this package. A null process list counts as not in the foreground. It reads
     * LocationApplication.getContext, so it needs the application's onCreate to have run in the
     * main process.
     */
    public static boolean isForegroundRunning(){
        ActivityManager manager = (ActivityManager) LocationApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pros = manager.getRunningAppProcesses();
        if (pros != null) {
            for (ActivityManager.RunningAppProcessInfo process : pros) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (LocationApplication.getContext().getPackageName().equals(process.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
