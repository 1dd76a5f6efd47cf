// Build-order placeholder for part 3's SelectPositionActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen and the car-hailing page start it. Nothing else.
package com.soldebex.app.user.travel.activity;

import android.app.Activity;

public class SelectPositionActivity extends Activity {
}
