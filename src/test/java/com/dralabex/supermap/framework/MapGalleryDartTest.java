package com.dralabex.supermap.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * J102: Dart saves an image to the gallery through the map app's Flutter views (shown in Chinese).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
// the gallery decodes the saved image
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapGalleryDartTest {

    private static Object call(BinaryMessenger dart, String channel, String method, Object args) {
        Object[] answer = {"(none)"};
        new MethodChannel(dart, channel).invokeMethod(method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String code, String message, Object details) {
                answer[0] = new AssertionError(code + ": " + message);
            }

            @Override
            public void notImplemented() {
                answer[0] = new AssertionError("not implemented: " + method);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        if ("(none)".equals(answer[0])) {
            throw new AssertionError("no answer to " + method);
        }
        return answer[0];
    }

    @Test
    public void dartSavesAnImageToTheGallery() throws Exception {
        MwmActivity map = MapScreen.open().get();
        FlutterViewController controller = ReflectionHelpers.getField(map, "flutterViewController");
        MapScreen.await(() -> controller.mainViewState() != null);
        BinaryMessenger dart = controller.mainViewState().fv.getFlutterEngine().getDartExecutor().getDartSide();

        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        call(dart, "supermap/main", "saveImageToGallery", png.toByteArray());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), map.getPackageName());
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0], saved[0].startsWith("DralaBexMap") && saved[0].endsWith(".jpg"));
        assertTrue(ShadowToast.showedToast("保存成功"));
    }
}
