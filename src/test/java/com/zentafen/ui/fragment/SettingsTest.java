package com.zentafen.ui.fragment;

import static com.lorbezo.maps.MapScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.sdk.MapboxUtils;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.zentafen.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

/** The settings page (J124): its switches and the map cache. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    public void theSwitchesAreKeptAndTheCacheIsCleared() throws Exception {
        MwmActivity map = MapScreen.open().get();
        map.findViewById(R.id.map_more).performClick();
        PopupWindow menu = shadowOf(map.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.setting).performClick();
        idle(500);
        View settings = MapScreen.page(map, SettingFragment.class).getView();

        // camera speech starts on and is switched off
        settings.findViewById(R.id.swTakePhoto).performClick();
        assertFalse(SettingFragment.getSettingSP(SettingFragment.TAKE_PHOTO));
        idle(100);
        // rotation starts off; switched on, the map turns and tilts under two fingers
        assertFalse(map.getMapInterface().getMapCtrl().getUiSettings().isRotateGesturesEnabled());
        settings.findViewById(R.id.swRotate).performClick();
        assertTrue(AppSp.getBoolean("ttmap_my_pos_rotate", false));
        assertTrue(map.getMapInterface().getMapCtrl().getUiSettings().isRotateGesturesEnabled());
        assertTrue(map.getMapInterface().getMapCtrl().getUiSettings().isTiltGesturesEnabled());

        File cache = new File(MapboxUtils.getMapboxCachePath(map));
        assertTrue(cache.createNewFile());
        idle(100);
        settings.findViewById(R.id.tvCleanCache).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(cache.exists());
        // then the app starts again from the launcher
        idle(1000);
        AlarmManager alarms = (AlarmManager) map.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
