// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private boolean enable;
    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] data) {
        this.styleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        this.styleExtraData = data;
        return this;
    }
}
