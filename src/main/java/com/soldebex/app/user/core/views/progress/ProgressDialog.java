package com.soldebex.app.user.core.views.progress;

import android.app.Activity;
import android.app.Dialog;

import com.soldebex.app.user.view.DialogThridUtils;

/**
 * One waiting dialog at a time, shown over an activity while a form is being sent.
 */
public class ProgressDialog {

    /**
     * The dialog stays referenced here, with its activity, until stopLoading runs.
     */
    private static Dialog loading;

    public static void showLoading(Activity activity, boolean cancelable) {
        // Any earlier dialog is closed first; without this, a second call would lose the first
        // dialog while it is still showing.
        stopLoading();
        // For a null or finishing activity no dialog is shown and loading stays null.
        if (activity != null && !activity.isFinishing()) {
            loading = DialogThridUtils.showWaitDialog(activity, "正在加载...", false, cancelable);
        }
    }

    public static void stopLoading() {
        if (loading != null) {
            DialogThridUtils.closeDialog(loading);
            loading = null;
        }
    }
}
