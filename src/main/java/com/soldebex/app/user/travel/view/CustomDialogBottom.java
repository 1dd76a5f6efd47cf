/*
 * Bottom panel with a title, a close control and a confirm button, whose middle area is filled by
 * the subclass. The layout is the one given by getLayoutId, and initMyView puts the subclass's
 * view into the content container. Close hides the panel, and confirm is passed to the subclass's
 * clickSure.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.view.BaseBottomView;

/**
 * 底部通用dialog
 */
public abstract class CustomDialogBottom extends BaseBottomView {

    @BindView(R.id.custom_bottom_title)
    AppCompatTextView custom_bottom_title;
    @BindView(R.id.custom_bottom_content)
    ViewGroup custom_bottom_content;
    @BindView(R.id.rl_custom_bottom_sure)
    ViewGroup rl_custom_bottom_sure;
    @BindView(R.id.common_btn)
    AppCompatTextView common_btn;

    /**
     * Given the content container, returns the view to show there; setContent then makes it the
     * container's only child.
     */
    protected abstract View getContentView(ViewGroup root);

    /**
     * Called when the confirm button is tapped; the panel stays open unless the subclass closes
     * it.
     */
    protected abstract void clickSure();

    public CustomDialogBottom(Context context) {
        super(context);
    }

    public CustomDialogBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDialogBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_custom_bottom;
    }

    @Override
    protected void initMyView() {
        setContent(getContentView(custom_bottom_content));
    }

    /**
     * The close control goes through the base class's disMissView, while the confirm button goes
     * to the subclass.
     */
    @OnClick({R.id.custom_bottom_close, R.id.common_btn})
    public void clickView(View v) {
        int id = v.getId();
        if (id == R.id.custom_bottom_close) {
            disMissView();
        } else if (id == R.id.common_btn) {
            clickSure();
        }
    }

    public CustomDialogBottom setSureBtnStr(String text) {
        common_btn.setText(text);
        return this;
    }

    public CustomDialogBottom setTitle(String title) {
        custom_bottom_title.setText(title);
        return this;
    }

    protected CustomDialogBottom setContent(View view) {
        // Earlier children are removed first, so repeated calls replace the content instead of
        // stacking it.
        custom_bottom_content.removeAllViews();
        custom_bottom_content.addView(view);
        return this;
    }

    protected void hideBottomCancel() {
        // Hides the whole row that holds the confirm button, not only the button itself.
        rl_custom_bottom_sure.setVisibility(View.GONE);
    }


}
