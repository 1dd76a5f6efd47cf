// Build-order placeholder for part 3's CostRulesActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); OrderPresenter starts it. Nothing else.
package com.soldebex.app.user.activity.appointment;

import android.app.Activity;

public class CostRulesActivity extends Activity {
}
