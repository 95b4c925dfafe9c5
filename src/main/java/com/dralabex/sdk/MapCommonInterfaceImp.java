package com.dralabex.sdk;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.turf.TurfJoins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * {@link MapCommonInterface} on a MapboxMap. Style layers are switched by id: the traffic layers
 * by {@link MapCommonConstants#REAL_TIME_TRAFFIC_LAYER_ID_COLLECTION}, the others by id prefix.
 */
public class MapCommonInterfaceImp implements MapCommonInterface {
    private static final int FLY_DURATION_MS = 500;
    private static final String RECOMMEND_LINE_LAYER_PREFIX = "recommend";
    private static final String OFFICIAL_ROUTE_LAYER_PREFIX = "official";
    private static final String FORBIDDEN_AREA_LAYER_PREFIX = "forbidden";
    private static final String BUSINESS_LAYER_PREFIX = "business";

    protected MapboxMap mMapCtrl;
    protected Context context;
    protected CollectPointController collectPointController;
    private final List<Marker> mPinMarkers = new ArrayList<>();

    public MapCommonInterfaceImp(Context context, MapboxMap mapCtrl) {
        this.context = context;
        this.mMapCtrl = mapCtrl;
    }

    @Override
    public void flyTo(double lat, double lon) {
        flyTo(lat, lon, mMapCtrl.getCameraPosition().zoom);
    }

    @Override
    public void flyTo(double lat, double lon, double zoom) {
        mMapCtrl.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom), FLY_DURATION_MS);
    }

    @Override
    public void flyTo(List<LatLng> points, int left, int top, int right, int bottom) {
        if (points == null || points.isEmpty()) {
            return;
        }
        if (points.size() == 1) {
            flyTo(points.get(0).getLatitude(), points.get(0).getLongitude());
            return;
        }
        LatLngBounds bounds = new LatLngBounds.Builder().includes(points).build();
        mMapCtrl.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, left, top, right, bottom), FLY_DURATION_MS);
    }

    @Override
    public void flyWithOffset(double lat, double lon, int zoom, int offsetX, int offsetY, MapboxMap.CancelableCallback callback) {
        // Web Mercator at the target zoom, in the map's density-independent pixels (512 per tile):
        // the camera goes offsetX left of and offsetY below the point, so the point shows that far
        // right of and above the centre.
        double density = context.getResources().getDisplayMetrics().density;
        // a zoom of -1 moves without zooming (the POI card's callers)
        double targetZoom = zoom < 0 ? mMapCtrl.getCameraPosition().zoom : zoom;
        double worldSize = 512 * Math.pow(2, targetZoom);
        double x = (lon + 180) / 360 * worldSize - offsetX / density;
        double sin = Math.sin(Math.toRadians(lat));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize + offsetY / density;
        double targetLon = x / worldSize * 360 - 180;
        double targetLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        mMapCtrl.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(targetLat, targetLon), targetZoom), FLY_DURATION_MS, callback);
    }

    @Override
    public double[] getCurrentMapCenterPosition() {
        LatLng target = mMapCtrl.getCameraPosition().target;
        return new double[]{target.getLatitude(), target.getLongitude()};
    }

    @Override
    public CameraPosition getCameraPosition() {
        return mMapCtrl == null ? null : mMapCtrl.getCameraPosition();
    }

    @Override
    public void setCameraPosition(CameraPosition position, int durationMs) {
        if (durationMs > 0) {
            mMapCtrl.animateCamera(CameraUpdateFactory.newCameraPosition(position), durationMs);
        } else {
            mMapCtrl.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    @Override
    public int getZoom() {
        return (int) mMapCtrl.getCameraPosition().zoom;
    }

    @Override
    public VisibleRegion getCurrentVisibleRegion() {
        return mMapCtrl.getProjection().getVisibleRegion();
    }

    @Override
    public void zoomIn() {
        mMapCtrl.animateCamera(CameraUpdateFactory.zoomIn());
    }

    @Override
    public void zoomOut() {
        mMapCtrl.animateCamera(CameraUpdateFactory.zoomOut());
    }

    @Override
    public void resetTilt() {
        mMapCtrl.animateCamera(CameraUpdateFactory.tiltTo(0));
    }

    @Override
    public void resetNorth() {
        mMapCtrl.resetNorth();
    }

    private void setLayersVisible(List<String> ids, String prefix, boolean visible) {
        Style style = mMapCtrl.getStyle();
        if (style == null) {
            return;
        }
        for (Layer layer : style.getLayers()) {
            String id = layer.getId();
            if ((ids != null && ids.contains(id)) || (prefix != null && id.startsWith(prefix))) {
                layer.setProperties(PropertyFactory.visibility(visible ? "visible" : "none"));
            }
        }
    }

    @Override
    public void toggleTraffic(boolean show) {
        setLayersVisible(Arrays.asList(MapCommonConstants.REAL_TIME_TRAFFIC_LAYER_ID_COLLECTION), null, show);
    }

    @Override
    public void toggleRecommendLine(boolean show) {
        setLayersVisible(null, RECOMMEND_LINE_LAYER_PREFIX, show);
    }

    @Override
    public void toggleOfficialRoute(boolean show) {
        setLayersVisible(null, OFFICIAL_ROUTE_LAYER_PREFIX, show);
    }

    @Override
    public void toggleForbiddenArea(boolean show) {
        setLayersVisible(null, FORBIDDEN_AREA_LAYER_PREFIX, show);
    }

    @Override
    public void toggleBusinessLayer(boolean show) {
        setLayersVisible(null, BUSINESS_LAYER_PREFIX, show);
    }

    @Override
    public void toggleRotateGesture(boolean enable) {
        mMapCtrl.getUiSettings().setRotateGesturesEnabled(enable);
    }

    @Override
    public void toggleTiltGesture(boolean enable) {
        mMapCtrl.getUiSettings().setTiltGesturesEnabled(enable);
    }

    @Override
    public void updateCollectStarIcon(List<Feature> collectFeatures) {
        if (collectPointController != null) {
            collectPointController.updateCollectStarIcon(collectFeatures);
        }
    }

    @Override
    public MapboxMap getMapCtrl() {
        return mMapCtrl;
    }

    @Override
    public List<Layer> getAllLayers() {
        Style style = mMapCtrl.getStyle();
        return style == null ? Collections.emptyList() : style.getLayers();
    }

    private List<Feature> query(List<Layer> layers, LatLng point, String prefix) {
        List<String> ids = new ArrayList<>();
        for (Layer layer : layers) {
            if (prefix == null || layer.getId().startsWith(prefix)) {
                ids.add(layer.getId());
            }
        }
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        PointF screen = mMapCtrl.getProjection().toScreenLocation(point);
        return mMapCtrl.queryRenderedFeatures(screen, ids.toArray(new String[0]));
    }

    @Override
    public List<Feature> getFeaturesAtPointSpeLayer(List<Layer> layers, LatLng point, String layerIdPrefix) {
        return query(layers, point, layerIdPrefix);
    }

    @Override
    public List<Feature> getFeaturesAtPosition(List<Layer> layers, LatLng point) {
        return query(layers, point, null);
    }

    @Override
    public List<Feature> getFeaturesAtPosition(LatLng point) {
        return mMapCtrl.queryRenderedFeatures(mMapCtrl.getProjection().toScreenLocation(point));
    }

    @Override
    public List<Feature> getFeaturesInBox(RectF box) {
        return mMapCtrl.queryRenderedFeatures(box);
    }

    @Override
    public LatLng fromScreenPoint(PointF point) {
        return mMapCtrl == null ? null : mMapCtrl.getProjection().fromScreenLocation(point);
    }

    /**
     * Whether the camera target lies inside the mainland outline.
     */
    @Override
    public boolean isScreenCenterInChinaMainland() {
        LatLng center = mMapCtrl.getCameraPosition().target;
        return TurfJoins.inside(Point.fromLngLat(center.getLongitude(), center.getLatitude()),
                MapboxUtils.getChinaPolygon(context));
    }

    @Override
    public void addCameraMoveListener(MapboxMap.OnCameraMoveListener listener) {
        mMapCtrl.addOnCameraMoveListener(listener);
    }

    @Override
    public void addCameraMoveStartListener(MapboxMap.OnCameraMoveStartedListener listener) {
        mMapCtrl.addOnCameraMoveStartedListener(listener);
    }

    @Override
    public void addCameraIdleListener(MapboxMap.OnCameraIdleListener listener) {
        mMapCtrl.addOnCameraIdleListener(listener);
    }

    @Override
    public void addOnMapClickListener(MapboxMap.OnMapClickListener listener) {
        mMapCtrl.addOnMapClickListener(listener);
    }

    @Override
    public void addOnMapLongClickListener(MapboxMap.OnMapLongClickListener listener) {
        mMapCtrl.addOnMapLongClickListener(listener);
    }

    @Override
    public void addOnMarkerClickListener(MapboxMap.OnMarkerClickListener listener) {
        mMapCtrl.setOnMarkerClickListener(listener);
    }

    @Override
    public void setInfoWindowClickListener(MapboxMap.OnInfoWindowClickListener listener) {
        mMapCtrl.setOnInfoWindowClickListener(listener);
    }

    @Override
    public void addCustomInfoWindowAdapter(MapboxMap.InfoWindowAdapter adapter) {
        mMapCtrl.setInfoWindowAdapter(adapter);
    }

    @Override
    public void addPinMarker(double lat, double lng) {
        mPinMarkers.add(mMapCtrl.addMarker(new MarkerOptions().position(new LatLng(lat, lng))));
    }

    @Override
    public void removePinMarker(double lat, double lng) {
        Iterator<Marker> iterator = mPinMarkers.iterator();
        while (iterator.hasNext()) {
            Marker marker = iterator.next();
            LatLng position = marker.getPosition();
            if (position.getLatitude() == lat && position.getLongitude() == lng) {
                mMapCtrl.removeMarker(marker);
                iterator.remove();
            }
        }
    }

    @Override
    public void clearPinMarker() {
        for (Marker marker : mPinMarkers) {
            mMapCtrl.removeMarker(marker);
        }
        mPinMarkers.clear();
    }
}
