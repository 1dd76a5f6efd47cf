/*
 * A ClickableSpan that paints its text in a fixed color, with or without underline, and passes
 * clicks to a callback. With a null callback, a click does nothing.
 */
package com.brisalor.user.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickSpan extends ClickableSpan {

    private int color;
    private boolean underLine;
    private ClickSpanCallBack clickSpanCallBack;


    public interface ClickSpanCallBack {

        void spanClick(View view);

    }

    /**
     * @param color             span文字颜色
     * @param underLine         span文字是否有下划线
     * @param clickSpanCallBack span点击后回调
     */
    public ClickSpan(int color, boolean underLine, ClickSpanCallBack clickSpanCallBack) {
        this.color = color;
        this.underLine = underLine;
        this.clickSpanCallBack = clickSpanCallBack;
    }

    @Override
    public void onClick(View v) {
        if (clickSpanCallBack != null)
            clickSpanCallBack.spanClick(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass call applies the default link color and underline first, so the two
        // setters must follow it to take effect.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(underLine);
    }
}
