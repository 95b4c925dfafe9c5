/*
 * Builds a sectioned list of the user's maps: downloading or paused, needing update, and
 * downloaded, each section led by a title row. onViewCreated wires the adapter through
 * DownLoadManageView. Then updateMapMangeList loads three country lists from MapManager, matches
 * each country to a database record in processData and hands the rows to the adapter. refresh
 * regroups the adapter's current rows by their live status without touching the database, while a
 * reload or a delete repeats the full load. mDataList passes the result between the two runnables
 * of that load.
 */
package com.zentafen.feature.download;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.downloader.MapManager;
import com.lorbezo.util.Utils;
import com.dralabex.module.common.file.StrUtil;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.DatabaseUtils.base.room.Mwmmap;
import com.zentafen.bean.MwmMapInfo;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.ui.view.ReadingViewController;
import com.zentafen.util.LanguageChecker;
import com.zentafen.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class DownLoadManageFragment extends Fragment implements DownloadMapListAdapter.OnJumpToMwmActivityListener,
        DownloadMapListAdapter.OnDeleteMapClickListener {

    public static final String TAG = DownLoadManageFragment.class .getSimpleName();
    public static final String EXTRA_OPEN_DOWNLOADED_LIST = "EXTRA_OPEN_DOWNLOADED_LIST";

    public static final String KEY_IS_CDN_TEST_TURN_ON = "IS_CDN_TEST_TURN_ON";
    public static final String KEY_WHETHER_USE_BACK_UP_DOWNLOAD_URL = "WHETHER_USE_BACK_UP_DOWNLOAD_URL";

    private DownLoadManageView mDownLoadManageView;
    private DownloadMapListAdapter mDownloadMapListAdapter;
    /**
     * Written by the load's first runnable and read by its second; it stays null until the first
     * load finishes.
     */
    private List<MwmMapInfo> mDataList;
    /**
     * Created only when LanguageChecker.isZH() is true; otherwise it stays null.
     */
    private ReadingViewController mReadingViewController;
    private OnDeleteMapListner mOnDeleteMapListner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_down_load_manage, container, false);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        updateMapMangeList();
    }

    private void init(View view) {
        // The view helper must exist before the adapter is attached to its RecyclerView. The
        // adapter is built while mDataList is still null, and its rows arrive later from
        // updateMapMangeList.
        mDownLoadManageView = new DownLoadManageView(this, view);
        //设置适配器
        mDownloadMapListAdapter = new DownloadMapListAdapter(getActivity(), mDataList);
        mDownloadMapListAdapter.setOnJumpToMwmActivityListener(this);
        mDownloadMapListAdapter.setOnDeleteMapClickListener(this);
        mDownLoadManageView.setRecyclerViewAdapter(mDownloadMapListAdapter);
        // onRefresh regroups the adapter's current rows in place, while onReload repeats the full
        // load from MapManager and the database.
        mDownloadMapListAdapter.setOnRefreshListener(new DownloadMapListAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(mDownloadMapListAdapter.getLists());
            }

            @Override
            public void onReload() {
                updateMapMangeList();
            }
        });
        if (LanguageChecker.isZH()) {
            ViewStub mShareViewStub = mDownLoadManageView.getShareViewStub();
            // The stub is tagged with the mapManagerPage id before the ReadingViewController
            // receives it.
            mShareViewStub.setTag(R.id.mapManagerPage, true);
            mReadingViewController = new ReadingViewController(mShareViewStub);
        }
    }

    private void updateMapMangeList() {
        // The first runnable gathers the rows, and the second applies them and hides the progress
        // bar.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                mDataList = refreshData();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // A null result leaves the adapter's previous rows in place; only the
                // progress bar is hidden.
                if (mDataList != null) {
                    mDownloadMapListAdapter.setListDatas(mDataList);
                }
                mDownLoadManageView.hideProgressBar();
            }
        });
    }

    private List<MwmMapInfo> refreshData() {
        //国家地图列表 （分已下载，已暂停，下载中 三种状态）

        //已下载 未更新
        List<CountryItem> doneList = new ArrayList<>();
        //未下载完 下载中或暂停
        List<CountryItem> downloadingList = new ArrayList<>();
        //更新中或已暂停
        List<CountryItem> shouldUpdateList = new ArrayList<>();

        // MapManager fills each list in place, and processData then receives the three results in
        // a fixed order.
        MapManager.nativeGetCompleteDownloaderCountryList(doneList);
        MapManager.nativeGetDownloaddingAndSuspendQueue(downloadingList);
        MapManager.nativeGetNeedUpdateCountryList(shouldUpdateList);

        return processData(doneList, downloadingList, shouldUpdateList);
    }

    /**
     * Emits the sections in the order downloading, update, downloaded, and a country appears only
     * if the database has a record for its id. Example: one downloading country A with a record
     * and two downloaded countries, B with a record and C without, give [downloading title, A,
     * downloaded title, B].
     */
    private List<MwmMapInfo> processData(List<CountryItem> doneCountryList, List<CountryItem> downloadingCountryList, List<CountryItem> shouldUpdateCountryList) {
        List<MwmMapInfo> allList = new ArrayList<>();

        //下载中或暂停
        if (downloadingCountryList != null && downloadingCountryList.size() > 0) {
            allList.add(createTitleMwmInfo(StrUtil.str(R.string.group_downloading)));
            for (int i = 0; i < downloadingCountryList.size(); i++) {
                CountryItem countryItem = downloadingCountryList.get(i);
                MwmMapInfo mMwmMapInfo = MapsmeDBUtil.queryListMapGridInfoByItemName(countryItem.id);
                // Countries with no database record are skipped, but the section title added above
                // stays even when every lookup returns null.
                if (mMwmMapInfo != null) {
                    countryItem.update();
                    mMwmMapInfo.setCountryItem(countryItem);
                    allList.add(mMwmMapInfo);
                }
            }
        }

        //更新列表
        if (shouldUpdateCountryList != null && shouldUpdateCountryList.size() > 0) {
            // When the only outdated country has the id China, the whole update section is left
            // out, title included. With two or more entries, China is listed like any other
            // country.
            if (shouldUpdateCountryList.size() == 1 && TextUtils.equals(shouldUpdateCountryList.get(0).id, "China")) {
                //如果更新列表只有中国 不展示
            } else {
                allList.add(createTitleMwmInfo(StrUtil.str(R.string.group_update)));
                for (int i = 0; i < shouldUpdateCountryList.size(); i++) {
                    CountryItem countryItem = shouldUpdateCountryList.get(i);
                    MwmMapInfo mMwmMapInfo = MapsmeDBUtil.queryListMapGridInfoByItemName(countryItem.id);
                    if (mMwmMapInfo != null) {
                        countryItem.update();
                        mMwmMapInfo.setCountryItem(countryItem);
                        allList.add(mMwmMapInfo);
                    }
                }
            }
        }

        //已下载列表
        if (doneCountryList != null && doneCountryList.size() > 0) {
            allList.add(createTitleMwmInfo(StrUtil.str(R.string.group_downloaded)));
            for (int i = 0; i < doneCountryList.size(); i++) {
                CountryItem countryItem = doneCountryList.get(i);
                MwmMapInfo mMwmMapInfo = MapsmeDBUtil.queryListMapGridInfoByItemName(countryItem.id);
                if (mMwmMapInfo != null) {
                    countryItem.update();
                    mMwmMapInfo.setCountryItem(countryItem);
                    allList.add(mMwmMapInfo);
                }
            }
        }

        //设置市区名
        for (int i = 0; i < allList.size(); i++) {
            // Title rows have data type 1000, so only data types 1 and 2 receive a name list,
            // looked up by region name and by state name respectively.
            MwmMapInfo mwmMapInfo = allList.get(i);
            //洲
            if (mwmMapInfo.getData_type() == 1) {
                List<String> contList = MapsmeDBUtil.queryCityNamecnByRegionen(mwmMapInfo.getRegion_en());
                allList.get(i).setStringList(contList);
                //地区
            } else if (mwmMapInfo.getData_type() == 2) {
                List<String> metroList = MapsmeDBUtil.queryCityNamecnByStatusen(mwmMapInfo.getState_en());
                allList.get(i).setStringList(metroList);
            }
        }
        return allList;
    }

    private void refresh(List<MwmMapInfo> list) {
        // A null list leaves the adapter untouched.
        if (list == null) {
            return;
        }

        // Rebuilds the sections from each row's current CountryItem status in three passes over
        // the same list, keeping the input order within each section. Rows with no CountryItem,
        // and rows that match none of the three status groups, are dropped. Example: [A
        // downloading, B up to date] becomes [downloading title, A, downloaded title, B].
        final List<MwmMapInfo> newList = new ArrayList<>(list.size());

        boolean downloadingList = false;
        //下载中或暂停
        for (MwmMapInfo mMwmMapInfo:list) {
            CountryItem countryItem = mMwmMapInfo.getCountryItem();
            if (countryItem == null) {
                continue;
            }
            // Failed and unzip-failed downloads stay in the downloading section, alongside active,
            // queued and suspended ones.
            if (countryItem.isDownloading() || countryItem.isDownloadSuspend() || countryItem.isDownloadEnqueued()
                    || countryItem.isFailed() || countryItem.isDownloadUnziping() || countryItem.isDownloadUnzipFailed()) {
                if (!downloadingList) {
                    newList.add(createTitleMwmInfo(StrUtil.str(R.string.group_downloading)));
                    downloadingList = true;
                }
                newList.add(mMwmMapInfo);
            }
        }

        //更新列表
        boolean updateList = false;
        for (MwmMapInfo mMwmMapInfo:list) {
            CountryItem countryItem = mMwmMapInfo.getCountryItem();
            if (countryItem == null) {
                continue;
            }
            // Outdated maps at any stage of updating, failed ones included, form the update
            // section; unlike processData, this step has no China exception.
            if (countryItem.isNeedUpdate() || countryItem.isUpdating() || countryItem.isUpdateSuspend()
                    || countryItem.isUpdateInqueue() || countryItem.isUpdateUnziping()
                    || countryItem.isUpdateFailed() || countryItem.isUpdateUnzipFailed()) {
                if (!updateList) {
                    newList.add(createTitleMwmInfo(StrUtil.str(R.string.group_update)));
                    updateList = true;
                }
                newList.add(mMwmMapInfo);
            }
        }
        //已下载列表
        boolean doneList = false;
        for (MwmMapInfo mMwmMapInfo:list) {
            CountryItem countryItem = mMwmMapInfo.getCountryItem();
            if (countryItem == null) {
                continue;
            }
            // Rows that are still merging their database count as downloaded here.
            if (countryItem.isUpToDate() || countryItem.isMergingDB()) {
                if (!doneList) {
                    newList.add(createTitleMwmInfo(StrUtil.str(R.string.group_downloaded)));
                    doneList = true;
                }
                newList.add(mMwmMapInfo);
            }
        }
        mDownloadMapListAdapter.setListDatas(newList);
        // Redraws every row after the new list is set; the RecyclerView has no item animator, so
        // no animations run.
        mDownloadMapListAdapter.notifyDataSetChanged();
    }
    /**
     * A title row is a plain MwmMapInfo with data type 1000 and the section name in zzc_name.
     * processData's name-list step skips it by that type.
     */
    public static MwmMapInfo createTitleMwmInfo(String name) {
        MwmMapInfo info = new MwmMapInfo();
        info.setData_type(1000);
        info.setZzc_name(name);
        return info;
    }

    @Override
    public void downloadMap() {

    }

    @Override
    public void deleteOnClick() {
        // 重新更新列表
        updateMapMangeList();

        // Every delete reloads the list and also calls the optional host listener.
        if (mOnDeleteMapListner != null) {
            mOnDeleteMapListner.onDeleteMap();
        }
    }

    @Override
    public void onJumpToMwmActivity(CountryItem countryItem) {
        // 国家id
        final String countryItemId = countryItem.id;

        // 跳转Activity
        Mwmmap mwmmap = MapsmeDBUtil.getMwmmapOnCountryId(countryItemId);
        // Without a database record the map screen is not opened, but the fragments are still
        // closed and the country is still recorded as the latest one.
        if (mwmmap != null) {
            MwmActivity.start2MwmActivityWithIndexFromFragment(getActivity(), mwmmap);
        }
        MwmActivity.getInstance().closeAllFragment();
        SearchSurPresenter.setLatestCountry(MwmApplication.get(), countryItemId);
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag on the host window and passes onDestroy on to the adapter
        // if it was created.
        Utils.keepScreenOn(false, getActivity().getWindow());
        if (mDownloadMapListAdapter != null) {
            mDownloadMapListAdapter.onDestroy();
        }

        super.onDestroy();
    }

    public interface OnDeleteMapListner {
        void onDeleteMap();
    }

    public void setOnDeleteMapListner(OnDeleteMapListner onDeleteMapListner) {
        this.mOnDeleteMapListner = onDeleteMapListner;
    }
}
