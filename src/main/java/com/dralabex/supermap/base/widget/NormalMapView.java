/*
 * Builds the general map page. It inflates a layout chosen by SupermapPlugin.enableENStyleJson,
 * pads it below the status bar and wires a close button to the host dialog. It also ties EventBus
 * registration to window attachment before handing the map to initMapView. Both camera movement
 * and camera idle refresh a zoom label that is shown and written only in the test environment.
 */
package com.dralabex.supermap.base.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.R;
import com.dralabex.supermap.SupermapPlugin;
import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.utils.FlutterUtil;

/**
 * 非叫车页面地图控制
 */
public class NormalMapView extends MapStandaloneView {
    protected TextView mTvScale;
    private static final String TAG = "NormalMapView";

    public NormalMapView(FragmentActivity activity, FlutterViewController flutterViewController) {
        super(activity, flutterViewController);
    }

    public NormalMapView(FragmentActivity activity, FlutterViewController flutterViewController, OnMapReady onMapReady) {
        super(activity, flutterViewController, onMapReady);
    }

    @Override
    boolean initMapIfNeed(FlutterViewController.MainViewCreateListener listener) {
        // On repeat calls the listener is told the view already exists and false is returned, so
        // nothing is inflated twice.
        if (mContentView != null) {
            if (listener != null) {
                listener.onAlreadyCreated();
            }
            return false;
        }

        // 加载布局
        mContentView = LayoutInflater.from(mFragmentActivity).inflate(!SupermapPlugin.enableENStyleJson ? R.layout.normal_map_view_layout : R.layout.normal_map_view_layout_en, null);
        mContentView.setPadding(0, StatusBarUtil.getStatusBarHeight(mFragmentActivity), 0, 0);

        View close = mContentView.findViewById(R.id.map_dialog_close_icon);
        close.setOnClickListener(v -> {
            // Depends on setDialog having run; MapDialog calls it right after showing the dialog.
            mHomeBaseDialogFragment.dismiss();
        });
        // Registration follows the content view's window attachment, so ClearMarkerEvent reaches
        // this view only while it is attached to a window.
        mContentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                NormalMapView.super.onViewAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                NormalMapView.super.onViewDetachedToWindow();
            }
        });
        TTMapView mapView = mContentView.findViewById(R.id.ttmapview);
        initMapView(mapView, listener);

        mTvScale = mContentView.findViewById(R.id.tv_scale);
        if (FlutterUtil.isTestEnv()) {
            mTvScale.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    void onCameraMoveCallback() {
        updateZoom();
    }

    @Override
    void onCameraIdleCallback() {
        updateZoom();
    }

    private void updateZoom() {
        if (FlutterUtil.isTestEnv()) {
            // mMapCtrl is set before the camera listeners are added, so it is non-null here. A
            // zoom of 12.34 shows as "zoom: 12.3".
            mTvScale.setText("zoom: " + String.format("%.1f", mMapCtrl.getCameraPosition().zoom));
        }
    }
}
