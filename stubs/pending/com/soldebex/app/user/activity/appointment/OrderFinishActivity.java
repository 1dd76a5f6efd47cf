// Build-order placeholder for part 4's OrderFinishActivity (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); part 6's PayActivity starts it when an order is paid. Nothing else.
package com.soldebex.app.user.activity.appointment;

import android.app.Activity;

public class OrderFinishActivity extends Activity {
}
