/*
 * Operations of the backend stand-in (Backend) for AMap's web service (tsapi.amap.com), which the
 * hosts file points at this machine: the recommended pick-up spots (/v1/pickupspots) that the map
 * module's pick-up-spot code asks for. It answers in AMap's own envelope
 * {"errcode":10000,"errmsg":"OK","data":...} from the spots the operator set up in table "pickupSpots"
 * ({name, location "lng,lat"}): those around the centre the app sent, nearest first. Keys and
 * signatures are not checked.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AmapWebOperations {

    private static final Gson GSON = new Gson();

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
