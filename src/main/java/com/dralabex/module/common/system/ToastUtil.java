package com.dralabex.module.common.system;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.dralabex.module.common.thread.UiThread;

/**
 * Toasts that may be asked for from any thread: show* post to the main thread.
 */
public class ToastUtil {

    public static void show(Context context, CharSequence text, int duration) {
        final Context app = context.getApplicationContext();
        UiThread.run(() -> Toast.makeText(app, text, duration).show());
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        show(context, context.getText(resId), duration);
    }

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, @StringRes int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, @StringRes int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
