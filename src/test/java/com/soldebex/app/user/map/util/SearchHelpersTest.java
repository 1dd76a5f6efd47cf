package com.soldebex.app.user.map.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.sctx.SCTXConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHelpersTest {

    @Test
    public void reverseGeocodeAndPoiSearchEndInAMapsErrorPathWithoutNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SCTXConfig.updatePrivacyShow(app, true, true);
        SCTXConfig.updatePrivacyAgree(app, true);
        final int[] regeoCode = {0};
        final boolean[] addressCalled = {false};
        InverseLatlngUtil inverse = new InverseLatlngUtil(app) {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                regeoCode[0] = rCode;
                super.onRegeocodeSearched(result, rCode);
            }
        };
        final Object[] tips = {null};
        final boolean[] tipsCalled = {false};

        inverse.inverse(30.27, 120.15, (address, pois, latLng, result) -> addressCalled[0] = true, "test");
        PoiSearchUtil.gainInstance().search("西湖", "0571", tipList -> {
            tipsCalled[0] = true;
            tips[0] = tipList;
        }, app);
        for (int i = 0; i < 100 && (regeoCode[0] == 0 || !tipsCalled[0]); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        // the search hosts do not resolve here: AMap reports the error and no address is handed on
        assertEquals(AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION, regeoCode[0]);
        assertFalse(addressCalled[0]);
        // the input tips reach their callback even when the search failed, with no tips in them
        assertTrue(tipsCalled[0]);
        assertTrue(tips[0] == null || ((List<Tip>) tips[0]).isEmpty());
    }
}
