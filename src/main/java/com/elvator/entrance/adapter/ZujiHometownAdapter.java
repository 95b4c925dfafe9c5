/*
 * Shows a list of regions in a RecyclerView, one row per entry of the RegionsBean's data list.
 * Each row is labelled with the Chinese or the English region name, chosen by
 * LanguageChecker.isZH(), and shows the check image only when its region id equals the selected
 * bean's. The list and the selection live in fields set through setDatas and setSelectedBean.
 * Neither setter refreshes the view, so the caller must notify the adapter after changing them.
 */
package com.elvator.entrance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.util.LanguageChecker;
import com.elvator.library.R;
import com.elvator.library.hometown.bean.RegionsBean;

public class ZujiHometownAdapter extends RecyclerView.Adapter<ZujiHometownAdapter.ViewHolder> {

    Context mContext;
    RegionsBean data;
    RegionsBean.DataBean selectedBean;

    public ZujiHometownAdapter(Context mContext, RegionsBean data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setDatas(RegionsBean datas) {
        this.data = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // 加载布局文件，完成页面的初始化
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zuji_hometown_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Reads selectedBean's id for every row, so setSelectedBean has to be called with a non-null
     * bean before the first bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // 根据position得到当前数据,并显示到对应的控件上
        RegionsBean.DataBean dataBean = data.getData().get(position);

        if (LanguageChecker.isZH()) {
            holder.tv_regoin_name.setText(dataBean.getRegion_cn());
        } else {
            holder.tv_regoin_name.setText(dataBean.getRegion_en());
        }


        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // previous row left on img_selected.
        if (dataBean.getRegion_id() == selectedBean.getRegion_id()) {
            holder.img_selected.setVisibility(View.VISIBLE);
        } else {
            holder.img_selected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no RegionsBean is held, so the list stays empty until the constructor or
        // setDatas supplies one.
        return data == null ? 0 : data.getData().size();
    }

    /**
     * Looks up the two child views once per inflated row, so binding only sets text and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_regoin_name;
        ImageView img_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_regoin_name = itemView.findViewById(R.id.tv_regoin_name);
            img_selected = itemView.findViewById(R.id.img_selected);
        }
    }

    public void setSelectedBean(RegionsBean.DataBean bean) {
        this.selectedBean = bean;
    }

    public RegionsBean.DataBean getSelectedBean() {
        return this.selectedBean;
    }

}
