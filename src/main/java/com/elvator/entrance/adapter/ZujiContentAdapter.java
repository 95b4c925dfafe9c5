/*
 * Shows a vertical list in which each row holds its own CRecyclerView, with one
 * ZujiContentBean.DataBean per row. The inner list's layout manager is set once, when the holder
 * is created. On each bind the row gets a new ZujiContentSubItemAdapter and a ContentSubHeader,
 * both given the row position and that row's DataBean.
 */
package com.elvator.entrance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.widget.CRecyclerView;
import com.elvator.entrance.widget.ContentSubHeader;
import com.elvator.library.R;

import java.util.ArrayList;
import java.util.List;

public class ZujiContentAdapter extends RecyclerView.Adapter<ZujiContentAdapter.ViewHolder> {
    private List<ZujiContentBean.DataBean> finalResults = new ArrayList<>();
    private FragmentActivity mActivity;
    public ZujiContentAdapter(FragmentActivity act, List<ZujiContentBean.DataBean> dataBeans){
        mActivity = act;
        finalResults = dataBeans;
    }

    /**
     * Swaps only the list reference; the rows change once the adapter is notified.
     */
    public void setDatas(List<ZujiContentBean.DataBean> results) {
        finalResults = results;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zuji_content_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // The layout manager belongs to the holder's own inner list, so it is created once per
        // holder rather than on every rebind.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.crv_content_item.setLayoutManager(layoutManager);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //内层adapter
        ZujiContentSubItemAdapter ccsAdapter = new ZujiContentSubItemAdapter(mActivity, holder.crv_content_item, position, finalResults.get(position));
        // The outer position becomes the inner adapter's pid, which it uses to look up its day
        // array and to open the day list.
        holder.crv_content_item.setAdapter(ccsAdapter);

        ContentSubHeader contentSubHeader = new ContentSubHeader(mActivity);
        contentSubHeader.setData(position, finalResults.get(position));
        holder.crv_content_item.addHeaderView(contentSubHeader);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return finalResults != null && finalResults.size() > 0? finalResults.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CRecyclerView crv_content_item;

        public ViewHolder(View view) {
            super(view);
            crv_content_item = view.findViewById(R.id.crv_content_item);
        }
    }
}
