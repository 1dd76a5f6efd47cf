/*
 * Supplies the shared frame for the intercity pickers. The constructor records the screen metrics.
 * A subclass then calls buildWheel once to inflate the layout, create the dialog and get the ok
 * button, fills wheel with items, and calls show. dialog and wheel stay null until buildWheel
 * runs, so show does nothing before then and subclasses must build before they use wheel.
 */
package com.soldebex.app.user.activity.intercity.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.contrarywind.view.WheelView;
import com.soldebex.app.user.R;

/**
 * Bottom dialog, the screen's width, with one wheel under a title (dialog_inter_select_wheel);
 * cancel closes it. The intercity option pickers build on it and give the ok button its action.
 */
public abstract class InterWheelDialog {

    /**
     * Filled once in the constructor and read only by buildWheel for the screen width. If no
     * WindowManager is available, it keeps its default values.
     */
    private final DisplayMetrics displayMetrics = new DisplayMetrics();
    protected final Context context;
    protected Dialog dialog;
    protected WheelView wheel;

    protected InterWheelDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    /** Builds the dialog under the title and returns its ok button. */
    protected View buildWheel(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_inter_select_wheel, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (dialog.getWindow() != null)
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout lay_bg_base = view.findViewById(R.id.lay_bg_base);
        // Sizing the panel to widthPixels makes the sheet span the full screen width at the
        // bottom.
        lay_bg_base.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
        ((AppCompatTextView) view.findViewById(R.id.tv_wheel_title)).setText(title);
        wheel = view.findViewById(R.id.wheel_select);
        // Non-cyclic, so scrolling stops at the first and last option instead of wrapping around.
        wheel.setCyclic(false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The ok button gets no listener here; it is returned so the subclass can attach its own
        // action.
        return view.findViewById(R.id.btn_ok);
    }

    public void show() {
        // A null dialog means buildWheel has not run yet.
        if (dialog != null && context != null)
            dialog.show();
    }
}
