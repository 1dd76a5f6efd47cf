/*
 * Robolectric tests for the user center against the stub backend. They cover cash, the usable
 * coupon count and a nickname edit saved back to the backend, the invite poster reached through
 * the help list's third row, and customer service calling through its second row.
 * LoggedInPassenger signs the user in, clicks and polls until the asynchronous data has arrived.
 * Actions the system would carry out, such as starting another screen or answering a permission
 * request, are played back by the test through Robolectric shadows.
 */
package com.soldebex.app.user.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.home.ShareActivity;
import com.soldebex.app.user.core.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void showsTheBackendsUserAndSavesANewNickname() throws Exception {
        JsonObject user = LoggedInPassenger.signIn();
        // The backend user's cash of 12.5 is expected on screen as "12.50".
        user.addProperty("cash", 12.5);
        // two usable ride coupons, a used one
        String coupon = "{uid:'" + user.get("uid").getAsString() + "',target:'1',state:";
        SignedInUser.put("coupons", "c1", coupon + "0}");
        SignedInUser.put("coupons", "c2", coupon + "0}");
        SignedInUser.put("coupons", "c3", coupon + "1}");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView cash = activity.findViewById(R.id.user_center_cash);
        LoggedInPassenger.waitFor(() -> "12.50".equals(cash.getText().toString()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.coupon_numbers)).getText().toString());
        TextView name = activity.findViewById(R.id.text_person);
        assertEquals("用户1234", name.getText().toString());

        LoggedInPassenger.click(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_text)).setText("小橙");
        // The dialog's OK button sends the new nickname. The test then waits for it on screen and
        // checks that the backend user now carries it.
        dialog.findViewById(R.id.btn_ok).performClick();
        LoggedInPassenger.waitFor(() -> "小橙".equals(name.getText().toString()));
        assertEquals("小橙", Backend.store().users.get(user.get("uid").getAsString()).get("nickName").getAsString());
    }

    @Test
    public void theInvitePosterShowsAndItsMomentsButtonSharesToWeChat() throws Exception {
        LoggedInPassenger.signIn();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 100 by 160 PNG, Base64 encoded into the share settings, so the poster has an
        // image to show.
        Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Backend.store().settings.add("shareApp", JsonParser.parseString("{title:'邀请好友',posterBase64:'"
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "'}"));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        RecyclerView help = center.findViewById(R.id.list_help);
        // The help list binds its rows after loading, so the test waits until the third row exists
        // before clicking it.
        LoggedInPassenger.waitFor(() -> help.findViewHolderForAdapterPosition(2) != null);
        LoggedInPassenger.click(help.findViewHolderForAdapterPosition(2).itemView);
        // Robolectric does not launch the started intent itself, so the share screen is built from
        // it here.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        // the share data has arrived once no request is running and the main looper has run
        LoggedInPassenger.waitFor(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);

        LoggedInPassenger.click(share.findViewById(R.id.pengyouquan));
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        assertNotNull(((ImageView) poster.findViewById(R.id.share_image)).getDrawable());
        // Sharing to Moments goes through WeChat, and the expected result is the toast saying
        // WeChat is not installed.
        LoggedInPassenger.click(poster.findViewById(R.id.ln_pengyouquan));
        // the share goes to WeChat, which is not installed here
        LoggedInPassenger.waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerServiceOpensTheDialerWhenTheCallPermissionIsDeclined() throws Exception {
        LoggedInPassenger.signIn();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        RecyclerView help = center.findViewById(R.id.list_help);
        LoggedInPassenger.waitFor(() -> help.findViewHolderForAdapterPosition(1) != null);
        LoggedInPassenger.click(help.findViewHolderForAdapterPosition(1).itemView);
        LoggedInPassenger.click(ShadowDialog.getLatestDialog().findViewById(R.id.ln_call));
        // the screen asks the system for the call permission, and the user declines it
        Intent asked = shadowOf(center).getNextStartedActivity();
        // The permission request shows up as a started intent whose extra lists the requested
        // permissions, here only CALL_PHONE.
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CALL_PHONE, names[0]);
        // Answers as the system would, reporting the one requested permission as denied.
        shadowOf(center).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // With the permission denied, the screen opens the dialer on the service number instead of
        // calling it directly.
        assertEquals("tel:" + UserInfoUtil.getInstance().getServiceNumber(), dial.getDataString());
    }
}
