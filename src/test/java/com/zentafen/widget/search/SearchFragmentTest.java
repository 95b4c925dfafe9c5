package com.zentafen.widget.search;

import static com.lorbezo.maps.MapScreen.idle;
import static com.lorbezo.maps.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.lorbezo.maps.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The search screen. */
@RunWith(AppTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void typedTextListsTheMatchingPlaces() {
        ActivityController<MwmActivity> map = MapScreen.open();
        // the map shows Bangkok, where the places are
        map.get().getMapInterface().getMapCtrl().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.75, 100.5), 13));
        idle(500);
        map.get().findViewById(R.id.zzc_poi).performClick();
        idle(500);
        SearchFragment search = MapScreen.page(map.get(), SearchFragment.class);
        assertTrue(search != null);
        ((EditText) search.getView().findViewById(R.id.query)).setText("palace");
        idle(1500);
        RecyclerView results = search.getView().findViewById(R.id.search_result_rcv);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        idle(500);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            TextView title = results.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        assertEquals(List.of("The Grand Palace"), names);
    }
}
