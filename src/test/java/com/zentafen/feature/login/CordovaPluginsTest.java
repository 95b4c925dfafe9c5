package com.zentafen.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralabex.account.login.activities.StartLoginActivity;
import com.dralabex.account.login.utils.Constants;
import com.dralabex.map.webview.WebViewNormalFragment;
import com.dralabex.module.common.log.FileLogTree;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.sharepreference.AppSp;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.zentafen.feature.login.plugin.LoginPlugin;
import com.zentafen.feature.report.BrowseLogFragment;
import com.zentafen.feature.report.UploadLogPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipInputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.StubServer;

/**
 * A web page's Cordova calls open the login with the page to return to, upload the
 * log (to the server) keeping the page's request code, and show the log.
 */
@RunWith(AppTestRunner.class)
public class CordovaPluginsTest {
    private AppCompatActivity activity;
    private final List<PluginResult> replies = new ArrayList<>();
    private final CallbackContext callback = new CallbackContext("1", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            replies.add(pluginResult);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private <T extends CordovaPlugin> T plugin(T plugin, String name) {
        plugin.privateInitialize(name, new CordovaInterfaceImpl(activity), null, null);
        return plugin;
    }

    @Test
    public void loginLinkOpensTheLoginWithThePageToReturnTo() throws Exception {
        boolean handled = plugin(new LoginPlugin(), "LoginPlugin").execute("page_linkTo",
                new CordovaArgs(new JSONArray().put("/login/index?sourceUrl=https%3A%2F%2Fm.rentals.example%2Fw%2Forder.php")), callback);
        assertTrue(handled);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("https://m.rentals.example/w/order.php", login.getStringExtra(Constants.LOGIN_SOURCE_URL));
        assertEquals(0, new JSONObject(replies.get(0).getStrMessage()).getInt("state"));
    }

    @Test
    public void linkToAnotherPathIsAnsweredWithAnError() throws Exception {
        plugin(new LoginPlugin(), "LoginPlugin").execute("page_linkTo",
                new CordovaArgs(new JSONArray().put("/order/list")), callback);
        assertEquals(PluginResult.Status.ERROR.ordinal(), replies.get(0).getStatus());
    }

    @Test
    public void logUploadKeepsThePagesRequestCodeAndSendsTheLog() throws Exception {
        StubServer.start();
        LogUtils.i("CordovaPluginsTest", "a line of today's log");
        boolean handled = plugin(new UploadLogPlugin(), "UploadLogPlugin").execute("UploadLog",
                new CordovaArgs(new JSONArray().put("log").put("req-42")), callback);
        assertTrue(handled);
        assertEquals("req-42", AppSp.getString(UploadLogPlugin.SP_UPLOAD, ""));
        assertEquals(PluginResult.Status.OK.ordinal(), replies.get(0).getStatus());
        // the server has the log zip, sent from the app
        MapScreen.await(() -> !StubServer.received("/log/upload").isEmpty());
        StubServer.Req upload = StubServer.received("/log/upload").get(0);
        assertEquals("app", upload.params.get("from"));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(day + ".log", new ZipInputStream(new ByteArrayInputStream(upload.parts.get("file"))).getNextEntry().getName());
    }

    @Test
    public void showLogOpensTheLogBrowserWithTheLogsLines() throws Exception {
        MwmActivity map = MapScreen.open().get();
        WebViewNormalFragment.openWebView("https://m.rentcar.example/v2/orders");
        MapScreen.waitFor(() -> MapScreen.page(map, WebViewNormalFragment.class) != null);
        WebViewNormalFragment page = MapScreen.page(map, WebViewNormalFragment.class);
        // the page's script: cordova.exec(ok, fail, "ShowLogPlugin", "ShowLog", ["log", "today"])
        page.cordovaWebview.getPluginManager().exec("ShowLogPlugin", "ShowLog", "ShowLogPlugin1", "[\"log\",\"today\"]");
        MapScreen.waitFor(() -> MapScreen.page(map, BrowseLogFragment.class) != null);

        View browser = MapScreen.page(map, BrowseLogFragment.class).requireView();
        assertEquals("today", ((TextView) browser.findViewById(R.id.tv_log_title)).getText().toString());
        String shown = ((TextView) browser.findViewById(R.id.tv_log_content)).getText().toString();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String log = new String(Files.readAllBytes(new File(FileLogTree.getLogPath(), day + ".log").toPath()));
        assertTrue(shown.contains("\n"));
        assertTrue(shown, log.startsWith(shown));
    }
}
