// Stand-in for the Mapbox native renderer: a style with its sources, layers and images.
package mapbox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.storage.Resource;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.TransitionOptions;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** What the native side holds for a style, whether it came from style JSON or from Java. */
final class MapStyle {

  /** The annotations (markers) have their own source and symbol layer on top of every style. */
  static final String ANNOTATION_SOURCE = "com.mapbox.annotations";
  static final String ANNOTATION_POINTS = "com.mapbox.annotations.points";

  final String url;
  String json;
  boolean loaded;
  final Map<String, Source> sources = new LinkedHashMap<>();
  /** Bottom to top. */
  final List<Layer> layers = new ArrayList<>();
  final Map<String, Image> images = new LinkedHashMap<>();
  TransitionOptions transition = new TransitionOptions(300, 0, true);
  /** Told when what the style shows changes: the source whose data changed, or null. */
  Consumer<Source> onChange;

  MapStyle(String url, String json) {
    this.url = url;
    this.json = json;
  }

  void changed(Source source) {
    if (onChange != null) {
      onChange.accept(source);
    }
  }

  /** Reads the sources and layers of style JSON; throws on JSON that isn't a style. */
  void parse(String styleJson) {
    json = styleJson;
    JsonObject root = JsonParser.parseString(styleJson).getAsJsonObject();
    if (root.has("sources")) {
      for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("sources").entrySet()) {
        JsonObject s = e.getValue().getAsJsonObject();
        Source source = new Source(s.get("type").getAsString(), e.getKey());
        if (s.has("url")) {
          source.url = s.get("url").getAsString();
        }
        source.tiles = Expressions.fromJson(s.get("tiles"));
        if (s.has("tileSize")) {
          source.tileSize = s.get("tileSize").getAsInt();
        }
        JsonElement data = s.get("data");
        if (data != null && data.isJsonPrimitive()) {
          source.url = data.getAsString();
          source.fetch();
        } else if (data != null) {
          source.setGeoJson(data.toString());
        }
        addSource(source);
      }
    }
    if (root.has("layers")) {
      for (JsonElement e : root.getAsJsonArray("layers")) {
        JsonObject l = e.getAsJsonObject();
        Layer layer = new Layer(l.get("type").getAsString(), l.get("id").getAsString(),
            l.has("source") ? l.get("source").getAsString() : "");
        if (l.has("source-layer")) {
          layer.sourceLayer = l.get("source-layer").getAsString();
        }
        if (l.has("minzoom")) {
          layer.minZoom = l.get("minzoom").getAsFloat();
        }
        if (l.has("maxzoom")) {
          layer.maxZoom = l.get("maxzoom").getAsFloat();
        }
        layer.filter = Expressions.fromJson(l.get("filter"));
        putAll(layer.layout, l.get("layout"));
        putAll(layer.paint, l.get("paint"));
        addLayer(layer, layers.size());
      }
    }
    if (root.has("transition")) {
      JsonObject t = root.getAsJsonObject("transition");
      transition = new TransitionOptions(t.has("duration") ? t.get("duration").getAsLong() : 300,
          t.has("delay") ? t.get("delay").getAsLong() : 0, true);
    }
  }

  private static void putAll(Map<String, Object> into, JsonElement properties) {
    if (properties != null) {
      for (Map.Entry<String, JsonElement> e : properties.getAsJsonObject().entrySet()) {
        into.put(e.getKey(), Expressions.fromJson(e.getValue()));
      }
    }
  }

  /** The markers' source and layer, as the native annotation manager puts them in a loaded style. */
  void addAnnotationLayer() {
    if (!sources.containsKey(ANNOTATION_SOURCE)) {
      addSource(new Source("annotations", ANNOTATION_SOURCE));
      Layer points = new Layer("symbol", ANNOTATION_POINTS, ANNOTATION_SOURCE);
      points.sourceLayer = ANNOTATION_POINTS;
      points.layout.put("icon-image", ANNOTATION_SOURCE + ".{sprite}");
      points.layout.put("icon-allow-overlap", true);
      points.layout.put("icon-ignore-placement", true);
      addLayer(points, layers.size());
    }
  }

  int indexOf(String layerId) {
    for (int i = 0; i < layers.size(); i++) {
      if (layers.get(i).id.equals(layerId)) {
        return i;
      }
    }
    return -1;
  }

  Layer layer(String layerId) {
    int i = indexOf(layerId);
    return i < 0 ? null : layers.get(i);
  }

  void addLayer(Layer layer, int index) {
    if (indexOf(layer.id) >= 0) {
      throw new CannotAddLayerException("Layer " + layer.id + " already exists");
    }
    layers.add(index, layer);
    layer.style = this;
  }

  /** Index of the layer that the new one goes below (before), or on top when null. */
  int below(String before) {
    if (before == null) {
      return layers.size();
    }
    int i = indexOf(before);
    if (i < 0) {
      throw new CannotAddLayerException("Could not find layer " + before + " to add the layer below it");
    }
    return i;
  }

  boolean removeLayer(Layer layer) {
    layer.style = null;
    return layers.remove(layer);
  }

  void addSource(Source source) {
    if (sources.containsKey(source.id)) {
      throw new CannotAddSourceException("Source " + source.id + " already exists");
    }
    sources.put(source.id, source);
    source.style = this;
  }

  /** A source that a layer uses stays. */
  boolean removeSource(Source source) {
    for (Layer layer : layers) {
      if (layer.sourceId.equals(source.id)) {
        return false;
      }
    }
    source.style = null;
    return sources.remove(source.id, source);
  }

  /** A layer as the native side holds it; its Java peer is made when Java first asks for it. */
  static final class Layer {
    final String type;
    final String id;
    final String sourceId;
    String sourceLayer = "";
    float minZoom = Float.NEGATIVE_INFINITY;
    float maxZoom = Float.POSITIVE_INFINITY;
    Object filter;
    final Map<String, Object> layout = new HashMap<>();
    final Map<String, Object> paint = new HashMap<>();
    MapStyle style;
    com.mapbox.mapboxsdk.style.layers.Layer peer;
    final long handle;

    Layer(String type, String id, String sourceId) {
      this.type = type;
      this.id = id;
      this.sourceId = sourceId;
      handle = Peers.add(this);
    }

    Object property(String name) {
      return layout.containsKey(name) ? layout.get(name) : paint.get(name);
    }

    boolean visible() {
      return !"none".equals(layout.get("visibility"));
    }
  }

  /** A source as the native side holds it: its URL or tiles, and the features of a GeoJSON source. */
  static final class Source {
    final String type;
    final String id;
    String url;
    Object tiles;
    int tileSize = 512;
    Map<?, ?> options;
    List<Feature> features = Collections.emptyList();
    MapStyle style;
    com.mapbox.mapboxsdk.style.sources.Source peer;
    final long handle;

    Source(String type, String id) {
      this.type = type;
      this.id = id;
      handle = Peers.add(this);
    }

    /** GeoJSON text: a feature collection, a feature or a geometry. */
    void setGeoJson(String geoJson) {
      JsonObject o = JsonParser.parseString(geoJson).getAsJsonObject();
      String t = o.get("type").getAsString();
      if (t.equals("FeatureCollection")) {
        setFeatures(FeatureCollection.fromJson(geoJson).features());
      } else if (t.equals("Feature")) {
        setFeatures(Collections.singletonList(Feature.fromJson(geoJson)));
      } else {
        setFeatures(Collections.singletonList(Feature.fromGeometry(geometry(t, geoJson))));
      }
    }

    /** Loads the GeoJSON at the URL; what comes replaces the features, bad data is dropped. */
    void fetch() {
      String from = url;
      Fetch.load(Resource.SOURCE, from, data -> {
        if (from.equals(url)) {
          try {
            setGeoJson(new String(data, StandardCharsets.UTF_8));
          } catch (RuntimeException e) {
            return;
          }
          if (style != null) {
            style.changed(this);
          }
        }
      }, error -> { });
    }

    void setFeatures(List<Feature> list) {
      features = list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    private static Geometry geometry(String type, String json) {
      switch (type) {
        case "Point":
          return Point.fromJson(json);
        case "MultiPoint":
          return MultiPoint.fromJson(json);
        case "LineString":
          return LineString.fromJson(json);
        case "MultiLineString":
          return MultiLineString.fromJson(json);
        case "Polygon":
          return Polygon.fromJson(json);
        case "MultiPolygon":
          return MultiPolygon.fromJson(json);
        default:
          return GeometryCollection.fromJson(json);
      }
    }
  }

  /** An image of the style: premultiplied RGBA pixels; a ratio of 0 (a bitmap without density) counts as 1. */
  static final class Image {
    final int width;
    final int height;
    final float pixelRatio;
    final boolean sdf;
    final byte[] pixels;

    Image(int width, int height, float pixelRatio, boolean sdf, byte[] pixels) {
      this.width = width;
      this.height = height;
      this.pixelRatio = pixelRatio > 0 ? pixelRatio : 1;
      this.sdf = sdf;
      this.pixels = pixels;
    }
  }

  /**
   * The native objects that Java holds by their pointer. A layer or source lives as long as its
   * Java peer or its style holds it.
   */
  static final class Peers {
    private static final Map<Long, WeakReference<Object>> byHandle = new HashMap<>();
    private static long next = 1;

    private Peers() {
    }

    static synchronized long add(Object o) {
      if (next % 1024 == 0) {
        for (Iterator<WeakReference<Object>> it = byHandle.values().iterator(); it.hasNext(); ) {
          if (it.next().get() == null) {
            it.remove();
          }
        }
      }
      byHandle.put(next, new WeakReference<>(o));
      return next++;
    }

    static synchronized Object get(long handle) {
      WeakReference<Object> ref = byHandle.get(handle);
      return ref == null ? null : ref.get();
    }
  }
}
