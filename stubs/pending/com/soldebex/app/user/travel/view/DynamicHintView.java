// Build-order placeholder for part 3's DynamicHintView (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page layout holds it. Until it is built it
// shows no hint.
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DynamicHintView extends LinearLayout {

    public DynamicHintView(Context context) {
        super(context);
    }

    public DynamicHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hidUp() {
    }

    public void setCurrentaddresstext(String strNew) {
    }
}
