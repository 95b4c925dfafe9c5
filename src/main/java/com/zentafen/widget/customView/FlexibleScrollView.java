package com.zentafen.widget.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that can be locked. While locked it takes every touch of its content and scrolls
 * nothing, and each lift of the finger is reported to the OnMotionUpListener.
 */
public class FlexibleScrollView extends ScrollView {

    public interface OnMotionUpListener {
        void up();
    }

    private boolean mAbleScroll = true;
    private OnMotionUpListener mOnMotionUpListener;

    public FlexibleScrollView(Context context) {
        this(context, null);
    }

    public FlexibleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbleScroll(boolean ableScroll) {
        mAbleScroll = ableScroll;
    }

    public void setOnMotionListener(OnMotionUpListener listener) {
        mOnMotionUpListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mAbleScroll || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAbleScroll) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOnMotionUpListener != null) {
            mOnMotionUpListener.up();
        }
        return true;
    }
}
