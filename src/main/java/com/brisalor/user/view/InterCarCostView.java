/*
 * Intercity cost bottom bar built on BaseBottomView; it supplies layout id 0 and adds no view
 * setup of its own.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soldebex.app.user.view.BaseBottomView;

/**
 * 城际费用明细底部栏
 */

public class InterCarCostView extends BaseBottomView {

    /**
     * All three constructors only pass their arguments on to BaseBottomView.
     */
    public InterCarCostView(Context context) {
        super(context);
    }

    public InterCarCostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterCarCostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initMyView() {

    }
}
