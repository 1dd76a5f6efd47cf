// Stand-in for the AMap track/route-sharing SDK core (obfuscated class, not served): only the members
// the app's AMap code calls. The SDK's error log.
package com.amap.api.col.trace;

import android.content.Context;
import android.util.Log;

public final class kn {
    private static final String TAG = "AMapSdk";

    private kn() {
    }

    /** Called once an SDK part starts; there is no upload of logs here. */
    public static void a(Context context, String sdkInfo) {
        Log.i(TAG, "start " + sdkInfo);
    }

    /** Logs an error caught in className.method. */
    public static void c(Throwable error, String className, String method) {
        Log.e(TAG, className + "." + method, error);
    }
}
