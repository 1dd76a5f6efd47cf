/*
 * Drives OrderPresenter against the stub backend from a bare host activity: a signed-in passenger
 * creates an order, the test waits for the creation callback and reads the stored order back, then
 * asks twice whether an unfinished order exists. Every callback appends one string to a single
 * list, so one assertion at the end checks both which events came and in what order.
 */
package com.soldebex.app.user.activity.home;

import static com.soldebex.app.user.activity.home.ConfirmOrderActivityTest.await;
import static org.junit.Assert.assertEquals;

import androidx.activity.ComponentActivity;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {

    @Test
    public void aCreatedOrderIsReportedAsUnfinished() throws Exception {
        ConfirmOrderActivityTest.signIn();
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        OrderPresenter presenter = new OrderPresenter(host);
        List<String> heard = new ArrayList<>();
        presenter.setCallback(new OrderPresenter.Callback() {
            public void inCheckOrder(String tag) {
                heard.add("checking " + tag);
            }

            public void isHavUnFinishOrder(Enum<OrderPresenter.Order> order, String tag) {
                heard.add(order + " " + tag);
            }

            public void checkOrderOver(Enum<OrderPresenter.Order> order, String tag) {
                heard.add(order + " " + tag);
            }
        });
        // A one-element array lets the callback lambda hand back the new order id, because locals
        // it captures must be effectively final.
        String[] created = new String[1];
        presenter.createOrder(host, "", "0", "保定站", new LatLng(38.8637, 115.4710), "保定东站", new LatLng(38.8685, 115.5541),
                null, "0", "1", "保定市", "", "", "1", false, false, "0", "", "0312", data -> created[0] = data.getOrderId());
        await(() -> created[0] != null);
        // The order is read back from the stub store under the id the callback returned, showing
        // the request reached the backend.
        assertEquals("1", Backend.store().table("orders").get(created[0]).get("carGroupIdList").getAsString());
        presenter.checkUnFinishOrder("call");
        // The first check produces two events, the "checking" notice and the unfinished-order
        // report, so the test waits for both before calling again.
        await(() -> heard.size() == 2);
        presenter.checkUnFinishOrder("again");
        // The expected list shows that the second check reports at once, with no "checking" entry
        // and no wait, unlike the first.
        assertEquals("[checking call, unFinish 获取未完成订单数据中 call, unFinish again]", heard.toString());
    }
}
