package com.lorbezo.maps.navbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.navbar.view.NavItemImageButton;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zentafen.ui.fragment.WebViewBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/**
 * Back on the map screen, the app fetches the server's bar configuration (saved per region with
 * its image); over a region the bar shows that region's tap areas, and a tap opens its page.
 */
@RunWith(AppTestRunner.class)
public class NavConfigTest {

    @Test
    public void theBarFollowsTheRegionWithItsServerConfig() throws Exception {
        ActivityController<MwmActivity> screen = MapScreen.open();
        MwmActivity map = screen.get();
        MapManager.download("Thailand");
        MapScreen.await(() -> CountryItem.fill("Thailand").isUpToDate());
        screen.pause().resume();
        map.getMapInterface().getMapCtrl().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.75, 100.5), 10), 200);

        // Thailand's bar: its image under its 2 areas (the bundled bar has 3)
        ViewGroup bar = map.bottomNavBar.findViewById(R.id.bar_container);
        MapScreen.await(() -> bar.getChildCount() == 3);
        NavItemImageButton h5 = (NavItemImageButton) bar.getChildAt(2);
        h5.performClick();
        MapScreen.idle(500);
        WebViewBaseFragment page = MapScreen.shown(map, WebViewBaseFragment.class);
        assertNotNull(page);
        assertEquals("https://m.travel-app.example/topic/module.php", page.getArguments().getString("url"));
    }
}
