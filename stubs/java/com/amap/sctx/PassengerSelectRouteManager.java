// Plain stand-in for the AMap route-sharing (SCTX) SDK (not served; the repo's com.amap.sctx internals are
// not built): only the members the app calls.
package com.amap.sctx;

import com.amap.api.maps.AMap;

/**
 * The passenger's choice among the driver's planned routes. Route sharing is not rebuilt here: the
 * manager keeps its map and whether selection is running, and shows no routes.
 */
public class PassengerSelectRouteManager {
    private AMap map;
    private boolean selecting;

    public void initMap(AMap map) {
        this.map = map;
    }

    public void startPassengerSelectRoute() {
        selecting = map != null;
    }

    public void stopPassengerSelectRoute() {
        selecting = false;
    }
}
