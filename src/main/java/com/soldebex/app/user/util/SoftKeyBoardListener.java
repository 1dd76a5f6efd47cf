/*
 * Registers one global-layout listener on the activity's decor view when constructed, and compares
 * each layout pass's visible window height with a stored baseline. A shrink of 200 px or more is
 * reported as the keyboard opening, and a growth of that size as it closing. The baseline moves
 * only when a change is reported. hideSoftKeyBoard works apart from this, through the input method
 * service.
 */
package com.soldebex.app.user.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells when the soft keyboard opens or closes by watching the visible height of the activity's
 * window, and hides the keyboard on request.
 */
public class SoftKeyBoardListener {
    // A change in visible height below this is a bar or a resize, not the keyboard.
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final Activity activity;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        this.activity = activity;
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout pass only records the baseline, so nothing is reported until the
            // height moves away from it.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            int change = rootViewVisibleHeight - visibleHeight;
            // Smaller shifts leave the baseline alone, so two 150 px shifts in the same direction
            // add up to 300 and are reported on the second pass.
            if (Math.abs(change) < MIN_KEYBOARD_HEIGHT) {
                return;
            }
            rootViewVisibleHeight = visibleHeight;
            if (onSoftKeyBoardChangeListener != null) {
                // Example: with a baseline of 1800 and a visible height of 1100, the change is 700
                // and keyBoardShow(700) runs; going back to 1800 gives -700 and keyBoardHide(700).
                if (change > 0) {
                    onSoftKeyBoardChangeListener.keyBoardShow(change);
                } else {
                    onSoftKeyBoardChangeListener.keyBoardHide(-change);
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public void hideSoftKeyBoard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
