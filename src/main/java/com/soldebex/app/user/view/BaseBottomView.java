/*
 * An abstract bottom panel that inflates a subclass layout into itself, binds ButterKnife fields
 * on it, and then calls initMyView. Both getLayoutId and initMyView run inside the superclass
 * constructor, before any subclass field initializers. The class also offers a 500 ms click guard
 * and show and dismiss methods that play slide animations from R.anim.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.soldebex.app.user.R;

/**
 * 底部view
 */

public abstract class BaseBottomView extends RelativeLayout {

    protected Context mContext;
    protected View root;

    public BaseBottomView(Context context) {
        super(context);
        init(context);
    }

    public BaseBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // A clickable panel consumes the touches that land on it, so taps do not fall through to
        // views behind it.
        setClickable(true);
        // With attachToRoot true the inflated children are added to this view, and the value
        // returned is this view itself.
        root = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // Binding must come after inflation, since the bound views come from the layout just
        // added.
        ButterKnife.bind(this, root);
        initMyView();
    }

    protected abstract void initMyView();

    protected abstract int getLayoutId();

    //=========================================== 以下为防止重复点击 ===============================================================
    private long currentTime;

    /**
     * Only accepted clicks update currentTime; clicks at 1000, 1300 and 1600 ms are accepted,
     * rejected (300 ms gap) and accepted (600 ms since 1000).
     */
    protected boolean isFastClick(View v) {
        long time = System.currentTimeMillis();
        if (time - currentTime < 500) {
            return true;
        }
        currentTime = time;
        return false;
    }

    //==============================================消失和显示===========================================================
    public void disMissView() {
        // Dismissing an already hidden panel does nothing, so it is safe to call twice.
        if (isShown()) {
            setVisibility(GONE);
            //执行动画
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.cp_push_bottom_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.setAnimation(animation);
            animation.start();
        }
    }

    public void showView() {
        // Unlike disMissView, this always shows the panel and plays the slide-in animation, even
        // if the panel is already visible.
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.cp_push_bottom_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.setAnimation(animation);
        animation.start();
    }
}
