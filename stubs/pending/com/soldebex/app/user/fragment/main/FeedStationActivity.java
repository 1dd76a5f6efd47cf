// Build-order placeholder for part 8's FeedStationActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen starts it. Nothing else.
package com.soldebex.app.user.fragment.main;

import android.app.Activity;

public class FeedStationActivity extends Activity {
}
