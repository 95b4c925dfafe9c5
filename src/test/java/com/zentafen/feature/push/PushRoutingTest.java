package com.zentafen.feature.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elvator.entrance.fragment.ZujiFragmentContainer;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.zentafen.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A tapped push message whose payload names the footprint page opens it over the map.
 */
@RunWith(AppTestRunner.class)
public class PushRoutingTest {

    @Test
    public void pushPayloadOpensTheFootprintPage() throws Exception {
        ActivityController<MwmActivity> controller = MapScreen.open();
        MwmActivity map = controller.get();
        Intent push = new Intent(map, LoadingActivity.class)
                .putExtra(MwmActivity.EXTRA_SHOW_FROM_NOTIFICATION,
                        "{\"action\":\"ui\",\"view\":\"zuji\"}");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, push).setup().get();
        Intent[] next = new Intent[1];
        MapScreen.await(() -> next[0] != null || (next[0] = shadowOf(loading).getNextStartedActivity()) != null);
        assertEquals(MwmActivity.class.getName(), next[0].getComponent().getClassName());

        // the map screen comes back to the front with the push's intent
        controller.pause().newIntent(next[0]).resume();
        MapScreen.await(() -> map.getTopFragment() instanceof ZujiFragmentContainer);
    }
}
