/*
 * Builds a rename dialog with one text field and cancel and confirm buttons. Input is limited by a
 * character pattern and a 12-byte GB18030 budget. The constructor only reads screen metrics, while
 * builder() inflates the layout, installs the filter and creates the Dialog, so builder() must run
 * before setMsg, setSure or show. On confirm, the trimmed text reaches the caller as the confirm
 * button's tag.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisalor.user.R;
import com.brisalor.user.util.ToastHelper;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditDialog {

    private Context context;
    private EditText text_msg;
    private AppCompatTextView text_sure;
    private Dialog dialog;
    private DisplayMetrics display;

    public EditDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(display);
        }
    }

    public EditDialog builder() {

        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_option_rename, null);


        LinearLayout lay_bg = view.findViewById(R.id.lay_dialog_rename);

        text_msg = view.findViewById(R.id.edit_dialog_text);
        // setFilters replaces any filters set in the layout, so inputFilter is the only input rule
        // on this field.
        text_msg.setFilters(new InputFilter[]{inputFilter});
        AppCompatTextView text_cancel = view.findViewById(R.id.cancel);
        text_sure = view.findViewById(R.id.btn_ok);

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // After setContentView the background is sized to 80% of screen width, e.g. 864 px on a
        // 1080 px screen, and its height wraps the content.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        // 调整dialog背景大小
        lay_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public EditDialog setMsg(String msg) {
        // A null or empty msg leaves the field's current text as it is.
        if (null != msg && !msg.equals("")){
            text_msg.setText(msg);
        }

        return this;
    }

    public EditDialog setSure(String name, final View.OnClickListener listener) {

        // Without a non-empty name, the confirm button keeps its layout text and gets no click
        // listener.
        if (null != name && !name.equals("")){
            text_sure.setText(name);
            text_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!text_msg.getText().toString().trim().equals("")) {
                        // The caller's listener receives the confirm button and reads the text
                        // through getTag(). The dialog closes only after the listener returns, and
                        // blank input keeps the dialog open.
                        text_sure.setTag(text_msg.getText().toString().trim());
                        listener.onClick(view);
                        dialog.dismiss();
                    } else {
                        ToastHelper.showToast("内容不能为空");
                    }

                }
            });
        }

        return this;
    }

    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int destLen = 0;
            int sourceLen = 0;
            // Rejects an edit whose characters fall outside the pattern's class, such as ASCII
            // letters, digits and ideographs in U+4E00–U+9FA5; returning "" drops the edit. A
            // deletion has an empty source, which also fails the + pattern, but returning "" then
            // still leaves the deletion in place.
            try {
                //按GB18030编码计算长度，一个英文或数字占1个字节，一个汉字占2个字节
                Pattern p = Pattern.compile("[a-zA-Z|[0-9]\u4e00-\u9fa5]+");
                Matcher m = p.matcher(source.toString());
                if (!m.matches()) {
                    return "";
                }
                destLen = dest.toString().getBytes("GB18030").length;
                sourceLen = source.toString().getBytes("GB18030").length;
                Log.i("tag", "String.valueOf(destLen " + dest);
                Log.i("tag", "String.valueOf(destLen " + destLen);
                Log.i("tag", "String.valueOf sourceLen)=" + source);
                Log.i("tag", "String.valueOf sourceLen)=" + sourceLen);
                // Both lengths are of whole strings. Existing "abc" (3 bytes) plus 5 ideographs
                // (10 bytes) makes 13 and is refused, while 6 ideographs alone make exactly 12 and
                // are kept.
                if (destLen + sourceLen > 12) {
                    return "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If GB18030 is unavailable, every edit is refused.
                return "";
            }
            return source;
        }
    };

    public void show() {
        if (dialog != null)
            dialog.show();
    }
}
