// Build-order placeholder for part 5's ThankFeeUtil (moved from the older tree) (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page calls it. Until it is built
// no thanks fee is offered.
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Activity;

import java.math.BigDecimal;

public class ThankFeeUtil {

    public ThankFeeUtil(Activity activity, CallBack callBack) {
    }

    public void addThankFee() {
    }

    public interface CallBack {
        void getThankFee(String feeStr, BigDecimal thankFee);
    }
}
