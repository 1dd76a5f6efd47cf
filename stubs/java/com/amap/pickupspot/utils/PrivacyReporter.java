// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.utils;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * Where the SDK reports which spot the map attached to. Nothing is sent from here: the reports are
 * only written to the debug log.
 */
public final class PrivacyReporter {
    private PrivacyReporter() {
    }

    public static void init(Context context) {
    }

    public static void recordAttach(Context context, LatLng center, String title, LatLng spot, double distance,
                                    int unit, int type) {
        if (DebugLog.enabled) {
            DebugLog.log("attach " + title + " at " + spot + " from " + center + " distance " + distance + " unit " + unit + " type " + type);
        }
    }

    public static void release(Context context, int type) {
    }
}
