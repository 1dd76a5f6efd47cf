// Plain stand-in for the AliHA (motu) SDK (called members only): log helper over android.util.Log.
package com.alibaba.motu.tbrest.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "MotuLog";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
