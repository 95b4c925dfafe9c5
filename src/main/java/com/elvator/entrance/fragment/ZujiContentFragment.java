/*
 * Shows a pull-to-refresh list of content blocks fetched through ZujiContentDM, with a header bar,
 * a yellow tip bar, a login bar and a survey icon. Loading starts in onAttach, before any view
 * exists. It runs again on pull-to-refresh and when the block, login or photo-analysis events
 * arrive through EventBus, and one in-flight flag stops loads from overlapping. Results are
 * applied on the UI thread: the first creates the adapter, later ones replace its data, and
 * onCreateView reattaches an existing adapter when the view is rebuilt. The fragment registers
 * with EventBus in onCreate, and onDestroy unregisters it and calls ZujiContentDM.unInit.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.util.LanguageChecker;
import com.dralabex.module.common.utils.LoadingDialogUtils;
import com.elvator.entrance.adapter.ZujiContentAdapter;
import com.elvator.entrance.bean.ZujiContentBean;
import com.elvator.entrance.datamodel.ZujiContentDM;
import com.elvator.entrance.eventbus.BlockPICEvent;
import com.elvator.entrance.eventbus.PhotoAnalysisEvent;
import com.elvator.entrance.eventbus.YellowTipbarEvent;
import com.elvator.entrance.eventbus.ZujiLoginEvent;
import com.elvator.entrance.widget.HeaderBarView;
import com.elvator.entrance.widget.LoginTipbar;
import com.elvator.entrance.widget.MorePopwindow;
import com.elvator.entrance.widget.YellowTipbar;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.location.ModeManager;
import com.elvator.library.permission.ThirdPermissionGuideActivity;
import com.elvator.library.react.ui.ReminderDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZujiContentFragment extends ZujiBaseFragment {
    /**
     * Same string that newInstance passes to Fragment.instantiate.
     */
    public static final String KEY_TAG = ZujiContentFragment.class.getName();

    /**
     * These views are looked up by id in onCreateView and are null until it runs.
     */
    HeaderBarView titlebarView;
    SmartRefreshLayout refreshLayout;
    RecyclerView rcvContent;
    YellowTipbar yellow_tip_bar;
    LoginTipbar login_bar;
    ImageView img_survey;
    View gray_layout;
    Unbinder unbinder;
    /**
     * Created by the first load result and kept across view rebuilds, so onCreateView can reattach
     * it; it is also handed to the more-menu popup.
     */
    ZujiContentAdapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Starts the first load at attach time, before the view is created; the shared in-flight
        // flag turns later triggers into no-ops until this load's result is applied.
        getBlockData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZujiContentDM.unInit();
        // Matches the register call in onCreate, so the subscription lasts for the fragment's
        // whole lifetime rather than only its view's.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made at the end of onCreateView.
        unbinder.unbind();
    }

    public static Fragment newInstance(Context context) {
        // Creates the fragment from its class name with no arguments; the context is only used to
        // resolve the class.
        return Fragment.instantiate(context, ZujiContentFragment.class.getName(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BlockPICEvent event) {
        // The dialog is shown even when a load is already running, and in that case getBlockData
        // returns early without starting a second request.
        LoadingDialogUtils.show(getActivity(), getString(R.string.load_history_record));
        getBlockData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final YellowTipbarEvent event) {
        // The event's visibility flag is not read; the tip bar works out its own state from the
        // context.
        UiThread.run(new Runnable() {
            @Override
            public void run() {
                yellow_tip_bar.check(getContext());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ZujiLoginEvent event) {
        // Hides the login bar and rechecks the tip bar before reloading, so the list is refreshed
        // for the logged-in state.
        LoadingDialogUtils.show(getActivity(), getString(R.string.load_history_record));
        yellow_tip_bar.check(getContext());
        login_bar.setVisibility(View.GONE);
        getBlockData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PhotoAnalysisEvent event) {
        // Reloads without the history-record dialog that the block and login handlers show.
        getBlockData();
    }

    /**
     * Set when a load starts and cleared once its result is applied; every caller of getBlockData
     * goes through this guard.
     */
    private boolean isGetingBlockData = false;

    /**
     * 获取block数据
     */
    private void getBlockData() {
        // Example: a pull-to-refresh during the initial load returns here, and the pending result
        // fills the list for both.
        if (isGetingBlockData) {
            return;
        }
        isGetingBlockData = true;
        // Captured now; the callbacks below use this reference for the dialog and the adapter.
        FragmentActivity activity = getActivity();
        ZujiContentDM.getZujiContentDatas(activity, new ZujiContentDM.ZujiContentDatasListener() {
            @Override
            public void onPre() {
                LoadingDialogUtils.show(activity);
            }

            @Override
            public void onResult(final List<ZujiContentBean.DataBean> dataBeans) {
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the result if the host activity is null, finishing or destroyed,
                        // before any view is touched.
                        if (getActivity() == null || getActivity().isFinishing()
                                || getActivity().isDestroyed()) {
                            return;
                        }
                        // Cleared only after the guard above, so a new load can start once this
                        // result is applied.
                        isGetingBlockData = false;
                        // The first result creates and attaches the adapter; later results swap
                        // its data list and redraw every row.
                        if (mAdapter == null) {
                            mAdapter = new ZujiContentAdapter(activity, dataBeans);
                            rcvContent.setAdapter(mAdapter);
                        } else {
                            mAdapter.setDatas(dataBeans);
                            mAdapter.notifyDataSetChanged(); // 谨慎调用，刷新所有数据
                        }
                        // Closes the loading dialog shown by onPre or by the event handlers.
                        LoadingDialogUtils.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers once per fragment instance; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zuji_content_fragment_layout, container, false);
        titlebarView = view.findViewById(R.id.title_bar);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rcvContent = view.findViewById(R.id.rcv_content);
        yellow_tip_bar = view.findViewById(R.id.yellow_tip_bar);
        login_bar = view.findViewById(R.id.login_bar);
        img_survey = view.findViewById(R.id.img_survey);
        gray_layout = view.findViewById(R.id.gray_layout);


        // Sets the tip bar's initial state; the switch handler below runs the check again after
        // changing mode.
        yellow_tip_bar.check(getContext());
        yellow_tip_bar.setOnclick(new YellowTipbar.OnClick() {
            @Override
            public void onZujiSwitch() {
                // Turns the mode on, starts the manager, and rechecks so the tip bar shows the
                // switch at once.
                ModeManager.setMode(ModeManager.MODE_ON);
                ToastUtil.show(getContext(),getResources().getString(R.string.zuji_lib_has_open),Toast.LENGTH_SHORT);
                ZujiManager.getInstance().start();
                yellow_tip_bar.check(getContext());
            }
            @Override
            public void onAuth() {
                ThirdPermissionGuideActivity.startActivityFromFragment(ZujiContentFragment.this);
            }

            @Override
            public void onPhotoAnalysis() {
                // The host activity must be a BaseActivity, since it is cast to show the reminder
                // dialog.
                ReminderDialogFragment fragment = ReminderDialogFragment.newInstance();
                ((BaseActivity) getActivity()).showDialogFragment(fragment);
            }
        });
        // Shows or hides the login bar from the login state at view creation; the login event
        // hides it later.
        if (ZujiManager.getInstance().isLogin()) {
            login_bar.setVisibility(View.GONE);
        } else {
            login_bar.setVisibility(View.VISIBLE);
        }
        // The survey entry is shown only when LanguageChecker.isZH() is true.
        if (LanguageChecker.isZH()) {
            img_survey.setVisibility(View.VISIBLE);

            img_survey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MorePopwindow.trackFeedBackItemClicked(true);
                }
            });
        } else {
            img_survey.setVisibility(View.GONE);
        }

        //        首页没有加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBlockData();
                // Ends the refresh animation after 2000 ms, whether the load finished or was
                // skipped by the in-flight flag.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setEnableLoadMore(false);

        titlebarView.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void rightClick(View view) {
                // Passes the current adapter, which stays null until the first load result
                // arrives.
                MorePopwindow.showContentPageMore(ZujiContentFragment.this, view, titlebarView, gray_layout, mAdapter);
            }
        });

        LinearLayoutManager llManager = new LinearLayoutManager(getContext());
        llManager.setOrientation(RecyclerView.VERTICAL);
        rcvContent.setLayoutManager(llManager);
        // On a rebuilt view the adapter from an earlier load is reattached; on first creation the
        // load result sets it later.
        if (mAdapter != null) {
            rcvContent.setAdapter(mAdapter);
        }
        // Runs after the manual findViewById lookups; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void doItEvery() {
    }

}
