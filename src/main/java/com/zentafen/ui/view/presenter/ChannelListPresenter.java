/*
 * Shows a channel picker as a list and reports which row the user taps. The constructor builds and
 * shows the ChannelListView and attaches the inner adapter, so the view is on screen with zero
 * rows until show() supplies data. show() appends one extra "cancel" entry to the list, refreshes
 * the adapter, resizes the view and scrolls to the current channel. The adapter treats the last
 * position as the cancel row and every other position as a channel row. Tapping a channel passes
 * its index to the listener and then dismisses the view; tapping cancel only dismisses it.
 */
package com.zentafen.ui.view.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.R;
import com.dralabex.map.webview.chat.ChatGroup;
import com.zentafen.ui.view.ChannelListView;

import java.util.ArrayList;

public class ChannelListPresenter {
    private ChannelListView mChannelListView;
    private Context mContext;
    private ArrayList<ChatGroup> mDataList;
    private OnItemClickListener mOnItemClickListener;
    private ChannelListAdapter mAdapter;

    public ChannelListPresenter(Context context) {
        mContext = context;
        mChannelListView = new ChannelListView(mContext);
        mChannelListView.show();
        mAdapter = new ChannelListAdapter();
        mChannelListView.setRecyclerViewAdapter(mAdapter);
    }

    public void show(ArrayList<ChatGroup> data) {
        mDataList = data;
        ChatGroup chatGroup = new ChatGroup();
        chatGroup.setRegionCn(mContext.getString(R.string.cancel));
        // The cancel entry is added to the caller's own list, so it is always the last element;
        // getItemViewType depends on that. For example, 3 channels become 4 rows and position 3 is
        // cancel.
        mDataList.add(chatGroup);
        mAdapter.notifyDataSetChanged();
        mChannelListView.changeHieght();
        // Runs after notifyDataSetChanged and the height change so the target position exists in
        // the adapter. If no entry is marked current, no scroll happens.
        scrollToCurrentCountryItem();
    }

    /**
     * 滚到当前国家对应的列
     */
    private void scrollToCurrentCountryItem() {
        for (int i = 0; i < mDataList.size(); i++) {
            // Only the first entry marked current is used.
            if (mDataList.get(i).isCurrentChannel()) {
                mChannelListView.scrollToPosition(i);
                break;
            }
        }
    }

    public class ChannelListAdapter extends RecyclerView.Adapter {
        public final int TYPE_CHANNEL = 0;
        public final int TYPE_CANCEL = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Any view type other than the two constants falls back to the channel layout.
            switch (viewType) {
                case TYPE_CHANNEL:
                    View view = LayoutInflater.from(mContext).inflate(com.lorbezo.maps.R.layout.item_channel_list, viewGroup, false);
                    return new ChannelListView.ChannelHolder(view);
                case TYPE_CANCEL:
                    View cancelView = LayoutInflater.from(mContext).inflate(com.lorbezo.maps.R.layout.item_cannel_channel_list, viewGroup, false);
                    return new ChannelListView.CancelHolder(cancelView);
            }
            View defaultView = LayoutInflater.from(mContext).inflate(com.lorbezo.maps.R.layout.item_channel_list, viewGroup, false);
            return new ChannelListView.ChannelHolder(defaultView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_CHANNEL:
                    if (viewHolder instanceof ChannelListView.ChannelHolder) {
                        ChannelListView.ChannelHolder holder = (ChannelListView.ChannelHolder) viewHolder;
                        // The data is read from the same list the presenter holds, so the position
                        // maps directly to mDataList.
                        holder.setData(mDataList.get(position));
                        holder.setOnItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != mOnItemClickListener) {
                                    // The listener gets the adapter position, which is also the
                                    // index in the list passed to show(). It is called before the
                                    // view is dismissed.
                                    mOnItemClickListener.onItemClick(position);
                                }
                                mChannelListView.dismiss();
                            }
                        });
                    }
                    break;
                case TYPE_CANCEL:
                    if (viewHolder instanceof ChannelListView.CancelHolder) {
                        ChannelListView.CancelHolder holder = (ChannelListView.CancelHolder) viewHolder;
                        holder.setData(mDataList.get(position));
                        holder.setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mChannelListView.dismiss();
                            }
                        });
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Before show() is called the list is null, so the adapter reports no rows instead of
            // throwing.
            return null == mDataList ? 0 : mDataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last index is the cancel row: with a list size of 4, position 3 returns
            // TYPE_CANCEL.
            if (position == mDataList.size() - 1) {
                return TYPE_CANCEL;
            }
            return TYPE_CHANNEL;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
