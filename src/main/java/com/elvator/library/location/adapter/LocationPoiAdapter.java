/*
 * Shows POI search results in a RecyclerView, optionally followed by a footer row that offers to
 * create a new location named after the search key. Adapter positions map directly onto indexes of
 * locationPoiInfo's data list, and the footer, when shown, takes the index equal to the list size.
 * A tap on a result marks it as the only checked entry, refreshes every row and reports the entry.
 * A tap on the footer reports a null entry. setLocationPoiInfo replaces the data,
 * addLocationPoiInfo appends to it and removeAllItem empties it.
 */
package com.elvator.library.location.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvator.library.R;
import com.elvator.library.location.bean.LocationPoiInfo;
import com.elvator.library.utils.UIUtil;

public class LocationPoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LocationPoiInfo locationPoiInfo;
    private boolean isShowFooter;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int mLayoutPosition;
    private String key;

    /**
     * View types returned by getItemViewType: results use TYPE_NORMAL, and the optional last row
     * uses TYPE_FOOTER.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    public LocationPoiAdapter(Context context, LocationPoiInfo locationPoiInfo) {
        this.context = context;
        this.locationPoiInfo = locationPoiInfo;
    }

    public static interface OnRecyclerViewItemClickListener {
        public void onItemClick(LocationPoiInfo.DataEntity dataEntity, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setShowFooter(boolean showFooter) {
        isShowFooter = showFooter;
    }

    public boolean isShowFooter() {
        return isShowFooter;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.zuji_lib_item_location_poi_list, parent, false);
            // Replaces the inflated layout params with a fixed 55dp row height.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 55)));
            view.setBackgroundResource(R.drawable.zuji_lib_list_item_selector);
            holder = new LocationPoiHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.zuji_lib_search_footer_text, parent, false);
            // The footer is 56dp tall with 15dp side margins, set in code rather than taken from
            // the layout.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 56));
            params.leftMargin = UIUtil.dip2px(context, 15);
            params.rightMargin = UIUtil.dip2px(context, 15);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.zuji_lib_list_item_selector);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            final LocationPoiHolder locationPoiHolder = (LocationPoiHolder) holder;
            final LocationPoiInfo.DataEntity dataEntity = getDataEntiy(position);
            // The Chinese name is preferred, then the English name, then empty text, so a recycled
            // view never keeps a stale name.
            String cnName = dataEntity.getCnName();
            if (!TextUtils.isEmpty(cnName)) {
                locationPoiHolder.locationPoiName.setText(cnName);
            } else {
                String enName = dataEntity.getEnName();
                if (!TextUtils.isEmpty(enName)) {
                    locationPoiHolder.locationPoiName.setText(enName);
                } else {
                    locationPoiHolder.locationPoiName.setText("");
                }
            }

            // Highlights only the first occurrence of the key. For the name "Central Park" and the
            // key "Park", indexOf gives 8 and the end is 12, so characters 8 to 11 are coloured; a
            // key that is absent gives -1 and the text stays plain.
            if (!TextUtils.isEmpty(key)) {
                String poiName = locationPoiHolder.locationPoiName.getText().toString();
                if (!TextUtils.isEmpty(poiName)) {
                    int len = poiName.length();
                    int startIndex = poiName.indexOf(key);
                    int endIndex = startIndex + key.length();
                    if (startIndex >= 0 && startIndex < len && endIndex > 0 && endIndex <= len) {
                        Spannable spannable = new SpannableString(poiName);
                        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color4588F5));
                        spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        locationPoiHolder.locationPoiName.setText(spannable);
                    }

                }
            }

            locationPoiHolder.locationPoiAddress.setText(dataEntity.getAddress());

            locationPoiHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Walks every adapter position but skips the footer index. For example, 3
                        // entries plus a footer give a size of 4, and i=3 is skipped, so only real
                        // entries change their checked state.
                        int size = getItemCount();
                        for (int i = 0; i < size; i++) {
                            if (isShowFooter && i >= size - 1) {
                                continue;
                            }
                            LocationPoiInfo.DataEntity data = locationPoiInfo.getData().get(i);
                            if (position == i) {
                                data.setCheck(true);
                            } else {
                                data.setCheck(false);
                            }
                        }
                        // A full refresh rebinds all rows, so each check icon matches the new
                        // state before the listener runs.
                        notifyDataSetChanged();
                        mOnItemClickListener.onItemClick(dataEntity, position);
                    }
                }
            });

            if (dataEntity.isCheck()) {
                locationPoiHolder.mImageView.setVisibility(View.VISIBLE);
            } else {
                locationPoiHolder.mImageView.setVisibility(View.GONE);
            }
        } else {
            ((TextView) holder.itemView).setText(context.getString(R.string.create_new_location_poin_tip, key));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // A null entry tells the listener that the footer was tapped rather than a
                        // result.
                        mOnItemClickListener.onItemClick(null, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (isShowFooter) {
            return locationPoiInfo.getData().size() + 1;
        }
        return locationPoiInfo.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // When shown, the footer is always the last position, after every data entry.
        if (isShowFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }


    /**
     * 更新数据
     */
    public void setLocationPoiInfo(LocationPoiInfo locationPoiInfo) {
        // A null argument is ignored and the current data is kept.
        if (locationPoiInfo != null) {
            this.locationPoiInfo = locationPoiInfo;
            notifyDataSetChanged();
        }
    }

    /**
     * 增加数据
     */
    public void addLocationPoiInfo(LocationPoiInfo locationPoiInfo) {
        if (locationPoiInfo != null) {
            // New entries are appended to the current info's own list in place, so that list
            // object grows.
            this.locationPoiInfo.getData().addAll(locationPoiInfo.getData());
            notifyDataSetChanged();
        }
    }

    public void removeAllItem(){
        if(locationPoiInfo!=null){
            // Clears the list in place, so the footer, if shown, becomes the only row.
            locationPoiInfo.getData().clear();
            notifyDataSetChanged();;
        }
    }

    /**
     * Returns null for the footer position; any other position indexes the data list directly and
     * must be below its size.
     */
    public LocationPoiInfo.DataEntity getDataEntiy(int position) {
        if (isShowFooter) {
            if (position >= getItemCount() - 1) {
                return null;
            }
        }
        return locationPoiInfo.getData().get(position);
    }

    /**
     * Caches the name, address and check icon views of a result row so that binding does no
     * lookups.
     */
    static class LocationPoiHolder extends RecyclerView.ViewHolder {
        TextView locationPoiName;
        TextView locationPoiAddress;
        ImageView mImageView;

        public LocationPoiHolder(View view) {
            super(view);
            locationPoiName = view.findViewById(R.id.location_poi_name);
            mImageView = view.findViewById(R.id.iv_select);
            locationPoiAddress = view.findViewById(R.id.location_poi_address);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
