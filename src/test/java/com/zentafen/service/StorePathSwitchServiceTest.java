package com.zentafen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.file.StrUtil;
import com.lorbezo.maps.MwmApplication;
import com.zentafen.ui.fragment.SettingFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The map data moves from the phone's storage to the other one when that has room for it
 * (one and a half times its size); without the room nothing is copied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwmApplication.class)
public class StorePathSwitchServiceTest {

    private final List<String> results = new ArrayList<>();

    private final StorePathSwitchService.MapdataCopyListener listener = new StorePathSwitchService.MapdataCopyListener() {
        @Override
        public void copySuccess(String newSDPath, String oldDir) {
            results.add("moved to " + newSDPath);
        }

        @Override
        public void copyFail(String msg) {
            results.add("failed: " + msg);
        }

        @Override
        public void updateProgress(int progress) {
        }
    };

    @Test
    public void mapDataMovesWhenTheOtherStorageHasRoom() throws Exception {
        MwmApplication app = MwmApplication.get();
        String oldDir = SDCardUtils.getDralabexMapDir(app);
        File map = new File(oldDir, "map/Japan_Kanto.mwm");
        map.getParentFile().mkdirs();
        Files.write(map.toPath(), "map".getBytes(StandardCharsets.UTF_8));
        String externalPath = StrUtil.absPath(SDCardUtils.getSDCardPath(app, true), "Android/data", app.getPackageName());
        String newDir = StrUtil.absPath(Environment.getExternalStorageDirectory().getParent(), "card", "DralabexMap");

        Intent intent = new Intent(app, StorePathSwitchService.class);
        intent.putExtra(SettingFragment.KEY_OLD_DRALABEX_PACKAGE_DIR, oldDir);
        intent.putExtra(SettingFragment.KEY_NEW_DRALABEX_PACKAGE_DIR, newDir);
        intent.putExtra(SettingFragment.KEY_FROM_SETTING_FRAGMENT, true);
        StorePathSwitchService service = Robolectric.setupService(StorePathSwitchService.class);
        StorePathSwitchService.FileCopyBinder binder = (StorePathSwitchService.FileCopyBinder) service.onBind(intent);

        ShadowStatFs.registerStats(externalPath, 100, 0, 0);
        binder.transeferMapData(intent, listener);
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("failed"));
        assertTrue(!new File(newDir, "map/Japan_Kanto.mwm").exists());

        ShadowStatFs.registerStats(externalPath, 100, 100, 100);
        binder.transeferMapData(intent, listener);
        assertEquals("moved to " + externalPath, results.get(1));
        assertEquals("map", new String(Files.readAllBytes(new File(newDir, "map/Japan_Kanto.mwm").toPath()), StandardCharsets.UTF_8));
    }
}
