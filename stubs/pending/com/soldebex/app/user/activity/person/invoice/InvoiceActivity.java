// Build-order placeholder for part 6's InvoiceActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the person centre starts it. Nothing else.
package com.soldebex.app.user.activity.person.invoice;

import android.app.Activity;

public class InvoiceActivity extends Activity {
}
