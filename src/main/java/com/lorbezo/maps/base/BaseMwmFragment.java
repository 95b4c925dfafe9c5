/*
 * Base fragment that, when hosted by MwmActivity, reports its own removal to the activity and
 * gives subclasses empty force-lifecycle hooks.
 */
package com.lorbezo.maps.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbezo.maps.MwmActivity;
import com.dralabex.module.common.activity.FragmentForceLifecycle;

/**
 * 地图Fragment父类
 */

public class BaseMwmFragment extends Fragment implements FragmentForceLifecycle {
    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so that MwmActivity can bring back the previous fragment
        // while this one is still attached; any other host gets no callback.
        FragmentActivity act = getActivity();
        if(act  instanceof MwmActivity){
            ((MwmActivity)act).resumePreFragment(BaseMwmFragment.this);
        }

        super.onDestroy();
    }
    
    /**
     * Asks MwmActivity to close this fragment; under any other host, it does nothing.
     */
    protected void close() {
        FragmentActivity act = getActivity();
        if(act  instanceof MwmActivity){
            ((MwmActivity)act).closeFragment(BaseMwmFragment.this);
        }
    }
    
    /**
     * Empty FragmentForceLifecycle callbacks that subclasses override as needed.
     */
    @Override
    public void onForceResume() {
    
    }

    @Override
    public void onForcePause() {

    }
}
