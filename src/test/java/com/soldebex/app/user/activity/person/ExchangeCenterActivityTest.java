/*
 * Before each test, signs a user in, seeds one redeem code in the stub backend and opens the
 * exchange screen. One test redeems the code and checks that its single coupon goes to that user,
 * the field clears and a popup counts it, then that the same code again is refused with a toast.
 * The other checks that the confirm button follows whether the field has text, and that nothing is
 * sent while it is empty.
 */
package com.soldebex.app.user.activity.person;

import static com.soldebex.app.user.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ExchangeCenterActivityTest {
    private String uid;
    private ExchangeCenterActivity exchange;
    private EditText code;

    @Before
    public void setUp() {
        uid = SignedInUser.signIn(0).get("uid").getAsString();
        // The code maps to one coupon record, written in lenient JSON, so a successful redemption
        // should report exactly one coupon.
        SignedInUser.put("redeemCodes", "GIFT2024", "{redeemType:1,coupons:[{couponName:'新人券',type:1,data:10,rule1:0,"
                + "target:'1',start:'2024-05-01',end:'2024-06-01'}]}");
        exchange = Robolectric.buildActivity(ExchangeCenterActivity.class).setup().get();
        code = exchange.findViewById(R.id.et_exchange_number);
    }

    @Test
    public void aRedeemCodeGivesItsCouponsShownInTheCouponPopup() throws Exception {
        code.setText("GIFT2024");
        exchange.findViewById(R.id.btn_exchange_confirm).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得1张优惠券", ((TextView) popup.findViewById(R.id.coupon_size_tip)).getText().toString());
        // A successful redemption clears the input field.
        assertEquals("", code.getText().toString());
        assertEquals(1, Backend.store().table("coupons").size());
        // The granted coupon is stored under the signed-in user's uid.
        assertEquals(uid, Backend.store().table("coupons").values().iterator().next().get("uid").getAsString());
        popup.findViewById(R.id.img_coupon_cancel).performClick();
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame

        code.setText("GIFT2024");
        exchange.findViewById(R.id.btn_exchange_confirm).performClick();
        // The second redemption of the same code is refused by the backend with a used-code toast.
        await(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyCodeCannotBeSent() {
        // The button starts disabled, turns on after one character and turns off again once the
        // field is emptied.
        assertFalse(exchange.findViewById(R.id.btn_exchange_confirm).isEnabled());
        code.setText("G");
        assertTrue(exchange.findViewById(R.id.btn_exchange_confirm).isEnabled());
        code.setText("");
        assertFalse(exchange.findViewById(R.id.btn_exchange_confirm).isEnabled());
        // No redeem request reached the backend while the field was empty.
        assertNull(Backend.last("/rest/api/redeemCode"));
    }
}
