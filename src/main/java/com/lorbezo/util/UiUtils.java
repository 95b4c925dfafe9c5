package com.lorbezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.statusbar.StatusBarUtil;

/**
 * View helpers: visibility, texts, sizes and the screen.
 */
public final class UiUtils {
    private static int sScreenW;
    private static int sScreenH;

    private UiUtils() {
    }

    /**
     * Reads the screen size from the activity's display.
     */
    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        sScreenW = metrics.widthPixels;
        sScreenH = metrics.heightPixels;
    }

    public static void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public static void invisible(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the views when the condition holds, else hides them (gone).
     */
    public static void showIf(boolean condition, View... views) {
        if (condition) {
            show(views);
        } else {
            hide(views);
        }
    }

    /**
     * Shows the views when the condition holds, else makes them invisible.
     */
    public static void visibleIf(boolean condition, View... views) {
        if (condition) {
            show(views);
        } else {
            invisible(views);
        }
    }

    public static void showHideIf(boolean condition, View... views) {
        showIf(condition, views);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setTextAndShow(TextView view, CharSequence text) {
        view.setText(text);
        show(view);
    }

    public static void setTextAndHideIfEmpty(TextView view, CharSequence text) {
        view.setText(text);
        showIf(!TextUtils.isEmpty(text), view);
    }

    public static void setTextAndInvisbleIfEmpty(TextView view, String text) {
        view.setText(text);
        visibleIf(!TextUtils.isEmpty(text), view);
    }

    public static void setHtmlAndHideIfEmpty(TextView view, String html) {
        setTextAndHideIfEmpty(view, TextUtils.isEmpty(html) ? html : Html.fromHtml(html));
    }

    public static int toPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                LibCommonCtx.getInstanceApp().getResources().getDisplayMetrics());
    }

    public static int dimen(@DimenRes int id) {
        return LibCommonCtx.getInstanceApp().getResources().getDimensionPixelSize(id);
    }

    public static float sp2px(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenW() {
        return sScreenW;
    }

    public static int getScreenH() {
        return sScreenH;
    }

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }

    /**
     * Height of the on-screen navigation keys: the real display height less the usable height.
     */
    public static int getVirtualKeyBoardWidth(Activity activity) {
        DisplayMetrics usable = new DisplayMetrics();
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A filled shape with the given corner radii (top left, top right, bottom right, bottom left)
     * and outline.
     */
    public static GradientDrawable getGradientDrawable(int color, float topLeft, float topRight, float bottomRight,
                                                       float bottomLeft, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
