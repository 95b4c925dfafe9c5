/*
 * Fragment base that turns off the shared app bar, leaves the forced resume and pause hooks empty,
 * and has checkNetwork return true without checking.
 */
package com.dralabex.account.login.base;

import androidx.appcompat.widget.Toolbar;

public abstract class BaseAppFragment extends AppFragment {
    @Override
    public void onForceResume() {

    }

    @Override
    public void onForcePause() {

    }

    @Override
    protected boolean onCreateCommonAppBar() {
        return false;
    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar) {
        super.onToolbarCreated(toolbar);
    }

    protected boolean checkNetwork() {
        return true;
    }

}
