package com.zentafen.widget.intersection.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A pathway with an arrow head at its last point, pointing along its last segment. The head is
 * (arrowSize + 1) line widths wide and as long as it is wide.
 */
public class ArrowRenderer extends PathwayRenderer {
    private final Paint mHeadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHead = new Path();

    protected ArrowRenderer(float[][] points, int lineWidth, int color, boolean isCurve, byte arrowSize) {
        super(points, lineWidth, color, isCurve);
        mHeadPaint.setColor(color);
        mHeadPaint.setStyle(Paint.Style.FILL);
        buildHead(points, lineWidth * (arrowSize + 1f));
    }

    private void buildHead(float[][] points, float size) {
        if (points == null || points.length < 2) {
            return;
        }
        float[] tip = points[points.length - 1];
        // The last point that differs from the tip gives the direction.
        float[] from = null;
        for (int i = points.length - 2; i >= 0 && from == null; i--) {
            if (points[i][0] != tip[0] || points[i][1] != tip[1]) {
                from = points[i];
            }
        }
        if (from == null) {
            return;
        }
        double angle = Math.atan2(tip[1] - from[1], tip[0] - from[0]);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float baseX = tip[0] - cos * size;
        float baseY = tip[1] - sin * size;
        float half = size / 2;
        mHead.moveTo(tip[0], tip[1]);
        mHead.lineTo(baseX - sin * half, baseY + cos * half);
        mHead.lineTo(baseX + sin * half, baseY - cos * half);
        mHead.close();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        canvas.translate(mOffect[0], mOffect[1]);
        canvas.drawPath(mHead, mHeadPaint);
        canvas.restore();
    }

    public static class Builder extends PathwayRenderer.Builder {
        private byte mArrowSize = 1;

        @Override
        public Builder setPoints(float[][] points) {
            super.setPoints(points);
            return this;
        }

        @Override
        public Builder setLineWidth(int lineWidth) {
            super.setLineWidth(lineWidth);
            return this;
        }

        @Override
        public Builder setColor(int color) {
            super.setColor(color);
            return this;
        }

        @Override
        public Builder setCurve(boolean isCurve) {
            super.setCurve(isCurve);
            return this;
        }

        public Builder setArrowSize(byte arrowSize) {
            mArrowSize = arrowSize;
            return this;
        }

        @Override
        public ArrowRenderer build() {
            ArrowRenderer arrow = new ArrowRenderer(mPoints, mLineWidth, mColor, isCurve, mArrowSize);
            arrow.init(mPoints);
            return arrow;
        }
    }
}
