/*
 * Supplies four padding values, passed by BesselUtil to DrawBesselLine.gainAllPoint.
 */
package com.soldebex.app.user.map.view;

public interface AmapPaddingCallback {
    int getPaddingTop();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingBottom();
}
