package com.dralabex.supermap.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** Test helper: the Dart side of a Flutter view's channel, calling native as Dart code would. */
final class DartSide {
    private DartSide() {
    }

    /** Calls the method on the channel, runs the main looper until native answers (some answer from the network), and returns the answer. */
    static Object call(BinaryMessenger dart, String channel, String method, Object args) {
        Object[] answer = {"(none)"};
        new MethodChannel(dart, channel).invokeMethod(method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String code, String message, Object details) {
                answer[0] = new AssertionError(code + ": " + message);
            }

            @Override
            public void notImplemented() {
                answer[0] = new AssertionError("not implemented: " + method);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        for (long end = System.currentTimeMillis() + 10000; "(none)".equals(answer[0]) && System.currentTimeMillis() < end; ) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        if ("(none)".equals(answer[0])) {
            throw new AssertionError("no answer to " + method);
        }
        return answer[0];
    }
}
