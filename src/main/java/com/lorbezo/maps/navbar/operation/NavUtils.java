/*
 * A singleton Handler on the application's main looper that debounces requests to load the bottom
 * nav bar config for a region. init and launchNavConfig each drop any pending NAV_WHAT message and
 * post a new one 500 ms later, so only the last request in a burst reaches handleMessage. init
 * carries a region id and launchNavConfig a latitude/longitude. handleMessage moves the work to
 * IOThread, resolves the region and calls GetLocalConfig. setActivity must have been called first,
 * because a null activity makes handleMessage drop the message.
 */
package com.lorbezo.maps.navbar.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.dralabex.module.common.thread.IOThread;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;

public class NavUtils extends Handler {

    public static final int NAV_WHAT = 1024;
    /**
     * Region whose config was last requested; starts at 0 and is written from the IO thread.
     */
    private int mPastRegion;

    private MwmActivity mActivity;
    public static final String REGION = "region";
    public static final String LAST_REGION = "last_region";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    /**
     * Built at class load, so MwmApplication.get() must already return the application by then.
     */
    private static NavUtils instance = new NavUtils(MwmApplication.get().getMainLooper());
    private static final String TAG = NavUtils.class.getName();

    private NavUtils(Looper looper) {
        super(looper);
    }

    public static NavUtils getInstance() {
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        final MwmActivity activity = getActivity();
        // Messages arriving while no activity is set are discarded, not retried.
        if (activity == null) return;

        switch (msg.what) {
            case NAV_WHAT: {
                final Bundle data = msg.getData();
                if (data != null) {
                    IOThread.post(() -> {
                        // init() gives the region itself; launchNavConfig gives the map centre.
                        int regionIDByLatLon = data.containsKey(REGION) ? data.getInt(REGION)
                                : MapsmeDBUtil.getRegionIDByLatLon(data.getDouble(LAT), data.getDouble(LNG));
                        Log.i(TAG, "handleMessage: mPastRegion: " + mPastRegion + "\nmNowRegion: " + regionIDByLatLon);
                        // Example: a repeated region 12 with a bitmap present does nothing; region
                        // 15 reloads and stores 15. A missing bitmap reloads even when the region
                        // is unchanged.
                        if ((mPastRegion != regionIDByLatLon)
                                || mActivity.bottomNavImageView.getBitmap() == null) {
                            GetLocalConfig.getInstance().getLocalConfig(getActivity(), String.valueOf(regionIDByLatLon));
                            mPastRegion = regionIDByLatLon;
                        }
                    });

                }
                break;
            }
            default: {
            }
        }
    }


    public MwmActivity getActivity() {
        return mActivity;
    }

    public void setActivity(MwmActivity mActivity) {
        // Assigns whenever the reference differs, so passing null clears a stored activity.
        if (this.mActivity == null || this.mActivity != mActivity) {
            this.mActivity = mActivity;
        }
    }

    public void init(String now, MwmActivity activity) {
        // Unlike launchNavConfig, the name-to-region lookup runs on the calling thread before
        // posting.
        int regionID = MapsmeDBUtil.getRegionIDByCountryName(now);
        // Removing first keeps at most one pending NAV_WHAT, so the newest request replaces the
        // older one.
        getInstance().removeMessages(NAV_WHAT);
        getInstance().setActivity(activity);
        Message message = new Message();
        message.what = NAV_WHAT;
        Bundle bundle = new Bundle();
        bundle.putInt(REGION, regionID);
        message.setData(bundle);
        getInstance().sendMessageDelayed(message, 500);
    }

    public void resetConfig() {
        // Forces the next message to reload, except for region id 0, which then reloads only when
        // the bitmap is missing.
        mPastRegion = 0;
    }

    /**
     * 获取配置文件
     *
     * @param activity
     */
    public void launchNavConfig(MwmActivity activity, LatLng mTarget) {

        // 脱离底图了
        if (mTarget == null) return;
        setActivity(activity);
        // Targets the singleton, the same handler that sendMessageDelayed below posts to.
        Message message = Message.obtain(instance);
        if (hasMessages(NAV_WHAT)) {
            removeMessages(NAV_WHAT);
        }
        message.what = NAV_WHAT;
        Bundle bundle = new Bundle();
        // No REGION key is set, so handleMessage resolves the region from these coordinates.
        bundle.putDouble(LAT, mTarget.getLatitude());
        bundle.putDouble(LNG, mTarget.getLongitude());
        message.setData(bundle);
        sendMessageDelayed(message, 500);
    }

}
