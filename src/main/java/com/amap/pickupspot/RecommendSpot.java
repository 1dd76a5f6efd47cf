/*
 * Shows one recommended pickup spot on an AMap map as a marker whose icon is a rendered view, a
 * dot or image next to a title, plus ripple circles that pulse outward and an attach circle that
 * flashes once. The constructor reads the options, renders the view, builds and starts the ripple
 * animation and adds the marker hidden. Callers then show the spot with setVisible and drive the
 * attach and ripple effects. The camera callbacks recompute the icon's screen rectangle, which
 * getRectangle exposes. The ripple and attach circles share the colour components in
 * breatheColors, and destroy removes the marker and every circle this class added.
 */
package com.amap.pickupspot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;

import com.amap.api.col.trace.kn;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.pickupspot.ui.CircleImageView;
import com.amap.pickupspot.ui.RecommendSpotView;
import com.amap.pickupspot.ui.StrokeTextView;
import com.amap.pickupspot.utils.DebugLog;
import com.amap.pickupspot.utils.PickupUtils;
import com.autonavi.base.amap.mapcore.Rectangle;

import java.util.ArrayList;

public class RecommendSpot implements MapStatusChangeListener {
    /**
     * Screen-pixel bounds of the marker icon, recomputed by updateRectangle; null until the first
     * computation succeeds.
     */
    private Rectangle rectangle;

    private AMap map;
    private Marker marker;
    private BitmapDescriptor icon;

    /**
     * Marker position in screen pixels from the last updateRectangle call.
     */
    private Point screenPoint;
    private float anchorX = 0;
    private float anchorY = 0;
    /**
     * True only when the options supplied a dot icon whose bitmap was not recycled; it picks the
     * image over the drawn circle and decides which radius updateRectangle uses.
     */
    private boolean useDotIcon = false;
    /**
     * Whether the title sits right of the dot; flipping it redraws the icon and mirrors the
     * rectangle.
     */
    private boolean showRight = true;

    private ValueAnimator attachAnimator;
    private Circle attachCircle;
    private ArrayList<Circle> rippleCircles = new ArrayList<>();
    private ArrayList<Animator> rippleAnimators;
    private AnimatorSet rippleAnimatorSet;
    private int rippleCount = 1;
    /**
     * Stagger between ripples: with one ripple it is 2000 / 1 = 2000 ms, but the only animator has
     * index 0, so its start delay is 0.
     */
    private int rippleDelay;
    private int rippleDuration = 2000;

    /**
     * Starting alpha of each ripple fill; the update listener lowers it by 100 over one growth,
     * e.g. from 150 to 50.
     */
    private int breatheAlpha = 150;
    /**
     * ARGB components as {a, r, g, b}; with options they are split from breatheCircleColor,
     * otherwise these values are used as they are, independent of breatheCircleColor.
     */
    private int[] breatheColors = { 100, 234, 32, 13 };

    private int breatheCircleColor = 0xff3d6eff;
    /**
     * Dot radius in screen pixels; map circles get it multiplied by the map's scale per pixel.
     */
    private int circleRadius = 6;
    private int maxBreatheCircleRadius = 20;
    private int maxAttachCircleRadius = 40;

    private int textColor = 0xffbb5c00;
    private float textSize = 12;
    private int textStrokeColor = Color.WHITE;
    /**
     * Zero applies only when no options are passed; RecommendSpotOptions itself defaults to 5.
     */
    private int textStrokeWidth = 0;

    private LatLng position;
    private RecommendSpotInfo info;
    /**
     * Visibility last requested through setVisible; setCenterVisible does not change it.
     */
    private boolean visible = true;
    private BitmapDescriptor dotIcon = null;
    private RecommendSpotView view = null;

    /**
     * All steps run in one try block, so an exception skips the remaining ones and can leave
     * fields such as marker, icon or rectangle null.
     */
    public RecommendSpot(Context context, AMap mMap, final RecommendSpotInfo info, RecommendSpotOptions options) {
        try {
            this.map = mMap;
            this.info = info;

            if (options != null) {
                textColor = options.getTextColor();
                textStrokeColor = options.getTextStrokeColor();
                textStrokeWidth = options.getTextStrokeWidth();

                breatheCircleColor = options.getBreatheCircleColor();
                textSize = options.getTextSize();
                circleRadius = options.getCircleRadius();
                breatheColors = toArgbComponents(breatheCircleColor);

                dotIcon = options.getDotIcon();
                maxAttachCircleRadius = options.getMaxAttachCircleRadius();
                maxBreatheCircleRadius = options.getMaxBreatheCircleRadius();
                // A dot icon whose bitmap was recycled is ignored and the drawn circle is used
                // instead.
                if (dotIcon != null && !dotIcon.getBitmap().isRecycled()) {
                    this.useDotIcon = true;
                }
            }

            // Position comes from info, so a null info throws here and nothing is built.
            this.position = info.location;
            view = new RecommendSpotView(context);

            if (useDotIcon) {
                view.getCircleImageView().setBitmap(dotIcon.getBitmap());
                view.getCircleImageView().setDrawMode(CircleImageView.DRAWMODE_IMAGE);
            } else {
                // Alpha comes from the colour's own alpha component; e.g. 0xff3d6eff gives
                // argb(255, 61, 110, 255).
                view.getCircleImageView().setCircleFillColor(Color.argb(breatheColors[0], breatheColors[1], breatheColors[2], breatheColors[3]));
                // The view draws in screen pixels, so the pixel radius is used as it is.
                view.getCircleImageView().setCircleRadius(circleRadius);
                view.getCircleImageView().setDrawMode(CircleImageView.DRAWMODE_CIRCLE);
            }
            // The ripple set must be built before it is started; the marker does not exist yet, so
            // startRippleAnimation leaves circle visibility as added.
            initRippleAnimation();
            startRippleAnimation();
            StrokeTextView textView = view.getStrokeTextView();
            textView.setText(info.title);
            textView.setMaxEms(6);
            textView.setTextColor(textColor);
            textView.setStrokeColor(textStrokeColor);
            textView.setStrokeWidth(textStrokeWidth);
            // The text size is read as dp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            // Dot and text must be set before rendering; later view changes reach the marker only
            // through refreshIcon.
            icon = BitmapDescriptorFactory.fromView(view);
            // Added hidden at z-index 11, below the attach circle at 12; setVisible or
            // setCenterVisible shows it.
            marker = map.addMarker(new MarkerOptions().position(position).icon(icon).visible(false).zIndex(11.0F));
            // The anchor is read from the view and applied to the marker; refreshIcon repeats this
            // after the layout flips.
            anchorX = view.getAnchorX();
            anchorY = view.getAnchorY();
            marker.setAnchor(anchorX, anchorY);
            updateRectangle();
        } catch (Throwable e) {
            kn.c(e, getClass().getSimpleName(), "RecommendSpot");
        }
    }

    /**
     * Projects the marker position to screen pixels and builds the icon bounds around it: the dot
     * centre is at screenPoint, the icon extends right from the dot's left edge and is centred
     * vertically. Example: x = 100, radius 6, icon width 80 gives left 94, right 174; with
     * showRight false it mirrors to left 26, right 106. Without a marker, as after destroy, the
     * call throws and the previous rectangle stays.
     */
    public void updateRectangle() {
        try {
            screenPoint = map.getProjection().toScreenLocation(marker.getPosition());
            int radius = useDotIcon ? dotIcon.getWidth() / 2 : circleRadius;
            int left = screenPoint.x - radius;
            int right = left + icon.getWidth();
            int top = screenPoint.y - icon.getHeight() / 2;
            int bottom = top + icon.getHeight();

            if (!showRight) {
                int width = icon.getWidth();
                left = screenPoint.x - (width - radius);
                right = screenPoint.x + radius;
            }
            if (rectangle == null) {
                // Arguments go in the order left, right, bottom, top; the else branch updates the
                // same object in place, so a reference returned earlier by getRectangle sees the
                // new bounds.
                rectangle = new Rectangle(left, right, bottom, top);
            } else {
                rectangle.left = left;
                rectangle.right = right;
                rectangle.bottom = bottom;
                rectangle.top = top;
            }
        } catch (Throwable e) {
            kn.c(e, getClass().getSimpleName(), "updateRectangle");
        }
    }

    public void setShowRight(boolean showRight) {
        // Only a real change redraws the icon; the rectangle follows on the next updateRectangle
        // call, e.g. from a camera callback.
        if (this.showRight != showRight) {
            this.showRight = showRight;
            refreshIcon();
        }
    }

    /**
     * Moves the text to the other side, renders the whole view into a new bitmap and takes the
     * anchor from the re-laid view; errors are only printed.
     */
    private void refreshIcon() {
        try {
            if (view != null) {
                view.showTextLeft(!showRight);
                if (marker != null) {
                    icon = BitmapDescriptorFactory.fromBitmap(PickupUtils.viewToBitmap(view));
                    marker.setIcon(icon);
                    marker.setAnchor(view.getAnchorX(), view.getAnchorY());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isShowRight() {
        return showRight;
    }

    public Rectangle getRectangle() {
        // Computed lazily on the first call; still null if that computation fails.
        if (rectangle == null) {
            updateRectangle();
        }
        return rectangle;
    }

    /**
     * 初始化呼吸动画
     */
    private void initRippleAnimation() {
        // Adds rippleCount circles at the spot, each paired with an endlessly repeating animator
        // that grows its radius from 0 to maxBreatheCircleRadius pixels over rippleDuration ms
        // while fading its fill.
        try {
            rippleDelay = rippleDuration / rippleCount;
            rippleAnimators = new ArrayList<>();
            rippleAnimatorSet = new AnimatorSet();
            rippleAnimatorSet.setInterpolator(new LinearInterpolator());
            ValueAnimator rippleAnimator;

            for (int i = 0; i < rippleCount; i++) {
                // Each circle starts at the dot radius in map units, pixels times scale per pixel,
                // with a fully transparent stroke.
                final Circle ripple = map.addCircle(new CircleOptions()
                        .center(position)
                        .fillColor(Color.argb(breatheAlpha, breatheColors[1], breatheColors[2], breatheColors[3]))
                        .radius(circleRadius * map.getScalePerPixel())
                        .strokeColor(Color.argb(0, breatheColors[1], breatheColors[2], breatheColors[3]))
                        .strokeWidth(0f)
                );
                rippleCircles.add(ripple);

                rippleAnimator = ValueAnimator.ofFloat(0F, maxBreatheCircleRadius);
                rippleAnimator.setDuration(rippleDuration);
                rippleAnimator.setStartDelay(i * rippleDelay);
                rippleAnimator.setRepeatMode(ValueAnimator.RESTART);
                rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (map == null) return;
                        float interpolatedTime = (float) animation.getAnimatedValue();
                        // Converting on every frame keeps the ripple's on-screen size the same
                        // while the map zoom changes.
                        float radius = interpolatedTime * map.getScalePerPixel();
                        if (ripple != null) {
                            ripple.setRadius(radius);
                            // Alpha falls linearly by 100 over the growth: with a maximum of 20, t
                            // = 10 gives 150 - 10 × 5 = 100, and t = 20 gives 50.
                            ripple.setFillColor(Color.argb((int) (breatheAlpha - (interpolatedTime * (100D / maxBreatheCircleRadius))), breatheColors[1], breatheColors[2], breatheColors[3]));
                        }
                    }
                });
                rippleAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        if (map == null) return;
                        if (ripple != null) {
                            ripple.setFillColor(Color.argb(breatheAlpha, breatheColors[1], breatheColors[2], breatheColors[3]));
                            ripple.setRadius(circleRadius * map.getScalePerPixel());
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        if (map == null) return;
                        ripple.setRadius(circleRadius * map.getScalePerPixel());
                    }
                });
                rippleAnimators.add(rippleAnimator);
            }

            // The start delays set above still stagger the ripples when they play together.
            rippleAnimatorSet.playTogether(rippleAnimators);
        } catch (Throwable e) {
            kn.c(e, getClass().getSimpleName(), "initAnimation");
        }
    }

    /**
     * 开始吸附动画
     */
    public void startAttachAnim() {
        // Creates the attach circle and its animator on the first call only and reuses them
        // afterwards. The circle grows from 0 to maxAttachCircleRadius pixels in 800 ms while its
        // alpha drops from 200 to 0. The ripple is stopped and hidden first and is not restarted
        // here; startRippleAnimation resumes it.
        try {
            if (attachCircle == null) {
                if (DebugLog.enabled) DebugLog.log("RecommendSpot startAttachAnim");
                // z-index 12 draws it above the marker at 11; stroke width 0 leaves only the fill.
                attachCircle = map.addCircle(new CircleOptions()
                        .center(position)
                        .fillColor(Color.argb(200, breatheColors[1], breatheColors[2], breatheColors[3]))
                        .radius(circleRadius * map.getScalePerPixel())
                        .strokeColor(Color.argb(255, breatheColors[1], breatheColors[2], breatheColors[3]))
                        .strokeWidth(0f)
                        .zIndex(12.0F)
                );
                attachAnimator = ValueAnimator.ofFloat(0F, maxAttachCircleRadius);
                attachAnimator.setDuration(800);
                attachAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float interpolatedTime = (float) animation.getAnimatedValue();
                        float radius = interpolatedTime * map.getScalePerPixel();
                        if (attachCircle != null) {
                            attachCircle.setRadius(radius);
                            // With a maximum of 40, t = 20 gives alpha 200 - 20 × 5 = 100, and t =
                            // 40 gives 0.
                            attachCircle.setFillColor(Color.argb((int) (200 - (interpolatedTime * (200D / maxAttachCircleRadius))), breatheColors[1], breatheColors[2], breatheColors[3]));
                        }
                    }
                });
                attachAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setAttachCircleVisible(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Restores alpha 200 for the next run, then hides the circle, which also
                        // sets its radius to 0.
                        attachCircle.setFillColor(Color.argb(200, breatheColors[1], breatheColors[2], breatheColors[3]));
                        setAttachCircleVisible(false);
                    }
                });
            }
            stopRippleAnimation();
            // Repeated calls while a run is active do not restart it.
            if (!attachAnimator.isStarted() || !attachAnimator.isRunning()) {
                attachAnimator.start();
            }
        } catch (Throwable e) {
            kn.c(e, getClass().getSimpleName(), "startAttachAnim");
        }
    }

    /**
     * 结束吸附动画
     */
    public void stopAttachAnim() {
        // The circle is hidden first; cancel also fires onAnimationEnd, which hides it again and
        // resets its alpha.
        setAttachCircleVisible(false);
        if (attachAnimator != null) {
            attachAnimator.cancel();
        }
    }

    public void cancelRipple() {
        if (rippleAnimatorSet != null) {
            rippleAnimatorSet.cancel();
        }
    }

    public void startRippleAnimation() {
        try {
            // Cancelling first makes the set restart from its beginning; ripple visibility follows
            // the marker's and is left as it is while marker is null.
            cancelRipple();
            if (marker != null) {
                setRippleVisible(marker.isVisible());
            }
            if (rippleAnimatorSet != null && !rippleAnimatorSet.isRunning() && !rippleAnimatorSet.isStarted()) {
                rippleAnimatorSet.start();
            }
        } catch (Throwable e) {
            kn.c(e, getClass().getSimpleName(), "startRippleAnimation");
        }
    }

    public void stopRippleAnimation() {
        cancelRipple();
        setRippleVisible(false);
        if (rippleAnimatorSet != null) {
            rippleAnimatorSet.end();
        }
    }

    /**
     * Hiding also sets each radius to 0; showing leaves the radius for the animator to set.
     */
    private void setRippleVisible(boolean show) {
        try {
            for (Circle ripple : rippleCircles) {
                ripple.setVisible(show);
                if (!show) ripple.setRadius(0);
            }
        } catch (Throwable e) {
            kn.c(e, getClass().getSimpleName(), "setRippleVisible");
        }
    }

    public void setAttachCircleVisible(boolean show) {
        // Does nothing before the first startAttachAnim creates the circle.
        if (attachCircle != null) {
            attachCircle.setVisible(show);
            if (!show) attachCircle.setRadius(0);
        }
    }

    private void removeRippleCircles() {
        try {
            // Circles are removed from the map but stay in rippleCircles.
            for (Circle ripple : rippleCircles) {
                ripple.remove();
            }
        } catch (Throwable e) {
            kn.c(e, getClass().getSimpleName(), "removeCircleList");
        }
    }

    public void setVisible(boolean visible) {
        if (DebugLog.enabled) DebugLog.log("RecommendSpot setVisible " + visible);
        // The flag is recorded even without a marker; otherwise marker, attach circle and ripples
        // are switched together.
        this.visible = visible;
        if (marker == null) return;
        marker.setVisible(visible);
        setAttachCircleVisible(visible);
        setRippleVisible(visible);
    }

    public void setCenterVisible(boolean visible) {
        // Switches only the marker; the circles and the visible flag stay as they are.
        if (marker == null) return;
        marker.setVisible(visible);
    }

    public void destroy() {
        // Stops both animations, removes the marker and every circle from the map, and nulls
        // marker and attachCircle so later calls skip them.
        stopAttachAnim();
        remove();
        removeRippleCircles();
        if (attachCircle != null) {
            attachCircle.remove();
            attachCircle = null;
        }

        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    @Override
    public void onCameraChangeFinish() {
        // Both camera callbacks recompute the screen rectangle so it follows panning and zooming.
        updateRadius();
    }

    @Override
    public void onCameraChange() {
        updateRadius();
    }

    private void updateRadius() {
        // Logs only while the ripple set is not running and debug logging is on; then recomputes
        // the rectangle.
        if ((rippleAnimatorSet == null || !rippleAnimatorSet.isRunning()) && DebugLog.enabled) {
            DebugLog.log("RecommendSpot updateRadius");
        }
        updateRectangle();
    }

    public void remove() {
        // Removes the marker from the map but keeps the reference and leaves the circles on the
        // map, hidden by the stop calls below.
        if (marker != null) {
            marker.remove();
        }
        stopAttachAnim();
        stopRippleAnimation();
    }

    public void moveToCenter(float zoom) {
        // A positive zoom pans and zooms; zero or a negative value pans only, keeping the current
        // zoom; both are animated.
        CameraUpdate update = zoom > 0 ? CameraUpdateFactory.newLatLngZoom(position, zoom) : CameraUpdateFactory.changeLatLng(position);
        map.animateCamera(update);
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public double getDistance() {
        // The int distance from info is widened to double.
        return info.distance;
    }

    public RecommendSpotInfo getRecommendSpotInfo() {
        return info;
    }

    public boolean equals(String id) {
        try {
            // Compares against this spot's marker id; after destroy the marker is null and the
            // result is false, and a null id throws inside and also yields false.
            return id.equals(marker == null ? null : marker.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 拆分颜色分量
     */
    private static int[] toArgbComponents(int color) {
        // The unsigned shift keeps alpha non-negative; the other masks leave only 8 bits, so a
        // plain shift suffices. Example: 0xff3d6eff gives {255, 61, 110, 255}.
        int a = (color & 0xFF000000) >>> 24;
        int r = (color & 0x00FF0000) >> 16;
        int g = (color & 0x0000FF00) >> 8;
        int b = (color & 0x000000FF);
        return new int[] {a, r, g, b};
    }
}
