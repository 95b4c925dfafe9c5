package com.zentafen.widget.Poi;

import static com.lorbezo.maps.MapScreen.idle;
import static com.lorbezo.maps.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.routing.RoutingController;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.adapter.PoiListAdapter;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.network.base.WebViewUrl;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;
import com.zentafen.ui.fragment.WebViewBaseFragment;
import com.zentafen.ui.view.CollectSuccessWindow;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The map's bottom bar: category shortcuts and the POI list, the POI card's actions. */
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

    /** When the last page of more shops comes, the list is told that the loading row goes, so the rows it counts are the adapter's. */
    @Test
    public void theLastPageOfMoreShopsTakesTheLoadingRowAway() throws Exception {
        MwmActivity map = MapScreen.open().get();
        RecyclerView list = shopsInTokyo(map);
        PoiListAdapter rows = (PoiListAdapter) list.getAdapter();
        int[] told = new int[1];
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = rows.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        // as the first page of a longer list comes: a shop and the loading row
        Field hasMore = TTSearchEngine.ResultDataList.class.getDeclaredField("hasMore");
        hasMore.setAccessible(true);
        hasMore.set(rows.getResults(), true);
        rows.refreshData(rows.getResults());
        assertEquals(2, told[0]);

        // the last page brings one more shop
        rows.setLoadingMore(true);
        rows.getResults().getList().add(rows.getItem(0));
        hasMore.set(rows.getResults(), false);
        rows.refreshData(rows.getResults());
        assertEquals(2, rows.getItemCount());
        assertEquals(2, told[0]);
    }

    /** A recycled tag row shows the new place's tags only, also when its later tags no longer fit. */
    @Test
    public void aRecycledTagRowKeepsNoTagOfThePlaceBefore() {
        MwmActivity map = MapScreen.open().get();
        LinearLayout tags = new LinearLayout(map);
        PoiListAdapter.handleTag(tagged("Sushi,Tuna,Eel"), tags, map);
        assertEquals(3, tags.getChildCount());
        PoiListAdapter.handleTag(tagged("Ramen,Noodles and dumplings"), tags, map);
        assertEquals(1, tags.getChildCount());
        assertEquals("Ramen", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    private static ResultData tagged(String tags) {
        NewOfflineSearchResult place = new Gson().fromJson("{\"poi_id\":1,\"poi_type\":3,\"mwm_id\":64,\"en_name\":\"Place\",\"tags\":\"" + tags + "\"}",
                NewOfflineSearchResult.class);
        return new ResultData(ResultData.DATA_POI, place, new ResultData.PoiExtra(place));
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

    /** Saves the first shop of the list, then opens its remark page from the card; returns the card's remark row. */
    private static View remarkOfASavedShop(MwmActivity map) {
        RecyclerView list = shopsInTokyo(map);
        row(list, 0).findViewById(R.id.surround_single_layout).performClick();
        View save = map.findViewById(R.id.poi_addtomark_layout);
        waitFor(() -> save != null && save.isShown());
        save.performClick();
        View edit = map.findViewById(R.id.poi_edit_content);
        waitFor(edit::isShown);

        edit.performClick();
        idle(500);
        return edit;
    }

    @Test
    public void theSavedPlacesRemarkIsEditedOnItsCardWhichThenRoutesThere() {
        MwmActivity map = MapScreen.open().get();
        View edit = remarkOfASavedShop(map);
        PoiEditFragment page = MapScreen.page(map, PoiEditFragment.class);
        ((EditText) page.requireView().findViewById(R.id.et_poi_remark)).setText("Tuna at six");
        page.requireView().findViewById(R.id.poi_edit_sure).performClick();
        TextView remark = map.findViewById(R.id.tv_poi_remark);
        waitFor(() -> "Tuna at six".contentEquals(remark.getText()));
        assertEquals("Tuna at six", PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(35.6654, 139.7707).getRemark());
        idle(500);
        assertNull(MapScreen.page(map, PoiEditFragment.class));

        // "go here": route planning opens with the place as its end
        map.findViewById(R.id.ivGoHere).performClick();
        waitFor(() -> MapScreen.page(map, NavigationFragment.class) != null);
        waitFor(() -> RoutingController.get().getEndPoint() != null);
        MapObject end = RoutingController.get().getEndPoint();
        assertEquals("Tsukiji Outer Market", end.getTitle());
        assertEquals(35.6654, end.getLat(), 1e-6);
        assertEquals(139.7707, end.getLon(), 1e-6);
    }

    /** A second quick tap on the remark's "done" closes only the remark page: the place's card stays. */
    @Test
    public void aQuickSecondTapOnTheRemarksDoneClosesOnlyItsPage() {
        MwmActivity map = MapScreen.open().get();
        View edit = remarkOfASavedShop(map);
        View done = MapScreen.page(map, PoiEditFragment.class).requireView().findViewById(R.id.poi_edit_sure);
        done.performClick();
        idle(20);
        done.performClick();
        idle(500);
        assertNull(MapScreen.page(map, PoiEditFragment.class));
        assertTrue(edit.isShown());
    }

    /** A car-rental desk's "go here" shows its pick-up guide instead of routing; the detail button opens the store's page. */
    @Test
    public void aRentalDesksGoHereShowsItsGuideAndOpensTheStorePage() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.pickPlace(map, new LatLng(13.69, 100.75), "Suvarnabhumi");
        View go = map.findViewById(R.id.ivGoHere);
        waitFor(() -> go != null && go.isShown());

        go.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView guide = dialog.findViewById(R.id.tvTake);
        assertEquals("Take the escalator to level 1 and follow the car rental signs.", guide.getText().toString());
        assertNull(MapScreen.page(map, NavigationFragment.class));

        dialog.findViewById(R.id.btnDirector).performClick();
        idle(1000);
        WebViewBaseFragment page = MapScreen.page(map, WebViewBaseFragment.class);
        assertEquals(WebViewUrl.CAR_STORE_DETAIL_ERC + 1006, page.getArguments().getString("url"));
    }

    /** A hotel's card offers no detail button, but shows the hotel's description. */
    @Test
    public void aHotelsCardShowsItsDescriptionWithoutADetailButton() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.pickPlace(map, new LatLng(13.72, 100.51), "Mandarin Oriental");
        TextView description = map.findViewById(R.id.poi_description);
        waitFor(() -> description != null && description.isShown());
        assertEquals("Riverside hotel.", description.getText().toString());
        assertFalse(map.findViewById(R.id.poi_detail).isShown());
    }

    /** A long press on the card's location opens one copy popup; lifting the finger opens no second one. */
    @Test
    public void aLongPressOnTheCardsLocationOpensOneCopyPopup() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.pickPlace(map, new LatLng(13.72, 100.51), "Mandarin Oriental");
        View location = map.findViewById(R.id.poi_loc);
        waitFor(() -> location != null && location.isShown());
        long down = android.os.SystemClock.uptimeMillis();
        location.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(1000);
        PopupWindow popup = shadowOf(map.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof LocationPopupWin && popup.isShowing());
        location.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(500);
        assertSame(popup, shadowOf(map.getApplication()).getLatestPopupWindow());
    }

    /** In Chinese, a filling station's detail button opens the fuel guide of its country. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void aFillingStationsDetailOpensItsCountrysFuelGuide() {
        MwmActivity map = MapScreen.open().get();
        MapScreen.pickPlace(map, new LatLng(13.738, 100.56), "Shell");
        View detail = map.findViewById(R.id.poi_detail);
        waitFor(() -> detail != null && detail.isShown());

        map.findViewById(R.id.item_info).performClick();
        idle(1000);
        SuperCacheWebViewFragment page = MapScreen.page(map, SuperCacheWebViewFragment.class);
        assertEquals("https://m.carhire.example/v2/?m=route/info&id=8957", page.getArguments().getString("url"));
    }
}
