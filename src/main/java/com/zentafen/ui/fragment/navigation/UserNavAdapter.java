package com.zentafen.ui.fragment.navigation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.databinding.FragmentItemNavBinding;
import com.zentafen.ui.fragment.navigation.dummy.UserNavContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of recorded tracks: the row number, and the start time and point count of the track.
 */
public class UserNavAdapter extends RecyclerView.Adapter<UserNavAdapter.ViewHolder> {

    private final List<UserNavContent.NavItem> mValues;
    private final UserNavFragment.OnListFragmentInteractionListener mListener;

    public UserNavAdapter(List<UserNavContent.NavItem> items, UserNavFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(FragmentItemNavBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserNavContent.NavItem item = mValues.get(position);
        holder.mItem = item;
        holder.mBinding.itemNumber.setText(String.valueOf(position + 1));
        int count = item.path == null ? 0 : item.path.size();
        String start = count == 0 ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                .format(new Date(item.path.get(0).getTime()));
        holder.mBinding.content.setText(start + "  " + count);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListFragmentInteraction(holder.mItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final FragmentItemNavBinding mBinding;
        UserNavContent.NavItem mItem;

        ViewHolder(FragmentItemNavBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
