/*
 * Opens the web page screen with a title, a URL and bottom-bar flags, then checks the title, the
 * URL the WebView loaded, which bottom buttons show, and that the recording-protection button
 * opens its own screen.
 */
package com.soldebex.app.user.activity.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.soldebex.app.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    @Test
    public void opensThePageWithItsTitleAndBottomBar() throws Exception {
        LoggedInPassenger.signIn();
        String url = "https://adminapi.ridehail.example/rest/manager/share/instructions";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(CommonWebActivity.WEB_TITLE, "用车说明").putExtra(CommonWebActivity.WEB_URL, url)
                .putExtra("hasBottom", true).putExtra("showService", true).putExtra("showProtect", true);
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();

        assertEquals("用车说明", activity.layout.title.getText().toString());
        // Robolectric's WebView shadow records the last URL passed to it without fetching the
        // page.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_bottom_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_service).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ln_share).getVisibility());

        LoggedInPassenger.click(activity.findViewById(R.id.ln_record_protect));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The button is expected to start the recording-protection screen, read from the
        // activity's started-intent queue.
        assertEquals(RecordingProtectActivity.class.getName(), next.getComponent().getClassName());
    }
}
