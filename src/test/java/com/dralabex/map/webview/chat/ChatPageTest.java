package com.dralabex.map.webview.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.dralabex.map.photo.bean.ImageInfo;
import com.dralabex.map.webview.R;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.zentafen.Await;
import com.zentafen.Executors.ThreadPoolCompressExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

/** The group chat page opened from the map screen sends what the user types to the page's chat. */
@RunWith(AppTestRunner.class)
public class ChatPageTest {

    @Test
    public void typedMessageGoesToTheChat() {
        MwmActivity map = MapScreen.open().get();
        WebViewChatFragment.Companion.openWebView(map, "https://m.rentcar.example/v2/?_page=chat&channel_id=7&region_id=10138");
        MapScreen.waitFor(() -> MapScreen.page(map, WebViewChatFragment.class) != null);
        MapScreen.idle(500);
        WebViewChatFragment chat = MapScreen.page(map, WebViewChatFragment.class);

        EditText input = chat.requireView().findViewById(R.id.send_message);
        input.setText("Where is the night market");
        chat.requireView().findViewById(R.id.submit_btn).performClick();

        WebView web = chat.requireView().findViewById(R.id.cordovaWebview);
        String sent = shadowOf(web).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:GroupChat.sendMessage('text',\"Where is the night market\","));
        assertEquals("", input.getText().toString());
    }

    /** Images of the chat still waiting to be compressed are let go by cancel, and the page hears that they are done. */
    @Test
    public void cancelledImageCompressionStillCallsBack() throws Exception {
        ThreadPoolCompressExecutor executor = ThreadPoolCompressExecutor.getInstance();
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 6; i++) {
            executor.execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        ImageInfo image = new ImageInfo();
        image.setPath("/sdcard/DCIM/market.jpg");
        boolean[] done = new boolean[1];
        executor.executeImageCompressForIm(RuntimeEnvironment.getApplication(), () -> done[0] = true,
                new ArrayList<>(Collections.singletonList(image)));
        long queued = System.currentTimeMillis() + 1000;
        Await.until("the image queued", () -> System.currentTimeMillis() > queued);

        executor.cancel();
        Await.until("the callback", () -> done[0]);
    }

    /** Small images compressed together are each copied to a file of their own, holding that image. */
    @Test
    public void imagesCompressedTogetherKeepAFileEach() throws Exception {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg");
            Files.write(photo.toPath(), ("photo " + i).getBytes(StandardCharsets.UTF_8));
            ImageInfo image = new ImageInfo();
            image.setPath(photo.getPath());
            images.add(image);
        }
        boolean[] done = new boolean[1];
        ThreadPoolCompressExecutor.getInstance().executeImageCompress(RuntimeEnvironment.getApplication(),
                () -> done[0] = true, images);
        Await.until("the callback", () -> done[0]);

        HashSet<String> paths = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            String path = images.get(i).getPath();
            assertNotEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".jpg").getPath(), path);
            assertEquals("photo " + i, new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            paths.add(path);
        }
        assertEquals(3, paths.size());
    }
}
