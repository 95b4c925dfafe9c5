package com.zentafen.widget.Poi;

import static com.lorbezo.maps.MapScreen.idle;
import static com.lorbezo.maps.MapScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.account.login.activities.StartLoginActivity;
import com.dralabex.map.onlinemap.navigation.NavigationFragment;
import com.google.gson.Gson;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.restrictedArea.RestrictedFragment;
import com.lorbezo.maps.routing.RoutingController;
import com.lorbezo.util.InnStore;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.zentafen.DatabaseUtils.searchHistory.PoiCollectHelper;
import com.zentafen.adapter.PoiListAdapter;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.offlinesearch.NewOfflineSearchResult;
import com.zentafen.widget.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The restricted-area button and its country picker; the restricted place's page, opened from its card with the server's detail or from the list's row; the list's memos; and the restricted area's notice from the search. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RestrictedPageTest {

    /** Where the map has no restricted area the button opens the country picker; Thailand opens the map there, and 800 ms on the button's shortcut search runs there. */
    @Test
    public void thePickersThailandOpensTheMapThereAndRunsTheShortcutSearch() {
        ActivityController<MwmActivity> controller = MapScreen.open();
        MwmActivity map = controller.get();
        map.findViewById(R.id.ivSexRest).performClick();
        idle(500);
        RestrictedFragment picker = MapScreen.shown(map, RestrictedFragment.class);
        assertNotNull(picker);
        picker.getView().findViewById(R.id.tvThailand).performClick();
        Intent jump = shadowOf(map).getNextStartedActivity();
        assertEquals(MwmActivity.class.getName(), jump.getComponent().getClassName());
        controller.pause().newIntent(jump).resume();
        idle(800);
        LatLng target = map.getMapInterface().getCameraPosition().target;
        assertEquals(13.75, target.getLatitude(), 0.5);
        assertEquals(100.5, target.getLongitude(), 0.5);
        waitFor(() -> !StubServer.received("/api/v1/search").isEmpty());
        // the restricted category, searched and shown in the search box
        String restricted = map.getString(R.string.forbbiden_online_search_category);
        assertEquals(restricted, StubServer.received("/api/v1/search").get(0).json().get("keyword").getAsString());
        assertEquals(restricted, ((TextView) map.findViewById(R.id.poi_search_text)).getText().toString());
        assertNull(MapScreen.shown(map, RestrictedFragment.class));
    }

    @Test
    public void theCardOfARestrictedPlaceOpensItsPageWhichRoutesThere() {
        ActivityController<MwmActivity> controller = MapScreen.open();
        MwmActivity map = controller.get();
        // below the suggested words, the place
        RecyclerView results = MapScreen.search(map, new LatLng(13.75, 100.5), 13, "考山路", 2);
        results.findViewHolderForAdapterPosition(1).itemView.performClick();

        // the place's card: saved from there, its detail opens the restricted page
        waitFor(() -> map.findViewById(R.id.poi_addtomark_layout) != null && map.findViewById(R.id.poi_addtomark_layout).isShown());
        map.findViewById(R.id.poi_addtomark_layout).performClick();
        waitFor(() -> PoiCollectHelper.INSTANCE.queryNoDeleteResultByLatLng(13.759, 100.4971) != null);
        map.findViewById(R.id.item_info).performClick();
        FragmentSexRestrict[] page = new FragmentSexRestrict[1];
        waitFor(() -> (page[0] = MapScreen.page(map, FragmentSexRestrict.class)) != null && page[0].getView() != null);
        assertEquals("1007", StubServer.received("/api/v1/search/detail").get(0).param("id", ""));
        assertEquals("考山路夜市", ((TextView) page[0].getView().findViewById(R.id.tvName)).getText().toString());

        // "add to trip" finds the saved place, and asks for a sign-in first
        page[0].getView().findViewById(R.id.tvAddTrip).performClick();
        idle(500);
        assertEquals(StartLoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        // "go here" plans a route to the place
        page[0].getView().findViewById(R.id.tvGoHere).performClick();
        Intent[] route = new Intent[1];
        waitFor(() -> (route[0] = shadowOf(map).getNextStartedActivity()) != null);
        controller.pause().newIntent(route[0]).resume();
        waitFor(() -> MapScreen.page(map, NavigationFragment.class) != null && RoutingController.get().getEndPoint() != null);
        MapObject end = RoutingController.get().getEndPoint();
        assertEquals("考山路夜市", end.getName());
        assertEquals(13.759, end.getLat(), 1e-6);
    }

    /** The notice that a code typed in the search opens (a wrong one only gets the server's word); agree goes on as the map's restricted button does. */
    @Test
    public void theRightCodeInTheSearchOpensTheNoticeWhoseAgreeGoesOnToTheRestrictedArea() {
        MwmActivity map = MapScreen.open().get();
        map.findViewById(R.id.zzc_poi).performClick();
        idle(500);
        EditText query = MapScreen.page(map, SearchFragment.class).getView().findViewById(R.id.query);
        query.setText("##1357#");
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(MapScreen.page(map, SearchFragment.class));

        query.setText("##2468#");
        Dialog[] notice = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tvAgree) != null) notice[0] = dialog;
            }
            return notice[0] != null;
        });
        idle(500);
        assertNull(MapScreen.page(map, SearchFragment.class));
        notice[0].findViewById(R.id.tvAgree).performClick();
        idle(500);
        assertFalse(notice[0].isShowing());
        assertNotNull(MapScreen.page(map, RestrictedFragment.class));
    }

    /** Over Bangkok, the red-light category's list: Khao San Road, found online. */
    private static RecyclerView restrictedList(MwmActivity map) {
        map.getMapInterface().getMapCtrl().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.75, 100.5), 13));
        idle(500);
        map.mPoiController.shortcutSearch("红灯区");
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = map.findViewById(R.id.poi_detail_recyclerview)) != null && list[0].getAdapter().getItemCount() > 0);
        return list[0];
    }

    /** A restricted place found in the offline database, put after the list's results. */
    private static void addOfflinePlace(RecyclerView list, long id) {
        NewOfflineSearchResult place = new Gson().fromJson("{\"poi_id\":" + id + ",\"poi_type\":10,\"mwm_id\":64,\"cn_name\":\"帕蓬夜市\",\"tags\":\"红灯区,夜生活\"}",
                NewOfflineSearchResult.class);
        ((PoiListAdapter) list.getAdapter()).getResults().getList().add(new ResultData(ResultData.DATA_POI, place, new ResultData.PoiExtra(place)));
    }

    /** A row bound to another place before the first place's memo comes back does not show that memo. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRowBoundToAnotherPlaceBeforeTheMemoComesBackDoesNotShowIt() {
        MwmActivity map = MapScreen.open().get();
        RecyclerView list = restrictedList(map);
        // with no offline detail
        addOfflinePlace(list, 1008);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(1));
        RecyclerView.ViewHolder other = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        rows.bindViewHolder(row, 1);
        rows.bindViewHolder(other, 0);
        waitFor(() -> "Bars and street stalls.".contentEquals(((TextView) other.itemView.findViewById(R.id.tvPoiDetail)).getText()));
        idle(500);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvPoiDetail)).getText().toString());
    }

    /** The detail button of a restricted place found offline opens its page from the offline database. */
    @Test
    public void anOfflinePlacesDetailButtonOpensItsPage() {
        MwmActivity map = MapScreen.open().get();
        try (SQLiteDatabase pois = SQLiteDatabase.openDatabase(InnStore.PoiDB.innerPath("dralabex_pois.db"), null, SQLiteDatabase.OPEN_READWRITE)) {
            pois.execSQL("INSERT INTO pois_tbl_detail (id, mwm_id, poi_type, json) VALUES (1008, 64, 10, ?)", new Object[]{
                    "{\"id\":1008,\"memo\":\"Night market.\",\"html_url\":\"https://m.example/zonex/1008\",\"pic_list\":[\"https://cdn.example/img/poi.png\"]}"});
        }
        RecyclerView list = restrictedList(map);
        addOfflinePlace(list, 1008);
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDetailEnter).performClick();
        FragmentSexRestrict[] page = new FragmentSexRestrict[1];
        waitFor(() -> (page[0] = MapScreen.page(map, FragmentSexRestrict.class)) != null && page[0].getView() != null);
        assertEquals("帕蓬夜市", ((TextView) page[0].getView().findViewById(R.id.tvName)).getText().toString());
    }
}
