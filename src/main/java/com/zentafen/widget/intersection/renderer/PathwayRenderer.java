/*
 * Turns an ordered array of x,y points into one stroked android Path and draws it. The Builder
 * collects points, width, color and curve mode and calls the protected constructor to set up the
 * paint. It then calls init, which resets the path, moves to the first point, adds one quadratic
 * segment per point that moved at least 3 px, and ends with a straight line to the last point.
 * draw strokes that cached path, shifted by the offset from setOffect. Because the path is built
 * once, later setters change only how it is drawn, not its shape.
 */
package com.zentafen.widget.intersection.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 线条会根据点集合生成不同的平滑度曲线
 * 1. 实现比较简单的直线;
 * 2. 实现被draw包裹起来的曲线;
 */
public class PathwayRenderer implements IIntersectionRenderer {
    protected Paint mPaint = new Paint();
    private final Path mPath = new Path();
    /**
     * mX,mY hold the last input point that produced a segment; mCX,mCY hold where that segment
     * ended, which in curve mode is a midpoint rather than an input point.
     */
    protected float mX, mY, mCX, mCY;
    protected int mLineWidth;
    private boolean isCurve = false;
    private boolean hasDasPathEffect = false;
    private boolean needToDrawPoints = false;
    /**
     * Two-element x,y translation applied to the path in draw; both zero means the canvas is left
     * untouched.
     */
    protected float[] mOffect = new float[2]; //路线偏移数据
    private float[][] mPoints;  // 原始坐标点


    protected PathwayRenderer(float[][] points, int lineWidth, int color, boolean isCurve) {
        this.mLineWidth = lineWidth;
        this.isCurve = isCurve;
        this.mPoints = points;
        mPaint.setColor(color);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore run only for a nonzero offset, and restore keeps the translation from
        // leaking into later drawing on the same canvas.
        if (mOffect[0] != 0 || mOffect[1] != 0) {
            canvas.save();
            canvas.translate(mOffect[0], mOffect[1]);
        }
        canvas.drawPath(mPath, mPaint);
        if (mOffect[0] != 0 || mOffect[1] != 0) {
            canvas.restore();
        }

        // Debug markers are drawn after restore, so they are not shifted; they use a red copy of
        // the paint with width 10 at the constructor points.
        if (needToDrawPoints) {
            Paint testPainter = new Paint(mPaint);
            testPainter.setColor(Color.RED);
            testPainter.setStrokeWidth(10);
            float[] pints = new float[mPoints.length * 2];
            int index = 0;
            for (float[] xy : mPoints) {
                pints[index++] = xy[0];
                pints[index++] = xy[1];
            }
            canvas.drawPoints(pints, testPainter);
        }
    }

    @Override
    public void drawOnTopLayer(Canvas canvas) {

    }

    public void init(float[][] pointsArray) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        generatePath(pointsArray);
    }

    protected void generatePath(float[][] pointsArray) {
        // Returning here happens before the reset in setStartPoint, so an empty array leaves the
        // path as it was, which is empty for a freshly built renderer; a null array throws
        // NullPointerException.
        if (pointsArray.length == 0) return;

        float[] start = pointsArray[0];
        setStartPoint(start[0], start[1]);
        for (int i = 1; i < pointsArray.length; i++) {
            float[] point = pointsArray[i];
            toNextPoint(point[0], point[1]);
        }
        // The final straight segment reaches the last input point even when the 3 px filter
        // skipped it, and in curve mode it covers the stretch after the last midpoint.
        connectToEndPoint(pointsArray, isCurve);
    }

    /**
     * Receives the curve flag but ignores it here; this version always ends with a straight line
     * to the last point.
     */
    protected void connectToEndPoint(float[][] pointsArray, boolean isCurve) {
        // Add line to end point
        mPath.lineTo(pointsArray[pointsArray.length - 1][0], pointsArray[pointsArray.length - 1][1]);
    }

    private void setStartPoint(float startX, float startY) {
        mPath.reset();
        mX = startX;
        mY = startY;
        mPath.moveTo(startX, startY);
    }

    private void toNextPoint(float newX, float newY) {
        float dx = Math.abs(newX - mX);
        float dy = Math.abs(newY - mY);
        // A point is kept if it moved at least 3 px on either axis; from (0,0), (10,4) is kept,
        // and a following (11,5) is skipped because dx=1 and dy=1.
        if (dx >= 3 || dy >= 3) {
            float cX = (newX + mX) / 2;
            float cY = (newY + mY) / 2;

            if (isCurve()) {
                mCX = cX;
                mCY = cY;
            } else {
                mCX = newX;
                mCY = newY;
            }
            // In straight mode the control point equals the segment start, so the quad is a
            // straight line to the new point; in curve mode each input vertex becomes a control
            // point between midpoints, which rounds every corner.
            mPath.quadTo(mX, mY, mCX, mCY);
            mX = newX;
            mY = newY;
        }
    }

    protected boolean isCurve() {
        return isCurve;
    }

    public void setDasPathEffect(boolean hasDasPathEffect) {
        this.hasDasPathEffect = hasDasPathEffect;
        if (hasDasPathEffect) {
            // Draws 30 px dashes with 160 px gaps from phase 0; passing false only records the
            // flag.
            DashPathEffect pathEffect = new DashPathEffect(new float[]{30, 160}, 0);
            mPaint.setPathEffect(pathEffect);
        }
    }

    public void setDasPathEffect(float[] intervals) {
        this.hasDasPathEffect = true;
        DashPathEffect pathEffect = new DashPathEffect(intervals, 0);
        mPaint.setPathEffect(pathEffect);
    }

    public void setOffect(float x, float y) {
        mOffect[0] = x;
        mOffect[1] = y;
    }

    /**
     * Toggles the red raw-point markers in draw.
     */
    public void showPoints(boolean showPoints) {
        this.needToDrawPoints = showPoints;
    }

    public static class Builder {
        protected float[][] mPoints;  // 原始坐标点
        protected int mLineWidth;
        protected int mColor;
        protected boolean isCurve = false;

        public Builder setPoints(float[][] points) {
            this.mPoints = points;
            return this;
        }

        public Builder setLineWidth(int lineWidth) {
            this.mLineWidth = lineWidth;
            return this;
        }

        public Builder setColor(int color) {
            this.mColor = color;
            return this;
        }

        public Builder setCurve(boolean isCurve) {
            this.isCurve = isCurve;
            return this;
        }

        /**
         * setPoints must be called first, since null points reach generatePath and throw; an unset
         * width gives stroke 0, a hairline, and an unset color gives 0, which is transparent.
         */
        public PathwayRenderer build() {
            PathwayRenderer pathway = new PathwayRenderer(mPoints, mLineWidth, mColor, isCurve);
            pathway.init(mPoints);
            return pathway;
        }
    }
}
