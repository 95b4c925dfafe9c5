/*
 * Relays messages for background services between Java and Dart over a method channel named by
 * CHANNEL_NAME. Attaching to an engine creates the handling channel on that engine's Dart
 * executor. initBackgroundChannel then sets the shared static backgroundChannel, either a new
 * channel on a given executor or the existing handling channel. Incoming "onMessage" calls are
 * rebuilt as a BackgroundServiceIntent and sent back out over backgroundChannel, so the static
 * senders need initBackgroundChannel to have run first.
 */
package com.elnomex.plugin;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

public class BackgroundServicePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public static final String CHANNEL_NAME = "background_service_plugin";
    /**
     * Static so the static senders can reach it; every instance shares it, and the last
     * initBackgroundChannel call decides which channel it is.
     */
    private static MethodChannel backgroundChannel;
    private MethodChannel onMethodCallChannel;
    private FlutterPluginBinding flutterPluginBinding;

    /**
     * Set once any background channel is assigned, which makes onDetachedFromEngine keep the
     * handler in place.
     */
    private boolean isBackground = false;

    // region Call functions from Java
    public static void sendIntent(BackgroundServiceIntent intent, MethodChannel.Result result){
        Map<String, Object> map = new HashMap<>();
        map.put("serviceId", intent.serviceId);
        map.put("action", intent.action);
        map.put("data", intent.data);
        // The caller's result is passed along unchanged, so Dart's reply or error completes it;
        // this throws if backgroundChannel is still null.
        backgroundChannel.invokeMethod("onMessage", map, result);
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        BackgroundServicePlugin backgroundServicePlugin = new BackgroundServicePlugin();
        backgroundServicePlugin.initChannels(registrar.messenger());
    }

    // Sends the initial configuration of all services to the Dart side
    public static void setInitialConfig(Object initialConfig, MethodChannel.Result result) {
        backgroundChannel.invokeMethod("setInitialConfig", initialConfig, result);
    }

    // endregion

    // region Flutter channel

    private void initChannels(BinaryMessenger messenger) {
        onMethodCallChannel = new MethodChannel(messenger, CHANNEL_NAME);
        onMethodCallChannel.setMethodCallHandler(this);
    }

    // Initializes the channel to communicate with Dart on the given executor
    public void initBackgroundChannel(DartExecutor dartExecutor){
        initBackgroundChannel(dartExecutor, true);
    }

    // Initializes the channel to communicate with Dart
    // When updateOnMethodCallChannel is false, the existing method call channel
    // is reused as the background channel
    public void initBackgroundChannel(DartExecutor dartExecutor, boolean updateOnMethodCallChannel){
        if(updateOnMethodCallChannel)
        {
            // A separate channel on the given executor, handled by this same instance, so its
            // "onMessage" calls are also relayed.
            backgroundChannel = new MethodChannel(dartExecutor, CHANNEL_NAME);
            backgroundChannel.setMethodCallHandler(this);
        }
        else
        {
            // If initChannels has not run yet, this leaves backgroundChannel null.
            backgroundChannel = onMethodCallChannel;
        }
        isBackground = true;
    }

    private void initChannels(FlutterPluginBinding pluginBinding) {
        onMethodCallChannel = new MethodChannel(pluginBinding.getFlutterEngine().getDartExecutor(), CHANNEL_NAME);
        onMethodCallChannel.setMethodCallHandler(this);
    }

    @Override public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        initChannels(flutterPluginBinding);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("onMessage")) {
            String serviceId = call.argument("serviceId");
            String action = call.argument("action");
            Object data = call.argument("data");
            BackgroundServiceIntent intent = new BackgroundServiceIntent(serviceId, action, data);
            // The original result goes along, so the call that arrived here is answered only when
            // the backgroundChannel side replies.
            sendIntent(intent, result);
        } else {
            result.notImplemented();
        }
    }


    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // A plugin that has a background channel keeps its handler, so the channel it may share
        // with backgroundChannel still answers.
        if( !isBackground && onMethodCallChannel != null )
        {
            onMethodCallChannel.setMethodCallHandler(null);
            onMethodCallChannel = null;
        }
    }

    // endregion
}
