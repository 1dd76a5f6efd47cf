// Build-order placeholder for part 6's CouponsUtil (src/main/java, same path): compiled only while that file is
// not built (tools/sources.sh); the home screen calls it. Until it is built no coupon pop-up is due.
package com.soldebex.app.user.activity.home.coupon;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class CouponsUtil {
    private static final CouponsUtil INSTANCE = new CouponsUtil();

    public static CouponsUtil gainInstance() {
        return INSTANCE;
    }

    public void initLiveEvent(Context context, LifecycleOwner lifecycleOwner) {
    }

    public void unRegisterReceiver() {
    }

    public boolean isNeedShowCouponDialog() {
        return false;
    }

    public void showDialog() {
    }
}
