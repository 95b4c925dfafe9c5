// Stand-in for the native map engine behind the natives of MapFramework.
package engine;

import android.content.res.Resources;
import android.location.Location;
import android.os.SystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The natives left out here answer Java's defaults (false, 0, null, nothing done): the GPS
 * predictors (which then do not start), tunnels, bridges, cameras and the settings that only the
 * native side reads.
 */
@Implements(className = "com.dralabex.map.MapFramework")
public class ShadowMapFramework {

  private static final String JNI = "com.dralabex.map.jniobj.";
  private static final String CALCULATE_ROUTE_CALLBACK = "com.zentafen.widget.routing.search.CalculateRouteCallback";
  private static final String ROUTE_COST_INFO = "com.zentafen.widget.routing.search.bean.RouteCostInfo";

  // start

  @Implementation
  protected static boolean nativeInitKeywordParser(String path) {
    return new File(path).isFile();
  }

  /** Called with the language, the screen density, the cache path and the tile mode. */
  @Implementation
  protected static void nativeStartMapboxServer(String language, double dpi, String cachePath, int tileMode,
                                                @ClassName(JNI + "MBServiceCallback$StartCallback") Object callback) {
    Engine engine = Engine.get();
    engine.mapboxServerLanguage = language;
    engine.mapboxServerDpi = (int) dpi;
  }

  /** The local style server answers a style in its language, with the road and label layers the app places its own around; it has no tiles. */
  @Implementation
  protected static void nativePushMapboxRequest(String path, @ClassName(JNI + "MBServiceCallback$HttpRequest") Object request) {
    String language = Engine.get().mapboxServerLanguage;
    Engine.later(() -> {
      if (language == null) {
        Engine.call(request, "onResponseError", 503);
      } else if (path.startsWith("/style")) {
        String style = "{\"version\":8,\"name\":\"" + language + "\",\"sources\":{\"roads\":{\"type\":\"geojson\",\"data\":{\"type\":\"FeatureCollection\",\"features\":[]}}},"
            + "\"layers\":[{\"id\":\"background\",\"type\":\"background\",\"paint\":{\"background-color\":\"#f2efe9\"}},{\"id\":\"traffic-road\",\"type\":\"line\",\"source\":\"roads\"},{\"id\":\"road-label-small\",\"type\":\"symbol\",\"source\":\"roads\"},{\"id\":\"road-label-large\",\"type\":\"symbol\",\"source\":\"roads\"}]}";
        Engine.call(request, "onResponseHeader", "Content-Type", "application/json");
        Engine.call(request, "onResponseData", style.getBytes(StandardCharsets.UTF_8), "application/json");
      } else {
        Engine.call(request, "onResponseError", 404);
      }
    }, 0);
  }

  /** The density bucket of the density given at the server start. */
  @Implementation
  protected static String nativeGetDip() {
    Engine engine = Engine.get();
    int dpi = engine.mapboxServerDpi > 0 ? engine.mapboxServerDpi : Resources.getSystem().getDisplayMetrics().densityDpi;
    return dpi <= 160 ? "mdpi" : dpi <= 240 ? "hdpi" : dpi <= 320 ? "xhdpi" : dpi <= 480 ? "xxhdpi" : "xxxhdpi";
  }

  // regions and places

  @Implementation
  protected static boolean nativeIsInChinaMainland(double lat, double lon) {
    return Regions.at(lat, lon) == Regions.CHINA;
  }

  /** "English_中文" name of the nearest place, null when none is near. */
  @Implementation
  protected static String nativeGetCityNameInfo(double lat, double lon) {
    Regions.Place place = Regions.nearest(lat, lon);
    return Engine.distance(lat, lon, place.lat, place.lon) < ShadowFramework.PLACE_RADIUS ? place.en + "_" + place.cn : null;
  }

  /** The ids of the regions that meet the box, joined by commas. */
  @Implementation
  protected static String nativeGetCountriesInVisibleRegion(double minLat, double minLon, double maxLat, double maxLon, int scale) {
    List<String> ids = new ArrayList<>();
    for (Regions.Region region : Regions.REGIONS) {
      double[] b = region.bounds();
      if (b[0] <= maxLat && b[2] >= minLat && b[1] <= maxLon && b[3] >= minLon) {
        ids.add(region.id);
      }
    }
    return String.join(",", ids);
  }

  /** "minLat,minLon,maxLat,maxLon" of the region, "" for an unknown one. */
  @Implementation
  protected static String nativeGetCountryLimitRect(String id) {
    Regions.Region region = Regions.byId(id);
    if (region == null) {
      return "";
    }
    double[] b = region.bounds();
    return b[0] + "," + b[1] + "," + b[2] + "," + b[3];
  }

  @Implementation
  protected static boolean nativeIsCountryMapDownload(String id) {
    return Engine.get().downloader.isDownloaded(id);
  }

  @Implementation
  protected static boolean nativeHasMapDownloaded() {
    return !Engine.get().downloader.downloaded().isEmpty();
  }

  /** The update check found a newer version of the map: a downloaded one is queued as an update. */
  @Implementation
  protected static void nativeInsertUpdateMapToDownloadMapList(String countryName) {
    Engine.get().downloader.newerVersion(countryName);
  }

  @Implementation
  protected static void nativeSetDownloaderCallback(@ClassName(JNI + "DownloaderCallback") Object callback) {
    Engine.get().downloader.callback = callback;
  }

  @Implementation
  protected static double nativeCalculateDistance(double lat1, double lon1, double lat2, double lon2) {
    return Engine.distance(lat1, lon1, lat2, lon2);
  }

  /** The engine has no voice texts of its own: the text given with the id is spoken. */
  @Implementation
  protected static String getDralaBexVoiceTextById(String id, String text) {
    return text;
  }

  /** The places whose name holds the keyword, nearest first, as the suggestion JSON. */
  @Implementation
  protected static String nativeAutoSearch(double lat, double lon, String keyword, int count) {
    try {
      JSONArray auto = new JSONArray();
      for (Regions.Place place : Regions.search(keyword, lat, lon)) {
        if (auto.length() == count) {
          break;
        }
        Regions.Region region = place.region();
        auto.put(new JSONObject()
            .put("keyword", keyword)
            .put("cityCn", place.cn)
            .put("regionCn", region == null ? "" : region.cn)
            .put("lat", place.lat)
            .put("lng", place.lon)
            .put("sort", auto.length()));
      }
      return new JSONObject().put("parsedKeyword", keyword).put("auto", auto).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Called with the map folder, the map id, the query, the request id and the most results
   * wanted; each place whose name holds the query is a result in that map.
   */
  @Implementation
  protected static int nativeSearchAddr(String mapDir, int mwmId, String query, int reqId, int max,
                                        @ClassName(JNI + "AddrSearchCallback") Object callback) {
    List<Regions.Place> places = Regions.search(query);
    Engine.later(() -> {
      for (int i = 0; i < places.size() && i < max; i++) {
        Regions.Place place = places.get(i);
        Engine.call(callback, "onResult", reqId, mwmId, place.address(), place.lat, place.lon);
      }
      Engine.call(callback, "onFinish", reqId);
    }, 0);
    return 0;
  }

  // routing

  @Implementation
  protected static void nativeBuildRouteMulti(double startLat, double startLon, double endLat, double endLon,
                                              @ClassName("[Lcom.lorbezo.maps.bookmarks.data.MapObject;") Object viaPoints) {
    Object[] via = viaPoints == null ? new Object[0] : (Object[]) viaPoints;
    double[] lats = new double[via.length + 2];
    double[] lons = new double[via.length + 2];
    lats[0] = startLat;
    lons[0] = startLon;
    for (int i = 0; i < via.length; i++) {
      lats[i + 1] = (double) Engine.call(via[i], "getLat");
      lons[i + 1] = (double) Engine.call(via[i], "getLon");
    }
    lats[via.length + 1] = endLat;
    lons[via.length + 1] = endLon;
    setRoute(Route.through(lats, lons));
    reportVariants(lats, lons);
  }

  @Implementation
  protected static void nativeSetCaculateRouteTollCost(@ClassName("com.dralabex.map.MapFramework$OnPrepareRoutingMode") Object listener) {
    Engine.get().routeVariantsListener = listener;
  }

  /**
   * Tells the listener of the variants of the route just planned, before the build returns: the
   * route as planned, then the one turning at the other corner of each leg; their tolls (none: the
   * stand-in's roads have no toll sections, nor highways) and lengths in metres.
   */
  private static void reportVariants(double[] lats, double[] lons) {
    Object listener = Engine.get().routeVariantsListener;
    if (listener != null) {
      float[] lengths = {(float) Engine.get().route.length(), (float) Route.through(lats, lons, true).length()};
      Engine.call(listener, "onCaculateRouteTollCost", new float[lengths.length], lengths,
          new float[lengths.length][0], false, lats.length - 2, "", false);
    }
  }

  private static void setRoute(Route route) {
    Engine engine = Engine.get();
    engine.route = route;
    engine.routeProgress = 0;
    engine.lastTurn = -1;
    engine.spokenTurn = -1;
  }

  /** A new route from where the engine stands, through the given via points, to the end. */
  private static void rebuild(double[] viaLats, double[] viaLons, double endLat, double endLon) {
    Engine engine = Engine.get();
    Route route = engine.route;
    double[] here = route.pointAt(engine.routeProgress);
    double[] lats = new double[viaLats.length + 2];
    double[] lons = new double[viaLats.length + 2];
    lats[0] = here[0];
    lons[0] = here[1];
    System.arraycopy(viaLats, 0, lats, 1, viaLats.length);
    System.arraycopy(viaLons, 0, lons, 1, viaLons.length);
    lats[lats.length - 1] = endLat;
    lons[lons.length - 1] = endLon;
    setRoute(Route.through(lats, lons));
    Object callback = engine.rebuildFinishedCallback;
    if (callback != null) {
      Engine.later(() -> Engine.call(callback, "onRebuildRouteFinish", true, "0"), 0);
    }
  }

  /** The via points not passed yet, as lats then lons. */
  private static double[][] viaAhead() {
    Engine engine = Engine.get();
    Route route = engine.route;
    List<Integer> ahead = new ArrayList<>();
    for (int i = 0; i < route.via.length; i++) {
      if (route.via[i] && route.at[i] > engine.routeProgress) {
        ahead.add(i);
      }
    }
    double[][] via = new double[2][ahead.size()];
    for (int i = 0; i < ahead.size(); i++) {
      via[0][i] = route.lat[ahead.get(i)];
      via[1][i] = route.lon[ahead.get(i)];
    }
    return via;
  }

  @Implementation
  protected static void nativeResetViaPoints(double[] lats, double[] lons) {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (route != null) {
      rebuild(lats, lons, route.lat[route.lat.length - 1], route.lon[route.lon.length - 1]);
    }
  }

  @Implementation
  protected static void nativeResetFinishPoint(double lat, double lon) {
    Engine engine = Engine.get();
    if (engine.route != null) {
      double[][] via = viaAhead();
      rebuild(via[0], via[1], lat, lon);
    }
  }

  @Implementation
  protected static void nativeRebuildRoute(int purpose) {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (route != null) {
      double[][] via = viaAhead();
      rebuild(via[0], via[1], route.lat[route.lat.length - 1], route.lon[route.lon.length - 1]);
    }
  }

  @Implementation
  protected static int nativeGetRoutingProjectionPoints(@ClassName(JNI + "RoutePath") Object routePath) {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (route == null) {
      return 0;
    }
    for (int i = 0; i < route.lat.length; i++) {
      Engine.call(routePath, "addPoint", route.lat[i], route.lon[i]);
    }
    return route.lat.length;
  }

  /** An arrow at each turn ahead, its shaft from 30 m before the turn to 30 m after. */
  @Implementation
  protected static int nativeGetTurnArrowData(@ClassName(JNI + "NavigationCallback$TurnArrowDataList") Object list) {
    Engine engine = Engine.get();
    Route route = engine.route;
    Engine.call(list, "start");
    if (route == null) {
      return 0;
    }
    int count = 0;
    for (int i = route.nextTurn(engine.routeProgress); i > 0; i = route.nextTurn(route.at[i])) {
      if (route.turn(i) != null) {
        addArrow(list, route, i);
        count++;
      }
    }
    return count;
  }

  private static void addArrow(Object list, Route route, int vertex) {
    double[] end = route.pointAt(route.at[vertex] + 30);
    Engine.call(list, "addArrow", end[0], end[1], route.bearingAt(route.at[vertex] + 30));
    for (double d : new double[]{-30, 0, 30}) {
      double[] p = d == 0 ? new double[]{route.lat[vertex], route.lon[vertex]} : route.pointAt(route.at[vertex] + d);
      Engine.call(list, "addShaftPoint", p[0], p[1]);
    }
  }

  @Implementation
  protected static Object nativeGetRoutingTurnInfos() {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (route == null) {
      return null;
    }
    List<Object> turns = new ArrayList<>();
    for (int i = route.nextTurn(engine.routeProgress); i > 0; i = route.nextTurn(route.at[i])) {
      if (route.turn(i) != null) {
        turns.add(Engine.make("com.lorbezo.maps.routing.bean.RoutingTurnInfo",
            route.lat[i], route.lon[i], route.at[i] - engine.routeProgress));
      }
    }
    return turns.toArray((Object[]) java.lang.reflect.Array.newInstance(
        Engine.type("com.lorbezo.maps.routing.bean.RoutingTurnInfo"), 0));
  }

  @Implementation
  protected static Location[] nativeGetCurrentRoutingViaPoints() {
    Engine engine = Engine.get();
    if (engine.route == null) {
      return new Location[0];
    }
    double[][] via = viaAhead();
    Location[] locations = new Location[via[0].length];
    for (int i = 0; i < locations.length; i++) {
      locations[i] = new Location("");
      locations[i].setLatitude(via[0][i]);
      locations[i].setLongitude(via[1][i]);
    }
    return locations;
  }

  /** Time and distance left on the route. */
  @Implementation
  protected static Object nativeGetCurrentDataOnRouting() {
    Engine engine = Engine.get();
    Route route = engine.route;
    double left = route == null ? 0 : Math.max(0, route.length() - engine.routeProgress);
    return Engine.make(ROUTE_COST_INFO, Route.seconds(left), (int) left);
  }

  /** Latitude, longitude and distance travelled, where the engine stands on the route. */
  @Implementation
  protected static double[] GetCurrentRouteStatus() {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (route == null) {
      return new double[3];
    }
    double[] p = route.pointAt(engine.routeProgress);
    return new double[]{p[0], p[1], engine.routeProgress};
  }

  @Implementation
  protected static double GetNextPathBearing() {
    Engine engine = Engine.get();
    Route route = engine.route;
    return route == null ? 0 : route.bearingAt(engine.routeProgress);
  }

  // route costs

  private static Object cost(double... latLons) {
    double[] lats = new double[latLons.length / 2];
    double[] lons = new double[latLons.length / 2];
    for (int i = 0; i < lats.length; i++) {
      lats[i] = latLons[2 * i];
      lons[i] = latLons[2 * i + 1];
    }
    double length = Route.through(lats, lons).length();
    return Engine.make(ROUTE_COST_INFO, Route.seconds(length), (int) length);
  }

  private static void answer(Object callback, List<Object> costs) {
    Object[] array = costs.toArray((Object[]) java.lang.reflect.Array.newInstance(Engine.type(ROUTE_COST_INFO), 0));
    Engine.later(() -> Engine.call(callback, "onRouteCostResult", (Object) array), 0);
  }

  @Implementation
  protected static void nativeSetSearchRoutingCallback(@ClassName(CALCULATE_ROUTE_CALLBACK) Object callback) {
    Engine engine = Engine.get();
    engine.searchRoutingCallback = callback;
  }

  /** Without via points, a cost to each destination; with them, a cost through each to the first destination. */
  @Implementation
  protected static void nativeCalculateSearchRoute(double startLat, double startLon, double[] viaLats, double[] viaLons,
                                                   double[] destLats, double[] destLons) {
    List<Object> costs = new ArrayList<>();
    if (viaLats.length == 0) {
      for (int i = 0; i < destLats.length; i++) {
        costs.add(cost(startLat, startLon, destLats[i], destLons[i]));
      }
    } else {
      for (int i = 0; i < viaLats.length; i++) {
        costs.add(cost(startLat, startLon, viaLats[i], viaLons[i], destLats[0], destLons[0]));
      }
    }
    Object callback = Engine.get().searchRoutingCallback;
    if (callback != null) {
      answer(callback, costs);
    }
  }

  @Implementation
  protected static void nativeCalculateTerminal(double startLat, double startLon, double[] lats, double[] lons,
                                                @ClassName(CALCULATE_ROUTE_CALLBACK) Object callback) {
    List<Object> costs = new ArrayList<>();
    for (int i = 0; i < lats.length; i++) {
      costs.add(cost(startLat, startLon, lats[i], lons[i]));
    }
    answer(callback, costs);
  }

  @Implementation
  protected static void nativeCalculateViaPoints(double startLat, double startLon, double[] lats, double[] lons,
                                                 double endLat, double endLon,
                                                 @ClassName(CALCULATE_ROUTE_CALLBACK) Object callback) {
    List<Object> costs = new ArrayList<>();
    for (int i = 0; i < lats.length; i++) {
      costs.add(cost(startLat, startLon, lats[i], lons[i], endLat, endLon));
    }
    answer(callback, costs);
  }

  // navigation

  @Implementation
  protected static void nativeSetLocationChangedCallback(@ClassName(JNI + "NavigationCallback$LocationChangedCallback") Object callback) {
    Engine engine = Engine.get();
    engine.locationChangedCallback = callback;
  }

  @Implementation
  protected static void nativeSetNavigationFinishedCallback(@ClassName(JNI + "NavigationCallback$NavigationFinishedCallback") Object callback) {
    Engine engine = Engine.get();
    engine.navigationFinishedCallback = callback;
  }

  @Implementation
  protected static void nativeSetTurnArrowDataUpdateCallback(@ClassName(JNI + "NavigationCallback$TurnArrowDataUpdateCallback") Object callback) {
    Engine engine = Engine.get();
    engine.turnArrowCallback = callback;
  }

  @Implementation
  protected static void nativeSetRebuildRouteFinishCallback(@ClassName(JNI + "NavigationCallback$RebuildRouteFinishCallback") Object callback) {
    Engine engine = Engine.get();
    engine.rebuildFinishedCallback = callback;
  }

  /** A fix given to the engine moves it to the nearest point of the route. */
  @Implementation
  protected static void updateOriginalGps(double lat, double lon) {
    Engine engine = Engine.get();
    if (engine.route != null) {
      moveTo(engine.route.project(lat, lon), Route.SPEED);
    }
  }

  /**
   * The sensors are not used: a fix that comes with them (latitude, longitude, altitude, accuracy,
   * speed, bearing, time; zeros when none) is kept as the calibrated one and given to the route.
   */
  @Implementation
  protected static void UpdateSensor(float[] acc, float[] mag, float[] gyro, float[] gravity, float[] orvec, double[] pos) {
    if (pos[0] != 0 || pos[1] != 0) {
      Engine.get().calibrated = Arrays.copyOf(pos, 6);
      updateOriginalGps(pos[0], pos[1]);
    }
  }

  /** Latitude, longitude, altitude, accuracy, speed and bearing of the last fix given with the sensors. */
  @Implementation
  protected static double[] GetCalibratedGps() {
    return Engine.get().calibrated.clone();
  }

  @Implementation
  protected static double[] nativeStartSimulateNav() {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (route == null) {
      return null;
    }
    engine.simulating = true;
    engine.simulateTime = SystemClock.uptimeMillis();
    return route.pointAt(engine.routeProgress);
  }

  /** Moves along the route at the given speed for the time since the last step; null past the end. */
  @Implementation
  protected static double[] nativeRoutineSimulateNav(double speed, double bearing) {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (!engine.simulating || route == null) {
      return null;
    }
    long now = SystemClock.uptimeMillis();
    double s = engine.routeProgress + speed * (now - engine.simulateTime) / 1000;
    engine.simulateTime = now;
    moveTo(Math.min(s, route.length()), speed);
    if (s >= route.length()) {
      engine.simulating = false;
      return null;
    }
    return route.pointAt(s);
  }

  @Implementation
  protected static boolean nativeStopSimulateNav() {
    Engine engine = Engine.get();
    engine.simulating = false;
    return true;
  }

  /**
   * Tells the callbacks what the move changes: the matched location, the arrows when the next
   * turn changes, and the end of navigation once the destination is reached.
   */
  private static void moveTo(double s, double speed) {
    Engine engine = Engine.get();
    Route route = engine.route;
    boolean arrived = route.length() - engine.routeProgress < Route.ARRIVED;
    engine.routeProgress = s;
    double[] p = route.pointAt(s);
    if (engine.locationChangedCallback != null) {
      Engine.call(engine.locationChangedCallback, "update", p[0], p[1], route.bearingAt(s), speed, 5.0);
    }
    int turn = route.nextTurn(s);
    if (turn != engine.lastTurn && engine.turnArrowCallback != null) {
      Engine.call(engine.turnArrowCallback, "start");
      if (turn > 0 && route.turn(turn) != null) {
        addArrow(engine.turnArrowCallback, route, turn);
      }
      Engine.call(engine.turnArrowCallback, "finish");
    }
    engine.lastTurn = turn;
    if (!arrived && route.length() - s < Route.ARRIVED && engine.navigationFinishedCallback != null) {
      Engine.call(engine.navigationFinishedCallback, "onNavigationFinished");
    }
  }
}
