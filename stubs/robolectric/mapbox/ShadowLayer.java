// Stand-in for the Mapbox native renderer: the native side of style layers.
package mapbox;

import com.google.gson.JsonElement;
import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.HillshadeLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Keeps a layer's id, source, source layer, zoom range, filter and its layout and paint
 * properties (the generic getters read them; the per-property getters answer null).
 */
@Implements(Layer.class)
public class ShadowLayer {

  @RealObject
  private Layer real;
  private MapStyle.Layer model;

  MapStyle.Layer model() {
    if (model == null) {
      model = (MapStyle.Layer) MapStyle.Peers.get(real.getNativePtr());
    }
    return model;
  }

  void init(String type, String id, String sourceId) {
    model = new MapStyle.Layer(type, id, sourceId);
    model.peer = real;
    ReflectionHelpers.setField(real, "nativePtr", model.handle);
  }

  /** The Java object for a layer that the native side holds; null for a type that Java lacks. */
  static Layer peer(MapStyle.Layer m) {
    if (m.peer == null) {
      Class<? extends Layer> type;
      switch (m.type) {
        case "symbol": type = SymbolLayer.class; break;
        case "line": type = LineLayer.class; break;
        case "fill": type = FillLayer.class; break;
        case "circle": type = CircleLayer.class; break;
        case "raster": type = RasterLayer.class; break;
        case "background": type = BackgroundLayer.class; break;
        case "fill-extrusion": type = FillExtrusionLayer.class; break;
        case "heatmap": type = HeatmapLayer.class; break;
        case "hillshade": type = HillshadeLayer.class; break;
        default: return null;
      }
      m.peer = ReflectionHelpers.callConstructor(type, ClassParameter.from(long.class, m.handle));
    }
    return m.peer;
  }

  private void changed() {
    if (model().style != null) {
      model().style.changed(null);
    }
  }

  @Implementation
  protected String nativeGetId() {
    return model().id;
  }

  @Implementation
  protected Object nativeGetVisibility() {
    return model().visible() ? "visible" : "none";
  }

  @Implementation
  protected void nativeSetLayoutProperty(String name, Object value) {
    model().layout.put(name, value);
    changed();
  }

  @Implementation
  protected void nativeSetPaintProperty(String name, Object value) {
    model().paint.put(name, value);
    changed();
  }

  @Implementation
  protected void nativeSetFilter(Object[] filter) {
    model().filter = filter;
    changed();
  }

  @Implementation
  protected JsonElement nativeGetFilter() {
    return Expressions.toJson(model().filter);
  }

  @Implementation
  protected void nativeSetSourceLayer(String sourceLayer) {
    model().sourceLayer = sourceLayer;
    changed();
  }

  @Implementation
  protected String nativeGetSourceLayer() {
    return model().sourceLayer;
  }

  @Implementation
  protected String nativeGetSourceId() {
    return model().sourceId;
  }

  @Implementation
  protected float nativeGetMinZoom() {
    return model().minZoom;
  }

  @Implementation
  protected float nativeGetMaxZoom() {
    return model().maxZoom;
  }

  @Implementation
  protected void nativeSetMinZoom(float zoom) {
    model().minZoom = zoom;
    changed();
  }

  @Implementation
  protected void nativeSetMaxZoom(float zoom) {
    model().maxZoom = zoom;
    changed();
  }

  @Implements(SymbolLayer.class)
  public static class Symbol extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("symbol", id, sourceId);
    }
  }

  @Implements(LineLayer.class)
  public static class Line extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("line", id, sourceId);
    }
  }

  @Implements(FillLayer.class)
  public static class Fill extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("fill", id, sourceId);
    }
  }

  @Implements(CircleLayer.class)
  public static class Circle extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("circle", id, sourceId);
    }
  }

  @Implements(RasterLayer.class)
  public static class Raster extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("raster", id, sourceId);
    }
  }

  @Implements(BackgroundLayer.class)
  public static class Background extends ShadowLayer {
    @Implementation
    protected void initialize(String id) {
      init("background", id, "");
    }
  }

  @Implements(FillExtrusionLayer.class)
  public static class FillExtrusion extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("fill-extrusion", id, sourceId);
    }
  }

  @Implements(HeatmapLayer.class)
  public static class Heatmap extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("heatmap", id, sourceId);
    }
  }

  @Implements(HillshadeLayer.class)
  public static class Hillshade extends ShadowLayer {
    @Implementation
    protected void initialize(String id, String sourceId) {
      init("hillshade", id, sourceId);
    }
  }
}
