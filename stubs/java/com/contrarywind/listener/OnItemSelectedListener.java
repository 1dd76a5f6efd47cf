// Replacement for the WheelView library's selection listener, written for this app (called members only); own code written from its callers.
package com.contrarywind.listener;

/** Told the index a WheelView settled on after the user scrolled it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
