package com.zentafen.widget.Poi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbezo.maps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows, each one a chip that reports its position when tapped. In single-line
 * mode (the start) only the first row shows, ending with a "more" chip that reports -1 when the
 * tags don't fit in it.
 */
public class TagCloudView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private final List<String> mTags = new ArrayList<>();
    private final int mSpacing;
    private boolean mSingleLine = true;
    private OnTagClickListener mOnTagClickListener;
    private TextView mMoreView;
    /** Left, top of each child as measured; null for a child that is not shown. */
    private int[][] mPositions = new int[0][];

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    public void setTags(List<String> tags) {
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            final int position = i;
            addView(newChip(mTags.get(i), v -> onTagClick(position)));
        }
        mMoreView = newChip(getContext().getString(R.string.more), v -> onTagClick(-1));
        addView(mMoreView);
        requestLayout();
    }

    public void singleLine(boolean singleLine) {
        mSingleLine = singleLine;
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * The text of the tag at that position.
     */
    @Override
    public String getTag(int position) {
        if (position >= 0 && position < mTags.size()) {
            return mTags.get(position);
        }
        Object tag = super.getTag(position);
        return tag == null ? null : tag.toString();
    }

    private void onTagClick(int position) {
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(position);
        }
    }

    private TextView newChip(String text, OnClickListener listener) {
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setTextColor(Color.DKGRAY);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        chip.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF0F0F0);
        background.setCornerRadius(dp(14));
        chip.setBackground(background);
        chip.setOnClickListener(listener);
        return chip;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int childSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        mPositions = new int[count][];
        int tagCount = mMoreView == null ? 0 : count - 1;
        int x = 0, y = 0, rowHeight = 0, placed = 0;
        boolean overflow = false;
        for (; placed < tagCount; placed++) {
            int w = Math.min(getChildAt(placed).getMeasuredWidth(), maxWidth);
            if (x > 0 && x + w > maxWidth) {
                if (mSingleLine) {
                    overflow = true;
                    break;
                }
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            mPositions[placed] = new int[]{x, y};
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, getChildAt(placed).getMeasuredHeight());
        }
        if (overflow) {
            // "more" ends the row: tags are dropped from its end until it fits.
            int moreWidth = mMoreView.getMeasuredWidth();
            while (placed > 0 && endOf(placed - 1) + mSpacing + moreWidth > maxWidth) {
                mPositions[--placed] = null;
            }
            int moreX = placed == 0 ? 0 : endOf(placed - 1) + mSpacing;
            mPositions[count - 1] = new int[]{moreX, 0};
            rowHeight = Math.max(rowHeight, mMoreView.getMeasuredHeight());
        }
        int usedWidth = 0;
        for (int i = 0; i < count; i++) {
            if (mPositions[i] != null) {
                usedWidth = Math.max(usedWidth, endOf(i));
            }
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int endOf(int index) {
        return mPositions[index][0] + getChildAt(index).getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < mPositions.length; i++) {
            View child = getChildAt(i);
            int[] p = mPositions[i];
            if (p == null) {
                child.layout(0, 0, 0, 0);
            } else {
                int left = getPaddingLeft() + p[0];
                int top = getPaddingTop() + p[1];
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
