/*
 * Drives the passenger's home screen from the program's start against a freshly reset backend
 * store. signIn seeds a user, a token and stored consent and runs the SDK set-up. startHome
 * launches the start activity and builds the home screen from the intent it starts, keeping the
 * controller in home so tearDown can pause, stop and destroy it. place, locate and newVersion seed
 * places, a position fix and an update, while await and settle move the main looper on as
 * background requests finish. The tests cover the start address from a fix, searched starts, the
 * one-key call, modes and promotions, and updates. They also cover a scanned driver code, the
 * unfinished-order bar and TCP pushes of a cancel and a coupon.
 */
package com.soldebex.app.user.activity.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.amap.api.location.AMapLocation;
import com.brisalor.user.service.InfoService;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.appointment.OrderFinishActivity;
import com.soldebex.app.user.activity.base.BaseScanQrCodeActivity;
import com.soldebex.app.user.activity.home.adapter.HomeServiceTypeAdapter;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.activity.login.AppStartActivity;
import com.soldebex.app.user.activity.person.feedback.FeedBackActivity;
import com.soldebex.app.user.activity.person.feedback.FeedBackOrderActivity;
import com.soldebex.app.user.bean.ModeBean;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.main.AboutCarActivity;
import com.soldebex.app.user.service.AmapLocationService;
import com.soldebex.app.user.travel.activity.SelectPositionActivity;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;
import com.soldebex.app.user.update.UpdateUtil;
import com.soldebex.app.user.view.OrderUnfinishTopView;
import com.soldebex.app.user.view.ScanOrderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.backend.Store;
import stubs.tcp.TcpServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** A signed-in passenger who gave consent on an earlier run, with a fresh backend. */
    @Before
    public void setUp() {
        signIn();
    }

    public static void signIn() {
        // This runs before Backend.reset, and the uid and token below come from the reset store.
        SignedInUser.newAppStart();
        Backend.reset();
        Store store = Backend.store();
        // The new user's uid keys its tokens and is also stored as the app's user id; only the
        // first token issued is used.
        String uid = store.newUser("13800138000").get("uid").getAsString();
        UserInfoUtil.getInstance().setToken(store.issueTokens(uid)[0]);
        UserInfoUtil.getInstance().setUserId(uid);
        // Consent was given on an earlier run: the process start initialises the SDKs (AppInit) as
        // LocationApplication does when it finds the stored consent (its refresh timer runs once).
        StoreHelper.getInstance().put("PRIVACY_AGREED", true);
        // The timer is stopped here before the set-up, and tearDown stops it again after each
        // test.
        LocationApplication.getInstance().stopTimer();
        AppInit.getInstance().appInit("test");
    }

    /**
     * The current test's home screen, set by startHome. tearDown destroys it and clears the field,
     * so a test that never starts home leaves it null.
     */
    private static ActivityController<MainActivity> home;

    /** The home screen goes as a user leaving it takes it: its order polling stops with it. */
    @After
    public void tearDown() {
        // Pause, stop and destroy follow the lifecycle order that a user leaving the screen would
        // cause.
        if (home != null) {
            home.pause().stop().destroy();
            home = null;
        }
        LocationApplication.getInstance().stopTimer();
        // a new start of the app has no update prompt up
        UpdateUtil.isShowingDialog = false;
    }

    /**
     * Checks done up to 400 times. After each failed check the main looper moves 50 ms and the
     * thread sleeps 10 ms, so a condition that never holds fails after 20 s of looper time and
     * about 4 s of sleep. The counter is tested before the check, so after the 400th failed check
     * the loop idles once more and ends without checking again; ok then holds that last answer.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 400 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    /** The program's start with a stored token: the launcher starts the home screen. */
    static MainActivity startHome() throws InterruptedException {
        Activity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The start screen may start its next screen only later, so the wait polls its started
        // intents; the first one taken must name MainActivity.
        await(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The home screen is built with the very intent the start screen sent, so any extras on it
        // arrive.
        home = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        return home.get();
    }

    /**
     * Collects the text of every TextView under view in pre-order, empty and hidden ones included,
     * so a string can be looked for anywhere in a subtree. For example, a row with a title and a
     * subtitle yields both strings in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A place in the operator's table of AMap places (what AMap's search knows of). */
    public static void place(String id, String name, double lat, double lng) {
        // The location field is longitude first, then latitude, in Double's string form: P2 at lat
        // 23.1380, lng 113.2660 is stored as 113.266,23.138. Address, province, city, city code,
        // adcode and district are the same for every place.
        Backend.store().table("places").put(id, JsonParser.parseString("{name:'" + name + "',address:'解放北路',location:'"
                + lng + "," + lat + "',province:'广东省',city:'广州市',citycode:'020',adcode:'440104',district:'越秀区'}").getAsJsonObject());
    }

    /**
     * The device's position fix as the AMap location client reports it: no address, so the app asks AMap's reverse geocode.
     * AMap's search package keeps its answer for a point a day (in this JVM too): a test whose places differ locates elsewhere.
     */
    public static void locate(double lat, double lng) {
        // Starts the service's location first, then hands it the fix directly, as the client's
        // callback would.
        AmapLocationService.getInstance().startLocation();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        AmapLocationService.getInstance().onLocationChanged(fix);
    }

    /** The home screen at a position fix beside the park's south gate, where it shows the gate as the start. */
    private static MainActivity startHomeAtTheGate() throws InterruptedException {
        place("P2", "越秀公园南门", 23.1380, 113.2660);
        // Permission is granted before the home screen starts, so the screen can use the fix that
        // follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startHome();
        // The fix lies a little north-east of the gate's point; the label is awaited until the
        // reverse geocode names the gate.
        locate(23.1382, 113.2661);
        TextView start = main.findViewById(R.id.tv_place_start);
        await(() -> start.getText().toString().equals("从越秀公园南门上车"));
        return main;
    }

    /** Lets the answers in flight arrive (and a screen's 500 ms double-tap guard pass). */
    private static void settle() throws InterruptedException {
        // Twelve passes of 50 ms looper time and 50 ms sleep give 600 ms on the looper's clock,
        // past the 500 ms guard, and 600 ms of real time for answers to arrive.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void aPositionFixBecomesTheStartAddressAtThePickUpSpotNearItAndBringsTheServiceNumber() throws Exception {
        place("P1", "越秀公园", 23.1382, 113.2662); // nearer than the gate, but no pick-up spot
        // The service number reaches the app some time after the start, so it is awaited below.
        Backend.store().settings.addProperty("serverPhone", "4008123456");
        startHomeAtTheGate();
        // The fix carried no city, so the city comes from the place fields in the reverse geocode
        // answer.
        assertEquals("广州市", AmapLocationService.getInstance().getLocation().getCity());
        await(() -> UserInfoUtil.getInstance().getServiceNumber().equals("4008123456"));
    }

    @Test
    public void aSearchedStartStaysTheStartAfterTheMapMovesToIt() throws Exception {
        place("P3", "广州塔", 23.1064, 113.3243);
        MainActivity main = startHomeAtTheGate();
        TextView start = main.findViewById(R.id.tv_place_start);
        start.performClick();
        // getNextStartedActivityForResult gives the intent the request was made with, which
        // receiveResult below needs.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectPositionActivity picker = Robolectric.buildActivity(SelectPositionActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.et_input_addr)).setText("广州");
        RecyclerView list = picker.findViewById(R.id.recyc_select_list);
        // the search's answer replaces the list of earlier picks
        await(() -> list.getChildCount() == 1 && "广州塔".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        // Tapping the row sets the picker's result intent.
        list.getChildAt(0).performClick();
        // The picker's result is handed to the home screen with the request intent it answers.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // the map moves there and asks the address of its centre
        await(() -> Backend.last("/v3/geocode/regeo") != null && Backend.last("/v3/geocode/regeo").str("location").equals("113.3243,23.1064"));
        // settle lets the answer to that request reach the start label before the label is read.
        settle();
        assertEquals("从广州塔上车", start.getText().toString());
    }

    @Test
    public void theOneKeyCallOrdersACarFromTheLocatedStart() throws Exception {
        MainActivity main = startHomeAtTheGate();
        RecyclerView modes = main.findViewById(R.id.rl_service_type);
        // findViewHolderForAdapterPosition returns null until that row is laid out.
        await(() -> modes.findViewHolderForAdapterPosition(4) != null);
        modes.findViewHolderForAdapterPosition(4).itemView.performClick();
        // The tap starts the car-hailing page, which is built here from the intent the home screen
        // sent.
        AboutCarActivity page = Robolectric.buildActivity(AboutCarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView pageStart = page.findViewById(R.id.tv_one_key_start_position);
        // The page shows the same gate name that the home screen found, without the prefix.
        await(() -> "越秀公园南门".equals(pageStart.getText().toString()));
        // settle lets the page's guard against fast taps pass before the call is tapped.
        settle();
        page.findViewById(R.id.ll_one_key_call).performClick();
        await(() -> Backend.store().table("orders").size() == 1);
        // The single order's start_poinit is the place the fix resolved to.
        assertEquals("越秀公园南门", Backend.store().table("orders").values().iterator().next().get("start_poinit").getAsString());
    }

    @Test
    public void homeShowsTheModesAndPromotionsTheBackendSent() throws Exception {
        // The setting lists two mode ids, yet three modes are expected on screen, in the order
        // asserted below.
        Backend.store().settings.add("serviceModes", JsonParser.parseString("[1,5]"));
        Backend.store().settings.add("promotions", JsonParser.parseString(
                "[{id:'7',title:'新人礼包',msg:'首单立减5元',pic:'promo.png',url:'https://html5.app.example/promo'}]"));
        // where the phone was located on the last run
        StoreHelper.getInstance().put("LOCATION_INFO", "{\"latitude\":23.13,\"longitude\":113.26,\"address\":\"越秀公园\"}");
        MainActivity main = startHome();
        RecyclerView modes = main.findViewById(R.id.rl_service_type);
        // The wait checks both that the adapter is set and that it holds three items.
        await(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (ModeBean mode : ((HomeServiceTypeAdapter) modes.getAdapter()).getData()) {
            names.add(mode.getName());
        }
        assertEquals(List.of("约车", "接送机", "扫码叫车"), names);
        RecyclerView promotions = main.findViewById(R.id.crv_recycle_ad);
        await(() -> texts(promotions).contains("新人礼包"));
        assertTrue(texts(promotions).contains("首单立减5元"));
        Backend.Request asked = Backend.last("/rest/api/user/getActivityMsgList");
        assertEquals("23.13", asked.str("lat"));
        assertEquals("113.26", asked.str("lon"));
        assertEquals(View.VISIBLE, promotions.getVisibility());
    }

    @Test
    public void theDefaultModesIncludeRideHailingSoTheComplaintPickerOffersRides() throws Exception {
        // With no serviceModes setting, six modes are expected.
        MainActivity main = startHome();
        RecyclerView modes = main.findViewById(R.id.rl_service_type);
        await(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 6);
        // The feedback screen is built on its own, and the two tabs of its order picker are
        // expected to follow from the modes loaded above.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.feedback_all).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        TabLayout tabs = Robolectric.buildActivity(FeedBackOrderActivity.class, pick).setup().get().findViewById(R.id.lay_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("打车", tabs.getTabAt(0).getText().toString());
        assertEquals("城际", tabs.getTabAt(1).getText().toString());
    }

    /** The operator's version 1.11.0 (the app is 1.10.0, code 92) and its file, 100 kB. */
    private static byte[] newVersion(int needPromotion) {
        // The fixed seed makes the 100,000 bytes the same on every run. They are stored
        // Base64-encoded under the file name the download URL asks for.
        byte[] apk = new byte[100_000];
        new Random(7).nextBytes(apk);
        Backend.store().table("appFiles").put("app-1.11.0.apk", JsonParser.parseString(
                "{content:'" + Base64.getEncoder().encodeToString(apk) + "'}").getAsJsonObject());
        // versionCode 93 is above the app's 92, so the start offers the update. needPromotion is 0
        // for the optional update and 1 for the forced one in the tests below.
        Backend.store().settings.add("version", JsonParser.parseString("{versionCode:93,versionName:'1.11.0',"
                + "note:'修复已知问题',url:'https://userapi.example/app/download?name=app-1.11.0.apk',needPromotion:"
                + needPromotion + "}"));
        return apk;
    }

    private static AlertDialog updatePrompt() throws InterruptedException {
        // The prompt comes up after the start's version check is answered; its title carries the
        // version name and its message the note.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.11.0版本？", shadowOf(prompt).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(prompt).getMessage().toString());
        return prompt;
    }

    @Test
    public void anOptionalUpdateIsOfferedAndCancelledAndTheHomeScreenGoesOn() throws Exception {
        newVersion(0);
        startHome();
        AlertDialog prompt = updatePrompt();
        // The optional prompt keeps its neutral button visible; the forced prompt below hides it.
        assertEquals(View.VISIBLE, prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        // While the prompt is up, the home screen has not yet asked for its ads.
        assertNull(Backend.last("/rest/api/user/getAdList"));
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        // Cancelling clears UpdateUtil's showing flag, which tearDown also resets.
        assertFalse(UpdateUtil.isShowingDialog);
        // the app's downloader hears the cancel and the home screen asks for its ads
        await(() -> Backend.last("/rest/api/user/getAdList") != null);
    }

    @Test
    public void aForcedUpdateCannotBeCancelledAndItsDownloadGoesToTheInstaller() throws Exception {
        byte[] apk = newVersion(1);
        MainActivity main = startHome();
        AlertDialog prompt = updatePrompt();
        // A forced prompt hides both the negative and neutral buttons and cannot be dismissed.
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertFalse(shadowOf(prompt).isCancelable());
        // The positive button starts the download of the file seeded in appFiles.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        await(() -> {
            // Every started intent is drained on each poll and the last ACTION_VIEW is kept; other
            // intents are passed over.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                install[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : install[0];
            }
            return install[0] != null;
        });
        // The install intent carries the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the file provider's "xupdate" names the cache folder's xupdate
        assertArrayEquals(apk, Files.readAllBytes(new File(main.getCacheDir(), install[0].getData().getPath()).toPath()));
        // The forced prompt stays up after the download has been handed to the installer.
        assertTrue(prompt.isShowing());
    }

    @Test
    public void aScannedDriverCodeReachesTheBackendAndOpensTheOrderSheet() throws Exception {
        // The code row is keyed by the scanned text QR-88, and its driverInfo fills the order
        // sheet.
        Backend.store().table("driverQrCodes").put("QR-88", JsonParser.parseString("{type:1,driverInfo:{driverId:'88',"
                + "nikename:'王师傅',car_plate_number:'粤A12345',carBrand:'比亚迪',car_color:'白色',carGroupId:'1',"
                + "carGroupName:'经济型',level:5}}").getAsJsonObject());
        // Both permissions are granted before the home screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        MainActivity main = startHome();
        RecyclerView modes = main.findViewById(R.id.rl_service_type);
        // Position 5 must be both in the adapter and laid out before its row can be tapped.
        await(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 6
                && modes.findViewHolderForAdapterPosition(5) != null);
        modes.findViewHolderForAdapterPosition(5).itemView.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BaseScanQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());

        BaseScanQrCodeActivity scanner = Robolectric.buildActivity(BaseScanQrCodeActivity.class, scan.intent).setup().get();
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onScanQRCodeSuccess("QR-88");
        assertTrue(scanner.isFinishing());
        // Robolectric does not deliver the scanner's result to home, so it is passed on with the
        // scanner's result code and intent.
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        ScanOrderView sheet = main.findViewById(R.id.scanOrderView);
        // The sheet becomes visible once the scan request is answered.
        await(() -> sheet.getVisibility() == View.VISIBLE);
        assertEquals("QR-88", Backend.last("/rest/api/user/scanQRCode").str("qrCode"));
        assertTrue(texts(sheet).containsAll(List.of("扫码下单", "王师傅", "粤A12345")));
        assertEquals("88", sheet.getDataBean().getDriverId());
    }

    @Test
    public void theUnfinishedOrderBarShowsTheBackendsOrderAndLeadsToIt() throws Exception {
        // The order belongs to the signed-in user through passenger_id and is stamped with the
        // current time. Its status text, start and end are what the bar is expected to show.
        Backend.store().table("orders").put("501", JsonParser.parseString("{orderId:'501',tabOrder:{id:'501',passenger_id:'"
                + UserInfoUtil.getInstance().getUserId() + "',order_status:5,order_status_text:'司机正在赶来',order_type:1,"
                + "order_type2:0,gotoPickUp:1,start_poinit:'越秀公园',end_point:'广州塔',timestamp:" + System.currentTimeMillis()
                + "}}").getAsJsonObject());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startHome();
        OrderUnfinishTopView bar = main.findViewById(R.id.view_unfinish_order);
        await(() -> bar.getVisibility() == View.VISIBLE);
        // The bar joins the start and the end with an arrow between them.
        assertTrue(texts(bar).containsAll(List.of("司机正在赶来", "越秀公园 ⇀ 广州塔")));
        bar.performClick();
        // A tap opens the trip screen for that order's id.
        Intent trip = shadowOf(main).getNextStartedActivity();
        assertEquals(TravelActivity2_3.class.getName(), trip.getComponent().getClassName());
        assertEquals("501", trip.getStringExtra("orderId"));
    }

    @Test
    public void anOrderCancelledAfterThePickerClosedPopsUpOnTheHomeScreen() throws Exception {
        // The TCP server starts and the info service is created, so pushes can reach the app; the
        // service is only created, not bound.
        TcpServer.start();
        Robolectric.buildService(InfoService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation fix = new AMapLocation("gps"); // the device's position, as the AMap location client reports it
        fix.setLatitude(23.1291);
        fix.setLongitude(113.2644);
        fix.setCity("广州市");
        fix.setCityCode("020");
        // The fix arrives before the home screen starts.
        AmapLocationService.getInstance().onLocationChanged(fix);
        MainActivity main = startHome();
        // The home screen opens the position picker, which is then cancelled and destroyed, so
        // home is on top again.
        main.findViewById(R.id.tv_place_start).performClick();
        ActivityController<SelectPositionActivity> picker = Robolectric.buildActivity(SelectPositionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        picker.get().findViewById(R.id.btn_cancel).performClick();
        picker.pause().stop().destroy();
        // push returns how many clients got the message, and it is repeated until at least one has
        // connected.
        await(() -> TcpServer.push("{type:'ORDER_CANCEL',orderId:'7003'}") >= 1);
        // The cancel pop-up is recognised as the dialog that holds custom_bottom_tv.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_bottom_tv) != null);
        // The dialog's context wraps the home screen, not the closed picker.
        assertSame(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    /** Back on the home screen from the finished trip's "回到首页", a coupon the server pushes pops up there. */
    @Test
    public void aCouponPushedAfterGoingHomeFromTheFinishedTripPopsUpOnTheHomeScreen() throws Exception {
        TcpServer.start();
        Robolectric.buildService(InfoService.class).create();
        MainActivity main = startHome();
        // The finished-trip screen is built for order 7007 with the home screen as the intent's
        // context.
        ActivityController<OrderFinishActivity> finish = Robolectric.buildActivity(OrderFinishActivity.class,
                new Intent(main, OrderFinishActivity.class).putExtra("order_id", "7007")).setup();
        // the rating sheet comes up; the passenger closes it and goes home
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.img_delete) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_delete).performClick();
        // The go-home button finishes this screen and leaves home running.
        finish.get().findViewById(R.id.text_home).performClick();
        assertTrue(finish.get().isFinishing());
        assertFalse(main.isFinishing());
        // The finished screen is torn down before the coupon is pushed.
        finish.pause().stop().destroy();
        // The push carries one coupon with num 1, and it is repeated until a client takes it.
        await(() -> TcpServer.push("{type:'GET_COUPON',num:1,list:[{couponUseOrderType:'1',type:1,data:5,rule1:20,"
                + "start:'2025-06-01',end:'2025-06-30',cityName:'广州市',max:0,couponName:'快车满减券'}]}") >= 1);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.coupon_size_tip) != null);
        // The tip states the count of one coupon.
        assertEquals("恭喜获得1张优惠券", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_size_tip)).getText().toString());
    }

    @Test
    public void anUpdateWithNoStoreChannelForThePhonesBrandLeavesTheHomeScreenAskingForItsAds() throws Exception {
        newVersion(0);
        // The version setting gains a channelMap entry, and the phone's brand is set on the next
        // line.
        Backend.store().settings.getAsJsonObject("version").add("channelMap", JsonParser.parseString("{'2':1}"));
        ShadowBuild.setBrand("huawei");
        // the phone has an app store that shows the app's page
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.huawei.appmarket";
        store.activityInfo.name = "com.huawei.appmarket.MainActivity";
        // The store page for this package resolves to the store's activity, so such an intent can
        // be started.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, store);
        startHome();
        // The home screen goes on to ask for its ads, and no alert dialog was ever created.
        await(() -> Backend.last("/rest/api/user/getAdList") != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
