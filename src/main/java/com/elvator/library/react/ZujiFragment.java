/*
 * Holds request codes and key names as constants, plus one static check, isAlwaysAllowLoc, which
 * decides from the Android version and a stored timestamp whether location access is treated as
 * always allowed.
 */
package com.elvator.library.react;

import android.content.Context;
import android.os.Build;

import com.elvator.library.db.location.LocationTime;
import com.elvator.library.utils.UiPreference;

public class ZujiFragment  {
    private static final String TAG = "MainActivity";

    /**
     * 位置权限请求
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 1;
    /**
     * 请求 加入免电池优化列表 权限请求码
     */
    private static final int REQUEST_IGNORE_BATTERY_CODE = 2;

    /**
     * 请求 选择图片
     */
    public static final int REQUEST_PICK_IMAGE_CODE = 3;

    public static final int REQUEST_POI_CODE = 4;

    private static final String EXTRA_POI = "poi";
    private static final String EXTRA_TYPE = "type";
    private static final String IS_SHOW_LOADING_TIPS = "isShowLoadingTips";

    public static final int REQUEST_THIRD_PERMISSION = 5;
    private static final String IS_ALWAYS_ALLOW_LOC = "isAlwaysAllowLoc";
    private static final String EXTRA_ISFIRST = "EXTRA_ISFIRST";
    private static final String LAST_SHOW_PROTECT_DIALOG_TIME = "LAST_SHOW_PROTECT_DIALOG_TIME";

    private static final String RECORD_TIME = "recordTime";
    private static final String RECORD_COUNT = "recordCount";
    private static final String RECORD_OFF = "recordOff";
    private static final String IS_ENG = "isEng";
    private static final String IS_HAS_SHOW_BLOCK = "isHasShowBlock";

    private static final String ZZC_TRACK_CREATE_POI = "ZZCTrackCreatePoi";

    private static final String CREATE_NEW_POI_FROM_REACT = "CreateNewPoiFromReact";

    private static final String SELECT_POI_BY_USER = "selectPoiByUser";

    /**
     * Android 4.4 and lower always pass. Otherwise a stored leave time of zero or below fails,
     * including the 0L default when nothing is stored. A time less than LocationTime.INTERVAL ago
     * passes, and anything older is decided by LocationTime.hasEnough. For example, a stored time
     * of 0 returns false before LocationTime is consulted.
     */
    public static boolean isAlwaysAllowLoc(Context activity) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return true;
        } else {

            long lastLeaveTime = UiPreference.getLong("KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME", 0L);
            if (lastLeaveTime <= 0) {
                return false;
            } else if ((System.currentTimeMillis() - lastLeaveTime) < LocationTime.INTERVAL) {
                return true;
            } else {
                return LocationTime.hasEnough(activity);

            }
        }
    }
}
