// Build-order placeholder for part 6's RechargeActivity (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh). The intercity pay screen starts it to top up the balance; until it is built the screen is empty.
package com.soldebex.app.user.activity.person;

import android.app.Activity;

public class RechargeActivity extends Activity {
}
