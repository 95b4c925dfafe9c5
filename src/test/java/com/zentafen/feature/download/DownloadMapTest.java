package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.module.common.network.NetworkMonitor;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.zentafen.feature.download.utils.DownloadMapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A map asked for on mobile data is downloaded after the user agrees, and the
 * download manager opens and shows it done, with its tab of all countries; the map lists are
 * browsed and searched.
 */
@RunWith(AppTestRunner.class)
public class DownloadMapTest {

    private static void network(MwmActivity map, int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED));
        map.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void mobileDataAsksBeforeTheDownloadThatTheManagerShows() throws Exception {
        MwmActivity map = MapScreen.open().get();
        // a mobile network of no known generation (5G here)
        network(map, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR);
        MapScreen.await(() -> NetworkMonitor.NETWORK_STATE == NetworkMonitor.STATE_MOBILE_OTHER);

        DownloadMapUtils.downloadMap(map, "Thailand");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(CountryItem.STATUS_NOT_DOWNLOADED, CountryItem.fill("Thailand").status);

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MapScreen.await(() -> map.getTopFragment() instanceof MapDownloadGridFragment);
        MapScreen.await(() -> CountryItem.fill("Thailand").status == CountryItem.STATUS_DONE);

        // The hub shows the manage tab; the "all countries" tab goes to the browse side and back
        View hub = map.getTopFragment().requireView();
        MapScreen.await(() -> MapScreen.page(map, DownLoadManageFragment.class) != null);
        hub.findViewById(R.id.all_country).performClick();
        MapScreen.await(() -> MapScreen.page(map, AllCountryGridFragment.class) != null);
        hub.findViewById(R.id.map_manage).performClick();
        MapScreen.await(() -> MapScreen.page(map, DownLoadManageFragment.class) != null);
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<List<String>> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView, new ArrayList<>()));
        }
        return rows;
    }

    /** Taps the row (or cell) that shows the text. */
    private static void tap(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row, new ArrayList<>()).contains(text)) {
                View hit = row.hasOnClickListeners() ? row : find(row, text);
                hit.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list of the page on top once it has replaced the previous one and has loaded. */
    private static RecyclerView list(MwmActivity map, RecyclerView previous) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        MapScreen.await(() -> map.getTopFragment() instanceof MoreMapFragment
                && (list[0] = map.getTopFragment().requireView().findViewById(R.id.more_map_rv)) != previous
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                && !map.getTopFragment().requireView().findViewById(R.id.progress_bar).isShown());
        return list[0];
    }

    /** From the map's menu, area -> country -> region lists with the maps' sizes; a search by name finds the map. */
    @Test
    public void theMapListGoesFromAreaToCountryToRegionAndASearchFindsAMap() throws Exception {
        MwmActivity map = MapScreen.open().get();
        map.findViewById(R.id.map_more).performClick();
        PopupWindow menu = shadowOf(map.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.download_manage).performClick();
        MapScreen.await(() -> map.getTopFragment() instanceof MapDownloadGridFragment);
        RecyclerView grid = map.getTopFragment().requireView().findViewById(R.id.map_download_gridrv);
        MapScreen.await(() -> grid.isShown() && grid.getAdapter().getItemCount() > 0);

        tap(grid, map.getString(com.elvator.library.R.string.more));
        RecyclerView areas = list(map, null);
        tap(areas, "Asia");
        RecyclerView countries = list(map, areas);
        List<List<String>> asia = rows(countries);
        assertEquals(asia.toString(), 9, asia.size());
        assertTrue(asia.toString(), asia.contains(Arrays.asList("Thailand", "Includes: 曼谷,清迈,普吉", "180.0MB", "Download")));
        tap(countries, "Japan");
        RecyclerView regions = list(map, countries);
        assertEquals(Arrays.asList(
                Arrays.asList("Kinki", "Includes: 大阪,京都", "110.0MB", "Download"),
                Arrays.asList("Kanto", "Includes: 东京,横滨", "140.0MB", "Download"),
                Arrays.asList("Hokkaido", "Includes: 札幌", "60.0MB", "Download")), rows(regions));

        // back to the hub, whose search bar opens the search by name
        for (int i = 0; i < 3; i++) {
            map.onBackPressed();
        }
        MapScreen.await(() -> map.getTopFragment() instanceof MapDownloadGridFragment);
        map.getTopFragment().requireView().findViewById(R.id.search_map).performClick();
        MapScreen.await(() -> MapScreen.page(map, SearchMapFragment.class) != null);
        View search = MapScreen.page(map, SearchMapFragment.class).requireView();
        ((EditText) search.findViewById(R.id.search_map_edittext)).setText("Thailand");
        MapScreen.await(() -> !search.findViewById(R.id.search_map_progress).isShown());
        assertEquals(Arrays.asList(Arrays.asList("Thailand", "Includes: 曼谷,清迈,普吉", "180.0MB", "Download")),
                rows(search.findViewById(R.id.search_rv)));
    }
}
