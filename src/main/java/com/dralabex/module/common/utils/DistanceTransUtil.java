package com.dralabex.module.common.utils;

import com.dralabex.module.common.locale.LocaleHelper;

import java.util.Locale;

public class DistanceTransUtil {

    /**
     * A distance for people: meters below 1000 ("850米" or "850 m"), else kilometers, with one
     * decimal when oneDecimal is set ("1.2公里" or "1.2 km") or rounded down to whole ones.
     */
    public static String meterToDistanceStr(int meters, boolean oneDecimal) {
        boolean zh = LocaleHelper.isZH();
        if (meters < 1000) {
            return meters + (zh ? "米" : " m");
        }
        String km = oneDecimal ? String.format(Locale.US, "%.1f", meters / 1000.0) : String.valueOf(meters / 1000);
        return km + (zh ? "公里" : " km");
    }
}
