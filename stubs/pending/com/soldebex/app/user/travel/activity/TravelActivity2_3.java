// Build-order placeholder for part 4's TravelActivity2_3 (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); the trip list and the message centre start it. Nothing else.
package com.soldebex.app.user.travel.activity;

import android.app.Activity;

public class TravelActivity2_3 extends Activity {
}
