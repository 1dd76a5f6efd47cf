/*
 * Shows a message with a single button, calling a callback when the button is tapped. onCreate
 * inflates the layout, stretches the window to the full display size with a transparent
 * background, and sets the text and the click handler. Back and outside taps cannot close it. The
 * button click only runs the callback and does not dismiss, so closing the dialog is left to the
 * callback or other code.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisalor.user.R;

public class OneBtnDialog extends Dialog {
    private String msg;
    private ComfirmInterface comfirmInterface;
    private Context context;

    public OneBtnDialog(Context context, String msg, ComfirmInterface comfirmInterface) {
        super(context, R.style.UpdateDialog);
        this.context = context;
        this.msg = msg;
        this.comfirmInterface = comfirmInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_onebtn, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width and height take the display's full pixel size; with the transparent background set
        // next, only the inflated layout's own content is visible.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//全透明;
        window.setAttributes(layoutParams);
        setCancelable(false);
        AppCompatTextView tv_ok = view.findViewById(R.id.tv_ok);
        AppCompatTextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != comfirmInterface) {
                    comfirmInterface.doCofrim();
                }
            }
        });
    }

    public interface ComfirmInterface {
        public void doCofrim();
    }
}
