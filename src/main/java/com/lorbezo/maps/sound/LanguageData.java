package com.lorbezo.maps.sound;

import android.text.TextUtils;

import java.util.Locale;

/**
 * A language of the voice guidance: the code the engine uses ("zh-CN", "en") and its locale.
 */
public class LanguageData {
    public static class NotAvailableException extends Exception {
        NotAvailableException(String code) {
            super("Language not available: " + code);
        }
    }

    public final String name;
    public final String internalCode;
    public final Locale locale;

    public LanguageData(String code, String name) throws NotAvailableException {
        if (TextUtils.isEmpty(code)) {
            throw new NotAvailableException(code);
        }
        String[] parts = code.split("[-_]");
        if (TextUtils.isEmpty(parts[0])) {
            throw new NotAvailableException(code);
        }
        this.name = name;
        this.internalCode = code;
        this.locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
