/*
 * Top-anchored popup with a single acknowledge button. Its Controller creates the window once and
 * shows it at the top-left of the activity's decor view. It skips this while a NavigationFragment
 * is showing or the navigation debug flag is set. Tapping the button moves the map to fixed
 * arguments through MwmActivity's map interface, then dismisses the window.
 */
package com.zentafen.feature.download.downloadWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.util.Constants;
import com.dralabex.map.R;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.dralabex.module.common.statusbar.StatusBarUtil;
import com.dralabex.module.common.widget.UIUtil;

/**
 * mark in china 国内的时候一定要显示的window
 *
 */
class InChinaShowWindow extends BaseDownloadWindow implements View.OnClickListener {

    private View mFlISee;

    private InChinaShowWindow(Activity context) {
        super(context);

        init();
    }

    private void init() {
        // Gives the placeholder the status bar height, since the window is shown at offset 0 with
        // clipping off.
        UIUtil.setViewHeight(mParentView.findViewById(R.id.statusBarPlace), StatusBarUtil.getStatusBarHeight(context));

        mFlISee = mParentView.findViewById(com.lorbezo.maps.R.id.flISee);
        mFlISee.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mFlISee.getId()) {
            // Uses the static MwmActivity instance rather than the stored context, so an instance
            // must exist when the button is tapped.
            MwmActivity.getInstance().getMapInterface().flyTo(22.3144481, 114.1831872, 3.0);
            dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return com.lorbezo.maps.R.layout.popuwindow_in_china_show;
    }

    static class Controller {
        private MwmActivity activity;
        private InChinaShowWindow window;
        private View decorView;

        Controller(MwmActivity activity) {
            this.activity = activity;
        }

        public void show() {
            if (activity.isFragmentShowing(NavigationFragment.class)) {
                return;
            }
            if (Constants.sIsNavigationDebugOn) {
                return;
            }

            if (window == null) {
                window = new InChinaShowWindow(activity);
            }

            if (decorView == null) {
                decorView = activity.getWindow().getDecorView();
            }

            window.setClippingEnabled(false);
            window.showAtLocation(decorView.getRootView(), Gravity.TOP | Gravity.START, 0, 0);
        }

        /**
         * Returns whether a visible window was closed, which TopWindowsManager uses to decide if
         * back was consumed.
         */
        boolean dismiss() {
            if (window != null && window.isShowing()) {
                window.dismiss();
                return true;
            }
            return false;
        }

        boolean isShowing() {
            return window != null && window.isShowing();
        }
    }
}
