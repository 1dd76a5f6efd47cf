// Build-order placeholder for part 3's FlightNoBottom (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page opens it for a flight number. Nothing else.
package com.soldebex.app.user.travel.view;

import android.content.Context;

public class FlightNoBottom extends CustomDialog {

    public FlightNoBottom(Context context) {
        super(context);
    }

    public FlightNoBottom setNoStr(String str_no) {
        return this;
    }

    public String getNo() {
        return "";
    }
}
