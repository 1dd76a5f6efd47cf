/*
 * Shows a centred confirm dialog with HTML content and positive and negative buttons. builder
 * inflates the layout, creates the Dialog, fills in the content and stores the views, so ok and
 * show must follow it. show and dismiss check whether the dialog is showing, so repeated calls do
 * nothing.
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

public class MentionMsgTypeTwoDialog {

    private Dialog dialog ;
    private Context context ;
    private AppCompatTextView text_content;
    private AppCompatTextView text_ok ;
    private AppCompatTextView text_cancel;

    private DisplayMetrics displayMetrics ;

    public MentionMsgTypeTwoDialog(Context context){
        this.context = context ;
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE) ;
        // Metrics read once here give the screen width used in builder.
        displayMetrics = new DisplayMetrics();
        if(windowManager!=null){
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    public MentionMsgTypeTwoDialog builder(String msg_content){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mention_msg_type_two,null) ;
        dialog  = new Dialog(context,R.style.AlertDialogStyle);
        if(dialog.getWindow()!=null){
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        dialog.setContentView(view);

        LinearLayout lay_base_bg = (LinearLayout)view.findViewById(R.id.lay_base_bg);
        ImageView img_cancel = (ImageView)view.findViewById(R.id.img_cancel);

        text_content = (AppCompatTextView) view.findViewById(R.id.text_msg_content);
        // In this layout the confirm view is btn_pos and the cancel view is btn_neg.
        text_ok = (AppCompatTextView) view.findViewById(R.id.btn_pos);
        text_cancel = (AppCompatTextView) view.findViewById(R.id.btn_neg) ;
        // The negative button only dismisses the dialog, with no caller callback.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置内容
        text_content.setText(Html.fromHtml(msg_content)) ;
        //设置宽度
        int width = (int)(displayMetrics.widthPixels*0.80) ;
        // The panel is set to 80% of the screen width, e.g. 720 px gives 576 px. The cast requires
        // FrameLayout params on the panel.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lay_base_bg.getLayoutParams();
        layoutParams.width = width ;
        layoutParams.height =  FrameLayout.LayoutParams.WRAP_CONTENT;
        lay_base_bg.setLayoutParams(layoutParams);

        return this ;
    }

    //确定
    public MentionMsgTypeTwoDialog ok(final View.OnClickListener listener){
        // The caller's listener runs first, then the dialog closes; calling ok again replaces the
        // previous listener.
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this ;
    }

    public void show(){
        if(dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
    }

    public void setContentMsg(String s) {
        if (s == null || s.equals("")) {}
    }

    public void dismiss(){
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
