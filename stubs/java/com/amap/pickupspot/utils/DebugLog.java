// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.utils;

import android.util.Log;

/** The SDK's debug log, off unless enabled is set. */
public final class DebugLog {
    public static boolean enabled = false;

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("PickupSpot", message);
    }
}
