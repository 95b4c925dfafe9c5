package com.dralabex.module.common.other;

import android.icu.text.Transliterator;

import java.util.regex.Pattern;

public class ChineseHelper {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static Transliterator sToSimplified;

    /**
     * The text with traditional Chinese characters turned into simplified ones; null stays null.
     */
    public static synchronized String convertToSimplifiedChinese(String text) {
        if (text == null) {
            return null;
        }
        if (sToSimplified == null) {
            sToSimplified = Transliterator.getInstance("Traditional-Simplified");
        }
        return sToSimplified.transliterate(text);
    }

    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
