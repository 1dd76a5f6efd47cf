// Build-order placeholder for part 6's SelectCouponActivity (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); the bill screen starts it to choose a coupon. Nothing else.
package com.soldebex.app.user.activity.person.coupon;

import android.app.Activity;

public class SelectCouponActivity extends Activity {
}
