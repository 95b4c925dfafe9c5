package com.dralabex.map.share.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.R;
import com.dralabex.map.share.SharePluginInfo;

import java.util.List;

/**
 * The targets of the share sheet, one icon with its label each.
 */
public class ShareMenuAdapter extends RecyclerView.Adapter<ShareMenuAdapter.ItemHolder> {
    private final List<SharePluginInfo> mDataList;
    private final Context mContext;
    private OnItemClickListener mOnClickListener;

    public interface OnItemClickListener {
        void onClick(SharePluginInfo item);
    }

    public ShareMenuAdapter(List<SharePluginInfo> dataList, Context context) {
        mDataList = dataList;
        mContext = context;
    }

    public void setOnClickListener(OnItemClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView item = new TextView(mContext);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.share_item_height)));
        item.setGravity(Gravity.CENTER);
        return new ItemHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        SharePluginInfo info = mDataList.get(position);
        holder.item.setText(info.getText());
        holder.item.setCompoundDrawablesWithIntrinsicBounds(0, info.getDrawableId(), 0, 0);
        holder.item.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView item;

        ItemHolder(TextView item) {
            super(item);
            this.item = item;
        }
    }
}
