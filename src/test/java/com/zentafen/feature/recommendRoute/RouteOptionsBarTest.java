package com.zentafen.feature.recommendRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.maps.routing.RoutingErrorDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A route planned in a country shows the route options bar with that country's driving tip and the
 * route's variants, or the maps that it lacks.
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

    /** From the map screen, with Thailand's map on the device, the route from Wat Pho to there: its planning page shown. */
    private static MwmActivity planFromWatPho(MapObject to) throws InterruptedException {
        MwmActivity map = MapScreen.open().get();
        MapManager.download("Thailand");
        MapScreen.await(() -> CountryItem.fill("Thailand").isUpToDate());

        NavigationFragment.startRouting(map, new MapObject.Poi("Wat Pho", 13.7465, 100.4927, ""), to, map);
        MapScreen.await(() -> map.getTopFragment() instanceof NavigationFragment);
        return map;
    }

    @Test
    public void routeShowsTheDrivingTipOfItsCountry() throws Exception {
        MwmActivity map = planFromWatPho(new MapObject.Poi("Siam Paragon", 13.7462, 100.5347, ""));
        MapScreen.await(() -> RoutingController.get().isBuiltSuccessful());
        View bar = map.getTopFragment().requireView().findViewById(R.id.routing_switcher);
        MapScreen.await(() -> shows(bar, String.format(map.getString(R.string.routing_recommend_tip_left), "泰国")));
        // the tabs of the route's variants: the fastest (the route built) and the cheapest, with their lengths
        String km = map.getString(R.string.routing_recommend_btn_subtitle_km);
        assertEquals(map.getString(R.string.routing_mode_fast), text(bar, R.id.routingType1));
        assertEquals(String.format(km, Math.round(RoutingController.get().getRouteDistance())), text(bar, R.id.routingTypeT1));
        assertEquals(map.getString(R.string.routing_mode_save), text(bar, R.id.routingType2));
        assertTrue(text(bar, R.id.routingTypeT2).matches(String.format(km, "\\d+")));
        assertFalse(shows(bar, "Checkbox"));
    }

    private static String text(View bar, int id) {
        TextView view = bar.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    /** A route whose end lies in a map not on the device offers that map from the options bar. */
    @Test
    public void missingMapIsOfferedFromTheBar() throws Exception {
        MwmActivity map = planFromWatPho(new MapObject.Poi("Tokyo Tower", 35.659, 139.745, ""));
        View link = map.getTopFragment().requireView().findViewById(R.id.tv_show_miss_map);
        MapScreen.await(link::isShown);
        link.performClick();
        MapScreen.await(() -> MapScreen.page(map, RoutingErrorDialogFragment.class) != null);
        AlertDialog dialog = (AlertDialog) MapScreen.page(map, RoutingErrorDialogFragment.class).getDialog();
        assertEquals(CountryItem.fill("Japan_Kanto").name, dialog.getListView().getAdapter().getItem(0));
    }
}
