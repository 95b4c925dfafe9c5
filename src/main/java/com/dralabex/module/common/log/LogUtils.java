package com.dralabex.module.common.log;

import android.util.Log;

import timber.log.Timber;

/**
 * Logs to logcat and, once init has planted a FileLogTree, to the log files.
 */
public class LogUtils {

    private static FileLogTree sFileLogTree;

    public static void init(FileLogTree tree) {
        if (sFileLogTree != null) {
            Timber.uproot(sFileLogTree);
        }
        sFileLogTree = tree;
        Timber.plant(tree);
    }

    static FileLogTree getFileLogTree() {
        return sFileLogTree;
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void wtf(String tag, String msg) {
        log(Log.ASSERT, tag, msg, null);
    }

    public static void wtf(String tag, Throwable t) {
        log(Log.ASSERT, tag, null, t);
    }

    public static void wtf(String tag, String msg, Throwable t) {
        log(Log.ASSERT, tag, msg, t);
    }

    /**
     * Packs the log files into a zip for the feedback page (see FileLogTree.generateUrlSuffixParms).
     */
    public static void prepareLogZip() {
        FileLogTree.prepareLogZip(sFileLogTree);
    }

    private static void log(int priority, String tag, String msg, Throwable t) {
        String text = msg == null ? "" : msg;
        if (t != null) {
            text = text.isEmpty() ? Log.getStackTraceString(t) : text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, text);
        if (sFileLogTree != null) {
            Timber.tag(tag).log(priority, text);
        }
    }
}
