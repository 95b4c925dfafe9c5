package com.dralabex.account.login.utils;

import android.content.Context;

import com.dralabex.module.common.network.NetworkMonitor;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return NetworkMonitor.isNetworkAvailable(context);
    }
}
