// Stand-in for the Mapbox native renderer: the native side of style sources.
package mapbox;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterDemSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.UnknownSource;
import com.mapbox.mapboxsdk.style.sources.VectorSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Keeps a source's id, URL or tiles and settings; a GeoJSON source keeps its features (data
 * from a URL is fetched as the native side would). Tiles of vector and raster sources are never
 * fetched, so they hold no features.
 */
@Implements(Source.class)
public class ShadowSource {

  @RealObject
  private Source real;
  private MapStyle.Source model;
  private final Map<String, Object> settings = new HashMap<>();

  MapStyle.Source model() {
    if (model == null) {
      model = (MapStyle.Source) MapStyle.Peers.get(real.getNativePtr());
    }
    return model;
  }

  void init(String type, String id, Object urlOrTiles) {
    model = new MapStyle.Source(type, id);
    model.peer = real;
    if (urlOrTiles instanceof String) {
      model.url = (String) urlOrTiles;
    } else {
      model.tiles = urlOrTiles;
    }
    ReflectionHelpers.setField(real, "nativePtr", model.handle);
  }

  /** The Java object for a source that the native side holds. */
  static Source peer(MapStyle.Source m) {
    if (m.peer == null) {
      Class<? extends Source> type;
      switch (m.type) {
        case "geojson": type = GeoJsonSource.class; break;
        case "vector": type = VectorSource.class; break;
        case "raster": type = RasterSource.class; break;
        case "raster-dem": type = RasterDemSource.class; break;
        default: type = UnknownSource.class;
      }
      m.peer = ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, m.handle));
    }
    return m.peer;
  }

  void setFeatures(List<Feature> features) {
    model().setFeatures(features);
    if (model().style != null) {
      model().style.changed(model());
    }
  }

  @Implementation
  protected String nativeGetId() {
    return model().id;
  }

  @Implementation
  protected String nativeGetAttribution() {
    return "";
  }

  @Implementation
  protected Integer nativeGetPrefetchZoomDelta() {
    return (Integer) settings.get("prefetch-zoom-delta");
  }

  @Implementation
  protected void nativeSetPrefetchZoomDelta(Integer delta) {
    settings.put("prefetch-zoom-delta", delta);
  }

  @Implementation
  protected Integer nativeGetMaxOverscaleFactorForParentTiles() {
    return (Integer) settings.get("max-overscale-factor-for-parent-tiles");
  }

  @Implementation
  protected void nativeSetMaxOverscaleFactorForParentTiles(Integer factor) {
    settings.put("max-overscale-factor-for-parent-tiles", factor);
  }

  @Implementation
  protected Boolean nativeIsVolatile() {
    return Boolean.TRUE.equals(settings.get("volatile"));
  }

  @Implementation
  protected void nativeSetVolatile(Boolean value) {
    settings.put("volatile", value);
  }

  @Implementation
  protected Long nativeGetMinimumTileUpdateInterval() {
    Long interval = (Long) settings.get("minimum-tile-update-interval");
    return interval == null ? 0L : interval;
  }

  @Implementation
  protected void nativeSetMinimumTileUpdateInterval(Long interval) {
    settings.put("minimum-tile-update-interval", interval);
  }

  @Implements(GeoJsonSource.class)
  public static class GeoJson extends ShadowSource {

    @Implementation
    protected void initialize(String id, Object options) {
      init("geojson", id, null);
      model().options = (Map<?, ?>) options;
    }

    @Implementation
    protected void nativeSetUrl(String url) {
      model().url = url;
      model().fetch();
    }

    @Implementation
    protected String nativeGetUrl() {
      return model().url;
    }

    @Implementation
    protected void nativeSetGeoJsonString(String geoJson) {
      model().setGeoJson(geoJson);
      setFeatures(model().features);
    }

    @Implementation
    protected void nativeSetFeatureCollection(FeatureCollection collection) {
      setFeatures(collection.features());
    }

    @Implementation
    protected void nativeSetFeature(Feature feature) {
      setFeatures(Collections.singletonList(feature));
    }

    @Implementation
    protected void nativeSetGeometry(Geometry geometry) {
      setFeatures(Collections.singletonList(Feature.fromGeometry(geometry)));
    }

    @Implementation
    protected Feature[] querySourceFeatures(Object[] filter) {
      List<Feature> out = new ArrayList<>();
      for (Feature f : model().features) {
        if (Expressions.passes(filter, f, Double.NaN)) {
          out.add(f);
        }
      }
      return out.toArray(new Feature[0]);
    }
  }

  @Implements(VectorSource.class)
  public static class Vector extends ShadowSource {

    @Implementation
    protected void initialize(String id, Object urlOrTileSet) {
      init("vector", id, urlOrTileSet);
    }

    @Implementation
    protected String nativeGetUrl() {
      return model().url;
    }

    @Implementation
    protected Feature[] querySourceFeatures(String[] sourceLayerIds, Object[] filter) {
      return new Feature[0];
    }
  }

  @Implements(RasterSource.class)
  public static class Raster extends ShadowSource {

    @Implementation
    protected void initialize(String id, Object urlOrTileSet, int tileSize) {
      init("raster", id, urlOrTileSet);
      model().tileSize = tileSize;
    }

    @Implementation
    protected String nativeGetUrl() {
      return model().url;
    }
  }

  @Implements(RasterDemSource.class)
  public static class RasterDem extends ShadowSource {

    @Implementation
    protected void initialize(String id, Object urlOrTileSet, int tileSize) {
      init("raster-dem", id, urlOrTileSet);
      model().tileSize = tileSize;
    }

    @Implementation
    protected String nativeGetUrl() {
      return model().url;
    }
  }
}
