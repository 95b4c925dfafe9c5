package com.dralabex.module.common.system;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.security.CryptAES;
import com.dralabex.module.common.security.EndecodeUtil;
import com.dralabex.module.common.security.Udid;

/**
 * Facts about the installed app and this device.
 */
public class AppInfo {

    private static String sProcessName;

    /**
     * The device's id for the app's servers: the MD5 of this installation's Udid.
     */
    public static String MUID() {
        Udid.with(LibCommonCtx.getInstanceApp());
        return EndecodeUtil.MD5(Udid.fetch().getBytes());
    }

    /**
     * MUID, AES-encrypted, as sent in user agents and to the account service.
     */
    public static String AES_ENDOCE_ID() {
        return CryptAES.endoceAes(MUID());
    }

    /**
     * MUID before encryption.
     */
    public static String AES_ENDOCE_ID_NO_CRYPT() {
        return MUID();
    }

    public static String getCurrentVersionName() {
        Context context = LibCommonCtx.getInstanceApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The name of the process this runs in, e.g. "com.lorbezo.maps:location". With cache the
     * name found first is kept.
     */
    public static String getProcessName(Context context, boolean cache) {
        if (cache && sProcessName != null) {
            return sProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = context.getPackageName();
        }
        sProcessName = name;
        return name;
    }
}
