package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.MapFramework;
import com.dralabex.module.common.network.NetworkMonitor;
import com.lorbezo.maps.AppTestRunner;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.zentafen.bean.MwmMapInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * In the download manager a tap pauses and resumes a downloading map; an update found for
 * a downloaded one is listed under its own title, a long press cancels it and a tap starts it
 * again; a long press deletes a downloaded map.
 */
@RunWith(AppTestRunner.class)
public class ManageMapsTest {

    private static RecyclerView list(MwmActivity map) {
        Fragment hub = map.getTopFragment();
        DownLoadManageFragment manage = null;
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (f instanceof DownLoadManageFragment) {
                manage = (DownLoadManageFragment) f;
            }
        }
        return manage.getView().findViewById(R.id.download_manage);
    }

    /** The row of the map in the manager's list, or null when it is not listed. */
    private static View row(RecyclerView list, String id) {
        List<MwmMapInfo> rows = ((DownloadMapListAdapter) list.getAdapter()).getLists();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            CountryItem item = rows.get(i).getCountryItem();
            if (item != null && id.equals(item.id)) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private static String status(RecyclerView list, String id) {
        View row = row(list, id);
        return row == null ? null : ((TextView) row.findViewById(R.id.download_status_tv)).getText().toString();
    }

    @Test
    public void tapPausesAndResumesThenLongPressDeletes() throws Exception {
        MwmActivity map = MapScreen.open().get();
        // a phone with room for maps, on Wi-Fi
        ShadowStatFs.registerStats("/", 2_000_000, 2_000_000, 2_000_000);
        ConnectivityManager cm = (ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        map.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MapScreen.await(() -> NetworkMonitor.NETWORK_STATE == NetworkMonitor.STATE_WIFI);
        MapManager.download("Thailand");
        MapScreen.await(() -> CountryItem.fill("Thailand").status == CountryItem.STATUS_DOWNLOADING);
        MapDownloadGridFragment.showDownLoadManageFragment();
        MapScreen.await(() -> map.getTopFragment() instanceof MapDownloadGridFragment);
        MapScreen.await(() -> row(list(map), "Thailand") != null);
        RecyclerView list = list(map);

        // a tap on a downloading map pauses it
        row(list, "Thailand").findViewById(R.id.content).performClick();
        MapScreen.await(() -> map.getString(R.string.download_map_suspend).equals(status(list, "Thailand")));
        assertTrue(CountryItem.fill("Thailand").isDownloadSuspend());

        // another tap resumes it, until it is done
        row(list, "Thailand").findViewById(R.id.content).performClick();
        MapScreen.await(() -> CountryItem.fill("Thailand").isUpToDate());
        MapScreen.await(() -> map.getString(R.string.entry_map).equals(status(list, "Thailand")));

        // the update check finds a newer Thailand: it is updated under the update title
        MapFramework.nativeInsertUpdateMapToDownloadMapList("Thailand");
        MapScreen.await(() -> map.getString(R.string.downloader_updating).equals(status(list, "Thailand")));
        assertTrue(((DownloadMapListAdapter) list.getAdapter()).getLists().stream()
                .anyMatch(row -> map.getString(R.string.group_update).equals(row.getZzc_name())));
        // a long press cancels the update, the old map stays; a tap offers the update again
        row(list, "Thailand").findViewById(R.id.content).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MapScreen.await(() -> map.getString(R.string.update_maps).equals(status(list, "Thailand")));
        row(list, "Thailand").findViewById(R.id.content).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        MapScreen.await(() -> map.getString(R.string.entry_map).equals(status(list, "Thailand")));

        // a long press asks, and yes deletes the map
        row(list, "Thailand").findViewById(R.id.content).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MapScreen.await(() -> CountryItem.fill("Thailand").status == CountryItem.STATUS_NOT_DOWNLOADED);
        assertEquals(0, MapManager.nativeGetDownloadedCount());
    }
}
