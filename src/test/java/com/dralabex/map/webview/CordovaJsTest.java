package com.dralabex.map.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebResourceResponse;

import org.robolectric.RuntimeEnvironment;

import com.dralabex.map.webview.utils.CordovaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A page's request for its Cordova script is answered with the app's www/cordova.js, which opens the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CordovaJsTest {

    @Test
    public void pageScriptIsServedFromTheAssets() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        String sdk = "https://m.carrental.example/static/bundles/zzcjssdk/zzc-cordova.js?v=3";
        assertTrue(CordovaUtils.canInjectToCordovaJs(context, sdk));
        assertFalse(CordovaUtils.canInjectToCordovaJs(context, "https://m.carrental.example/app.js"));

        WebResourceResponse response = CordovaUtils.injectToCordovaJs(context);
        assertEquals("application/x-javascript", response.getMimeType());
        String script = read(response.getData());
        assertTrue(script.contains("gap_init:"));
        assertTrue(script.contains("callbackFromNative"));
        assertEquals(script, CordovaUtils.getCordovaJsString(context));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
