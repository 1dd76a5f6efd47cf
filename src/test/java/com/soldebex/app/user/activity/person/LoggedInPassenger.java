package com.soldebex.app.user.activity.person;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.core.utils.UserInfoUtil;

import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** A passenger signed in as the login does it, after the privacy consent, and waiting for the app's answers. */
public final class LoggedInPassenger {

    /**
     * A new passenger of the backend stand-in, with the session the login leaves behind, in an app
     * whose privacy terms were agreed to (so the app's SDKs and HTTP clients are set up).
     */
    public static JsonObject signIn() throws InterruptedException {
        // the app sends its Volley requests one at a time: one of an earlier test still pending would hold back this test's
        waitFor(() -> LocationApplication.gainOneRequest() == null);
        // Runs only after the queue is empty, so no earlier test's request can reach the fresh
        // store.
        Backend.reset();
        // Setup runs once per process: later sign-ins find the consent already given and skip it.
        if (!AppInit.getInstance().isAgree()) {
            AppInit.getInstance().setAgree();
            AppInit.getInstance().appInit("test");
        }
        JsonObject user = Backend.store().newUser("13800001234");
        String uid = user.get("uid").getAsString();
        String[] tokens = Backend.store().issueTokens(uid);
        UserInfoUtil info = UserInfoUtil.getInstance();
        // These are the fields the login fills in; tokens[0] is the access token and tokens[1] the
        // refresh token.
        info.setUserId(uid);
        info.setToken(tokens[0]);
        info.setRefreshToken(tokens[1]);
        info.setUserName("13800001234");
        info.setNickName(user.get("nickName").getAsString());
        return user;
    }

    /**
     * A tap, then the main looper runs: ButterKnife's click handlers take no second tap until the
     * looper has run once.
     */
    public static void click(View view) {
        // performClick alone leaves the work posted by the handler unrun until the looper is
        // idled.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 10000 ms is the 10 s limit; at 20 ms a round that is about 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives HTTP threads time to answer between looper runs.
            Thread.sleep(20);
        }
        // One last run so callbacks posted by the final answer are handled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
