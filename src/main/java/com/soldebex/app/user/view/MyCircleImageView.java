/*
 * Each draw clips the canvas to a circle centred in the view and lets the image view draw inside
 * it. The one path object is reused and rebuilt from the current size on every draw, so a resize
 * takes effect on the next frame.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its image clipped to the largest circle that fits the view.
 */
public class MyCircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side. A 200×120 view gets radius 60 centred at (100, 60),
        // which cuts off 40 px on the left and on the right.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // The save and restore pair keeps the circular clip from staying on the canvas for
        // anything drawn after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
