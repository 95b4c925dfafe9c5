/*
 * Reads the size of the default display from WindowManager metrics, either in pixels or in dp
 * (pixels divided by density, truncated). It also converts between dp and px using the resources'
 * density, rounded to the nearest whole value. Every call fetches fresh metrics; nothing is
 * cached.
 */
package com.elvator.entrance.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    public static int getPxWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;         // 屏幕宽度（像素）

        return width;
    }

    public static int getPxHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;       // 屏幕高度（像素）
        return height;
    }

    public static int getDpWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // The cast truncates. For example, 1080 px at density 2.75 is 392.7, which gives 392 dp.
        int width = (int) (dm.widthPixels / dm.density);       // 屏幕宽度（dp）

        return width;
    }

    public static int getDpHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int height = (int) (dm.heightPixels / dm.density);     // 屏幕高度（dp）

        return height;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 100 px at density 3.0 is 33.33 + 0.5, which gives 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }
}
