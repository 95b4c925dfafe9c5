/*
 * Draws search results on a Mapbox map as style layers, plus one annotation marker for the chosen
 * result. The first 30 results go into a GeoJSON source whose symbol layer picks each point's
 * numbered red icon by the INDEX property. Later results go into a second source, drawn below it
 * with one shared small red dot. The selected result is left out of both sources and drawn instead
 * as an annotation marker with a numbered blue icon, and choosing it posts a
 * SearchMarkerClickEvent. Icon bitmaps are rendered from one reused text view template and cached
 * per index, so each render first sets that template's text and background.
 */
package com.dralabex.map.onlinemap.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.dralabex.map.R;
import com.dralabex.map.onlinemap.mapevent.SearchMarkerClickEvent;
import com.dralabex.module.common.widget.UIUtil;
import com.dralabex.sdk.MapboxUtils;
import com.zentafen.feature.search.bean.ResultData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MapboxSearchMarkerController {

    /**
     * Prefix for both the style image keys and each feature's INDEX value; result i uses this
     * prefix followed by i, so the top layer's icon lookup finds the bitmap registered for that
     * same result.
     */
    private static final String KEY_SEARCH_RESULT_ICON_PREFIX = "SEARCH_RESULT_ICON_PREFIX_";
    public static final String LAYER_ID_SERACH_RESULT = "LAYER_ID_SERACH_RESULT";
    public static final String INDEX = "INDEX";
    public static final String SOURCE_ID_SERACH_RESULT = "SOURCE_ID_SERACH_RESULT";
    public static final String KEY_UNSELECTED_SMALL_RED_ICON = "UNSELECTED_SMALL_RED_ICON";
    /**
     * Index meaning the selected place is not one of the listed results; drawSelectedMarker then
     * only removes the old marker and draws nothing new.
     */
    public static final int CURRENT_SELECTED_POI_NOT_IN_SEARCH_RESOUT = -1;
    public static final int ZOOM_LEVEL_SEARCH_RESULT_SHOW = 16;

    private static final String SEARCH_BOTTOM_RANK_SOURCE_ID = "SEARCH_BOTTOM_RANK_SOURCE_ID";
    private static final String SEARCH_TOP_RANK_SOURCE_ID = "SEARCH_TOP_RANK_SOURCE_ID";

    /**
     * Numbered bitmaps keyed by zero-based result index, filled lazily for indices below 30 and
     * kept for the controller's lifetime.
     */
    private HashMap<Integer, Bitmap> unselectedIconCache;
    private HashMap<Integer, Bitmap> selectedIconCache;

    private MapboxMap mapboxMap;
    private final Context context;
    /**
     * Images registered by the last drawSearchResultLayer call, kept so clearImages can remove
     * exactly those keys from the style.
     */
    private HashMap<String, Bitmap> searchIcons;
    /**
     * The single annotation marker for the selected result; any previous one is deselected and
     * removed before a new one is added.
     */
    private Marker currentSelectedPOIMarker;
    private Drawable markerRed;
    private Drawable markerRedSmall;
    private Drawable markerBlue;
    private Drawable markerSelected;
    /**
     * Shared view rendered to bitmaps; every render sets its text and background first, so the
     * label or background of an earlier icon does not carry into the next.
     */
    private AppCompatTextView textviewTemplate;
    private View smallMarkerTemplateView;

    private SymbolLayer top30POILayer;
    private GeoJsonSource top30Source;
    private SymbolLayer after30POILayer;
    private GeoJsonSource after30Source;
    private Bitmap selectedBlueIcon = null;
    private Bitmap unselectedSmallRedIcon = null;
    private static final String SEARCH_TOP_RANK_LAYER_ID = "SEARCH_TOP_RANK_LAYER_ID";
    private static final String SEARCH_BOTTOM_RANK_LAYER_ID = "SEARCH_BOTTOM_RANK_LAYER_ID";


    public MapboxSearchMarkerController(FragmentActivity fragmentActivity, MapboxMap map) {
        unselectedIconCache = new HashMap<>();
        selectedIconCache = new HashMap<>();
        mapboxMap = map;
        context = fragmentActivity;
        // Images are prepared before the layers because the bottom layer refers to
        // KEY_UNSELECTED_SMALL_RED_ICON by name; both steps call mapboxMap.getStyle() directly, so
        // the style must already be loaded when the controller is built.
        initPOIPinBackground();
        initLayerAndSource();
    }

    private void initPOIPinBackground() {
        markerRed = context.getResources().getDrawable(R.drawable.icon_marker_red);
        markerRedSmall = context.getResources().getDrawable(R.drawable.icon_marker_red_small);
        markerBlue = context.getResources().getDrawable(R.drawable.icon_marker_blue);
        markerSelected = context.getResources().getDrawable(R.drawable.icon_marker_selected);
        textviewTemplate = (AppCompatTextView) LayoutInflater.from(context).inflate(com.lorbezo.maps.R.layout.weight_search_result_tv, null);
        textviewTemplate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        smallMarkerTemplateView = new View(context);
        // A 2 dp square on the small red background gives the dot used for every result past the
        // 30th.
        smallMarkerTemplateView.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dip2px(context, 2), UIUtil.dip2px(context, 2)));
        smallMarkerTemplateView.setBackground(markerRedSmall);

        // An empty label on the selected background yields the shared icon used when a result at
        // index 30 or above is selected.
        textviewTemplate.setText(null);
        textviewTemplate.setBackground(markerSelected);
        selectedBlueIcon = MapboxUtils.generateBitmapFromView(textviewTemplate);

        unselectedSmallRedIcon = MapboxUtils.generateBitmapFromView(smallMarkerTemplateView);

        // Registered once here because the bottom layer uses this fixed image name, not a
        // per-feature key.
        mapboxMap.getStyle().addImage(KEY_UNSELECTED_SMALL_RED_ICON, unselectedSmallRedIcon);
    }

    public void drawSearchResultLayer(final List<ResultData> resultDataList, int currentSelectPoiIndex) {
        if (resultDataList == null || resultDataList.isEmpty()) {
            return;
        }

        // Sources are filled first, then the numbered images are added to the style under the keys
        // the features refer to.
        updateSearchGeoJson(resultDataList, currentSelectPoiIndex);

        // load search icons
        searchIcons = addSearchIcons(resultDataList, currentSelectPoiIndex);
        mapboxMap.getStyle().addImages(searchIcons);
    }


    public void drawSelectedMarker(ResultData findPlaceData, SelectedSearchMarker selectedSearchMarker) {
        // remove old selected poi
        if (currentSelectedPOIMarker != null) {
            mapboxMap.deselectMarker(currentSelectedPOIMarker);
            mapboxMap.removeMarker(currentSelectedPOIMarker);
            currentSelectedPOIMarker = null;
        }

        // The old marker has already been removed above, so a place outside the results leaves no
        // selected marker on the map.
        if (selectedSearchMarker.getIndex() == CURRENT_SELECTED_POI_NOT_IN_SEARCH_RESOUT) {
            // selected poi is not in search result
            return;
        }

        // draw new poi
        Bitmap selectedPOIMarkerBitmap = generateBitmapForSpeciIndex(selectedSearchMarker.getIndex(), true);

        SearchMarkerOptions searchMarkerOptions = new SearchMarkerOptions();
        searchMarkerOptions.setData(findPlaceData);
        searchMarkerOptions.setIndexInResultList(selectedSearchMarker.getIndex());
        searchMarkerOptions.position(new LatLng(findPlaceData.lat(), findPlaceData.lng()));
        searchMarkerOptions.icon(IconFactory.getInstance(context).fromBitmap(selectedPOIMarkerBitmap));

        // SearchMarkerOptions.getMarker turns these options into a SearchMarker that carries the
        // result data and its index.
        currentSelectedPOIMarker = mapboxMap.addMarker(searchMarkerOptions);

        SearchMarkerClickEvent searchMarkerClickEvent = new SearchMarkerClickEvent(selectedSearchMarker.getIndex());
        searchMarkerClickEvent.showItemDetail = selectedSearchMarker.getShowDetialInfo();
        // forceMoveMap is fixed to true here, while the other flags are copied from
        // selectedSearchMarker for the event's subscribers.
        searchMarkerClickEvent.forceMoveMap = true;
        searchMarkerClickEvent.isSelected = selectedSearchMarker.getShouldSelected();
        searchMarkerClickEvent.fromSearchFragment = selectedSearchMarker.getFromSearchFragment();
        EventBus.getDefault().post(searchMarkerClickEvent);
    }

    public void hideInfoWindow() {
        if (currentSelectedPOIMarker != null && currentSelectedPOIMarker.isInfoWindowShown()) {
            currentSelectedPOIMarker.hideInfoWindow();
        }
    }

    private void initLayerAndSource() {
        // Reads each feature's INDEX string, so the top layer shows the image whose key equals
        // that string.
        Expression indexNumberExp = Expression.string(Expression.get(Expression.literal(INDEX)));


        if (top30POILayer == null) {
            top30POILayer = new SymbolLayer(SEARCH_TOP_RANK_LAYER_ID, SEARCH_TOP_RANK_SOURCE_ID)
                    .withProperties(PropertyFactory.iconImage(indexNumberExp),
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconIgnorePlacement(true));
            // Placed below the annotation points layer, so the selected annotation marker draws
            // above the numbered icons.
            mapboxMap.getStyle().addLayerBelow(top30POILayer, "com.mapbox.annotations.points");
        }

        if (top30Source == null) {
            top30Source = new GeoJsonSource(SEARCH_TOP_RANK_SOURCE_ID);
            mapboxMap.getStyle().addSource(top30Source);
        }

        // top 30 data => top30POILayer + top30Source
        // after 30 data => after30POILayer + after30Source

        if (after30POILayer == null) {
            after30POILayer = new SymbolLayer(SEARCH_BOTTOM_RANK_LAYER_ID, SEARCH_BOTTOM_RANK_SOURCE_ID)
                    .withProperties(PropertyFactory.iconImage(KEY_UNSELECTED_SMALL_RED_ICON),
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconIgnorePlacement(true));
            // The bottom layer sits under the top layer, so numbered icons cover the small dots
            // where they overlap.
            mapboxMap.getStyle().addLayerBelow(after30POILayer, SEARCH_TOP_RANK_LAYER_ID);
        }

        if (after30Source == null) {
            after30Source = new GeoJsonSource(SEARCH_BOTTOM_RANK_SOURCE_ID);
            mapboxMap.getStyle().addSource(after30Source);
        }

    }

    private void updateGeoJson() {
    }

    /**
     * Builds numbered red icons for the first 30 results, skipping the selected index, and returns
     * null for a null or empty list; for example, 3 results with selected index 1 give icons only
     * for indices 0 and 2.
     */
    public HashMap<String, Bitmap> addSearchIcons(List<ResultData> resultDataList, int selectPoiIndex) {
        if (resultDataList == null || resultDataList.isEmpty()) {
            return null;
        }
        HashMap<String, Bitmap> icons = new HashMap<>();
        int listSize = resultDataList.size();
        int max = 30;
        for (int i = 0; i < listSize && i < max; i++) {
            if (i == selectPoiIndex) {
                continue;
            }
            Bitmap bitmap = generateBitmapForSpeciIndex(i, false);
            icons.put(KEY_SEARCH_RESULT_ICON_PREFIX + String.valueOf(i), bitmap);
        }
        return icons;
    }

    private void updateSearchGeoJson(List<ResultData> resultDataList, int selectPoiIndex) {
        if (resultDataList == null || resultDataList.isEmpty()) {
            return;
        }

        int listSize = resultDataList.size();

        // Split point between the two sources; it matches the 30 used in addSearchIcons and
        // generateBitmapForSpeciIndex.
        int activeLimit = 30;
        List<Feature> featureList = new ArrayList<>();
        for (int i = 0; i < activeLimit && i < listSize; i++) {
            // The selected result is left out so that only its annotation marker marks that spot.
            if (i == selectPoiIndex) {
                continue;
            }
            ResultData resultData = resultDataList.get(i);
            Feature feature = Feature.fromGeometry(Point.fromLngLat(resultData.lng(), resultData.lat()),
                    featureProperties(i));
            featureList.add(feature);
        }

        // Re-adds the source if it has been removed from the style since construction.
        if (mapboxMap.getStyle().getSource(SEARCH_TOP_RANK_SOURCE_ID) == null) {
            mapboxMap.getStyle().addSource(top30Source);
        }
        top30Source.setGeoJson(FeatureCollection.fromFeatures(featureList));

        List<Feature> after30FeatureList = new ArrayList<>();
        // With 30 or fewer results the bottom layer is hidden and its source is not updated. For
        // example, 45 results with selected index 3 give 29 top features (0 to 29 without 3) and
        // 15 bottom features (30 to 44).
        if (listSize < (activeLimit + 1)) {
            after30POILayer.setProperties(PropertyFactory.visibility(Property.NONE));
        } else {
            for (int i = activeLimit; i < listSize; i++) {
                if (i == selectPoiIndex) {
                    continue;
                }
                ResultData resultData = resultDataList.get(i);
                Feature feature = Feature.fromGeometry(Point.fromLngLat(resultData.lng(), resultData.lat()),
                        featureProperties(i));
                after30FeatureList.add(feature);
            }
            if (mapboxMap.getStyle().getSource(SEARCH_BOTTOM_RANK_SOURCE_ID) == null) {
                mapboxMap.getStyle().addSource(after30Source);
            }

            after30Source.setGeoJson(FeatureCollection.fromFeatures(after30FeatureList));
            after30POILayer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
        }

    }

    /**
     * Symbols are matched to search features through the INDEX property.
     */
    private JsonObject featureProperties(int i) {
        // For index 7 the value is the prefix followed by 7; the bottom layer ignores this
        // property and always shows the small dot.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(INDEX, new JsonPrimitive(KEY_SEARCH_RESULT_ICON_PREFIX + String.valueOf(i)));
        return jsonObject;
    }

    private void clearImages() {
        // Removes only the keys from the last draw; the small red dot image stays registered for
        // the bottom layer.
        if (searchIcons != null) {
            Set<String> keys = searchIcons.keySet();
            for (String key : keys) {
                mapboxMap.getStyle().removeImage(key);
            }
            searchIcons.clear();
            searchIcons = null;
        }

    }


    public void resetSelectedMarker() {
        if (null != currentSelectedPOIMarker) {
            mapboxMap.deselectMarker(currentSelectedPOIMarker);
            mapboxMap.removeMarker(currentSelectedPOIMarker);
            currentSelectedPOIMarker = null;
        }
    }

    public void selectSearchResult() {
        if (currentSelectedPOIMarker != null) {
            mapboxMap.selectMarker(currentSelectedPOIMarker);
        }
    }

    /**
     * The layers stay in the style but draw nothing after this; resetSelectedMarker removes the
     * selected annotation marker.
     */
    public void clearAllSearchSourceAndMarker() {

        clearImages();
        // remove source
        removeSource();
    }

    private void removeSource() {
        // Both sources stay in the style with empty collections, so the next updateSearchGeoJson
        // only has to set new data.
        top30Source.setGeoJson(FeatureCollection.fromFeatures(Collections.<Feature>emptyList()));
        after30Source.setGeoJson(FeatureCollection.fromFeatures(Collections.<Feature>emptyList()));
    }


    /**
     * Returns the icon for a zero-based index. Below 30 it renders label index+1 on the blue
     * (selected) or red background and caches it; otherwise it returns one of the two shared
     * unlabeled bitmaps. For example, unselected index 0 renders label 1 on red once, and later
     * calls return the cached bitmap.
     */
    private Bitmap generateBitmapForSpeciIndex(int index, boolean isSelected) {

        Bitmap resultBitmap;
        if (isSelected) {
            if (index < 30) {
                resultBitmap = selectedIconCache.get(index);
                if (resultBitmap != null) {
                    return resultBitmap;
                }

                textviewTemplate.setText(String.valueOf(index + 1));
                textviewTemplate.setBackground(markerBlue);
                resultBitmap = MapboxUtils.generateBitmapFromView(textviewTemplate);
                selectedIconCache.put(index, resultBitmap);
            } else {
                resultBitmap = selectedBlueIcon;
            }

        } else {
            if (index < 30) {
                resultBitmap = unselectedIconCache.get(index);
                if (resultBitmap != null) {
                    return resultBitmap;
                }
                textviewTemplate.setText(String.valueOf(index + 1));
                textviewTemplate.setBackground(markerRed);
                resultBitmap = MapboxUtils.generateBitmapFromView(textviewTemplate);
                unselectedIconCache.put(index, resultBitmap);
            } else {
                resultBitmap = unselectedSmallRedIcon;
            }
        }

        return resultBitmap;
    }


    private void addLayers() {
    }

}
