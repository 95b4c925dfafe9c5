package com.zentafen.feature.recommendRoute;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.RoutingController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * J34: a route planned in a country shows the route options bar with that country's driving tip.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RouteOptionsBarTest {

    /** Whether a shown text of the view or its children holds the given text. */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void routeShowsTheDrivingTipOfItsCountry() throws Exception {
        MwmActivity map = MapScreen.open().get();
        MapManager.download("Thailand");
        MapScreen.await(() -> CountryItem.fill("Thailand").isUpToDate());

        NavigationFragment.startRouting(map, new MapObject.Poi("Wat Pho", 13.7465, 100.4927, ""),
                new MapObject.Poi("Siam Paragon", 13.7462, 100.5347, ""), map);
        MapScreen.await(() -> RoutingController.get().isBuiltSuccessful());
        MapScreen.await(() -> map.getTopFragment() instanceof NavigationFragment);
        View bar = map.getTopFragment().requireView().findViewById(R.id.routing_switcher);
        MapScreen.await(() -> shows(bar, String.format(map.getString(R.string.routing_recommend_tip_left), "泰国")));
    }
}
