// Stand-in server endpoints for online search, POI detail, nearby POIs and reverse geocoding, answered from data/pois.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

final class SearchApi {
    static final int PAGE_SIZE = 20;

    private SearchApi() {
    }

    /** POST /api/v1/search, a JSON OnlineSearchParam: the POIs that match keyword or category within the region or view. */
    static Res search(Req req) {
        JsonObject p = req.json();
        String keyword = Data.str(p, "keyword").trim().toLowerCase(Locale.ROOT);
        boolean category = p.has("search_type") && p.get("search_type").getAsInt() == 2;
        int regionId = num(p, "region_id").intValue(), cityId = num(p, "city_id").intValue();
        double top = num(p, "top_left_lat"), left = num(p, "top_left_lng"), bottom = num(p, "bottom_rigth_lat"), right = num(p, "bottom_rigth_lng");
        double fromLat = num(p, "user_lat") != 0 ? num(p, "user_lat") : num(p, "center_lat");
        double fromLng = num(p, "user_lat") != 0 ? num(p, "user_lng") : num(p, "center_lng");
        List<JsonObject> hits = new ArrayList<>();
        if (!category) {
            for (JsonObject adm : places()) {
                if (!keyword.isEmpty() && mentions(adm, keyword)) hits.add(adm); // places are found wherever the view is
            }
        }
        for (JsonObject poi : Data.pois()) {
            if (keyword.isEmpty() || !(category ? inCategory(poi, keyword) : mentions(poi, keyword))) continue;
            if (regionId > 0) {
                if (poi.get("region_id").getAsInt() != regionId || (cityId > 0 && poi.get("city_id").getAsInt() != cityId)) continue;
            } else if (top != 0 || bottom != 0) {
                double lat = poi.get("lat").getAsDouble(), lng = poi.get("lng").getAsDouble();
                if (lat > top || lat < bottom || lng < left || lng > right) continue;
            }
            hits.add(poi);
        }
        hits.sort(Comparator.comparingDouble(poi -> Data.distance(poi, fromLat, fromLng)));
        int page = Math.max(1, num(p, "page").intValue());
        JsonArray data = new JsonArray();
        Set<String> subCategories = new LinkedHashSet<>();
        Map<Integer, JsonObject> cities = new LinkedHashMap<>();
        for (int i = 0; i < hits.size(); i++) {
            JsonObject poi = hits.get(i);
            for (String tag : Data.str(poi, "tags").split(",")) if (!tag.isEmpty()) subCategories.add(tag);
            cities.computeIfAbsent(poi.get("city_id").getAsInt(), id -> city(poi, keyword));
            if (i >= (page - 1) * PAGE_SIZE && i < page * PAGE_SIZE) {
                JsonObject row = summary(poi, fromLat, fromLng);
                row.addProperty("grade", Data.str(poi, "grade"));
                row.add("detail", detail(poi, "search"));
                data.add(row);
            }
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("request_id", num(p, "request_id").intValue());
        ext.addProperty("search_type", category ? 2 : 1);
        ext.addProperty("keyword", Data.str(p, "keyword"));
        ext.add("subCategory", StubServer.GSON.toJsonTree(category ? subCategories : new LinkedHashSet<>()));
        ext.add("citys", StubServer.GSON.toJsonTree(cities.values()));
        JsonObject message = new JsonObject();
        message.addProperty("total", hits.size());
        message.addProperty("size", data.size());
        message.addProperty("page", page);
        message.add("data", data);
        JsonObject answer = new JsonObject();
        answer.add("extData", ext);
        answer.add("message", message);
        return Res.json(answer);
    }

    /** GET /api/v1/search/detail?id&poi_type: the typed detail of one POI. */
    static Res detail(Req req) {
        JsonObject poi = Data.poi(Long.parseLong(req.param("id", "0")));
        if (poi == null) return Res.status(404, Data.fail(404, "no such poi").toString());
        JsonObject message = new JsonObject();
        message.addProperty("source", Data.str(poi, "source"));
        message.addProperty("id", poi.get("id").getAsLong());
        message.addProperty("poi_type", poi.get("poi_type").getAsInt());
        message.add("detail", detail(poi, "detail"));
        JsonObject answer = new JsonObject();
        answer.add("extData", requestId(req));
        answer.add("message", message);
        return Res.json(answer);
    }

    /**
     * GET /api/v1/search/poi-info and /api/v2/search/detail (id, poi_type, request_id, user_lat/lng): the tapped POI; v2 in
     * the supermap envelope (Code, Desc, Message, extData).
     */
    static Res poiInfo(Req req) {
        JsonObject poi = Data.poi(Long.parseLong(req.param("id", "0")));
        if (poi == null) return Res.status(404, Data.fail(404, "no such poi").toString());
        JsonObject message = summary(poi, req.num("user_lat"), req.num("user_lng"));
        message.addProperty("grade", poi.get("grade").getAsDouble());
        message.add("detail", detail(poi, "click"));
        JsonObject answer = new JsonObject();
        answer.add("extData", requestId(req));
        boolean v2 = req.path.startsWith("/api/v2");
        if (v2) {
            answer.addProperty("Code", 0);
            answer.addProperty("Desc", "ok");
        }
        answer.add(v2 ? "Message" : "message", message);
        return Res.json(answer);
    }

    /** GET /api/get_near_poi.php?lat&lng[&content]: POIs within 5 km, nearest first, filtered by the typed text. */
    static Res nearPoi(Req req) {
        double lat = req.num("lat"), lng = req.num("lng");
        String content = req.param("content", "").toLowerCase(Locale.ROOT);
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject poi : Data.pois()) {
            if (Data.distance(poi, lat, lng) <= 5000 && (content.isEmpty() || mentions(poi, content))) near.add(poi);
        }
        near.sort(Comparator.comparingDouble(poi -> Data.distance(poi, lat, lng)));
        JsonArray data = new JsonArray();
        for (JsonObject poi : near) {
            JsonObject row = new JsonObject();
            row.addProperty("cn_name", Data.str(poi, "cn_name"));
            row.addProperty("en_name", Data.str(poi, "en_name"));
            row.addProperty("address", Data.str(poi, "address"));
            row.addProperty("type", Data.str(poi, "category"));
            JsonObject location = new JsonObject();
            location.add("lat", poi.get("lat"));
            location.add("lng", poi.get("lng"));
            row.add("location", location);
            data.add(row);
        }
        JsonObject answer = Data.ok(data);
        answer.addProperty("type", content.isEmpty() ? "near" : "search");
        return Res.json(answer);
    }

    /** GET /api/v2/map/geocoding/reverse?lat&lng: the name of the nearest city of the region there. */
    static Res geoReverse(Req req) {
        double lat = req.num("lat"), lng = req.num("lng");
        JsonObject region = Data.regionAt(lat, lng);
        if (region == null) return Res.json(Data.fail(1, "no region here"));
        JsonObject nearest = null;
        for (JsonElement c : region.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            if (nearest == null || Data.distance(city, lat, lng) < Data.distance(nearest, lat, lng)) nearest = city;
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", Data.str(region, "region_cn") + (nearest == null ? "" : Data.str(nearest, "city_cn")));
        return Res.json(Data.ok(data));
    }

    /** GET /api/v2/supermap/topics_list?pluginId&limit&offset: the plugin pages listed for that plugin id. */
    static Res topics(Req req) {
        String pluginId = req.param("pluginId", "");
        int limit = Integer.parseInt(req.param("limit", "20")), offset = Math.max(1, Integer.parseInt(req.param("offset", "1")));
        JsonArray all = new JsonArray(), page = new JsonArray();
        for (JsonElement e : Data.configList("plugins")) {
            if (Data.str(e.getAsJsonObject(), "pluginId").equals(pluginId)) all.add(e);
        }
        for (int i = (offset - 1) * limit; i < Math.min(all.size(), offset * limit); i++) page.add(all.get(i));
        JsonObject message = new JsonObject();
        message.addProperty("total", all.size());
        message.add("data", page);
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 0);
        answer.addProperty("Desc", all.size() == 0 ? "no plugin " + pluginId : "ok");
        answer.add("Message", message);
        return Res.json(answer);
    }

    private static boolean mentions(JsonObject poi, String text) {
        for (String key : new String[]{"cn_name", "en_name", "local_name", "address", "tags", "category"}) {
            if (Data.str(poi, key).toLowerCase(Locale.ROOT).contains(text)) return true;
        }
        return false;
    }

    /** The regions and cities of regions.json as administrative results (poi_type 11; area_type 1 region, 2 city). */
    private static List<JsonObject> places() {
        List<JsonObject> places = new ArrayList<>();
        for (JsonObject region : Data.list("regions.json")) {
            JsonObject capital = region.getAsJsonArray("cities").get(0).getAsJsonObject();
            places.add(place(region, region.get("region_id"), 1, region.get("region_cn"), region.get("region_en"), capital, 0));
            for (JsonElement c : region.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                JsonObject adm = place(region, city.get("city_id"), 2, city.get("city_cn"), city.get("city_en"), city, city.get("city_id").getAsInt());
                adm.add("city_cn", city.get("city_cn"));
                adm.add("city_en", city.get("city_en"));
                places.add(adm);
            }
        }
        return places;
    }

    private static JsonObject place(JsonObject region, JsonElement id, int areaType, JsonElement cn, JsonElement en, JsonObject at, int cityId) {
        JsonObject adm = new JsonObject();
        adm.add("id", id);
        adm.addProperty("poi_type", 11);
        adm.addProperty("area_type", areaType);
        adm.add("cn_name", cn);
        adm.add("en_name", en);
        adm.add("lat", at.get("lat"));
        adm.add("lng", at.get("lng"));
        adm.addProperty("city_id", cityId);
        for (String key : new String[]{"region_id", "region_cn", "region_en", "mwm_id"}) adm.add(key, region.get(key));
        adm.addProperty("tags", "");
        adm.addProperty("grade", "0");
        adm.addProperty("source", "stub");
        return adm;
    }

    private static boolean inCategory(JsonObject poi, String category) {
        if (Data.str(poi, "category").equalsIgnoreCase(category)) return true;
        for (String tag : Data.str(poi, "tags").split(",")) if (tag.equalsIgnoreCase(category)) return true;
        return false;
    }

    private static Double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0d;
    }

    private static JsonObject requestId(Req req) {
        JsonObject ext = new JsonObject();
        ext.addProperty("request_id", Integer.parseInt(req.param("request_id", "0")));
        return ext;
    }

    /** The list fields of a POI, with its distance from (lat, lng) when a position is given. */
    private static JsonObject summary(JsonObject poi, double lat, double lng) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "poi_type", "cn_name", "en_name", "lat", "lng", "mwm_id", "region_id", "region_cn", "region_en",
                "city_cn", "city_en", "state_cn", "state_en", "address", "tags", "recommends", "thumb_pic", "comment_num", "source",
                "area_type", "is_detail"}) {
            if (poi.has(key)) row.add(key, poi.get(key));
        }
        row.addProperty("dis", lat == 0 && lng == 0 ? 0 : Math.round(Data.distance(poi, lat, lng)));
        row.addProperty("sort", row.get("dis").getAsDouble());
        return row;
    }

    private static JsonObject city(JsonObject poi, String keyword) {
        JsonObject c = new JsonObject();
        for (String key : new String[]{"city_cn", "city_en", "region_cn", "region_en", "state_cn", "state_en", "mwm_id", "region_id", "city_id", "lat", "lng"}) {
            if (poi.has(key)) c.add(key, poi.get(key));
        }
        c.addProperty("map_name", Data.str(poi, "region_en"));
        c.addProperty("search_keyword", keyword);
        return c;
    }

    /**
     * The POI's detail in the form each endpoint's parser takes: nav_location is always JSON text; "search" keeps the
     * list fields only; "click" sends tel as one string and each price as JSON text; "detail" sends everything.
     */
    private static JsonObject detail(JsonObject poi, String form) {
        JsonObject source = poi.has("detail") ? poi.getAsJsonObject("detail") : new JsonObject();
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            String key = e.getKey();
            JsonElement value = e.getValue();
            if (form.equals("search") && !List.of("good_desc", "memo", "average_prices", "min_price", "price").contains(key)) continue;
            if (form.equals("click") && key.equals("tel")) {
                List<String> tel = new ArrayList<>();
                for (JsonElement t : value.getAsJsonArray()) tel.add(t.getAsString());
                value = new com.google.gson.JsonPrimitive(String.join(",", tel));
            } else if (form.equals("click") && key.equals("price")) {
                JsonArray texts = new JsonArray();
                for (JsonElement price : value.getAsJsonArray()) texts.add(price.toString());
                value = texts;
            }
            d.add(key, value);
        }
        JsonObject nav = new JsonObject();
        nav.add("lat", poi.get("lat"));
        nav.add("lng", poi.get("lng"));
        d.addProperty("nav_location", nav.toString());
        if (!form.equals("search")) d.add("id", poi.get("id"));
        return d;
    }
}
