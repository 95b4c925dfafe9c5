/*
 * Activity that hosts a TTMapView with Flutter overlays, with its layout and behaviour chosen by
 * pluginId. initView finds the views and starts the map; once the map is ready it wires
 * MapController, creates the Flutter main and page views and, for plugin 10000004, starts the
 * location permission flow. Location fixes go to the map view, MapController and Flutter as
 * getUserLocation intents, and the location service is stopped on finish or destroy. Two
 * @Subscribe handlers clear pin markers or toggle the location component on the main thread.
 */
package com.dralabex.supermap.base;

import android.Manifest;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.dralabex.map.location.LocationManager;
import com.dralabex.map.location.OnLocationChangeListener;
import com.dralabex.map.location.natives.NativeLocationProvider;
import com.dralabex.module.common.fragment.BaseDialogFragment;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.utils.ActivityUtils;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.R;
import com.dralabex.supermap.SupermapPlugin;
import com.dralabex.supermap.framework.ClearMarkerEvent;
import com.dralabex.supermap.framework.LocationComponentEnableEvent;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.location.GcjWrapper;
import com.dralabex.supermap.utils.FlutterUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMapHomeActivity extends BaseActivity {


    private ViewGroup contentView;
    private TTMapView mMapView;
    /**
     * Null until the map reports ready; initMapView returns early when it is set, so the map is
     * set up only once.
     */
    private MapboxMap mMapCtrl;
    private boolean isShowTopicBar = false;
    private TextView mTvScale;
    /**
     * True while this activity has started the LocationManager singleton; stopLocation resets it.
     */
    private boolean isLocationInit = false;
    /**
     * Most recent fix, replayed onto the map when initLocationService runs again after the first
     * start.
     */
    private Location lastLocation;

    private static final String TAG = "BaseMapHomeActivity";

    /**
     * Identifies this activity's location permission request in onRequestPermissionsResult.
     */
    private static final int CALL_CARS_REQUEST_CODE = 20001;

    @Override
    protected int getContentViewLayoutId() {
        // Seven ids select the control layout, 10000004 selects the amap layout, and anything
        // else, including an empty id, selects the base layout; the control and base layouts each
        // have an English variant picked by SupermapPlugin.enableENStyleJson.
        switch (pluginId) {
            case "10000002":
            case "10000009":
            case "10000015":
            case "10000018":
            case "10000019":
            case "10000023":
            case "10000024":
                return SupermapPlugin.enableENStyleJson ? R.layout.control_map_home_layout_en : R.layout.control_map_home_layout;
            case "10000004":
                return R.layout.base_home_layout_amap;
            default:
                return SupermapPlugin.enableENStyleJson ? R.layout.base_home_layout_en : R.layout.base_home_layout;
        }
    }

    @Override
    protected void onResume() {
        // For 10000004 each resume re-runs initLocationService, so location starts on return if
        // permission was granted while paused, or else the last fix is replayed.
        switch (pluginId) {
            case "10000004":
                initLocationService();
                break;
            default:
                break;
        }
        super.onResume();
    }

    @Override
    public void afterInitPluginId() {
        super.afterInitPluginId();
        // Only 10000004 hides the topic bar; the flag reaches Flutter through extendData in
        // initView.
        switch (pluginId) {
            case "10000004":
                isShowTopicBar = false;
                break;
            default:
                isShowTopicBar = true;
                break;
        }
    }

    @Override
    protected void initView() {
        extendData.put("isShowTopicBar", isShowTopicBar);
        contentView = findViewById(R.id.content);
        if (getContentViewLayoutId() == R.layout.control_map_home_layout
                || getContentViewLayoutId() == R.layout.control_map_home_layout_en) {
            //增加沉浸式状态栏占位
            contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
            // Closing finishes the activity, and finish also stops location.
            findViewById(R.id.closeMap).setOnClickListener(v -> finish());
        }

        mMapView = findViewById(R.id.ttmapview);
        initMapView(mMapView);
        mTvScale = findViewById(R.id.tv_scale);
        // The zoom label is made visible only in the test environment, and updateZoom applies the
        // same check before writing to it.
        if (FlutterUtil.isTestEnv()) {
            if (mTvScale != null) {
                mTvScale.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers map callbacks and starts the map; the map-ready callback below does the rest of
     * the setup, and once it has stored mMapCtrl later calls return immediately.
     */
    protected void initMapView(TTMapView mapView) {
        if (mMapCtrl != null) {
            return;
        }
        mapView.setOnAmapLogoVisibleChangedListener(visible -> {
            if (flutterViewController != null) {
                flutterViewController.onAmapLogoVisibleChanged(visible);
            }
        });
        // onCreate gets null saved state, and the lifecycle observer added next drives the map
        // view's later lifecycle calls.
        mapView.onCreate(null);
        getLifecycle().addObserver(mapView);
        mapView.setMapReadyListener(mapCtrl -> {
            // Runs when the map is ready: zoom tracking, MapController and the map interface are
            // wired first, then both Flutter views are sized from their containers as measured at
            // that moment.
            mMapCtrl = mapCtrl;
            mMapCtrl.addOnCameraMoveListener(this::updateZoom);
            mMapCtrl.addOnCameraIdleListener(this::updateZoom);
            MapController.get().onMapReady(mapView.getContext(), mMapCtrl);
            mapView.setMapInterface(MapController.map());
            ViewGroup pageViewContainer = findViewById(R.id.fv_map_overlay);
            flutterViewController.createMainView(this, pageViewContainer, pageViewContainer.getWidth(), pageViewContainer.getHeight(),
                    StatusBarUtil.getStatusBarHeight(this), extendData, null);
            flutterViewController.createPageView(this, contentView.getWidth(), contentView.getHeight(),
                    StatusBarUtil.getStatusBarHeight(this), extendData, () -> {
                        onFlutterViewReady();
                        if (uri != null) {
                            // The page view's ready callback forwards the launch uri as a
                            // PluginIntent so Flutter opens the requested page.
                            flutterViewController.sendPluginIntent(new PluginIntent(uri.toString(), null, null, null));
                        }
                    });
            flutterViewController.registerOnMapClickForStandalone();
            afterInitFlutterView();
            onDiffPluginInitOnMapReady(pluginId);

            switch (pluginId) {
                case "10000004":
                    checkCallCarPermission();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Shows the zoom with one decimal in the default locale, so zoom 12.34 reads "zoom: 12.3";
     * both camera move and camera idle events call it.
     */
    void updateZoom() {
        if (FlutterUtil.isTestEnv()) {
            if (mTvScale != null) {
                mTvScale.setText("zoom: " + String.format("%.1f", mMapCtrl.getCameraPosition().zoom));
            }
        }
    }


    @Override
    public void onBackPressed() {
        // A showing BaseDialogFragment gets the first chance: if its backPressed returns true
        // nothing more happens, otherwise it is dismissed, and the activity finishes only when no
        // such dialog is showing.
        Fragment fragment = ActivityUtils.getShowingDialogFragment(this);
        if (fragment != null && fragment instanceof BaseDialogFragment) {
            BaseDialogFragment baseDialogFragment = (BaseDialogFragment) fragment;
            if (baseDialogFragment.backPressed()) return;
            baseDialogFragment.dismiss();
            return;
        }
        finish();
    }

    private void checkCallCarPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // Requests both fine and coarse location when either is missing; otherwise location starts
        // at once.
        if (checkPermissions(permissions)) {
            initLocationService();
        } else {
            ActivityCompat.requestPermissions(this,
                    permissions,
                    CALL_CARS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_CARS_REQUEST_CODE) {
            // Runs whatever the user chose, because initLocationService re-checks permission and
            // returns if it is still denied.
            initLocationService();
        }
    }

    private boolean checkLocationPermission() {
        return checkPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                }
        );
    }

    public void requestLocation() {
        checkCallCarPermission();
    }

    /**
     * The first call with permission registers the listener, adds a native provider and starts the
     * manager with the fixed arguments below; later calls only replay lastLocation onto the map.
     */
    private void initLocationService() {
        if (!checkLocationPermission()) {
            return;
        }
        if (!isLocationInit) {
            mMapView.gotLocationPermission();
            LocationManager instance = LocationManager.Companion.getInstance();
            OnLocationChangeListener onLocationChangeListener = new OnLocationChangeListener() {
                @Override
                public void onLocationUpdate(com.dralabex.map.location.Location location) {
                    // Each non-null fix updates the map marker and MapController and sends lat,
                    // lon and accuracy to Flutter in a getUserLocation intent.
                    if (location != null) {
                        LogUtils.d(TAG, "onLocationUpdate:" + location.toString());
                        mMapView.updateMyLocation(location);
                        MapController.get().setLocation(location);
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("lat", location.getLatitude());
                        data.put("lon", location.getLongitude());
                        data.put("accuracy", location.getAccuracy());
                        flutterViewController.sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("getUserLocation"), null, data, null));
                        lastLocation = location;
                    }
                }

                @Override
                public void onGpsStateChange(@Nullable String s, boolean b) {

                }
            };
            // useGcjLocation returns true here, so the listener is wrapped in GcjWrapper unless a
            // subclass overrides it to return false.
            instance.setOnLocationChangeListener(useGcjLocation() ? new GcjWrapper(onLocationChangeListener) : onLocationChangeListener);
            getApplication().getApplicationInfo();
            instance.addProvider(new NativeLocationProvider(getApplicationContext(), 0F));
            instance.start(15000, true, true);
            isLocationInit = true;
        } else {
            if (lastLocation != null) {
                mMapView.updateMyLocation(lastLocation);
            }
        }
    }

    public boolean useGcjLocation() {
        return true;
    }


    @Override
    public void finish() {
        // stopLocation checks and clears isLocationInit, so when both finish and onDestroy call it
        // the manager is stopped only once.
        stopLocation();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Covers destruction without finish(), e.g. recreation on a configuration change.
        stopLocation();
        super.onDestroy();
    }

    private void stopLocation() {
        if (isLocationInit) {
            LocationManager.Companion.getInstance().stop();
            isLocationInit = false;
        }
    }

    public void onFlutterViewReady() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearMarkerEvent event) {
        // Clears pins only when MapController has a map interface.
        if (MapController.map() != null) {
            MapController.map().clearPinMarker();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationComponentEnableEvent event) {
        // The null check covers events that arrive before initView has found the map view.
        if (mMapView != null) {
            mMapView.setLocationComponentEnabled(event.getEnable());
        }
    }
}
