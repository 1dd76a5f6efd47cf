// Replacement for the SlantedTextView library, written for this app (called members only); own code written from its callers.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** Corner label: draws its text on a 45-degree band across the view's top-right corner. */
public class SlantedTextView extends View {

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bandPaint.setColor(0xFF9E9E9E);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public SlantedTextView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (textPaint.getTextSize() * 5);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float s = Math.min(w, h);
        float thick = Math.min(s / 2, textPaint.getTextSize() * 2f);
        // Band between the lines through (w - s, 0)-(w, s) and (w - s + thick, 0)-(w, s - thick).
        band.reset();
        band.moveTo(w - s, 0);
        band.lineTo(w - s + thick, 0);
        band.lineTo(w, s - thick);
        band.lineTo(w, s);
        band.close();
        canvas.drawPath(band, bandPaint);
        float cx = (w - s + thick / 2 + w) / 2;
        float cy = (s - thick / 2) / 2;
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
