/*
 * Robolectric tests of the wallet, recharge, recharge-agreement and consumption-record screens,
 * run against the Backend store. setUp signs in a user with a balance of 88.5 and seeds one
 * recharge record, one consumption record and two recharge rules. Each test builds a screen, waits
 * for its data to load, then checks what the views show, which intents start and which requests
 * reach the Backend.
 */
package com.soldebex.app.user.activity.person;

import static com.soldebex.app.user.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private JsonObject user;

    @Before
    public void setUp() {
        // The returned JsonObject is kept so the last check of the first test can confirm that
        // "cash" is still 88.5 after the unpaid recharge.
        user = SignedInUser.signIn(88.5);
        String uid = user.get("uid").getAsString();
        // money 100 and give 20 are the amounts the wallet sums into "100.00元" recharged and
        // "20.00元" given.
        SignedInUser.put("recharges", "9001", "{id:'9001',uid:'" + uid + "',money:100,give:20,payWayStr:'支付宝',"
                + "typeStr:'充值',dateStr:'2024-05-01 10:00',timestamp:1714528800000,paid:true,invoiced:false}");
        SignedInUser.put("consumes", "9002", "{id:'9002',uid:'" + uid + "',title:'行程支付',payType:'1',payWay:'3',"
                + "consumeMoney:31.5,consumeTimeStr:'2024-05-02 09:00',genreTypeStr:'支出',timestamp:1714611600000}");
        // Two rules: r1 pays 100 and gives 20, r2 pays 200 and gives 50. The recharge screen
        // preselects the first, so it shows 100.00 and 20.00, and the payment request carries r1.
        Backend.store().settings.add("rechargeRules", JsonParser.parseString(
                "[{id:'r1',payMoney:'100',give_amount:'20'},{id:'r2',payMoney:'200',give_amount:'50'}]"));
    }

    /**
     * Casts to TextView, so the id must name a text view on the given activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndRecordsAndRechargeShowsTheRulesButStaysUnpaid() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance arrives asynchronously, so this waits for it; 88.5 is shown with two
        // decimals as "88.50".
        await(() -> text(wallet, R.id.tv_ye).equals("88.50"));
        assertEquals("100.00元", text(wallet, R.id.tv_ljcz_value));
        assertEquals("20.00元", text(wallet, R.id.tv_ljzs_value));
        // The count of 2 matches the two seeded records, the recharge and the consumption.
        assertEquals(2, ((RecyclerView) wallet.findViewById(R.id.rl_wallet)).getAdapter().getItemCount());
        wallet.findViewById(R.id.tv_charge).performClick();
        // The click only queues an intent; the recharge screen is built separately below.
        assertEquals(RechargeActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView rules = recharge.findViewById(R.id.charge_recycle);
        // Waits for laid-out children as well as the item count, because getChildAt(0) needs a
        // bound row.
        await(() -> rules.getAdapter().getItemCount() == 2 && rules.getChildCount() == 2);
        assertEquals("100元送20元", ((TextView) rules.getChildAt(0).findViewById(R.id.tv_charge_rule)).getText().toString());
        assertEquals("100.00", text(recharge, R.id.charge_real_value));
        assertEquals("20.00", text(recharge, R.id.zsje_value));
        // The agreement box has to be ticked before the pay button goes on to send the payment
        // request.
        recharge.findViewById(R.id.cb_agreement).performClick();
        recharge.findViewById(R.id.charge_lj).performClick();
        // The pay attempt ends with the toast asking to install WeChat.
        await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("r1", Backend.last("/rest/api/travel/mobile/payRecharge").str("rechargeTagId"));
        // Because the payment never completes, the screen stays open and the balance is unchanged.
        assertFalse(recharge.isFinishing());
        assertEquals(88.5, user.get("cash").getAsDouble(), 0.001);
    }

    @Test
    public void comingBackAfterLoadingMoreListsEachRechargeOnce() throws Exception {
        String uid = user.get("uid").getAsString();
        // Adds eleven recharges with distinct timestamps, for thirteen records in all.
        for (int i = 1; i <= 11; i++) {
            SignedInUser.put("recharges", "r" + i, "{id:'r" + i + "',uid:'" + uid + "',money:10,give:0,payWayStr:'支付宝',"
                    + "typeStr:'充值',dateStr:'2024-05-02 10:00',timestamp:" + (1714600000000L + i) + ",paid:true,invoiced:false}");
        }
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rl_wallet);
        // The first page shows 11 rows; loading more brings in the other 2.
        await(() -> list.getAdapter().getItemCount() == 11);
        ((SmartRefreshLayout) controller.get().findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 13);
        // to the recharge page and back
        controller.pause().stop().restart().start().resume();
        // Back to 11 rather than 24: the reload on returning replaces the list instead of
        // appending to it.
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theRechargeAgreementOpensItsPageWithItsTitle() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The agreement row starts CommonWebActivity, which is built from that very intent so it
        // gets the same extras.
        recharge.findViewById(R.id.ln_czxy).performClick();
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class,
                shadowOf(recharge).getNextStartedActivity()).setup().get();
        assertEquals("充值协议", page.layout.title.getText().toString());
        assertEquals("https://admin.example/rest/manager/share/center/charge",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void consumptionRecordsListWhatTheWalletPaid() throws Exception {
        // Lists the single seeded consumption record.
        MinePackageActivity records = Robolectric.buildActivity(MinePackageActivity.class).setup().get();
        ListView list = records.findViewById(R.id.lv_packages);
        await(() -> list.getAdapter().getCount() == 1);
        // Builds the row straight from the adapter, without waiting for layout.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("行程支付", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // consumeMoney 31.5 is shown negated with two decimals and a 元 suffix.
        assertEquals("-31.50元", ((TextView) row.findViewById(R.id.tv_wallet)).getText().toString());
        // The seeded payWay '3' is expected to be labelled 余额.
        assertEquals("余额", ((TextView) row.findViewById(R.id.pay_way)).getText().toString());
    }
}
