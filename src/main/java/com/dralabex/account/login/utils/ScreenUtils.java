package com.dralabex.account.login.utils;

import android.app.Activity;

import com.elvator.entrance.utils.ScreenUtil;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeigtht(Activity activity) {
        return ScreenUtil.getPxHeight(activity);
    }
}
