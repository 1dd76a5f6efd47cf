// Build-order placeholder for part 3's ConfirmOrderActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen starts it. Nothing else.
package com.soldebex.app.user.activity.home;

import android.app.Activity;

public class ConfirmOrderActivity extends Activity {
}
