/*
 * Handles a wake broadcast by logging the time and reading the stored home region id and the last
 * saved region id. It enqueues location work only when tracking is needed and both ids are set and
 * differ.
 */
package com.elvator.library.kepplive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralabex.module.common.calendar.DateUtil;
import com.dralabex.module.common.log.LogUtils;
import com.elvator.library.location.LocationJobIntentService;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.location.ModeManager;
import com.elvator.library.provider.LocationProcessPreferenceProvider;

import java.util.Date;

public class WakeReceiver extends BroadcastReceiver {
    public static final String GRAY_WAKE_ACTION = "android.intent.action.WAKE_SERVICE"; //Intent的Action
    private static final String TAG = "WakeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i(TAG, " locationService WakeReceiver: " + DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // The two ids come from different preference stores. In both, -1 is the default for a
        // missing value and means unset.
        final int hometownId = LocationProcessPreference.getInt("KEY_OWN_REGION_NAME_ID", -1);
        final int saveRegionId = LocationProcessPreferenceProvider.getIntValue("KEY_LAST_REGION_ID_INT", -1);

        LogUtils.d(TAG, "hometownId:" + hometownId + ",saveRegionId:" + saveRegionId);

        if (ModeManager.isNeedTrack()) {
            // For example, hometown 3 with saved region 5 enqueues work. Hometown 3 with saved
            // region 3, or either id at -1, does nothing.
            if (hometownId != -1 && saveRegionId != -1
                    && hometownId != saveRegionId) { //true离开家乡
                Intent i = new Intent();
                LocationJobIntentService.enqueueWork(context, i);
            }
        }
    }
}
