/*
 * Opens the city picker with a located city in its Intent and checks the bundled city list: its
 * order by first letter, filtering by typed pinyin initials, and the result a tapped row returns.
 * The adapter is read through rows, which joins each row's letter and name, so one string
 * assertion covers the whole order.
 */
package com.soldebex.app.user.businesscar.activity;

import static com.soldebex.app.user.activity.home.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.businesscar.moudle.city.City;
import com.soldebex.app.user.util.city.SortAdapter;
import com.soldebex.app.user.util.city.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    /**
     * Builds a string such as "S深圳市" for each row and joins the rows with commas.
     */
    private static String rows(SortAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (SortModel m : adapter.getInfos()) {
            rows.add(m.getLetters() + m.getName());
        }
        return String.join(",", rows);
    }

    @Test
    public void theBundledCitiesAreSortedByPinyinAndSearchable() throws Exception {
        City located = new City();
        located.setCityName("保定市");
        located.setCityCode("0312");
        CityActivity screen = Robolectric.buildActivity(CityActivity.class, new Intent().putExtra("currentCity", located)).setup().get();
        RecyclerView list = screen.findViewById(R.id.nslv);
        SortAdapter adapter = (SortAdapter) list.getAdapter();
        // Nine is the number of bundled cities the adapter is expected to hold once loaded.
        await(() -> adapter.getItemCount() == 9);
        // 长 is read as chang, not zhang
        assertEquals("B北京市,B保定市,C长沙市,G广州市,H杭州市,S上海市,S石家庄市,S深圳市,Y岳阳市", rows(adapter));
        ((EditText) screen.findViewById(R.id.filter_edit)).setText("sz");
        // "sz" matches the initials of 深圳市 alone, and the adapter filters as soon as the text
        // changes.
        assertEquals("S深圳市", rows(adapter));
        // Runs the looper so the filtered list is laid out again before its first child is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("深圳市", result.getStringExtra("selectName"));
        // The result carries both the name and a City object; its code comes from the bundled
        // data, not from the located city passed in.
        assertEquals("0755", ((City) result.getSerializableExtra("selectCity")).getCityCode());
    }
}
