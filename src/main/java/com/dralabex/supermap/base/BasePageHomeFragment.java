/*
 * The fragment counterpart of the home activity: it shows the Flutter home page and opens the map
 * in a MapDialog. initView picks the standalone map view before calling super.initView, and
 * CALL_CAR waits for location permission. Flutter's openMap shows the dialog and closeHomePage
 * closes the fragment through WebViewUtils. The posted view setup and its callbacks stop once the
 * fragment is detached. Either map view sets isMapReady when its map becomes ready, and onDestroy
 * tells MapController the map is destroyed.
 */
package com.dralabex.supermap.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dralabex.map.webview.WebViewUtils;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.supermap.R;
import com.dralabex.supermap.base.widget.CallCarsMapView;
import com.dralabex.supermap.base.widget.MapDialog;
import com.dralabex.supermap.base.widget.MapStandaloneView;
import com.dralabex.supermap.base.widget.NormalMapView;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.MapController;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.zzc.FlutterAARUtil;

import java.util.Map;

public class BasePageHomeFragment extends BaseFragment {
    protected ViewGroup mHomeFlutterView;
    protected MapDialog mMapDialog;
    protected FlutterViewController.HomePageEventListener mHomePageEventListener;

    /**
     * Set to true by the ready callback of whichever map view was built; nothing here resets it.
     */
    protected boolean isMapReady = false;

    @Override
    protected void initView(View view) {
        mHomeFlutterView = view.findViewById(R.id.home_flutter_view);
        // Closing the map dialog resumes the Flutter controller, if one exists.
        mMapDialog = new MapDialog(getActivity(), () -> {
            if (flutterViewController != null) {
                flutterViewController.onResume();
            }
        });
        // POPULAR and unlisted ids use NormalMapView; CALL_CAR uses CallCarsMapView once location
        // is granted.
        switch (pluginId) {
            case FlutterPluginIds.POPULAR:
                initFlutterView(getMapStandalonePopularView());
                break;
            case FlutterPluginIds.CALL_CAR:
                String[] permissionStrs = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                boolean hasLocationPermission = checkPermissions(permissionStrs);
                if (hasLocationPermission) {
                    initFlutterView(getMapStandaloneCallCarsView());
                } else {
                    // The answer is handled by the CALL_CARS_LOCATION_REQUEST_CODE case below.
                    ActivityCompat.requestPermissions(getActivity(), permissionStrs, CALL_CARS_LOCATION_REQUEST_CODE);
                }
                break;
            default:
                initFlutterView(getMapStandalonePopularView());
                break;
        }
        super.initView(view);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.zzc_home_page_activity_layout;
    }

    @Override
    protected void initFlutterViewController() {
        super.initFlutterViewController();
        mHomePageEventListener = new FlutterViewController.HomePageEventListener() {
            @Override
            public void openMap(FlutterViewController.MainViewCreateListener mainViewCreateListener) {
                // A detached fragment ignores openMap, so no dialog is shown.
                if (isDetached()) return;
                mMapDialog.show(mainViewCreateListener);
            }

            @Override
            public void closeHomePage() {
                closeFragment();
            }
        };
    }

    public void closeFragment() {
        WebViewUtils.getHelper().closeFragment(this);
    }

    protected void initFlutterView(MapStandaloneView view) {
        mHomeFlutterView.post(() -> {
            // The post can run after detachment, so it returns before touching the views or the
            // controller.
            if (isDetached()) return;
            flutterViewController.createHomepageView(getActivity(), mHomeFlutterView, mHomeFlutterView.getWidth(), mHomeFlutterView.getHeight(), StatusBarUtil.getStatusBarHeight(getContext()), mHomePageEventListener, () -> {
                if (isDetached()) return;
                mHomeFlutterView.setVisibility(View.VISIBLE);
            }, extendData, null);
            // The map gets the container height minus the status bar, for example 2000 - 80 = 1920
            // pixels.
            int mapContainerHeight = mHomeFlutterView.getHeight() - StatusBarUtil.getStatusBarHeight(getContext());
            mMapDialog.initView(flutterViewController, mapContainerHeight, view);
            flutterViewController.createPageView(getActivity(), mHomeFlutterView.getWidth(), mHomeFlutterView.getHeight(), StatusBarUtil.getStatusBarHeight(getContext()), extendData, () -> {
                // The page view's ready callback forwards uri as a PluginIntent only while the
                // fragment is still attached.
                if (isDetached()) return;
                if (uri != null) {
                    flutterViewController.sendPluginIntent(new PluginIntent(uri.toString(), null, null, null));
                }
            });
            afterInitFlutterView();
        });
    }

    @Override
    protected void onDiffPluginInit(String pluginId) {
        // Plugin-specific setup is done in initView, so this only defers to the base class.
        super.onDiffPluginInit(pluginId);
    }


    private NormalMapView getMapStandalonePopularView() {
        // Each call builds a new view whose ready callback marks isMapReady.
        final NormalMapView mapStandalonePopularView = new NormalMapView(getActivity(), flutterViewController, mapView -> isMapReady = true);
        mapStandalonePopularView.setFlutterExtendData(extendData);
        return mapStandalonePopularView;
    }

    private CallCarsMapView getMapStandaloneCallCarsView() {
        final CallCarsMapView mapStandaloneCallCarsView = new CallCarsMapView(getActivity(), flutterViewController, mapView -> isMapReady = true);
        mapStandaloneCallCarsView.setFlutterExtendData(extendData);
        return mapStandaloneCallCarsView;
    }

    private static final int CALL_CARS_REQUEST_CODE = 20001;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CALL_CARS_REQUEST_CODE:
                // The length check covers an interrupted request, where the result arrays are
                // empty. The popular map view is built whether or not permission was granted.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "为保证正常使用，请开启存储数据权限哦", Toast.LENGTH_LONG).show();
                }
                initFlutterView(getMapStandalonePopularView());
                break;
            case CALL_CARS_LOCATION_REQUEST_CODE:
                // The call-car view is built only on a grant; a denial builds no map view here.
                if (permissions.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initFlutterView(getMapStandaloneCallCarsView());
                }
                break;
            default:
                // Other request codes go to the map dialog.
                if (mMapDialog != null) {
                    mMapDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and lets MapController release its map state.
        MapController.get().onMapDestroy();
    }
}
