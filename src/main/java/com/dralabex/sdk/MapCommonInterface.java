package com.dralabex.sdk;

import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.List;

/**
 * What app code does with the map: camera moves, style layers, rendered features, listeners and
 * pins.
 */
public interface MapCommonInterface {

    void flyTo(double lat, double lon);

    void flyTo(double lat, double lon, double zoom);

    /**
     * Fits the points with the given padding in pixels.
     */
    void flyTo(List<LatLng> points, int left, int top, int right, int bottom);

    /**
     * Flies so that the point shows offsetX/offsetY pixels away from the centre.
     */
    void flyWithOffset(double lat, double lon, int zoom, int offsetX, int offsetY, MapboxMap.CancelableCallback callback);

    /**
     * {lat, lon} of the camera target.
     */
    double[] getCurrentMapCenterPosition();

    CameraPosition getCameraPosition();

    void setCameraPosition(CameraPosition position, int durationMs);

    int getZoom();

    VisibleRegion getCurrentVisibleRegion();

    void zoomIn();

    void zoomOut();

    void resetTilt();

    void resetNorth();

    void toggleTraffic(boolean show);

    void toggleRecommendLine(boolean show);

    void toggleOfficialRoute(boolean show);

    void toggleForbiddenArea(boolean show);

    void toggleBusinessLayer(boolean show);

    void toggleRotateGesture(boolean enable);

    void toggleTiltGesture(boolean enable);

    void updateCollectStarIcon(List<Feature> collectFeatures);

    MapboxMap getMapCtrl();

    List<Layer> getAllLayers();

    /**
     * Features rendered at the point in those of the layers whose id starts with layerIdPrefix.
     */
    List<Feature> getFeaturesAtPointSpeLayer(List<Layer> layers, LatLng point, String layerIdPrefix);

    List<Feature> getFeaturesAtPosition(List<Layer> layers, LatLng point);

    List<Feature> getFeaturesAtPosition(LatLng point);

    List<Feature> getFeaturesInBox(RectF box);

    LatLng fromScreenPoint(PointF point);

    boolean isScreenCenterInChinaMainland();

    void addCameraMoveListener(MapboxMap.OnCameraMoveListener listener);

    void addCameraMoveStartListener(MapboxMap.OnCameraMoveStartedListener listener);

    void addCameraIdleListener(MapboxMap.OnCameraIdleListener listener);

    void addOnMapClickListener(MapboxMap.OnMapClickListener listener);

    void addOnMapLongClickListener(MapboxMap.OnMapLongClickListener listener);

    void addOnMarkerClickListener(MapboxMap.OnMarkerClickListener listener);

    void setInfoWindowClickListener(MapboxMap.OnInfoWindowClickListener listener);

    void addCustomInfoWindowAdapter(MapboxMap.InfoWindowAdapter adapter);

    void addPinMarker(double lat, double lng);

    void removePinMarker(double lat, double lng);

    void clearPinMarker();
}
