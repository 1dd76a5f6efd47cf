/*
 * Draws a TextView's text with an outline. When the stroke width is positive, onDraw paints the
 * text first as a stroke in the stroke colour, then filled with a linear gradient or the original
 * text colour. The setters store values and request a redraw. The gradient is built lazily in
 * onDraw because it depends on the view's size. The switchingColor flag and the invalidate
 * override let onDraw swap text colours without scheduling another draw.
 */
package com.soldebex.app.user.activity.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;

import java.util.Arrays;

public class StrokeTextView extends AppCompatTextView {

    private int strokeColor = R.color.green;
    private int gradientOrientation;// 渐变方向
    private int strokeWidth;// 边框大小
    private int[] gradientColors;// 渐变色
    private LinearGradient gradient;// 渐变
    private TextPaint paint;// 画笔

    private boolean gradientDirty;// 色彩是否脏了（当我们设置了渐变色时）
    private int textColor;
    private boolean switchingColor;// onDraw 中切换文字颜色时不重绘

    public StrokeTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * When attributes are given, the stroke becomes black with width 0, so no outline is drawn
     * until setStrokeWidth gets a positive value.
     */
    private void initAttributes(AttributeSet attrs) {
        paint = getPaint();
        if (attrs != null) {
            strokeColor = Color.BLACK;
            strokeWidth = 0;
            gradientOrientation = 0;

            this.setStrokeColor(Color.BLACK);
            this.setStrokeWidth(strokeWidth);
            this.setGradientOrientation(gradientOrientation);
        }
    }

    public void setGradientOrientation(int gradientOrientation) {
        if (this.gradientOrientation != gradientOrientation) {
            this.gradientOrientation = gradientOrientation;
            gradientDirty = true;
            invalidate();
        }
    }

    public void setGradientColor(int[] gradientColors) {
        // Arrays.equals compares contents, so an equal array leaves the current gradient in place.
        if (!Arrays.equals(gradientColors, this.gradientColors)) {
            this.gradientColors = gradientColors;
            gradientDirty = true;
            invalidate();
        }
    }

    public void setStrokeColor(int strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            invalidate();
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            // 绘制描边
            this.textColor = this.getCurrentTextColor();

            // The current text colour is saved first. TextView drawing applies its own text colour
            // to the paint, so the stroke pass must also set the text colour, not only the paint
            // colour.
            paint.setStrokeWidth(strokeWidth);
            paint.setFakeBoldText(true);
            paint.setShadowLayer(strokeWidth, 0, 0, 0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            switchingColor = true;
            setTextColor(strokeColor);
            switchingColor = false;
            paint.setShader(null);
            super.onDraw(canvas);


            paint.setStyle(Paint.Style.FILL);

            // 设置渐变颜色
            if (gradientDirty) {
                // Built here rather than in the setters because createGradient reads getWidth and
                // getHeight, which need a laid-out view.
                if (gradientColors != null) {
                    gradient = createGradient();
                }
                gradientDirty = false;
            }

            // 设置渐变
            // 如果没有设置渐变色，则将原始色彩绘制一遍
            if (gradient != null) {
                paint.setShader(gradient);// 绘制渐变
                // With a shader set, the paint colour only supplies alpha, so opaque white shows
                // the gradient unchanged.
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(this.textColor);
            }
            // Setting the text colour calls invalidate, which inside onDraw would make the view
            // redraw without end; switchingColor holds it back.
            switchingColor = true;
            setTextColor(this.textColor);
            switchingColor = false;
            paint.setStrokeWidth(0f);
            paint.setShadowLayer(0f, 0f, 0f, 0);
        }
        // Runs in every case: it is the only draw when strokeWidth is 0, and otherwise the fill
        // pass over the outline.
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // While switchingColor is set, every redraw request is dropped, including those from
        // setTextColor.
        if (!switchingColor) {
            super.invalidate();
        }
    }

    /**
     * Null positions spread the colours evenly, and CLAMP repeats the end colours past the line.
     * For example, with orientation 0, two colours on a 200-pixel-wide view run from the first at
     * x 0 to the second at x 200. Any other orientation runs top to bottom over the height.
     */
    private LinearGradient createGradient() {
        LinearGradient gradient;
        if (gradientOrientation == 0) {// 水平
            gradient = new LinearGradient(0, 0, getWidth(), 0, gradientColors, null,
                    Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, 0, getHeight(), gradientColors, null,
                    Shader.TileMode.CLAMP);
        }
        return gradient;
    }
}
