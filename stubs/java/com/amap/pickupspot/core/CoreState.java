// Stand-in for the AMap pick-up-spot SDK internals (not in the repo, not served): only the members the
// app's pick-up-spot code calls.
package com.amap.pickupspot.core;

/** Process-wide state of the pick-up-spot core. */
public final class CoreState {
    /** While true, results of searches are dropped (RecommendSpotManager.pauseRequest). */
    public static volatile boolean paused;

    private CoreState() {
    }
}
