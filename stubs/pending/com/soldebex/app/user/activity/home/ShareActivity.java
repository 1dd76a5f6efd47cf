// Build-order placeholder for part 7's ShareActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen starts it. Nothing else.
package com.soldebex.app.user.activity.home;

import android.app.Activity;

public class ShareActivity extends Activity {
}
