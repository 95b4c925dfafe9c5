/*
 * Holds the download-manager screen's list, progress bar and share view stub, each looked up once
 * from the inflated layout. The constructor also sets up the list's layout manager and turns off
 * its item animator. DownLoadManageFragment drives this class through the adapter setter, the stub
 * getter and hideProgressBar.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.R;
import com.lorbezo.util.UiUtils;

/**
 * 地图管理，已下载的下载管理
 */
public class DownLoadManageView {

    /**
     * Used only to supply a Context when the layout manager is built.
     */
    private DownLoadManageFragment mDownLoadManageFragment;

    private RecyclerView      mRecyclerView;
    private ProgressBar       mProgressBar;
    private ViewStub mShareViewStub;

    public DownLoadManageView(DownLoadManageFragment downLoadManageFragment, View view) {
        mDownLoadManageFragment = downLoadManageFragment;
        mRecyclerView = view.findViewById(R.id.download_manage);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mShareViewStub = view.findViewById(R.id.share_view_stub);

        // With item animations turned off, the adapter's updates redraw rows without animating
        // them.
        RecyclerViewNoBugLinearLayoutManager mLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mDownLoadManageFragment.getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(null);
    }

    public ViewStub getShareViewStub() {
        return mShareViewStub;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerViewAdapter(DownloadMapListAdapter mDownLoadAdapter) {
        mRecyclerView.setAdapter(mDownLoadAdapter);
    }

    public void showProgressBar() {
        UiUtils.show(mProgressBar);
    }

    public void hideProgressBar() {
        UiUtils.hide(mProgressBar);
    }
}
