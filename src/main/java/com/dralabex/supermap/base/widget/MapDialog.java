/*
 * Hosts a MapStandaloneView inside a HomeBaseDialogFragment. initView stores the map view and
 * height, and show builds a fresh dialog around the map's content view each time. The dismiss
 * listener resets state so that show can run again, and the map's content view is created once and
 * reused across dialogs. Back presses go first to the map view, which hands them to Flutter, and
 * close the dialog only if Flutter does not consume them.
 */
package com.dralabex.supermap.base.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.HomeBaseDialogFragment;

/**
 * 快速打开一个地图Dialog
 */
public class MapDialog {

    private FragmentActivity mFragmentActivity;
    private HomeBaseDialogFragment baseDialog;
    private int mDialogHeight;
    private MapStandaloneView mapView;
    private HomeBaseDialogFragment.DismissListener dismissListener;
    private boolean isShow = false;
    private static final String TAG = "MapDialog";

    public MapDialog(FragmentActivity activity) {
        mFragmentActivity = activity;
    }

    public MapDialog(FragmentActivity activity, HomeBaseDialogFragment.DismissListener dismissListener) {
        mFragmentActivity = activity;
        this.dismissListener = dismissListener;
    }

    /**
     * Must run before show, since show dereferences mapView without a null check.
     */
    public void initView(FlutterViewController flutterViewController, int height, MapStandaloneView mapView) {
        mDialogHeight = height;
        this.mapView = mapView;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mapView != null) {
            mapView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void show(FlutterViewController.MainViewCreateListener listener) {
        // isShow blocks a second dialog while one is open; it is cleared only in mDismissListener.
        if (isShow) {
            if (listener != null) {
                listener.onAlreadyCreated();
            }
            return;
        }
        isShow = true;

        //注意：mapView.initMapIfNeed()之后要立即 mapView.setDialog(baseDialog)
        boolean nativeView = mapView.initMapIfNeed(listener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mapView.getContentView().setLayoutParams(params);
        baseDialog = new HomeBaseDialogFragment();
        baseDialog.init(mapView.getContentView(), mDialogHeight);
        baseDialog.setOnKeyListener(mOnKeyDownListener);
        baseDialog.setDismissListener(mDismissListener);
        baseDialog.show(mFragmentActivity.getSupportFragmentManager(), "SuperMapDialog");
        mapView.setDialog(baseDialog);
        if (!nativeView) {
            //地图已创建过，直接显示地图
            mapView.showMapView();
        }
    }

    private HomeBaseDialogFragment.OnKeyListener mOnKeyDownListener = new HomeBaseDialogFragment.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is handled, so one back press acts once. The key is consumed
            // whether Flutter handles it or the dialog is dismissed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (onBackPressed()) {
                    return true;
                }
                baseDialog.dismiss();
                return true;
            }
            return false;
        }
    };

    private HomeBaseDialogFragment.DismissListener mDismissListener = new HomeBaseDialogFragment.DismissListener() {
        @Override
        public void onDismiss() {
            // Clears isShow first so show can be called again, then hides the Flutter map view and
            // drops the dialog reference before notifying the caller's listener.
            isShow = false;
            mapView.hideMapView();
            mapView.setDialog(null);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    };

    private boolean onBackPressed() {
        return mapView.onBackPressed();
    }

    /**
     * Valid only after show has created baseDialog.
     */
    public void dismiss() {
        baseDialog.dismiss();
    }
}
