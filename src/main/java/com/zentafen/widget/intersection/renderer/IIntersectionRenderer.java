package com.zentafen.widget.intersection.renderer;

import android.graphics.Canvas;

/**
 * 绘制接口
 *
 */

public interface IIntersectionRenderer {
    /**
     * 绘制
     *
     * @param canvas
     */
    void draw(Canvas canvas);

    /**
     * 绘制最上层的图层
     *
     * @param canvas
     */
    void drawOnTopLayer(Canvas canvas);
}
