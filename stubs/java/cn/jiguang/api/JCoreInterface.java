// Plain stand-in for the JCore SDK (called members only): settings are accepted, no channel is started.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void setDebugMode(boolean enable) {
    }

    public static void setWakeEnable(Context context, boolean enable) {
    }
}
