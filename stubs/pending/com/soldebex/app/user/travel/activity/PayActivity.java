// Build-order placeholder for part 6's PayActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the bill screen starts it to pay. Nothing else.
package com.soldebex.app.user.travel.activity;

import android.app.Activity;

public class PayActivity extends Activity {
}
