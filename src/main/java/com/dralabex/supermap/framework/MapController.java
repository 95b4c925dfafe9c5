package com.dralabex.supermap.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import com.dralabex.map.location.Location;
import com.dralabex.sdk.MapCommonInterface;
import com.dralabex.sdk.MapCommonInterfaceImp;
import com.dralabex.sdk.TTMapView;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * The Mapbox map under the Flutter views: camera moves that Dart asks for, and camera events that
 * go back to Dart through {@link MapListener}s.
 */
public class MapController {
    private static final MapController INSTANCE = new MapController();
    private static final int ANIMATION_MS = 300;

    private final List<MapListener> mListeners = new ArrayList<>();
    private MapboxMap mMap;
    private Context mContext;
    private MapCommonInterface mMapInterface;
    private Location mLocation;
    /** Whether the running camera move was started by a gesture. */
    private boolean mMoveByUser;

    private MapController() {
    }

    public static MapController get() {
        return INSTANCE;
    }

    /**
     * The map's interface for app code, or null until the map is ready.
     */
    public static MapCommonInterface map() {
        return INSTANCE.mMapInterface;
    }

    public MapboxMap mbx() {
        return mMap;
    }

    /**
     * @param dataDir the app's data folder
     * @param isTest  whether the map styles of the test environment are used
     */
    public void init(Activity activity, String dataDir, boolean isTest) {
        TTMapView.settings = new TTMapView.Settings(isTest);
    }

    public void init(Activity activity, String dataDir, boolean isTest, MapboxMap map) {
        init(activity, dataDir, isTest);
        onMapReady(activity, map);
    }

    public void onMapReady(Context context, MapboxMap map) {
        mMap = map;
        mContext = context.getApplicationContext();
        mMapInterface = new MapCommonInterfaceImp(context, map);
        map.addOnCameraMoveStartedListener(reason -> {
            mMoveByUser = reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE;
            for (MapListener listener : new ArrayList<>(mListeners)) {
                listener.onCameraMoveStarted(mMoveByUser);
            }
        });
        map.addOnCameraMoveListener(() -> {
            for (MapListener listener : new ArrayList<>(mListeners)) {
                listener.onCameraMove(mMoveByUser);
            }
        });
        map.addOnCameraIdleListener(() -> {
            for (MapListener listener : new ArrayList<>(mListeners)) {
                listener.onCameraIdle(mMoveByUser);
            }
        });
        map.addOnCameraMoveCancelListener(() -> {
            for (MapListener listener : new ArrayList<>(mListeners)) {
                listener.onCameraMoveCanceled();
            }
        });
        for (MapListener listener : new ArrayList<>(mListeners)) {
            if (listener.onMapCreated()) {
                mListeners.remove(listener);
            }
        }
    }

    public void onMapDestroy() {
        mMap = null;
        mContext = null;
        mMapInterface = null;
        mListeners.clear();
    }

    public boolean isMapCreated() {
        return mMap != null;
    }

    /**
     * A listener whose onMapCreated returns true is dropped once the map is created.
     */
    public void addMapListener(MapListener listener) {
        mListeners.add(listener);
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public Location getLocation() {
        return mLocation;
    }

    public double getZoom() {
        return mMap.getCameraPosition().zoom;
    }

    /**
     * The target at which the point shows offsetX/offsetY dp right of and above the centre, at
     * the given zoom (Web Mercator, 512 dp per tile).
     */
    private static LatLng offsetTarget(LatLng point, double zoom, float offsetX, float offsetY) {
        double worldSize = 512 * Math.pow(2, zoom);
        double x = (point.getLongitude() + 180) / 360 * worldSize - offsetX;
        double sin = Math.sin(Math.toRadians(point.getLatitude()));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize + offsetY;
        double lon = x / worldSize * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(lat, lon);
    }

    /**
     * Centres the point offsetX/offsetY dp right of and above the centre, keeping the zoom.
     */
    public CameraUpdate getPointOffsetCamera(Context context, LatLng point, float offsetX, float offsetY) {
        return CameraUpdateFactory.newLatLng(offsetTarget(point, getZoom(), offsetX, offsetY));
    }

    /**
     * The map area under the screen rectangle (in pixels).
     */
    public LatLngBounds getLatLngBounds(RectF rect) {
        Projection projection = mMap.getProjection();
        return new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new PointF(rect.left, rect.top)))
                .include(projection.fromScreenLocation(new PointF(rect.right, rect.top)))
                .include(projection.fromScreenLocation(new PointF(rect.left, rect.bottom)))
                .include(projection.fromScreenLocation(new PointF(rect.right, rect.bottom)))
                .build();
    }

    /**
     * @param zoom the zoom to move to; 0 or less keeps the current one
     */
    public void moveTo(Context context, double zoom, boolean animate, LatLng point, float offsetX, float offsetY) {
        double targetZoom = zoom > 0 ? zoom : getZoom();
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(offsetTarget(point, targetZoom, offsetX, offsetY), targetZoom);
        if (animate) {
            mMap.animateCamera(update, ANIMATION_MS);
        } else {
            mMap.moveCamera(update);
        }
    }

    public void zoomIn() {
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        mMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    public void setMaxZoom(double zoom) {
        mMap.setMaxZoomPreference(zoom);
    }

    public void setMinZoom(double zoom) {
        mMap.setMinZoomPreference(zoom);
    }

    /**
     * Applies the update but zooms out no further than minZoom.
     */
    public void zoomToBounds(double minZoom, CameraUpdate update, boolean animate) {
        CameraPosition position = update.getCameraPosition(mMap);
        if (position != null && position.zoom < minZoom) {
            update = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder(position).zoom(minZoom).build());
        }
        if (animate) {
            mMap.animateCamera(update, ANIMATION_MS);
        } else {
            mMap.moveCamera(update);
        }
    }

    /**
     * Moves the map so that the point from shows where the point to shows now.
     */
    public void moveLatLngToLatLng(LatLng from, LatLng to) {
        Projection projection = mMap.getProjection();
        PointF fromScreen = projection.toScreenLocation(from);
        PointF toScreen = projection.toScreenLocation(to);
        PointF center = projection.toScreenLocation(mMap.getCameraPosition().target);
        LatLng target = projection.fromScreenLocation(new PointF(center.x + fromScreen.x - toScreen.x,
                center.y + fromScreen.y - toScreen.y));
        mMap.moveCamera(CameraUpdateFactory.newLatLng(target));
    }

    /**
     * Zooms to the given zoom with the point at the screen position (in pixels).
     */
    public void zoomAndMoveLatLngToScreenPos(LatLng point, PointF screenPos, double zoom) {
        PointF center = mMap.getProjection().toScreenLocation(mMap.getCameraPosition().target);
        float density = mContext.getResources().getDisplayMetrics().density;
        LatLng target = offsetTarget(point, zoom, (screenPos.x - center.x) / density, (center.y - screenPos.y) / density);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    /**
     * Keeps the camera target inside the area.
     */
    public void restrictMapArea(double north, double east, double south, double west) {
        mMap.setLatLngBoundsForCameraTarget(LatLngBounds.from(north, east, south, west));
    }

    public abstract static class MapListener {
        /**
         * @param byUser whether a gesture started the move
         */
        public void onCameraMoveStarted(boolean byUser) {
        }

        public void onCameraMove(boolean byUser) {
        }

        public void onCameraIdle(boolean byUser) {
        }

        public void onCameraMoveCanceled() {
        }

        /**
         * Called once the map is created.
         *
         * @return true to be dropped afterwards
         */
        protected boolean onMapCreated() {
            return false;
        }
    }
}
