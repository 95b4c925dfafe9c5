/*
 * Collects device and app facts: the wifi MAC, the app's version name and code, screen size in
 * pixels and dips, whether the density is above high, status bar height, locale country checks,
 * and clipboard copy and paste. getInstance creates one shared instance lazily and keeps the
 * context from its first call. Instance methods read system services and resources through that
 * stored context. The status bar and locale checks are static and need no instance. Pixel and dip
 * conversion scales by display density, and getDiviceResolutionDip sends both screen sides through
 * translationPx2Dip.
 */
package com.zentafen.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class PhoneUtils {

    private static final String TAG = "PhoneUtils";
    /**
     * Shared instance, set on the first getInstance call and never reset.
     */
    private static PhoneUtils mPhoneUtils;
    private Context mContext;
    /**
     * WIDTH and HEIGHT name the indices 0 and 1 of the arrays the resolution methods return.
     */
    public final static int WIDTH = 0;
    public final static int HEIGHT = 1;

    public final static int NEW_MARKET_OFFSET = 1000;

    private PhoneUtils(Context cxt) {
        mContext = cxt;
    }

    /**
     * Only the context from the first call is stored, and later arguments are ignored.
     */
    public static PhoneUtils getInstance(Context cxt) {
        if (mPhoneUtils == null) {
            mPhoneUtils = new PhoneUtils(cxt);
        }
        return mPhoneUtils;
    }

    public String getMAC() {
        WifiManager wifi = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The address is returned exactly as the current wifi connection info reports it.
        return info.getMacAddress();
    }

    public String getAppVersionName() {

        PackageManager packageManager = mContext.getPackageManager();
        String name = "";
        try {
            // Flag 0 asks for no extra package data, since only the version fields are read. If
            // the package is not found, the empty default is returned.
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            name = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public int getAppVersionCode() {
        PackageManager packageManager = mContext.getPackageManager();
        int code = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            // A failed lookup returns the default of 0.
            code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public int[] getDiviceResolution() {
        int[] diviceResolution = new int[2];
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width goes in index 0 and height in index 1, matching WIDTH and HEIGHT.
        diviceResolution[0] = dm.widthPixels;
        diviceResolution[1] = dm.heightPixels;
        return diviceResolution;
    }

    public float[] getDiviceResolutionDip() {
        float[] diviceResolution = new float[2];
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Each side is rounded to a whole dip. For example, 1080 px at density 3.0 gives 360.
        diviceResolution[0] = this.translationPx2Dip(dm.widthPixels);
        diviceResolution[1] = this.translationPx2Dip(dm.heightPixels);
        return diviceResolution;
    }

    public String getDiviceResolutionStr() {
        int[] resolution = getDiviceResolution();
        StringBuffer sb = new StringBuffer();
        // For example, width 1080 and height 1920 give "1080x1920".
        sb.append(resolution[0]).append("x").append(resolution[1]);
        return sb.toString();
    }

    public boolean isHightDpi() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The test is strictly greater, so an hdpi screen itself returns false and only denser
        // classes return true.
        if (dm.densityDpi > DisplayMetrics.DENSITY_HIGH) {
            return true;
        } else {
            return false;
        }
    }


    public static int getStatusHeight(Activity activity) {
        if (activity == null) {
            // A null activity gives 0 without touching any window.
            return 0;
        }
        int statusHeight = 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top edge of the visible display frame is used as the status bar height. When it is
        // 0, the height is read from the platform's internal dimen resource instead.
        statusHeight = frame.top;
        if (0 == statusHeight) {
            Class<?> dimenClass;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                // The static field of the internal R$dimen class holds a resource id, which is
                // parsed and resolved to pixels. Any of the caught failures leaves the result at
                // 0.
                int resId = Integer.parseInt(dimenClass.getField("status_bar_height")
                        .get(dimenInstance).toString());
                statusHeight = activity.getResources().getDimensionPixelSize(resId);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }


    /**
     * 执行 pix -> dip 装换
     *
     * @param pixs px值
     * @return 返回dp
     */
    public float translationPx2Dip(float pixs) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // The 0.5 rounding bias is added and the result is truncated to a whole dip. For example,
        // 720 px at density 2.0 gives 360.
        float dips = (int) (pixs / scale + 0.5f);
        Log.d(TAG, "translation " + pixs + "pixs => " + dips + "dips");
        return dips;
    }

    /**
     * 执行 dip -> pix 装换
     *
     * @param dips dp值
     * @return 返回px
     */
    public float translationDip2Px(float dips) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Unlike translationPx2Dip, this result is not truncated. For example, 10 dip at density
        // 1.5 gives 15.5.
        return (dips * scale + 0.5f);
    }

    public static boolean isEnglishLanaguge() {
        Locale locale = Locale.getDefault();
        // Only the country is checked, not the language, so a locale with country AU returns
        // false.
        return "GB".equalsIgnoreCase(locale.getCountry()) ||
                "US".equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isChineseLanaguge() {
        Locale locale = Locale.getDefault();
        return "CN".equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isChineseTWLanaguge() {
        Locale locale = Locale.getDefault();
        return "TW".equalsIgnoreCase(locale.getCountry()) ||
                "HK".equalsIgnoreCase(locale.getCountry());
    }


    public void copy(String content) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE) ;
        // Stores the trimmed text, so leading and trailing whitespace does not reach the
        // clipboard.
        cm.setText(content.trim());
    }

    public String paste() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE) ;
        // An empty clipboard gives an empty string; the result is trimmed.
        CharSequence text = cm.getText();
        return text == null ? "" : text.toString().trim();
    }
}
