/*
 * Robolectric tests for the chauffeur estimate, the business-car order state panel, the cost-rules
 * page, order cancelling and the approval dialog, all run against the stub backend. Every callback
 * interface under test is replaced by a recording proxy that writes into the shared calls and args
 * lists. Tests poll those lists with SignedInUser.await until the asynchronous requests have
 * answered. setUp seeds business order B1 before each test, and tearDown stops the application
 * timer after each one.
 */
package com.brisalor.user.businesscar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brisalor.user.R;
import com.brisalor.user.activity.base.CommonRequestPresenter;
import com.brisalor.user.fragment.main.chauffeur.AboutChauffeurPresenter;
import com.brisalor.user.travel.activity.BussinessCarTravelStateView;
import com.brisalor.user.util.HttpUtil;
import com.google.gson.JsonParser;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.base.CommonModuleActivity;
import com.soldebex.app.user.bean.DJEstimateCostBean;
import com.soldebex.app.user.businesscar.moudle.BusinessApply;
import com.soldebex.app.user.businesscar.moudle.BusinessOrderInfo;
import com.soldebex.app.user.businesscar.view.ApprovalDialog;
import com.soldebex.app.user.fragment.main.FeedRideTest;
import com.soldebex.app.user.fragment.main.chauffeur.AboutChauffeurView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

/** Chauffeur estimate, business-car trip state and rules, approval dialog. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCarTest {
    /**
     * Holds one string per callback invocation, in call order. args instead holds the arguments of
     * all calls flattened together, so an index into args depends on how many arguments the
     * earlier calls had.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();

    /** A listener that writes down each call as "method arg0 arg1 ...". */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            StringBuilder call = new StringBuilder(m.getName());
            // A method without parameters arrives with a null argument array, which is treated as
            // empty here.
            for (Object o : a == null ? new Object[0] : a) {
                call.append(' ').append(o);
                args.add(o);
            }
            calls.add(call.toString());
            // A proxy returning null for a primitive result would throw, so boolean methods answer
            // false. Only void, boolean and object-returning methods can be recorded safely this
            // way.
            return m.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Before
    public void setUp() {
        // Order B1 has status 10, which businessOrderStateShows expects to be shown as the driver
        // having arrived. cancellingATripThatStartedIsRefused changes that status before it asks.
        FeedRideTest.signIn().table("businessOrders").put("B1", JsonParser.parseString("{orderId:'B1',orderStatus:10,"
                + "carGroupName:'舒适',driverName:'王师傅',carPlateNumber:'京A12345',startLocation:[116.46,39.91],"
                + "endLocation:[116.6,40.08],appointmentTimeStr:'05月01日 09:00'}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        // Stops the application's timer after each test, so it does not keep running into the next
        // one.
        LocationApplication.getInstance().stopTimer();
    }

    @Test
    public void chauffeurEstimateIsTheBackendsFigure() throws Exception {
        AboutChauffeurPresenter presenter = new AboutChauffeurPresenter();
        presenter.getDjEstimateCost("t", "10", "20", "39.9", "116.4", listener(CommonRequestPresenter.ReqCallback.class));
        // Both request callbacks have arrived once calls holds two entries. args.get(2) is the
        // third argument recorded across them and is parsed as the response JSON.
        SignedInUser.await(() -> calls.size() == 2);
        DJEstimateCostBean bean = presenter.parseBean((String) args.get(2), DJEstimateCostBean.class);
        assertEquals("79.00", bean.getData().getTotalCost());
        assertEquals("30.00", bean.getData().getOrderPayItemList().get(1).getValue());

        AboutChauffeurView panel = new AboutChauffeurView(Robolectric.buildActivity(CommonModuleActivity.class).setup().get());
        panel.setCallback(listener(AboutChauffeurView.Callback.class));
        panel.setTime("现在出发");
        panel.findViewById(R.id.ll_chauffeur_call).performClick();
        // Runs work posted to the main looper by the click, so the callback is recorded before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // This is the third recorded call, coming after the two request callbacks of the estimate.
        assertEquals("chauffeurCall true", calls.get(2));
    }

    @Test
    public void businessOrderStateShows() throws Exception {
        BusinessTravelPresenter presenter = new BusinessTravelPresenter(HttpUtil.gainInstance(HttpUtil.REQUIRE_TYPE_VOLLEY));
        presenter.setTravelCallback(listener(BusinessTravelPresenter.TravelCallback.class));
        presenter.passengerGerOrderInfo("B1");
        SignedInUser.await(() -> !calls.isEmpty());

        BussinessCarTravelStateView panel = new BussinessCarTravelStateView(Robolectric.buildActivity(CommonModuleActivity.class).setup().get());
        panel.setCallback(listener(BussinessCarTravelStateView.Callback.class));
        // args.get(1) is the second recorded argument, taken as the order info that the travel
        // callback received.
        panel.setData((BusinessOrderInfo) args.get(1));
        assertTrue(calls.contains("setTopTitle 司机已到达"));
        assertEquals("司机已到达，请准时上车", ((TextView) panel.findViewById(R.id.text_status)).getText().toString());
        assertEquals("舒适车", ((TextView) panel.findViewById(R.id.tv_travel_info_order_type)).getText().toString());
        assertEquals("王师傅", ((TextView) panel.findViewById(R.id.tv_driver_name)).getText().toString());
    }

    @Test
    public void costRulesPageLoadsTheBackendsRuleUrl() throws Exception {
        CommonCostRulesActivity page = Robolectric.buildActivity(CommonCostRulesActivity.class,
                new Intent().putExtra("carGroupId", "G1").putExtra("valuationId", "V1")).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The page loads its URL only after its request answers, so the test waits for any URL to
        // appear first.
        SignedInUser.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://html5.app.example/share/businessRule?carGroupId=G1&valuationId=V1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void cancellingATripThatStartedIsRefused() throws Exception {
        // The stored order is moved to status 15 before the presenter asks, so the backend refuses
        // the cancel with the message asserted below.
        Backend.store().table("businessOrders").get("B1").addProperty("orderStatus", 15);
        BusinessTravelPresenter presenter = new BusinessTravelPresenter(HttpUtil.gainInstance(HttpUtil.REQUIRE_TYPE_VOLLEY));
        presenter.setCancelCallback(listener(BusinessTravelPresenter.CancelCallback.class));
        presenter.cancelOrder("B1", "行程有变", "1");
        SignedInUser.await(() -> !calls.isEmpty());
        // Recorded as the method name, the boolean result and the message, each separated by one
        // space.
        assertEquals("cancelOrder false 行程已开始，无法取消", calls.get(0));
    }

    @Test
    public void approverMustGiveAReasonToRefuse() {
        ApprovalDialog dialog = new ApprovalDialog(Robolectric.buildActivity(CommonModuleActivity.class).setup().get());
        dialog.show();
        BusinessApply apply = new BusinessApply();
        apply.setApprovalId("A1");
        apply.setApprovalStatus("1");
        apply.setHandleType("2");
        apply.setCarGroupName("商务");
        apply.setCarNum("1");
        apply.setPassengerName("李四");
        apply.setPhone("13900000000");
        dialog.setData(apply);
        dialog.setClicklistener(listener(ApprovalDialog.ClickListenerInterface.class));
        // The first refuse click happens with an empty reason. It must show a toast and leave the
        // dialog open.
        dialog.findViewById(R.id.bus_approval_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入审批原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.bus_con_reason)).setText(" 非工作用车 ");
        dialog.findViewById(R.id.bus_approval_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reason was typed as " 非工作用车 ", yet the recorded call has single spaces around it, so
        // the dialog passes the reason trimmed, followed by the approval id A1.
        assertEquals("reject 非工作用车 A1", calls.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherViewerSeesAPendingApplicationsRefuseReason() {
        ApprovalDialog dialog = new ApprovalDialog(Robolectric.buildActivity(CommonModuleActivity.class).setup().get());
        dialog.show();
        BusinessApply apply = new BusinessApply();
        apply.setApprovalStatus("1");
        // Unlike the test above, handleType is 1 and no approval id is set. The dialog then shows
        // the stored refuse reason instead of waiting for a decision.
        apply.setHandleType("1");
        apply.setCarGroupName("商务");
        apply.setCarNum("1");
        apply.setPassengerName("李四");
        apply.setPhone("13900000000");
        apply.setRefuseReason("超出预算");
        dialog.setData(apply);
        assertEquals("超出预算", ((TextView) dialog.findViewById(R.id.bus_dialog_bottom_reason)).getText().toString());
    }
}
