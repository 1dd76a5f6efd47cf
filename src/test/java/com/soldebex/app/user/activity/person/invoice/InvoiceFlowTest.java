/*
 * Runs the invoice flow across four screens against trips and answers from the Backend store. The
 * pick screen lists trips that can be invoiced and totals the ticked ones. Its button opens the
 * form screen, and the test builds that screen from the Intent the pick screen started. Submitting
 * the form marks the trip as applied for. The pick screen then comes back empty, and the invoice
 * list and detail screens show the request read-only. A second test taps select-all before the
 * first page is loaded.
 */
package com.soldebex.app.user.activity.person.invoice;

import static com.soldebex.app.user.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InvoiceFlowTest {

    /**
     * Waits until the list has an adapter, at least one item and at least one laid-out child,
     * since the tests read rows through getChildAt.
     */
    private static RecyclerView listIn(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.list_invoice);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompanyInvoiceIsAppliedForTheOnlyTripAndItsDetailShown() throws Exception {
        String uid = SignedInUser.signIn(0).get("uid").getAsString();
        // pay_amount 42.5 is what the screens later show as "42.50", with two decimals.
        JsonObject trip = SignedInUser.put("orders", "7001", "{tabOrder:{id:'7001',uid:'" + uid + "',start_poinit:'火车站',"
                + "end_point:'机场',timestamp:1714528800000,invoice_apply_flg:0},tabPay:{pay_status:1,pay_amount:42.5}}");

        ActivityController<MineInvoiceActivity> pickScreen = Robolectric.buildActivity(MineInvoiceActivity.class).setup();
        MineInvoiceActivity pick = pickScreen.get();
        RecyclerView trips = listIn(pick);
        assertEquals("火车站", ((TextView) trips.getChildAt(0).findViewById(R.id.text_start)).getText().toString());
        // Ticking the single trip should make the total 42.50.
        trips.getChildAt(0).findViewById(R.id.check_item).performClick();
        assertEquals("42.50", text(pick, R.id.charge_price));
        pick.findViewById(R.id.btn_invoice).performClick();
        Intent apply = shadowOf(pick).getNextStartedActivity();
        assertEquals(PutInvoiceActivity.class.getName(), apply.getComponent().getClassName());

        // Starts the form with the Intent the pick screen built, so the form gets the chosen trip
        // from it.
        PutInvoiceActivity form = Robolectric.buildActivity(PutInvoiceActivity.class, apply).setup().get();
        // The amount arrives asynchronously, hence the wait.
        await(() -> text(form, R.id.text_money).equals("42.50"));
        form.findViewById(R.id.check_company).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap once the looper has run
        ((EditText) form.findViewById(R.id.edit_head)).setText("星程科技有限公司");
        ((EditText) form.findViewById(R.id.edit_number)).setText("91110000MA01ABCD2X");
        ((EditText) form.findViewById(R.id.edit_address_email)).setText("zs@example.com");
        form.findViewById(R.id.text_submit).performClick();
        // The form finishes itself once the application is accepted.
        await(form::isFinishing);
        // The object returned by put is read again here and shows the flag as 1, so the store
        // changed this same record.
        assertEquals(1, trip.getAsJsonObject("tabOrder").get("invoice_apply_flg").getAsInt());
        assertTrue(Backend.last("/rest/api/user/applyInvoice").str("orderIds").contains("\"orderId\":\"7001\""));
        // back on the list, which no longer has a trip to invoice
        pickScreen.pause().resume();
        await(() -> pick.findViewById(R.id.lay_none).getVisibility() == View.VISIBLE);
        // With no trips left, the ticked count falls back to "0".
        assertEquals("0", text(pick, R.id.charge_num));

        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        RecyclerView list = listIn(invoices);
        assertEquals("42.50元", ((TextView) list.getChildAt(0).findViewById(R.id.invoice_money)).getText().toString());
        assertEquals("已申请", ((TextView) list.getChildAt(0).findViewById(R.id.invoice_status)).getText().toString());
        // Opening the row starts the detail screen; its Intent is then used to build that screen.
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(invoices).getNextStartedActivity();
        InvoiceDetailActivity shown = Robolectric.buildActivity(InvoiceDetailActivity.class, detail).setup().get();
        assertEquals("星程科技有限公司", text(shown, R.id.edit_head));
        assertTrue(((CheckBox) shown.findViewById(R.id.check_company)).isChecked());
        // The tax-number section shows because the request was made for a company.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.ll_duty_paragraph).getVisibility());
        assertEquals("91110000MA01ABCD2X", text(shown, R.id.edit_number));
        assertEquals("zs@example.com", text(shown, R.id.edit_address_email));
        assertEquals("42.50", text(shown, R.id.text_money));
        // Detail fields cannot be edited; the title field stands for all of them.
        assertFalse(shown.findViewById(R.id.edit_head).isEnabled());
    }

    @Test
    public void selectAllTappedBeforeTheTripsArriveShowsNothingSelectedAndTheListStillLoads() throws Exception {
        String uid = SignedInUser.signIn(0).get("uid").getAsString();
        SignedInUser.put("orders", "7002", "{tabOrder:{id:'7002',uid:'" + uid + "',start_poinit:'火车站',"
                + "end_point:'机场',timestamp:1714528800000,invoice_apply_flg:0},tabPay:{pay_status:1,pay_amount:42.5}}");

        // Only create, start and postCreate run, so onResume and its request for the first page
        // have not run yet.
        ActivityController<MineInvoiceActivity> pickScreen = Robolectric.buildActivity(MineInvoiceActivity.class)
                .create().start().postCreate(null);
        MineInvoiceActivity pick = pickScreen.get();
        // the first page is asked for on resume: no trip has arrived yet
        pick.findViewById(R.id.check_all).performClick();
        // Select-all on an empty list leaves the count at "0" and the total at "0.00".
        assertEquals("0", text(pick, R.id.charge_num));
        assertEquals("0.00", text(pick, R.id.charge_price));
        // Resuming now sends the first-page request, and the list must still fill in after the
        // early tap.
        pickScreen.resume().visible();
        RecyclerView trips = listIn(pick);
        assertEquals("火车站", ((TextView) trips.getChildAt(0).findViewById(R.id.text_start)).getText().toString());
    }
}
