package com.zentafen.feature.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AlertDialog;

import com.dralabex.module.common.network.NetworkMonitor;
import com.lorbezo.maps.MapScreen;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.downloader.CountryItem;
import com.zentafen.feature.download.utils.DownloadMapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lorbezo.maps.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * J45 + J44 + J43: a map asked for on mobile data is downloaded after the user agrees, and the
 * download manager opens and shows it done.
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
    }
}
