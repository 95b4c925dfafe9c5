// Stand-in for the native map engine behind the natives of Framework.
package engine;

import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The natives left out here answer Java's defaults: the router is 0 (vehicle), no camera lies
 * ahead, and deactivatePopup has no popup to close.
 */
@Implements(className = "com.lorbezo.maps.Framework")
public class ShadowFramework {

  /** Within this distance, a point's address starts with the name of the nearest place. */
  static final double PLACE_RADIUS = 50000;

  /** The azimuth is in degrees from the second point to the first, less north. */
  @Implementation
  protected static Object nativeGetDistanceAndAzimutFromLatLon(double lat1, double lon1, double lat2, double lon2, double north) {
    double azimuth = (Engine.bearing(lat2, lon2, lat1, lon1) - north + 360) % 360;
    return Engine.make("com.lorbezo.maps.bookmarks.data.DistanceAndAzimut",
        Engine.distanceText(Engine.distance(lat1, lon1, lat2, lon2)), azimuth);
  }

  /** "place, region", or the region alone, or "" outside the regions that the engine knows. */
  @Implementation
  protected static String nativeGetNameAndAddress4Point(double lat, double lon) {
    Regions.Region region = Regions.at(lat, lon);
    if (region == null) {
      return "";
    }
    Regions.Place place = Regions.nearest(lat, lon);
    if (place.region() == region && Engine.distance(lat, lon, place.lat, place.lon) < PLACE_RADIUS) {
      return place.address();
    }
    return region.name();
  }

  @Implementation
  protected static void nativeCloseRouting() {
    Engine engine = Engine.get();
    engine.route = null;
    engine.routeProgress = 0;
    engine.simulating = false;
    engine.lastTurn = -1;
    engine.spokenTurn = -1;
  }

  /** Where the route stands at the position last given to the engine. */
  @Implementation
  protected static Object nativeGetRouteFollowingInfo() {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (route == null) {
      return null;
    }
    double s = engine.routeProgress;
    double remaining = Math.max(0, route.length() - s);
    int turn = route.nextTurn(s);
    int nextTurn = turn < 0 ? -1 : route.nextTurn(route.at[turn]);
    String[] target = Engine.distanceText(remaining).split(" ");
    String[] toTurn = Engine.distanceText(turn < 0 ? remaining : route.at[turn] - s).split(" ");
    Location next = new Location("");
    next.setLatitude(turn < 0 ? route.lat[route.lat.length - 1] : route.lat[turn]);
    next.setLongitude(turn < 0 ? route.lon[route.lon.length - 1] : route.lon[turn]);

    Object info = Engine.make("com.lorbezo.maps.routing.RoutingInfo");
    Engine.set(info, "distToTarget", target[0]);
    Engine.set(info, "targetUnits", target[1]);
    Engine.set(info, "distToTurn", toTurn[0]);
    Engine.set(info, "turnUnits", toTurn[1]);
    Engine.set(info, "nextStreet", "");
    Engine.set(info, "nextStreetEn", "");
    Engine.set(info, "noTurnSegDis", "");
    Engine.set(info, "totalTimeInSeconds", Route.seconds(remaining));
    Engine.set(info, "exitNum", 0);
    Engine.set(info, "completionPercent", route.length() == 0 ? 100.0 : 100 * Math.min(s, route.length()) / route.length());
    Engine.set(info, "vehicleTurnDirection", remaining < Route.ARRIVED ? "REACHED_YOUR_DESTINATION" : direction(route, turn));
    Engine.set(info, "vehicleNextTurnDirection", direction(route, nextTurn));
    Engine.set(info, "pedestrianNextDirection", next);
    return info;
  }

  static String direction(Route route, int vertex) {
    if (vertex < 0) {
      return "NO_TURN";
    }
    String turn = route.turn(vertex);
    return turn != null ? turn : "GO_STRAIGHT";
  }

  /**
   * One prompt for each turn or via point ahead, once it is nearer than ten seconds at the given
   * speed (200 m at least), in the language set through TtsPlayer; null when nothing is due. Each
   * prompt is for a turn not announced before, so it is always a new turn.
   */
  @Implementation
  protected static Object nativeGenerateTurnNotifications(float speed, float accuracy) {
    Engine engine = Engine.get();
    Route route = engine.route;
    if (!engine.turnNotificationsEnabled || route == null) {
      return null;
    }
    double s = engine.routeProgress;
    int turn = route.nextTurn(s);
    if (turn < 0 || turn == engine.spokenTurn || route.at[turn] - s > Math.max(200, speed * 10)) {
      return null;
    }
    engine.spokenTurn = turn;
    String direction = direction(route, turn);
    boolean zh = engine.turnNotificationsLocale.startsWith("zh");
    String[] d = Engine.distanceText(route.at[turn] - s).split(" ");
    String text;
    if (zh) {
      String action = route.via[turn] ? "到达途经点" : direction.equals("TURN_LEFT") ? "左转" : "右转";
      text = "前方" + d[0] + (d[1].equals("m") ? "米" : "公里") + action;
    } else {
      String action = route.via[turn] ? "you reach the via point" : direction.equals("TURN_LEFT") ? "turn left" : "turn right";
      text = "In " + d[0] + (d[1].equals("m") ? " meters, " : " kilometers, ") + action;
    }
    Object constant = Engine.constant(Engine.type("com.lorbezo.maps.routing.RoutingInfo$VehicleTurnDirection"), direction);
    int ordinal = constant == null ? 0 : ((Enum<?>) constant).ordinal();
    return Engine.make("com.zentafen.widget.routing.TurnNotification", new String[]{text}, ordinal, true, accuracy > 50);
  }
}
