/*
 * An activity that shows the Flutter home page and opens the map inside a MapDialog when Flutter
 * asks for it. initView creates the dialog, whose dismissal resumes the Flutter controller.
 * beforeInitFlutterView passes the transparency flag into extendData. initFlutterViewController
 * builds the listener that opens the dialog or finishes the activity. onDiffPluginInit picks the
 * standalone map view for the plugin, waiting for location permission in the CALL_CAR case.
 * initFlutterView then creates the home and page views once the container is laid out.
 */
package com.dralabex.supermap.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.supermap.R;
import com.dralabex.supermap.base.widget.CallCarsMapView;
import com.dralabex.supermap.base.widget.MapDialog;
import com.dralabex.supermap.base.widget.MapStandaloneView;
import com.dralabex.supermap.base.widget.NormalMapView;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.HomeBaseDialogFragment;
import com.dralabex.supermap.framework.PluginIntent;
import com.dralabex.supermap.zzc.FlutterAARUtil;

import java.util.Map;

public class BasePageHomeActivity extends BaseActivity {

    protected ViewGroup mHomeFlutterView;
    protected MapDialog mMapDialog;
    protected FlutterViewController.HomePageEventListener mHomePageEventListener;


    @Override
    protected void initView() {
        mHomeFlutterView = findViewById(R.id.home_flutter_view);
        // Closing the map dialog resumes the Flutter controller, if one exists.
        mMapDialog = new MapDialog(this, new HomeBaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                if (flutterViewController != null) {
                    flutterViewController.onResume();
                }
            }
        });
        super.initView();
    }

    @Override
    protected void beforeInitFlutterView() {
        super.beforeInitFlutterView();
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the flag is false; it is stored in extendData either way, and true
            // also makes the window background transparent.
            boolean isTransparency = intent.getBooleanExtra("homePageTransparency", false);
            extendData.put("homePageTransparency", isTransparency);
            if (isTransparency) {
                getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    protected void initFlutterViewController() {
        super.initFlutterViewController();
        // Flutter's openMap shows the map dialog with the given creation listener, and
        // closeHomePage finishes this activity.
        mHomePageEventListener = new FlutterViewController.HomePageEventListener() {
            @Override
            public void openMap(FlutterViewController.MainViewCreateListener mainViewCreateListener) {
                mMapDialog.show(mainViewCreateListener);
            }

            @Override
            public void closeHomePage() {
                BasePageHomeActivity.this.finish();
            }
        };
    }

    protected void initFlutterView(MapStandaloneView view) {
        // Posting defers the work until the container has gone through layout, so its width and
        // height are measured.
        mHomeFlutterView.post(() -> {
            flutterViewController.createHomepageView(this, mHomeFlutterView, mHomeFlutterView.getWidth(), mHomeFlutterView.getHeight(), StatusBarUtil.getStatusBarHeight(this), mHomePageEventListener, () -> {
                // The container is made visible only when the home view reports it is created.
                mHomeFlutterView.setVisibility(View.VISIBLE);
            }, extendData, null);

            // The map gets the container height minus the status bar, for example 2000 - 80 = 1920
            // pixels.
            int mapContainerHeight = mHomeFlutterView.getHeight() - StatusBarUtil.getStatusBarHeight(this);
            mMapDialog.initView(flutterViewController, mapContainerHeight, view);
            // The page view is created with sizes only, and its ready callback forwards uri, if
            // present, as a PluginIntent.
            flutterViewController.createPageView(this, mHomeFlutterView.getWidth(), mHomeFlutterView.getHeight(), StatusBarUtil.getStatusBarHeight(this), extendData, () -> {
                if (uri != null) {
                    flutterViewController.sendPluginIntent(new PluginIntent(uri.toString(), null, null, null));
                }
            });
            afterInitFlutterView();
        });
    }

    @Override
    protected void onDiffPluginInit(String pluginId) {
        super.onDiffPluginInit(pluginId);
        // POPULAR and any unlisted id both use NormalMapView. CALL_CAR uses CallCarsMapView only
        // when location is already granted; otherwise the request's answer continues in
        // onRequestPermissionsResult.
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
                    ActivityCompat.requestPermissions(this, permissionStrs, CALL_CARS_LOCATION_REQUEST_CODE);
                }
                break;
            default:
                initFlutterView(getMapStandalonePopularView());
                break;
        }
    }


    private NormalMapView getMapStandalonePopularView() {
        // Each call builds a new view carrying the shared extendData.
        final NormalMapView mapStandalonePopularView = new NormalMapView(this, flutterViewController);
        mapStandalonePopularView.setFlutterExtendData(extendData);
        return mapStandalonePopularView;
    }

    private CallCarsMapView getMapStandaloneCallCarsView() {
        final CallCarsMapView mapStandaloneCallCarsView = new CallCarsMapView(this, flutterViewController);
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
                    Toast.makeText(this, "为保证正常使用，请开启存储数据权限哦", Toast.LENGTH_LONG).show();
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
}
