/*
 * Renders the days of one DataBean as rows showing date and cities, driving distance and stay
 * count, and up to three photo thumbnails. ZujiContentDM.getIsEditing() switches each row between
 * browsing and editing. While browsing, a tap opens ZujiDayListFragment for the outer row (pid)
 * and the day position. While editing, the delete icon leads through
 * ZujiContentSubItemDeleteDialog to ZujiNative2RnManager.ignoreOneDateBlockData. That call's
 * result drops the day from subDatas and from ZujiContentDM's day array on the UI thread, then
 * refreshes the CRecyclerView passed into the constructor.
 */
package com.elvator.entrance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.react.bridge.ReadableMap;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.system.AppInfo;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.widget.UIUtil;
import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.bean.ZujiPhotoDataBean;
import com.elvator.entrance.datamodel.ZujiContentDM;
import com.elvator.entrance.dialog.ZujiContentSubItemDeleteDialog;
import com.elvator.entrance.fragment.ZujiDayListFragment;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.utils.DateUtils;
import com.elvator.entrance.widget.CRecyclerView;
import com.elvator.library.R;

import java.text.ParseException;
import java.util.List;

public class ZujiContentSubItemAdapter extends RecyclerView.Adapter<ZujiContentSubItemAdapter.SubItemViewHolder> {

    private FragmentActivity mActivity;
    private CRecyclerView crv;
    private List<ZujiContentBean.DataBean.DayListBean> subDatas = null;
    private ZujiContentBean.DataBean data;
    /**
     * Position of the owning row in the outer adapter; it keys ZujiContentDM.getDayArr and is
     * passed on to the day list fragment.
     */
    private int pid;
    String muid;

    public ZujiContentSubItemAdapter(FragmentActivity act, CRecyclerView crv, int pid, ZujiContentBean.DataBean data){
        mActivity = act;
        this.crv = crv;
        this.pid = pid;
        // The muid read here serves the browsing click, while the delete check reads
        // data.getMuid() again at click time.
        this.muid = data.getMuid();
        this.data = data;
        subDatas = data.getDay_list();
    }

    @Override
    public SubItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.zuji_content_sub_item, viewGroup, false);

        return new SubItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubItemViewHolder viewHolder, int position) {
        ZujiContentBean.DataBean.DayListBean dayData = subDatas.get(position);
        // The raw date stays as the fallback when TodayOrYesterday throws ParseException.
        String dateStr = dayData.getDate();
        try {
            dateStr = DateUtils.TodayOrYesterday(mActivity, dayData.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String cityStr = "";
        // With no cities the city part is empty, one city shows alone, and [A, B, C] shows "A→C":
        // only the first and last cities appear.
        if (dayData.getCities().size() <= 0) {
            viewHolder.tv_date_city.setText(dateStr + " ");
        } else if (dayData.getCities().size() == 1) {
            cityStr = dayData.getCities().get(0);
        } else {
            cityStr = dayData.getCities().get(0) + "→" + dayData.getCities().get(dayData.getCities().size() - 1);
        }
        // The derived city text is written back onto the day bean.
        dayData.setCityStr(cityStr);
        viewHolder.tv_date_city.setText(dateStr + " " + cityStr);

        // Each part stays empty when its count is zero, so a day with neither distance nor stays
        // shows only a space.
        String drivingStr = "", stayStr = "";
        if (dayData.getDistance() > 0) {
            if (dayData.getDistance() > 1000) {
                // Above 1000 the distance is shown in km with one decimal: 1234 gives 1234/100f =
                // 12.34, rounded to 12, then /10.0 = 1.2. At 1000 or less the raw number goes to
                // the metre string.
                float distance = (float) (Math.round(dayData.getDistance() / 100f) / 10.0);
                drivingStr = String.format(mActivity.getResources().getString(R.string.driving_some_km), String.valueOf(distance));
            } else {
                drivingStr = String.format(mActivity.getResources().getString(R.string.driving_some_m), dayData.getDistance());
            }
        }

        if (dayData.getStay_points() > 0) {
            stayStr = String.format(mActivity.getResources().getString(R.string.some_stay_points), dayData.getStay_points());
        }

        viewHolder.tv_moving_stay.setText(drivingStr + " " + stayStr);

        // The same editing flag also decides whether the photo marker is shown.
        displayPictures(viewHolder, dayData.getPics(), ZujiContentDM.getIsEditing());

        if (ZujiContentDM.getIsEditing()) {
            // Removing the row click while editing keeps a tap from opening the day list when
            // deletion is possible.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.img_del.setVisibility(View.VISIBLE);

            viewHolder.img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A date that fails to parse counts as not today, so the check moves on to the
                    // muid comparison.
                    boolean isToday = false;
                    try {
                        isToday = DateUtils.IsToday(dayData.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Checks run in order: today's day is refused first, then any day whose muid
                    // differs from AppInfo.MUID(). Only after both pass is the delete confirmation
                    // shown.
                    if (isToday) {
                        //不能删除今天的数据
                        ZujiContentSubItemDeleteDialog.showDialogFragmentInRecording(mActivity, null);

                    }else if(!data.getMuid().equals(AppInfo.MUID())){
                        ZujiContentSubItemDeleteDialog.showDialogFragmentOhterDevice(mActivity, null);

                    }else {
                        ZujiContentSubItemDeleteDialog.showDialogFragmentDelete(mActivity, new ZujiContentSubItemDeleteDialog.Onclick() {
                            @Override
                            public void onPositive() {
                                //执行删除操作
                                ZujiNative2RnManager.ignoreOneDateBlockData(subDatas.get(position).getDate(), new ZujiNative2RnManager.ResultCallback2() {
                                    @Override
                                    public void onResult(ReadableMap result) {
                                            // Both lists drop the same day so subDatas and
                                            // ZujiContentDM's day array (the days in reverse)
                                            // stay aligned. The removal and refresh are posted to
                                            // the UI thread, where the list is read and views are touched.
                                            UiThread.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    List<String> dayArr = ZujiContentDM.getDayArr(pid);
                                                    // The index mirrors position: with five entries,
                                                    // position 0 removes index 4 and position 4 removes
                                                    // index 0.
                                                    dayArr.remove(dayArr.size() - 1 - position);
                                                    subDatas.remove(position);
                                                    // The refresh goes through the CRecyclerView handed
                                                    // in, which is the inner list hosting this adapter.
                                                    crv.notifyDataSetChanged();
                                                }
                                            });

                                    }
                                });
                            }
                            @Override
                            public void onNegative() {

                            }
                        });
                    }
                }
            });
        } else {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the pid and position captured when this row was bound.
                    ZujiDayListFragment fragment = ZujiDayListFragment.newInstance(pid, position, muid);
                    ((BaseActivity) mActivity).showDialogFragment(fragment);
                }
            };
            viewHolder.itemView.setOnClickListener(clickListener);
            // Both branches set the click listener and the delete icon's visibility, because a
            // reused holder may come from a row in the other mode.
            viewHolder.img_del.setVisibility(View.GONE);
        }
    }

    private void displayPictures(SubItemViewHolder vh, List<ZujiPhotoDataBean> pics, boolean isEditing) {
        // Caps thumbnails at three: five pictures show three, two show two, and none hides the
        // wrapper.
        int maxPictures = 3;
        if (pics.size() < maxPictures) {
            maxPictures = pics.size();
        }

        // Clearing first stops thumbnails from an earlier bind of a reused holder from piling up.
        vh.photo_view.removeAllViews();

        if (maxPictures <= 0) {
            vh.photo_view_wrapper.setVisibility(View.GONE);
        } else {
            vh.photo_view_wrapper.setVisibility(View.VISIBLE);

            for (int i = 0; i < maxPictures; i++) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The default drawable stays visible until Glide loads the picture's URL into the
                // view.
                imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.zuji_default_img));
                // Each thumbnail is 100x75 dp with 2 dp left and 3 dp right margins, converted to
                // pixels by UIUtil.dip2px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        UIUtil.dip2px(mActivity, 100), UIUtil.dip2px(mActivity, 75));
                layoutParams.setMargins(
                        UIUtil.dip2px(mActivity, 2), 0, UIUtil.dip2px(mActivity, 3), 0);

                imageView.setLayoutParams(layoutParams);
                vh.photo_view.addView(imageView, i);
                Glide.with(LibCommonCtx.getInstanceApp()).load(pics.get(i).getUrl()).into(imageView);
            }
        }


        // The marker follows only the editing flag, whether or not any pictures exist.
        if (isEditing) {
            vh.photoMarker.setVisibility(View.VISIBLE);
        } else {
            vh.photoMarker.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count reads subDatas directly, so the delete callback's removal shrinks it before
        // the refresh.
        return subDatas.size();
    }

    public static class SubItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_del;
        TextView tv_date_city;
        TextView tv_moving_stay;
        ImageView img_arrow;
        LinearLayout photo_view;
        FrameLayout photo_view_wrapper;
        View photoMarker;

        public SubItemViewHolder(View view) {
            super(view);
            img_del = view.findViewById(R.id.img_del);
            tv_date_city = view.findViewById(R.id.tv_date_city);
            tv_moving_stay = view.findViewById(R.id.tv_moving_stay);
            img_arrow = view.findViewById(R.id.img_arrow);
            photo_view = view.findViewById(R.id.photo_view);
            // photo_view_wrapper is the R.id.photo_view_container frame, which is hidden when a
            // day has no pictures.
            photo_view_wrapper = view.findViewById(R.id.photo_view_container);
            photoMarker = view.findViewById(R.id.marker_view);
        }
    }
}
