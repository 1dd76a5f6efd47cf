/*
 * Tests the flight entry screen against a backend store seeded with one flight and its arrival
 * airport. setUp signs in through FeedRideTest and adds both rows. enter opens the screen, fills
 * in the flight number and date, taps OK and leaves the caller to wait for the backend's answer. A
 * matching flight brings up a confirmation dialog; confirming it looks the arrival airport up by
 * code and finishes with the flight and the airport as the result. An unknown number gives a toast
 * and an empty answer gives no choice; in both cases the screen stays open.
 */
package com.soldebex.app.user.activity.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.bean.Airplane;
import com.soldebex.app.user.bean.TabAirport;
import com.soldebex.app.user.fragment.main.FeedRideTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.Store;

/** Flight entry: a known flight gives its arrival airport back; an unknown one is refused. */
@RunWith(RobolectricTestRunner.class)
public class InputAirplaneMsgActivityTest {

    @Before
    public void setUp() {
        // signIn returns the store of the freshly reset backend, and the rows below go into it.
        Store store = FeedRideTest.signIn();
        store.table("flights").put("1", JsonParser.parseString("{flightNo:'CA1234',flightDate:'2030-05-01',airFrom:'上海虹桥',"
                + "airTo:'北京首都',airFromCode:'SHA',airToCode:'PEK',planeStartTime:1903000000000,planeEndTime:1903007200000}").getAsJsonObject());
        // The airport row's key equals the flight's airToCode, so the lookup by code after
        // confirming finds it.
        store.table("airports").put("PEK", JsonParser.parseString("{name:'首都机场',code:'PEK',buildingList:['T3'],"
                + "location:[116.6,40.08],nationName:'北京市',nationCode:'010'}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        // Stops the application's timer after each test so its ticks do not run into the next one.
        com.soldebex.app.user.LocationApplication.getInstance().stopTimer();
    }

    private static InputAirplaneMsgActivity enter(String flightNo, String date) {
        // isGo is set to true for every entry. The date goes straight into its TextView instead of
        // through a picker.
        InputAirplaneMsgActivity screen = Robolectric.buildActivity(InputAirplaneMsgActivity.class,
                new Intent().putExtra("isGo", true)).setup().get();
        ((EditText) screen.findViewById(R.id.text_air_code)).setText(flightNo);
        ((TextView) screen.findViewById(R.id.text_air_time)).setText(date);
        // Returns right after the tap. The lookup is answered off the main thread, so each test
        // waits for its own sign of the answer.
        screen.findViewById(R.id.button_ok).performClick();
        return screen;
    }

    @Test
    public void aKnownFlightGivesItsArrivalAirportBack() throws Exception {
        InputAirplaneMsgActivity screen = enter("CA1234", "2030-05-01");
        SignedInUser.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the number of the flight that was found.
        assertEquals("航班号:CA1234", ((TextView) dialog.findViewById(R.id.text_number)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        // The result checked below is read only once the screen is finishing.
        SignedInUser.await(screen::isFinishing);
        // Backend.last gives the latest request to a path, and str reads one of its fields; here
        // the code sent is the flight's arrival code.
        assertEquals("PEK", Backend.last("/rest/api/travel/mobile/findAirByAirportCode").str("code"));
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("CA1234", ((Airplane) result.getSerializableExtra("airplane")).getFlightNo());
        assertEquals("首都机场", ((TabAirport) result.getSerializableExtra("airport")).getName());
    }

    @Test
    public void aFlightTheBackendDoesNotKnowIsRefusedAndTheCorrectedNumberIsLookedUp() throws Exception {
        InputAirplaneMsgActivity screen = enter("ZZ999", "2030-05-01");
        // The refusal toast names the typed number. The request still carried the typed date, and
        // no dialog was created.
        SignedInUser.await(() -> "未查询到航班ZZ999的信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2030-05-01", Backend.last("/rest/api/travel/mobile/getFlightInfo").str("flightDate"));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(!screen.isFinishing());

        ((EditText) screen.findViewById(R.id.text_air_code)).setText("CA1234");
        screen.findViewById(R.id.button_ok).performClick();
        SignedInUser.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("CA1234", Backend.last("/rest/api/travel/mobile/getFlightInfo").str("flightNo"));
    }

    @Test
    public void aKnownFlightThatDoesNotFlyThatDayShowsNoChoice() throws Exception {
        // The seeded flight flies on another day, so this lookup matches nothing.
        InputAirplaneMsgActivity screen = enter("CA1234", "2030-05-02");
        // the answer (an empty list) has reached the screen once no request is running and the main looper has run
        SignedInUser.await(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        // Runs the callback the finished request posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030-05-02", Backend.last("/rest/api/travel/mobile/getFlightInfo").str("flightDate"));
        // An empty answer leaves nothing to choose: no dialog is created and the screen stays
        // open.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(!screen.isFinishing());
    }
}
