/*
 * Builds a short straight marker arrow on a road. It runs from sPoint toward ePoint for
 * SIGN_ARROW_LEN, drawn in the road centre-line colour. It draws only in the base layer and adds
 * nothing on top.
 */
package com.zentafen.widget.intersection.renderer;

import android.graphics.Canvas;

import com.zentafen.widget.intersection.utils.AlgorithmUtil;

/**
 * 箭头
 *
 */

public class ArrowSign implements IIntersectionRenderer {
    /**
     * Length along the road, measured from sPoint.
     */
    private int mArrowLenght = Styles.INSTANCE.SIGN_ARROW_LEN;
    private int mArrowWidth = Styles.INSTANCE.SIGN_ARROW_WIDTH;
    private ArrowRenderer mArrow;

    public ArrowSign(float[] sPoint, float[] ePoint, boolean isNegativeDir) {
        // In both branches the points are the same; for the negative direction they are listed in
        // reverse order, so the arrow points back toward sPoint.
        if (!isNegativeDir) {
            mArrow = new ArrowRenderer
                    .Builder()
                    .setPoints(new float[][]{
                            sPoint,
                            AlgorithmUtil.getNextPointByDist(sPoint, ePoint, mArrowLenght)
                    })
                    .setLineWidth(mArrowWidth)
                    .setColor(Styles.ROAD_CENTER_LINE_COLOR)
                    .setCurve(false)
                    .setArrowSize((byte) 3)
                    .build();
        } else {
            mArrow = new ArrowRenderer
                    .Builder()
                    .setPoints(new float[][]{
                            AlgorithmUtil.getNextPointByDist(sPoint, ePoint, mArrowLenght),
                            sPoint
                    })
                    .setLineWidth(mArrowWidth)
                    .setColor(Styles.ROAD_CENTER_LINE_COLOR)
                    .setCurve(false)
                    .setArrowSize((byte) 3)
                    .build();

        }
    }

    @Override
    public void draw(Canvas canvas) {
        mArrow.draw(canvas);
    }

    /**
     * Draws nothing on the top layer.
     */
    @Override
    public void drawOnTopLayer(Canvas canvas) {

    }
}
