package com.zentafen.feature.setup;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.widget.UserLocationHelper;
import com.zentafen.feature.download.MapInfoController;
import com.zentafen.feature.zuji.OwnCountryCheck;
import com.zentafen.feature.zuji.ZujiNotificationChecker;

/**
 * Start-up tasks of the map screen: the footprint checks, the map-update check (again on each
 * return to the foreground), the periodic position report once the map is ready, and the reload
 * of the background web page.
 */
public class SetupTaskManager {

    private final MwmActivity mActivity;
    private UserLocationHelper mUserLocationHelper;

    public SetupTaskManager(MwmActivity activity) {
        mActivity = activity;
    }

    public void startTask() {
        OwnCountryCheck.check();
        ZujiNotificationChecker.check(mActivity);
        checkMapUpdate();
    }

    /**
     * MapInfoController lets one check through every 30 minutes.
     */
    public void checkMapUpdate() {
        MapInfoController.checkMapUpdate();
    }

    public void reloadDralabexBridge() {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetupWebviewFragment && ((SetupWebviewFragment) fragment).getSystemWebView() != null) {
                ((SetupWebviewFragment) fragment).getSystemWebView().reload();
            }
        }
    }

    public void startLocationReport() {
        if (mUserLocationHelper == null) {
            mUserLocationHelper = new UserLocationHelper();
            mUserLocationHelper.startTimerToPostMyLocation();
        }
    }

    public void destroy() {
        if (mUserLocationHelper != null) {
            mUserLocationHelper.destroy();
            mUserLocationHelper = null;
        }
    }
}
