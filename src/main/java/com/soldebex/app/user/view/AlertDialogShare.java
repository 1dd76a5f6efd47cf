/*
 * builder inflates the sheet, wires its four buttons and docks the dialog to the bottom of the
 * screen at full width. show and dismiss act only once builder has made the dialog. Each click
 * reads the listener field at the moment it happens, so setListener may be called before or after
 * builder.
 */
package com.soldebex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.soldebex.app.user.R;

/**
 * 分享弹窗（底部）：微信好友、朋友圈、微博三个入口和取消；选择后先关闭弹窗再回调 OnShareListener。
 */
public class AlertDialogShare {

    private final Context context;
    private Dialog dialog;
    private OnShareListener listener;

    public AlertDialogShare(Context context) {
        this.context = context;
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public AlertDialogShare builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_share, null);
        view.findViewById(R.id.ll_share_weixin).setOnClickListener(v -> {
            // Each share entry closes the sheet before calling the listener, in the same order for
            // all three.
            dismiss();
            if (listener != null) listener.WeiXin();
        });
        view.findViewById(R.id.ll_share_pengyou).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.PengYou();
        });
        view.findViewById(R.id.ll_share_sina).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.Sina();
        });
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window exists once setContentView has run; bottom gravity plus full width turns the
        // dialog into a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public interface OnShareListener {
        void WeiXin();

        void PengYou();

        void Sina();
    }
}
