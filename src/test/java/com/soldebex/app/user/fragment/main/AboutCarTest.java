/*
 * Robolectric tests of the car-hailing page opened at a position handed over by the home screen.
 * Each test picks start and end through the position search, whose results are sent back into the
 * page, then checks whether car types are offered and whether an order is created in the Backend
 * store. settle lets delayed work finish and waits out the page's 500 ms double-tap guard before
 * each tap.
 */
package com.soldebex.app.user.fragment.main;

import static com.soldebex.app.user.activity.home.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.HomeTest;
import com.soldebex.app.user.travel.activity.SelectPositionActivity;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AboutCarTest {

    @Before
    public void setUp() {
        // Signs in through HomeTest's helper and registers place P2, the address asked for when
        // the map moves to the picked start.
        HomeTest.signIn();
        // what AMap's search knows where the page's start is picked: the address the map's move there asks for
        HomeTest.place("P2", "越秀公园南门", 23.1380, 113.2660);
    }

    @After
    public void tearDown() {
        // Runs after every test, whatever its outcome.
        LocationApplication.getInstance().stopTimer();
    }

    /** The car-hailing page at the position the home screen hands over. */
    private static AboutCarActivity page() {
        // Extras for latitude, longitude, address, city, city code and an empty poiId, as the home
        // screen hands them over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutCarActivity.class)
                .putExtra("lat", 23.1291).putExtra("lon", 113.2644).putExtra("address", "越秀公园")
                .putExtra("city", "广州市").putExtra("citycode", "020").putExtra("poiId", "");
        return Robolectric.buildActivity(AboutCarActivity.class, intent).setup().get();
    }

    /** Lets the page's answers arrive and its double-tap guard (500 ms) pass. */
    private static void settle() throws InterruptedException {
        // Twelve rounds of 50 ms advance both the looper clock and the wall clock by 600 ms, more
        // than the 500 ms guard.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Taps a position field and answers the position search it opens with a place. */
    private static void pick(AboutCarActivity page, int field, int type, String name, double lat, double lon)
            throws InterruptedException {
        settle(); // the page drops a second tap within 500 ms
        page.findViewById(field).performClick();
        ShadowActivity.IntentForResult[] search = new ShadowActivity.IntentForResult[1];
        // The assignment inside the lambda keeps the intent it finds.
        await(() -> (search[0] = shadowOf(page).getNextStartedActivityForResult()) != null);
        // Also takes the same intent off the started-activity queue, so a later
        // getNextStartedActivity sees only what the page starts afterwards.
        assertEquals(search[0].intent, shadowOf(page).getNextStartedActivity());
        assertEquals(SelectPositionActivity.class.getName(), search[0].intent.getComponent().getClassName());
        // Type 0 is the start field and 1 the end field.
        assertEquals(type, search[0].intent.getIntExtra("type", -1));
        shadowOf(page).receiveResult(search[0].intent, Activity.RESULT_OK, new Intent().putExtra("position", name)
                .putExtra("city", "广州市").putExtra("latitude", lat).putExtra("longitude", lon));
    }

    @Test
    public void aStartAnEndAndACarTypeMakeAnOrderAndOpenTheTrip() throws Exception {
        AboutCarActivity page = page();
        pick(page, R.id.et_start_position, 0, "越秀公园南门", 23.1380, 113.2660);
        pick(page, R.id.et_end_position, 1, "广州塔", 23.1066, 113.3245);
        // The confirm button may not exist until the car types have loaded, hence the null check
        // before isEnabled.
        await(() -> page.findViewById(R.id.btn_select_carType_ok) != null
                && page.findViewById(R.id.btn_select_carType_ok).isEnabled());
        assertEquals("经济型+舒适型", ((TextView) page.findViewById(R.id.tv_select_car_call_type)).getText().toString());
        settle();
        page.findViewById(R.id.btn_select_carType_ok).performClick();
        Intent[] trip = new Intent[1];
        await(() -> (trip[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(TravelActivity2_3.class.getName(), trip[0].getComponent().getClassName());
        JsonObject order = Backend.store().table("orders").get(trip[0].getStringExtra("orderId"));
        assertEquals("越秀公园南门", order.get("start_poinit").getAsString());
        assertEquals("广州塔", order.get("end_point").getAsString());
        // "1,2" lists the car groups of the two types shown.
        assertEquals("1,2", order.get("carGroupIdList").getAsString());
        // nationName comes from the city of the picked positions.
        assertEquals("广州市", order.get("nationName").getAsString());
        // an instant ride is sent to be dispatched at once, as the page's other call paths send it
        assertNotNull(Backend.last("/rest/api/travel/mobile/createDispatchOrder"));
    }

    @Test
    public void withoutAnEndNoCarTypeIsAskedForAndNothingCanBeOrdered() throws Exception {
        AboutCarActivity page = page();
        pick(page, R.id.et_start_position, 0, "越秀公园南门", 23.1380, 113.2660);
        settle();
        assertEquals("越秀公园南门", ((TextView) page.findViewById(R.id.et_start_position)).getText().toString());
        // With only a start, car groups are never requested, no confirm button exists and no order
        // is stored.
        assertNull(Backend.last("/rest/api/travel/mobile/getCarGroupList"));
        assertNull(page.findViewById(R.id.btn_select_carType_ok));
        assertEquals(0, Backend.store().table("orders").size());
    }
}
