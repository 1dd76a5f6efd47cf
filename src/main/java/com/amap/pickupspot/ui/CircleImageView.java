/*
 * A View that draws either a bitmap scaled into its padded area or a filled circle, chosen by
 * drawMode. The setters only store values for the next measure and draw pass. onMeasure sizes the
 * view from the bitmap or from twice the radius, and onDraw renders the matching mode. Only one
 * Paint is used for circles, so setCircleFillColor changes every later circle.
 */
package com.amap.pickupspot.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形图像视图类
 */
public class CircleImageView extends View {

    /**
     * 绘制模式：绘制图像
     */
    public static final int DRAWMODE_IMAGE = 0;
    /**
     * 绘制模式：绘制圆
     */
    public static final int DRAWMODE_CIRCLE = 1;
    /**
     * Any value other than DRAWMODE_IMAGE counts as circle mode in both onMeasure and onDraw.
     */
    private int drawMode = DRAWMODE_IMAGE;

    private Paint paint;
    private int radius;
    private int fillColor;
    private Bitmap bitmap;
    private Rect srcRect;
    private Rect dstRect;

    /**
     * 圆形图像视图构造
     *
     * @param context 上下文
     */
    public CircleImageView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 圆形图像视图构造
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 测量视图大小
     *
     * @param widthMeasureSpec  宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int requiredWidth = 0;
        int requiredHeight = 0;

        // Image mode without a bitmap requires 0x0, so the view collapses unless the parent gives
        // an exact size. Padding is not added to the required size in either mode.
        if (drawMode == DRAWMODE_IMAGE) {
            if (bitmap != null) {
                requiredWidth = bitmap.getWidth();
                requiredHeight = bitmap.getHeight();
            }
        } else {
            requiredWidth = radius * 2;
            requiredHeight = radius * 2;
        }

        // EXACTLY keeps the parent's size, AT_MOST caps the required size by it, and UNSPECIFIED
        // takes the required size. For radius 20 under AT_MOST 30, the width is min(40, 30) = 30.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(requiredWidth, widthSize);
            } else {
                widthSize = requiredWidth;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(requiredHeight, heightSize);
            } else {
                heightSize = requiredHeight;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 绘制视图
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        // These are the right and bottom edges of the content area, not its width and height. With
        // width 100 and paddingRight 10, contentWidth is 90.
        int contentWidth = this.getWidth() - paddingRight;
        int contentHeight = this.getHeight() - paddingBottom;

        canvas.drawColor(Color.TRANSPARENT); // 清除画布背景色

        if (drawMode == DRAWMODE_IMAGE) {
            if (bitmap == null) {
                return;
            }
            // Recreated only when the bitmap's size changes, so repeated draws of the same bitmap
            // reuse one Rect.
            if (srcRect == null || srcRect.right != bitmap.getWidth() || srcRect.bottom != bitmap.getHeight()) {
                srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }

            // The destination spans the padded area, so the bitmap is stretched to fill it
            // whatever its aspect ratio.
            if (dstRect == null || dstRect.left != paddingLeft || dstRect.top != paddingTop || dstRect.right != contentWidth || dstRect.bottom != contentHeight) {
                dstRect = new Rect(paddingLeft, paddingTop, contentWidth, contentHeight);
            }

            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        } else {
            // The centre is half of each edge value, using integer division: width 100 with
            // paddingRight 10 gives x = 90 / 2 = 45.
            canvas.drawCircle(contentWidth / 2, contentHeight / 2, radius, paint);
        }
    }

    /**
     * 设置位图
     *
     * @param bitmap 位图
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 设置圆的填充颜色
     *
     * @param fillColor 填充颜色
     */
    public void setCircleFillColor(int fillColor) {
        this.fillColor = fillColor;
        // The shared paint takes the colour at once, so the next onDraw uses it without further
        // setup.
        paint.setColor(fillColor);
    }

    /**
     * 设置圆的半径
     *
     * @param radius 半径
     */
    public void setCircleRadius(int radius) {
        this.radius = radius;
    }

    /**
     * 设置绘制模式
     *
     * @param mode 绘制模式
     */
    public void setDrawMode(int mode) {
        this.drawMode = mode;
    }
}
