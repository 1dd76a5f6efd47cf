/*
 * Seeds two messages in the stub backend, opens the message list, and checks which one comes first
 * and that tapping it opens the web page screen with the message's title and its content as the
 * URL.
 */
package com.soldebex.app.user.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.CommonWebActivity;
import com.soldebex.app.user.activity.person.LoggedInPassenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FantasyActivityTest {

    @Test
    public void listsTheMessagesAndOpensOne() throws Exception {
        LoggedInPassenger.signIn();
        message("m1", "优惠券到账", "您有一张新券", 2);
        // The assertions below expect this message, with messageFrom 1 and a URL as content, at
        // the top of the list.
        message("m2", "春节活动", "https://html5.rides.example/activityRules-passenger.html", 1);
        FantasyActivity activity = Robolectric.buildActivity(FantasyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_activities);
        LoggedInPassenger.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at a phone-sized frame is needed before the list will return
        // bound view holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("春节活动", ((TextView) newest.itemView.findViewById(R.id.message_title)).getText().toString());

        // Tapping the row is expected to open the web screen straight away, so the next started
        // activity is read without waiting.
        newest.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("春节活动", next.getStringExtra(CommonWebActivity.WEB_TITLE));
        assertEquals("https://html5.rides.example/activityRules-passenger.html", next.getStringExtra(CommonWebActivity.WEB_URL));
    }

    /**
     * Builds a message record in the shape the stub backend serves, type fixed at 2 and timestamp
     * at the current time, and stores it under its id.
     */
    private static void message(String id, String title, String content, int from) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("messageFrom", from);
        message.addProperty("type", 2);
        message.addProperty("timestamp", System.currentTimeMillis());
        Backend.store().table("messages").put(id, message);
    }
}
