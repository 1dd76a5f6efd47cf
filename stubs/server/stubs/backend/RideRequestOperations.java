/*
 * Operations of the backend stand-in (Backend) for the ride request: the car types with their
 * estimates and the route for a start and an end, creating an instant (dispatch) or booked order, the
 * unfinished-order check, the billing-rule page's address, and the passenger's home and company
 * addresses.
 *
 * Car types are those the operator set up in settings.carGroups ([{id, name, pic, startPrice, perKm,
 * perMinute, orderType}]); by default 经济型, 舒适型 and 出租车. The route is the straight line between
 * the two points, driven at 30 km/h, and each estimate is startPrice + perKm * km + perMinute * min.
 * Orders are kept in table "orders" by orderId: every form field the app sent, plus uid, orderId,
 * orderType "1" (a ride), orderStatus "1" (waiting for a driver) and payStatus "0". An order whose
 * orderStatus is "1" to "4" is unfinished, one with orderStatus "5" and payStatus "0" is unpaid.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class RideRequestOperations {

    private static final String DEFAULT_CAR_GROUPS = "["
            + "{id:'1',name:'经济型',pic:'car/economy.png',startPrice:8,perKm:1.8,perMinute:0.3,orderType:1},"
            + "{id:'2',name:'舒适型',pic:'car/comfort.png',startPrice:12,perKm:2.5,perMinute:0.4,orderType:1},"
            + "{id:'3',name:'出租车',pic:'car/taxi.png',startPrice:10,perKm:2.2,perMinute:0.5,orderType:1}]";
    /** 30 km/h in metres per second. */
    private static final double SPEED_MS = 30 / 3.6;
    private static final List<String> UNFINISHED = Arrays.asList("1", "2", "3", "4");

    static void register(Backend backend) {
        backend.on("/rest/api/travel/mobile/getCarGroupList", req -> {
            double[] start = point(req, "start_point_lat", "start_point_lon");
            double[] end = point(req, "end_point_lat", "end_point_lon");
            if (start == null || end == null) {
                throw new Backend.Fail(1, "起终点位置异常");
            }
            int distance = (int) Math.round(metres(start, end));
            int duration = (int) Math.round(distance / SPEED_MS);
            JsonArray groups = new JsonArray();
            for (JsonElement e : carGroups(req.store)) {
                JsonObject g = e.getAsJsonObject();
                double cost = Math.round((g.get("startPrice").getAsDouble() + g.get("perKm").getAsDouble() * distance / 1000
                        + g.get("perMinute").getAsDouble() * duration / 60.0) * 10) / 10.0;
                JsonObject type = new JsonObject();
                type.add("id", g.get("id"));
                type.add("name", g.get("name"));
                type.add("pic", g.get("pic"));
                type.addProperty("payCost", cost);
                type.addProperty("totalCost", cost);
                type.addProperty("discount", 0);
                type.add("valuation_id", g.get("id"));
                type.add("orderType", g.get("orderType"));
                type.addProperty("detailRestUrl", "https://adminapi.example/rest/manager/share/priceDetail?carGroupId="
                        + g.get("id").getAsString() + "&distance=" + distance + "&duration=" + duration);
                type.addProperty("is_selected", false);
                groups.add(type);
            }
            JsonObject route = new JsonObject();
            route.addProperty("routeId", 1);
            route.addProperty("distance", distance);
            route.addProperty("duration", duration);
            JsonArray points = new JsonArray();
            for (double[] p : new double[][]{start, end}) {
                JsonObject point = new JsonObject();
                point.addProperty("latitude", p[0]);
                point.addProperty("longitude", p[1]);
                points.add(point);
            }
            route.add("points", points);
            JsonObject data = new JsonObject();
            data.add("carGroupList", groups);
            data.add("routeInfo", route);
            return data;
        });

        Backend.Operation createOrder = req -> {
            JsonObject user = req.user();
            String uid = user.get("uid").getAsString();
            if (unfinished(req.store, uid, false) != null) {
                throw new Backend.Fail(1, "您有未完成的订单");
            }
            if (point(req, "start_poinit_location_lat", "start_poinit_location_lon") == null
                    || point(req, "end_point_location_lat", "end_point_location_lon") == null) {
                throw new Backend.Fail(1, "起终点位置异常");
            }
            if (!"1".equals(req.str("isOneKeyOrder")) && (empty(req.str("carGroupId")) || !knownGroups(req.store, req.str("carGroupIdList")))) {
                throw new Backend.Fail(1, "请选择车型");
            }
            if ("1".equals(req.str("substitutionFlag")) && (empty(req.str("substitutionRealname"))
                    || req.str("substitutionUsername") == null || !req.str("substitutionUsername").matches("1\\d{10}"))) {
                throw new Backend.Fail(1, "请填写正确的乘车人信息");
            }
            JsonObject order = req.params.deepCopy();
            String orderId = req.store.nextId();
            order.addProperty("orderId", orderId);
            order.addProperty("uid", uid);
            order.addProperty("orderType", "1");
            order.addProperty("orderStatus", "1");
            order.addProperty("payStatus", "0");
            order.addProperty("createTime", System.currentTimeMillis());
            req.store.table("orders").put(orderId, order);
            req.message = "下单成功";
            JsonObject data = new JsonObject();
            data.addProperty("orderId", orderId);
            return data;
        };
        // A booked (appointment) order and an instant one that is dispatched at once.
        backend.on("/rest/api/travel/mobile/createOrder", createOrder);
        backend.on("/rest/api/travel/mobile/createDispatchOrder", createOrder);

        // check1 = 1: an unfinished order; check2 = 1: an unpaid one; with the first such order.
        backend.on("/rest/api/user/checkUnfinishedOrder", req -> {
            String uid = req.user().get("uid").getAsString();
            JsonObject unpaid = unfinished(req.store, uid, true);
            JsonObject open = unfinished(req.store, uid, false);
            JsonObject order = unpaid != null ? unpaid : open;
            JsonObject data = new JsonObject();
            data.addProperty("check1", open != null ? 1 : 0);
            data.addProperty("check2", unpaid != null ? 1 : 0);
            data.addProperty("checkMessage", unpaid != null ? "您有未支付订单" : open != null ? "您有未完成订单" : "");
            if (order != null) {
                data.add("orderId", order.get("orderId"));
                data.add("orderType", order.get("orderType"));
                data.add("orderStatus", order.get("orderStatus"));
                data.add("payId", order.get("orderId"));
            }
            return data;
        });

        // The page that explains the billing of a car type.
        backend.on("/rest/api/travel/mobile/getChargingRuleUrl", req -> {
            String id = !empty(req.str("valuationId")) ? req.str("valuationId") : req.str("carGroupId");
            if (empty(id)) {
                throw new Backend.Fail(1, "计费规则不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("restUrl", "https://adminapi.example/rest/manager/share/chargingRule?valuationId=" + id
                    + "&orderType=" + (req.str("orderType") == null ? "" : req.str("orderType")));
            return data;
        });

        backend.on("/rest/api/travel/mobile/setPassengerUserHome", req -> saveAddress(req, "home"));
        backend.on("/rest/api/travel/mobile/setPassengerUserCompany", req -> saveAddress(req, "company"));

        // The passenger's record as the app reads it, with the home and company addresses saved before.
        backend.on("/rest/api/travel/mobile/getPassengerUserInfo", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.add("id", user.get("uid"));
            data.add("username", user.get("username"));
            data.add("nikename", user.get("nickName"));
            data.add("userHeader", user.get("userHeader"));
            data.add("home", user.get("home"));
            data.add("company", user.get("company"));
            return data;
        });
    }

    /** Keeps {mainAddress, detailAddress, latitude, longitude, poiId, poiName} as the user's home or company. */
    private static Object saveAddress(Backend.Request req, String which) {
        JsonObject user = req.user();
        if (empty(req.str("detailAddress")) || point(req, "latitude", "longitude") == null) {
            throw new Backend.Fail(1, "地址信息不完整");
        }
        JsonObject address = new JsonObject();
        for (String name : new String[]{"mainAddress", "detailAddress", "latitude", "longitude", "poiId", "poiName"}) {
            address.addProperty(name, req.str(name));
        }
        user.add(which, address);
        req.message = "设置成功";
        return new JsonObject();
    }

    private static JsonArray carGroups(Store store) {
        JsonElement set = store.settings.get("carGroups");
        return set != null ? set.getAsJsonArray() : JsonParser.parseString(DEFAULT_CAR_GROUPS).getAsJsonArray();
    }

    /** Every id of the comma-separated list is a car type the operator set up. */
    private static boolean knownGroups(Store store, String idList) {
        if (empty(idList)) {
            return false;
        }
        List<String> known = new ArrayList<>();
        carGroups(store).forEach(g -> known.add(g.getAsJsonObject().get("id").getAsString()));
        return known.containsAll(Arrays.asList(idList.split(",")));
    }

    /** The user's first unpaid order (unpaid true) or first unfinished one (false), or null. */
    private static JsonObject unfinished(Store store, String uid, boolean unpaid) {
        synchronized (store.table("orders")) {
            for (JsonObject order : store.table("orders").values()) {
                if (!uid.equals(order.get("uid").getAsString())) {
                    continue;
                }
                String status = order.get("orderStatus").getAsString();
                if (unpaid ? "5".equals(status) && "0".equals(order.get("payStatus").getAsString()) : UNFINISHED.contains(status)) {
                    return order;
                }
            }
        }
        return null;
    }

    /** {lat, lng} from two parameters, or null when either is missing or not a number. */
    private static double[] point(Backend.Request req, String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(req.str(lat)), Double.parseDouble(req.str(lng))};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
