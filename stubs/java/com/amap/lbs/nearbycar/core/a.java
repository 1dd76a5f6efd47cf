// Stand-in for the AMap nearby-car SDK internals (not in the repo, not served): only the members the
// app's nearby-car code calls.
package com.amap.lbs.nearbycar.core;

/** The SDK's settings. */
public final class a {
    /** The nearby-car service (NearCarConfig.setTestNearByCarServerUrl replaces it). */
    public static String a = "https://tsapi.amap.com/v1/nearbycars";

    private a() {
    }
}
