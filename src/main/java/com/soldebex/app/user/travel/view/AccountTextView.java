/*
 * Formats digits typed into this text view as groups of three, four and the rest, joined by '-',
 * by rebuilding the text on every change. getPhone gives back the digits without separators.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AccountTextView extends AppCompatTextView {

    private final char CUT = '-';//分割符

    public AccountTextView(Context context) {
        super(context);
    }

    public AccountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // A '-' is kept only at index 3 or 8 of the current text and dropped anywhere else;
            // for example, "41-3" loses its '-' and is regrouped.
            if (!(i == 3 || i == 8) && s.charAt(i) == CUT) {
                continue;
            } else {
                sb.append(s.charAt(i));
                //输入41325608，结果 413-2560-8
                if (sb.length() == 4 || sb.length() == 9) {
                    if (sb.charAt(sb.length() - 1) != CUT) {
                        sb.insert(sb.length() - 1, CUT);
                    }
                }
            }
        }
        // setText runs this method again, and that pass returns the same text, which ends the
        // loop. A formatted text that ends in '-', such as "413-", is cut back to "413".
        if (!sb.toString().equals(s.toString())) {//格式化结果与当前文本不同
            //重新规划格式
            setText(sb.toString());
        } else if ((s.subSequence(s.length() - 1, s.length()).toString().equals(CUT + ""))) {
            //末尾是分割符则删掉
            sb.deleteCharAt(s.subSequence(0, s.length() - 1).length());
            setText(sb.toString());
        }
    }

    /**
     * 获取去掉分割符的号码
     */
    public String getPhone() {
        String phone = getText().toString();
        if (phone == null || phone.isEmpty()) return "";
        return phone.replace(CUT + "", "");
    }

}
