package com.brisalor.user.businesscar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brisalor.user.R;
import com.brisalor.user.fragment.main.chauffeur.AboutChauffeurPresenter;
import com.brisalor.user.travel.activity.BussinessCarTravelStateView;
import com.brisalor.user.util.HttpUtil;
import com.google.gson.JsonParser;
import com.soldebex.app.user.LocationApplication;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import stubs.backend.Store;

/** Chauffeur estimate (8.4), business-car trip state and rules (8.5, 8.6), approval dialog (8.7). */
@RunWith(RobolectricTestRunner.class)
public class BusinessCarTest {
    private Store store;

    @Before
    public void setUp() {
        store = FeedRideTest.signIn();
        store.table("businessOrders").put("B1", JsonParser.parseString("{orderId:'B1',orderStatus:10,carGroupName:'舒适',"
                + "driverName:'王师傅',carPlateNumber:'京A12345',carColor:'白',carBrand:'大众',carModel:'帕萨特',businessLevel:4.9,"
                + "startAddress:'国贸',endAddress:'首都机场',startLocation:[116.46,39.91],endLocation:[116.6,40.08],"
                + "appointmentTimeStr:'05月01日 09:00',phone:'13900000000',payAmount:88.5,carGroupId:'G1',valuationId:'V1'}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        LocationApplication.getInstance().stopTimer();
    }

    @Test
    public void chauffeurEstimateIsTheBackendsFigure() throws Exception {
        List<String> answers = new ArrayList<>();
        new AboutChauffeurPresenter().getDjEstimateCost("t", "10", "20", "39.9", "116.4", new com.brisalor.user.activity.base.CommonRequestPresenter.ReqCallback() {
            public void reqStart() {
            }

            public void reqEnd(String tag, boolean success, String message) {
                answers.add(success ? message : "failed");
            }
        });
        FeedRideTest.await(() -> !answers.isEmpty());
        DJEstimateCostBean bean = new AboutChauffeurPresenter().parseBean(answers.get(0), DJEstimateCostBean.class);
        assertEquals("79.00", bean.getData().getTotalCost());
        assertEquals("30.00", bean.getData().getOrderPayItemList().get(1).getValue());
        assertEquals("10", Backend.last("/rest/api/travel/mobile/getDjEstimateCost").str("exp_mileage"));

        AboutChauffeurView panel = new AboutChauffeurView(RuntimeEnvironment.getApplication());
        boolean[] immediate = new boolean[1];
        panel.setCallback(new AboutChauffeurView.Callback() {
            public void toCostRule(DJEstimateCostBean djEst) {
            }

            public void clickChauffeurTime() {
            }

            public void clickChauffeurInstead() {
            }

            public void chauffeurCall(boolean isImmediate) {
                immediate[0] = isImmediate;
            }
        });
        panel.setTime("现在出发");
        panel.findViewById(R.id.ll_chauffeur_call).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(immediate[0]);
    }

    @Test
    public void businessOrderStateShows() throws Exception {
        BusinessTravelPresenter presenter = new BusinessTravelPresenter(HttpUtil.gainInstance(HttpUtil.REQUIRE_TYPE_VOLLEY));
        List<BusinessOrderInfo> got = new ArrayList<>();
        presenter.setTravelCallback(new BusinessTravelPresenter.TravelCallback() {
            public void gainOrderTrack(com.soldebex.app.user.businesscar.moudle.BusinessTrackData data) {
            }

            public void changeEndSuccess(double lat, double lon) {
            }

            public void gainBusinessCarShareTripUrl(com.soldebex.app.user.bean.ShareData url) {
            }

            public void getBusinessOrderInfo(boolean flag, BusinessOrderInfo info) {
                got.add(info);
            }
        });
        presenter.passengerGerOrderInfo("B1");
        FeedRideTest.await(() -> !got.isEmpty());

        BussinessCarTravelStateView panel = new BussinessCarTravelStateView(Robolectric.buildActivity(CommonModuleActivity.class).setup().get());
        List<String> titles = new ArrayList<>();
        panel.setCallback((BussinessCarTravelStateView.Callback) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BussinessCarTravelStateView.Callback.class}, (p, m, a) -> {
                    if (m.getName().equals("setTopTitle")) titles.add((String) a[0]);
                    return null;
                }));
        panel.setData(got.get(0));
        assertEquals("司机已到达", titles.get(0));
        assertEquals("司机已到达，请准时上车", ((TextView) panel.findViewById(R.id.text_status)).getText().toString());
        assertEquals("舒适车", ((TextView) panel.findViewById(R.id.tv_travel_info_order_type)).getText().toString());
        assertEquals("王师傅", ((TextView) panel.findViewById(R.id.tv_driver_name)).getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.layout_driver).getVisibility());
    }

    @Test
    public void costRulesPageLoadsTheBackendsRuleUrl() throws Exception {
        CommonCostRulesActivity page = Robolectric.buildActivity(CommonCostRulesActivity.class,
                new Intent().putExtra("carGroupId", "G1").putExtra("valuationId", "V1")).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        FeedRideTest.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://html5.app.example/share/businessRule?carGroupId=G1&valuationId=V1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void cancellingATripThatStartedIsRefused() throws Exception {
        store.table("businessOrders").get("B1").addProperty("orderStatus", 15);
        BusinessTravelPresenter presenter = new BusinessTravelPresenter(HttpUtil.gainInstance(HttpUtil.REQUIRE_TYPE_VOLLEY));
        List<String> results = new ArrayList<>();
        presenter.setCancelCallback((ok, msg) -> results.add(ok + " " + msg));
        presenter.cancelOrder("B1", "行程有变", "1");
        FeedRideTest.await(() -> !results.isEmpty());
        assertEquals("false 行程已开始，无法取消", results.get(0));
        assertEquals(15, store.table("businessOrders").get("B1").get("orderStatus").getAsInt());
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
        List<String> refused = new ArrayList<>();
        dialog.setClicklistener(new ApprovalDialog.ClickListenerInterface() {
            public void adopt(String reason, String approvalId) {
            }

            public void reject(String reason, String approvalId) {
                refused.add(approvalId + " " + reason);
            }
        });
        dialog.findViewById(R.id.bus_approval_refuse).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入审批原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.bus_con_reason)).setText(" 非工作用车 ");
        dialog.findViewById(R.id.bus_approval_refuse).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("A1 非工作用车", refused.get(0));
        assertFalse(dialog.isShowing());
    }
}
