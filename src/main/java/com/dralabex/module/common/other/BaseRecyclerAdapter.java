package com.dralabex.module.common.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are BaseRecyclerHolders bound to the items of setData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context context;
    protected final List<T> data = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseRecyclerHolder<T>) holder).bind(context, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract static class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

        public BaseRecyclerHolder(@LayoutRes int layoutRes, ViewGroup parent, OnItemClickListener listener) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            if (listener != null) {
                itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
            }
        }

        public abstract void bind(Context context, int position, T item);
    }
}
