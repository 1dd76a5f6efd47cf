/*
 * Makes a run of text clickable, drawing it in the given colour with an optional underline and
 * passing each click to a ClickSpanCallBack; with a null callback, clicks do nothing.
 */
package com.soldebex.app.user.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickSpan extends ClickableSpan {

    private ClickSpanCallBack clickSpanCallBack;

    private int color;

    private boolean underLine;

    public interface ClickSpanCallBack {
        void spanClick(View view);
    }

    public ClickSpan(int color, boolean underLine, ClickSpanCallBack clickSpanCallBack) {
        this.color = color;
        this.underLine = underLine;
        this.clickSpanCallBack = clickSpanCallBack;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (clickSpanCallBack != null) {
            clickSpanCallBack.spanClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The superclass first applies the default link colour and underline; the two setters that
        // follow replace both.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(underLine);
    }
}
