/*
 * Draws a solid triangle with its base along the top and its apex at the bottom centre. The colour
 * is read from the first TriangleView styleable attribute, or else the app main colour is used.
 * onSizeChanged stores the size less padding, and onDraw rebuilds the path from that size on every
 * draw.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brisalor.user.R;
import com.brisalor.user.util.ILog;

public class TriangleView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path;
    int height,width ;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //颜色
        int defaultColor = getResources().getColor(R.color.app_main_color);
        int color = defaultColor;
        //获取自定义属性的值
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TriangleView, defStyleAttr, 0);
            // Index 0 is the first attribute of the TriangleView styleable; if it is not set, the
            // app main colour stays.
            color = a.getColor(0, defaultColor);
        }
        paint.setColor(color);

        //三角形轮廓路径初始化
        path = new Path();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height exclude the padding, but onDraw starts the path at the canvas origin,
        // so the shape is not shifted by the left or top padding.
        super.onSizeChanged(w, h, oldw, oldh);
        //高度取决于控件高度减去top padding和bottom padding
        height = h - getPaddingBottom() - getPaddingTop();
        //宽度取决于控件宽度减去left padding和right padding
        width = w - getPaddingLeft() - getPaddingRight();
        ILog.p("TriangleView onSizeChanged");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ILog.p("TriangleView onDraw");
        // Reset returns the path's current point to 0,0, which becomes the triangle's top-left
        // corner. The apex x is width / 2 in integer division, so a width of 101 gives 50.
        path.reset();
        //三角形轮廓的上边线路径
        path.lineTo(width, 0);

        //三角形轮廓的右边线路径
        path.lineTo(width / 2, height);

        //和初始点即左上角, 闭合三角形轮廓路径
        path.close();

        //绘制三角形
        canvas.drawPath(path, paint);
    }
}
