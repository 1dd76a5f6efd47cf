// Replacement for Android-PickerView's time listener, written for this app (called members only); own code written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the date confirmed in a TimePickerView. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
