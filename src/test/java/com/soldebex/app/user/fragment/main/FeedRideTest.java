/*
 * Drives the airport and station pick-up screens from the first choice up to the order sheet. Each
 * test first signs a user in, starts the SDKs and seeds one airport and one station into the
 * Backend store. A test opens the screen with a current position and city, then lets the fragment
 * ask for the unfinished-order check. It chooses the seeded airport building or station and feeds
 * in a destination as if the position picker returned it. The started ConfirmOrderActivity's order
 * bean is then checked for the start point, destination and city.
 */
package com.soldebex.app.user.fragment.main;

import static com.soldebex.app.user.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.home.ConfirmOrderActivity;
import com.soldebex.app.user.activity.home.OrderPresenter;
import com.soldebex.app.user.activity.home.bean.RequestCreateOrderBean;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.Backend;
import stubs.backend.Store;

/** Airport and station rides: choose the airport or station, then the destination. */
@RunWith(RobolectricTestRunner.class)
public class FeedRideTest {

    /** Logs a user in and starts the SDKs as a start with stored consent does; seeds the operator's data. */
    public static Store signIn() {
        // Starts from a new app start, then clears the Backend store so users and tokens from
        // earlier tests are gone.
        SignedInUser.newAppStart();
        Backend.reset();
        Store store = Backend.store();
        String uid = store.newUser("13800138000").get("uid").getAsString();
        String token = store.issueTokens(uid)[0];
        // The token and user id go to both UserInfoUtil and LocationApplication, since the screens
        // read the session through both.
        UserInfoUtil.getInstance().setToken(token);
        UserInfoUtil.getInstance().setUserId(uid);
        LocationApplication.setUserInfo("13800138000", uid, "", "");
        LocationApplication.setTokens(token, "");
        // Storing the privacy flag before appInit lets the SDKs start as they do on a start with
        // consent already given.
        StoreHelper.getInstance().put("PRIVACY_AGREED", true);
        // The application's timer is stopped here and again in tearDown, so each test starts and
        // ends without it running.
        LocationApplication.getInstance().stopTimer();
        AppInit.getInstance().appInit("FeedRideTest");
        return store;
    }

    @Before
    public void setUp() {
        Store store = signIn();
        // Locations are [longitude, latitude]: the airport's 116.6 and 40.08 come back later as
        // start lon and lat. buildingList gives the picker two entries, T2 at index 0 and T3 at
        // index 1.
        store.table("airports").put("PEK", JsonParser.parseString("{name:'首都机场',code:'PEK',buildingList:['T2','T3'],"
                + "location:[116.6,40.08],nationName:'北京市',nationCode:'010'}").getAsJsonObject());
        store.table("stations").put("1", JsonParser.parseString("{name:'北京南站',location:[116.37,39.86],"
                + "nationName:'北京市',nationCode:'010'}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        LocationApplication.getInstance().stopTimer();
    }

    /**
     * Every screen gets the same current position and city, and each test asserts against that 北京市
     * and 010.
     */
    private static FragmentActivity open(Class<? extends FragmentActivity> screen) {
        Intent intent = new Intent().putExtra("lat", 39.9).putExtra("lon", 116.4).putExtra("address", "天安门")
                .putExtra("city", "北京市").putExtra("citycode", "010");
        // Gives the Intent an explicit component in the app's package for the screen being built.
        intent.setClassName("com.soldebex.app.user", screen.getName());
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The destination comes back from the position picker; the rail check lets the ride on to the order sheet. */
    private static RequestCreateOrderBean pickDestination(FragmentActivity activity, FeedBaseFragment feed) throws Exception {
        // Delivers the position picker's answer straight to the fragment, with request code 1235
        // and RESULT_OK as the fragment expects it.
        feed.onActivityResult(1235, Activity.RESULT_OK, new Intent()
                .putExtra("latitude", 39.91).putExtra("longitude", 116.46).putExtra("position", "国贸").putExtra("poiId", "B01"));
        Intent[] next = new Intent[1];
        // Polls up to 40 times with 50 ms of looper time each, 2 s in all, for the fragment to
        // start the next screen.
        for (int i = 0; i < 40 && next[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next[0] = shadowOf(activity).getNextStartedActivity();
        }
        if (next[0] == null) {
            ((AboutCarPresenter.RailCallback) feed).isOk(true);
            next[0] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ConfirmOrderActivity.class.getName(), next[0].getComponent().getClassName());
        // The pick-up flag and the order bean travel as Intent extras to the order sheet.
        assertTrue(next[0].getBooleanExtra("pick-up", false));
        return (RequestCreateOrderBean) next[0].getSerializableExtra("pick-up-params");
    }

    @Test
    public void airportPickUpGoesToTheOrderSheetWithTheChosenAirportAndDestination() throws Exception {
        FragmentActivity activity = open(FeedAirActivity.class);
        FeedAirFragment2_1 air = (FeedAirFragment2_1) activity.getSupportFragmentManager().findFragmentById(R.id.module_content);
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.tv_city_pick_up)).getText().toString());

        // Reporting no unfinished order lets the fragment go on to choose a pick-up, which asks
        // for the city's airports.
        air.isHavUnFinishOrder(OrderPresenter.Order.finish, "UN_FINISH_TAG_PICK_UP_CHOICE_PLAN");
        // A visibility of 0 is View.VISIBLE: the request has been sent and the picker is on
        // screen.
        await(() -> Backend.last("/rest/api/travel/mobile/findAirByCity") != null && air.choiceAirPortView.getVisibility() == 0);
        assertEquals("北京市", Backend.last("/rest/api/travel/mobile/findAirByCity").str("city"));
        // Index 1 is T3 in the seeded buildingList, so the field then reads "首都机场 T3".
        air.choiceAirPortView.onItemSelected(1);
        air.choiceAirPortView.findViewById(R.id.bottom_sure).performClick();
        assertEquals("首都机场 T3", ((TextView) activity.findViewById(R.id.et_feed_air_pick_number)).getText().toString());

        RequestCreateOrderBean order = pickDestination(activity, air);
        assertEquals("1", order.getOrder_type2());
        assertEquals("首都机场 T3", order.getStart_poinit());
        // The start coordinates come from the airport's location array, 40.08 as latitude and
        // 116.6 as longitude.
        assertEquals("40.08", order.getStart_poinit_location_lat());
        assertEquals("116.6", order.getStart_poinit_location_lon());
        assertEquals("国贸", order.getEnd_point());
        assertEquals("010", order.getGaodeCity());
        assertEquals("北京市", order.getNationName());
    }

    @Test
    public void stationPickUpGoesToTheOrderSheetWithTheChosenStation() throws Exception {
        FragmentActivity activity = open(FeedStationActivity.class);
        FeedStationFragment2_1 station = (FeedStationFragment2_1) activity.getSupportFragmentManager().findFragmentById(R.id.module_content);
        station.isHavUnFinishOrder(OrderPresenter.Order.finish, "UN_FINISH_TAG_PICK_UP_CHOICE_PLAN");
        // Choosing a station shows a dialog; its OK button confirms the one seeded station.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("北京南站", ((TextView) activity.findViewById(R.id.tv_choice_station)).getText().toString());

        RequestCreateOrderBean order = pickDestination(activity, station);
        assertEquals("3", order.getOrder_type2());
        assertEquals("北京南站", order.getStart_poinit());
        assertEquals("国贸", order.getEnd_point());
        assertEquals("010", order.getGaodeCity());
        // The bean's station field holds the city name 北京市, not the station's name.
        assertEquals("北京市", order.getStation());
    }
}
