package com.zentafen.feature.zuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralabex.module.common.interfaceprovider.IZujiFramework;
import com.dralabex.module.common.interfaceprovider.InterfaceProvider;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A footprint shared from the trip page opens the share screen, whose "save to phone" item
 * writes the share image to the gallery.
 */
@RunWith(AppTestRunner.class)
public class ZuJiShareTest {

    /** The trip page shares a footprint: the share screen it opens (its pictures may be read). */
    private static ZuJiShareActivity shareScreen(MwmActivity map) throws Exception {
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        InterfaceProvider.Companion.get(IZujiFramework.class).shareTravel(map, "https://m.rentals.example/w/trip.png",
                "Kyoto in autumn", "3 days, 12 places", new String[] {}, "muid-7", "2026-11-20");
        Intent[] next = new Intent[1];
        MapScreen.await(() -> next[0] != null || (next[0] = shadowOf(map).getNextStartedActivity()) != null);
        assertEquals(ZuJiShareActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(ZuJiShareActivity.class, next[0]).setup().get();
    }

    private static void tap(ZuJiShareActivity share, String item) {
        ViewGroup targets = share.findViewById(R.id.share_view);
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView target = (TextView) targets.getChildAt(i);
            if (item.contentEquals(target.getText())) {
                target.performClick();
            }
        }
    }

    @Test
    public void sharedTripImageIsSavedToTheGallery() throws Exception {
        MwmActivity map = MapScreen.open().get();
        // a phone has its camera folder
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        ZuJiShareActivity share = shareScreen(map);
        assertEquals("3 days, 12 places", ((TextView) share.findViewById(R.id.sub_title)).getText().toString());

        tap(share, share.getString(R.string.save_to_phone));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Dralabex");
        MapScreen.await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0);
        assertTrue(dir.listFiles()[0].getName().endsWith(".png"));
    }

    /** "More" hands the image to the app the user picks in the system's chooser, through a content link it may read. */
    @Test
    public void sharedTripImageGoesToTheChooserAsContent() throws Exception {
        ZuJiShareActivity share = shareScreen(MapScreen.open().get());
        tap(share, share.getString(com.elvator.library.R.string.more));
        Intent[] chooser = new Intent[1];
        MapScreen.await(() -> chooser[0] != null || (chooser[0] = shadowOf(share).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(image)) {
            assertTrue(in.read() >= 0);
        }
    }
}
