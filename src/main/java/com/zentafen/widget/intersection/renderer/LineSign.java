/*
 * Builds a centre-line marker of fixed length SIGN_LINE_LEN. It starts at sPoint and heads toward
 * centerPoint. If it runs short, it bends at centerPoint toward ePoint. It draws as a curved path
 * in the base layer only.
 */
package com.zentafen.widget.intersection.renderer;

import android.graphics.Canvas;

import com.zentafen.widget.intersection.utils.AlgorithmUtil;

/**
 * 线段标志渲染器
 *
 */

public class LineSign implements IIntersectionRenderer {
    private int mLineLength = Styles.INSTANCE.SIGN_LINE_LEN;
    private int mLineWidth = Styles.INSTANCE.SIGN_LINE_WIDTH;
    private PathwayRenderer mRenderer;

    public LineSign(float[] sPoint, float[] centerPoint, float[] ePoint) {
        // 线段的点
        float[][] line;

        // The distance is truncated to an int, so the equality check compares whole pixels.
        int dist = (int) AlgorithmUtil.getDistance(sPoint, centerPoint);

        if (dist == mLineLength) {
            line = new float[][]{
                    sPoint,
                    centerPoint
            };
        } else if (dist > mLineLength) {
            // The first leg is long enough, so the line stops partway toward the centre.
            line = new float[][]{
                    sPoint,
                    AlgorithmUtil.getNextPointByDist(sPoint, centerPoint, mLineLength)
            };
        } else {

            // For a length of 50 and a first leg of 30, 20 remains. If the centre is 40 from
            // ePoint, the line ends 20 along centerPoint to ePoint; if it is only 15, the line
            // ends at ePoint and is shorter than 50.
            int disCenterToEnd = (int) AlgorithmUtil.getDistance(centerPoint, ePoint);
            int restLength = mLineLength - dist;

            if (disCenterToEnd > restLength) {
                line = new float[][]{
                        sPoint,
                        centerPoint,
                        AlgorithmUtil.getNextPointByDist(centerPoint, ePoint, restLength),
                };
            } else {
                line = new float[][]{
                        sPoint,
                        centerPoint,
                        ePoint,
                };
            }
        }
        mRenderer = new PathwayRenderer.Builder()
                .setPoints(line)
                .setLineWidth(mLineWidth)
                .setColor(Styles.ROAD_CENTER_LINE_COLOR)
                .setCurve(true)
                .build();
    }

    @Override
    public void draw(Canvas canvas) {
        mRenderer.draw(canvas);
    }

    /**
     * Draws nothing on the top layer.
     */
    @Override
    public void drawOnTopLayer(Canvas canvas) {

    }
}
