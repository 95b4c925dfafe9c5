package com.dralabex.supermap.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dralabex.account.login.activities.PwdLoginActivity;
import com.dralabex.account.login.activities.StartLoginActivity;
import com.dralabex.map.location.service.db.LocationDB;
import com.dralabex.map.webview.WebViewNormalFragment;
import com.dralabex.map.location.service.db.StartEndTime;
import com.dralabex.supermap.R;
import com.dralabex.supermap.base.OnlyFlutterActivity;
import com.dralabex.supermap.base.SuperMapApp;
import com.dralabex.supermap.trackx.TrackxLocationService;
import com.dralabex.supermap.zzc.LinkActivity;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.zentafen.Await;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * The Flutter app's home page, opened by its link: the test plays the Dart side of its views, calling
 * their channels as Dart would and answering what native sends.
 */
@RunWith(AppTestRunner.class)
public class FlutterPageHomeTest {
    private FragmentActivity home;
    private FlutterViewController controller;
    /** Plugin intents and events received by each view's Dart side, by channel. */
    private final Map<String, List<MethodCall>> dart = new HashMap<>();

    private void openHome(String link) {
        dart.clear();
        Activity link1 = Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                .create().get();
        Intent intent = shadowOf(link1).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        home = (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        controller = ReflectionHelpers.getField(home, "flutterViewController");
        listen(page());
        listen(homepage());
    }

    private FlutterViewState page() {
        return ReflectionHelpers.getField(controller, "pageViewState");
    }

    private FlutterViewState homepage() {
        return ReflectionHelpers.getField(controller, "homepageViewState");
    }

    private void listen(FlutterViewState state) {
        String name = state.fv.channel == null ? null : channelName(state);
        List<MethodCall> calls = new ArrayList<>();
        dart.put(name, calls);
        new MethodChannel(state.fv.getFlutterEngine().getDartExecutor().getDartSide(), name)
                .setMethodCallHandler((call, result) -> {
                    calls.add(call);
                    result.success(null);
                });
        List<MethodCall> nav = new ArrayList<>();
        dart.put(name + ":nav", nav);
        new MethodChannel(state.fv.getFlutterEngine().getDartExecutor().getDartSide(), "flutter/navigation")
                .setMethodCallHandler((call, result) -> {
                    nav.add(call);
                    result.success(null);
                });
    }

    private static String channelName(FlutterViewState state) {
        return ReflectionHelpers.getField(state.fv.channel, "name");
    }

    /** Calls the method as the view's Dart code would and returns its answer. */
    private Object call(FlutterViewState state, String method, Object args) {
        return DartSide.call(state.fv.getFlutterEngine().getDartExecutor().getDartSide(), channelName(state), method, args);
    }

    private static Map<String, Object> route(String name, String channel) {
        Map<String, Object> args = new HashMap<>();
        args.put("name", name);
        args.put("channelName", channel);
        args.put("previousRouteName", "/");
        args.put("canPop", true);
        return args;
    }

    private List<String> intentUris(FlutterViewState state) {
        List<String> uris = new ArrayList<>();
        for (MethodCall call : dart.get(channelName(state))) {
            if ("onPluginIntent".equals(call.method)) {
                uris.add((String) ((Map<?, ?>) call.arguments).get("uri"));
            }
        }
        return uris;
    }

    private DialogFlutterFragment shownPage() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFlutterFragment && f.isAdded()) {
                return (DialogFlutterFragment) f;
            }
        }
        return null;
    }

    /** A pushed page opens in a dialog, back pops it in Dart, and its pop closes the dialog; closing the home page closes the screen. */
    @Test
    public void pushedPagesOpenInADialogAndBackGoesToDart() {
        openHome("https://maps.example/c/trip");
        ViewGroup container = home.findViewById(R.id.home_flutter_view);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) == homepage().fv);

        call(page(), "onRouterPush", route("/detail", "page"));
        DialogFlutterFragment dialog = shownPage();
        assertNotNull(dialog);
        assertTrue(intentUris(page()).contains(PluginIntent.frameworkUri("/router/didPush")));
        assertTrue(intentUris(homepage()).contains(PluginIntent.frameworkUri("onPageViewPageChange")));

        // back in the dialog goes to Dart's navigator
        dialog.backPressed();
        assertEquals("popRoute", dart.get("supermap/page:nav").get(dart.get("supermap/page:nav").size() - 1).method);
        call(page(), "onRouterPop", route("/detail", "page"));
        assertNull(shownPage());
        call(page(), "nothingToPop", null);

        call(homepage(), "standalone_closeHomePage", null);
        assertTrue(home.isFinishing());
    }

    /** Dart asks for the login state and the user, and its login opens the login screen. */
    @Test
    public void dartAsksForTheLoginAndOpensIt() {
        openHome("https://maps.example/c/trip");
        assertEquals(false, call(page(), "queryLoginStatus", null));
        assertEquals("", call(page(), "queryLoginUserId", null));
        Map<String, Object> args = new HashMap<>();
        args.put("sourceUrl", "https://maps.example/c/trip");
        call(homepage(), "login", args);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(StartLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Dart sets location jobs, which are stored and start the location service; it can open the location settings. */
    @Test
    public void dartSetsLocationJobsAndOpensTheSettings() throws Exception {
        openHome("https://maps.example/c/trip");
        List<Map<String, Object>> jobs = new ArrayList<>();
        Map<String, Object> job = new HashMap<>();
        job.put("id", "walk");
        job.put("startTime", 1000);
        job.put("endTime", 5000);
        jobs.add(job);
        call(page(), "updateLocationJobList", jobs);
        Await.until("the location service to start", () -> shadowOf(home.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(TrackxLocationService.class.getName(), service.getComponent().getClassName());
        LocationDB db = ((SuperMapApp) home.getApplication()).getLocationDB();
        StartEndTime[] span = new StartEndTime[1];
        Thread read = new Thread(() -> span[0] = db.locationJobDao().getStartEndTime());
        read.start();
        read.join();
        assertEquals(1000, span[0].getStartTime());
        assertEquals(5000, span[0].getEndTime());

        assertTrue(call(page(), "isLocationEnabled", null) instanceof Boolean);
        call(page(), "openLocationSettings", null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** The home page's Dart opens the location settings too. */
    @Test
    public void theHomePageOpensTheLocationSettings() {
        openHome("https://maps.example/c/trip");
        call(homepage(), "openLocationSettings", null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** The home page opens the map in a dialog with a topic for Dart's map view; closing it brings the home page to the foreground. */
    @Test
    public void theHomePageOpensTheMapInADialog() throws Exception {
        // the app was started: its launcher started the local style server that the map loads from
        MapScreen.open().get();
        openHome("https://maps.example/c/trip");
        Map<String, Object> topic = new HashMap<>();
        topic.put("uri", PluginIntent.superMapUri("topic/food"));
        call(homepage(), "openMapWithTopic", topic);
        Await.until("the map and its Flutter view", () -> controller.mainViewState() != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SuperMapDialog");
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getDialog().findViewById(R.id.ttmapview));
        listen(controller.mainViewState());
        Await.until("the topic for the map's Dart", () -> intentUris(controller.mainViewState())
                .contains(PluginIntent.superMapUri("topic/food")));

        dialog.getDialog().findViewById(R.id.map_dialog_close_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("SuperMapDialog"));
        // The home page is told it is in front again
        boolean foreground = false;
        for (MethodCall c : dart.get("supermap/home")) {
            foreground |= "onForeground".equals(c.method);
        }
        assertTrue(foreground);
    }

    /** Dart shares a web page: without WeChat on the phone the user is told so. */
    @Test
    public void dartSharesAWebPage() {
        openHome("https://maps.example/c/trip");
        Map<String, Object> share = new HashMap<>();
        share.put("shareType", "shareWebPage");
        share.put("shareMediaType", "WECHAT");
        share.put("title", "Old Town");
        share.put("description", "A walk");
        share.put("shareUrl", "https://maps.example/c/trip");
        call(page(), "share", share);
        assertEquals(home.getString(com.dralabex.map.R.string.wechat_share_no_install), ShadowToast.getTextOfLatestToast());
    }

    /** A link naming a Flutter page opens it alone, on an engine cached for its Dart entry, told the link. */
    @Test
    public void aFlutterOnlyPageRunsOnItsCachedEngine() {
        Activity link = Robolectric.buildActivity(LinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.example/c/trip?c=tripDetail&dr=tripMain"))).create().get();
        Intent intent = shadowOf(link).getNextStartedActivity();
        OnlyFlutterActivity page = Robolectric.buildActivity(OnlyFlutterActivity.class, intent).setup().get();
        FlutterEngine engine = FlutterEngineCache.getInstance().get("only_flutter_activity_tripMain");
        assertTrue(engine.getDartExecutor().isExecutingDart());
        FlutterView view = (FlutterView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view.isAttachedToFlutterEngine());
        String[] route = new String[1];
        new MethodChannel(engine.getDartExecutor().getDartSide(), "flutter/navigation").setMethodCallHandler((call, result) -> {
            if ("setInitialRoute".equals(call.method)) {
                route[0] = (String) call.arguments;
            }
            result.success(null);
        });
        assertTrue(route[0], route[0].contains("\"mainRunFunction\":\"tripMain\""));
        assertTrue(route[0], route[0].contains("c=tripDetail"));
    }

    /** Dart opens a web page in the app or in the browser, another app's page, and a WeChat mini program. */
    @Test
    public void dartOpensWebPagesAndOtherApps() {
        openHome("https://maps.example/c/trip");
        Map<String, Object> web = new HashMap<>();
        web.put("url", "https://maps.example/help");
        web.put("usingExternalBrowser", false);
        call(page(), "openWebView", web);
        DialogFragment wrapper = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(WebViewNormalFragment.class.getName());
        assertTrue(wrapper.getDialog().isShowing());
        Fragment page = wrapper.getChildFragmentManager().getFragments().get(0);
        assertEquals("https://maps.example/help", page.getArguments().getString(WebViewNormalFragment.KEY_URL));

        web.put("usingExternalBrowser", true);
        call(page(), "openWebView", web);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://maps.example/help", browser.getDataString());

        Map<String, Object> other = new HashMap<>();
        other.put("action", Intent.ACTION_VIEW);
        other.put("uri", "geo:39.9,116.4");
        other.put("pkg", "com.example.maps");
        call(page(), "openIntent", other);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("geo:39.9,116.4", intent.getDataString());
        assertEquals("com.example.maps", intent.getPackage());

        Map<String, Object> mini = new HashMap<>();
        mini.put("miniProgramId", "gh_0001");
        mini.put("miniProgramPath", "pages/index");
        mini.put("miniProgramType", 0);
        call(page(), "launchMiniProgram", mini);
        assertEquals(home.getString(com.dralabex.map.R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());
    }

    /** The link's flags reach the home page's Dart in its initial route; a transparent home page clears the window. */
    @Test
    public void theLinksFlagsReachTheHomePagesRoute() {
        openHome("https://maps.example/c/trip?isSubPage=true&homePageTransparency=true");
        MethodCall initial = dart.get("supermap/home:nav").get(0);
        assertEquals("setInitialRoute", initial.method);
        String route = (String) initial.arguments;
        assertTrue(route, route.contains("\"type\":\"homepage\""));
        assertTrue(route, route.contains("\"isSubPage\":true"));
        assertTrue(route, route.contains("\"homePageTransparency\":true"));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) home.getWindow().getDecorView().getBackground()).getColor());
    }

    /** Taps and back go to Dart's page only while it shows something; then back closes the home page. Pushes of the home channel or the root open no dialog. */
    @Test
    public void touchesAndBackGoToTheDartPageOnlyWhileItShowsSomething() {
        openHome("https://maps.example/c/trip");
        call(page(), "onRouterPush", route("/", "page"));
        call(page(), "onRouterPush", route("/tab", "home"));
        assertNull(shownPage());

        Map<String, Object> rect = new HashMap<>();
        rect.put("left", 0.0);
        rect.put("top", 0.0);
        rect.put("right", 100.0);
        rect.put("bottom", 50.0);
        Map<String, Object> rects = new HashMap<>();
        rects.put("list", Arrays.asList(rect));
        call(page(), "updateTouchRectList", rects);
        float inside = page().fv.fromLogicPixel(40);
        float outside = page().fv.fromLogicPixel(80);
        assertTrue(page().fv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, inside, inside, 0)));
        assertFalse(page().fv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, inside, outside, 0)));
        home.onBackPressed();
        assertEquals("popRoute", dart.get("supermap/page:nav").get(dart.get("supermap/page:nav").size() - 1).method);
        assertFalse(home.isFinishing());

        call(page(), "nothingToPop", null);
        assertFalse(page().fv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, inside, inside, 0)));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** A touch that Dart's page does not take goes on to the screen the page lies in. */
    @Test
    public void aTouchThePageDoesNotTakeGoesToTheScreen() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MotionEvent> got = new ArrayList<>();
        screen.getWindow().getDecorView().setOnTouchListener((v, e) -> got.add(e));
        TouchDispatchLayout layout = new TouchDispatchLayout(screen);
        layout.setEventInterceptListener(new SuperFlutterView.EventInterceptListener() {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onBackPressed() {
                return false;
            }
        });
        assertTrue(layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertEquals(1, got.size());
    }

    /** A map call before any map exists is refused, so Dart's await ends. */
    @Test
    public void mapCallsWithoutAMapAreRefused() {
        openHome("https://maps.example/c/trip");
        AssertionError refused = assertThrows(AssertionError.class, () -> call(page(), "map_zoomIn", null));
        assertTrue(refused.getMessage(), refused.getMessage().startsWith("map_not_created"));
    }

    /** A call that fails in native is answered with an error, so Dart's await ends. */
    @Test
    public void aFailingCallIsAnsweredWithAnError() {
        openHome("https://maps.example/c/trip");
        AssertionError refused = assertThrows(AssertionError.class, () -> call(page(), "setStatusBarDarkTheme", new HashMap<String, Object>()));
        assertTrue(refused.getMessage(), refused.getMessage().startsWith("onMethodCall"));
    }

    /** A link under the plugin prefix without a plugin id opens the home page as well. */
    @Test
    public void aPluginLinkWithoutAnIdOpensTheHomePage() {
        openHome("https://maps.example/c/p");
        ViewGroup container = home.findViewById(R.id.home_flutter_view);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) == homepage().fv);
    }

    /** After a sign-in, Dart gets the user and the login's cookies. */
    @Test
    public void afterASignInDartGetsTheUserAndItsCookies() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e3b7c9d2f4e60");
        PwdLoginActivity pwd = Robolectric.buildActivity(PwdLoginActivity.class, PwdLoginActivity.getIntent(app, "")).setup().get();
        ((EditText) pwd.findViewById(com.dralabex.account.R.id.et_account)).setText("13800138000");
        ((EditText) pwd.findViewById(com.dralabex.account.R.id.et_password)).setText("stub-password");
        pwd.findViewById(com.dralabex.account.R.id.btn_login).performClick();
        Await.until("the sign-in", pwd::isFinishing);

        openHome("https://maps.example/c/trip");
        assertEquals(true, call(page(), "queryLoginStatus", null));
        assertEquals("10001", call(page(), "queryLoginUserId", null));
        String cookies = (String) call(page(), "queryLoginCookies", null);
        assertTrue(cookies, cookies.contains("stub_uid=10001"));
    }
}
