package com.zentafen.widget.Poi;

import static com.lorbezo.maps.MapScreen.idle;
import static com.lorbezo.maps.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.adapter.PoiListAdapter;
import com.zentafen.ui.view.CollectSuccessWindow;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The map's bottom bar: category shortcuts and the POI list (J26), the POI card's actions (J27). */
@RunWith(AppTestRunner.class)
public class SurroundPoiTest {

    /** Over Tokyo, the "Shopping" shortcut under the must-go button lists the shops in view. */
    private static RecyclerView shopsInTokyo(MwmActivity map) {
        map.getMapInterface().getMapCtrl().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.67, 139.76), 13));
        idle(500);
        map.findViewById(R.id.ivBestPlace).performClick();
        idle(500);
        map.findViewById(R.id.poi_shortcut_shop).performClick();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = find(map.getWindow().getDecorView());
            return list[0] != null && list[0].isShown() && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof PoiListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theShoppingShortcutListsTheShopsInView() {
        MwmActivity map = MapScreen.open().get();
        RecyclerView list = shopsInTokyo(map);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = row(list, 0).findViewById(R.id.poi_name_zh);
        // numbered: "1.Tsukiji Outer Market"
        assertTrue(name.getText().toString(), name.getText().toString().endsWith("Tsukiji Outer Market"));
    }

    @Test
    public void aListedPlaceOpensItsCardWhichSavesItAsAFavourite() {
        MwmActivity map = MapScreen.open().get();
        RecyclerView list = shopsInTokyo(map);
        row(list, 0).findViewById(R.id.surround_single_layout).performClick();
        View save = map.findViewById(R.id.poi_addtomark_layout);
        waitFor(() -> save != null && save.isShown());
        save.performClick();
        waitFor(() -> PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(35.6654, 139.7707) != null);
        // "collected" shows at the top
        waitFor(() -> shadowOf(map.getApplication()).getLatestPopupWindow() instanceof CollectSuccessWindow
                && shadowOf(map.getApplication()).getLatestPopupWindow().isShowing());
    }
}
