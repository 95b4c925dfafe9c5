/*
 * Hosts a map view under two Flutter layers: an overlay above the map and a page view in the
 * content area. The layout and topic-bar flag depend on pluginId, and initView puts the flag and
 * bottom padding into extendData. Once the map is ready, the fragment stores the controller, hands
 * it to MapController, creates both Flutter views and runs the per-plugin hooks. For CALL_CAR it
 * starts a location service that sends each fix to the map, to MapController and to Flutter.
 * EventBus events clear pin markers or toggle the location component.
 */
package com.dralabex.supermap.base;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.dralabex.map.location.LocationManager;
import com.dralabex.map.location.OnLocationChangeListener;
import com.dralabex.map.location.natives.NativeLocationProvider;
import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.R;
import com.dralabex.supermap.SupermapPlugin;
import com.dralabex.supermap.framework.ClearMarkerEvent;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.LocationComponentEnableEvent;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.location.GcjWrapper;
import com.dralabex.supermap.utils.FlutterUtil;

import io.flutter.embedding.android.RenderMode;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseMapHomeFragment extends BaseFragment {
    private static final String TAG = "BaseMapHomeFragment";

    private ViewGroup contentView;
    private TextView mTvScale;
    private TTMapView mMapView;
    private MapboxMap mMapCtrl;
    private FlutterViewController.HomePageEventListener mHomePageEventListener;

    private boolean isShowTopicBar = false;
    private int homeFragmentPaddingBottom = 0;

    /**
     * RECOMMEND_ROUTE, JOURNEY, NIGHT and CAMPGROUND share the control layout, CALL_CAR gets the
     * amap layout, and every other id gets the base layout; enableENStyleJson picks the English
     * variant wherever one exists.
     */
    @Override
    protected int getContentViewLayoutId() {
        switch (pluginId) {
            case FlutterPluginIds.RECOMMEND_ROUTE:
            case FlutterPluginIds.JOURNEY:
            case FlutterPluginIds.NIGHT:
            case FlutterPluginIds.CAMPGROUND:
                return SupermapPlugin.enableENStyleJson ? R.layout.control_map_home_layout_en : R.layout.control_map_home_layout;
            case FlutterPluginIds.CALL_CAR:
                return R.layout.base_home_layout_amap;
            default:
                return SupermapPlugin.enableENStyleJson ? R.layout.base_home_layout_en : R.layout.base_home_layout;
        }
    }

    @Override
    public void onResume() {
        // For CALL_CAR this runs before super.onResume(); once the service has started, the call
        // only re-applies lastLocation to the map.
        switch (pluginId) {
            case FlutterPluginIds.CALL_CAR:
                initLocationService();
                break;
        }
        super.onResume();
    }

    @Override
    public void afterInitPluginId() {
        super.afterInitPluginId();
        // Only CALL_CAR hides the topic bar; the listed ids fall through to default and, like any
        // other id, show it.
        switch (pluginId) {
            case FlutterPluginIds.CALL_CAR:
                isShowTopicBar = false;
                break;
            case FlutterPluginIds.ARTICLE_MENTION:
            case FlutterPluginIds.ROADMAP:
            case FlutterPluginIds.OCR:
            case FlutterPluginIds.RECOMMEND_ROUTE:
            default:
                isShowTopicBar = true;
                break;
        }
    }

    @Override
    protected void beforeInitFlutterView() {
        Bundle arguments = getArguments();
        // Falls back to 0 when the argument key is absent.
        homeFragmentPaddingBottom = arguments.getInt("homeFragmentPaddingBottom", 0);
    }

    @Override
    protected void initView(View view) {
        // Both values go into extendData before the map-ready callback runs, so both Flutter views
        // created there receive them.
        extendData.put("isShowTopicBar", isShowTopicBar);
        extendData.put("homeFragmentPaddingBottom", homeFragmentPaddingBottom);

        contentView = view.findViewById(R.id.content);
        // The comparison matches only the non-English control layout, so only that layout gets top
        // padding equal to the status-bar height and a close button that closes this fragment.
        if (getContentViewLayoutId() == R.layout.control_map_home_layout) {
            contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0);
            view.findViewById(R.id.closeMap).setOnClickListener(v -> WebViewUtils.getHelper().closeFragment(this));
        }
        mMapView = view.findViewById(R.id.ttmapview);
        initMapView(view, mMapView);
        mTvScale = view.findViewById(R.id.tv_scale);
        // The zoom label shows only in the test environment; updateZoom writes to it under the
        // same check.
        if (FlutterUtil.isTestEnv()) {
            if (mTvScale != null) {
                mTvScale.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns early once a map controller has been delivered, so a second call for the same view
     * after the map is ready does nothing.
     */
    protected void initMapView(View view, TTMapView mMapView) {
        // mMapCtrl is cleared in onDestroyView, so a new view after that runs the setup again.
        if (mMapCtrl != null) {
            return;
        }
        mMapView.setOnAmapLogoVisibleChangedListener(isVisible -> {
            // Logo visibility changes are dropped while no flutterViewController is set.
            if (flutterViewController != null) {
                flutterViewController.onAmapLogoVisibleChanged(isVisible);
            }
        });
        // No saved state is passed to onCreate. After this, the lifecycle observer forwards the
        // view's later lifecycle events to the map view.
        mMapView.onCreate(null);
        getViewLifecycleOwner().getLifecycle().addObserver(mMapView);
        // The lambda parameter shares the field's name, so the field is set through this.
        mMapView.setMapReadyListener(mMapCtrl -> {
            this.mMapCtrl = mMapCtrl;
            this.mMapCtrl.addOnCameraMoveListener(this::updateZoom);
            this.mMapCtrl.addOnCameraIdleListener(this::updateZoom);

            // MapController must receive the controller first, because MapController.map() is read
            // right after to give the view its map interface.
            MapController.get().onMapReady(mMapView.getContext(), this.mMapCtrl);
            mMapView.setMapInterface(MapController.map());
            final ViewGroup mapFlutterView = view.findViewById(R.id.fv_map_overlay);
            mHomePageEventListener = new FlutterViewController.HomePageEventListener() {
                @Override
                public void openMap(FlutterViewController.MainViewCreateListener mainViewCreateListener) {

                }

                @Override
                public void closeHomePage() {

                }
            };
            // The overlay is created in surface mode at the overlay container's current size, and
            // the page view in texture mode over contentView. The page view's ready callback
            // forwards the fragment's uri, if any, as a PluginIntent.
            flutterViewController.createMainView(mFragmentActivity, mapFlutterView, RenderMode.surface, mapFlutterView.getWidth(), mapFlutterView.getHeight(), StatusBarUtil.getStatusBarHeight(mActivity), extendData, null);
            flutterViewController.createPageView(mFragmentActivity, contentView, RenderMode.texture, contentView.getWidth(), contentView.getHeight(), StatusBarUtil.getStatusBarHeight(mActivity), extendData, () -> {
                if (uri != null) {
                    flutterViewController.sendPluginIntent(new PluginIntent(uri.toString(), null, null, null));
                }
            });

            flutterViewController.registerOnMapClickForStandalone();
            afterInitFlutterView();

            // Subclass hooks run only after both Flutter views have been requested and
            // afterInitFlutterView has run.
            onDiffPluginInitOnMapReady(pluginId);

            switch (pluginId) {
                case FlutterPluginIds.CALL_CAR:
                    checkCallCarPermission();
                    break;
            }
        });
    }

    /**
     * Called on every camera move and idle. It formats zoom to one decimal, so a zoom of 14.25
     * shows as "zoom: 14.3".
     */
    void updateZoom() {
        if (FlutterUtil.isTestEnv()) {
            if (mTvScale != null) {
                mTvScale.setText("zoom: " + String.format("%.1f", mMapCtrl.getCameraPosition().zoom));
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, leaving back handling to the host, when there is no controller or the
        // Flutter page does not consume it.
        return flutterViewController != null && flutterViewController.onPageBackPressed();
    }

    /**
     * Used as the request code when asking for location in checkCallCarPermission and matched
     * again in onRequestPermissionsResult.
     */
    private static final int CALL_CARS_REQUEST_CODE = 20001;

    private void checkCallCarPermission() {
        String [] permissionStrs = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Fine and coarse location are checked together, so the service starts directly only when
        // checkPermissions accepts both.
        boolean have_locationpermission = checkPermissions(permissionStrs);
        if (have_locationpermission) {
            initLocationService();
        } else {
            ActivityCompat.requestPermissions(mActivity, permissionStrs, CALL_CARS_REQUEST_CODE);
        }
    }

    private boolean checkLocationPermission() {
        String [] permissionStrs = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        return checkPermissions(permissionStrs);
    }

    /**
     * Last non-null fix, replayed onto the map when initLocationService runs again.
     */
    private Location lastLocation;
    /**
     * Keeps the listener, provider and start call to a single run per fragment instance.
     */
    private boolean isLocationInit = false;

    private void initLocationService() {
        // Returns silently without permission, so a denied request leaves location off.
        if (!checkLocationPermission()) {
            return;
        }
        if (!isLocationInit) {
            mMapView.gotLocationPermission();
            LocationManager locationManager = LocationManager.Companion.getInstance();
            // Updates pass through GcjWrapper before reaching this listener.
            locationManager.setOnLocationChangeListener(new GcjWrapper(new OnLocationChangeListener() {

                @Override
                public void onGpsStateChange(@NonNull String s, boolean b) {
                }

                @Override
                public void onLocationUpdate(@Nullable com.dralabex.map.location.Location location) {
                    // Null updates are ignored, so lastLocation keeps the previous fix. Each real
                    // fix reaches the map view, MapController and Flutter as a getUserLocation
                    // intent with lat, lon and accuracy.
                    if (location != null) {
                        LogUtils.d(TAG, "onLocationUpdate:" + location.toString());
                        mMapView.updateMyLocation(location);
                        MapController.get().setLocation(location);

                        Map<String, Object> params = new HashMap<>();
                        params.put("lat", location.getLatitude());
                        params.put("lon", location.getLongitude());
                        params.put("accuracy", location.getAccuracy());
                        flutterViewController.sendPluginIntent(new PluginIntent(PluginIntent.frameworkUri("getUserLocation"), null, params, null));
                        lastLocation = location;
                    }
                }
            }));

            Application application = mActivity.getApplication();
            ApplicationInfo info = application.getApplicationInfo();
            locationManager.addProvider(new NativeLocationProvider(mActivity.getApplicationContext(), 0));
            locationManager.start(15*1000, true, true);
            // Set only after start, so a failure before this line lets the next call try again.
            isLocationInit = true;
        } else {
            if (lastLocation != null) {
                mMapView.updateMyLocation(lastLocation);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Dropping the controller lets initMapView run fully for the next view.
        mMapCtrl = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The shared LocationManager is stopped only if this fragment started it.
        if (isLocationInit) {
            LocationManager.Companion.getInstance().stop();
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearMarkerEvent params) {
        // Clears pin markers only when MapController currently has a map.
        if (MapController.map() != null) {
            MapController.map().clearPinMarker();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationComponentEnableEvent params) {
        // Ignored until initView has found the map view.
        if (mMapView != null) {
            mMapView.setLocationComponentEnabled(params.getEnable());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode){
            case CALL_CARS_REQUEST_CODE:
                // Any answer to this request retries initLocationService, which starts only if
                // permission is now granted.
                initLocationService();
                break;
        }
    }
}
