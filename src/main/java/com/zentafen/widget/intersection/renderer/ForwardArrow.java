/*
 * Builds the route arrow along the outgoing road. It keeps every point of the forward path up to
 * the junction index. After that, it keeps points until a length budget runs out, then draws them
 * as one curved arrow. The arrow draws only in the top-layer pass, so it lies over every road.
 */
package com.zentafen.widget.intersection.renderer;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * 前路箭头渲染器
 * Forward arrow renderer.
 *
 */

public class ForwardArrow implements IIntersectionRenderer {
    //箭头渲染器
    private ArrowRenderer mArrowRenderer;

    /**
     * @param forward        前路的渲染器
     * @param jIndex         前路的交点Index
     * @param arrowMaxLenght 交点之后箭头的最大长度
     */
    public ForwardArrow(RoadRenderer forward, int jIndex, int arrowMaxLenght) {
        // Points in arrow order; the arrays are shared with the road, not copied.
        ArrayList<float[]> paths = new ArrayList<>();
        ArrayList<float[]> forwardPath = forward.getForwardPath();

        // 填充箭头点
        for (int i = 0; i < forwardPath.size() - 1; i++) {
            // Every point up to and including jIndex is kept. After it, each kept point takes one
            // ROAD_SEGMENT_LEN from the budget. With a budget of 100 and a segment length of 40,
            // three more points are kept (100, 60, 20 left before each) before it stops.
            if (i > jIndex) {
                if (arrowMaxLenght <= 0) {
                    break;
                }
                arrowMaxLenght -= Styles.INSTANCE.ROAD_SEGMENT_LEN;
                paths.add(forwardPath.get(i));
            } else {
                paths.add(forwardPath.get(i));
            }
        }
        //路径转为数组
        float[][] arrowPaths = new float[paths.size()][2];
        int index = 0;
        for (float[] path : paths) {
            arrowPaths[index++] = path;
        }
        //箭头渲染器
        mArrowRenderer = new ArrowRenderer.Builder()
                .setColor(Styles.ARROW_COLOR)
                .setPoints(arrowPaths)
                .setArrowSize((byte) 1)
                .setCurve(true)
                .setLineWidth(Styles.INSTANCE.ARROW_WIDTH)
                .build();
    }

    /**
     * Draws nothing in the base pass, so roads drawn later cannot cover the arrow.
     */
    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void drawOnTopLayer(Canvas canvas) {
        //绘制箭头
        mArrowRenderer.draw(canvas);
    }
}
