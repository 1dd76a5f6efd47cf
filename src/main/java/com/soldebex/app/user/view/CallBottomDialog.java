/*
 * A dialog built on CustomDialog that supplies its own content through ChildBottomApi. It shows a
 * phone number: the cancel row closes the dialog, and the call row passes the stored number to the
 * callback. setNumber writes tv_call, which is assigned only in gainContentView, so that method
 * must run first.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.travel.view.CustomDialog;

public class CallBottomDialog extends CustomDialog implements CustomDialog.ChildBottomApi {

    public CallBottomDialog(Context context) {
        super(context);
        // The dialog registers itself as the provider of its own content view.
        setChildBottomApi(this);
    }

    ViewGroup ln_cancel;
    ViewGroup ln_call;
    AppCompatTextView tv_call;
    private CallBack callBack;
    private String number;

    @Override
    public View gainContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call, null);
        ln_cancel = view.findViewById(R.id.ln_cancel);
        ln_call = view.findViewById(R.id.ln_call);
        tv_call = view.findViewById(R.id.tv_call);

        ln_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ln_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, tapping the call row does nothing and the dialog stays open.
                if (callBack != null) {
                    callBack.call(number);
                }
            }
        });
        return view;
    }

    public void setNumber(String number) {
        // A null or empty number falls back to R.string.service_number, so the callback always
        // gets a non-empty value.
        if (TextUtils.isEmpty(number)) {
            this.number = context.getString(R.string.service_number);
        } else {
            this.number = number;
        }
        tv_call.setText("呼叫 " + this.number);
    }

    public CallBottomDialog setCallBack(CallBack callBack) {
        // Returning this lets the callback be set in the same chained expression that builds the
        // dialog.
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void call(String number);
    }
}
