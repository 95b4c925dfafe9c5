// Stand-in for the Mapbox native renderer: the camera and its web-mercator projection.
package mapbox;

/**
 * A camera over a web-mercator world of 512 px tiles: the world is 512 * 2^zoom px wide. Screen
 * points are in dp from the top left of the view; the camera's target sits at the centre of the
 * view less its insets, and the bearing turns the map clockwise. The tilt is kept but does not
 * bend the projection.
 */
final class Camera {

  static final double TILE_SIZE = 512;
  static final double MAX_LATITUDE = 85.051128779806604;
  static final double EARTH_RADIUS = 6378137;

  double lat;
  double lon;
  double zoom;
  double bearing;
  double pitch;
  /** Insets in dp: top, left, bottom, right. */
  double[] insets = new double[4];
  /** The view in dp. */
  double width;
  double height;

  Camera copy() {
    Camera c = new Camera();
    c.lat = lat;
    c.lon = lon;
    c.zoom = zoom;
    c.bearing = bearing;
    c.pitch = pitch;
    c.insets = insets.clone();
    c.width = width;
    c.height = height;
    return c;
  }

  double worldSize() {
    return TILE_SIZE * Math.pow(2, zoom);
  }

  static double worldX(double lon, double worldSize) {
    return (lon + 180) / 360 * worldSize;
  }

  static double worldY(double lat, double worldSize) {
    double l = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
    double y = 180 / Math.PI * Math.log(Math.tan(Math.PI / 4 + l * Math.PI / 360));
    return (180 - y) / 360 * worldSize;
  }

  static double lonAt(double x, double worldSize) {
    return x / worldSize * 360 - 180;
  }

  static double latAt(double y, double worldSize) {
    double y2 = 180 - y / worldSize * 360;
    return 360 / Math.PI * Math.atan(Math.exp(y2 * Math.PI / 180)) - 90;
  }

  static double wrap(double value, double min, double max) {
    if (value >= min && value < max) {
      return value;
    }
    double d = max - min;
    double w = ((value - min) % d + d) % d + min;
    return w == min && value > min ? max : w;
  }

  /** The screen point that the target is drawn at. */
  double centerX() {
    return insets[1] + (width - insets[1] - insets[3]) / 2;
  }

  double centerY() {
    return insets[0] + (height - insets[0] - insets[2]) / 2;
  }

  /** {x, y} on screen of a position, taking the world copy nearest the target. */
  double[] pixel(double lat, double lon) {
    double ws = worldSize();
    double dx = worldX(lon, ws) - worldX(this.lon, ws);
    if (dx > ws / 2) {
      dx -= ws;
    } else if (dx < -ws / 2) {
      dx += ws;
    }
    double dy = worldY(lat, ws) - worldY(this.lat, ws);
    double a = Math.toRadians(bearing);
    double cos = Math.cos(a);
    double sin = Math.sin(a);
    return new double[] {centerX() + dx * cos + dy * sin, centerY() - dx * sin + dy * cos};
  }

  /** {lat, lon} at a screen point. */
  double[] latLng(double x, double y) {
    double sx = x - centerX();
    double sy = y - centerY();
    double a = Math.toRadians(bearing);
    double cos = Math.cos(a);
    double sin = Math.sin(a);
    double ws = worldSize();
    double wx = worldX(lon, ws) + sx * cos - sy * sin;
    double wy = worldY(lat, ws) + sx * sin + sy * cos;
    return new double[] {latAt(wy, ws), wrap(lonAt(wx, ws), -180, 180)};
  }

  /** Moves the target so that the position {lat, lon} is drawn at the screen point. */
  void place(double[] latLng, double x, double y) {
    double[] p = pixel(latLng[0], latLng[1]);
    double[] target = latLng(centerX() + p[0] - x, centerY() + p[1] - y);
    lat = target[0];
    lon = target[1];
  }

  /** The camera part way from a to b (t from 0 to 1), turning and panning the short way round. */
  static Camera between(Camera a, Camera b, double t) {
    Camera c = b.copy();
    c.lat = a.lat + (b.lat - a.lat) * t;
    c.lon = wrap(a.lon + wrap(b.lon - a.lon, -180, 180) * t, -180, 180);
    c.zoom = a.zoom + (b.zoom - a.zoom) * t;
    c.bearing = wrap(a.bearing + wrap(b.bearing - a.bearing, -180, 180) * t, 0, 360);
    c.pitch = a.pitch + (b.pitch - a.pitch) * t;
    for (int i = 0; i < 4; i++) {
      c.insets[i] = a.insets[i] + (b.insets[i] - a.insets[i]) * t;
    }
    return c;
  }

  /**
   * The camera that shows the box {south, west, north, east} whole inside the view less the
   * padding (top, left, bottom, right), at the bearing and tilt; null if it cannot.
   */
  Camera fit(double south, double west, double north, double east, double[] padding, double bearing, double pitch) {
    double a = Math.toRadians(bearing);
    double cos = Math.cos(a);
    double sin = Math.sin(a);
    double minX = Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;
    double[][] corners = {{south, west}, {south, east}, {north, west}, {north, east}};
    for (double[] corner : corners) {
      double wx = worldX(corner[1], TILE_SIZE);
      double wy = worldY(corner[0], TILE_SIZE);
      double x = wx * cos + wy * sin;
      double y = -wx * sin + wy * cos;
      minX = Math.min(minX, x);
      maxX = Math.max(maxX, x);
      minY = Math.min(minY, y);
      maxY = Math.max(maxY, y);
    }
    double w = width - padding[1] - padding[3];
    double h = height - padding[0] - padding[2];
    if (w <= 0 || h <= 0) {
      return null;
    }
    double scaleX = maxX > minX ? w / (maxX - minX) : Double.MAX_VALUE;
    double scaleY = maxY > minY ? h / (maxY - minY) : Double.MAX_VALUE;
    Camera c = copy();
    c.zoom = Math.log(Math.min(scaleX, scaleY)) / Math.log(2);
    if (Double.isInfinite(c.zoom)) {
      c.zoom = zoom;
    }
    c.bearing = bearing;
    c.pitch = pitch;
    double mx = worldX((west + east) / 2, TILE_SIZE);
    double my = (worldY(south, TILE_SIZE) + worldY(north, TILE_SIZE)) / 2;
    c.lat = latAt(my, TILE_SIZE);
    c.lon = lonAt(mx, TILE_SIZE);
    c.insets = padding.clone();
    return c;
  }
}
