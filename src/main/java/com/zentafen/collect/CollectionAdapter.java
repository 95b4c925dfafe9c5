/*
 * Shows saved favourite places as a RecyclerView list, one row per PoiCollectTbl. The list is
 * handed in by refreshDataList, which replaces it and redraws every row. onBindViewHolder passes
 * each entry to its holder, which fills the name, remark, region and distance texts and wires the
 * row click to the listener set through setOnItemClickListener. Holders read the adapter's
 * listener at click time, not at bind time, so a listener set later still receives taps.
 */
package com.zentafen.collect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.Framework;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.DistanceAndAzimut;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.UiUtils;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.collect.PoiCollectTbl;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    /**
     * The caller's list is kept as given, not copied; it stays null until refreshDataList runs,
     * and getItemCount reports zero while it is null.
     */
    private List<PoiCollectTbl> mDataList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_dralabex_travel, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PoiCollectTbl info = mDataList.get(position);
        ((ViewHolder) holder).setInfo(info);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    void refreshDataList(List<PoiCollectTbl> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(PoiCollectTbl info);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.distance_tv)
        TextView mDistanceTv;
        @BindView(R.id.cn_name_tv)
        TextView mCnNameTv;
        @BindView(R.id.en_name_tv)
        TextView mEnNameTv;
        @BindView(R.id.country)
        TextView mCountry;
        @BindView(R.id.address_tv)
        TextView mAddressTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the row from one favourite. The click listener is replaced on every bind, so a
         * recycled row reports the entry it now shows.
         */
        void setInfo(final PoiCollectTbl info) {
            UiUtils.setTextAndInvisbleIfEmpty(mCnNameTv, info.getCnName());
            UiUtils.setTextAndHideIfEmpty(mEnNameTv, info.getRemark());
            UiUtils.setTextAndHideIfEmpty(mAddressTv, info.getDetailRegionStr());
            final MapObject.MyPosition myPosition = LocationHelper.get().getMyPosition();
            // Blanks the distance first, so a recycled row never keeps the distance of an earlier
            // entry when no distance is computed below.
            UiUtils.setTextAndHideIfEmpty(mDistanceTv, "");
            if(myPosition!=null) {
                // A distance is computed only when the current position is known and
                // MapsmeDBUtil.isInChina returns false for it; otherwise the row keeps the blanked
                // distance.
                if(!MapsmeDBUtil.isInChina(myPosition.getLat(),myPosition.getLon())) {
                    DistanceAndAzimut distanceAndAzimut = Framework.nativeGetDistanceAndAzimutFromLatLon(info.getLat(), info.getLng(), myPosition.getLat(), myPosition.getLon(), 0);
                    UiUtils.setTextAndHideIfEmpty(mDistanceTv, distanceAndAzimut.getDistance());
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(info);
                    }
                }
            });
        }
    }
}
