/*
 * Shows an update prompt as a dialog stretched to the display size. It holds a version line, a
 * scrollable message, a confirm button and a cancel icon that is hidden when the update is forced.
 * The four-argument constructor stores the texts and the flag. onCreate inflates the layout, fills
 * it, wires both buttons to the listener given through setClicklistener, and sizes the window over
 * a transparent background.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisalor.user.R;

public class UpdateDialog extends Dialog  {
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private String versionStr = "",msgStr = "";
    private boolean isForce;
    public interface ClickListenerInterface {
        public void doConfirm();

        public void doCancel();
    }

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets context, which onCreate needs for inflating and for the display
     * metrics; the other constructors leave it null.
     */
    public UpdateDialog(Context context,String versionStr,String msgStr,boolean isForce) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        this.versionStr = versionStr;
        this.msgStr = msgStr;
        this.isForce = isForce;
    }

    protected UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must be set before either button is tapped, since both click handlers call it without a null
     * check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(view);
        Button btnConfirm = (Button) view.findViewById(R.id.dialogUpdate_btn_ok);
        ImageView btnCancel = (ImageView) view.findViewById(R.id.dialogUpdate_btn_cancel);
        AppCompatTextView tv_version = (AppCompatTextView) view.findViewById(R.id.dialogUpdate_tv_version);
        AppCompatTextView tv_msg = (AppCompatTextView) view.findViewById(R.id.dialogUpdate_tv_msg);
        // The scrolling movement method lets a long message scroll inside its own text view.
        tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_msg.setText(msgStr);
        tv_version.setText(versionStr);
        // A forced update hides the cancel icon, so of the two buttons only confirm remains.
        if (isForce){
            btnCancel.setVisibility(View.GONE);
        }else {
            btnCancel.setVisibility(View.VISIBLE);
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doConfirm();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListenerInterface.doCancel();
            }
        });
        // The window width and height are set to the display's pixel size, so a 1080 by 2340
        // display gives a 1080 by 2340 window. The transparent background leaves the inflated
        // layout's own drawing visible.
        Window win = this.getWindow();
        WindowManager.LayoutParams lp=win.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setAttributes(lp);
    }
}
