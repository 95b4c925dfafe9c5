package com.zentafen.flutter;

import static com.lorbezo.maps.MapScreen.idle;
import static com.lorbezo.maps.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.dralabex.supermap.framework.FlutterViewController;
import com.dralabex.supermap.framework.FlutterViewState;
import com.dralabex.supermap.framework.PluginIntent;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The POI pages of the Flutter views, opened from the map in Chinese. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FlutterPoiTest {

    /** A hotel chosen from the search results opens the Flutter hotel page with its data. */
    @Test
    public void aHotelChosenFromTheSearchOpensTheFlutterHotelPage() {
        MwmActivity map = MapScreen.open().get();
        FlutterViewController controller = ReflectionHelpers.getField(map, "flutterViewController");
        waitFor(() -> controller.mainViewState() != null);
        FlutterViewState main = controller.mainViewState();
        List<Map<?, ?>> intents = new ArrayList<>();
        new MethodChannel(main.fv.getFlutterEngine().getDartExecutor().getDartSide(),
                (String) ReflectionHelpers.getField(main.fv.channel, "name"))
                .setMethodCallHandler((call, result) -> {
                    if ("onPluginIntent".equals(call.method)) {
                        intents.add((Map<?, ?>) call.arguments);
                    }
                    result.success(null);
                });

        // over Bangkok, the user searches for the hotel and picks it from the results
        MapScreen.pickPlace(map, new LatLng(13.72, 100.51), "文华东方");
        idle(1000);

        Map<?, ?> page = null;
        for (Map<?, ?> intent : intents) {
            if (PluginIntent.superMapUri("/poi/hotel").equals(intent.get("uri"))) {
                page = intent;
            }
        }
        assertNotNull("no hotel page for Dart", page);
        Map<?, ?> data = (Map<?, ?>) page.get("data");
        assertEquals("曼谷文华东方酒店", data.get("cn_name"));
        assertEquals(1004L, ((Number) data.get("poiId")).longValue());
        assertEquals(13.7239, (Double) data.get("lat"), 1e-4);
        assertEquals(100.5137, (Double) data.get("lng"), 1e-4);
        assertEquals(1, ((Number) data.get("searchResultCount")).intValue());
    }
}
