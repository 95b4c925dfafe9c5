/*
 * Tab fragment that records two statistics events on creation and hosts a single
 * JourneyNativeFragment as a child in its fl_root container. The inflated view is cached. The
 * child is looked up by tag before a new one is added, so re-creation does not stack a second
 * copy.
 */
package com.zentafen.travel.journey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.travel.journey.statistics.StatisticsUtils;

public class JourneyFragment extends BaseMwmFragment {

    private final static String JOURNEY_NATIVE_FRAGMENT = "JourneyNativeFragment";
    private View view;
    private JourneyNativeFragment nativeFragment;

    public JourneyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // Both t1 and t2 are recorded with "0" here, and JourneyNativeFragment records t1 as "1"
        // on each resume.
        StatisticsUtils.getInstance().saveUserEvent("t1", "0");
        StatisticsUtils.getInstance().saveUserEvent("t2", "0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_journey, null);
            initView();
        }

        return view;
    }

    private void initView() {
        // A child restored by the child fragment manager is found under this tag and reused as is.
        nativeFragment = (JourneyNativeFragment) getChildFragmentManager().findFragmentByTag(JOURNEY_NATIVE_FRAGMENT);
        if (nativeFragment != null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        nativeFragment = new JourneyNativeFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isDev", AppSp.getBoolean("is_debug", false));
        nativeFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // of the transaction possibly being lost.
        ft.add(R.id.fl_root, nativeFragment, JOURNEY_NATIVE_FRAGMENT).commitAllowingStateLoss();
    }
}
