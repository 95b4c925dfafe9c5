// Stand-in for DragLinearLayout: a vertical LinearLayout whose rows are dragged after a long press, swapping with the rows they pass.
package com.jmedeisis.draglinearlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class DragLinearLayout extends LinearLayout {
    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }

    private OnViewSwapListener swapListener;
    private final int touchSlop;
    private View pressedChild;
    private View draggedChild;
    private float downY;
    private final Runnable startDrag = () -> {
        draggedChild = pressedChild;
        if (draggedChild != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    };

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnViewSwapListener(OnViewSwapListener swapListener) {
        this.swapListener = swapListener;
    }

    private View childAt(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pressedChild = childAt(ev.getY());
                postDelayed(startDrag, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggedChild == null && Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(startDrag);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return draggedChild != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (draggedChild == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                draggedChild.setTranslationY(ev.getY() - downY);
                swapIfPassed();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /** Swaps the dragged row with the neighbour whose middle it has passed. */
    private void swapIfPassed() {
        int position = indexOfChild(draggedChild);
        float middle = draggedChild.getTop() + draggedChild.getTranslationY() + draggedChild.getHeight() / 2f;
        int other = -1;
        if (position + 1 < getChildCount()) {
            View next = getChildAt(position + 1);
            if (middle > next.getTop() + next.getHeight() / 2f) {
                other = position + 1;
            }
        }
        if (other < 0 && position > 0) {
            View previous = getChildAt(position - 1);
            if (middle < previous.getTop() + previous.getHeight() / 2f) {
                other = position - 1;
            }
        }
        if (other < 0) {
            return;
        }
        View otherView = getChildAt(other);
        int shift = other > position ? otherView.getHeight() : -otherView.getHeight();
        removeViewAt(position);
        addView(draggedChild, other);
        // Lay the rows out in their new order now; the dragged row moved by the neighbour's height, so keep it under the finger.
        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
        downY += shift;
        draggedChild.setTranslationY(draggedChild.getTranslationY() - shift);
        if (swapListener != null) {
            swapListener.onSwap(draggedChild, position, otherView, other);
        }
    }

    private void endDrag() {
        removeCallbacks(startDrag);
        if (draggedChild != null) {
            draggedChild.setTranslationY(0);
        }
        draggedChild = null;
        pressedChild = null;
    }
}
