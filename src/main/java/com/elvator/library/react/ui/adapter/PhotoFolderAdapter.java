/*
 * Adapter for the list of photo folders. Each row shows a cover image loaded through ImageUtil,
 * the folder name with its image count taken from a formatted string resource, and a badge with
 * the number of selected images in that folder. The badge is hidden when there is no selection.
 */
package com.elvator.library.react.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elvator.library.R;
import com.elvator.library.react.bean.PhotoFolder;
import com.elvator.library.utils.ImageUtil;

import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter<PhotoFolder, PhotoFolderAdapter.ViewHolder> {



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.zuji_lib_photo_folder_item, null);
        // Full-width rows with a fixed height from the photo_folder_height dimension.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.photo_folder_height));
        itemView.setLayoutParams(params);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseAdapter.ViewHolder<PhotoFolder>  {
        private Context context;
        private SimpleDraweeView icon;
        private TextView name;
        private TextView selectCount;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            icon = itemView.findViewById(R.id.photo_folder_icon);
            name = itemView.findViewById(R.id.photo_folder_name);
            selectCount = itemView.findViewById(R.id.photo_folder_select_count);
        }

        @Override
        public void update(BaseAdapter adapter, int position, PhotoFolder photoFolder) {
            ImageUtil.loadImage(icon, photoFolder.getUrl());
            // The format string receives the folder name and the folder's total image count.
            name.setText(context.getString(R.string.photo_folder_name, photoFolder.getName(), photoFolder.getCount()));
            List<String> selectUrlList = photoFolder.getSelectUrlList();
            // A null selection list counts as zero. For example, 3 selected paths show a badge
            // reading "3", while zero or null hides the badge.
            int size = (selectUrlList == null ? 0 : selectUrlList.size());
            if (size > 0) {
                selectCount.setVisibility(View.VISIBLE);
                selectCount.setText(String.valueOf(size));
            } else {
                selectCount.setVisibility(View.GONE);
            }
        }
    }


}
