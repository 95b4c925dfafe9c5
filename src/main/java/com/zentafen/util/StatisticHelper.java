/*
 * Collects device status for diagnostic logging through one process-wide instance. The launch and
 * exit location-error methods both go through postLocationErrorLog, which turns three device
 * checks into one flag string. getConnectionInfo separately describes the active connection as
 * key/value string pairs. The constants name the logged events.
 */
package com.zentafen.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorbezo.util.LocationUtils;
import com.dralabex.module.common.network.NetworkMonitor;

public class StatisticHelper {

    public static final String EVENT_COMMON = "EVENT_COMMON";

    public static final String LOG_DOWNLOAD_MAP_ERROR = "LOG_DOWNLOAD_MAP_ERROR";
    public static final String LOG_LOCATION_ERROR_CODE = "LOG_LOCATION_ERROR_CODE";
    public static final String LOG_CUSTOM_SEARCH_ERROR = "LOG_CUSTOM_SEARCH_ERROR";
    public static final String LOG_ROUTING_ERROR = "LOG_ROUTING_ERROR";
    public static final String LOG_LOCATION_ERROR_ON_LAUNCH = "LOG_LOCATION_ERROR_ON_LAUNCH";
    public static final String LOG_LOCATION_ERROR_ON_EXIT = "LOG_LOCATION_ERROR_ON_EXIT";
    public static final String LOG_LOCATION_SUCCESS = "LOG_LOCATION_SUCCESS";
    public static final String LOG_UNZIP_MAP_FAILED = "LOG_UNZIP_MAP_FAILED";

    private static final String TAG = "StatisticHelper";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static StatisticHelper mInstance = new StatisticHelper();

    public static StatisticHelper getInstance() {
        return mInstance;
    }

    private Context mContext;

    private StatisticHelper() {}

    /**
     * Keeps the given Activity on the shared instance; a later call replaces it.
     */
    public void init(Activity context) {
        mContext = context;
    }

    /**
     * Supplies only the launch event name; the flags themselves come from postLocationErrorLog.
     */
    public void postLocationErrorOnLaunch(Context context) {
        postLocationErrorLog(context, LOG_LOCATION_ERROR_ON_LAUNCH);
    }

    public void postLocationErrorOnExit(Context context) {
        postLocationErrorLog(context, LOG_LOCATION_ERROR_ON_EXIT);
    }

    public void postLocationErrorLog(Context context, String event) {
        StringBuffer buffer = new StringBuffer();
        // Each check becomes a single character, 1 for true and 0 for false, so the order of the
        // appends fixes each flag's position.
        String gps = LocationUtils.areLocationServicesTurnedOn() ? "1" : "0";
        String high = LocationUtils.isGpsOpenHigh(context) ? "1" : "0";
        String net = NetworkMonitor.isNetworkAvailable(context) ? "1" : "0";
        // For example, with services on, high accuracy off and the network up, the text reads
        // GPS1HIGH0NET1.
        buffer.append("GPS").append(gps).append("HIGH").append(high).append("NET").append(net);

    }

    /**
     * Returns keys and values alternating in one array; a connected, non-roaming Wi-Fi link gives
     * connected, yes, roaming, no, ctype, wifi.
     */
    public static String[] getConnectionInfo(final Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A failed lookup returns a two-element pair naming the lookup that came back null, so
        // callers can tell it from the six-element result by its length.
        if (cm == null) {return new String[]{"null", "cm"}; }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) { return new String[]{"null", "activeNetwork"}; }

        boolean connected = activeNetwork.isConnected();
        boolean roaming = activeNetwork.isRoaming();
        int type = activeNetwork.getType();
        // Any type value not listed below keeps this unknown label.
        String ctype = "unknown";
        switch (type) {
            case ConnectivityManager.TYPE_BLUETOOTH:
                ctype = "bluetooth";
                break;
            case ConnectivityManager.TYPE_DUMMY:
                ctype = "dummy";
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                ctype = "ethernet";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                ctype = "mobile";
                break;
            case ConnectivityManager.TYPE_MOBILE_DUN:
                ctype = "dun";
                break;
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                ctype = "hipri";
                break;
            case ConnectivityManager.TYPE_MOBILE_MMS:
                ctype = "mms";
                break;
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                ctype = "supl";
                break;
            case ConnectivityManager.TYPE_VPN:
                ctype = "vpn";
                break;
            case ConnectivityManager.TYPE_WIFI:
                ctype = "wifi";
                break;
            case ConnectivityManager.TYPE_WIMAX:
                ctype = "wimax";
                break;
            default:break;
        }
        return new String[]{"connected", connected ? "yes" : "no", "roaming", roaming ? "yes" : "no", "ctype", ctype};
    }

}
