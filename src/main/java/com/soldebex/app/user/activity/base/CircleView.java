/*
 * Draws a filled, anti-aliased circle centred in the view and sized to its shorter side; the
 * colour starts as the app's green resource and setCircleColor can replace it.
 */
package com.soldebex.app.user.activity.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldebex.app.user.R;

public class CircleView extends View {

    private int circleColor;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        super(context);
        initColor(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor(context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColor(context);
    }

    /**
     * All three constructors call this, so the paint has its colour before the first draw.
     */
    private void initColor(Context context) {
        circleColor = ContextCompat.getColor(context, R.color.guoli_green);
        paint.setColor(circleColor);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        paint.setColor(circleColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int min = Math.min(width, height);
        // Integer halving: a 40 by 30 view gives min 30, radius 15 and centre (20, 15), so the
        // circle touches only the top and bottom edges.
        int radius = min / 2;
        canvas.drawCircle(width / 2, height / 2, radius, paint);
    }
}
