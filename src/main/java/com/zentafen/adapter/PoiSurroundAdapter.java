/*
 * Shows POI search categories as RecyclerView items with a name and an icon, read from two
 * typed-array resources paired by index. At most eight items are shown, and fewer if the resources
 * hold fewer entries. Each item view carries its trimmed category name as a tag. The adapter
 * itself is the click listener for every item and passes the clicked view and that tag to the
 * registered OnItemClickListener.
 */
package com.zentafen.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.R;

public class PoiSurroundAdapter extends RecyclerView.Adapter<PoiSurroundAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Item count; it starts at 8 and is lowered to the resource length in the constructor, so 5
     * categories give 5 items and 12 give 8.
     */
    private int size = 8;
    private Context mActivity;
    private int[] mBgColors;
    private OnItemClickListener onItemClickListener = null;
    private final int[] mCategoryResIds;
    private final int[] mIconResIds;
    public PoiSurroundAdapter(Context activity) {
        this.mActivity = activity;
        TypedArray categoryIds = activity.getResources().obtainTypedArray(R.array.search_category_name_ids_poi);
        TypedArray iconIds = activity.getResources().obtainTypedArray(R.array.search_category_icon_ids_poi);
        final int count = categoryIds.length();
        // Names and icons are matched by index, so arrays of unequal length are rejected.
        if (iconIds.length() != count)
            throw new IllegalStateException("Categories and icons arrays must have the same length.");
        if (count < size) size = count;

        mCategoryResIds = new int[count];
        mIconResIds = new int[count];
        mBgColors = new int[]{R.drawable.bg_layout_poi_img_bule,R.drawable.bg_layout_poi_img_green,
                R.drawable.bg_layout_poi_img_orange,R.drawable.bg_layout_poi_img_yellow,
                R.drawable.bg_layout_poi_img_orange,R.drawable.bg_layout_poi_img_yellow,
                R.drawable.bg_layout_poi_img_green,R.drawable.bg_layout_poi_img_bule};

        for (int i = 0; i < count; ++i)
        {
            // getResourceId returns the default 0 when an entry is not a resource.
            mCategoryResIds[i] = categoryIds.getResourceId(i, 0);
            mIconResIds[i] = iconIds.getResourceId(i, 0);
        }

	    // The resource ids are copied into int arrays first, so the typed arrays can be released
	    // here.
	    categoryIds.recycle();
	    iconIds.recycle();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_surround_poi_big,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        // One shared handler serves all items; onClick tells them apart by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String poiName = mActivity.getString(mCategoryResIds[position]).trim();
        holder.poiName.setText(poiName);
        holder.poiImg.setImageResource(mIconResIds[position]);
        // The tag holds the same trimmed name as the label, which onClick casts back to String.
        holder.itemView.setTag(mActivity.getString(mCategoryResIds[position]).trim());

    }
    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener!=null){
            // With no listener registered, clicks are ignored.
            onItemClickListener.onItemClick(v,(String)v.getTag());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout poiContent;
        TextView poiName;
        ImageView poiImg;

        public MyViewHolder(View view) {
            super(view);
            poiName = (TextView) view.findViewById(R.id.item_name);
            poiImg = (ImageView) view.findViewById(R.id.item_img);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String tag);
    }

}
