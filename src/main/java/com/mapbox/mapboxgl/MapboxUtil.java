/*
 * Turns map-editing requests arriving as Flutter MethodCalls into changes on a Mapbox Style: it
 * adds or refills GeoJSON sources, builds layers from a JSON description, and removes sources or
 * layers by id. addStyleLayer parses the layer JSON, creates the layer by type and hands each
 * layout and paint entry to converPropertyValue. converPropertyValue builds the SDK's layout or
 * paint value objects by reflection, using two static constructor fields that are filled on first
 * use and shared by every later call. convertNestedListToArray supplies the nested arrays that
 * cluster properties need before they go into GeoJsonOptions.
 */
package com.mapbox.mapboxgl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.log.Logger;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MapboxUtil {
    /**
     * Cached (String, Object) constructor of the layout value class, filled lazily by
     * initLayoutPropertyValue and reused by every later call.
     */
    private static java.lang.reflect.Constructor LayoutClassConstructor;
    private static java.lang.reflect.Constructor PaintClassConstructor;

    /**
     * Builds a layout or paint PropertyValue for one style property from its JSON value; most
     * values go through Expression.Converter, while text-offset gets special handling. Reflection
     * failures are rethrown as a plain Exception carrying the original message.
     */
    public static PropertyValue converPropertyValue(String property, JsonElement node, boolean isLayoutProperty) throws Exception {
        try {
            String key;
            if (isLayoutProperty) {
                initLayoutPropertyValue();
                // Only text-offset maps to a non-empty key; any other layout property skips the
                // second switch and takes the generic conversion below.
                switch (property) {
                    case "text-offset":
                        key = "text-offset";
                        break;
                    default:
                        key = "";
                }
                switch (key) {
                    case "text-offset":
                        try {
                            if (!(node instanceof JsonArray)) {
                                throw new Exception("text-offset must be array size 2");
                            } else {
                                JsonArray arr = (JsonArray) node;
                                if (arr.size() != 2) {
                                    throw new Exception("text-offset must be array size 2");
                                }
                                // Example: [0, 1.5] becomes {0.0f, 1.5f}, while [0, ["get", "dy"]]
                                // keeps 0.0f and converts the second element to an Expression.
                                Object[] values = new Object[2];
                                for (int idx = 0; idx < arr.size(); idx++) {
                                    var ele = arr.get(idx);
                                    if (ele.isJsonPrimitive()) {
                                        // getAsFloat throws on a primitive that is not numeric,
                                        // which the catch below logs.
                                        values[idx] = ele.getAsFloat();
                                    } else {
                                        values[idx] = Expression.Converter.convert(ele);
                                    }
                                }
                                return (PropertyValue) LayoutClassConstructor.newInstance(property, values);
                            }
                        } catch (Exception e) {
                            // After a logged failure, control falls out of the switch and the
                            // whole node is converted by the generic path instead.
                            Logger.e("converPropertyValue", "text-offset", e);
                        }
                }
                return (PropertyValue) LayoutClassConstructor.newInstance(property, Expression.Converter.convert(node));
            } else {
                initPaintPropertyValue();
                return (PropertyValue) PaintClassConstructor.newInstance(property, Expression.Converter.convert(node));
            }
        } catch (InvocationTargetException | IllegalAccessException | InstantiationException e) {
            throw new Exception("converPropertyValue error " + e.getMessage());
        }
    }

    /**
     * Looks up the paint value class by name once; on failure the field stays null, so the next
     * call tries again.
     */
    private static void initPaintPropertyValue() {
        if (PaintClassConstructor != null) {
            return;
        }
        try {
            Class<?> valueClass = Class.forName("com.mapbox.mapboxsdk.style.layers.PaintPropertyValue");
            PaintClassConstructor = valueClass.getDeclaredConstructor(String.class, Object.class);
            // setAccessible(true) lifts Java access checks so the constructor can be invoked from
            // this package whatever its declared visibility.
            PaintClassConstructor.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lazy lookup as initPaintPropertyValue, for the layout value class.
     */
    private static void initLayoutPropertyValue() {
        if (LayoutClassConstructor != null) {
            return;
        }
        try {
            Class<?> valueClass = Class.forName("com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue");
            LayoutClassConstructor = valueClass.getDeclaredConstructor(String.class, Object.class);
            LayoutClassConstructor.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a GeoJSON source from the call's id, geoJson and options arguments, or, when a source
     * with that id already exists, replaces only its data and leaves its options as they were.
     * Nothing happens when style is null.
     */
    public static void addGeoJsonSource(MethodCall methodCall, Style style) {

        if (style != null) {
            String id = methodCall.argument("id");
            String geoJson = methodCall.argument("geoJson");
            Map<String, Object> options = methodCall.argument("options");
            GeoJsonOptions geoJsonOptions = new GeoJsonOptions();
            if (options != null) {
                for (String key : options.keySet()) {
                    Object value = options.get(key);
                    try {
                        // List values inside clusterProperties are replaced in place with nested
                        // Object arrays before the whole map is stored as an option.
                        if ("clusterProperties".equals(key)) {
                            Map<String, Object> clusterProperties = (Map<String, Object>) value;
                            // 遍历Map，将其中的List类型转换为数组
                            for (String k : clusterProperties.keySet()) {
                                Object _value = clusterProperties.get(k);
                                if (_value instanceof List) {
                                    clusterProperties.put(k, convertNestedListToArray((List) _value));
                                }
                            }
                        }
                        geoJsonOptions.put(key, value);
                    } catch (Exception e) {
                        // A failing option is logged and skipped, so the remaining options are
                        // still applied.
                        Logger.e("GeoJsonOptions", "setValue", e);
                    }
                }
            }

            Source source = style.getSource(id);
            if (source != null) {
                ((GeoJsonSource) source).setGeoJson(FeatureCollection.fromJson(geoJson));
            } else {
                style.addSource(new GeoJsonSource(id, FeatureCollection.fromJson(geoJson), geoJsonOptions));
            }
        }
    }

    // 递归地将嵌套List转换为数组
    public static <T> Object[] convertNestedListToArray(List<T> list) {
        Object[] array = new Object[list.size()];
        for (int i = 0; i < list.size(); i++) {
            T element = list.get(i);
            if (element instanceof List) {
                // 如果元素仍然是List，则递归调用
                array[i] = convertNestedListToArray((List<?>) element);
            } else {
                array[i] = element;
            }
        }
        return array;
    }

    /**
     * Builds a layer from the propertiesJson argument and places it according to layerPosition.
     * Any exception, including a missing type, id or source field, is logged and the layer is not
     * added.
     */
    static public void addStyleLayer(MethodCall methodCall, Style style) {
        String propertiesJson = methodCall.argument("propertiesJson");
        Map<String, Object> layerPosition = methodCall.argument("layerPosition");

        if (null != style) {
            try {
                JsonObject json = new Gson().fromJson(propertiesJson, JsonObject.class);
                String type = json.get("type").getAsString();
                String id = json.get("id").getAsString();
                String source = json.get("source").getAsString();

                // A layer with the same id is removed first so the new one can take that id; this
                // happens before the type check, so an unsupported type still leaves the old layer
                // removed.
                Layer layer = style.getLayer(id);
                if (layer != null) {
                    style.removeLayer(id);
                }

                layer = switch (type) {
                    case "symbol" -> new SymbolLayer(id, source);
                    case "line" -> new LineLayer(id, source);
                    case "circle" -> new CircleLayer(id, source);
                    case "fill" -> new FillLayer(id, source);
                    case "raster" -> new RasterLayer(id, source);
                    default -> null;
                };

                if (layer == null) {
                    throw new Exception("layer type " + type + " not support");
                }

                if (json.has("maxzoom")) {
                    layer.setMaxZoom(json.get("maxzoom").getAsFloat());
                }

                if (json.has("minzoom")) {
                    layer.setMinZoom(json.get("minzoom").getAsFloat());
                }

                // Layout and paint values are gathered into one list and applied in a single
                // setProperties call; an exception from converPropertyValue ends the whole method
                // through the outer catch.
                List<PropertyValue<?>> propertyValues = new ArrayList<>();
                JsonObject layoutObj = json.getAsJsonObject("layout");
                if (layoutObj != null) {
                    for (var property : layoutObj.keySet()) {
                        var layoutProperty = converPropertyValue(property, layoutObj.get(property), true);
                        if (layoutProperty != null) {
                            propertyValues.add(layoutProperty);
                        } else {
                            Timber.tag("mapbox").e("MapboxUtil.converPropertyValue error " + property);
                        }
                    }
                }
                JsonObject paintObj = json.getAsJsonObject("paint");
                if (paintObj != null) {
                    for (var property : paintObj.keySet()) {
                        var paintProperty = converPropertyValue(property, paintObj.get(property), false);
                        if (paintProperty != null) {
                            propertyValues.add(paintProperty);
                        } else {
                            Timber.tag("mapbox").e("MapboxUtil.converPropertyValue error " + property);
                        }
                    }
                }
                JsonArray filter = json.getAsJsonArray("filter");
                if (filter != null) {
                    // Only symbol and circle layers receive the filter; for other layer types it
                    // is ignored.
                    if (layer instanceof SymbolLayer) {
                        ((SymbolLayer) layer).setFilter(Expression.Converter.convert(filter.toString()));
                    } else if (layer instanceof CircleLayer) {
                        ((CircleLayer) layer).setFilter(Expression.Converter.convert(filter.toString()));
                    }
                }

                layer.setProperties(propertyValues.toArray(new PropertyValue[0]));
                // Placement order is at, then above, then below, and otherwise the top of the
                // style. Example: {at: null, above: "roads", below: ""} calls addLayerAbove. When
                // at is absent, above must be a string, with empty meaning unset, and the same
                // holds for below when above is empty.
                if (layerPosition != null) {
                    Integer at = (Integer) layerPosition.get("at");
                    String above = (String) layerPosition.get("above");
                    String below = (String) layerPosition.get("below");

                    if (at != null) {
                        style.addLayerAt(layer, at);
                    } else if (!above.isEmpty()) {
                        style.addLayerAbove(layer, above);
                    } else if (!below.isEmpty()) {
                        style.addLayerBelow(layer, below);
                    } else {
                        style.addLayer(layer);
                    }
                } else {
                    style.addLayer(layer);
                }
            } catch (Exception e) {
                Timber.tag("mapbox").e(e);
            }
        }
    }

    /**
     * The call's arguments must be a list of source ids, and style must not be null here.
     */
    static public void removeSources(MethodCall methodCall, Style style) {
        List<String> ids = methodCall.arguments();
        for (String id : ids) {
            style.removeSource(id);
        }
    }

    /**
     * The call's arguments must be a list of layer ids, and style must not be null here.
     */
    public static void removeLayers(MethodCall methodCall, Style style) {
        List<String> ids = methodCall.arguments();
        for (String id : ids) {
            style.removeLayer(id);
        }
    }
}
