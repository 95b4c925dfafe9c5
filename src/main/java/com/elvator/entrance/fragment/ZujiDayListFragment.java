/*
 * Hosts a ViewPager of ZujiDayDetailFragment pages, one per day string from
 * ZujiContentDM.getDayArr(pid), with a TabLayout labelled by those days and a header bar for back,
 * title and share. pid selects the content, cid picks the day shown first, and muid is passed on
 * to every page. Child pages call setTitle and bindShare, so the header bar must already be built
 * in onCreateView before they use it. The inflated view is kept in the base class's view field and
 * reused on later onCreateView calls.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dralabex.module.common.utils.GsonUtil;
import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.bean.ZujiShareBean;
import com.elvator.entrance.datamodel.ZujiContentDM;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.manager.ZujiRn2NativeManager;
import com.elvator.entrance.utils.DateUtils;
import com.elvator.entrance.widget.HeaderBarView;
import com.elvator.library.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 每日详情
 */
public class ZujiDayListFragment extends ZujiBaseFragment{

    HeaderBarView titlebarView;
    ViewPager viewPager;
    String muid;
    int pid = 0;
    int cid = 0;
    /**
     * Cached size of dayArray, used to map cid to a pager index.
     */
    int dayCount = 0;
    List<String> dayArray;

    @Override
    public void doItEvery() {

    }

    public static ZujiDayListFragment newInstance(int pid, int cid, String muid) {
        ZujiDayListFragment fragment = new ZujiDayListFragment();
        Bundle args = new Bundle();
        args.putInt("pid", pid);
        args.putInt("cid", cid);
        args.putString("muid", muid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pid = getArguments().getInt("pid");
            cid = getArguments().getInt("cid");
            muid = getArguments().getString("muid");
        }
        // Loaded in onCreate so the day list and count exist before the view and pages are built.
        dayArray = ZujiContentDM.getDayArr(pid);
        dayCount = dayArray.size();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                          @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is removed from its old container
        // before being returned. The early return skips rebuilding the pager and tabs.
        if (null != view){
            ViewGroup p = (ViewGroup) view.getParent();
            if (null != p){
                p.removeView(view);
            }
            return view;
        }else {
            view = inflater.inflate(R.layout.zuji_day_list_fragment_layout, container, false);
        }

        titlebarView = view.findViewById(R.id.title_bar);
        // The left icon goes back through the activity. The right icon calls bindShare with the
        // clicked view.
        titlebarView.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void rightClick(View v) {
                bindShare(v);
            }
        });
        // Sets the right icon's visibility and click handler up front, based on whether a share
        // image URL exists.
        bindShare(titlebarView.getImgRight());

        // The initial title comes from the day at cid; pages replace it later through setTitle.
        ZujiContentBean.DataBean.DayListBean dayBean = ZujiContentDM.getdayBean(pid, cid);
        if(dayBean != null){
            setTitle(dayBean.getCityStr());
        }


        viewPager = view.findViewById(R.id.viewPager);
        // Keeps one page on each side loaded. Because destroyItem below does nothing, visited
        // pages stay attached anyway.
        viewPager.setOffscreenPageLimit(1);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < dayArray.size(); i ++) {
            // Page i gets dayArray.get(i) as its date and i as its position; the detail page
            // reverses that index to find its day bean.
            fragments.add(ZujiDayDetailFragment.newInstance(this, muid, pid, i, dayArray.get(i)));
        }
        TabFragmentAdapter adapter = new ZujiDayListFragment.TabFragmentAdapter(fragments, dayArray, getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        TabLayout tablayout = view.findViewById(R.id.tablayout);
        tablayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets a custom label view, and the tab's container view is tagged with
                // the tab index.
                tab.setCustomView(adapter.getTabView(i));

                if(tab.getCustomView() != null){
                    View parent = (View)tab.getCustomView().getParent();
                    parent.setTag(i);
                }
            }
        }

        // Converts cid to a page index in reverse order. For example, with 7 days, cid 0 opens
        // page 6 and cid 6 opens page 0.
        viewPager.setCurrentItem(dayCount - cid - 1);

        return view;
    }

    public void bindShare(View shareView){
        ZujiContentBean.DataBean data = ZujiContentDM.getBigDataBean(pid);
        // When no content exists for pid, the view's visibility and click handler are left
        // unchanged.
        if(data != null){
            final String blackShareImageUrl = data.getBlackShareImageUrl();
            if(!TextUtils.isEmpty(blackShareImageUrl)){
                shareView.setVisibility(View.VISIBLE);
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On click, the content and image URL go to the JS layer. The JSON it
                        // returns is parsed into ZujiShareBean and passed to the native share with
                        // this fragment's context.
                        ZujiNative2RnManager.shareTravelTimeLineFun(data, blackShareImageUrl, new ZujiNative2RnManager.ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                ZujiShareBean shareBean = GsonUtil.GsonToBean(result, ZujiShareBean.class);
                                ZujiRn2NativeManager.userTravelTimeLineShare(getContext(), shareBean);
                            }
                        });
                    }
                });
            }else{
                shareView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An inner (non-static) class, so getContext in its constructor is the outer fragment's
     * context, not the context field.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private final List<String> dayArray;
        private Context context;

        public TabFragmentAdapter(List<Fragment> fragments, List<String> dayArray, FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
            this.fragments = fragments;
            // Stores the display form of each day from DateUtils.TodayOrYesterday; the raw strings
            // passed in are not kept.
            this.dayArray = new ArrayList<>(dayArray.size());
            try {
                for (String s : dayArray) {
                    this.dayArray.add(DateUtils.TodayOrYesterday(getContext(), s));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        public View getTabView(int position) {
            // Inflated with a null root; TabLayout attaches the view through setCustomView.
            View view = LayoutInflater.from(context).inflate(R.layout.zuji_day_list_tab_item, null);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(dayArray.get(position));
            return view;
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            // The page count follows the label list, not the fragments list.
            return dayArray.size();
        }

        @Nullable @Override public CharSequence getPageTitle(int position) {
            return dayArray.get(position);
        }

        /**
         * No super call, so pages that leave the offscreen range are never detached and keep their
         * views and data.
         */
        @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    public void setTitle(String titleStr){
        // Requires onCreateView to have run; child pages call this from their fetch callbacks and
        // doItEvery.
        titlebarView.setTitle(titleStr);
    }

}
