/*
 * Operations of the backend stand-in (Backend) for AMap's web service (tsapi.amap.com), which the
 * hosts file points at this machine: the recommended pick-up spots (/v1/pickupspots) and the nearby
 * cars (/v1/nearbycars) that the map module's pick-up-spot and nearby-car code asks for. They answer
 * in AMap's own envelope {"errcode":10000,"errmsg":"OK","data":...} from the records the operator
 * set up: the pick-up spots in table "pickupSpots" ({name, location "lng,lat"}) and the cars on the
 * road in table "nearbyCars" ({id, type, location "lng,lat"}); each answer holds those around the
 * centre the app sent, nearest first. Keys and signatures are not checked.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class AmapWebOperations {

    private static final Gson GSON = new Gson();
    /** The speed the time to the nearest car is estimated with: 30 km/h in m/s. */
    private static final double CAR_SPEED_MS = 30 / 3.6;

    static void register(Backend backend) {
        // center=lng,lat, radius (m), count: the spots within radius of the centre, nearest first.
        backend.on("/v1/pickupspots", req -> {
            double[] center = lngLat(req.str("center"));
            if (center == null) {
                return answer(20000, "INVALID_PARAMS", null);
            }
            int radius = intParam(req, "radius", 200);
            int count = intParam(req, "count", 3);
            JsonArray spots = new JsonArray();
            for (JsonObject spot : near(req.store.table("pickupSpots").values(), center, radius, count)) {
                JsonObject out = new JsonObject();
                out.addProperty("name", spot.get("name").getAsString());
                out.addProperty("location", spot.get("location").getAsString());
                out.addProperty("distance", Math.round(distance(center, lngLat(spot.get("location").getAsString()))));
                spots.add(out);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", spots.size());
            data.addProperty("isAdsorbed", 0);
            data.add("spots", spots);
            return answer(10000, "OK", data);
        });

        // center=lng,lat, radius (km), count, types=t1|t2 (0 = all): the cars of those types within
        // radius of the centre, nearest first, and the distance and time to the nearest one.
        backend.on("/v1/nearbycars", req -> {
            double[] center = lngLat(req.str("center"));
            if (center == null) {
                return answer(20000, "INVALID_PARAMS", null);
            }
            int radiusKm = intParam(req, "radius", 2);
            int count = intParam(req, "count", 5);
            Set<String> types = new HashSet<>(Arrays.asList(String.valueOf(req.str("types")).split("\\|")));
            List<JsonObject> cars = new ArrayList<>();
            for (JsonObject car : req.store.table("nearbyCars").values()) {
                if (types.contains("0") || types.contains(car.get("type").getAsString())) {
                    cars.add(car);
                }
            }
            JsonArray vehicles = new JsonArray();
            for (JsonObject car : near(cars, center, radiusKm * 1000, count)) {
                vehicles.add(car.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", vehicles.size());
            data.addProperty("customerDeviceId", req.str("key"));
            data.add("vehicles", vehicles);
            if (vehicles.size() > 0) {
                double meters = distance(center, lngLat(vehicles.get(0).getAsJsonObject().get("location").getAsString()));
                JsonObject nearest = new JsonObject();
                nearest.addProperty("distance", Math.round(meters));
                nearest.addProperty("time", Math.round(meters / CAR_SPEED_MS));
                data.add("nearest", nearest);
            }
            return answer(10000, "OK", data);
        });
    }

    /** The records whose location lies within radius metres of center, nearest first, at most count. */
    private static List<JsonObject> near(Iterable<JsonObject> records, double[] center, double radius, int count) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : records) {
            double[] at = lngLat(record.get("location").getAsString());
            if (at != null && distance(center, at) <= radius) {
                out.add(record);
            }
        }
        out.sort(Comparator.comparingDouble(r -> distance(center, lngLat(r.get("location").getAsString()))));
        return out.subList(0, Math.min(count, out.size()));
    }

    private static Backend.Raw answer(int errcode, String errmsg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("errcode", errcode);
        body.addProperty("errmsg", errmsg);
        if (data != null) {
            body.add("data", data);
        }
        return new Backend.Raw(200, "application/json;charset=utf-8", GSON.toJson(body));
    }

    private static int intParam(Backend.Request req, String name, int fallback) {
        try {
            return Integer.parseInt(req.str(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "lng,lat" as {lng, lat}, or null. */
    private static double[] lngLat(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two {lng, lat} points. */
    private static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
