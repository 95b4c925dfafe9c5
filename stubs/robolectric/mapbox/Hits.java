// Stand-in for the Mapbox native renderer: which features and annotations are drawn at a place.
package mapbox;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Hit tests in screen dp against boxes {left, top, right, bottom}. A feature is drawn where its
 * layer would draw it: a symbol as its icon (its style image at icon-size, placed by icon-anchor
 * and icon-offset) or, without one, as its text; a circle with its radius and stroke; a line with
 * its width; a fill as its polygon. Only GeoJSON sources have features.
 */
final class Hits {

  private Hits() {
  }

  /** The features drawn in the box, top layer first. */
  static List<Feature> features(Camera camera, MapStyle style, double[] box, String[] layerIds, Object filter) {
    List<Feature> out = new ArrayList<>();
    if (style == null) {
      return out;
    }
    List<String> ids = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
    for (int i = style.layers.size() - 1; i >= 0; i--) {
      MapStyle.Layer layer = style.layers.get(i);
      MapStyle.Source source = style.sources.get(layer.sourceId);
      if ((ids != null && !ids.contains(layer.id)) || source == null || !layer.visible()
          || camera.zoom < layer.minZoom || camera.zoom >= layer.maxZoom) {
        continue;
      }
      for (Feature f : source.features) {
        if (f.geometry() != null && Expressions.passes(layer.filter, f, camera.zoom)
            && Expressions.passes(filter, f, camera.zoom) && drawnIn(camera, style, layer, f, box)) {
          out.add(f);
        }
      }
    }
    return out;
  }

  private static boolean drawnIn(Camera camera, MapStyle style, MapStyle.Layer layer, Feature f, double[] box) {
    switch (layer.type) {
      case "symbol": {
        double[] symbol = symbolBox(style, layer, f, camera.zoom);
        for (Point p : points(f.geometry())) {
          double[] xy = camera.pixel(p.latitude(), p.longitude());
          if (symbol != null && overlaps(box, xy[0] + symbol[0], xy[1] + symbol[1], xy[0] + symbol[2], xy[1] + symbol[3])) {
            return true;
          }
        }
        return false;
      }
      case "circle": {
        double r = value(layer, "circle-radius", f, camera.zoom, 5) + value(layer, "circle-stroke-width", f, camera.zoom, 0);
        for (Point p : points(f.geometry())) {
          double[] xy = camera.pixel(p.latitude(), p.longitude());
          if (overlaps(box, xy[0] - r, xy[1] - r, xy[0] + r, xy[1] + r)) {
            return true;
          }
        }
        return false;
      }
      case "line": {
        double half = value(layer, "line-width", f, camera.zoom, 1) / 2;
        double[] wide = {box[0] - half, box[1] - half, box[2] + half, box[3] + half};
        for (List<Point> line : lines(f.geometry())) {
          if (crosses(screen(camera, line), wide)) {
            return true;
          }
        }
        return false;
      }
      case "fill":
      case "fill-extrusion":
        for (List<List<Point>> polygon : polygons(f.geometry())) {
          List<double[]> rings = new ArrayList<>();
          for (List<Point> ring : polygon) {
            double[] xy = screen(camera, ring);
            rings.add(xy);
            if (crosses(xy, box)) {
              return true;
            }
          }
          if (inside(rings, (box[0] + box[2]) / 2, (box[1] + box[3]) / 2)) {
            return true;
          }
        }
        return false;
      default:
        return false;
    }
  }

  /** The symbol's box around its point, or null when it draws nothing. */
  private static double[] symbolBox(MapStyle style, MapStyle.Layer layer, Feature f, double zoom) {
    Object image = Expressions.eval(layer.layout.get("icon-image"), f, zoom);
    MapStyle.Image icon = image == null ? null : style.images.get(Expressions.tokens(Expressions.string(image), f));
    double w;
    double h;
    String anchor;
    double[] offset = {0, 0};
    if (icon != null) {
      double size = value(layer, "icon-size", f, zoom, 1);
      w = icon.width / icon.pixelRatio * size;
      h = icon.height / icon.pixelRatio * size;
      anchor = String.valueOf(Expressions.eval(layer.layout.getOrDefault("icon-anchor", "center"), f, zoom));
      Object o = Expressions.eval(layer.layout.get("icon-offset"), f, zoom);
      if (o instanceof Object[] && ((Object[]) o).length == 2) {
        offset = new double[] {Expressions.number(((Object[]) o)[0]) * size, Expressions.number(((Object[]) o)[1]) * size};
      }
    } else {
      Object text = Expressions.eval(layer.layout.get("text-field"), f, zoom);
      String label = text == null ? "" : Expressions.tokens(Expressions.string(text), f);
      if (label.isEmpty()) {
        return null;
      }
      h = value(layer, "text-size", f, zoom, 16);
      w = h * 0.6 * label.length();
      anchor = String.valueOf(Expressions.eval(layer.layout.getOrDefault("text-anchor", "center"), f, zoom));
    }
    double left = anchor.contains("left") ? 0 : anchor.contains("right") ? -w : -w / 2;
    double top = anchor.startsWith("top") ? 0 : anchor.startsWith("bottom") ? -h : -h / 2;
    return new double[] {left + offset[0], top + offset[1], left + w + offset[0], top + h + offset[1]};
  }

  private static double value(MapStyle.Layer layer, String name, Feature f, double zoom, double fallback) {
    double v = Expressions.number(Expressions.eval(layer.property(name), f, zoom));
    return Double.isNaN(v) ? fallback : v;
  }

  static boolean overlaps(double[] box, double left, double top, double right, double bottom) {
    return left <= box[2] && right >= box[0] && top <= box[3] && bottom >= box[1];
  }

  /** Whether the path {x0, y0, x1, y1, ...} meets the box. */
  static boolean crosses(double[] path, double[] box) {
    if (path.length == 2) {
      return overlaps(box, path[0], path[1], path[0], path[1]);
    }
    for (int i = 0; i + 3 < path.length; i += 2) {
      if (segmentMeets(path[i], path[i + 1], path[i + 2], path[i + 3], box)) {
        return true;
      }
    }
    return false;
  }

  /** Liang-Barsky clipping of a segment by the box. */
  private static boolean segmentMeets(double x1, double y1, double x2, double y2, double[] box) {
    double dx = x2 - x1;
    double dy = y2 - y1;
    double[] p = {-dx, dx, -dy, dy};
    double[] q = {x1 - box[0], box[2] - x1, y1 - box[1], box[3] - y1};
    double t0 = 0;
    double t1 = 1;
    for (int i = 0; i < 4; i++) {
      if (p[i] == 0) {
        if (q[i] < 0) {
          return false;
        }
      } else {
        double r = q[i] / p[i];
        if (p[i] < 0) {
          t0 = Math.max(t0, r);
        } else {
          t1 = Math.min(t1, r);
        }
        if (t0 > t1) {
          return false;
        }
      }
    }
    return true;
  }

  /** Even-odd rule over the rings (the outline and its holes), each {x0, y0, x1, y1, ...}. */
  static boolean inside(List<double[]> rings, double x, double y) {
    boolean in = false;
    for (double[] r : rings) {
      for (int i = 0, j = r.length - 2; i < r.length; j = i, i += 2) {
        if ((r[i + 1] > y) != (r[j + 1] > y) && x < (r[j] - r[i]) * (y - r[i + 1]) / (r[j + 1] - r[i + 1]) + r[i]) {
          in = !in;
        }
      }
    }
    return in;
  }

  private static double[] screen(Camera camera, List<Point> points) {
    double[] out = new double[points.size() * 2];
    for (int i = 0; i < points.size(); i++) {
      double[] xy = camera.pixel(points.get(i).latitude(), points.get(i).longitude());
      out[2 * i] = xy[0];
      out[2 * i + 1] = xy[1];
    }
    return out;
  }

  private static List<Point> points(Geometry g) {
    if (g instanceof Point) {
      return Collections.singletonList((Point) g);
    }
    return g instanceof MultiPoint ? ((MultiPoint) g).coordinates() : Collections.emptyList();
  }

  private static List<List<Point>> lines(Geometry g) {
    List<List<Point>> out = new ArrayList<>();
    if (g instanceof LineString) {
      out.add(((LineString) g).coordinates());
    } else if (g instanceof MultiLineString) {
      out.addAll(((MultiLineString) g).coordinates());
    } else if (g instanceof GeometryCollection) {
      for (Geometry part : ((GeometryCollection) g).geometries()) {
        out.addAll(lines(part));
      }
    } else {
      for (List<List<Point>> polygon : polygons(g)) {
        out.addAll(polygon);
      }
    }
    return out;
  }

  private static List<List<List<Point>>> polygons(Geometry g) {
    if (g instanceof Polygon) {
      return Collections.singletonList(((Polygon) g).coordinates());
    }
    return g instanceof MultiPolygon ? ((MultiPolygon) g).coordinates() : Collections.emptyList();
  }
}
