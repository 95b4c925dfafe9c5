/*
 * Base fragment that builds its view from getLayoutId, wrapping it with AppBarHelper when
 * onCreateCommonAppBar returns true, and keeps flags for creation, activity creation, resume state
 * and hidden changes. Visibility is judged up the parent chain: isPageVisible needs this fragment
 * and each AppFragment ancestor to be visible, and isTopVisible also requires the fragment to be
 * resumed. onResume calls onPageResume with true only the first time.
 */
package com.dralabex.account.login.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dralabex.account.login.utils.AppBarHelper;

public abstract class AppFragment extends BaseFragment {
    protected boolean isFirstResumed = true;
    protected boolean isCreated = false;
    protected boolean isActivityCreated = false;

    protected boolean isResumed = true;

    protected Toolbar mToolbar;
    protected AppBarHelper mAppBarHelper;
    protected boolean isHiddenChanged = false;

    /**
     * top visible means fragment visible and also is on top level
     */
    public boolean isTopVisible() {
        // Calls Fragment.isResumed(), not the isResumed field of this class.
        return isResumed() && isPageVisible();
    }

    public boolean isPageVisible() {
        Fragment parent = getParentFragment();
        if (parent != null) {
            // An AppFragment parent is checked recursively up the chain, while any other parent is
            // checked only for its own visibility; a visible child inside a hidden AppFragment
            // parent reports false.
            if (parent instanceof AppFragment) {
                AppFragment parentFragment = (AppFragment) parent;
                return parentFragment.isPageVisible() && isVisible();
            } else {
                return parent.isVisible() && isVisible();
            }
        } else {
            return isVisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A zero or negative id returns no view, so a subclass without a layout id must build its
        // view another way.
        if (layoutId > 0) {
            if (onCreateCommonAppBar()) {
                mAppBarHelper = new AppBarHelper(mActivity, layoutId);
                // The wrapped view is built against mActivity and ignores container, unlike the
                // plain inflate below.
                return mAppBarHelper.getContentView(getFitSystemWindows());
            }
            // attachToRoot is false because the fragment manager adds the returned view itself.
            return inflater.inflate(layoutId, container, false);
        } else {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isFirstResumed) {
            isFirstResumed = false;
            onPageResume(true);
        } else {
            onPageResume(false);
        }
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
    }

    public void onPageResume(boolean firstResume) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiddenChanged = true;
    }

    /**
     * toolbar被创建
     *
     * @param toolbar
     */
    protected void onToolbarCreated(Toolbar toolbar) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation icon acts like the back button of the hosting activity.
                mActivity.onBackPressed();
            }
        });
    }

    protected boolean getFitSystemWindows() {
        return false;
    }

    protected abstract boolean onCreateCommonAppBar();
}
