// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

/** Options of a 3D model overlay; the app only passes instances around. */
public final class GL3DModelOptions {
}
