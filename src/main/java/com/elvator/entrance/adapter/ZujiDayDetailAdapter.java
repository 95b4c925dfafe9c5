/*
 * Binds one day's timeline of ZujiDayDetailBean entries. Each entry is either a "stay" at a POI or
 * a "moving" segment, and shows time, dwell text, title and icon, a map thumbnail for moves,
 * photos and an expandable note. Several texts arrive later through ZujiNative2RnManager callbacks
 * and are posted to the UI thread. Time, title and map are applied only if the view's tag still
 * points at the same bean, since holders can be rebound in the meantime. Some results are written
 * back onto the bean (cost text, location title, lat/lng/zoom), and the comment editor and map
 * screen read them later.
 */
package com.elvator.entrance.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.entrance.bean.LatlngBean;
import com.elvator.entrance.bean.PoiBean;
import com.elvator.entrance.bean.ZujiDayDetailBean;
import com.elvator.entrance.bean.ZujiMapBean;
import com.elvator.entrance.fragment.ZujiDayDetailCommentFragment;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.manager.ZujiRn2NativeManager;
import com.elvator.entrance.utils.Density;
import com.elvator.entrance.widget.PhotoThumbView;
import com.elvator.library.R;
import com.elvator.library.mapbox.TrackMapboxFragment;

import java.util.List;
import java.util.Map;

public class ZujiDayDetailAdapter extends RecyclerView.Adapter<ZujiDayDetailAdapter.ViewHolder> {

    private Context mContext;
    private Fragment mFragment;
    private List<ZujiDayDetailBean> datas;
    /**
     * The day this list belongs to; it is copied onto an entry before the entry goes to the
     * comment editor.
     */
    private String currentDay;

    public ZujiDayDetailAdapter(Context context, Fragment fragment, String currentDay, List<ZujiDayDetailBean> datas) {
        this.mContext = context;
        this.mFragment = fragment;
        this.currentDay = currentDay;
        this.datas = datas;
    }

    public List<ZujiDayDetailBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the list only; nothing is refreshed here.
     */
    public void setDatas(List<ZujiDayDetailBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zuji_day_detail_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (datas == null) {
            return;
        }
        final ZujiDayDetailBean data = datas.get(position);

        setTimeStr(holder.tv_date_time, data);
        // isLast tells getCostTimeStr whether this entry is the final one of the day.
        setCostTimeStr(holder.tv_dwell_time, data, position == datas.size()-1);

        setLocationTitle(holder.tv_title, data);
        // The map is hidden on every bind and only setMap shows it again, so a reused holder never
        // carries a map onto a stay row. The tag ties the view to this bean for setMap's delayed
        // callback.
        holder.img_map.setVisibility(View.GONE);
        holder.img_map.setTag(R.id.img_map, data);
        if (TextUtils.equals(data.getStatus(), "stay")) {
            String poiType = data.getPoi().getType();

            //set poi icon
            holder.img_title_icon.setImageResource(R.drawable.zuji_day_detail_icon_common_poi);

            // The common POI icon set just above is the default, and it is replaced only for
            // "attraction" and "hotel".
            if ("attraction".equals(poiType)) {
                holder.img_title_icon.setImageResource(R.drawable.zuji_day_detail_icon_scenic);

            } else if ("hotel".equals(poiType)) {
                holder.img_title_icon.setImageResource(R.drawable.zuji_day_detail_icon_hotel);

            }
        } else if ("moving".equals(data.getStatus())) {
            holder.img_title_icon.setImageResource(R.drawable.zuji_day_detail_icon_drive);

            // Moves under 1000 m get the short-path icon in place of the drive icon.
            if(data.getDistance()<1000){
                holder.img_title_icon.setImageResource(R.drawable.zuji_day_detail_icon_short_path);
            }
            setMap(holder.img_map, data);
        }

        holder.photo_view.setData(mFragment, position, data);

        if (TextUtils.isEmpty(data.getBlog())) {
            holder.tv_blog.setVisibility(View.GONE);
        } else {
            holder.tv_blog.setVisibility(View.VISIBLE);
            // Resetting to 3 lines on every bind stops a reused holder from staying expanded.
            holder.tv_blog.setMaxLines(3);
            holder.tv_blog.setText(data.getBlog());
            holder.tv_blog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between 3 lines and unlimited. A line count of exactly 3 is treated
                    // as collapsed and expands; any other count collapses back to 3.
                    if (holder.tv_blog.getLineCount() == 3) {
                        holder.tv_blog.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        holder.tv_blog.setMaxLines(3);
                    }
                }
            });
        }

        // Only entries whose muid matches AppInfo.MUID() get the edit icon and the title click.
        // Others clear the listener so a reused holder cannot open the editor.
        if (data.getMuid().equals(AppInfo.MUID())) {
            holder.img_title_edit.setVisibility(View.VISIBLE);
            holder.ctl_title.setOnClickListener(view -> {
                // 备注编辑
                ZujiDayDetailBean bean = datas.get(position);
                // The entry is read from datas at click time, using the position captured at bind.
                bean.setCurrentDay(currentDay);

                ZujiDayDetailCommentFragment fragment = new ZujiDayDetailCommentFragment(bean);
                ((BaseActivity) mFragment.getActivity()).showDialogFragment(fragment);
            });
        } else {
            holder.img_title_edit.setVisibility(View.GONE);
            holder.ctl_title.setOnClickListener(null);
        }

        // Sets the bottom spacing, which depends on whether this is the last row.
        initBottomEmptyHeight(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private void setTimeStr(final TextView tv, ZujiDayDetailBean bean) {
        // Tags the view with the bean so the asynchronous result is dropped if the holder has been
        // rebound in the meantime.
        tv.setTag(R.id.tv_date_time, bean);
        ZujiNative2RnManager.getTimeStr(bean, new ZujiNative2RnManager.ResultCallback() {
            @Override
            public void onResult(String resultStr) {
                Map resultMap = GsonUtil.GsonToMaps(resultStr);
                String dayStr = (String) resultMap.get("dayStr");
                String timeStamp = (String) resultMap.get("currentdate");
                // The reply holds "dayStr" and "currentdate". When dayStr is present the text is
                // "dayStr\ncurrentdate"; otherwise only the time stamp is shown.
                String timeStr = !TextUtils.isEmpty(dayStr) ? dayStr+"\n"+timeStamp : timeStamp;
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        if (tv.getTag(R.id.tv_date_time) == bean) {
                            tv.setText(timeStr);
                        }
                    }
                });
            }
        });
    }

    private void setCostTimeStr(final TextView tv, final ZujiDayDetailBean bean, boolean isLast) {
        ZujiNative2RnManager.getCostTimeStr(isLast, bean, new ZujiNative2RnManager.ResultCallback() {
            @Override
            public void onResult(String resultStr) {
                // The reply is a JSON array: element 0 goes to the dwell text view, and element 1
                // is stored on the bean as its cost-time string.
                List<String> resultArr = GsonUtil.jsonToList(resultStr, String.class);

                // The bean is updated in the callback before anything is posted to the UI thread.
                bean.setCostTimeStr(resultArr.get(1));

                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        tv.setText(resultArr.get(0));
                    }
                });
            }
        });
    }

    private void setLocationTitle(final TextView tv, final ZujiDayDetailBean bean) {
        String locationTitle = "";
        tv.setTag(R.id.tv_title, bean);
        // Moving titles use normal weight and are worded from distance: 2500 m gives
        // round(25.0)/10.0 = 2.5 km, and 1000 m or less uses the metre string.
        if (bean.getStatus().equals("moving")) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            if (bean.getDistance() > 1000) {
                float distance = (float) (Math.round(bean.getDistance() / 100f) / 10.0);
                if (distance >= 1) {
                    locationTitle = String.format(mContext.getResources().getString(R.string.travel_some_km), String.valueOf(distance));
                } else {
                    locationTitle = String.format(mContext.getResources().getString(R.string.short_some_km), String.valueOf(distance));
                }

            } else {
                locationTitle = String.format(mContext.getResources().getString(R.string.short_some_m), bean.getDistance());
            }

            tv.setText(locationTitle);
        } else {
            String poiName = bean.getPoi().getName();

            // Attraction POIs are bold and all others normal; both cases are set because the view
            // is reused.
            boolean isScenic = TextUtils.equals(bean.getPoi().getType(), "attraction");
            if (isScenic) {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // The title falls back in order: the POI name, then the "being obtained" text when the
            // entry has points, otherwise empty.
            if (poiName != null && poiName.length() > 0) {
                locationTitle = poiName;
            } else if (bean.getPoints().size() > 0) {
                locationTitle = mContext.getResources().getString(R.string.a_detailed_address_is_being_obtained);
            }

            // Without a POI name, refreshBlockPOI is asked for one. Only stay entries use the
            // reply, an empty name becomes the failure tip, and the result is stored on the bean
            // and shown if tv is still tagged with it.
            if (TextUtils.isEmpty(poiName)) {
                tv.setText(locationTitle);
                ZujiNative2RnManager.refreshBlockPOI(bean, (json) -> {
                        if (bean.getStatus().equals("stay")) {
                            PoiBean poiBean = GsonUtil.GsonToBean(json, PoiBean.class);
                            String address = poiBean.getName();
                            if (address.length() <= 0) {
                                address = mContext.getResources().getString(R.string.get_address_failure_tips);
                            }
                            bean.setLocationTitle(address);
                            String finalAddress = address;
                            UiThread.run(() -> {
                                if (tv.getTag(R.id.tv_title) == bean) {
                                    tv.setText(finalAddress);
                                }
                            });
                        }
                });
            } else {
                tv.setText(locationTitle);
            }
        }

        // Only a non-empty title is saved, so an empty result leaves any earlier title on the
        // bean; the map screen later reads bean.getLocationTitle().
        if (!TextUtils.isEmpty(locationTitle)) {
            bean.setLocationTitle(locationTitle);
        }
    }

    private void setMap(final ImageView img_map, final ZujiDayDetailBean bean) {
        img_map.setVisibility(View.VISIBLE);

        // Works in two steps: local map data first supplies the center and zoom, stored on the
        // bean, and then a thumbnail URL is requested from ZujiRn2NativeManager.
        ZujiNative2RnManager.getMapThumbNailByLocal(bean, json -> {
            ZujiMapBean data = GsonUtil.GsonToBean(json, ZujiMapBean.class);
            bean.setLat(data.getLat());
            bean.setLng(data.getLng());
            int targetZoom=data.getZoom();
            bean.setZoom(targetZoom);

            LatLng centerPoint=new LatLng(data.getLat(), data.getLng());

            ZujiRn2NativeManager.getMapThumbNailByLocal(mContext, data, new ZujiRn2NativeManager.mapCallback() {
                @Override
                public void onResult(String mapPath, String url) {
                    RequestBuilder builder = Glide.with(mContext).load(url);
                    // The load is posted through runLater with 300 and dropped if img_map has been
                    // rebound to another bean. The click listener is set only after a thumbnail
                    // has been applied.
                    UiThread.runLater(() -> {
                        if (img_map.getTag(R.id.img_map) != bean) {
                            return;
                        }
                        builder.into(img_map);

                        // A tap asks cubicPoints for the track points JSON, then opens the map on
                        // the UI thread with the center and zoom captured above.
                        img_map.setOnClickListener(view -> ZujiNative2RnManager.cubicPoints(bean, s -> UiThread.run(() -> addMapboxFragment(s, bean.getLocationTitle(), centerPoint, targetZoom))));
                    }, 300);
                }

                @Override
                public void onFail() {
                }
            });
        });
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date_time;
        ConstraintLayout ctl_title;
        ImageView img_title_icon;
        TextView tv_title;
        ImageView img_title_edit;
        TextView tv_dwell_time;
        ImageView img_map;
        PhotoThumbView photo_view;
        TextView tv_blog;
        View view_bottom_empty;

        public ViewHolder(View view) {
            super(view);

            tv_date_time = view.findViewById(R.id.tv_date_time);
            ctl_title = view.findViewById(R.id.ctl_title);
            img_title_icon = view.findViewById(R.id.img_title_icon);
            tv_title = view.findViewById(R.id.tv_title);
            img_title_edit = view.findViewById(R.id.img_title_edit);
            tv_dwell_time = view.findViewById(R.id.tv_dwell_time);
            img_map = view.findViewById(R.id.img_map);
            photo_view = view.findViewById(R.id.photo_view);
            tv_blog = view.findViewById(R.id.tv_blog);
            view_bottom_empty = view.findViewById(R.id.view_bottom_empty);
        }
    }

    private void initBottomEmptyHeight(ViewHolder holder, int pos) {
        // The last entry gets 80 dp of bottom space and all others 40 dp; both branches set the
        // height because holders move between positions.
        if (datas.size() - 1 == pos) {
            // 设置底部空白
            holder.view_bottom_empty.getLayoutParams().height = Density.AppUtils.dpToPx(mContext, 80);
        } else {
            holder.view_bottom_empty.getLayoutParams().height = Density.AppUtils.dpToPx(mContext, 40);
        }
    }

    private void addMapboxFragment(String pointsJson, String title, LatLng centerPoint, int targetZoom){
        Bundle bundle = new Bundle();
        bundle.putString("TrackMapboxFragment_TITLE", title);
        // LatlngBean.getDemo turns the points JSON into a parcelable list, and these four bundle
        // keys are what TrackMapboxFragment.newInstance receives.
        bundle.putParcelableArrayList("TrackMapboxFragment_POINTS", LatlngBean.getDemo(pointsJson));
        bundle.putParcelable("TrackMapboxFragment_CENTER_POINT", centerPoint);
        bundle.putInt("ZOOM", targetZoom);

        TrackMapboxFragment trackMapboxFragment = TrackMapboxFragment.newInstance(bundle);
        ((BaseActivity) mFragment.getActivity()).showDialogFragment(trackMapboxFragment);
    }
}
