package com.dralabex.supermap.zzc.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.supermap.R;
import com.dralabex.supermap.zzc.LinkActivity;
import com.lorbezo.maps.AppTestRunner;
import com.zentafen.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The developer's plugin list: the plugins that Flutter saved, the pages of one plugin from the
 * server, and a tap that opens a page's link.
 */
@RunWith(AppTestRunner.class)
public class PluginListTestActivityTest {

    @Test
    public void aPluginsPagesAreListedAndATapOpensItsLink() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // what Dart's shared_preferences saved once a Flutter page ran
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("flutter.plugins", "[{\"pluginId\":\"10000021\",\"pluginName\":\"Bookmark service\"},"
                        + "{\"pluginId\":\"10000002\",\"pluginName\":\"Home\"}]").commit();
        PluginListTestActivity screen = Robolectric.buildActivity(PluginListTestActivity.class).setup().get();
        TextView id = screen.findViewById(R.id.etSearch);
        assertEquals("10000021", id.getText().toString());

        id.setText("10000002");
        screen.findViewById(R.id.btSearch).performClick();
        RecyclerView list = screen.findViewById(R.id.rvResult);
        Await.until("the plugin's pages", () -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View trips = list.getChildAt(1);
        assertEquals("1  Trips", ((TextView) trips.findViewById(R.id.tvTitle)).getText().toString());

        trips.performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("tantumap://native.to/trip", link.getDataString());
    }
}
