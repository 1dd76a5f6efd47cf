package com.soldebex.app.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldebex.app.user.R;

/**
 * Waiting dialog: a spinner with a message, shown at once.
 */
public class DialogThridUtils {

    /**
     * @param msg          the message under the spinner
     * @param isTransBg    true leaves the screen behind undimmed
     * @param isCancelable whether back closes the dialog
     */
    public static Dialog showWaitDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context, isTransBg ? R.style.TransDialogStyle : R.style.CustomProgressDialog);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(isCancelable);
        // A touch outside never closes it. When isCancelable is true, back does.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        // Shown before returning. The caller keeps the dialog to pass to closeDialog.
        loadingDialog.show();
        return loadingDialog;
    }

    public static void closeDialog(Dialog mDialogUtils) {
        // A null or already closed dialog is ignored, so a second call does nothing.
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
}
