package com.zentafen.feature.zuji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A footprint shared from the trip page opens the share screen, whose "save to phone" item
 * writes the share image to the gallery.
 */
@RunWith(AppTestRunner.class)
public class ZuJiShareTest {

    @Test
    public void sharedTripImageIsSavedToTheGallery() throws Exception {
        MwmActivity map = MapScreen.open().get();
        // a phone has its camera folder
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        InterfaceProvider.Companion.get(IZujiFramework.class).shareTravel(map, "https://m.rentals.example/w/trip.png",
                "Kyoto in autumn", "3 days, 12 places", new String[] {}, "muid-7", "2026-11-20");

        Intent[] next = new Intent[1];
        MapScreen.await(() -> next[0] != null || (next[0] = shadowOf(map).getNextStartedActivity()) != null);
        assertEquals(ZuJiShareActivity.class.getName(), next[0].getComponent().getClassName());
        ZuJiShareActivity share = Robolectric.buildActivity(ZuJiShareActivity.class, next[0]).setup().get();
        assertEquals("3 days, 12 places", ((TextView) share.findViewById(R.id.sub_title)).getText().toString());

        ViewGroup targets = share.findViewById(R.id.share_view);
        String save = share.getString(R.string.save_to_phone);
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView target = (TextView) targets.getChildAt(i);
            if (save.contentEquals(target.getText())) {
                target.performClick();
            }
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Dralabex");
        MapScreen.await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0);
        assertTrue(dir.listFiles()[0].getName().endsWith(".png"));
    }
}
