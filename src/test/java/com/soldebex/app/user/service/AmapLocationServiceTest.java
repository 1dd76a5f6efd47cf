/*
 * Drives AmapLocationService with hand-built AMapLocation fixes and checks which ones reach
 * LocationViewModel's location LiveData. The service is started first so that its client reports
 * to it, and then two fixes are fed to it directly. Only the fix with error code 0 may come
 * through, and an observer added afterwards must get nothing.
 */
package com.soldebex.app.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.sctx.SCTXConfig;
import com.soldebex.app.user.map.LocationViewModel;
import com.soldebex.app.user.map.moudle.LocationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmapLocationServiceTest {

    /**
     * Builds a fix with fixed Hangzhou address fields; only the coordinates and the error code
     * vary between calls.
     */
    private static AMapLocation fix(double lat, double lng, int errorCode) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setErrorCode(errorCode);
        location.setCountry("中国");
        location.setCity("杭州市");
        location.setCityCode("0571");
        location.setAdCode("330106");
        location.setDistrict("西湖区");
        location.setAddress("西湖区北山街");
        return location;
    }

    @Test
    public void fixFromTheLocationClientReachesTheLocationLiveData() {
        SCTXConfig.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        SCTXConfig.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        AmapLocationService service = AmapLocationService.getInstance();
        // the real location client, reporting to the service
        service.startLocation();
        List<LocationBean> seen = new ArrayList<>();
        Observer<LocationBean> observer = seen::add;
        LocationViewModel.getsInstance().getLocationData().observeForever(observer);

        // The first fix has error code 0 and the second has 12; the assertions below require the
        // second to be dropped.
        service.onLocationChanged(fix(30.27, 120.15, 0));
        service.onLocationChanged(fix(30.28, 120.16, 12));
        // Runs the posted LiveData updates before seen is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, seen.size());
        assertEquals(30.27, seen.get(0).getLatitude(), 1e-9);
        assertEquals("0571", seen.get(0).getCityCode());
        // The home city is the fix's "杭州市" with its trailing 市 removed.
        assertEquals("杭州", service.getCityForHome());

        // an observer added later does not get the fix again
        List<LocationBean> late = new ArrayList<>();
        // A plain LiveData hands its latest value to a new observer; here the list must stay
        // empty, so the fix is not replayed.
        LocationViewModel.getsInstance().getLocationData().observeForever(late::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(late.isEmpty());
        service.stopLocation();
    }
}
