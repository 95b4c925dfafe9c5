package com.lorbezo.util.log;

import com.dralabex.module.common.log.LogUtils;

import java.util.Arrays;

/**
 * A logger that writes each message, with its arguments, to the app's log under one tag.
 */
public class SimpleLogger implements Logger {
    private final String mTag;

    public SimpleLogger(String tag) {
        mTag = tag;
    }

    public static Logger get(String tag) {
        return new SimpleLogger(tag);
    }

    @Override
    public void d(String msg, Object... args) {
        LogUtils.d(mTag, join(msg, args));
    }

    @Override
    public void e(String msg, Object... args) {
        LogUtils.e(mTag, join(msg, args));
    }

    static String join(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : msg + " " + Arrays.toString(args);
    }
}
