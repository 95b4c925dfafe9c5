package com.dralabex.supermap.framework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
