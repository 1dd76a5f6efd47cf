// Build-order placeholder for part 3's CallAnotherActivity (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh). The intercity confirm screens start it to pick a contact; until it is built the screen is empty.
package com.soldebex.app.user.activity.appointment;

import android.app.Activity;

public class CallAnotherActivity extends Activity {
}
