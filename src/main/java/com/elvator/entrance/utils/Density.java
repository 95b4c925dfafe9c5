package com.elvator.entrance.utils;

import android.content.Context;

public class Density {

    /**
     * ScreenUtil's screen sizes and dp conversion.
     */
    public static class AppUtils extends ScreenUtil {

        public static int dpToPx(Context context, int dp) {
            return dip2px(context, dp);
        }
    }
}
