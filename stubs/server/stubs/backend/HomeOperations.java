/*
 * Operations of the backend stand-in (Backend) for the home screen and the car-hailing map page: the
 * app-open report, the service modes, promotions, pop-up ads, weather, customer-service number and safety tips
 * for a position, the service-area fences (rails) and the fence check, a scanned driver code, a recommended
 * pick-up spot the app reports, the device code, the app's share link, an order's privacy number and the
 * passenger's alarm for a ride or an intercity order.
 *
 * What the operator sets up is read from Store.settings (absent: nothing of that kind, unless said below):
 *   serviceModes   [int]  the mode codes getServiceShowList answers (0 ride hailing, 1 airport, 2 station,
 *                         3 intercity, 4 one-key call, 5 scan); by default [0, 1, 2, 3, 4, 5]
 *   promotions     [{id, title, msg, pic, url}]
 *   ads            [{id, title, pic, url}]
 *   weather        {city, pic, temperature}; without it todayWeatherInfo fails
 *   serverPhone    the customer-service number; by default 4000000000
 *   securityTips   [{id, msg, serverType, url}]
 *   rails          [{id, locationList: [lon, lat, lon, lat, ...]}], the service area's fences
 *   shareApp       {picUrl, title, description, posterBase64}
 *   virtualNumber  the privacy number handed out for a driver
 * Driver QR codes are records of table "driverQrCodes" by code: {type: 1, driverInfo: {...}} for a ride driver
 * (QrCodeDriverInfo's fields), or {type: 2, driverOrder: {...}} for an intercity driver and his classes.
 * Reported pick-up spots go to table "recommendSpots", alarms to table "policeAlarms".
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class HomeOperations {

    static void register(Backend backend) {
        // Only counted: the answer carries nothing.
        backend.on("/rest/api/user/openApp", req -> {
            JsonObject user = req.user();
            user.addProperty("openAppCount", user.has("openAppCount") ? user.get("openAppCount").getAsInt() + 1 : 1);
            return new JsonObject();
        });

        backend.on("/rest/api/user/getServiceShowList", req -> {
            position(req, "lat", "lon");
            JsonObject data = new JsonObject();
            data.add("records", req.store.setting("serviceModes", JsonParser.parseString("[0,1,2,3,4,5]")));
            return data;
        });

        backend.on("/rest/api/user/getActivityMsgList", req -> {
            position(req, "lat", "lon");
            JsonObject data = new JsonObject();
            data.add("records", list(req, "promotions"));
            return data;
        });

        backend.on("/rest/api/user/getAdList", req -> {
            req.user();
            JsonObject data = new JsonObject();
            data.add("adList", list(req, "ads"));
            return data;
        });

        backend.on("/rest/api/user/todayWeatherInfo", req -> {
            position(req, "lat", "lon");
            JsonElement weather = req.store.settings.get("weather");
            if (weather == null) {
                throw new Backend.Fail(1, "暂无天气信息");
            }
            return weather.deepCopy();
        });

        backend.on("/rest/api/user/getServerPhone", req -> {
            position(req, "lat", "lon");
            JsonElement phone = req.store.settings.get("serverPhone");
            JsonObject data = new JsonObject();
            data.addProperty("serverPhone", phone != null ? phone.getAsString() : "4000000000");
            return data;
        });

        backend.on("/rest/api/user/getSecurityList", req -> {
            JsonObject data = new JsonObject();
            data.add("records", list(req, "securityTips"));
            return data;
        });

        backend.on("/rest/api/travel/mobile/getRails", req -> {
            position(req, "latitude", "longitude");
            JsonObject data = new JsonObject();
            data.add("railList", list(req, "rails"));
            return data;
        });

        // A trip from start to end is served when both points lie in the fences (or no fence is set up).
        backend.on("/rest/api/travel/mobile/checkRail", req -> {
            double[] start = position(req, "start_point_lat", "start_point_lon");
            double[] end = position(req, "end_point_lat", "end_point_lon");
            if (!inRails(req, start) || !inRails(req, end)) {
                throw new Backend.Fail(1, "当前位置暂不支持下单");
            }
            return new JsonObject();
        });

        backend.on("/rest/api/user/scanQRCode", req -> {
            req.user();
            String code = req.str("qrCode");
            JsonObject driver = code == null ? null : req.store.table("driverQrCodes").get(code);
            if (driver == null) {
                throw new Backend.Fail(1, "无效的二维码");
            }
            return driver.deepCopy();
        });

        backend.on("/rest/api/travel/mobile/setRecommendSpot", req -> {
            JsonObject user = req.user();
            position(req, "latitude", "longitude");
            JsonObject spot = req.params.deepCopy();
            spot.add("uid", user.get("uid"));
            req.store.table("recommendSpots").put(req.store.nextId(), spot);
            return new JsonObject();
        });

        backend.on("/rest/api/user/setUserOtherInfo", req -> {
            JsonObject user = req.user();
            String device = req.str("deviceCode");
            if (device != null) {
                user.addProperty("deviceCode", device);
            }
            return new JsonObject();
        });

        // The inviting link carries the user; the poster is the operator's, if set (needPoster is not honoured).
        backend.on("/rest/api/user/getShareAppUrl", req -> {
            JsonObject user = req.user();
            JsonElement share = req.store.settings.get("shareApp");
            JsonObject data = share != null ? share.getAsJsonObject().deepCopy() : new JsonObject();
            data.addProperty("restUrl", "https://html5.app.example/share/invite?inviter=" + user.get("uid").getAsString());
            data.add("appUsername", user.get("username"));
            return data;
        });

        backend.on("/rest/api/user/getVirtualNumber", req -> {
            ownOrder(req);
            JsonElement number = req.store.settings.get("virtualNumber");
            if (number == null) {
                throw new Backend.Fail(1, "暂无可用的隐私号码");
            }
            JsonObject data = new JsonObject();
            data.add("number", number);
            return data;
        });

        Backend.Operation alarm = req -> {
            ownOrder(req);
            position(req, "lat", "lon");
            JsonObject record = req.params.deepCopy();
            record.add("uid", req.user().get("uid"));
            record.addProperty("kind", req.path.contains("pooling") ? "intercity" : "ride");
            record.addProperty("time", System.currentTimeMillis());
            req.store.table("policeAlarms").put(req.store.nextId(), record);
            req.message = "报警成功，平台已收到您的求助";
            return new JsonObject();
        };
        backend.on("/rest/api/travel/mobile/insertPolice", alarm);
        backend.on("/rest/api/pooling/orderExtra/insertPolice", alarm);
    }

    /** The setting's list, or an empty one. */
    private static JsonArray list(Backend.Request req, String setting) {
        JsonElement e = req.store.settings.get(setting);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** {lat, lon} from the two parameters; a missing or unreadable one answers 1. */
    private static double[] position(Backend.Request req, String lat, String lon) {
        try {
            return new double[]{Double.parseDouble(req.str(lat)), Double.parseDouble(req.str(lon))};
        } catch (RuntimeException e) {
            throw new Backend.Fail(1, "位置信息异常");
        }
    }

    /** The caller's order named by orderId (either of the "orders" layouts), or 1 when it is none of his. */
    private static JsonObject ownOrder(Backend.Request req) {
        String uid = req.user().get("uid").getAsString();
        String id = req.str("orderId");
        JsonObject order = id == null ? null : req.store.table("orders").get(id);
        JsonObject tab = order != null && order.has("tabOrder") ? order.getAsJsonObject("tabOrder") : order;
        String owner = tab == null ? null : tab.has("passenger_id") ? tab.get("passenger_id").getAsString()
                : tab.has("uid") ? tab.get("uid").getAsString() : null;
        if (!uid.equals(owner)) {
            throw new Backend.Fail(1, "订单不存在");
        }
        return order;
    }

    /** Whether the point lies in every fence of settings.rails, as the app's check treats them. */
    private static boolean inRails(Backend.Request req, double[] p) {
        for (JsonElement e : list(req, "rails")) {
            JsonArray list = e.getAsJsonObject().getAsJsonArray("locationList");
            int n = list.size() / 2;
            boolean in = false;
            for (int i = 0, j = n - 1; i < n; j = i++) {
                double xi = list.get(2 * i).getAsDouble(), yi = list.get(2 * i + 1).getAsDouble();
                double xj = list.get(2 * j).getAsDouble(), yj = list.get(2 * j + 1).getAsDouble();
                if ((yi > p[0]) != (yj > p[0]) && p[1] < (xj - xi) * (p[0] - yi) / (yj - yi) + xi) {
                    in = !in;
                }
            }
            if (!in) {
                return false;
            }
        }
        return true;
    }
}
