package com.soldebex.app.user.util;

import android.util.Log;

/**
 * Log output under one tag, at info, error and debug level.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
