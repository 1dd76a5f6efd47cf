package com.soldebex.app.user.jg.jmessage.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.soldebex.app.user.R;

/**
 * Dialogs of the chat screen.
 */
public class DialogCreator {

    /** Asks whether to send a failed message again; both buttons go to the listener. */
    public static Dialog createResendDialog(Context context, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.jmui_default_dialog_style);
        dialog.setContentView(R.layout.jmui_dialog_resend);
        // Both buttons share one listener, so it must tell them apart by view id. The dialog is
        // not dismissed here.
        dialog.findViewById(R.id.jmui_cancel_btn).setOnClickListener(listener);
        dialog.findViewById(R.id.jmui_commit_btn).setOnClickListener(listener);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
