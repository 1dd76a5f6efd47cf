/*
 * Draws a filled triangle that points down: its top edge spans the padded content width and its
 * tip sits at half that width, one content height below. The fill color comes from the bg_color
 * attribute, with app_main_color as the default; onSizeChanged records the size minus padding, and
 * onDraw rebuilds the path from those values.
 */
package com.soldebex.app.user.map.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.soldebex.app.user.map.util.ILog;
import com.moudle.amap.R;

public class TriangleView extends View {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path path;
    int width, height;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When no attrs are given, as from the one-argument constructor, the default color is
        // kept.
        int bgColor = getResources().getColor(R.color.app_main_color);
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TriangleView,
                    defStyleAttr, 0);
            bgColor = a.getColor(R.styleable.TriangleView_bg_color, bgColor);
        }
        paint.setColor(bgColor);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //通过View的getPaddingLeft(),getPaddingTop(),getPaddingRight(),getPaddingBottom()这四个方法得到padding值，
        //实际上就是在xml里面设置的属性，如padding_Left等
        //获得自定义View中除去padding和margin之外的区域（称之为可绘画区域spec=child内容区域宽或高-padding或-padding-margin）
        height = h - getPaddingBottom() - getPaddingTop();
        // Width and height stay 0 until the first size change, and with zero sizes the path
        // encloses nothing.
        width = w - getPaddingLeft() - getPaddingRight();
        ILog.p("TriangleView onSizeChanged");

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ILog.p("TriangleView onDraw");

        // The path is reset on each draw and begins at the view origin, ignoring padding.
        path.reset();
        path.lineTo(width, 0);
        // width / 2 is integer division, so a width of 25 puts the tip at x 12.
        path.lineTo(width / 2, height);
        path.close();//封闭
        canvas.drawPath(path, paint);// 画三角形
    }
}
