/*
 * Answers the footprint module's requests to the map side. It names places from coordinates
 * through MapFramework and the local region database, and opens login, web and feedback screens on
 * top of whatever activity BackgroundMonitor last saw shown. It also handles sharing, share
 * activity results and error uploads. The screen-opening methods do nothing when no activity has
 * been shown, and they hop onto the UI thread before touching views.
 */
package com.lorbezo.maps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.account.login.AccountManageUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.thread.UiThread;
import com.umeng.socialize.UMShareAPI;
import com.elvator.entrance.fragment.ZujiFeedbackFragment;
import com.elvator.library.utils.LocationHelper;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.common.background.BackgroundMonitor;
import com.zentafen.feature.search.LocalDBEngine;
import com.zentafen.feature.search.MwmInfoRes;
import com.zentafen.feature.zuji.ZuJiShareHandler;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;
import com.zentafen.util.AppUtil;
import com.zentafen.util.UserManager;

import java.util.ArrayList;

/**
 * 地图提供给足迹的接口
 * 从足迹往地图请求数据
 */

public class ZuJiMainFramework implements IZujiFramework {

    private static final String TAG = "ZuJiMainFramework";

    @Override
    public boolean isRealUser() {
        // A virtual account does not count as a real user, so this is the negation of
        // UserManager.isVirtualAccount.
        return !UserManager.isVirtualAccount();
    }

    @Override
    public String getCityNameInfo(double lat, double lng) {
        return MapFramework.getCityNameInfo(lat, lng);
    }

    /**
     * The English country name from MapFramework is used as the lookup key. A database hit gives
     * the Chinese or English region name depending on the locale. With no hit, coordinates inside
     * China give the localized "china" string, and any other place returns the empty string.
     */
    @Override
    public String getCountryName(double lat, double lng) {
        String name = MapFramework.GetCountryName(lat, lng);
        String regionName = "";
        // The lookup goes by name alone, and -1 is passed as the id.
        MwmInfoRes mwm = LocalDBEngine.Companion.getMwmInfoFromLocalDB(-1, name);
        if (mwm != null) {
            if (LocaleHelper.isZH()) {
                regionName = mwm.getRegionCn();
            } else {
                regionName = mwm.getRegionEn();
            }
        } else {
            if (LocationHelper.isInChina(lat, lng)) {
                regionName = MwmApplication.get().getString(R.string.china);
            }
        }
        LogUtils.d(TAG, "info country name:" + regionName);
        return regionName;
    }

    @Override
    public String getCountryNameEn(double lat, double lng) {
        // This returns the raw MapFramework name with no database lookup or localization.
        return MapFramework.GetCountryName(lat, lng);
    }

    @Override
    public void goToLoginWebView() {
        Activity activity = BackgroundMonitor.getInstance().getLastShownActivity();
        if (activity != null) {
            // Login is posted to the UI thread because it is started on an activity.
            UiThread.run(() -> AccountManageUtils.login(activity, false, null));
        }
    }

    @Override
    public boolean isDev() {
        return AppUtil.isDebug();
    }

    @Override
    public void shareTravel(Context context, String url, CharSequence title, CharSequence content, String[] file, String dralaBexArchiveId, String dralaBexArchiveMode) {
        // context is cast to Activity, so passing any other Context throws ClassCastException.
        ZuJiShareHandler shareHandler = new ZuJiShareHandler((Activity) context, url, title, content, file, dralaBexArchiveId, dralaBexArchiveMode);
        shareHandler.handle();
    }

    @Override
    public void onUMShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results must reach UMShareAPI here, or the share flows it started never receive
        // their callbacks.
        UMShareAPI.get(MwmApplication.get()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void goWebView(final String url) {
        Activity lastShownActivity = BackgroundMonitor.getInstance().getLastShownActivity();
        if (lastShownActivity != null) {
            lastShownActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The last shown activity only supplies the UI thread. The fragment itself is
                    // opened on MwmActivity.getInstance(), which may be a different activity.
                    MwmActivity.getInstance().openWebViewFragment(url);
                }
            });
        }
    }

    @Override
    public void goZujiFeedback() {
        final Activity activity = BackgroundMonitor.getInstance().getLastShownActivity();
        if (activity != null) {
            // The feedback dialog is shown only when MwmActivity is on top; from any other
            // activity the call is ignored.
            if (activity instanceof MwmActivity) {
                ((MwmActivity) activity).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MwmActivity) activity).showDialogFragment(Fragment.instantiate(activity, ZujiFeedbackFragment.class.getName()));
                    }
                });
            }
        }
    }

    @Override
    public void goDralaBexFeedback() {
        Activity lastShownActivity = BackgroundMonitor.getInstance().getLastShownActivity();
        if (lastShownActivity != null) {
            lastShownActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SuperCacheWebViewFragment.openFeedbackFragment();
                }
            });
        }
    }

    @Override
    public ArrayList<String> getRegionNames(int regionId) {
        // This returns whatever MapsmeDBUtil.getCountryNames gives for the id, unchanged.
        return MapsmeDBUtil.getCountryNames(regionId);
    }

    @Override
    public void reportError(String tag, Exception e) {
        // tag and exception are passed unchanged to UploadTask.uploadException.
        UploadTask.uploadException(tag, e);
    }
}
