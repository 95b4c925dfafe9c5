package com.dralabex.supermap.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Dart saves an image to the gallery through the map app's Flutter views (shown in Chinese).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
// the gallery decodes the saved image
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapGalleryDartTest {

    private static Object call(BinaryMessenger dart, String channel, String method, Object args) {
        return DartSide.call(dart, channel, method, args);
    }

    /** Opens the map and has Dart save an 8x8 image to the gallery. */
    private static MwmActivity saveAnImage() throws Exception {
        MwmActivity map = MapScreen.open().get();
        FlutterViewController controller = ReflectionHelpers.getField(map, "flutterViewController");
        MapScreen.await(() -> controller.mainViewState() != null);
        BinaryMessenger dart = controller.mainViewState().fv.getFlutterEngine().getDartExecutor().getDartSide();

        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        call(dart, "supermap/main", "saveImageToGallery", png.toByteArray());
        return map;
    }

    @Test
    public void dartSavesAnImageToTheGallery() throws Exception {
        MwmActivity map = saveAnImage();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), map.getPackageName());
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].startsWith("DralaBexMap") && saved[0].endsWith(".jpg"));
        assertTrue(ShadowToast.showedToast("保存成功"));
    }

    @Test
    public void anImageSavedInDcimIsInTheGalleryOnce() throws Exception {
        MwmActivity map = saveAnImage();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), map.getPackageName());
        // the saved file is scanned where it is; no second copy is inserted into the media store
        assertEquals(Collections.singleton(new File(folder, folder.list()[0]).getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
        assertTrue(shadowOf(map.getContentResolver()).getInsertStatements().stream()
                .noneMatch(insert -> MediaStore.AUTHORITY.equals(insert.getUri().getAuthority())));
    }
}
