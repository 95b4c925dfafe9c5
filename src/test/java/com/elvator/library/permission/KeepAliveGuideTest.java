package com.elvator.library.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.elvator.ZujiTestSupport;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.location.LocationProcessPreference;
import com.elvator.library.location.ModeManager;
import com.elvator.library.utils.UiPreference;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import stubs.server.StubServer;

/**
 * The keep-alive guide: each step of the phone's brand opens its guide and then the settings; once
 * every step is done the guide closes, the leave time is kept and recording is switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveGuideTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        ZujiTestSupport.locationProcess(app);
        // Fresco's image pipeline needs its native memory pools, which this JVM lacks
        Field fresco = Fresco.class.getDeclaredField("sIsInitialized");
        fresco.setAccessible(true);
        fresco.set(null, true);
        ZujiManager.getInstance().init(app, ZujiManager.APP_TYPE_DRALABEX, "Footprint MUID/dev-8", "dev-8", false);
        UiPreference.clearAll();
        ModeManager.setMode(ModeManager.MODE_OFF);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @Test
    public void doingEveryStepTurnsRecordingOn() {
        ActivityController<ThirdPermissionGuideActivity> controller = Robolectric.buildActivity(ThirdPermissionGuideActivity.class).setup();
        ThirdPermissionGuideActivity guide = controller.get();
        RecyclerView steps = guide.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, steps.getAdapter().getItemCount());

        steps.getChildAt(1).findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(SpecialGuideActivity.class.getName(), opened.intent.getComponent().getClassName());

        SpecialGuideActivity special = Robolectric.buildActivity(SpecialGuideActivity.class, opened.intent).setup().get();
        special.findViewById(R.id.image).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(special).getNextStartedActivity().getAction());
        assertEquals(Activity.RESULT_OK, shadowOf(special).getResultCode());
        shadowOf(guide).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(special).getResultIntent());

        controller.pause().resume();

        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        assertTrue(UiPreference.getLong("KEY_LAST_LEAVE_THIRD_PERMISSION_GUIDE_ACTIVITY_TIME", 0) > 0);
        assertEquals(ModeManager.MODE_ON, LocationProcessPreference.getInt(ModeManager.KEY_MODE, 0));
    }
}
