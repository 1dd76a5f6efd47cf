/*
 * Operations of the backend stand-in (Backend) for AMap's web services, which the hosts file points at
 * this machine. On tsapi.amap.com: the recommended pick-up spots (/v1/pickupspots) that the map
 * module's pick-up-spot code asks for, in AMap's own envelope {"errcode":10000,"errmsg":"OK","data":...}
 * from the spots the operator set up in table "pickupSpots" ({name, location "lng,lat"}): those around
 * the centre the app sent, nearest first.
 * On restsdk.amap.com and dualstack-arestapi.amap.com: the v3 search services the AMap search package
 * posts to (form parameters, plain body), answered in its v3 JSON {"status":"1","info":"OK",
 * "infocode":"10000",...} from the places in table "places" (by POI id: {name, address, location
 * "lng,lat", province, city, citycode, adcode, district, type, typecode}): the reverse geocode
 * (/v3/geocode/regeo), the keyword and around POI searches (/v3/place/text, /v3/place/around), the
 * input tips (/v3/assistant/inputtips), the driving route (/v3/direction/driving) and the distance
 * (/v3/distance), both as the crow flies at CAR_SPEED_MS. Keys and signatures are not checked.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AmapWebOperations {

    private static final Gson GSON = new Gson();
    /** The speed the time of a route is estimated with: 30 km/h in m/s. */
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

        // location=lng,lat, radius (m), extensions: the address of the nearest place and, with
        // extensions=all, the places within radius, nearest first.
        backend.on("/v3/geocode/regeo", req -> {
            double[] at = lngLat(req.str("location"));
            if (at == null) {
                return v3(null);
            }
            List<JsonObject> places = places(req);
            // Any distance counts, so the address is the nearest place's however far away it lies,
            // and empty when there are no places; AMap describes the point itself.
            List<JsonObject> nearest = near(places, at, Double.MAX_VALUE, 1);
            JsonObject regeocode = new JsonObject();
            JsonObject component = new JsonObject();
            StringBuilder address = new StringBuilder();
            for (JsonObject place : nearest) {
                for (String key : new String[]{"country", "province", "city", "citycode", "district", "adcode"}) {
                    component.addProperty(key, text(place, key));
                }
                address.append(text(place, "province")).append(text(place, "city")).append(text(place, "district")).append(text(place, "address"));
            }
            regeocode.addProperty("formatted_address", address.toString());
            regeocode.add("addressComponent", component);
            if ("all".equals(req.str("extensions"))) {
                regeocode.add("pois", pois(near(places, at, intParam(req, "radius", 1000), Integer.MAX_VALUE), at));
            }
            JsonObject body = new JsonObject();
            body.add("regeocode", regeocode);
            return v3(body);
        });

        // keywords (k1|k2: any of them), city (name, citycode or adcode), offset, page (from 1): the
        // places of the city whose name holds a keyword, one page of them.
        backend.on("/v3/place/text", req -> page(req, matching(places(req), req.str("keywords"), req.str("city")), null));

        // location=lng,lat, radius (m), keywords, offset, page: the places whose name holds a
        // keyword within radius, nearest first, with their distance.
        backend.on("/v3/place/around", req -> {
            double[] at = lngLat(req.str("location"));
            List<JsonObject> found = matching(places(req), req.str("keywords"), null);
            return at == null ? v3(null) : page(req, near(found, at, intParam(req, "radius", 3000), Integer.MAX_VALUE), at);
        });

        // keywords, city: the places of the city whose name holds the typed text.
        backend.on("/v3/assistant/inputtips", req -> {
            JsonArray tips = new JsonArray();
            for (JsonObject place : matching(places(req), req.str("keywords"), req.str("city"))) {
                JsonObject tip = poi(place, null);
                tip.addProperty("district", text(place, "province") + text(place, "city") + text(place, "district"));
                tips.add(tip);
            }
            JsonObject body = new JsonObject();
            body.addProperty("count", tips.size());
            body.add("tips", tips);
            return v3(body);
        });

        // origin, destination, waypoints (lng,lat;...): one path through them, a step per leg, its
        // length as the crow flies and its time at CAR_SPEED_MS.
        backend.on("/v3/direction/driving", req -> {
            List<double[]> points = new ArrayList<>();
            String waypoints = req.str("waypoints") == null ? "" : req.str("waypoints");
            for (String point : (req.str("origin") + ";" + waypoints + ";" + req.str("destination")).split(";+")) {
                points.add(lngLat(point));
            }
            if (points.contains(null)) {
                return v3(null);
            }
            JsonArray steps = new JsonArray();
            double total = 0;
            for (int i = 1; i < points.size(); i++) {
                double meters = distance(points.get(i - 1), points.get(i));
                JsonObject step = leg(meters);
                step.addProperty("polyline", points.get(i - 1)[0] + "," + points.get(i - 1)[1] + ";" + points.get(i)[0] + "," + points.get(i)[1]);
                steps.add(step);
                total += meters;
            }
            JsonArray paths = new JsonArray();
            paths.add(leg(total));
            paths.get(0).getAsJsonObject().add("steps", steps);
            JsonObject route = new JsonObject();
            route.addProperty("origin", req.str("origin"));
            route.addProperty("destination", req.str("destination"));
            route.add("paths", paths);
            JsonObject body = new JsonObject();
            body.addProperty("count", 1);
            body.add("route", route);
            return v3(body);
        });

        // origins (lng,lat|...), destination: from each origin, the distance as the crow flies and
        // the time at CAR_SPEED_MS.
        backend.on("/v3/distance", req -> {
            double[] to = lngLat(req.str("destination"));
            String[] origins = String.valueOf(req.str("origins")).split("\\|");
            JsonArray results = new JsonArray();
            for (int i = 0; i < origins.length; i++) {
                double[] from = lngLat(origins[i]);
                if (from == null || to == null) {
                    return v3(null);
                }
                JsonObject result = leg(distance(from, to));
                result.addProperty("origin_id", i + 1);
                result.addProperty("dest_id", 1);
                results.add(result);
            }
            JsonObject body = new JsonObject();
            body.addProperty("count", results.size());
            body.add("results", results);
            return v3(body);
        });
    }

    /** The operator's places, each with its POI id. */
    private static List<JsonObject> places(Backend.Request req) {
        List<JsonObject> out = new ArrayList<>();
        req.store.table("places").forEach((id, place) -> {
            JsonObject copy = place.deepCopy();
            copy.addProperty("id", id);
            out.add(copy);
        });
        return out;
    }

    /** The places whose name holds one of the keywords (k1|k2), in the city (name, citycode or adcode) if one is given. */
    private static List<JsonObject> matching(List<JsonObject> places, String keywords, String city) {
        List<JsonObject> out = new ArrayList<>();
        String town = city == null ? "" : city.replaceAll("市$", "");
        for (JsonObject place : places) {
            boolean named = keywords == null || keywords.isEmpty();
            for (String keyword : named ? new String[0] : keywords.split("\\|")) {
                named |= !keyword.isEmpty() && text(place, "name").contains(keyword);
            }
            if (named && (town.isEmpty() || text(place, "city").startsWith(town)
                    || town.equals(text(place, "citycode")) || town.equals(text(place, "adcode")))) {
                out.add(place);
            }
        }
        return out;
    }

    /** One page (offset per page, page from 1) of the places as POIs, with the count of all. */
    private static Backend.Raw page(Backend.Request req, List<JsonObject> places, double[] from) {
        int size = Math.max(1, intParam(req, "offset", 20));
        int first = Math.max(0, intParam(req, "page", 1) - 1) * size;
        JsonObject body = new JsonObject();
        body.addProperty("count", places.size());
        body.add("pois", pois(places.subList(Math.min(first, places.size()), Math.min(first + size, places.size())), from));
        return v3(body);
    }

    private static JsonArray pois(List<JsonObject> places, double[] from) {
        JsonArray out = new JsonArray();
        places.forEach(place -> out.add(poi(place, from)));
        return out;
    }

    /** A place in AMap's POI fields, with its distance from the point when there is one. */
    private static JsonObject poi(JsonObject place, double[] from) {
        JsonObject out = new JsonObject();
        String[][] fields = {{"id", "id"}, {"name", "name"}, {"address", "address"}, {"location", "location"},
                {"type", "type"}, {"typecode", "typecode"}, {"pname", "province"}, {"cityname", "city"},
                {"adname", "district"}, {"citycode", "citycode"}, {"adcode", "adcode"}};
        for (String[] field : fields) {
            out.addProperty(field[0], text(place, field[1]));
        }
        if (from != null) {
            out.addProperty("distance", Math.round(distance(from, lngLat(text(place, "location")))));
        }
        return out;
    }

    /** The distance and time of a way of that many metres. */
    private static JsonObject leg(double meters) {
        JsonObject out = new JsonObject();
        // distance and duration go out as JSON numbers, like the counts and distances elsewhere in
        // these answers; AMap's v3 service sends them as strings.
        out.addProperty("distance", Math.round(meters));
        out.addProperty("duration", Math.round(meters / CAR_SPEED_MS));
        return out;
    }

    /** The v3 answer: status 1 with the body, or status 0 (invalid parameters) without one. */
    private static Backend.Raw v3(JsonObject body) {
        JsonObject out = body == null ? new JsonObject() : body;
        out.addProperty("status", body == null ? "0" : "1");
        out.addProperty("info", body == null ? "INVALID_PARAMS" : "OK");
        out.addProperty("infocode", body == null ? "20000" : "10000");
        return new Backend.Raw(200, "application/json;charset=utf-8", GSON.toJson(out));
    }

    private static String text(JsonObject record, String name) {
        JsonElement value = record.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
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
