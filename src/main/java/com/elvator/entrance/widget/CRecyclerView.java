package com.elvator.entrance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header views above the rows of its adapter. The adapter keeps its own
 * positions: headers are added around it. Headers belong to the adapter they were added to, so
 * setting a new adapter drops them.
 */
public class CRecyclerView extends RecyclerView {

    private final List<View> mHeaderViews = new ArrayList<>();
    private HeaderAdapter mHeaderAdapter;

    public CRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mHeaderViews.clear();
        if (mHeaderAdapter != null) {
            mHeaderAdapter.unregister();
        }
        mHeaderAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        if (mHeaderAdapter != null && ViewCompat.isAttachedToWindow(this)) {
            mHeaderAdapter.register();
        }
        super.setAdapter(mHeaderAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeaderAdapter != null) {
            mHeaderAdapter.register();
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHeaderAdapter != null) {
            mHeaderAdapter.unregister();
        }
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    int getHeadersCount() {
        return mHeaderViews.size();
    }

    public void notifyDataSetChanged() {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        // header rows get view types below every type of the wrapped adapter
        private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

        private final Adapter<ViewHolder> mAdapter;
        private final AdapterDataObserver mObserver;
        private boolean mRegistered;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter adapter) {
            mAdapter = adapter;
            mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
        }

        void register() {
            if (!mRegistered) {
                mAdapter.registerAdapterDataObserver(mObserver);
                mRegistered = true;
            }
        }

        void unregister() {
            if (mRegistered) {
                mAdapter.unregisterAdapterDataObserver(mObserver);
                mRegistered = false;
            }
        }

        @Override
        public int getItemViewType(int position) {
            int headers = getHeadersCount();
            if (position < headers) {
                return TYPE_HEADER_BASE + position;
            }
            return mAdapter.getItemViewType(position - headers);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType < TYPE_HEADER_BASE + getHeadersCount()) {
                // a fresh frame each time, so a header view moves into it on bind
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(frame) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int headers = getHeadersCount();
            if (position < headers) {
                View header = mHeaderViews.get(position);
                FrameLayout frame = (FrameLayout) holder.itemView;
                if (header.getParent() != frame) {
                    if (header.getParent() != null) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    frame.removeAllViews();
                    frame.addView(header);
                }
                return;
            }
            mAdapter.onBindViewHolder(holder, position - headers);
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + mAdapter.getItemCount();
        }
    }

    /**
     * Taps and long presses on the rows of a CRecyclerView, with the row's position in its adapter.
     */
    public static class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

        private final CRecyclerView mRecyclerView;
        private final OnItemClickListener mListener;
        private final GestureDetector mGestureDetector;

        public RecyclerViewClickListener(Context context, CRecyclerView recyclerView, OnItemClickListener listener) {
            mRecyclerView = recyclerView;
            mListener = listener;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    int position = positionOf(child);
                    if (position >= 0 && mListener != null) {
                        mListener.onItemLongClick(child, position);
                    }
                }
            });
        }

        private int positionOf(View child) {
            if (child == null) {
                return NO_POSITION;
            }
            int position = mRecyclerView.getChildAdapterPosition(child);
            return position == NO_POSITION ? NO_POSITION : position - mRecyclerView.getHeadersCount();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && mGestureDetector.onTouchEvent(e)) {
                int position = positionOf(child);
                if (position >= 0 && mListener != null) {
                    mListener.onItemClick(child, position);
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);

            void onItemLongClick(View view, int position);
        }
    }
}
