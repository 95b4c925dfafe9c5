// Stand-in server data: reads the JSON files of stubs/server/data and offers the geometry the handlers share.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The data files (pois.json, regions.json, bus.json, config.json), read once each. */
final class Data {
    private static final Map<String, JsonElement> FILES = new ConcurrentHashMap<>();

    private Data() {
    }

    static JsonElement read(String name) {
        return FILES.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(StubServer.file("data/" + n).toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("missing data file " + n, e);
            }
        });
    }

    static List<JsonObject> list(String file) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : read(file).getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }

    static List<JsonObject> pois() {
        return list("pois.json");
    }

    static JsonObject poi(long id) {
        for (JsonObject p : pois()) {
            if (p.get("id").getAsLong() == id) return p;
        }
        return null;
    }

    /** A section of config.json (deep copy, so handlers may change it). */
    static JsonObject config(String section) {
        return read("config.json").getAsJsonObject().getAsJsonObject(section).deepCopy();
    }

    static JsonArray configList(String section) {
        return read("config.json").getAsJsonObject().getAsJsonArray(section).deepCopy();
    }

    static JsonObject region(int regionId) {
        for (JsonObject r : list("regions.json")) {
            if (r.get("region_id").getAsInt() == regionId) return r;
        }
        return null;
    }

    /** The region whose box [south, west, north, east] holds the point, the smallest box winning (Japan's within China's), or null. */
    static JsonObject regionAt(double lat, double lng) {
        JsonObject found = null;
        double foundArea = Double.MAX_VALUE;
        for (JsonObject r : list("regions.json")) {
            for (JsonElement b : r.getAsJsonArray("bboxes")) {
                JsonArray box = b.getAsJsonArray();
                double s = box.get(0).getAsDouble(), w = box.get(1).getAsDouble(), n = box.get(2).getAsDouble(), e = box.get(3).getAsDouble();
                if (lat >= s && lat <= n && lng >= w && lng <= e && (n - s) * (e - w) < foundArea) {
                    found = r;
                    foundArea = (n - s) * (e - w);
                }
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double distance(JsonObject poi, double lat, double lng) {
        return distance(poi.get("lat").getAsDouble(), poi.get("lng").getAsDouble(), lat, lng);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The usual answer envelope of the app's APIs. */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("code", 0);
        o.addProperty("message", "ok");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
