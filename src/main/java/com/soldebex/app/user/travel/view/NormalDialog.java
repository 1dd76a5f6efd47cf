/*
 * Base for dialogs built from a layout the caller chooses. The constructor records the screen
 * metrics. builder then inflates the layout, wraps it in a Dialog with the app's alert style and
 * sizes its background panel. Subclasses use the protected view and dialog fields only after
 * builder has run.
 */
package com.soldebex.app.user.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soldebex.app.user.R;

public class NormalDialog {
    private Context context;
    private View lLayout_bg;
    protected View view;
    private Display display;
    protected Dialog dialog;
    private DisplayMetrics displayMetrics;
    public NormalDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        // Metrics are read once here, so full mode in builder uses the screen size from
        // construction time.
        display.getMetrics(displayMetrics);
    }

    /**
     * The layout must contain a view with id lLayout_bg. When not full, the panel is 85% of the
     * display width (918 px on a 1080 px screen) with wrapped height; full mode uses the whole
     * screen size. Returns this so calls can be chained.
     */
    protected NormalDialog builder(boolean isFull,int layout) {
        // 获取Dialog布局
        view = LayoutInflater.from(context).inflate(layout, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        if(!isFull)
            lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85)
                    , LinearLayout.LayoutParams.WRAP_CONTENT));
        else
            lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels
                    , displayMetrics.heightPixels));



        return this;
    }
}
