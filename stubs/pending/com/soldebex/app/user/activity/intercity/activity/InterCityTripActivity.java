// Build-order placeholder for part 5's InterCityTripActivity (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); the person centre starts it. Nothing else.
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Activity;

public class InterCityTripActivity extends Activity {
}
