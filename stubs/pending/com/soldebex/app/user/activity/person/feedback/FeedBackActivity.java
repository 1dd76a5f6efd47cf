// Build-order placeholder for part 7's FeedBackActivity (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh). The intercity trip screen starts it for a complaint; until it is built the screen is empty.
package com.soldebex.app.user.activity.person.feedback;

import android.app.Activity;

public class FeedBackActivity extends Activity {
}
