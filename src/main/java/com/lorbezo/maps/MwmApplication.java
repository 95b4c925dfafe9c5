package com.lorbezo.maps;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.MapboxAdapter;
import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.interfaceprovider.InterfaceProvider;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.supermap.base.SuperMapApp;
import com.elvator.library.ZujiManager;
import com.elvator.library.provider.LocationProcessPreferenceProvider;
import com.lorbezo.util.InnStore;
import com.zentafen.common.background.BackgroundMonitor;
import com.zentafen.feature.download.DownloadNotifyManager;
import com.zentafen.feature.download.MapInfoController;
import com.zentafen.travel.journey.beanData.RecomonLineListData;

import java.util.HashMap;
import java.util.List;

/**
 * The map app's Application: the start chain of {@link SuperMapApp}, then what the map screen
 * and the footprint library need from the host app.
 */
public class MwmApplication extends SuperMapApp {
    /**
     * Channel of the app's own notifications (downloads, local pushes).
     */
    public static final String NOTIFICATION_CHANNEL_LOW = "com.dralabex.map.low";
    /**
     * Channel of the ongoing services' notifications (footprint recording, moving the map data).
     */
    public static final String NOTIFICATION_CHANNEL_MIN = "com.dralabex.map.min";

    private static MwmApplication sSelf;
    private static final BackgroundTracker sBackgroundTracker = new BackgroundTracker();

    private volatile boolean mFrameworkInitialized;
    private HashMap<String, RecomonLineListData> mRecomonDataHashMap;
    private List<String> mRecomonRegion;

    public static MwmApplication get() {
        return sSelf;
    }

    public static BackgroundTracker backgroundTracker() {
        return sBackgroundTracker;
    }

    @Override
    public void onCreate() {
        // Set first: classes loaded during the start chain read MwmApplication.get() in their
        // static initializers.
        sSelf = this;
        super.onCreate();
        // The map app's Mapbox set-up: local requests (style, tiles) go to the engine's map server.
        MapboxAdapter.init(this);
        // The map screen reports the launch time from here.
        AppSp.putLong("app_start_launch", SystemClock.elapsedRealtime());
        BackgroundMonitor.getInstance().bindApplication(this);
        InterfaceProvider.Companion.register(IZujiFramework.class, new ZuJiMainFramework());
        com.elvator.library.react.MainUtils.getInstance().init(new MainUtils());
        // The footprint preferences live in the provider of the location process; this process
        // reaches them through its static helpers.
        LocationProcessPreferenceProvider.setApplication(this);
        ZujiManager.getInstance().init(this, ZujiManager.APP_TYPE_DRALABEX, UrlConstants.Config.USER_AGENT,
                AppInfo.AES_ENDOCE_ID(), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_LOW,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_MIN,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        }
    }

    /**
     * Runs once the user has agreed to the privacy terms and storage may be used: makes the app's
     * data folders.
     */
    public void initAfterSDCardPermissionGranted() {
        InnStore.autoCreateDirs();
    }

    /**
     * Starts what the native engine serves once the databases and resources are deployed: the
     * downloader's callback and the download notifications. Runs once.
     */
    public synchronized void initMapFramework() {
        if (mFrameworkInitialized) {
            return;
        }
        MapFramework.nativeSetDownloaderCallback(new MapInfoController());
        DownloadNotifyManager.getInstance().init();
        mFrameworkInitialized = true;
    }

    public boolean isFrameworkInitialized() {
        return mFrameworkInitialized;
    }

    public HashMap<String, RecomonLineListData> getRecomonDataHashMap() {
        return mRecomonDataHashMap;
    }

    public void setRecomonDataHashMap(HashMap<String, RecomonLineListData> recomonDataHashMap) {
        mRecomonDataHashMap = recomonDataHashMap;
    }

    public List<String> getRecomonRegion() {
        return mRecomonRegion;
    }

    public void setRecomonRegion(List<String> recomonRegion) {
        mRecomonRegion = recomonRegion;
    }

    /**
     * The activity in front, as seen by the {@link BackgroundMonitor}.
     */
    public static final class BackgroundTracker {
        public Activity getTopActivity() {
            return BackgroundMonitor.getInstance().getLastShownActivity();
        }
    }
}
