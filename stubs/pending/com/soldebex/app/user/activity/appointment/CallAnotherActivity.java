// Build-order placeholder for part 3's CallAnotherActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page starts it. Nothing else.
package com.soldebex.app.user.activity.appointment;

import android.app.Activity;

public class CallAnotherActivity extends Activity {
}
