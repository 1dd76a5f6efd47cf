/*
 * Operations of the backend stand-in (Backend) for a ride order from the moment it is placed to its end: the
 * order and its state, the cancel reasons and the cancel, the destination change, the driver's track, the trip
 * share link, the price with a coupon, the rating tags and the rating, and the passenger's unfinished orders.
 *
 * A ride order is a record of table "orders", by order id, laid out as getOrderInfo answers it:
 *   {tabOrder: {id, passenger_id, order_status, order_type, order_type2, gotoPickUp, driver_id, start_poinit,
 *               start_poinit_location [lng, lat], end_point, end_point_location, ...},
 *    tabPay: {order_amount, pay_amount, discount, ...}, orderPayItemList: [{name, type, value}],
 *    tabCouponList: [{id, type, data, rule1, max, ...}], tabCarGroup: {id, name}, driverTabUser: {nikename, level,
 *    userHeader, ...}, tabcar: {car_plate_number, carBrand, car_model, car_color}, track: [{longitude, latitude}]}
 * Whoever places or dispatches the order (the ordering flow, a test acting as the dispatcher and driver) writes
 * it; order_status follows the app: 1 waiting for a driver, 5 accepted, 10 driver arrived, 15 on board,
 * 20 ended and unpaid, 25 paid, 30 cancelled by the passenger, 35 completed, 40/45 cancelled by the system.
 * An order the ordering flow stored as the form it sent (orderId, uid, orderStatus, the form's fields) gets this
 * layout added the first time it is read here, waiting for a driver; its orderStatus then follows ("1" to "4"
 * under way, "5" ended, "6" cancelled). Once the payment is recorded (tabPay.pay_status 1) an ended order is
 * paid (25). The order's coupons are its tabCouponList or else the passenger's usable ride coupons of table
 * "coupons" (a price asked without an order: any usable coupon of the passenger's). Only the passenger who owns an
 * order (tabOrder passenger_id or uid = the signed-in uid) reaches it.
 * Set-up data the operator may change: settings.cancelTags, settings.evaluationTags (same shapes as answered).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class TripOperations {

    private static final String CANCEL_TAGS = "{saveWordsTakeOrder:'正在为您寻找附近的司机，再等等吧',"
            + "saveWordsBeforeStart:'订单尚未开始，确定要取消吗？',saveWordsGetPassenger:'司机正在赶来，确定要取消吗？',"
            + "saveWordsArrived:'司机已到达上车点，确定要取消吗？',"
            + "cancelBeforeStart:[{id:'1',name:'行程有变，暂时不需要用车'},{id:'2',name:'等待时间太长'},{id:'3',name:'叫错车了'}],"
            + "cancelStarted:[{id:'4',name:'司机迟迟不来'},{id:'5',name:'司机要求取消'},{id:'1',name:'行程有变，暂时不需要用车'}],"
            + "cancelDriver:[{id:'5',name:'司机要求取消'}]}";
    private static final String EVALUATION_TAGS = "{level1:[{id:'11',name:'绕路'},{id:'12',name:'态度恶劣'}],"
            + "level2:[{id:'21',name:'车内有异味'},{id:'22',name:'迟到'}],level3:[{id:'31',name:'路线不熟'},{id:'32',name:'车况一般'}],"
            + "level4:[{id:'41',name:'驾驶平稳'},{id:'42',name:'准时到达'}],"
            + "level5:[{id:'51',name:'服务周到'},{id:'52',name:'车内整洁'},{id:'53',name:'驾驶平稳'}]}";

    static void register(Backend backend) {
        backend.on("/rest/api/travel/mobile/getOrderInfo", req -> {
            JsonObject order = order(req, req.str("orderId"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"tabOrder", "tabPay", "orderPayItemList", "tabCarGroup", "driverTabUser", "tabcar", "expTrack"}) {
                if (order.has(key)) {
                    data.add(key, order.get(key).deepCopy());
                }
            }
            data.add("tabCouponList", coupons(req, order));
            return data;
        });

        // The order's state, as the screens poll it every few seconds.
        backend.on("/rest/api/travel/mobile/queryOrderStatus", req -> {
            JsonObject tab = tabOrder(order(req, req.str("orderId"))).deepCopy();
            tab.addProperty("orderId", tab.get("id").getAsString());
            if (!tab.has("changeEndCount")) {
                tab.addProperty("changeEndCount", 0);
            }
            return tab;
        });

        backend.on("/rest/api/travel/mobile/getCancelTags", req -> {
            req.user();
            return req.store.setting("cancelTags", JsonParser.parseString(CANCEL_TAGS));
        });

        // reasonNumber / reasonNote: the reason chosen ("0" and "" when none was asked for). An order whose
        // passenger is on board, or that has ended or was cancelled, can no longer be cancelled.
        backend.on("/rest/api/travel/mobile/setCancle", req -> {
            JsonObject order = order(req, req.str("orderId"));
            JsonObject tab = tabOrder(order);
            int status = tab.get("order_status").getAsInt();
            if (status >= 15) {
                throw new Backend.Fail(1, status == 15 ? "行程已开始，无法取消订单" : "订单已结束，无法取消");
            }
            setStatus(order, 30, "订单已取消");
            tab.addProperty("cancelPeople", 1);
            tab.addProperty("cal_reason", intOf(req.str("reasonNumber")));
            tab.addProperty("cal_reason_note", req.str("reasonNote"));
            tab.addProperty("cal_time", System.currentTimeMillis());
            req.message = "订单已取消";
            return new JsonObject();
        });

        // lat / lon as the app sends them; the end can change until the trip ends.
        backend.on("/rest/api/travel/mobile/changeEndAddress", req -> {
            JsonObject tab = tabOrder(order(req, req.str("orderId")));
            if (tab.get("order_status").getAsInt() >= 20) {
                throw new Backend.Fail(1, "行程已结束，无法修改终点");
            }
            JsonArray end = new JsonArray();
            end.add(Double.parseDouble(req.str("lon")));
            end.add(Double.parseDouble(req.str("lat")));
            tab.add("end_point_location", end);
            tab.addProperty("end_point", req.str("endAddress"));
            tab.addProperty("isChangeEnd", 1);
            tab.addProperty("changeEndCount", (tab.has("changeEndCount") ? tab.get("changeEndCount").getAsInt() : 0) + 1);
            return new JsonObject();
        });

        backend.on("/rest/api/travel/mobile/getOrderTrack", req -> {
            JsonObject order = order(req, req.str("orderId"));
            JsonObject data = new JsonObject();
            data.add("points", order.has("track") ? order.get("track").deepCopy() : new JsonArray());
            return data;
        });

        backend.on("/rest/api/travel/mobile/getShareTripUrl", req -> {
            JsonObject tab = tabOrder(order(req, req.str("orderId")));
            JsonObject data = new JsonObject();
            data.addProperty("restUrl", "https://html5.app.example/share/trip?orderId=" + tab.get("id").getAsString());
            data.addProperty("title", "我的行程");
            data.addProperty("description", text(tab, "start_poinit") + " → " + text(tab, "end_point"));
            data.addProperty("picUrl", "");
            return data;
        });

        // The price of the order's amount plus plusAmount with one of the order's coupons: type 0 is a discount
        // (data tenths, e.g. 8.5 pays 85 %, at most max off when max > 0), other types take data yuan off from
        // a total of at least rule1.
        backend.on("/rest/api/user/getCouponInfoForPay", req -> {
            JsonObject coupon = null;
            // no orderId (an intercity order being confirmed): one of the passenger's usable coupons
            for (JsonElement e : req.str("orderId") == null ? usable(req) : coupons(req, order(req, req.str("orderId")))) {
                if (text(e.getAsJsonObject(), "id").equals(req.str("couponId"))) {
                    coupon = e.getAsJsonObject();
                }
            }
            if (coupon == null) {
                throw new Backend.Fail(1, "优惠券不可用");
            }
            double total = amount(req.str("amount")) + amount(req.str("plusAmount"));
            double value = coupon.get("data").getAsDouble();
            double discount;
            if (intOf(text(coupon, "type")) == 0) {
                discount = total * (1 - value / 10);
                double max = coupon.has("max") ? coupon.get("max").getAsDouble() : 0;
                if (max > 0) {
                    discount = Math.min(discount, max);
                }
            } else {
                if (total < (coupon.has("rule1") ? coupon.get("rule1").getAsDouble() : 0)) {
                    throw new Backend.Fail(1, "未达到优惠券使用金额");
                }
                discount = Math.min(value, total);
            }
            JsonObject data = new JsonObject();
            data.addProperty("discount", round(discount));
            data.addProperty("payAmount", round(total - discount));
            return data;
        });

        backend.on("/rest/api/travel/mobile/getEvaluationTags", req -> {
            req.user();
            return req.store.setting("evaluationTags", JsonParser.parseString(EVALUATION_TAGS));
        });

        // evaluation: the stars (1 to 5); tags: the chosen tag names joined by commas. A paid order (25) is
        // rated once, and is then completed (35).
        backend.on("/rest/api/travel/mobile/setUserEvaluation", req -> {
            JsonObject order = order(req, req.str("order_id"));
            JsonObject tab = tabOrder(order);
            int stars = intOf(req.str("evaluation"));
            if (tab.get("order_status").getAsInt() != 25) {
                throw new Backend.Fail(1, "该订单不能评价");
            }
            if (stars < 1 || stars > 5) {
                throw new Backend.Fail(1, "请选择评分");
            }
            JsonArray tags = new JsonArray();
            String sent = req.str("tags");
            if (sent != null && !sent.isEmpty()) {
                for (String tag : sent.split(",")) {
                    tags.add(tag);
                }
            }
            tab.addProperty("evaluation", stars);
            tab.add("evaluationTagList", tags);
            setStatus(order, 35, "订单已完成");
            req.message = "评价成功";
            return new JsonObject();
        });

        // The passenger's orders not yet ended (1 to 20), newest first. orderType: 99 all, 98 reservations,
        // 1 city rides, 2 airport, 3 station; 21 (intercity) has none here.
        backend.on("/rest/api/user/getUnfinishedOrderList", req -> {
            String uid = req.user().get("uid").getAsString();
            String kind = String.valueOf(req.str("orderType"));
            JsonArray list = new JsonArray();
            for (JsonObject order : req.store.table("orders").values()) {
                if (!order.has("tabOrder") && order.has("orderId")) {
                    placed(order);
                }
                JsonObject tab = tabOrder(order);
                if (tab == null) {
                    continue;
                }
                int status = tab.get("order_status").getAsInt();
                int type2 = intOf(text(tab, "order_type2"));
                boolean kindMatches = kind.equals("99") || (kind.equals("98") && intOf(text(tab, "order_type")) == 2)
                        || (kind.equals("1") && type2 == 0) || (kind.equals("2") && (type2 == 1 || type2 == 2))
                        || (kind.equals("3") && (type2 == 3 || type2 == 4));
                if ((uid.equals(text(tab, "passenger_id")) || uid.equals(text(tab, "uid"))) && status >= 1 && status <= 20 && kindMatches) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", tab.get("id").getAsString());
                    item.addProperty("orderStatus", String.valueOf(status));
                    item.addProperty("orderStatusStr", text(tab, "order_status_text"));
                    item.addProperty("orderType", intOf(text(tab, "order_type")));
                    item.addProperty("tab_order_type", type2);
                    item.addProperty("startAddress", text(tab, "start_poinit"));
                    item.addProperty("endAddress", text(tab, "end_point"));
                    item.addProperty("gotoPickUp", intOf(text(tab, "gotoPickUp")));
                    item.addProperty("driverId", text(tab, "driver_id"));
                    item.addProperty("isOneKeyOrder", intOf(text(tab, "isOneKeyOrder")));
                    // The day and time the home screen's card shows: the booked time, else when it was placed.
                    long when = (long) amount(text(tab, "appointment_time"));
                    Date time = new Date(when > 0 ? when : (long) amount(text(tab, "timestamp")));
                    item.addProperty("dateStr", new SimpleDateFormat("MM月dd日", Locale.CHINA).format(time));
                    item.addProperty("timeStr", new SimpleDateFormat("HH:mm", Locale.CHINA).format(time));
                    list.add(item);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("orderList", newestFirst);
            return data;
        });
    }

    /** The signed-in passenger's order, or 1 "订单不存在". */
    private static JsonObject order(Backend.Request req, String orderId) {
        String uid = req.user().get("uid").getAsString();
        JsonObject order = orderId == null ? null : req.store.table("orders").get(orderId);
        if (order != null && !order.has("tabOrder") && order.has("orderId")) {
            placed(order);
        }
        JsonObject tab = order == null ? null : tabOrder(order);
        if (tab == null || !(uid.equals(text(tab, "passenger_id")) || uid.equals(text(tab, "uid")))) {
            throw new Backend.Fail(1, "订单不存在");
        }
        JsonObject pay = order.getAsJsonObject("tabPay");
        if (tab.get("order_status").getAsInt() == 20 && pay != null && intOf(text(pay, "pay_status")) == 1) {
            setStatus(order, 25, "支付成功");
        }
        return order;
    }

    /** Adds the getOrderInfo layout to an order kept as the form the app sent when it placed it. */
    private static void placed(JsonObject form) {
        JsonObject tab = new JsonObject();
        tab.add("id", form.get("orderId"));
        tab.add("passenger_id", form.get("uid"));
        tab.add("uid", form.get("uid"));
        // a booked order is the one sent with its appointment_time (createOrder); an instant one has none
        tab.addProperty("order_type", text(form, "appointment_time").isEmpty() ? 1 : 2);
        for (String key : new String[]{"order_type2", "isOneKeyOrder", "substitutionFlag", "dabiaoFlag", "appointment_time", "tipAmount"}) {
            tab.addProperty(key, amount(text(form, key)));
        }
        for (String key : new String[]{"start_poinit", "end_point", "carGroupId", "nationName", "flightNo", "station",
                "substitutionUsername", "substitutionRealname"}) {
            tab.addProperty(key, text(form, key));
        }
        tab.add("start_poinit_location", lngLat(form, "start_poinit_location"));
        tab.add("end_point_location", lngLat(form, "end_point_location"));
        JsonArray groups = new JsonArray();
        for (String id : text(form, "carGroupIdList").split(",")) {
            if (!id.isEmpty()) {
                groups.add(id);
            }
        }
        tab.add("carGroupIdList", groups);
        tab.add("carGroupNameList", new JsonArray());
        tab.addProperty("timestamp", (long) amount(text(form, "createTime")));
        form.add("tabOrder", tab);
        JsonObject group = new JsonObject();
        group.addProperty("id", text(form, "carGroupId"));
        group.addProperty("name", "");
        form.add("tabCarGroup", group);
        setStatus(form, 1, "等待司机接单");
    }

    private static JsonArray lngLat(JsonObject form, String name) {
        JsonArray point = new JsonArray();
        point.add(amount(text(form, name + "_lon")));
        point.add(amount(text(form, name + "_lat")));
        return point;
    }

    /** Moves the order to status; an order kept as its form keeps orderStatus / payStatus in step. */
    private static void setStatus(JsonObject order, int status, String text) {
        JsonObject tab = tabOrder(order);
        tab.addProperty("order_status", status);
        tab.addProperty("order_status_text", text);
        if (order.has("orderStatus")) {
            String flat = status <= 1 ? "1" : status <= 5 ? "2" : status <= 10 ? "3" : status <= 15 ? "4"
                    : status == 20 || status == 25 || status == 35 ? "5" : "6";
            order.addProperty("orderStatus", flat);
            order.addProperty("payStatus", status == 25 || status == 35 ? "1" : "0");
        }
    }

    /** The order's coupons, or else the passenger's usable ride coupons (table "coupons") its amount reaches. */
    private static JsonArray coupons(Backend.Request req, JsonObject order) {
        if (order.has("tabCouponList")) {
            return order.getAsJsonArray("tabCouponList").deepCopy();
        }
        String uid = req.user().get("uid").getAsString();
        JsonObject pay = order.getAsJsonObject("tabPay");
        double amount = pay == null ? 0 : amount(text(pay, "order_amount"));
        JsonArray list = new JsonArray();
        synchronized (req.store.table("coupons")) {
            for (JsonObject c : req.store.table("coupons").values()) {
                if (uid.equals(text(c, "uid")) && intOf(text(c, "state")) == 0 && "1".equals(text(c, "target"))
                        && amount(text(c, "rule1")) <= amount) {
                    list.add(c.deepCopy());
                }
            }
        }
        return list;
    }

    private static JsonArray usable(Backend.Request req) {
        String uid = req.user().get("uid").getAsString();
        JsonArray list = new JsonArray();
        synchronized (req.store.table("coupons")) {
            for (JsonObject c : req.store.table("coupons").values()) {
                if (uid.equals(text(c, "uid")) && intOf(text(c, "state")) == 0) {
                    list.add(c.deepCopy());
                }
            }
        }
        return list;
    }

    private static JsonObject tabOrder(JsonObject order) {
        return order.getAsJsonObject("tabOrder");
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return BigDecimal.valueOf(Math.max(value, 0)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
