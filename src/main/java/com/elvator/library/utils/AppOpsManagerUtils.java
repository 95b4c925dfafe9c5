package com.elvator.library.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

public class AppOpsManagerUtils {
    /**
     * Returns false when the op mode is anything but MODE_ALLOWED or the check throws. Below API 19
     * it always returns true.
     */
    public static boolean checkOpNoThrow(Context context, String What) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                if (appOps.checkOpNoThrow(What, Binder.getCallingUid(), context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                    result = false;
                }
            } catch (Exception e) {
                Log.error("test", "Exception : ", e);
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }
}
