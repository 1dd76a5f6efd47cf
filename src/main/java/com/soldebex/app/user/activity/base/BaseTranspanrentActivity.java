/*
 * A base activity that gives every content layout set by resource id a transparent background, and
 * swallows a touch that starts too soon after the previous one.
 */
package com.soldebex.app.user.activity.base;

import android.view.MotionEvent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.FastCheckUtils;

public abstract class BaseTranspanrentActivity extends ComponentActivity {

    /**
     * Only the resource-id overload is overridden, so content passed directly as a View keeps its
     * own background.
     */
    @Override
    public void setContentView(int layoutResID) {
        // This inflated view is the one attached as the content.
        View view =getLayoutInflater().inflate(layoutResID,null);
        // 设置背景透明色
        view.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        super.setContentView(view);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the down event without passing it to the window, so no view
        // receives the start of that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && FastCheckUtils.isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
