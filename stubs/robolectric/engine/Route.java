// Stand-in for the native map engine: a route as the path through the given points, with its turns.
package engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Each leg between two given points runs first along the parallel, then along the meridian (or the
 * other way round), so every leg that changes both latitude and longitude has one turn at its corner.
 */
final class Route {

  /** Metres a second: the speed the engine assumes for times. */
  static final double SPEED = 50 / 3.6;
  /** Metres before the end within which the destination counts as reached. */
  static final double ARRIVED = 20;

  final double[] lat;
  final double[] lon;
  /** Distance from the start to each vertex, in metres. */
  final double[] at;
  /** True at the given points between the start and the end. */
  final boolean[] via;

  private Route(List<double[]> vertices) {
    int n = vertices.size();
    lat = new double[n];
    lon = new double[n];
    at = new double[n];
    via = new boolean[n];
    for (int i = 0; i < n; i++) {
      double[] v = vertices.get(i);
      lat[i] = v[0];
      lon[i] = v[1];
      via[i] = v[2] != 0;
      at[i] = i == 0 ? 0 : at[i - 1] + Engine.distance(lat[i - 1], lon[i - 1], lat[i], lon[i]);
    }
  }

  /** The first point is the start, the last the end, the others via points. */
  static Route through(double[] lats, double[] lons) {
    return through(lats, lons, false);
  }

  /** As {@link #through(double[], double[])}, each leg turning at its other corner when meridianFirst. */
  static Route through(double[] lats, double[] lons, boolean meridianFirst) {
    List<double[]> vertices = new ArrayList<>();
    for (int i = 0; i < lats.length; i++) {
      if (i > 0 && Math.abs(lats[i] - lats[i - 1]) > 1e-5 && Math.abs(lons[i] - lons[i - 1]) > 1e-5) {
        vertices.add(meridianFirst ? new double[]{lats[i], lons[i - 1], 0} : new double[]{lats[i - 1], lons[i], 0});
      }
      vertices.add(new double[]{lats[i], lons[i], i > 0 && i < lats.length - 1 ? 1 : 0});
    }
    return new Route(vertices);
  }

  double length() {
    return at[at.length - 1];
  }

  static int seconds(double metres) {
    return (int) Math.round(metres / SPEED);
  }

  /** "TURN_LEFT" or "TURN_RIGHT" at an inner vertex, null where the route goes on straight. */
  String turn(int i) {
    if (i <= 0 || i >= lat.length - 1) {
      return null;
    }
    double in = Engine.bearing(lat[i - 1], lon[i - 1], lat[i], lon[i]);
    double out = Engine.bearing(lat[i], lon[i], lat[i + 1], lon[i + 1]);
    double delta = (out - in + 540) % 360 - 180;
    return Math.abs(delta) < 20 ? null : delta < 0 ? "TURN_LEFT" : "TURN_RIGHT";
  }

  /** The first vertex after the distance s that is a turn or a via point, or -1. */
  int nextTurn(double s) {
    for (int i = 1; i < lat.length - 1; i++) {
      if (at[i] > s && (via[i] || turn(i) != null)) {
        return i;
      }
    }
    return -1;
  }

  /** The distance along the route of the route point nearest to (la, lo). */
  double project(double la, double lo) {
    double best = 0;
    double bestDistance = Double.MAX_VALUE;
    double k = Math.cos(Math.toRadians(la));
    for (int i = 0; i + 1 < lat.length; i++) {
      double dx = (lon[i + 1] - lon[i]) * k;
      double dy = lat[i + 1] - lat[i];
      double len2 = dx * dx + dy * dy;
      double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((lo - lon[i]) * k * dx + (la - lat[i]) * dy) / len2));
      double d = Engine.distance(la, lo, lat[i] + t * dy, lon[i] + t * (lon[i + 1] - lon[i]));
      if (d < bestDistance) {
        bestDistance = d;
        best = at[i] + t * (at[i + 1] - at[i]);
      }
    }
    return best;
  }

  private int segment(double s) {
    int i = 0;
    while (i + 2 < lat.length && at[i + 1] <= s) {
      i++;
    }
    return i;
  }

  double[] pointAt(double s) {
    int i = segment(s);
    double t = at[i + 1] == at[i] ? 0 : Math.max(0, Math.min(1, (s - at[i]) / (at[i + 1] - at[i])));
    return new double[]{lat[i] + t * (lat[i + 1] - lat[i]), lon[i] + t * (lon[i + 1] - lon[i])};
  }

  double bearingAt(double s) {
    int i = segment(s);
    return Engine.bearing(lat[i], lon[i], lat[i + 1], lon[i + 1]);
  }
}
