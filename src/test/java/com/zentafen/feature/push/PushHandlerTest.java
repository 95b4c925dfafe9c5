package com.zentafen.feature.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.elvator.entrance.fragment.ZujiFragmentContainer;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.zentafen.feature.activateMap.ActivateMapView;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The forms of a push payload: malformed JSON or an activate-map id that is no number opens
 * nothing; a numbered activate-map payload shows the activation view; the bare word "zuji" opens
 * the footprint page.
 */
@RunWith(AppTestRunner.class)
public class PushHandlerTest {

    private static ActivateMapView activateView(View view) {
        if (view instanceof ActivateMapView) {
            return (ActivateMapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActivateMapView found = activateView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void payloadFormsRouteToTheirPages() throws Exception {
        MwmActivity map = MapScreen.open().get();
        View root = map.getWindow().getDecorView();

        new PushHandler(map, "{\"action\":\"ui\",\"view\":").handle();
        new PushHandler(map, "{\"action\":\"ui\",\"view\":\"active_map\",\"data\":\"soon\"}").handle();
        MapScreen.await(() -> true);
        assertTrue(activateView(root) == null || !activateView(root).isShown());
        assertFalse(map.isFragmentShowing(ZujiFragmentContainer.class));

        new PushHandler(map, "{\"action\":\"ui\",\"view\":\"active_map\",\"data\":2}").handle();
        assertTrue(activateView(root).isShown());

        new PushHandler(map, PushHandler.ZUJI).handle();
        MapScreen.await(() -> map.getTopFragment() instanceof ZujiFragmentContainer);
    }
}
