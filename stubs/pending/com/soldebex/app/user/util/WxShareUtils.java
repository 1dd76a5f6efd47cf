// Build-order placeholder for part 7's WxShareUtils (moved from the older tree) (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); CommonPresenter calls it. Until it is built nothing is shared.
package com.soldebex.app.user.util;

import android.graphics.Bitmap;

public class WxShareUtils {

    public static void shareWeb(String webUrl, String title, String content, Bitmap bitmap, int type) {
    }
}
