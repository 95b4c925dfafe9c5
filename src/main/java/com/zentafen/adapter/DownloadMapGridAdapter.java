/*
 * Shows map regions in a RecyclerView grid, using each MapGridInfo's group id directly as the view
 * type. Titles, Asia and other items, and the last entry each inflate their own layout and holder.
 * Title rows span the full grid width when the layout manager is a GridLayoutManager, while all
 * other rows take one column. A tap on an item hands its MapGridInfo to the registered
 * OnItemClickListener, a tap on the last entry calls onLastItemClick, and with no listener set
 * taps do nothing. The list passed to the constructor is kept by reference and read on every call.
 */
package com.zentafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.R;
import com.zentafen.bean.MapGridInfo;

import java.util.List;

public class DownloadMapGridAdapter extends RecyclerView.Adapter {
    private List<MapGridInfo> mapGridInfos;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onClickListener;

    public DownloadMapGridAdapter(List<MapGridInfo> mapGridInfos, Context context) {
        this.mapGridInfos = mapGridInfos;
        this.layoutInflater = LayoutInflater.from(context);
    }
    /**
     * Group id doubles as the view type, so onCreateViewHolder and the span lookup both key off
     * the same value.
     */
    @Override
    public int getItemViewType(int position) {
        return mapGridInfos.get(position).getGroup_id();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // No holder is created for any other view type, so group ids must stay within TYPE_TITLE to
        // TYPE_LAST.
        switch (viewType) {
            case MapGridInfo.TYPE_TITLE:
                viewHolder = new TitleViewHolder(layoutInflater.inflate(R.layout.all_country_map_group_header, parent, false));
                break;
            case MapGridInfo.TYPE_ASIA_ITEM:
            case MapGridInfo.TYPE_OTHER_ITEM:
                viewHolder = new ItemViewHolder(layoutInflater.inflate(R.layout.all_country_map_grid_item, parent, false));
                break;
            case MapGridInfo.TYPE_LAST:
                viewHolder = new LastItemViewHolder(layoutInflater.inflate(R.layout.all_country_map_grid_item_more, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so Asia and other items, which share
        // ItemViewHolder, bind identically.
        MapGridInfo mapGridInfo = mapGridInfos.get(position);
        if(holder instanceof TitleViewHolder){
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.countryTitle.setText(mapGridInfo.getArea_cn());
        } else if(holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.countryItem.setText(mapGridInfo.getArea_cn());
            // A fresh listener is set on every bind and captures this position's mapGridInfo, so a
            // recycled view reports the info it was last bound with.
            itemViewHolder.countryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null){
                        onClickListener.onItemClick(mapGridInfo);
                    }
                }
            });
        } else if (holder instanceof LastItemViewHolder) {
            LastItemViewHolder lastItemViewHolder = (LastItemViewHolder) holder;
            lastItemViewHolder.countryLastItem.setText(mapGridInfo.getArea_cn());
            // Unlike item clicks, the last entry passes no data, only the signal.
            lastItemViewHolder.countryLastItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null){
                        onClickListener.onLastItemClick();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mapGridInfos.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // Installed only on attach, so it takes effect only if the GridLayoutManager is set
            // before the adapter; with span count 4, a title takes 4 columns and each item 1.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return (mapGridInfos.get(position).getGroup_id() == MapGridInfo.TYPE_TITLE)? gridManager.getSpanCount() : 1;
                }
            });

        }

    }

    /**
     * The listener is read at click time, so it can be set or replaced after items are bound.
     */
    public void setOnClickListener(OnItemClickListener listener){
        this.onClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(MapGridInfo mapGridInfo);
        void onLastItemClick();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.country_title)
        TextView countryTitle;
        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.country_item)
        TextView countryItem;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LastItemViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.country_last_item)
        TextView countryLastItem;


        public LastItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
