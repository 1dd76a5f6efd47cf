// Replacement for the WheelView library's adapter type, written for this app (called members only); own code written from its callers.
package com.contrarywind.adapter;

/** Supplies the items a WheelView shows. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
