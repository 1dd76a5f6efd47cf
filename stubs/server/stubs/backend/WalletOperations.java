/*
 * Operations of the backend stand-in (Backend) for payment, wallet, recharge, coupons and invoices: paying a ride
 * order, the recharge rules and a recharge, the wallet figures and records, the coupon lists, the redeem code, and
 * applying for / listing invoices.
 *
 * Tables it keeps (Store.table):
 *   coupons     id -> {id, uid, couponName, couponUseOrderType, type, data, rule1, max, start, end, startStr, endStr,
 *                      cityName, ruleUrl, target ("1" ride, "2" rental, "3" pooling), state (0 usable, 1 used,
 *                      2 expired)}
 *   recharges   id -> {id, uid, ruleId, money, give, payWay, payWayStr, typeStr, dateStr, timestamp, paid, invoiced}
 *   consumes    id -> {id, uid, title, payType ("1" out, "2" in), payWay, payWayStr, consumeMoney, consumeTime,
 *                      consumeTimeStr, genreType, genreTypeStr}
 *   invoices    id -> what applyInvoice was sent, plus invoice_flg and time
 *   redeemCodes code -> {redeemType (1 coupons), coupons: [coupon without id/uid/state], used}
 * and reads the ride orders stored in "orders" by the other operations: id -> {tabOrder: {id, uid, start_poinit, end_point,
 * timestamp, invoice_apply_flg}, tabPay: {order_amount, pay_status, pay_way, pay_amount, coupon_id}}.
 * settings.rechargeRules: [{id, payMoney, give_amount, rechargeMoney}] (none by default).
 *
 * WeChat Pay and Alipay: the answer carries what the app hands to their SDKs; the money never arrives here, so
 * such an order or recharge stays unpaid. Balance payments (pay_way 3) are taken from the user's cash at once.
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
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Registers the wallet paths on Backend, and each handler looks up the signed-in user with
 * req.user(), reads or changes rows of the Store tables, and then either answers a JsonObject or
 * throws Backend.Fail. An order is paid at once when nothing is due or pay_way is "3": the balance
 * is reduced, a consumes row is written, the coupon's state becomes 1 and tabPay is marked paid.
 * Any other way records only pay_way and returns the thirdParty payload with needPay "1".
 * Recharges are stored unpaid, and the recharge totals and lists count only rows whose paid is
 * true. Invoicing sends each picked {orderId, orderFrom} through invoiceable, which rejects
 * anything already invoiced, and then flags the records so they leave the uninvoiced lists. Lists
 * are sorted newest first by time, or by timestamp where there is no time, and paged ten to a page
 * from offset 1.
 */
final class WalletOperations {

    private static final int PAGE = 10;
    private static final String TRIP = "1";
    private static final String RECHARGE = "2";

    static void register(Backend backend) {
        backend.on("/rest/api/travel/mobile/payOrder", WalletOperations::payOrder);

        backend.on("/rest/api/user/getRechargeRule", req -> {
            JsonObject data = new JsonObject();
            data.add("ruleList", req.store.setting("rechargeRules", new JsonArray()));
            return data;
        });
        backend.on("/rest/api/travel/mobile/payRecharge", WalletOperations::payRecharge);
        backend.on("/rest/api/user/getRechargeInfo", req -> {
            JsonObject user = req.user();
            String uid = uid(user);
            double pay = 0, give = 0;
            List<JsonObject> paid = rows(req.store.table("recharges"), r -> uid.equals(str(r, "uid")) && r.get("paid").getAsBoolean());
            for (JsonObject r : paid) {
                pay += r.get("money").getAsDouble();
                give += r.get("give").getAsDouble();
            }
            JsonObject data = new JsonObject();
            data.addProperty("cash", num(user, "cash"));
            data.addProperty("totalPayRecharge", pay);
            data.addProperty("totalGiveRecharge", give);
            data.add("rechargeList", page(newestFirst(paid), offset(req)));
            return data;
        });
        backend.on("/rest/api/user/myWalletInfo", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("remainder", num(user, "cash"));
            data.add("consumeItemList", array(newestFirst(rows(req.store.table("consumes"), c -> uid(user).equals(str(c, "uid"))))));
            return data;
        });

        // coupons: the user's usable ride/rental ones, the used (type 0) or expired (type 1) ones of a target,
        // the pooling ones (type absent: usable, 2 used, 3 expired), and those an order may use
        backend.on("/rest/api/travel/mobile/getTodayCoupon", req -> {
            JsonObject data = new JsonObject();
            data.add("tabCouponList", coupons(req, c -> state(c) == 0 && !"3".equals(str(c, "target"))));
            return data;
        });
        backend.on("/rest/api/user/getAllCouponByType", req -> {
            int wanted = "0".equals(req.str("type")) ? 1 : 2;
            String target = req.str("target");
            return coupons(req, c -> state(c) == wanted && (target == null || target.equals(str(c, "target"))));
        });
        backend.on("/rest/api/pooling/coupons/getCoupons", req -> {
            String type = req.str("type");
            int wanted = "2".equals(type) ? 1 : "3".equals(type) ? 2 : 0;
            JsonObject data = new JsonObject();
            data.add("couponList", coupons(req, c -> state(c) == wanted && "3".equals(str(c, "target"))));
            return data;
        });
        backend.on("/rest/api/coupon/getCouponListByOrder", req -> {
            JsonObject pay = tabPay(order(req.store, req.str("orderId")));
            double amount = num(pay, "order_amount");
            return coupons(req, c -> state(c) == 0 && TRIP.equals(str(c, "target")) && num(c, "rule1") <= amount);
        });
        backend.on("/rest/api/redeemCode", WalletOperations::redeemCode);

        // invoices: the paid trips and recharges not invoiced yet, their total, the application, the list
        backend.on("/rest/api/user/getUnInvoice", req -> {
            String uid = uid(req.user());
            List<JsonObject> trips = new ArrayList<>();
            for (JsonObject o : rows(req.store.table("orders"), o -> true)) {
                JsonObject order = o.getAsJsonObject("tabOrder");
                if (order != null && uid.equals(str(order, "uid")) && num(tabPay(o), "pay_status") == 1
                        && num(order, "invoice_apply_flg") == 0) {
                    JsonObject t = new JsonObject();
                    t.add("id", order.get("id"));
                    t.addProperty("timestamp", (long) num(order, "timestamp"));
                    t.add("startPoint", order.get("start_poinit"));
                    t.add("endPoint", order.get("end_point"));
                    t.add("key", order.get("id"));
                    t.addProperty("orderFrom", TRIP);
                    t.addProperty("orderFromStr", "网约车");
                    t.addProperty("money", num(tabPay(o), "pay_amount"));
                    trips.add(t);
                }
            }
            JsonObject data = new JsonObject();
            data.add("tabOrders", page(newestFirst(trips), offset(req)));
            return data;
        });
        backend.on("/rest/api/user/getUnRecharge", req -> {
            String uid = uid(req.user());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : rows(req.store.table("recharges"), r -> uid.equals(str(r, "uid"))
                    && r.get("paid").getAsBoolean() && !r.get("invoiced").getAsBoolean())) {
                JsonObject t = new JsonObject();
                t.add("id", r.get("id"));
                t.addProperty("orderFrom", RECHARGE);
                t.add("timestamp", r.get("timestamp"));
                t.addProperty("text", "充值");
                t.add("payWayStr", r.get("payWayStr"));
                t.add("key", r.get("id"));
                t.add("money", r.get("money"));
                list.add(t);
            }
            JsonObject data = new JsonObject();
            data.add("recharges", page(newestFirst(list), offset(req)));
            return data;
        });
        backend.on("/rest/api/user/getInvoiceAmount", req -> {
            JsonObject user = req.user();
            double total = 0;
            boolean recharge = false;
            for (JsonObject picked : picked(req.str("orderIds"))) {
                JsonObject found = invoiceable(req.store, uid(user), picked);
                total += found.get("money").getAsDouble();
                recharge = RECHARGE.equals(str(picked, "orderFrom"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalAmount", total);
            data.addProperty("invoice_content", recharge ? "充值" : "客运服务费");
            return data;
        });
        backend.on("/rest/api/user/applyInvoice", WalletOperations::applyInvoice);
        backend.on("/rest/api/user/getInvoice", req -> {
            String uid = uid(req.user());
            JsonObject data = new JsonObject();
            data.add("tabInvoiceList", page(newestFirst(rows(req.store.table("invoices"), i -> uid.equals(str(i, "uid")))), offset(req)));
            return data;
        });
    }

    /** Pays an order: by balance at once; by WeChat (1) or Alipay (2) the answer is what their SDK needs. */
    private static Object payOrder(Backend.Request req) {
        JsonObject user = req.user();
        JsonObject order = order(req.store, req.str("order_id"));
        JsonObject pay = tabPay(order);
        if (num(pay, "pay_status") == 1) {
            throw new Backend.Fail(1, "订单已支付");
        }
        String way = req.str("pay_way");
        JsonObject coupon = null;
        String couponId = req.str("coupon_id");
        if (couponId != null && !couponId.isEmpty()) {
            coupon = req.store.table("coupons").get(couponId);
            if (coupon == null || !uid(user).equals(str(coupon, "uid")) || state(coupon) != 0) {
                throw new Backend.Fail(1, "优惠券不可用");
            }
        }
        double due = Math.max(0, num(pay, "order_amount") - discount(coupon, num(pay, "order_amount")));
        JsonObject data = new JsonObject();
        if (due == 0 || "3".equals(way)) {
            if ("3".equals(way)) {
                if (num(user, "cash") < due) {
                    throw new Backend.Fail(1, "余额不足，请先充值");
                }
                user.addProperty("cash", round(num(user, "cash") - due));
                consume(req.store, user, "行程支付", "1", "3", "余额", due);
            }
            pay.addProperty("pay_status", 1);
            pay.addProperty("pay_way", Integer.parseInt(way));
            pay.addProperty("pay_amount", due);
            pay.addProperty("pay_time", System.currentTimeMillis());
            if (coupon != null) {
                pay.addProperty("coupon_id", couponId);
                pay.addProperty("discount", num(pay, "order_amount") - due);
                coupon.addProperty("state", 1);
            }
            data.addProperty("needPay", "0");
            req.message = "支付成功";
            return data;
        }
        pay.addProperty("pay_way", Integer.parseInt(way));
        return thirdParty(data, way, str(order.getAsJsonObject("tabOrder"), "id"), due);
    }

    /** A recharge waits for WeChat Pay or Alipay. */
    private static Object payRecharge(Backend.Request req) {
        JsonObject user = req.user();
        JsonObject rule = null;
        JsonElement rules = req.store.settings.get("rechargeRules");
        if (rules != null) {
            for (JsonElement r : rules.getAsJsonArray()) {
                if (r.getAsJsonObject().get("id").getAsString().equals(req.str("rechargeTagId"))) {
                    rule = r.getAsJsonObject();
                }
            }
        }
        if (rule == null) {
            throw new Backend.Fail(1, "充值活动不存在");
        }
        String way = req.str("payWay");
        JsonObject recharge = new JsonObject();
        String id = req.store.nextId();
        long now = System.currentTimeMillis();
        recharge.addProperty("id", id);
        recharge.addProperty("uid", uid(user));
        recharge.add("ruleId", rule.get("id"));
        recharge.addProperty("money", Double.parseDouble(rule.get("payMoney").getAsString()));
        recharge.addProperty("give", Double.parseDouble(rule.get("give_amount").getAsString()));
        recharge.addProperty("payWay", way);
        recharge.addProperty("payWayStr", "1".equals(way) ? "微信" : "支付宝");
        recharge.addProperty("typeStr", "充值");
        recharge.addProperty("dateStr", format(now));
        recharge.addProperty("timestamp", now);
        recharge.addProperty("paid", false);
        recharge.addProperty("invoiced", false);
        req.store.table("recharges").put(id, recharge);
        return thirdParty(new JsonObject(), way, id, recharge.get("money").getAsDouble());
    }

    /** What the app hands to WeChat Pay (wxcharge) or Alipay (charge, an order string) for this amount. */
    private static JsonObject thirdParty(JsonObject data, String way, String id, double amount) {
        data.addProperty("needPay", "1");
        // Here the sign is just this random nonce, upper-cased for WeChat, and appid, partnerid
        // and the Alipay app_id are fixed values. Real WeChat Pay and Alipay check a merchant
        // signature computed over the request, so their SDKs would not accept these as a payment
        // order.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        if ("1".equals(way)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wxstandin");
            wx.addProperty("partnerid", "1900000000");
            wx.addProperty("prepayid", "wx" + id + nonce.substring(0, 8));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", nonce);
            wx.addProperty("timestamp", time);
            wx.addProperty("sign", nonce.toUpperCase(Locale.ROOT));
            wx.addProperty("extdata", id);
            data.add("wxcharge", wx);
        } else {
            data.addProperty("charge", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + time
                    + "&version=1.0&biz_content=%7B%22out_trade_no%22%3A%22" + id + "%22%2C%22total_amount%22%3A%22"
                    + String.format(Locale.ROOT, "%.2f", amount) + "%22%7D&sign_type=RSA2&sign=" + nonce);
        }
        return data;
    }

    /** A code gives its coupons to the user, once; an unknown code or an empty one is refused. */
    private static Object redeemCode(Backend.Request req) {
        JsonObject user = req.user();
        String code = req.str("code");
        if (code == null || code.trim().isEmpty()) {
            throw new Backend.Fail(1, "请输入兑换码");
        }
        JsonObject redeem = req.store.table("redeemCodes").get(code.trim());
        if (redeem == null) {
            throw new Backend.Fail(1, "兑换码无效");
        }
        if (redeem.has("used") && redeem.get("used").getAsBoolean()) {
            throw new Backend.Fail(1, "兑换码已被使用");
        }
        redeem.addProperty("used", true);
        JsonArray records = new JsonArray();
        JsonElement coupons = redeem.get("coupons");
        if (coupons != null) {
            for (JsonElement c : coupons.getAsJsonArray()) {
                JsonObject coupon = c.getAsJsonObject().deepCopy();
                coupon.addProperty("id", req.store.nextId());
                coupon.addProperty("uid", uid(user));
                coupon.addProperty("state", 0);
                req.store.table("coupons").put(coupon.get("id").getAsString(), coupon);
                records.add(coupon);
            }
        }
        JsonObject data = new JsonObject();
        data.add("redeemType", redeem.get("redeemType"));
        data.add("records", records);
        req.message = "兑换成功";
        return data;
    }

    /** One invoice over the picked trips or recharges, which then leave the lists of what can be invoiced. */
    private static Object applyInvoice(Backend.Request req) {
        JsonObject user = req.user();
        List<JsonObject> picked = picked(req.str("orderIds"));
        if (picked.isEmpty()) {
            throw new Backend.Fail(1, "请选择开票订单");
        }
        String title = req.str("company_title");
        if (title == null || title.trim().isEmpty()) {
            throw new Backend.Fail(1, "请填写发票抬头");
        }
        double total = 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : picked) {
            JsonObject f = invoiceable(req.store, uid(user), p);
            total += f.get("money").getAsDouble();
            found.add(f);
        }
        for (int i = 0; i < picked.size(); i++) {
            if (RECHARGE.equals(str(picked.get(i), "orderFrom"))) {
                found.get(i).get("record").getAsJsonObject().addProperty("invoiced", true);
            } else {
                found.get(i).get("record").getAsJsonObject().addProperty("invoice_apply_flg", 1);
            }
        }
        JsonObject invoice = new JsonObject();
        String id = req.store.nextId();
        invoice.addProperty("id", id);
        invoice.addProperty("uid", uid(user));
        for (String name : new String[]{"orderIds", "company_title", "taxpayer_number", "invoice_content",
                "email_address", "mail_address", "addressee", "contact_phone", "note"}) {
            invoice.addProperty(name, req.str(name));
        }
        invoice.addProperty("invoice_amount", String.valueOf(round(total)));
        // sent as RequestApplySendInvoiceBean has it (1 personal, 2 company, personal when absent), kept as the
        // invoice detail reads it (0 company; InvoiceInfo's 2 personal)
        invoice.addProperty("title_type", "2".equals(req.str("title_type")) ? 0 : 2);
        invoice.addProperty("invoice_type_flg", parseInt(req.str("invoiceTypeFlg")));
        invoice.addProperty("invoice_flg", 0);
        invoice.addProperty("time", System.currentTimeMillis());
        req.store.table("invoices").put(id, invoice);
        req.message = "申请成功";
        return new JsonObject();
    }

    /** A picked trip or recharge of the user that can still be invoiced: {money, record}. */
    private static JsonObject invoiceable(Store store, String uid, JsonObject picked) {
        String id = str(picked, "orderId");
        JsonObject out = new JsonObject();
        if (RECHARGE.equals(str(picked, "orderFrom"))) {
            JsonObject r = store.table("recharges").get(id);
            if (r == null || !uid.equals(str(r, "uid")) || !r.get("paid").getAsBoolean() || r.get("invoiced").getAsBoolean()) {
                throw new Backend.Fail(1, "订单不可开票");
            }
            out.add("money", r.get("money"));
            out.add("record", r);
        } else {
            JsonObject o = store.table("orders").get(id);
            JsonObject order = o == null ? null : o.getAsJsonObject("tabOrder");
            if (order == null || !uid.equals(str(order, "uid")) || num(tabPay(o), "pay_status") != 1
                    || num(order, "invoice_apply_flg") != 0) {
                throw new Backend.Fail(1, "订单不可开票");
            }
            out.addProperty("money", num(tabPay(o), "pay_amount"));
            out.add("record", order);
        }
        return out;
    }

    private static List<JsonObject> picked(String orderIds) {
        List<JsonObject> out = new ArrayList<>();
        if (orderIds != null && orderIds.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(orderIds).getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject order(Store store, String id) {
        JsonObject order = id == null ? null : store.table("orders").get(id);
        if (order == null) {
            throw new Backend.Fail(1, "订单不存在");
        }
        return order;
    }

    private static JsonObject tabPay(JsonObject order) {
        if (!order.has("tabPay")) {
            order.add("tabPay", new JsonObject());
        }
        return order.getAsJsonObject("tabPay");
    }

    private static double discount(JsonObject coupon, double amount) {
        if (coupon == null) {
            return 0;
        }
        if (num(coupon, "type") == 0) {
            // a discount: data is the rate in tenths (8 = 80%), capped by max
            double off = amount * (1 - num(coupon, "data") / 10);
            return Math.min(off, num(coupon, "max") > 0 ? num(coupon, "max") : off);
        }
        return Math.min(amount, num(coupon, "data"));
    }

    private static void consume(Store store, JsonObject user, String title, String payType, String payWay,
                                String payWayStr, double money) {
        JsonObject c = new JsonObject();
        String id = store.nextId();
        long now = System.currentTimeMillis();
        c.addProperty("id", id);
        c.addProperty("uid", uid(user));
        c.addProperty("title", title);
        c.addProperty("payType", payType);
        c.addProperty("payWay", payWay);
        c.addProperty("payWayStr", payWayStr);
        c.addProperty("consumeMoney", round(money));
        c.addProperty("consumeTime", String.valueOf(now));
        c.addProperty("consumeTimeStr", format(now));
        c.addProperty("genreType", payType);
        c.addProperty("genreTypeStr", "1".equals(payType) ? "支出" : "收入");
        c.addProperty("timestamp", now);
        store.table("consumes").put(id, c);
    }

    private static JsonArray coupons(Backend.Request req, Predicate<JsonObject> keep) {
        String uid = uid(req.user());
        return array(rows(req.store.table("coupons"), c -> uid.equals(str(c, "uid")) && keep.test(c)));
    }

    private static List<JsonObject> rows(Map<String, JsonObject> table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (table) {
            for (JsonObject row : table.values()) {
                if (keep.test(row)) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> Double.compare(num(b, a.has("time") ? "time" : "timestamp"), num(a, a.has("time") ? "time" : "timestamp")));
        return out;
    }

    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < rows.size() && i < page * PAGE; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(r -> out.add(r.deepCopy()));
        return out;
    }

    private static int offset(Backend.Request req) {
        int offset = parseInt(req.str("offset"));
        return offset < 1 ? 1 : offset;
    }

    private static int state(JsonObject coupon) {
        return (int) num(coupon, "state");
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
