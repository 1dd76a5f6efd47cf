// Build-order placeholder for part 2's HomeActivity (older tree, src/main/java, same path): compiled only while
// that file is not built (tools/sources.sh); AppManager and VolleyListenerInterface name the class. Nothing else.
package com.brisalor.user.activity.home;

import android.app.Activity;

public class HomeActivity extends Activity {
}
