/*
 * Decides, for one location, whether to show a tip about being outside China and outside the
 * user's hometown, and shows it through ZuJiForienTipDialog. check() returns false early when
 * tracking is not needed or the country is China or the hometown. Otherwise it branches on whether
 * location is always allowed and the tracking mode is on. That case shows a record-trip tip at
 * most once per local day, and only after enough recorded stay; any other case shows an enable tip
 * at most once an hour. Both limits are next-show timestamps in epoch milliseconds kept in
 * UiPreference, with a default of 0 that means due now.
 */
package com.zentafen.feature.zuji;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.dralabex.map.MapFramework;
import com.elvator.library.ZujiManager;
import com.elvator.library.db.location.Record;
import com.elvator.library.location.ModeManager;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.utils.UiPreference;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.travel.TravelFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ZuJiDialogChecker {
    private MwmActivity mMwmActivity;

    private static final String ZUJI_HOME_HAS_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME = "ZUJI_HOME_HAS_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME";
    private static final String ZUJI_HOME_HAS_NOT_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME = "ZUJI_HOME_HAS_NOT_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME";
    /**
     * Minimum recorded time for the record-trip tip: 20 * 60 * 1000 = 1,200,000 ms, i.e. 20
     * minutes.
     */
    private static final long STAY_TIME = 20 * 60 * 1000;

    public ZuJiDialogChecker(MwmActivity mwmActivity) {
        mMwmActivity = mwmActivity;
    }

    public boolean check(Location location) {
        if (!ModeManager.isNeedTrack()) {
            return false;
        }
        // location must be non-null, since its coordinates are read directly.
        String countryEn = MapFramework.GetCountryName(location.getLatitude(), location.getLongitude());
        String cnName = MapsmeDBUtil.getStateCnOrRegionCn(countryEn);
        // The China test ignores case, so "China" and "CHINA" both stop here.
        if (countryEn.equalsIgnoreCase("china") || ModeManager.isInMyHometown(countryEn)) {
            return false;
        }
        boolean isAlwaysLocation = isAlwaysAllowLoc();
        boolean isOpenZuJi = isOpenZuJi();

        // Falls back to a localized label when the country has no Chinese name, so the title
        // always gets a region string.
        if (TextUtils.isEmpty(cnName)) {
            if ("china".equalsIgnoreCase(countryEn)) {
                cnName = mMwmActivity.getString(R.string.china);
            } else {
                cnName = mMwmActivity.getString(R.string.foreign);
            }
        }
        // Needs both always-allowed location and a mode other than off; every other combination
        // goes to the enable tip.
        if (isAlwaysLocation && isOpenZuJi) {
            //总是允许定位
            if (!isStayEnough()) {
                return false;
            }

            long hasAllowLocNextCheckTime = UiPreference.getLong(ZUJI_HOME_HAS_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME, 0);
            // Strict comparison against the stored next-show time; with the default 0 the first
            // check passes.
            if (System.currentTimeMillis() > hasAllowLocNextCheckTime) {
                //弹出提示对话框
                CharSequence title = mMwmActivity.getString(R.string.zuji_has_record_trip_tip_title, cnName);
                CharSequence content = mMwmActivity.getString(R.string.zuji_has_reach_foreign_tip_content);
                CharSequence buttonText = mMwmActivity.getString(R.string.look);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMwmActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TravelFragment.startFragment(mMwmActivity, 1);
                            }
                        });

                    }
                };
                showDialog(title, content, buttonText, listener);
                // Pushes the next record-trip tip to the coming midnight, so at most one is shown
                // per day.
                resetNextTime();
            }
        } else {
            long hasNotAllowNextCheckTime = UiPreference.getLong(ZUJI_HOME_HAS_NOT_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME,
                    0);
            long now = System.currentTimeMillis();
            if (now < hasNotAllowNextCheckTime) {
                return false;
            }
            // The hour limit (3,600,000 ms) is stored before the dialog is shown, e.g. a tip at
            // 10:15 blocks this branch until 11:15.
            UiPreference.putLong(ZUJI_HOME_HAS_NOT_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME, now + 60 * 60 * 1000);
            CharSequence title = mMwmActivity.getString(R.string.zuji_has_reach_foreign_tip_title, cnName);
            CharSequence content = mMwmActivity.getString(R.string.zuji_has_reach_foreign_tip_content);
            View.OnClickListener listener;
            //需要提示对话框
            if (isAlwaysLocation) {
                //总是允许定位,直接开启足迹
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Location is already always allowed here, so the button turns tracking on
                        // directly.
                        ModeManager.setMode(ModeManager.MODE_ON);
                    }
                };
            } else {
                //先引导用户前去设置总是允许定位
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without always-allowed location, the button opens the travel screen on
                        // the UI thread rather than changing the mode.
                        mMwmActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TravelFragment.startFragment(mMwmActivity, 1);
                            }
                        });
                    }
                };
            }
            showDialog(title, content, mMwmActivity.getString(R.string.open), listener);
        }
        // Also reached when the record-trip branch skipped its dialog because the next show time
        // had not passed, so true alone does not mean a dialog appeared.
        return true;
    }


    /**
     * Builds a new dialog on each call; nothing keeps a reference to it after show().
     */
    private void showDialog(CharSequence title, CharSequence content, CharSequence buttonText, View.OnClickListener listener) {
        ZuJiForienTipDialog dialog = new ZuJiForienTipDialog(mMwmActivity);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setButtonText(buttonText);
        dialog.setButtonClickListener(listener);
        dialog.show();
    }

    /**
     * Adds one to the day field and zeroes the time fields. GregorianCalendar is lenient by
     * default, so the last day of a month rolls into the next month. Called at 22:40, it stores
     * 00:00:00.000 of the next day in the default time zone.
     */
    private static void resetNextTime() {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0); //小时
        calendar.set(Calendar.MINUTE, 0); //分
        calendar.set(Calendar.SECOND, 0); //秒
        calendar.set(Calendar.MILLISECOND, 0); //毫秒
        UiPreference.putLong(ZUJI_HOME_HAS_ALLOW_LOC_TIP_DIALOG_NEXT_SHOW_TIME, calendar.getTimeInMillis());
    }

    private boolean isAlwaysAllowLoc() {
        return ZujiFragment.isAlwaysAllowLoc(mMwmActivity);
    }

    /**
     * Both must hold: at least 20 minutes of recorded time for the current user, and more than 20
     * location points counted from time 0 to now.
     */
    private boolean isStayEnough() {
        long locationCount = ZujiManager.getInstance().getLocationCount(0, System.currentTimeMillis());
        long currUserTime = Record.getCurrentUserRecordTime(mMwmActivity);
        return currUserTime >= STAY_TIME && locationCount > 20;
    }

    /**
     * Any mode other than off counts as open.
     */
    private boolean isOpenZuJi() {
        return !ModeManager.isModeOff();
    }
}
