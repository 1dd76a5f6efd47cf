/*
 * A bottom panel built from view_bottom1, with a title, a close button and a confirm button around
 * a content area. Subclasses fill that area through gainView, which runs during construction
 * through initMyView. Close dismisses the panel, and confirm is passed on to clickSure.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;

/**
 * 底部带title的view
 */

public abstract class BaseBottomView1 extends BaseBottomView {

    @BindView(R.id.rl_content)
    protected RelativeLayout rl_content;

    @BindView(R.id.tv_bottom_title)
    protected AppCompatTextView tvBottomTitle;

    @BindView(R.id.bottom_sure)
    protected AppCompatTextView bottom_sure;

    public BaseBottomView1(Context context) {
        super(context);
    }

    public BaseBottomView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBottomView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initMyView() {
        // This runs inside the superclass constructor, so gainView cannot rely on the subclass's
        // own field initializers.
        View view = gainView();
        // Clearing first leaves exactly one content view in the area.
        rl_content.removeAllViews();
        rl_content.addView(view);
    }

    protected abstract View gainView();

    protected void setBottomSureEnable(boolean enable) {
        // The enabled state and the text colour change together, green-blue when enabled and grey
        // when disabled, so the look matches whether taps register.
        bottom_sure.setEnabled(enable);
        if (enable) {
            bottom_sure.setTextColor(getResources().getColor(R.color.light_green_blue));
        } else {
            bottom_sure.setTextColor(getResources().getColor(R.color.color_ae));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bottom1;
    }

    @OnClick({R.id.bottom_close, R.id.bottom_sure})
    public void clickView(View v) {
        // Both buttons share this handler, and the view id chooses the action.
        switch (v.getId()) {
            case R.id.bottom_close:
                disMissView();
                break;
            case R.id.bottom_sure:
                clickSure();
                break;
        }
    }

    protected abstract void clickSure();
}
