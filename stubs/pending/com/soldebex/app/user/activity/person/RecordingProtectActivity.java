// Build-order placeholder for part 7's RecordingProtectActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the car-hailing page starts it. Nothing else.
package com.soldebex.app.user.activity.person;

import android.app.Activity;

public class RecordingProtectActivity extends Activity {
}
