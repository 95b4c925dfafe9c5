package com.dralabex.supermap.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.dralabex.account.login.activities.StartLoginActivity;
import com.dralabex.module.common.network.UrlConstants;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;


import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Flutter views over the map app's map (shown in Chinese): Dart's calls that the map app's own
 * handlers answer.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MapOverlayDartTest {

    private static Object call(BinaryMessenger dart, String channel, String method, Object args) {
        return DartSide.call(dart, channel, method, args);
    }

    /** Dart's common utilities give the login state and the user agent, and open the login. */
    @Test
    public void dartsCommonUtilitiesGiveTheLoginAndOpenIt() throws Exception {
        MwmActivity map = MapScreen.open().get();
        FlutterViewController controller = ReflectionHelpers.getField(map, "flutterViewController");
        MapScreen.await(() -> controller.mainViewState() != null);
        BinaryMessenger dart = controller.mainViewState().fv.getFlutterEngine().getDartExecutor().getDartSide();

        assertEquals(false, call(dart, "zzc_common_utils", "isLogin", null));
        assertEquals(UrlConstants.Config.USER_AGENT, call(dart, "zzc_common_utils", "getUserAgent", null));
        assertEquals(true, call(dart, "zzc_common_utils", "login", null));
        assertEquals(StartLoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /** Dart's page asks native for a POI that the map data lacks, and gets it as the server holds it. */
    @Test
    public void dartGetsThePoiInfoFromTheServer() throws Exception {
        MwmActivity map = MapScreen.open().get();
        FlutterViewController controller = ReflectionHelpers.getField(map, "flutterViewController");
        MapScreen.await(() -> ReflectionHelpers.getField(controller, "pageViewState") != null);
        FlutterViewState page = ReflectionHelpers.getField(controller, "pageViewState");
        Map<String, Object> args = new HashMap<>();
        args.put("poiId", 1001);
        args.put("poiType", 1);
        Map<?, ?> poi = (Map<?, ?>) call(page.fv.getFlutterEngine().getDartExecutor().getDartSide(), FlutterViewController.CHANNEL_PAGE,
                "queryPoiInfoFromNative", args);
        assertEquals("大皇宫", poi.get("cn_name"));
        Map<?, ?> properties = (Map<?, ?>) poi.get("properties");
        assertEquals(13.75, (double) properties.get("lat"), 1e-9);
        assertEquals("+66 2 623 5500", ((Map<?, ?>) properties.get("detail")).get("tel"));
    }
}
