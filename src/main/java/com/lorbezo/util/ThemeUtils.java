package com.lorbezo.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * The colour that the context's theme gives the attribute, 0 when the theme has none.
     */
    public static int getColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
    }
}
