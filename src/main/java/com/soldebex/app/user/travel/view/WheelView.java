/*
 * Adapts the older wheel interface to MyWheelView. setAdapter wraps a travel.adapter.WheelAdapter
 * as a contrarywind adapter. Both user selections and setCurrentItem calls go through one
 * notifier, which tells the listeners the previous and the new index. lastItem holds that previous
 * index and is reset to 0 whenever an adapter is set. The shared static TEXT_SIZE is applied when
 * the wheel is measured.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.soldebex.app.user.travel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's wheel (MyWheelView) with the older wheel interface: item-change listeners that are
 * told the old and new index, the travel.adapter.WheelAdapter texts, and one text size in pixels
 * (TEXT_SIZE) for every wheel.
 */
public class WheelView extends MyWheelView {

    /** Text size in px for all wheels; 0 keeps MyWheelView's size. */
    public static int TEXT_SIZE = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int lastItem;
    private int appliedTextSize;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Selections made on the wheel use the same path as setCurrentItem, so listeners see both
        // kinds of change.
        setOnItemSelectedListener(index -> notifyChangingListeners(index));
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setAdapter(final WheelAdapter adapter) {
        setAdapter(new com.contrarywind.adapter.WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            public String getItem(int index) {
                return adapter.getItem(index);
            }

            @Override
            public int indexOf(String o) {
                return adapter.indexOf(o);
            }
        });
    }

    @Override
    public void setAdapter(com.contrarywind.adapter.WheelAdapter adapter) {
        super.setAdapter(adapter);
        // After a new adapter, the next change is compared with index 0, so a wheel that stays at
        // 0 does not notify.
        lastItem = 0;
    }

    @Override
    public void setCurrentItem(int currentItem) {
        super.setCurrentItem(currentItem);
        // Reports the index the wheel holds after super has run.
        notifyChangingListeners(getCurrentItem());
    }

    private void notifyChangingListeners(int newItem) {
        int oldItem = lastItem;
        lastItem = newItem;
        // Repeats are suppressed: with lastItem 2, selecting 2 calls nothing, and selecting 4
        // calls onChanged(this, 2, 4).
        if (oldItem != newItem) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldItem, newItem);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applied only when the value is new, and only from the next measure on. Dividing by
        // scaledDensity turns pixels into scaled units, so 48 px at scaledDensity 3 gives 16.
        if (TEXT_SIZE > 0 && TEXT_SIZE != appliedTextSize) {
            appliedTextSize = TEXT_SIZE;
            setTextSize(TEXT_SIZE / getResources().getDisplayMetrics().scaledDensity);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
