/*
 * Exercises the passenger's start and login path against the stub HTTP backend and stub TCP
 * server. It covers how the start screen routes by consent, stored token and launch banner; SMS
 * login storing the session and registering on the long connection, again after a simulated
 * restart; refusal of an empty phone or unticked consent; and the return to login when the server
 * rejects an expired token. setUp resets the backend, the stored user and the privacy flag so each
 * test begins as a first launch.
 */
package com.soldebex.app.user.activity.login;

import static com.soldebex.app.user.activity.home.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.activity.login.bean.RequestClearAliasBean;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.view.MyBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import stubs.backend.Store;
import stubs.tcp.TcpServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * One fixed number ties together the backend user, the SMS code lookup and the stored
     * username.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        Backend.reset();
        UserInfoUtil.getInstance().clean();
        // Without this flag the start screen takes the no-consent path unless a test puts it back.
        StoreHelper.getInstance().remove("PRIVACY_AGREED");
    }

    /**
     * Polls until the activity has started another one and returns that target's class name;
     * getNextStartedActivity removes the intent it returns, so the lambda keeps it in the array
     * instead of asking twice.
     */
    private static String startedFrom(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    private static AppStartActivity start() {
        return Robolectric.buildActivity(AppStartActivity.class).setup().get();
    }

    @Test
    public void firstStartWithoutConsentOrTokenReachesLogin() throws Exception {
        AppStartActivity start = start();
        assertEquals(UserLoginActivity.class.getName(), startedFrom(start));
        // Routing without consent also finishes the start screen, so it is not left on the back
        // stack.
        assertTrue(start.isFinishing());
    }

    @Test
    public void withConsentOneClickLoginIsTriedAndFallsBackToSmsLogin() throws Exception {
        StoreHelper.getInstance().put("PRIVACY_AGREED", true);
        AppStartActivity start = start();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(UserLoginActivity.class.getName(), next[0].getComponent().getClassName());
        // With consent given, one-click login is attempted and fails here, so the login screen
        // opens with showUnableTip set.
        assertTrue(next[0].getBooleanExtra("showUnableTip", false));
    }

    @Test
    public void storedTokenSkipsLogin() throws Exception {
        UserInfoUtil.getInstance().setToken("stored");
        assertEquals(MainActivity.class.getName(), startedFrom(start()));
    }

    @Test
    public void launchBannerWithTwoPicturesShowsThenMovesOn() throws Exception {
        // Gson's parseString is lenient, accepting unquoted keys and single quotes; two entries
        // should give the banner a real count of two.
        Backend.store().settings.add("launchScreens", JsonParser.parseString(
                "[{bannerTitle:'1',pic:'a.png',url:''},{bannerTitle:'1',pic:'b.png',url:''}]"));
        AppStartActivity start = start();
        MyBanner banner = start.findViewById(R.id.bannerAppStart);
        await(() -> banner.getRealCount() == 2);
        assertEquals(View.VISIBLE, start.findViewById(R.id.rl_banner).getVisibility());
        assertEquals(UserLoginActivity.class.getName(), startedFrom(start));
        // The banner has moved on to the second picture, index 1, by the time the start screen
        // routes to login.
        assertEquals(1, banner.getCurrentItem());
    }

    /**
     * Optionally ticks the agreement box, types the phone and taps next, then runs pending
     * main-looper work so toasts and dialogs exist before the caller asserts.
     */
    private UserLoginActivity loginScreen(String phone, boolean tick) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        if (tick) {
            login.findViewById(R.id.cb_agreement).performClick();
        }
        ((EditText) login.findViewById(R.id.login_name)).setText(phone);
        login.findViewById(R.id.btn_login_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Waits (20 s at most) for a long-connection frame of the given type that carries the passenger's uid. */
    private static JsonObject fromPassenger(String type, String uid) throws InterruptedException {
        // Each of the 1000 rounds rescans every received frame of the type and idles the main
        // looper, so app work that sends frames can advance between sleeps.
        for (int i = 0; i < 1000; i++) {
            for (JsonObject frame : TcpServer.received(type)) {
                // Frames without a clientId are skipped rather than failing on a missing field.
                if (frame.has("clientId") && uid.equals(frame.get("clientId").getAsString())) {
                    return frame;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type + " from " + uid);
    }

    @Test
    public void smsLoginStoresTokenGoesToMainAndRegistersThePassengerOnTheLongConnection() throws Exception {
        TcpServer.start();
        // Frames left over from earlier tests are cleared so only this test's registration can
        // match.
        TcpServer.clearReceived();
        UserLoginActivity login = loginScreen(PHONE, true);
        // the first start's privacy terms: agreeing sets up the SDKs and the long connection
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> login.findViewById(R.id.lay_login_code).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.edit_underline)).setText(Backend.store().smsCodes.get(PHONE));
        assertEquals(MainActivity.class.getName(), startedFrom(login));
        String uid = Backend.store().userByPhone(PHONE).get("uid").getAsString();
        String token = UserInfoUtil.getInstance().getToken();
        // The new token must map to this user in the backend and be held in UserInfoUtil and
        // LocationApplication alike.
        assertEquals(uid, Backend.store().tokens.get(token));
        assertEquals(uid, UserInfoUtil.getInstance().getUserId());
        assertEquals(token, LocationApplication.userToken);

        // Opening the home screen is what sends the REGISTER frame carrying the token as
        // accessToken and the LOGIN frame.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(token, fromPassenger("REGISTER", uid).get("accessToken").getAsString());
        assertNotNull(fromPassenger("LOGIN", uid));
        home.pause().stop().destroy();

        // the program's next start finds the stored session
        LocationApplication.getInstance().stopTimer();
        // Application init is rerun with the session still stored; clearing the frames and
        // dropping clients forces the next REGISTER to come over a fresh connection.
        AppInit.getInstance().appInit("Location onCreate");
        TcpServer.clearReceived();
        TcpServer.dropClients();
        assertEquals(token, fromPassenger("REGISTER", uid).get("accessToken").getAsString());
        assertEquals(PHONE, LocationApplication.username);
        // The timer is stopped again so it keeps no work running into later tests.
        LocationApplication.getInstance().stopTimer();
    }

    @Test
    public void agreeingOnTheLoginScreenStartsTheConsentGatedSdks() {
        Robolectric.buildActivity(UserLoginActivity.class).setup();
        // citySetPreference stays null until the user accepts the privacy terms.
        assertNull(LocationApplication.getInstance().citySetPreference);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(LocationApplication.getInstance().citySetPreference);
    }

    @Test
    public void emptyPhoneAndUntickedConsentAreRefused() throws Exception {
        UserLoginActivity empty = loginScreen("", true);
        // With the box ticked, an empty phone is stopped by the input_phone toast.
        assertEquals(empty.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        loginScreen(PHONE, false);
        // With a phone but the box unticked, the agreement dialog appears instead of a request.
        assertEquals("阅读并同意以下协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The pause and idle give any stray request time to reach the backend before checking that
        // none was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Backend.last("/rest/api/getLoginCode"));
    }

    @Test
    public void expiredTokenSendsUserBackToLogin() throws Exception {
        Store store = Backend.store();
        String uid = store.newUser(PHONE).get("uid").getAsString();
        // The user gets a freshly issued token, which is then expired on the server side.
        UserInfoUtil.getInstance().setToken(store.issueTokens(uid)[0]);
        store.expireTokens(uid);
        List<String> events = new ArrayList<>();
        // The app posts a LOGIN event on this bus when the server rejects the session, and that
        // event is what the test waits for.
        LiveEventBus.get("LOGIN", String.class).observeForever(events::add);
        // Any authenticated request would do; the listeners are empty because only the side
        // effects of the rejection matter.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new RequestClearAliasBean())
                .request(new OnHttpListener<ResponseBaseData<RequestClearAliasBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestClearAliasBean.DataBean> result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        await(() -> !events.isEmpty());
        // The stored token is cleared, so the next start routes to login rather than home.
        assertNull(UserInfoUtil.getInstance().getToken());
        assertEquals(UserLoginActivity.class.getName(), startedFrom(start()));
    }
}
