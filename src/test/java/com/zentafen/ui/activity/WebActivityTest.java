package com.zentafen.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorbezo.maps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The full-screen web page (privacy links, the online map): opened with its address and title,
 * and without the title bar when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(boolean showTopBar) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.Companion.start(host, "https://privacy.example/policy.html", "Privacy", showTopBar);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    @Test
    public void opensThePageWithItsTitle() {
        WebActivity page = open(true);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://privacy.example/policy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Privacy", ((TextView) page.findViewById(R.id.topbar_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.topBarView).getVisibility());
    }

    @Test
    public void theTitleBarIsHiddenWhenAsked() {
        WebActivity page = open(false);
        assertEquals(View.GONE, page.findViewById(R.id.topBarView).getVisibility());
    }
}
