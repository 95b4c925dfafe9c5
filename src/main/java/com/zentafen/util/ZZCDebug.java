package com.zentafen.util;

import com.dralabex.module.common.log.LogUtils;

/**
 * Debug log lines.
 */
public class ZZCDebug {

    public static void v(String tag, String msg) {
        LogUtils.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
