/*
 * A dialog that shows three verification items (identity, driving licence and deposit), each as a
 * check box that reads as done or as an action to take. Calls must follow this order: the
 * constructor reads the screen width, builder() inflates the views and creates the Dialog, then
 * setMsg and the auth* methods configure the items, then show. The setters depend on views that
 * builder() creates. Each auth* click runs the caller's listener and then closes the dialog.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisalor.user.R;

public class OrderCarErrorDialog {
    private Dialog dialog;
    private Context context;
    private CheckBox check_id, check_pay, check_drive;
    /**
     * Filled once in the constructor and used by builder to size the content.
     */
    private DisplayMetrics display;
    private ImageView img_close;

    public OrderCarErrorDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = new DisplayMetrics();
        // Without a WindowManager the metrics stay zero, so builder would give the content a width
        // of 0.
        if (windowManager != null)
            windowManager.getDefaultDisplay().getMetrics(display);
    }

    /**
     * Must run before setMsg, authID, authDrive, authPay or show, since they use the views and
     * dialog created here.
     */
    public OrderCarErrorDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.order_car_dialog_msg, null);
        LinearLayout linearLayout = view.findViewById(R.id.dialog_layout);
        check_id = view.findViewById(R.id.check_id);
        check_pay = view.findViewById(R.id.check_pay);
        check_drive = view.findViewById(R.id.check_drive);
        img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The content is 80% of the screen width, cast down to int. For example, 1080px gives
        // 864px. Its height wraps the content.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * For each item, true means checked, labelled done and disabled, so a completed item cannot be
     * tapped again. False means unchecked, labelled as an action and enabled.
     */
    public OrderCarErrorDialog setMsg(boolean checkId, boolean checkDrive, boolean checkPay, double depositAmount, double depositStandard) {
        check_id.setChecked(checkId);
        if (checkId) {
            check_id.setText("已认证");
        } else {
            check_id.setText("去认证");
        }
        check_id.setEnabled(!checkId);
        check_drive.setChecked(checkDrive);
        if (checkDrive) {
            check_drive.setText("已认证");
        } else {
            check_drive.setText("去认证");
        }
        check_drive.setEnabled(!checkDrive);
        // 判断已缴纳金额是否达到押金标准
        boolean depositPaid = checkPay && depositAmount >= depositStandard;
        check_pay.setChecked(depositPaid);// 是否已经缴纳押金
        check_pay.setEnabled(!depositPaid);
        if (depositPaid) {
            check_pay.setText("已缴纳");
        } else {
            check_pay.setText("去缴纳");
        }
        return this;
    }

    /**
     * The caller's listener runs first, then the dialog closes. Items disabled by setMsg do not
     * receive these clicks.
     */
    public OrderCarErrorDialog authID(final View.OnClickListener listener) {
        check_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public OrderCarErrorDialog authDrive(final View.OnClickListener listener) {
        check_drive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public OrderCarErrorDialog authPay(final View.OnClickListener listener) {
        check_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Does nothing if builder() was never called.
     */
    public void show() {
        if (dialog != null)
            dialog.show();
    }
}
