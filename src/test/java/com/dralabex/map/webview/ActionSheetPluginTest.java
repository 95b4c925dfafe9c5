package com.dralabex.map.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dralabex.map.webview.plugin.ShowActionSheetPlugin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's action sheet shows its items; the chosen index, or the cancel index when dismissed, goes back to the
 * page. (Pending: ShowActionSheetPlugin extends BaseCordovaPlugin, which reaches WebViewNormalFragment.)
 */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetPluginTest {
    private final List<String> results = new ArrayList<>();
    private ShowActionSheetPlugin plugin;
    private CallbackContext callback;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        plugin = new ShowActionSheetPlugin();
        plugin.privateInitialize("ShowActionSheetPlugin", new CordovaInterfaceImpl(activity), null, new CordovaPreferences());
        callback = new CallbackContext("ShowActionSheetPlugin1", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                results.add(pluginResult.getStrMessage());
            }
        };
    }

    private Dialog showSheet() throws Exception {
        CordovaArgs args = new CordovaArgs(new JSONArray("[[\"Photo\",\"Camera\",\"Cancel\"],2,-1,\"Send\"]"));
        assertTrue(plugin.execute("showActionSheet", args, callback));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void chosenItemGoesBackToThePage() throws Exception {
        Dialog sheet = showSheet();
        ViewGroup rows = (ViewGroup) sheet.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) rows.getChildAt(0);
        // the title row first, then the items
        content.getChildAt(2).performClick();

        assertEquals(1, new JSONObject(results.get(0)).getInt("data"));
        assertEquals(0, new JSONObject(results.get(0)).getInt("state"));
    }

    @Test
    public void dismissingReportsTheCancelIndex() throws Exception {
        Dialog sheet = showSheet();
        sheet.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, new JSONObject(results.get(0)).getInt("data"));
    }

    /** A page that leaves out the title is answered with an error, so its promise settles. */
    @Test
    public void missingArgumentIsReportedToThePage() throws Exception {
        CordovaArgs args = new CordovaArgs(new JSONArray("[[\"Photo\",\"Cancel\"],1,-1]"));
        assertTrue(plugin.execute("showActionSheet", args, callback));

        assertEquals(1, results.size());
    }
}
