// Build-order placeholder for part 6's WX_Pay (missing from both trees; part 6 writes it at this path): compiled only
// while src/main/java has no such file (tools/sources.sh). The intercity pay screen hands it WeChat's pay order;
// until it is built nothing is paid.
package com.soldebex.app.user.util;

import android.app.Activity;

public class WX_Pay {

    public WX_Pay(Activity activity) {
    }

    public void pay(String appid, String partnerid, String prepayid, String pck, String noncestr, String timestamp,
                    String sign, String extdata) {
    }
}
