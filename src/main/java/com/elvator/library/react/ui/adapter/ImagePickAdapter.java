/*
 * Grid adapter of PickImage items. Each cell loads a square Glide thumbnail and has a select
 * toggle with a mask overlay. Selecting is capped by the item count of the ImagePickedAdapter
 * given to the constructor, which this class only reads. Each toggle rebinds its own cell and
 * reports the new state through OnCheckChangeListner, so keeping the picked list in step is up to
 * that listener.
 */
package com.elvator.library.react.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralabex.module.common.system.ToastUtil;
import com.elvator.library.R;
import com.elvator.library.react.bean.PickImage;
import com.elvator.library.utils.UIUtil;

import java.util.List;

public class ImagePickAdapter extends BaseAdapter<PickImage, ImagePickAdapter.ViewHolder> {
    /**
     * Compared against the picked adapter's item count, not against this adapter's own selected
     * flags.
     */
    private static final int MAX_SELECT_COUNT = 5;

    /**
     * Cell side in pixels: a quarter of the screen width after 20dp. For example, on a 1080px
     * screen where 20dp is 60px, (1080 - 60) / 4 = 255.
     */
    private int mWidth;
    private Context mContext;
    private OnCheckChangeListner mOnCheckChangeListner;
    private ImagePickedAdapter mImagePickedAdapter;
    private String[] mUrls;

    public ImagePickAdapter(Context context, ImagePickedAdapter imagePickedAdapter) {
        mContext = context;
        mWidth = (UIUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 20.0F)) / 4;
        mImagePickedAdapter = imagePickedAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zuji_lib_pick_image_item, null);
        // Row height equals mWidth, so each cell is square and matches the icon size set in
        // ViewHolder.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, mWidth));
        return new ViewHolder(view, mWidth);
    }

    //获取所有图片的本地地址
    private String[] getUrls() {
        if (mUrls != null) {
            return mUrls;
        }
        List<PickImage> all = getAll();
        String[] urls = new String[all.size()];
        int index = 0;
        for (PickImage image : all) {
            urls[index] = image.getPath();
            index++;
        }

        mUrls = urls;
        return mUrls;
    }

    /**
     * Non-static so it can reach mContext and the outer pick method.
     */
    class ViewHolder extends BaseAdapter.ViewHolder<PickImage> implements View.OnClickListener {
        Context context;
        private ImageView icon;
        private View select;
        private View markerView;

        public ViewHolder(View itemView, int width) {
            super(itemView);
            context = itemView.getContext();
            icon = itemView.findViewById(R.id.icon);
            markerView = itemView.findViewById(R.id.image_mask);
            // Forces the icon to width by width pixels, the square cell size.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;

            select = itemView.findViewById(R.id.select);
            select.setOnClickListener(this);
        }

        @Override
        public void update(BaseAdapter baseAdapter, int position, PickImage image) {
            Glide.with(mContext).load(image.getPath()).into(icon);

            // A selected image shows both the selected toggle state and the mask.
            boolean isSelect = image.isSelect();
            select.setSelected(isSelect);
            markerView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            pick(position);
        }
    }

    /**
     * Example: with 5 items already picked, tapping an unselected image shows the limit toast and
     * toggles nothing. Tapping a selected image is always allowed, so deselecting works even at
     * the cap.
     */
    private void pick(int position) {
        PickImage image = getItem(position);
        if (!image.isSelect() && mImagePickedAdapter.getItemCount() >= MAX_SELECT_COUNT) {
            ToastUtil.makeText(mContext, mContext.getString(R.string.zuji_lib_max_select_tip, MAX_SELECT_COUNT), Toast.LENGTH_SHORT).show();
            return;
        }
        image.toggle();
        // Rebinds only this cell so the toggle and mask reflect the new flag.
        notifyItemRangeChanged(position, 1);
        // The listener receives the state after the toggle.
        onCheckChange(image, image.isSelect());
    }

    public void setOnCheckChangeListner(OnCheckChangeListner onCheckChangeListner) {
        mOnCheckChangeListner = onCheckChangeListner;
    }

    private void onCheckChange(PickImage image, boolean isSelect) {
        if (mOnCheckChangeListner != null) {
            mOnCheckChangeListner.onCheckChange(image, isSelect);
        }
    }

    public interface OnCheckChangeListner {
        void onCheckChange(PickImage image, boolean isSelect);
    }
}
