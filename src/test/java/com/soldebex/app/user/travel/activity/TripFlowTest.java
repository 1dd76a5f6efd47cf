/*
 * Runs passenger trip flows end to end against Backend's store and TcpServer's long connection:
 * the trip screen, pushed order states, cancellation, the bill, the hand-off to payment, and
 * rating. Each test stores an order with order(), opens screens through open() so that settle()
 * can pause them afterwards, and drives them with clicks, TCP pushes and changes to the stored
 * order's status. Waits go through await(), which both advances the main looper and sleeps,
 * because answers arrive on other threads. Robolectric only records started screens, so the next
 * screen in a flow is built by hand from its recorded intent.
 */
package com.soldebex.app.user.travel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brisalor.user.service.InfoService;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.OrderFinishActivity;
import com.soldebex.app.user.activity.appointment.TripBalanceActivity;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.bean.CancelTag;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.travel.view.MyStarBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.tcp.TcpServer;

@RunWith(RobolectricTestRunner.class)
public class TripFlowTest {
    /**
     * Holds the uid and token of the user created in signIn; order() writes uid as passenger_id,
     * and the connection test expects both values in REGISTER.
     */
    private String uid;
    private String token;

    /** A signed-in passenger whose app was started with consent (AppInit ran: TCP client, Volley queue). */
    @Before
    public void signIn() throws InterruptedException {
        // the app sends its Volley requests one at a time: one of an earlier test still pending would hold back this test's
        await(() -> LocationApplication.gainOneRequest() == null);
        // The reset comes before TcpServer.start and user creation so that each test starts from
        // an empty store.
        Backend.reset();
        TcpServer.start();
        uid = Backend.store().newUser("13900139000").get("uid").getAsString();
        // Keeps only the first issued token, the one the REGISTER assertion expects as
        // accessToken.
        token = Backend.store().issueTokens(uid)[0];
        UserInfoUtil.getInstance().setToken(token);
        UserInfoUtil.getInstance().setUserId(uid);
        StoreHelper.getInstance().put("PRIVACY_AGREED", true);
        LocationApplication.getInstance().stopTimer();
        AppInit.getInstance().appInit("test");
    }

    /**
     * Holds the controllers of every screen open() built during the current test; settle() pauses
     * each of them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** A screen as the app starts it; the test leaves it at its end, so that its polls stop with it. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Leaves the test's screens, and lets ButterKnife's click debouncing re-arm before the next test. */
    @After
    public void settle() {
        for (ActivityController<?> screen : screens) {
            screen.pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries up to 1000 rounds, each advancing the main looper clock by 50 ms and sleeping 20 ms.
     * That covers up to 50 s of looper time, about 16 rounds of a 3-second poll, and at least 20 s
     * of real time, after which assertTrue fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // The assignment inside the condition keeps the latest result, so a condition that first
        // holds on the last check still passes.
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /** The next screen the activity started (permission requests skipped), waiting for it. */
    private static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent intent;
            // Drains the recorded intents in order and skips those with no component, such as
            // permission requests; a skipped intent is used up and is not seen again.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Only set when the lambda returns true, so it is non-null once await has passed.
        return next[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(RecyclerView list, String text) {
        // Runs pending layout first so that the adapter's rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows that are currently laid out are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            // Matches the whole text only: a view that reads "25.50元" matches "25.50元" but not
            // "25.5".
            return text.contentEquals(((TextView) view).getText());
        }
        // Searches depth-first through nested groups and stops at the first matching descendant.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An order the dispatcher holds for the passenger, in the given state, with its driver, car and bill. */
    private JsonObject order(String id, int status) {
        // The bill items add up to the order amount (25.5 + 5 = 30.5); the driver, car and bill
        // are the same for every order, and only the id and status vary.
        JsonObject order = JsonParser.parseString("{tabOrder:{id:'" + id + "',passenger_id:'" + uid + "',order_status:" + status
                + ",order_type:1,order_type2:0,driver_id:'d1',start_poinit:'A',start_poinit_location:[116.30,39.90],"
                + "end_point:'B',end_point_location:[116.40,39.95],carGroupNameList:['快车'],order_status_text:'行程'},"
                + "tabPay:{order_amount:30.5,pay_amount:30.5},orderPayItemList:[{name:'里程费',type:'1',value:'25.5'},"
                + "{name:'附加费',type:'2',value:'5'}],tabCouponList:[],tabCarGroup:{id:'g1',name:'快车'},"
                + "driverTabUser:{nikename:'王师傅',level:4.9},"
                + "tabcar:{car_plate_number:'京A12345',carBrand:'大众',car_model:'朗逸',car_color:'白色'}}").getAsJsonObject();
        // Tests read status changes made through the backend from the object returned here.
        Backend.store().table("orders").put(id, order);
        return order;
    }

    private static void setStatus(JsonObject order, int status) {
        // Overwrites order_status in place and sends no push.
        order.getAsJsonObject("tabOrder").addProperty("order_status", status);
    }

    private TravelActivity2_3 tripScreen(String orderId) {
        return open(TravelActivity2_3.class, new Intent().putExtra("orderId", orderId));
    }

    @Test
    public void tripScreenShowsTheDriverAndStateOfTheOrder() throws Exception {
        order("7001", 5);
        TravelActivity2_3 screen = tripScreen("7001");
        // Waits for the driver name because the order details arrive asynchronously after the
        // screen opens.
        await(() -> text(screen, R.id.tv_driver_name).equals("王师傅"));
        assertEquals("司机正努力前往出发地", text(screen, R.id.text_status));
        assertEquals("京A12345", text(screen, R.id.tv_brand));
        // The car's brand, model and colour are joined by single spaces.
        assertEquals("大众 朗逸 白色", text(screen, R.id.tv_car_property));
    }

    /**
     * The dispatcher moves the order on and pushes each state over the long connection. NettyUtil only logs
     * ride-order states; the screen follows the order through its 3-second state poll.
     */
    @Test
    public void dispatchedStatesPushedOverTcpMoveTheTripScreenOnToTheBill() throws Exception {
        JsonObject order = order("7002", 1);
        TravelActivity2_3 screen = tripScreen("7002");
        await(() -> text(screen, R.id.text_status).equals("正在等待司机接单..."));
        // Each step holds the status to store, the push type, and the status text expected
        // afterwards.
        String[][] steps = {{"5", "ORDER_RECIVE", "司机正努力前往出发地"}, {"10", "ORDER_DRIVER_ARRIVE", "上车后请告知司机，手机尾号后四位"},
                {"15", "ORDER_START", "行程中，请系好安全带"}};
        for (String[] step : steps) {
            // The status is stored before the push, so the screen's next fetch after the push sees
            // the new state.
            setStatus(order, Integer.parseInt(step[0]));
            // push returns how many connected clients received the message, and at least one is
            // needed.
            assertTrue(TcpServer.push("{type:'" + step[1] + "',orderId:'7002'}") >= 1);
            await(() -> text(screen, R.id.text_status).equals(step[2]));
        }
        assertEquals("王师傅", text(screen, R.id.tv_driver_name));
        setStatus(order, 20);
        TcpServer.push("{type:'ORDER_END',orderId:'7002'}");
        // Status 20 with ORDER_END must lead to TripBalanceActivity, with the status passed as an
        // extra.
        Intent bill = started(screen);
        assertEquals(TripBalanceActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(20, bill.getIntExtra("status", 0));
    }

    @Test
    public void cancelPushedWhileAwayFromTheTripScreenPopsUpAndLeadsBackToIt() throws Exception {
        Intent service;
        do {
            // Drains started services until InfoService's start intent is found, discarding any
            // started before it.
            service = shadowOf(LocationApplication.getInstance()).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(InfoService.class.getName()));
        assertNotNull(service);
        // Robolectric only records started services, so InfoService is created here by hand for it
        // to take part in the test.
        Robolectric.buildService(InfoService.class).create();
        order("7003", 30);
        // A screen other than the trip screen is in front when the push arrives.
        open(CancelOrderActivity2_3.class, new Intent());
        // AppInit runs once a test here, so an earlier test's connection may still be open beside this one's
        await(() -> TcpServer.push("{type:'ORDER_CANCEL',orderId:'7003'}") >= 1);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_bottom_tv) != null);
        View details = ShadowDialog.getLatestDialog().findViewById(R.id.custom_bottom_tv);
        details.setPressed(true);
        details.performClick();
        Intent back = shadowOf(LocationApplication.getInstance()).getNextStartedActivity();
        assertEquals(TravelActivity2_3.class.getName(), back.getComponent().getClassName());
        assertEquals("7003", back.getStringExtra("orderId"));
    }

    @Test
    public void connectionRegistersTheSignedInUserLogsInAndAnswersTheServer() throws Exception {
        // Dropping the clients makes the app reconnect, and clearing received messages means the
        // awaits below see only the new connection's messages.
        TcpServer.dropClients();
        TcpServer.clearReceived();
        // Allows up to 20 s for the reconnect and REGISTER.
        JsonObject register = TcpServer.await("REGISTER", 20000);
        assertNotNull(register);
        assertEquals(uid, register.get("clientId").getAsString());
        assertEquals(token, register.get("accessToken").getAsString());
        JsonObject login = TcpServer.await("LOGIN", 5000);
        assertEquals("demo_user", login.get("userName").getAsString());
        // The server's ASK must be answered by a REPLY whose body carries clientInfo, and a PING
        // must follow within 12 s.
        TcpServer.push("{type:'ASK'}");
        assertEquals("client info **** !!!", TcpServer.await("REPLY", 5000).getAsJsonObject("body").get("clientInfo").getAsString());
        assertNotNull(TcpServer.await("PING", 12000));
    }

    @Test
    public void cancelWithAChosenReasonReachesTheBackendAndClosesTheTrip() throws Exception {
        JsonObject order = order("7004", 5);
        TravelActivity2_3 screen = tripScreen("7004");
        await(() -> text(screen, R.id.tv_driver_name).equals("王师傅"));
        screen.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.findViewById(R.id.more_service), "取消订单");
        // The cancel tip must be shown before its cancel button is pressed.
        await(() -> screen.findViewById(R.id.travel_cancel_tip).isShown());
        screen.findViewById(R.id.cancel_btn).performClick();
        Intent toReasons = started(screen);
        assertEquals(CancelOrderActivity2_3.class.getName(), toReasons.getComponent().getClassName());

        // Built from the recorded intent, so it carries whatever the trip screen passed to it.
        CancelOrderActivity2_3 reasons = open(CancelOrderActivity2_3.class, toReasons);
        click(reasons.findViewById(R.id.recycler_reason_list), "司机迟迟不来");
        reasons.findViewById(R.id.cancle_submit).performClick();
        await(reasons::isFinishing);
        // The backend sets status 30 and stores the chosen reason as cal_reason_note.
        assertEquals(30, order.getAsJsonObject("tabOrder").get("order_status").getAsInt());
        assertEquals("司机迟迟不来", order.getAsJsonObject("tabOrder").get("cal_reason_note").getAsString());

        // Hands the reason screen's result back to the trip screen as if that screen had returned,
        // then confirms the dialog that follows.
        shadowOf(screen).receiveResult(toReasons, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_bottom_tv).performClick();
        await(() -> text(screen, R.id.tv_taxi_cancel).equals("您的订单已取消..."));
        assertEquals("订单已取消", text(screen, R.id.text_status));
    }

    /**
     * Opens the reason screen directly with one CancelTag, wrapped in an ArrayList so it goes into
     * the intent as a Serializable extra.
     */
    private CancelOrderActivity2_3 reasonScreen(String orderId) {
        CancelTag tag = new CancelTag();
        tag.setName("行程有变");
        Intent intent = new Intent().putExtra("orderId", orderId).putExtra("cancelTags", new ArrayList<>(Collections.singletonList(tag)));
        return open(CancelOrderActivity2_3.class, intent);
    }

    @Test
    public void cancelWithoutAReasonIsRefused() throws Exception {
        order("7005", 5);
        CancelOrderActivity2_3 reasons = reasonScreen("7005");
        reasons.findViewById(R.id.cancle_submit).performClick();
        // Runs the posted toast before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请选择取消原因"));
        assertFalse(reasons.isFinishing());
        // No setCancle request was recorded, so the refusal happens before any request is sent.
        assertNull(Backend.last("/rest/api/travel/mobile/setCancle"));
    }

    @Test
    public void cancelRefusedOnceThePassengerIsOnBoardKeepsTheReasonScreen() throws Exception {
        // With status 15 the trip has started and the backend refuses the cancel.
        JsonObject order = order("7008", 15);
        CancelOrderActivity2_3 reasons = reasonScreen("7008");
        click(reasons.findViewById(R.id.recycler_reason_list), "行程有变");
        reasons.findViewById(R.id.cancle_submit).performClick();
        await(() -> ShadowToast.showedToast("行程已开始，无法取消订单"));
        assertFalse(reasons.isFinishing());
        assertEquals(15, order.getAsJsonObject("tabOrder").get("order_status").getAsInt());
    }

    @Test
    public void endedTripShowsItsBillAndGoesOnToPay() throws Exception {
        order("7006", 20);
        TripBalanceActivity bill = open(TripBalanceActivity.class,
                new Intent().putExtra("orderId", "7006").putExtra("status", 20));
        RecyclerView items = bill.findViewById(R.id.recycle_trip_blance);
        await(() -> items.getChildCount() == 2);
        // The item value 25.5 is shown with two decimals and 元, and the total of 30.5 likewise as
        // "30.50元".
        assertTrue(contains(items.getChildAt(0), "里程费") && contains(items.getChildAt(0), "25.50元"));
        assertTrue(contains(items.getChildAt(1), "附加费"));
        assertEquals("30.50元", text(bill, R.id.text_cost));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-arms its click debounce on the main looper
        bill.findViewById(R.id.text_button).performClick();
        // The pay screen must get the order id and the 30.5 amount.
        Intent pay = started(bill);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("7006", pay.getStringExtra("orderId"));
        assertEquals(30.5, pay.getDoubleExtra("amount", 0), 0.001);
    }

    @Test
    public void ratingWithTagsIsSent() throws Exception {
        JsonObject order = order("7007", 25);
        // A status-25 order opens the finish screen, whose rating dialog the test waits for.
        open(OrderFinishActivity.class, new Intent().putExtra("order_id", "7007"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rating) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MyStarBar) dialog.findViewById(R.id.rating)).setStarMark(4);
        shadowOf(Looper.getMainLooper()).idle();
        click(dialog.findViewById(R.id.evaluate_recycle), "准时到达");
        dialog.findViewById(R.id.text_button).performClick();
        // The backend moves the order to 35 once the rating is received.
        await(() -> order.getAsJsonObject("tabOrder").get("order_status").getAsInt() == 35);
        assertEquals(4, order.getAsJsonObject("tabOrder").get("evaluation").getAsInt());
        assertEquals("准时到达", order.getAsJsonObject("tabOrder").getAsJsonArray("evaluationTagList").get(0).getAsString());
    }
}
