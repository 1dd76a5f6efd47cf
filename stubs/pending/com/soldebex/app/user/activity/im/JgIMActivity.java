// Build-order placeholder for part 7's JgIMActivity (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh). The intercity trip screen starts it to message the driver; until it is built the screen is empty.
package com.soldebex.app.user.activity.im;

import android.app.Activity;

public class JgIMActivity extends Activity {
}
