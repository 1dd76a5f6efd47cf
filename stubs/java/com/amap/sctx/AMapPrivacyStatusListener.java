// Plain stand-in for the AMap route-sharing (SCTX) SDK (not served; the repo's com.amap.sctx internals are
// not built): only the members the app calls.
package com.amap.sctx;

/** Told whether the privacy check passed. */
public interface AMapPrivacyStatusListener {
    void privacyStatusCallback(boolean isGranted);
}
