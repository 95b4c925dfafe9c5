/*
 * Receives a broadcast that carries a title, body and URL as string extras, and posts them as a
 * local notification. DownloadDoneJobService reads its own extras with the key constants defined
 * here.
 */
package com.zentafen.feature.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentafen.feature.push.NotifyManager;

public class DownloadDoneNotifyBroadcast extends BroadcastReceiver {

    public static final String ACTION_MAP_DOWNLOAD_DONE = "ACTION_MAP_DOWNLOAD_DONE";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    public static final String EXTRA_URL = "EXTRA_URL";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored; missing extras arrive as null and are passed through to
        // NotifyManager.
        if (intent != null) {
            String title = intent.getStringExtra(EXTRA_TITLE);
            String body = intent.getStringExtra(EXTRA_CONTENT);
            String actionValue = intent.getStringExtra(EXTRA_URL);
            NotifyManager.INSTANCE.showLocalNofication(context, title, body, actionValue);
        }
    }
}
