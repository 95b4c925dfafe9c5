package com.dralabex.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.dralabex.module.common.sharepreference.AppSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings live in the default preferences file, where the map view reads keys such as
 * ttmap_my_pos_rotate and map_style_type; the first start of a version is told apart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSpTest {

    @Test
    public void sharesTheDefaultFileAndSeesTheFirstLaunch() {
        LibCommonCtx.initDralabexMapCtx(RuntimeEnvironment.getApplication(), () -> 1);
        AppSp.init();
        assertTrue(AppSp.isThisVersionFirstTimeLaunch());

        AppSp.putBoolean("ttmap_my_pos_rotate", true);
        AppSp.putString("map_style_type", "google", true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("ttmap_my_pos_rotate", false));
        assertEquals("google", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("map_style_type", null));

        AppSp.remove("map_style_type");
        assertEquals(false, AppSp.contains("map_style_type"));
    }
}
