/*
 * Operations of the backend stand-in (Backend) for intercity carpool and parcel orders (/rest/api/pooling/...):
 * lines, their stations and driver classes, seat fees, parcel options, order notes, creating an order, its detail,
 * cancel, evaluate, share, pay, boarding by the driver's code, the order list, complaints (these and the cancel also
 * as the older /rest/api/ic/ ones), the usable coupons, and the passenger's contacts.
 *
 * What the operator sets up lives in the store: table "interLines" (one line: lineId, lineName, startAddress,
 * endAddress, seatFee, goodsSeatFee, stations: [{stationId, stationNum, cityName, stationName, stationAddress,
 * stationLocation: [lng, lat], stationRadius, areaInfoList}]) and table "interClasses" (one driver class: driverClassId,
 * lineId, driverClassDateStr, startTimeStr, endTimeStr, getOnDateAndTime, carSeat, chooseSeatType, needPersonInfo,
 * seatPrices, useableSeats, driverId, nickname, driverPhone, userHeader, evaluation, carPlateNumber, carColor, carModel);
 * settings "interWeights", "interVolumes" ([{label, value}]), "interNoteItems", "interEvaluationItems" ([text]),
 * "interCancelTags" (the reasons object) and "interTakeOffMoney" (kept on a cancel once a driver has the order).
 * What the app creates goes to "interOrders" (orderId -> order as sent, with orderStatus and uid) and
 * "interContacts" (id -> contact with uid). Order status: 1 to pay, 5 waiting for a driver, 10 driver assigned,
 * 15 on the way, 20 to evaluate, 25 finished, 30 cancelled.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class IntercityOperations {

    private static final long PAY_MINUTES = 15;

    static void register(Backend backend) {
        backend.on("/rest/api/pooling/line/getHotLineList", req -> {
            JsonArray lines = new JsonArray();
            for (JsonObject line : values(req, "interLines")) {
                JsonObject first = station(line, null, true);
                JsonObject last = station(line, null, false);
                JsonObject item = new JsonObject();
                item.add("lineId", line.get("lineId"));
                item.addProperty("startAddress", str(line, "startAddress", str(first, "stationName", "")));
                item.addProperty("endAddress", str(line, "endAddress", str(last, "stationName", "")));
                item.add("startLocation", first.get("stationLocation"));
                item.add("endLocation", last.get("stationLocation"));
                item.add("startStationId", first.get("stationId"));
                item.add("endStationId", last.get("stationId"));
                lines.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("lineList", lines);
            return data;
        });

        // Driver classes of one line (or of every line when the app only knows addresses); one page holds them all.
        Backend.Operation classes = req -> {
            String lineId = req.str("lineId");
            int personNum = integer(req.str("personNum"), 1);
            boolean goods = "1".equals(req.str("isGoodsOrder"));
            JsonArray list = new JsonArray();
            if (integer(req.str("pageNo"), 1) <= 1) {
                for (JsonObject c : values(req, "interClasses")) {
                    JsonObject line = req.store.table("interLines").get(str(c, "lineId", ""));
                    if (line == null || (lineId != null && !lineId.isEmpty() && !lineId.equals(str(c, "lineId", "")))) {
                        continue;
                    }
                    int free = c.getAsJsonArray("useableSeats").size();
                    if (!goods && free < personNum) {
                        continue;
                    }
                    list.add(driverClass(c, line, req.str("startStationId"), req.str("endStationId")));
                }
            }
            JsonObject data = new JsonObject();
            data.add("driverClassList", list);
            data.add("recommendedDriverClassList", new JsonArray());
            JsonObject envelope = new JsonObject();
            envelope.addProperty("errorCode", 0);
            envelope.addProperty("statusCode", 0);
            envelope.addProperty("success", true);
            envelope.addProperty("message", "操作成功");
            envelope.add("data", data);
            return new Backend.Raw(200, "application/json;charset=utf-8", envelope.toString());
        };
        backend.on("/rest/api/pooling/line/getDriverClassesByLineGen2", classes);
        backend.on("/rest/api/pooling/line/getDriverClassesByAddress", classes);

        backend.on("/rest/api/pooling/line/getDriverClassInfo", req -> classInfo(req, req.str("driverClassId")));
        // Booking ahead: the first class of the line stands for it.
        backend.on("/rest/api/pooling/line/getLineInfoByAddressGen2", req -> {
            for (JsonObject c : values(req, "interClasses")) {
                if (str(c, "lineId", "").equals(req.str("lineId"))) {
                    return classInfo(req, str(c, "driverClassId", ""));
                }
            }
            throw new Backend.Fail(1, "暂无可预约的线路");
        });

        // The whole line (the app finds a station by its place in it); those that can be chosen (optionalStatus "0")
        // are from startStationNum on for boarding (type "0") and after it for alighting (type "1"), the rest "1".
        backend.on("/rest/api/pooling/line/getStationsByLine", req -> {
            JsonObject line = line(req, req.str("lineId"));
            int at = integer(req.str("startStationNum"), 0);
            boolean alighting = "1".equals(req.str("type"));
            JsonArray stations = new JsonArray();
            for (JsonElement s : line.getAsJsonArray("stations")) {
                JsonObject station = s.getAsJsonObject().deepCopy();
                if (!station.has("areaInfoList")) {
                    station.add("areaInfoList", new JsonArray());
                }
                int num = integer(str(station, "stationNum", "0"), 0);
                station.addProperty("optionalStatus", (alighting ? num > at : num >= at) ? "0" : "1");
                stations.add(station);
            }
            JsonObject data = new JsonObject();
            data.add("lineId", line.get("lineId"));
            data.addProperty("lineTile", str(line, "lineName", ""));
            data.add("stationInfoList", stations);
            return data;
        });

        backend.on("/rest/api/pooling/order/getSeatFeeByStation", req -> {
            JsonObject line = line(req, req.str("lineId"));
            JsonObject data = new JsonObject();
            data.addProperty("seatFee", fee(line, "seatFee", req.str("startStationNum"), req.str("endStationNum")));
            data.addProperty("goodsSeatFee", fee(line, "goodsSeatFee", req.str("startStationNum"), req.str("endStationNum")));
            return data;
        });

        backend.on("/rest/api/pooling/line/getGoodsWeightList", req -> listData(req, "interWeights"));
        backend.on("/rest/api/pooling/line/getGoodsVolumeList", req -> listData(req, "interVolumes"));
        backend.on("/rest/api/pooling/order/getOrderNoteItems", req -> items(req, "interNoteItems"));
        backend.on("/rest/api/pooling/order/getOrderEvaluationItems", req -> items(req, "interEvaluationItems"));

        // The user's usable pooling coupons (table "coupons": target "3", state 0) whose threshold the order's money reaches.
        backend.on("/rest/api/pooling/coupons/getUsableCoupons", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonArray coupons = new JsonArray();
            for (JsonObject c : values(req, "coupons")) {
                if (uid.equals(str(c, "uid", "")) && "3".equals(str(c, "target", "")) && "0".equals(str(c, "state", ""))
                        && number(str(c, "rule1", "0")) <= number(req.str("money"))) {
                    coupons.add(c.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.add("couponList", coupons);
            return data;
        });

        backend.on("/rest/api/pooling/order/createOrderRuizhi", req -> createOrder(req, false));
        backend.on("/rest/api/pooling/order/createOrderRuizhiAppointment", req -> createOrder(req, true));

        backend.on("/rest/api/pooling/order/getPassengerOrderDetailGen2", req -> detail(req, order(req)));

        Backend.Operation cancelReasons = req -> {
            JsonElement set = req.store.settings.get("interCancelTags");
            if (set != null) {
                return set.deepCopy();
            }
            JsonObject data = new JsonObject();
            data.add("cancelBeforeStart", tags("1", "行程有变，暂不需要用车", "2", "时间等太久", "3", "其他原因"));
            data.add("cancelStarted", tags("4", "司机联系不上", "5", "司机要求取消", "6", "其他原因"));
            data.add("cancelDriver", tags("7", "司机迟到", "8", "其他原因"));
            data.add("cancelGoods", tags("9", "货物不寄了", "10", "其他原因"));
            data.addProperty("saveWordsTakeOrder", "司机已接单，正在赶来，确定要取消吗？");
            data.addProperty("saveWordsGoodsTakeOrder", "司机已接单，确定要取消吗？");
            return data;
        };
        backend.on("/rest/api/pooling/order/getPassengerCancelReasonList", cancelReasons);
        // The older cancel page (CityCancelActivity): the same reasons before the trip starts, as {number, content}.
        backend.on("/rest/api/ic/getAllCancleReason", req -> {
            JsonArray selectors = new JsonArray();
            for (JsonElement tag : ((JsonObject) cancelReasons.handle(req)).getAsJsonArray("cancelBeforeStart")) {
                JsonObject selector = new JsonObject();
                selector.add("number", tag.getAsJsonObject().get("id"));
                selector.add("content", tag.getAsJsonObject().get("name"));
                selectors.add(selector);
            }
            JsonObject data = new JsonObject();
            data.add("cancelSelectors", selectors);
            return data;
        });

        // Nothing is kept before a driver has the order; after that the operator's interTakeOffMoney, at most what was paid.
        backend.on("/rest/api/pooling/order/getOrderCancelNonRefundableMoney", req -> {
            JsonObject order = order(req);
            double keep = 0;
            if (status(order) >= 10) {
                JsonElement set = req.store.settings.get("interTakeOffMoney");
                keep = Math.min(set == null ? 0 : set.getAsDouble(), paid(order));
            }
            JsonObject data = new JsonObject();
            data.add("orderId", order.get("orderId"));
            data.addProperty("takeOffMoney", keep);
            return data;
        });

        backend.on("/rest/api/pooling/order/cancelOrder", req -> cancel(req, req.str("cancelReasonContent"), req.str("cancelReasonNum")));
        // The older cancel page: the same cancel, its reason sent as reasonNote and reasonNumber.
        backend.on("/rest/api/ic/cancelOrder", req -> cancel(req, req.str("reasonNote"), req.str("reasonNumber")));

        backend.on("/rest/api/pooling/order/evaluateOrder", req -> {
            JsonObject order = order(req);
            if (status(order) != 20) {
                throw new Backend.Fail(1, "当前订单不能评价");
            }
            order.addProperty("evaluation", req.str("evaluation"));
            order.addProperty("evaluationTagList", req.str("evaluationTagList"));
            order.addProperty("orderStatus", 25);
            return new JsonObject();
        });

        backend.on("/rest/api/pooling/orderExtra/shareTravel", req -> {
            JsonObject order = order(req);
            JsonObject data = new JsonObject();
            data.addProperty("restUrl", "https://html5.rides.example/share/intercity?orderId=" + str(order, "orderId", ""));
            data.addProperty("title", "我的城际行程");
            data.addProperty("description", str(order, "pickupAddress", "") + " - " + str(order, "sendAddress", ""));
            data.addProperty("picUrl", "");
            return data;
        });

        // Balance (payWay 3) is taken from the user's cash; WeChat (1) and Alipay (2) give back an unpaid charge.
        backend.on("/rest/api/pooling/order/payOrder", req -> {
            JsonObject user = req.user();
            JsonObject order = order(req);
            if (status(order) != 1) {
                throw new Backend.Fail(1, "订单无需支付");
            }
            double amount = order.get("payAmount").getAsDouble();
            JsonObject data = new JsonObject();
            if ("3".equals(req.str("payWay"))) {
                double cash = user.get("cash").getAsDouble();
                if (cash < amount) {
                    throw new Backend.Fail(1, "余额不足");
                }
                user.addProperty("cash", BigDecimal.valueOf(cash).subtract(BigDecimal.valueOf(amount)).doubleValue());
                order.addProperty("paid", amount);
                order.addProperty("orderStatus", 5);
                data.addProperty("needPay", "0");
            } else {
                data.addProperty("needPay", "1");
                data.addProperty("charge", "orderId=" + str(order, "orderId", "") + "&amount=" + amount);
                JsonObject wx = new JsonObject();
                wx.addProperty("prepayid", "prepay" + str(order, "orderId", ""));
                data.add("wxcharge", wx);
            }
            return data;
        });

        backend.on("/rest/api/pooling/order/getPassengerOrderList", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonArray list = new JsonArray();
            if (integer(req.str("pageNo"), 1) <= 1) {
                for (JsonObject order : values(req, "interOrders")) {
                    if (!uid.equals(str(order, "uid", ""))) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.add("orderId", order.get("orderId"));
                    item.addProperty("orderStatus", String.valueOf(status(order)));
                    item.addProperty("orderStatusStr", title(order));
                    item.add("isGoodsOrder", order.get("isGoodsOrder"));
                    item.add("personNum", order.get("personNum"));
                    item.addProperty("goodsNum", 1);
                    item.add("pickupAddress", order.get("pickupAddress"));
                    item.add("sendAddress", order.get("sendAddress"));
                    item.addProperty("journeyInterval", str(order, "startTimeStr", ""));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("orderList", list);
            data.addProperty("isEnd", true);
            return data;
        });

        backend.on("/rest/api/pooling/order/checkJourneyStatusHaveOrder", req -> {
            String uid = req.user().get("uid").getAsString();
            boolean unpaid = false, unstarted = false, inJourney = false, unevaluated = false;
            for (JsonObject order : values(req, "interOrders")) {
                if (uid.equals(str(order, "uid", ""))) {
                    int s = status(order);
                    unpaid |= s == 1;
                    unstarted |= s == 5 || s == 10;
                    inJourney |= s == 15;
                    unevaluated |= s == 20;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("haveUnpaidOrderFlag", unpaid ? "1" : "0");
            data.addProperty("haveUnStartedOrderFlag", unstarted ? "1" : "0");
            data.addProperty("haveInJourneyOrderFlag", inJourney ? "1" : "0");
            data.addProperty("haveUnEvaluatedOrderFlag", unevaluated ? "1" : "0");
            return data;
        });

        backend.on("/rest/api/pooling/orderExtra/getComplaintTags", req -> {
            JsonObject data = new JsonObject();
            data.add("tagList", complaintTags(req.str("type")));
            return data;
        });
        // The older intercity complaint screen: the tag groups of the types it asks for, and the complaint kept as sent.
        backend.on("/rest/api/ic/getTagInfo", req -> {
            JsonObject data = new JsonObject();
            data.add("typeListList", complaintTags(req.str("types")));
            return data;
        });
        backend.on("/rest/api/ic/saveComplaint", req -> {
            req.store.table("interComplaints").put(req.store.nextId(), req.params.deepCopy());
            return new JsonObject();
        });

        // A driver's boarding code names the driver class; the user's waiting order on it is the one to board.
        backend.on("/rest/api/pooling/order/scanDriverQRCode", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonObject c = req.store.table("interClasses").get(String.valueOf(req.str("qrCode")));
            if (c == null) {
                throw new Backend.Fail(1, "无效的二维码");
            }
            JsonObject info = new JsonObject();
            info.add("classId", c.get("driverClassId"));
            info.add("driverId", c.get("driverId"));
            info.addProperty("carId", str(c, "carPlateNumber", ""));
            info.addProperty("driverOrderId", "");
            info.addProperty("passengerOrderId", "");
            for (JsonObject order : values(req, "interOrders")) {
                if (uid.equals(str(order, "uid", "")) && str(c, "driverClassId", "").equals(str(order, "driverClassId", ""))
                        && (status(order) == 5 || status(order) == 10)) {
                    info.add("passengerOrderId", order.get("orderId"));
                }
            }
            JsonArray items = new JsonArray();
            items.add(showItem("0", "司机", str(c, "nickname", "")));
            items.add(showItem("0", "车牌", str(c, "carPlateNumber", "")));
            items.add(showItem("0", "车型", str(c, "carColor", "") + " " + str(c, "carModel", "")));
            items.add(showItem("1", "头像", str(c, "userHeader", "")));
            info.add("showInfoItems", items);
            JsonObject data = new JsonObject();
            data.add("orderInfo", info);
            return data;
        });
        backend.on("/rest/api/pooling/order/applyForBoarding", req -> {
            JsonObject order = order(req);
            if (status(order) != 5 && status(order) != 10) {
                throw new Backend.Fail(1, "当前订单不能上车");
            }
            order.addProperty("orderStatus", 15);
            req.message = "已上车";
            return new JsonObject();
        });

        backend.on("/rest/api/pooling/orderExtra/insertComplaint", req -> {
            JsonObject order = order(req);
            JsonObject complaint = req.params.deepCopy();
            complaint.addProperty("uid", req.user().get("uid").getAsString());
            req.store.table("interComplaints").put(req.store.nextId(), complaint);
            order.addProperty("complained", 1);
            req.message = "投诉已提交";
            return new JsonObject();
        });

        backend.on("/rest/api/user/getContactsList", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonArray contacts = new JsonArray();
            for (JsonObject c : values(req, "interContacts")) {
                if (uid.equals(str(c, "uid", ""))) {
                    contacts.add(c.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.add("contacts", contacts);
            return data;
        });

        // No id (or an unknown one) adds a contact; a known id of the user's is replaced.
        backend.on("/rest/api/user/editContacts", req -> {
            String uid = req.user().get("uid").getAsString();
            String id = req.str("id");
            Map<String, JsonObject> table = req.store.table("interContacts");
            JsonObject old = id == null ? null : table.get(id);
            if (old != null && !uid.equals(str(old, "uid", ""))) {
                throw new Backend.Fail(1, "乘客不存在");
            }
            if (old == null) {
                id = req.store.nextId();
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("id", id);
            contact.addProperty("uid", uid);
            contact.addProperty("name", req.str("name"));
            contact.addProperty("idNum", req.str("idNum"));
            contact.addProperty("phone", req.str("phone") == null ? "" : req.str("phone"));
            contact.addProperty("delFlag", "0");
            table.put(id, contact);
            return contact.deepCopy();
        });

        backend.on("/rest/api/user/delContacts", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonObject contact = req.store.table("interContacts").get(String.valueOf(req.str("id")));
            if (contact == null || !uid.equals(str(contact, "uid", ""))) {
                throw new Backend.Fail(1, "乘客不存在");
            }
            req.store.table("interContacts").remove(req.str("id"));
            return new JsonObject();
        });
    }

    // ------------------------------------------------------------------------------------------ orders

    private static Object createOrder(Backend.Request req, boolean appointment) {
        JsonObject user = req.user();
        JsonObject line = line(req, req.str("lineId"));
        if (!appointment) {
            JsonObject c = req.store.table("interClasses").get(String.valueOf(req.str("driverClassId")));
            if (c == null) {
                throw new Backend.Fail(1, "班次不存在");
            }
            int personNum = integer(req.str("personNum"), 1);
            JsonArray free = c.getAsJsonArray("useableSeats");
            if (!"1".equals(req.str("isGoodsOrder")) && free.size() < personNum) {
                throw new Backend.Fail(1, "当前班次剩余座位不足");
            }
            String seats = req.str("seats");
            if (seats != null && !seats.isEmpty()) {
                for (String seat : seats.split(",")) {
                    if (!free.remove(new com.google.gson.JsonPrimitive(seat))) {
                        throw new Backend.Fail(1, "座位" + seat + "已被选");
                    }
                }
            }
        }
        JsonObject order = req.params.deepCopy();
        String orderId = req.store.nextId();
        order.addProperty("orderId", orderId);
        order.addProperty("uid", user.get("uid").getAsString());
        order.addProperty("lineName", str(line, "lineName", ""));
        order.addProperty("inAppointment", appointment ? 1 : 0);
        double payAmount = number(req.str("payAmount"));
        order.addProperty("payAmount", payAmount);
        // A booking waits for a driver and is paid later; an order with something to pay waits for it.
        order.addProperty("orderStatus", appointment || payAmount <= 0 ? 5 : 1);
        order.addProperty("createTime", System.currentTimeMillis());
        JsonObject start = station(line, req.str("startStationId"), true);
        JsonObject end = station(line, req.str("endStationId"), false);
        if (!order.has("pickupAddress") || str(order, "pickupAddress", "").isEmpty()) {
            order.addProperty("pickupAddress", str(start, "cityName", "") + " " + str(start, "stationName", ""));
        }
        if (!order.has("sendAddress") || str(order, "sendAddress", "").isEmpty()) {
            order.addProperty("sendAddress", str(end, "cityName", "") + " " + str(end, "stationName", ""));
        }
        JsonObject c = req.store.table("interClasses").get(String.valueOf(req.str("driverClassId")));
        order.addProperty("startTimeStr", c != null ? str(c, "driverClassDateStr", "") + " " + str(c, "startTimeStr", "")
                : String.valueOf(req.str("appointmentTime")));
        order.addProperty("endTimeStr", c != null ? str(c, "endTimeStr", "") : "");
        req.store.table("interOrders").put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("payAmount", payAmount);
        return data;
    }

    private static Object cancel(Backend.Request req, String reason, String reasonNum) {
        JsonObject order = order(req);
        if (status(order) >= 15) {
            throw new Backend.Fail(1, status(order) == 30 ? "订单已取消" : "行程已开始，无法取消");
        }
        order.addProperty("orderStatus", 30);
        order.addProperty("cancelReason", reason == null ? "" : reason);
        order.addProperty("cancelReasonNum", reasonNum);
        order.addProperty("cancelType", req.str("cancelType"));
        order.addProperty("takeOffMoney", req.str("takeOffMoney"));
        order.addProperty("cancelTime", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        req.message = "订单已取消";
        return new JsonObject();
    }

    private static JsonObject detail(Backend.Request req, JsonObject order) {
        int status = status(order);
        boolean goods = "1".equals(str(order, "isGoodsOrder", "0"));
        JsonObject c = req.store.table("interClasses").get(str(order, "driverClassId", ""));
        JsonObject line = req.store.table("interLines").get(str(order, "lineId", ""));
        boolean assigned = c != null && status >= 10 && status != 30;

        JsonObject info = new JsonObject();
        info.add("orderId", order.get("orderId"));
        info.addProperty("orderStatus", status);
        info.addProperty("endType", "");
        info.addProperty("isGoodsOrder", goods ? 1 : 0);
        info.add("inAppointment", order.get("inAppointment"));
        info.addProperty("driverConfirmGoodsFlag", goods ? 3 : 0);
        info.addProperty("substitutionFlag", integer(str(order, "substitutionFlag", "0"), 0));
        info.addProperty("chooseSeatType", c == null ? "0" : str(c, "chooseSeatType", "0"));
        info.addProperty("needPersonInfo", c == null ? "0" : str(c, "needPersonInfo", "0"));
        long created = order.get("createTime").getAsLong();
        info.addProperty("payOverTime", String.valueOf(created + PAY_MINUTES * 60 * 1000));
        info.addProperty("showPayOverTime", status == 1 ? "1" : "0");
        info.addProperty("journeyTitle", title(order));
        info.addProperty("journeyContent", content(order));
        info.add("startTimeStr", order.get("startTimeStr"));
        info.add("endTimeStr", order.get("endTimeStr"));
        info.addProperty("cancelReason", str(order, "cancelReason", ""));
        info.addProperty("cancelTime", str(order, "cancelTime", ""));
        info.add("pickupAddress", order.get("pickupAddress"));
        info.add("sendAddress", order.get("sendAddress"));
        info.addProperty("personNum", integer(str(order, "personNum", "1"), 1));
        info.addProperty("goodsNum", 1);
        info.addProperty("imNumberTime", 0);
        JsonArray seats = new JsonArray();
        String seatStr = str(order, "seats", "");
        if (!seatStr.isEmpty()) {
            for (String seat : seatStr.split(",")) {
                seats.add(seat);
            }
        }
        info.add("seats", seats);
        JsonArray passengers = new JsonArray();
        String ids = str(order, "contactsIds", "");
        if (!ids.isEmpty()) {
            for (String id : ids.split(",")) {
                JsonObject contact = req.store.table("interContacts").get(id);
                if (contact != null) {
                    passengers.add(contact.deepCopy());
                }
            }
        }
        info.add("passengerList", passengers);
        for (String name : new String[]{"goodsName", "goodsWeight", "goodsVolume", "addresseeRealname", "addresseeUsername",
                "substitutionRealname", "substitutionUsername"}) {
            info.addProperty(name, str(order, name, ""));
        }

        JsonObject cost = new JsonObject();
        JsonArray items = new JsonArray();
        items.add(costItem(goods ? "运费" : "座位费", number(str(order, "seatCost", "0")) * (goods ? 1 : integer(str(order, "personNum", "1"), 1))));
        if (number(str(order, "tipAmount", "0")) > 0) {
            items.add(costItem("感谢费", number(str(order, "tipAmount", "0"))));
        }
        cost.add("costItemList", items);
        JsonObject discount = new JsonObject();
        discount.addProperty("disCountMoney", number(str(order, "discount", "0")));
        discount.addProperty("disCountTitle", "优惠券");
        discount.addProperty("showDiscountInfo", number(str(order, "discount", "0")) > 0 ? "0" : "1");
        cost.add("disCountInfo", discount);
        cost.add("payAmount", order.get("payAmount"));

        JsonObject driver = new JsonObject();
        driver.addProperty("driverId", assigned ? str(c, "driverId", "") : "");
        driver.addProperty("driverName", assigned ? str(c, "nickname", "") : "");
        driver.addProperty("driverPhone", assigned ? str(c, "driverPhone", "") : "");
        driver.addProperty("driverHeader", assigned ? str(c, "userHeader", "") : "");
        driver.addProperty("driverLevel", assigned ? c.get("evaluation").getAsDouble() : 0);
        driver.addProperty("showDriverConnectButton", assigned ? "1" : "0");
        driver.addProperty("driverConnectable", assigned && status <= 15 ? "1" : "0");

        JsonObject car = new JsonObject();
        car.addProperty("showCarInfo", assigned ? "1" : "0");
        car.addProperty("carInfoContent", status == 30 ? "订单已取消" : "正在为您安排司机");
        car.addProperty("carModel", assigned ? str(c, "carModel", "") : "");
        car.addProperty("carColor", assigned ? str(c, "carColor", "") : "");
        car.addProperty("carPlateNumber", assigned ? str(c, "carPlateNumber", "") : "");

        JsonObject lineInfo = new JsonObject();
        lineInfo.add("lineId", order.get("lineId"));
        lineInfo.addProperty("lineName", str(order, "lineName", ""));
        JsonArray stations = new JsonArray();
        if (line != null) {
            for (JsonObject s : new JsonObject[]{station(line, str(order, "startStationId", null), true),
                    station(line, str(order, "endStationId", null), false)}) {
                JsonObject st = new JsonObject();
                st.add("stationId", s.get("stationId"));
                st.add("stationLocation", s.get("stationLocation"));
                st.addProperty("stationNum", str(s, "stationNum", ""));
                st.add("stationName", s.get("stationName"));
                stations.add(st);
            }
        }
        lineInfo.add("userStationList", stations);

        JsonObject data = new JsonObject();
        data.add("orderInfo", info);
        data.add("costInfo", cost);
        data.add("driverInfo", driver);
        data.add("carInfo", car);
        data.add("lineInfo", lineInfo);
        return data;
    }

    private static String title(JsonObject order) {
        switch (status(order)) {
            case 1: return "待支付";
            case 5: return "等待司机接单";
            case 10: return "司机已接单";
            case 15: return "行程中";
            case 20: return "待评价";
            case 25: return "已完成";
            case 30: return "已取消";
            default: return "订单";
        }
    }

    private static String content(JsonObject order) {
        switch (status(order)) {
            case 1: return "请在" + PAY_MINUTES + "分钟内完成支付";
            case 5: return "订单已提交，正在为您匹配司机";
            case 10: return "司机将按时到达上车点";
            case 15: return "祝您旅途愉快";
            case 20: return "行程已结束，请评价本次行程";
            case 25: return "感谢您的使用";
            case 30: return "订单已取消";
            default: return "";
        }
    }

    /** The user's order named by the request's orderId. */
    private static JsonObject order(Backend.Request req) {
        String uid = req.user().get("uid").getAsString();
        JsonObject order = req.store.table("interOrders").get(String.valueOf(req.str("orderId")));
        if (order == null || !uid.equals(str(order, "uid", ""))) {
            throw new Backend.Fail(1, "订单不存在");
        }
        return order;
    }

    private static int status(JsonObject order) {
        return order.get("orderStatus").getAsInt();
    }

    private static double paid(JsonObject order) {
        return order.has("paid") ? order.get("paid").getAsDouble() : 0;
    }

    // ------------------------------------------------------------------------------------------ lines

    private static JsonObject line(Backend.Request req, String lineId) {
        JsonObject line = lineId == null ? null : req.store.table("interLines").get(lineId);
        if (line == null) {
            throw new Backend.Fail(1, "线路不存在");
        }
        return line;
    }

    /** The line's station with this id; without one, its first (start) or last station. */
    private static JsonObject station(JsonObject line, String stationId, boolean start) {
        JsonArray stations = line.getAsJsonArray("stations");
        for (JsonElement s : stations) {
            if (stationId != null && stationId.equals(str(s.getAsJsonObject(), "stationId", null))) {
                return s.getAsJsonObject();
            }
        }
        return stations.get(start ? 0 : stations.size() - 1).getAsJsonObject();
    }

    /** The line's fee per station passed (numbers absent or equal: the whole line). */
    private static double fee(JsonObject line, String name, String startNum, String endNum) {
        double whole = line.has(name) ? line.get(name).getAsDouble() : 0;
        int stations = line.getAsJsonArray("stations").size();
        int from = integer(startNum, 1), to = integer(endNum, stations);
        if (stations < 2 || to <= from) {
            return whole;
        }
        return BigDecimal.valueOf(whole).multiply(BigDecimal.valueOf(to - from))
                .divide(BigDecimal.valueOf(stations - 1), 2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    private static JsonObject driverClass(JsonObject c, JsonObject line, String startId, String endId) {
        JsonObject start = station(line, startId, true);
        JsonObject end = station(line, endId, false);
        JsonObject item = new JsonObject();
        for (String name : new String[]{"lineId", "driverClassId", "userHeader", "nickname", "evaluation", "carPlateNumber",
                "carColor", "carModel", "driverClassDateStr", "startTimeStr", "endTimeStr"}) {
            if (c.has(name)) {
                item.add(name, c.get(name));
            }
        }
        item.addProperty("startPointStr", str(start, "stationName", ""));
        item.addProperty("endPointStr", str(end, "stationName", ""));
        item.addProperty("availableSeatNo", c.getAsJsonArray("useableSeats").size());
        String startNum = str(start, "stationNum", "1"), endNum = str(end, "stationNum", "1");
        item.addProperty("seatFee", fee(line, "seatFee", startNum, endNum));
        item.addProperty("goodsSeatFee", fee(line, "goodsSeatFee", startNum, endNum));
        item.addProperty("startStationNum", integer(startNum, 1));
        item.addProperty("endStationNum", integer(endNum, 1));
        item.addProperty("startStationType", 1);
        item.addProperty("endStationType", 1);
        item.add("startStationId", start.get("stationId"));
        item.add("endStationId", end.get("stationId"));
        return item;
    }

    private static JsonObject classInfo(Backend.Request req, String driverClassId) {
        JsonObject c = req.store.table("interClasses").get(String.valueOf(driverClassId));
        if (c == null) {
            throw new Backend.Fail(1, "班次不存在");
        }
        JsonObject line = line(req, str(c, "lineId", ""));
        JsonObject data = driverClass(c, line, req.str("startStationId"), req.str("endStationId"));
        JsonObject start = station(line, req.str("startStationId"), true);
        JsonObject end = station(line, req.str("endStationId"), false);
        for (String name : new String[]{"carSeat", "chooseSeatType", "needPersonInfo", "seatPrices", "useableSeats",
                "getOnDateAndTime"}) {
            if (c.has(name)) {
                data.add(name, c.get(name).deepCopy());
            }
        }
        data.add("startCity", start.get("cityName"));
        data.add("endCity", end.get("cityName"));
        data.add("startPointAddress", start.get("stationAddress"));
        data.add("endPointAddress", end.get("stationAddress"));
        // [lat, lng] here, where the stations give [lng, lat].
        data.add("startPointLocation", latLng(start));
        data.add("endPointLocation", latLng(end));
        data.addProperty("stationRadius", start.has("stationRadius") ? start.get("stationRadius").getAsInt() : 500);
        data.add("startAreaListList", new JsonArray());
        data.add("endAreaListList", new JsonArray());
        data.addProperty("matchFlag", 1);
        return data;
    }

    private static JsonArray latLng(JsonObject station) {
        JsonArray location = station.getAsJsonArray("stationLocation");
        JsonArray out = new JsonArray();
        out.add(location.get(1));
        out.add(location.get(0));
        return out;
    }

    // ------------------------------------------------------------------------------------------ helpers

    private static Iterable<JsonObject> values(Backend.Request req, String table) {
        synchronized (req.store.table(table)) {
            return new java.util.ArrayList<>(req.store.table(table).values());
        }
    }

    private static JsonObject listData(Backend.Request req, String setting) {
        JsonObject data = new JsonObject();
        data.add("list", req.store.setting(setting, new JsonArray()));
        return data;
    }

    private static JsonObject items(Backend.Request req, String setting) {
        JsonObject data = new JsonObject();
        data.add("evaluationItemList", req.store.setting(setting, new JsonArray()));
        return data;
    }

    private static JsonArray tags(String... idName) {
        JsonArray tags = new JsonArray();
        for (int i = 0; i < idName.length; i += 2) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", idName[i]);
            tag.addProperty("name", idName[i + 1]);
            tags.add(tag);
        }
        return tags;
    }

    /** One group per type asked ("11,12,13"), in that order; a type's last digit is its kind: 1 driver, 2 car, 3 trip. */
    private static JsonArray complaintTags(String types) {
        JsonArray groups = new JsonArray();
        String[][] names = {{"司机态度差", "司机绕路"}, {"车内不整洁", "车辆与信息不符"}, {"行程延误", "其他"}};
        for (String asked : types.split(",")) {
            int type = integer(asked, 0);
            JsonArray group = new JsonArray();
            for (String name : names[type % 10 - 1]) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", String.valueOf(type * 10 + group.size() + 1));
                tag.addProperty("name", name);
                tag.addProperty("type", type);
                group.add(tag);
            }
            groups.add(group);
        }
        return groups;
    }

    private static JsonObject showItem(String type, String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("name", name);
        item.addProperty("value", value);
        return item;
    }

    private static JsonObject costItem(String title, double money) {
        JsonObject item = new JsonObject();
        item.addProperty("costTitle", title);
        item.addProperty("costMoney", money);
        return item;
    }

    private static String str(JsonObject o, String name, String absent) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? absent : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int integer(String s, int absent) {
        try {
            return s == null || s.isEmpty() ? absent : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return absent;
        }
    }

    private static double number(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
