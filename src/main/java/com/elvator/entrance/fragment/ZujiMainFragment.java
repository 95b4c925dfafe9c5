/*
 * Hosts the main page, with a header bar, yellow tip bar, login bar, bottom panel and video view,
 * and keeps them in step with EventBus events. It registers with EventBus in onCreate and
 * unregisters in onDestroy. The Permission_ISFIRST flag in AppSp stays true until a
 * MainPageBottomEvent reports permission. That flag decides which state the bottom panel starts in
 * and whether record-switch and hometown events reach it. A photo-analysis event, or a login whose
 * history result is not "[]", replaces this page with ZujiContentFragment in the parent fragment's
 * fragment_container.
 */
package com.elvator.entrance.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.locale.LocaleHelper;
import com.dralabex.module.common.sharepreference.AppSp;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.UiThread;
import com.dralabex.module.common.utils.LoadingDialogUtils;
import com.elvator.entrance.eventbus.HomeTownChangeEvent;
import com.elvator.entrance.eventbus.MainPageBottomEvent;
import com.elvator.entrance.eventbus.PhotoAnalysisEvent;
import com.elvator.entrance.eventbus.RecordSwitchChangeEvent;
import com.elvator.entrance.eventbus.YellowTipbarEvent;
import com.elvator.entrance.eventbus.ZujiLoginEvent;
import com.elvator.entrance.manager.ZujiNative2RnManager;
import com.elvator.entrance.widget.HeaderBarView;
import com.elvator.entrance.widget.LoginTipbar;
import com.elvator.entrance.widget.MainPageBottomView;
import com.elvator.entrance.widget.MainPageVideoView;
import com.elvator.entrance.widget.MorePopwindow;
import com.elvator.entrance.widget.YellowTipbar;
import com.elvator.library.R;
import com.elvator.library.ZujiManager;
import com.elvator.library.location.ModeManager;
import com.elvator.library.permission.ThirdPermissionGuideActivity;
import com.elvator.library.react.ui.ReminderDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZujiMainFragment extends ZujiBaseFragment {

    public static final String KEY_TAG = ZujiMainFragment.class.getName();
    /**
     * AppSp key whose reads default to true, so a fresh install counts as first run until
     * onEvent(MainPageBottomEvent) stores false.
     */
    private static final String Permission_ISFIRST = "Permission_ISFIRST";
    Unbinder unbinder;
    /**
     * Set when a history request starts and cleared only in its result callback; calls made in
     * between return at once.
     */
    private boolean isGetHistory = false;
    HeaderBarView titlebarView;
    YellowTipbar yellow_tip_bar;
    LoginTipbar login_bar;
    MainPageBottomView main_page_bottom_view;
    View gray_layout;
    MainPageVideoView mainPageVideoView;

    /**
     * Builds the fragment by class name through Fragment.instantiate with no arguments.
     */
    public static Fragment newInstance(Context context) {
        return Fragment.instantiate(context, ZujiMainFragment.class.getName(), null);
    }

    public static Bundle createDefaultBundle() {
        return new Bundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView keeps the handlers subscribed across
        // view recreation, until onDestroy.
        EventBus.getDefault().register(this);
    }

        @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final YellowTipbarEvent event) {
        // The event's payload is not read; the tip bar re-checks its own state from the context.
        yellow_tip_bar.check(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RecordSwitchChangeEvent event) {
        // Record-switch changes reach the bottom panel only after the first-run flag is false;
        // while it is still true they are ignored.
        if (!AppSp.getBoolean(Permission_ISFIRST, true)) {
            if (event.recordTurnon) {
                main_page_bottom_view.afterPermissionAndRecord();
            } else {
                main_page_bottom_view.afterPermissionButNotRecord();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MainPageBottomEvent event) {

        // Only an event reporting permission clears the first-run flag and reloads regions through
        // the bottom panel; any other MainPageBottomEvent is ignored.
        if (event.isPermission()) {
            AppSp.putBoolean(Permission_ISFIRST, false);
            main_page_bottom_view.getRegionsData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final HomeTownChangeEvent event) {
        if (!AppSp.getBoolean(Permission_ISFIRST, true)) {
            main_page_bottom_view.updateHomeTown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ZujiLoginEvent event) {
        // A login re-checks the tip bar and loads the user's history, which may switch this page
        // to the content fragment.
        yellow_tip_bar.check(getContext());
        getUserHistoryData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final PhotoAnalysisEvent event) {
        // An existing ZujiContentFragment is looked up by tag in the activity's fragment manager
        // and reused; otherwise a new one is created. The replace then goes through the parent
        // fragment's child manager with commit(), unlike the history path, which uses
        // commitAllowingStateLoss.
        Fragment frag = ((BaseActivity) getActivity()).getSupportFragmentManager().findFragmentByTag(ZujiContentFragment.KEY_TAG);
        if (frag == null) {
            frag = new ZujiContentFragment();
        }
        ZujiMainFragment.this.getParentFragment().getChildFragmentManager().beginTransaction().replace(com.elvator.library.R.id.fragment_container, frag, ZujiContentFragment.KEY_TAG).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zuji_main_fragment_layout, container, false);

        // The ButterKnife binding is released in onDestroyView through unbinder; the views below
        // are also looked up directly by id.
        unbinder = ButterKnife.bind(this, view);

        titlebarView = view.findViewById(R.id.title_bar);
        yellow_tip_bar = view.findViewById(R.id.yellow_tip_bar);
        login_bar = view.findViewById(R.id.login_bar);
        main_page_bottom_view = view.findViewById(R.id.main_page_bottom_view);
        gray_layout = view.findViewById(R.id.gray_layout);
        mainPageVideoView = view.findViewById(R.id.video_main_page);


        titlebarView.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                Activity activity = getActivity();
                if(activity != null){
                    activity.onBackPressed();
                }
            }

            @Override
            public void rightClick(View v) {
                MorePopwindow.showMainPageMore(ZujiMainFragment.this, v, gray_layout);
            }
        });


        // The login bar's visibility is decided once here from isLogin; after that only a history
        // result changes it, by hiding it.
        if (ZujiManager.getInstance().isLogin()) {
            login_bar.setVisibility(View.GONE);
        } else {
            login_bar.setVisibility(View.VISIBLE);
        }

        yellow_tip_bar.check(getContext());
        yellow_tip_bar.setOnclick(new YellowTipbar.OnClick() {
            @Override
            public void onZujiSwitch() {

                // Turning recording on from the tip bar sets MODE_ON, shows a toast, starts
                // ZujiManager and then re-checks the tip bar so it reflects the new mode.
                ModeManager.setMode(ModeManager.MODE_ON);
                ToastUtil.show(getContext(), getResources().getString(com.elvator.library.R.string.zuji_lib_has_open), Toast.LENGTH_SHORT);
                ZujiManager.getInstance().start();
                yellow_tip_bar.check(getContext());


            }

            @Override
            public void onAuth() {
                ThirdPermissionGuideActivity.startActivityFromFragment(ZujiMainFragment.this);
            }

            @Override
            public void onPhotoAnalysis() {
                ReminderDialogFragment dialogFragment = ReminderDialogFragment.newInstance();
                ((BaseActivity) getActivity()).showDialogFragment(dialogFragment);
            }
        });

        // This picks the starting state of the bottom panel. On first run it calls
        // beforePermission. When the mode is off it calls afterPermissionButNotRecord. Otherwise
        // it reads the stored own-region name for the locale LocaleHelper reports: an empty name,
        // such as "" under an English locale, triggers getRegionsData, and any other name is shown
        // with afterPermissionAndRecord.
        if (AppSp.getBoolean(Permission_ISFIRST, true)) {
            main_page_bottom_view.beforePermission();
        } else {
            if (ModeManager.isModeOff()) {
                main_page_bottom_view.afterPermissionButNotRecord();
            } else {
                String ownCountry;
                if (LocaleHelper.isZH()) {
                    ownCountry = ZujiManager.getInstance().getOwnRegionCN();
                } else {
                    ownCountry = ZujiManager.getInstance().getOwnRegionEN();
                }
                if (TextUtils.isEmpty(ownCountry)) {
                    main_page_bottom_view.getRegionsData();
                } else {
                    main_page_bottom_view.afterPermissionAndRecord();
                    main_page_bottom_view.setOwnCountry(ownCountry);
                }
            }
        }

        main_page_bottom_view.setOnclick(new MainPageBottomView.OnClick() {
            @Override
            public void onOwnCountry() {
                // The own-country tap opens ZujiHometownFragment as a dialog fragment. A saved
                // choice comes back here as a HomeTownChangeEvent.
                ZujiHometownFragment frag = ZujiHometownFragment.newInstance();
                ((BaseActivity) getActivity()).showDialogFragment(frag);
            }

            @Override
            public void onGoPermission() {
                ThirdPermissionGuideActivity.startActivityFromFragment(ZujiMainFragment.this);
            }
        });

        return view;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Video playback stops on every pause; onResume does not restart it in this class.
        mainPageVideoView.stopPlay();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    private void getUserHistoryData() {
        //防止同时多次请求
        if (isGetHistory) {
            return;
        }

        isGetHistory = true;
        // The loading dialog uses the load_history_record text and is dismissed inside the result
        // callback on the UI thread.
        LoadingDialogUtils.show(getActivity(), getString(R.string.load_history_record));
        ZujiNative2RnManager.getUserHistoryData(new ZujiNative2RnManager.ResultCallback() {
            @Override
            public void onResult(final String resultStr) {
                UiThread.run(new Runnable() {
                    @Override
                    public void run() {

                        // The flag is cleared first, so a later login event can start another
                        // request.
                        isGetHistory = false;

                        LoadingDialogUtils.dismiss();
                        // The login bar is hidden on any result, whatever its content.
                        login_bar.setVisibility(View.GONE);

                        // Only the exact string "[]" keeps the main page. Any other result,
                        // including null, switches to the content fragment while this page is
                        // still added, even when its state is already saved.
                        if (isAdded() && !TextUtils.equals(resultStr, "[]")) {
                            Fragment frag = ((BaseActivity) getActivity()).getSupportFragmentManager().findFragmentByTag(ZujiContentFragment.KEY_TAG);
                            if (frag == null) {
                                frag = new ZujiContentFragment();
                            }

                            // Replaces this page inside the parent fragment's container, allowing
                            // state loss so the commit does not fail after the state has been
                            // saved.
                            ZujiMainFragment.this.getParentFragment().getChildFragmentManager().beginTransaction().replace(com.elvator.library.R.id.fragment_container, frag, ZujiContentFragment.KEY_TAG).commitAllowingStateLoss();
                        }
                    }
                });

            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not in onDestroyView, matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is always assigned in onCreateView, which runs before onDestroyView.
        unbinder.unbind();
    }



    @Override
    public void doItEvery() {
    }



    @Override
    public void fetchData() {

    }
}
