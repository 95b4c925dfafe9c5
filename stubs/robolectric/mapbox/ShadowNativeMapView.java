// Stand-in for the Mapbox native renderer: the native map behind NativeMapView.
package mapbox;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.ProjectedMeters;
import com.mapbox.mapboxsdk.maps.Image;
import com.mapbox.mapboxsdk.maps.renderer.MapRenderer;
import com.mapbox.mapboxsdk.storage.FileSource;
import com.mapbox.mapboxsdk.storage.Resource;
import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.TransitionOptions;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The map: its camera, view size and projection (see Camera), its style (see MapStyle), the
 * annotations (markers, polylines, polygons) and their icons, and the callbacks that the native
 * map makes to NativeMapView, on the main thread as a map would: a style from JSON loads at once,
 * one from a URL once fetched; a camera move without a duration happens at once, an animation runs
 * in frames of 16 ms of the main looper's clock and ends at its target; a frame is rendered after
 * each change (three after a style loads), reporting the map fully rendered once its style is
 * loaded. Nothing is drawn; a snapshot is a blank bitmap of the view's size.
 */
@Implements(className = "com.mapbox.mapboxsdk.maps.NativeMapView")
public class ShadowNativeMapView {

  private static final long FRAME_MS = 16;

  @RealObject
  private Object map;
  private final Handler main = new Handler(Looper.getMainLooper());
  private float pixelRatio = 1;
  private boolean destroyed;

  private Camera camera = new Camera();
  private double minZoom = 0;
  private double maxZoom = 25.5;
  private double minPitch = 0;
  private double maxPitch = 60;
  private LatLngBounds bounds;

  private Camera from;
  private Camera to;
  private long start;
  private long duration;
  private boolean animating;
  private final Runnable step = this::step;

  private MapStyle style;
  private boolean loading;
  private boolean renderingMap;
  private boolean framePending;
  private int framesToRender;

  private long nextAnnotationId;
  private final Map<Long, Annotation> annotations = new LinkedHashMap<>();
  private final Map<String, MapStyle.Image> annotationIcons = new HashMap<>();

  private boolean debug;
  private boolean prefetchTiles = true;
  private int prefetchZoomDelta = 4;

  /** A marker (a point with an icon) or a shape (rings of points; a polygon's first is its outline). */
  private static final class Annotation {
    double lat;
    double lon;
    String icon;
    List<List<LatLng>> rings;
    boolean polygon;
  }

  @Implementation
  protected void nativeInitialize(@ClassName("com.mapbox.mapboxsdk.maps.NativeMapView") Object nativeMapView, FileSource fileSource, MapRenderer renderer,
                                  float pixelRatio, boolean crossSourceCollisions) {
    this.pixelRatio = pixelRatio;
  }

  @Implementation
  protected void nativeDestroy() {
    main.removeCallbacks(step);
    animating = false;
    destroyed = true;
  }

  @Implementation
  protected void nativeResizeView(int width, int height) {
    camera.width = width;
    camera.height = height;
    requestFrame();
  }

  // callbacks and frames

  private void notify(String method) {
    if (!destroyed) {
      ReflectionHelpers.callInstanceMethod(map, method);
    }
  }

  private void notify(String method, boolean value) {
    if (!destroyed) {
      ReflectionHelpers.callInstanceMethod(map, method, ClassParameter.from(boolean.class, value));
    }
  }

  private void notify(String method, String value) {
    if (!destroyed) {
      ReflectionHelpers.callInstanceMethod(map, method, ClassParameter.from(String.class, value));
    }
  }

  private void requestFrame() {
    if (!framePending && !destroyed) {
      framePending = true;
      main.post(this::renderFrame);
    }
  }

  private void renderFrame() {
    framePending = false;
    if (destroyed) {
      return;
    }
    boolean full = style != null && style.loaded;
    if (loading && !renderingMap) {
      renderingMap = true;
      notify("onWillStartRenderingMap");
    }
    notify("onWillStartRenderingFrame");
    notify("onDidFinishRenderingFrame", full);
    if (full && !animating) {
      notify("onDidBecomeIdle");
      if (loading) {
        loading = false;
        notify("onDidFinishRenderingMap", true);
        notify("onDidFinishLoadingMap");
      }
    }
    if (--framesToRender > 0) {
      requestFrame();
    }
  }

  @Implementation
  protected void nativeTriggerRepaint() {
    requestFrame();
  }

  @Implementation
  protected boolean nativeIsFullyLoaded() {
    return style != null && style.loaded && !loading && !animating;
  }

  @Implementation
  protected void nativeTakeSnapshot() {
    int w = Math.max(1, Math.round((float) camera.width * pixelRatio));
    int h = Math.max(1, Math.round((float) camera.height * pixelRatio));
    main.post(() -> ReflectionHelpers.callInstanceMethod(map, "onSnapshotReady",
        ClassParameter.from(Bitmap.class, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888))));
  }

  // style

  @Implementation
  protected void nativeSetStyleUrl(String url) {
    MapStyle next = startStyle(url, null);
    Fetch.load(Resource.STYLE, url, data -> {
      if (style == next) {
        finishStyle(next, new String(data, StandardCharsets.UTF_8));
      }
    }, error -> {
      if (style == next) {
        notify("onDidFailLoadingMap", error);
      }
    });
  }

  @Implementation
  protected String nativeGetStyleUrl() {
    return style == null ? null : style.url;
  }

  @Implementation
  protected void nativeSetStyleJson(String json) {
    finishStyle(startStyle(null, json), json);
  }

  @Implementation
  protected String nativeGetStyleJson() {
    return style == null ? null : style.json;
  }

  private MapStyle startStyle(String url, String json) {
    style = new MapStyle(url, json);
    style.onChange = source -> {
      if (source != null) {
        main.post(() -> notify("onSourceChanged", source.id));
      }
      requestFrame();
    };
    loading = true;
    renderingMap = false;
    notify("onWillStartLoadingMap");
    return style;
  }

  private void finishStyle(MapStyle next, String json) {
    try {
      next.parse(json);
    } catch (RuntimeException e) {
      notify("onDidFailLoadingMap", "Failed to parse style: " + e.getMessage());
      return;
    }
    next.loaded = true;
    next.addAnnotationLayer();
    notify("onDidFinishLoadingStyle");
    framesToRender = 3;
    requestFrame();
  }

  @Implementation
  protected Layer[] nativeGetLayers() {
    List<Layer> out = new ArrayList<>();
    if (style != null) {
      for (MapStyle.Layer m : style.layers) {
        Layer peer = ShadowLayer.peer(m);
        if (peer != null) {
          out.add(peer);
        }
      }
    }
    return out.toArray(new Layer[0]);
  }

  @Implementation
  protected Layer nativeGetLayer(String id) {
    MapStyle.Layer m = style == null ? null : style.layer(id);
    return m == null ? null : ShadowLayer.peer(m);
  }

  @Implementation
  protected void nativeAddLayer(long layer, String before) {
    style.addLayer((MapStyle.Layer) MapStyle.Peers.get(layer), style.below(before));
    requestFrame();
  }

  @Implementation
  protected void nativeAddLayerAbove(long layer, String above) {
    int i = style.indexOf(above);
    if (i < 0) {
      throw new CannotAddLayerException("Could not find layer " + above + " to add the layer above it");
    }
    style.addLayer((MapStyle.Layer) MapStyle.Peers.get(layer), i + 1);
    requestFrame();
  }

  @Implementation
  protected void nativeAddLayerAt(long layer, int index) {
    if (index < 0 || index > style.layers.size() - 1) {
      throw new CannotAddLayerException("Invalid index");
    }
    style.addLayer((MapStyle.Layer) MapStyle.Peers.get(layer), index);
    requestFrame();
  }

  @Implementation
  protected boolean nativeRemoveLayer(long layer) {
    MapStyle.Layer m = (MapStyle.Layer) MapStyle.Peers.get(layer);
    boolean removed = m != null && m.style == style && style.removeLayer(m);
    requestFrame();
    return removed;
  }

  @Implementation
  protected boolean nativeRemoveLayerAt(int index) {
    boolean removed = index >= 0 && index < style.layers.size() && style.removeLayer(style.layers.get(index));
    requestFrame();
    return removed;
  }

  @Implementation
  protected Source[] nativeGetSources() {
    List<Source> out = new ArrayList<>();
    if (style != null) {
      for (MapStyle.Source m : style.sources.values()) {
        out.add(ShadowSource.peer(m));
      }
    }
    return out.toArray(new Source[0]);
  }

  @Implementation
  protected Source nativeGetSource(String id) {
    MapStyle.Source m = style == null ? null : style.sources.get(id);
    return m == null ? null : ShadowSource.peer(m);
  }

  @Implementation
  protected void nativeAddSource(Source source, long pointer) {
    style.addSource((MapStyle.Source) MapStyle.Peers.get(pointer));
    requestFrame();
  }

  @Implementation
  protected boolean nativeRemoveSource(Source source, long pointer) {
    MapStyle.Source m = (MapStyle.Source) MapStyle.Peers.get(pointer);
    boolean removed = m != null && m.style == style && style.removeSource(m);
    requestFrame();
    return removed;
  }

  @Implementation
  protected void nativeAddImage(String name, Bitmap bitmap, float scale, boolean sdf) {
    ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(pixels);
    style.images.put(name, new MapStyle.Image(bitmap.getWidth(), bitmap.getHeight(), scale, sdf, pixels.array()));
    requestFrame();
  }

  @Implementation
  protected void nativeAddImages(Image[] images) {
    for (Image image : images) {
      style.images.put(ReflectionHelpers.getField(image, "name"), new MapStyle.Image(
          ReflectionHelpers.<Integer>getField(image, "width"), ReflectionHelpers.<Integer>getField(image, "height"),
          ReflectionHelpers.<Float>getField(image, "pixelRatio"), ReflectionHelpers.<Boolean>getField(image, "sdf"),
          ReflectionHelpers.getField(image, "buffer")));
    }
    requestFrame();
  }

  @Implementation
  protected void nativeRemoveImage(String name) {
    style.images.remove(name);
    requestFrame();
  }

  @Implementation
  protected Bitmap nativeGetImage(String name) {
    MapStyle.Image image = style == null ? null : style.images.get(name);
    if (image == null) {
      return null;
    }
    Bitmap bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(image.pixels));
    return bitmap;
  }

  @Implementation
  protected void nativeSetTransitionOptions(TransitionOptions options) {
    if (style != null) {
      style.transition = options;
    }
  }

  @Implementation
  protected TransitionOptions nativeGetTransitionOptions() {
    return style == null ? new TransitionOptions(300, 0, true) : style.transition;
  }

  @Implementation
  protected long nativeGetTransitionDuration() {
    return nativeGetTransitionOptions().getDuration();
  }

  @Implementation
  protected void nativeSetTransitionDuration(long duration) {
    TransitionOptions t = nativeGetTransitionOptions();
    nativeSetTransitionOptions(new TransitionOptions(duration, t.getDelay(), t.isEnablePlacementTransitions()));
  }

  @Implementation
  protected long nativeGetTransitionDelay() {
    return nativeGetTransitionOptions().getDelay();
  }

  @Implementation
  protected void nativeSetTransitionDelay(long delay) {
    TransitionOptions t = nativeGetTransitionOptions();
    nativeSetTransitionOptions(new TransitionOptions(t.getDuration(), delay, t.isEnablePlacementTransitions()));
  }

  @Implementation
  protected Feature[] nativeQueryRenderedFeaturesForPoint(float x, float y, String[] layerIds, Object[] filter) {
    return Hits.features(camera, style, new double[] {x, y, x, y}, layerIds, filter).toArray(new Feature[0]);
  }

  @Implementation
  protected Feature[] nativeQueryRenderedFeaturesForBox(float left, float top, float right, float bottom,
                                                        String[] layerIds, Object[] filter) {
    return Hits.features(camera, style, new double[] {left, top, right, bottom}, layerIds, filter)
        .toArray(new Feature[0]);
  }

  // camera

  private Camera constrain(Camera c) {
    c.zoom = Math.max(minZoom, Math.min(maxZoom, c.zoom));
    c.pitch = Math.max(minPitch, Math.min(maxPitch, c.pitch));
    c.bearing = Camera.wrap(c.bearing, 0, 360);
    c.lat = Math.max(-Camera.MAX_LATITUDE, Math.min(Camera.MAX_LATITUDE, c.lat));
    c.lon = Camera.wrap(c.lon, -180, 180);
    if (bounds != null) {
      c.lat = Math.max(bounds.getLatSouth(), Math.min(bounds.getLatNorth(), c.lat));
      c.lon = Math.max(bounds.getLonWest(), Math.min(bounds.getLonEast(), c.lon));
    }
    return c;
  }

  /** -1 (or NaN) leaves that part of the camera as it is; so does a null padding. */
  private Camera target(double bearing, double lat, double lon, double pitch, double zoom, double[] padding) {
    Camera c = camera.copy();
    if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
      c.lat = lat;
      c.lon = lon;
    }
    if (given(zoom)) {
      c.zoom = zoom;
    }
    if (given(bearing)) {
      c.bearing = bearing;
    }
    if (given(pitch)) {
      c.pitch = pitch;
    }
    if (padding != null) {
      c.insets = padding.clone();
    }
    return constrain(c);
  }

  private static boolean given(double value) {
    return value != -1 && !Double.isNaN(value);
  }

  private void setCamera(Camera c) {
    c.width = camera.width;
    c.height = camera.height;
    camera = c;
  }

  private void transition(Camera target, long durationMs) {
    cancel();
    if (durationMs <= 0) {
      notify("onCameraWillChange", false);
      setCamera(target);
      notify("onCameraDidChange", false);
      requestFrame();
      return;
    }
    notify("onCameraWillChange", true);
    from = camera.copy();
    to = target;
    start = SystemClock.uptimeMillis();
    duration = durationMs;
    animating = true;
    main.postDelayed(step, FRAME_MS);
  }

  private void step() {
    double t = Math.min(1, (SystemClock.uptimeMillis() - start) / (double) duration);
    setCamera(Camera.between(from, to, t));
    if (t < 1) {
      notify("onCameraIsChanging");
      requestFrame();
      main.postDelayed(step, FRAME_MS);
    } else {
      animating = false;
      notify("onCameraDidChange", true);
      requestFrame();
    }
  }

  /** An animation that is cut short stops where it is and ends as animations do. */
  private void cancel() {
    if (animating) {
      main.removeCallbacks(step);
      animating = false;
      notify("onCameraDidChange", true);
    }
  }

  private CameraPosition position(Camera c) {
    return new CameraPosition.Builder()
        .target(new LatLng(c.lat, c.lon))
        .zoom(c.zoom)
        .bearing(c.bearing)
        .tilt(c.pitch)
        .padding(new double[] {c.insets[1] * pixelRatio, c.insets[0] * pixelRatio,
            c.insets[3] * pixelRatio, c.insets[2] * pixelRatio})
        .build();
  }

  @Implementation
  protected CameraPosition nativeGetCameraPosition() {
    return position(camera);
  }

  @Implementation
  protected void nativeJumpTo(double bearing, double lat, double lon, double pitch, double zoom, double[] padding) {
    transition(target(bearing, lat, lon, pitch, zoom, padding), 0);
  }

  @Implementation
  protected void nativeEaseTo(double bearing, double lat, double lon, long duration, double pitch, double zoom,
                              double[] padding, boolean easing) {
    transition(target(bearing, lat, lon, pitch, zoom, padding), duration);
  }

  @Implementation
  protected void nativeFlyTo(double bearing, double lat, double lon, long duration, double pitch, double zoom,
                             double[] padding) {
    transition(target(bearing, lat, lon, pitch, zoom, padding), duration);
  }

  @Implementation
  protected void nativeCancelTransitions() {
    cancel();
  }

  @Implementation
  protected LatLng nativeGetLatLng() {
    return new LatLng(camera.lat, camera.lon);
  }

  @Implementation
  protected void nativeSetLatLng(double lat, double lon, double[] padding, long duration) {
    transition(target(Double.NaN, lat, lon, Double.NaN, Double.NaN, padding), duration);
  }

  /** The map's content moves by the offset. */
  @Implementation
  protected void nativeMoveBy(double dx, double dy, long duration) {
    double[] latLng = camera.latLng(camera.centerX() - dx, camera.centerY() - dy);
    transition(target(Double.NaN, latLng[0], latLng[1], Double.NaN, Double.NaN, null), duration);
  }

  @Implementation
  protected double nativeGetZoom() {
    return camera.zoom;
  }

  /** Zooms about the point (x, y), which stays over the same place; about the target if NaN. */
  @Implementation
  protected void nativeSetZoom(double zoom, double x, double y, long duration) {
    Camera c = camera.copy();
    c.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    if (!Double.isNaN(x) && !Double.isNaN(y)) {
      c.place(camera.latLng(x, y), x, y);
    }
    transition(constrain(c), duration);
  }

  @Implementation
  protected void nativeResetZoom() {
    transition(target(Double.NaN, Double.NaN, Double.NaN, Double.NaN, 0, null), 0);
  }

  @Implementation
  protected void nativeResetPosition() {
    transition(target(0, 0, 0, 0, 0, new double[4]), 0);
  }

  @Implementation
  protected double nativeGetPitch() {
    return camera.pitch;
  }

  @Implementation
  protected void nativeSetPitch(double pitch, long duration) {
    transition(target(Double.NaN, Double.NaN, Double.NaN, pitch, Double.NaN, null), duration);
  }

  @Implementation
  protected double nativeGetBearing() {
    return camera.bearing;
  }

  @Implementation
  protected void nativeSetBearing(double bearing, long duration) {
    transition(target(bearing, Double.NaN, Double.NaN, Double.NaN, Double.NaN, null), duration);
  }

  /** Turns about the point (x, y), which stays over the same place. */
  @Implementation
  protected void nativeSetBearingXY(double bearing, double x, double y, long duration) {
    Camera c = camera.copy();
    c.bearing = bearing;
    c.place(camera.latLng(x, y), x, y);
    transition(constrain(c), duration);
  }

  /** Turns the map about its centre by the angle from the first point to the second. */
  @Implementation
  protected void nativeRotateBy(double startX, double startY, double endX, double endY, long duration) {
    double cx = camera.centerX();
    double cy = camera.centerY();
    double turn = Math.atan2(endY - cy, endX - cx) - Math.atan2(startY - cy, startX - cx);
    nativeSetBearing(camera.bearing - Math.toDegrees(turn), duration);
  }

  @Implementation
  protected void nativeResetNorth() {
    nativeSetBearing(0, 500);
  }

  @Implementation
  protected void nativeSetLatLngBounds(LatLngBounds latLngBounds) {
    bounds = latLngBounds;
    setCamera(constrain(camera.copy()));
  }

  @Implementation
  protected void nativeSetMinZoom(double zoom) {
    minZoom = zoom;
    setCamera(constrain(camera.copy()));
  }

  @Implementation
  protected double nativeGetMinZoom() {
    return minZoom;
  }

  @Implementation
  protected void nativeSetMaxZoom(double zoom) {
    maxZoom = zoom;
    setCamera(constrain(camera.copy()));
  }

  @Implementation
  protected double nativeGetMaxZoom() {
    return maxZoom;
  }

  @Implementation
  protected void nativeSetMinPitch(double pitch) {
    minPitch = pitch;
    setCamera(constrain(camera.copy()));
  }

  @Implementation
  protected double nativeGetMinPitch() {
    return minPitch;
  }

  @Implementation
  protected void nativeSetMaxPitch(double pitch) {
    maxPitch = pitch;
    setCamera(constrain(camera.copy()));
  }

  @Implementation
  protected double nativeGetMaxPitch() {
    return maxPitch;
  }

  /** The padding is top, left, bottom, right in dp. */
  @Implementation
  protected CameraPosition nativeGetCameraForLatLngBounds(LatLngBounds latLngBounds, double top, double left,
                                                         double bottom, double right, double bearing, double tilt) {
    return cameraFor(latLngBounds.getLatSouth(), latLngBounds.getLonWest(), latLngBounds.getLatNorth(),
        latLngBounds.getLonEast(), new double[] {top, left, bottom, right}, bearing, tilt);
  }

  @Implementation
  protected CameraPosition nativeGetCameraForGeometry(Geometry geometry, double top, double left, double bottom,
                                                     double right, double bearing, double tilt) {
    double[] box = {90, 180, -90, -180};
    extend(box, JsonParser.parseString(geometry.toJson()).getAsJsonObject());
    return cameraFor(box[0], box[1], box[2], box[3], new double[] {top, left, bottom, right}, bearing, tilt);
  }

  /** Grows the box {south, west, north, east} by every position in a GeoJSON geometry. */
  private static void extend(double[] box, com.google.gson.JsonObject geometry) {
    if (geometry.has("geometries")) {
      for (JsonElement part : geometry.getAsJsonArray("geometries")) {
        extend(box, part.getAsJsonObject());
      }
    } else {
      extendPositions(box, geometry.get("coordinates"));
    }
  }

  private static void extendPositions(double[] box, JsonElement coordinates) {
    JsonArray a = coordinates.getAsJsonArray();
    if (a.size() > 0 && a.get(0).isJsonPrimitive()) {
      double lon = a.get(0).getAsDouble();
      double lat = a.get(1).getAsDouble();
      box[0] = Math.min(box[0], lat);
      box[1] = Math.min(box[1], lon);
      box[2] = Math.max(box[2], lat);
      box[3] = Math.max(box[3], lon);
    } else {
      for (JsonElement e : a) {
        extendPositions(box, e);
      }
    }
  }

  private CameraPosition cameraFor(double south, double west, double north, double east, double[] padding,
                                   double bearing, double tilt) {
    Camera c = camera.fit(south, west, north, east, padding, given(bearing) ? bearing : camera.bearing,
        given(tilt) ? tilt : camera.pitch);
    return c == null ? null : position(constrain(c));
  }

  @Implementation
  protected void nativeSetVisibleCoordinateBounds(LatLng[] coordinates, RectF padding, double direction, long duration) {
    double[] box = {90, 180, -90, -180};
    for (LatLng l : coordinates) {
      box[0] = Math.min(box[0], l.getLatitude());
      box[1] = Math.min(box[1], l.getLongitude());
      box[2] = Math.max(box[2], l.getLatitude());
      box[3] = Math.max(box[3], l.getLongitude());
    }
    Camera c = camera.fit(box[0], box[1], box[2], box[3],
        new double[] {padding.top, padding.left, padding.bottom, padding.right},
        given(direction) ? direction : camera.bearing, camera.pitch);
    if (c != null) {
      transition(constrain(c), duration);
    }
  }

  // projection

  @Implementation
  protected PointF nativePixelForLatLng(double lat, double lon) {
    double[] p = camera.pixel(lat, lon);
    return new PointF((float) p[0], (float) p[1]);
  }

  @Implementation
  protected LatLng nativeLatLngForPixel(float x, float y) {
    double[] l = camera.latLng(x, y);
    return new LatLng(l[0], l[1]);
  }

  /** {lat, lon, lat, lon ...} to {x, y, x, y ...} in px. */
  @Implementation
  protected void nativePixelsForLatLngs(double[] input, double[] output, float ratio) {
    for (int i = 0; i + 1 < input.length; i += 2) {
      double[] p = camera.pixel(input[i], input[i + 1]);
      output[i] = p[0] * ratio;
      output[i + 1] = p[1] * ratio;
    }
  }

  /** {x, y, x, y ...} in px to {lat, lon, lat, lon ...}. */
  @Implementation
  protected void nativeLatLngsForPixels(double[] input, double[] output, float ratio) {
    for (int i = 0; i + 1 < input.length; i += 2) {
      double[] l = camera.latLng(input[i] / ratio, input[i + 1] / ratio);
      output[i] = l[0];
      output[i + 1] = l[1];
    }
  }

  /** {north, east, south, west} of what the view shows. */
  @Implementation
  protected void nativeGetVisibleCoordinateBounds(double[] output) {
    double north = -90;
    double south = 90;
    double east = -180;
    double west = 180;
    double[][] corners = {{0, 0}, {camera.width, 0}, {0, camera.height}, {camera.width, camera.height}};
    for (double[] corner : corners) {
      double[] l = camera.latLng(corner[0], corner[1]);
      north = Math.max(north, l[0]);
      south = Math.min(south, l[0]);
      east = Math.max(east, l[1]);
      west = Math.min(west, l[1]);
    }
    output[0] = north;
    output[1] = east;
    output[2] = south;
    output[3] = west;
  }

  @Implementation
  protected double nativeGetMetersPerPixelAtLatitude(double lat, double zoom) {
    return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * Camera.EARTH_RADIUS / (Camera.TILE_SIZE * Math.pow(2, zoom));
  }

  @Implementation
  protected ProjectedMeters nativeProjectedMetersForLatLng(double lat, double lon) {
    double l = Math.max(-Camera.MAX_LATITUDE, Math.min(Camera.MAX_LATITUDE, lat));
    return new ProjectedMeters(Camera.EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(l) / 2)),
        Camera.EARTH_RADIUS * Math.toRadians(lon));
  }

  @Implementation
  protected LatLng nativeLatLngForProjectedMeters(double northing, double easting) {
    return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(northing / Camera.EARTH_RADIUS)) - Math.PI / 2),
        Math.toDegrees(easting / Camera.EARTH_RADIUS));
  }

  // annotations

  @Implementation
  protected long[] nativeAddMarkers(Marker[] markers) {
    long[] ids = new long[markers.length];
    for (int i = 0; i < markers.length; i++) {
      Annotation a = new Annotation();
      a.lat = markers[i].getPosition().getLatitude();
      a.lon = markers[i].getPosition().getLongitude();
      a.icon = markers[i].getIcon() == null ? null : markers[i].getIcon().getId();
      ids[i] = add(a);
    }
    return ids;
  }

  @Implementation
  protected long[] nativeAddPolylines(Polyline[] polylines) {
    long[] ids = new long[polylines.length];
    for (int i = 0; i < polylines.length; i++) {
      ids[i] = add(shape(polylines[i].getPoints(), null));
    }
    return ids;
  }

  @Implementation
  protected long[] nativeAddPolygons(Polygon[] polygons) {
    long[] ids = new long[polygons.length];
    for (int i = 0; i < polygons.length; i++) {
      ids[i] = add(shape(polygons[i].getPoints(), polygons[i].getHoles()));
    }
    return ids;
  }

  private static Annotation shape(List<LatLng> points, List<List<LatLng>> holes) {
    Annotation a = new Annotation();
    a.rings = new ArrayList<>();
    a.rings.add(new ArrayList<>(points));
    if (holes != null) {
      a.rings.addAll(holes);
      a.polygon = true;
    }
    return a;
  }

  private long add(Annotation a) {
    long id = nextAnnotationId++;
    annotations.put(id, a);
    requestFrame();
    return id;
  }

  @Implementation
  protected void nativeUpdateMarker(long id, double lat, double lon, String icon) {
    Annotation a = annotations.get(id);
    if (a != null) {
      a.lat = lat;
      a.lon = lon;
      a.icon = icon;
      requestFrame();
    }
  }

  @Implementation
  protected void nativeUpdatePolyline(long id, Polyline polyline) {
    if (annotations.containsKey(id)) {
      annotations.put(id, shape(polyline.getPoints(), null));
      requestFrame();
    }
  }

  @Implementation
  protected void nativeUpdatePolygon(long id, Polygon polygon) {
    if (annotations.containsKey(id)) {
      annotations.put(id, shape(polygon.getPoints(), polygon.getHoles()));
      requestFrame();
    }
  }

  @Implementation
  protected void nativeRemoveAnnotations(long[] ids) {
    for (long id : ids) {
      annotations.remove(id);
    }
    requestFrame();
  }

  /** The markers whose point is in the box (dp). */
  @Implementation
  protected long[] nativeQueryPointAnnotations(RectF rect) {
    List<Long> hits = new ArrayList<>();
    for (Map.Entry<Long, Annotation> e : annotations.entrySet()) {
      if (e.getValue().rings == null) {
        double[] p = camera.pixel(e.getValue().lat, e.getValue().lon);
        if (p[0] >= rect.left && p[0] <= rect.right && p[1] >= rect.top && p[1] <= rect.bottom) {
          hits.add(e.getKey());
        }
      }
    }
    return hits.stream().mapToLong(Long::longValue).toArray();
  }

  /** The polylines and polygons that meet the box (dp). */
  @Implementation
  protected long[] nativeQueryShapeAnnotations(RectF rect) {
    double[] box = {rect.left, rect.top, rect.right, rect.bottom};
    List<Long> hits = new ArrayList<>();
    for (Map.Entry<Long, Annotation> e : annotations.entrySet()) {
      if (e.getValue().rings != null) {
        List<double[]> rings = new ArrayList<>();
        boolean hit = false;
        for (List<LatLng> ring : e.getValue().rings) {
          double[] xy = new double[ring.size() * 2];
          for (int i = 0; i < ring.size(); i++) {
            double[] p = camera.pixel(ring.get(i).getLatitude(), ring.get(i).getLongitude());
            xy[2 * i] = p[0];
            xy[2 * i + 1] = p[1];
          }
          rings.add(xy);
          hit |= Hits.crosses(xy, box);
        }
        if (hit || (e.getValue().polygon && Hits.inside(rings, (box[0] + box[2]) / 2, (box[1] + box[3]) / 2))) {
          hits.add(e.getKey());
        }
      }
    }
    return hits.stream().mapToLong(Long::longValue).toArray();
  }

  @Implementation
  protected void nativeAddAnnotationIcon(String symbol, int width, int height, float scale, byte[] pixels) {
    annotationIcons.put(symbol, new MapStyle.Image(width, height, scale, false, pixels));
  }

  @Implementation
  protected void nativeRemoveAnnotationIcon(String symbol) {
    annotationIcons.remove(symbol);
  }

  /** Half the icon's height in dp, upwards: where an info window sits above a marker. */
  @Implementation
  protected double nativeGetTopOffsetPixelsForAnnotationSymbol(String symbol) {
    MapStyle.Image icon = annotationIcons.get(symbol);
    return icon == null ? 0 : -(icon.height / icon.pixelRatio) / 2;
  }

  // settings

  @Implementation
  protected void nativeSetDebug(boolean debug) {
    this.debug = debug;
    requestFrame();
  }

  @Implementation
  protected boolean nativeGetDebug() {
    return debug;
  }

  @Implementation
  protected void nativeSetPrefetchTiles(boolean enable) {
    prefetchTiles = enable;
  }

  @Implementation
  protected boolean nativeGetPrefetchTiles() {
    return prefetchTiles;
  }

  @Implementation
  protected void nativeSetPrefetchZoomDelta(int delta) {
    prefetchZoomDelta = delta;
  }

  @Implementation
  protected int nativeGetPrefetchZoomDelta() {
    return prefetchZoomDelta;
  }
}
