/*
 * Shows the bundled map list as a four-column grid and routes taps. A map whose CountryItem is
 * fully downloaded opens straight in the map screen, any other map opens its download list, and
 * the trailing grid cell opens a further map-picker dialog. Views are bound through ButterKnife in
 * onCreateView and released in onDestroyView. The search area forwards its clicks to an optional
 * host listener.
 */
package com.zentafen.feature.download;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.adapter.DownloadMapGridAdapter;
import com.zentafen.bean.MapGridInfo;
import com.zentafen.presenter.SearchSurPresenter;
import com.zentafen.util.MwmInfoUtil;

public class AllCountryGridFragment extends Fragment implements DownloadMapGridAdapter.OnItemClickListener {

    @BindView(R.id.map_download_gridrv)
    RecyclerView   mapGridView;
    @BindView(R.id.search_map)
    RelativeLayout searchMap;
    /**
     * Optional; when it is unset, taps on the search area do nothing.
     */
    private OnSearchClickListener mOnSearchClickListener;
    /**
     * Handle returned by ButterKnife.bind, kept so the bindings can be cleared once the view is
     * destroyed.
     */
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_country_map_grid, container, false);
        view.setBackgroundColor(Color.WHITE);
        mUnbinder = ButterKnife.bind(this, view);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);

        // Grid items come from MwmInfoUtil, and this fragment is the adapter's click listener, so
        // it receives both onItemClick and onLastItemClick.
        DownloadMapGridAdapter mDownloadMapListAdapter = new DownloadMapGridAdapter(MwmInfoUtil.getMapGridInfos(getContext()), getContext());
        mDownloadMapListAdapter.setOnClickListener(this);
        mapGridView.setLayoutManager(mGridLayoutManager);
        mapGridView.setItemAnimator(null);
        mapGridView.setAdapter(mDownloadMapListAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException in the binding class, so the handle is
        // cleared after its single use.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick({R.id.search_map})
    public void allOnClick(View view) {
        switch (view.getId()) {
            case R.id.search_map:
                if (mOnSearchClickListener != null) {
                    mOnSearchClickListener.onSearchClick();
                }
                break;
        }
    }

    @Override
    public void onItemClick(MapGridInfo mapGridInfo) {
        //统计埋点
        String mapName = mapGridInfo.getMap_name();
        // The statistics event is sent before the name is checked, so it fires even when the name
        // is empty.
        UploadTask.uploadMP("download.downloadPage", "mapName", mapName);
        if (!TextUtils.isEmpty(mapName)) {
            CountryItem mCountryItem = CountryItem.fill(mapName);
            // Only STATUS_DONE counts as downloaded here; every other status falls through to the
            // download list.
            if (mCountryItem.status == CountryItem.STATUS_DONE) {
                // The country is recorded as the latest one before the map screen opens, and then
                // every fragment over that screen is closed.
                SearchSurPresenter.setLatestCountry(getContext(), mCountryItem.id);
                // 打开MapActivity
                MwmActivity.start2MwmActivityWithIndexFromFragment(getActivity(), MapsmeDBUtil.getMwmmapOnCountryId(mCountryItem.id));
                //关闭所有fragment
                MwmActivity.getInstance().closeAllFragment();
            } else {
                MapDownloadListFragment.show(mapGridInfo);
            }
        } else {
            // An empty or null name can't be resolved to a CountryItem, so the download list is
            // shown for the grid entry itself.
            MapDownloadListFragment.show(mapGridInfo);
        }
    }

    @Override
    public void onLastItemClick() {
        Bundle args = new Bundle();
        // The flag key is shared with DownLoadManageFragment, and the value set here is false.
        args.putBoolean(DownLoadManageFragment.EXTRA_OPEN_DOWNLOADED_LIST, false);
        MoreMapFragment mMoreMapFragment = new MoreMapFragment();
        mMoreMapFragment.setArguments(args);
        MwmActivity.getInstance().showDialogFragment(mMoreMapFragment);
    }

    public void setOnSearchClickListener(OnSearchClickListener mOnSearchClickListener) {
        this.mOnSearchClickListener = mOnSearchClickListener;
    }

    interface OnSearchClickListener {
        void onSearchClick();
    }
}
