// Build-order placeholder for part 5's Inter2CityCarActivity (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen starts it. Nothing else.
package com.soldebex.app.user.fragment.main;

import android.app.Activity;

public class Inter2CityCarActivity extends Activity {
}
