package com.soldebex.app.user.view.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list that fills the content part of the home screen's sliding bottom panel; it scrolls
 * together with the panel (nested scrolling stays on).
 */
public class ContentRecyclerView extends RecyclerView {

    public ContentRecyclerView(Context context) {
        super(context);
    }

    /**
     * The (context, attrs) form is the one used when the view is inflated from XML. All three
     * constructors only pass their arguments on.
     */
    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
