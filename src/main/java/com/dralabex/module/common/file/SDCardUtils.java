package com.dralabex.module.common.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.dralabex.module.common.other.CommonConstants;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.thread.IOThread;

import java.io.File;

/**
 * Storage roots: the data of the app lives in CHILD_DRALABEX_DIR under a chosen root, which is
 * the primary storage unless the user moved it to a removable card.
 */
public class SDCardUtils {

    private static final String KEY_SDCARD_DIR = "KEY_DRALABEX_SDCARD_DIR";
    private static final String KEY_DELETE_DIR = "KEY_DELETE_DRALABEX_DIR";

    /**
     * The chosen storage root (the primary storage by default). A folder queued by
     * setDeleteDralabexDir is removed in the background on the first call of a run.
     */
    public static String getDralabexSDCardDir(Context context) {
        String deleteDir = AppSp.getString(KEY_DELETE_DIR, "");
        if (!TextUtils.isEmpty(deleteDir)) {
            AppSp.remove(KEY_DELETE_DIR);
            IOThread.post(() -> FileUtils.delete(deleteDir));
        }
        String dir = AppSp.getString(KEY_SDCARD_DIR, "");
        return TextUtils.isEmpty(dir) ? getSDCardPath(context, false) : dir;
    }

    public static void setDralabexSDCardDir(Context context, String dir) {
        AppSp.putString(KEY_SDCARD_DIR, dir, true);
    }

    /**
     * Queues a folder for deletion at the next start.
     */
    public static void setDeleteDralabexDir(Context context, String dir) {
        AppSp.putString(KEY_DELETE_DIR, dir, true);
    }

    /**
     * The data folder under the chosen root.
     */
    public static String getDralabexMapDir(Context context) {
        return StrUtil.absPath(getDralabexSDCardDir(context), CommonConstants.CHILD_DRALABEX_DIR);
    }

    /**
     * The root of the primary storage, or with external the root of the first removable volume
     * (null when there is none).
     */
    public static String getSDCardPath(Context context, boolean external) {
        if (!external) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int index = path.indexOf("/Android/data/");
            return index > 0 ? path.substring(0, index) : path;
        }
        return null;
    }

    public static String getFirstSDCard(Context context) {
        return getSDCardPath(context, false);
    }

    public static String getSecondarySDCard(Context context) {
        return getSDCardPath(context, true);
    }

    /**
     * Free bytes on the volume that holds path, 0 when it cannot be read.
     */
    public static long getSdcardAvaiableSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0L;
        }
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public static long getMySdcardAvaiableSize(Context context) {
        return getSdcardAvaiableSize(getDralabexSDCardDir(context));
    }
}
