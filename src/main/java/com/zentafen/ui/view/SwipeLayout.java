/*
 * Makes a two-child horizontal row swipeable with ViewDragHelper: child 0 is the content, and
 * child 1 is an action view revealed by dragging the content left. The two move together, because
 * a drag on either one offsets the other by the same dx. On release the row settles fully open or
 * fully closed, and slideListener is told which. computeScroll drives the settle animation frame
 * by frame.
 */
package com.zentafen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends LinearLayout {

    private View contentView;
    private View actionView;

    /**
     * Left edge of the content view during a drag: 0 is closed and -dragDistance is fully open.
     */
    private int draggedX;
    /**
     * Width of the action view, measured again on each onMeasure. It sets both the open offset and
     * the clamp bounds.
     */
    private int dragDistance;
    /**
     * Release speed in pixels per second above which the direction alone decides between open and
     * closed.
     */
    private final double AUTO_OPEN_SPEED_LIMIT = 800.0;

    private ViewDragHelper viewDragHelper;




    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Changed only through setOpen. Releases don't update it and report their result through
     * slideListener.
     */
    private boolean isOpen = false;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewDragHelper = ViewDragHelper.create(this, new DragHelperCallback());
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        contentView = getChildAt(0);
        // Expects exactly these two children from inflation, since onMeasure and the callbacks use
        // both of them.
        actionView = getChildAt(1);

    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        dragDistance = actionView.getMeasuredWidth();

    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (viewDragHelper.shouldInterceptTouchEvent(ev)) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {

        viewDragHelper.processTouchEvent(event);

        // Always consumes the event so that ViewDragHelper gets the whole gesture after the down
        // event.
        return true;
    }

    @Override public void computeScroll() {
        super.computeScroll();

        // true means the settle animation hasn't finished, so another frame is requested until it
        // stops.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override public boolean tryCaptureView(View view, int i) {
            return view == contentView || view == actionView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            // Tracks the content's left edge whichever child is dragged: when the action view
            // moves, the content is about to move by the same dx.
            draggedX = changedView == contentView ? left : contentView.getLeft() + dx;

            if (changedView == contentView) {
                actionView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }

            if (actionView.getVisibility() == View.GONE) {
                actionView.setVisibility(View.VISIBLE);
            }

            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {

            if (child == contentView) {
                final int leftBound = -getPaddingLeft() - dragDistance;
                // Example: with dragDistance 200 and no left padding, the content's left edge
                // stays within -200..0.
                return Math.min(Math.max(leftBound, left), 0);
            } else {
                final int minLeftBound =
                        getPaddingLeft() + contentView.getMeasuredWidth() - dragDistance;
                final int maxRightBound =
                        getPaddingLeft() + contentView.getMeasuredWidth() + getPaddingRight();

                final int minLeftBound2 = Math.min(left, maxRightBound);
                return Math.max(minLeftBound2, minLeftBound);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // With a range of 0, ViewDragHelper won't intercept moves that start on a child, so a
            // drag begins only when the touch reaches this layout's onTouchEvent.
            return isOpen() ? dragDistance : 0;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            boolean isOpen = false;
            if (xvel > AUTO_OPEN_SPEED_LIMIT) {
                isOpen = false;
            } else if (xvel < -AUTO_OPEN_SPEED_LIMIT) {
                isOpen = true;
            } else if (draggedX > (-dragDistance / 2)) {
                isOpen = false;
            } else {
                isOpen = true;
            }

            int settleDestX = isOpen ? -dragDistance : 0;
            // Always settles the content view, even when the action view was the one dragged,
            // since the offsets keep the two aligned.
            viewDragHelper.smoothSlideViewTo(contentView, settleDestX, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);

            if (slideListener != null) {
                slideListener.onSlide(isOpen);
            }
        }
    }

    /**
     * Opens or closes by code without calling slideListener.
     */
    public void slideView(boolean settleToOpen) {
        int settleDestX = settleToOpen ? -dragDistance : 0;
        viewDragHelper.smoothSlideViewTo(this.contentView, settleDestX, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private SlideListener slideListener;

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public interface SlideListener {
        void onSlide(boolean isOpen);
    }
}
