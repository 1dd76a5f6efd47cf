// Build-order placeholder for part 7's CommonWebActivity (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); the login screen and the agreement links start it. Nothing else.
package com.soldebex.app.user.activity.person;

import android.app.Activity;

public class CommonWebActivity extends Activity {
}
