/*
 * Singleton that listens for location provider changes once registered and republishes them as a
 * LocationProviderEvent on the default EventBus. register needs a non-null context and installs a
 * single receiver instance, which is reused until unregister clears it. When a provider-change
 * broadcast arrives, the receiver reads the GPS and network providers from LocationManager and
 * posts one event.
 */
package com.dralabex.map.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

import com.zentafen.common.EventBus.LocationProviderEvent;

import org.greenrobot.eventbus.EventBus;

public class GpsMonitor {

    private static GpsMonitor mInstance = new GpsMonitor();
    private boolean isFirst = false;

    private GPSCheck mReceiver;


    private GpsMonitor() {

    }

    public static GpsMonitor getInstance() {
        return mInstance;
    }

    /**
     * 注册广播
     *
     * @param context application context
     */
    public void register(Context context) {
        if (context != null) {
            // Calling register again without unregister registers the same receiver instance a
            // second time.
            if (mReceiver == null)
                mReceiver = new GPSCheck();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.location.PROVIDERS_CHANGED");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mReceiver, filter);
            }
            isFirst = true;
        }
    }

    /**
     * 取消注册广播
     *
     * @param context
     */
    public void unregister(Context context) {
        if (context != null && mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            // Clearing the reference lets a later register create a fresh receiver.
            mReceiver = null;
        }
    }

    /**
     * 广播接受者，接受一系统相关事件
     */
    public class GPSCheck extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter holds only this action, so other intents are ignored here.
            if(intent.getAction().equals(LocationManager.PROVIDERS_CHANGED_ACTION)){
                LocationProviderEvent locationProviderEvent = new LocationProviderEvent();
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean isGpsProviderEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                locationProviderEvent.setGpsProviderEnable(isGpsProviderEnable);
                locationProviderEvent.setNetworkProviderEnable(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
                // The event's GPS flag ends up true when either provider is on, so GPS off with
                // network on still reports true; the network flag keeps its own value.
                isGpsProviderEnable = isGpsProviderEnable || locationProviderEvent.isNetworkProviderEnable();
                locationProviderEvent.setGpsProviderEnable(isGpsProviderEnable);
                EventBus.getDefault().post(locationProviderEvent);

                isFirst = false;
            }
        }
    }

}
