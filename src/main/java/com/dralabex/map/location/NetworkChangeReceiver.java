/*
 * Deprecated broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.dralabex.map.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @Description 网络变化接收器
 */
@Deprecated
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
