/*
 * Shows a bottom panel with a cancel-order message and two buttons, and remembers whether later
 * resume-triggered shows should be held back. showView stores the tags and message, then shows the
 * panel unless it is a resume call made after the close button dismissed a panel that was not
 * opened by the user. The cancel button passes needShowReason and the stored tags to the
 * registered Callback and then dismisses the panel.
 */
package com.soldebex.app.user.travel.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.CancelTag;
import com.soldebex.app.user.view.BaseBottomView;

import java.util.List;

/**
 * 取消订单提示View
 */

public class TravelCancelTipView extends BaseBottomView {
    @BindView(R.id.tip)
    AppCompatTextView tip;

    private boolean needShowReason;
    TravelPresenter travelPresenter;
    private boolean fromUser;
    /**
     * Set only when the close button dismisses a panel whose fromUser was false. While set, resume
     * calls to showView stay hidden, until init resets it.
     */
    private boolean isClickClose = false;

    public TravelCancelTipView(Context context) {
        super(context);
    }

    public TravelCancelTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TravelCancelTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        isClickClose = false;
        travelPresenter = new TravelPresenter();
    }

    private List<CancelTag> cancelTags;

    /**
     * needShowReason is stored only when the panel is actually shown, so a suppressed call keeps
     * the earlier value for the next cancel click. Example: isResume true, isClickClose true,
     * fromUser false shows nothing, while the same call with fromUser true shows the panel.
     */
    public void showView(boolean needShowReason, String msg, boolean isResume, boolean fromUser, List<CancelTag> cancelTags) {
        this.cancelTags = cancelTags;
        // The text, tags and fromUser are replaced even when the panel ends up hidden.
        tip.setText(msg);
        this.fromUser = fromUser;
        if (isResume) {
            if (!isClickClose || fromUser) {
                super.showView();
                this.needShowReason = needShowReason;
            }
        } else {
            super.showView();
            this.needShowReason = needShowReason;
        }
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void initMyView() {
        // Base-class hook that clears the close flag and creates a new presenter.
        init();
    }

    @OnClick({R.id.cancel_btn, R.id.btn_close})
    public void clicView(View view) {
        if (view.getId() == R.id.cancel_btn) {
            //取消
            callback.whenCancelTipDismiss(needShowReason, cancelTags);
            disMissView();
        } else if (view.getId() == R.id.btn_close) {
            // Closing a panel the user opened does not hold back later resume shows.
            if (!fromUser) {
                isClickClose = true;
            }
            disMissView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_cancel_tip;
    }

    public interface Callback {
        void whenCancelTipDismiss(boolean needShowReasonView, List<CancelTag> cancelTags);
    }
}
