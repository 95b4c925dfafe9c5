/*
 * Hosts three tabs in a FragmentTabHost: JourneyFragment, ZujiFragmentContainer and
 * DiscoverWebFragment. Three custom nav views switch between them, and mIndex tracks the chosen
 * tab. startFragment opens it as a dialog fragment at a given tab, except that outside the Chinese
 * locale tab 1 opens the Zuji container alone. While alive, the fragment is registered with
 * ZujiManager as its UI interface, with ZujiRedPointChecker for the red point on the Zuji tab, and
 * with EventBus for tab bar visibility. Back handling depends on the current tab, the bar
 * visibility, isClickFavorite and a flag set by back().
 */
package com.zentafen.travel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.dralabex.module.common.activity.OnBackPressListener;
import com.dralabex.module.common.locale.LocaleHelper;
import com.elvator.entrance.fragment.ZujiFragmentContainer;
import com.elvator.library.ZujiManager;
import com.elvator.library.react.IUIInterface;
import com.zentafen.collect.CollectSyncFinishEvent;
import com.zentafen.feature.zuji.ZujiRedPointChecker;
import com.zentafen.travel.journey.beanData.JourneyDetailShowBean;
import com.zentafen.travel.journey.eventBus.BackReLoadEvent;
import com.zentafen.travel.journey.eventBus.CloseFavoritePageEvent;
import com.zentafen.travel.journey.eventBus.DeleteTripEvent;
import com.zentafen.travel.journey.eventBus.EventTabVisiable;
import com.zentafen.travel.journey.fragment.DiscoverWebFragment;
import com.zentafen.travel.journey.fragment.JourneyFragment;
import com.zentafen.util.UserManager;
import com.zentafen.widget.travel.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelFragment extends BaseMwmFragment implements TabHost.OnTabChangeListener, View.OnClickListener, IUIInterface, OnBackPressListener, ZujiRedPointChecker.OnRedPointStateChangeListener {

    private static final String TAG = TravelFragment.class.getSimpleName();

    /**
     * Argument key carrying the starting tab index that onCreate reads.
     */
    private static final String KEY_INDEX = "KEY_INDEX";

    /**
     * Tab tags double as indicator text; onBackPressed finds the Zuji tab's fragment by TAB_ZUJI.
     */
    public static final String TAB_XINGC = "TAB_XINGC";
    private static final String TAB_ZUJI = "TAB_ZUJI";
    private static final String TAB_FOUND = "TAB_FOUND";
    public FragmentTabHost mTabHost;
    /**
     * Nav views in tab order (Xingc, Zuji, Found), so updateTab selects the view whose position
     * equals the current tab.
     */
    private ArrayList<View> mNavList;
    private View mZujiRedPointView;
    private View mTabBar;
    private View  mRootView;

    /**
     * Set by back() just before it calls activity.onBackPressed(); the next onBackPressed here
     * clears it and returns false, unless the tab-0 case is taken first.
     */
    private volatile boolean isBackCalled = false;

    /**
     * Selected tab: taken from the arguments in onCreate, then changed only by setCurrentTab;
     * onBackPressed branches on it.
     */
    private int mIndex;
    /**
     * Read by onBackPressed: while false on tab 0 with the bar hidden, back closes the favorite
     * page.
     */
    private boolean isClickFavorite;//是否点击了行程
    private ArrayList<JourneyDetailShowBean.DataBean.TripInfoBean> tripList; //当前行程列表


    public boolean isClickFavorite() {
        return isClickFavorite;
    }

    public void setClickFavorite(boolean mClickFavorite) {
        isClickFavorite = mClickFavorite;
    }

    public static void startFragment() {
        // Opens tab 0 on the MwmActivity singleton.
        startFragment(MwmActivity.getInstance(), 0);
    }

    public static void startFragment(MwmActivity activity, int tabIndex) {
        // Outside the Chinese locale, tab 1 shows ZujiFragmentContainer alone and marks the red
        // point as seen. Example: non-Chinese with tabIndex 1 shows the container, while Chinese
        // with tabIndex 1 shows a TravelFragment with KEY_INDEX 1. A null activity shows nothing.
        if (!LocaleHelper.isZH() && tabIndex == 1) {
            ZujiRedPointChecker.getInstance().setZujiHasShow();
            if (activity != null) {
                activity.showDialogFragment(new ZujiFragmentContainer());
            }
            return;
        }
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_INDEX, tabIndex);
            TravelFragment travelFragment = new TravelFragment();
            travelFragment.setArguments(bundle);
            activity.showDialogFragment(travelFragment);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to tab 0.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mIndex = arguments.getInt(KEY_INDEX);
        } else {
            mIndex = 0;
        }
        // This ZujiManager registration and the EventBus registration below are undone in
        // onDestroy, so the two places must stay paired.
        ZujiManager.getInstance().addUIInterface(this);
        /**
         * 注册订阅 EventBus
         */
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is cached: a repeated onCreateView returns the same view, so initView runs
        // once per instance.
        if (mRootView != null) {
            return mRootView;
        }
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_travel,null);
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posts the current login state over EventBus each time the view is created.
        if (UserManager.isLoginZentafen()){
            EventBus.getDefault().post(new CollectSyncFinishEvent(true));
        }else {
            EventBus.getDefault().post(new CollectSyncFinishEvent(false));
        }
    }

    private void initView() {
        // The red point view must be found before initTab runs, because updateTab inside it hides
        // the point when the starting tab is 1.
        initZujiRedPoint();
        initTab();
    }

    public void initTab() {
        Context context = getContext();
        mTabHost = (FragmentTabHost) mRootView.findViewById(android.R.id.tabhost);
        // Tab fragments live in the child fragment manager inside travel_realtabcontent; only the
        // Found tab gets arguments, from createDefaultBundle().
        mTabHost.setup(context, this.getChildFragmentManager(), R.id.travel_realtabcontent);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_XINGC).setIndicator(TAB_XINGC),
                JourneyFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_ZUJI).setIndicator(TAB_ZUJI),
                ZujiFragmentContainer.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_FOUND).setIndicator(TAB_FOUND),
                DiscoverWebFragment.class, DiscoverWebFragment.createDefaultBundle());

        mNavList = new ArrayList<>(3);
        View nav = mRootView.findViewById(R.id.travel_tab_xingc);
        nav.setOnClickListener(this);
        mNavList.add(nav);
        nav = mRootView.findViewById(R.id.travel_tab_zuji);
        nav.setOnClickListener(this);
        mNavList.add(nav);
        nav = mRootView.findViewById(R.id.travel_tab_found);
        nav.setOnClickListener(this);
        mNavList.add(nav);

        // The tab is set before the change listener is attached, so updateTab is called directly
        // to sync the nav selection for the starting tab.
        mTabHost.setCurrentTab(mIndex);
        updateTab();
        mTabHost.setOnTabChangedListener(this);

        mTabBar = mRootView.findViewById(R.id.travel_bottom_bar);
    }

    private void initZujiRedPoint() {
        mZujiRedPointView = mRootView.findViewById(R.id.travel_zuji_red_point);
        // Shows the stored state at once, then registers and calls check(); later changes arrive
        // through onStateChange.
        boolean shown = ZujiRedPointChecker.getInstance().isShowRedPoint();
        mZujiRedPointView.setVisibility(shown ? View.VISIBLE : View.GONE);

        ZujiRedPointChecker.getInstance().registerOnRedPointStateChangeListener(this);
        ZujiRedPointChecker.getInstance().check();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_tab_xingc:
                // Tapping the first tab also posts DeleteTripEvent, even when that tab is already
                // selected.
                setCurrentTab(0);
                EventBus.getDefault().post(new DeleteTripEvent(true));
                break;
            case R.id.travel_tab_zuji:
                setCurrentTab(1);
                break;
            case R.id.travel_tab_found:
                setCurrentTab(2);
                break;
        }
    }

    public void setCurrentTab(final int index) {
        // Tapping the current tab again does nothing; otherwise mIndex changes first, then the tab
        // host switches and onTabChanged refreshes the nav.
        if (index == mIndex) {
            return;
        }
        mIndex = index;
        mTabHost.setCurrentTab(index);
    }

    private void updateTab() {
        int index = mTabHost.getCurrentTab();
        int i = 0;
        for (View nav : mNavList) {
            nav.setSelected(i == index);
            ++i;
        }
        // Showing the Zuji tab hides its red point and records it as seen.
        if (index == 1) {
            mZujiRedPointView.setVisibility(View.GONE);
            ZujiRedPointChecker.getInstance().setZujiHasShow();
        }
    }

    @Override
    public void onTabChanged(String s) {
        updateTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZujiManager.getInstance().removeUIInterface(this);
        ZujiRedPointChecker.getInstance().unregisterOnRedPointStateChangeListener(this);
        /**
         * 解绑 EventBus
         */
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void back() {
        final MwmActivity activity = (MwmActivity) getActivity();
        // Does nothing when detached or paused; otherwise it sets the flag and triggers the
        // activity back on the UI thread.
        if (activity == null || activity.isPaused()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBackCalled = true;
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void setTabBarVisibility(final int visibility) {
        // Posted to the UI thread so callers on other threads can change the bar.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTabBar.setVisibility(visibility);
            }
        });
    }

    @Override
    public void hideNewTrackTag() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mZujiRedPointView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        /**
         * 点击行程，收藏不显示，关闭整个收藏界面
         */
        if (mIndex == 0 && !botomBarIsShow() && !isClickFavorite) {
            EventBus.getDefault().post(new CloseFavoritePageEvent(true));
            return true;
        }
        /**
         *  点击足迹，直接关闭整个收藏界面，回到zuji
         */
        if (isBackCalled) {
            isBackCalled = false;
            return false;
        }
        // On tab 1, each child of the Zuji container is removed, then the container itself; back
        // still returns false so the activity proceeds.
        if (mIndex == 1) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(TAB_ZUJI);
            if (fragment != null && fragment instanceof ZujiFragmentContainer) {
                List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
                for (Fragment fm : fragments) {
                    fragment.getChildFragmentManager().beginTransaction().remove(fm).commit();
                }
                getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        return false;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        // DeleteTripEvent is posted on every resume; onForceResume also posts BackReLoadEvent.
        EventBus.getDefault().post(new DeleteTripEvent(true));
    }

    @Override
    public void onForceResume() {
        super.onForceResume();
        EventBus.getDefault().post(new DeleteTripEvent(true));
        EventBus.getDefault().post(new BackReLoadEvent(true));
    }

    public void closeThisFragment() {
        close();
    }

    public boolean botomBarIsShow() {
        // Bar visibility is changed by setTabBarVisibility and by EventTabVisiable events.
        return mTabBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onStateChange(final boolean isVisiable) {
        // Posted to the UI thread because the checker may report from another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mZujiRedPointView.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Delivered on the main thread by EventBus, then still posted again through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventTabVisiable event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTabBar.setVisibility(event.isVisiable() ? View.VISIBLE : View.GONE);
            }
        });
    }

}
