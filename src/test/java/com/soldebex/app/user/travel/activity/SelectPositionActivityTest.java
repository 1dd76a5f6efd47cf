package com.soldebex.app.user.travel.activity;

import static com.soldebex.app.user.activity.home.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.SubPoiItem;
import com.google.gson.JsonObject;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.ConfirmOrderActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SelectPositionActivityTest {

    @Before
    public void setUp() {
        ConfirmOrderActivityTest.signIn();
    }

    /** What the AMap POI search answers for 保定东站 (offline, the search itself only reaches its error path). */
    private static PoiResult found() {
        PoiItem station = new PoiItem("B0FFG1", new LatLonPoint(38.8685, 115.5541), "保定东站", "乐凯南大街");
        station.setCityName("保定市");
        station.setSubPois(Collections.singletonList(new SubPoiItem("B0FFG2", new LatLonPoint(38.8690, 115.5550), "保定东站西进站口", "西进站口")));
        return PoiResult.createPagedResult(null, null, null, null, 15, 1, new ArrayList<>(Collections.singletonList(station)));
    }

    private static <T extends Activity & com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener> RecyclerView show(T screen) {
        screen.onPoiSearched(found(), 1000);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.recyc_select_list);
    }

    @Test
    public void searchedPlacesAreListedAndAChoiceGoesBackToTheCaller() {
        Intent intent = new Intent().putExtra("city", "保定市").putExtra("type", 1);
        SelectPositionActivity screen = Robolectric.buildActivity(SelectPositionActivity.class, intent).setup().get();
        RecyclerView list = show(screen);
        assertEquals("保定东站", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("保定东站", result.getStringExtra("position"));
        assertEquals("B0FFG1", result.getStringExtra("poiId"));
        assertEquals(38.8685, result.getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void homeAndCompanyAddressesAreSavedAndOfferedBack() throws Exception {
        for (int type = 1; type <= 2; type++) {
            Intent intent = new Intent().putExtra("selecttype", type).putExtra("city", "保定市");
            SelectHomePositionActivity edit = Robolectric.buildActivity(SelectHomePositionActivity.class, intent).setup().get();
            RecyclerView list = show(edit);
            // home: the station itself, company: its entrance (a sub-POI label)
            if (type == 1) {
                list.getChildAt(0).performClick();
            } else {
                ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.lable_view)).getChildAt(0).performClick();
            }
            await(edit::isFinishing);
        }
        JsonObject user = Backend.store().users.values().iterator().next();
        assertEquals("保定东站", user.getAsJsonObject("home").get("detailAddress").getAsString());
        assertEquals("保定东站西进站口", user.getAsJsonObject("company").get("detailAddress").getAsString());
        Intent intent = new Intent().putExtra("city", "保定市");
        SelectPositionActivity screen = Robolectric.buildActivity(SelectPositionActivity.class, intent).setup().get();
        TextView company = screen.findViewById(R.id.select_companyvalue);
        await(() -> "保定东站西进站口".equals(company.getText().toString()));
        screen.findViewById(R.id.rl_selectpositioncompany).performClick();
        assertEquals("B0FFG2", shadowOf(screen).getResultIntent().getStringExtra("poiId"));
    }
}
