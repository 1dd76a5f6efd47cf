/*
 * RelativeLayout that never intercepts touch events, so every touch passing through it goes on to
 * its child views rather than being taken by the layout itself.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class NoIncetperRelativeLayout  extends RelativeLayout {
    public NoIncetperRelativeLayout(Context context) {
        super(context);
    }

    public NoIncetperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoIncetperRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
