/*
 * Signs a passenger in, logs into the IM client as the home screen would, then opens the chat
 * screen for a driver's username, app key, order id and type. It sends one text and checks three
 * places it should land: the chat list, the stub backend's imPushes table addressed to the driver,
 * and the local single conversation, where the order id rides along as a string extra.
 */
package com.soldebex.app.user.activity.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.common_app.utils.JMessageUtil;
import com.google.gson.JsonObject;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.person.LoggedInPassenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.content.TextContent;
import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class JgIMActivityTest {

    @Test
    public void aMessageToTheDriverIsSentAndListed() throws Exception {
        JsonObject user = LoggedInPassenger.signIn();
        // the home screen signs in to the IM service first
        JMessageUtil.getInstance().login(user.get("uid").getAsString(), "pw", "乘客", new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int code, String text, List<DeviceInfo> devices) {
            }
        });
        // Advancing the main looper's clock by three seconds runs delayed tasks posted during
        // login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JgIMActivity.class)
                .putExtra(JgIMActivity.EXTRA_FROM_USERNAME, "driver7").putExtra(JgIMActivity.EXTRA_FROM_APPKEY, "key")
                .putExtra(JgIMActivity.EXTRA_ORDER_ID, "o1").putExtra(JgIMActivity.EXTRA_TYPE, "1");
        JgIMActivity activity = Robolectric.buildActivity(JgIMActivity.class, intent).setup().get();
        // Same clock advance, so work the chat screen posts while starting up has run before its
        // views are queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = activity.findViewById(R.id.recycle_chart);
        LoggedInPassenger.waitFor(() -> list.getAdapter() != null);

        LoggedInPassenger.click(activity.findViewById(R.id.common_btn));
        ((EditText) activity.findViewById(R.id.et_jg_msg)).setText("我在路口等你");
        activity.findViewById(R.id.tv_jg_send).performClick();
        // Both conditions are awaited together because the list update and the push to the backend
        // may finish in either order.
        LoggedInPassenger.waitFor(() -> list.getAdapter().getItemCount() == 1 && Backend.store().table("imPushes").size() == 1);
        // Robolectric does not lay views out by itself; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jmui_msg_content);
        assertEquals("我在路口等你", shown.getText().toString());

        JsonObject push = Backend.store().table("imPushes").values().iterator().next();
        assertEquals("driver7", push.get("to").getAsString());
        // The conversation is looked up by the driver's username and app key, the same pair the
        // activity was opened with.
        TextContent kept = (TextContent) JMessageClient.getSingleConversation("driver7", "key").getAllMessage().get(0).getContent();
        assertEquals("o1", kept.getStringExtra("orderId"));
    }
}
