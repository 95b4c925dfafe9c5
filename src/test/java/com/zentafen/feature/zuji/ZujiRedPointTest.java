package com.zentafen.feature.zuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.elvator.library.db.location.LocationDatabase;
import com.elvator.library.db.location.Record;
import com.elvator.library.permission.ThirdPermissionGuideActivity;
import com.elvator.library.utils.UiPreference;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.MapManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The travel tab's red dot shows on a new install until the footprints are opened, and stays
 * off afterwards while yesterday holds no more than 200 points; a recorded trip abroad is told in
 * a dialog on the map screen and in the footprint notification.
 */
@RunWith(AppTestRunner.class)
public class ZujiRedPointTest {

    @Test
    public void redDotShowsUntilTheFootprintsAreSeen() {
        List<Boolean> states = new ArrayList<>();
        ZujiRedPointChecker.OnRedPointStateChangeListener listener = states::add;
        ZujiRedPointChecker checker = ZujiRedPointChecker.getInstance();
        checker.registerOnRedPointStateChangeListener(listener);
        try {
            checker.check();
            assertEquals(Boolean.TRUE, states.get(states.size() - 1));
            checker.setZujiHasShow();
            assertEquals(Boolean.FALSE, states.get(states.size() - 1));
            checker.check();
            assertEquals(Boolean.FALSE, states.get(states.size() - 1));
        } finally {
            checker.unregisterOnRedPointStateChangeListener(listener);
        }
    }

    @Test
    public void aTripAbroadIsToldInADialogAndANotification() {
        MapScreen.device();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // half an hour of footprints in Tokyo, one a minute
        long now = System.currentTimeMillis();
        for (int i = 30; i > 0; i--) {
            Record record = new Record();
            record.setTime(now - i * 60_000L);
            record.setLatitude(35.68);
            record.setLongitude(139.65);
            LocationDatabase.getDatabase(app).getRecordDao().insert(record);
        }
        // the user went through the guide to allow location at all times, two hours ago
        UiPreference.putLong(ThirdPermissionGuideActivity.KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME, now - 2 * 3600_000L);
        MwmActivity activity = MapScreen.open().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(2));
        // the map of Tokyo is on the device
        MapManager.download("Japan_Kanto");
        MapScreen.waitFor(() -> { MapScreen.idle(200); return MapManager.nativeGetDownloadedCount() > 0; });

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.68);
        fix.setLongitude(139.65);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        MapScreen.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ZuJiForienTipDialog);
        ZuJiForienTipDialog dialog = (ZuJiForienTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.zu_ji_dialog_title);
        assertEquals(activity.getString(R.string.zuji_has_record_trip_tip_title, "关东"), title.getText().toString());

        // the system delivers the reminder's broadcast
        app.sendBroadcast(new Intent(app, ZujiNotificationChecker.CheckBroadcastReceiver.class));
        MapScreen.idle(100);
        Notification reminder = shadowOf(notifications).getNotification(2);
        assertEquals(activity.getString(R.string.has_zuji_location_data_tips),
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
