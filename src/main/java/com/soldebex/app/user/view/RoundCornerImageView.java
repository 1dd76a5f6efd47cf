/*
 * Each draw clips the canvas to a rounded rectangle covering the whole view, then lets the image
 * view draw inside it. The path and the rectangle are single objects that are reset and refilled
 * on every draw, so nothing is allocated per frame.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.soldebex.app.user.util.AppUtils;

/**
 * Image view that shows its image clipped to a rectangle with rounded corners (8 dp).
 */
public class RoundCornerImageView extends AppCompatImageView {

    private static final float CORNER_DP = 8f;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius in pixels is recomputed from the dp constant on each draw through
        // AppUtils.dip2px, and the same value is used for both the x and y corner radius.
        float radius = AppUtils.dip2px(getContext(), CORNER_DP);
        // The bounds run from (0, 0) to the view's current width and height, refreshed each draw
        // so a size change is picked up.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The save and restore pair keeps the clip from staying on the canvas for whatever draws
        // after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
