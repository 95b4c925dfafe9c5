// Stand-in server endpoints for configuration, adverts, updates, region lists and files, answered from data/config.json, data/regions.json and data/img, data/plan.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

final class ConfigApi {

    private ConfigApi() {
    }

    /** GET /api/kv/config?key=a,b.c: each asked key's value from config.json "kv", under the key's last segment. */
    static Res kvConfig(Req req) {
        JsonObject kv = Data.config("kv"), data = new JsonObject();
        for (String key : req.param("key", "").split(",")) {
            if (kv.has(key)) data.add(key.substring(key.lastIndexOf('.') + 1), kv.get(key));
        }
        return Res.json(data.size() == 0 ? Data.fail(404, "no such key") : Data.ok(data));
    }

    /** GET /api/realtraffic-status?region_id&mwm_id: whether the region has live traffic. */
    static Res traffic(Req req) {
        JsonObject region = Data.region(Integer.parseInt(req.param("region_id", "0")));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("data", region != null && region.get("traffic").getAsBoolean());
        return Res.json(answer);
    }

    /** GET get_Document_List?v&timestamp&secretkey (md5 of "timestamp=T&v=V"): code 204 when the client's version is current. */
    static Res shareDocuments(Req req) throws Exception {
        String v = req.param("v", "0"), time = req.param("timestamp", "");
        if (!md5(("timestamp=" + time + "&v=" + v).getBytes()).equalsIgnoreCase(req.param("secretkey", ""))) {
            return Res.json(Data.fail(403, "bad secretkey"));
        }
        JsonObject share = Data.config("share_documents");
        boolean current = Long.parseLong(v) >= share.get("v").getAsLong();
        if (current) share.add("item", new JsonArray());
        JsonObject answer = Data.ok(share);
        answer.addProperty("code", current ? 204 : 200);
        return Res.json(answer);
    }

    /** GET getCountrySetting/index: the bottom bar per region. */
    static Res navBar(Req req) {
        return Res.json(Data.ok(Data.config("navbar")));
    }

    /** GET tantuapi/api_download_push_area: the download-page promotions; the version is the md5 of their content. */
    static Res spreadConfig(Req req) throws Exception {
        JsonObject spread = Data.config("spread");
        spread.addProperty("version", md5(spread.toString().getBytes()));
        return Res.json(Data.ok(spread));
    }

    /** GET get_mobile_ad.php[?w&h]: the splash image closest to the screen's shape, and the pop-up running from yesterday. */
    static Res advert(Req req) {
        JsonObject ad = Data.config("advert"), first = ad.getAsJsonObject("first");
        double w = req.num("w"), h = req.num("h");
        first.add("img_url", first.getAsJsonObject("images").entrySet().iterator().next().getValue());
        if (w > 0 && h > 0) {
            double best = Double.MAX_VALUE;
            for (Map.Entry<String, JsonElement> img : first.getAsJsonObject("images").entrySet()) {
                String[] size = img.getKey().split("x");
                double diff = Math.abs(Double.parseDouble(size[0]) / Double.parseDouble(size[1]) - w / h);
                if (diff < best) {
                    best = diff;
                    first.add("img_url", img.getValue());
                }
            }
        }
        first.remove("images");
        long now = System.currentTimeMillis() / 1000;
        JsonObject pop = ad.getAsJsonObject("pop");
        pop.addProperty("begin_time", now - 86400);
        pop.addProperty("end_time", now + pop.get("days").getAsLong() * 86400);
        pop.remove("days");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("rs", ad);
        return Res.json(answer);
    }

    /** POST ?m=api/apk/get_apk (accept_key, app_type): rule 1 when the version in the User-Agent is older than the latest. */
    static Res appUpdate(Req req) {
        JsonObject latest = Data.config("app_update").getAsJsonObject(req.param("app_type", "2"));
        if (latest == null) return Res.json("{\"status\":404,\"msg\":\"unknown app_type\"}");
        Matcher m = Pattern.compile("ZZCAndroid/[^/]+/([0-9.]+)").matcher(req.headers.getOrDefault("user-agent", ""));
        latest.addProperty("rule", m.find() && compareVersions(m.group(1), latest.get("app_version").getAsString()) < 0 ? 1 : 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("data", latest);
        return Res.json(answer);
    }

    /** GET test_map_version.php?json=[{mapfile_name, md5}]: the maps whose md5 differs from the latest. */
    static Res mapUpdate(Req req) {
        JsonObject maps = Data.config("maps");
        JsonArray updates = new JsonArray();
        for (JsonElement e : com.google.gson.JsonParser.parseString(req.param("json", "[]")).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject map = maps.getAsJsonObject(Data.str(sent, "mapfile_name"));
            if (map != null && !Data.str(map, "md5").equals(Data.str(sent, "md5"))) {
                map.add("mapfile_name", sent.get("mapfile_name"));
                updates.add(map);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("code", 0);
        answer.addProperty("resule_count", updates.size());
        answer.add("mapArray", updates);
        return Res.json(answer);
    }

    /** GET ?m=api/dralabex/read/route: the intro video and one trip tip per region. */
    static Res readingRoute(Req req) {
        return Res.json(Data.ok(Data.config("reading")));
    }

    /** GET device/get_region_list: every region of regions.json. */
    static Res regionList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject r : Data.list("regions.json")) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"region_id", "region_cn", "region_en"}) row.add(key, r.get(key));
            list.add(row);
        }
        return Res.json(Data.ok(list));
    }

    /** POST channelList.php (unid, userid): the chat channels open to everyone or to this user. */
    static Res chatChannels(Req req) {
        String user = req.param("userid", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : Data.configList("chat_channels")) {
            JsonArray members = e.getAsJsonObject().getAsJsonArray("members");
            if (members.contains(new com.google.gson.JsonPrimitive("*")) || (!user.isEmpty() && members.contains(new com.google.gson.JsonPrimitive(user)))) {
                e.getAsJsonObject().remove("members");
                list.add(e);
            }
        }
        JsonObject answer = Data.ok(list);
        answer.addProperty("status", 200);
        return Res.json(answer);
    }

    /** GET daohang/idlist: the users that have recorded tracks. */
    static Res trackUsers(Req req) {
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, JsonElement> e : Data.config("tracks").entrySet()) {
            JsonObject id = new JsonObject();
            id.addProperty("mid", e.getKey());
            ids.add(id);
        }
        return Res.json(Data.ok(ids));
    }

    /** GET daohang/list?id&page&pageSize: one page of that user's tracks, each a list of GPS points. */
    static Res tracks(Req req) {
        JsonArray all = Data.config("tracks").getAsJsonArray(req.param("id", ""));
        if (all == null) all = new JsonArray();
        int page = Math.max(1, Integer.parseInt(req.param("page", "1"))), size = Integer.parseInt(req.param("pageSize", "10"));
        JsonArray lines = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) lines.add(all.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("lines", lines);
        return Res.json(Data.ok(data));
    }

    /** GET the travel-plan archive: a zip of data/plan, with its md5 as ETag; 304 when the client's "If-None-Match" equals it. */
    static Res travelPlanZip(Req req) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        File dir = StubServer.file("data/plan");
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : java.util.Objects.requireNonNull(dir.listFiles())) {
                ZipEntry entry = new ZipEntry(f.getName());
                entry.setTime(f.lastModified());
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        String etag = md5(bytes.toByteArray());
        if (etag.equals(req.headers.get("if-none-match"))) return new Res(304, "application/zip", new byte[0]).header("ETag", "\"" + etag + "\"");
        return new Res(200, "application/zip", bytes.toByteArray()).header("ETag", "\"" + etag + "\"");
    }

    /** GET /img/NAME: the file data/img/NAME. */
    static Res file(Req req) throws Exception {
        File f = StubServer.file("data" + req.path);
        if (!f.isFile() || req.path.contains("..")) return Res.status(404, Data.fail(404, "no such file").toString());
        String name = f.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        return new Res(200, type, Files.readAllBytes(f.toPath()));
    }

    static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
