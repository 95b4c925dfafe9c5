package com.dralabex.module.common.file;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.StringRes;

import com.dralabex.module.common.LibCommonCtx;

import java.util.Locale;

public class StrUtil {

    public static String str(@StringRes int resId) {
        return LibCommonCtx.getInstanceApp().getString(resId);
    }

    public static String str(@StringRes int resId, Object... formatArgs) {
        return LibCommonCtx.getInstanceApp().getString(resId, formatArgs);
    }

    /**
     * Joins path parts with single slashes, e.g. ("/a/", "/b", "c") gives "/a/b/c". Null or empty
     * parts are skipped; a leading slash of the first part is kept.
     */
    public static String absPath(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (sb.length() == 0) {
                sb.append(part);
            } else {
                boolean endSlash = sb.charAt(sb.length() - 1) == '/';
                boolean startSlash = part.charAt(0) == '/';
                if (endSlash && startSlash) {
                    sb.append(part, 1, part.length());
                } else if (endSlash || startSlash) {
                    sb.append(part);
                } else {
                    sb.append('/').append(part);
                }
            }
        }
        return sb.toString();
    }

    /**
     * A byte count for people, e.g. 1536 gives "1.5KB" and 15728640 gives "15.0MB".
     */
    public static String getFileSizeString(long size) {
        if (size < 1024L) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * A TextWatcher whose three callbacks do nothing, for subclasses that need only one.
     */
    public abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
