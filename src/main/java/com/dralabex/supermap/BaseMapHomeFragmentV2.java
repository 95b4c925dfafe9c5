/*
 * Hosts the map home screen inside a fragment. getContentViewLayoutId picks a layout from
 * pluginId, and initView wires up the TTMapView and its lifecycle. The map-ready callback then
 * creates the Flutter overlay and page views and runs the plugin-specific setup. For CALL_CAR,
 * tracking starts on the shared LocationManager once both location permissions are held, which can
 * happen right after map-ready, after the permission result, or on a later resume. Each fix goes
 * to the map view, MapController and Flutter. isLocationInit stops tracking from starting twice;
 * onDestroyView stops the manager, clears the flag and drops the map controller reference so a new
 * view can set everything up again.
 */
package com.dralabex.supermap;

import android.Manifest;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.dralabex.map.location.LocationManager;
import com.dralabex.map.location.OnLocationChangeListener;
import com.dralabex.map.location.natives.NativeLocationProvider;
import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.module.common.fragment.DialogWrapperFragment;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.base.BaseFragment;
import com.dralabex.supermap.base.FlutterPluginIds;
import com.dralabex.supermap.framework.ClearMarkerEvent;
import com.dralabex.supermap.framework.DialogFlutterFragment;
import com.dralabex.supermap.framework.LocationComponentEnableEvent;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.location.GcjWrapper;
import com.dralabex.supermap.utils.FlutterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Map home screen. It picks a layout by pluginId and hosts the TTMapView. Once the map is ready it
 * builds the Flutter views and, for plugin CALL_CAR, starts location tracking.
 */
public class BaseMapHomeFragmentV2 extends BaseFragment {
    private static final String TAG = "BaseMapHomeActivity";
    private TTMapView mMapView;
    /**
     * Set only inside the map-ready callback and cleared in onDestroyView. initMapView uses a
     * non-null value to tell that the map is already up and skips setup.
     */
    private MapboxMap mMapCtrl;
    @Nullable
    private TextView mTvScale;
    private boolean isShowTopicBar = false;
    protected boolean isMapReady = false;
    /**
     * True from the first permitted initLocationService call until onDestroyView stops the
     * LocationManager. While true, the listener and provider are not registered again.
     */
    private boolean isLocationInit = false;

    /**
     * onRequestPermissionsResult matches this code to retry location setup after the CALL_CAR
     * prompt.
     */
    private static final int CALL_CARS_REQUEST_CODE = 20001;
    private ViewGroup contentView;
    /**
     * Most recent non-null fix. It is replayed to the map view when initLocationService runs again
     * after tracking has already started.
     */
    private Location lastLocation;
    /**
     * Six plugin ids share the control layout, and initView recognises that layout by its id to
     * add status-bar padding and a close button. CALL_CAR has its own layout, and any other id
     * falls back to the base layout.
     */
    @Override
    protected int getContentViewLayoutId() {
        switch (pluginId) {
            case FlutterPluginIds.CALL_CAR:
                return R.layout.base_home_layout_amap;
            case FlutterPluginIds.RECOMMEND_ROUTE:
            case FlutterPluginIds.JOURNEY:
            case FlutterPluginIds.NIGHT:
            case FlutterPluginIds.CAMPGROUND:
            case FlutterPluginIds.OCR:
            case FlutterPluginIds.ROADMAP:
                return R.layout.control_map_home_layout;
            default:
                return R.layout.base_home_layout;
        }
    }


    @Override
    public void onResume() {
        // For CALL_CAR, each resume either starts tracking once permission has been granted or
        // re-pushes the last fix to the map view.
        switch (pluginId) {
            case FlutterPluginIds.CALL_CAR:
                initLocationService();
        }
        super.onResume();
    }

    @Override
    public void afterInitPluginId() {
        super.afterInitPluginId();
        // Only CALL_CAR hides the topic bar. initView copies this flag into extendData, so it
        // must be set before initView runs.
        switch (pluginId) {
            case FlutterPluginIds.CALL_CAR:
                isShowTopicBar = false;
                break;
            default:
                isShowTopicBar = true;
        }
    }

    @Override
    protected void initView(View view) {
        extendData.put("isShowTopicBar", isShowTopicBar);
        contentView = view.findViewById(R.id.content);
        // This compares the resolved layout id rather than pluginId, so any plugin routed to the
        // control layout gets the padding and close button with no change here.
        boolean isControlMapLayout = getContentViewLayoutId() == R.layout.control_map_home_layout;
        if (isControlMapLayout) {
            // Top padding equal to the status bar height keeps the control layout's content from
            // sitting under the status bar.
            contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
            view.findViewById(R.id.closeMap).setOnClickListener(v -> closeUnit());
        }
        mMapView = view.findViewById(R.id.ttmapview);
        initMapView(view, mMapView);
        mTvScale = view.findViewById(R.id.tv_scale);
        if (FlutterUtil.isTestEnv()) {
            if (mTvScale != null) {
                mTvScale.setVisibility(View.VISIBLE);
            }
        }
        // The base step runs last, with mMapView and mTvScale already assigned.
        super.initView(view);
    }

    /**
     * Walks the activity's fragments from top to bottom. Each DialogWrapperFragment's content is
     * closed through the WebView helper, each DialogFlutterFragment handles a back press, and the
     * walk stops once the wrapper holding this fragment is closed. Example: the list [wrapper of
     * this, wrapper of A, Flutter dialog] first backs out of the Flutter dialog, then closes A,
     * then this one. With no activity or no fragments it does nothing.
     */
    public void closeUnit() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            for (int i = fragments.size()-1; i >=0 ; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof DialogWrapperFragment) {
                    Fragment contentFragment = ((DialogWrapperFragment) fragment).getFragment();
                    WebViewUtils.getHelper().closeFragment(contentFragment);
                    if (contentFragment == BaseMapHomeFragmentV2.this) {
                        return;
                    }
                } else if (fragment instanceof DialogFlutterFragment) {
                    ((DialogFlutterFragment) fragment).backPressed();
                }
            }
        }
    }

    protected void initMapView(View view, TTMapView mapView) {
        // Once the map is ready, later calls for the same view do nothing.
        if (mMapCtrl != null) {
            return;
        }
        // Logo visibility changes reach the Flutter side only when a controller exists.
        mapView.setOnAmapLogoVisibleChangedListener(visible -> {
            if (flutterViewController != null) {
                flutterViewController.onAmapLogoVisibleChanged(visible);
            }

        });
        // The map view is created with no saved state and then observes the view lifecycle, so
        // later lifecycle events reach it without being forwarded by hand.
        mapView.onCreate(null);
        getViewLifecycleOwner().getLifecycle().addObserver(mapView);
        mapView.setMapReadyListener(mapCtrl -> {
            mMapCtrl = mapCtrl;
            // Both camera move and camera idle refresh the zoom readout, so it follows gestures
            // and settles on the final value.
            mMapCtrl.addOnCameraMoveListener(BaseMapHomeFragmentV2.this::updateZoom);
            mMapCtrl.addOnCameraIdleListener(BaseMapHomeFragmentV2.this::updateZoom);
            MapController.get().onMapReady(mapView.getContext(), mMapCtrl);
            isMapReady = true;
            // This reads MapController.map() only after onMapReady has been given the map
            // controller just above.
            mapView.setMapInterface(MapController.map());
            ViewGroup fvMapOverlay = view.findViewById(R.id.fv_map_overlay);
            // The overlay and page views are sized from the current width and height of their
            // containers, read inside the map-ready callback.
            flutterViewController.createMainView(getActivity(), fvMapOverlay, fvMapOverlay.getWidth(), fvMapOverlay.getHeight(), StatusBarUtil.getStatusBarHeight(getContext()), extendData, null);
            // When the page view is ready, the launching uri is replayed as a plugin intent;
            // without a uri nothing is sent.
            flutterViewController.createPageView(getActivity(), contentView.getWidth(), contentView.getHeight(), StatusBarUtil.getStatusBarHeight(getContext()), extendData, () -> {
                if (uri != null) {
                    flutterViewController.sendPluginIntent(new PluginIntent(uri.toString(), null, null, null));
                }
            });
            flutterViewController.registerOnMapClickForStandalone();
            afterInitFlutterView();
            onDiffPluginInitOnMapReady(pluginId);

            // For CALL_CAR, location permission is asked only after the map and the Flutter
            // views exist.
            switch (pluginId) {
                case FlutterPluginIds.CALL_CAR:
                    checkCallCarPermission();
                    break;
            }
        });
    }

    /**
     * Formats the zoom to one decimal, so 12.34 shows as "zoom: 12.3". It runs on every camera
     * move and idle but writes only in the test environment and when the layout has the readout.
     */
    void updateZoom() {
        if (FlutterUtil.isTestEnv()) {
            if (mTvScale != null) {
                mTvScale.setText("zoom: " + String.format("%.1f", mMapCtrl.getCameraPosition().zoom));
            }
        }
    }

    /**
     * Starts tracking at once when both fine and coarse location are held. Otherwise it shows the
     * prompt and leaves the retry to onRequestPermissionsResult.
     */
    private void checkCallCarPermission() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};
        if (checkPermissions(permissions)) {
            initLocationService();
        } else {
            ActivityCompat.requestPermissions(getActivity(), permissions, CALL_CARS_REQUEST_CODE);
        }
    }


    private boolean checkLocationPermission() {
        return checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /**
     * Both permissions are checked on every call, so a denial keeps this a no-op. The first
     * permitted call tells the map view, sets the listener through GcjWrapper, adds the native
     * provider and starts the shared LocationManager with 15 * 1000 = 15000 as its first argument.
     * Later calls only replay lastLocation.
     */
    private void initLocationService() {
        if (!checkLocationPermission()) {
            return;
        }
        if (!isLocationInit) {
            mMapView.gotLocationPermission();
            final LocationManager locationManager = LocationManager.Companion.getInstance();
            locationManager.setOnLocationChangeListener(new GcjWrapper(new OnLocationChangeListener() {
                @Override
                public void onLocationUpdate(@Nullable com.dralabex.map.location.Location location) {
                    // Null fixes are ignored. Each fix goes to the map view, to MapController and
                    // to Flutter as a getUserLocation intent carrying lat, lon and accuracy, and
                    // then becomes lastLocation.
                    if (location != null) {
                        LogUtils.d(TAG, "onLocationUpdate:" + location.toString());
                        mMapView.updateMyLocation(location);

                        MapController.get().setLocation(location);
                        Map<String, Object> argument = new HashMap<>();
                        argument.put("lat", location.getLatitude());
                        argument.put("lon", location.getLongitude());
                        argument.put("accuracy", location.getAccuracy());
                        flutterViewController.sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("getUserLocation"), null, argument, null));
                        lastLocation = location;
                    }
                }

                @Override
                public void onGpsStateChange(@Nullable String s, boolean b) {
                }
            }));
            locationManager.addProvider(new NativeLocationProvider(getContext().getApplicationContext(),0));
            locationManager.start(15 * 1000, true, true);
            isLocationInit = true;
        } else {
            if (lastLocation != null) {
                mMapView.updateMyLocation(lastLocation);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The shared LocationManager is stopped only if this fragment started it. Clearing the
        // flag lets a recreated view start tracking again.
        if (isLocationInit) {
            LocationManager.Companion.getInstance().stop();
            isLocationInit = false;
        }
        // With mMapCtrl null, initMapView on a new view sets the map up again instead of returning
        // early.
        mMapCtrl = null;
        isMapReady = false;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearMarkerEvent event) {
        // With no map yet there are no markers to clear.
        if (null != MapController.map()) {
            MapController.map().clearPinMarker();
        }
    }

    /**
     * 地图初始化成功后，可以根据参数配置开启、关闭定位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationComponentEnableEvent event) {
        // Events that arrive before initView has found the map view are dropped.
        if (mMapView != null) {
            mMapView.setLocationComponentEnabled(event.getEnable());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CALL_CAR code retries. initLocationService rechecks both permissions itself, so
        // a denied request leaves tracking off.
        switch (requestCode) {
            case CALL_CARS_REQUEST_CODE:
                initLocationService();
                break;
        }
    }
}
