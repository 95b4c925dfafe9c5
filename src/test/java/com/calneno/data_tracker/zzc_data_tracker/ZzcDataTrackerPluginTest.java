package com.calneno.data_tracker.zzc_data_tracker;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dart's zzc_data_tracker.track reaches the app's tracker on any engine the app makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ZzcDataTrackerPluginTest {

    @After
    public void tearDown() {
        ZzcDataTrackerPlugin.setDataTracker(null);
    }

    @Test
    public void trackedEventReachesTheTracker() {
        Map<String, Object> tracked = new HashMap<>();
        ZzcDataTrackerPlugin.setDataTracker((eventName, properties) -> {
            tracked.put("name", eventName);
            tracked.put("page", properties.get("page"));
        });
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        Map<String, Object> args = new HashMap<>();
        args.put("eventName", "poi_click");
        args.put("eventProperties", new HashMap<>(Map.of("page", "home")));
        Object[] answer = new Object[1];
        new MethodChannel(engine.getDartExecutor().getDartSide(), "zzc_data_tracker").invokeMethod("track", args,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });

        assertEquals("poi_click", tracked.get("name"));
        assertEquals("home", tracked.get("page"));
        assertEquals("success", answer[0]);
    }
}
