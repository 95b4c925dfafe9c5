package com.lorbezo.maps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100) around an optional centre image.
 */
public class WheelProgressView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private Drawable mCenterDrawable;
    private int mProgress;

    public WheelProgressView(Context context) {
        this(context, null);
    }

    public WheelProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(Color.rgb(0x1E, 0x96, 0xF0));
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    public void setCenterDrawable(Drawable drawable) {
        mCenterDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBackPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(mOval, mBackPaint);
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mProgressPaint);
        if (mCenterDrawable != null) {
            int w = Math.min(mCenterDrawable.getIntrinsicWidth() > 0 ? mCenterDrawable.getIntrinsicWidth() : getWidth() / 2, getWidth());
            int h = Math.min(mCenterDrawable.getIntrinsicHeight() > 0 ? mCenterDrawable.getIntrinsicHeight() : getHeight() / 2, getHeight());
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            mCenterDrawable.setBounds(left, top, left + w, top + h);
            mCenterDrawable.draw(canvas);
        }
    }
}
