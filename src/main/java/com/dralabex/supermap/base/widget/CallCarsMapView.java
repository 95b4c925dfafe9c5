/*
 * Builds the map page used for calling cars: it inflates the home layout, wires the map through
 * the base class, and starts location tracking whose updates go to Flutter as a getUserLocation
 * plugin intent carrying lat and lon. Unlike NormalMapView, it adds no status-bar padding, no
 * close button and no EventBus attach hook. It also returns false on repeat calls without
 * notifying the listener. When the map is ready, it restricts the map area before the base hook
 * reports readiness.
 */
package com.dralabex.supermap.base.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dralabex.map.location.Location;
import com.dralabex.map.location.LocationManager;
import com.dralabex.map.location.OnLocationChangeListener;
import com.dralabex.map.location.natives.NativeLocationProvider;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.R;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.location.GcjWrapper;
import com.dralabex.supermap.utils.FlutterUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 叫车页面地图控制
 */
public class CallCarsMapView extends NormalMapView {


    public CallCarsMapView(FragmentActivity activity, FlutterViewController flutterViewController) {
        super(activity, flutterViewController);
    }

    public CallCarsMapView(FragmentActivity activity, FlutterViewController flutterViewController, OnMapReady onMapReady) {
        super(activity, flutterViewController, onMapReady);
    }

    @Override
    boolean initMapIfNeed(FlutterViewController.MainViewCreateListener listener) {
        if (mContentView != null) {
            return false;
        }

        // 加载布局
        mContentView = LayoutInflater.from(mFragmentActivity).inflate(R.layout.base_home_layout, null);

        TTMapView mapView = mContentView.findViewById(R.id.ttmapview);
        initMapView(mapView, listener);
        mapView.gotLocationPermission();

        LocationManager manager = LocationManager.Companion.getInstance();
        // Updates pass through GcjWrapper before reaching this listener. Null locations are
        // dropped, and each non-null one becomes a map such as {lat: 31.2, lon: 121.4} that is
        // sent to Flutter.
        manager.setOnLocationChangeListener(new GcjWrapper(new OnLocationChangeListener() {
            @Override
            public void onLocationUpdate(Location location) {
                if (location != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("lat",location.getLatitude());
                    map.put("lon",location.getLongitude());
                    flutterViewController.sendPluginIntent(new PluginIntent(PluginIntent.Companion.frameworkUri("getUserLocation"), null, map, null));
                }
            }

            @Override
            public void onGpsStateChange(String provider, boolean enabled) {

            }
        }));
        mFragmentActivity.getApplicationInfo();
        // The provider is added after the listener is set, and start is called last, so updates
        // begin only once both are in place.
        NativeLocationProvider locationProvider = new NativeLocationProvider(mFragmentActivity.getApplicationContext(), 0f);
        manager.addProvider(locationProvider);
        manager.start(3000, true, true);

        // The zoom label exists in the layout but is shown only in the test environment; the
        // inherited camera callbacks write into it.
        mTvScale = mContentView.findViewById(R.id.tv_scale);
        if (FlutterUtil.isTestEnv()) {
            mTvScale.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Also limits the camera to China before the OnMapReady listener is told.
     */
    @Override
    protected void onMapReady(TTMapView ttMapView) {
        MapController.get().restrictMapArea(53.563624, 135.095670, 3.83703, 73.502355);
        super.onMapReady(ttMapView);
    }
}
