package com.dralabex.module.common.locale;

import com.zentafen.util.LanguageChecker;

import java.util.Locale;

/**
 * The display language of the app: Chinese or, for every other language, English.
 */
public class LocaleHelper {

    public static boolean isZH() {
        return LanguageChecker.isZH();
    }

    public static boolean isEN() {
        return !isZH();
    }

    /**
     * The language tag of the default locale, e.g. "zh-CN" or "en-US".
     */
    public static String getLanguageTag() {
        return Locale.getDefault().toLanguageTag();
    }
}
