/*
 * Tests of the app's two HTTP paths against the Backend: EasyHttp requests and the Volley helper.
 * @Before starts and resets the Backend, creates a user and stores its uid and token in
 * UserInfoUtil. EasyHttp listeners write into the shared result slot, and await drives the main
 * looper until a condition holds. The tests cover the success envelope with its common headers, a
 * server error code, an expired token, and Volley POST and GET through VolleyRequestUtil.
 */
package com.soldebex.app.user.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.brisalor.user.util.VolleyListenerInterface;
import com.brisalor.user.util.VolleyListenerStringInterface;
import com.brisalor.user.util.VolleyRequestUtil;
import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.activity.person.bean.RequestUserInfoBean;
import com.soldebex.app.user.core.utils.UserInfoUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** Requests through the EasyHttp replacement with the app's RequestHandler/RequestCommonParams, and through Volley. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Path of the user-info endpoint, used both to send the request and to look it up in the
     * Backend.
     */
    private static final String USER_INFO = "/rest/api/user/getUserInfo";
    private String uid;
    /**
     * Holds either the response envelope or the exception from the listener; JUnit makes a fresh
     * instance, and so an empty slot, for each test.
     */
    private final Object[] result = new Object[1];

    @Before
    public void signIn() {
        Backend.start();
        Backend.reset();
        JsonObject user = Backend.store().newUser("13900139000");
        uid = user.get("uid").getAsString();
        UserInfoUtil.getInstance().setUserId(uid);
        // issueTokens returns an array; its first element is used as the request token.
        UserInfoUtil.getInstance().setToken(Backend.store().issueTokens(uid)[0]);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, each advancing the looper 50 ms and sleeping 10 ms: about 20 s of
        // looper time and 4 s of real time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Fails the test if the condition never became true.
        assertTrue(done.getAsBoolean());
    }

    private void requestUserInfo() throws InterruptedException {
        // Sends a user-info request for the signed-in uid and returns once either callback has
        // filled the result slot.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(new RequestUserInfoBean(uid))
                .request(new OnHttpListener<ResponseBaseData<RequestUserInfoBean.DataBean>>() {
                    @Override
                    public void onSucceed(ResponseBaseData<RequestUserInfoBean.DataBean> data) {
                        result[0] = data;
                    }

                    @Override
                    public void onFail(Exception e) {
                        result[0] = e;
                    }
                });
        await(() -> result[0] != null);
    }

    @Test
    public void successEnvelopeReachesTheListenerWithTheCommonHeaders() throws Exception {
        requestUserInfo();
        // Unchecked cast, since the slot is untyped.
        ResponseBaseData<RequestUserInfoBean.DataBean> data = (ResponseBaseData<RequestUserInfoBean.DataBean>) result[0];
        assertEquals(0, data.getErrorCode());
        assertEquals(uid, data.getData().uid);
        Backend.Request sent = Backend.last(USER_INFO);
        assertEquals(uid, sent.header("uid"));
        assertEquals("Android", sent.header("os"));
        assertEquals("1.10.0", sent.header("appVersion"));
    }

    @Test
    public void anErrorCodeIsHandedOnAndKeepsTheSession() throws Exception {
        // A code-500 envelope still goes to onSucceed with its code and message, and the stored
        // user id is kept.
        Backend.failNext(USER_INFO, 500, "服务繁忙");
        requestUserInfo();
        ResponseBaseData<?> data = (ResponseBaseData<?>) result[0];
        assertEquals(500, data.getErrorCode());
        assertEquals("服务繁忙", data.getMessage());
        assertEquals(uid, UserInfoUtil.getInstance().getUserId());
    }

    @Test
    public void anExpiredTokenFailsTheRequestAndSignsOut() throws Exception {
        // With the token expired, the request goes to onFail with a TokenException, and the token
        // is cleared to null or empty.
        Backend.store().expireTokens(uid);
        requestUserInfo();
        assertTrue(result[0] instanceof TokenException);
        assertTrue(UserInfoUtil.getInstance().getToken() == null || UserInfoUtil.getInstance().getToken().isEmpty());
    }

    @Test
    public void volleyHelperHandsOnTheAnswerAndItsErrorBranch() throws Exception {
        // Agreement is set before appInit so its consent-gated init runs.
        AppInit.getInstance().setAgree();
        AppInit.getInstance().appInit("test");
        // The Volley helper reads the token and uid from LocationApplication, so both are set
        // there.
        LocationApplication.setTokens(UserInfoUtil.getInstance().getToken(), null);
        LocationApplication.uid = uid;
        Object[] got = new Object[2];
        // Success and error go into separate slots so each branch can be checked on its own.
        VolleyListenerInterface listener = new VolleyListenerInterface(LocationApplication.getContext()) {
            @Override
            public void onMySuccess(JSONObject json) {
                got[0] = json;
            }

            @Override
            public void onMyError(VolleyError error) {
                got[1] = error;
            }
        };
        // the helper sends one request at a time: one of an earlier test still pending would hold back this one
        await(() -> LocationApplication.gainOneRequest() == null);
        VolleyRequestUtil.RequestPost(LocationApplication.getContext(), "https://userapi.example" + USER_INFO, "info", new HashMap<>(), listener);
        await(() -> got[0] != null);
        assertEquals(uid, ((JSONObject) got[0]).getJSONObject("data").getString("uid"));
        // The error slot stays empty after a successful answer.
        assertNull(got[1]);

        // An unknown path takes the error branch; got[0] is still set from the first call, so the
        // wait is on got[1].
        VolleyRequestUtil.RequestPost(LocationApplication.getContext(), "https://userapi.example/rest/api/none", "none", new HashMap<>(), listener);
        await(() -> got[1] != null);
    }

    @Test
    public void volleyStringGetAsksTheUrlAndHandsOnTheAnswer() throws Exception {
        AppInit.getInstance().setAgree();
        AppInit.getInstance().appInit("test");
        String[] got = new String[1];
        // versionCode=10 in the query is expected back as data.versionCode in the answer.
        VolleyRequestUtil.RequestGet("https://userapi.example/rest/api/user/getVersion?versionCode=10&version=1.1.1", "version",
                new VolleyListenerStringInterface(LocationApplication.getContext()) {
                    @Override
                    public void onMySuccess(String result) {
                        got[0] = result;
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        got[0] = String.valueOf(error);
                    }
                });
        await(() -> got[0] != null);
        assertEquals(10, new JSONObject(got[0]).getJSONObject("data").getInt("versionCode"));
    }
}
