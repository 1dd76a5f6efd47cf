// Build-order placeholder for part 7's NewTripActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); AppManager names the class. Nothing else.
package com.soldebex.app.user.activity.person.center_new;

import android.app.Activity;

public class NewTripActivity extends Activity {
}
