/*
 * Bottom dialog view that shows one line of tip text and passes the confirm action to a callback
 * the caller supplies. It overrides getContentView and clickSure of CustomDialogBottom to provide
 * the body view and handle confirm.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;

public class SimpleBottom extends CustomDialogBottom {

    private AppCompatTextView tv_bottom_simple_tip;
    private Callback callback;

    public SimpleBottom(Context context) {
        super(context);
    }

    public SimpleBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_simple_txt, null);
        tv_bottom_simple_tip = view.findViewById(R.id.tv_bottom_simple_tip);
        return view;
    }

    public SimpleBottom setContentText(String content) {
        tv_bottom_simple_tip.setText(content);
        return this;
    }

    @Override
    protected void clickSure() {
        callback.clickSure();
    }

    public SimpleBottom setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void clickSure();
    }
}
