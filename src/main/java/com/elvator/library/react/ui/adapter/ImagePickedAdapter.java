/*
 * Adapter for the strip of picked image paths. Each item loads its path with Glide and has a
 * delete button. Deleting removes the path from the adapter and then reports it through
 * OnDeleteListener. ImagePickAdapter reads this adapter's item count as the current selection
 * size, so removals here free slots there.
 */
package com.elvator.library.react.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvator.library.R;
import com.elvator.library.utils.UIUtil;

public class ImagePickedAdapter extends BaseAdapter<String, ImagePickedAdapter.ViewHolder> {

    private OnDeleteListener mOnDeleteListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        View itemView = LayoutInflater.from(context).inflate(R.layout.zuji_lib_image_picked_item, null);

        // Fixed item size of 85 by 90 dp.
        int width = UIUtil.dip2px(context, 85.0f);
        int height = UIUtil.dip2px(context, 90.0f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, height);
        itemView.setLayoutParams(params);
        return new ViewHolder(itemView);
    }

    /**
     * Reads the path before removing it, because the position stops pointing at it once it is
     * removed, and the listener is told only after removal.
     */
    private void removeMySelf(int position) {
        String pickImage = getItem(position);
        super.remove(position);
        onDelete(pickImage);
    }

    /**
     * Static, so it gets its adapter through update instead of an outer reference; mAdapter is
     * refreshed on every bind.
     */
    static class ViewHolder extends BaseAdapter.ViewHolder<String> implements View.OnClickListener {
        private ImageView icon;
        private View delete;
        private BaseAdapter mAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            delete = itemView.findViewById(R.id.delete);
            delete.setOnClickListener(this);
        }

        @Override
        public void update(BaseAdapter adapter, int position, String pickImage) {
            // Remembered so that delete can call back into removeMySelf.
            mAdapter = adapter;
            Glide.with(icon.getContext()).load(pickImage).into(icon);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.delete) {
                delete();
            }
        }

        private void delete() {
            // The position is read at click time, so it stays correct after earlier removals shift
            // items.
            int position = getAdapterPosition();
            ((ImagePickedAdapter) mAdapter).removeMySelf(position);
        }
    }


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    private void onDelete(String pickImage) {
        if (mOnDeleteListener != null) {
            mOnDeleteListener.onDelete(pickImage);
        }
    }

    public interface OnDeleteListener {
        void onDelete(String pickImage);
    }
}
