/*
 * Tests the order confirmation screen opened with a fixed start and end in one city. confirm
 * builds the screen from a bundle and waits until its car-type list holds three rows. order waits
 * past the tap guard, taps confirm, follows the trip screen that starts and reads the stored order
 * through that intent's orderId. The tests cover an instant order over the selected types and a
 * time booked on the wheel picker, which also shows on the car-hailing page's bar. They also cover
 * an order for another person taken from the call-another screen's result, and a car type's
 * billing rule page.
 */
package com.soldebex.app.user.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.appointment.CallAnotherActivity;
import com.soldebex.app.user.activity.appointment.CostRulesActivity;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.core.thread.ScheduledExecutorManager;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.main.AboutCarActivity;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() {
        signIn();
    }

    /** A fresh backend and a signed-in passenger who gave consent, so the SDKs are set up as at the app's start. */
    public static void signIn() {
        // a new start of the app polls nothing yet: an earlier test's order poll, answered as signed out, would sign this one out
        ScheduledExecutorManager.getInstance().shutDownNowScheduledExecutor();
        // The token below is issued by the backend just reset, so a token from an earlier test's
        // store is replaced.
        SignedInUser.newAppStart();
        Backend.reset();
        // Consent and the SDK set-up run only while AppInit does not report consent; once setAgree
        // has run, later calls skip both.
        if (!AppInit.getInstance().isAgree()) {
            AppInit.getInstance().setAgree();
            AppInit.getInstance().appInit("test");
        }
        // A new user in the fresh store; the first of the tokens issued for its uid becomes the
        // app's token.
        JsonObject user = Backend.store().newUser("13800000001");
        UserInfoUtil.getInstance().setToken(Backend.store().issueTokens(user.get("uid").getAsString())[0]);
    }

    /**
     * Polls done until it holds or 20000 ms of wall-clock time pass, then asserts the last answer.
     * Each failed pass moves the main looper's clock 50 ms but sleeps only 10 ms, so the looper
     * runs ahead of real time: ten failed passes advance it 500 ms while sleeping 100 ms. The
     * check comes before the deadline test, so a condition that already holds returns at once,
     * without idling.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (long end = System.currentTimeMillis() + 20000; !(ok = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    private static ConfirmOrderActivity confirm() throws InterruptedException {
        // The order tag, start city, both addresses and both coordinates travel in one bundle
        // under CONFIRM_BUNDLE_TAG.
        Bundle b = new Bundle();
        b.putString("CONFIRM_BUNDLE_ORDER_TAG", "TAG_NORMAL");
        b.putString("CONFIRM_BUNDLE_START_CITY", "保定市");
        b.putString("CONFIRM_BUNDLE_START_ADDRESS", "保定站");
        b.putString("CONFIRM_BUNDLE_END_ADDRESS", "保定东站");
        b.putDouble("CONFIRM_BUNDLE_START_LAT", 38.8637);
        b.putDouble("CONFIRM_BUNDLE_START_LON", 115.4710);
        b.putDouble("CONFIRM_BUNDLE_END_LAT", 38.8685);
        b.putDouble("CONFIRM_BUNDLE_END_LON", 115.5541);
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("CONFIRM_BUNDLE_TAG", b)).setup().get();
        // The screen counts as loaded once the car-type list exists and holds three rows; the
        // tests index rows 0 to 2 after this.
        await(() -> screen.findViewById(R.id.list_type) != null
                && ((RecyclerView) screen.findViewById(R.id.list_type)).getChildCount() == 3);
        return screen;
    }

    /** Confirms and returns the order the backend stored, after the screen moved on to the trip. */
    private static JsonObject order(ConfirmOrderActivity screen) throws InterruptedException {
        // The confirm button ignores a tap within 500 ms of the last one (Utils.isFastDoubleClick): its clock is
        // Robolectric's, which only idling moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.findViewById(R.id.btn_select_carType_ok).performClick();
        // A one-slot array lets the lambda keep the intent it found for use after the wait.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the queue, so the intent kept is the first
        // one started after the tap.
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(TravelActivity2_3.class.getName(), next[0].getComponent().getClassName());
        // The orders table is keyed by the orderId the trip screen receives, which ties the stored
        // order to that screen's intent.
        JsonObject order = Backend.store().table("orders").get(next[0].getStringExtra("orderId"));
        // The stored start matches the bundle's start address in every test that uses this helper.
        assertEquals("保定站", order.get("start_poinit").getAsString());
        return order;
    }

    @Test
    public void showsTheCarTypesAndEstimatesAndCreatesAnInstantOrder() throws Exception {
        ConfirmOrderActivity screen = confirm();
        RecyclerView list = screen.findViewById(R.id.list_type);
        // 7.2 km at 30 km/h: 8 + 1.8 * 7.2 + 0.3 * 14.4 min
        assertEquals("经济型", ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_type_name)).getText().toString());
        assertEquals("25.30", ((TextView) list.getChildAt(0).findViewById(R.id.car_type_estimate)).getText().toString());
        // Before any tap the call line already names the first two types, so two are selected on
        // entry.
        assertEquals("经济型+舒适型", ((TextView) screen.findViewById(R.id.tv_select_car_call_type)).getText().toString());
        // Tapping the third row adds it to the two already selected, as the order's list 1,2,3
        // shows.
        list.getChildAt(2).performClick();
        JsonObject order = order(screen);
        assertEquals("1,2,3", order.get("carGroupIdList").getAsString());
        // The flag is 0 here and 1 when the order is placed for another person, as in the test
        // below.
        assertEquals("0", order.get("substitutionFlag").getAsString());
        // An instant order goes to createDispatchOrder; the booked order in the next test goes to
        // createOrder instead.
        assertEquals("/rest/api/travel/mobile/createDispatchOrder", Backend.last("/rest/api/travel/mobile/createDispatchOrder").path);
    }

    @Test
    public void aBookedTimeFromThePickerGoesIntoTheOrder() throws Exception {
        ConfirmOrderActivity screen = confirm();
        screen.findViewById(R.id.tv_select_time).performClick();
        // The picker opens as a dialog once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView date = dialog.findViewById(R.id.date);
        WheelView hour = dialog.findViewById(R.id.hour);
        // the user drags the day wheel up by two rows: the day after tomorrow, whose hours and
        // minutes start at 00 (tomorrow's first hour starts later in the last minutes before midnight)
        long t = SystemClock.uptimeMillis();
        // One row is a fifth of the wheel's height. The drag from three rows down to one row down
        // therefore moves the day wheel up by two rows over one second of event time.
        float row = date.getHeight() / 5f;
        date.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        date.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, row, 0));
        date.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, row, 0));
        // Calling computeScroll on every poll moves the wheel's scroll forward while the looper
        // idles between polls.
        await(() -> {
            date.computeScroll();
            return "00点".equals(hour.getAdapter().getItem(0));
        });
        // With the hours starting at 00, item 8 is hour 08, which the time text below ends with.
        hour.setCurrentItem(8);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(((TextView) screen.findViewById(R.id.tv_select_time)).getText().toString().endsWith(" 08:00"));
        // The expected booking is two calendar days from now at 08:00:00.000 local time, taken as
        // epoch milliseconds.
        Calendar booked = Calendar.getInstance();
        booked.add(Calendar.DAY_OF_MONTH, 2);
        booked.set(Calendar.HOUR_OF_DAY, 8);
        booked.set(Calendar.MINUTE, 0);
        booked.set(Calendar.SECOND, 0);
        booked.set(Calendar.MILLISECOND, 0);
        // The car-type list is waited for again after the time is set, so order taps confirm on a
        // loaded screen.
        await(() -> ((RecyclerView) screen.findViewById(R.id.list_type)).getChildCount() == 3);
        JsonObject order = order(screen);
        // The order stores the booking as epoch milliseconds in text form.
        assertEquals(String.valueOf(booked.getTimeInMillis()), order.get("appointment_time").getAsString());
        assertEquals("/rest/api/travel/mobile/createOrder", Backend.last("/rest/api/travel/mobile/createOrder").path);
        // the car-hailing page's bar of booked orders shows it
        ActivityController<AboutCarActivity> page = Robolectric.buildActivity(AboutCarActivity.class, new Intent()
                .putExtra("lat", 38.8637).putExtra("lon", 115.4710).putExtra("address", "保定站").putExtra("city", "保定市")
                .putExtra("citycode", "0312").putExtra("poiId", "")).setup();
        View bar = page.get().findViewById(R.id.orderUnfinishTopView);
        await(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals("98", Backend.last("/rest/api/user/getUnfinishedOrderList").str("orderType"));
        // the user leaves the page: it stops its timers and polls
        page.get().finish();
        page.pause().stop().destroy();
    }

    @Test
    public void callingForAnotherPersonCarriesTheNameAndNumberIntoTheOrder() throws Exception {
        ConfirmOrderActivity screen = confirm();
        screen.findViewById(R.id.text_call_another).performClick();
        // Tapping the name line starts the call-another screen, which is then built from that same
        // intent.
        Intent call = shadowOf(screen).getNextStartedActivity();
        CallAnotherActivity another = Robolectric.buildActivity(CallAnotherActivity.class, call).setup().get();
        ((EditText) another.findViewById(R.id.text_name)).setText("李四");
        ((EditText) another.findViewById(R.id.text_number)).setText("13900000002");
        another.layout.rightBtn.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(another).getResultCode());
        // Robolectric does not route results between activities built separately. The result the
        // other screen set is therefore handed back with the original request intent.
        shadowOf(screen).receiveResult(call, Activity.RESULT_OK, shadowOf(another).getResultIntent());
        // The name line takes the person's name from that result.
        assertEquals("李四", ((TextView) screen.findViewById(R.id.text_call_another)).getText().toString());
        JsonObject order = order(screen);
        // The order marks the substitution with 1 and carries the name and number as they were
        // entered.
        assertEquals("1", order.get("substitutionFlag").getAsString());
        assertEquals("李四", order.get("substitutionRealname").getAsString());
        assertEquals("13900000002", order.get("substitutionUsername").getAsString());
    }

    @Test
    public void theBillingRuleOfACarTypeOpensItsPage() throws Exception {
        ConfirmOrderActivity screen = confirm();
        ((RecyclerView) screen.findViewById(R.id.list_type)).getChildAt(1).findViewById(R.id.tv_car_type_name).performClick();
        Intent rule = shadowOf(screen).getNextStartedActivity();
        CostRulesActivity page = Robolectric.buildActivity(CostRulesActivity.class, rule).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The web view loads its page after setup, so the test waits until a URL is recorded.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://adminapi.example/rest/manager/share/chargingRule?valuationId=2&orderType=1", shadowOf(web).getLastLoadedUrl());
    }
}
