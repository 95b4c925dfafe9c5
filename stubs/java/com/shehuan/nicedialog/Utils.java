// Stand-in for NiceDialog (Utils): unit conversion.
package com.shehuan.nicedialog;

import android.content.Context;

public class Utils {
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
