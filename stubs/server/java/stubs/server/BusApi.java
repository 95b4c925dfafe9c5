// Stand-in server endpoints for public-transport routing and the "ask the way" card, computed from data/bus.json and data/pois.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer.Req;
import stubs.server.StubServer.Res;

/**
 * Routing answers in the routing service's JSON form (routes of legs, maneuvers, maneuver groups and transport lines):
 * for each line in data/bus.json the best boarding and alighting stops are chosen (least total time: walk to the stop,
 * ride, walk on), and the three fastest lines are returned. Walking is 1.2 m/s; each line has its own speed.
 */
final class BusApi {
    static final double WALK_SPEED = 1.2, MAX_WALK = 2000;

    private BusApi() {
    }

    /** GET /pubtransport/v1/routing?departure&requestId&waypoint0=geo!lat,lng&waypoint1=geo!lat,lng */
    static Res routing(Req req) {
        double[] from = point(req.param("waypoint0", "")), to = point(req.param("waypoint1", ""));
        List<JsonObject> routes = new ArrayList<>();
        for (JsonObject line : Data.list("bus.json")) {
            JsonArray stops = line.getAsJsonArray("stops");
            double speed = line.get("speed").getAsDouble(), best = Double.MAX_VALUE;
            int board = -1, alight = -1;
            for (int i = 0; i < stops.size(); i++) {
                for (int j = 0; j < stops.size(); j++) {
                    if (i == j) continue;
                    double walkIn = Data.distance(stop(stops, i), from[0], from[1]), walkOut = Data.distance(stop(stops, j), to[0], to[1]);
                    if (walkIn > MAX_WALK || walkOut > MAX_WALK) continue;
                    double time = (walkIn + walkOut) / WALK_SPEED + ride(stops, i, j) / speed;
                    if (time < best) {
                        best = time;
                        board = i;
                        alight = j;
                    }
                }
            }
            if (board >= 0) routes.add(route(line, board, alight, from, to, Long.parseLong(req.param("departure", "0"))));
        }
        routes.sort(Comparator.comparingInt(r -> r.getAsJsonObject("summary").get("travelTime").getAsInt()));
        JsonArray routeArray = new JsonArray();
        routes.stream().limit(3).forEach(routeArray::add);
        JsonObject meta = new JsonObject();
        meta.addProperty("requestId", req.param("requestId", ""));
        meta.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        meta.addProperty("interfaceVersion", "stub");
        JsonObject data = new JsonObject();
        data.addProperty("language", "en-us");
        data.add("metaInfo", meta);
        data.add("route", routeArray);
        return Res.json(Data.ok(data));
    }

    /** GET /pubtransport/v1/routing/askway?query&location=lat,lng&lang: the destination's names and address for the card. */
    static Res askWay(Req req) {
        String query = req.param("query", "").toLowerCase(Locale.ROOT);
        String[] location = req.param("location", "0,0").split(",");
        double lat = Double.parseDouble(location[0].trim()), lng = Double.parseDouble(location[location.length - 1].trim());
        JsonObject found = null;
        for (JsonObject poi : Data.pois()) {
            if (!query.isEmpty() && (Data.str(poi, "cn_name").toLowerCase(Locale.ROOT).contains(query)
                    || Data.str(poi, "en_name").toLowerCase(Locale.ROOT).contains(query))) {
                found = poi;
                break;
            }
            if (Data.distance(poi, lat, lng) < 300 && (found == null || Data.distance(poi, lat, lng) < Data.distance(found, lat, lng))) {
                found = poi;
            }
        }
        if (found == null) return Res.json(Data.fail(404, "no place for " + req.param("query", "")));
        JsonObject card = new JsonObject();
        card.addProperty("local_name", Data.str(found, "local_name").isEmpty() ? Data.str(found, "en_name") : Data.str(found, "local_name"));
        card.addProperty("en_name", Data.str(found, "en_name"));
        card.addProperty("address", Data.str(found, "address"));
        return Res.json(Data.ok(card));
    }

    private static double[] point(String waypoint) {
        String[] ll = waypoint.substring(waypoint.indexOf('!') + 1).split(",");
        return new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
    }

    private static JsonObject stop(JsonArray stops, int i) {
        return stops.get(i).getAsJsonObject();
    }

    private static double ride(JsonArray stops, int from, int to) {
        double metres = 0;
        for (int k = Math.min(from, to); k < Math.max(from, to); k++) metres += Data.distance(stop(stops, k), stop(stops, k + 1).get("lat").getAsDouble(), stop(stops, k + 1).get("lng").getAsDouble());
        return metres;
    }

    /** One route: walk (M1, M2), ride (M3, M4), walk (M5, M6); each group runs from its first maneuver to its last. */
    private static JsonObject route(JsonObject line, int board, int alight, double[] from, double[] to, long departure) {
        JsonArray stops = line.getAsJsonArray("stops");
        JsonObject in = stop(stops, board), out = stop(stops, alight);
        double walkIn = Data.distance(in, from[0], from[1]), walkOut = Data.distance(out, to[0], to[1]), ride = ride(stops, board, alight);
        int tIn = (int) (walkIn / WALK_SPEED), tRide = (int) (ride / line.get("speed").getAsDouble()), tOut = (int) (walkOut / WALK_SPEED);
        String lineId = line.get("id").getAsString();
        JsonArray rideShape = new JsonArray(), lineStops = new JsonArray();
        for (int k = board; board <= alight ? k <= alight : k >= alight; k += board <= alight ? 1 : -1) {
            JsonObject s = stop(stops, k);
            rideShape.add(s.get("lat").getAsDouble() + "," + s.get("lng").getAsDouble());
            JsonObject ls = new JsonObject();
            ls.add("id", s.get("id"));
            ls.addProperty("stopName", Data.str(s, "name"));
            ls.addProperty("line", lineId);
            ls.add("position", position(s.get("lat").getAsDouble(), s.get("lng").getAsDouble()));
            lineStops.add(ls);
        }
        double inLat = in.get("lat").getAsDouble(), inLng = in.get("lng").getAsDouble(), outLat = out.get("lat").getAsDouble(), outLng = out.get("lng").getAsDouble();
        JsonArray maneuvers = new JsonArray();
        maneuvers.add(maneuver(1, "Walk to " + Data.str(in, "name"), from[0], from[1], walkIn, tIn, shape(from[0], from[1], inLat, inLng), null, ""));
        maneuvers.add(maneuver(2, "Arrive at " + Data.str(in, "name"), inLat, inLng, 0, 0, shape(inLat, inLng), null, ""));
        maneuvers.add(maneuver(3, "Take " + Data.str(line, "lineName") + " towards " + Data.str(stop(stops, board <= alight ? stops.size() - 1 : 0), "name"),
                inLat, inLng, ride, tRide, rideShape, lineId, Data.str(in, "name")));
        maneuvers.add(maneuver(4, "Get off at " + Data.str(out, "name"), outLat, outLng, 0, 0, shape(outLat, outLng), lineId, Data.str(out, "name")));
        maneuvers.add(maneuver(5, "Walk to your destination", outLat, outLng, walkOut, tOut, shape(outLat, outLng, to[0], to[1]), null, ""));
        maneuvers.add(maneuver(6, "Arrive at your destination", to[0], to[1], 0, 0, shape(to[0], to[1]), null, ""));
        JsonArray groups = new JsonArray();
        groups.add(group("M1", "M2", "pedestrian", null));
        groups.add(group("M3", "M4", "publicTransportTimeTable", Data.str(line, "type")));
        groups.add(group("M5", "M6", "pedestrian", null));
        JsonObject ptLine = new JsonObject();
        ptLine.addProperty("id", lineId);
        for (String key : new String[]{"lineName", "typeName", "type", "companyName", "lineBackground", "lineForeground"}) ptLine.add(key, line.get(key));
        ptLine.addProperty("destination", Data.str(stop(stops, board <= alight ? stops.size() - 1 : 0), "name"));
        ptLine.add("stop", lineStops);
        JsonArray ptLines = new JsonArray();
        ptLines.add(ptLine);
        int total = tIn + tRide + tOut, distance = (int) (walkIn + ride + walkOut);
        JsonObject summary = new JsonObject();
        summary.addProperty("_type", "PublicTransportRouteSummaryType");
        summary.addProperty("travelTime", total);
        summary.addProperty("baseTime", total);
        summary.addProperty("distance", distance);
        summary.addProperty("departure", String.valueOf(departure));
        summary.addProperty("text", "The trip takes " + distance + " m and " + (total / 60) + " min.");
        JsonObject leg = new JsonObject();
        leg.add("maneuver", maneuvers);
        leg.addProperty("length", distance);
        leg.addProperty("travelTime", total);
        leg.add("start", waypoint(from, ""));
        leg.add("end", waypoint(to, ""));
        JsonArray legs = new JsonArray(), waypoints = new JsonArray(), note = new JsonArray();
        legs.add(leg);
        waypoints.add(waypoint(from, ""));
        waypoints.add(waypoint(to, ""));
        JsonObject mode = new JsonObject();
        mode.addProperty("type", "fastest");
        JsonArray modes = new JsonArray();
        modes.add("publicTransportTimeTable");
        mode.add("transportModes", modes);
        JsonObject box = new JsonObject();
        box.add("topLeft", position(Math.max(from[0], to[0]), Math.min(from[1], to[1])));
        box.add("bottomRight", position(Math.min(from[0], to[0]), Math.max(from[1], to[1])));
        JsonObject route = new JsonObject();
        route.add("boundingBox", box);
        route.add("leg", legs);
        route.add("maneuverGroup", groups);
        route.add("mode", mode);
        route.add("note", note);
        route.add("publicTransportLine", ptLines);
        route.add("shape", rideShape);
        route.add("summary", summary);
        route.add("waypoint", waypoints);
        return route;
    }

    private static JsonObject maneuver(int n, String instruction, double lat, double lng, double length, int time,
                                       JsonArray shape, String line, String stopName) {
        JsonObject m = new JsonObject();
        m.addProperty("id", "M" + n);
        m.addProperty("_type", line == null ? "PrivateTransportManeuverType" : "PublicTransportManeuverType");
        m.addProperty("instruction", instruction);
        m.add("position", position(lat, lng));
        m.addProperty("length", (int) length);
        m.addProperty("travelTime", time);
        m.add("shape", shape);
        m.addProperty("roadName", "");
        m.addProperty("stopName", stopName);
        m.addProperty("accessPointName", "");
        if (line != null) m.addProperty("line", line);
        return m;
    }

    private static JsonObject group(String first, String last, String mode, String transportType) {
        JsonObject g = new JsonObject();
        g.addProperty("firstManeuver", first);
        g.addProperty("lastManeuver", last);
        g.addProperty("mode", mode);
        if (transportType != null) g.addProperty("publicTransportType", transportType);
        return g;
    }

    private static JsonArray shape(double... latLng) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < latLng.length; i += 2) a.add(latLng[i] + "," + latLng[i + 1]);
        return a;
    }

    private static JsonObject position(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        return p;
    }

    private static JsonObject waypoint(double[] point, String label) {
        JsonObject w = new JsonObject();
        w.addProperty("label", label);
        w.addProperty("type", "stopOver");
        w.add("mappedPosition", position(point[0], point[1]));
        w.add("originalPosition", position(point[0], point[1]));
        return w;
    }
}
