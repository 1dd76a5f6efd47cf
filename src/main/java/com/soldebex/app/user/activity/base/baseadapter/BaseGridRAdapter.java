/*
 * A grid adapter that measures its RecyclerView once laid out and derives the item margin and
 * width from the view's width, spanCount and the measured child widths, then rebinds every item.
 * The global-layout listener removes itself once this is done, so the work runs once per adapter.
 */
package com.soldebex.app.user.activity.base.baseadapter;

import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.util.ILog;

import java.util.List;

public abstract class BaseGridRAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * 子元素间距
     */
    protected int margin;

    /**
     * Holds the child width chosen alongside margin; both stay 0 until the first qualifying
     * layout.
     */
    protected int maxChildWidth;

    public BaseGridRAdapter(List<T> list, Context context, RecyclerView recyclerView, int spanCount) {
        super(list, context);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Layouts with zero width or no children are skipped and the listener stays
                // registered for the next one.
                if (recyclerView.getMeasuredWidth() > 0 && recyclerView.getChildCount() > 0) {
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int widestWidth = 0;
                    int narrowestWidth = 0;

                    // widestWidth becomes the widest child and narrowestWidth the narrowest.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        if (i == 0) {
                            widestWidth = recyclerView.getChildAt(i).getMeasuredWidth();
                            narrowestWidth = recyclerView.getChildAt(i).getMeasuredWidth();
                        } else {
                            if (recyclerView.getChildAt(i).getMeasuredWidth() > widestWidth) {
                                widestWidth = recyclerView.getChildAt(i).getMeasuredWidth();
                            }
                            if (recyclerView.getChildAt(i).getMeasuredWidth() < narrowestWidth) {
                                narrowestWidth = recyclerView.getChildAt(i).getMeasuredWidth();
                            }
                        }

                    }
                    //触发重新计算方案
                    margin = recyclerView.getMeasuredWidth() / spanCount - widestWidth;
                    if (margin <= 0) {
                        margin = recyclerView.getMeasuredWidth() / spanCount - narrowestWidth;
                        maxChildWidth = narrowestWidth;
                    } else {
                        maxChildWidth = widestWidth;
                    }
                    ILog.p("BaseGridRAdapter margin " + margin);
                    // Rebinding makes any bind code that reads margin and maxChildWidth run again
                    // with the computed values.
                    notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onBindViewHolder(BaseHolder<T> holder, final int position) {
        super.onBindViewHolder(holder, position);
    }


}
