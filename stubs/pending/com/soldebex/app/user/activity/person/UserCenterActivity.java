// Build-order placeholder for part 7's UserCenterActivity (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); BaseActivity names the class. Nothing else.
package com.soldebex.app.user.activity.person;

import android.app.Activity;

public class UserCenterActivity extends Activity {
}
