/*
 * Bottom sheet that shows a cancellation tip text along with a list of cancel tags. showView
 * decides whether to appear from showIfClosed, fromUser and whether the user earlier dismissed it.
 * The cancel button hands needShowReason and the tags to the Callback and then dismisses. The
 * close button dismisses and, for a view that was not user-triggered, records the close so later
 * conditional shows are suppressed. init runs through the base class's initMyView hook.
 */
package com.brisalor.user.travel.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisalor.user.R;
import com.brisalor.user.bean.CancelTag;
import com.brisalor.user.view.BaseBottomView;

import java.util.List;

public class TravelCancelTipView extends BaseBottomView {

    private List<CancelTag> cancelTags;
    /**
     * Stays true across showView calls once set. Only init resets it.
     */
    private boolean isClickClose = false;//是否点击了关闭
    @BindView(R.id.tip)
    AppCompatTextView tip;
    private boolean fromUser;
    private boolean needShowReason;
    private Callback callback;
    TravelPresenter travelPresenter;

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
        this.isClickClose = false;
        travelPresenter = new TravelPresenter();
    }

    /**
     * @param needShowReason 点击确认时需要显示取消原因
     * @param tipStr         提示文字
     * @param showIfClosed   未点击关闭的 需要显示
     * @param fromUser       是否用户触发的展示 如果用户触发展示 则不需要showIfClosed的判断
     */
    public void showView(boolean needShowReason, String tipStr, boolean showIfClosed, boolean fromUser, List<CancelTag> cancelTags) {
        // The tags and the tip text are updated even when the view ends up not being shown.
        this.cancelTags = cancelTags;
        tip.setText(tipStr);
        this.fromUser = fromUser;
        // With showIfClosed true, a prior close and fromUser false, nothing is shown and
        // needShowReason keeps its old value. fromUser true always shows.
        if (showIfClosed) {
            if (!isClickClose || fromUser) {
                super.showView();
                this.needShowReason = needShowReason;
            }
        } else {
            super.showView();
            this.needShowReason = needShowReason;
        }
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @Override
    protected void initMyView() {
        init();
    }

    @OnClick({R.id.btn_close, R.id.cancel_btn})
    public void clicView(View v) {
        if (v.getId() == R.id.cancel_btn) {
            // setCallback must have been called before the cancel button is pressed. The callback
            // runs before the dismiss.
            callback.whenCancelTipDismiss(needShowReason, cancelTags);
            disMissView();
        } else if (v.getId() == R.id.btn_close) {
            // Closing a view the user opened does not set the flag, so later automatic shows are
            // not blocked.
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
        void whenCancelTipDismiss(boolean needShowReason, List<CancelTag> cancelTags);
    }
}
