/*
 * Draws the text as usual, then draws a gray frame along all four edges of the view.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTableTextView extends AppCompatTextView {
    Paint paint;
    public MyTableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.parseColor("#bfbfbf"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lines use width - 1 and height - 1, so the right and bottom edges fall on the last
        // pixel column and row inside the view.
        canvas.drawLine(0,0,getWidth() - 1, 0,paint);
        canvas.drawLine(0,0,0, getHeight() - 1, paint);
        canvas.drawLine(getWidth() - 1,0,getWidth() - 1, getHeight() - 1, paint);
        canvas.drawLine(0, getHeight() - 1,getWidth() - 1, getHeight() - 1, paint);
    }
}
