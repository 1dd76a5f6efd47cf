// Build-order placeholder for part 7's JgIMActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the trip screen starts it to chat with the driver. Nothing else.
package com.soldebex.app.user.activity.im;

import android.app.Activity;

public class JgIMActivity extends Activity {
}
