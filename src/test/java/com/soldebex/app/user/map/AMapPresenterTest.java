/*
 * Checks AMapPresenter against a real TextureMapView and a Backend store holding pick-up spots.
 * The test class serves as both the presenter's callback and its lifecycle owner and moves the
 * lifecycle itself: resumed in setUp and destroyed in tearDown. One test seeds spots around a
 * centre, moves the presenter there and checks the request, the markers and the spot it attaches
 * to. The other builds a Bezier line between two stations and checks the control point's offset
 * and the projected screen points.
 */
package com.soldebex.app.user.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.sctx.SCTXConfig;
import com.google.gson.JsonObject;
import com.soldebex.app.user.map.moudle.BesselBean;
import com.soldebex.app.user.map.moudle.LocationBean;
import com.soldebex.app.user.map.view.AmapPaddingCallback;
import com.soldebex.app.user.map.view.BesselLIneView;
import com.soldebex.app.user.map.view.BesselUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AMapPresenterTest implements AMapPresenter.Callback, LifecycleOwner {
    /**
     * Latitude 30.27, longitude 120.15; the spots below are seeded just north-east of it.
     */
    private static final LatLng CENTER = new LatLng(30.27, 120.15);

    /**
     * Owned by the test, so the presenter's lifecycle changes only when setUp or tearDown sends an
     * event.
     */
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private TextureMapView mapView;
    private AMapPresenter presenter;

    @Before
    public void setUp() {
        // started (once) from the test, not from @BeforeClass: there its HTTPS side does not answer
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's privacy show and agree flags are set before the map view is built, since the
        // map and presenter are created right after.
        SCTXConfig.updatePrivacyShow(app, true, true);
        SCTXConfig.updatePrivacyAgree(app, true);
        mapView = new TextureMapView(app);
        // The test is passed as the callback, so the empty overrides below are what the presenter
        // calls.
        presenter = new AMapPresenter(app, mapView, lifecycle, false, this, null);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @After
    public void tearDown() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * The value is stored as a string and the location as "lon,lat" text, the form the seeded
     * spots use.
     */
    private static void seed(String table, String id, String field, Object value, String location) {
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty(field, String.valueOf(value));
        record.addProperty("location", location);
        Backend.store().table(table).put(id, record);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 100 times with 100 ms sleeps, about 10 s; it does not fail on timeout, so
        // callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Set<LatLng> markerPositions() {
        // A set ignores marker order, so the assertion compares positions only.
        Set<LatLng> positions = new HashSet<>();
        for (Marker marker : mapView.getMap().getMapScreenMarkers()) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    @Test
    public void pickUpSpotsAroundThePointAreFetchedDrawnAndAttached() throws Exception {
        seed("pickupSpots", "1", "name", "北门", "120.150100,30.270100");
        seed("pickupSpots", "2", "name", "东门", "120.151000,30.270500");
        // Spot 3 is about 0.05 degrees away, so it is not expected among the markers.
        seed("pickupSpots", "3", "name", "远处", "120.200000,30.300000");
        presenter.initRecommend(true);
        presenter.toPosition(CENTER, true, "test");
        waitFor(() -> presenter.getmRecommendSpotInfo() != null);

        // The request centre is longitude first with six decimals: CENTER becomes
        // "120.150000,30.270000".
        assertEquals("120.150000,30.270000", Backend.last("/v1/pickupspots").str("center"));
        // Only the two nearby spots are drawn, with their "lon,lat" text read back as LatLng(lat,
        // lon).
        assertEquals(new HashSet<>(Arrays.asList(new LatLng(30.2701, 120.1501), new LatLng(30.2705, 120.151))), markerPositions());
        // the centre attaches to the nearest spot within reach
        assertEquals("北门", presenter.getmRecommendSpotInfo().getTitle());
    }

    @Test
    public void bezierLineGivesTheCurvePointsBetweenTwoStations() {
        List<BesselBean> stations = new ArrayList<>();
        for (LatLng at : Arrays.asList(CENTER, new LatLng(30.37, 120.35))) {
            BesselBean station = new BesselBean();
            station.setLat(at.latitude);
            station.setLon(at.longitude);
            station.setShowName("站" + stations.size());
            stations.add(station);
        }
        // the curve is projected with the camera as it was before it moves to show the line
        Point start = mapView.getMap().getProjection().toScreenLocation(CENTER);
        BesselUtil util = new BesselUtil();
        DrawBesselLine line = util.setLine(stations, presenter, mapView.getMap(), new BesselLIneView(RuntimeEnvironment.getApplication()), new AmapPaddingCallback() {
            public int getPaddingTop() { return 20; }
            public int getPaddingLeft() { return 20; }
            public int getPaddingRight() { return 20; }
            public int getPaddingBottom() { return 20; }
        });

        List<FileRecordData> points = util.getFileDatas();
        assertEquals(Arrays.asList(FileRecordData.Type.start, FileRecordData.Type.middle, FileRecordData.Type.end),
                Arrays.asList(points.get(0).type, points.get(1).type, points.get(2).type));
        // the control point lies off the straight line, beside its middle
        double offset = points.get(1).lat - 30.32;
        assertNotEquals(0, offset, 1e-6);
        // The control point moves by the same amount in latitude and longitude.
        assertEquals(offset, points.get(1).lon - 120.25, 1e-9);
        // The offset is at most 0.003 degrees, with 1e-9 allowed for rounding.
        assertTrue(Math.abs(offset) <= 0.003 + 1e-9);
        // one curve of three screen points, projected from the map
        assertEquals(1, line.getPointzu().size());
        assertEquals(start, line.getPointzu().get(0)[0]);
        assertEquals(3, line.getPointzu().get(0).length);
        // One marker per station, two in all.
        assertEquals(2, mapView.getMap().getMapScreenMarkers().size());
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void changeEndError(int code, String message) {
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void getLocation(LocationBean locationBean) {
    }

    @Override
    public Bundle gainBundle() {
        return null;
    }

    @Override
    public boolean needNearCar() {
        // Says yes when the presenter asks whether to look for nearby cars.
        return true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }
}
