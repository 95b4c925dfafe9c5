/*
 * Nudges a marker, whose x and y mark its bitmap's centre, so the bitmap lies inside a background
 * rectangle; the public overloads build the two rectangles and the private one applies the shift.
 */
package com.elvator.library.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.elvator.library.map.Marker;

public class MarkerUtils {

    /**
     * 标注修正，向内推移
     * @param maker
     * @param width
     * @param height
     */
    public static void correction(Marker maker, int width, int height) {
        correction(maker, new Rect(0,0,width,height));
    }

    /**
     * 标注修正，向内推移
     * @param maker
     * @param bgRect 背景矩形
     */
    public static void correction(Marker maker, Rect bgRect) {
        Bitmap bitmap = maker.getBitmap();
        // Odd sizes round down, e.g. width 41 gives a half-width of 20.
        int hW = bitmap.getWidth() / 2;
        int hH = bitmap.getHeight() / 2;
        int x = maker.getX();
        int y = maker.getY();
        Rect target = new Rect(x - hW, y - hH, x + hW, y + hH);

        correction(maker,  target, bgRect);
    }
    private static void correction(Marker maker, Rect target, Rect bgRect) {
        // 检查图片越界
        if (target.left < bgRect.left) {
            maker.setX(maker.getX() + (bgRect.left - target.left));
        } else if (target.right > bgRect.right) {
            maker.setX(maker.getX() - (target.right - bgRect.right));
        }
        if (target.top < bgRect.top) {
            maker.setY(maker.getY() + (bgRect.top - target.top));
        } else if (target.bottom > bgRect.bottom) {
            maker.setY(maker.getY() - (target.bottom - bgRect.bottom));
        }
    }

}
