// Build-order placeholder for part 3's SelectPositionActivity (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); the trip screen starts it to change the destination. Nothing else.
package com.soldebex.app.user.travel.activity;

import android.app.Activity;

public class SelectPositionActivity extends Activity {
}
