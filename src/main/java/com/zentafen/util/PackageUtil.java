package com.zentafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public class PackageUtil {

    /**
     * 打开另一个App应用
     *
     * @param mActivity
     * @param packgename
     */
    public static void startActivity(Activity mActivity, String packgename) {
        PackageManager packageManager = mActivity.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, and nothing is started then.
        Intent intent = packageManager.getLaunchIntentForPackage(packgename);
        if (intent == null) {
            return;
        }
        mActivity.startActivity(intent);
    }

    /**
     * 打开另一个App应用并传入uri
     *
     * @param mActivity
     * @param packgename
     * @param uri
     */
    public static void startActivity(Activity mActivity, String packgename, Uri uri) {
        PackageManager packageManager = mActivity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packgename);
        if (intent == null) {
            return;
        }
        // The Uri becomes the launch intent's data, so the target app can read it through
        // getData().
        intent.setData(uri);
        mActivity.startActivity(intent);
    }

    public static boolean openAppMarket(Activity activity, String packgename) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        final Uri data = Uri.parse("market://details?id=" + packgename);
        intent.setData(data);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得包信息
     *
     * @return
     */
    public static List getAppList(Activity mActivity) {
        PackageManager packageManager = mActivity.getPackageManager();
        // Flag 0 asks for basic PackageInfo entries only, returned in a raw List.
        return packageManager.getInstalledPackages(0);
    }

    /**
     * 判断是否安装了 zentafen App
     *
     * @param activity
     * @return
     */
    public static boolean isInstallZentaFen(Activity activity) {
        return isInstallAPP(activity, "com.zentaFen");
    }


    /**
     * 判断是否安装了 DralabexTravel App
     *
     * @param activity
     * @return
     */
    public static boolean isInstallDralabexTravel(Activity activity) {
        return isInstallAPP(activity, "com.dralabex.travel.android");
    }


    public static boolean isInstallAPP(Context activity, String s) {
        try {
            Context zzcContext;
            // A missing package throws NameNotFoundException and maps to false. A
            // SecurityException still means the package exists, so it maps to true.
            zzcContext = activity.createPackageContext(s, Context.CONTEXT_IGNORE_SECURITY);
            if (zzcContext != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (SecurityException e) {
            return true;
        }
        return false;
    }

}
