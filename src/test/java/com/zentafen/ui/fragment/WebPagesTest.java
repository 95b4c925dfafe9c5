package com.zentafen.ui.fragment;

import static com.lorbezo.maps.MapScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralabex.map.webview.plugin.JourneySharePreferenceUtils;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.security.EndecodeUtil;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The in-app web pages: privacy and agreement pages, the cached page, the trace album. */
@RunWith(AppTestRunner.class)
public class WebPagesTest {

    private static WebViewClient client(WebView web) {
        return shadowOf(web).getWebViewClient();
    }

    @Test
    public void thePrivacyItemOfTheSettingsOpensThePolicyAndItsLinks() {
        MwmActivity map = MapScreen.open().get();
        map.findViewById(R.id.map_more).performClick();
        PopupWindow menu = shadowOf(map.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.setting).performClick();
        idle(500);
        MapScreen.page(map, SettingFragment.class).getView().findViewById(R.id.item_privacy).performClick();
        idle(500);
        PrivacyFragment privacy = MapScreen.page(map, PrivacyFragment.class);
        assertNotNull(privacy);
        WebView web = privacy.getView().findViewById(R.id.privacyWebview);
        assertEquals(LibCommonCtx.getPrivacy(), shadowOf(web).getLastLoadedUrl());
        assertEquals(map.getString(com.dralabex.supermap.R.string.title_privacy),
                ((TextView) privacy.getView().findViewById(R.id.topbar_title)).getText().toString());
        // read-only from the settings: no agree button
        assertEquals(View.GONE, privacy.getView().findViewById(R.id.privacyAgreeBtn).getVisibility());

        // a link in the policy opens as a page of its own
        assertTrue(client(web).shouldOverrideUrlLoading(web, "https://m.carrental.example/app_apis/protocol/sdk_list.html"));
        idle(500);
        WebViewBaseFragment page = MapScreen.page(map, WebViewBaseFragment.class);
        assertNotNull(page);
        assertEquals("https://m.carrental.example/app_apis/protocol/sdk_list.html", page.getArguments().getString("url"));
    }

    @Test
    public void aCachedPageIsAnsweredFromTheCache() throws Exception {
        MwmActivity map = MapScreen.open().get();
        String cached = "https://m.carrental.example/trip/v2/app.min.js";
        File file = new File(SDCardUtils.getDralabexSDCardDir(map) + Constants.SUPER_CACHE_PATH
                + EndecodeUtil.MD5(cached.getBytes()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("var cached = 1;".getBytes(StandardCharsets.UTF_8));
        }
        SuperCacheWebViewFragment.openWebView(map, "https://m.carrental.example/trip/v2/index.html");
        idle(500);
        SuperCacheWebViewFragment page = MapScreen.page(map, SuperCacheWebViewFragment.class);
        assertNotNull(page);
        WebView web = page.getSystemWebView();

        WebResourceResponse answer = client(web).shouldInterceptRequest(web, cached);
        assertNotNull(answer);
        assertEquals("application/x-javascript", answer.getMimeType());
        assertEquals("var cached = 1;", new String(answer.getData().readAllBytes(), StandardCharsets.UTF_8));
        // without a copy the page loads it from the net
        assertNull(client(web).shouldInterceptRequest(web, "https://m.carrental.example/trip/v2/other.js"));
    }

    @Test
    public void aLoadedTripPageIsKeptAsTheLastTrip() {
        MwmActivity map = MapScreen.open().get();
        map.openWebViewFragment("https://trip.example/m/v2/?m=render2&_online=1&page=trip");
        idle(500);
        WebView web = MapScreen.page(map, WebViewBaseFragment.class).getSystemWebView();
        // the page goes to one of its trips, and has loaded
        web.loadUrl("https://trip.example/m/v2/?m=render2&_online=1&page=trip#trip_id=T102");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("T102", JourneySharePreferenceUtils.getInstance().getSPValue(map, "key_last_trip_id", ""));
    }

    @Test
    public void theTraceAlbumLinkOpensTheAlbumWithItsInputPanel() {
        MwmActivity map = MapScreen.open().get();
        map.openWebViewFragment("https://m.carrental.example/_zjy/index.html");
        idle(500);
        WebViewBaseFragment page = MapScreen.page(map, WebViewBaseFragment.class);
        WebView web = page.getSystemWebView();
        // the page has loaded
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(client(web).shouldOverrideUrlLoading(web, "http://m-dev.app.example/_zjy/main.html"));
        idle(500);
        TraceAlbumFragment album = MapScreen.page(map, TraceAlbumFragment.class);
        assertNotNull(album);
        View input = album.getView().findViewById(R.id.input_layout);
        album.getView().findViewById(R.id.title).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());
        // back first closes the input panel
        assertTrue(album.onBackPressed());
        assertEquals(View.GONE, input.getVisibility());
    }
}
