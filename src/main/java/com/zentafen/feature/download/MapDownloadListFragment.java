/*
 * Shows the downloadable maps of one map grid area in a list. show() packs a MapGridInfo into the
 * fragment arguments and opens the fragment as a dialog fragment, and onCreateView sets up the
 * RecyclerView and starts the load. setListAdapter reads the area back from the arguments, queries
 * the database for its map rows, and attaches a CountryItem and a city-name list to each row
 * before handing the list to DownloadMapListAdapter. Choosing an item opens that country's map in
 * MwmActivity and closes every fragment, and back presses are handled only when a video fragment
 * is on top.
 */
package com.zentafen.feature.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.util.UiUtils;
import com.lorbezo.util.Utils;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.bean.MapGridInfo;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.common.EventBus.GetDownloadReadingEvent;
import com.zentafen.ui.view.ReadingViewController;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ThreadManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapDownloadListFragment extends BaseMwmFragment implements DownloadMapListAdapter.OnJumpToMwmActivityListener, OnBackPressListener {
    public static final String TAG = "MapDownloadListFragment";
    public static final String EXT_MAPGRIDINFO = "MapGridInfo";
    @BindView(R.id.map_download_listv)
    RecyclerView mapDownloadListv;
    @BindView(R.id.share_view_stub)
    ViewStub shareViewStub;

    /**
     * Filled by the first task of setListAdapter and read by setAllAdapter afterwards; it stays
     * null until the load finishes.
     */
    private List<MwmMapInfo> mwmMapInfos;
    private DownloadMapListAdapter downloadMapListAdapter;
    private MapGridInfo mapGridInfo;
    private ReadingViewController mReadingViewController;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;

    /**
     * The arguments carry the MapGridInfo under EXT_MAPGRIDINFO, and setListAdapter reads it back
     * with the same key, so the two must stay in step.
     */
    public static void show(MapGridInfo mapGridInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXT_MAPGRIDINFO, mapGridInfo);
        MapDownloadListFragment fragment = new MapDownloadListFragment();
        fragment.setArguments(bundle);
        MwmActivity.getInstance().showDialogFragment(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_map_download_list, container, false);
        view.setBackgroundColor(Color.WHITE);
        ButterKnife.bind(this, view);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mapDownloadListv.setLayoutManager(layoutManager);
        // With no item animator, the list shows no change or move animations when rows are
        // updated.
        mapDownloadListv.setItemAnimator(null);
        // The load starts before the view is returned, so the list fills in while the progress bar
        // is showing.
        setListAdapter();
        // The reading view is built only for Chinese; otherwise mReadingViewController stays null
        // and this class never touches the stub.
        if (LanguageChecker.isZH()) {
            // The mapManagerPage tag is set to false before the controller is built from this
            // stub.
            shareViewStub.setTag(R.id.mapManagerPage, false);
            mReadingViewController = new ReadingViewController(shareViewStub);
        }
        // This event is posted on every view creation, not only the first.
        EventBus.getDefault().post(new GetDownloadReadingEvent());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置样式
        mTopBarView.setStyle(TopBarView.Style.NORMAL);
        // 设置监听器
        mTopBarView.setOnBackClickListener(this::onBackPressed);
    }

    @OnClick({R.id.search})
    public void allOnClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                MwmActivity.getInstance().showFragment(new SearchMapFragment());
                break;
        }
    }

    /**
     * The first task does the database work and fills mwmMapInfos. The second binds that result
     * and hides the progress bar, reading what the first one produced.
     */
    private void setListAdapter() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                mapGridInfo = (MapGridInfo) getArguments().getSerializable(EXT_MAPGRIDINFO);
                List<Mwmmap> mwmmaps = MapsmeDBUtil.getMwmmapsOnRegionEnAndMapnameNotNull(mapGridInfo.getArea_en());
                mwmMapInfos = MwmMapInfo.fromMwmmaps(mwmmaps);
                for (int i = 0, size = mwmMapInfos.size(); i < size; i++) {
                    MwmMapInfo mwmMapInfo = mwmMapInfos.get(i);
                    CountryItem countryItem = CountryItem.fill(mwmMapInfo.getMap_name());
                    mwmMapInfo.setCountryItem(countryItem);
                    // Data type 1 looks up city names by region_en and type 2 by state_en; any
                    // other type gets no city list. For example, a type-2 entry receives the
                    // cities whose state matches its getState_en().
                    if (mwmMapInfo.getData_type() == 1) {
                        List<String> city_names = MapsmeDBUtil.queryCityNamecnByRegionen(mwmMapInfo.getRegion_en());
                        mwmMapInfos.get(i).setStringList(city_names);
                    } else if (mwmMapInfo.getData_type() == 2) {
                        List<String> city_names = MapsmeDBUtil.queryCityNamecnByStatusen(mwmMapInfo.getState_en());
                        mwmMapInfos.get(i).setStringList(city_names);
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                setAllAdapter();
                UiUtils.hide(mProgressBar);
            }
        });
    }

    private void setAllAdapter() {
        // With a null or empty list nothing is bound and the title stays unchanged, though the
        // caller still hides the progress bar.
        if (mwmMapInfos != null && mwmMapInfos.size() > 0) {
            // The title comes from the first entry's region_cn, since every entry was queried for
            // the same area.
            String region_cn = mwmMapInfos.get(0).getRegion_cn();
            mTopBarView.setTitle(region_cn);
            downloadMapListAdapter = new DownloadMapListAdapter(getActivity(), mwmMapInfos);
            downloadMapListAdapter.setOnJumpToMwmActivityListener(this);
            mapDownloadListv.setAdapter(downloadMapListAdapter);
        }
    }

    @Override
    public void downloadMap() {
    }

    @Override
    public void onJumpToMwmActivity(CountryItem countryItem) {
        // A null item skips opening the map, but every fragment is still closed.
        if (countryItem != null) {
            Mwmmap mwmmapOnCountryId = MapsmeDBUtil.getMwmmapOnCountryId(countryItem.id);
            MwmActivity.start2MwmActivityWithIndexFromFragment(getActivity(), mwmmapOnCountryId);
        }
        MwmActivity.getInstance().closeAllFragment();
    }

    @Override
    public void onForceResume() {

    }

    @Override
    public void onDestroy() {
        //关闭屏幕常亮
        Utils.keepScreenOn(false, getActivity().getWindow());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter exists only once data has loaded, so it is released only if setAllAdapter
        // created it.
        if (downloadMapListAdapter != null) {
            downloadMapListAdapter.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        //不要忘记如果要拦截返回键为true
        if (MwmActivity.getInstance().isVideoFragmentShowingInTheTop()) {
            MwmActivity.getInstance().closeTargetsTopperFragment(MapDownloadListFragment.this);
            MwmActivity.getInstance().closeFragment(MapDownloadListFragment.this);
            return true;
        }
        return false;
    }

}
