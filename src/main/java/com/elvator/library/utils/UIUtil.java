package com.elvator.library.utils;

import android.content.Context;

/**
 * The common module's UIUtil, with the screen width the footprint screens also need.
 */
public class UIUtil extends com.dralabex.module.common.widget.UIUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
