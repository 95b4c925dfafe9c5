// Stand-in for the native map engine behind the natives of SearchEngine (the offline search).
package engine;

import java.util.List;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.lorbezo.maps.search.SearchEngine")
public class ShadowSearchEngine {

  /**
   * The places whose name holds the query, those inside the box first, then by distance from its
   * centre. Each result goes out with its English and Chinese names, its address and "city" for
   * its type, its index and the count; then onFinish.
   */
  @Implementation
  protected static void nativeSearch(String query, double minLat, double minLon, double maxLat, double maxLon, long timestamp,
                                     @ClassName("com.zentafen.feature.search.MapsMeSearchResultListener") Object listener) {
    List<Regions.Place> places = Regions.search(query, (minLat + maxLat) / 2, (minLon + maxLon) / 2);
    places.sort((a, b) -> Boolean.compare(!inside(a, minLat, minLon, maxLat, maxLon), !inside(b, minLat, minLon, maxLat, maxLon)));
    Engine engine = Engine.get();
    int generation = engine.searchGeneration;
    Engine.later(() -> {
      if (generation != engine.searchGeneration) {
        return;
      }
      for (int i = 0; i < places.size(); i++) {
        Regions.Place place = places.get(i);
        Engine.call(listener, "onResult", (int) timestamp, i, place.en, place.cn, place.address(), "city", 0,
            place.lat, place.lon, i, places.size());
      }
      Engine.call(listener, "onFinish", timestamp);
    }, 0);
  }

  private static boolean inside(Regions.Place place, double minLat, double minLon, double maxLat, double maxLon) {
    return place.lat >= minLat && place.lat <= maxLat && place.lon >= minLon && place.lon <= maxLon;
  }

  @Implementation
  protected static void nativeCancel() {
    Engine.get().searchGeneration++;
  }
}
