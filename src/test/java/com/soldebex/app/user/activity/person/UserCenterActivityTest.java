package com.soldebex.app.user.activity.person;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void showsTheBackendsUserAndSavesANewNickname() throws Exception {
        JsonObject user = P7.signIn();
        user.addProperty("cash", 12.5);
        // two usable ride coupons, a used one
        String coupon = "{uid:'" + user.get("uid").getAsString() + "',target:'1',state:";
        SignedInUser.put("coupons", "c1", coupon + "0}");
        SignedInUser.put("coupons", "c2", coupon + "0}");
        SignedInUser.put("coupons", "c3", coupon + "1}");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView cash = activity.findViewById(R.id.user_center_cash);
        P7.waitFor(() -> "12.50".equals(cash.getText().toString()));
        assertEquals("2", ((TextView) activity.findViewById(R.id.coupon_numbers)).getText().toString());
        TextView name = activity.findViewById(R.id.text_person);
        assertEquals("用户1234", name.getText().toString());

        P7.click(name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_text)).setText("小橙");
        dialog.findViewById(R.id.btn_ok).performClick();
        P7.waitFor(() -> "小橙".equals(name.getText().toString()));
        assertEquals("小橙", Backend.store().users.get(user.get("uid").getAsString()).get("nickName").getAsString());
    }
}
