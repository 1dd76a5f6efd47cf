/*
 * Operations of the backend stand-in (Backend) for the airport and station rides, the chauffeur, the business car
 * and the rental screens: airports and railway stations by city, flight look-up, the chauffeur (daijia) estimate,
 * the business-car trip (order info, track, cost detail, rule page, cancel, end of trip, rating, complaint, police
 * call, share, change of destination), and the rental screens' calls (the user's violations, the ID-card
 * verification).
 *
 * Operator data lives in tables of the Store that tests (or the start command) fill: "airports" (TabAirport
 * fields: name, buildingList, location [lon, lat], nationName, nationCode, plus code), "stations" (name, location,
 * nationCode, nationName), "flights" (Airplane fields plus flightDate), "businessOrders" (BusinessOrderInfo fields
 * plus costList, carGroupId, valuationId, points), "violations" (uid plus the Violation fields); the chauffeur fare
 * rule is settings.djRule {start, perKm, perMinute}. What the app sends is stored: "idAuth" (by uid), the
 * business orders' changes, "businessComplaints", "businessPolice".
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.function.Predicate;

final class SpecialRideOperations {

    private static final String MOBILE = "/rest/api/travel/mobile/";
    private static final String BUSINESS = "/rest/api/travel/business/";

    static void register(Backend backend) {
        backend.on(MOBILE + "findAirByCity", req -> list("tabAirports",
                select(req.store.table("airports"), a -> eq(a, "nationName", req.str("city")))));
        backend.on(MOBILE + "findAirByAirportCode", req -> list("tabAirports",
                select(req.store.table("airports"), a -> eq(a, "code", req.str("code")))));
        backend.on(MOBILE + "findStationByCity", req -> list("tabStations",
                select(req.store.table("stations"), s -> eq(s, "nationName", req.str("city")))));

        // The flights of that number on that day (none when it does not fly that day); a number the operator does
        // not know is refused.
        backend.on(MOBILE + "getFlightInfo", req -> {
            String no = req.str("flightNo");
            Predicate<JsonObject> number = f -> no != null && no.equalsIgnoreCase(text(f, "flightNo"));
            if (select(req.store.table("flights"), number).size() == 0) {
                throw new Backend.Fail(1, "未查询到航班" + no + "的信息");
            }
            return list("flightInfos", select(req.store.table("flights"), number.and(f -> eq(f, "flightDate", req.str("flightDate")))));
        });

        // Chauffeur estimate from the expected mileage (km) and time (minutes) by the fare rule.
        backend.on(MOBILE + "getDjEstimateCost", req -> {
            JsonElement set = req.store.settings.get("djRule");
            JsonObject rule = set != null ? set.getAsJsonObject() : new JsonObject();
            BigDecimal start = number(rule, "start", "39");
            BigDecimal mileage = money(number(rule, "perKm", "3").multiply(decimal(req.str("exp_mileage"))));
            BigDecimal time = money(number(rule, "perMinute", "0.5").multiply(decimal(req.str("exp_time"))));
            JsonArray items = new JsonArray();
            items.add(item("起步价", "start", start));
            items.add(item("里程费", "mileage", mileage));
            items.add(item("时长费", "time", time));
            JsonObject data = new JsonObject();
            data.add("orderPayItemList", items);
            data.addProperty("totalCost", money(start.add(mileage).add(time)).toPlainString());
            data.addProperty("valuationId", "dj");
            data.addProperty("restUrl", "https://html5.app.example/share/djRule");
            data.addProperty("restUrlCost", "https://html5.app.example/share/djCost");
            return data;
        });

        backend.on(BUSINESS + "passengerGerOrderInfo", req -> order(req).deepCopy());
        backend.on(BUSINESS + "getOrderTrack", req -> {
            JsonElement points = order(req).get("points");
            JsonObject data = new JsonObject();
            data.add("points", points != null ? points.deepCopy() : new JsonArray());
            return data;
        });
        backend.on(BUSINESS + "getOrderCostDetail", req -> {
            JsonObject order = order(req);
            JsonObject data = new JsonObject();
            for (String name : new String[]{"carGroupId", "costList", "startAddress", "endAddress", "valuationId"}) {
                if (order.has(name)) {
                    data.add(name, order.get(name).deepCopy());
                }
            }
            data.add("totalAmount", order.get("payAmount"));
            return data;
        });
        backend.on(BUSINESS + "getChargingRuleUrl", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("restUrl", "https://html5.app.example/share/businessRule?carGroupId=" + req.str("carGroupId")
                    + "&valuationId=" + req.str("valuationId"));
            return data;
        });
        backend.on(BUSINESS + "getShareTripUrl", req -> {
            JsonObject order = order(req);
            JsonObject data = new JsonObject();
            data.addProperty("restUrl", "https://html5.app.example/share/businessTrip?orderId=" + text(order, "orderId"));
            data.addProperty("title", "我的行程");
            data.addProperty("description", text(order, "startAddress") + " - " + text(order, "endAddress"));
            return data;
        });
        // Cancelling is possible until the trip starts (status 1 to 10).
        backend.on(BUSINESS + "cancelOrder", req -> {
            JsonObject order = order(req);
            int status = order.get("orderStatus").getAsInt();
            if (status < 1 || status > 10) {
                throw new Backend.Fail(1, "行程已开始，无法取消");
            }
            order.addProperty("orderStatus", 30);
            order.addProperty("cancelReason", req.str("reasonNumber"));
            order.addProperty("cancelNote", req.str("reasonNote"));
            req.message = "订单已取消";
            return null;
        });
        // The passenger confirms the trip the driver ended (20): it becomes "to be rated" (25).
        backend.on(BUSINESS + "confirmTravelEnd", req -> {
            JsonObject order = order(req);
            if (order.get("orderStatus").getAsInt() != 20) {
                throw new Backend.Fail(1, "行程尚未结束");
            }
            order.addProperty("orderStatus", 25);
            return null;
        });
        backend.on(BUSINESS + "setUserEvaluation", req -> {
            JsonObject order = order(req);
            order.add("evaluation", req.params.deepCopy());
            order.addProperty("orderStatus", 35);
            return null;
        });
        backend.on(BUSINESS + "saveComplaint", req -> {
            JsonObject order = order(req);
            String id = req.store.nextId();
            JsonObject complaint = req.params.deepCopy();
            complaint.addProperty("id", id);
            req.store.table("businessComplaints").put(id, complaint);
            order.addProperty("psgComplaintId", id);
            return null;
        });
        backend.on(BUSINESS + "insertPolice", req -> {
            order(req);
            String id = req.store.nextId();
            req.store.table("businessPolice").put(id, req.params.deepCopy());
            req.message = "已通知平台报警";
            return null;
        });
        backend.on(BUSINESS + "changeEndAddress", req -> {
            JsonObject order = order(req);
            order.addProperty("endAddress", req.str("endAddress"));
            JsonArray location = new JsonArray();
            location.add(decimal(req.str("lon")));
            location.add(decimal(req.str("lat")));
            order.add("endLocation", location);
            return null;
        });

        backend.on("/rest/api/user/getIllegalInfo", req -> list("violations",
                select(req.store.table("violations"), v -> eq(v, "uid", req.str("uid")))));

        // The ID-card data the user submits; the check itself is done later by the operator (auth 1: under review).
        backend.on("/rest/api/user/authIDNumber", req -> {
            String num = req.str("num");
            if (num == null || !num.matches("\\d{17}[\\dXx]") || blank(req.str("name"))) {
                throw new Backend.Fail(1, "身份证信息不完整");
            }
            JsonObject auth = new JsonObject();
            auth.addProperty("auth", 1);
            auth.addProperty("realname", req.str("name"));
            auth.addProperty("idCard", num);
            auth.addProperty("birthday", req.str("birth"));
            auth.addProperty("validDay", req.str("validDay"));
            auth.addProperty("address", req.str("address"));
            auth.addProperty("sex", req.str("sex"));
            auth.addProperty("nationality", req.str("nationality"));
            auth.addProperty("issue", req.str("issue"));
            auth.addProperty("idPic1", req.str("idNoPic1"));
            auth.addProperty("idPic2", req.str("idNoPic2"));
            req.store.table("idAuth").put(String.valueOf(req.str("uid")), auth);
            req.message = "提交成功，请等待审核";
            return null;
        });
    }

    private static JsonObject order(Backend.Request req) {
        JsonObject order = req.store.table("businessOrders").get(String.valueOf(req.str("orderId")));
        if (order == null) {
            throw new Backend.Fail(1, "订单不存在");
        }
        return order;
    }

    private static JsonArray select(Map<String, JsonObject> table, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        synchronized (table) {
            table.values().stream().filter(keep).forEach(o -> out.add(o.deepCopy()));
        }
        return out;
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject data = new JsonObject();
        data.add(name, items);
        return data;
    }

    private static boolean eq(JsonObject o, String name, String value) {
        return value != null && value.equals(text(o, name));
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw new Backend.Fail(1, "参数错误");
        }
    }

    private static BigDecimal number(JsonObject o, String name, String fallback) {
        return o.has(name) ? o.get(name).getAsBigDecimal() : new BigDecimal(fallback);
    }

    private static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    private static JsonObject item(String name, String type, BigDecimal value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("value", value.toPlainString());
        return o;
    }
}
