/*
 * Checks that the reverse-geocode and input-tip helpers answer from the places put into Backend's
 * store. Both requests start together, and the main looper is pumped until each callback has
 * delivered.
 */
package com.soldebex.app.user.map.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.sctx.SCTXConfig;
import com.soldebex.app.user.activity.home.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchHelpersTest {

    @Test
    public void reverseGeocodeAndInputTipsAnswerFromAMapsPlaces() throws Exception {
        // Clears earlier tests' data so that only the two places below can answer.
        Backend.reset();
        HomeTest.place("P1", "越秀公园", 23.1390, 113.2640);
        HomeTest.place("P2", "越秀公园南门", 23.1380, 113.2660);
        Application app = RuntimeEnvironment.getApplication();
        // Privacy consent is reported to AMap's SDK before either helper is built.
        SCTXConfig.updatePrivacyShow(app, true, true);
        SCTXConfig.updatePrivacyAgree(app, true);
        List<String> addresses = new ArrayList<>();
        List<String> tips = new ArrayList<>();

        // The point is 0.0003° of latitude (about 33 m) from P2, and about 220 m from P1 (0.0007°
        // of latitude and 0.002° of longitude), so P2's name is the expected address.
        new InverseLatlngUtil(app).inverse(23.1383, 113.2660, (address, pois, latLng, result) -> addresses.add(address), "test");
        PoiSearchUtil.gainInstance().search("越秀", "020", tipList -> tipList.forEach(tip -> tips.add(tip.getName())), app);
        // Up to 100 rounds of 100 ms, about 10 s, stopping as soon as both lists have an entry.
        for (int i = 0; i < 100 && (addresses.isEmpty() || tips.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        // the nearest place within 200 m gives the address; the tips are the places whose name holds the text
        assertEquals(List.of("越秀公园南门"), addresses);
        assertEquals(List.of("越秀公园", "越秀公园南门"), tips);
    }
}
