// Stand-in server endpoints that receive reports and uploads: each is stored (StubServer.received) and acknowledged from what it carried.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

final class ReportApi {
    /** Last reported position per device (unid), seeded with the users of config.json "users_around". */
    private static final Map<String, JsonObject> POSITIONS = new LinkedHashMap<>();

    private ReportApi() {
    }

    /** POST ?m=api/dralabex/amend/correction (type, poi_id, poi_name, old/new lat/lng, remarks, ...): a map-data correction. */
    static Res correction(Req req) {
        if (req.param("type", "").isEmpty() || (req.param("poi_id", "").isEmpty() && req.param("poi_name", "").isEmpty())) {
            return Res.json("{\"status\":400,\"msg\":\"type and poi_id or poi_name are required\"}");
        }
        return stored(req, "correction of " + req.param("poi_name", req.param("poi_id", "")));
    }

    /** POST ?m=api/dralabex/report/download (region_id, region_cn, mw_id, mw_name, report_type download|update). */
    static Res downloadReport(Req req) {
        String type = req.param("report_type", "");
        if (!type.equals("download") && !type.equals("update")) return Res.json("{\"status\":400,\"msg\":\"report_type must be download or update\"}");
        return stored(req, type + " of " + req.param("mw_name", req.param("mw_id", "")));
    }

    /** POST postLocation.php (lat, lng, slat, slng, unid, userid, region_id, ...): stores the position; answers the others in that region. */
    static synchronized Res postLocation(Req req) {
        seed();
        JsonObject me = position(req.param("userid", ""), req.num("lat"), req.num("lng"), req.param("region_id", "0"));
        POSITIONS.put(req.param("unid", req.param("userid", "")), me);
        JsonArray others = new JsonArray();
        POSITIONS.forEach((unid, p) -> {
            if (p != me && Data.str(p, "region_id").equals(Data.str(me, "region_id"))) others.add(p);
        });
        return Res.json(statusAnswer(200, others));
    }

    /** POST findUser.php (the four corners of the view, unid, userid): the positions inside that view, other than the caller's. */
    static synchronized Res findUsers(Req req) {
        seed();
        double south = Math.min(req.num("left_bottom_lat"), req.num("right_bottom_lat")), north = Math.max(req.num("left_upper_lat"), req.num("right_upper_lat"));
        double west = Math.min(req.num("left_upper_lng"), req.num("left_bottom_lng")), east = Math.max(req.num("right_upper_lng"), req.num("right_bottom_lng"));
        JsonArray inside = new JsonArray();
        POSITIONS.forEach((unid, p) -> {
            double lat = p.get("lat").getAsDouble(), lng = p.get("lng").getAsDouble();
            if (!unid.equals(req.param("unid", "")) && lat >= south && lat <= north && lng >= west && lng <= east) inside.add(p);
        });
        return Res.json(statusAnswer(200, inside));
    }

    /** GET updateTimeZone?userid&offset (milliseconds): stored; answers the offset in hours. */
    static Res timeZone(Req req) {
        if (req.param("userid", "").isEmpty()) return Res.json(Data.fail(400, "userid is required"));
        JsonObject data = new JsonObject();
        data.addProperty("userid", req.param("userid", ""));
        data.addProperty("offset_hours", Long.parseLong(req.param("offset", "0")) / 3600000.0);
        return Res.json(Data.ok(data));
    }

    /** POST multipart uploads (track files, footprint points and pictures): one row per part received. */
    static Res upload(Req req) {
        if (req.parts.isEmpty()) return Res.json(Data.fail(400, "no file"));
        JsonArray files = new JsonArray();
        req.parts.forEach((name, bytes) -> {
            JsonObject f = new JsonObject();
            f.addProperty("name", name);
            f.addProperty("size", bytes.length);
            files.add(f);
        });
        return Res.json(Data.ok(files));
    }

    /** POST the device position ({"param": encrypted}): status true once a report arrived. */
    static Res deviceInfo(Req req) {
        boolean received = !Data.str(req.json(), "param").isEmpty();
        return Res.json(received ? Data.ok(new JsonObject()) : Data.fail(400, "param is required"));
    }

    /** POST the user statistics file (text, one event per line): status 200 with the number of lines stored. */
    static Res statistics(Req req) {
        String text = req.text().trim();
        if (text.isEmpty()) return Res.json("{\"status\":400,\"msg\":\"empty file\"}");
        JsonObject data = new JsonObject();
        data.addProperty("lines", text.split("\n").length);
        return Res.json(statusAnswer(200, data));
    }

    /** POST the footprint blocks (an encrypted JSON body): acknowledged; no pictures are asked for (an empty list). */
    static Res blocks(Req req) {
        return Res.json(req.body.length == 0 ? Data.fail(400, "empty body") : Data.ok(new JsonArray()));
    }

    /** POST analytics and footprint statistics: acknowledged with the size received. */
    static Res acknowledge(Req req) {
        if (req.body.length == 0 && req.params.isEmpty()) return Res.json(Data.fail(400, "empty body"));
        JsonObject data = new JsonObject();
        data.addProperty("received", req.body.length);
        return Res.json(Data.ok(data));
    }

    /** POST the restricted-area pass code (form "code"): code 0 when it is the configured one. */
    static Res restrictCode(Req req) {
        boolean right = Data.config("restrict").get("code").getAsString().equals(req.param("code", ""));
        JsonObject answer = right ? Data.ok(new JsonObject()) : Data.fail(1, "wrong code");
        return Res.json(answer);
    }

    /** POST the restricted-area check (form "User-Agent"): status true when the app's language is one of the configured ones. */
    static Res restrictUa(Req req) {
        Matcher m = Pattern.compile("LNG/([A-Za-z]+)").matcher(req.param("User-Agent", req.headers.getOrDefault("user-agent", "")));
        boolean open = m.find() && Data.config("restrict").getAsJsonArray("languages").contains(new com.google.gson.JsonPrimitive(m.group(1)));
        return Res.json(open ? Data.ok(new JsonObject()) : Data.fail(1, "not available"));
    }

    private static Res stored(Req req, String what) {
        JsonObject data = new JsonObject();
        data.addProperty("report_id", StubServer.received(req.route).size());
        data.addProperty("received", what);
        return Res.json(statusAnswer(200, data));
    }

    private static JsonObject statusAnswer(int status, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject position(String user, double lat, double lng, String region) {
        JsonObject p = new JsonObject();
        p.addProperty("userid", user);
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        p.addProperty("region_id", region);
        return p;
    }

    private static void seed() {
        if (!POSITIONS.isEmpty()) return;
        for (JsonElement e : Data.configList("users_around")) {
            JsonObject u = e.getAsJsonObject();
            POSITIONS.put(Data.str(u, "unid"), position(Data.str(u, "userid"), u.get("lat").getAsDouble(), u.get("lng").getAsDouble(), Data.str(u, "region_id")));
        }
    }
}
