/*
 * Robolectric tests for the intercity flows: the home line list, driver-class choice, passenger
 * and parcel orders, the map position picker, coupons, passenger contacts, cancelling from the
 * trip screen and from the older pages, the complaint screen and the trip list. setUp resets the
 * stub backend for every test, seeds line L1 and class C1, and signs in a fresh user. The helpers
 * start activities, wait for the next started intent, and walk through the driver-class page
 * (confirm) to get the intent that opens an order screen. Results that real screens would return
 * are handed back with receiveResult, since Robolectric launches nothing on its own.
 */
package com.soldebex.app.user.activity.intercity.activity;

import static com.soldebex.app.user.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.sctx.SCTXConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brisalor.user.activity.intercity.CityComplaintActivity;
import com.brisalor.user.travel.activity.intercity.CityCancelActivity;
import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.R;
import com.soldebex.app.user.SignedInUser;
import com.soldebex.app.user.activity.home.HomeTest;
import com.soldebex.app.user.activity.intercity.bean.CreatOrderBean;
import com.soldebex.app.user.activity.login.AppInit;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.fragment.main.Inter2CityCarActivity;
import com.soldebex.app.user.map.util.CoordUtil;
import com.soldebex.app.user.util.IdcardValidator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stubs.backend.Backend;
import stubs.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class IntercityTest {
    /**
     * Three stations numbered 1 to 3, S1 and S2 in one city and S3 in the other. The seat fee of
     * 60 is what the coupon test's sum is built from.
     */
    private static final String LINE = "{lineId:'L1',lineName:'甲市-乙市',seatFee:60,goodsSeatFee:30,stations:["
            + "{stationId:'S1',stationNum:1,cityName:'甲市',stationName:'东站',stationLocation:[116.40,39.90]},"
            + "{stationId:'S2',stationNum:2,cityName:'甲市',stationName:'南站',stationLocation:[116.41,39.80]},"
            + "{stationId:'S3',stationNum:3,cityName:'乙市',stationName:'西站',stationLocation:[117.20,39.10]}]}";
    /**
     * Six seats, all usable, with chooseSeatType set to 1.
     * aClassWithoutSeatChoiceIsBoughtWithoutPickingSeats removes that field and expects the seat
     * row to disappear.
     */
    private static final String CLASS = "{driverClassId:'C1',lineId:'L1',driverClassDateStr:'05-01',startTimeStr:'08:00',"
            + "endTimeStr:'10:00',carSeat:6,chooseSeatType:'1',needPersonInfo:'0',seatPrices:['0','0','0','0','0','0'],"
            + "useableSeats:['1','2','3','4','5','6'],driverId:'D1',nickname:'王师傅',driverPhone:'13700000000',"
            + "evaluation:4.9,carPlateNumber:'京A12345',carColor:'白色',carModel:'轿车'}";
    private Store store;
    private String uid;

    @Before
    public void setUp() throws InterruptedException {
        SignedInUser.newAppStart();
        // Each test starts from an emptied backend, which onlyOrder relies on when it waits for
        // exactly one stored order.
        Backend.reset();
        store = Backend.store();
        store.table("interLines").put("L1", JsonParser.parseString(LINE).getAsJsonObject());
        store.table("interClasses").put("C1", JsonParser.parseString(CLASS).getAsJsonObject());
        JsonObject user = store.newUser("13900000005");
        uid = user.get("uid").getAsString();
        String[] tokens = store.issueTokens(uid);
        // The first of the issued tokens is stored as the session token of the new user.
        UserInfoUtil.getInstance().setToken(tokens[0]);
        UserInfoUtil.getInstance().setUserId(uid);
        // A signed-in user who agreed to the privacy terms: the consent-gated init (Volley queue) has run.
        AppInit.getInstance().appInit("IntercityTest");
        UserInfoUtil.getInstance().setUserName("13900000005");
        UserInfoUtil.getInstance().setNickName("乘客");
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The lambda cannot assign a local variable, so the intent is kept in a one-element array.
        // getNextStartedActivity consumes each intent it returns, so the first non-null one is
        // kept here.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void click(View view) {
        view.performClick();
        // Runs whatever the click posted to the main looper before the test looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class info the confirm screens are started with, as the driver-class page fetches it. */
    private Intent confirm(Class<?> type, String goods) throws InterruptedException {
        // Two persons are asked for. That number ends up as the stored personNum "2" and as the
        // two seats in the coupon test's sum.
        Inter2ConfirmTravelPage page = start(Inter2ConfirmTravelPage.class, new Intent()
                .putExtra("KEY_LINE_ID", "L1").putExtra("KEY_IS_BRING_GOODS", goods).putExtra("KEY_PERSON_NUM", 2));
        RecyclerView list = page.findViewById(R.id.recycle_inter_2_order_confirm);
        // Waits until the class list holds more than two items and at least one row is laid out,
        // then orders from the first row, which shows class C1.
        await(() -> list.getAdapter().getItemCount() > 2 && list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.place_an_order));
        Intent intent = next(page);
        // Which order screen is started depends on the goods flag: "0" leads to the passenger
        // order and "1" to the parcel order, as the callers expect.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent result(String name, String number) {
        return new Intent().putExtra("name", name).putExtra("number", number);
    }

    private JsonObject onlyOrder() throws InterruptedException {
        Map<String, JsonObject> orders = store.table("interOrders");
        // Orders are stored asynchronously after the next button, so the test waits for the single
        // one to appear.
        await(() -> orders.size() == 1);
        return orders.values().iterator().next();
    }

    @Test
    public void homeStartsAtThePositionFixAndListsTheLinesTheBackendSent() throws Exception {
        HomeTest.place("P1", "越秀公园南门", 23.1380, 113.2660);
        // The position fix lies a little north of place P1, and the home screen is expected to
        // show that place's name as the start.
        HomeTest.locate(23.1381, 113.2660);
        Inter2CityCarActivity home = start(Inter2CityCarActivity.class, new Intent());
        await(() -> "越秀公园南门".equals(text(home, R.id.from)));
        RecyclerView lines = home.findViewById(R.id.inter_recycler_match);
        // One line card is expected, headed by the line's first station and ending at its last.
        await(() -> lines.getChildCount() == 1);
        assertEquals("东站", ((TextView) lines.getChildAt(0).findViewById(R.id.item_tv_start)).getText().toString());
        assertEquals("西站", ((TextView) lines.getChildAt(0).findViewById(R.id.item_tv_end)).getText().toString());
    }

    @Test
    public void aLinesDriverClassIsShownAndChosen() throws Exception {
        Intent intent = confirm(Inter2_4ConfirmOrderActivity.class, "0");
        JsonObject info = JsonParser.parseString(intent.getStringExtra("KEY_INTER_CONFIRM_DATA")).getAsJsonObject();
        assertEquals("C1", info.get("driverClassId").getAsString());
        // All six usable seats of C1 are passed on to the order screen unchanged.
        assertEquals(6, info.getAsJsonArray("useableSeats").size());
    }

    @Test
    public void passengerOrderWithTwoSeatsIsCreatedAndStored() throws Exception {
        Inter2_4ConfirmOrderActivity order = start(Inter2_4ConfirmOrderActivity.class, confirm(Inter2_4ConfirmOrderActivity.class, "0"));
        await(() -> text(order, R.id.tv_to).contains("西站"));
        click(order.findViewById(R.id.tv_modify_contact));
        // Stands in for the contact picker the button opened, returning 李四 as the chosen contact.
        shadowOf(order).receiveResult(next(order), Activity.RESULT_OK, result("李四", "13600000000"));
        click(order.findViewById(R.id.rl_choice_seat));
        View seats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The two seat boxes checked here are stored as seats 1 and 4.
        click(seats.findViewById(R.id.cb_fujia));
        click(seats.findViewById(R.id.cb_before_left));
        click(seats.findViewById(R.id.tv_select_commit));
        await(() -> order.findViewById(R.id.tv_next).isEnabled());
        click(order.findViewById(R.id.tv_next));
        assertEquals(IntercityPayActivity.class.getName(), next(order).getComponent().getClassName());
        JsonObject stored = onlyOrder();
        assertEquals("1,4", stored.get("seats").getAsString());
        assertEquals("S1", stored.get("startStationId").getAsString());
        assertEquals("S3", stored.get("endStationId").getAsString());
        assertEquals("李四", stored.get("substitutionRealname").getAsString());
        // Six usable seats minus the two just bought leaves 4 in the class.
        assertEquals(4, store.table("interClasses").get("C1").getAsJsonArray("useableSeats").size());
    }

    @Test
    public void aClassWithoutSeatChoiceIsBoughtWithoutPickingSeats() throws Exception {
        // Without chooseSeatType the seat row is hidden and the next button works at once. The
        // order still counts the two persons asked for.
        store.table("interClasses").get("C1").remove("chooseSeatType");
        Inter2_4ConfirmOrderActivity order = start(Inter2_4ConfirmOrderActivity.class, confirm(Inter2_4ConfirmOrderActivity.class, "0"));
        await(() -> text(order, R.id.tv_to).contains("西站"));
        assertEquals(View.GONE, order.findViewById(R.id.rl_choice_seat).getVisibility());
        assertTrue(order.findViewById(R.id.tv_next).isEnabled());
        click(order.findViewById(R.id.tv_next));
        assertEquals(IntercityPayActivity.class.getName(), next(order).getComponent().getClassName());
        assertEquals("2", onlyOrder().get("personNum").getAsString());
    }

    /** The position picker the order screen opens from button (imgStart, imgEnd); that end's station needs an area. */
    private Inter2_4SelecterPostionActivity picker(Inter2_4ConfirmOrderActivity order, int button) throws InterruptedException {
        // The start and end buttons show only after the order screen has loaded.
        await(() -> order.findViewById(button).getVisibility() == View.VISIBLE);
        click(order.findViewById(button));
        // the consent the home map reports to AMap before the map search runs
        SCTXConfig.updatePrivacyShow(order, true, true);
        SCTXConfig.updatePrivacyAgree(order, true);
        return start(Inter2_4SelecterPostionActivity.class, next(order));
    }

    private void area(int station) {
        // Gives the station at this index, counting from 0, one priced area whose outline is three
        // points. area(2) therefore marks S3 and area(0) marks S1.
        store.table("interLines").get("L1").getAsJsonArray("stations").get(station).getAsJsonObject().add("areaInfoList",
                JsonParser.parseString("[{areaId:'A1',areaName:'区',money:5,locationList:[{lat:39,lng:116},{lat:40,lng:117},{lat:39,lng:117}]}]"));
    }

    @Test
    public void theDropOffPickedOnTheMapIsShownWithTheEndCity() throws Exception {
        area(2);
        Inter2_4ConfirmOrderActivity order = start(Inter2_4ConfirmOrderActivity.class, confirm(Inter2_4ConfirmOrderActivity.class, "0"));
        Inter2_4SelecterPostionActivity picker = picker(order, R.id.imgEnd);
        // the map settles on the end station and the user writes the address
        await(() -> text(picker, R.id.tv_map_instation).startsWith("送乘费用"));
        ((EditText) picker.findViewById(R.id.et_addr)).setText("西站北广场");
        // The title bar's right button confirms the pick. Its result is then handed back to the
        // order screen as if the picker had returned.
        click(picker.layout.rightBtn);
        shadowOf(order).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The end city's name is put in front of the address the user wrote.
        assertEquals("乙市 西站北广场", text(order, R.id.tv_to));
    }

    @Test
    public void theBoardingPickerLetsTheUserChooseAnotherStation() throws Exception {
        area(0);
        Inter2_4ConfirmOrderActivity order = start(Inter2_4ConfirmOrderActivity.class, confirm(Inter2_4ConfirmOrderActivity.class, "0"));
        Inter2_4SelecterPostionActivity picker = picker(order, R.id.imgStart);
        await(() -> text(picker, R.id.tv_map_instation).startsWith("接乘费用"));
        // the user moves the map onto 南站
        ((TextureMapView) picker.findViewById(R.id.select_position_map)).getMap()
                .moveCamera(CameraUpdateFactory.changeLatLng(CoordUtil.bd2GdLng(39.80, 116.41, picker)));
        await(() -> text(picker, R.id.tv_station).equals("南站"));
        click(picker.layout.rightBtn);
        // The picker's result carries the station the map now sits on, S2, as the start station.
        assertEquals("S2", ((CreatOrderBean) shadowOf(picker).getResultIntent().getSerializableExtra("data")).getStartStationID());
    }

    @Test
    public void theUsersPoolingCouponIsTakenOffTheSum() throws Exception {
        // A coupon of the signed-in user worth 10, with rule1 50, target "3" and state 0.
        store.table("coupons").put("P1", JsonParser.parseString("{id:'P1',uid:'" + uid + "',couponName:'城际满50减10',"
                + "type:1,data:10,rule1:50,target:'3',state:0}").getAsJsonObject());
        Inter2_4ConfirmOrderActivity order = start(Inter2_4ConfirmOrderActivity.class, confirm(Inter2_4ConfirmOrderActivity.class, "0"));
        // two seats of 60
        await(() -> text(order, R.id.tvsum).equals("110.00"));
        click(order.findViewById(R.id.ln_sum));
        assertEquals("-10.00元 >", text(order, R.id.coupon_tip));
    }

    @Test
    public void parcelOrderWithWeightAndVolumeIsCreated() throws Exception {
        // A single weight option and a single volume option, so pressing OK in each dialog picks
        // them.
        store.settings.add("interWeights", JsonParser.parseString("[{label:'5kg以内',value:'5kg以内'}]"));
        store.settings.add("interVolumes", JsonParser.parseString("[{label:'小件',value:'小件'}]"));
        Inter2_4ConfirmOrderGoodsActivity goods = start(Inter2_4ConfirmOrderGoodsActivity.class,
                confirm(Inter2_4ConfirmOrderGoodsActivity.class, "1"));
        click(goods.findViewById(R.id.modify_to_contact));
        shadowOf(goods).receiveResult(next(goods), Activity.RESULT_OK, result("王五", "13500000000"));
        ((EditText) goods.findViewById(R.id.et_good_name)).setText("文件");
        for (int row : new int[]{R.id.rl_choice_weight, R.id.rl_choice_volume}) {
            // The dialog shown before the click is remembered, so the wait below notices the new
            // one.
            Dialog before = ShadowDialog.getLatestDialog();
            click(goods.findViewById(row));
            await(() -> ShadowDialog.getLatestDialog() != before);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        }
        assertEquals("5kg以内", text(goods, R.id.inter2_weight));
        // The sum is filled in only after a request answers, so the test waits for it before
        // ordering.
        await(() -> !text(goods, R.id.tvsum).equals("0.00"));
        click(goods.findViewById(R.id.tv_next));
        JsonObject stored = onlyOrder();
        assertEquals("5kg以内", stored.get("goodsWeight").getAsString());
        assertEquals("小件", stored.get("goodsVolume").getAsString());
        assertEquals("文件", stored.get("goodsName").getAsString());
        assertEquals("王五", stored.get("addresseeRealname").getAsString());
    }

    @Test
    public void passengersAreAddedAndDeletedAndABadIdNumberIsRefused() throws Exception {
        // The second number differs from the first only in its last character. The third also
        // differs in its date digits.
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194912310021"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194902300027"));
        Inter2AddPassengerActivity page = start(Inter2AddPassengerActivity.class, new Intent());
        click(page.findViewById(R.id.tv_add_passenger));
        ((EditText) page.findViewById(R.id.input_user_name)).setText("张三");
        ((EditText) page.findViewById(R.id.input_id_no)).setText("110105194912310021");
        View sure = page.findViewById(R.id.bottom_sure);
        // The confirm button stays disabled while the ID number fails validation.
        assertFalse(sure.isEnabled());
        ((EditText) page.findViewById(R.id.input_id_no)).setText("11010519491231002X");
        assertTrue(sure.isEnabled());
        click(sure);
        RecyclerView list = page.findViewById(R.id.recycler_passenger);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        // Confirming the passenger stores one contact on the backend.
        assertEquals(1, store.table("interContacts").size());
        click(list.getChildAt(0).findViewById(R.id.del));
        // The delete mark asks for confirmation in a dialog, and this button accepts it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_bottom_tv));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(store.table("interContacts").isEmpty());
    }

    /**
     * Seeds an order of the signed-in user on line L1 from S1 to S3 with the given status, and
     * returns its new id.
     */
    private String seedOrder(int status) {
        JsonObject order = JsonParser.parseString("{lineId:'L1',driverClassId:'C1',startStationId:'S1',endStationId:'S3',"
                + "personNum:'1',isGoodsOrder:'0',inAppointment:0,payAmount:60,seatCost:'60',pickupAddress:'甲市 东站',"
                + "sendAddress:'乙市 西站',startTimeStr:'05-01 08:00',endTimeStr:'10:00'}").getAsJsonObject();
        String id = store.nextId();
        order.addProperty("orderId", id);
        order.addProperty("uid", uid);
        order.addProperty("orderStatus", status);
        order.addProperty("createTime", System.currentTimeMillis());
        store.table("interOrders").put(id, order);
        return id;
    }

    @Test
    public void tripScreenShowsTheStateAndCancelsWithAReason() throws Exception {
        String id = seedOrder(5);
        Inter2_4TravelActivity trip = start(Inter2_4TravelActivity.class, new Intent().putExtra("orderId", id));
        // Also waits for the cancel reasons to have loaded, so the dialog opened below has rows to
        // choose from.
        await(() -> text(trip, R.id.text_status).contains("匹配司机") && trip.inter2_4TravelPresenter.cancelTags != null);
        assertEquals("取消订单", text(trip, R.id.tv_service1));
        Dialog before = ShadowDialog.getLatestDialog();
        click(trip.findViewById(R.id.ln_1));
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.list_cancel_reason) != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.list_cancel_reason);
        // The second reason is chosen. The order is then expected to end with status 30 and that
        // reason's text.
        click(list.getChildAt(1));
        click(reasons.findViewById(R.id.btn_cancel_order));
        await(() -> text(trip, R.id.text_status).equals("订单已取消"));
        JsonObject order = store.table("interOrders").get(id);
        assertEquals(30, order.get("orderStatus").getAsInt());
        assertEquals("时间等太久", order.get("cancelReason").getAsString());
        assertEquals("时间等太久", text(trip, R.id.tv_cancel_reason));
    }

    @Test
    public void theOlderCancelPageCancelsWithTheChosenReason() throws Exception {
        String id = seedOrder(5);
        // nothing starts the page: opened with the order extra its onCreate reads
        CityCancelActivity page = start(CityCancelActivity.class, new Intent().putExtra("orderId", id));
        // its confirm handler sends nothing: the test sends the cancel
        ListView reasons = page.findViewById(R.id.cancel_reasons_lv);
        // Waits for the three reasons and at least two laid-out rows, since the row at index 1 is
        // clicked next.
        await(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3 && reasons.getChildCount() > 1);
        click(reasons.getChildAt(1));
        // Calls the page's private cancelOrder by reflection. The test then waits for the page to
        // finish, and only after that checks the stored order.
        ReflectionHelpers.callInstanceMethod(page, "cancelOrder");
        await(page::isFinishing);
        JsonObject order = store.table("interOrders").get(id);
        assertEquals(30, order.get("orderStatus").getAsInt());
        assertEquals("时间等太久", order.get("cancelReason").getAsString());
    }

    @Test
    public void theOlderComplaintScreenHeadsEachGroupByTheTypeItAskedFor() throws Exception {
        // nothing starts the screen: opened with the extra its onCreate reads
        CityComplaintActivity page = start(CityComplaintActivity.class, new Intent().putExtra("order_id", seedOrder(25)));
        RecyclerView groups = page.findViewById(R.id.complaint_list_tags_rv);
        await(() -> groups.getAdapter() != null);
        // tall enough for every group's row
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 4000);
        // One row per complaint group, each titled with the type it was requested for, in the
        // order below.
        assertEquals(3, groups.getChildCount());
        String[] titles = {"司机投诉", "车辆投诉", "行程投诉"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) groups.getChildAt(i).findViewById(R.id.complaint_item_tv)).getText().toString());
        }
    }

    @Test
    public void tripListShowsOrdersByState() throws Exception {
        // A status 1 order and a status 30 order. The list is expected to show them as 待支付 and
        // 已取消, in that order.
        seedOrder(1);
        seedOrder(30);
        InterCityTripActivity trips = start(InterCityTripActivity.class, new Intent());
        RecyclerView list = trips.findViewById(R.id.list_trip);
        await(() -> list.getChildCount() == 2);
        assertEquals("待支付", ((TextView) list.getChildAt(0).findViewById(R.id.text_status)).getText().toString());
        assertEquals("已取消", ((TextView) list.getChildAt(1).findViewById(R.id.text_status)).getText().toString());
        com.google.android.material.tabs.TabLayout tabs = trips.findViewById(R.id.tab_layout);
        // The first tab's marker view becomes visible once the list has loaded.
        await(() -> tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_view).getVisibility() == View.VISIBLE);
    }
}
