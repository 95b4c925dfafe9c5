package com.dralabex.map.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.LibCommonCtx;

import org.apache.cordova.CordovaArgs;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The top-right menu of a web page lists the page's items; a share item hands its content and platforms on, a
 * page without items gets a home item.
 */
@RunWith(RobolectricTestRunner.class)
public class TopBarMenuTest {
    private final List<String> calls = new ArrayList<>();
    private CordovaArgs shared;

    private final RightTopBarModule.RightTopBarModuleListener listener = new RightTopBarModule.RightTopBarModuleListener() {
        @Override public void onHomeClick() { calls.add("home"); }
        @Override public void onShareClick(CordovaArgs cordovaArgs) { calls.add("share"); shared = cordovaArgs; }
        @Override public void onFlutterCustomShareClick(ArrayList<Map<String, String>> param) { calls.add("custom"); }
        @Override public void onContactCsClick() { calls.add("cs"); }
        @Override public void onSystemMessageClick(String url) { calls.add("message " + url); }
        @Override public void onDefaultClick(String url) { calls.add("default " + url); }
        @Override public void onReportClick() { calls.add("report"); }
        @Override public void onDelWithJs() { calls.add("del"); }
        @Override public void onSettingWithJs() { calls.add("setting"); }
        @Override public void onShareWithJs() { calls.add("shareJs"); }
        @Override public void setEnterDrivingClubInfos(String topBar) { }
        @Override public void setFlutterShareInterceptor(ArrayList<Map<String, String>> param) { }
        @Override public void show(View v) { }
    };

    /** Opens the menu below a button and taps its item at the given row. */
    private PopupWindow tap(RightTopBarModule module, int row) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View button = new View(activity);
        activity.setContentView(button);
        module.show(button);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = (RecyclerView) menu.getContentView();
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 600, items.getMeasuredHeight());
        items.getChildAt(row).findViewById(com.dralabex.map.R.id.item_layout).performClick();
        return menu;
    }

    @Test
    public void shareItemHandsOnItsContentAndPlatforms() throws JSONException {
        RightTopBarModule module = new RightTopBarModule(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), listener,
                "[{\"title\":\"Orders\",\"type\":\"systemMessage\",\"url\":\"https://m.carrental.example/orders\"},"
                        + "{\"title\":\"Share\",\"type\":\"share\",\"shareTitle\":\"Trip\",\"shareContent\":\"Bangkok\","
                        + "\"shareIcon\":\"https://cdn.example/i.png\",\"shareURL\":\"https://m.share-host.example/t/1\","
                        + "\"sharePlatforms\":[\"wxsession\",\"copy\"]}]");
        PopupWindow menu = tap(module, 1);

        assertEquals("[share]", calls.toString());
        assertEquals("Trip", shared.getString(0));
        assertEquals("https://m.share-host.example/t/1", shared.getString(3));
        assertEquals(2, shared.getJSONArray(4).length());
        assertEquals("copy", shared.getJSONArray(4).getString(1));
        assertFalse(menu.isShowing());
    }

    @Test
    public void pageWithoutItemsGetsHome() {
        // the app's start gives the common module its context
        LibCommonCtx.initDralabexMapCtx(RuntimeEnvironment.getApplication(), () -> 1);
        tap(new RightTopBarModule(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), listener), 0);
        assertEquals("[home]", calls.toString());
    }
}
