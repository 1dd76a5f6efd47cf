// Build-order placeholder for part 3's SelectPositionActivity (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh). The intercity home and the driver-class page start it to pick a place; until it is built the screen is empty.
package com.soldebex.app.user.travel.activity;

import android.app.Activity;

public class SelectPositionActivity extends Activity {
}
