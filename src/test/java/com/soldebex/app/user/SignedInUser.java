package com.soldebex.app.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.util.Utils;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** A passenger signed in on a fresh backend stand-in, and waiting for its answers. */
public final class SignedInUser {
    /** The HTTP client of the app of the test that last called newAppStart (each test's app makes its own). */
    private static OkHttpClient previousClient;

    /**
     * This resets the backend and signs in a new passenger with the given cash balance. The first
     * token issued becomes the session token.
     */
    public static JsonObject signIn(double cash) {
        // The reset comes first so the new user is created in the fresh store.
        Backend.reset();
        JsonObject user = Backend.store().newUser("13900001111");
        user.addProperty("cash", cash);
        String uid = user.get("uid").getAsString();
        UserInfoUtil.getInstance().setToken(Backend.store().issueTokens(uid)[0]);
        UserInfoUtil.getInstance().setUserId(uid);
        return user;
    }

    /**
     * What a new start of the app has and a test's JVM keeps: no HTTP call of the previous test's app in flight
     * (answered as signed out, it would clear this test's session), no Volley request waiting in the one-at-a-time
     * queue, no tap within the double-tap guard's 500 ms of the test's clock, which starts near 0, and ButterKnife's
     * click guard armed (a tap turns it off until the main looper runs; the host drops that looper's messages between
     * tests, so a tap at the end of an earlier test would leave it off).
     */
    public static void newAppStart() {
        // This is null only on the first call in this JVM.
        if (previousClient != null) {
            previousClient.dispatcher().cancelAll();
        }
        // The client is kept so the next call can cancel whatever this test's app still has in
        // flight.
        previousClient = EasyConfig.getInstance().getClient();
        ReflectionHelpers.<Map<?, ?>>getStaticField(LocationApplication.class, "oneRequest").clear();
        // With the last tap at -500, a tap at clock time 0 is already 500 ms later.
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", -500L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Stores a record in a backend table, written as relaxed JSON. */
    public static JsonObject put(String table, String id, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        Backend.store().table(table).put(id, row);
        return row;
    }

    /**
     * This checks the condition at most 300 times. Between checks the main looper moves on 50 ms
     * and the thread sleeps 10 ms of real time, so background threads can answer. The assertion
     * fails if the condition never holds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 300 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(ok);
    }

    private SignedInUser() {
    }
}
