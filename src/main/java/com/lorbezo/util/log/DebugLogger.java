package com.lorbezo.util.log;

import com.lorbezo.maps.BuildConfig;

/**
 * A logger that writes only in builds with debug logs on.
 */
public class DebugLogger extends SimpleLogger {
    public DebugLogger(String tag) {
        super(tag);
    }

    @Override
    public void d(String msg, Object... args) {
        if (BuildConfig.DEBUG_LOG) {
            super.d(msg, args);
        }
    }

    @Override
    public void e(String msg, Object... args) {
        if (BuildConfig.DEBUG_LOG) {
            super.e(msg, args);
        }
    }
}
