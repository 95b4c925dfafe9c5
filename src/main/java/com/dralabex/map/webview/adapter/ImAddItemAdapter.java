/*
 * Shows a row of input options in a RecyclerView, such as picture, camera and location. Each item
 * pairs the drawable resource id at its position in the supplied array with the label at the same
 * position in a fixed label array. A tap on an item's icon is passed to one listener with that
 * item's position, and the host sets that listener through setOnClickListener.
 */
package com.dralabex.map.webview.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.webview.R;

public class ImAddItemAdapter extends RecyclerView.Adapter<ImAddItemAdapter.ViewHolders> {

    private Context context;
    /**
     * Labels are matched to icons by index, so the icon array passed in must hold at most three
     * entries.
     */
    private String[] descArrays = {"图片", "相机", "位置"};
    /**
     * Drawable resource ids, one per item; the length of this array is the item count.
     */
    private int[] integers;
    /**
     * 屏幕宽高
     */
    Resources res;
    DisplayMetrics dm;
    int width;
    int height;
    public interface OnClickListener {
        void onClick(int position);
    }

    private OnClickListener onClickListener;

    public ImAddItemAdapter(Context context, int[] integers) {
        this.context = context;
        this.integers = integers;
        res = context.getResources();
        // Screen size is read once here, at construction, from the context's display metrics.
        dm = res.getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_emoji, parent, false);
        ViewHolders holders = new ViewHolders(view);
        return holders;
    }

    static class ViewHolders extends RecyclerView.ViewHolder {
        ImageView inputItem;
        TextView input_item_desc;
        public ViewHolders(View itemView) {
            super(itemView);
            inputItem = (ImageView)itemView.findViewById(R.id.input_item);
            input_item_desc = (TextView)itemView.findViewById(R.id.input_item_desc);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, final int position) {
        int source = integers[position];
        // The value at this position must be a drawable resource id, because it is resolved
        // through Resources.getDrawable.
        holder.inputItem.setImageDrawable(context.getResources().getDrawable(source));
        holder.input_item_desc.setText(descArrays[position]);
        // Only the icon is clickable, not the whole row. The listener field is read when the click
        // happens, so a listener set after binding still gets the click.
        holder.inputItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return integers.length;
    }

    /**
     * Holds one listener only: a later call replaces the earlier one, and null turns click
     * reporting off.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
