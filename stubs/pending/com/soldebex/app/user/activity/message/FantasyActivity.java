// Build-order placeholder for part 7's FantasyActivity (moved from the older tree) (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen starts it. Nothing else.
package com.soldebex.app.user.activity.message;

import android.app.Activity;

public class FantasyActivity extends Activity {
}
