// Stand-in for the native map engine: its small table of downloadable regions and named places.
package engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Regions carry the map ids that the app names (its own region data keeps no borders) and a
 * coarse outline; the first region whose outline holds a point is the one the point lies in, so
 * the small ones come before the ones around them. Places are the named points that the offline
 * searches find.
 */
final class Regions {

  static final class Region {
    final String id;
    final String en;
    final String cn;
    final long size;
    /** lat, lon pairs; a box is given by its south-west and north-east corners alone */
    final double[] outline;

    Region(String id, String en, String cn, int sizeMb, double... outline) {
      this.id = id;
      this.en = en;
      this.cn = cn;
      this.size = sizeMb * 1024L * 1024L;
      this.outline = outline.length == 4
          ? new double[]{outline[0], outline[1], outline[0], outline[3], outline[2], outline[3], outline[2], outline[1]}
          : outline;
    }

    String name() {
      return Engine.zh() ? cn : en;
    }

    boolean contains(double lat, double lon) {
      boolean inside = false;
      for (int i = 0, j = outline.length - 2; i < outline.length; j = i, i += 2) {
        if ((outline[i] > lat) != (outline[j] > lat)
            && lon < (outline[j + 1] - outline[i + 1]) * (lat - outline[i]) / (outline[j] - outline[i]) + outline[i + 1]) {
          inside = !inside;
        }
      }
      return inside;
    }

    /** minLat, minLon, maxLat, maxLon */
    double[] bounds() {
      double[] b = {90, 180, -90, -180};
      for (int i = 0; i < outline.length; i += 2) {
        b[0] = Math.min(b[0], outline[i]);
        b[1] = Math.min(b[1], outline[i + 1]);
        b[2] = Math.max(b[2], outline[i]);
        b[3] = Math.max(b[3], outline[i + 1]);
      }
      return b;
    }
  }

  static final class Place {
    final String en;
    final String cn;
    final double lat;
    final double lon;

    Place(String en, String cn, double lat, double lon) {
      this.en = en;
      this.cn = cn;
      this.lat = lat;
      this.lon = lon;
    }

    String name() {
      return Engine.zh() ? cn : en;
    }

    Region region() {
      return at(lat, lon);
    }

    boolean matches(String query) {
      String q = query.trim().toLowerCase(Locale.ROOT);
      return !q.isEmpty() && (en.toLowerCase(Locale.ROOT).contains(q) || cn.contains(q));
    }

    /** "place, region" */
    String address() {
      Region region = region();
      return region == null ? name() : name() + ", " + region.name();
    }
  }

  static final Region CHINA = new Region("China", "China", "中国", 950,
      53.5, 122.3, 53.3, 125.5, 49.5, 127.6, 48.3, 134.7, 45.0, 133.1, 42.4, 130.6, 39.8, 124.2,
      37.4, 122.7, 35.0, 119.6, 31.0, 122.1, 27.0, 120.6, 25.0, 119.3, 22.5, 114.6, 21.4, 111.3,
      18.0, 110.4, 18.0, 108.6, 21.5, 108.0, 22.6, 106.7, 22.6, 103.4, 21.2, 101.2, 23.8, 97.6,
      28.3, 98.3, 27.8, 91.6, 28.0, 86.0, 30.3, 81.3, 33.0, 79.4, 35.6, 78.0, 37.0, 74.6,
      39.5, 73.6, 41.4, 79.5, 45.0, 82.5, 47.2, 83.0, 49.2, 87.3, 45.3, 90.9, 42.7, 96.3,
      42.3, 101.8, 41.6, 105.0, 43.7, 112.0, 45.0, 113.6, 46.8, 119.9, 49.6, 117.4, 53.3, 120.0);

  static final List<Region> REGIONS = List.of(
      new Region("Hong Kong", "Hong Kong", "香港", 12, 22.15, 113.82, 22.51, 114.45),
      new Region("Macau", "Macau", "澳门", 2, 22.10, 113.52, 22.22, 113.60),
      new Region("Taiwan", "Taiwan", "台湾", 95, 21.85, 119.9, 25.35, 122.1),
      CHINA,
      new Region("Japan_Hokkaido", "Japan, Hokkaido", "日本北海道", 60, 41.35, 139.3, 45.6, 145.9),
      new Region("Japan_Kanto", "Japan, Kanto", "日本关东", 140, 34.85, 138.4, 37.2, 140.9),
      new Region("Japan_Kinki", "Japan, Kinki", "日本近畿", 110, 33.4, 134.2, 35.8, 136.9),
      new Region("South Korea", "South Korea", "韩国", 160, 33.1, 125.0, 38.6, 129.6),
      new Region("Singapore", "Singapore", "新加坡", 15, 1.15, 103.6, 1.48, 104.1),
      new Region("Thailand", "Thailand", "泰国", 180, 5.6, 97.3, 20.5, 105.7),
      new Region("Malaysia", "Malaysia", "马来西亚", 120, 0.85, 99.6, 7.4, 119.3),
      new Region("USA_California", "USA, California", "美国加利福尼亚", 300, 32.5, -124.5, 42.0, -114.1),
      new Region("USA_New York", "USA, New York", "美国纽约", 150, 40.5, -79.8, 45.0, -71.8),
      new Region("France_Paris & Ile-de-France", "France, Paris & Ile-de-France", "法国巴黎大区", 45, 48.1, 1.45, 49.25, 3.56),
      new Region("Germany_Hesse", "Germany, Hesse", "德国黑森", 70, 49.39, 7.77, 51.66, 10.24),
      new Region("Germany_Hamburg", "Germany, Hamburg", "德国汉堡", 12, 53.39, 8.1, 53.74, 10.33));

  static final List<Place> PLACES = List.of(
      new Place("Beijing", "北京", 39.9042, 116.4074),
      new Place("Shanghai", "上海", 31.2304, 121.4737),
      new Place("Hong Kong", "香港", 22.3193, 114.1694),
      new Place("Macau", "澳门", 22.1987, 113.5439),
      new Place("Taipei", "台北", 25.0330, 121.5654),
      new Place("Sapporo", "札幌", 43.0618, 141.3545),
      new Place("Tokyo", "东京", 35.6762, 139.6503),
      new Place("Yokohama", "横滨", 35.4437, 139.6380),
      new Place("Osaka", "大阪", 34.6937, 135.5023),
      new Place("Kyoto", "京都", 35.0116, 135.7681),
      new Place("Seoul", "首尔", 37.5665, 126.9780),
      new Place("Singapore", "新加坡", 1.3521, 103.8198),
      new Place("Bangkok", "曼谷", 13.7563, 100.5018),
      new Place("Chiang Mai", "清迈", 18.7883, 98.9853),
      new Place("Phuket", "普吉", 7.8804, 98.3923),
      new Place("Kuala Lumpur", "吉隆坡", 3.1390, 101.6869),
      new Place("Los Angeles", "洛杉矶", 34.0522, -118.2437),
      new Place("San Francisco", "旧金山", 37.7749, -122.4194),
      new Place("New York", "纽约", 40.7128, -74.0060),
      new Place("Paris", "巴黎", 48.8566, 2.3522),
      new Place("Frankfurt", "法兰克福", 50.1109, 8.6821),
      new Place("Hamburg", "汉堡", 53.5511, 9.9937));

  private Regions() {
  }

  static Region at(double lat, double lon) {
    for (Region region : REGIONS) {
      if (region.contains(lat, lon)) {
        return region;
      }
    }
    return null;
  }

  static Region byId(String id) {
    for (Region region : REGIONS) {
      if (region.id.equals(id)) {
        return region;
      }
    }
    return null;
  }

  static Place nearest(double lat, double lon) {
    Place nearest = null;
    for (Place place : PLACES) {
      if (nearest == null || Engine.distance(lat, lon, place.lat, place.lon) < Engine.distance(lat, lon, nearest.lat, nearest.lon)) {
        nearest = place;
      }
    }
    return nearest;
  }

  /** The places whose name holds query. */
  static List<Place> search(String query) {
    List<Place> found = new ArrayList<>();
    for (Place place : PLACES) {
      if (place.matches(query)) {
        found.add(place);
      }
    }
    return found;
  }

  /** The places whose name holds query, nearest to (lat, lon) first. */
  static List<Place> search(String query, double lat, double lon) {
    List<Place> found = search(query);
    found.sort((a, b) -> Double.compare(Engine.distance(lat, lon, a.lat, a.lon), Engine.distance(lat, lon, b.lat, b.lon)));
    return found;
  }
}
