/*
 * Builds a row of six one-digit number boxes inside a given LinearLayout and keeps focus on the
 * first empty box, so digits fill left to right. initView must run first: it creates and styles
 * the boxes, then gives each one a text watcher, a delete key listener and a focus listener.
 * Typing moves focus forward through focus, delete clears the last filled box through backFocus,
 * and any box that gains focus is redirected to the first empty one. When the sixth box is filled,
 * the joined digits go to the listener set with setInputFinishListener.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.brisalor.user.R;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;

/**
 * 输入密码控件
 */
public class VerifyPasswordView {

    private Context context;
    private LinearLayout linearLayout;

    private ArrayList<EditText> editTexts = new ArrayList<>();
    /**
     * Box count. backFocus and focus hard-code indices for six boxes, so they must change together
     * with this value.
     */
    private int viewCounts  = 6;            //输入框的个数
    private int editTextSize = 16;          //输入框字体大小
    private int drawablePadding = 0;        //下划线距离字体的距离
    private int paddingLeft = 0 ,paddingRight = 0,paddingTop = 0,paddingBottom = 0;
    /**
     * The box that request and hideSoftWare act on; only initRequest sets it, and it sets it back
     * to 0.
     */
    private int indexNow = 0;               //记录当前焦点位置
    private Drawable drawableLine;
    private IInputFinishListener iInputFinishListener;

    public interface IInputFinishListener{
        void getCode(String optCode);
    }

    /**
     * Entry point that must run before any other method, since context and the boxes are set up
     * here. Calling it again adds another six boxes to the list and the layout.
     */
    public void initView(Context context, LinearLayout linearLayout){
        this.context = context;
        this.linearLayout = linearLayout;
        initView();
        initListener();
    }

    private void initView() {
        // If no WindowManager is found, the DisplayMetrics stays empty and widthPixels stays 0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null){
            wm.getDefaultDisplay().getMetrics(dm);
        }
        //定义下划线的长度
        int mLong = dm.widthPixels / (viewCounts * 2);

        // The underline width mLong is the screen width over twice the box count, for example 1080
        // / 12 = 90 px. This also sets each box's width; the drawable keeps its own height.
        drawableLine = context.getResources().getDrawable(R.drawable.bg_black_line);
        int mHeight = drawableLine.getIntrinsicHeight();
        drawableLine.setBounds(0, 0, mLong, mHeight);            //设置边界

        drawablePadding = AppUtils.dip2px(context,3);
        paddingLeft = paddingTop = paddingRight = paddingBottom = AppUtils.dip2px(context,10);

        for (int i = 0;i < viewCounts;i ++){
            EditText editText = new EditText(context);
            editTexts.add(editText);
            editText.setTextColor(ContextCompat.getColor(context, R.color.black));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, editTextSize);
            editText.setCompoundDrawables(null, null, null, drawableLine);
            editText.setCompoundDrawablePadding(drawablePadding);
            editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            //输入框中不能输入小数，输入类型为数字
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter of 1 keeps one character per box, and number input limits it to
            // digits.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setBackgroundDrawable(null);
            //设置布局属性
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mLong, ViewGroup.LayoutParams.WRAP_CONTENT);
            editText.setGravity(Gravity.CENTER);
            // Every box except the last gets a 15 dp gap on its right.
            if (i < viewCounts - 1){
                layoutParams.rightMargin = AppUtils.dip2px(context,15);
            }
            editText.setLayoutParams(layoutParams);
            linearLayout.addView(editTexts.get(i));
            //默认第一个获得焦点，光标
            if (i == 0) {
                editText.setFocusable(true);
            }
        }
    }

    public void initRequest(){
        indexNow = 0;
        request();
    }

    /**
     * Focuses box indexNow and asks for the soft keyboard. The focus listener then moves focus on
     * to the first empty box.
     */
    public void request(){
        if (editTexts != null && editTexts.size() > 0) {
            editTexts.get(indexNow).requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    context.getApplicationContext().getSystemService(Context.
                            INPUT_METHOD_SERVICE);
            if (imm != null) {
                //显示软键盘
                imm.showSoftInput(editTexts.get(indexNow), InputMethodManager.RESULT_SHOWN);
            }
        }
    }

    private void initListener() {
        for (int i = 0;i < editTexts.size();i ++){
            editTexts.get(i).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty result comes from clear or backFocus, so nothing is done here; a
                    // delete key press is handled by the key listener.
                    if (s.toString().trim().length() == 0) {
                        ///删除操作 EditView监听不到，通过 addOnKeyListener
                    } else {
                        //获取输入值之后的焦点调整操作
                        focus(true);
                    }
                }
            });

            editTexts.get(i).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                    // The key listener gets both key down and key up for delete, and backFocus
                    // ignores the second one within 100 ms.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {//删除键
                        //重新调整焦点
                        backFocus();
                    }
                    // Returning false leaves the key to the EditText as well.
                    return false;
                }
            });

            editTexts.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // A tap on any box lands here, and focus(false) moves focus to the first empty
                    // box without reporting a code.
                    if (hasFocus) {//有焦点,无输入的情况下获取焦点，不通知输入完毕
                        focus(false);
                    }
                }
            });
        }
    }


    /**
     * Time of the last clear in backFocus; starting at 0 lets the first delete through.
     */
    long endTime = 0;

    /**
     * 重新调整焦点
     * 删除操作时重新调整焦点响应时间
     */
    private void backFocus() {
        long timeMillis = System.currentTimeMillis();
        // Scans from the last box back and clears the first filled one it finds. For example, with
        // boxes 1 to 3 filled, a delete at time t clears box 3, and a repeat within 100 ms of t
        // clears nothing. Focus then moves to the cleared box.
        for (int i = 5; i >= 0; i--) {
            EditText editText = getChildAt(i);
            if (editText.getText().length() >= 1 && timeMillis - endTime > 100) {
                editText.setText("");
                editText.setCursorVisible(true);
                editText.requestFocus();
                endTime = timeMillis;
                return;
            }
        }
    }

    private EditText getChildAt(int i) {
        return editTexts.get(i);
    }

    /**
     * 获取焦点，重新调整位置
     *
     * @param isNotify 是否通知输入结束
     */
    private void focus(boolean isNotify) {//有间隔键盘监听 输入回调
        // Walks left to right: the first empty box gets focus and a cursor, and the filled boxes
        // before it lose their cursor. Only when all six are filled does the loop finish and reach
        // the notify step.
        for (int i = 0; i < 6; i++) {
            EditText editText = getChildAt(i);
            if (editText.getText().length() < 1) {//未输入的第一个输入框位置
                editText.setCursorVisible(true);
                editText.requestFocus();
                return;
            }
            editText.setCursorVisible(false);
        }

        if (isNotify) {
            //最后一个输入完毕 回传验证码
            if (iInputFinishListener != null) {
                // The code is the trimmed text of each box joined in order, such as "123456".
                iInputFinishListener.getCode(getCode());
            }
        }
    }

    /**
     * 获取验证码
     */
    private String getCode() {
        String code = "";
        for (EditText item : editTexts){
            code += item.getText().toString().trim();
        }
        return code;
    }

    /**
     * 清除
     */
    public void clear() {
        for (EditText editText : editTexts){
            editText.setText("");
        }
    }

    public void hideSoftWare(){
        // Focus goes to box indexNow first, and the keyboard is then hidden through that box's
        // window token.
        editTexts.get(indexNow).requestFocus();
        InputMethodManager imm = (InputMethodManager)
                context.getApplicationContext().getSystemService(Context.
                        INPUT_METHOD_SERVICE);
        if (imm != null) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(editTexts.get(indexNow).getWindowToken(),0);
        }
    }

    public void setInputFinishListener(IInputFinishListener iInputFinishListener) {
        this.iInputFinishListener = iInputFinishListener;
    }

}
