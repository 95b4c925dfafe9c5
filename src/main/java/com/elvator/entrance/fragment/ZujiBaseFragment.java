package com.elvator.entrance.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A footprint page. Its data is fetched the first time the page is shown (fetchData), and
 * doItEvery runs each time it is shown: on resume while visible, and when a pager selects it.
 */
public abstract class ZujiBaseFragment extends Fragment {

    protected View view;

    private boolean mDataFetched;

    public abstract void fetchData();

    public abstract void doItEvery();

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDataFetched = false;
    }

    private void onShown() {
        if (!mDataFetched) {
            mDataFetched = true;
            fetchData();
        }
        doItEvery();
    }
}
