package com.dralabex.supermap.zzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dralabex.supermap.base.OnlyFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link of the Flutter app opens the map home (".../map"), a Flutter-only page ("?c=") or
 * the page home, with the link and its parameters; "dr" names the Dart entry point.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    private Intent open(String link) {
        Activity activity = Robolectric.buildActivity(LinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirHome() {
        Intent map = open("https://maps.example/c/map?dr=mapMain&homePageTransparency=true&city=7");
        assertEquals(ZZCFlutterMapHomeActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("https://maps.example/c/map?dr=mapMain&homePageTransparency=true&city=7", map.getDataString());
        assertEquals("mapMain", map.getStringExtra("mainRunFunction"));
        assertTrue(map.getBooleanExtra("homePageTransparency", false));
        assertEquals("7", map.getStringExtra("city"));

        Intent page = open("https://maps.example/c/trip?c=tripDetail&id=3");
        assertEquals(OnlyFlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("tripDetail", page.getStringExtra("c"));
        assertEquals("3", page.getStringExtra("id"));

        Intent home = open("https://maps.example/c/trip?isSubPage=0");
        assertEquals(ZZCFlutterPageHomeActivity.class.getName(), home.getComponent().getClassName());
        // the two flags are handed on as booleans
        assertFalse(home.getBooleanExtra("isSubPage", true));
    }
}
