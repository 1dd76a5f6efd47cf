// Build-order placeholder for part 3's CityActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the airport and station pages start it to pick a city. Nothing else.
package com.soldebex.app.user.businesscar.activity;

import android.app.Activity;

public class CityActivity extends Activity {
}
