package com.dralabex.module.common.calendar;

import com.dralabex.module.common.locale.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeExchangeUtil {

    /**
     * The current time in whole seconds since the epoch.
     */
    public static int getNanaoTime() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * A duration in seconds as hours and minutes, e.g. 4980 gives "1小时23分钟" or "1 h 23 min";
     * under an hour only minutes are shown. With showSeconds the leftover seconds are added.
     */
    public static String convertTimeToString(int seconds, boolean showSeconds) {
        boolean zh = LocaleHelper.isZH();
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(zh ? "小时" : " h");
        }
        if (minutes > 0 || hours == 0 && (!showSeconds || rest == 0)) {
            if (sb.length() > 0 && !zh) sb.append(' ');
            sb.append(minutes).append(zh ? "分钟" : " min");
        }
        if (showSeconds && rest > 0) {
            if (sb.length() > 0 && !zh) sb.append(' ');
            sb.append(rest).append(zh ? "秒" : " s");
        }
        return sb.toString();
    }

    /**
     * A timestamp in seconds as a day, e.g. "2019.05.01".
     */
    public static String timestampToStringNewStyle(long seconds) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(seconds * 1000L));
    }
}
