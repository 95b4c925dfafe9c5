/*
 * Static helpers used across the app. restartApp and restartAppToMwmactivity schedule a relaunch
 * through AlarmManager and then kill the current process. The device identifier is derived once,
 * when the class loads, from Build fields and the Android ID. The phone-code data is cached in a
 * static field filled from a local file, then from assets, and setPhoneCodeInfo updates both the
 * cache and the file. Other helpers check for app updates, look up running services, open
 * notification or market screens, report the debuggable flag and load the localized agreement as
 * HTML.
 */
package com.zentafen.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.torvalia.appupdate.UpdateManager;
import com.torvalia.appupdate.UpdateOptions;
import com.google.gson.Gson;
import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.util.Constants;
import com.dralabex.account.login.phoneCode.PhoneCodeInfo;
import com.dralabex.account.login.utils.AppDirUtils;
import com.dralabex.account.login.utils.FileIOUtils;
import com.dralabex.account.login.utils.ResourceUtils;
import com.dralabex.module.common.network.UrlConstants;
import com.dralabex.module.common.security.UserDeviceID;
import com.elvator.library.R;
import com.zentafen.ui.activity.LoadingActivity;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * 描述：app工具类
 */
public class AppUtil {
    public static String TAG = "appUtils";
    /**
     * Computed once, when the class is initialised, from the application context, so
     * MwmApplication.get() must already return the application the first time AppUtil is touched.
     */
    private static final String IMEI = getUniqueID(MwmApplication.get());
    /**
     * 加载手机国家区号信息
     */
    private static PhoneCodeInfo sPhoneCodeInfo = null;


    /**
     * 重启App
     *
     * @param context
     */
    public static void restartApp(Context context) {
        // The default relaunch delay is 2000 ms.
        restartApp(context, 2000L);
    }

    /**
     * 重启app到mwm的activity
     *
     * @param activity
     */
    public static void restartAppToMwmactivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent i = new Intent();
        i.setClassName(activity.getPackageName(), MwmActivity.class.getName());
        PendingIntent intent;
        // On Android 12 (S) and later a PendingIntent must state its mutability.
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code, -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(activity, -1, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            intent = PendingIntent.getActivity(activity, -1, i, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The alarm is registered with the system before the process is killed, so it still fires
        // 2 seconds later and starts MwmActivity in a new process. RTC uses wall-clock time and
        // does not wake a sleeping device.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, intent);
        activity.finish();
        // Nothing after this line runs; the relaunch depends entirely on the alarm scheduled
        // above.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 重启App
     *
     * @param context
     * @param timeDelayed 重启延时时间
     */
    private static void restartApp(Context context, long timeDelayed) {
        if (context == null) {
            return;
        }
        Intent i = new Intent();
        i.setClassName(context.getPackageName(), LoadingActivity.class.getName());
        PendingIntent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getActivity(context, -1, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            intent = PendingIntent.getActivity(context, -1, i, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timeDelayed, intent);
        // finish() is only possible when the context is an Activity. For other contexts the kill
        // alone ends the app.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * @return 获取设备唯一标识
     */
    public static String getImei() {
        return IMEI;
    }

    /**
     * 得到全局唯一UUID
     */
    private static String getUniqueID(Context context) {

        // Builds "2" followed by one digit per Build field, each field's length mod 10, giving a
        // 15-character string. For example, a BRAND of length 7 adds "7" and a MODEL of length 12
        // adds "2". The result depends only on Build values and the Android ID, so it stays the
        // same across runs while those stay the same.
        String m_szDevIDShort = "2" + (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10) + //13 位
                (Build.SERIAL.length() % 10);//14 位

        String m_szAndroidID = UserDeviceID.getAndroidID();

        // Both String.hashCode ints are sign-extended to long to form the UUID's high and low
        // halves, so the result is deterministic rather than random.
        return new UUID(m_szDevIDShort.hashCode(),
                m_szAndroidID.hashCode()).toString();
    }

    /**
     * 检查更新
     *
     * @param activity
     */
    public static void checkAppUpdate(Activity activity) {
        // Passing no listener selects auto-check mode below.
        checkAppUpdate(activity, null);
    }

    /**
     * 检查更新
     *
     * @param activity
     * @param mOnCheckUpdateListener
     */
    public static void checkAppUpdate(Activity activity, UpdateManager.OnCheckUpdateListener mOnCheckUpdateListener) {

        UpdateOptions options = null;
        options = new UpdateOptions();
        options.setUrl("https://m.app.example/v2/?m=api/apk/get_apk");
        // The test environment overrides the production update URL set just above.
        if (Constants.IS_TEST_ENV) {
            options.setUrl("https://m-dev.app.example/v2/?m=api/apk/get_apk");
        }
        options.setApkDir(new File(Constants.DIR_UPDATE)).setAppType(2).setApkName("dralabex.apk").setIconID(R.drawable.dralabex_icon).setUserAgent(UrlConstants.Config.USER_AGENT);
        // Auto-check is on only when no caller listener is supplied.
        if (mOnCheckUpdateListener == null) {
            options.setAutoCheck(true);
        } else {
            options.setAutoCheck(false);
        }
        UpdateManager manager = new UpdateManager(activity);
        manager.checkUpdate(options, mOnCheckUpdateListener);
    }

    /**
     * 检查后台服务是否存在
     *
     * @param context
     * @param className
     * @return
     */
    public static boolean checkServiceExist(Context context, final String className) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 1000 running services and compares the ComponentName short class name.
        // For a class in the app's package that form is relative with a leading dot, so className
        // must be given the same way.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            if (className.equals(runningService.get(i).service.getShortClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开设置修改通知
     *
     * @param context
     */
    public static void openNotificationSettingsActivity(Context context) {

        // Tries three screens in turn: the app's notification settings, then its app-details page,
        // then the general settings screen. Each step is used only if starting the previous one
        // threw. The last attempt is not caught.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 判断通知是否开启
     *
     * @return
     */
    public static boolean isNotificationEnabled(Context context) {
       return  NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * @brief 前往应用市场app详情页面
     */
    public static void openMarket(Activity activity) {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setData(Uri.parse("market://details?id="
                + activity.getPackageName()));
        // The store page opens only if some app handles the market URI; otherwise nothing happens.
        if (mIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(mIntent);
        }
    }


    /**
     * 描述：判断是否为Debug版本
     *
     * @return boolean
     */
    public static boolean isDebug() {
        // Reads FLAG_DEBUGGABLE from the installed application info, so it reflects the build's
        // debuggable setting.
        return (MwmApplication.get().getApplicationInfo() != null
                && (MwmApplication.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * 获取区号信息
     *
     * @param forceNoLocal false 内存中没有时先读本地缓存文件，没有再读assets； true 只返回内存中的信息
     * @return
     */
    @Nullable
    public static PhoneCodeInfo getPhoneCodeInfo(boolean forceNoLocal) {
        // Loads only when the cache is empty and forceNoLocal is false: first the saved file, then
        // the bundled phone_code.json asset. Read or parse errors are swallowed. If both sources
        // fail, the cache stays null and the next call tries again.
        if (sPhoneCodeInfo == null && !forceNoLocal) { // 优先拿本地
            PhoneCodeInfo info = null;
            File file = new File(AppDirUtils.getPhoneCodeInfoPath());
            if (file.exists()) {
                String content = FileUtils.readFile2String(file, "utf-8");
                if (!TextUtils.isEmpty(content)) {
                    try {
                        info = new Gson().fromJson(content, PhoneCodeInfo.class);
                    } catch (Exception ignored) {
                    }
                }
            }
            if (info == null) { // 没有本地缓存就拿assets
                String content = ResourceUtils.readAssets2String("phone_code.json");
                if (!TextUtils.isEmpty(content)) {
                    try {
                        info = new Gson().fromJson(content, PhoneCodeInfo.class);
                    } catch (Exception ignored) {
                    }
                }
            }
            // Stores the result even when it is null, which keeps the retry-on-next-call
            // behaviour.
            sPhoneCodeInfo = info;
        }

        return sPhoneCodeInfo;
    }

    /**
     * 设置区号信息
     *
     * @param info  区号
     * @param force 强制更新本地
     */
    public static void setPhoneCodeInfo(PhoneCodeInfo info, boolean force) {
        // A null value is ignored and the existing cache and file are left unchanged.
        if (info == null) {
            return;
        }

        sPhoneCodeInfo = info;

        File file = new File(AppDirUtils.getPhoneCodeInfoPath());
        // The in-memory value is always replaced, but the file is written only when forced or when
        // no file exists yet. An existing file therefore keeps older data unless force is true.
        if (force || !file.exists()) {
            FileIOUtils.writeFileFromString(file, new Gson().toJson(info));
        }
    }


    @Nullable
    public static Spanned getUserAgreement() {
        String content = ResourceUtils.readAssets2String("www/zzc_agreement.html"); // 本地化的用户协议
        if (!TextUtils.isEmpty(content)) {
            // From Android N the mode argument is required. FROM_HTML_MODE_LEGACY keeps the older
            // single-argument behaviour used on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(content,  Html.FROM_HTML_MODE_LEGACY);
            } else {
                return Html.fromHtml(content);
            }
        }

        // Returns null when the asset is missing or empty, so callers must check.
        return null;
    }
}
