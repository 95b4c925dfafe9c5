package com.elvator.library.utils;

import android.content.Context;

import com.dralabex.module.common.log.LogUtils;

/**
 * The footprint library's logger. It hands every line to LogUtils, which writes logcat and, once
 * a FileLogTree is planted, the log files.
 */
public class Log {

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    /**
     * msg is a format with one %s, filled with arg.
     */
    public static void d(String tag, String msg, String arg) {
        LogUtils.d(tag, String.format(msg, arg));
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        LogUtils.e(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        LogUtils.e(tag, msg, t);
    }

    /**
     * Lines that must reach the log files (uploads, alarms, wake locks).
     */
    public static void writeLogToFile(Context context, String tag, String msg) {
        LogUtils.i(tag, msg);
    }
}
