/*
 * An image view whose drawing can be switched off: while setDraw(false) is in effect, onDraw skips
 * the superclass drawing, so the view keeps its size and layout but shows nothing.
 */
package com.zentafen.feature.zuji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HideImageView extends AppCompatImageView {
    private boolean isDraw = true;

    public HideImageView(Context context) {
        super(context);
    }

    public HideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isDraw) {
            super.onDraw(canvas);
        }
    }

    /**
     * Does not invalidate, so the change appears at the next draw pass.
     */
    public void setDraw(boolean draw) {
        isDraw = draw;
    }
}
