/*
 * Shows a grid of images from imageInfos, loading each with Glide and showing a check icon when
 * its image string is in the shared selection list. Tapping a photo adds or removes that string in
 * the list, up to nine counting chooseNum, then sends the whole selection to the listener as an
 * array. Tapping the scale icon asks the listener to open a preview at that position. The list
 * belongs to the caller and is changed in place; setCheckList swaps it and rebinds every row, and
 * with a null list taps do nothing and no checks show.
 */
package com.dralabex.map.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dralabex.map.photo.R;
import com.dralabex.map.photo.picker.ImageStore;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.util.ValidateUtils;

import java.util.List;

public class AllPhotoAdapter extends RecyclerView.Adapter<AllPhotoAdapter.CameraViewHolder> {

    private Context context;
    private List<ImageStore.ImageInfo> imageInfos;
    private List<String> list;
    private String[] imgs;
    private OnItemCheckListener onItemCheckListener;
    /**
     * Count of images already chosen outside this adapter; it shares the nine-image cap with the
     * entries in list, so the limit applies to their sum.
     */
    private int chooseNum = 0;

    public AllPhotoAdapter(Context context, List<ImageStore.ImageInfo> imageInfos, List<String> list){
        this(context, imageInfos, list, 0);
    }

    public AllPhotoAdapter(Context context, List<ImageStore.ImageInfo> imageInfos, List<String> list, int chooseNum) {
        this.context = context;
        this.imageInfos = imageInfos;
        this.list = list;
        this.chooseNum = chooseNum;
    }

    @NonNull
    @Override
    public CameraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_all_photo, parent, false);
        return new CameraViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CameraViewHolder holder, int position) {
        // The image string is both the Glide source and the value stored in the selection list, so
        // two items with the same string are checked and unchecked together.
        final String url = this.imageInfos.get(position).image;
        holder.photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without a selection list a tap changes nothing and the listener is not called.
                if (AllPhotoAdapter.this.list != null) {
                    if (AllPhotoAdapter.this.list.contains(url)) {
                        AllPhotoAdapter.this.list.remove(url);
                        holder.checkImg.setVisibility(View.GONE);
                    } else if(AllPhotoAdapter.this.list.size() + chooseNum < 9){
                        AllPhotoAdapter.this.list.add(url);
                        holder.checkImg.setVisibility(View.VISIBLE);
                    }else {
                        ToastUtil.show(context,"你最多只能选择9张图片",Toast.LENGTH_SHORT);
                    }
                    // The listener gets a new array of the whole selection after every tap, even
                    // one refused by the cap, when the selection has not changed.
                    String[] imgs = AllPhotoAdapter.this.list.toArray(new String[AllPhotoAdapter.this.list.size()]);
                    if (AllPhotoAdapter.this.onItemCheckListener != null) {
                        AllPhotoAdapter.this.onItemCheckListener.onItemCheck(imgs);
                    }
                }
            }
        });
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);

        // Rows are recycled, so the check icon is set from list on every bind instead of being
        // kept from the row's previous item.
        if (list != null && this.list.contains(url)) {
            holder.checkImg.setVisibility(View.VISIBLE);
        } else {
            holder.checkImg.setVisibility(View.GONE);
        }

        holder.scaleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemCheckListener != null) {
                    // The listener gets the full image list and the bound position, which is
                    // enough to open a preview at that item.
                    onItemCheckListener.onPreviewClick(imageInfos, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Rows are counted only when ValidateUtils.isValid accepts imageInfos; otherwise the grid
        // shows nothing.
        if (ValidateUtils.isValid(imageInfos)) {
            return imageInfos.size();
        }
        return 0;
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        ImageView checkImg;
        ImageView scaleImg;

        public CameraViewHolder(@NonNull View itemView) {
            super(itemView);
            photo =  itemView.findViewById(R.id.photo);
            checkImg = (ImageView) itemView.findViewById(R.id.check_img);
            scaleImg = (ImageView) itemView.findViewById(R.id.scale_img);
        }
    }


    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * Adopts the caller's list, which later taps change in place, and rebinds every row so the
     * check icons match it.
     */
    public void setCheckList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemCheckListener {

        void onItemCheck(String[] imgs);

        void onPreviewClick(List<ImageStore.ImageInfo> imageInfos, int position);
    }
}
