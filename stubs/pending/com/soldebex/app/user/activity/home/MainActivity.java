// Build-order placeholder for part 2's MainActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh), so that the screens that start the home screen build before it. Nothing else.
package com.soldebex.app.user.activity.home;

import android.app.Activity;

public class MainActivity extends Activity {
}
