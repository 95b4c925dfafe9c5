/*
 * Base activity that routes every setContentView overload through one pattern: when
 * onCreateCommonAppBar returns true, the layout is wrapped by AppBarHelper, which supplies the
 * toolbar; otherwise the layout is set directly and the toolbar is looked up by
 * R.id.common_toolbar. Each overload then calls onAfterSetContentView, which hands any toolbar to
 * onToolbarCreated to become the support action bar. onCreate calls onBeforSetContentView right
 * after super, so it runs before a subclass sets its layout. Resume and pause keep isResumed
 * current and call onPageResume, passing true only on the first resume.
 */
package com.dralabex.account.login.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.dralabex.account.R;
import com.dralabex.account.login.utils.AppBarHelper;

public abstract class AppActivity extends BaseActivity {
    protected Toolbar mToolbar;
    protected boolean isFirstResumed = true;
    /**
     * Starts true, so isOnTop reports true before the first onResume.
     */
    protected boolean isResumed = true;
    protected AppBarHelper mAppBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforSetContentView();
    }

    protected void onBeforSetContentView() {
    }

    protected void onAfterSetContentView() {
        if (mToolbar != null) {
            onToolbarCreated(mToolbar);
        }
    }

    /**
     * toolbar被创建
     *
     * @param toolbar
     */
    protected void onToolbarCreated(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected abstract boolean onCreateCommonAppBar();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent marks the page as on top ahead of the onResume that follows it.
        isResumed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Only the first resume passes true; later ones, for example after returning from another
        // screen, pass false.
        if (isFirstResumed) {
            isFirstResumed = false;
            onPageResume(true);
        } else {
            onPageResume(false);
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code reached from the superclass pause already sees
        // isOnTop false.
        isResumed = false;
        super.onPause();
    }

    public boolean isOnTop() {
        return isResumed;
    }

    protected void onPageResume(boolean firstResume) {

    }

    protected boolean getFitSystemWindows() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (onCreateCommonAppBar()) {
            mAppBarHelper = new AppBarHelper(this, layoutResID);
            mToolbar = mAppBarHelper.getToolBar();
            // The wrapper view holding both toolbar and layout becomes the content, so the toolbar
            // exists before onAfterSetContentView runs.
            super.setContentView(mAppBarHelper.getContentView(getFitSystemWindows()));
        } else {
            super.setContentView(layoutResID);
            try {
                // findViewById gives null when the layout has no such id, leaving mToolbar null so
                // onToolbarCreated is skipped; a view of another type makes the cast throw, which
                // is logged and leaves mToolbar unchanged.
                mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onAfterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        if (onCreateCommonAppBar()) {
            mAppBarHelper = new AppBarHelper(this, view);
            mToolbar = mAppBarHelper.getToolBar();
            super.setContentView(mAppBarHelper.getContentView(getFitSystemWindows()));
        } else {
            super.setContentView(view);
            try {
                mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onAfterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (onCreateCommonAppBar()) {
            mAppBarHelper = new AppBarHelper(this, view);
            mToolbar = mAppBarHelper.getToolBar();
            // The caller's params apply to the wrapper view here, not to the view passed in.
            super.setContentView(mAppBarHelper.getContentView(getFitSystemWindows()), params);
        } else {
            super.setContentView(view, params);
            try {
                mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onAfterSetContentView();
    }

    public CharSequence getPageTitle(Context context) {
        return null;
    }
}
