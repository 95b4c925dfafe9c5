/*
 * Forwards analytics events sent from Dart over the "zzc_data_tracker" method channel to a
 * DataTracker supplied by the host app. The host must call setDataTracker before events arrive.
 * Until then, each "track" call is logged and dropped, but it is still answered with "success".
 */
package com.calneno.data_tracker.zzc_data_tracker;

import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class ZzcDataTrackerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * This field is static, so the tracker the host sets once is shared by every plugin instance,
     * whichever engine it is attached to.
     */
    private static DataTracker dataTracker;

    private MethodChannel channel;


    public static void setDataTracker(DataTracker tracker) {
        dataTracker = tracker;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "zzc_data_tracker");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("track")) {
            String eventName = call.argument("eventName");
            Map<String, Object> eventProperties = call.argument("eventProperties");
            if (dataTracker != null) {
                dataTracker.track(eventName, eventProperties);
            } else {
                Log.d("ZzcDataTrackerPlugin", "dataTracker is null");
            }
            // The reply is the same whether or not a tracker was present, so the Dart caller
            // cannot tell that an event was dropped.
            result.success("success");
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    /**
     * The host implements this interface. Both arguments come straight from the channel call and
     * are null when Dart omits them.
     */
    public interface DataTracker {
        void track(String eventName, Map<String, Object> eventProperties);
    }
}
