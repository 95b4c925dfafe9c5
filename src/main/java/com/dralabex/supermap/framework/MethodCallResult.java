package com.dralabex.supermap.framework;

import io.flutter.plugin.common.MethodChannel;

/**
 * The reply of a channel call; it passes each answer on to Dart.
 */
public class MethodCallResult implements MethodChannel.Result {
    private final MethodChannel.Result result;

    public MethodCallResult(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        result.success(value);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        result.error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        result.notImplemented();
    }
}
