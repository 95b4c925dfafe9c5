package com.zentafen.ui.fragment;

import static com.lorbezo.maps.MapScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.sdk.MapboxUtils;
import com.dralabex.supermap.framework.FlutterViewState;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.zentafen.ui.activity.LoadingActivity;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubs.server.StubServer;

/** The settings page: its switches and the map cache. */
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

    /** The update check of a device on the latest version ends after About is left: nothing is shown. */
    @Test
    public void anUpdateCheckEndingAfterAboutIsLeftShowsNothing() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.wifi();
        UrlConstants.Config.USER_AGENT = UrlConstants.Config.USER_AGENT.replaceFirst("/[0-9.]+\\(", "/3.3.0(");
        map.findViewById(R.id.map_more).performClick();
        shadowOf(map.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.setting).performClick();
        idle(500);
        MapScreen.page(map, SettingFragment.class).getView().findViewById(R.id.tvAboutUs).performClick();
        idle(500);
        MapScreen.page(map, AboutFragment.class).getView().findViewById(R.id.item_check_update).performClick();
        map.onBackPressed();
        idle(500);
        assertNull(MapScreen.page(map, AboutFragment.class));
        // the check's answer is received and handed to the main thread
        MapScreen.waitFor(() -> !StubServer.received("/v2/?m=api/apk/get_apk").isEmpty());
        long end = System.currentTimeMillis() + 2000;
        MapScreen.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A Chinese user recommends the app on Weibo from About. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void aboutRecommendsTheAppOnWeibo() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.wifi();
        // the map screen's Flutter page starts, and its Dart code has native set up the share SDKs
        FlutterViewState page = ReflectionHelpers.getField(map.getFlutterViewController(), "pageViewState");
        new MethodChannel(page.fv.getFlutterEngine().getDartExecutor().getDartSide(), "supermap/page")
                .invokeMethod("standalone_initThirdSDK", null);
        map.findViewById(R.id.map_more).performClick();
        shadowOf(map.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.setting).performClick();
        idle(500);
        MapScreen.page(map, SettingFragment.class).getView().findViewById(R.id.tvAboutUs).performClick();
        idle(500);
        MapScreen.page(map, AboutFragment.class).getView().findViewById(R.id.item_recommend).performClick();
        idle(500);
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.share_rv);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        TextView weibo = (TextView) targets.getChildAt(2);
        assertEquals(map.getString(R.string.weibo), weibo.getText().toString());
        weibo.performClick();
        // no Weibo client: once the share image is fetched, the stand-in refuses the sign-in, and the app says so
        MapScreen.waitFor(() -> map.getString(R.string.auth_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(map.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
    }
}
