/*
 * Robolectric tests of coupon lists and of choosing a coupon for a trip bill, against the Backend
 * store. setUp signs in a passenger with no balance, runs the consent-gated init and seeds unused
 * coupon c1 (state 0), used coupon c2 (state 1) and order 7001 of 30. The tests cover the current
 * and history lists, returning a chosen coupon to the bill, keeping a tap across a lifecycle
 * reload, and paying full price when the server refuses the newly chosen coupon.
 */
package com.soldebex.app.user.activity.person.coupon;

import static com.soldebex.app.user.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.appointment.TripBalanceActivity;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.person.CouponActivity;
import com.soldebex.app.user.travel.activity.PayActivity;
import com.soldebex.app.user.travel.module.CouponsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CouponListsTest {

    @Before
    public void setUp() {
        SignedInUser.newAppStart();
        String uid = SignedInUser.signIn(0).get("uid").getAsString();
        // A passenger who agreed to the privacy terms: the consent-gated init (Volley queue) has run.
        AppInit.getInstance().appInit("CouponListsTest");
        // The shared tail opens with "'," to close each couponName string. type 1, data 5 and
        // rule1 20 make a coupon worth 5 off a spend of 20, shown as "满20元可用".
        String coupon = "',uid:'" + uid + "',type:1,data:5,rule1:20,target:'1',startStr:'2024-05-01',endStr:'2024-06-01'";
        SignedInUser.put("coupons", "c1", "{id:'c1',couponName:'满20减5" + coupon + ",state:0}");
        SignedInUser.put("coupons", "c2", "{id:'c2',couponName:'已用券" + coupon + ",state:1}");
        // An order amount of 30 reaches rule1 20, so c1 can be used on it.
        SignedInUser.put("orders", "7001", "{tabOrder:{id:'7001',uid:'" + uid + "'},tabPay:{order_amount:30}}");
    }

    /**
     * Waits for an adapter, at least one item and at least one laid-out child, so callers can read
     * getChildAt(0) right away.
     */
    private static RecyclerView listIn(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String title(RecyclerView list) {
        // Reads the title of the first row only.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_coupon_title)).getText().toString();
    }

    @Test
    public void currentAndHistoryListsShowWhatTheBackendHolds() throws Exception {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView current = listIn(coupons, R.id.lv_coupons);
        // Only c1 is current; c2, with state 1, belongs to history.
        assertEquals(1, current.getAdapter().getItemCount());
        assertEquals("满20减5", title(current));
        assertEquals("满20元可用", ((TextView) current.getChildAt(0).findViewById(R.id.tv_coupon_desc)).getText().toString());
        coupons.findViewById(R.id.coupon_look_ll).performClick();
        Intent history = shadowOf(coupons).getNextStartedActivity();
        assertEquals(HistoryCouponActivity.class.getName(), history.getComponent().getClassName());

        HistoryCouponActivity used = Robolectric.buildActivity(HistoryCouponActivity.class, history).setup().get();
        RecyclerView usedList = listIn(used, R.id.lv_coupons);
        assertEquals("已用券", title(usedList));
        // A used coupon shows its state icon.
        assertEquals(View.VISIBLE, usedList.getChildAt(0).findViewById(R.id.iv_coupon_state).getVisibility());
    }

    @Test
    public void aCouponChosenForAnOrderReturnsToTheBill() throws Exception {
        // Builds the bill for order 7001 with status 20, the state in which the coupon row opens
        // the picker.
        TripBalanceActivity bill = Robolectric.buildActivity(TripBalanceActivity.class,
                new Intent().putExtra("orderId", "7001").putExtra("status", 20)).setup().get();
        bill.findViewById(R.id.lay_coupons).performClick();
        Intent intent = shadowOf(bill).getNextStartedActivity();
        assertEquals(SelectCouponActivity.class.getName(), intent.getComponent().getClassName());
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        RecyclerView list = listIn(select, R.id.list_coupon);
        // c2 is used, so only c1 is offered.
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the row selects it; rightBtn confirms and finishes with the chosen CouponsInfo
        // as a Serializable extra.
        list.getChildAt(0).findViewById(R.id.rl_coupon_item_bg).performClick();
        select.layout.rightBtn.performClick();
        ShadowActivity shadow = shadowOf(select);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("c1", ((CouponsInfo) shadow.getResultIntent().getSerializableExtra("coupon")).getId());
    }

    @Test
    public void theCouponTappedStaysChosenAfterThePickerIsLeftAndReturnedTo() throws Exception {
        // Takes the uid stored on c1 so that c3 belongs to the same passenger.
        String uid = Backend.store().table("coupons").get("c1").get("uid").getAsString();
        SignedInUser.put("coupons", "c3", "{id:'c3',couponName:'满10减3',uid:'" + uid
                + "',type:1,data:3,rule1:10,target:'1',startStr:'2024-05-01',endStr:'2024-06-01',state:0}");
        // what the bill (TripBalanceActivity) starts the picker with once it has taken the first coupon, c1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class)
                .putExtra("id", "c1").putExtra("type", 2).putExtra("orderId", "7001");
        // With extras id c1, type 2 and orderId 7001, the picker opens as it would after the bill
        // has already taken c1.
        ActivityController<SelectCouponActivity> picker = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup();
        RecyclerView list = listIn(picker.get(), R.id.list_coupon);
        // c1 and c3 are both unused and within rule1 of 30, so both are listed.
        assertEquals(2, list.getAdapter().getItemCount());
        // The row's tag is true when it is selected.
        assertEquals(true, list.getChildAt(0).findViewById(R.id.rl_coupon_item_bg).getTag()); // c1 comes preselected
        // Picks c3 in place of the preselected c1.
        list.getChildAt(1).findViewById(R.id.rl_coupon_item_bg).performClick();
        // A one-element array lets the observer set a flag the lambda below can read.
        boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        picker.pause().stop().restart().start().resume(); // e.g. the screen locked and unlocked
        // Waits until the adapter has been refreshed by the reload, so the confirm below acts on
        // the reloaded list.
        await(() -> reloaded[0]);
        picker.get().layout.rightBtn.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        // Returning c3 rather than c1 shows the tap outlived the reload.
        assertEquals("c3", ((CouponsInfo) shadowOf(picker.get()).getResultIntent().getSerializableExtra("coupon")).getId());
    }

    @Test
    public void aCouponTheServerRefusesIsNotPaidWithAtTheOldCouponsPrice() throws Exception {
        // Reuses c1's uid so c3 belongs to the same passenger.
        String uid = Backend.store().table("coupons").get("c1").get("uid").getAsString();
        SignedInUser.put("coupons", "c3", "{id:'c3',couponName:'满10减3',uid:'" + uid
                + "',type:1,data:3,rule1:10,target:'1',startStr:'2024-05-01',endStr:'2024-06-01',state:0}");
        // Order 7002 has an order_amount and a pay_amount of 30, and no pay items.
        SignedInUser.put("orders", "7002", "{tabOrder:{id:'7002',uid:'" + uid + "',order_status:20},tabPay:{order_amount:30,pay_amount:30},orderPayItemList:[]}");
        TripBalanceActivity bill = Robolectric.buildActivity(TripBalanceActivity.class,
                new Intent().putExtra("orderId", "7002").putExtra("status", 20)).setup().get();
        TextView pay = bill.findViewById(R.id.text_pay);
        // With c1 (5 off) applied first, 30 becomes 25.00.
        await(() -> pay.getText().toString().equals("25.00")); // c1 comes first
        bill.findViewById(R.id.lay_coupons).performClick();
        Intent pick = shadowOf(bill).getNextStartedActivity();
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        // The second row is c3.
        listIn(select, R.id.list_coupon).getChildAt(1).findViewById(R.id.rl_coupon_item_bg).performClick();
        select.layout.rightBtn.performClick();
        // The next coupon check for payment fails with code 1, as if c3 were already used.
        Backend.failNext("/rest/api/user/getCouponInfoForPay", 1, "优惠券已被使用");
        // Hands the picker's result to the bill as if it had returned from the picker.
        shadowOf(bill).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Waits until the bill has asked about c3, so the refusal has been received.
        await(() -> "c3".equals(Backend.last("/rest/api/user/getCouponInfoForPay").str("couponId")));
        shadowOf(Looper.getMainLooper()).idle();
        // Expects payment at the full 30: neither 25 with the old c1 nor 27 with the refused c3,
        // and no coupon_id.
        bill.findViewById(R.id.text_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's click guard for the tests after this one
        Intent payment = shadowOf(bill).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payment.getComponent().getClassName());
        assertNull(payment.getStringExtra("coupon_id"));
        assertEquals(30, payment.getDoubleExtra("amount", 0), 0.001);
    }
}
