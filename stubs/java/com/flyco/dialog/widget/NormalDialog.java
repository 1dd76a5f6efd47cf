// Replacement for FlycoDialog's NormalDialog, written for this app (called members only); own code written from its callers.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Message dialog: a title, a content text and one to three buttons along the bottom. Button i calls
 * the i-th listener given to setOnBtnClickL (a button without one just dismisses). Optional
 * enter/exit animations are played on show and dismiss.
 */
public class NormalDialog extends Dialog {

    /** Title and content left-aligned. */
    public static final int STYLE_ONE = 0;
    /** Title and content centred. */
    public static final int STYLE_TWO = 1;

    /**
     * Holds the text views, the button settings and the two animations; show rebuilds the button
     * row from the current settings, sizes the window to 85% of the screen width and plays the
     * enter animation, while dismiss holds off the real close until the exit animation ends and
     * ignores repeat calls meanwhile.
     */
    private final LinearLayout root;
    private final TextView title;
    private final TextView content;
    private final LinearLayout buttons;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定"};
    private float[] btnTextSizes = {15f};
    private int[] btnTextColors = {0xFF8A8A8A, 0xFF383838};
    private OnBtnClickL[] listeners = new OnBtnClickL[0];
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private boolean dismissing;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);

        title = new TextView(context);
        title.setText("温馨提示");
        title.setTextColor(0xFF383838);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setPadding(pad, pad, pad, 0);
        content = new TextView(context);
        content.setTextColor(0xFF383838);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content.setPadding(pad, pad, pad, pad);
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        buttons = new LinearLayout(context);

        ViewGroup.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(title, wrap);
        root.addView(content, wrap);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(buttons, wrap);
        setContentView(root);
        style(STYLE_ONE);
    }

    public NormalDialog content(String text) {
        content.setText(text);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public NormalDialog style(int style) {
        int gravity = style == STYLE_TWO ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        title.setGravity(gravity);
        content.setGravity(gravity);
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        content.setTextColor(color);
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        // Counts outside 1 to 3 are clamped here, so 5 gives 3 and 0 gives 1, whereas FlycoDialog
        // throws an IllegalStateException for them.
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    public NormalDialog btnTextSize(float... sizes) {
        btnTextSizes = sizes;
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        btnTextColors = colors;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void show() {
        buildButtons();
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        root.setTranslationY(0);
        root.setAlpha(1);
        if (showAnim != null) {
            showAnim.playOn(root, null);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (!dismissing) {
            dismissing = true;
            dismissAnim.playOn(root, () -> {
                dismissing = false;
                NormalDialog.super.dismiss();
            });
        }
    }

    private void buildButtons() {
        buttons.removeAllViews();
        for (int i = 0; i < btnNum; i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFDDDDDD);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView btn = new TextView(getContext());
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(0, dp(12), 0, dp(12));
            btn.setText(pick(btnTexts, i));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes.length == 0 ? 15f
                    : btnTextSizes[Math.min(i, btnTextSizes.length - 1)]);
            if (btnTextColors.length > 0) {
                btn.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            }
            final int index = i;
            btn.setOnClickListener(v -> {
                if (index < listeners.length && listeners[index] != null) {
                    listeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private static String pick(String[] texts, int i) {
        return texts == null || texts.length == 0 ? "" : texts[Math.min(i, texts.length - 1)];
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
