package com.lorbezo.maps.navbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.maps.navbar.bean.NavBarConstants;
import com.lorbezo.maps.navbar.operation.DownloadSpecificConfigRunnable;
import com.lorbezo.maps.navbar.operation.RegionConfig;
import com.lorbezo.maps.navbar.view.NavItemImageButton;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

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

    @Test
    public void aDownloadedImageIsSavedWithTheServersMd5() throws Exception {
        MapScreen.device();
        byte[] served = Files.readAllBytes(new File("stubs/server/data/img/navbar_10138.png").toPath());
        RegionConfig config = new RegionConfig();
        config.setId("10138");
        config.setBgImg("https://cdn.example/img/navbar_10138.png");
        config.setBackground_image_md5(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(served))));

        new DownloadSpecificConfigRunnable(config).run();
        MapScreen.await(() -> new File(NavBarConstants.BOTTOM_NAV_BAR_DIR, "10138.txt").exists());
        assertTrue(FileUtils.checkFileMd5(new File(NavBarConstants.BOTTOM_NAV_BAR_DIR, "10138.png"), config.getBackground_image_md5(), -1L));
    }
}
