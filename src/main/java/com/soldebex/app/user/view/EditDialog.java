/*
 * Shows a modal dialog with one text field for entering a short name, built from the
 * dialog_option_rename layout and sized to 80% of the screen width. The constructor only reads the
 * screen metrics. builder() inflates the views and creates the Dialog, so it must run before
 * setMsg, setSure or show, which use the fields it fills. Input passes through a filter that
 * accepts only ASCII letters, digits and ideographs, up to 12 GB18030 bytes. The confirm button
 * hands the trimmed text to the caller through its tag.
 */
package com.soldebex.app.user.view;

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

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.ToastHelper;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class EditDialog {

    private Context context;
    private Dialog dialog;
    private EditText text_msg;
    private AppCompatTextView text_sure;

    private DisplayMetrics display;

    /**
     * If the window service is unavailable, display keeps its unfilled metrics, and builder()
     * later derives the dialog width from them.
     */
    public EditDialog(Context context){
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(display);
        }
    }

    public EditDialog builder(){
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_option_rename, null);

        // Dialog根布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lay_dialog_rename);

        // 获取自定义Dialog布局中的控件
        text_msg = (EditText) view.findViewById(R.id.edit_dialog_text);
        // inputFilter is an instance field initialised at construction, so it is ready here even
        // though it is declared further down.
        text_msg.setFilters(new InputFilter[]{inputFilter});
        AppCompatTextView cancel = (AppCompatTextView) view.findViewById(R.id.cancel);
        text_sure = (AppCompatTextView) view.findViewById(R.id.btn_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is attached, the root layout gets 80% of the screen width and a
        // wrapping height, for example 864 px on a 1080 px wide screen.
        dialog.setContentView(view);

        // 调整dialog背景大小
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Requires builder() first; a null or empty msg leaves the field's current text unchanged.
     */
    public EditDialog setMsg(final String msg) {
        if (msg != null && !msg.equals("")) {
            text_msg.setText(msg);
        }
        return this;
    }

    /**
     * Only a non-empty label attaches the confirm handler; with a null or empty msg the button
     * keeps its layout text and has no click action.
     */
    public EditDialog setSure(final String msg, final View.OnClickListener listener) {
        if (msg != null && !msg.equals("")) {
            text_sure.setText(msg);
            text_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whitespace-only input counts as empty: a toast is shown and the dialog stays
                    // open.
                    if (!text_msg.getText().toString().trim().equals("")) {
                        // The tag is set before the callback runs, so the listener can read the
                        // trimmed text through v.getTag(); the dialog closes only after the
                        // listener returns.
                        text_sure.setTag(text_msg.getText().toString().trim());
                        listener.onClick(v);
                        dialog.dismiss();
                    } else {
                        ToastHelper.showToast("内容不能为空");
                    }
                }
            });
        }
        return this;
    }

    /**
     * Does nothing if builder() has not been called yet.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Called on every edit, with source as the incoming text and dest as the current content; the
     * return value replaces source.
     */
    private InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            try {
                if (Pattern.compile("[a-zA-Z|[0-9]\u4e00-\u9fa5]+").matcher(source.toString()).matches()) {
                    // Length is counted in GB18030 bytes: 1 per ASCII character and 2 per
                    // ideograph in this range. So 12 bytes allows 12 letters, 6 ideographs, or 4
                    // ideographs plus 4 digits. destLen covers the whole current text, including
                    // any range being replaced.
                    int destLen = dest.toString().getBytes("GB18030").length;
                    int sourceLen = source.toString().getBytes("GB18030").length;
                    Log.i("tag", "String.valueOf(destLen " + dest);
                    Log.i("tag", "String.valueOf(destLen " + destLen);
                    Log.i("tag", "String.valueOf sourceLen)=" + source);
                    Log.i("tag", "String.valueOf sourceLen)=" + sourceLen);
                    if (destLen + sourceLen > 12) {
                        // 如果输入后的输入框长度大于12,则不允许输入
                        return "";
                    }
                } else {
                    return "";
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the charset is unavailable, every insertion is rejected.
                return "";
            }
            // Returning source unchanged accepts the input as typed.
            return source;
        }
    };
}
