// Stand-in for the AMap nearby-car SDK internals (not in the repo, not served): only the members the
// app's nearby-car code calls.
package com.amap.lbs.nearbycar.core.utils;

public final class b {
    private b() {
    }

    /** The name and version the SDK reports in its privacy checks. */
    public static String a() {
        return "nearbycar 1.5.0";
    }
}
