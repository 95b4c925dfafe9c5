/*
 * Classifies the current process once from its name and keeps the result in static flags read by
 * the getters. Every getter returns false until init runs.
 */
package com.lorbezo.util;

import android.content.Context;
import android.text.TextUtils;

import com.dralabex.module.common.log.LogUtils;

/**
 * 启动进程检测
 */
public class RuntimeCheck {

    private static final String CHANNEL_PROCESS_NAME = "channel";
    private static final String LOCATION_PROCESSNAME = "location";
    private static final String REMOTE_PROCESSNAME = "remote";

    private static boolean sIsUiProcess;
    private static boolean sIsChannelProcess;
    private static boolean sIsLocationProcess;
    private static boolean sIsRemoteProcess;

    /**
     * Checks run in order, so a name containing "channel" is marked as the channel process before
     * the package-name match is tried; a name matching none sets no flag. Flags are never cleared,
     * so calling init again with another name can leave two flags set.
     */
    public static void init(Context context, String processName) {
        if (processName.contains(CHANNEL_PROCESS_NAME)) {
            sIsChannelProcess = true;
        } else if (TextUtils.equals(context.getPackageName(), processName)) {
            sIsUiProcess = true;
        } else if(processName.contains(LOCATION_PROCESSNAME)){
            sIsLocationProcess = true;
        }else if(processName.contains(REMOTE_PROCESSNAME)){
            sIsRemoteProcess = true;
        }
        LogUtils.e("test", "current process name : " + processName);
    }


    public static boolean isUiProcess() {
        return sIsUiProcess;
    }
    public static boolean isChannelProcess() {
        return sIsChannelProcess;
    }

    public static boolean isLocationProcess() {
        return sIsLocationProcess;
    }

    public static boolean isRemoteProcess() {
        return sIsRemoteProcess;
    }

}
