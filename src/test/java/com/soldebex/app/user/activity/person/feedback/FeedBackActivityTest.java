/*
 * Fills in and sends a feedback form from the feedback screen, then checks what the Backend store
 * received and that the "my feedback" tab lists it. The send button's enabled state is checked
 * after each step: empty text, blank text, a driver complaint with no order, then platform
 * feedback. A photo is handed to the form's picker callback directly. So sending first uploads the
 * file and then stores a complaint that carries the uploaded file's URL.
 */
package com.soldebex.app.user.activity.person.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.home.HomeTest;
import com.soldebex.app.user.activity.person.LoggedInPassenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void aComplaintWithTextAndAPhotoReachesTheBackendAndMyFeedback() throws Exception {
        LoggedInPassenger.signIn();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Takes the first fragment of the activity as the form; the picker result further down is
        // delivered to it.
        FeedBackFragment form = (FeedBackFragment) activity.getSupportFragmentManager().getFragments().get(0);
        EditText text = activity.findViewById(R.id.et_feed_back);
        assertFalse("empty feedback cannot be sent", activity.findViewById(R.id.common_btn).isEnabled());
        // Three spaces must keep the button off just as empty text does, so the text is trimmed
        // before it counts.
        text.setText("   ");
        assertFalse("blank feedback cannot be sent", activity.findViewById(R.id.common_btn).isEnabled());

        text.setText("空调没有开");
        LoggedInPassenger.click(activity.findViewById(R.id.feedback_complaint));
        assertFalse("a complaint about the driver needs its order", activity.findViewById(R.id.common_btn).isEnabled());
        LoggedInPassenger.click(activity.findViewById(R.id.feedback_plat));
        assertTrue(activity.findViewById(R.id.common_btn).isEnabled());
        File photo = File.createTempFile("photo", ".jpg");
        // Four bytes are enough to give the picked file content to upload; nothing reads them
        // back.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(activity, photo.getPath()));
        // Calls the picker's result callback with one photo as if the user had chosen it.
        form.onResult(picked);
        LoggedInPassenger.click(activity.findViewById(R.id.common_btn));
        // Sending is asynchronous; the store's complaints table reaching one record is the sign
        // the request arrived.
        LoggedInPassenger.waitFor(() -> Backend.store().table("complaints").size() == 1);

        JsonObject complaint = Backend.store().table("complaints").values().iterator().next();
        assertEquals("空调没有开", complaint.get("text").getAsString());
        assertEquals("1", complaint.get("type").getAsString());
        String uploaded = Backend.store().table("uploads").values().iterator().next().get("fileUrl").getAsString();
        // The complaint's first picture URL equals the upload's fileUrl, so the photo is uploaded
        // before the complaint is sent and its URL goes in with it.
        assertEquals(uploaded, complaint.getAsJsonArray("picUrlList").get(0).getAsString());
        // The form clears its text once the send succeeds.
        LoggedInPassenger.waitFor(() -> text.getText().length() == 0);

        // "我的反馈" lists what was sent
        ((TabLayout) activity.findViewById(R.id.lay_tab)).getTabAt(1).select();
        RecyclerView mine = activity.findViewById(R.id.rl_my_feedback_plat);
        // Polls the tab's list through HomeTest.texts until the sent text shows up.
        LoggedInPassenger.waitFor(() -> HomeTest.texts(mine).contains("空调没有开"));
    }
}
