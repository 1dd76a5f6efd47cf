// Build-order placeholder for part 5's Inter2_4TravelActivity (missing; part 5 writes it at this path): compiled only
// while no real file stands there (tools/sources.sh); the message centre starts it. Nothing else.
package com.soldebex.app.user.activity.intercity.activity;

import android.app.Activity;

public class Inter2_4TravelActivity extends Activity {
}
