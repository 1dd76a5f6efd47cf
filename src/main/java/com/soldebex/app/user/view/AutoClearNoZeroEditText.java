/*
 * An EditText for amounts that shows a clear icon on its right edge while it is focused and not
 * empty, and empties the text when that icon is tapped. The view registers itself as its own focus
 * listener and text watcher in init, and both callbacks use the hasFoucs flag to decide whether
 * the icon shows. onTextChanged also rewrites the input: it cuts decimals to two places, collapses
 * a leading zero that no dot follows, and turns 0.00 into 0.01. A static helper builds a
 * horizontal shake animation.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.soldebex.app.user.R;

/**
 * 自定义EditText
 * 删除内容，设置显示删除图标
 */
public class AutoClearNoZeroEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    //删除图标
    private Drawable mClearDrawable;
    //是否获取焦点
    private boolean hasFoucs;
    private String afterStr;
    private onInputClick inputClick;

    public AutoClearNoZeroEditText(Context context) {
        this(context, null);
    }

    public AutoClearNoZeroEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoClearNoZeroEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right-hand compound drawable, so an icon set in XML is used and the
        // default delete icon is only a fallback.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_delete);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so without this the icon would
        // have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // The icon starts hidden and appears only through the focus and text callbacks.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts as a tap on the icon, and only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                boolean bool;
                // The icon sits between the start of the right compound area and the inner edge of
                // the right padding; with width 500, total right padding 80 and right padding 20,
                // a tap counts when 420 < x < 480.
                bool = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (bool) {
                    setText("");
                }

            }
        }
        // The event still reaches the superclass, so cursor and focus handling go on as usual
        // after clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only if there is already text to clear.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // toggles.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }

        // Empty text resets afterStr and skips the number rules below.
        if (TextUtils.isEmpty(s.toString())) {
            afterStr = "";
            return;
        }

        if (s.toString().contains(".")) {
            // For "12.345" the dot is at 2 and 6 - 1 - 2 = 3 digits follow, so the text is cut to
            // "12.34"; setText fires this callback again with the shorter text, and the cursor is
            // moved back to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                setText(s);
                setSelection(s.length());
            }
        }

        // "05" becomes "0", so no digit can follow a leading zero; only "0." may continue.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                setText(s.subSequence(0, 1));
                setSelection(1);
                return;
            } else {
                // A four-character value starting "0." and below 0.01 can only be "0.00", which is
                // raised to "0.01".
                if (s.toString().length() == 4 && Double.valueOf(s.toString()) < 0.01) {
                    setText("0.01");
                    setSelection(getText().toString().trim().length());
                }
            }
        }

        // afterStr keeps the last trimmed text that passed every rule.
        afterStr = s.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置晃动动画
     *
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // The view moves between 0 and 10 px on the x axis; CycleInterpolator repeats that swing
        // counts times within the 1000 ms duration, so shakeAnimation(5) gives five shakes in one
        // second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public interface onInputClick {
        void onShouldInputClick(String text);

        void onNotInputClick();
    }

    public void setInputClick(onInputClick inputClick) {
        this.inputClick = inputClick;
    }
}
