/*
 * Exercises PayActivity for order 7001, with an amount of 12.5, in three cases: balance payment, a
 * refused balance payment, and the WeChat and Alipay route. Each test opens the screen with the
 * order id and amount extras, picks a method by clicking its row, and presses pay. The outcome is
 * read from the next started screen, the last payOrder request, toasts, logs, and the user and
 * order objects kept by setUp.
 */
package com.soldebex.app.user.travel.activity;

import static com.soldebex.app.user.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.appointment.OrderFinishActivity;
import com.soldebex.app.user.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private JsonObject user;
    private JsonObject order;

    /**
     * Signs in a user with 50 of cash and stores an unpaid order (pay_status 0) owned by that
     * user; later assertions read cash and pay_status from the objects kept here.
     */
    @Before
    public void setUp() {
        user = SignedInUser.signIn(50);
        order = SignedInUser.put("orders", "7001", "{tabOrder:{id:'7001',uid:'" + user.get("uid").getAsString()
                + "'},tabPay:{order_amount:12.5,pay_status:0}}");
    }

    /**
     * Starts the screen the way a caller would, with "orderId" and "amount" extras that match the
     * stored order.
     */
    private PayActivity open() {
        Intent intent = new Intent().putExtra("orderId", "7001").putExtra("amount", 12.5);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void balancePaymentReachesTheBackendAndFinishesTheOrder() throws Exception {
        PayActivity pay = open();
        // Clicking rl_over picks balance as the method before pay is pressed.
        pay.findViewById(R.id.rl_over).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        await(pay::isFinishing);
        assertEquals(OrderFinishActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", Backend.last("/rest/api/travel/mobile/payOrder").str("pay_way"));
        // 50 of cash less the 12.5 order leaves 37.5.
        assertEquals(37.5, user.get("cash").getAsDouble(), 0.001);
        assertEquals(1, order.getAsJsonObject("tabPay").get("pay_status").getAsInt());
    }

    @Test
    public void tooLittleBalanceIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        // 10 is below the 12.5 order, so the order must stay at pay_status 0 and the screen must
        // stay open.
        user.addProperty("cash", 10);
        PayActivity pay = open();
        pay.findViewById(R.id.rl_over).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(0, order.getAsJsonObject("tabPay").get("pay_status").getAsInt());
    }

    @Test
    public void weChatAndAlipayStayUnpaidUntilThePaymentIsReported() throws Exception {
        PayActivity pay = open();
        // No method row is clicked first, so this press uses the method the screen starts on; its
        // answer is seen only in the log.
        pay.findViewById(R.id.btn_pay).performClick();
        // Alipay's SDK answers, and the answer is not "9000" (paid)
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("PayResult 支付失败")));
        pay.findViewById(R.id.rl_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        await(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The most recent payOrder request carries pay_way "1", yet nothing is reported paid, so
        // the screen stays and the order is unchanged.
        assertEquals("1", Backend.last("/rest/api/travel/mobile/payOrder").str("pay_way"));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, order.getAsJsonObject("tabPay").get("pay_status").getAsInt());
        // WeChat answers a payment through its SDK's channel, a paid answer to the app's WXPayEntryActivity marked
        // with WeChat's token
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = pay.getPackageName();
        answer.targetClassName = pay.getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.bundle = new Bundle();
        paid.toBundle(answer.bundle);
        // Wraps the activity so that the sender reports WeChat's entry package name, making the
        // answer come from WeChat's side.
        Context weChat = new ContextWrapper(pay) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        };
        MMessageActV2.send(weChat, answer);
        // Robolectric only records the intent that send started, so WeChat's token extra is added
        // to it here before the entry screen is built from it.
        Intent answerIntent = shadowOf(pay).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // the manifest has the screen WeChat starts
        assertEquals(WXPayEntryActivity.class.getName(), pay.getPackageManager().resolveActivity(answerIntent, 0).activityInfo.name);
        // The entry screen handles the ERR_OK answer and finishes itself straight away.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answerIntent).setup().get().isFinishing());
        assertEquals(OrderFinishActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
