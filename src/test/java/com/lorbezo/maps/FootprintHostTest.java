package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.log.FileLogTree;
import com.elvator.library.ZujiManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zentafen.feature.report.ReportBridgeModel;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;
import com.zentafen.ui.fragment.WebViewBaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** What the map app hands to the pages of other modules: the footprints and the feedback page. */
@RunWith(AppTestRunner.class)
public class FootprintHostTest {
    private ActivityController<MwmActivity> map;

    @After
    public void tearDown() {
        if (map != null) map.pause().stop().destroy();
    }

    /** The footprint library asks its host for country names and has it open web pages on the map. */
    @Test
    public void theFootprintsGetCountryNamesAndWebPagesFromTheMap() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        IZujiFramework host = ZujiManager.getInstance().getMainFramework();
        assertNotNull(host);
        assertEquals("Japan", host.getCountryName(35.68, 139.65));
        assertEquals("", host.getCountryName(0.5, -30.0));

        host.goWebView("https://m.rentals.example/footprints/share.html");
        MapScreen.idle(500);
        WebViewBaseFragment page = MapScreen.shown(activity, WebViewBaseFragment.class);
        assertNotNull(page);
        assertEquals("https://m.rentals.example/footprints/share.html", page.getArguments().getString("url"));
    }

    /** The report page's "feedback" opens the feedback web page naming the zip of the app's logs. */
    @Test
    public void feedbackOpensItsPageWithTheLogZip() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        new ReportBridgeModel(new ReactApplicationContext(activity)).jump2New();
        MapScreen.waitFor(() -> MapScreen.shown(activity, SuperCacheWebViewFragment.class) != null);
        String url = MapScreen.shown(activity, SuperCacheWebViewFragment.class).getArguments().getString("url");
        assertTrue(url, url.startsWith("https://m.carrental.example/app_apis/feedback/feedback.html?logName="));
        File zip = new File(new File(FileLogTree.getLogPath(), "zip"), Uri.parse(url).getQueryParameter("logName"));
        MapScreen.waitFor(zip::isFile);
    }
}
