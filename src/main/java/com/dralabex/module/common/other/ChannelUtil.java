package com.dralabex.module.common.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dralabex.module.common.LibCommonCtx;

/**
 * The distribution channel of this build, from the manifest's meta-data "CHANNEL".
 */
public class ChannelUtil {

    private static final String KEY_CHANNEL = "CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";
    private static final String FIR_CHANNEL = "fir";

    private static String sChannel;

    /**
     * The channel as read once per run.
     */
    public static String getChannel() {
        if (sChannel == null) {
            sChannel = readChannel();
        }
        return sChannel;
    }

    /**
     * Reads the channel from the manifest now; the default channel when it is not set.
     */
    public static String readChannel() {
        Context context = LibCommonCtx.getInstanceApp();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get(KEY_CHANNEL);
            return channel == null ? DEFAULT_CHANNEL : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    /**
     * True for the internal test channel (builds handed out through fir).
     */
    public static boolean isFirChannel() {
        return FIR_CHANNEL.equals(getChannel());
    }
}
