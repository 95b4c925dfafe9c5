/*
 * On each received broadcast, starts a collection sync on a ThreadManager thread, but only when
 * NetworkMonitor reports a usable network. Otherwise the broadcast is ignored, and the sync runs
 * with its level-up flag off.
 */
package com.zentafen.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralabex.module.common.network.NetworkMonitor;
import com.zentafen.util.ThreadManager;

public class CollectPoiSyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkMonitor.isNetworkAvailable(context)) {
            ThreadManager.execute(new CollectSyncRunable(false));
        }
    }
}
