// Build-order placeholder for part 6's PayUtil (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh). The intercity pay screen has it hold the pay button after a server error; until it is built the
// button is left as it is.
package com.soldebex.app.user.util;

import android.widget.TextView;

public class PayUtil {

    public void setAfterPayShow(int type, TextView view, String money, String orderNo) {
    }
}
