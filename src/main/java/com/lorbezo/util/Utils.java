package com.lorbezo.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import androidx.core.app.NavUtils;

import com.lorbezo.maps.activity.CustomNavigateUpListener;

public final class Utils {
    private Utils() {
    }

    public static void keepScreenOn(boolean enable, Window window) {
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The value in the big text size, then a space and the units in the small one.
     */
    public static CharSequence formatUnitsText(@DimenRes int size, @DimenRes int units, Object value, String dimension) {
        SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(value));
        text.setSpan(new AbsoluteSizeSpan(UiUtils.dimen(size), false), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append(" ").append(dimension == null ? "" : dimension);
        text.setSpan(new AbsoluteSizeSpan(UiUtils.dimen(units), false), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static void vibrator(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static int dip2px(int value, Context context) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Goes up a level: the activity's own way when it has one, else to its parent activity.
     */
    public static void navigateToParent(Activity activity) {
        if (activity instanceof CustomNavigateUpListener) {
            ((CustomNavigateUpListener) activity).customOnNavigateUp();
        } else if (activity != null) {
            NavUtils.navigateUpFromSameTask(activity);
        }
    }
}
