package com.dralabex.module.common.file;

public class StringUtils {

    /**
     * The number in str, or def when str is null or not a whole number.
     */
    public static int parseInt(String str, int def) {
        if (str == null) {
            return def;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
