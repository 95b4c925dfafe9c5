package com.elnomex.plugin;

import static org.junit.Assert.assertEquals;

import com.dralabex.supermap.bookmark.bookmark.AttractionInfo;
import com.dralabex.supermap.bookmark.bookmark.Bookmark;
import com.dralabex.supermap.bookmark.bookmark.BookmarkPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Services of the background engine, reached by Dart of another engine ("onMessage") and
 * by the bookmark calls of Java, with the plugins the app registers on every engine.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicePluginTest {
    private FlutterEngine uiEngine;
    private final Map<String, MethodCall> received = new HashMap<>();

    @Before
    public void setUp() {
        uiEngine = new FlutterEngine(RuntimeEnvironment.getApplication());
        FlutterEngine background = new FlutterEngine(RuntimeEnvironment.getApplication());
        BackgroundServicePlugin plugin = (BackgroundServicePlugin) background.getPlugins().get(BackgroundServicePlugin.class);
        plugin.initBackgroundChannel(background.getDartExecutor());
        // The background engine's Dart side: each service answers with its id and action.
        new MethodChannel(background.getDartExecutor().getDartSide(), BackgroundServicePlugin.CHANNEL_NAME)
                .setMethodCallHandler((call, result) -> {
                    received.put(call.method, call);
                    result.success(call.argument("serviceId") + "/" + call.argument("action"));
                });
    }

    @Test
    public void messageFromAnotherEngineReachesTheServiceAndItsAnswerComesBack() {
        Map<String, Object> message = new HashMap<>();
        message.put("serviceId", "10000021");
        message.put("action", "count");
        message.put("data", 3);
        Object[] answer = new Object[1];
        new MethodChannel(uiEngine.getDartExecutor().getDartSide(), BackgroundServicePlugin.CHANNEL_NAME)
                .invokeMethod("onMessage", message, new Result(answer));

        assertEquals(3, (int) received.get("onMessage").argument("data"));
        assertEquals("10000021/count", answer[0]);
    }

    @Test
    public void favoriteGoesToTheBookmarkService() {
        AttractionInfo info = new AttractionInfo();
        info.setName("West Lake");
        info.setLat(30.25);
        info.setLng(120.15);
        Object[] answer = new Object[1];
        BookmarkPlugin.favorites(new Bookmark("b1", 1, "attraction", 0, "", "u1", info), new Result(answer));

        MethodCall call = received.get("onMessage");
        Map<String, Object> bookmark = call.argument("data");
        assertEquals("attraction", bookmark.get("type"));
        assertEquals("West Lake", ((Map<?, ?>) bookmark.get("info")).get("cn_name"));
        assertEquals("10000021/favorites", answer[0]);
    }

    private static class Result implements MethodChannel.Result {
        private final Object[] answer;

        Result(Object[] answer) {
            this.answer = answer;
        }

        @Override
        public void success(Object result) {
            answer[0] = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer[0] = "error " + errorCode;
        }

        @Override
        public void notImplemented() {
            answer[0] = "notImplemented";
        }
    }
}
