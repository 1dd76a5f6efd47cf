package com.soldebex.app.user.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.adapter.HomeServiceTypeAdapter;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.activity.login.AppStartActivity;
import com.soldebex.app.user.bean.ModeBean;
import com.soldebex.app.user.core.utils.StoreHelper;
import com.soldebex.app.user.core.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import stubs.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Backend.reset();
        Store store = Backend.store();
        String uid = store.newUser("13800138000").get("uid").getAsString();
        UserInfoUtil.getInstance().setToken(store.issueTokens(uid)[0]);
        UserInfoUtil.getInstance().setUserId(uid);
        // Consent was given on an earlier run: the process start initialises the SDKs (AppInit) as
        // LocationApplication does when it finds the stored consent.
        StoreHelper.getInstance().put("PRIVACY_AGREED", true);
        AppInit.getInstance().appInit("HomeTest");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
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
        await(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    static List<String> texts(View view) {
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

    @Test
    public void homeShowsTheModesAndPromotionsTheBackendSent() throws Exception {
        Backend.store().settings.add("serviceModes", JsonParser.parseString("[1,5]"));
        Backend.store().settings.add("promotions", JsonParser.parseString(
                "[{id:'7',title:'新人礼包',msg:'首单立减5元',pic:'promo.png',url:'https://html5.app.example/promo'}]"));
        MainActivity main = startHome();
        RecyclerView modes = main.findViewById(R.id.rl_service_type);
        await(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 3);
        List<String> names = new ArrayList<>();
        for (ModeBean mode : ((HomeServiceTypeAdapter) modes.getAdapter()).getData()) {
            names.add(mode.getName());
        }
        assertEquals(List.of("约车", "接送机", "扫码叫车"), names);
        RecyclerView promotions = main.findViewById(R.id.crv_recycle_ad);
        await(() -> texts(promotions).contains("新人礼包"));
        assertTrue(texts(promotions).contains("首单立减5元"));
        assertEquals(View.VISIBLE, promotions.getVisibility());
    }
}
