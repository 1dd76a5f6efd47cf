// Build-order placeholder for part 4's TripBalanceActivity (moved to this S path by part 4): compiled only while that
// file is not built (tools/sources.sh); part 6's SelectCouponActivity names it in the Intent that carries the chosen
// coupon back. Nothing else.
package com.soldebex.app.user.activity.appointment;

import android.app.Activity;

public class TripBalanceActivity extends Activity {
}
