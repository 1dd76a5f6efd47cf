// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public static final int FILL_MODE_FORWARDS = 0;
    public static final int FILL_MODE_BACKWARDS = 1;

    private long duration = 250;
    private int fillMode = FILL_MODE_FORWARDS;
    private Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public int getFillMode() {
        return fillMode;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** The interpolated fraction at time fraction t (linear without an interpolator). */
    public float getInterpolation(float t) {
        return interpolator == null ? t : interpolator.getInterpolation(t);
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public AnimationListener getAnimationListener() {
        return listener;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
