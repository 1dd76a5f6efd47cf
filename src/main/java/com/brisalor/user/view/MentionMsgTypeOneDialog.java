/*
 * Shows a centred notice dialog with HTML content, a confirm button and a close icon. builder
 * inflates the layout, creates the Dialog and fills in the content. It must run before ok,
 * setContentMsg or show, because they use the views it stores. show and dismiss check the current
 * state, so repeated calls do nothing.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisalor.user.R;

public class MentionMsgTypeOneDialog {

    private Dialog dialog;
    private Context context;
    private AppCompatTextView text_content;
    private AppCompatTextView text_title;
    private AppCompatTextView text_ok;
    private DisplayMetrics displayMetrics;

    public MentionMsgTypeOneDialog(Context context) {
        this.context = context;
        // Screen metrics are read once here and used in builder to size the dialog.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    public MentionMsgTypeOneDialog builder(String msg_content) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mention_msg_type_one, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        dialog.setContentView(view);

        LinearLayout lay_base_bg = (LinearLayout) view.findViewById(R.id.lay_base_bg);
        text_content = (AppCompatTextView) view.findViewById(R.id.text_msg_content);
        text_title = (AppCompatTextView) view.findViewById(R.id.text_title);
        text_ok = (AppCompatTextView) view.findViewById(R.id.text_ok);
        ImageView img_cancel = (ImageView) view.findViewById(R.id.img_cancel);
        // The close icon only dismisses the dialog; the ok listener is not called.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置内容
        text_content.setText(Html.fromHtml(msg_content));
        //设置宽度
        int width = (int) (displayMetrics.widthPixels * 0.80);
        // The panel is set to 80% of the screen width, e.g. 1080 px gives 864 px. The cast
        // requires the panel's layout params to be FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lay_base_bg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lay_base_bg.setLayoutParams(layoutParams);

        return this;
    }

    //确定
    public MentionMsgTypeOneDialog ok(final View.OnClickListener listener) {
        // The caller's listener runs before the dialog closes.
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setContentMsg(String s) {
        // Null or empty text leaves the current content in place; other text is parsed as HTML.
        if (s != null && !s.equals("")) {
            text_content.setText(Html.fromHtml(s));
        }
    }

    //是否在显示窗口
    public boolean isShow() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }
}
