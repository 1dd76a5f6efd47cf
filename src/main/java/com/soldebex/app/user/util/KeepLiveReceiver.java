package com.soldebex.app.user.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the tap on the app's ongoing notification and brings the app to the front: the task
 * as it was left, or the launcher when the app has no task.
 */
public class KeepLiveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher activity; nothing is started then.
        if (launch == null) {
            return;
        }
        // A receiver's context has no activity task, so NEW_TASK is required to start an activity
        // from it.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(launch);
    }
}
