/*
 * Wraps a Mapbox MapView in a FrameLayout that picks and loads a map style, shows the user's
 * position from Location objects pushed in by the host, and relays camera, click, touch, loading
 * and frame events to optional listeners. The constructor turns XML attributes into map options.
 * With restore_camera_position set, it also starts the camera from values kept in the SDK's
 * default shared preferences. syncMap then gets the MapboxMap asynchronously and sets the style;
 * only after the style loads does it register the camera and click listeners, create the location
 * layer and notify the ready listener. After a user gesture, camera idle schedules a debounced
 * LocationSaver that writes the camera or last location back to the same preference keys for the
 * next construction.
 */
package com.dralabex.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.dralabex.map.location.TTLocation;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.widget.UIUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TTMapView extends FrameLayout implements MapView.OnWillStartLoadingMapListener, MapView.OnDidFinishLoadingMapListener,
    MapView.OnDidFailLoadingMapListener, MapboxMap.OnCameraMoveStartedListener,
    MapboxMap.OnCameraMoveListener, MapboxMap.OnMapClickListener, MapboxMap.OnCameraIdleListener, MapView.OnDidFinishRenderingFrameListener, LifecycleObserver {

    /**
     * Display modes accepted by setLocationMode; in LocationAdapter.setMode the two navigation
     * values get the same style and the GPS render mode.
     */
    public static final int LOC_MODE_DEFAULT = 0;
    public static final int LOC_MODE_NAVIGATION_VEHICLE = 1;
    public static final int LOC_MODE_NAVIGATION_PEDESTRIAN = 2;

    /**
     * Keys for the saved camera: zoom, latitude and longitude are stored as strings and parsed
     * with Double.parseDouble in the constructor, while tilt and bearing are floats, so writing
     * another type under one of these keys would make the typed getter throw ClassCastException.
     */
    public static final String TTMAP_MY_POS_ZOOM = "ttmap_my_pos_zoom";
    public static final String TTMAP_MY_POS_LAT  = "ttmap_my_pos_lat";
    public static final String TTMAP_MY_POS_LNG  = "ttmap_my_pos_lng";
    public static final String TTMAP_MY_POS_TILT = "ttmap_my_pos_tilt";
    public static final String TTMAP_MY_POS_BEARING = "ttmap_my_pos_bearing";
    /**
     * Boolean read in the constructor to enable both tilt and rotate gestures; false when absent.
     */
    public static final String TTMAP_MY_POS_ROTATE = "ttmap_my_pos_rotate";

    private static final String TAG = "TTMapView";
    /**
     * Drives the map's LocationComponent with no location engine, so the position marker moves
     * only when a position is pushed through updateLocation, and it remembers the last pushed
     * position for getLastLocation.
     */
    static class LocationAdapter {
        final LocationComponent component;
        Location location;
        /**
         * Returns null unless the map exists, its style is loaded and permission was granted, so
         * every caller must allow for a null adapter; the style callback and gotLocationPermission
         * both retry creation.
         */
        static LocationAdapter create(Context context, MapboxMap ctrlMap, boolean gotLocationPermission) {
            if (ctrlMap!=null && ctrlMap.getStyle()!=null && gotLocationPermission) {
                return new LocationAdapter(context, ctrlMap);
            }
            return null;
        }
        LocationAdapter(Context context, MapboxMap ctrlMap) {
            component = ctrlMap.getLocationComponent();
            LocationComponentActivationOptions.Builder builder=new LocationComponentActivationOptions.Builder(context, ctrlMap.getStyle());
            // With the default engine turned off and a null engine set, forceLocationUpdate is the
            // only source of positions.
            builder.locationEngine(null).useDefaultLocationEngine(false);
            builder.styleRes(R.style.normal_mapbox_LocationLayer);
            component.activateLocationComponent(builder.build());
            component.setLocationEngine(null);
            component.setLocationComponentEnabled(true);
            component.setRenderMode(RenderMode.COMPASS);
        }
        public void setEnabled(boolean enabled) {
            if (enabled != component.isLocationComponentEnabled()) {
                component.setLocationComponentEnabled(enabled);
            }
        }
        /**
         * Treats the incoming bearing as radians and rewrites it in degrees on the caller's
         * object, e.g. 1.5708 becomes about 90; passing the same Location object twice converts it
         * twice.
         */
        public void updateLocationWithBearing(Location location) {
            location.setBearing((float) Math.toDegrees(location.getBearing()));
            updateLocation(location);
        }
        /**
         * Values outside the three constants match no case and leave the component's style and
         * render mode unchanged.
         */
        public void setMode(Context context, @LocationTrackMode int mode) {
            switch (mode) {
                case LOC_MODE_NAVIGATION_PEDESTRIAN: {
                    component.applyStyle(context, R.style.nav_mapbox_LocationLayer);
                    component.setRenderMode(RenderMode.GPS);
                }
                break;
                case LOC_MODE_NAVIGATION_VEHICLE: {
                    component.applyStyle(context, R.style.nav_mapbox_LocationLayer);
                    component.setRenderMode(RenderMode.GPS);
                }
                break;
                case LOC_MODE_DEFAULT: {
                    component.applyStyle(context, R.style.normal_mapbox_LocationLayer);
                    component.setRenderMode(RenderMode.COMPASS);
                }
                break;
            }
        }
        @SuppressLint("MissingPermission")
        void updateLocation(Location location) {
            try {
                if (location != null) {
                    if(!(location instanceof TTLocation)) {
                        location = new TTLocation(location);
                    }
                }
                component.forceLocationUpdate(location);
                this.location = location;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Location getLastLocation() {
            return this.location;
        }
    }
    /**
     * Debounced writer of the camera state. Built with Handler's no-argument constructor along
     * with the view, it runs on the Looper of the thread that constructed the view and posts
     * itself as the Runnable. Its location field holds the last location written, so an unchanged
     * location is not written again.
     */
    class LocationSaver extends Handler implements java.lang.Runnable {
        Location location;
        @Override
        public void run() {
            // Does nothing until syncMap has delivered the map controller.
            if(mMapCtrl != null) {
                // In follow mode the saved camera centres on the last pushed location with zoom 16
                // and zero tilt and bearing. It is written only when that location differs, by
                // equals, from the one saved last; with no location yet, nothing is written.
                if(mFollowUserLocationWhenReady) {
                    final Location location = getLastLocation();
                    if(location != null) {
                        if(this.location == null || !this.location.equals(location)) {
                            this.location = location;
                            DralabexMapBox.getDefaultSharedPreferences()
                                    .edit()
                                    .putFloat(TTMAP_MY_POS_TILT, 0)
                                    .putFloat(TTMAP_MY_POS_BEARING, 0)
                                    .putString(TTMAP_MY_POS_ZOOM, "16.0")
                                    .putString(TTMAP_MY_POS_LAT, location.getLatitude()+"")
                                    .putString(TTMAP_MY_POS_LNG, location.getLongitude()+"")
                                    .apply();
                        }
                    }
                } else {
                    // Otherwise the live camera is stored, with zoom and coordinates as decimal
                    // strings, e.g. zoom 14.5 is saved as "14.5".
                    final CameraPosition mapCameraPos = mMapCtrl.getCameraPosition();
                    DralabexMapBox.getDefaultSharedPreferences()
                            .edit()
                            .putFloat(TTMAP_MY_POS_TILT, (float) mapCameraPos.tilt)
                            .putFloat(TTMAP_MY_POS_BEARING, (float) mapCameraPos.bearing)
                            .putString(TTMAP_MY_POS_ZOOM, mapCameraPos.zoom + "")
                            .putString(TTMAP_MY_POS_LAT, mapCameraPos.target.getLatitude() + "")
                            .putString(TTMAP_MY_POS_LNG, mapCameraPos.target.getLongitude() + "")
                            .apply();
                }
            }
        }
        /**
         * Cancels any pending save and reschedules it 2000 ms out, so a burst of idle events
         * produces one write; e.g. idles at 0, 500 and 900 ms yield a single save at about 2900
         * ms.
         */
        void postSave() {
            removeCallbacksAndMessages(null);
            postDelayed(this, 2000);
        }
    }

    /**
     * MapView that reports finger down and up to registered MapTouchListeners after its own
     * gesture handling, and always reports the event as consumed.
     */
    public static class CustomMapView extends MapView {

        /**
         * Plain ArrayList iterated during touch dispatch, so adding or removing a listener from
         * inside a callback would throw ConcurrentModificationException; it is filled through
         * addMapTouchListener and removeMapTouchListener.
         */
        List<MapTouchListener> mapDownUpListeners = new ArrayList<>();

        public CustomMapView(@NonNull Context context) {
            super(context);
        }

        public CustomMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public CustomMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public CustomMapView(@NonNull Context context, MapboxMapOptions options) {
            super(context, options);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The superclass runs first so map gestures keep working; its return value is ignored.
            super.onTouchEvent(event);
            // getAction is compared unmasked, so only single-pointer ACTION_DOWN and ACTION_UP
            // notify listeners; ACTION_CANCEL and pointer actions notify none.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                for (MapTouchListener mapDownUpListener : mapDownUpListeners) {
                    mapDownUpListener.onTouchDown();
                }
                return true;
            } else if(event.getAction() == MotionEvent.ACTION_UP) {
                for (MapTouchListener mapDownUpListener : mapDownUpListeners) {
                    mapDownUpListener.onTouchUp();
                }
            }
            return true;
        }
    }
    public interface MapTouchListener {
        void onTouchDown();
        void onTouchUp();
    }
    public interface MapReadyListener {
        void onMapReady(MapboxMap ctrlMap);
    }
    /**
     * onChangeStarted gets true only for gesture-driven moves, and onZoomChanged fires from
     * onCameraMove whenever the zoom differs from the previous move's value.
     */
    public interface MapRegionChangedListener {
        void onChangeStarted(boolean byUser);
        void onCameraIdle();
        void onMapMoved();
        void onZoomChanged(double oldZoom, double newZoom);
    }
    public interface OnAmapLogoVisibleChangedListener{
        void onChanged(boolean isShow);
    }
    /**
     * A load failure arrives as onFinishLoading(false), a success as onFinishLoading(true).
     */
    public interface MapLoadingListener {
        void onStartLoading();
        void onFinishLoading(boolean isSuccess);
    }
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOC_MODE_DEFAULT, LOC_MODE_NAVIGATION_VEHICLE, LOC_MODE_NAVIGATION_PEDESTRIAN})
    public @interface LocationTrackMode {}


    /**
     * Supplies the zoom and the mainland-China check used by checkAMapLogo; while it is null the
     * logo stays hidden.
     */
    private MapCommonInterface mMapIf;
    /**
     * Assigned in the getMapAsync callback, before the style loads, and null until then.
     */
    private MapboxMap mMapCtrl;
    private ImageView mAMapLogoImg;
    private TextView mDebugTextView;
    /**
     * Written in onCameraMoveStarted and read in onCameraIdle to decide whether the camera should
     * be saved.
     */
    private boolean mCameraMoveByUser;
    private MapRegionChangedListener mRegionChangedListener;
    private MapLoadingListener mMapLoadingListener;

    /**
     * Gates both restoring the camera at construction and saving it after user-driven idles.
     */
    private boolean mRestoreCameraPosition;
    private boolean mFollowUserLocationWhenReady;
    private final LocationSaver mLocationSaver = new LocationSaver();
    private LocationAdapter mLocAdapter;
    /**
     * Static, so once any instance calls gotLocationPermission, each instance whose style loads
     * afterwards creates its location layer straight away.
     */
    private static boolean mGotLocationPermission;
    private @Nullable
    MapReadyListener mMapReadyListener;
    /**
     * Compass margins in dp from XML (defaults 11 and 60), converted to pixels in the style
     * callback.
     */
    private int compassLeftMargin;
    private int compassTopMargin;
    /**
     * Logo bottom margin in dp from XML, default 10.
     */
    private int mAMapLogoBottomMargin;
    private OnAmapLogoVisibleChangedListener onAmapLogoVisibleChangedListener;
    private MapView.OnDidFinishRenderingFrameListener onDidFinishRenderingFrameListener;
    private MapboxMap.OnMapClickListener clickListener;
    /**
     * Appended to the server style URL only when no style_json_path is set and only_online is
     * false.
     */
    private String stylePostfix;
    private String stylePath;
    /**
     * Shared by every instance and read when syncMap builds the style URL, so it must be assigned
     * before syncMap runs for its test flag to count.
     */
    public static Settings settings;
    private boolean loadExtraIcon;
    private boolean autoChangeStylePostfix;
    private boolean autoSync;
    private boolean onlyOnline;
    /**
     * Camera from the previous onCameraMove, used to detect zoom changes; null until the first
     * move.
     */
    private CameraPosition prevPosition;
    /**
     * Full-size container added right after the map view, so its children draw above the map.
     */
    private FrameLayout flutterOverlayContainer;

    private CustomMapView mMapView;

    public CustomMapView getMapView() {
        return mMapView;
    }

    public static class Settings {
        final boolean isTestEnv;
        public Settings(boolean isTestEnv) {
            this.isTestEnv = isTestEnv;
        }
    }
    public TTMapView(Context context) {
        this(context, null);
    }

    public TTMapView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTMapView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because they fix the map options, which have to be complete
        // before the inner MapView is created.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TTMapView);
        boolean isSurfaceTop = typedArray.getBoolean(R.styleable.TTMapView_map_top, false);
        boolean compassEnable = typedArray.getBoolean(R.styleable.TTMapView_compass_enable, true);
        compassLeftMargin = typedArray.getInt(R.styleable.TTMapView_compass_left_margin, 11);
        compassTopMargin = typedArray.getInt(R.styleable.TTMapView_compass_top_margin, 60);
        mRestoreCameraPosition = typedArray.getBoolean(R.styleable.TTMapView_restore_camera_position, false);
        mFollowUserLocationWhenReady = typedArray.getBoolean(R.styleable.TTMapView_follow_user_location_when_ready, false);
        stylePostfix = typedArray.getString(R.styleable.TTMapView_style_url_postfix);
        int minZoom = typedArray.getInt(R.styleable.TTMapView_min_zoom, 1);
        int maxZoom = typedArray.getInt(R.styleable.TTMapView_max_zoom, 19);
        onlyOnline = typedArray.getBoolean(R.styleable.TTMapView_only_online, false);
        stylePath = typedArray.getString(R.styleable.TTMapView_style_json_path);
        loadExtraIcon = typedArray.getBoolean(R.styleable.TTMapView_load_extra_icon, true);
        autoSync = typedArray.getBoolean(R.styleable.TTMapView_auto_sync, true);
        mAMapLogoBottomMargin = typedArray.getInt(R.styleable.TTMapView_amap_logo_bottom_margin, 10);
        autoChangeStylePostfix = typedArray.getBoolean(R.styleable.TTMapView_auto_change_style_postfix, false);
        typedArray.recycle();

        final MapboxMapOptions options = new MapboxMapOptions();
        // Texture mode, logo and attribution are off, and the tilt and rotate gestures both follow
        // the single TTMAP_MY_POS_ROTATE preference.
        options.textureMode(false)
                .foregroundLoadColor(getResources().getColor(R.color.map_foregroundload_color))
                .debugActive(false)
                .minZoomPreference(minZoom).maxZoomPreference(maxZoom)
                .tiltGesturesEnabled(DralabexMapBox.getDefaultSharedPreferences().getBoolean(TTMAP_MY_POS_ROTATE, false))
                .rotateGesturesEnabled(DralabexMapBox.getDefaultSharedPreferences().getBoolean(TTMAP_MY_POS_ROTATE, false))
                .logoEnabled(false)
                .compassEnabled(compassEnable)
                .attributionEnabled(false).renderSurfaceOnTop(isSurfaceTop);
        // Missing values fall back to zoom 3 and fixed coordinates; a saved string that is not a
        // number makes Double.parseDouble throw here, which fails construction.
        if (mRestoreCameraPosition) {
            final float tiltAngle = DralabexMapBox.getDefaultSharedPreferences().getFloat(TTMAP_MY_POS_TILT, 0);
            final float bearingAngle = DralabexMapBox.getDefaultSharedPreferences().getFloat(TTMAP_MY_POS_BEARING, 0);
            final double zoomLevel = Double.parseDouble(DralabexMapBox.getDefaultSharedPreferences().getString(TTMAP_MY_POS_ZOOM, "3"));
            final double latitude = Double.parseDouble(DralabexMapBox.getDefaultSharedPreferences().getString(TTMAP_MY_POS_LAT, "22.3144481"));
            final double longitude = Double.parseDouble(DralabexMapBox.getDefaultSharedPreferences().getString(TTMAP_MY_POS_LNG, "114.1831872"));
            final CameraPosition.Builder builder = new CameraPosition.Builder()
                    .tilt(tiltAngle)
                    .bearing(bearingAngle)
                    .zoom(zoomLevel)
                    .target(new LatLng(latitude, longitude));
            options.camera(builder.build());
        }
        mMapView = new CustomMapView(getContext(), options);
        // Loading and frame listeners are attached before syncMap so the style load it starts is
        // reported.
        mMapView.addOnWillStartLoadingMapListener(this);
        mMapView.addOnDidFinishLoadingMapListener(this);
        mMapView.addOnDidFailLoadingMapListener(this);
        mMapView.addOnDidFinishRenderingFrameListener(this);
        // With auto_sync false the host must call syncMap itself; until then mMapCtrl stays null
        // and no style is loaded.
        if(autoSync) {
            syncMap(context);
        }
        // Child order sets drawing order: the map first, then the overlay container, then any logo
        // or debug layers added later.
        addView(mMapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flutterOverlayContainer = new FrameLayout(context);
        addView(flutterOverlayContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnAmapLogoVisibleChangedListener(OnAmapLogoVisibleChangedListener onAmapLogoVisibleChangedListener) {
        this.onAmapLogoVisibleChangedListener = onAmapLogoVisibleChangedListener;
    }

    @Override
    public void onDidFailLoadingMap(String message) {
        Log.e(TAG,"fail loading map:"+message);
        final MapLoadingListener listener = mMapLoadingListener;
        if (null != listener)
            listener.onFinishLoading(false);
    }

    @Override
    public void onDidFinishLoadingMap() {
        final MapLoadingListener listener = mMapLoadingListener;
        if (null != listener)
            listener.onFinishLoading(true);
    }

    @Override
    public void onWillStartLoadingMap() {
        final MapLoadingListener listener = mMapLoadingListener;
        if (null != listener)
            listener.onStartLoading();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only REASON_API_GESTURE counts as a user move; animations and calls from code give
        // false.
        mCameraMoveByUser = reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE;
        final MapRegionChangedListener listener = mRegionChangedListener;
        if (null != listener)
            listener.onChangeStarted(mCameraMoveByUser);
    }

    @Override
    public void onCameraMove() {
        // No null check is needed on mMapCtrl because this listener is registered only in the
        // style callback, after mMapCtrl is set.
        CameraPosition cameraPosition = mMapCtrl.getCameraPosition();
        final MapRegionChangedListener listener = mRegionChangedListener;
        if (null != listener) {
            listener.onMapMoved();
            // The first move reports an old zoom of 1.0: starting at 12 and moving to 12.4 gives
            // onZoomChanged(1.0, 12.4), and a later move to 13 gives (12.4, 13); pans at equal
            // zoom report nothing.
            if(prevPosition == null || prevPosition.zoom != cameraPosition.zoom) {
                listener.onZoomChanged(prevPosition == null ? 1.0 :prevPosition.zoom, cameraPosition.zoom);
            }
        }
        prevPosition = cameraPosition;
        updateDebugText();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCameraIdle() {
        // Logo visibility is recomputed on every idle, before the region listener runs.
        checkAMapLogo();
        final MapRegionChangedListener listener = mRegionChangedListener;
        if (null != listener)
            listener.onCameraIdle();

        // Only user gestures trigger a save, and only when restoring is enabled, so camera moves
        // made by code are never persisted.
        if(mCameraMoveByUser && mRestoreCameraPosition) {
            mLocationSaver.postSave();
        }
    }
    @Override
    public void onDidFinishRenderingFrame(boolean fullyRendered) {
        if(onDidFinishRenderingFrameListener != null) {
            onDidFinishRenderingFrameListener.onDidFinishRenderingFrame(fullyRendered);
        }
    }

    /**
     * Gets the MapboxMap asynchronously and picks the style URL; once the style loads, it wires up
     * listeners, the compass, the location layer and the extra icons. Each call registers the
     * camera and click listeners on the map again.
     */
    public void syncMap(Context context) {
        mMapView.getMapAsync(ctrlMap -> {
            mMapCtrl = ctrlMap;
            String styleUrl;
            Log.d(TAG, "stylePath  " + stylePath);
            // The style is chosen in this order: an explicit style_json_path, then the
            // locale-specific bundled styles when only_online is set, otherwise the server URL
            // built from the test flag and the postfix.
            if (!TextUtils.isEmpty(stylePath)) {
                styleUrl = stylePath;
                // The variant comes from map_style_type in the app's default PreferenceManager
                // preferences, not the SDK preferences. "tdt" turns "a/style.json" into
                // "a/style_tdt.json", rewriting every ".json" occurrence, while any other value,
                // or a missing key that defaults to "amap", keeps the path.
                if(autoChangeStylePostfix) {
                    String style = PreferenceManager.getDefaultSharedPreferences(context).getString("map_style_type", "amap");
                    switch (style) {
                        case "tdt":
                            styleUrl = styleUrl.replace(".json", "_tdt.json");
                            break;
                        case "amap":
                        default:
                            break;
                    }
                }
            } else if (onlyOnline) {
                // Picks the Chinese or English bundled style from the current locale.
                if (LocaleHelper.isZH()) {
                    styleUrl = "asset://mapbox_style_zh.json";
                } else {
                    styleUrl = "asset://mapbox_style_en.json";
                }
            } else {
                String testParam;
                // A null settings object counts as non-test.
                if(settings != null && settings.isTestEnv) {
                    testParam = "test/";
                } else {
                    testParam = "";
                }
                styleUrl = "http://127.0.0.1:8102/style/"+testParam;
                if (!TextUtils.isEmpty(stylePostfix)) {
                    styleUrl += stylePostfix;
                }
            }
            Log.d(TAG, "stylePath url " + styleUrl);
            mMapCtrl.setStyle(styleUrl, style -> {
                // Created only if no adapter exists yet; without permission create still returns
                // null, and gotLocationPermission builds it later.
                if (mLocAdapter == null)
                    mLocAdapter = LocationAdapter.create(getContext(), mMapCtrl, mGotLocationPermission);
                // Registered only after the style loads, so onCameraMove and updateDebugText can
                // rely on mMapCtrl being set.
                mMapCtrl.addOnMapClickListener(TTMapView.this);
                mMapCtrl.addOnCameraMoveStartedListener(TTMapView.this);
                mMapCtrl.addOnCameraMoveListener(TTMapView.this);
                mMapCtrl.addOnCameraIdleListener(TTMapView.this);
                //设置指南针的位置 默认位于地图的左上角
                mMapCtrl.getUiSettings().setCompassGravity(Gravity.LEFT | Gravity.TOP);
                // The XML margins are dp converted to pixels; the right and bottom margins are
                // zero.
                mMapCtrl.getUiSettings().setCompassMargins(UIUtil.dip2px(context, compassLeftMargin), UIUtil.dip2px(context, compassTopMargin), 0, 0);

                //修改指南针图标
                mMapCtrl.getUiSettings().setCompassImage(context.getResources().getDrawable(R.drawable.ttmap_compass_icon));
                View compassView = mMapView.findViewWithTag("compassView");
                ViewGroup.LayoutParams layoutParams = compassView.getLayoutParams();
                // The compass view is found by its tag inside the map view and forced to a 33 dp
                // square.
                layoutParams.height = layoutParams.width = UIUtil.dp2px(33);
                // The ready listener runs only after the style is applied and all listeners are in
                // place.
                if (mMapReadyListener != null) {
                    mMapReadyListener.onMapReady(mMapCtrl);
                }
                if(loadExtraIcon) {
                    loadExtraIconsAsync();
                }
                updateDebugText();
            });
        });
    }

    public FrameLayout getFlutterOverlayContainer() {
        return flutterOverlayContainer;
    }

    public void setMapInterface(MapCommonInterface mapInterface) {
        mMapIf = mapInterface;
    }

    /**
     * Listeners go straight into the inner view's list; duplicates are allowed and each copy is
     * notified.
     */
    public void addMapTouchListener(MapTouchListener mapTouchListener) {
        mMapView.mapDownUpListeners.add(mapTouchListener);
    }

    public void removeMapTouchListener(MapTouchListener mapTouchListener) {
        mMapView.mapDownUpListeners.remove(mapTouchListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Also drops any pending camera save, so a save scheduled in the last two seconds before
        // detaching is lost.
        if (null != mMapCtrl)
            mMapCtrl.removeOnMapClickListener(this);
        mLocationSaver.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * The host must forward onCreate, onLowMemory and onSaveInstanceState itself; the annotated
     * methods below run only if this view is added as an observer of a Lifecycle.
     */
    public void onCreate(Bundle bundle) {
        mMapView.onCreate(bundle);
    }


    public void onLowMemory() {
        mMapView.onLowMemory();
    }


    public void onSaveInstanceState(Bundle bundle) {
        mMapView.onSaveInstanceState(bundle);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        mMapView.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        mMapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        mMapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        mMapView.onStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        mMapView.onDestroy();
    }

    /*
     * MapboxMap.OnMapClickListener
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        // The delegate's result decides whether the click is consumed; with no delegate the click
        // is not consumed.
        if(clickListener != null) {
            return clickListener.onMapClick(point);
        }
        return false;
    }

    public void setClickListener(MapboxMap.OnMapClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets the static flag and tries to create the location layer now; if the map or style is not
     * ready, create returns null and the style callback builds it later.
     */
    public void gotLocationPermission() {
        mGotLocationPermission = true;
        if (null == mLocAdapter) {
            mLocAdapter = LocationAdapter.create(getContext(), mMapCtrl, mGotLocationPermission);
        }
    }

    /**
     * Before the location layer exists, the position is dropped rather than queued, so
     * getLastLocation stays null.
     */
    public void updateMyLocation(Location location) {
        if(location != null) {
            if(!(location instanceof TTLocation)) {
                location = new TTLocation(location);
            }
        }
        if (null != mLocAdapter) {
            mLocAdapter.updateLocation(location);
        }
    }

    /**
     * Unlike updateMyLocation, this converts the bearing from radians to degrees on the caller's
     * own Location object.
     */
    public void updateMyLocationWithBearing(Location location) {
        if (null != mLocAdapter) {
            mLocAdapter.updateLocationWithBearing(location);
        }
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (null != mLocAdapter) {
            mLocAdapter.setEnabled(enabled);
        }
    }

    public void setLocationMode(@LocationTrackMode int mode) {
        if (null != mLocAdapter) {
            mLocAdapter.setMode(getContext(), mode);
        }
    }

    public Location getLastLocation() {
        // Gives the last position successfully forced into the location layer, or null while there
        // is no adapter.
        return (null != mLocAdapter ? mLocAdapter.getLastLocation() : null);
    }

    public void setOnDidFinishRenderingFrameListener(MapView.OnDidFinishRenderingFrameListener onDidFinishRenderingFrameListener) {
        this.onDidFinishRenderingFrameListener = onDidFinishRenderingFrameListener;
    }

    /**
     * If the controller already exists the listener is called at once. Because mMapCtrl is set
     * before the style finishes loading, a listener set in that window is called here and again
     * from the style callback.
     */
    public void setMapReadyListener(@NonNull MapReadyListener l) {
        mMapReadyListener = l;
        if(mMapCtrl != null) {
            l.onMapReady(mMapCtrl);
        }
    }

    public void setMapRegionChangedListener(MapRegionChangedListener l) {
        mRegionChangedListener = l;
    }

    public void setMapLoadingListener(@Nullable MapLoadingListener l) {
        mMapLoadingListener = l;
    }

    /**
     * Shows or hides a debug overlay according to MapConfig.isDebugMode, and in debug mode
     * requires mMapCtrl to be set. The overlay is built on first use, vertically centred with an 8
     * dp left margin, and tapping it cycles the map's debug options. Its text is the zoom to one
     * decimal plus the tile-mode label, e.g. zoom 15.26 shows "z: 15.3".
     */
    private void updateDebugText() {
        if(MapConfig.isDebugMode()) {
            if(mDebugTextView == null) {
                mDebugTextView = new TextView(getContext());
                mDebugTextView.setOnClickListener(view -> {
                    if(mMapCtrl != null) {
                        mMapCtrl.cycleDebugOptions();
                    }
                });
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = UIUtil.dip2px(getContext(), 8);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                relativeLayout.addView(mDebugTextView, layoutParams);
                addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if(mDebugTextView.getVisibility() != VISIBLE) {
                mDebugTextView.setVisibility(VISIBLE);
            }
            String text = "z: " + String.format("%.1f", mMapCtrl.getCameraPosition().zoom)
                        + "\n" + MapConfig.getTileModeString();

            mDebugTextView.setText(text);
        } else if(mDebugTextView != null && mDebugTextView.getVisibility() != GONE) {
            mDebugTextView.setVisibility(GONE);
        }
    }

    /**
     * Shown when the zoom is below 9, or at 9 and above when the screen centre is in mainland
     * China, and always hidden while mMapIf is null; e.g. zoom 5 anywhere shows it, and zoom 12
     * outside China hides it.
     */
    private void checkAMapLogo() {
        setAMapLogoVisibility(mMapIf != null &&
                (mMapIf.getZoom() >= 9 && mMapIf.isScreenCenterInChinaMainland() ||
                    mMapIf.getZoom() < 9));
    }

    /**
     * Builds the logo on the first show, anchored bottom-left with an 8 dp left margin and the
     * configured bottom margin in dp. The visibility listener is told on every call, even when
     * nothing changed.
     */
    private void setAMapLogoVisibility(boolean show) {
        if(show) {
            if(mAMapLogoImg == null) {
                mAMapLogoImg = new ImageView(getContext());
                mAMapLogoImg.setImageResource(R.drawable.amap_logo);
                RelativeLayout relativeLayout = new RelativeLayout(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = UIUtil.dip2px(getContext(), 8);
                layoutParams.bottomMargin = UIUtil.dip2px(getContext(), mAMapLogoBottomMargin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                relativeLayout.addView(mAMapLogoImg, layoutParams);
                addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mAMapLogoImg.setVisibility(VISIBLE);
        } else if (mAMapLogoImg != null ) {
            mAMapLogoImg.setVisibility(GONE);
        }
        if(onAmapLogoVisibleChangedListener!=null) {
            onAmapLogoVisibleChangedListener.onChanged(show);
        }
    }

    /**
     * Lists the files in the ttplay-icon-webp asset folder and loads each as a bitmap through
     * Glide. A ready bitmap is added to the style under its file name minus the last extension,
     * e.g. "pin.webp" becomes image "pin", and it is dropped if the view has been detached or no
     * style is loaded.
     */
    private void loadExtraIconsAsync() {
        try {
            Context context = mMapView.getContext();
            final String path = "ttplay-icon-webp";
            AssetManager manager = context.getAssets();
            String[] pics = manager.list(path);
            for (String file : Objects.requireNonNull(pics)) {
                Glide.with(context)
                        .asBitmap()
                        .load(Uri.parse("file:///android_asset/" + path + "/" + file))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if(isAttachedToWindow() && mMapCtrl != null && mMapCtrl.getStyle()!=null)
                                    mMapCtrl.getStyle().addImage(file.substring(0,file.lastIndexOf('.')), resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "loadExtraIconsAsync ex:", e);
        }
    }

    /**
     * Debug and tile-mode flags kept in the SDK's default shared preferences; they persist across
     * launches and are read fresh on each call.
     */
    public static class MapConfig {
        private static final String KEY_MAP_DEBUG = "MapConfig_KEY_MAP_DEBUG";
        private static final String KEY_TILE_MODE = "MapConfig_KEY_TILE_MODE";

        private static final int TILE_MODE_AUTO = 0;
        private static final int TILE_MODE_FORCE_LOCAL = 1;
        private static final int TILE_MODE_FORCE_ONLINE = 2;

        public static boolean isDebugMode() {
            return DralabexMapBox.getDefaultSharedPreferences().getBoolean(KEY_MAP_DEBUG, false);
        }

        public static void setDebugMode(boolean isDebugMode) {
            DralabexMapBox.getDefaultSharedPreferences().edit().putBoolean(KEY_MAP_DEBUG, isDebugMode).apply();
        }

        public static int getTileMode() {
            return DralabexMapBox.getDefaultSharedPreferences().getInt(KEY_TILE_MODE, TILE_MODE_AUTO);
        }

        /**
         * Cycles the mode 0, 1, 2, then back to 0; e.g. a stored 2 becomes 3 % 3 = 0.
         */
        public static void changeTileMode() {
            int mode = getTileMode();
            mode++;
            mode = mode % 3;
            DralabexMapBox.getDefaultSharedPreferences().edit().putInt(KEY_TILE_MODE, mode).apply();
        }

        /**
         * Returns the label for the stored mode, or an empty string for any value outside 0 to 2.
         */
        public static String getTileModeString() {
            switch (getTileMode()) {
                case TILE_MODE_AUTO: {
                    return "在线+离线";
                }
                case TILE_MODE_FORCE_LOCAL:
                    return "强制离线";
                case TILE_MODE_FORCE_ONLINE:{
                    return "强制在线";
                }
                default:
                    return "";
            }
        }
    }
}
