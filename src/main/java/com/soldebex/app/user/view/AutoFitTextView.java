/*
 * A TextView that shrinks its own text size after each draw until the whole text fits the width
 * inside its horizontal padding. Measuring uses a separate TextPaint copy, so the view's paint
 * only changes once, when the final size is applied.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFitTextView extends AppCompatTextView {

    protected float mTextSize;
    private TextPaint mTextPaint;

    public AutoFitTextView(Context context) {
        super(context);
        mTextPaint = new TextPaint();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = new TextPaint();
    }

    private void refitText(String text, int textWidth) {
        if (text == null || textWidth <= 0)
            return;

        // The copy takes the view's current typeface and size, so each measurement matches what is
        // drawn.
        mTextPaint.set(getPaint());


        int targetWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        if (targetWidth <= 0)
            return;
        mTextSize = getTextSize();
        // targetWidth is positive here, so this stops once the text fits.
        while (mTextPaint.measureText(getText().toString()) > targetWidth) {
            // The size drops one pixel per pass; text 40 px wide that is 20 px too wide keeps
            // shrinking until measureText fits.
            mTextSize --;
            mTextPaint.setTextSize(mTextSize);
        }

        // getTextSize returns pixels, so the unit is set to PX here to keep the value from being
        // scaled again as sp.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mTextSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Refitting after each draw means any change to the text is measured against the current
        // width on the next frame.
        refitText(this.getText().toString(), this.getWidth());
    }
}
