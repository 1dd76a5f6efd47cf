// Plain stand-in for the AMap 3D map SDK (the map renderer is not rebuilt): only the members this app calls.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

/** A marker added by AMap.addMarker: it keeps its options and state; nothing is drawn. */
public final class Marker extends BasePointOverlay {
    private static int nextId;

    private final AMap map;
    private final String id;
    private LatLng position;
    private Point pixel;
    private final String title;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean visible;
    private float rotateAngle;
    private Object object;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;
    private boolean removed;
    private Animation animation;
    private Animation.AnimationListener animationListener;

    public Marker(AMap map, MarkerOptions options) {
        synchronized (Marker.class) {
            this.id = "Marker" + (++nextId);
        }
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.visible = options.visible;
    }

    public String getId() {
        return id;
    }

    /** A marker fixed to a screen pixel reports the map point under that pixel. */
    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPosition(LatLng position) {
        this.pixel = null;
        this.position = position;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    /** Only one info window is open on a map; the map asks its adapter for this one's view. */
    @Override
    public void showInfoWindow() {
        if (removed || !infoWindowEnable) return;
        for (Marker other : map.getMapScreenMarkers()) {
            other.infoWindowShown = false;
        }
        infoWindowShown = true;
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null) {
            View window = adapter.getInfoWindow(this);
            if (window == null) {
                adapter.getInfoContents(this);
            }
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Runs the set animation: the start callback now, and after its duration the marker takes the
     * animation's end state (for a translation, the way toward the target given by the
     * interpolator at the end) and the end callback runs on the main thread.
     */
    public boolean startAnimation() {
        final Animation running = animation;
        if (running == null || removed) return false;
        final Animation.AnimationListener listener =
                animationListener != null ? animationListener : running.getAnimationListener();
        if (listener != null) listener.onAnimationStart();
        // The marker does not move during the duration: it jumps once, to the end state, when the
        // delay runs out, where AMap moves it step by step over the duration.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running instanceof TranslateAnimation && running.getFillMode() == Animation.FILL_MODE_FORWARDS) {
                    LatLng from = getPosition();
                    LatLng to = ((TranslateAnimation) running).getTarget();
                    float f = running.getInterpolation(1f);
                    if (f != 0f && from != null && to != null) {
                        setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                                from.longitude + (to.longitude - from.longitude) * f));
                    }
                }
                if (listener != null) listener.onAnimationEnd();
            }
        }, Math.max(0, running.getDuration()));
        return true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Only marks the marker removed, where AMap also takes it off the map.
     */
    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    public void destroy() {
        remove();
        icon = null;
        object = null;
    }
}
