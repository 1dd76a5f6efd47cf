package com.brisalor.user.activity.base.baseadapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout for the home screen's promotions list.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Adds nothing to LinearLayoutManager, so this context-only constructor lays rows out
     * vertically.
     */
    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
