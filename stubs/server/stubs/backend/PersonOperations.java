/*
 * Operations of the backend stand-in (Backend) for the person centre (edit the nickname and avatar,
 * upload a file), the trip list, feedback and complaints, the message centre, the recording-protection
 * switch, the speech token, the IM push to the driver, and the rule-centre pages.
 *
 * Orders are those of table "orders" (the ride request creates them: the form fields the app sent, plus uid, orderId,
 * orderType, orderStatus and createTime); the trip list and the complaint order picker read them back in
 * the shapes their beans read. Feedback and complaints go to table "complaints" (type 1: about the
 * platform, 2: about the driver of an order; state 0: not handled yet). Platform messages are the records
 * of table "messages" that tests or the operator put there ({id, uid (absent: for every passenger),
 * title, content, messageFrom, type, orderId, orderFrom, timestamp}). Uploaded files go to table
 * "uploads". Lists are paged 10 a page, offset 1 being the first page, newest first.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class PersonOperations {

    private static final int PAGE = 10;
    private static final String[] RULE_PAGES = {
            "/rest/manager/share/instructions",
            "/rest/manager/share/center/chargingRuleListForDis", "/rest/manager/share/center/chargingRuleListForApp",
            "/rest/manager/share/center/poolingChargingRule", "/rest/manager/share/center/poolingGoodsChargingRule",
            "/rest/manager/share/center/charge", "/rest/manager/share/center/changeGoal",
            "/rest/manager/share/center/travelCancelRule", "/rest/manager/share/center/poolingCancelRule",
            "/rest/manager/share/center/driverInRule", "/rest/manager/share/center/carInRule",
            "/rest/manager/share/center/safeRule", "/rest/manager/share/center/invoiceRule",
            "/rules/redeem-code.html", "/rules/carryPets.html", "/activityRules-passenger.html"};

    static void register(Backend backend) {
        // The nickname (sent as "nikename") and the avatar address of the signed-in passenger.
        backend.on("/rest/api/user/editUserInfo", req -> {
            JsonObject user = req.user();
            String nickname = req.str("nikename");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new Backend.Fail(1, "用户昵称不能为空");
            }
            user.addProperty("nickName", nickname);
            if (req.str("userHeader") != null) {
                user.addProperty("userHeader", req.str("userHeader"));
            }
            req.message = "修改成功";
            return new JsonObject();
        });

        // A file sent as multipart form data; it is kept by its size and answered with its address.
        backend.on("/rest/api/upload", req -> {
            String uid = req.user().get("uid").getAsString();
            if (req.body.length == 0) {
                throw new Backend.Fail(1, "请选择文件");
            }
            String id = req.store.nextId();
            JsonObject file = new JsonObject();
            file.addProperty("uid", uid);
            file.addProperty("size", req.body.length);
            file.addProperty("fileUrl", "https://cdn.example/upload/" + id + ".jpg");
            req.store.table("uploads").put(id, file);
            JsonObject data = new JsonObject();
            data.add("fileUrl", file.get("fileUrl"));
            return data;
        });

        // The passenger's orders as the trip list reads them (OrderInfo).
        backend.on("/rest/api/travel/mobile/getAllOrder", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject order : page(orders(req.store, uid, null), req.str("offset"))) {
                JsonObject info = new JsonObject();
                info.add("id", order.get("orderId"));
                info.addProperty("appointment_time", String.valueOf(time(order)));
                info.addProperty("start_poinit", str(order, "start_poinit"));
                info.addProperty("end_point", str(order, "end_point"));
                info.addProperty("orderTypeStr", typeName(str(order, "orderType")));
                info.addProperty("order_status", number(str(order, "orderStatus")));
                list.add(info);
            }
            JsonObject data = new JsonObject();
            data.add("orderList", list);
            return data;
        });

        // Orders of one type that the passenger may complain about, marked when already complained about.
        backend.on("/rest/api/user/complaintAbleOrder", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonArray records = new JsonArray();
            for (JsonObject order : page(orders(req.store, uid, req.str("orderType")), req.str("offset"))) {
                String orderId = str(order, "orderId");
                JsonObject bean = new JsonObject();
                bean.addProperty("complained", complaintOf(req.store, uid, orderId) != null);
                bean.addProperty("endAddress", str(order, "end_point"));
                bean.addProperty("orderId", orderId);
                bean.addProperty("orderTime", String.valueOf(time(order)));
                bean.addProperty("orderTimeStr", format(time(order)));
                bean.addProperty("startAddress", str(order, "start_poinit"));
                records.add(bean);
            }
            return records(records);
        });

        backend.on("/rest/api/user/complaintPlatform", req -> complain(req, 1));
        backend.on("/rest/api/user/complaintOrder", req -> complain(req, 2));

        // The passenger's feedback (complainType 1) or complaints (complainType 2) as "我的反馈" reads them (ComplaintBean).
        backend.on("/rest/api/user/getComplaintList", req -> {
            String uid = req.user().get("uid").getAsString();
            String type = req.str("complainType");
            List<JsonObject> mine = new ArrayList<>();
            synchronized (req.store.table("complaints")) {
                for (JsonObject c : req.store.table("complaints").values()) {
                    if (uid.equals(str(c, "uid")) && String.valueOf(type).equals(str(c, "type"))) {
                        mine.add(0, c);
                    }
                }
            }
            JsonArray records = new JsonArray();
            for (JsonObject c : page(mine, req.str("offset"))) {
                JsonObject bean = new JsonObject();
                for (String name : new String[]{"createTime", "createTimeStr", "handleResult", "handleTime",
                        "handleTimeStr", "picUrlList", "state", "text"}) {
                    bean.add(name, c.get(name));
                }
                records.add(bean);
            }
            return records(records);
        });

        // Tags of the older order complaint, by type (11: the driver, 12: the car, 13: the trip), as set up
        // in settings.complaintTags ({"11": [names], ...}); a few by default.
        backend.on("/rest/api/travel/mobile/getTagInfo", req -> {
            JsonElement set = req.store.settings.get("complaintTags");
            JsonObject tags = set != null ? set.getAsJsonObject() : JsonParser.parseString(
                    "{'11':['服务态度差','绕路','未按约定时间到达'],'12':['车内有异味','车辆与登记不符'],"
                            + "'13':['路线不合理','行程中途停车']}").getAsJsonObject();
            JsonArray groups = new JsonArray();
            for (String type : String.valueOf(req.str("types")).split(",")) {
                JsonArray group = new JsonArray();
                JsonElement names = tags.get(type.trim());
                if (names != null) {
                    for (JsonElement name : names.getAsJsonArray()) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("id", type.trim() + "-" + group.size());
                        tag.addProperty("name", name.getAsString());
                        tag.addProperty("type", Integer.parseInt(type.trim()));
                        group.add(tag);
                    }
                }
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("typeListList", groups);
            return data;
        });

        // The older tagged complaint about one of the passenger's orders.
        backend.on("/rest/api/travel/mobile/saveComplaint", req -> {
            String uid = req.user().get("uid").getAsString();
            String orderId = req.str("orderId");
            JsonObject order = orderId == null ? null : req.store.table("orders").get(orderId);
            if (order == null || !uid.equals(str(order, "uid"))) {
                throw new Backend.Fail(1, "订单不存在");
            }
            JsonObject complaint = req.params.deepCopy();
            complaint.addProperty("uid", uid);
            complaint.addProperty("createTime", System.currentTimeMillis());
            req.store.table("tagComplaints").put(req.store.nextId(), complaint);
            req.message = "投诉成功";
            return new JsonObject();
        });

        // The platform messages for the passenger (FantasyActivity's PlatFormMessage).
        backend.on("/rest/api/user/messages/getAllPassengerMessage", req -> {
            String uid = req.user().get("uid").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            synchronized (req.store.table("messages")) {
                for (JsonObject m : req.store.table("messages").values()) {
                    if (!m.has("uid") || uid.equals(str(m, "uid"))) {
                        mine.add(0, m);
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : page(mine, req.str("offset"))) {
                JsonObject message = m.deepCopy();
                if (!message.has("timestampStr") && message.has("timestamp")) {
                    message.addProperty("timestampStr", format(message.get("timestamp").getAsLong()));
                }
                list.add(message);
            }
            JsonObject data = new JsonObject();
            data.add("messageList", list);
            return data;
        });

        // Recording protection: the passenger's switch (0 authorized, 1 not), and whether the app asks
        // before an order (settings.confirmSoundRecordSwitch, 0 by default).
        backend.on("/rest/api/user/setSoundRecordSwitch", req -> {
            JsonObject user = req.user();
            String value = req.str("soundRecordSwitch");
            if (!"0".equals(value) && !"1".equals(value)) {
                throw new Backend.Fail(1, "参数错误");
            }
            user.addProperty("soundRecordSwitch", Integer.parseInt(value));
            return new JsonObject();
        });
        backend.on("/rest/api/user/passengerIndex", req -> {
            req.user();
            JsonElement confirm = req.store.settings.get("confirmSoundRecordSwitch");
            JsonObject data = new JsonObject();
            data.addProperty("confirmSoundRecordSwitch", confirm != null ? confirm.getAsInt() : 0);
            return data;
        });

        // A token for the speech service, good for an hour (expireTime in seconds).
        backend.on("/rest/api/user/voiceRecognition/getVoiceRecognitionToken", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("voiceSwitch", String.valueOf(user.get("voiceSwitchMobile").getAsInt()));
            data.addProperty("expireTime", System.currentTimeMillis() / 1000 + 3600);
            data.addProperty("aliAccessToken", UUID.randomUUID().toString().replace("-", ""));
            return data;
        });

        // The driver is told of a chat message (uid: the driver's IM user name); kept in table "imPushes".
        backend.on("/rest/api/sendImPushToDriver", req -> {
            String from = req.user().get("uid").getAsString();
            if (req.str("uid") == null || req.str("message") == null) {
                throw new Backend.Fail(1, "参数错误");
            }
            JsonObject push = new JsonObject();
            push.addProperty("from", from);
            push.addProperty("to", req.str("uid"));
            push.addProperty("message", req.str("message"));
            req.store.table("imPushes").put(req.store.nextId(), push);
            return new JsonObject();
        });

        for (String path : RULE_PAGES) {
            backend.on(path, req -> new Backend.Raw(200, "text/html;charset=utf-8",
                    "<html><head><meta charset=\"utf-8\"><title>规则</title></head><body>" + path + "</body></html>"));
        }
    }

    /** Feedback (type 1) or a complaint about the driver of an order (type 2). */
    private static Object complain(Backend.Request req, int type) {
        String uid = req.user().get("uid").getAsString();
        String text = req.str("text");
        if (text == null || text.trim().isEmpty()) {
            throw new Backend.Fail(1, "请描述您遇到的问题");
        }
        String orderId = req.str("orderId");
        if (type == 2) {
            JsonObject order = orderId == null ? null : req.store.table("orders").get(orderId);
            if (order == null || !uid.equals(str(order, "uid"))) {
                throw new Backend.Fail(1, "请选择要投诉的订单");
            }
            if (complaintOf(req.store, uid, orderId) != null) {
                throw new Backend.Fail(1, "该订单已投诉");
            }
        }
        long now = System.currentTimeMillis();
        JsonObject complaint = new JsonObject();
        complaint.addProperty("uid", uid);
        complaint.addProperty("type", String.valueOf(type));
        complaint.addProperty("initiatorType", req.str("initiatorType"));
        complaint.addProperty("orderId", orderId);
        complaint.addProperty("orderType", req.str("orderType"));
        complaint.addProperty("text", text);
        String pics = req.str("picUrlList");
        complaint.add("picUrlList", pics == null || pics.isEmpty() ? new JsonArray() : JsonParser.parseString(pics));
        complaint.addProperty("state", 0);
        complaint.addProperty("createTime", String.valueOf(now));
        complaint.addProperty("createTimeStr", format(now));
        req.store.table("complaints").put(req.store.nextId(), complaint);
        req.message = "提交成功";
        return new JsonObject();
    }

    private static JsonObject complaintOf(Store store, String uid, String orderId) {
        synchronized (store.table("complaints")) {
            for (JsonObject c : store.table("complaints").values()) {
                if (uid.equals(str(c, "uid")) && orderId != null && orderId.equals(str(c, "orderId"))) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The passenger's orders (of one orderType, when given), newest first. */
    private static List<JsonObject> orders(Store store, String uid, String orderType) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (store.table("orders")) {
            for (JsonObject order : store.table("orders").values()) {
                if (uid.equals(str(order, "uid")) && (orderType == null || orderType.equals(str(order, "orderType")))) {
                    mine.add(order);
                }
            }
        }
        mine.sort((a, b) -> Long.compare(time(b), time(a)));
        return mine;
    }

    private static List<JsonObject> page(List<JsonObject> all, String offset) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(offset));
        } catch (NumberFormatException | NullPointerException e) {
            // the first page
        }
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static JsonObject records(JsonArray records) {
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }

    /** The booked time of an order when it has one, else the time it was made (ms). */
    private static long time(JsonObject order) {
        for (String name : new String[]{"appointment_time", "appointmentTime", "createTime"}) {
            String value = str(order, name);
            if (value != null && value.matches("\\d+")) {
                return Long.parseLong(value);
            }
        }
        return 0;
    }

    private static String typeName(String orderType) {
        return "2".equals(orderType) ? "城际" : "3".equals(orderType) ? "公务车" : "打车";
    }

    private static int number(String value) {
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : 0;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }
}
