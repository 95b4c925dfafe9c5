package com.dralabex.supermap.framework;

import io.flutter.plugin.common.MethodCall;

/**
 * Handles one method of a Flutter view's channel.
 */
public interface ChannelCall {
    void onCall(MethodCall call, MethodCallResult result);
}
