// Replacement for the FlycoDialog action-sheet item listener, written for this app (called members only); own code written from its callers.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Called when an action-sheet item is clicked. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
