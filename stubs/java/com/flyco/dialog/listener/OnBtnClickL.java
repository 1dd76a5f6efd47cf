// Replacement for the FlycoDialog button listener, written for this app (called members only); own code written from its callers.
package com.flyco.dialog.listener;

/** Called when a dialog button is clicked. */
public interface OnBtnClickL {
    void onBtnClick();
}
