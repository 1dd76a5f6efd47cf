/*
 * Checks the passenger's trip list against orders put straight into the Backend store: the first
 * page, the load-more page, a tap that opens a trip, and a pull-to-refresh after an empty list.
 * Each test signs a passenger in first, because the screen asks for that user's orders. The
 * refresh layout's own load-more and refresh calls drive the requests. The tests then wait on the
 * adapter's item count, since the answers arrive asynchronously.
 */
package com.soldebex.app.user.activity.person.center_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.LoggedInPassenger;
import com.soldebex.app.user.travel.activity.TravelActivity2_3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewTripActivityTest {

    @Test
    public void pagesThroughTheOrders() throws Exception {
        String uid = LoggedInPassenger.signIn().get("uid").getAsString();
        for (int i = 1; i <= 12; i++) {
            // Twelve orders are two more than the first page holds, so the load-more step below
            // has exactly two rows to add.
            putOrder(uid, i);
        }
        NewTripActivity activity = Robolectric.buildActivity(NewTripActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_trip);
        // Ten rows is the first page: o3 to o12, if the newest comes first, as the next assertions
        // expect.
        LoggedInPassenger.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // pass findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        // o12 was created last (720000 ms after the fixed start, against 60000 ms for o1), so row
        // 0 holding 起点12 shows the list is newest first.
        assertEquals("起点12", ((TextView) newest.itemView.findViewById(R.id.text_start)).getText().toString());
        assertEquals("已完成", ((TextView) newest.itemView.findViewById(R.id.text_status)).getText().toString());

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Moves the main looper's clock 3 s forward so delayed work posted by the refresh layout
        // can run before the wait on the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoggedInPassenger.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Pins the offset the load-more request sends as "2", not the ten rows already shown.
        assertEquals("2", Backend.last("/rest/api/travel/mobile/getAllOrder").str("offset"));

        // The holder was taken before load-more and is still bound to position 0, so the tap
        // should open o12 in the trip screen.
        newest.itemView.findViewById(R.id.lay_trip_bg).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelActivity2_3.class.getName(), next.getComponent().getClassName());
        assertEquals("o12", next.getStringExtra("orderId"));
    }

    @Test
    public void ordersThatCameAfterAnEmptyListAreShownOnPullToRefresh() throws Exception {
        String uid = LoggedInPassenger.signIn().get("uid").getAsString();
        NewTripActivity activity = Robolectric.buildActivity(NewTripActivity.class).setup().get();
        // The empty-list message must be up before the order is added, so the refresh below is
        // what brings the order in.
        LoggedInPassenger.waitFor(() -> activity.findViewById(R.id.lay_msg).getVisibility() == View.VISIBLE);
        putOrder(uid, 1);

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = activity.findViewById(R.id.list_trip);
        LoggedInPassenger.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list has to be shown again once it has a row, not left hidden behind the empty
        // message.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** A finished ride order o{i} of the user, created i minutes after the same start. */
    private static void putOrder(String uid, int i) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "o" + i);
        order.addProperty("uid", uid);
        order.addProperty("orderType", "1");
        order.addProperty("orderStatus", "35");
        order.addProperty("start_poinit", "起点" + i);
        order.addProperty("end_point", "终点" + i);
        order.addProperty("createTime", 1700000000000L + i * 60000L);
        Backend.store().table("orders").put("o" + i, order);
    }
}
