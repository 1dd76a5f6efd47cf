// Build-order placeholder for part 7's FeedBackActivity (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); the trip screen and the bill screen start it for a complaint. Nothing else.
package com.soldebex.app.user.activity.person.feedback;

import android.app.Activity;

public class FeedBackActivity extends Activity {
}
