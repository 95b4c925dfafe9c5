package com.elvator.library.react.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a 10dp margin before the first and after the last item of a horizontal list.
 */
public class HorizontalEdgeItemDecoration extends RecyclerView.ItemDecoration {

    private final int mEdge;

    public HorizontalEdgeItemDecoration(Context context) {
        mEdge = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = mEdge;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && position == adapter.getItemCount() - 1) {
            outRect.right = mEdge;
        }
    }
}
