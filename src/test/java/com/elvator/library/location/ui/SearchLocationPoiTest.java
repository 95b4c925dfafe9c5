package com.elvator.library.location.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.network.okhttp.HttpUtils;
import com.elvator.library.R;
import com.elvator.library.location.bean.LocationPoiInfo;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Choosing a place for a footprint block by search: the places near the block that match the
 * typed text are listed, a tap returns the chosen one, and the last row lets the user name a new
 * place.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchLocationPoiTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private SearchLocationPoiActivity search(String text) throws InterruptedException {
        StubServer.start();
        HttpUtils.init("footprint-test", 4, "muid-1", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchLocationPoiActivity.class)
                .putExtra("latlng", new LatLng(13.75, 100.49));
        SearchLocationPoiActivity activity = Robolectric.buildActivity(SearchLocationPoiActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.search_content)).setText(text);
        RecyclerView list = activity.findViewById(R.id.poi_list);
        await(() -> list.getAdapter() != null && list.getChildCount() >= 2);
        return activity;
    }

    @Test
    public void theTappedPlaceIsReturned() throws Exception {
        SearchLocationPoiActivity activity = search("palace");
        RecyclerView list = activity.findViewById(R.id.poi_list);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LocationPoiInfo.DataEntity place = shadowOf(activity).getResultIntent().getParcelableExtra("mEntity");
        assertEquals("The Grand Palace", place.getEnName());
        assertEquals(13.75, place.getLocation().getLat(), 1e-9);
        LocationPoiInfo info = shadowOf(activity).getResultIntent().getParcelableExtra("locationPoiInfo");
        assertEquals(1, info.getData().size());
    }

    @Test
    public void theLastRowNamesANewPlace() throws Exception {
        SearchLocationPoiActivity activity = search("palace");
        RecyclerView list = activity.findViewById(R.id.poi_list);
        list.getChildAt(list.getChildCount() - 1).performClick();
        ((EditText) activity.findViewById(R.id.comments)).setText("lunch");
        activity.findViewById(R.id.confirm_btn).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("palace", result.getStringExtra("CREAT_POI_NAME"));
        assertEquals("lunch", result.getStringExtra("CREAT_POI_COMMENT"));
    }
}
