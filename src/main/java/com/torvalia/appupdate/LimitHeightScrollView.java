/*
 * Scroll view whose measured height is capped at 245 dp, converted to pixels with the screen
 * density; shorter content keeps its own measured height.
 */
package com.torvalia.appupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ScrollView;

public class LimitHeightScrollView extends ScrollView {
    private final int MAX_HEIGHT = 245; // 245dp
    private float mDensity = 0;

    public LimitHeightScrollView(Context context) {
        super(context);
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取屏幕密度
        if(mDensity == 0) {
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            mDensity = outMetrics.density;
        }

        // Rounds to the nearest pixel: at density 2.0, 245 * 2.0 + 0.5 = 490.5, which the cast
        // turns into 490.
        int maxHeight = (int) (MAX_HEIGHT * mDensity + 0.5);

        int h = getMeasuredHeight();
        // Width comes from the parent's spec size, not from the width measured by super.onMeasure.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        if(h > maxHeight) {
            setMeasuredDimension(w, maxHeight);
        } else {
            setMeasuredDimension(w, h);
        }
    }
}
