/*
 * Turns a tap or long press on the navigation map into the single start/end marker that the user
 * can pick as a route point. setStartOrEndMarker tries collected places at the point first, then
 * ordinary map features, then for a long press the bare coordinate. queryPoiDetailInfo resolves a
 * POI through the offline database when that country's map is downloaded, and otherwise through
 * the online detail search when the network is up. It falls back to the tapped feature's own data
 * when neither applies. Lookups run on the io scheduler and return on the main thread before
 * addStartEndMarker touches the map, replacing the one marker held in currentSelectedPOIMarker.
 */
package com.dralabex.map.onlinemap.navigation.mapclick;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.MathUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.mapclick.MapClickPoiBean;
import com.dralabex.map.onlinemap.mapclick.MapboxClickImp;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.detail.OnlineDetailSearch;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.other.AndroidScheduler;
import com.dralabex.module.common.utils.GsonUtil;
import com.dralabex.supermap.R;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.feature.search.DBQuoteMapper;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.PoiDetailRes;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.widget.Poi.SurroundPoiController;
import com.zentafen.widget.Poi.bean.detail.AttractionDetailInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StartEndPointController {

    private MapboxMap mapboxMap;
    private FragmentActivity context;
    /**
     * Supplies the layer list and the feature lookups at a map point.
     */
    private NavigationInterface navigation;
    /**
     * The only marker this controller shows; addStartEndMarker swaps it and clearStartOrEndMarker
     * removes it from the map.
     */
    private Marker currentSelectedPOIMarker;

    public StartEndPointController(FragmentActivity context, MapboxMap mapboxMap, NavigationInterface navigation) {
        this.mapboxMap = mapboxMap;
        this.context = context;
        this.navigation = navigation;
    }

    /**
     * The longclick flag matters only when no collected place and no map feature lies under the
     * point; a short tap on empty map then places nothing.
     */
    public void setStartOrEndMarker(LatLng point, boolean longclick) {
        // Clearing first means a tap that ends up placing nothing still removes the previous
        // marker.
        clearStartOrEndMarker();
        List<Layer> allLayer = navigation.getAllLayers();
        // Collected places take priority over ordinary map features at the same point.
        List<Feature> collectstart = navigation.getFeaturesAtPointSpeLayer(allLayer, point, "COLLECT_START_LAYER_ID");
        if (!collectstart.isEmpty()) {
            for (Feature feature : collectstart) {
                final Number lat = feature.getNumberProperty("COLLECT_STAR_LAT");
                final Number lng = feature.getNumberProperty("COLLECT_STAT_LNG");
                // Both coordinate properties must be present; features without them are skipped.
                if (lat != null && lng != null) {
                    Observable.create(new ObservableOnSubscribe<PoiCollectTbl>() {
                        @Override
                        public void subscribe(ObservableEmitter<PoiCollectTbl> e) throws Exception {
                            PoiCollectTbl poiCollectTbl = PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(lat.doubleValue(), lng.doubleValue());
                            // With no matching row the stream completes without a value, so the
                            // consumer never runs and no marker is placed.
                            if (poiCollectTbl != null)
                                e.onNext(poiCollectTbl);
                            else {
                                e.onComplete();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidScheduler.mainThread()).subscribe(new Consumer<PoiCollectTbl>() {
                        @Override
                        public void accept(PoiCollectTbl res) throws Exception {
                            // If parseLong throws on a non-numeric id, RxJava routes the exception
                            // to the empty error consumer below, so no marker appears.
                            MapClickPoiBean mapPoiBean = new MapClickPoiBean.MapPoiBeanBuilder()
                                    .setPoiId(Long.parseLong(res.getPoiId()))
                                    .setPoiTable(res.getTableName())
                                    .setName(res.getCnName())
                                    .setLatlng(new LatLng(res.getLat(),res.getLng()))
                                    .build();
                            queryPoiDetailInfo(mapPoiBean);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
                    // Only the first collected feature with both coordinates is looked up.
                    break;
                }
            }

        } else {
            List<Feature> features = navigation.getFeaturesAtPosition(point);
            if (!features.isEmpty()) {
                // Only the first feature at the point is used.
                queryPoiDetailInfo(MapboxClickImp.parseMapFeatureToPoiBean(features.get(0)));
            } else if (longclick) {
                String name = context.getString(R.string.location);
                // Coordinates are passed through MathUtils.formatDouble with 6 decimal places, and
                // those values feed both the label and the position.
                double lat = MathUtils.formatDouble(point.getLatitude(), 6);
                double lng = MathUtils.formatDouble(point.getLongitude(), 6);
                // Label is the location string followed by "lat,lng". The poiId of 0 and the null
                // table make addStartEndMarker store neither, and the route and icon positions
                // coincide.
                addStartEndMarker(lat, lng, "", String.format(name + lat + "," + lng), 0, null, lat, lng);
            }
        }
    }

    /**
     * Does nothing for a null bean. Each branch passes the tapped bean's position, address and
     * name with poiId 0 as the fallback marker.
     */
    private void queryPoiDetailInfo(final MapClickPoiBean mapClickPoiBean) {
        if (mapClickPoiBean == null) return;
        final long poiId = mapClickPoiBean.getPoiId();
        final String poiTable = mapClickPoiBean.getPoiTable();
        // Without a positive id and a table name there is nothing to look up, so the marker goes
        // straight at the tapped spot.
        if (poiId <= 0 || TextUtils.isEmpty(poiTable)) {
            addStartEndMarker(mapClickPoiBean.getPosition().getLatitude(), mapClickPoiBean
                    .getPosition().getLongitude(), mapClickPoiBean.getAddress(), mapClickPoiBean.getName(), 0, null, mapClickPoiBean.getPosition().getLatitude(), mapClickPoiBean
                    .getPosition().getLongitude());
            return;
        }
        String dbQuote = DBQuoteMapper.mapsmeTbltoDbQuote(poiTable);
        int poiType = OnlineSearchManager.getInstance().getPoiType(dbQuote);
        // An unknown POI type (-1) returns with no marker; the caller has already cleared the old
        // one.
        if (poiType == -1) {
            return;
        }
        String path = MapFramework.GetCountryName(mapClickPoiBean.getPosition().getLatitude(), mapClickPoiBean
                .getPosition().getLongitude());
        // A downloaded country map selects the offline database lookup; otherwise the online or
        // fallback branch below runs.
        if (MapFramework.nativeIsCountryMapDownload(path)) {
            Observable.create(new ObservableOnSubscribe<StartEndPoint>() {
                @Override
                public void subscribe(ObservableEmitter<StartEndPoint> e) throws Exception {
                    StartEndPoint startEndPoint = new StartEndPoint();
                    NewOfflineSearchResult offlineSearchResult = SurroundPoiController.getPoiInfoWhenClickPoi(mapClickPoiBean.getPoiId(), mapClickPoiBean.getPoiTable());
                    if (offlineSearchResult != null) {
                        // Route point and icon start at the same coordinates; only the nav
                        // location below may move the route point.
                        startEndPoint.position = Point.fromLngLat(offlineSearchResult.getLng(), offlineSearchResult.getLat());
                        startEndPoint.address = offlineSearchResult.getAddress();
                        startEndPoint.iconlat = offlineSearchResult.getLat();
                        startEndPoint.iconlng = offlineSearchResult.getLng();
                        // The display name follows the locale: Chinese name under a Chinese
                        // locale, English otherwise, and the address when that name is empty.
                        if (LocaleHelper.isZH()) {
                            startEndPoint.nameDisplay = offlineSearchResult.getCn_name();
                        } else {
                            startEndPoint.nameDisplay = offlineSearchResult.getEn_name();
                        }
                        if (TextUtils.isEmpty(startEndPoint.nameDisplay)) {
                            startEndPoint.nameDisplay = offlineSearchResult.getAddress();
                        }
                        // For poi_type 1 the local detail JSON may hold a separate navigation
                        // location. When it does, the route point moves there while
                        // iconlat/iconlng keep the POI's own coordinates.
                        if (offlineSearchResult.getPoi_type() == 1) {
                            PoiDetailRes res = LocalDBEngine.Companion.getPoiFromLocalDB(poiId, offlineSearchResult.getMwm_id(), offlineSearchResult.getPoi_type());
                            if (res != null) {
                                String js = res.getJson();
                                if (!TextUtils.isEmpty(js)) {
                                    AttractionDetailInfo attractionDetailInfo = GsonUtil.GsonToBean(js, AttractionDetailInfo.class);
                                    String navLocation = attractionDetailInfo.getNavLocation();
                                    if (!TextUtils.isEmpty(navLocation)) {
                                        // The stored nav location is an escaped JSON string; strip quotes and backslashes before parsing
                                        String modifiedNavLocation = navLocation.replace("\"", "").replace("\\", "");
                                        ResultData.Detail navDetail = GsonUtil.GsonToBean(modifiedNavLocation, ResultData.Detail.class);
                                        startEndPoint.position = Point.fromLngLat(navDetail.getLng(), navDetail.getLat());
                                    }
                                }
                            }
                        }
                        // Success emits one value and never calls onComplete, so the fallback in
                        // onComplete below does not overwrite a resolved marker.
                        e.onNext(startEndPoint);
                    } else {
                        // No offline row: completing without a value triggers the fallback marker.
                        e.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(new Observer<StartEndPoint>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(StartEndPoint startEndPoint) {
                            // Route point comes from position and the drawn icon from
                            // iconlat/iconlng, which differ when a nav location was found.
                            addStartEndMarker(startEndPoint.position.latitude(), startEndPoint.position.longitude(), startEndPoint.address, startEndPoint.nameDisplay, poiId, poiTable, startEndPoint.iconlat, startEndPoint.iconlng);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error in the lookup, for example in the JSON parsing, gets the
                            // same fallback as an empty result.
                            onComplete();
                        }

                        @Override
                        public void onComplete() {
                            addStartEndMarker(mapClickPoiBean.getPosition().getLatitude(), mapClickPoiBean
                                    .getPosition().getLongitude(), mapClickPoiBean.getAddress(), mapClickPoiBean.getName(), 0, null, mapClickPoiBean
                                    .getPosition().getLatitude(), mapClickPoiBean
                                    .getPosition().getLongitude());
                        }
                    });
        } else {
            // Offline map missing: an online lookup is possible only with a network; without one
            // the fallback runs at once.
            if (NetworkMonitor.isNetworkAvailable(LibCommonCtx.getInstanceApp())) {
                OnlineDetailSearch.getIntance().startFetchPoiClickDetail(poiId, poiType, new OnlineDetailSearch.OnlinePoiClickCallBack() {
                    @Override
                    public void onSearchStarted() {
                        // Casting assumes the activity is an MwmActivity. The progress indicator
                        // is shown only if the navigation fragment is present.
                        Fragment navigationFrag = ((MwmActivity) context).getFragment(NavigationFragment.class);
                        if (null != navigationFrag) {
                            ((NavigationFragment) navigationFrag).showAddPointProgress(true);
                        }
                    }

                    @Override
                    public void onSearchFinished(final OnlineSearchPoiClickResultBean bean) {
                        OnlineSearchPoiClickResultBean.MessageBean messageBean = bean.getMessage();
                        // When the result has a nav_location, the route point uses it and the icon
                        // stays at the POI's own lat/lng. Otherwise both use the POI coordinates.
                        OnlineSearchPoiClickResultBean.MessageBean.DetailBean.NavLocationBean navLocationBean = messageBean.getDetail().getNav_location();
                        if (navLocationBean != null) {
                            // The display name is picked by locale as in the offline path, but
                            // with no fallback to the address.
                            addStartEndMarker(navLocationBean.getLat(), navLocationBean.getLng(), messageBean.getAddress(), LocaleHelper.isZH() ? messageBean.getCn_name() : messageBean.getEn_name(), poiId, poiTable, messageBean.getLat(), messageBean.getLng());
                        } else {
                            addStartEndMarker(messageBean.getLat(), messageBean.getLng(), messageBean.getAddress(), LocaleHelper.isZH() ? messageBean.getCn_name() : messageBean.getEn_name(), poiId, poiTable, messageBean.getLat(), messageBean.getLng());
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // This callback hides the progress indicator and places the fallback
                        // marker from the tapped bean.
                        Fragment navigationFrag = ((MwmActivity) context).getFragment(NavigationFragment.class);
                        if (null != navigationFrag) {
                            ((NavigationFragment) navigationFrag).showAddPointProgress(false);
                        }

                        addStartEndMarker(mapClickPoiBean.getPosition().getLatitude(), mapClickPoiBean
                                .getPosition().getLongitude(), mapClickPoiBean.getAddress(), mapClickPoiBean.getName(), 0, null, mapClickPoiBean
                                .getPosition().getLatitude(), mapClickPoiBean
                                .getPosition().getLongitude());
                    }
                }, hashCode());
            } else {
                addStartEndMarker(mapClickPoiBean.getPosition().getLatitude(), mapClickPoiBean
                        .getPosition().getLongitude(), mapClickPoiBean.getAddress(), mapClickPoiBean.getName(), 0, null, mapClickPoiBean
                        .getPosition().getLatitude(), mapClickPoiBean
                        .getPosition().getLongitude());
            }
        }
    }


    /**
     * The navlat/navlng pair is the route point stored in StartEndPoint, while iconLat/iconLng is
     * where the marker is drawn. The poiType parameter receives the POI table name.
     */
    private void addStartEndMarker(double navlat, double navlng, String address, String name, long poiId, String poiType, double iconLat, double iconLng) {
        Fragment navigationFrag = ((MwmActivity) context).getFragment(NavigationFragment.class);
        // Every path that places a marker comes through here, so the progress indicator shown by
        // the online search is always hidden again.
        if (null != navigationFrag) {
            ((NavigationFragment) navigationFrag).showAddPointProgress(false);
        }
        StartEndPoint startEndPoint = new StartEndPoint();
        startEndPoint.setPosition(Point.fromLngLat(navlng, navlat));
        startEndPoint.setAddress(address);
        startEndPoint.setNameDisplay(name);
        // A poiId of 0 and an empty table both mean "no POI" and leave those fields unset.
        if (poiId != 0) {
            startEndPoint.setPoiId(poiId);
        }
        if (!TextUtils.isEmpty(poiType)) {
            startEndPoint.setPoiType(poiType);
        }
        StartEndMarkerOptions markerOptions = new StartEndMarkerOptions(startEndPoint);
        // The marker is drawn at the icon coordinates, which may differ from the stored route
        // point.
        markerOptions.position(new LatLng(iconLat, iconLng));
        markerOptions.icon(IconFactory.getInstance(context).fromResource(com.lorbezo.maps.R.drawable.zzc_routesetfor));
        // Clearing again here keeps a single marker on the map even when several async lookups
        // finish one after another.
        clearStartOrEndMarker();
        currentSelectedPOIMarker = mapboxMap.addMarker(markerOptions);
    }

    /**
     * Removes the current marker from the map if there is one.
     */
    public void clearStartOrEndMarker() {
        if (currentSelectedPOIMarker != null) {
            mapboxMap.removeMarker(currentSelectedPOIMarker);
        }
    }
}
