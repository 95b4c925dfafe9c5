package com.lorbezo.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lorbezo.maps.R;

/**
 * Useful graphics helpers
 */
public final class Graphics
{
    /**
     * Fills a square bitmap whose side is the dimension size. For example, 48 px gives center (24,
     * 24) and radius 24.
     */
    public static Drawable drawCircle(int color, int dimenId, Resources r)
    {
        int size = r.getDimensionPixelSize(dimenId);
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bmp);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return new BitmapDrawable(r, bmp);
    }

    public static void tint(TextView view)
    {
        tint(view, R.attr.iconTint);
    }

    public static void tint(TextView view, @AttrRes int colorAttrId)
    {
        // The array always holds four entries (left, top, right, bottom). A null entry stays null
        // after tint.
        Drawable[] drawables = view.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++)
            drawables[i] = tint(view.getContext(), drawables[i], colorAttrId);
        // The intrinsic-bounds setter resets each drawable's bounds to its intrinsic size.
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                drawables[2], drawables[3]);
    }

    public static void tint(TextView view, ColorStateList list)
    {
        Drawable[] drawables = view.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++)
            drawables[i] = tint(drawables[i], list);
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                drawables[2], drawables[3]);
    }

    public static Drawable tint(Context context, @DrawableRes int drawableId)
    {
        return tint(context, drawableId, R.attr.iconTint);
    }

    /**
     * 获取一张着色后的图片
     * @param drawableId 图片id
     * @param colorAttrId 颜色属性id
     */
    public static Drawable tint(Context context, @DrawableRes int drawableId,
                                @AttrRes int colorAttrId)
    {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        return tint(context, drawable, colorAttrId);
    }

    public static Drawable tint(Context context, Drawable drawable)
    {
        return tint(context, drawable, R.attr.iconTint);
    }

    /**
     * 用主题属性对应的颜色着色图片
     */
    public static Drawable tint(Context context, Drawable drawable,
                                @AttrRes int colorAttrId)
    {
        final int colorInt = ThemeUtils.getColor(context, colorAttrId);
        return tint(drawable, colorInt);
    }

    /**
     * 着色图片，颜色为0时原样返回
     */
    public static Drawable tint(Drawable drawable, int color)
    {
        if(drawable == null){
            return null;
        }
        // A color of 0 means no tint, so the drawable is returned unwrapped and unchanged.
        if(color == 0){
            return drawable;
        }
        // Bounds are saved before wrapping and restored afterwards, so the result keeps the
        // original position and size.
        Rect bounds = drawable.getBounds();
        Drawable result = DrawableCompat.wrap(drawable);
        // mutate() keeps the tint from spreading to other drawables that share the same resource
        // state.
        DrawableCompat.setTint(result.mutate(), color);
        result.setBounds(bounds);
        return result;
    }

    /**
     * 根据状态着色图片
     */
    public static Drawable tint(Drawable drawable, ColorStateList list)
    {
        if(drawable == null){
            return null;
        }
        Rect bounds = drawable.getBounds();
        Drawable result = DrawableCompat.wrap(drawable);
        // Tint follows the view state through the color list instead of one fixed color.
        DrawableCompat.setTintList(result.mutate(), list);
        result.setBounds(bounds);
        return result;
    }

    /**
     * Static helpers only, so there are no instances.
     */
    private Graphics()
    {
    }
}
