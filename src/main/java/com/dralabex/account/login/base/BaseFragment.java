package com.dralabex.account.login.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dralabex.module.common.activity.FragmentForceLifecycle;

/**
 * Root of the login pages: it keeps the host activity and names the page's layout and title.
 */
public abstract class BaseFragment extends Fragment implements FragmentForceLifecycle {
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    protected abstract int getLayoutId();

    @Override
    public void onForceResume() {
    }

    @Override
    public void onForcePause() {
    }

    public CharSequence getPageTitle(Context context) {
        return null;
    }
}
