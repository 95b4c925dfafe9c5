/*
 * Shows the entries of one LocationPoiInfo as a single-choice list. Each row gets the cn_name, the
 * en_name and the address, with the last two hidden when empty, plus a check mark for the selected
 * entry. Tapping a row marks it as the only selected entry in the shared data, redraws the list
 * and reports the entry to the registered listener. Callers can replace the data, append more
 * entries, or read an entry by position.
 */
package com.zentafen.feature.sendPosition.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;
import com.zentafen.feature.sendPosition.bean.LocationPoiInfo;

public class LocationPoiAdapter extends RecyclerView.Adapter<LocationPoiAdapter.LocationPoiHolder> {
    private Context context;
    /**
     * Every row is read from this object's data list, which click handling and addLocationPoiInfo
     * change in place; getData must return a non-null list or binding and getItemCount fail.
     */
    private LocationPoiInfo locationPoiInfo;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int mLayoutPosition;

    public LocationPoiAdapter(Context context, LocationPoiInfo info) {
        this.context = context;
        this.locationPoiInfo = info;
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public LocationPoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_poi_list, parent, false);
        return new LocationPoiHolder(view);
    }

    @Override
    public void onBindViewHolder(final LocationPoiHolder holder, final int position) {
        final LocationPoiInfo.DataEntity entity = locationPoiInfo.getData().get(position);
        holder.locationPoiName.setText(entity.getCn_name());

        String enName = entity.getEn_name();
        if (TextUtils.isEmpty(enName)) {
            holder.locationPoiEnname.setVisibility(View.GONE);
        } else {
            holder.locationPoiEnname.setVisibility(View.VISIBLE);
            holder.locationPoiEnname.setText(enName);
        }
        if (TextUtils.isEmpty(entity.getAddress())) {
            UiUtils.hide(holder.locationPoiAddress);
        } else {
            UiUtils.show(holder.locationPoiAddress);
            holder.locationPoiAddress.setText(entity.getAddress());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing, not even move the check mark.
                if (mOnItemClickListener != null){
                    //只选中position对应的数据，其余设置为false
                    for (int i = 0; i < getItemCount(); i ++){
                        LocationPoiInfo.DataEntity entity = locationPoiInfo.getData().get(i);
                        if (position == i){
                            entity.setCheck(true);
                        }else {
                            entity.setCheck(false);
                        }
                    }

                    notifyDataSetChanged();
                    // entity here is the bound row's, captured at bind time; the loop variable of
                    // the same name is local to the loop. notifyDataSetChanged runs first so every
                    // row rebinds and shows its new check state.
                    mOnItemClickListener.onItemClick(entity, position);
                }
            }
        });

        if (entity.isCheck()) {
            holder.mImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return locationPoiInfo.getData().size();
    }

    static class LocationPoiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.location_poi_name)
        TextView locationPoiName;
        @BindView(R.id.location_poi_address)
        TextView locationPoiAddress;
        @BindView(R.id.location_poi_enname)
        TextView locationPoiEnname;
        @BindView(R.id.iv_select)
        ImageView mImageView;

        public LocationPoiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A null info is ignored and the old list stays.
     */
    public void setLocationPoiInfo(LocationPoiInfo info) {
        if (info != null) {
            this.locationPoiInfo = info;
            notifyDataSetChanged();
        }
    }

    public void addLocationPoiInfo(LocationPoiInfo info) {
        if (info != null) {
            // Appends into the current data list itself, so that list must accept addAll; a null
            // info changes nothing.
            this.locationPoiInfo.getData().addAll(info.getData());
            notifyDataSetChanged();
        }
    }

    public  LocationPoiInfo.DataEntity getDataEntiy(int position){
        // Throws IndexOutOfBoundsException for a position outside the list.
        return locationPoiInfo.getData().get(position);
    }

    public interface OnRecyclerViewItemClickListener{
        public void onItemClick(LocationPoiInfo.DataEntity entity,int position);
    }
}
