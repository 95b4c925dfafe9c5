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

    /** J98: Dart's common utilities give the login state and the user agent, and open the login. */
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
}
