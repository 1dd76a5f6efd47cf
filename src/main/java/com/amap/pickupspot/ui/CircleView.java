/*
 * A View that fills the largest circle fitting its bounds, centred in the view, in a colour that
 * defaults to green.
 */
package com.amap.pickupspot.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆视图类
 */
public class CircleView extends View {
    private Paint paint;
    private int circleColor = Color.GREEN;

    public CircleView(Context context) {
        super(context);
        this.initPaint();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaint();
    }

    private void initPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(this.circleColor);
    }

    /**
     * 设置圆的颜色
     * @param color 圆的颜色
     */
    public void setCircleColor(int color) {
        // Updates both the stored colour and the paint, so the next draw uses the new colour.
        this.circleColor = color;
        this.paint.setColor(color);
    }

    /**
     * 绘制圆
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // Half the shorter side, with padding ignored: a 100x60 view gets radius 30 centred at
        // (50, 30).
        int radius = Math.min(width, height) / 2;
        canvas.drawCircle(width / 2, height / 2, radius, this.paint);
    }
}
