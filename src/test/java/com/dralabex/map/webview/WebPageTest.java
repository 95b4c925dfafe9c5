package com.dralabex.map.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dralabex.map.webview.event.RightBarListEvent;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.AppTestRunner;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page opened from the map screen, its top-right menu and its payment plugin.
 */
@RunWith(AppTestRunner.class)
public class WebPageTest {
    private static final String PAGE = "https://m.rentcar.example/v2/orders";

    private MwmActivity map;

    private WebViewNormalFragment openPage() {
        map = MapScreen.open().get();
        WebViewNormalFragment.openWebView(PAGE);
        MapScreen.waitFor(() -> MapScreen.page(map, WebViewNormalFragment.class) != null);
        MapScreen.idle(500);
        return MapScreen.page(map, WebViewNormalFragment.class);
    }

    private static ShadowWebView web(WebViewNormalFragment page) {
        return shadowOf((WebView) page.getView().findViewById(com.dralabex.map.webview.R.id.cordovaWebview));
    }

    /** The page loads its address under the title the page gives; a weixin: link goes to the system. */
    @Test
    public void pageLoadsWithItsTitleAndHandsAppLinksOn() {
        WebViewNormalFragment page = openPage();
        ShadowWebView web = web(page);
        WebView view = (WebView) page.getView().findViewById(com.dralabex.map.webview.R.id.cordovaWebview);
        assertTrue(page.getUrl(), page.getUrl().startsWith(PAGE));
        web.getWebChromeClient().onReceivedTitle(view, "My orders");
        assertEquals("My orders", ((TextView) page.getView().findViewById(com.dralabex.map.webview.R.id.title)).getText().toString());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://dl/business"));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, asked.getAction());
        assertEquals("weixin://dl/business", asked.getDataString());
    }

    /** The page's menu items show under the top-right button; its setting item is handed back to the page. */
    @Test
    public void menuItemGoesBackToThePage() {
        WebViewNormalFragment page = openPage();
        EventBus.getDefault().post(new RightBarListEvent(
                "[{\"title\":\"Home\",\"type\":\"home\"},{\"title\":\"Settings\",\"type\":\"js\",\"id\":\"setting\"}]"));
        View button = page.getView().findViewById(com.dralabex.map.webview.R.id.mbrowser_setting);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        MapScreen.idle(100);

        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        RecyclerView items = (RecyclerView) menu.getContentView();
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 600, items.getMeasuredHeight());
        assertEquals(2, items.getChildCount());
        items.getChildAt(1).findViewById(com.dralabex.map.R.id.item_layout).performClick();
        MapScreen.idle(100);

        assertEquals("javascript:window.zzc && window.zzc.trigger('app:navbarRightPopoverClick' ,{\"data\":1,\"message\":\"\",\"state\":0});",
                web(page).getLastLoadedUrl());
    }

    /** Taps the row of the page's top-right menu. */
    private static void tapMenuRow(WebViewNormalFragment page, int row) {
        page.getView().findViewById(com.dralabex.map.webview.R.id.mbrowser_setting).performClick();
        MapScreen.idle(100);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = (RecyclerView) menu.getContentView();
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 600, items.getMeasuredHeight());
        items.getChildAt(row).findViewById(com.dralabex.map.R.id.item_layout).performClick();
        MapScreen.idle(100);
    }

    /** Gives the page a menu of Home and a share item with this title, taps the share item and returns the sheet shown. */
    private android.app.Dialog openShareSheet(String shareTitle) {
        WebViewNormalFragment page = openPage();
        EventBus.getDefault().post(new RightBarListEvent("[{\"title\":\"Home\",\"type\":\"home\"},"
                + "{\"title\":\"Share\",\"type\":\"share\",\"shareTitle\":" + JSONObject.quote(shareTitle) + ",\"shareContent\":\"Bangkok\","
                + "\"shareIcon\":\"\",\"shareURL\":\"https://m.share-host.example/t/9\",\"sharePlatforms\":[\"wxsession\",\"copy\"]}]"));
        tapMenuRow(page, 1);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The page's share item opens the share sheet of the page's link; copying puts the link on the clipboard. */
    @Test
    public void shareItemSharesThePagesLink() {
        android.app.Dialog sheet = openShareSheet("My trip");
        RecyclerView targets = sheet.findViewById(com.dralabex.map.R.id.share_rv);
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        assertEquals(2, targets.getAdapter().getItemCount());
        String copy = map.getString(com.dralabex.map.R.string.copy_link);
        for (int i = 0; i < targets.getChildCount(); i++) {
            if (copy.contentEquals(((TextView) targets.getChildAt(i)).getText())) {
                targets.getChildAt(i).performClick();
            }
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) map.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.share-host.example/t/9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A share title with double quotes in it opens the share sheet too. */
    @Test
    public void shareItemWithAQuotedTitleOpensTheSheet() {
        android.app.Dialog sheet = openShareSheet("The \"Night\" market");
        assertTrue(String.valueOf(sheet), sheet != null && sheet.findViewById(com.dralabex.map.R.id.share_rv) != null);
    }

    /** The page asks to pay an order with Alipay; the order stays unpaid and the page is told it failed. */
    @Test
    public void alipayOrderIsReportedUnpaid() throws Exception {
        WebViewNormalFragment page = openPage();
        CordovaPlugin pay = page.cordovaWebview.getPluginManager().getPlugin("OrderPayPlugin");
        String[] sent = new String[1];
        CallbackContext callback = new CallbackContext("OrderPayPlugin1", page.cordovaWebview) {
            @Override
            public void sendPluginResult(PluginResult result) {
                // the order id first, then the plain success
                if (sent[0] == null) {
                    sent[0] = result.getStrMessage();
                }
            }
        };
        assertTrue(pay.execute("alipay", new CordovaArgs(new JSONArray("[\"SN1001\",null]")), callback));

        MapScreen.waitFor(() -> String.valueOf(web(page).getLastLoadedUrl()).startsWith("javascript:zzcAppMoneyPayCallBack"));
        assertTrue(web(page).getLastLoadedUrl(), web(page).getLastLoadedUrl().startsWith("javascript:zzcAppMoneyPayCallBack('SN1001','-1','"));
        MapScreen.waitFor(() -> sent[0] != null);
        assertEquals("SN1001", sent[0]);
    }

    /** With Alipay V2, a payment that Alipay reports done but the server does not confirm is told to the page as failed. */
    @Test
    public void alipayV2PaymentTheServerDoesNotConfirmIsReportedFailed() throws Exception {
        WebViewNormalFragment page = openPage();
        shadowOf(map.getPackageManager()).getInternalMutablePackageInfo(map.getPackageName())
                .applicationInfo.metaData.putBoolean("paySupportV2", true);
        CordovaPlugin pay = page.cordovaWebview.getPluginManager().getPlugin("OrderPayPlugin");
        PayTask.setResultStatus("9000");
        assertTrue(pay.execute("alipayV2", new CordovaArgs(new JSONArray("[\"order_sn=SN1002\"]")),
                new CallbackContext("OrderPayPlugin2", page.cordovaWebview)));

        MapScreen.waitFor(() -> String.valueOf(web(page).getLastLoadedUrl()).startsWith("javascript:zzcAppMoneyPayCallBack"));
        assertTrue(web(page).getLastLoadedUrl(), web(page).getLastLoadedUrl().contains("','-1','"));
    }
}
