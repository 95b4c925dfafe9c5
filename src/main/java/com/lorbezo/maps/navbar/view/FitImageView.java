package com.lorbezo.maps.navbar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as wide as the view, whose height follows the bitmap's proportions.
 */
public class FitImageView extends AppCompatImageView {
    private Bitmap mBitmap;
    private int mLastW;

    public FitImageView(Context context) {
        super(context);
    }

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        mBitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getBitmapWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    /**
     * The width of the last measure pass.
     */
    public int getLastW() {
        return mLastW;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mLastW = getMeasuredWidth();
        if (mBitmap != null && mBitmap.getWidth() > 0) {
            setMeasuredDimension(mLastW, mLastW * mBitmap.getHeight() / mBitmap.getWidth());
        }
    }
}
