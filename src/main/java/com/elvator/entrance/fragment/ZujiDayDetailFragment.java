/*
 * Shows one day's blocks in a pull-to-refresh list, as a child page of the pager in
 * ZujiDayListFragment. onCreate reads the arguments set by newInstance. fetchData, pull-to-refresh
 * and a matching DayDetailCommentEvent all call getOneDateBlockData, which asks
 * ZujiNative2RnManager for the day's blocks, fills in missing coordinates and hands the list to
 * the adapter, while a second callback sets the parent's title. Picking images for a block comes
 * back through onActivityResult: the block's picture list is replaced locally, then sent to a JS
 * task named saveBlockPIC, whose result posts a BlockPICEvent.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.react.bridge.ReadableMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.entrance.adapter.ZujiDayDetailAdapter;
import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.bean.ZujiDayDetailBean;
import com.elvator.entrance.bean.ZujiPhotoDataBean;
import com.elvator.entrance.datamodel.ZujiContentDM;
import com.elvator.entrance.eventbus.BlockPICEvent;
import com.elvator.entrance.eventbus.DayDetailCommentEvent;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.widget.CRecyclerView;
import com.elvator.library.R;
import com.elvator.library.react.bean.Image;
import com.elvator.library.react.ZujiFragment;
import com.elvator.library.react.reconsitution.AlgorithmReactManager;
import com.elvator.library.react.reconsitution.ZujiAlgorithmApiBridge;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZujiDayDetailFragment extends ZujiBaseFragment {

    /**
     * Copied from the arguments in onCreate; position is this page's index in the parent's pager
     * and date is the day string sent with every fetch.
     */
    String muid;
    int pid;
    int position;
    String date;

    TextView empty_view;
    SmartRefreshLayout refreshLayout;
    LinearLayout ll_blue_share;
    CRecyclerView crv_day_detail;
    ProgressBar progress_flower;
    /**
     * Replaced as a whole on each successful fetch, then handed to the adapter.
     */
    List<ZujiDayDetailBean> datas;
    ZujiDayDetailAdapter mAdapter;
    /**
     * Set in onCreate by casting getParentFragment, so this fragment must be added through a
     * ZujiDayListFragment's child fragment manager.
     */
    ZujiDayListFragment parentFragment;

    @Override
    public void doItEvery() {
        ZujiContentBean.DataBean dataBean = ZujiContentDM.getBigDataBean(pid);
        // Page order runs opposite to the day list: with 5 days, page 0 maps to dayIndex 5 - 0 - 1
        // = 4 and page 4 maps to 0. This matches the parent's setCurrentItem(dayCount - cid - 1).
        int dayIndex = dataBean.getDay_list().size() - position -1 ;
        ZujiContentBean.DataBean.DayListBean dayBean = ZujiContentDM.getdayBean(pid, dayIndex);
        // The title changes only when a day bean exists at that index; otherwise the current title
        // stays.
        if(dayBean != null){
            parentFragment.setTitle(dayBean.getCityStr());
        }
    }

    public static ZujiDayDetailFragment newInstance(ZujiDayListFragment parent, String muid, int pid, int position, String date) {
        ZujiDayDetailFragment fragment = new ZujiDayDetailFragment();
        // All values go through the Bundle so the fragment can be rebuilt from its arguments; the
        // page reaches its parent later through getParentFragment.
        Bundle args = new Bundle();
        args.putString("muid", muid);
        args.putInt("pid", pid);
        args.putInt("position", position);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void fetchData() {
        getOneDateBlockData(muid, date);
    }


    private void getOneDateBlockData(String muid, String dayStr){
        // The spinner is hidden only in the block-list callback's UI runnable, after the adapter
        // has the new data.
        progress_flower.setVisibility(View.VISIBLE);
        // Two callbacks are passed: the first receives the day's blocks as JSON, and the second
        // receives a string that becomes the parent's title.
        ZujiNative2RnManager.getOneDateBlockData(getContext(), muid, dayStr, new ZujiNative2RnManager.ResultCallback() {
            @Override
            public void onResult(String result) {
                datas = GsonUtil.jsonToList(result, ZujiDayDetailBean.class);

                for(ZujiDayDetailBean dayDetail : datas){
                    // A block whose lat and lng are both exactly 0 takes the first point's
                    // coordinates. For example, (0,0) with points [(31.2,121.4), ...] becomes
                    // (31.2,121.4). With no points it stays at (0,0).
                    if(Double.compare(dayDetail.getLat(), 0) == 0
                            && Double.compare(dayDetail.getLng(), 0) == 0){
                        List<ZujiDayDetailBean.PointsBean> points = dayDetail.getPoints();
                        if(points != null && !points.isEmpty()){
                            ZujiDayDetailBean.PointsBean point = points.get(0);
                            dayDetail.setLat(point.getLat());
                            dayDetail.setLng(point.getLng());
                        }
                    }
                }

                // Parsing and coordinate fill-in run inside the callback, and adapter and view
                // changes go through UiThread.run.
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setDatas(datas);
                        crv_day_detail.notifyDataSetChanged();

                        // The empty view shows when the result is null or has no blocks.
                        if(datas != null && datas.size() > 0){
                            empty_view.setVisibility(View.GONE);
                        }else {
                            empty_view.setVisibility(View.VISIBLE);
                        }
                        progress_flower.setVisibility(View.GONE);

                    }
                });
            }
        }, new ZujiNative2RnManager.ResultCallback() {
            @Override
            public void onResult(String result) {
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        // The page that loaded most recently sets the shared header title, so
                        // title updates from different pages overwrite each other.
                        parentFragment.setTitle(result);
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            muid = getArguments().getString("muid");
            pid = getArguments().getInt("pid");
            position = getArguments().getInt("position");
            date = getArguments().getString("date");
        }
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        parentFragment = (ZujiDayListFragment)getParentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                          @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zuji_day_detail_fragment_layout, container, false);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        crv_day_detail = view.findViewById(R.id.crv_day_detail);
        empty_view = view.findViewById(R.id.empty_view);
        progress_flower = view.findViewById(R.id.progress_flower);
        ll_blue_share = view.findViewById(R.id.ll_blue_share);

        // bindShare shows this in-page share view and wires its click only when the content has a
        // share image URL; otherwise it hides the view.
        ZujiDayListFragment parent = (ZujiDayListFragment)getParentFragment();
        parent.bindShare(ll_blue_share);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getOneDateBlockData(muid, date);
                // finishRefresh(2000) ends the refresh animation 2000 ms later, independent of
                // when the fetch completes.
                refreshlayout.finishRefresh(2000);
            }
        });

        // Only pull-down refresh is enabled; the list has no paging.
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        crv_day_detail.setLayoutManager(layoutManager);
        mAdapter = new ZujiDayDetailAdapter(getContext(), this, date, null);

        crv_day_detail.setAdapter(mAdapter);

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DayDetailCommentEvent event) {
        // The parent keeps pages alive, so several pages may receive the event; only the page
        // whose date equals the event's day string reloads.
        if (event.getDayStr().equals(date)) {
            getOneDateBlockData(muid, date);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_PICK_IMAGE_CODE with RESULT_OK is handled. Cancelled picks leave the
        // pictures unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ZujiFragment.REQUEST_PICK_IMAGE_CODE:
                onPickImage(data);
                break;
        }
    }

    private void onPickImage(Intent data) {
        if (data == null) {
            return;
        }

        // This local shadows the position field: here it is the block's row in the adapter's list,
        // and it defaults to 0 when the extra is missing.
        int position = data.getIntExtra("position", 0);

        List<Image> images = data.getParcelableArrayListExtra("EXTRA_IMAGES");

        List<ZujiPhotoDataBean> urls = new ArrayList<>();
        // A null or empty image list gives an empty urls list, which still replaces the block's
        // pictures below. Null entries are skipped.
        if (images != null && !images.isEmpty()) {
            for (Image image : images) {
                if (image == null) {
                    continue;
                }
                urls.add(ZujiPhotoDataBean.transform(image));
            }
        }
        if (mAdapter.getDatas() == null) {
            return;
        }
        // The position must be a valid index in the adapter's current list.
        ZujiDayDetailBean bean = mAdapter.getDatas().get(position);
        bean.getPic().setUrls(urls);
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                crv_day_detail.notifyDataSetChanged();
            }
        });

        String blockId = bean.get_id();
        // This local shadows the field: it is the block's own date, sent as dayStr.
        String date = bean.getDate();
        // Builds {"urls":[...], "matchType":"manual"} by hand, with the urls array serialised by
        // Gson.
        StringBuffer params = new StringBuffer();
        params.append("{\"urls\":");
        params.append(GsonUtil.GsonString(urls));
        params.append(", \"matchType\":\"manual\"}");

        Bundle bundle = new Bundle();
        // These keys are the inputs of the JS task; taskNameDefine selects saveBlockPIC.
        bundle.putString("taskNameDefine", "saveBlockPIC");
        bundle.putString("block_id", blockId);
        bundle.putString("dayStr", date);
        bundle.putString("param", params.toString());

        AlgorithmReactManager.getAlgorithmReactManager().invokeJsAlgrithmFunc(bundle, new ZujiAlgorithmApiBridge.JSTaskResultListener(){
            @Override
            public void onJSTaskResult(ReadableMap readableMap) {
                // Posted whenever the task reports back; the returned map is not read.
                EventBus.getDefault().post(new BlockPICEvent());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
