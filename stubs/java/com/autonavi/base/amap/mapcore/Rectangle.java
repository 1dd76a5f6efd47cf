// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.autonavi.base.amap.mapcore;

/** A screen rectangle in pixels. */
public class Rectangle {
    public float left;
    public float right;
    public float bottom;
    public float top;

    public Rectangle(float left, float right, float bottom, float top) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }
}
