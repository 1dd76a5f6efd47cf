/*
 * Builds a message dialog with a message line and cancel and confirm buttons. builder inflates the
 * layout, keeps its text views and creates the Dialog, so setMsg, setCancel, setSure and show must
 * come after it. Each setter returns this so the calls can be chained.
 */
package com.brisalor.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.brisalor.user.R;

public class MSGDialog {
    private Context context;
    private Display display;

    private AppCompatTextView text_msg;
    private AppCompatTextView text_cancel;
    private AppCompatTextView text_sure;
    private Dialog dialog;

    /**
     * The display is kept only to size the dialog in builder.
     */
    public MSGDialog(Context context){
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MSGDialog builder(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg,null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_layout);
        text_msg = (AppCompatTextView) view.findViewById(R.id.text_msg);
        text_cancel = (AppCompatTextView) view.findViewById(R.id.text_cancel);
        text_sure = (AppCompatTextView) view.findViewById(R.id.text_sure);

        dialog = new Dialog(context,R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // Sets the panel to 65% of the display width, e.g. 1080 px gives 702 px; the height
        // follows the content.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth()*0.65),ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MSGDialog setMsg(String msg){
        // Null or empty text keeps the message from the layout.
        if(msg!=null && !msg.equals("")){
            text_msg.setText(msg);
        }
        return this;
    }

    /**
     * An empty label keeps the layout's text. On a click the caller's listener runs first, then
     * the dialog closes.
     */
    public MSGDialog setCancel(String cancel, final View.OnClickListener listener){
        if(cancel!=null && !cancel.equals("")){
            text_cancel.setText(cancel);
        }
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public MSGDialog setSure(String sure, final View.OnClickListener listener){
        if(sure!=null && !sure.equals("")){
            text_sure.setText(sure);
        }
        text_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show(){
        // Does nothing until builder has created the dialog.
        if(dialog!=null){
            dialog.show();
        }
    }
}
