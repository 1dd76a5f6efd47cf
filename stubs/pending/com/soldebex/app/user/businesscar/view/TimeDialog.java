// Build-order placeholder for part 3's TimeDialog (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); CarHailingPresenter builds it for a booking time. Until it is
// built the ride leaves now.
package com.soldebex.app.user.businesscar.view;

import android.content.Context;
import android.view.View;

import java.util.List;

public class TimeDialog {

    public TimeDialog(Context context) {
    }

    public TimeDialog build(List<String> dateDays, long nowAfterMillis, int dayAfter) {
        return this;
    }

    public TimeDialog ok(View.OnClickListener listener) {
        return this;
    }

    public TimeDialog cancel(View.OnClickListener listener) {
        return this;
    }

    public void show() {
    }

    public void dismiss() {
    }

    public String getTimeString() {
        return "";
    }

    public long getTs() {
        return System.currentTimeMillis();
    }

    public boolean isSelectNow() {
        return true;
    }

    public void resetTime() {
    }
}
