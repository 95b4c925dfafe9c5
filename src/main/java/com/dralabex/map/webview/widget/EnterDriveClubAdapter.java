/*
 * Binds a list of menu entries to RecyclerView rows, each with a title, a tinted icon and a
 * divider, and forwards row taps to a single listener. Each row's icon is picked from the entry's
 * type string, or from its id when the type is empty. Its tint and text color come from an
 * optional color string. The holder records the row's original text colors so that recycled rows
 * can be restored when an entry has no color.
 */
package com.dralabex.map.webview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralabex.map.webview.R;

import java.util.List;

public class EnterDriveClubAdapter extends RecyclerView.Adapter<EnterDriveClubAdapter.EnterDrivingClubVierHolder> {
    private List<EnterDrivingClubInfo> enterDrivingClubInfos;
    private ItemOnClickListener itemOnClickListener;
    /**
     * Used both for inflating rows and for loading icon drawables.
     */
    private Context context;

    public EnterDriveClubAdapter(Context context, List<EnterDrivingClubInfo> infos) {
        this.context = context;
        this.enterDrivingClubInfos = infos;
    }

    @Override
    public EnterDrivingClubVierHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.enter_drive_club_more_message_item, parent, false);
        EnterDrivingClubVierHolder holder = new EnterDrivingClubVierHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(EnterDrivingClubVierHolder holder, int position) {
        // The entry is captured as final, so the click lambda reports the entry bound at this
        // position.
        final EnterDrivingClubInfo info = enterDrivingClubInfos.get(position);
        String itemInfoColor = info.getColor();
        // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot parse.
        // So blank colors fall back to the defaults; malformed ones fail the bind.
        if (!TextUtils.isEmpty(itemInfoColor)) {
            holder.icon.setColorFilter(Color.parseColor(itemInfoColor));
            holder.itemTx.setTextColor(Color.parseColor(itemInfoColor));
        } else {
            holder.icon.clearColorFilter();
            // Recycled holders may still carry another entry's color, so both the tint and the
            // text color are reset explicitly.
            holder.itemTx.setTextColor(holder.defaultTextColors);
        }
        holder.itemTx.setText(info.getTitle());
        Drawable drawable = null;
        String type = info.getType();
        String id = info.getId();
        /*
        id	"setting", "share", "del"
        type	"reportPoi", "systemMessage", "share", "contactCS", "myOrder", "home"
        */
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("home")) {
                drawable = context.getResources().getDrawable(R.drawable.driving_club_right_home);
            } else if (type.equals("myOrder")) {
                drawable = context.getResources().getDrawable(R.drawable.driving_club_right_my_order);
            } else if (type.equals("systemMessage")) {
                drawable = context.getResources().getDrawable(R.drawable.driving_club_right_message);
            } else if (type.equals("share")) {
                drawable = context.getResources().getDrawable(R.drawable.driving_club_right_share);
            } else if (type.equals("contactCS")) {
                drawable = context.getResources().getDrawable(R.drawable.contact_right_bar);
            } else if (type.equals("reportPoi")) {
                drawable = context.getResources().getDrawable(R.drawable.poierror);
            }
        } else {
            // Only reached with an empty type; id is then dereferenced, so such entries need a
            // non-null id. Unmatched ids leave the drawable null.
            if (id.equals("setting")) {
                drawable = context.getResources().getDrawable(R.drawable.driving_club_right_set);
            } else if (id.equals("share")) {
                drawable = context.getResources().getDrawable(R.drawable.driving_club_right_share);
            } else if (id.equals("del")) {
                drawable = context.getResources().getDrawable(R.drawable.icon_recycle);
            }
        }
        // A null drawable clears any icon left from a previous binding.
        holder.icon.setImageDrawable(drawable);
        // The last row hides its divider; e.g. with 4 entries, only position 3 has its line set to
        // GONE.
        if (position == (getItemCount() - 1)) {
            holder.lines.setVisibility(View.GONE);
        } else {
            holder.lines.setVisibility(View.VISIBLE);
        }
        holder.itemLayout.setOnClickListener(v -> {
            // The listener is read at tap time, so setting it after binding still applies to rows
            // already on screen.
            if (itemOnClickListener != null) {
                itemOnClickListener.onItemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return enterDrivingClubInfos.size();
    }

    public interface ItemOnClickListener {
        void onItemClick(EnterDrivingClubInfo info);
    }

    /**
     * Passing null stops taps from being forwarded.
     */
    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setListEnterDrivingClubInfo(List<EnterDrivingClubInfo> enterDrivingClubInfos) {
        // Stores the given list reference without copying it and rebinds every row.
        this.enterDrivingClubInfos = enterDrivingClubInfos;
        notifyDataSetChanged();
    }

    public static class EnterDrivingClubVierHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        TextView itemTx;
        ImageView icon;
        View lines;
        ColorStateList defaultTextColors;

        public EnterDrivingClubVierHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            itemTx = itemView.findViewById(R.id.text);
            // Captured once at construction, before any binding changes the color, and used as the
            // default to restore.
            defaultTextColors = itemTx.getTextColors();
            icon = itemView.findViewById(R.id.icon);
            lines = itemView.findViewById(R.id.line);
        }
    }
}
