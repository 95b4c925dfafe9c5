/*
 * Draws collection points as icons on a Mapbox map. The constructor registers the marker bitmap in
 * the current style, then adds a symbol layer beneath the given layer and the GeoJSON source that
 * layer reads, all under fixed IDs. updateCollectStarIcon later swaps the source's features, and
 * the layer redraws from them.
 */
package com.dralabex.sdk;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

public class CollectPointController {

    private static final String TAG = "CollectPointController";

    private static final String KEY_COLLECT_STAR_ICON_INDENTIFY = "COLLECT_START_INDENTIFY";

    public static final String KEY_COLLECT_STAR_SOURCE_ID = "COLLECT_STAR_SOURCE_ID";
    public static final String KEY_COLLECT_STAR_LNG = "COLLECT_STAT_LNG";
    public static final String KEY_COLLECT_STAR_LAT = "COLLECT_STAR_LAT";

    private Context context;
    /**
     * Its style must already be set when the controller is built, because initSourceAndLayer calls
     * getStyle() without a null check.
     */
    private MapboxMap mapboxMap;
    private String belowWhichLayer;

    private BitmapDrawable startIcon;

    private SymbolLayer collectStartLayer;

    private GeoJsonSource collectSource;

    public CollectPointController(Context context, MapboxMap mapboxMap, String belowWhichLayer) {
        this.context = context;
        this.mapboxMap = mapboxMap;
        this.belowWhichLayer = belowWhichLayer;
        initSourceAndLayer();
    }

    // 初始化 collect start point source 和 layer
    private void initSourceAndLayer() {

        // mark 图标
        startIcon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_map_collect_point);
        // The icon is registered under the same key that the layer's iconImage property names,
        // which is how each symbol finds its bitmap.
        mapboxMap.getStyle().addImage(KEY_COLLECT_STAR_ICON_INDENTIFY, startIcon.getBitmap());
        // collect point layer
        collectStartLayer = new SymbolLayer(
            "COLLECT_START_LAYER_ID",
            KEY_COLLECT_STAR_SOURCE_ID
        );

        // Overlap and ignore-placement let every point be drawn even where icons collide with each
        // other or with other symbols.
        collectStartLayer.withProperties(
            PropertyFactory.iconImage(KEY_COLLECT_STAR_ICON_INDENTIFY),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.iconIgnorePlacement(true)
        );
        mapboxMap.getStyle().addLayerBelow(collectStartLayer, belowWhichLayer);
        // 数据源
        collectSource = new GeoJsonSource(KEY_COLLECT_STAR_SOURCE_ID);
        mapboxMap.getStyle().addSource(collectSource);
    }

    /**
     * Null leaves the current points shown and an empty list clears them; otherwise the whole set
     * is replaced, not appended.
     */
    public void updateCollectStarIcon(List<Feature> collectFeatures) {
        if (collectFeatures == null) {
            return;
        }
        collectSource.setGeoJson(FeatureCollection.fromFeatures(collectFeatures));
    }

}
