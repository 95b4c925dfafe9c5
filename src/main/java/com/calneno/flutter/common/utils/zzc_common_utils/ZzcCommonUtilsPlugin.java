/*
 * Exposes the host app's login state, cookies, user agent, getMUID value and URL opening to Dart
 * over the "zzc_common_utils" channel. onMethodCall hands each call to handleMethodCall, which
 * dispatches by method name to the static listener installed through setListener. Without a
 * listener, every call, known or not, is answered notImplemented, so setListener must run before
 * Dart starts calling.
 */
package com.calneno.flutter.common.utils.zzc_common_utils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ZzcCommonUtilsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * This field is static, so one listener serves the plugin instances of all engines, and
     * replacing it affects all of them at once.
     */
    private static ZzcCommonUtilsEventListener listener;
    private MethodChannel channel;


    public static void setListener(ZzcCommonUtilsEventListener zzcCommonUtilsEventListener) {
        listener = zzcCommonUtilsEventListener;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "zzc_common_utils");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        handleMethodCall(call, result);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);

    }

    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {

        // The null check sits outside the switch, so a missing listener looks to Dart exactly like
        // an unsupported method.
        if (listener != null) {
            switch (call.method) {
                case "isLogin":
                    result.success(listener.isLogin());
                    break;
                case "queryLoginUserId":
                    result.success(listener.queryLoginUserId());
                    break;
                case "queryLoginCookies":
                    result.success(listener.queryLoginCookies());
                    break;
                // Login is fire-and-forget: true only means the listener was invoked, not that the
                // user is now logged in.
                case "login":
                    listener.login();
                    result.success(true);
                    break;
                case "getUserAgent":
                    result.success(listener.getUserAgent());
                    break;
                case "getMUID":
                    result.success(listener.getMUID());
                    break;
                // The url argument is cast without checking. It is null if Dart omitted it, and a
                // non-String value would throw ClassCastException here.
                case "openUrl":
                    listener.openUrl((String) call.argument("url"));
                    result.success(null);
                    break;
                default:
                    result.notImplemented();
                    break;
            }
        } else {
            result.notImplemented();
        }

    }


}
