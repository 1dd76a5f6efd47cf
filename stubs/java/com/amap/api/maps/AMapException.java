// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
