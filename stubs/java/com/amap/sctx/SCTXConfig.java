// Plain stand-in for the AMap route-sharing (SCTX) SDK (not served; the repo's com.amap.sctx internals are
// not built): only the members the app calls.
package com.amap.sctx;

import android.content.Context;

import com.amap.api.col.trace.jg;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;

/**
 * The SDK's privacy-consent settings. The route-sharing SDK works with the AMap map, location and
 * search SDKs and its own core (the pick-up spots use it too), so the consent the app reports here
 * is handed on to each of them.
 */
public final class SCTXConfig {
    private static final String SDK_INFO = "sctx";

    private SCTXConfig() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        jg.a(context, isShow, isContains, SDK_INFO);
        MapsInitializer.updatePrivacyShow(context, isContains, isShow);
        AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
        ServiceSettings.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        jg.a(context, isAgree, SDK_INFO);
        MapsInitializer.updatePrivacyAgree(context, isAgree);
        AMapLocationClient.updatePrivacyAgree(context, isAgree);
        ServiceSettings.updatePrivacyAgree(context, isAgree);
    }
}
