// Build-order placeholder for part 7's CommonWebActivity (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); the login screen and the agreement links start it; part 6's
// exchange centre names its two extras. Nothing else.
package com.soldebex.app.user.activity.person;

import android.app.Activity;

public class CommonWebActivity extends Activity {
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
}
