// Stand-in server endpoints that keep per-user state: favourites sync, trips, hometown and WeChat binding (in memory, seeded from data/config.json).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

final class SyncApi {
    /** Favourites per user: id to {id, time, memo, info}. */
    private static final Map<String, Map<String, JsonObject>> FAVOURITES = new HashMap<>();
    private static final Map<String, Set<String>> DELETED_TRIPS = new HashMap<>();
    private static final Map<String, Integer> HOMETOWNS = new HashMap<>();
    private static final Map<String, JsonObject> WECHAT = new HashMap<>();

    private SyncApi() {
    }

    /**
     * POST the favourites sync (add_list, update_list, delete_list, check_list): the server applies the client's changes
     * (server_action: one status per item sent, in order) and tells the client what it lacks (client_action: favourites
     * stored here that the client did not mention, favourites that are gone here or have a newer memo).
     */
    static synchronized Res collectSync(Req req) {
        Map<String, JsonObject> store = favourites(req.user());
        JsonObject body = req.json();
        Set<String> mentioned = new HashSet<>();
        JsonObject server = new JsonObject(), client = new JsonObject();
        JsonArray adds = new JsonArray(), deletes = new JsonArray(), updates = new JsonArray(), checks = new JsonArray();
        for (JsonElement e : list(body, "add_list")) {
            JsonObject item = e.getAsJsonObject();
            String id = Data.str(item, "id");
            mentioned.add(id);
            boolean fresh = !store.containsKey(id);
            if (fresh) store.put(id, item.deepCopy());
            adds.add(result(true, fresh ? "added" : "already collected"));
        }
        for (JsonElement e : list(body, "update_list")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject stored = store.get(Data.str(item, "id"));
            mentioned.add(Data.str(item, "id"));
            boolean applied = stored != null && item.get("time").getAsLong() >= stored.get("time").getAsLong();
            if (applied) {
                stored.add("memo", item.get("memo"));
                stored.add("time", item.get("time"));
            }
            updates.add(result(applied, applied ? "updated" : "not found or older"));
        }
        for (JsonElement e : list(body, "delete_list")) {
            String id = Data.str(e.getAsJsonObject(), "id");
            mentioned.add(id);
            store.remove(id);
            deletes.add(result(true, "deleted"));
        }
        JsonArray clientDeletes = new JsonArray(), clientUpdates = new JsonArray(), clientAdds = new JsonArray();
        for (JsonElement e : list(body, "check_list")) {
            JsonObject item = e.getAsJsonObject();
            String id = Data.str(item, "id");
            mentioned.add(id);
            JsonObject stored = store.get(id);
            checks.add(result(stored != null, stored != null ? "ok" : "gone"));
            if (stored == null) {
                JsonObject gone = result(false, "deleted on the server");
                gone.addProperty("id", id);
                gone.addProperty("time", item.get("time").getAsLong());
                clientDeletes.add(gone);
            } else if (stored.get("time").getAsLong() > item.get("time").getAsLong()) {
                JsonObject newer = result(false, "newer memo on the server");
                newer.addProperty("id", id);
                newer.add("time", stored.get("time"));
                newer.add("memo", stored.get("memo"));
                clientUpdates.add(newer);
            }
        }
        for (JsonObject stored : store.values()) {
            if (!mentioned.contains(Data.str(stored, "id"))) clientAdds.add(stored);
        }
        server.add("add", adds);
        server.add("update", updates);
        server.add("delete", deletes);
        server.add("check", checks);
        client.add("add", clientAdds);
        client.add("update", clientUpdates);
        client.add("delete", clientDeletes);
        JsonObject data = new JsonObject();
        data.add("server_action", server);
        data.add("client_action", client);
        JsonObject answer = Data.ok(data);
        answer.addProperty("status", 200);
        return Res.json(answer);
    }

    /** GET the trip list of the signed-in user (deleted trips left out), with the page that shows a trip. */
    static synchronized Res tripList(Req req) {
        String user = req.user();
        Set<String> deleted = DELETED_TRIPS.getOrDefault(user, new HashSet<>());
        JsonArray list = new JsonArray();
        for (JsonElement e : Data.configList("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (!Data.str(trip, "user").equals(user) || deleted.contains(Data.str(trip, "trip_id"))) continue;
            JsonObject row = new JsonObject();
            row.add("trip_id", trip.get("trip_id"));
            row.add("last_time", trip.get("last_time"));
            row.add("regionID", trip.get("start_region"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("replace_url", Data.config("trip").get("detail_url").getAsString());
        JsonObject answer = Data.ok(data);
        answer.addProperty("status", 200);
        return Res.json(answer);
    }

    /**
     * GET the trip detail (&trip_id=[&need_append_city=1]): its trip_info, with the days it spans (trip_days, end_time from
     * start_time; 0 while undated), its start city (that of the first day's first POI) and, when asked, the cities of its POIs.
     */
    static Res tripDetail(Req req) {
        String id = req.param("trip_id", "");
        for (JsonElement e : Data.configList("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if (Data.str(trip, "trip_id").equals(id)) {
                trip.addProperty("is_demo", trip.remove("user").getAsString().equals("demo"));
                JsonArray days = trip.getAsJsonArray("days");
                long start = trip.get("start_time").getAsLong();
                trip.addProperty("trip_days", days.size());
                trip.addProperty("end_time", start == 0 ? 0 : start + days.size() * 86400L);
                JsonObject cities = new JsonObject();
                for (JsonElement day : days) {
                    for (JsonElement poiId : day.getAsJsonObject().getAsJsonArray("poi_ids")) {
                        JsonObject poi = Data.poi(poiId.getAsLong()), city = new JsonObject();
                        if (!trip.has("start_city")) trip.add("start_city", poi.get("city_id"));
                        city.add("cn_name", poi.get("city_cn"));
                        city.add("en_name", poi.get("city_en"));
                        cities.add(poi.get("city_id").getAsString(), city);
                    }
                }
                if (req.param("need_append_city", "0").equals("1")) trip.add("city_info_maps", cities);
                JsonObject data = new JsonObject();
                data.add("trip_info", trip);
                JsonObject answer = Data.ok(data);
                answer.addProperty("status", 200);
                return Res.json(answer);
            }
        }
        return Res.json("{\"status\":404,\"message\":\"no trip " + id + "\"}");
    }

    /** POST the trip delete form (trip_id[ID]=time): the trips are removed from the user's list. */
    static synchronized Res tripDelete(Req req) {
        JsonArray removed = new JsonArray();
        for (String key : req.params.keySet()) {
            Matcher m = Pattern.compile("trip_id\\[(.+)]").matcher(key);
            if (m.matches()) {
                DELETED_TRIPS.computeIfAbsent(req.user(), u -> new HashSet<>()).add(m.group(1));
                removed.add(m.group(1));
            }
        }
        JsonObject answer = removed.size() == 0 ? Data.fail(400, "no trip_id") : Data.ok(removed);
        answer.addProperty("status", removed.size() == 0 ? 400 : 200);
        return Res.json(answer);
    }

    /** GET the travel home data: recommended lines and demo trips, in the language of the User-Agent. */
    static Res tripHome(Req req) {
        boolean english = req.headers.getOrDefault("user-agent", "").contains("LNG/en");
        JsonObject home = Data.config("trip_home");
        for (Map.Entry<String, JsonElement> e : home.getAsJsonObject("demo_map").entrySet()) {
            JsonObject demo = e.getValue().getAsJsonObject();
            if (english && demo.has("title_en")) demo.add("title", demo.get("title_en"));
            demo.remove("title_en");
        }
        JsonObject data = new JsonObject();
        data.add("info_map", home);
        JsonObject answer = Data.ok(data);
        answer.addProperty("status", 200);
        return Res.json(answer);
    }

    /** POST device/info: the hometown region set for this device (0 until one is set). */
    static synchronized Res hometown(Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("add_region", HOMETOWNS.getOrDefault(device(req), 0));
        return Res.json(Data.ok(data));
    }

    /** POST device/set_info (form body carrying {"regionid": N}): stores the hometown. */
    static synchronized Res setHometown(Req req) {
        String text = req.params.containsKey("zzc_session") ? decrypt(req.params.get("zzc_session")) : req.text();
        try {
            text = java.net.URLDecoder.decode(text, java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            // kept as sent
        }
        Matcher m = Pattern.compile("\"?regionid\"?\\s*[:=]\\s*(-?\\d+)").matcher(text);
        if (!m.find()) return Res.json(Data.fail(400, "no regionid"));
        HOMETOWNS.put(device(req), Integer.parseInt(m.group(1)));
        return Res.json(Data.ok(new com.google.gson.JsonPrimitive(m.group(1))));
    }

    /** GET zujiCn/get_zj_firsttime[?param]: for a signed-in user (a query is sent), the time from which photos are analysed. */
    static Res firstTrackTime(Req req) {
        if (req.params.isEmpty()) return Res.json(Data.fail(401, "not signed in"));
        JsonObject data = new JsonObject();
        data.add("time", Data.config("zuji").get("first_time"));
        return Res.json(Data.ok(data));
    }

    /** POST bind_User_Weixin (user_id, access_info = the WeChat user JSON, sign, time): binds that WeChat account to the user. */
    static synchronized Res bindWeChat(Req req) {
        JsonObject info;
        try {
            info = JsonParser.parseString(req.param("access_info", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            info = new JsonObject();
        }
        if (req.param("user_id", "").isEmpty() || !info.has("unionid")) return Res.json(Data.fail(400, "user_id and access_info.unionid are required"));
        JsonObject wx = new JsonObject();
        wx.add("unionid", info.get("unionid"));
        wx.addProperty("nickname", Data.str(info, "nickname"));
        wx.addProperty("headimgurl", Data.str(info, "headimgurl"));
        WECHAT.put(req.param("user_id", ""), wx);
        JsonObject result = new JsonObject();
        result.add("wx_user_info", wx);
        return Res.json(weChatAnswer(result));
    }

    /** POST get_User (user_id): the WeChat account bound to the user, or code 404. */
    static synchronized Res weChatUser(Req req) {
        JsonObject wx = WECHAT.get(req.param("user_id", ""));
        if (wx == null) return Res.json(Data.fail(404, "no WeChat account bound"));
        JsonObject info = new JsonObject();
        info.add("unionid", wx.get("unionid"));
        info.add("name", wx.get("nickname"));
        info.add("headimgurl", wx.get("headimgurl"));
        return Res.json(weChatAnswer(info));
    }

    /** The binding service's envelope: status, code 200, msg and result. */
    private static JsonObject weChatAnswer(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("result", result);
        return answer;
    }

    private static Map<String, JsonObject> favourites(String user) {
        return FAVOURITES.computeIfAbsent(user, u -> {
            Map<String, JsonObject> seeded = new LinkedHashMap<>();
            for (JsonElement e : Data.configList("favourites")) {
                JsonObject f = e.getAsJsonObject();
                if (Data.str(f, "user").equals(u)) {
                    f.remove("user");
                    seeded.put(Data.str(f, "id"), f);
                }
            }
            return seeded;
        });
    }

    private static JsonArray list(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject result(boolean status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    /** The device: the MUID of the User-Agent, else the user. */
    /** The app's zzc_session field: AES/ECB/PKCS5 of the JSON under the key that the app's CryptAES holds, in Base64. */
    private static String decrypt(String session) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec("DralabexMapKey16".getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(session)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return session;
        }
    }

    private static String device(Req req) {
        Matcher m = Pattern.compile("MUID/(\\S+)").matcher(req.headers.getOrDefault("user-agent", ""));
        return m.find() ? m.group(1) : req.user();
    }
}
