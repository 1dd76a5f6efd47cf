/*
 * Tests the place pickers against two places stored for 保定市 in Backend's store. Each test types
 * into the search box, waits for the two search hits to replace earlier picks, and clicks one.
 * SelectPositionActivity returns the pick as a result intent, while SelectHomePositionActivity
 * saves it as the signed-in user's home or company address and finishes. The second test then
 * reads the saved addresses back through the picker's shortcut rows.
 */
package com.soldebex.app.user.travel.activity;

import static com.soldebex.app.user.activity.home.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.sctx.SCTXConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.ConfirmOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SelectPositionActivityTest {

    @Before
    public void setUp() {
        // Signs in through ConfirmOrderActivityTest's helper; the second test reads that user's
        // stored entry back.
        ConfirmOrderActivityTest.signIn();
        // the home screen the pickers are opened from reports the privacy consent to AMap's SDKs
        SCTXConfig.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        SCTXConfig.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        // what AMap's search knows of 保定市: the station and its entrance
        place("B0FFG1", "保定东站", "115.5541,38.8685");
        place("B0FFG2", "保定东站西进站口", "115.5550,38.8690");
    }

    /**
     * The location string is "longitude,latitude", so "115.5541,38.8685" gives latitude 38.8685,
     * as the first test asserts. Every place gets the same address, city and city code.
     */
    private static void place(String id, String name, String location) {
        Backend.store().table("places").put(id, JsonParser.parseString("{name:'" + name + "',address:'乐凯南大街',location:'"
                + location + "',city:'保定市',citycode:'0312'}").getAsJsonObject());
    }

    /** Types into the search box and waits for the places AMap's search finds. */
    private static RecyclerView search(Activity screen, String text) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.et_input_addr)).setText(text);
        // Both stored names start with "保定东站", so typing that text makes both places match, and
        // the wait needs exactly two rows with the second name starting with it.
        RecyclerView list = screen.findViewById(R.id.recyc_select_list);
        // the search's answer replaces the list of earlier picks
        await(() -> list.getChildCount() == 2 && ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString().startsWith(text));
        return list;
    }

    @Test
    public void searchedPlacesAreListedAndAChoiceGoesBackToTheCaller() throws Exception {
        Intent intent = new Intent().putExtra("city", "保定市").putExtra("type", 1);
        SelectPositionActivity screen = Robolectric.buildActivity(SelectPositionActivity.class, intent).setup().get();
        RecyclerView list = search(screen, "保定东站");
        assertEquals("保定东站", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Clicking the first row picks the station itself, and the picker finishes at once,
        // returning the pick in its result.
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("保定东站", result.getStringExtra("position"));
        assertEquals("B0FFG1", result.getStringExtra("poiId"));
        assertEquals(38.8685, result.getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void homeAndCompanyAddressesAreSavedAndOfferedBack() throws Exception {
        // Opens the editor twice, with selecttype 1 and then 2, and waits for each one to finish
        // before the next is opened.
        for (int type = 1; type <= 2; type++) {
            Intent intent = new Intent().putExtra("selecttype", type).putExtra("city", "保定市");
            SelectHomePositionActivity edit = Robolectric.buildActivity(SelectHomePositionActivity.class, intent).setup().get();
            // home: the station itself, company: its entrance
            search(edit, "保定东站").getChildAt(type - 1).performClick();
            await(edit::isFinishing);
        }
        // Takes the first user in the store, the one signed in by setUp.
        JsonObject user = Backend.store().users.values().iterator().next();
        assertEquals("保定东站", user.getAsJsonObject("home").get("detailAddress").getAsString());
        assertEquals("保定东站西进站口", user.getAsJsonObject("company").get("detailAddress").getAsString());
        Intent intent = new Intent().putExtra("city", "保定市");
        SelectPositionActivity screen = Robolectric.buildActivity(SelectPositionActivity.class, intent).setup().get();
        TextView company = screen.findViewById(R.id.select_companyvalue);
        // The company row is filled in asynchronously, so the test waits for its text.
        await(() -> "保定东站西进站口".equals(company.getText().toString()));
        screen.findViewById(R.id.rl_selectpositioncompany).performClick();
        // Clicking the company shortcut returns the saved entrance's poiId without any search.
        assertEquals("B0FFG2", shadowOf(screen).getResultIntent().getStringExtra("poiId"));
    }
}
