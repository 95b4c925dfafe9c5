package com.dralabex.module.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the connection: NETWORK_STATE holds the current kind of network, and each change is
 * posted as a NetworkChangeEvent.
 */
public class NetworkMonitor {

    public static final int STATE_NONE = 0;
    public static final int STATE_WIFI = 1;
    public static final int STATE_2G = 2;
    public static final int STATE_3G = 3;
    public static final int STATE_4G = 4;
    public static final int STATE_MOBILE_OTHER = 5;

    /**
     * 0 no network, 1 Wi-Fi, 2 2G, 3 3G, 4 4G, 5 other mobile networks. Filled by register.
     */
    public static int NETWORK_STATE = STATE_NONE;

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = getNetState(context);
            if (state != NETWORK_STATE) {
                NETWORK_STATE = state;
                EventBus.getDefault().post(new NetworkChangeEvent(state));
            }
        }
    };

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context) {
        Context app = context.getApplicationContext();
        NETWORK_STATE = getNetState(app);
        if (!registered) {
            registered = true;
            app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * The current network by name: "none", "wifi", "2g", "3g", "4g" or "mobile".
     */
    public String getDetailNetState() {
        switch (NETWORK_STATE) {
            case STATE_WIFI:
                return "wifi";
            case STATE_2G:
                return "2g";
            case STATE_3G:
                return "3g";
            case STATE_4G:
                return "4g";
            case STATE_MOBILE_OTHER:
                return "mobile";
            default:
                return "none";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    static int getNetState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return STATE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return STATE_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return STATE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return STATE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return STATE_4G;
            default:
                return STATE_MOBILE_OTHER;
        }
    }
}
