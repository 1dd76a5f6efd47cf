// Build-order placeholder for part 3's CostRulesActivity (src/main/java, same path): compiled only while that file
// is not built (tools/sources.sh); the bill screen starts it to show the pricing rule. Nothing else.
package com.soldebex.app.user.activity.appointment;

import android.app.Activity;

public class CostRulesActivity extends Activity {
}
