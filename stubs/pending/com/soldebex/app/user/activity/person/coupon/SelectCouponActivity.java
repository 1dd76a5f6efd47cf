// Build-order placeholder for part 6's SelectCouponActivity (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh). The intercity confirm screens start it to pick a coupon; until it is built the screen is empty.
package com.soldebex.app.user.activity.person.coupon;

import android.app.Activity;

public class SelectCouponActivity extends Activity {
}
