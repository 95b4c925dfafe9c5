package com.dralabex.account.login.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard on full-screen windows, where adjustResize has no
 * effect: the content's height follows the visible part of the window.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View mContent;
    private int mLastVisibleHeight;

    public KeyboardHelper(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        mContent = frame.getChildAt(0);
    }

    public void assist() {
        if (mContent != null) {
            mContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void unAssist() {
        if (mContent != null) {
            mContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContent.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom - visible.top;
        if (visibleHeight != mLastVisibleHeight) {
            ViewGroup.LayoutParams params = mContent.getLayoutParams();
            params.height = visibleHeight;
            mContent.requestLayout();
            mLastVisibleHeight = visibleHeight;
        }
    }
}
