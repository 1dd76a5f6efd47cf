/*
 * Reports whether a running service's class name exactly equals the given name. It scans the
 * ActivityManager's list of running services and prints each name it visits. A null or empty name
 * returns false before any query is made.
 */
package com.brisalor.user.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class CheckServiceRuningUtils {
    public static boolean isServiceRunning(Context context, String ServiceName) {
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            System.out.println("服务运行："+runningService.get(i).service.getClassName().toString());
            // The comparison uses the fully qualified class name, so a simple name without the
            // package never matches.
            if (runningService.get(i).service.getClassName().toString()
                    .equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }
}
