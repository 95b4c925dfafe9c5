/*
 * Hosts a cached web page in a fragment, with pull-to-refresh and a button that opens a separate
 * edit browser. The view is inflated and bound once, then reused on later onCreateView calls while
 * getRootView() stays non-null. A refresh reloads the web view only when the network is connected.
 * The spinner is cleared by the page-finished callback, by a 5000 ms timer, or at once when
 * offline. The fragment registers with the default EventBus in onCreate and unregisters in
 * onDestroy, so between those calls a login success event reloads the page.
 */
package com.zentafen.travel.assistor.browser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.dralabex.account.login.event.LoginSuccessEvent;
import com.dralabex.account.login.utils.NetworkUtils;
import com.dralabex.module.common.thread.UiThread;
import com.zentafen.ui.fragment.SuperCacheWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistorBrowser extends SuperCacheWebViewFragment {

    private static final String TAG = "AssistorBrowser";
    /**
     * Fixed address handed to the edit browser on an add-plan tap; launchAssistorBrowser takes its
     * own url separately.
     */
    private static final String Url = "https://trip.example/m/v2/?m=render2&page=trip-create-cities#ZZCAppArg=topBar_Remove%2CwebviewStart_StatusBar%2CNoWebviewSlide";
    @BindView(R.id.tv_add_plan)
    ImageView tv_add_plan;

    @BindView(R.id.browser_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Only the add-plan button's id triggers anything, and getActivity() is cast to MwmActivity,
     * so the host must be that activity type.
     */
    View.OnClickListener listener = ((v) -> {
        if (v.getId() == R.id.tv_add_plan) {
            TravelEditBrowser.launchEditBrowser((MwmActivity) getActivity(), Url);
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView means inflation, ButterKnife binding and listener setup run only once
        // per instance, even when the fragment's view is requested again.
        if (getRootView() == null) {
            View view = inflater.inflate(R.layout.fragment_assistor_browser, null);
            rootView = view;
            ButterKnife.bind(this, view);
            tv_add_plan.setOnClickListener(listener);


            mSwipeRefreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(getActivity(), com.dralabex.account.R.color.refresh_circle_color));
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                // Offline, the spinner is stopped right away instead of waiting for a reload that
                // is never started.
                if (NetworkUtils.isConnected(mActivity)) {
                    getSystemWebView().reload();
                } else {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                // Scheduled in both branches, so the spinner stops within 5000 ms even if no
                // page-finished callback arrives.
                setRefreshTimeOut();
            });

            // Clears the spinner when a page load finishes, but only if a refresh is currently
            // showing.
            setPageLoadingFinish(() -> {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });

        }

        return getRootView();
    }


    private void setRefreshTimeOut() {
        // Runs on the UI thread after 5000 ms and stops the spinner whether or not the reload has
        // finished.
        UiThread.runLater(() -> mSwipeRefreshLayout.setRefreshing(false), 5000);
    }

    @Override
    public void onForceResume() {
        super.onForceResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onForcePause() {
        super.onForcePause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; after this no more login events reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }


    /**
     * Stores the url in the fragment arguments under "url" and shows the new fragment through the
     * activity's dialog-fragment path.
     */
    public static void launchAssistorBrowser(MwmActivity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Fragment fragment = Fragment.instantiate(activity, AssistorBrowser.class.getName(), bundle);
        activity.showDialogFragment(fragment);
    }

    /**
     * Delivered on the main thread because it touches the web view and progress bar; after a login
     * the page reloads and the progress bar is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent event) {
        Log.i(TAG, "loginSuccessEvent: ");
        getSystemWebView().reload();
        getProgressBar().setVisibility(View.VISIBLE);
    }
}
