/*
 * Draws dashed curved lines from arrays of screen points. fresh stores a list of three-point
 * arrays and invalidates the view; onDraw then turns each array into a path of quadratic segments
 * and strokes it with the paint that all three constructors set up through init.
 */
package com.soldebex.app.user.map.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BesselLIneView extends View {
    private Paint barPaint;

    public BesselLIneView(Context context) {
        super(context);
        init();
    }

    public BesselLIneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BesselLIneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    private void init() {
        barPaint = new Paint();
        barPaint.setColor(0xff15b503);
        barPaint.setStrokeWidth(5);
        barPaint.setAntiAlias(true);
        // A 5-pixel stroke dashed 10 on and 10 off with phase 1; STROKE style keeps the path
        // outline unfilled.
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 1);
        barPaint.setPathEffect(effects);
        barPaint.setStyle(Paint.Style.STROKE);//改成空心
    }

    private void drawLine(Point points[], Canvas canvas) {
        Path path = new Path();
        // Arrays of any length other than three are skipped without drawing.
        if (points == null || points.length != 3) {
            return;
        }
        float firstx = points[0].x;
        float firsty = points[0].y;
        float lastx = points[0].x;
        float lasty = points[0].y;

        path.reset();
        path.moveTo(lastx, lasty);
        float endx = points[points.length - 1].x;
        float endy = points[points.length - 1].y;
        // Each step curves toward the midpoint of the previous and current point, using the
        // previous point as control. For (0,0), (10,20), (20,0): a straight run to (5,10), a curve
        // with control (10,20) to (15,10), then the closing quadTo runs straight on to (20,0).
        for (int i = 1; i < points.length; i++) {
            float originx = points[i].x;
            float originy = points[i].y;
            float midx = (lastx + originx) / 2;
            float midy = (lasty + originy) / 2;
            //画曲线
            path.quadTo(lastx, lasty, midx, midy);
            lastx = originx;
            lasty = originy;
        } //简陋的渐变效果
        // Both gradient stops have the same color, so the line is drawn in that one color, which
        // the shader uses in place of the paint's green.
        LinearGradient mLinearGradient =
                new LinearGradient(firstx, firsty, endx, endy, new int[]{0xff7cd000, 0xff7cd000}, null, Shader.TileMode.MIRROR); //给画笔设置要显示的渐变色
        barPaint.setShader(mLinearGradient);
        path.quadTo((points[points.length - 2].x + lastx) / 2, (points[points.length - 2].y + lasty) / 2, lastx, lasty);
        canvas.drawPath(path, barPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pointzu != null) {
            for (int i = 0; i < pointzu.size(); i++) {
                drawLine(pointzu.get(i), canvas);
            }

        }
        super.onDraw(canvas);


    }

    private ArrayList<Point[]> pointzu;

    public void fresh(ArrayList<Point[]> pointzu) {
        // A null or empty list is ignored and the earlier lines stay; the list is kept by
        // reference, so later changes to it show on the next redraw.
        if (pointzu != null && pointzu.size() > 0) {
            this.pointzu = pointzu;
            invalidate();
        }
    }
}
