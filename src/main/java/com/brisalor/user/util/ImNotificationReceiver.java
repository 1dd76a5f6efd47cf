package com.brisalor.user.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.login.AppStartActivity;

import java.util.List;

/**
 * Receives the tap on an IM message notification (JMessageUtil posts them, with the message as
 * "msgJson"): when the app is not in the foreground it is opened at its start screen, as a tapped
 * push notification does (ali_push.NotificationReceiver).
 */
public class ImNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isForegroundRunning()) {
            // The received intent itself is reused, so its extras, such as "msgJson", reach
            // AppStartActivity.
            intent.setClass(context, AppStartActivity.class);
            // A receiver's context has no activity task, so starting an activity needs
            // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags the intent already had.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * True only when a running process named after the package has foreground importance.
     */
    public static boolean isForegroundRunning() {
        ActivityManager manager = (ActivityManager) LocationApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pros = manager.getRunningAppProcesses();
        // getRunningAppProcesses may return null. That case counts as not in the foreground.
        if (pros != null) {
            for (ActivityManager.RunningAppProcessInfo process : pros) {
                // Only the process whose name equals the package name counts, so other processes
                // of the app are ignored.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && LocationApplication.getContext().getPackageName().equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
