package com.lorbezo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dralabex.account.login.account.Account;
import com.dralabex.account.login.account.UserManager;
import com.dralabex.account.login.activities.PwdLoginActivity;
import com.dralabex.sdk.TTMapView;
import com.dralabex.supermap.framework.SuperFlutterView;
import com.elvator.library.ZujiManager;
import com.google.gson.Gson;
import com.zentafen.ui.fragment.WebViewBaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import io.flutter.plugin.common.MethodChannel;

/** The Flutter pages over the map in the Chinese app and what they hear of logins. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FlutterOverlayTest {
    private ActivityController<MwmActivity> map;

    @After
    public void tearDown() {
        if (map != null) map.pause().stop().destroy();
    }

    private static List<SuperFlutterView> flutterViews(ViewGroup group, List<SuperFlutterView> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof SuperFlutterView) found.add((SuperFlutterView) group.getChildAt(i));
            else if (group.getChildAt(i) instanceof ViewGroup) flutterViews((ViewGroup) group.getChildAt(i), found);
        }
        return found;
    }

    /** The main and the top Flutter views lie over the map, and a background engine runs its service entry. */
    @Test
    public void theMainAndTopViewsLieOverTheMapAndTheBackgroundEngineRuns() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        TTMapView mapView = activity.findViewById(R.id.ttmapview);
        List<SuperFlutterView> views = flutterViews(mapView.getFlutterOverlayContainer(), new ArrayList<>());
        assertEquals(2, views.size());
        assertTrue(views.get(0).getFlutterEngine().getDartExecutor().isExecutingDart());
        assertTrue(views.get(1).getFlutterEngine().getDartExecutor().isExecutingDart());
        assertTrue(ShadowLog.getLogsForTag("DartExecutor").stream()
                .anyMatch(l -> l.msg.endsWith(" backgroundServiceMain")));
    }

    /** The Flutter views are the Chinese app's: in other languages the map has none. */
    @Test
    @Config(qualifiers = "en-rUS")
    public void inOtherLanguagesTheMapHasNoFlutterViews() {
        map = MapScreen.open();
        TTMapView mapView = map.get().findViewById(R.id.ttmapview);
        assertEquals(0, flutterViews(mapView.getFlutterOverlayContainer(), new ArrayList<>()).size());
    }

    /** Dart's search page opens a link as a web page over the map. */
    @Test
    public void theSearchPluginOpensTheLinkAsAWebPage() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        TTMapView mapView = activity.findViewById(R.id.ttmapview);
        SuperFlutterView main = flutterViews(mapView.getFlutterOverlayContainer(), new ArrayList<>()).get(0);
        new MethodChannel(main.getFlutterEngine().getDartExecutor().getDartSide(), "search_plugin")
                .invokeMethod("openURL", "https://m.carrental.example/search/help.html");
        MapScreen.idle(500);
        WebViewBaseFragment page = MapScreen.page(activity, WebViewBaseFragment.class);
        assertEquals("https://m.carrental.example/search/help.html", page.getArguments().getString("url"));
    }

    /** A login on the login screen and a logout reach the Flutter views and the footprints. */
    @Test
    public void loginAndLogoutReachTheFlutterViews() {
        map = MapScreen.open();
        MwmActivity activity = map.get();
        TTMapView mapView = activity.findViewById(R.id.ttmapview);
        SuperFlutterView main = flutterViews(mapView.getFlutterOverlayContainer(), new ArrayList<>()).get(0);
        List<Object> heard = new ArrayList<>();
        new MethodChannel(main.getFlutterEngine().getDartExecutor().getDartSide(), "supermap/main")
                .setMethodCallHandler((call, result) -> {
                    if (call.method.equals("onLoginStateChange")) heard.add(call.argument("isLogin"));
                });
        heard.clear();

        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        login.onLogined(new Gson().fromJson("{\"userId\":\"4711\",\"nickname\":\"Ann\"}", Account.class));
        MapScreen.idle(500);
        assertEquals(List.of(true), heard);
        assertEquals("4711", ZujiManager.getInstance().getUid());

        UserManager.logout();
        MapScreen.idle(500);
        assertEquals(List.of(true, false), heard);
        assertEquals("-1", ZujiManager.getInstance().getUid());
    }
}
