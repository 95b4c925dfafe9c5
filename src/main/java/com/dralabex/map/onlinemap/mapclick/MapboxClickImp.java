/*
 * Routes taps, long presses, marker taps and info-window taps on the map to the first handler that
 * claims them, opening POI popups, flying the camera or handing the point to Flutter hooks. The
 * constructor fetches two activity-scoped ViewModels and registers itself and three listener
 * fields with the map interface. A tap is tried in order: the Flutter topic hook (Chinese UI
 * only), the top and then the bottom search-result layers, and the collected-point layer. If none
 * claims it, transferPlace handles place features and transferPoi handles every feature at the
 * point. Search-marker taps update the click ViewModel and post a SearchMarkerClickEvent on
 * EventBus, and parseMapFeatureToPoiBean is a static helper that builds a popup bean from a single
 * point feature.
 */
package com.dralabex.map.onlinemap.mapclick;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.dralabex.map.onlinemap.DralabexMapInterface;
import com.dralabex.map.onlinemap.mapevent.SearchMarkerClickEvent;
import com.dralabex.map.onlinemap.search.SearchMarker;
import com.dralabex.map.onlinemap.search.SearchResultViewModel;
import com.dralabex.map.onlinemap.search.SelectedSearchMarker;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.sdk.PoiCategoryConfig;
import com.dralabex.supermap.framework.FlutterViewController;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.AdminArea;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.bean.TicketsInfo;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.poi.PoiManager;
import com.zentafen.poi.bean.CountryPoiSetting;
import com.zentafen.util.FileUtils.StringUtils;
import com.zentafen.util.LanguageChecker;
import com.zentafen.widget.Poi.SurroundPoiController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no mutable state of its own except placeholderView; the selected search index and the
 * current click position live in the shared ViewModels, so other observers of those ViewModels see
 * every change made here.
 */
public class MapboxClickImp implements MapboxMap.OnMapClickListener {
    private static final String TAG = "MapboxClickImp";

    /** Interface */
    private final DralabexMapInterface mapboxCommonInterface;

    /** 容器 */
    private final Activity viewContainer;

    /** ViewModel */
    private final SearchResultViewModel searchResultViewModel;

    /** 当前位置的ViewModel */
    private final CurrentClickedPositionViewModel clickedPositionViewModel;

    /** Callback container */
    private final FlutterViewController fvc;

    public MapboxClickImp(final DralabexMapInterface mapboxCommonInterface, final FragmentActivity activity, FlutterViewController fvc) {
        this.mapboxCommonInterface = mapboxCommonInterface;
        this.viewContainer = activity;
        this.fvc = fvc;

        // ViewModelProvider scoped to the activity returns the same instances to every component
        // using that activity, which is how setValue calls below reach observers elsewhere.
        this.searchResultViewModel = new ViewModelProvider(activity).get(SearchResultViewModel.class);
        this.clickedPositionViewModel = new ViewModelProvider(activity).get(CurrentClickedPositionViewModel.class);

        /** 安装地图的监听事件 */
        mapboxCommonInterface.setInfoWindowClickListener(infoWindowClickListener);
        // Field initializers run before the constructor body, so the listener fields declared
        // further down are already set when they are registered here.
        mapboxCommonInterface.addOnMarkerClickListener(markerClickListener);
        mapboxCommonInterface.addCustomInfoWindowAdapter(infoWindowAdapter);
        mapboxCommonInterface.addOnMapClickListener(this);
        mapboxCommonInterface.addOnMapLongClickListener(mapLongClickListener);
    }

    /**
     * Returns true as soon as the layer has a feature at the point, before the database lookup has
     * finished, so the click is consumed even if no saved record is found later.
     */
    private boolean handleCollectPointLayer(List<Layer> layerList, LatLng point, String layerId) {
        final List<Feature> features = mapboxCommonInterface.getFeaturesAtPointSpeLayer(layerList, point, layerId);
        if (!features.isEmpty()) {
            /** 开启线程去查库 */
            Observable.create(
                    new ObservableOnSubscribe<PoiCollectTbl>() {
                        @Override
                        public void subscribe(ObservableEmitter<PoiCollectTbl> emitter) throws Exception {
                            /** 按坐标查询未删除的收藏 */
                            final Feature feature = features.get(0);
                            // The property keys are read exactly as spelled here and must match
                            // the keys written into the collect layer's features; only the first
                            // feature at the point is used.
                            Number COLLECT_STAR_LAT = feature.getNumberProperty("COLLECT_STAR_LAT");
                            Number COLLECT_STAT_LNG = feature.getNumberProperty("COLLECT_STAT_LNG");
                            // Runs on the io scheduler because it queries the database; only
                            // records not marked deleted are returned.
                            PoiCollectTbl poiCollectTbl = PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(COLLECT_STAR_LAT.doubleValue(), COLLECT_STAT_LNG.doubleValue());
                            if (poiCollectTbl != null) {
                                // A match is emitted and then shown on the main thread.
                                emitter.onNext(poiCollectTbl);
                            } else {
                                // No record completes the stream without emitting, so nothing is
                                // shown for this click.
                                emitter.onComplete();
                            }
                        }
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(
                            new Consumer<PoiCollectTbl>() {
                                @Override
                                public void accept(PoiCollectTbl collectTbl) throws Exception {
                                    // Called on the main thread because of observeOn, so it may
                                    // touch UI.
                                    PoiCollectHelper.showPoi(collectTbl);
                                }
                            }
                    );
            return true;
        }
        return false;
    }

    /**
     * Turns the tapped search-result feature into a selected-index update and clears the single
     * clicked-point marker, consuming the click whenever the given layer has a feature there.
     */
    private boolean handleSearchResultLayer(List<Layer> layerList, LatLng point, String layerId) {
        /** 1. 抬头的标记 */
        final List<Feature> features = mapboxCommonInterface.getFeaturesAtPointSpeLayer(layerList, point, layerId);
        if (!features.isEmpty()) {
            /** 被选中的POI */
            String index = features.get(0).getProperty("INDEX").getAsString();
            try {
                /** 拿到当前的下标 */
                index = index.substring(index.lastIndexOf('_') + 1);
                // A non-numeric suffix throws NumberFormatException before this runs, so the
                // selection is left unchanged while the click is still consumed below.
                searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(Integer.valueOf(index), true, true));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            /** 另外，如果点到了搜索结果的其他Marker，应将当前POI点的Marker清除，并设置数据为null */
            clickedPositionViewModel.getCurrentClickPosition().setValue(null);
            // Reached whether or not the index parsed, so any feature on this layer ends the click
            // chain.
            return true;
        }
        return false;
    }

    /**
     * The interface called when the map is clicked.
     *
     * <p>
     * The callback will be invoked with a valid {@link LatLng} representing
     * the points tapped location on map
     * </p>
     *
     * @param point The projected map coordinate.
     * @return true if listener has consumed the event (i.e. the camera should not move), false otherwise.
     */
    @Override
    public boolean onMapClick(final LatLng point) {
        /** 第1-1步： 热门话题的点击事件 */
        if (LanguageChecker.isZH()) {
            // The topic hook is consulted only for a Chinese UI and only when a controller was
            // supplied; when it returns true, no map layer is examined.
            if (fvc != null) {
                if (fvc.onMapClickListenerForTopicData.onMapClick(point)) {
                    return true;
                }
            }
        }

        /** 获取所有的Layers */
        List<Layer> allLayers = mapboxCommonInterface.getAllLayers();

        /** 第1-2步： 处理搜索结果的点 */
        if (handleSearchResultLayer(allLayers, point, "SEARCH_TOP_RANK_LAYER_ID")) {
            return true;
        }
        // The bottom layer is checked only when the top layer had nothing at the point, so the top
        // layer wins where both overlap.
        if (handleSearchResultLayer(allLayers, point, "SEARCH_BOTTOM_RANK_LAYER_ID")) {
            return true;
        }

        /** 第1-3步： 处理收藏点 */
        if (handleCollectPointLayer(allLayers, point, "COLLECT_START_LAYER_ID")) {
            // Collected points come after both search layers, so a search result drawn over a
            // saved point takes the tap.
            return true;
        }

        /** 第2步： 检测lat, lon上的所有要素 */
        final List<Feature> featuresAtPoint = mapboxCommonInterface.getFeaturesAtPosition(allLayers, point);

        /** 第2-1步： 处理 place- 层级的 */
        List<Feature> placeFeatures = mapboxCommonInterface.getFeaturesAtPointSpeLayer(allLayers, point, "place-");
        // Runs on every click that reaches this step, before transferPoi, and both may act on the
        // same tap; featuresAtPoint was gathered first from all layers, so it can include the same
        // place features.
        transferPlace(placeFeatures, point);

        /** 第3步： 处理该位置上所有要素的点击事件 */
        transferPoi(featuresAtPoint, point);

        // Returns false whatever transferPlace and transferPoi did, so the map keeps its default
        // handling of the tap.
        return false;
    }

    private MapboxMap.OnMapLongClickListener mapLongClickListener = new MapboxMap.OnMapLongClickListener() {
        /**
         * Called when the map is long-clicked.
         *
         * @param point The {@link LatLng} of the triggered position
         */
        @Override
        public boolean onMapLongClick(LatLng point) {
            // Long presses look only at the poi features at the point and skip the search and
            // collect layers that a normal tap checks.
            LogUtils.d(TAG, point.toString());
            /** 第1步： 检测lat, lon上 poi- 层的要素 */
            List<Layer> allLayers = mapboxCommonInterface.getAllLayers();
            final List<Feature> featuresAtPoint = mapboxCommonInterface.getFeaturesAtPointSpeLayer(allLayers, point, "poi-");

            /** 第2步： 没有点到POI层时以坐标作为名称弹出 */
            boolean poiResult = transferPoi(featuresAtPoint, point);
            // When transferPoi returns true it has already shown a popup, flown the camera or
            // handed the point to Flutter, and the listener then falls through to return false.
            if (!poiResult) {
                double lat = point.getLatitude();
                double lon = point.getLongitude();
                // Locale.US keeps '.' as the decimal separator on every device locale; for example
                // 39.9042, 116.4074 gives the name "39.904200,116.407400".
                String name = String.format(Locale.US, "%.6f,%.6f", lat, lon);

                // The bean carries only the pressed point and the coordinate name. Before it is
                // shown, the search selection is reset to index -1 unless it already holds -1,
                // which avoids a redundant LiveData update.
                MapClickPoiBean bean = new MapClickPoiBean.MapPoiBeanBuilder()
                        .setLatlng(point)
                        .setName(name)
                        .build();

                /** 抬头的文字标记也清除 */
                if (searchResultViewModel.getSelectedIndex().getValue() == null || searchResultViewModel.getSelectedIndex().getValue() != null && searchResultViewModel.getSelectedIndex().getValue().getIndex() != -1) {
                    /** 如果没有就不取消了 */
                    searchResultViewModel.getSelectedIndex().setValue(new SelectedSearchMarker(-1, true, false));
                }

                PoiManager.showPoiPopup(bean);
                // Returning true marks the long press as consumed.
                return true;
            }

            return false;
        }
    };

    /**
     * 处理Poi Layer
     */
    private boolean transferPoi(List<Feature> poiFeatures, LatLng latLng) {
        // Walks the features in order and stops at the first that reaches a return. A
        // JSONException skips just that feature. If the loop ends without a decision, the
        // Chinese-UI raster hook gets the point. The return value reports whether the tap was
        // handled.
        double lat = latLng.getLatitude();
        double lng = latLng.getLongitude();

        for (Feature feature : poiFeatures) {
            try {
                // The feature is reparsed through its JSON text; getJSONObject and getJSONArray
                // throw JSONException when a key is missing, which sends control to the catch and
                // on to the next feature.
                JSONObject jsonObject = new JSONObject(feature.toJson());
                JSONObject geometry = jsonObject.getJSONObject("geometry");
                String type = geometry.getString("type");
                JSONArray coordinates = geometry.getJSONArray("coordinates");

                JSONObject properties = jsonObject.getJSONObject("properties");
                /** category_type 不存在时为空字符串 */
                String category_type = properties.has("category_type") ? properties.getString("category_type") : "";

                boolean isCity = TextUtils.equals(category_type, "tt_icon-city");
                boolean isCountry = TextUtils.equals(category_type, "tt_icon-country");
                // Matched by prefix, so any category beginning with this value counts as a
                // recommended city.
                boolean isCityRecomondAttr = category_type.startsWith("tt_amenity-recomcity");

                //获取道路提示属性
                String roadTips = properties.has("recom_roadtips") ? properties.getString("recom_roadtips") : "";
                String engRoadTips = properties.has("recom_road_tips_en") ? properties.getString("recom_road_tips_en") : "";
                String roadUrl = properties.has("road_url") ? properties.getString("road_url") : "";
                // An absent country code stays empty and is passed to setCode and to the
                // country-config lookup as is.
                String country_code = properties.has("country_code") ? properties.getString("country_code") : "";
                //判断是否是市级移动

                if (isCountry ||  isCity) {
                    // 国家和城市在下面处理
                } else if (isCityRecomondAttr) {
                    // 推荐城市：飞到点击位置
                    mapboxCommonInterface.flyTo(lat, lng, 10.0);
                    // Recommended-city features fly to the tapped point, not the feature's own
                    // coordinate, at zoom 10 and end the loop.
                    return true;
                }else {


                    // The negated OR is true only when both road tips are empty; for example,
                    // roadTips "x" with engRoadTips "" goes to the tip branch. The
                    // non-short-circuit | evaluates both sides, which here has no side effects.
                    if (!(!TextUtils.isEmpty(roadTips) | !TextUtils.isEmpty(engRoadTips))) {
                        // A road URL takes precedence over building a popup; the cast requires the
                        // activity given to the constructor to be an MwmActivity.
                        if (!TextUtils.isEmpty(roadUrl)) {
                            ((MwmActivity) viewContainer).openWebViewFragment(roadUrl);
                            return true;
                        }
                        /** 第1步： 构造器 */
                        MapClickPoiBean.MapPoiBeanBuilder builder = new MapClickPoiBean.MapPoiBeanBuilder();
                        // The country code is set first so it reaches the bean even though later
                        // steps may skip the feature.
                        builder.setCode(country_code);
                        /** 第2步： 地理坐标 */
                        if (TextUtils.equals(type, "Point")) {
                            // GeoJSON stores a Point as [longitude, latitude], so index 0 is the
                            // longitude; for example [116.39, 39.91] becomes LatLng(39.91,
                            // 116.39). Geometries other than Point reach continue and move on to
                            // the next feature.
                            if (coordinates != null) {
                                double lo = coordinates.getDouble(0);
                                double la = coordinates.getDouble(1);
                                builder.setLatlng(new LatLng(la, lo));
                            } else {
                                builder.setLatlng(new LatLng(lat, lng));
                            }
                        } else {
                            /** 非点要素跳过 */
                            continue;
                        }

                        /** 第3步： 名字 */
                        String name = feature.getProperty("name") != null ? feature.getProperty("name").getAsString() : null;
                        String name_cn = feature.getProperty("name_cn") != null ? feature.getProperty("name_cn").getAsString() : null;
                        String name_en = feature.getProperty("name_en") != null ? feature.getProperty("name_en").getAsString() : null;
                        // maki defaults to an empty string, unlike the name fields, which stay
                        // null when absent.
                        String maki = feature.getProperty("maki") != null ? feature.getProperty("maki").getAsString() : "";
                        builder.setMaki(maki);
                        // Outside a Chinese locale the order is name_en, then name, then the
                        // localized "position" string. In a Chinese locale it is name_cn, then
                        // name_en, and only when name_en is empty, name or the fallback. In both
                        // cases the English name is stored separately, with an empty string when
                        // absent.
                        if (!LocaleHelper.isZH()) {
                            if (!TextUtils.isEmpty(name_en)) {
                                builder.setName(name_en);
                            } else if (TextUtils.isEmpty(name)) {
                                builder.setName(StrUtil.str(R.string.position));
                            } else {
                                builder.setName(name);
                            }
                            builder.setEnname(TextUtils.isEmpty(name_en) ? "" : name_en);
                        } else {

                            if (!TextUtils.isEmpty(name_cn)) {
                                builder.setName(name_cn);
                            } else if (TextUtils.isEmpty(name_en)) {
                                if (TextUtils.isEmpty(name)) {
                                    builder.setName(StrUtil.str(R.string.position));
                                } else {
                                    builder.setName(name);
                                }
                            } else {
                                builder.setName(name_en);
                            }
                            builder.setEnname(TextUtils.isEmpty(name_en) ? "" : name_en);
                        }

                        /** 第3步： 地址 */
                        if (feature.getProperty("address") != null) {
                            builder.setAddress(feature.getProperty("address").getAsString());
                        }

                        /** 第4步： 类型 */
                        if (feature.getProperty("category_type") != null) {
                            String categoryType = feature.getStringProperty("category_type");
                            // The configured tag for the raw category is preferred; an empty tag
                            // falls back to the raw category value.
                            String enTag = PoiCategoryConfig.getInstance(MwmApplication.get()).getCategoryTag(categoryType);
                            if (!StringUtils.isEmpty(enTag)) {
                                builder.setCategoryType(enTag); // 优先使用配置的标签
                            } else {
                                builder.setCategoryType(categoryType);
                            }
                        }

                        /** 第5步： POI_ID（直接使用属性值） */
                        if (feature.getProperty("poi_id") != null) {
                            String poiId = feature.getProperty("poi_id").getAsString();
                            try {
                                // Integer.valueOf accepts only a plain integer string; values such
                                // as "12.5" throw and are logged, and the builder keeps whatever
                                // POI id it had.
                                builder.setPoiId(Integer.valueOf(poiId));
                            } catch (NumberFormatException e) {
                                LogUtils.e(TAG, "点击的POI返回POI_ID格式化失败");
                            }
                        }

                        /** 第6步： POI_TBL */
                        if (feature.getProperty("poi_tbl") != null) {
                            // The table name is copied as is when present.
                            builder.setPoiTable(feature.getProperty("poi_tbl").getAsString());
                        }

                        /** 第7步： 构造器的入口点 */
                        MapClickPoiBean bean = builder.build();
                        // The popup opens at once when there is a positive POI id or the UI is not
                        // Chinese. Otherwise Flutter is offered the clicked point, not the feature
                        // coordinate. With no controller, the popup opens as well.
                        if (bean.getPoiId() > 0 || LanguageChecker.isNotZH()) {
                            PoiManager.showPoiPopup(bean);
                        } else if (fvc != null && fvc.onMapClickListenerForRasterPOI.onMapClick(latLng)) {
                            /** 栅格POI交由Flutter处理 */
                            PoiManager.hidePoiPopup();
                            // The popup is hidden because the Flutter side shows its own view for
                            // this point, and the loop ends.
                            return true;
                        } else {
                            PoiManager.showPoiPopup(bean);
                        }

                        // The first point feature that builds a bean ends the loop, even when it
                        // only opened the popup.
                        return true;
                    } else {
                        // The tip shown follows the UI language; for example, an English UI with
                        // only a Chinese tip shows nothing, yet the tap is still consumed on the
                        // next return.
                        if (LanguageChecker.isZH()) {
                            if (!TextUtils.isEmpty(roadTips)) {
                                ToastUtil.show(viewContainer, roadTips, Toast.LENGTH_SHORT);
                            }
                        } else {
                            if (!TextUtils.isEmpty(engRoadTips)) {
                                ToastUtil.show(viewContainer, engRoadTips, Toast.LENGTH_SHORT);
                            }
                        }

                        return true;
                    }
                }


                    // Reached only for country and city features, since every other category
                    // returned or continued above.
                    if (isCountry) {
                        /** 当前选中的是国家 */
                        CountryPoiSetting countryPoiSetting = MapsmeDBUtil.getCountyConfigByCode(country_code);
                        // A configured zoom of 0 or less counts as no configuration and falls
                        // through to the area lookup.
                        if (countryPoiSetting != null && countryPoiSetting.getZoom() > 0) {
                            mapboxCommonInterface.flyTo(countryPoiSetting.getLat(), countryPoiSetting.getLng(), countryPoiSetting.getZoom());
                        } else {
                            /** 使用国家边界框定ZOOM层级 */
                            CountryItem countryItem = MapsmeDBUtil.getCountryItem(lat, lng);
                            // When no country item matches the point, the camera does not move,
                            // but the country ID is still saved and the tap consumed.
                            if (countryItem != null) {
                                List<LatLng> latLngs = MapsmeDBUtil.getAreaLatLngs(countryItem.id);
                                // Flies to the list of area points of the country found at the
                                // tapped position.
                                mapboxCommonInterface.flyTo(latLngs, 0, 0, 0, 0);
                            }
                        }
                    } else if (coordinates != null){
                        /** 当前选中的是城市 */
                        double lo = coordinates.getDouble(0);
                        double la = coordinates.getDouble(1);
                        // A city flies to its own feature coordinate, reversed from [lng, lat], at
                        // zoom 10.
                        mapboxCommonInterface.flyTo(la, lo, 10.0);
                    } else {
                        // Without coordinates the camera zooms two levels in on the tap, for
                        // example from zoom 6 to zoom 8.
                        mapboxCommonInterface.flyTo(lat, lng, (double) (mapboxCommonInterface.getZoom() + 2));
                    }

                    // The country ID is taken from the tapped point, not the feature coordinate,
                    // for both countries and cities.
                    PoiManager.saveCountryIDForSearch(lat, lng);
                    return true;

            } catch (JSONException e) {
                // The exception is printed and the loop moves on to the next feature.
                e.printStackTrace();
            }
        }

        // Reached only when no feature returned. The raster-POI hook runs only for a Chinese UI
        // with a controller present.
        if (LanguageChecker.isZH()) {
            if (fvc != null) {
                if (fvc.onMapClickListenerForRasterPOI.onMapClick(latLng)) {
                    /** 栅格POI交由Flutter处理 */
                    PoiManager.hidePoiPopup();
                    return true;
                }
            }
        }
        // False lets onMapClick and the long-press listener know that nothing at the point was
        // handled.
        return false;
    }

    /**
     * Looks only at the first place feature and returns nothing; its camera moves and panels run
     * alongside whatever transferPoi does for the same tap.
     */
    private void transferPlace(List<Feature> placeFeatures, LatLng lat) {
        double latitude = lat.getLatitude();
        double longitude = lat.getLongitude();

        if (!placeFeatures.isEmpty()) {
            final Feature feature = placeFeatures.get(0);
            try {
                JSONObject jsonObject = new JSONObject(feature.toJson());
                JSONObject properties = jsonObject.getJSONObject("properties");
                // getString throws JSONException when the key is absent, so a feature without
                // category_type or tt_name_cn does nothing at all.
                String category_type = properties.getString("category_type");

                String name_cn = properties.getString("tt_name_cn");

                // Any point inside China flies to zoom 8 and returns before the category is looked
                // at.
                if (MapsmeDBUtil.isInChina(latitude, longitude)) {
                    mapboxCommonInterface.flyTo(latitude, longitude, 8.0);
                    return;
                }

                if (category_type.equals("place-country")) {
                    /** 点了国家 */
                    CountryPoiSetting countryPoiSetting = MapsmeDBUtil.getConfigByRegion(name_cn);
                    // The config is found by the Chinese region name read from tt_name_cn, not by
                    // coordinates.
                    if (countryPoiSetting != null) {
                        // && binds tighter than ||, so the config is ignored when both lat and lng
                        // are exactly 0 or when zoom is exactly 0. For example, lat 0, lng 12,
                        // zoom 4 still uses the config.
                        if (Double.compare(countryPoiSetting.getLat(), 0.0) == 0 && Double.compare(countryPoiSetting.getLng(), 0.0) == 0 || Double.compare(countryPoiSetting.getZoom(), 0.0) == 0) {
                            /** 配置没有坐标或层级时，飞到点击位置 */
                            mapboxCommonInterface.flyTo(latitude, longitude, 5.0);
                        } else {
                            mapboxCommonInterface.flyTo(countryPoiSetting.getLat(), countryPoiSetting.getLng(), countryPoiSetting.getZoom());
                        }
                    } else {
                        /** 没有配置时，按行政区坐标飞到对应国家 */
                        MwmMapInfo mwmMapInfo = MapsmeDBUtil.getMapInfo(latitude, longitude);
                        // Without a region config, the English region name of the map info at the
                        // point selects an admin area whose stored coordinates are the target; if
                        // either lookup returns null, the camera stays put.
                        if (mwmMapInfo != null) {
                            AdminArea adminArea = MapsmeDBUtil.getAdminInfo(mwmMapInfo.getRegion_en());
                            if (adminArea != null) {
                                mapboxCommonInterface.flyTo(adminArea.getLat().doubleValue(), adminArea.getLng().doubleValue(), 5.0);
                            }
                        }
                    }
                } else if (category_type.equals("place-state")) {
                    /** 去当前区域下找MWM文件 */
                    List<Mwmmap> mwmmapList = MapsmeDBUtil.mwmmapListForRegion(MapsmeDBUtil.getRegionIDByLatLon(latitude, longitude));
                    // More than one map file in the region only zooms to 8. A null list, an empty
                    // list or a single file builds a bean and shows the surrounding-POI panel.
                    if (mwmmapList != null && mwmmapList.size() > 1) {
                        /** 区域下有多个MWM文件时只放大 */
                        mapboxCommonInterface.flyTo(latitude, longitude, 8.0);
                    } else {
                        /** 单层级显示 */
                        MapClickPoiBean.MapPoiBeanBuilder builder = new MapClickPoiBean.MapPoiBeanBuilder();
                        // Both name keys must exist, or getString throws and neither the flight
                        // nor the panel happens.
                        String name_cn_click = properties.getString("name_cn");
                        String name_en_click = properties.getString("name_en");
                        builder.setName(LocaleHelper.isZH() ? name_cn_click : name_en_click);
                        builder.setLatlng(lat);

                        MapClickPoiBean bean = builder.build();
                        // The camera always flies to zoom 10 here, even when already closer.
                        mapboxCommonInterface.flyTo(latitude, longitude, 10.0);
                        SurroundPoiController.showMapClick(bean);
                    }
                } else if (category_type.equals("place-city")){
                    /** 只要点击了就进行周边搜索 */
                    MapClickPoiBean.MapPoiBeanBuilder builder = new MapClickPoiBean.MapPoiBeanBuilder();
                    String name_cn_click = properties.getString("name_cn");
                    String name_en_click = properties.getString("name_en");
                    builder.setName(LocaleHelper.isZH() ? name_cn_click : name_en_click);
                    builder.setLatlng(lat);

                    MapClickPoiBean bean = builder.build();
                    // A city flies only when the current zoom is below 10, so a closer view is
                    // kept; the panel is shown either way.
                    if (mapboxCommonInterface.getZoom() < 10) {
                        mapboxCommonInterface.flyTo(latitude, longitude, 10.0);
                    }
                    SurroundPoiController.showMapClick(bean);
                }
            } catch (JSONException e) {
                // A malformed place feature is printed and ignored, and the click continues into
                // transferPoi.
                e.printStackTrace();
            }
        }
    }

    /**
     * Taps on markers other than SearchMarker pass straight through to the final return.
     */
    private MapboxMap.OnMarkerClickListener markerClickListener = new MapboxMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker instanceof SearchMarker) {
                final SearchMarker searchMarker = (SearchMarker) marker;
                int index = searchMarker.indexOfList;
                /** index < 0 时用标记数据构造事件 */
                SearchMarkerClickEvent searchMarkerClickEvent;
                // A non-negative list index identifies the result; otherwise the event carries the
                // marker's own data.
                if (index >= 0) {
                    searchMarkerClickEvent = new SearchMarkerClickEvent(index);
                } else {
                    searchMarkerClickEvent = new SearchMarkerClickEvent(searchMarker.data);
                }

                ResultData data = searchMarker.getData();
                if (data != null) {
                    if (data.isPoi()) {
                        // The current point is updated before isSameMarker is asked, and a true
                        // answer returns without posting the event.
                        clickedPositionViewModel.setCurrentPoint(data.getAsPoi().id(), data.getAsPoi().poiType());
                        if (clickedPositionViewModel.isSameMarker()) {
                            return false;
                        }
                    } else if (data.isMapsMeResult()) {
                        /** 处理MapsMe搜索结果 */
                        int typeForMobile = TTSearchEngine.SearchReq.isAttractionByCategory(data.uiTag()) ? 1 : -1;
                        clickedPositionViewModel.setCurrentPoint(data.common.poiId, typeForMobile);
                    }
                }

                searchMarkerClickEvent.setShowItemDetail(true);
                // Posted on the default EventBus so subscribers elsewhere can show the item
                // detail.
                EventBus.getDefault().post(searchMarkerClickEvent);
            }
            // Returns false in every case, so the map's default marker handling still runs.
            return false;
        }
    };

    private MapboxMap.OnInfoWindowClickListener infoWindowClickListener = new MapboxMap.OnInfoWindowClickListener() {
        @Override
        public boolean onInfoWindowClick(Marker marker) {
            if (marker instanceof SearchMarker) {
                final SearchMarker searchMarker = (SearchMarker) marker;

                // The web view gets the ticket info URL as its address and the result's Chinese
                // name as its title.
                TicketsInfo ticketsInfo = searchMarker.data.getPoiExtra().getTicketsInfo();
                String title = searchMarker.data.cnName();
                String url = ticketsInfo.getInfoUrl();
                ((MwmActivity) viewContainer).openWebViewFragment(url, title);
            }
            // Returning false leaves the map's default info-window click handling in place.
            return false;
        }
    };

    /** InfoWindow 的占位视图 */
    private View placeholderView = null;

    /** 用一个隐藏的空View代替默认的InfoWindow */
    private MapboxMap.InfoWindowAdapter infoWindowAdapter = new MapboxMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            // Created once on first use and reused for every marker; GONE keeps the info window
            // from taking up space.
            if (placeholderView == null) {
                placeholderView = new View(viewContainer);
                placeholderView.setVisibility(View.GONE);
            }
            return placeholderView;
        }
    };

    /**
     * Returns a bean only for Point geometries with parsable JSON; other geometry types and JSON
     * errors give null.
     */
    public static MapClickPoiBean parseMapFeatureToPoiBean(final Feature feature) {
        try {
            JSONObject jsonObject = new JSONObject(feature.toJson());
            JSONObject geometry = jsonObject.getJSONObject("geometry");
            String type = geometry.getString("type");
            JSONArray coordinates = geometry.getJSONArray("coordinates");
            MapClickPoiBean.MapPoiBeanBuilder builder = new MapClickPoiBean.MapPoiBeanBuilder();

            if (TextUtils.equals(type,"Point") && coordinates != null) {
                double lo = coordinates.getDouble(0);
                double la = coordinates.getDouble(1);
                builder.setLatlng(new LatLng(la, lo));

                String name = feature.getProperty("name") != null ? feature.getProperty("name").getAsString() : null;
                String name_cn = feature.getProperty("name_cn") != null ? feature.getProperty("name_cn").getAsString() : null;
                String name_en = feature.getProperty("name_en") != null ? feature.getProperty("name_en").getAsString() : null;
                // When name is non-empty, name_cn or name_en is chosen by locale, and name is
                // used when that one is empty.
                if (!TextUtils.isEmpty(name)) {
                    if (LocaleHelper.isZH()) {
                        builder.setName(TextUtils.isEmpty(name_cn) ? name : name_cn);
                    } else {
                        builder.setName(TextUtils.isEmpty(name_en) ? name : name_en);
                    }
                } else if (!TextUtils.isEmpty(name_cn) && LocaleHelper.isZH()) {
                    // With name empty, name_cn wins under a Chinese locale and name_en under an
                    // English one; otherwise any non-empty name_cn, then name_en, is used. When
                    // all three are empty, no name is set.
                    builder.setName(name_cn);
                } else if (!TextUtils.isEmpty(name_en) && LocaleHelper.isEN()) {
                    builder.setName(name_en);
                } else if (!TextUtils.isEmpty(name_cn)) {
                    builder.setName(name_cn);
                } else if (!TextUtils.isEmpty(name_en)) {
                    builder.setName(name_en);
                }

                /** 第3步： 地址 */
                if (feature.getProperty("address") != null) {
                    builder.setAddress(feature.getProperty("address").getAsString());
                }

                /** 第4步： 类型 */
                if (feature.getProperty("category_type") != null) {
                    String categoryType = feature.getStringProperty("category_type");
                    // Unlike transferPoi, the configured tag is used as is, with no fallback to
                    // the raw category when the tag is empty.
                    builder.setCategoryType(PoiCategoryConfig.getInstance(MwmApplication.get()).getCategoryTag(categoryType));
                }

                /** 第5步： POI_ID（直接使用属性值） */
                if (feature.getProperty("poi_id") != null) {
                    String poiId = feature.getProperty("poi_id").getAsString();
                    try {
                        // A non-integer poi_id is ignored without logging, and the bean keeps the
                        // builder's default id.
                        builder.setPoiId(Integer.valueOf(poiId));
                    } catch (NumberFormatException e) {
                    }
                }

                /** 第6步： POI_TBL */
                if (feature.getProperty("poi_tbl") != null) {
                    builder.setPoiTable(feature.getProperty("poi_tbl").getAsString());
                }

                /** 第7步： 构造器的入口点 */
                MapClickPoiBean bean = builder.build();
                return bean;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached for non-Point geometry, since that branch returns nothing.
        return null;
    }
}
