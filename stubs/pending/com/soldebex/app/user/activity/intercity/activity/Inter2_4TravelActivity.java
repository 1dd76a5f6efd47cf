// Build-order placeholder for part 5's Inter2_4TravelActivity (src/main/java, same path): compiled only while that
// file is not built (tools/sources.sh); OrderPresenter starts it for an unfinished intercity order. Nothing else.
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Activity;

public class Inter2_4TravelActivity extends Activity {
}
