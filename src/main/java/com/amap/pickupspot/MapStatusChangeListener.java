/*
 * Callbacks for while the map camera moves and for once it stops.
 */
package com.amap.pickupspot;

public interface MapStatusChangeListener {
    void onCameraChange();

    void onCameraChangeFinish();
}
