// Build-order placeholder for part 6's MinePackageActivity (src/main/java, same path): compiled only while that file is not built
// (tools/sources.sh); part 7's screens start it. Nothing else.
package com.soldebex.app.user.activity.person;

import android.app.Activity;

public class MinePackageActivity extends Activity {
}
