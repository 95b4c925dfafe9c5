/*
 * Overloaded checks decide whether lists, strings and locations hold usable data, plus a helper
 * that turns null into an empty string.
 */
package com.zentafen.util;

import android.location.Location;
import android.text.TextUtils;

import com.dralabex.map.location.TTLocation;

import java.util.List;

/**
 * 数据校验工具类
 */

public class ValidateUtils {

    @Deprecated
    public static boolean isValid(Object o) {
        return (o != null);
    }

    public static boolean isValid(List list) {
        return (null != list && list.size() > 0);
    }

    public static boolean isValid(String str) {
        // Rejects null, the empty string and the literal text null, which is matched
        // case-sensitively.
        return (!TextUtils.isEmpty(str) && !TextUtils.equals("null", str));
    }

    public static boolean isValid(Location location) {
        // A null argument fails this test and is caught by the null check in the else branch;
        // either coordinate equal to exactly 0 makes the location invalid.
        if (location instanceof TTLocation) {
            TTLocation ttLocation = (TTLocation) location;
            return (Double.compare(ttLocation.getLatitudeX(), 0) != 0) && Double.compare(ttLocation.getLongitudeX(), 0) != 0;
        } else {
            return location != null && Double.compare(location.getLatitude(), 0) != 0 && Double.compare(location.getLongitude(), 0) != 0;
        }
    }

    public static boolean isValidJsAlerMsg(String alert) {
        // OK in any letter case also counts as no message.
        return isValid(alert) && !(alert.equalsIgnoreCase("OK"));
    }

    public static String validString(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }


}
